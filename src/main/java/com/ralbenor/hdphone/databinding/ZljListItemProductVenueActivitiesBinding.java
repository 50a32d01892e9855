package com.ralbenor.hdphone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ZljListItemProductVenueActivitiesBinding implements ViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private CardView rootView;

    @NonNull
    public CardView getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // When a Robust patch is installed for this method, the patched result is returned
        // instead, so the generated body below is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4318, new Class[0],
                View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // The root is the outermost CardView of the item layout, returned as a plain View to
        // satisfy ViewBinding.
        return getRootLayout();
    }
}
