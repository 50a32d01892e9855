/*
 * A holder that stores the card bound to it and forwards RecyclerView recycle events to that card;
 * if no card is set, recycling does nothing.
 */
package com.ralbenor.hdphone.choiceness.home.framework;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

public class BaseChoicenessViewHolder extends BaseViewHolder implements IViewHolderChangeListener {

    private IViewHolderChangeListener listener;

    public BaseChoicenessViewHolder(View view) {
        super(view);
    }

    @Override
    public void onRecycledFromRv(BaseViewHolder holder) {
        if (listener != null)
            listener.onRecycledFromRv(holder);
    }

    @Override
    public void setChangeListener(IViewHolderChangeListener listener) {
        this.listener = listener;
    }
}
