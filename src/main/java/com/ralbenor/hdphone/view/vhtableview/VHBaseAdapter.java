package com.ralbenor.hdphone.view.vhtableview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * Supplies a {@link VHTableView}: a header row of column titles (column 0 is the fixed corner),
 * then one list row per content row, each with its row title above its cells (column 0 fixed,
 * the rest scrolling sideways with the header).
 */
public interface VHBaseAdapter {
    int getContentRows();

    int getContentColumn();

    /** A view put under the last row, or null for none. */
    View getFooterView(ListView listView);

    View getTableRowTitleView(int titleRow, View convertView);

    void bindTitleView(int titleColumn, View convertView);

    View getTitleView(int titleColumn, ViewGroup parentView);

    Object getItem(int contentRow);

    View getTableCellView(int contentRow, int contentColumn, View convertView, ViewGroup parentView);
}
