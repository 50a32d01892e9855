package com.ralbenor.module_recycle.base;

import com.ralbenor.platformsdk.R;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpDialogFragment;
import com.ralbenor.platformsdk.logic.core.http.base.INetRequestView;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.ui.base.dialog.BaseProgressDialog;

/**
 * Base of the recycle module's dialog fragments, the counterpart of BaseRecycleActivity: the presenters'
 * observers report through INetRequestView, and each report is handed on to the callback that the
 * dialogs override, under the same names and with the same defaults as the activities' base (a
 * success, a failed answer, a request with no usable answer, a cancel, an unreachable network and
 * the end of the request).
 */
public abstract class BaseRecycleDialogFragment<T extends IBasePresenter> extends BaseMvpDialogFragment<T>
        implements INetRequestView {

    private BaseProgressDialog loadingDialog;

    @Override
    public void onResponseSuccess(RespInfo resp, int reqTag) {
        onSuccess(resp, reqTag);
    }

    @Override
    public void onResponseError(RespInfo resp, int reqTag) {
        onFailed(resp, reqTag);
    }

    @Override
    public void onMergedSuccess(RespInfo resp, int reqTag) {
        onError(resp, reqTag);
    }

    @Override
    public void onCancelled(int reqTag) {
        onCancel(reqTag);
    }

    @Override
    public void onRequestEnd(int reqTag) {
        onNetworkUnreachable(reqTag);
    }

    @Override
    public void onRequestStart(int reqTag) {
        onFinish(reqTag);
    }

    public void onSuccess(RespInfo info, int reqTag) {
    }

    public void onFailed(RespInfo info, int reqTag) {
        showResponseToast(info, getString(R.string.http_raw_error_default_tips));
    }

    public void onError(RespInfo info, int reqTag) {
        showHttpErrorToast(info);
    }

    public void onNetworkUnreachable(int reqTag) {
        showNetworkUnreachableToast();
    }

    public void onCancel(int reqTag) {
    }

    public void onFinish(int reqTag) {
    }

    /**
     * Shows a progress dialog over the sheet (while another app opens, say) until dismissCache.
     */
    public void showLoading() {
        if (loadingDialog == null) loadingDialog = new BaseProgressDialog(context);
        if (!loadingDialog.isShowing()) loadingDialog.show();
    }

    /**
     * Closes the progress dialog that showLoading opened, if it shows.
     */
    public void dismissCache() {
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
    }
}
