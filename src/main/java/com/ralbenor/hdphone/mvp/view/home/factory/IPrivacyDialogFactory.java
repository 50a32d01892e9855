/*
 * Common contract of the privacy dialogs: each reports its variant, shows itself, tells whether it
 * is showing, and takes a listener for agreement.
 */
package com.ralbenor.hdphone.mvp.view.home.factory;

import com.ralbenor.hdphone.mvp.view.home.dialog.BaseAbstractPrivacyDialog;

public interface IPrivacyDialogFactory {

    EnumPrivacyDialog getType();

    /**
     * 显示隐私协议同意弹框
     */
    void show2();

    /**
     * 判断协议是否显示
     */
    boolean isShowing2();

    /**
     * 设置隐私协议同意的监听
     */
    void setOnPrivacyListener(BaseAbstractPrivacyDialog.OnPrivacyListener listener);
}
