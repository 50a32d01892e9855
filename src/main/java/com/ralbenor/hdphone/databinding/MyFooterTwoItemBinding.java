/*
 * Holds the root LinearLayout inflated from R.layout.my_footer_two_item. The one-argument inflate
 * delegates to the three-argument one, which inflates the layout, optionally attaches it and then
 * passes it to bind(). bind() checks the view for null, casts it and keeps it as the only stored
 * view. getRoot() lets PatchProxy supply a replacement result before it falls back to
 * getRootView().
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

/**
 * View binding for R.layout.my_footer_two_item, rooted at a LinearLayout.
 */
public final class MyFooterTwoItemBinding implements ViewBinding {

    /**
     * The single view this binding keeps; every accessor returns it unless PatchProxy intervenes
     * in getRoot().
     */
    @NonNull
    private LinearLayout rootView;

    private MyFooterTwoItemBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        // An empty argument array and this instance go to PatchProxy. Only when isSupported is
        // true does the proxied value replace the normal return.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3259, new Class[0], View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        return getRootView();
    }

    /**
     * Static hook shared by every instance of this binding. Only getRoot() consults it here.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public static MyFooterTwoItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with no parent and no attachment, so the root gets no parent
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyFooterTwoItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches by itself because false is passed here. Attaching happens
        // explicitly below, and it needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.my_footer_two_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyFooterTwoItemBinding bind(@NonNull View rootView) {
        // Rejects null with a NullPointerException whose message is "rootView", before any cast is
        // tried.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a LinearLayout makes this cast throw ClassCastException.
        return new MyFooterTwoItemBinding((LinearLayout) rootView);
    }
}
