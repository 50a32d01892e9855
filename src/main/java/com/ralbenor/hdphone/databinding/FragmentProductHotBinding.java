/*
 * Binds the views of R.layout.fragment_product_hot to typed fields. inflate builds the view tree
 * and hands its root to bind. bind looks up each required child by ID and either builds the
 * binding or throws, naming the first ID it could not find. Every public method except
 * getRootLayout first calls PatchProxy.proxy with the shared static changeQuickRedirect. When that
 * result reports isSupported, its value is returned in place of the method's own body. getRoot
 * normally returns the same LinearLayout that the llRoot field holds.
 */
package com.ralbenor.hdphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralbenor.hdphone.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Fragment---产品热度 View Binding 实现类
 */
public final class FragmentProductHotBinding implements ViewBinding {
    /**
     * Shared by all four proxied methods as the redirect passed to PatchProxy.proxy. The static
     * methods pass null as the instance and true as the static flag; getRoot passes this and
     * false.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final LinearLayout llCommodityContainer;

    @NonNull
    public final LinearLayout llRoot;

    @NonNull
    public final RecyclerView rvCommodity;

    @NonNull
    public final TextView tvBottomWord;

    @NonNull
    public final TextView tvTitle;

    /**
     * Only bind calls this, and it passes the root LinearLayout as both root and llRoot, so the
     * two fields refer to one view.
     */
    private FragmentProductHotBinding(@NonNull LinearLayout root,
            @NonNull ImageView ivIcon, @NonNull LinearLayout llCommodityContainer,
            @NonNull LinearLayout llRoot, @NonNull RecyclerView rvCommodity,
            @NonNull TextView tvBottomWord, @NonNull TextView tvTitle) {
        this.root = root;
        this.ivIcon = ivIcon;
        this.llCommodityContainer = llCommodityContainer;
        this.llRoot = llRoot;
        this.rvCommodity = rvCommodity;
        this.tvBottomWord = tvBottomWord;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return root;
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2301, new Class[0], View.class);
        return proxy.isSupported ? (View) proxy.result : getRootLayout();
    }

    @NonNull
    public static FragmentProductHotBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 2298, new Class[]{LayoutInflater.class}, FragmentProductHotBinding.class);
        return proxy.isSupported ? (FragmentProductHotBinding) proxy.result : inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProductHotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The boolean is boxed as a Byte before it goes into the argument array: 1 for true and 0
        // for false. The declared parameter type stays Boolean.TYPE.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, parent, Byte.valueOf(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 2299, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, FragmentProductHotBinding.class);
        if (proxy.isSupported) {
            return (FragmentProductHotBinding) proxy.result;
        }
        // Inflates with attachToParent false even when a parent is given. The parent then only
        // supplies layout parameters, and attaching is done by hand below.
        View root = inflater.inflate(R.layout.fragment_product_hot, parent, false);
        if (attachToParent) {
            // If attachToParent is true and parent is null, this call throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentProductHotBinding bind(@NonNull View rootView) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 2300, new Class[]{View.class}, FragmentProductHotBinding.class);
        if (proxy.isSupported) {
            return (FragmentProductHotBinding) proxy.result;
        }
        // id always holds the ID of the lookup in progress, so the exception below can name the
        // first missing view. Lookups run in this order: iv_icon, ll_commodity_container,
        // rv_commodity, tvBottomWord, tv_title.
        int id = R.id.iv_icon;
        ImageView ivIcon = (ImageView) rootView.findViewById(R.id.iv_icon);
        if (ivIcon != null) {
            id = R.id.ll_commodity_container;
            LinearLayout llCommodityContainer = (LinearLayout) rootView.findViewById(R.id.ll_commodity_container);
            if (llCommodityContainer != null) {
                // The cast requires the layout's root to be a LinearLayout. Any other root type
                // throws ClassCastException here, before rv_commodity is looked up.
                LinearLayout root = (LinearLayout) rootView;
                id = R.id.rv_commodity;
                RecyclerView rvCommodity = (RecyclerView) rootView.findViewById(R.id.rv_commodity);
                if (rvCommodity != null) {
                    id = R.id.tvBottomWord;
                    TextView tvBottomWord = (TextView) rootView.findViewById(R.id.tvBottomWord);
                    if (tvBottomWord != null) {
                        id = R.id.tv_title;
                        TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
                        if (tvTitle != null) {
                            return new FragmentProductHotBinding(root, ivIcon, llCommodityContainer, root, rvCommodity, tvBottomWord, tvTitle);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if every view but tv_title
        // exists, id was last set to R.id.tv_title and the message carries that resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
