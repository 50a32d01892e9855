/*
 * Carries only a ConstraintLayout root, handed out through getRootLayout and the ViewBinding
 * method getRoot. getRoot first offers the call to the Robust PatchProxy. It returns the stored
 * root only when the proxy does not supply a result.
 */
package com.ralbenor.module_credit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class CreditAdapterProcedureTitleBinding implements ViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private ConstraintLayout rootView;

    @NonNull
    public ConstraintLayout getRootLayout() {
        return this.rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        Object[] args = new Object[0];
        Class[] paramTypes = new Class[0];
        PatchProxyResult proxy = PatchProxy.proxy(args, this, changeQuickRedirect, false, 27070, paramTypes, View.class);
        // A supported proxy call returns its result and skips the stored root.
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        return getRootLayout();
    }
}
