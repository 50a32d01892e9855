/*
 * Maps a dialog type string to a new BaseDynamicHeightDialog subclass instance: "1" gives the text
 * dialog, "2" the image dialog and "10086" the image dialog with a title background. A null, empty
 * or unrecognised type falls back to the text dialog, and every call returns a fresh instance.
 */
package com.ralbenor.hdphone.mvp.view.order.dialog;

import android.text.TextUtils;

import com.ralbenor.hdphone.mvp.entity.order.SureOrderServiceQuestionBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Dialog 工厂
 */
public class DynamicHeightDialogFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 创建 Dialog
     *
     * @param dialogType Dialog 类型
     */
    @SuppressWarnings({"AlibabaSwitchStatement"})
    public static BaseDynamicHeightDialog<SureOrderServiceQuestionBean> createDialog(String dialogType) {
        // The method is static, so the proxy gets a null target and the static flag true.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{dialogType}, null, changeQuickRedirect, true, 14749, new Class[]{String.class}, BaseDynamicHeightDialog.class);
        if (result.isSupported) {
            return (BaseDynamicHeightDialog<SureOrderServiceQuestionBean>) result.result;
        }
        // Created up front as the fallback, and returned directly for an empty type.
        BaseDynamicHeightDialog<SureOrderServiceQuestionBean> dialog = new Fill50FullScreenTextDialog();
        if (TextUtils.isEmpty(dialogType))
            return dialog;
        BaseDynamicHeightDialog tempDialog;
        switch (dialogType) {
            case "1":
                tempDialog = new Fill50FullScreenTextDialog();
                break;
            case "2":
                tempDialog = new Fill50FullScreenImageDialog();
                break;
            case "10086":
                tempDialog = new Fill50FullScreenImageTitleBgDialog();
                break;
            // Example: type "3" returns the fallback text dialog built above.
            default:
                tempDialog = dialog;
        }
        return tempDialog;
    }
}
