/*
 * Shows a view as a floating window through the window manager, removes it, optionally with a
 * scale-and-fade animation, drags it and switches it between a normal and a full-screen layout.
 * The normal params are built once from FloatWindowParams, and a full-screen copy is made beside
 * them. currentParams points at the active one, and that object is used to add and move the view.
 * The showing flag follows each add and remove. The listener gets onShow after each successful
 * show and onClose after each removal that really happened.
 */
package com.sylatec.debuglibrary.config.window;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.WindowManager;

public class PrintWindowHelper implements IWindow {

    private View view;
    private boolean showing;
    private AnimatorSet showAnimator;
    private AnimatorSet hideAnimator;
    private WindowManager windowManager;
    /**
     * currentParams is not a copy but the same object as normalParams or fullScreenParams, so a
     * drag in full screen leaves the normal position untouched.
     */
    private WindowManager.LayoutParams currentParams;
    private WindowManager.LayoutParams normalParams;
    private WindowManager.LayoutParams fullScreenParams;
    private boolean animated;
    private int touchOffsetY;

    public PrintWindowHelper(Context context, View view, FloatWindowParams params) {
        super();

        this.view = view;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        normalParams = new WindowManager.LayoutParams();
        normalParams.type = params.getType();
        normalParams.gravity = params.getGravity();
        normalParams.format = params.getFormat();
        normalParams.flags = params.getFlags();
        normalParams.width = params.getWidth();
        normalParams.height = params.getHeight();
        normalParams.x = params.getX();
        normalParams.y = params.getY();
        currentParams = normalParams;

        fullScreenParams = new WindowManager.LayoutParams();
        fullScreenParams.copyFrom(normalParams);
        animated = params.isAnimated();
    }

