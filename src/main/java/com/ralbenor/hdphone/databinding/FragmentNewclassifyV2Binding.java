package com.ralbenor.hdphone.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Binding whose root is a RelativeLayout. The typed getter and getRoot share one instance.
 */
public final class FragmentNewclassifyV2Binding implements ViewBinding {
    @NonNull
    private RelativeLayout rootView;

    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public RelativeLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // When an active Robust patch supports this method, its result short-circuits the body
        // below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2293, new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        } else {
            // Unpatched, the result is the same object as getRootView.
            return getRootView();
        }
    }

}
