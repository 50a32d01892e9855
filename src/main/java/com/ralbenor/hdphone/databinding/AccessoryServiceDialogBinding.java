/*
 * Builds typed references to the views of the accessory_service_dialog layout. inflate creates the
 * view tree and hands its root to bind, which looks up the tv_title, tv_sure, iv_close and
 * listView children by id and throws as soon as one is absent. The finished object holds those
 * four views plus the LinearLayout root, and getRoot returns that root unless a PatchProxy patch
 * supplies another View.
 */
package com.ralbenor.hdphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
 * View binding for R.layout.accessory_service_dialog, rooted at a LinearLayout.
 */
public final class AccessoryServiceDialogBinding implements ViewBinding {
    /**
     * Static handle used by the PatchProxy check in getRoot.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    private LinearLayout rootView;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvSure;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ListView listView;

    /**
     * Private, so instances come only from bind after all four children have been found, which
     * keeps every public field non-null.
     */
    private AccessoryServiceDialogBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvTitle,
            @NonNull TextView tvSure,
            @NonNull ImageView ivClose,
            @NonNull ListView listView) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tvSure = tvSure;
        this.ivClose = ivClose;
        this.listView = listView;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1047, new Class[0], View.class);
        return proxy.isSupported ? (View) proxy.result : getRootLayout();
    }

    /**
     * Inflates with no parent and no attachment, so the caller must add the returned root to a
     * hierarchy itself.
     */
    @NonNull
    public static AccessoryServiceDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is always inflated with attachToRoot false and then added by hand, so the binding
     * wraps the layout's own root rather than the parent. A given parent still supplies layout
     * params during inflation. Passing attachToParent true with a null parent throws a
     * NullPointerException at addView.
     */
    @NonNull
    public static AccessoryServiceDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.accessory_service_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id is overwritten just before each lookup, so when a child is missing the labeled break
     * leaves id naming exactly that child. The lookups run in field order, so a layout lacking
     * both tv_sure and listView reports tv_sure. The root is cast to LinearLayout, so any other
     * root type throws ClassCastException.
     */
    @NonNull
    public static AccessoryServiceDialogBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_sure;
            TextView tvSure = ViewBindings.findChildViewById(rootView, id);
            if (tvSure == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.listView;
            ListView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            return new AccessoryServiceDialogBinding((LinearLayout) rootView,
                    tvTitle,
                    tvSure,
                    ivClose,
                    listView);
        }
        // Reached only through a break; getResourceName turns the numeric id into its
        // package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
