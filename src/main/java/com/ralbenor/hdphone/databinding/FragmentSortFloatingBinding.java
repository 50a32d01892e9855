/*
 * Binds R.layout.fragment_sort_floating, whose root is a ShadowLayout and which has no required
 * children. inflate creates the tree, attaches it only on request, and hands it to bind, which
 * casts the root and wraps it. getRoot alone goes through PatchProxy.proxy with the static
 * changeQuickRedirect, falling back to getRootLayout when unsupported.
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

public final class FragmentSortFloatingBinding implements ViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private ShadowLayout root;

    /**
     * Reached only through bind, which supplies the cast root.
     */
    private FragmentSortFloatingBinding(@NonNull ShadowLayout root) {
        this.root = root;
    }


    @NonNull
    public ShadowLayout getRootLayout() {
        return root;
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2337, new Class[0], View.class);
        return proxy.isSupported ? (View) proxy.result : getRootLayout();
    }

    @NonNull
    public static FragmentSortFloatingBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with a null parent and attachToParent false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSortFloatingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached. When attachToParent is true the root is added afterwards, and a null
        // parent then throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.fragment_sort_floating, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSortFloatingBinding bind(@NonNull View rootView) {
        // Throws NullPointerException with the message "rootView" when given null, before any
        // cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root must be a ShadowLayout; any other view type makes this cast throw
        // ClassCastException.
        return new FragmentSortFloatingBinding((ShadowLayout) rootView);
    }
}
