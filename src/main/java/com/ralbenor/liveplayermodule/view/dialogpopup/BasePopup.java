/*
 * Shows a view as an in-window dropdown panel below an anchor view. The subclass supplies a
 * layout, which is inflated once at construction and filled in by initView. show then attaches
 * this frame to the container from PopupParam, placing the content and an optional dimming mask
 * just below the anchor's bottom edge. The content grows from zero to its measured height while
 * the mask fades in, and dismiss reverses both, removing the frame when its animation ends. The
 * showing flag is set by show and cleared by dismiss or detachment, and it decides whether the
 * back key closes the panel; setPopupParam must be called before show, which attaches nothing
 * without it.
 */
package com.ralbenor.liveplayermodule.view.dialogpopup;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ralbenor.liveplayermodule.R;
import com.ralbenor.platformsdk.util.Logger2;

public abstract class BasePopup extends FrameLayout {
    /**
     * Simple class name, also set as this view's tag so removeOldPopup can find an earlier
     * instance of the same subclass in the container.
     */
    protected final String tag = this.getClass().getSimpleName();
    protected Context context;
    protected View contentView;
    private View maskView;
    protected PopupParam popupParam;
    private boolean showing;
    /**
     * Kept so that a later show can cancel a dismiss animation that is still running.
     */
    private ValueAnimator dismissAnim;

    public BasePopup(@NonNull Context context) {
        super(context);
        setTag(tag);
        this.context = context;
        // getLayoutResId runs here, inside the superclass constructor of any subclass, so it must
        // not depend on subclass fields. The view is inflated once and reused by every show; false
        // keeps it detached until show adds it with its own layout params.
        contentView = LayoutInflater.from(context).inflate(getLayoutResId(), this, false);
    }

    public BasePopup(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BasePopup(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public void setPopupParam(PopupParam popupParam) {
        this.popupParam = popupParam;
    }

    public void show() {
        // Stops a dismiss animation that is still running before the panel is rebuilt, so its
        // height updates do not keep shrinking the content once it is shown again.
        if (dismissAnim != null) {
            dismissAnim.cancel();
        }
        removeOldPopup();//移除可能还未移除的弹窗
        // Clears the mask and content added by a previous show so they are not added twice;
        // initView then runs again on the same reused contentView.
        this.removeAllViews();
        initView();
        setFocusable(true);
        setFocusableInTouchMode(true);
        // Focus lets onKeyDown receive the back key while the panel is open.
        requestFocus();
        // The focus is already set when this check returns early, but the showing flag is set
        // only after it, so isShowing stays false when nothing was attached.
        if (popupParam == null) {
            Logger2.error(tag, "buildparam can not be null");
            return;
        }
        showing = true;
        // The anchor's window y plus its measured height gives the bottom edge, which is the top
        // margin of both the mask and the content. For an anchor at y 200 with height 120, both
        // start 320 pixels down.
        int[] anchorViewLoc = new int[2];
        popupParam.getAnchorView().getLocationInWindow(anchorViewLoc);
        int anchorViewHeight = popupParam.getAnchorView().getMeasuredHeight();
        // Only a cancelable panel gets the mask, which is the click target here that closes the
        // panel.
        if (popupParam.isCancelable()) {
            maskView = new View(context);
            FrameLayout.LayoutParams maskViewParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            maskViewParams.setMargins(0, anchorViewLoc[1] + anchorViewHeight, 0, 0);
            maskView.setLayoutParams(maskViewParams);
            maskView.setBackgroundColor(ContextCompat.getColor(context, R.color.fifty_percent));
            maskView.setAlpha(0);
            this.addView(maskView, 0);
            maskView.setOnClickListener(this::onViewClick);
        }
        contentView.getLayoutParams();
        FrameLayout.LayoutParams contentViewParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        contentViewParams.setMargins(popupParam.getOffsetX(), anchorViewLoc[1] + anchorViewHeight, popupParam.getOffsetY(), 0);
        this.addView(contentView, contentViewParams);
        ((ViewGroup) popupParam.getContentView()).addView(this);
        contentView.setVisibility(INVISIBLE);
        // Posted so the content has been laid out and measured before its height is read. It stays
        // invisible until the first frame collapses it to height 0, so it never flashes at full
        // size.
        contentView.post(new Runnable() {
            @Override
            public void run() {
                ValueAnimator heightAnim = ValueAnimator.ofInt(0, contentView.getMeasuredHeight());
                heightAnim.setDuration(300);
                heightAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int height = (int) animation.getAnimatedValue();
                        if (height == 0) {
                            contentView.setVisibility(VISIBLE);
                        }
                        ViewGroup.LayoutParams params = contentView.getLayoutParams();
                        params.height = height;
                        contentView.setLayoutParams(params);
                        // Mask alpha follows the animated fraction, from 0 at the start to 1 at
                        // the end.
                        float alpha = animation.getAnimatedFraction();
                        if (maskView != null) {
                            maskView.setAlpha(alpha);
                        }
                    }
                });
                heightAnim.start();
            }
        });
    }

    /**
     * 移除已有弹窗，避免重复添加,可能连续弹两个
     */
    private void removeOldPopup() {
        if (popupParam == null) {
            return;
        }
        ViewGroup container = (ViewGroup) popupParam.getContentView();
        int count = container.getChildCount();
        // Stops after the first child whose tag equals this class's simple name, so it removes at
        // most one earlier panel of the same subclass; panels of other subclasses stay.
        for (int i = 0; i < count; i++) {
            View child = container.getChildAt(i);
            Object tag = child.getTag();
            if (this.tag.equals(tag)) {
                container.removeView(child);
                break;
            }
        }
    }

    public void dismiss() {
        // The hook runs before the animation starts, not when the panel is finally removed.
        onDismissed();
        showing = false;
        ValueAnimator heightAnim = ValueAnimator.ofInt(contentView.getMeasuredHeight(), 0);
        dismissAnim = heightAnim;
        heightAnim.setDuration(300);
        heightAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                ((ViewGroup) popupParam.getContentView()).removeView(BasePopup.this);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        heightAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams params = contentView.getLayoutParams();
                params.height = (int) animation.getAnimatedValue();
                contentView.setLayoutParams(params);
                float alpha = animation.getAnimatedFraction();
                if (maskView != null) {
                    // Fades the mask out as the content shrinks, from 1 down to 0.
                    maskView.setAlpha(1 - alpha);
                }
            }
        });

        heightAnim.start();
    }

    public void onDismissed() {
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears the flag even when the panel is removed without dismiss, so a later back key is
        // not consumed.
        showing = false;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key, and only while the panel is shown, is consumed; other keys go to the
        // default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && showing) {
            dismiss();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public boolean isShowing() {
        return showing;
    }

    private void onViewClick(View mask) {
        dismiss();
    }

    public abstract int getLayoutResId();

    /**
     * Called on every show, after the old children are removed and before the content is attached,
     * so it may run several times on the same contentView.
     */
    public abstract void initView();


}
