package com.ralbenor.module_recycle.base;

import com.ralbenor.platformsdk.R;
import com.ralbenor.platformsdk.logic.core.framework.app.LifeBaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.INetRequestView;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;

/**
 * Base of the recycle module's screens. After the layout is set it reads the intent
 * (readIntentData); once the presenter is bound it starts the page's requests (loadData).
 * The presenters' observers report to the view through INetRequestView; each report is handed on
 * to the callback that the screens override, as PresenterHelper's observers name them: a success,
 * a failed answer (onFailed), a request with no usable answer (onError), a cancel, an unreachable
 * network, and the end of the request (onFinish).
 */
public abstract class BaseRecycleActivity<T extends IBasePresenter> extends LifeBaseMvpActivity<T>
        implements INetRequestView {

    public abstract void readIntentData();

    public abstract void loadData();

    @Override
    public void initData2() {
        readIntentData();
    }

    @Override
    public void initRequest() {
        loadData();
    }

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
        showResponseErrorToast(info, getString(R.string.http_raw_error_default_tips));
    }

    public void onError(RespInfo info, int reqTag) {
        showHttpError(info);
    }

    public void onNetworkUnreachable(int reqTag) {
        showNetworkUnreachableToast();
    }

    public void onCancel(int reqTag) {
    }

    public void onFinish(int reqTag) {
    }
}
