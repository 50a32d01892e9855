/*
 * Takes a floating icon out of its ThumbsLayout when its animator ends, so finished icons do not
 * stay in the container.
 */
package com.ralbenor.module_content.widght;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Same end handling as ThumbRemoveOnEndListener: detach the icon once its animation ends.
 */
public class SecondThumbRemoveOnEndListener extends AnimatorListenerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Both fields are package-private and must be assigned before the animator ends, or the calls
     * below throw on null.
     */
    ImageView imageView;
    ThumbsLayout container;

    @Override
    public void onAnimationEnd(Animator animation) {
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 26951, new Class[]{Animator.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onAnimationEnd(animation);
        // Clears any view animation still attached before the view is detached.
        imageView.clearAnimation();
        container.removeView(imageView);
    }
}
