/*
 * Fills the two text views of each time zone row, so the row layout must contain
 * android.R.id.text1 and text2, as simple_list_item_2 does.
 */
package bribevan.android.watchface.base.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import bribevan.android.watchface.shared.model.CustomTimeZone;

import java.util.List;

/** Spinner rows of two lines (simple_list_item_2): the zone id over its abbreviation. */
public class TimeZoneAdapter extends RowAdapter<CustomTimeZone> {

    public TimeZoneAdapter(Context context, int resource, List<CustomTimeZone> items) {
        super(context, resource, items);
    }

    /**
     * The zone id goes on the first line and the abbreviation, for example Asia/Kolkata over IST,
     * on the second.
     */
    @Override
    void bindRow(View row, CustomTimeZone item) {
        ((TextView) row.findViewById(android.R.id.text1)).setText(item.getTimeZoneId());
        ((TextView) row.findViewById(android.R.id.text2)).setText(item.getAbbreviation());
    }
}
