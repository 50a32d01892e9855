/*
 * Binds R.layout.order_list_status_empty_view, a LinearLayout root with two images and a text view
 * used as a button. inflate() creates the view and passes it to bind(). bind() looks up the three
 * children in order and either builds the binding or throws with the first missing ID. getRoot()
 * can be answered by PatchProxy.
 */
package com.ralbenor.hdphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralbenor.hdphone.R;

/**
 * View binding for R.layout.order_list_status_empty_view, rooted at a LinearLayout.
 */
public final class OrderListStatusEmptyViewBinding implements ViewBinding {

    @NonNull
    private LinearLayout rootView;

    @NonNull
    public final ImageView ivEmpty;

    /**
     * Typed as TextView even though it is named as a button. Code that changes it in the layout to
     * another widget type must also change this field's type.
     */
    @NonNull
    public final TextView btnEmpty;

    @NonNull
    public final ImageView ivIcon;

    private OrderListStatusEmptyViewBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivEmpty,
            @NonNull TextView btnEmpty,
            @NonNull ImageView ivIcon) {
        this.rootView = rootView;
        this.ivEmpty = ivEmpty;
        this.btnEmpty = btnEmpty;
        this.ivIcon = ivIcon;
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        // When PatchProxy reports isSupported, its result is returned in place of the stored root.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3303, new Class[0], View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        return getRootView();
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public static OrderListStatusEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OrderListStatusEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The addView below performs the attach and requires a non-null parent when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.order_list_status_empty_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up iv_empty, btn_empty and iv_icon in that order, under the root but not on the root
     * itself.
     */
    @NonNull
    public static OrderListStatusEmptyViewBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Leaving this block by break keeps id at the value of the failed lookup, and the code
        // after the block reports that ID.
        missingId: {
            id = R.id.iv_empty;
            ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
            if (ivEmpty == null) {
                break missingId;
            }

            // If iv_empty was found but btn_empty is absent, the break here leaves id at
            // R.id.btn_empty and iv_icon is not searched.
            id = R.id.btn_empty;
            TextView btnEmpty = ViewBindings.findChildViewById(rootView, id);
            if (btnEmpty == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            // Throws ClassCastException if the top view is not a LinearLayout, even after all
            // three children were found.
            return new OrderListStatusEmptyViewBinding((LinearLayout) rootView,
                    ivEmpty,
                    btnEmpty,
                    ivIcon);
        }
        // getResourceName turns the failing numeric ID into its full resource name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
