/*
 * Binds the home_sekill_card_new layout and keeps only its root View, because the binding exposes
 * no child views. The inflate overloads inflate without attaching, attach afterwards if asked, and
 * pass the result to bind, which rejects a null root.
 */
package com.ralbenor.hdphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.ralbenor.hdphone.R;

public final class HomeSekillCardNewBinding implements ViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private View rootView;

    private HomeSekillCardNewBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static HomeSekillCardNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeSekillCardNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The false flag keeps the inflater from attaching. When attachToParent is true, parent
        // must be non-null for the addView below.
        View root = inflater.inflate(R.layout.home_sekill_card_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeSekillCardNewBinding bind(@NonNull View rootView) {
        // Explicit check, because the @NonNull annotation is not enforced at run time.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new HomeSekillCardNewBinding(rootView);
    }
}
