package com.ralbenor.hdphone.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Binding whose root is a FrameLayout. The typed getter and getRoot share one instance.
 */
public final class FragmentHomeBottomTipBinding implements ViewBinding {
    @NonNull
    private FrameLayout rootView;

    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public FrameLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Robust hook. A patch that supports this method supplies the returned view.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2253, new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        } else {
            // The fallback delegates to the typed getter.
            return getRootView();
        }
    }

}
