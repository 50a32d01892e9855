/*
 * Animation listener for a flying round image. On start it shows the image and marks the shared
 * helper busy. On end it hides the image, removes the container from the activity's decor view and
 * marks the helper idle. Start and end reach the wrapped listener only while the helper is not
 * cancelled, while repeats always pass through. helper and animView are used without null checks,
 * and activity is as well on end, so they must be set before the animation runs.
 */
package com.ralbenor.hdphone.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.ralbenor.hdphone.view.RoundImageView;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Same as MachineContrastFlyToTargetListener, but without a target view refresh. It only hides
 * the fly view, removes the overlay and restores idle.
 */
public class MachineContrastFlyListener implements Animation.AnimationListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    MachineContrastAnimHelper helper;
    RoundImageView animView;
    Animation.AnimationListener listener;
    ViewGroup container;
    Activity activity;

    @Override
    public void onAnimationStart(Animation animation) {
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 20023,
                new Class[]{Animation.class}, void.class).isSupported) {
            return;
        }
        Logger2.d("MachineContrastAnimHelper", "onAnimationStart");
        animView.setVisibility(View.VISIBLE);
        // Writes straight into the helper's shared flag, the same one the helper's own flights
        // use.
        this.helper.idle = false;
        if (listener != null && !this.helper.cancelled) {
            listener.onAnimationStart(animation);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 20025,
                new Class[]{Animation.class}, void.class).isSupported) {
            return;
        }
        Logger2.d("MachineContrastAnimHelper", "onAnimationEnd");
        animView.setVisibility(View.GONE);
        ((ViewGroup) activity.getWindow().getDecorView()).removeView(container);
        this.helper.idle = true;
        if (listener != null && !this.helper.cancelled) {
            listener.onAnimationEnd(animation);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 20024,
                new Class[]{Animation.class}, void.class).isSupported) {
            return;
        }
        if (listener != null) {
            listener.onAnimationRepeat(animation);
        }
    }
}
