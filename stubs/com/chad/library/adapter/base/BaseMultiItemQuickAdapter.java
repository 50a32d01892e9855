// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), which Maven Central does not
// serve in this API: an adapter whose items name their view type (MultiItemEntity), each type with
// its own layout registered by addItemType.
package com.chad.library.adapter.base;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.bugly.AdapterItemNotFoundReport;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    private static final int TYPE_NOT_FOUND = -404;

    private SparseIntArray layouts;

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(data);
    }

    protected void addItemType(int type, int layoutResId) {
        if (layouts == null) {
            layouts = new SparseIntArray();
        }
        layouts.put(type, layoutResId);
    }

    @Override
    protected int getDefItemViewType(int position) {
        T item = mData.get(position);
        return item == null ? TYPE_NOT_FOUND : item.getItemType();
    }

    /**
     * An item type without a layout gets an empty row; the error goes to the crash report when
     * one is set, and is thrown otherwise.
     */
    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        int layoutResId = layouts == null ? TYPE_NOT_FOUND : layouts.get(viewType, TYPE_NOT_FOUND);
        if (layoutResId == TYPE_NOT_FOUND) {
            IllegalStateException error = new IllegalStateException(
                    getClass().getName() + ": no layout for item type " + viewType);
            if (!AdapterItemNotFoundReport.getInstance().report(error)) {
                throw error;
            }
            return createBaseViewHolder(new View(parent.getContext()));
        }
        return createBaseViewHolder(parent, layoutResId);
    }
}
