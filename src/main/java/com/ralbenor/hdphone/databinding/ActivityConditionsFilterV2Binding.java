/*
 * Gives typed access to the fl_empty frame inside the activity_conditions_filter_v2 layout.
 * inflate builds the tree and passes its root to bind, which finds fl_empty by id or throws. The
 * object keeps that frame with the LinearLayout root, and getRoot returns the root unless a
 * PatchProxy patch supplies another View.
 */
package com.ralbenor.hdphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralbenor.hdphone.R;

/**
 * View binding for R.layout.activity_conditions_filter_v2, rooted at a LinearLayout.
 */
public final class ActivityConditionsFilterV2Binding implements ViewBinding {
    /**
     * Static handle used by the PatchProxy check in getRoot.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    private LinearLayout rootView;

    @NonNull
    public final FrameLayout flEmpty;

    /**
     * Private, so an instance exists only after bind has found fl_empty.
     */
    private ActivityConditionsFilterV2Binding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout flEmpty) {
        this.rootView = rootView;
        this.flEmpty = flEmpty;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1123, new Class[0], View.class);
        return proxy.isSupported ? (View) proxy.result : getRootLayout();
    }

    /**
     * Inflates without a parent, so the caller must attach the returned root.
     */
    @NonNull
    public static ActivityConditionsFilterV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation passes attachToRoot false and adds the root afterwards, so bind always wraps the
     * layout root. attachToParent true with a null parent throws a NullPointerException at
     * addView.
     */
    @NonNull
    public static ActivityConditionsFilterV2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_conditions_filter_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * With a single child, a missing fl_empty breaks out with id still holding R.id.fl_empty,
     * which becomes the message. A root that is not a LinearLayout throws ClassCastException at
     * the cast.
     */
    @NonNull
    public static ActivityConditionsFilterV2Binding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.fl_empty;
            FrameLayout flEmpty = ViewBindings.findChildViewById(rootView, id);
            if (flEmpty == null) {
                break missingId;
            }

            return new ActivityConditionsFilterV2Binding((LinearLayout) rootView, flEmpty);
        }
        // getResourceName turns the id into its package:type/entry name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
