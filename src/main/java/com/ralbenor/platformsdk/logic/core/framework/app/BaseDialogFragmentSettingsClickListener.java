/*
 * Click listener for a dialog button that records the click for automatic tracking and then opens
 * the app's system settings page through the fragment.
 */
package com.ralbenor.platformsdk.logic.core.framework.app;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

public class BaseDialogFragmentSettingsClickListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    BaseDialogFragmentSettingsClickListener(BaseDialogFragment page) {
        this.fragment = page;
    }

    BaseDialogFragment fragment;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // When the patch proxy reports the call as handled, the method returns before tracking or
        // opening settings.
        if (PatchProxy.proxy(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 30719, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackDialogOnClick(dialog, which);
        // openAppSettings does nothing once the fragment is detached, because onDetach clears its
        // context.
        fragment.openAppSettings();
    }
}
