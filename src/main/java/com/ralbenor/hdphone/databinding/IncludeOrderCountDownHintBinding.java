/*
 * Binds a view whose root is a single TextView and exposes that same TextView as hintText, so both
 * fields refer to one object. bind and getRoot each consult PatchProxy before running their own
 * code. There is no inflate method, so callers pass an already inflated view to bind.
 */
package com.ralbenor.hdphone.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class IncludeOrderCountDownHintBinding implements ViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private final TextView rootTextView;
    @NonNull
    public final TextView hintText;

    private IncludeOrderCountDownHintBinding(@NonNull TextView rootTextView, @NonNull TextView hintText) {
        this.rootTextView = rootTextView;
        this.hintText = hintText;
    }

    @NonNull
    public static IncludeOrderCountDownHintBinding bind(@NonNull View rootView) {
        // Static call, so the target is null and the static flag is true. A supported result is
        // returned as the binding without building one.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{rootView}, (Object) null, changeQuickRedirect, true, 2530, new Class[]{View.class}, IncludeOrderCountDownHintBinding.class);
        if (proxy.isSupported) {
            return (IncludeOrderCountDownHintBinding) proxy.result;
        }
        if (rootView != null) {
            // A root that is not a TextView throws ClassCastException here.
            TextView textView = (TextView) rootView;
            // The root view is itself the hint text view
            return new IncludeOrderCountDownHintBinding(textView, textView);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public TextView getRootTextView() {
        return this.rootTextView;
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2531, new Class[0], View.class);
        // Without a supported proxy result, this returns the same object as hintText.
        return proxy.isSupported ? (View) proxy.result : getRootTextView();
    }
}
