/*
 * Binds R.layout.fragment_sort_floatingv2, whose root is itself a RecyclerView, so the binding
 * exposes no separate child fields. inflate produces the tree and hands it to bind, which checks
 * for null, casts and wraps. Only getRoot consults PatchProxy.proxy with the static
 * changeQuickRedirect; an unsupported result returns getRootLayout's RecyclerView.
 */
package com.ralbenor.hdphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralbenor.hdphone.R;

public final class FragmentSortFloatingv2Binding implements ViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private RecyclerView root;

    /**
     * bind is the only caller, passing the root already cast to RecyclerView.
     */
    private FragmentSortFloatingv2Binding(@NonNull RecyclerView root) {
        this.root = root;
    }


    @NonNull
    public RecyclerView getRootLayout() {
        return root;
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2341, new Class[0], View.class);
        return proxy.isSupported ? (View) proxy.result : getRootLayout();
    }

    @NonNull
    public static FragmentSortFloatingv2Binding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with parent null and attachToParent false, so the result is a detached tree.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSortFloatingv2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A given parent only informs layout parameters during inflation. Attaching is a separate
        // addView call and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_sort_floatingv2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSortFloatingv2Binding bind(@NonNull View rootView) {
        // An explicit null check makes a null argument fail with the message "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // If the inflated root is not a RecyclerView, this cast throws ClassCastException.
        return new FragmentSortFloatingv2Binding((RecyclerView) rootView);
    }
}
