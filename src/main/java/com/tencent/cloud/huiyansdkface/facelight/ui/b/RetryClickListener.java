/*
 * Button handler for the network-error dialog built by ErrorDialogTask; it reaches the owning
 * fragment and the error details through that task. Cancel logs a quit event and finishes the flow
 * with the task's error values. Confirm dismisses the dialog, logs a retry event, marks the
 * attempt as a retry, sets status 2 and calls retryVerify.
 */
package com.tencent.cloud.huiyansdkface.facelight.ui.b;

import com.tencent.cloud.huiyansdkface.facelight.common.KycWaSDK;
import com.tencent.cloud.huiyansdkface.facelight.ui.widget.TipDialog;
import com.tencent.cloud.huiyansdkface.normal.tools.WLogger;

public class RetryClickListener implements TipDialog.OnButtonClickListener {

    final ErrorDialogTask task;

    RetryClickListener(ErrorDialogTask t) {
        task = t;
    }

    @Override
    public void onCancel() {
        //点击取消按钮
        KycWaSDK.getInstance().trackCustomEvent(task.owner.getActivity(),"facepage_get_flash_res_quit",null,null);
        // finishWithError takes its arguments in the order code, tag, message, extra. This differs
        // from the ErrorDialogTask constructor, which takes message, code, tag, extra.
        task.owner.finishWithError(task.code,task.tag,task.message,task.extra);
    }

    @Override
    public void onConfirm() {
        //点击重试，重启人脸
        WLogger.d(FaceVerifyFragment.TAG, "click try again");
        // The dialog is dismissed but its field is not nulled, so ErrorDialogTask reuses this same
        // instance the next time an error occurs.
        if (task.owner.networkErrorDialog != null) {
            task.owner.networkErrorDialog.dismiss();
        }
        // 重试
        KycWaSDK.getInstance().trackCustomEvent(task.owner.getActivity(),"facepage_get_flash_res_retry",null,null);
        task.owner.isRetry = true;
        task.owner.faceStatus.setStatus(2);
        task.owner.retryVerify();
    }
}
