/*
 * Provides dismiss helpers that accept null. Each first defers to PatchProxy, then dismisses the
 * plain dialog or the DialogFragment only when it is non-null, so callers can pass a dialog that
 * was never created without checking first.
 */
package com.ralbenor.platformsdk.util;

import android.content.DialogInterface;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DialogUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void dismissDialog(@Nullable DialogInterface dialog){
        if(PatchProxy.proxy(new Object[]{dialog},null,changeQuickRedirect,true,33831,new Class[]{DialogInterface.class},Void.TYPE).isSupported)
            return;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public static void dismissDialogFragment(@Nullable DialogFragment dialogFragment){
        if(PatchProxy.proxy(new Object[]{dialogFragment},null,changeQuickRedirect,true,33832,new Class[]{DialogFragment.class},Void.TYPE).isSupported)
            return;
        if (dialogFragment != null) {
            dialogFragment.dismiss();
        }
    }
}
