package bribevan.android.watchface.base.adapter;

import android.content.Context;
import android.view.View;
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
public class QuickActionAdapter extends RowAdapter<AssetItem> {

    public QuickActionAdapter(Context context, int resource, List<AssetItem> items, float iconSizePx) {
        super(context, resource, new ArrayList<>(items));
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
    void bindRow(View row, AssetItem item) {
        ((ImageView) row.findViewById(R.id.spinnerRowImage)).setImageBitmap(item.bitmap);
        ((TextView) row.findViewById(R.id.spinnerRowText)).setText(item.name);
    }
}
