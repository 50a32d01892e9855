/*
 * Binds the item_attribute_v3 layout, which is a single AppCompatCheckedTextView used both as the
 * root and as tvAttrItem. Inflation passes through the inflate overloads into bind, which
 * null-checks and casts the root. getRoot asks PatchProxy before returning it.
 */
package com.ralbenor.hdphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralbenor.hdphone.R;

public final class ItemAttributeV3Binding implements ViewBinding {
    /**
     * Static redirect passed to PatchProxy.proxy from getRoot.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private AppCompatCheckedTextView rootView;

    @NonNull
    public final AppCompatCheckedTextView tvAttrItem;

    private ItemAttributeV3Binding(@NonNull AppCompatCheckedTextView rootView,
            @NonNull AppCompatCheckedTextView tvAttrItem) {
        this.rootView = rootView;
        this.tvAttrItem = tvAttrItem;
    }

    @NonNull
    public AppCompatCheckedTextView getRootView() {
        return this.rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // A supported proxy result replaces the root as the returned View.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2555, new Class[0], View.class);
        return proxy.isSupported ? (View) proxy.result : getRootView();
    }

    @NonNull
    public static ItemAttributeV3Binding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation with no parent LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAttributeV3Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies LayoutParams only. The addView below attaches the view and needs parent
        // to be non-null.
        View root = inflater.inflate(R.layout.item_attribute_v3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAttributeV3Binding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Uses the root itself as the attribute item, so both constructor arguments are the same
        // object; other root types throw ClassCastException.
        AppCompatCheckedTextView tvAttrItem = (AppCompatCheckedTextView) rootView;

        return new ItemAttributeV3Binding((AppCompatCheckedTextView) rootView, tvAttrItem);
    }
}
