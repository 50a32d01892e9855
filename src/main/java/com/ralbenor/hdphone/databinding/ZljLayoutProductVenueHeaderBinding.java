/*
 * Wraps the zlj_layout_product_venue_header layout and keeps its root as a plain View, with no
 * cast and no child fields. inflate creates the view tree and passes the root to bind, which only
 * rejects null before storing it. getRoot returns that stored view directly.
 */
package com.ralbenor.hdphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.ralbenor.hdphone.R;

public final class ZljLayoutProductVenueHeaderBinding implements ViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private View rootView;

    private ZljLayoutProductVenueHeaderBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Without a patch this returns the root view that bind() stored.
        return rootView;
    }

    @NonNull
    public static ZljLayoutProductVenueHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZljLayoutProductVenueHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is used for layout params only; attachToParent true requires a non-null parent,
        // or addView throws.
        View root = inflater.inflate(R.layout.zlj_layout_product_venue_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZljLayoutProductVenueHeaderBinding bind(@NonNull View rootView) {
        // Rejects null here, since nothing later in bind would stop it.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // With no cast, any root view type is accepted, so changing the layout's root element does
        // not break this binding.
        return new ZljLayoutProductVenueHeaderBinding(rootView);
    }
}
