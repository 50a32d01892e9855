/*
 * Shows the network-error dialog on the owning FaceVerifyFragment, creating it the first time and
 * reusing it afterwards. Before creating it, the task dismisses the fragment's pending and prompt
 * dialogs. It wires the dialog's buttons to a RetryClickListener that reads this task's message,
 * code, tag and extra, and shows the dialog only while the activity exists and is not finishing.
 */
package com.tencent.cloud.huiyansdkface.facelight.ui.b;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.tencent.cloud.huiyansdkface.facelight.ui.widget.TipDialog;
import com.tencent.cloud.huiyansdkface.facelivesdk.R;
import com.tencent.cloud.huiyansdkface.normal.tools.WLogger;

@NBSInstrumented
public class ErrorDialogTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    /**
     * These fields are package-visible because RetryClickListener reads them when a dialog button
     * is pressed.
     */
    final FaceVerifyFragment owner;
    final String message;
    final String code;
    final String tag;
    final String extra;

    ErrorDialogTask(FaceVerifyFragment owner, String message, String code, String tag, String extra) {
        this.owner = owner;
        this.message = message;
        this.code = code;
        this.tag = tag;
        this.extra = extra;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        // Every return path calls sufRunMethod, so each preRunMethod call gets a matching end
        // call.
        if (owner.getActivity() == null) {//activity被finish掉的情况不弹框
            NBSRunnableInstrumentation.sufRunMethod(this);
            return;
        }

        // The dialog is built only while the field is null. A later run reuses the existing
        // dialog, which keeps the message and listener of the task that created it, even if this
        // task carries different values.
        if (owner.networkErrorDialog == null) {
            // The other dialogs are dismissed and their fields nulled, so the error dialog is the
            // only one on screen.
            if (owner.pendingDialog != null){
                owner.pendingDialog.dismiss();
                owner.pendingDialog = null;
            }
            if (owner.promptDialog != null){
                owner.promptDialog.dismiss();
                owner.promptDialog = null;
            }

            owner.networkErrorDialog = new TipDialog(owner.getActivity())
                    .setTitleText(owner.sdkManager.getLanguage().kyc_internet_error)
                    .setContentText(message)
                    .setConfirmText(owner.sdkManager.getLanguage().kyc_try_again)
                    .setCancelText(owner.sdkManager.getLanguage().kyc_no_more);

            owner.networkErrorDialog.getWindow().setBackgroundDrawableResource(R.color.wbcf_translucent_background);//去除矩形背景，方便直接设置圆角背景
            owner.networkErrorDialog.setOnButtonClickListener(new RetryClickListener(this));
        }

        // The activity is checked again because it may have started finishing since the first
        // check. Showing a dialog for a finishing activity can fail with a bad window token.
        if (null != owner.getActivity() && !owner.getActivity().isFinishing()) {
            WLogger.d(FaceVerifyFragment.TAG, "mDialog.show()");
            owner.networkErrorDialog.show();
        }

        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
