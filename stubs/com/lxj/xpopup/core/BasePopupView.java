// Stand-in for XPopup's com.lxj.xpopup.core.BasePopupView (not served by Maven Central): a popup
// drawn as a full-window view over the activity's decor view. show() adds it and runs onCreate
// (once), the show animation and onShow; dismiss(), the back key or a touch outside its content
// run the dismiss animation, onDismiss and the callback, and take it off the window again.
package com.lxj.xpopup.core;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.enums.PopupStatus;
import com.lxj.xpopup.util.KeyboardUtils;
import com.lxj.xpopup.util.XPopupUtils;

public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo;
    public PopupStatus popupStatus = PopupStatus.Dismiss;
    protected PopupAnimator popupContentAnimator;
    private boolean isCreated;
    private float downX, downY;

    public BasePopupView(Context context) {
        super(context);
    }

    protected int getImplLayoutId() {
        return -1;
    }

    /** The animator of the content; null shows it without one. */
    protected PopupAnimator getPopupAnimator() {
        return null;
    }

    /** Builds the content; runs on every show, before onCreate. */
    protected void initPopupContent() {
    }

    /** Runs once, when the popup is first shown and its content is built. */
    protected void onCreate() {
    }

    /** Runs when the show animation has ended. */
    protected void onShow() {
    }

    /** Runs when the dismiss animation has ended. */
    protected void onDismiss() {
    }

    public View getPopupContentView() {
        return getChildAt(0);
    }

    public View getPopupImplView() {
        return ((ViewGroup) getPopupContentView()).getChildAt(0);
    }

    public int getAnimationDuration() {
        return XPopup.getAnimationDuration();
    }

    public BasePopupView show() {
        Activity activity = XPopupUtils.context2Activity(getContext());
        if (activity == null || activity.isFinishing() || popupInfo == null
                || popupStatus != PopupStatus.Dismiss) {
            return this;
        }
        popupStatus = PopupStatus.Showing;
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        decorView.post(() -> {
            if (popupStatus != PopupStatus.Showing) return;
            if (getParent() == null) {
                decorView.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
            init();
        });
        return this;
    }

    protected void init() {
        initPopupContent();
        if (!isCreated) {
            isCreated = true;
            onCreate();
        }
        focusAndProcessBackPress();
        // Posted after the layout that adding the popup asked for, so sizes are known.
        post(this::doShow);
    }

    /** Fits the popup, then shows its content. */
    protected void doShow() {
        applySize(false);
        startShowAnimation();
    }

    /** Keeps the popup clear of the navigation bar. */
    protected void applySize(boolean isShowNavBar) {
        LayoutParams params = (LayoutParams) getLayoutParams();
        boolean navBarShown = isShowNavBar || XPopupUtils.isNavBarVisible(getContext());
        params.bottomMargin = navBarShown ? XPopupUtils.getNavBarHeight() : 0;
        setLayoutParams(params);
    }

    protected void startShowAnimation() {
        if (popupStatus != PopupStatus.Showing) return;
        popupContentAnimator = getPopupAnimator();
        if (popupContentAnimator != null) {
            popupContentAnimator.initAnimator();
        }
        doShowAnimation();
        postDelayed(() -> {
            if (popupStatus != PopupStatus.Showing) return;
            popupStatus = PopupStatus.Show;
            onShow();
        }, getAnimationDuration());
    }

    protected View getShadowView() {
        return this;
    }

    protected void doShowAnimation() {
        if (popupInfo.hasShadowBg) {
            ObjectAnimator.ofArgb(getShadowView(), "backgroundColor", 0, XPopup.getShadowBgColor())
                    .setDuration(getAnimationDuration()).start();
        }
        if (popupContentAnimator != null) {
            popupContentAnimator.animateShow();
        }
    }

    protected void doDismissAnimation() {
        if (popupInfo.hasShadowBg) {
            ObjectAnimator.ofArgb(getShadowView(), "backgroundColor", XPopup.getShadowBgColor(), 0)
                    .setDuration(getAnimationDuration()).start();
        }
        if (popupContentAnimator != null) {
            popupContentAnimator.animateDismiss();
        }
    }

    /** Takes the focus so that the back key reaches the popup; opens the keyboard if asked. */
    private void focusAndProcessBackPress() {
        setFocusableInTouchMode(true);
        requestFocus();
        setOnKeyListener(this::onBackKey);
        EditText firstEdit = findFirstEditText(this);
        if (firstEdit != null) {
            firstEdit.setOnKeyListener(this::onBackKey);
            if (popupInfo.autoOpenSoftInput) {
                firstEdit.requestFocus();
                KeyboardUtils.showSoftInput(firstEdit);
            }
        }
    }

    private static EditText findFirstEditText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findFirstEditText(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private boolean onBackKey(View v, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) return false;
        if (event.getAction() == KeyEvent.ACTION_UP && popupInfo.isDismissOnBackPressed) {
            dismiss();
        }
        return true;
    }

    public void dismiss() {
        if (popupStatus == PopupStatus.Dismissing || popupStatus == PopupStatus.Dismiss) return;
        boolean attached = getParent() != null;
        popupStatus = PopupStatus.Dismissing;
        clearFocus();
        if (attached) doDismissAnimation();
        postDelayed(this::doAfterDismiss, attached ? getAnimationDuration() : 0);
    }

    private void doAfterDismiss() {
        popupStatus = PopupStatus.Dismiss;
        KeyboardUtils.hideSoftInput(this);
        onDismiss();
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onDismiss();
        }
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    public boolean isShow() {
        return popupStatus != PopupStatus.Dismiss;
    }

    public void toggle() {
        if (isShow()) {
            dismiss();
        } else {
            show();
        }
    }

    /** A tap outside the content closes the popup (when dismissOnTouchOutside). */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getRawX();
            downY = event.getRawY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            float distance = (float) Math.hypot(event.getRawX() - downX, event.getRawY() - downY);
            Rect content = new Rect();
            View impl = getPopupImplView();
            boolean inside = impl != null && impl.getGlobalVisibleRect(content)
                    && content.contains((int) event.getRawX(), (int) event.getRawY());
            if (!inside && distance < ViewConfiguration.get(getContext()).getScaledTouchSlop()
                    && popupInfo != null && popupInfo.isDismissOnTouchOutside) {
                dismiss();
            }
        }
        return true;
    }
}
