/*
 * Animates a bottom dialog built from a background view and two stacked child views, combining a
 * background fade with slide animations. show(true) fades the background in and slides both
 * children up, with the primary view's slide delayed 200 ms; dismiss(true), reached from any
 * background tap or from setDismissCallback, fades the background out and slides both children
 * down, the secondary one 150 ms later. Teardown happens at the end of the fade-out: a posted task
 * closes the CloseableDialog, hides all three views, nulls them and runs the callback. The shared
 * BaseDialogEntity.isAnimaion flag blocks a dismiss while either background fade is running.
 */
package com.ralsavex.uilib.dialog.container;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.ralsavex.autotrack.sdk.AutoTrackClick;
import com.ralsavex.module.coreutils.impl.UtilExport;
import com.ralsavex.uilib.dialog.R;
import com.ralsavex.uilib.dialog.entity.BaseDialogEntity;
import com.ralsavex.uilib.dialog.page.CloseableDialog;

/**
 * 处理自定义的底部弹窗的动画，需要alpha 和 移动动画共同作用
 */

@NBSInstrumented
public class CustomBottomAndBottomContainer implements View.OnClickListener, IDialogController {
    /**
     * 移动子view
     */
    private View primaryView;
    /**
     * 位于最底下需要最后消失的子view
     */
    private View secondaryView;
    /**
     * 父布局view
     */
    private ViewGroup parentView;
    private CloseableDialog closeableDialog;
    private Runnable dismissCallback;

    /**
     * super() here is Object's constructor, since the class implements IDialogController directly
     * instead of extending BaseDialogContainer; setClickable(true) makes the background consume
     * taps.
     */
    public CustomBottomAndBottomContainer(View primaryView, View secondaryView, ViewGroup parentView, CloseableDialog closeableDialog) {
        super();
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
        this.parentView = parentView;
        this.closeableDialog = closeableDialog;
        this.parentView.setClickable(true);
        parentView.setOnClickListener(this);
    }

    /**
     * 关闭弹窗
     * 同时出现的两个动画
     * @param needFade 是否需要渐隐，false时只挤压
     */
    private void dismiss(boolean needFade) {
        // Closing is skipped after teardown, or while any container's background animation holds
        // the shared flag, which includes this dialog's own fade-in.
        if (parentView == null || primaryView == null || BaseDialogEntity.isAnimaion) {
            return;
        }
        // Only fadeOut() has a listener that tears the dialog down; the slides leave the views in
        // their end state through setFillAfter.
        if (needFade) {
            fadeOut();
        }
        slideOut();
    }

    /**
     * 两个view沿着Y轴滑动消失
     */
    private void slideOut() {
        slideOutPrimary();
        slideOutSecondary();
    }

    private void slideOutPrimary() {
        Animation outAnim = AnimationUtils.loadAnimation(UtilExport.APP.getApplicationContext(), R.anim.slide_out_to_bottom);
        primaryView.startAnimation(outAnim);
        outAnim.setFillAfter(true);
    }

    private void slideOutSecondary() {
        Animation outAnim = AnimationUtils.loadAnimation(UtilExport.APP.getApplicationContext(), R.anim.slide_out_to_bottom_test);
        outAnim.setFillAfter(true);
        // The 150 ms start offset lets the primary view begin sliding out first, so the
        // bottom-most secondary view leaves last.
        outAnim.setStartOffset(150);
        secondaryView.startAnimation(outAnim);
    }

    /**
     * 两个view居下显示
     */
    private void slideIn() {
        slideInPrimary();
        slideInSecondary();
    }

    private void slideInPrimary() {
        Animation inAnim = AnimationUtils.loadAnimation(UtilExport.APP.getApplicationContext(), R.anim.slide_in_from_bottom);
        primaryView.startAnimation(inAnim);
        // The 200 ms offset makes the secondary view slide in ahead of the primary view, the
        // reverse of the exit order.
        inAnim.setStartOffset(200);
        inAnim.setFillAfter(true);
    }

    private void slideInSecondary() {
        Animation inAnim = AnimationUtils.loadAnimation(UtilExport.APP.getApplicationContext(), R.anim.slide_in_from_bottom_test);
        inAnim.setFillAfter(true);
        secondaryView.startAnimation(inAnim);
    }

    /**
     * 渐现
     */
    private void fadeIn() {
        parentView.setVisibility(View.VISIBLE);
        ColorDrawable cd = new ColorDrawable(-0x50000000);
        parentView.setBackgroundDrawable(cd);
        Animation anim = AnimationUtils.loadAnimation(UtilExport.APP.getApplicationContext(), R.anim.popwindow_layout_alpha_in);
        parentView.startAnimation(anim);
        anim.setFillAfter(true);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The shared flag stays raised until the fade-in ends, so a tap during entry is
                // ignored by dismiss().
                BaseDialogEntity.isAnimaion = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                BaseDialogEntity.isAnimaion = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void fadeOut() {
        Animation anim = AnimationUtils.loadAnimation(UtilExport.APP.getApplicationContext(), R.anim.popwindow_layout_alpha_out);
        parentView.startAnimation(anim);
        anim.setFillAfter(true);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                BaseDialogEntity.isAnimaion = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // A null parentView means teardown has already run, so a repeated end event stops
                // here.
                if (parentView == null) {
                    return;
                }


                // Teardown runs as a posted task after the animation callback returns; the shared
                // flag is cleared only at its end, keeping further dismissals blocked until the
                // views are released.
                parentView.post(new Runnable() {
                    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                    @Override
                    public void run() {
                        NBSRunnableInstrumentation.preRunMethod(this);
                        if (closeableDialog != null) {
                            closeableDialog.close();
                        }
                        closeableDialog = null;

                        parentView.setVisibility(View.GONE);
                        primaryView.setVisibility(View.GONE);
                        secondaryView.setVisibility(View.GONE);

                        // Nulling the views makes later dismiss() and show() calls return early,
                        // so an instance closes once.
                        parentView = null;
                        primaryView = null;
                        secondaryView = null;
                        BaseDialogEntity.isAnimaion = false;
                        if (dismissCallback != null) {
                            dismissCallback.run();
                        }
                        NBSRunnableInstrumentation.sufRunMethod(this);
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    @Override
    public void setDismissCallback(Runnable onDismissListener) {
        // Always closes with the fade, so the teardown path runs and the stored callback is
        // invoked, unless dismiss() is skipped by its guards.
        this.dismissCallback = onDismissListener;
        this.dismiss(true);

    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        // Every tap on the background closes the dialog; unlike CommonDialogContainer there is no
        // cancelable check.
        this.dismiss(true);
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 弹窗推出的处理
     *
     * @param needFade 是否需要渐现，false时只挤压
     */
    public void show(boolean needFade) {
        // After teardown all views are null, so show() does nothing on a closed instance.
        if (parentView == null || primaryView == null || secondaryView == null) {
            return;
        }
        // show(false) skips fadeIn(), so the background's visibility and drawable are left as they
        // are and the shared flag is not raised for this entry.
        if (needFade) {
            fadeIn();
        }
        slideIn();
    }
}
