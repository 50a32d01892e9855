/*
 * Puts one view into its own WindowManager window and manages its life. show adds the view with
 * params copied from FloatWindowParams and can play a 200 ms scale and fade-in; hide can play the
 * reverse before removing it. The two animator sets, the added flag and the listener are shared
 * state: each new animation cancels the others, onShow follows a successful add, and onClose
 * follows only a real removal. isDragging detects a move past 20 px; handleDrag moves the window
 * with the finger. Both do nothing while touchable is false.
 */
package com.ralbenor.platformsdk.ui.base.view.windowView;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.WindowManager;

import com.ralbenor.platformsdk.util.ScreenUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class WindowHelper implements IWindow {
    public static ChangeQuickRedirect changeQuickRedirect;
    private WindowManager windowManager;
    /**
     * Built once and reused for every add and move, so a position written by updatePosition also
     * applies to the next show.
     */
    private WindowManager.LayoutParams layoutParams;
    /**
     * Set on add and cleared on removal for isAdded; addView and removeView decide by the view's
     * own attachment, not by this flag.
     */
    private boolean added;
    private boolean animated;
    private View view;
    /**
     * touchOffsetX and touchOffsetY are the grab point inside the view; dragX and dragY are the
     * last window position computed from them.
     */
    private int dragX, dragY, touchOffsetX, touchOffsetY;
    /**
     * Raw screen coordinates of the last ACTION_DOWN seen by isDragging.
     */
    private float downX, downY;
    private boolean touchable = true;
    /**
     * True until handleDrag takes the grab offset on a gesture's first MOVE; ACTION_UP sets it
     * back.
     */
    private boolean touchStart = true;
    private AnimatorSet showAnimatorSet, hideAnimatorSet;
    private OnWindowListener windowListener;
    public WindowHelper(Context context, View view, FloatWindowParams params) {
        this.view = view;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        // Values are copied once, so later changes to the params object never reach this window.
        layoutParams.type             = params.getType();
        layoutParams.gravity          = params.getGravity();
        layoutParams.format           = params.getFormat();
        layoutParams.flags            = params.getFlags();
        layoutParams.width            = params.getWidth();
        layoutParams.height           = params.getHeight();
        layoutParams.x                = params.getX();
        layoutParams.y                = params.getY();
        animated = params.isAnimated();
    }

    private boolean addView() {
        // When PatchProxy reports the call as supported, its result is returned instead; the same
        // guard opens each method here.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33277, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (windowManager != null) {
            // From KitKat on, an attached view is not added again and the method returns false, so
            // show on a visible window fails. Exceptions from addView are not caught here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (!view.isAttachedToWindow()) {
                    windowManager.addView(view, layoutParams);
                    added = true;
                    return true;
                }
            } else {
                // Before KitKat, a view that already has a parent still counts as success, and an
                // exception becomes false.
                try {
                    if (view.getParent() == null) {
                        windowManager.addView(view, layoutParams);
                        added = true;
                    }
                    return true;
                } catch (Exception e) {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * 取消隐藏动画执行
     */
    private void cancelHideAnimator() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33281, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // cancel runs while the listener is still attached and also delivers onAnimationEnd, so a
        // hide cancelled mid-run still removes the view.
        if (hideAnimatorSet != null) {
            hideAnimatorSet.cancel();
            hideAnimatorSet.removeAllListeners();
        }
    }

    /**
     * 取消显示动画执行
     */
    private void cancelShowAnimator() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33276, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (showAnimatorSet != null) {
            showAnimatorSet.cancel();
            showAnimatorSet.removeAllListeners();
        }
    }

    /**
     * @param show 是否为显示动画
     * @return 缩放与透明度动画
     */
    private Animator[] createAnimators(boolean show) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 33278, new Class[]{boolean.class}, Animator[].class);
        if (proxyResult.isSupported) {
            return (Animator[]) proxyResult.result;
        }

        // Show runs scaleX, scaleY and alpha from 0 to 1 and hide from 1 to 0, each over 200 ms;
        // played together, the transition takes 200 ms.
        float start = show ? 0f : 1f;
        float end = show ? 1f : 0f;
        return new Animator[]{
                ObjectAnimator.ofFloat(view, "scaleX", new float[]{start, end})
                        .setDuration(200),
                ObjectAnimator.ofFloat(view, "scaleY", new float[]{start, end})
                        .setDuration(200),
                ObjectAnimator.ofFloat(view, "alpha", new float[]{start, end})
                        .setDuration(200)
        };
    }

    /**
     * 移除视图
     *
     * @return yes or no
     */
    private boolean removeView() {
        boolean result = false;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33282, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (windowManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // removeViewImmediate takes the view out at once, before onClose is called below.
                if (view.isAttachedToWindow()) {
                    this.windowManager.removeViewImmediate(view);
                    added = false;
                    result = true;
                }
            } else {
                try {
                    if (view.getParent() != null) {
                        this.windowManager.removeViewImmediate(view);
                        added = false;
                        result = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Hiding a view that is not attached returns false without onClose.
        if (result && windowListener != null) {
            windowListener.onClose();
        }
        return result;
    }

    /**
     * 隐藏
     */
    public void hide() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33279, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // With animation off, a null array is passed and the view is removed at once.
        runHideAnimators(animated ? createAnimators(false) : null);
    }

    /**
     * 执行隐藏动画
     *
     * @param animators 动画集合
     */
    public void runHideAnimators(Animator... animators) {
        if (PatchProxy.proxy(new Object[]{animators}, this, changeQuickRedirect, false, 33280, new Class[]{Animator[].class}, Void.TYPE).isSupported) {
            return;
        }
        if (animators == null || animators.length <= 0) {
            removeView();
            return;
        }
        // A running show stops where it is; the hide animators then start from their own start
        // values.
        cancelShowAnimator();
        cancelHideAnimator();

        hideAnimatorSet = new AnimatorSet();
        hideAnimatorSet.playTogether(animators);
        hideAnimatorSet.addListener(new AnimatorListenerAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 33287, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onAnimationEnd(animation);
                // Runs both on a normal end and when cancelHideAnimator cancels the set.
                hideAnimatorSet.removeAllListeners();
                removeView();
            }
        });
        hideAnimatorSet.start();
    }

    public boolean isAdded() {
        return added;
    }

    /**
     * 是否拖动
     *
     * @param event 触摸事件
     * @return yes or no
     */
    public boolean isDragging(MotionEvent event) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 33283, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (!this.touchable) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // More than 20 raw pixels on either axis counts: with DOWN at x 100, a MOVE at 121
                // returns true and one at 120 does not.
                if (Math.abs(event.getRawX() - downX) > 20 || Math.abs(event.getRawY() - downY) > 20) {
                    return true;
                }
                break;
        }
        return false;
    }

    /**
     * 处理移动
     *
     * @param event 触摸事件
     */
    public boolean handleDrag(MotionEvent event) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 33284, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (!this.touchable) {
            return false;
        }
        // These hold the raw screen coordinates of this event.
        final int _xDelta = (int) event.getRawX();
        final int _yDelta = (int) event.getRawY();
        switch (event.getAction()) {
            default:
                break;
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_UP:
                touchStart = true;
                break;
            case MotionEvent.ACTION_MOVE:
                // The grab offset is taken on the first MOVE of a gesture, not on DOWN. The y
                // offset adds the status bar height to event.getY(), as the window is placed by
                // raw screen y.
                if (touchStart) {
                    touchOffsetX = (int) event.getX();
                    touchOffsetY = (int) (event.getY() + ScreenUtils.getStatusBarHeight(view.getContext()));
                    touchStart = false;
                }
                // A first MOVE at view-local (30, 40) with a 60 px status bar gives offsets (30,
                // 100); raw (230, 500) then places the window at (200, 400).
                dragX = _xDelta - touchOffsetX;
                dragY = _yDelta - touchOffsetY;
                updatePosition(dragX, dragY);
                break;
        }
        // Returns false on every path.
        return false;
    }

    @Override
    public void setOnWindowListener(OnWindowListener listener) {
        this.windowListener = listener;
    }

    /**
     * 设置事件触发
     *
     * @param touchable yes or no
     */
    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    /**
     * 显示
     *
     * @return yes or no
     */
    public boolean show() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33274, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        return runShowAnimators(animated ? createAnimators(true) : null);
    }

    /**
     * 执行显示动画
     *
     * @param animators 动画集合
     * @return yes or no
     */
    public boolean runShowAnimators(Animator... animators) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{animators}, this, changeQuickRedirect, false, 33275, new Class[]{Animator[].class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // Cancelling a mid-run hide removes the view through its end callback, so addView can add
        // it again instead of failing because it is still attached.
        cancelHideAnimator();
        boolean result = addView();
        if (!result) {
            return false;
        }
        ViewParent parent = view.getParent();
        if (parent != null) {
            parent.requestLayout();
        }
        // Without animators, onShow fires at once.
        if (animators == null || animators.length <= 0) {
            if (windowListener != null) {
                windowListener.onShow();
            }
            return result;
        }
        // The second hide cancel finds no listeners left; cancelShowAnimator stops any earlier
        // show before the new set replaces it.
        cancelHideAnimator();
        cancelShowAnimator();
        showAnimatorSet = new AnimatorSet();
        showAnimatorSet.playTogether(animators);
        showAnimatorSet.addListener(new AnimatorListenerAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 33286, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onAnimationEnd(animation);
                showAnimatorSet.removeAllListeners();
            }
        });
        showAnimatorSet.start();
        // onShow comes as the animation starts, not when it ends.
        if (windowListener != null) {
            windowListener.onShow();
        }
        return true;
    }

    /**
     * 更新位置
     *
     * @param x 偏移量x
     * @param y 偏移量y
     */
    public void updatePosition(int x, int y) {
        if (PatchProxy.proxy(new Object[]{new Integer(x), new Integer(y)}, this, changeQuickRedirect, false, 33273, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        layoutParams.x = x;
        layoutParams.y = y;
        // updateViewLayout needs the view in the window manager; after removal it throws.
        windowManager.updateViewLayout(view, layoutParams);
    }
}
