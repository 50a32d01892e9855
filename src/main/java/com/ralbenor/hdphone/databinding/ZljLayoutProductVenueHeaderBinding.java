package com.ralbenor.hdphone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Root is typed only as View, and getRoot makes no patch proxy call, so it cannot be replaced by a
 * patch.
 */
public final class ZljLayoutProductVenueHeaderBinding implements ViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private View rootView;

    @Override
    @NonNull
    public View getRoot() {
        // Returns the field directly, which is null unless something outside this class sets it.
        return rootView;
    }

}
