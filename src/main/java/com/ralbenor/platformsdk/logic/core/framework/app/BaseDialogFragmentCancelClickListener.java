/*
 * Click listener for a dialog button that records the click for automatic tracking and then calls
 * onDialogCancel on the fragment it was built with.
 */
package com.ralbenor.platformsdk.logic.core.framework.app;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

public class BaseDialogFragmentCancelClickListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    BaseDialogFragmentCancelClickListener(BaseDialogFragment page) {
        fragment = page;
    }

    BaseDialogFragment fragment;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // When the patch proxy reports the call as handled, the method returns before tracking or
        // forwarding the click.
        if (PatchProxy.proxy(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 30718, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackDialogOnClick(dialog, which);
        fragment.onDialogCancel();
    }
}
