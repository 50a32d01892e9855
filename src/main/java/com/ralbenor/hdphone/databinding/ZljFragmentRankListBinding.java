/*
 * Wraps the zlj_fragment_rank_list layout, whose root is a RecyclerView that also serves as the
 * rvRank field. inflate creates the view and passes it to bind; bind rejects null and casts the
 * root for both fields. getRoot tries PatchProxy with the static changeQuickRedirect hook and
 * otherwise returns that RecyclerView.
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

/**
 * View binding for R.layout.zlj_fragment_rank_list, rooted at a RecyclerView.
 */
public final class ZljFragmentRankListBinding implements ViewBinding {
    /**
     * Static hook handed to PatchProxy.proxy by getRoot; a supported result from it replaces the
     * stored root.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private RecyclerView rootView;

    /**
     * The same RecyclerView as the root view, not a child found by id.
     */
    @NonNull
    public final RecyclerView rvRank;

    private ZljFragmentRankListBinding(@NonNull RecyclerView rootView,
            @NonNull RecyclerView rvRank) {
        this.rootView = rootView;
        this.rvRank = rvRank;
    }

    @NonNull
    public RecyclerView getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Lets a Robust hot patch replace this method
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4280, new Class[0],
                View.class);
        // Only a supported proxy result is returned; otherwise the stored root is.
        if (result.isSupported) {
            return (View) result.result;
        }
        return getRootView();
    }

    @NonNull
    public static ZljFragmentRankListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZljFragmentRankListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent gives layout params; attaching is separate, and attachToParent true with a null
        // parent makes addView throw.
        View root = inflater.inflate(R.layout.zlj_fragment_rank_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZljFragmentRankListBinding bind(@NonNull View rootView) {
        // Rejects null explicitly, since both casts below would accept it and leave both fields
        // null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The list is the root itself, so rvRank and getRootView() hold one object; a root of any
        // other type throws ClassCastException.
        RecyclerView rvRank = (RecyclerView) rootView;

        return new ZljFragmentRankListBinding((RecyclerView) rootView, rvRank);
    }
}
