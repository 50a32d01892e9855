package com.ralbenor.hdphone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * View binding whose whole layout is one RecyclerView; rootView has no writer here and can be
 * null.
 */
public final class ZljFragmentRankListBinding implements ViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private RecyclerView rootView;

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
        // A supported patch result wins over the field; the patch must return a View.
        if (result.isSupported) {
            return (View) result.result;
        }
        return getRootView();
    }

}
