/*
 * Wraps the product-venue list item layout, whose root is a CardView and which has no child views
 * bound by id. The inflate overloads inflate the layout and delegate to bind. bind rejects a null
 * root and casts the view to CardView. getRoot lets PatchProxy handle the call first and otherwise
 * returns the stored card.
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

public final class ZljListItemProductVenueBinding implements ViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private CardView rootView;

    /**
     * Reached only from bind, after the null check.
     */
    private ZljListItemProductVenueBinding(@NonNull CardView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public CardView getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // If PatchProxy's result is marked supported it is returned; otherwise getRootLayout
        // supplies the card.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4322, new Class[0],
                View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        return getRootLayout();
    }

    @NonNull
    public static ZljListItemProductVenueBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZljListItemProductVenueBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false at inflate time and addView is called separately, so the binding's root
        // is always the card. A true flag requires a non-null parent.
        View root = inflater.inflate(R.layout.zlj_list_item_product_venue, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZljListItemProductVenueBinding bind(@NonNull View rootView) {
        // A null root is the only case rejected here, because no child ids are resolved.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Any root type other than CardView fails this cast.
        return new ZljListItemProductVenueBinding((CardView) rootView);
    }
}
