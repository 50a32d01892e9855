/*
 * Wraps the zlj_adapter_home_filter_label_image_normal_list_item_type layout, whose root is a
 * ShadowLayout and which exposes no child views. inflate creates the view tree and passes the root
 * to bind; bind rejects null, casts and stores it. getRoot tries PatchProxy with the static
 * changeQuickRedirect hook and otherwise returns the stored ShadowLayout.
 */
package com.ralbenor.hdphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralbenor.hdphone.R;
import com.ralbenor.platformsdk.util.ShadowLayout;

/**
 * View binding for R.layout.zlj_adapter_home_filter_label_image_normal_list_item_type, rooted at a ShadowLayout.
 */
public final class ZljAdapterHomeFilterLabelImageNormalListItemTypeBinding implements ViewBinding {
    /**
     * Static hook read by getRoot's PatchProxy.proxy call; it governs whether a replacement root
     * is returned.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private ShadowLayout rootView;

    private ZljAdapterHomeFilterLabelImageNormalListItemTypeBinding(@NonNull ShadowLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public ShadowLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Lets a Robust hot patch replace this method
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4256, new Class[0],
                View.class);
        // Returns the proxy's result only when supported; the stored root is the fallback.
        if (result.isSupported) {
            return (View) result.result;
        }
        return getRootView();
    }

    @NonNull
    public static ZljAdapterHomeFilterLabelImageNormalListItemTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZljAdapterHomeFilterLabelImageNormalListItemTypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is used for layout params only; attaching is a separate step, and attachToParent
        // true with a null parent makes addView throw.
        View root = inflater.inflate(R.layout.zlj_adapter_home_filter_label_image_normal_list_item_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZljAdapterHomeFilterLabelImageNormalListItemTypeBinding bind(@NonNull View rootView) {
        // Null is rejected here because the cast below would otherwise carry it into the binding.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast requires a ShadowLayout root; any other root view type throws
        // ClassCastException.
        return new ZljAdapterHomeFilterLabelImageNormalListItemTypeBinding((ShadowLayout) rootView);
    }
}
