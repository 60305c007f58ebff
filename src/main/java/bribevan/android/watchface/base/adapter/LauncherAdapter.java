package bribevan.android.watchface.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import bribevan.android.watchface.base.R;
import bribevan.android.watchface.shared.model.LauncherItem;

import java.util.List;

/** Spinner rows of the default actions: icon and label. */
public class LauncherAdapter extends ArrayAdapter<LauncherItem> {
    private final int mResource;
    private final float mIconSizePx;

    public LauncherAdapter(Context context, int resource, List<LauncherItem> items, float iconSizePx) {
        super(context, resource, items);
        mResource = resource;
        mIconSizePx = iconSizePx;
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
        LauncherItem item = getItem(position);
        ((ImageView) row.findViewById(R.id.spinnerRowImage))
                .setImageBitmap(item.getBitmap(mIconSizePx, false, getContext()));
        ((TextView) row.findViewById(R.id.spinnerRowText)).setText(item.getLabel());
        return row;
    }
}
