package com.ralbenor.hdphone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * View binding rooted at a CardView; nothing in this class sets rootView, so getRoot returns null
 * unless it is set elsewhere.
 */
public final class ZljAdapterPaySuccessListItemBinding implements ViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private CardView rootView;

    @NonNull
    public CardView getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Lets a Robust hot patch replace this method
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4272, new Class[0],
                View.class);
        // Only a patch reporting support bypasses the getter; its result is cast to View.
        if (result.isSupported) {
            return (View) result.result;
        }
        return getRootView();
    }

}
