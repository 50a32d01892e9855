/*
 * Wraps the LinearLayout root of the R.layout.my_footer_three_item layout so callers can use it
 * through the ViewBinding interface. Both inflate overloads end in bind(). Because no child views
 * are exposed, bind() only checks the view for null, casts it and stores it. getRoot() first
 * offers the call to PatchProxy and otherwise hands back the stored root.
 */
package com.ralbenor.hdphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralbenor.hdphone.R;

public final class MyFooterThreeItemBinding implements ViewBinding {

    @NonNull
    private LinearLayout rootView;

    private MyFooterThreeItemBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        // If the PatchProxy result reports isSupported, its result becomes the returned root and
        // the stored field is not consulted.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3255, new Class[0], View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        return getRootView();
    }

    /**
     * This static hook is read only by getRoot() in this class. inflate and bind run their own
     * bodies with no proxy step.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public static MyFooterThreeItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyFooterThreeItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here still lets parent supply layout params while deferring the attach to
        // the step below. When attachToParent is true, parent must be non-null or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.my_footer_three_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyFooterThreeItemBinding bind(@NonNull View rootView) {
        // This explicit check turns a null argument into a NullPointerException carrying the text
        // "rootView", so the failure does not surface later as an unlabeled one.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException when the root is not a LinearLayout, for example if the
        // layout's top element is changed to another type.
        return new MyFooterThreeItemBinding((LinearLayout) rootView);
    }
}
