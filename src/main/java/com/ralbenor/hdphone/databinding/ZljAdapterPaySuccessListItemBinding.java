/*
 * Wraps the zlj_adapter_pay_success_list_item layout, whose root is a CardView and which exposes
 * no child views. inflate creates the view and passes it to bind; bind rejects null, casts and
 * stores it. getRoot asks PatchProxy with the static changeQuickRedirect hook first and otherwise
 * returns the stored CardView.
 */
package com.ralbenor.hdphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralbenor.hdphone.R;

/**
 * View binding for R.layout.zlj_adapter_pay_success_list_item, rooted at a CardView.
 */
public final class ZljAdapterPaySuccessListItemBinding implements ViewBinding {
    /**
     * Static hook that getRoot passes to PatchProxy.proxy to decide whether a replacement root is
     * returned.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private CardView rootView;

    private ZljAdapterPaySuccessListItemBinding(@NonNull CardView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public CardView getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Lets a Robust hot patch replace this method
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4272, new Class[0],
                View.class);
        // The proxy's result is used only when marked supported; otherwise the stored CardView is
        // returned.
        if (result.isSupported) {
            return (View) result.result;
        }
        return getRootView();
    }

    @NonNull
    public static ZljAdapterPaySuccessListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZljAdapterPaySuccessListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with parent for layout params without attaching; with attachToParent true, a
        // null parent makes addView throw.
        View root = inflater.inflate(R.layout.zlj_adapter_pay_success_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZljAdapterPaySuccessListItemBinding bind(@NonNull View rootView) {
        // Catches null before the cast, which would otherwise accept it silently.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast requires the layout root to be a CardView; other root types throw
        // ClassCastException.
        return new ZljAdapterPaySuccessListItemBinding((CardView) rootView);
    }
}
