package com.ralbenor.hdphone.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * View binding rooted at a LinearLayout; this class never fills rootView, so it is null unless set
 * elsewhere.
 */
public final class ZljLayoutHomeIndicatorBinding implements ViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private LinearLayout rootView;

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Lets a Robust hot patch replace this method
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4288, new Class[0],
                View.class);
        // With a supported patch its result is returned; without one the typed getter supplies the
        // root.
        if (result.isSupported) {
            return (View) result.result;
        }
        return getRootView();
    }

}
