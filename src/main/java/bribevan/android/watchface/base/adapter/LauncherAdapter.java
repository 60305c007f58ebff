/*
 * Shows each default action's icon, drawn at the size given to the constructor, next to its label.
 * The row layout must contain spinnerRowImage and spinnerRowText, and RowAdapter supplies and
 * reuses the rows.
 */
package bribevan.android.watchface.base.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import bribevan.android.watchface.base.R;
import bribevan.android.watchface.shared.model.LauncherItem;

import java.util.List;

/** Spinner rows of the default actions: icon and label. */
public class LauncherAdapter extends RowAdapter<LauncherItem> {
    private final float mIconSizePx;

    public LauncherAdapter(Context context, int resource, List<LauncherItem> items, float iconSizePx) {
        super(context, resource, items);
        mIconSizePx = iconSizePx;
    }

    /**
     * getBitmap is called on every bind, for the closed spinner and for each drop-down row shown.
     */
    @Override
    void bindRow(View row, LauncherItem item) {
        ((ImageView) row.findViewById(R.id.spinnerRowImage))
                .setImageBitmap(item.getBitmap(mIconSizePx, false, getContext()));
        ((TextView) row.findViewById(R.id.spinnerRowText)).setText(item.getLabel());
    }
}
