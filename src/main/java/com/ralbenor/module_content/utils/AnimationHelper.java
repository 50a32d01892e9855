/*
 * Plays a one-shot Lottie animation over an entire activity. playUsefulAnimation adds a
 * transparent full-size LinearLayout to the window's decor view, places a LottieAnimationView in
 * it, and starts the anim/anim_add_usful.json asset once. The static isAnimating flag is shared by
 * every caller and activity: it is set when a play begins and cleared by the end or cancel
 * listener, so a second call while it is set returns without doing anything. On normal end the
 * overlay is removed again unless the activity is finishing.
 */
package com.ralbenor.module_content.utils;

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
     * Shared across all activities; true from the moment a play is accepted until onAnimationEnd
     * or onAnimationCancel clears it.
     */
    private static boolean isAnimating;
    public static ChangeQuickRedirect changeQuickRedirect;


    public static void playUsefulAnimation(final Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 26538, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        // The busy check comes first, so while an animation runs even a call with a null activity
        // returns quietly.
        if (isAnimating) return;
        if (activity == null) return;
        if (activity.isFinishing()) return;
        // Set before any view is built, so every further call until end or cancel is turned away
        // at the first check.
        isAnimating = true;
        final ViewGroup container = addOverlayLayout(activity);

        LottieAnimationView lottieAnimationView = new LottieAnimationView(activity);
        container.addView(lottieAnimationView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // The JSON and its images are loaded from the assets "anim/" folder; a repeat count of 0
        // plays the animation exactly once.
        lottieAnimationView.setAnimation("anim/anim_add_usful.json");
        lottieAnimationView.setRepeatCount(0);
        lottieAnimationView.setImageAssetsFolder("anim/");
        lottieAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 26541, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The flag is already set on the call, so a second call before start is turned
                // away; setting it again here changes nothing.
                isAnimating = true;
                Logger2.log("AnimationHelper", "onAnimationStart");
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 26542, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                Logger2.log("AnimationHelper", "onAnimationEnd");
                // Cleared before the removal check, so a new call is accepted even when the
                // activity was finishing and the overlay was left in place.
                isAnimating = false;

                // The overlay is removed only while the activity is still alive; a finishing
                // activity takes its window and views down anyway.
                if (!activity.isFinishing()) {
                    ((ViewGroup) activity.getWindow().getDecorView()).removeView(container);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 26543, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                Logger2.log("AnimationHelper", "onAnimationCancel");
                isAnimating = false;
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
                if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 26544, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                Logger2.log("AnimationHelper", "onAnimationRepeat");
            }
        });
        lottieAnimationView.playAnimation();

    }

    /**
     * Builds the transparent full-size LinearLayout and appends it as the last child of the decor
     * view, so it draws above the existing content; the caller keeps the returned view to add the
     * animation and to remove it later.
     */
    private static ViewGroup addOverlayLayout(Activity activity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 26540, new Class[]{Activity.class}, ViewGroup.class);
        if (result.isSupported) {
            return (ViewGroup) result.result;
        }
        ViewGroup viewGroup = (ViewGroup) activity.getWindow().getDecorView();
        LinearLayout ll = new LinearLayout(activity);
        ll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        ll.setId(Integer.MAX_VALUE);
        ll.setBackgroundResource(android.R.color.transparent);
        viewGroup.addView(ll);
        return ll;
    }

}
