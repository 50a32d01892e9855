package com.ralbenor.hdphone.choiceness.home.framework;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * What a card does when its holder is recycled or handed a change listener, unless it overrides
 * onRecycledFromRv or setChangeListener: nothing, as the card is itself the listener.
 */
final class ViewHolderChangeHelper {
    private ViewHolderChangeHelper() {
    }

    static void notifyRecycled(IViewHolderChangeListener card, BaseViewHolder holder) {
    }

    static void setListener(IViewHolderChangeListener card, IViewHolderChangeListener listener) {
    }
}
