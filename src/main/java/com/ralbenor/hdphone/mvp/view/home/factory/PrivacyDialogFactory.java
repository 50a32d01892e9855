/*
 * Builds a new privacy dialog for a requested variant. All callers share one factory instance,
 * reached through getInstance. The result is handed back through the IPrivacyDialogFactory
 * interface.
 */
package com.ralbenor.hdphone.mvp.view.home.factory;

import android.content.Context;

import com.ralbenor.hdphone.mvp.view.home.dialog.BrowseModeHintPrivacyDialog;
import com.ralbenor.hdphone.mvp.view.home.dialog.BrowseModePrivacyDialog;
import com.ralbenor.hdphone.mvp.view.home.dialog.PrivacyHintPrivacyDialog;
import com.ralbenor.platformsdk.util.Logger2;

/**
 * 根据不同场景创建不同的隐私协议弹窗
 */
public class PrivacyDialogFactory {

    /**
     * The JVM initialises Holder only on its first access, so the instance is created lazily and
     * exactly once, even across threads.
     */
    public static PrivacyDialogFactory getInstance() {
        return Holder.instance;
    }

    private PrivacyDialogFactory() {
    }

    public static class Holder {
        public static final PrivacyDialogFactory instance = new PrivacyDialogFactory();

        private Holder() {
        }
    }

    /**
     * Every call constructs a new dialog, so the caller must keep that object to query isShowing2
     * later. DIALOG_0 and DIALOG_1 get their own browse mode dialogs. A null type, DIALOG_2,
     * DIALOG_3 and any other constant all produce PrivacyHintPrivacyDialog.
     */
    public IPrivacyDialogFactory createDialog(EnumPrivacyDialog type, Context context) {
        Logger2.log("PrivacyDialogFactory", "createDialog : " + type + " context: " + context);
        if (type == null) {
            return new PrivacyHintPrivacyDialog(context, "");
        }
        switch (type) {
            case DIALOG_0:
                return new BrowseModeHintPrivacyDialog(context, "");
            case DIALOG_1:
                return new BrowseModePrivacyDialog(context, "");
            case DIALOG_3:
                return new PrivacyHintPrivacyDialog(context, "");
            case DIALOG_2:
            default:
                return new PrivacyHintPrivacyDialog(context, "");
        }
    }
}
