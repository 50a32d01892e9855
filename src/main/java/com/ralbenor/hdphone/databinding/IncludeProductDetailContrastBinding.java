/*
 * Binds the include_product_detail_contrast layout, whose root is a single TextView with no child
 * fields. The inflate overloads inflate the view detached, attach it on request, and pass it to
 * bind. getRoot returns that TextView unless PatchProxy supplies a View.
 */
package com.ralbenor.hdphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralbenor.hdphone.R;

public final class IncludeProductDetailContrastBinding implements ViewBinding {
    /**
     * Static redirect read by getRoot through PatchProxy.proxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private TextView rootText;

    private IncludeProductDetailContrastBinding(@NonNull TextView rootText) {
        this.rootText = rootText;
    }

    @NonNull
    public TextView getRootText() {
        return this.rootText;
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2535, new Class[0], View.class);
        return proxy.isSupported ? (View) proxy.result : getRootText();
    }

    @NonNull
    public static IncludeProductDetailContrastBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation with no parent LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeProductDetailContrastBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches. attachToParent is handled by the addView below and requires
        // a non-null parent.
        View root = inflater.inflate(R.layout.include_product_detail_contrast, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeProductDetailContrastBinding bind(@NonNull View rootView) {
        // Explicit null check, since @NonNull is only an annotation.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root must be a TextView or a subclass of it; any other view throws
        // ClassCastException.
        return new IncludeProductDetailContrastBinding((TextView) rootView);
    }
}
