package bribevan.android.watchface.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import bribevan.android.watchface.shared.model.CustomTimeZone;

import java.util.List;

/** Spinner rows of two lines (simple_list_item_2): the zone id over its abbreviation. */
public class TimeZoneAdapter extends ArrayAdapter<CustomTimeZone> {
    private final int mResource;

    public TimeZoneAdapter(Context context, int resource, List<CustomTimeZone> items) {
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
        CustomTimeZone item = getItem(position);
        ((TextView) row.findViewById(android.R.id.text1)).setText(item.getTimeZoneId());
        ((TextView) row.findViewById(android.R.id.text2)).setText(item.getAbbreviation());
        return row;
    }
}
