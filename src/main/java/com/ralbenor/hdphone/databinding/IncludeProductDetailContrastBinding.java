package com.ralbenor.hdphone.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * View binding whose root is a single TextView.
 */
public final class IncludeProductDetailContrastBinding implements ViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private TextView rootText;

    @NonNull
    public TextView getRootText() {
        return this.rootText;
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2535, new Class[0], View.class);
        // A supported Robust patch result replaces the normal answer; otherwise the TextView root
        // is returned.
        return proxy.isSupported ? (View) proxy.result : getRootText();
    }
}
