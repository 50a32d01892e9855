/*
 * Click listener that records the click and dismisses its BigDealDialog. The package-private
 * dialog field must be set before a click arrives. onClickEventExit runs on both return paths, so
 * every onClickEventEnter gets a matching exit.
 */
package com.ralbenor.hdphone.dialog;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

@NBSInstrumented
public class BigDealDialogCloseClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    BigDealDialog dialog;

    @Override
    public void onClick(final View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 4362, new Class[]{View.class},
                void.class).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(view);
        // Uses the dialog stored in the field; nothing in this class assigns it.
        this.dialog.dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }
}
