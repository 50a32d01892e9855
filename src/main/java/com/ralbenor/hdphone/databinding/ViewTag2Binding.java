package com.ralbenor.hdphone.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * View binding whose root is a LinearLayout; no constructor or field write appears in this class,
 * so rootView is only what reflection or a patch puts there.
 */
public final class ViewTag2Binding implements ViewBinding {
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
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4224, new Class[0],
                View.class);
        // When an installed patch handles the call, its result replaces the body; otherwise the
        // plain getter below runs.
        if (result.isSupported) {
            return (View) result.result;
        }
        return getRootView();
    }

}
