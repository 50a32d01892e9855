/*
 * Wraps a CircleLoadingLinearLayout in a frame that callers add to and remove from a parent
 * through the ILoadingView calls. attachTo adds the frame and pops the inner layout in with scale
 * and alpha. hideDelayed fades the inner layout out and posts removeFromGroup to a main-looper
 * handler after animDuration. The inner layout is the frame's only child, and the animation
 * methods find it with getChildAt(0). Removal clears every message on the handler and cancels both
 * animator sets, so the next show builds new ones.
 */
package com.ralbenor.platformsdk.ui.base.view.loading;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class WrapLoadingFrameLayout extends FrameLayout implements ILoadingView {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 动画执行的时间
     */
    private int animDuration = 300;

    /**
     * Kept so that setMessage can reach the inner layout; the same view is child 0 of the frame.
     */
    private CircleLoadingLinearLayout loadingLayout;

    private AnimatorSet showAnimatorSet;
    private AnimatorSet hideAnimatorSet;

    private final Handler removeHandler = new Handler(Looper.getMainLooper());

    public WrapLoadingFrameLayout(@NonNull Context context) {
        super(context);
        initLayout(context);
    }

    public WrapLoadingFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    public WrapLoadingFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLayout(context);
    }

    private View createLoadingLayout(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 33069, new Class[]{Context.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        loadingLayout = new CircleLoadingLinearLayout(context);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // FrameLayout adds the top margin to the centred position, so the negative 48dp margin
        // lifts the box 48dp above the middle of the frame.
        params.topMargin = -Dimen2Utils.dpToPx(context, 48f);
        params.gravity = Gravity.CENTER;

        loadingLayout.setLayoutParams(params);
        int dpDiff = Dimen2Utils.dpToPx(getContext(), 5f);
        loadingLayout.setPadding(dpDiff, dpDiff, dpDiff, dpDiff);
        // At least 80dp each way, with 5dp of padding inside.
        loadingLayout.setMinimumHeight(Dimen2Utils.dpToPx(getContext(), 80f));
        loadingLayout.setMinimumWidth(Dimen2Utils.dpToPx(getContext(), 80f));
        return loadingLayout;
    }

    /**
     * 设置loading的提示文字
     */
    public void setMessage(String message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 33068, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.loadingLayout != null) {
            loadingLayout.setMessage(message);
        }
    }

    private void cancelAnimators() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33076, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Nulls each set after cancelling it, because show and hide build a set only when its
        // field is null.
        if (showAnimatorSet != null) {
            showAnimatorSet.cancel();
            showAnimatorSet = null;
        }
        if (hideAnimatorSet != null) {
            hideAnimatorSet.cancel();
            hideAnimatorSet = null;
        }
    }

    private void initLayout(final Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 33067, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Installs the inner layout as child 0, which fadeOutContent and startShowAnimation rely
        // on.
        addView(createLoadingLayout(context));
    }




    private void removeFromGroup(final ViewGroup parent) {
        if (PatchProxy.proxy(new Object[]{parent}, this, changeQuickRedirect, false, 33077, new Class[]{ViewGroup.class}, Void.TYPE).isSupported) {
            return;
        }
        // Drops every queued message on this handler, not just the one now running, so several
        // hideDelayed calls end in a single removal.
        removeHandler.removeCallbacksAndMessages(null);
        setVisibility(GONE);
        if (parent != null) {
            parent.removeView(this);
        }
        cancelAnimators();
    }

    private void fadeOutContent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33074, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        View rootView = getChildAt(0);
        // Fades only child 0, and the frame stays in its parent until the removal. Because of the
        // null check, a second hide does not restart a fade that has already been built.
        if (hideAnimatorSet == null && rootView != null) {
            hideAnimatorSet = new AnimatorSet();
            ObjectAnimator objectAlpha = ObjectAnimator.ofFloat(rootView, "alpha", 1f, 0f);
            hideAnimatorSet.setDuration(animDuration);
            hideAnimatorSet.setInterpolator(new DecelerateInterpolator());
            hideAnimatorSet.play(objectAlpha);
            hideAnimatorSet.start();
        }
    }

    private void startShowAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33073, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        View rootView = getChildAt(0);
        // Starts from scale 0 and alpha 0, which also resets the alpha 0 left by a previous fade.
        // After one run, the set stays non-null until cancelAnimators, so repeat calls do nothing
        // in the meantime.
        if (showAnimatorSet == null && rootView != null) {
            showAnimatorSet = new AnimatorSet();
            ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(rootView, "scaleX", 0.0f, 1f);
            ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(rootView, "scaleY", 0.0f, 1f);
            ObjectAnimator objectAlpha = ObjectAnimator.ofFloat(rootView, "alpha", 0f, 1f);
            showAnimatorSet.setDuration(animDuration);
            showAnimatorSet.setInterpolator(new DecelerateInterpolator());
            showAnimatorSet.play(objectAnimatorX).with(objectAnimatorY).with(objectAlpha);
            showAnimatorSet.start();
        }
    }

    @Override
    public void attachTo(ViewGroup parent) {
        if (PatchProxy.proxy(new Object[]{parent}, this, changeQuickRedirect, false, 33070, new Class[]{ViewGroup.class}, Void.TYPE).isSupported) {
            return;
        }
        // Returns without restarting anything when parent is null or the frame is already one of
        // its children.
        if (parent == null || parent.indexOfChild(this) >= 0) {
            return;
        }
        setVisibility(VISIBLE);
        parent.addView(this);
        startShowAnimation();
    }

    @Override
    public void hideDelayed(final ViewGroup parent) {
        if (PatchProxy.proxy(new Object[]{parent}, this, changeQuickRedirect, false, 33071, new Class[]{ViewGroup.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only a frame that is currently inside this parent is faded and queued for removal.
        if (parent == null || parent.indexOfChild(this) < 0) {
            return;
        }
        fadeOutContent();
        // The removal waits for the 300 ms fade and then removes the frame from the parent passed
        // here.
        removeHandler.postDelayed(() -> removeFromGroup(parent), animDuration);
    }

    @Override
    public View getContentView() {
        return this;
    }

    /**
     * Public way to replay the pop-in. Example: right after attachTo, it does nothing until a
     * removal or a detach cancels and nulls showAnimatorSet.
     */
    public void playShowAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33072, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        startShowAnimation();
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33075, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        // Cancels both sets when the frame leaves the window, including after removeFromGroup has
        // taken it out.
        cancelAnimators();
    }
}
