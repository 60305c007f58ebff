package bribevan.android.watchface.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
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
public class DateFormatAdapter extends ArrayAdapter<DateFormatItem> {
    private final int mResource;

    public DateFormatAdapter(Context context, int resource, List<DateFormatItem> items) {
        super(context, resource, items);
        mResource = resource;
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
        String pattern = getItem(position).getDateFormat();
        ((TextView) row.findViewById(android.R.id.text1))
                .setText(new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date()));
        return row;
    }
}
