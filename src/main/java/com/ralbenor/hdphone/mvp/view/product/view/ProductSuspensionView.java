/*
 * A floating vertical card with a small close icon above a 72dp-tall image, listening to scrolls
 * as a ScrollCallback.OnScrollerListener. onStartScroll slides it right by half its measured width
 * while fading it to 50% alpha, and onStopScroll slides it back at full alpha; both act only while
 * the view is VISIBLE. The animator listeners set three flags: isHiding while the slide-out runs,
 * isHidden once it ends, and isShowing while the slide-in runs. Tapping the close icon sets the
 * view GONE and calls ClickListener.onClose.
 */
package com.ralbenor.hdphone.mvp.view.product.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hdphone.zljutils.ZljUtils;
import com.ralbenor.hdphone.R;
import com.ralbenor.platformsdk.ui.base.view.slidingViews.ScrollCallback;
import com.ralbenor.platformsdk.util.ViewBindUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

public class ProductSuspensionView extends LinearLayout implements ScrollCallback.OnScrollerListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String className = getClass().getSimpleName();

    private boolean isHidden;
    private boolean isHiding;
    private boolean isShowing;
    private ImageView imgView;
    private ClickListener clickListener;
    /**
     * Each start creates a new animator; the latest ones are kept so onDetachedFromWindow can
     * strip their listeners.
     */
    private Animator showAnimator;
    private Animator hideAnimator;
    private ImageView closeView;

    public ProductSuspensionView(@NonNull Context context) {
        this(context, null);
    }

    public ProductSuspensionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductSuspensionView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 18317, new Class[]{Context.class},
                void.class).isSupported) {
            return;
        }
        setOrientation(VERTICAL);
        closeView = new ImageView(context);
        // The close icon is 12dp square, pinned right with a 7dp right margin and a 2dp bottom
        // margin; it is added first, so it sits above the image.
        LayoutParams layoutParams = new LayoutParams(ZljUtils.getDimenUtils().dp2px(12), ZljUtils.getDimenUtils().dp2px(12));
        layoutParams.gravity = Gravity.RIGHT;
        layoutParams.rightMargin = ZljUtils.getDimenUtils().dp2px(7);
        layoutParams.bottomMargin = ZljUtils.getDimenUtils().dp2px(2);
        closeView.setLayoutParams(layoutParams);
        closeView.setImageResource(R.drawable.product_detail_suspension_view_close_icon);
        ViewBindUtil.setNoFastClickListener(closeView, new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18323,
                        new Class[]{View.class}, void.class).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                // GONE removes the view from layout, and the VISIBLE checks in onStartScroll and
                // onStopScroll then skip all animation.
                setVisibility(GONE);
                if (clickListener != null) {
                    clickListener.onClose();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        addView(closeView);
        imgView = new ImageView(context);
        // The image fills the width at 72dp height; content is loaded into it through getImgView.
        LayoutParams imgParams = new LayoutParams(LayoutParams.MATCH_PARENT, ZljUtils.getDimenUtils().dp2px(72));
        imgView.setLayoutParams(imgParams);
        imgView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imgView);
    }

    private void startHideAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18318, new Class[0], void.class).isSupported) {
            return;
        }
        // Skipped while a slide-out is running or once one has finished, so repeated start
        // callbacks during one scroll do not restart it.
        if (isHiding) return;
        if (!isHidden) {
            hideAnimator = ObjectAnimator.ofPropertyValuesHolder(this,
                    PropertyValuesHolder.ofFloat("alpha", 1f, 0.5f),
                    PropertyValuesHolder.ofFloat("translationX", 0, getMeasuredWidth() / 2));
            hideAnimator.removeListener(hideListener);
            hideAnimator.addListener(hideListener);
            // 100ms, the same as the slide-in.
            hideAnimator.setDuration(100);
            hideAnimator.start();
        }
    }

    private void startShowAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18319, new Class[0], void.class).isSupported) {
            return;
        }
        // The slide-in only plays when the view has been slid out or is sliding out.
        if (isShowing || !(isHidden || isHiding)) return;
        // It starts from half the width at 50% alpha, the end state of the slide-out, so after a
        // finished slide-out there is no jump.
        showAnimator = ObjectAnimator.ofPropertyValuesHolder(this,
                PropertyValuesHolder.ofFloat("alpha", 0.5f, 1f),
                PropertyValuesHolder.ofFloat("translationX", getMeasuredWidth() / 2, 0));
        showAnimator.removeListener(showListener);
        showAnimator.addListener(showListener);
        showAnimator.setDuration(100);
        showAnimator.start();
    }

    @Override
    public void onStopScroll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18322, new Class[0], void.class).isSupported) {
            return;
        }
        // A GONE or INVISIBLE view is left where it is.
        if (getVisibility() == VISIBLE) {
            startShowAnimation();
        }
    }

    public ImageView getImgView() {
        return imgView;
    }

    @Override
    public void onStartScroll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18321, new Class[0], void.class).isSupported) {
            return;
        }
        if (getVisibility() == VISIBLE) {
            startHideAnimation();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18320, new Class[0], void.class).isSupported) {
            return;
        }
        // Listeners are removed so no animator can write the flags after the view leaves the
        // window; the references are then dropped.
        super.onDetachedFromWindow();
        if (showAnimator != null) {
            showAnimator.removeAllListeners();
            showAnimator = null;
        }
        if (hideAnimator != null) {
            hideAnimator.removeAllListeners();
            hideAnimator = null;
        }
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ClickListener {
        void onClose();
    }

    private Animator.AnimatorListener showListener = new Animator.AnimatorListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onAnimationStart(Animator animator) {
            if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 18324,
                    new Class[]{Animator.class}, void.class).isSupported) {
                return;
            }
            // Set at start, so startShowAnimation returns early while this slide-in runs.
            isShowing = true;
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 18325,
                    new Class[]{Animator.class}, void.class).isSupported) {
                return;
            }
            // Both flags clear at the end, back to the resting state in which a new slide-out may
            // begin.
            isShowing = false;
            isHidden = false;
        }

        @Override
        public void onAnimationCancel(Animator animator) {

        }

        @Override
        public void onAnimationRepeat(Animator animator) {

        }
    };

    private Animator.AnimatorListener hideListener = new Animator.AnimatorListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onAnimationStart(Animator animator) {
            if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 18326,
                    new Class[]{Animator.class}, void.class).isSupported) {
                return;
            }
            // Set at start, so startHideAnimation ignores further calls while startShowAnimation
            // may still begin a slide-in.
            isHiding = true;
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 18327,
                    new Class[]{Animator.class}, void.class).isSupported) {
                return;
            }
            isHiding = false;
            // isHidden stays true until a slide-in ends, which blocks new slide-outs until then.
            isHidden = true;
        }

        @Override
        public void onAnimationCancel(Animator animator) {

        }

        @Override
        public void onAnimationRepeat(Animator animator) {

        }
    };
}
