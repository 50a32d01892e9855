/*
 * Holds one search-result row and passes RecyclerView recycling on to a listener set through
 * setChangeListener.
 */
package com.ralbenor.hdphone.mvp.view.product.holder;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.zljuicommentmodule.component.card.listener.IHolderChangeListener;

public class ProductSearchViewHolder extends BaseViewHolder implements IHolderChangeListener {
    private IHolderChangeListener listener;

    public ProductSearchViewHolder(View view) {
        super(view);
    }

    @Override
    public void onViewRecycled() {
        // With no listener set, recycling is silently ignored.
        if (listener != null) listener.onViewRecycled();
    }

    @Override
    public void setChangeListener(IHolderChangeListener listener) {
        this.listener = listener;
    }
}
