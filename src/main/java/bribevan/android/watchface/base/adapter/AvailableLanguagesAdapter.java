/*
 * Puts each LocaleItem's name into the row's single text view. RowAdapter inflates or reuses the
 * row and calls bindRow for both the closed spinner and its drop-down list.
 */
package bribevan.android.watchface.base.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import bribevan.android.watchface.shared.model.LocaleItem;

import java.util.List;

/** Spinner rows of one line (simple_list_item_1): the language's name. */
public class AvailableLanguagesAdapter extends RowAdapter<LocaleItem> {

    public AvailableLanguagesAdapter(Context context, int resource, List<LocaleItem> items) {
        super(context, resource, items);
    }

    @Override
    void bindRow(View row, LocaleItem item) {
        ((TextView) row.findViewById(android.R.id.text1)).setText(item.getName());
    }
}
