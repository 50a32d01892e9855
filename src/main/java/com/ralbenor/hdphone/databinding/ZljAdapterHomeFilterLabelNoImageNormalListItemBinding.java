package com.ralbenor.hdphone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ralbenor.platformsdk.util.ShadowLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * View binding rooted at a ShadowLayout; since this class never writes rootView, callers may
 * receive null from getRoot.
 */
public final class ZljAdapterHomeFilterLabelNoImageNormalListItemBinding implements ViewBinding {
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
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4264, new Class[0],
                View.class);
        // Patched behaviour applies only when the proxy reports support; otherwise the field is
        // returned.
        if (result.isSupported) {
            return (View) result.result;
        }
        return getRootView();
    }

}
