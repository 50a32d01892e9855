package com.welbelix.module_pay;

import android.app.Activity;

import com.welbelix.module_pay.listener.IPayResultListener;

/**
 * One way to pay (Alipay, JD Pay); ZljPayManager runs the one that is set.
 */
public interface IPayInterface {
    void pay(Activity activity, IPayResultListener listener);
}
