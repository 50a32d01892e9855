/*
 * Builds a dialog for a type key, wraps it in a DialogFragmentV2, copies window style settings
 * onto the fragment, and adds the fragment to a FragmentManager with commitAllowingStateLoss.
 * showDialog checks the type, then creates and fills the dialog. It either commits at once or,
 * when the style carries a PopupMessage, hands a ShowDialogTask to PopupWindowManager so that the
 * commit happens later through showAfterPopup. Before each commit the callback's onDismiss is
 * called. A positive enter-animation value from the style schedules closeDialog after that many
 * seconds, on a Handler that is created lazily and kept in the instance.
 */
package com.ralsavex.uilib.dialog.shower;

import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.module.coreutils.impl.UtilExport;
import com.ralsavex.uilib.dialog.config.DialogConfig;
import com.ralsavex.uilib.dialog.config.DialogParam;
import com.ralsavex.uilib.dialog.config.DialogWindowStyle;
import com.ralsavex.uilib.dialog.framework.DialogCallBack;
import com.ralsavex.uilib.dialog.framework.ICommonDialog;
import com.ralsavex.uilib.dialog.page.CloseableDialog;
import com.ralsavex.uilib.dialog.page.DialogFragmentV2;
import com.ralsavex.uilib.manager.PopupMessage;
import com.ralsavex.uilib.manager.PopupWindowManager;

/**
 * 弹窗构造的实现类
 *
 */
public class DialogShowerImpl extends AbsDialogShowReceiver {

    private final String logTag;
    /**
     * Created on the first timed commit and reused afterwards; the no-argument Handler constructor
     * binds to the calling thread's Looper, so that first commit must run on a thread that has
     * one.
     */
    private Handler handler;

    public DialogShowerImpl() {
        logTag = "DialogShowerImpl%s";
    }

    /**
     * 移除弹窗
     */
    private void dismissDialog(ICommonDialog dialog) {
        // A null dialog is ignored, so a timed close with nothing to close does nothing.
        if (dialog != null) {
            dialog.closeDialog();
        }
    }

    /**
     * Deferred counterpart of the immediate path in showDialog: it notifies, then commits using
     * the style's enter-animation value as the auto-close delay, so dialogWindowStyle must not be
     * null here.
     */
    private void commitDialog(DialogCallBack callBack, FragmentTransaction transaction, DialogFragmentV2 dialogFragment,
                              String dialogType, DialogWindowStyle dialogWindowStyle, ICommonDialog dialog) {
        notifyCallBack(callBack);
        addAndCommit(transaction, dialogFragment, dialogType, dialogWindowStyle.getEnterAnimation(), dialog);
    }

    /**
     * 延时移除弹窗
     */
    private void dismissAfterDelay(ICommonDialog dialog) {
        // Runs on the Handler once the delay has passed; it closes the dialog and does not touch
        // the fragment transaction.
        dismissDialog(dialog);
    }

    /**
     * 通知弹窗状态
     */
    private void notifyCallBack(DialogCallBack<?> callBack) {
        // A null callback is allowed; a present one gets onDismiss before the fragment is added.
        if (callBack != null) {
            callBack.onDismiss();
        }
    }

    /**
     * 使用commitAllowingStateLoss展示弹窗，时长大于0秒时到时自动关闭
     */
    private void addAndCommit(FragmentTransaction transaction, DialogFragmentV2 dialogFragment,
                              String dialogType, int enterAnimation, ICommonDialog<?> dialog) {
        transaction.add(dialogFragment, dialogType);
        // Allowing state loss keeps the commit from throwing when the host state was already
        // saved; the commit itself is scheduled, not run synchronously.
        transaction.commitAllowingStateLoss();
        // Values of zero or below, such as the -1 passed when no style is given, skip the timer.
        if (enterAnimation > 0) {
            if (handler == null) {
                handler = new Handler();
            }
            // The delay is in seconds: a value of 3 posts the close 3000 ms later.
            handler.postDelayed(() -> dismissAfterDelay(dialog), (enterAnimation * 1000));
        }
    }

