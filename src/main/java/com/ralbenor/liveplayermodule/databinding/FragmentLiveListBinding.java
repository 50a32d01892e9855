/*
 * Exposes a StatusView as the root of this binding. getStatusView returns the statusView field
 * directly, and getRoot returns the same field only after the PatchProxy hook has had the first
 * chance to answer.
 */
package com.ralbenor.liveplayermodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class FragmentLiveListBinding implements ViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private StatusView statusView;

    @NonNull
    public StatusView getStatusView() {
        return this.statusView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // When the hook reports isSupported, its result is returned instead of the field.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21268, new Class[0], View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        return getStatusView();
    }
}