    private boolean addToWindow() {
        if (windowManager != null) {
            // From API 19 attachment is checked directly, and an attached view makes show return
            // false without onShow. Older versions check for a parent instead and return true
            // whenever no exception occurs, even if the view was already added.
            if (Build.VERSION.SDK_INT >= 19) {
                if (!view.isAttachedToWindow()) {
                    windowManager.addView(view, currentParams);
                    showing = true;
                    return true;
                }
                return false;
            } else {
                try {
                    if (view.getParent() == null) {
                        windowManager.addView(view, currentParams);
                        showing = true;
                    }
                } catch (Exception e) {
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * AnimatorSet.cancel reports onAnimationEnd to listeners still registered, so a running hide
     * animation cancelled here still removes the view. Removing the listeners afterwards only
     * stops later callbacks.
     */
    private void cancelHideAnimator() {
        if (hideAnimator != null) {
            hideAnimator.cancel();
            hideAnimator.removeAllListeners();
        }
    }

    private void cancelShowAnimator() {
        if (showAnimator != null) {
            showAnimator.cancel();
            showAnimator.removeAllListeners();
        }
    }

    /**
     * Both directions animate scaleX, scaleY and alpha together over 200 ms: 0 to 1 when showing,
     * 1 to 0 when hiding.
     */
    private Animator[] createAnimators(boolean in) {
        float start = in ? 0f : 1f;
        float end = in ? 1f : 0f;
        return new Animator[]{
                ObjectAnimator.ofFloat(view, "scaleX", start, end).setDuration(200),
                ObjectAnimator.ofFloat(view, "scaleY", start, end).setDuration(200),
                ObjectAnimator.ofFloat(view, "alpha", start, end).setDuration(200)
        };
    }

    /**
     * Gives the default display's height in pixels; setFullScreen uses it as the window height.
     */
    private int getScreenHeight(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels;
        return height;
    }

    /**
     * Reads the public "status_bar_height" dimension first and falls back to reflection only if
     * that size is not positive. The result is -1 when both fail.
     */
    public static int getStatusBarHeight(final Context context) {
        int statusHeight = getStatusBarHeightRes(context);
        if (statusHeight <= 0) {
            statusHeight = getStatusBarHeightReflect(context);
        }
        return statusHeight;
    }

    // 通过系统资源取得状态栏的高度
    public static int getStatusBarHeightRes(Context context) {
        int result = -1;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    // 通过反射取得系统状态栏的高度
    public static int getStatusBarHeightReflect(Context context) {
        int statusHeight = -1;
        try {
            // The internal field holds a resource id, read through its string form and then turned
            // into a pixel size. Any failure leaves -1.
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height").get(object).toString());
            statusHeight = context.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusHeight;
    }

    private boolean removeFromWindow() {
        boolean result = false;
        if (windowManager != null) {
            if (Build.VERSION.SDK_INT >= 19) {
                if (view.isAttachedToWindow()) {
                    windowManager.removeViewImmediate(view);
                    showing = false;
                    result = true;
                }
            } else {
                try {
                    if (view.getParent() != null) {
                        windowManager.removeViewImmediate(view);
                        showing = false;
                        result = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // onClose fires only when this call really detached the view, so hiding a window that is
        // already hidden sends nothing.
        if (result && windowListener != null) {
            windowListener.onClose();
        }

        return result;
    }

    public void hide() {
        Animator[] animators = null;
        if (animated)
            animators = createAnimators(false);
        playHideAnimators(animators);
    }

    public void playHideAnimators(Animator... animators) {
        // Removal waits for the set's end callback, so showing stays true and the view stays
        // attached until the animation ends.
        if (animators != null && animators.length > 0) {
            cancelShowAnimator();
            cancelHideAnimator();
            hideAnimator = new AnimatorSet();
            hideAnimator.playTogether(animators);
            hideAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    hideAnimator.removeAllListeners();
                    removeFromWindow();
                }
            });
            hideAnimator.start();
        } else {
            removeFromWindow();
        }
    }

    public boolean isShowing() {
        return showing;
    }

    private int lastX;
    private int lastY;
    private int touchOffsetX;
    private float downX;
    private float downY;
    private boolean dragEnabled = true;

    /**
     * Intercepts once a move strays more than 20 px from the down point on either axis, so taps
     * stay with the children. Example: down at (100,100) and a move to (115,125) gives dy 25,
     * which is over 20, so the gesture is intercepted.
     */
    public boolean shouldIntercept(MotionEvent event) {
        if (!dragEnabled)
            return false;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                return false;
            case MotionEvent.ACTION_MOVE:
                boolean moveX = Math.abs(event.getRawX() - downX) > 20;
                boolean moveY = Math.abs(event.getRawY() - downY) > 20;
                return moveX || moveY;
        }
        return false;
    }

    private boolean firstTouch = true;

    public boolean onDrag(MotionEvent event) {
        if (!dragEnabled)
            return false;

        int currentX = (int) event.getRawX();
        int currentY = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // The offsets are taken at the first move of each gesture and reset on up, so the
                // grabbed point stays under the finger. Example: raw touch at (300,500), 30 and 40
                // px into the view, with a 60 px status bar, gives offsets 30 and 100, which puts
                // the window at (270,400).
                if (firstTouch) {
                    touchOffsetX = (int) event.getX();
                    int statusBarHeight = getStatusBarHeight(view.getContext());
                    touchOffsetY = (int) (event.getY() + statusBarHeight);
                    firstTouch = false;
                }

                lastX = currentX - touchOffsetX;
                lastY = currentY - touchOffsetY;
                updatePosition(lastX, lastY);
                break;
            case MotionEvent.ACTION_UP:
                firstTouch = true;
                break;
        }
        return false;
    }

    public void setDragEnable(boolean dragEnable) {
        this.dragEnabled = dragEnable;
    }

    public boolean show() {
        Animator[] animators = null;
        if (animated)
            animators = createAnimators(true);
        return playShowAnimators(animators);
    }

    private OnWindowListener windowListener;

    @Override
    public void setOnWindowListener(OnWindowListener listener) {
        this.windowListener = listener;
    }

    public boolean playShowAnimators(Animator... animators) {
        // If the view cannot be added, no animation runs and no onShow is sent.
        if (!addToWindow())
            return false;

        ViewParent parent = view.getParent();
        if (parent != null) {
            parent.requestLayout();
        }

        // Unlike hide, the view is attached before its animation starts, and onShow fires at once
        // rather than when the animation ends.
        if (animators != null && animators.length > 0) {
            cancelHideAnimator();
            cancelShowAnimator();
            showAnimator = new AnimatorSet();
            showAnimator.playTogether(animators);
            showAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    showAnimator.removeAllListeners();
                }
            });
            showAnimator.start();
        }

        if (windowListener != null) {
            windowListener.onShow();
        }

        return true;
    }

    public void setFullScreen(boolean fullScreen) {
        if (fullScreen) {
            // Full screen pins the window to y 0 and sets its height to the screen height.
            // Switching back restores the normal params object with any position dragged into it
            // earlier.
            fullScreenParams.y = 0;
            fullScreenParams.height = getScreenHeight(view.getContext());
            currentParams = fullScreenParams;
        } else {
            currentParams = normalParams;
        }
        windowManager.updateViewLayout(view, currentParams);
    }

    public void updatePosition(int x, int y) {
        // The view must already be added by show, since the window manager only updates views it
        // holds.
        currentParams.x = x;
        currentParams.y = y;
        windowManager.updateViewLayout(view, currentParams);
    }

}
