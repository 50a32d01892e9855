/*
 * Binds the home_sekill_card_new_v2 layout and keeps just its root View, with no child fields and
 * no type check on the root. Inflation goes through the two inflate overloads into bind, whose
 * only failure is a null root.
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

public final class HomeSekillCardNewV2Binding implements ViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private View rootView;

    private HomeSekillCardNewV2Binding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static HomeSekillCardNewV2Binding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeSekillCardNewV2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is done by addView below rather than by the inflater, so a null parent with
        // attachToParent true fails there.
        View root = inflater.inflate(R.layout.home_sekill_card_new_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeSekillCardNewV2Binding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new HomeSekillCardNewV2Binding(rootView);
    }
}
