package com.ralbenor.hdphone.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * View binding whose whole layout is a TextView; rootView has no assignment in this class and may
 * be null.
 */
public final class ZljAdapterHomeSearchLabelListItemBinding implements ViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private TextView rootView;

    @NonNull
    public TextView getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Lets a Robust hot patch replace this method
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4268, new Class[0],
                View.class);
        // A supported patch result replaces the body and must be a View for the cast to succeed.
        if (result.isSupported) {
            return (View) result.result;
        }
        return getRootView();
    }

}
