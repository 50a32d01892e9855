/*
 * Animation listener for a flying round image. On start it shows the image and marks the shared
 * helper busy. On end it hides the image, plays PictureUtil.playPulse on the target view when one
 * is set, removes the container layer from the activity's decor view and marks the helper idle.
 * Start and end reach the wrapped listener only while the helper is not cancelled; repeats always
 * pass through. helper, animView and activity are used without null checks, so they must be
 * assigned first.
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

public class MachineContrastFlyToTargetListener implements Animation.AnimationListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    MachineContrastAnimHelper helper;
    RoundImageView animView;
    Animation.AnimationListener listener;
    /**
     * Optional; when it is null the landing pulse is skipped.
     */
    View targetView;
    ViewGroup container;
    Activity activity;

    @Override
    public void onAnimationStart(Animation animation) {
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 20019,
                new Class[]{Animation.class}, Void.TYPE).isSupported) {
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
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 20021,
                new Class[]{Animation.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.d("MachineContrastAnimHelper", "onAnimationEnd");
        animView.setVisibility(View.GONE);
        // PictureUtil.playPulse runs on targetView only when a target was supplied.
        if (targetView != null) {
            PictureUtil.playPulse(targetView);
        }
        ((ViewGroup) activity.getWindow().getDecorView()).removeView(container);
        this.helper.idle = true;
        if (listener != null && !this.helper.cancelled) {
            listener.onAnimationEnd(animation);
        }

    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 20020,
                new Class[]{Animation.class}, Void.TYPE).isSupported) {
            return;
        }
        if (listener != null) {
            listener.onAnimationRepeat(animation);
        }
    }
}
