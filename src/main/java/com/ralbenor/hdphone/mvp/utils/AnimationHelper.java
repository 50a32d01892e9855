/*
 * Plays a one-shot Lottie animation over the whole activity window. playAddUsefulAnimation adds a
 * transparent, full-size overlay to the window's decor view through createOverlayLayout, puts a
 * LottieAnimationView in it and starts playback. A listener clears the shared isAnimating flag
 * when playback ends or is cancelled, and removes the overlay on end. While the flag is set,
 * further calls return at once.
 */
package com.ralbenor.hdphone.mvp.utils;

import android.animation.Animator;
import android.app.Activity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class AnimationHelper {
    /**
     * Static, so the flag is shared by every activity. It is set when playback is requested,
     * so a second quick call is skipped.
     */
    private static boolean isAnimating;
    /**
     * Patch hook; when it reports a call as supported, the method returns before doing its own
     * work.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static void playAddUsefulAnimation(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 8669, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isAnimating) {
            return;
        }
        // A null or finishing activity gets no overlay, so nothing is added to a window that is
        // closing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The overlay is attached to the decor view before the animation view is created, as the
        // last child, so it is drawn above the existing content for the whole playback.
        ViewGroup overlayLayout = createOverlayLayout(activity);
        LottieAnimationView lottieAnimationView = new LottieAnimationView(activity);
        overlayLayout.addView(lottieAnimationView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // 设置动画资源文件
        lottieAnimationView.setAnimation("anim/anim_add_usful.json");
        // Zero repeats means the animation plays once and then fires onAnimationEnd.
        lottieAnimationView.setRepeatCount(0);
        // Images referenced by the animation file are looked up under the anim/ asset folder.
        lottieAnimationView.setImageAssetsFolder("anim/");
        lottieAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onAnimationStart(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 8672, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                isAnimating = true;
                Logger2.debug("AnimationHelper", "onAnimationStart");
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 8673, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                Logger2.debug("AnimationHelper", "onAnimationEnd");
                // Clears the flag before the removal check, so a later call can play again even
                // when the overlay is not removed.
                isAnimating = false;
                // Removes the overlay from the same decor view it was added to, but only while the
                // activity is not finishing.
                if (!activity.isFinishing()) {
                    ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView();
                    rootView.removeView(overlayLayout);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 8674, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                Logger2.debug("AnimationHelper", "onAnimationCancel");
                // Cancel clears the flag and logs; it does not touch the overlay itself.
                isAnimating = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 8675, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                Logger2.debug("AnimationHelper", "onAnimationRepeat");
            }
        });
        // 播放动画
        isAnimating = true;
        lottieAnimationView.playAnimation();
    }

    /**
     * Creates a transparent LinearLayout sized to match its parent, adds it to the decor view and
     * returns it; removing it is left to the caller.
     */
    private static ViewGroup createOverlayLayout(Activity activity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 8671, new Class[]{Activity.class}, ViewGroup.class);
        if (proxyResult.isSupported) {
            return (ViewGroup) proxyResult.result;
        }
        ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView();

        LinearLayout overlayLayout = new LinearLayout(activity);
        overlayLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        overlayLayout.setId(Integer.MAX_VALUE);
        overlayLayout.setBackgroundResource(android.R.color.transparent);
        rootView.addView(overlayLayout);
        return overlayLayout;
    }
}
