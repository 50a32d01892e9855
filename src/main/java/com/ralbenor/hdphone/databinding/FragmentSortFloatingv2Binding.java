package com.ralbenor.hdphone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * The root itself is a RecyclerView, with no wrapping container. Callers set an adapter on
 * getRootLayout directly.
 */
public final class FragmentSortFloatingv2Binding implements ViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private RecyclerView root;


    @NonNull
    public RecyclerView getRootLayout() {
        return root;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Patch identifier 2341. Without a patch, the RecyclerView root is returned as a View.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2341, new Class[0], View.class);
        return proxy.isSupported ? (View) proxy.result : getRootLayout();
    }
}
