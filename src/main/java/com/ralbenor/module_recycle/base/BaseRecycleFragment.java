package com.ralbenor.module_recycle.base;

import com.ralbenor.platformsdk.R;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment;
import com.ralbenor.platformsdk.logic.core.http.base.INetRequestView;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;

/**
 * Base of the recycle module's fragments, the counterpart of BaseRecycleActivity: the presenters'
 * observers report through INetRequestView, and each report is handed on to the callback that the
 * fragments override, under the same names and with the same defaults as the activities' base (a
 * success, a failed answer, a request with no usable answer, a cancel, an unreachable network and
 * the end of the request).
 */
public abstract class BaseRecycleFragment<T extends IBasePresenter> extends BaseMvpFragment<T>
        implements INetRequestView {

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
        showResponseError(info, getString(R.string.http_raw_error_default_tips));
    }

    public void onError(RespInfo info, int reqTag) {
        showDefaultError(info);
    }

    public void onNetworkUnreachable(int reqTag) {
        showNetworkUnreachable();
    }

    public void onCancel(int reqTag) {
    }

    public void onFinish(int reqTag) {
    }
}
