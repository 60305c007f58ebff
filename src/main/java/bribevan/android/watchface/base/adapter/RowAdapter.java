/*
 * Subclasses implement only bindRow. getView and getDropDownView both go through row, which reuses
 * convertView when given. Otherwise it inflates the layout id passed to the constructor without
 * attaching it to parent.
 */
package bribevan.android.watchface.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

/** A spinner adapter whose shown row and drop-down rows are the same layout, bound by bindRow. */
abstract class RowAdapter<T> extends ArrayAdapter<T> {
    private final int mResource;

    RowAdapter(Context context, int resource, List<T> items) {
        super(context, resource, items);
        mResource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return row(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return row(position, convertView, parent);
    }

    /**
     * A reused view is bound again in full, so bindRow must set every field it shows, or the
     * previous item's content stays.
     */
    private View row(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(mResource, parent, false);
        bindRow(row, getItem(position));
        return row;
    }

    abstract void bindRow(View row, T item);
}
