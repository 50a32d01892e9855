/*
 * Shows and closes a dialog made of a full-screen background view and a child view, playing the
 * animation resources configured in the base class. show() calls the optional ICommonDialog's
 * start(), gives the background a ColorDrawable, animates it in and, if enabled, animates the
 * child in. A background tap (when cancelable) or setDismissCallback() starts dismiss(), which
 * runs the background exit animation and optionally the child exit animation. When the background
 * exit ends, a posted task closes the CloseableDialog, hides both views, nulls the references and
 * runs the dismiss callback.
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
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.autotrack.sdk.AutoTrackClick;
import com.ralsavex.module.coreutils.impl.UtilExport;
import com.ralsavex.uilib.dialog.entity.BaseDialogEntity;
import com.ralsavex.uilib.dialog.framework.ICommonDialog;
import com.ralsavex.uilib.dialog.page.CloseableDialog;
import com.ralsavex.uilib.dialog.page.DialogFragmentV2;

/**
 * 容器类
 */

@NBSInstrumented
public class CommonDialogContainer extends BaseDialogContainer implements View.OnClickListener {
    /**
     * 子view
     */
    private View sonView;
    /**
     * 父布局view
     */
    private ViewGroup parentView;
    private CloseableDialog closeableDialog;
    private Runnable dismissCallback;
    private ICommonDialog commonDialog;

    /**
     * Registers this object as the background's click listener so taps on parentView reach
     * onClick; parentView must not be null here.
     */
    public CommonDialogContainer(View sonView, ViewGroup parentView, CloseableDialog closeablDialog) {
        super();
        this.sonView = sonView;
        this.parentView = parentView;
        this.closeableDialog = closeablDialog;
        this.parentView.setOnClickListener(this);
    }

    private void dismiss() {
        // BaseDialogEntity.isAnimaion is a static flag shared by every container, so a dismiss
        // is ignored while any dialog's background animation is running, and also after teardown
        // has nulled the views.
        if (parentView == null || sonView == null || BaseDialogEntity.isAnimaion) {
            return;
        }

        // The background exit animation carries the end listener that performs teardown; the child
        // exit animation has no listener and only runs alongside it.
        playCloseAnimation();
        if (closeSonAnim) {
            playSonExitAnimation();
        }
    }

    private void showParent() {
        parentView.setVisibility(View.VISIBLE);
        ColorDrawable cd = new ColorDrawable(-0x50000000);
        parentView.setBackgroundDrawable(cd);
        Animation anim = AnimationUtils.loadAnimation(UtilExport.APP.getApplicationContext(), backgroundEnterAnim);
        parentView.startAnimation(anim);
        // setFillAfter(true) keeps the animation's final frame applied after it ends, so the
        // background stays in its entered state.
        anim.setFillAfter(true);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

                // Raising the shared flag blocks any dismiss() until the enter animation ends, so
                // a quick tap cannot start closing mid-entry.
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

    private void playCloseAnimation() {
        Animation anim = AnimationUtils.loadAnimation(UtilExport.APP.getApplicationContext(), backgroundExitAnim);
        parentView.startAnimation(anim);
        anim.setFillAfter(true);
        // With clickDisabled set, taps on the background are no longer delivered while the exit
        // animation runs.
        if (clickDisabled) {
            parentView.setClickable(false);
        }
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

                BaseDialogEntity.isAnimaion = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // parentView is null once teardown has run, so a later end event does nothing.
                if (parentView == null) {
                    return;
                }
                // Teardown is posted to the view's message queue rather than done inside
                // onAnimationEnd, so the views are hidden and released after the animation
                // callback returns.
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
                        sonView.setVisibility(View.GONE);
                        parentView = null;
                        sonView = null;
                        // The flag is cleared here rather than in onAnimationEnd, so other
                        // dismiss() calls stay blocked until teardown has finished.
                        BaseDialogEntity.isAnimaion = false;
                        if (dismissCallback != null) {
                            dismissCallback.run();
                        }
                        commonDialog = null;
                        NBSRunnableInstrumentation.sufRunMethod(this);
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    private void playSonEnterAnimation() {
        Animation anim = AnimationUtils.loadAnimation(UtilExport.APP.getApplicationContext(), sonEnterAnim);
        sonView.startAnimation(anim);
        anim.setFillAfter(true);
    }

    private void playSonExitAnimation() {
        Animation anim = AnimationUtils.loadAnimation(UtilExport.APP.getApplicationContext(), sonExitAnim);
        sonView.startAnimation(anim);
        anim.setFillAfter(true);
    }

    /**
     * Stores the callback and starts closing at once; if dismiss() returns early because of the
     * shared flag or nulled views, the callback is stored but not run by this call.
     */
    @Override
    public void setDismissCallback(Runnable onDismissListener) {
        this.dismissCallback = onDismissListener;
        this.dismiss();
        ZLog.infoFormat(tag, "弹窗关闭的处理");
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        // v == parentView limits this to taps on the background itself; with cancelable false, the
        // base default, taps are ignored.
        if (cancelable && v == parentView) {
            dismiss();
            // 101 is written to the static DialogFragmentV2.endCode whether or not dismiss()
            // actually started closing.
            DialogFragmentV2.endCode = 101;
            ZLog.infoFormat(tag, "点击弹窗背景关闭弹窗");
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public void setCommonDialog(ICommonDialog commonDialog) {
        this.commonDialog = commonDialog;
    }

    public void show() {
        // After teardown has nulled the views, show() only logs a warning and returns, so a closed
        // container cannot be shown again.
        if (parentView == null || sonView == null) {
            ZLog.warnFormat(tag, "弹窗显示的处理: mParent or mSon is null");
            return;
        }
        // start() on the attached ICommonDialog runs before any animation begins.
        if (commonDialog != null) {
            commonDialog.start();
        }
        showParent();
        if (showSonAnim) {
            playSonEnterAnimation();
        }
        // isShow is a static flag; it is set here and not cleared anywhere in this class.
        BaseDialogEntity.isShow = true;
        ZLog.infoFormat(tag, "弹窗显示的处理");
    }

}
