package com.ralbenor.hdphone.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Binding whose root is a FrameLayout. It is exposed both typed and as View.
 */
public final class FragmentHomeSplashBinding implements ViewBinding {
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
        // Robust patch dispatch. A supported result is returned after a cast to View.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2261, new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        } else {
            // The default path returns the same instance as the typed getter.
            return getRootView();
        }
    }

}
