/*
 * Exposes an AppCompatCheckedTextView as the root of this binding. getRootView returns the
 * rootView field directly, and getRoot returns the same field after first letting the PatchProxy
 * hook answer.
 */
package com.ralbenor.liveplayermodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ItemAttributeBinding implements ViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private AppCompatCheckedTextView rootView;

    @NonNull
    public AppCompatCheckedTextView getRootView() {
        return this.rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // A supported hook result replaces the field value, so the two getters differ only while a
        // redirect handles getRoot.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21288, new Class[0], View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        return getRootView();
    }
}
