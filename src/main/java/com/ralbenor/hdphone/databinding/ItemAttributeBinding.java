package com.ralbenor.hdphone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * View binding whose whole layout is one AppCompatCheckedTextView.
 */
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
        // When a patch handles the call its result is returned; otherwise the checked text view
        // root is returned as a View.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2551, new Class[0], View.class);
        return proxy.isSupported ? (View) proxy.result : getRootView();
    }
}
