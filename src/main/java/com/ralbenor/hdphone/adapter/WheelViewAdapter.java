/*
 * Declares the data source a wheel picker needs: an item count, a view per index or for an empty
 * slot, each able to reuse a recycled view, and observer registration for data changes.
 */
package com.ralbenor.hdphone.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter
{
    public int getItemsCount();

	public View getItem(int index, View convertView, ViewGroup parent);

	public View getEmptyItem(View convertView, ViewGroup parent);

	public void registerDataSetObserver(DataSetObserver observer);

    public void unregisterDataSetObserver(DataSetObserver observer);
}
