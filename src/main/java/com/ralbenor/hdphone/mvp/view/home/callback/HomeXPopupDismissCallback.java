package com.ralbenor.hdphone.mvp.view.home.callback;

import com.lxj.xpopup.interfaces.XPopupCallback;

/**
 * Told when a home filter popup (price, ranking, brand) closes, so the filter bar can restore the
 * style of the tab that opened it.
 */
public interface HomeXPopupDismissCallback extends XPopupCallback {
    @Override
    void onDismiss();
}
