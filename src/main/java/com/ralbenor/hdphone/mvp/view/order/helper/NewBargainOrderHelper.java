/*
 * Drives the entrance animation of a confirmation popup. The three setup methods each build
 * animators on the views they are given, store them, and return the helper so the calls can be
 * chained. playEntranceAnimation then plays the stored animators in a fixed order, so it needs all
 * three setups to have run first. slideViewRight stands apart and starts its own animation at
 * once.
 */
package com.ralbenor.hdphone.mvp.view.order.helper;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralbenor.hdphone.app.ApplicationContext;
import com.ralbenor.platformsdk.util.Dimen2Utils;

/**
 * 类的介绍：新样式确认弹框辅助处理
 */
public class NewBargainOrderHelper {

    /**
     * Filled by setupLayoutSlide. Both layout slides play together as the first stage.
     */
    private ObjectAnimator firstLayoutSlideAnimator;
    private ObjectAnimator secondLayoutSlideAnimator;

    /**
     * These and the fade animators below are filled by setupFadeIn and form the second stage.
     */
    private ObjectAnimator firstImageAnimator;
    private ObjectAnimator secondImageAnimator;

    private ObjectAnimator firstTextAnimator;
    private ObjectAnimator secondTextAnimator;

    private ObjectAnimator firstLayoutFadeAnimator;
    private ObjectAnimator secondLayoutFadeAnimator;

    /**
     * Filled by setupTextFade and started only after the whole entrance set ends.
     */
    private ObjectAnimator priceSlideAnimator;

    /**
     * 设置重布局向上四移动的动画
     */
    public NewBargainOrderHelper setupLayoutSlide(RelativeLayout firstLayout, RelativeLayout secondLayout) {
        // Both layouts rise from 0 to minus the pixel value dipToPx returns for 120, over 500 ms.
        // Because the start is 0, any earlier offset is overwritten.
        PropertyValuesHolder firstLayoutAnimatorValues = PropertyValuesHolder.ofFloat("translationY", 0f, -Dimen2Utils.dipToPx(ApplicationContext.getInstance2(), 120));
        PropertyValuesHolder secondLayoutAnimatorValues = PropertyValuesHolder.ofFloat("translationY", 0f, -Dimen2Utils.dipToPx(ApplicationContext.getInstance2(), 120));
        firstLayoutSlideAnimator = ObjectAnimator.ofPropertyValuesHolder(firstLayout, firstLayoutAnimatorValues).setDuration(500);
        secondLayoutSlideAnimator = ObjectAnimator.ofPropertyValuesHolder(secondLayout, secondLayoutAnimatorValues).setDuration(500);
        return this;
    }


    /**
     * 设置重布局透明度由0-1切换
     **/
    public NewBargainOrderHelper setupFadeIn(ImageView firstImageView, ImageView secondImageView,
                                             TextView firstTextView, TextView secondTextView,
                                             RelativeLayout firstLayout, RelativeLayout secondLayout) {

        // One alpha holder going from 0 to 1 is shared by all six animators, and each runs for 400
        // ms.
        PropertyValuesHolder holder = PropertyValuesHolder.ofFloat("alpha", 0, 1);

        firstImageAnimator = ObjectAnimator.ofPropertyValuesHolder(firstImageView, holder).setDuration(400);
        secondImageAnimator = ObjectAnimator.ofPropertyValuesHolder(secondImageView, holder).setDuration(400);
        firstTextAnimator = ObjectAnimator.ofPropertyValuesHolder(firstTextView, holder).setDuration(400);
        secondTextAnimator = ObjectAnimator.ofPropertyValuesHolder(secondTextView, holder).setDuration(400);
        firstLayoutFadeAnimator = ObjectAnimator.ofPropertyValuesHolder(firstLayout, holder).setDuration(400);
        secondLayoutFadeAnimator = ObjectAnimator.ofPropertyValuesHolder(secondLayout, holder).setDuration(400);
        return this;
    }


    /**
     * 设置文字 由0-1透明和向上移动动画
     **/
    public NewBargainOrderHelper setupTextFade(TextView textView) {
        PropertyValuesHolder alphaAnim = PropertyValuesHolder.ofFloat("alpha", 0, 1);
        // Here -10 is raw pixels and is not converted like the layout slide, so the rise is 10 px
        // on every screen.
        PropertyValuesHolder translationAnim = PropertyValuesHolder.ofFloat("translationY", 0, -10);
        priceSlideAnimator = ObjectAnimator.ofPropertyValuesHolder(textView, alphaAnim, translationAnim).setDuration(400);
        return this;
    }


    /**
     * 设置当前view往右边移动的动画
     **/
    public void slideViewRight(View view) {
        PropertyValuesHolder holder = PropertyValuesHolder.ofFloat("translationX", 0, Dimen2Utils.dipToPx(ApplicationContext.getInstance2(), 150));
        // Started at once, independent of the entrance set. It runs 800 ms, from 0 to the pixel
        // value for 150.
        ObjectAnimator.ofPropertyValuesHolder(view, holder).setDuration(800).start();
    }

    /**
     * 开始播放弹框入场动画
     */
    public void playEntranceAnimation() {
        AnimatorSet animatorSet = new AnimatorSet();
        // play().with() runs both slides together for 500 ms. Each before() makes a fade start
        // after the first slide, so all six fades start together at 500 ms and end at 900 ms.
        animatorSet.play(firstLayoutSlideAnimator)
                .with(secondLayoutSlideAnimator)
                .before(firstImageAnimator)
                .before(secondImageAnimator)
                .before(firstTextAnimator)
                .before(secondTextAnimator)
                .before(firstLayoutFadeAnimator)
                .before(secondLayoutFadeAnimator);

        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The price text starts when the set ends, at about 900 ms, and finishes at about
                // 1300 ms. onAnimationEnd also fires after a cancel, so the text still animates in
                // then.
                priceSlideAnimator.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });


        animatorSet.start();
    }

}
