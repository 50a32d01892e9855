/*
 * A Runnable that holds everything a deferred dialog show needs, so that a queued PopupMessage can
 * later finish the commit by calling DialogShowerImpl.showAfterPopup.
 */
package com.ralsavex.uilib.dialog.shower;

import androidx.fragment.app.FragmentTransaction;

import com.ralsavex.uilib.dialog.config.DialogWindowStyle;
import com.ralsavex.uilib.dialog.framework.DialogCallBack;
import com.ralsavex.uilib.dialog.framework.ICommonDialog;
import com.ralsavex.uilib.dialog.page.DialogFragmentV2;

public final class ShowDialogTask implements Runnable {

    public final DialogShowerImpl shower;

    public final DialogCallBack callBack;

    public final FragmentTransaction transaction;

    public final DialogFragmentV2 dialogFragment;

    public final String dialogType;

    public final DialogWindowStyle windowStyle;

    public final ICommonDialog dialog;

    public ShowDialogTask(DialogShowerImpl shower, DialogCallBack callBack, FragmentTransaction transaction, DialogFragmentV2 dialogFragment, String dialogType, DialogWindowStyle windowStyle, ICommonDialog dialog) {
        this.shower = shower;
        this.callBack = callBack;
        this.transaction = transaction;
        this.dialogFragment = dialogFragment;
        this.dialogType = dialogType;
        this.windowStyle = windowStyle;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        // Each run notifies the callback and commits the captured transaction; a
        // FragmentTransaction can be committed only once, so the task must run at most once.
        shower.showAfterPopup(callBack, transaction, dialogFragment, dialogType, windowStyle, dialog);
    }
}