    /**
     * 显示对话框
     *
     * @param dialogParam 传入参数
     * @param callBack    回调接口
     * @return 关闭Dialog的接口，当未成功创建dialog时返回null
     */
    @Override
    public CloseableDialog showDialog(FragmentManager fragmentManager, @Nullable DialogWindowStyle dialogWindowStyle, DialogParam<?> dialogParam, String dialogType, DialogCallBack<?> callBack) {
        // An empty type stops the call before any dialog is built; null is the failure result of
        // every early exit.
        if (UtilExport.STRING.isNullOrEmpty(dialogType, false)) {
            ZLog.warnFormat(logTag, "弹窗dialogType为空");
            return null;
        }

        // The type key picks the concrete dialog; a null result ends the call with null.
        ICommonDialog dialog = DialogConfig.createDialog(dialogType);
        if (dialog == null) {
            ZLog.warnFormat(logTag, "dialog实例为空");
            return null;
        }

        // 两条界面级别的数据传输线
        dialog.setParams(dialogParam);
        dialog.setCallBack(callBack);

        // The fragment wraps the dialog and is also the CloseableDialog handle that showDialog
        // returns.
        DialogFragmentV2 dialogFragment = DialogFragmentV2.newInstance(dialog);
        if (dialogFragment == null) {
            ZLog.warnFormat(logTag, "DialogFragmentV2实例为空");
            return null;
        }

        // Holds the getAnimationRes value for the style's gravity, used only to fill a
        // PopupMessage position that is still 0; with no style it is the value for gravity 0,
        // which is 11.
        int enterAnimation;
        if (dialogWindowStyle != null) {
            // 样式配置
            dialogFragment.setTagText(dialogType);
            dialogFragment.setGrayscale(dialogWindowStyle.isTransparent());
            dialogFragment.setShowType(dialogWindowStyle.getGravity());
            dialogFragment.setBgAlphaEnabled(dialogWindowStyle.isFullScreen());
            dialogFragment.setNoBgRect(dialogWindowStyle.getNoBgRect());
            dialogFragment.setStatusBarTranslucent(dialogWindowStyle.isShadow());
            dialogFragment.setStatusBarLightMode(dialogWindowStyle.isStatusBarTransparent());
            dialogFragment.setDismissOnBack(dialogWindowStyle.isShowTitle());
            dialogFragment.setGroupClickable(dialogWindowStyle.isClipToOutline());
            dialogFragment.setSoftInputMode(dialogWindowStyle.getSoftInputMode());
            dialogFragment.setEnableCloseAnim(dialogWindowStyle.isAnimated());
            dialogFragment.setEnableAnimBg(dialogWindowStyle.isOutsideTouchable());

            int enterAnim = dialogWindowStyle.getMarginTop();
            int containerEnterAnim = dialogWindowStyle.getMarginLeft();
            int exitAnim = dialogWindowStyle.getMarginRight();
            int containerExitAnim = dialogWindowStyle.getMarginBottom();
            dialogFragment.setEnterAnim(enterAnim);
            dialogFragment.setContainerEnterAnim(containerEnterAnim);
            dialogFragment.setExitAnim(exitAnim);
            dialogFragment.setContainerExitAnim(containerExitAnim);
            dialogFragment.setKeepBackground(dialogWindowStyle.isDismissible());

            // Traced through the switch: gravity 4 gives 12, gravity 3 gives 10, and any value
            // outside 0 to 8 gives 0.
            enterAnimation = getAnimationRes(dialogWindowStyle.getGravity());
        } else{
            enterAnimation = getAnimationRes(0);
        }

        try {
            // A null param or an empty summary adds nothing, so the tag is just the type; with
            // type "share" and summary "a" the tag is "sharea", and the duplicate check below
            // matches only that exact pair.
            String summary = (dialogParam == null || TextUtils.isEmpty(dialogParam.getSummary()))? "" : dialogParam.getSummary();
            String tagName = dialogType + summary;
            FragmentTransaction transaction = fragmentManager.beginTransaction();

            // A fragment already under this tag is removed in the same transaction that adds the
            // new one, so the new fragment replaces it in one commit.
            Fragment dialogFG = fragmentManager.findFragmentByTag(tagName);
            if (dialogFG != null) {
                transaction.remove(dialogFG);
                ZLog.warnFormat(logTag, "出现重复弹窗: " + dialogType);
            }

            if (dialogWindowStyle != null) {
                PopupMessage pendingPopup = dialogWindowStyle.getPopupMessage();
                if (pendingPopup != null) {
                    dialogFragment.setPopupMessage(pendingPopup);
                    // Only a position of 0 is overwritten with the gravity-derived value; a
                    // position the caller set is kept.
                    if (pendingPopup.getPosition() == 0) {
                        pendingPopup.setPosition(enterAnimation);
                    }
                    // The task captures the transaction that has already been begun and the
                    // fragment; nothing is notified or committed now, so the fragment returned
                    // below is not added until the task runs.
                    pendingPopup.setCallback(new ShowDialogTask(this, callBack, transaction, dialogFragment, tagName, dialogWindowStyle, dialog));
                    // The message goes to PopupWindowManager's shared instance, and whether and
                    // when the task runs is decided there.
                    PopupWindowManager.Companion.getInstance().offerMessage(pendingPopup);
                } else {
                    notifyCallBack(callBack);
                    // With no popup message the dialog is committed right away, and the style's
                    // enter-animation value serves as the auto-close delay in seconds.
                    addAndCommit(transaction, dialogFragment, tagName, dialogWindowStyle.getEnterAnimation(), dialog);
                }
            } else {
                notifyCallBack(callBack);
                // Passing -1 turns off the timed close when there is no style.
                addAndCommit(transaction, dialogFragment, tagName, -1, dialog);
                ZLog.warn("dialogWindowStyle == null");
            }
        } catch (Exception exception) {
            // Any exception is logged and swallowed. Null is returned because the fragment was
            // not shown.
            ZLog.warnFormat(logTag, "应用置后台时，弹窗出现崩溃: " + dialogType, exception);
            return null;
        }

        // Both the immediate and the queued paths reach this line, so this log and the non-null
        // return do not show that the fragment is on screen yet.
        ZLog.infoFormat(logTag, "弹窗设置成功，开始展示弹窗，dialogType: " + dialogType);
        return dialogFragment;
    }

    /**
     * 展示类型对应的弹窗消息位置值，未知类型为0
     */
    private int getAnimationRes(int gravity) {
        // Several gravities share a value: 0 and 5 give 11, and 1, 4 and 6 give 12.
        int animRes;
        switch (gravity) {
            case 0:
            case 5: {
                animRes = 11;
                break;
            }
            case 1:
            case 4:
            case 6: {
                animRes = 12;
                break;
            }
            case 2: {
                animRes = 13;
                break;
            }
            case 3: {
                animRes = 10;
                break;
            }
            case 7: {
                animRes = 14;
                break;
            }
            case 8: {
                animRes = 15;
                break;
            }
            default: {
                animRes = 0;
                break;
            }
        }
        return animRes;
    }

    /**
     * ShowDialogTask.run calls this to finish a queued show; it must run on a thread with a Looper
     * if the style asks for a timed close.
     */
    public void showAfterPopup(DialogCallBack callBack, FragmentTransaction transaction, DialogFragmentV2 dialogFragment, String dialogType, DialogWindowStyle dialogWindowStyle, ICommonDialog dialog) {
        commitDialog(callBack, transaction, dialogFragment, dialogType, dialogWindowStyle, dialog);
    }
}
