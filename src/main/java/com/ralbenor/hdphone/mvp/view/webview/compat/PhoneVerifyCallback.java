/*
 * Links the phone-verification dialog back to the order check. Once the user is verified, the
 * check is issued again through the observer's placeholder, using the observer's commodity bean.
 */
package com.ralbenor.hdphone.mvp.view.webview.compat;

import com.ralbenor.hdphone.mvp.view.dialog.VerifyPhoneNumberDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PhoneVerifyCallback implements VerifyPhoneNumberDialog.OnCallBack {
    public static ChangeQuickRedirect changeQuickRedirect;
    final CheckOrderObserver checkOrderObserver;

    PhoneVerifyCallback(CheckOrderObserver observer) {
        checkOrderObserver = observer;
    }

    @Override
    public void onVerified() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18985, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        CheckOrderObserver observer = checkOrderObserver;
        // Both fields are read from the observer at the moment of verification.
        observer.placeHolder.checkOrder(observer.commodityBean);
    }
}
