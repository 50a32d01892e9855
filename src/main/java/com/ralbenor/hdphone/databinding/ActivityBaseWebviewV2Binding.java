/*
 * Binds the activity_base_webview_v2 layout, whose root FrameLayout is also the content container.
 * bind casts the inflated view and stores it both as the private root and as the public flContent,
 * so the two names refer to one object. getRoot returns it unless PatchProxy supplies another
 * View.
 */
package com.ralbenor.hdphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralbenor.hdphone.R;

/**
 * View binding for R.layout.activity_base_webview_v2, rooted at a FrameLayout.
 */
public final class ActivityBaseWebviewV2Binding implements ViewBinding {
    /**
     * Static handle used by the PatchProxy check in getRoot.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    private FrameLayout rootView;

    @NonNull
    public final FrameLayout flContent;

    private ActivityBaseWebviewV2Binding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout flContent) {
        this.rootView = rootView;
        this.flContent = flContent;
    }

    @NonNull
    public FrameLayout getRootFrameLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1099, new Class[0], View.class);
        return proxy.isSupported ? (View) proxy.result : getRootFrameLayout();
    }

    /**
     * Inflates without a parent; attaching the returned root is left to the caller.
     */
    @NonNull
    public static ActivityBaseWebviewV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attachToRoot false and then adds the root by hand, so bind receives the
     * FrameLayout itself; attachToParent true with a null parent fails at addView.
     */
    @NonNull
    public static ActivityBaseWebviewV2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_base_webview_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The explicit null check throws with the text "rootView". A root that is not a FrameLayout
     * fails the cast, and no child lookup is needed since the root is the bound view.
     */
    @NonNull
    public static ActivityBaseWebviewV2Binding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        FrameLayout flContent = (FrameLayout) rootView;

        return new ActivityBaseWebviewV2Binding((FrameLayout) rootView, flContent);
    }
}
