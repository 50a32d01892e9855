package com.ralbenor.hdphone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ralbenor.platformsdk.util.ShadowLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * View binding rooted at a ShadowLayout; no constructor or setter in this class fills rootView, so
 * getRoot can return null.
 */
public final class ZljAdapterHomeFilterLabelImageNormalListItemTypeBinding implements ViewBinding {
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
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4256, new Class[0],
                View.class);
        // A supported patch result takes precedence over the stored root; without one the getter
        // runs.
        if (result.isSupported) {
            return (View) result.result;
        }
        return getRootView();
    }

}
