/*
 * Binds the zlj_activity_pay_success screen: a RelativeLayout root holding a RecyclerView with id
 * mRvData and a TitleBar with id mTbTitle. Unlike the simpler bindings, both inflate overloads,
 * bind and getRoot each first offer the call to PatchProxy with the static changeQuickRedirect
 * hook, and return a replacement when one is supported. The one-argument inflate calls the
 * three-argument one, which inflates and calls bind, so one call can pass up to three proxy
 * checks. bind throws naming the first missing id.
 */
package com.ralbenor.hdphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralbenor.hdphone.R;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ZljActivityPaySuccessBinding implements ViewBinding {
    /**
     * Static hook read by every proxy call in this class, so one value can redirect inflate, bind
     * and getRoot alike.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Filled from the view with id mRvData, so the field name and the layout id differ.
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Filled from the view with id mTbTitle, the second lookup in bind.
     */
    @NonNull
    public final TitleBar titleBar;

    private ZljActivityPaySuccessBinding(@NonNull RelativeLayout rootView,
            @NonNull RecyclerView recyclerView, @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
    }

    @NonNull
    public RelativeLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Lets a Robust hot patch replace this method
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4240, new Class[0],
                View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        return getRootView();
    }

    @NonNull
    public static ZljActivityPaySuccessBinding inflate(@NonNull LayoutInflater inflater) {
        // A static call: no instance is passed, the static flag is true, and the inflater is the
        // only argument.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 4237,
                new Class[]{LayoutInflater.class}, ZljActivityPaySuccessBinding.class);
        if (result.isSupported) {
            return (ZljActivityPaySuccessBinding) result.result;
        }
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZljActivityPaySuccessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The boolean flag travels in the argument array as a Byte, 1 for true and 0 for false,
        // while the type list still names boolean.class.
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)},
                null, changeQuickRedirect, true, 4238,
                new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ZljActivityPaySuccessBinding.class);
        if (result.isSupported) {
            return (ZljActivityPaySuccessBinding) result.result;
        }
        // Parent supplies layout params only; attaching happens below, and with attachToParent
        // true a null parent makes addView throw.
        View root = inflater.inflate(R.layout.zlj_activity_pay_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZljActivityPaySuccessBinding bind(@NonNull View rootView) {
        // Even bind can be replaced, so a supported result here skips every lookup below.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 4239,
                new Class[]{View.class}, ZljActivityPaySuccessBinding.class);
        if (result.isSupported) {
            return (ZljActivityPaySuccessBinding) result.result;
        }
        int id;
        missingId: {
            id = R.id.mRvData;
            // findViewById matches rootView itself or any descendant carrying the id; the match is
            // cast to RecyclerView, so a view of another type under mRvData throws
            // ClassCastException.
            RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.mTbTitle;
            // Searched only after mRvData was found; id now holds mTbTitle, so a miss here reports
            // that id.
            TitleBar titleBar = (TitleBar) rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            return new ZljActivityPaySuccessBinding((RelativeLayout) rootView, recyclerView,
                    titleBar);
        }
        // Reached only through a break; the resource name of whichever id failed goes into the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
