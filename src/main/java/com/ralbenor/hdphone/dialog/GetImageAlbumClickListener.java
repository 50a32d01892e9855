/*
 * Handles a tap on a GetImageDialog's album option: unless a patch takes over, it logs the click,
 * tells the optional callback, then closes the dialog.
 */
package com.ralbenor.hdphone.dialog;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

@NBSInstrumented
public class GetImageAlbumClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    GetImageDialog dialog;
    GetImageDialog.GetImageCallback callback;

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        // A supported patch result means the click was handled elsewhere, so the body is skipped;
        // the exit hook still runs to pair with the enter hook.
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 4430,
                new Class[]{View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        if (callback != null) {
            callback.onAlbumClick();
        }
        // dialog must be set before any click; it closes after the callback, whether or not one
        // exists.
        dialog.dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }
}
