/*
 * Wraps the LinearLayout root of filtrate_sort_left_one_type_item without looking up any child
 * views. inflate builds the view, and bind only null-checks and casts its root.
 */
package com.ralbenor.hdphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralbenor.hdphone.R;

public final class FiltrateSortLeftOneTypeItemBinding implements ViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private LinearLayout rootLayout;

    private FiltrateSortLeftOneTypeItemBinding(@NonNull LinearLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return this.rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2177, new Class[0], View.class);
        return proxy.isSupported ? (View) proxy.result : getRootLayout();
    }

    @NonNull
    public static FiltrateSortLeftOneTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating without a parent leaves the root's layout_ attributes without params and the
        // view detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FiltrateSortLeftOneTypeItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false. When attachToParent is true, the view is added by hand, which
        // throws NullPointerException on a null parent.
        View root = inflater.inflate(R.layout.filtrate_sort_left_one_type_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FiltrateSortLeftOneTypeItemBinding bind(@NonNull View rootView) {
        // With no id lookups, this null check is the only validation; it throws
        // NullPointerException with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException when the root is not a LinearLayout.
        return new FiltrateSortLeftOneTypeItemBinding((LinearLayout) rootView);
    }
}
