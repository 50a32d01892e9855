/*
 * A lifecycle observer that on create saves the activity window's system UI visibility, flags and
 * bar colours, then makes the status bar translucent and transparent and the navigation bar black.
 * On destroy it writes the saved values back and unregisters itself. Both callbacks resolve the
 * activity the same way and return early when there is none.
 */
package com.ralsavex.base.imagepreviewer.common;

import android.app.Activity;
import android.graphics.Color;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.ralsavex.module.coreutils.impl.UtilExport;

/** 创建时保存窗口状态并设置沉浸式状态栏，销毁时恢复 */
public class MediaViewStatusBarHandler implements DefaultLifecycleObserver {
    int savedUiVisibility;
    int savedWindowFlags;
    int savedStatusBarColor;
    int savedNavigationBarColor;

    /**
     * A Fragment yields its host activity, which is null when detached; an owner that is neither
     * Fragment nor Activity gives null.
     */
    private @Nullable Activity resolveActivity(@NonNull LifecycleOwner owner) {
        return owner instanceof Fragment
            ? ((Fragment) owner).getActivity()
            : owner instanceof Activity
                ? (Activity) owner
                : null;
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        Activity activity = resolveActivity(owner);
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        // Saved before any change below, so onDestroy restores the state from before the preview,
        // not the immersive one.
        savedUiVisibility = window.getDecorView().getSystemUiVisibility();
        savedWindowFlags = window.getAttributes().flags;
        savedStatusBarColor = window.getStatusBarColor();
        savedNavigationBarColor = window.getNavigationBarColor();

        UtilExport.STATUS_BAR.setStatusBarTranslucent(window);
        UtilExport.STATUS_BAR.setImmersionStatusBar(activity, Color.TRANSPARENT, false);
        window.setNavigationBarColor(Color.BLACK);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        Activity activity = resolveActivity(owner);
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        window.getDecorView().setSystemUiVisibility(savedUiVisibility);
        // setFlags with a full mask replaces every bit, so flags added in onCreate are cleared.
        window.setFlags(savedWindowFlags, ~0);
        window.setStatusBarColor(savedStatusBarColor);
        window.setNavigationBarColor(savedNavigationBarColor);
        // Unregisters so the destroyed owner's lifecycle no longer references this handler.
        owner.getLifecycle().removeObserver(this);
    }
}
