package bribevan.android.watchface.base.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import bribevan.android.watchface.shared.model.DateFormatItem;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Spinner rows of one line (simple_list_item_1): today's date in each format, in English like the
 * watch face preview.
 */
public class DateFormatAdapter extends RowAdapter<DateFormatItem> {

    public DateFormatAdapter(Context context, int resource, List<DateFormatItem> items) {
        super(context, resource, items);
    }

    @Override
    void bindRow(View row, DateFormatItem item) {
        String pattern = item.getDateFormat();
        ((TextView) row.findViewById(android.R.id.text1))
                .setText(new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date()));
    }
}
