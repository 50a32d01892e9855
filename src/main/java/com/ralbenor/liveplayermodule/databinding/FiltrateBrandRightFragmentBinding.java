/*
 * Binds the filtrate_brand_right_fragment layout, whose root LinearLayout also serves as
 * contentLayout. inflate creates the tree, optionally attaches it, and calls bind, which performs
 * no child lookups. Each static method and getRoot first asks the Robust PatchProxy whether a
 * patch supplies the result.
 */
package com.ralbenor.liveplayermodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralbenor.liveplayermodule.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Objects;

public final class FiltrateBrandRightFragmentBinding implements ViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    private final LinearLayout rootView;

    /**
     * Only bind calls this, passing the same view for both arguments.
     */
    private FiltrateBrandRightFragmentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLayout) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
    }

    @NonNull
    public static FiltrateBrandRightFragmentBinding bind(@NonNull View rootView) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 21231, new Class[]{View.class}, FiltrateBrandRightFragmentBinding.class);
        if (proxy.isSupported) {
            return (FiltrateBrandRightFragmentBinding) proxy.result;
        }
        // A null rootView throws NullPointerException carrying the message "rootView" before any
        // cast.
        Objects.requireNonNull(rootView, "rootView");

        // contentLayout is the root itself, so both fields name one view; the cast throws
        // ClassCastException if the root is not a LinearLayout.
        return new FiltrateBrandRightFragmentBinding((LinearLayout) rootView, (LinearLayout) rootView);
    }

    @NonNull
    public static FiltrateBrandRightFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 21229, new Class[]{LayoutInflater.class}, FiltrateBrandRightFragmentBinding.class);
        if (proxy.isSupported) {
            return (FiltrateBrandRightFragmentBinding) proxy.result;
        }
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FiltrateBrandRightFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 21230, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, FiltrateBrandRightFragmentBinding.class);
        if (proxy.isSupported) {
            return (FiltrateBrandRightFragmentBinding) proxy.result;
        }
        // The view is inflated unattached; addView below runs only when attachToParent is true and
        // then requires a non-null parent.
        View root = inflater.inflate(R.layout.filtrate_brand_right_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns a supported patch result if present, else the same LinearLayout as getRootView.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 21232, new Class[]{}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        return getRootView();
    }
}
