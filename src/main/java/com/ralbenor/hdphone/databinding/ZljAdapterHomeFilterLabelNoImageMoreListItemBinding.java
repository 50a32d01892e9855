package com.ralbenor.hdphone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ralbenor.platformsdk.util.ShadowLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * View binding whose root is a ShadowLayout; rootView is never assigned in this class and so can
 * be null at getRoot.
 */
public final class ZljAdapterHomeFilterLabelNoImageMoreListItemBinding implements ViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private ShadowLayout rootView;

    @NonNull
    public ShadowLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Lets a Robust hot patch replace this method
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4260, new Class[0],
                View.class);
        // When the patch proxy reports support, its result is cast to View and returned instead.
        if (result.isSupported) {
            return (View) result.result;
        }
        return getRootView();
    }

}
