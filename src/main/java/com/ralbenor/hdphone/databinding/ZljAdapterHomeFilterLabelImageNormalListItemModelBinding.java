package com.ralbenor.hdphone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ralbenor.platformsdk.util.ShadowLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * View binding whose root is a ShadowLayout; rootView has no writer in this class and is null
 * until assigned from elsewhere.
 */
public final class ZljAdapterHomeFilterLabelImageNormalListItemModelBinding implements ViewBinding {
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
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4252, new Class[0],
                View.class);
        // If a patch is installed and supports this call, its result is returned instead of the
        // field.
        if (result.isSupported) {
            return (View) result.result;
        }
        return getRootView();
    }

}
