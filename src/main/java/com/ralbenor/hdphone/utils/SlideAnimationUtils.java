package com.ralbenor.hdphone.utils;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Horizontal page slides inside a dialog: going forward, the next page comes in from the right
 * while the current one leaves to the left; going back, the reverse. A page that leaves is gone at
 * the end of its slide.
 */
public class SlideAnimationUtils {

    private static final long DURATION = 300L;

    public static void slideInFromRight(Context context, View view) {
        slide(view, 1f, 0f, true);
    }

    public static void slideOutToLeft(Context context, View view) {
        slide(view, 0f, -1f, false);
    }

    public static void slideInFromLeft(Context context, View view) {
        slide(view, -1f, 0f, true);
    }

    public static void slideOutToRight(Context context, View view) {
        slide(view, 0f, 1f, false);
    }

    public static void enterForward(Context context, View view) {
        slideInFromRight(context, view);
    }

    public static void exitForward(Context context, View view) {
        slideOutToLeft(context, view);
    }

    public static void enterBackward(Context context, View view) {
        slideInFromLeft(context, view);
    }

    public static void exitBackward(Context context, View view) {
        slideOutToRight(context, view);
    }

    private static void slide(final View view, float fromX, float toX, final boolean entering) {
        if (view == null) {
            return;
        }
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, fromX,
                Animation.RELATIVE_TO_PARENT, toX, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(DURATION);
        if (entering) {
            view.setVisibility(View.VISIBLE);
        } else {
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation a) {
                }

                @Override
                public void onAnimationEnd(Animation a) {
                    view.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation a) {
                }
            });
        }
        view.startAnimation(animation);
    }
}
