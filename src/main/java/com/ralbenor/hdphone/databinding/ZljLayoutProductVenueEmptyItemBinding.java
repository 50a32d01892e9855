package com.ralbenor.hdphone.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * View binding rooted at a LinearLayout; nothing in this class writes rootView, so it stays null
 * unless set elsewhere.
 */
public final class ZljLayoutProductVenueEmptyItemBinding implements ViewBinding {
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
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4300, new Class[0],
                View.class);
        // If the patch proxy reports support its result is used; otherwise the LinearLayout root
        // is returned.
        if (result.isSupported) {
            return (View) result.result;
        }
        return getRootView();
    }

}
