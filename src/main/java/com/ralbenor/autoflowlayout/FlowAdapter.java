package com.ralbenor.autoflowlayout;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * Hands {@link AutoFlowLayout} one view per item of a list. Subclasses build the views in
 * {@link #getView} or, the older way, in {@link #createView}. The list is held by reference, so a
 * change to it shows after {@link AutoFlowLayout#notifyDataChanged}.
 */
public abstract class FlowAdapter<T> {

    protected Context mContext;
    protected List<T> mList;

    public FlowAdapter(List<T> list) {
        this.mList = list;
    }

    public FlowAdapter(Context context, List<T> list) {
        this.mContext = context;
        this.mList = list;
    }

    /** The number of items; 0 for no list. */
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    /** The item at the position, or null where the list has none. */
    public T getItem(int position) {
        return mList == null || position < 0 || position >= mList.size() ? null : mList.get(position);
    }

    /** The view for the item at the position; by default the one {@link #createView} builds. */
    public View getView(int position) {
        return createView(position);
    }

    /** Builds the view for the item at the position, for subclasses that do not override getView. */
    public View createView(int position) {
        throw new UnsupportedOperationException(getClass().getName() + " builds no views: override getView");
    }
}
