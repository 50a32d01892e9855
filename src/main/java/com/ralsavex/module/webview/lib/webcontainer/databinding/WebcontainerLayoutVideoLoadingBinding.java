/*
 * Wraps the video loading layout, whose root is itself the LinearLayout exposed as
 * layoutViewLoading, so getRoot and that field are the same view. inflate builds the view
 * unattached and adds it to the parent only on request, then hands it to bind.
 */
package com.ralsavex.module.webview.lib.webcontainer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralsavex.module.webview.lib.webcontainer.R;

import java.util.Objects;

/**
 * {@code R.layout.webcontainer_layout_video_loading} 的 ViewBinding。
 */
public final class WebcontainerLayoutVideoLoadingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout layoutViewLoading;

    private WebcontainerLayoutVideoLoadingBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout layoutViewLoading) {
        this.rootView = rootView;
        this.layoutViewLoading = layoutViewLoading;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WebcontainerLayoutVideoLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation always passes false for attaching, so parent only supplies layout parameters while
     * the add is done by hand; when attachToParent is true, parent must not be null.
     */
    @NonNull
    public static WebcontainerLayoutVideoLoadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        android.view.View root = inflater.inflate(R.layout.webcontainer_layout_video_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebcontainerLayoutVideoLoadingBinding bind(@NonNull android.view.View rootView) {
        // The root view itself is the loading layout.
        Objects.requireNonNull(rootView, "rootView");
        // A root that is not a LinearLayout fails here with a ClassCastException.
        LinearLayout root = (LinearLayout) rootView;
        LinearLayout layoutViewLoading = root;
        return new WebcontainerLayoutVideoLoadingBinding(root, layoutViewLoading);
    }
}
