package bribevan.android.watchface.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import bribevan.android.watchface.base.R;

import com.ustwo.clockwise.model.AssetItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Spinner rows of the actions and the watch's apps: icon (none for an app, whose bitmap is null)
 * and name. The bitmaps come already drawn at iconSizePx.
 */
public class QuickActionAdapter extends ArrayAdapter<AssetItem> {
    private final int mResource;

    public QuickActionAdapter(Context context, int resource, List<AssetItem> items, float iconSizePx) {
        super(context, resource, new ArrayList<>(items));
        mResource = resource;
    }

    /** Replaces the rows with a copy of items. */
    public void setData(List<AssetItem> items) {
        List<AssetItem> copy = new ArrayList<>(items);
        setNotifyOnChange(false);
        clear();
        addAll(copy);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindRow(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bindRow(position, convertView, parent);
    }

    private View bindRow(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(mResource, parent, false);
        AssetItem item = getItem(position);
        ((ImageView) row.findViewById(R.id.spinnerRowImage)).setImageBitmap(item.bitmap);
        ((TextView) row.findViewById(R.id.spinnerRowText)).setText(item.name);
        return row;
    }
}
