package com.ralbenor.zljuicommentmodule.component.card.listener;

/**
 * A view holder or card view that hears when its list item is recycled. A holder is given the
 * card found in its item view (BaseProductCardChain) and hands each recycle on to it.
 */
public interface IHolderChangeListener {

    void setChangeListener(IHolderChangeListener listener);

    void onViewRecycled();
}
