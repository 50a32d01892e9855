/*
 * Plays an endless bouncing loader: an image from view_phone_loading drops by topMargin pixels and
 * rises again while turning a full circle, and it switches to the next of eight drawables at the
 * bottom of each drop. The constructors only inflate the layout and set it up. The first onMeasure
 * builds the animations and starts the forward set. After that, animListener drives the loop: when
 * the downward translate ends, it starts curveHeadLoadingView, advances the frame and plays the
 * reverse set; when the upward translate ends, it plays the forward set again. Every method first
 * returns early when PatchProxy reports the call as handled.
 */
package com.ralbenor.platformsdk.ui.base.view.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralbenor.platformsdk.R;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PhoneLoadingView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Frames shown in turn. initView shows index 1, and nextFrame goes on from 2 and wraps after
     * the last one.
     */
    private final int[] loadImageIds = {
            R.drawable.load1,
            R.drawable.load2,
            R.drawable.load3,
            R.drawable.load4,
            R.drawable.load5,
            R.drawable.load6,
            R.drawable.load7,
            R.drawable.load8
    };
    private ImageView fruitImage;
    private int currentIndex;
    private boolean isFirstFrame = true;
    /**
     * Serves as the drop distance of both translate animations and as the top margin of
     * curveHeadLoadingView, and is added to the measured height. Changing it moves all three
     * together.
     */
    private final int topMargin = 100;
    /**
     * Length in milliseconds of each half of the loop, so one full down-and-up cycle takes 1200
     * ms.
     */
    private final int animDuration = 600;
    private Context context;

    /**
     * Built once in initAnimations. Both sets hold this same rotate instance, and the listener is
     * attached to the two translate animations rather than to the sets.
     */
    RotateAnimation rotateAnimation;
    TranslateAnimation translateAnimation;
    TranslateAnimation reverseTranslateAnimation;
    AnimationSet reverseAnimationSet;
    AnimationSet forwardAnimationSet;

    CurveHeadLoadingView curveHeadLoadingView;


    public interface OnViewAnimEndListener {

    }

    public PhoneLoadingView(Context context) {
        super(context);
        initView(context);
    }

    public PhoneLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PhoneLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Attached to both translate animations, so onAnimationEnd fires once per half-cycle. It tells
     * the halves apart by identity with translateAnimation, and any other animation, here
     * reverseTranslateAnimation, falls to the else branch.
     */
    Animation.AnimationListener animListener = new Animation.AnimationListener() {//配置动画监听
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onAnimationStart(Animation animation) {
            if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 33053, new Class[]{Animation.class}, Void.TYPE).isSupported) {
                return;
            }
            Logger2.log("PhoneLoadingView"," onAnimationStart-->");

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 33054, new Class[]{Animation.class}, Void.TYPE).isSupported) {
                return;
            }
            if (animation == translateAnimation) {
                Logger2.log("PhoneLoadingView"," onAnimationEnd-->animation == translateAnimation");
                // This is the bottom of the drop. nextFrame has to run before setAnimation because
                // it clears the image's animation; called afterwards, it would remove the reverse
                // set that was just attached.
                curveHeadLoadingView.startAnim();
                nextFrame();
                fruitImage.setAnimation(reverseAnimationSet);
                reverseAnimationSet.start();
            } else {
                Logger2.log("PhoneLoadingView"," onAnimationEnd-->animation != translateAnimation");

                // The upward half has ended, so the forward set plays again from the top with no
                // frame change.
                fruitImage.setAnimation(forwardAnimationSet);
                forwardAnimationSet.start();
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
            if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 33055, new Class[]{Animation.class}, Void.TYPE).isSupported) {
                return;
            }
            Logger2.log("PhoneLoadingView"," onAnimationRepeat-->");

        }
    };

    /**
     * Moves the image to the next frame. Worked example: the image starts at index 1, the first
     * call jumps to 2 through isFirstFrame, and later calls go 3, 4 … 7 and then 0, because 7
     * equals length minus one.
     */
    public void nextFrame() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33050, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        fruitImage.clearAnimation();
        if (isFirstFrame) {
            currentIndex = 2;
            isFirstFrame = false;
        } else {
            currentIndex = currentIndex == loadImageIds.length - 1 ? 0 : currentIndex + 1;
        }
        fruitImage.setImageResource(loadImageIds[currentIndex]);
    }

    void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 33049, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // With a non-null root, inflate attaches the layout to this view and returns this view, so
        // the lookups below find its inflated children.
        final View view = LayoutInflater.from(context).inflate(R.layout.view_phone_loading, this);
        this.context = context;
        fruitImage = view.findViewById(R.id.view_fruit_image);
        // Index 1 is on screen before any animation runs, which is why nextFrame's first step goes
        // to 2 instead of showing it again.
        fruitImage.setImageResource(loadImageIds[1]);


        curveHeadLoadingView = view.findViewById(R.id.curheadloadingview);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams
                .WRAP_CONTENT);
        // Pushes the curve view down by the same topMargin pixels that the image falls.
        params.setMargins(0, topMargin, 0, 0);
        curveHeadLoadingView.setLayoutParams(params);

    }

    /**
     * Builds new animations and restarts the forward set each time it is called. onMeasure calls
     * it only on the first measure pass, so later passes leave the running loop alone.
     */
    void initAnimations() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33052, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Deltas are absolute pixels: Y goes from 0 to 100, moving the image down 100 px.
        // fillAfter keeps it there until the reverse set takes over.
        translateAnimation = new TranslateAnimation(0, 0, 0, topMargin);
        translateAnimation.setDuration(animDuration);
        translateAnimation.setFillAfter(true);
        reverseTranslateAnimation = new TranslateAnimation(0, 0, topMargin, 0);
        reverseTranslateAnimation.setDuration(animDuration);
        reverseTranslateAnimation.setFillAfter(true);

        // Turns 0 to 360 degrees about the image's centre, so each half-cycle is one full turn.
        rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setRepeatCount(0);
        rotateAnimation.setDuration(animDuration);

        forwardAnimationSet = new AnimationSet(true);
        forwardAnimationSet.addAnimation(rotateAnimation);
        forwardAnimationSet.addAnimation(translateAnimation);

        reverseAnimationSet = new AnimationSet(true);
        reverseAnimationSet.addAnimation(rotateAnimation);
        reverseAnimationSet.addAnimation(reverseTranslateAnimation);

        translateAnimation.setAnimationListener(animListener);
        reverseTranslateAnimation.setAnimationListener(animListener);

        // Only attaches the set; the start call further down launches it once the interpolators
        // are in place.
        fruitImage.setAnimation(forwardAnimationSet);

        // Both sets were built with shareInterpolator true, so these interpolators apply to their
        // rotate and translate children. The image speeds up as it falls and slows down as it
        // rises.
        reverseAnimationSet.setInterpolator(context, android.R.anim.decelerate_interpolator);
        forwardAnimationSet.setInterpolator(context, android.R.anim.accelerate_interpolator);

        forwardAnimationSet.start();
        Logger2.log("PhoneLoadingView"," loadAnim-->");

    }

    private OnViewAnimEndListener listener;

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 33051, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Adds the image height, the topMargin gap and the curve view height, read from the
        // measurements that super.onMeasure just made.
        setMeasuredDimension(widthMeasureSpec, fruitImage.getMeasuredHeight() + topMargin + curveHeadLoadingView.getMeasuredHeight());

        if (forwardAnimationSet == null) {
            initAnimations();
        }
    }

    public void setOnViewAnimEndListener(OnViewAnimEndListener listener) {
        this.listener = listener;
    }
}
