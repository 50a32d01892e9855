// Stand-in for XPopup's com.lxj.xpopup.animator.TranslateAnimator (not served by Maven Central):
// slides the content in from above (TranslateFromTop) or below (TranslateFromBottom) its place.
package com.lxj.xpopup.animator;

import android.view.View;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;

public class TranslateAnimator extends PopupAnimator {
    private float startTranslationY;

    public TranslateAnimator(View target, PopupAnimation popupAnimation) {
        super(target, popupAnimation);
    }

    @Override
    public void initAnimator() {
        int height = targetView.getMeasuredHeight();
        startTranslationY = popupAnimation == PopupAnimation.TranslateFromBottom ? height : -height;
        targetView.setTranslationY(startTranslationY);
    }

    @Override
    public void animateShow() {
        targetView.animate().translationY(0).setDuration(XPopup.getAnimationDuration()).start();
    }

    @Override
    public void animateDismiss() {
        targetView.animate().translationY(startTranslationY).setDuration(XPopup.getAnimationDuration()).start();
    }
}
