/*
 * Names the four privacy dialog variants that PrivacyDialogFactory can build.
 */
package com.ralbenor.hdphone.mvp.view.home.factory;

public enum EnumPrivacyDialog {
    // 看看模式隐私协议提示弹窗
    DIALOG_0,
    // 看看模式隐私协议弹窗
    DIALOG_1,
    DIALOG_2,
    DIALOG_3;
}
