package com.ralbenor.hdphone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Holds only the root view of this card.
 */
public final class HomeSekillCardNewV2Binding implements ViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private View rootView;

    @Override
    @NonNull
    public View getRoot() {
        // Returns the stored root directly, with no patch hook in front of it.
        return this.rootView;
    }
}
