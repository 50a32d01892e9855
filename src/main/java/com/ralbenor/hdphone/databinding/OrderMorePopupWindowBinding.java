/*
 * Binds R.layout.order_more_popup_window, whose root is a ShadowLayout from the platform SDK
 * holding one required LinearLayout container. inflate() creates the view and calls bind(). bind()
 * finds the container by ID and either builds the binding or throws naming that ID. getRoot() can
 * be answered by PatchProxy before it returns the stored ShadowLayout.
 */
package com.ralbenor.hdphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralbenor.hdphone.R;
import com.ralbenor.platformsdk.util.ShadowLayout;

/**
 * View binding for R.layout.order_more_popup_window, rooted at a ShadowLayout.
 */
public final class OrderMorePopupWindowBinding implements ViewBinding {

    @NonNull
    private ShadowLayout rootView;

    /**
     * A child found by ID under the root, unlike bindings where the container is the root itself.
     */
    @NonNull
    public final LinearLayout llContainer;

    private OrderMorePopupWindowBinding(@NonNull ShadowLayout rootView,
            @NonNull LinearLayout llContainer) {
        this.rootView = rootView;
        this.llContainer = llContainer;
    }

    @NonNull
    public ShadowLayout getRootView() {
        return rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        // When isSupported is true, the proxied value is returned instead of the stored root.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3311, new Class[0], View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        return getRootView();
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public static OrderMorePopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OrderMorePopupWindowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is done by addView below, which throws NullPointerException if attachToParent
        // is true and parent is null.
        View root = inflater.inflate(R.layout.order_more_popup_window, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Its only failure modes are a missing ll_container child and a root that is not a
     * ShadowLayout.
     */
    @NonNull
    public static OrderMorePopupWindowBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // Searches the children of the root, so the ShadowLayout itself carrying this ID would
            // not satisfy the lookup.
            id = R.id.ll_container;
            LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
            if (llContainer == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the top view of the layout is not a
            // ShadowLayout.
            return new OrderMorePopupWindowBinding((ShadowLayout) rootView, llContainer);
        }
        // With ll_container as the only lookup, reaching here always means it was missing, and the
        // message ends with its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
