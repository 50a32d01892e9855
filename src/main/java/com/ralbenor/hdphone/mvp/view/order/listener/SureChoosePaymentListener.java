package com.ralbenor.hdphone.mvp.view.order.listener;

/**
 * The order confirmation's pay-method rows report to their holder: the payment picked (its id and
 * the instalment periods or bank code that go with it) and whether the list of more pay methods
 * was opened.
 */
public interface SureChoosePaymentListener {

    void choosePayment(int payType, String periods);

    void chooseMorePayExpand(boolean isExpand);
}
