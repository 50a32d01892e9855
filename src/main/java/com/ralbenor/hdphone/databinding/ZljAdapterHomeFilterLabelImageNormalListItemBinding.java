package com.ralbenor.hdphone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ralbenor.platformsdk.util.ShadowLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * View binding rooted at a ShadowLayout; this class never assigns rootView, so getRoot may return
 * null if nothing else sets it.
 */
public final class ZljAdapterHomeFilterLabelImageNormalListItemBinding implements ViewBinding {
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
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4248, new Class[0],
                View.class);
        // A patch that reports support overrides the body; otherwise the typed getter supplies the
        // root.
        if (result.isSupported) {
            return (View) result.result;
        }
        return getRootView();
    }

}
