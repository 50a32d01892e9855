package com.ralbenor.hdphone.mvp.view.product.listener;

/**
 * The operator filter popup of the search results: confirmed, shown, dismissed.
 */
public interface IOperatorPopupCallBack {

    void onConfirm();

    void onPopupShow();

    void onPopupDismiss();
}
