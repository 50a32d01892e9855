/*
 * Click listener that records the click, calls the caller's OnBtnSureClick and then dismisses the
 * BigDealDialog. Both package-private fields must be set before a click. The instrumentation enter
 * and exit calls stay paired on both return paths.
 */
package com.ralbenor.hdphone.dialog;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

@NBSInstrumented
public class BigDealDialogSureClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    BigDealDialog.OnBtnSureClick sureListener;
    BigDealDialog dialog;

    @Override
    public void onClick(final View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 4363, new Class[]{View.class},
                void.class).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(view);
        // The callback fires before dismiss, so the caller runs while the dialog is still showing.
        this.sureListener.onSureClick();
        this.dialog.dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }
}
