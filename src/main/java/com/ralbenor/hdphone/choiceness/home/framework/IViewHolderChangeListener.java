/*
 * Links a holder to the card that bound it: cards receive recycle events, and holders store the
 * card through setChangeListener.
 */
package com.ralbenor.hdphone.choiceness.home.framework;

import com.chad.library.adapter.base.BaseViewHolder;

public interface IViewHolderChangeListener {

    /**
     * rv 滑动时holder 会被复用
     */
    void onRecycledFromRv(BaseViewHolder holder);

    /**
     * 设置listener
     */
    void setChangeListener(IViewHolderChangeListener listener);

}
