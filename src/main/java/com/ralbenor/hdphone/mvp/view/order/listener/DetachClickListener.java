/*
 * Wraps a dialog click listener. Each click goes first to AutoTrackClick's dialog click tracking
 * and then, if the delegate is still set, to the wrapped listener. The delegate field is
 * package-visible so that DetachClickListenerWindowListener can clear it on window detach; after
 * that, clicks are only tracked.
 */
package com.ralbenor.hdphone.mvp.view.order.listener;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

public class DetachClickListener implements DialogInterface.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    DialogInterface.OnClickListener delegate;

    private DetachClickListener(DialogInterface.OnClickListener delegate) {
        this.delegate = delegate;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (PatchProxy.proxy(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 15177, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackDialogOnClick(dialog, which);
        // The delegate may have been set to null by the detach listener, so it is checked before
        // each forward.
        if (delegate != null) {
            delegate.onClick(dialog, which);
        }
    }

}
