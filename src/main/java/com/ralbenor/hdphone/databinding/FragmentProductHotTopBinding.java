/*
 * Binds R.layout.fragment_product_hot_top, which has two required children: a container
 * LinearLayout and a RecyclerView. inflate creates the tree and passes it to bind. bind resolves
 * the children in order and constructs the binding, or throws naming the missing ID. Every method
 * except getRootLayout first offers the call to PatchProxy.proxy using the static
 * changeQuickRedirect, and a supported result replaces the normal path.
 */
package com.ralbenor.hdphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralbenor.hdphone.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class FragmentProductHotTopBinding implements ViewBinding {
    /**
     * Read by getRoot, both inflate overloads and bind on every call. While PatchProxy returns an
     * unsupported result, the regular code below runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final LinearLayout llCommodityContainer;

    @NonNull
    public final LinearLayout llRoot;

    @NonNull
    public final RecyclerView rvCommodity;

    /**
     * bind passes the root LinearLayout twice, as root and as llRoot, so getRoot and llRoot return
     * the same object.
     */
    private FragmentProductHotTopBinding(@NonNull LinearLayout root,
            @NonNull LinearLayout llCommodityContainer, @NonNull LinearLayout llRoot,
            @NonNull RecyclerView rvCommodity) {
        this.root = root;
        this.llCommodityContainer = llCommodityContainer;
        this.llRoot = llRoot;
        this.rvCommodity = rvCommodity;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return root;
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2305, new Class[0], View.class);
        return proxy.isSupported ? (View) proxy.result : getRootLayout();
    }

    @NonNull
    public static FragmentProductHotTopBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 2302, new Class[]{LayoutInflater.class}, FragmentProductHotTopBinding.class);
        return proxy.isSupported ? (FragmentProductHotTopBinding) proxy.result : inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProductHotTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is packed into the argument array as a Byte, 1 or 0, while the declared
        // type list names Boolean.TYPE.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, parent, Byte.valueOf(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 2303, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, FragmentProductHotTopBinding.class);
        if (proxy.isSupported) {
            return (FragmentProductHotTopBinding) proxy.result;
        }
        // The tree is never attached during inflation. The parent, if any, only provides layout
        // parameters, and attaching happens below only on request.
        View root = inflater.inflate(R.layout.fragment_product_hot_top, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentProductHotTopBinding bind(@NonNull View rootView) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 2304, new Class[]{View.class}, FragmentProductHotTopBinding.class);
        if (proxy.isSupported) {
            return (FragmentProductHotTopBinding) proxy.result;
        }
        // id tracks the current lookup so the failure message names the right view: first
        // ll_commodity_container, then rv_commodity.
        int id = R.id.ll_commodity_container;
        LinearLayout llCommodityContainer = (LinearLayout) rootView.findViewById(R.id.ll_commodity_container);
        if (llCommodityContainer != null) {
            // Requires the layout root to be a LinearLayout; otherwise the cast throws
            // ClassCastException before rv_commodity is looked up.
            LinearLayout root = (LinearLayout) rootView;
            id = R.id.rv_commodity;
            RecyclerView rvCommodity = (RecyclerView) rootView.findViewById(R.id.rv_commodity);
            if (rvCommodity != null) {
                return new FragmentProductHotTopBinding(root, llCommodityContainer, root, rvCommodity);
            }
        }
        // If rv_commodity is missing, id equals R.id.rv_commodity and the message reads "Missing
        // required view with ID: " followed by that resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
