/*
 * Request observer that shows a progress dialog while a request runs and splits the outcome into
 * success, error, no-data and cancel hooks. onStart builds the dialog once and shows it. onSuccess
 * and onFailure dismiss it; onSuccess then routes by the response's isSuccess flag, while
 * onFailure always goes to onNoDataResponse. The default hooks forward to
 * ProgressObserverViewNotifier, and subclasses such as those in PresenterHelper override them to
 * reach a view. Dialog options must be set before onStart, because they are read only when the
 * dialog is built.
 */
package com.ralbenor.platformsdk.logic.core.http.base;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.ralbenor.platformsdk.ui.base.dialog.BaseProgressDialog;
import com.ralbenor.platformsdk.util.Logger2;

/**
 * Describe:带有加载提示的 公共处理
 */
public abstract class ProgressObserver<T extends BaseResponse> extends BaseObserver<T> implements IProgressObserverView<T> {
    private final String logTag = "ProgressObserver";
    //对话框
    private BaseProgressDialog progressDialog;
    private boolean showProgress = true;
    private boolean cancelable = true;
    private String message;

    public ProgressObserver(Context context, int requestId) {
        super(context, requestId);
    }

    @Override
    public void showNetworkUnreachable(int requestId) {
        super.showNetworkUnreachable(requestId);
        onRequestStart(requestId);
    }

    @Override
    public void onStart(int requestId) {
        // The dialog is built at most once per observer, and cancelable and message are copied
        // into it only here, so calling setCancelable2 or setMessage after the first onStart does
        // not change it.
        if (progressDialog == null && showProgress) {
            progressDialog = new BaseProgressDialog(context);
            progressDialog.setCancelable(cancelable);
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // Cancelling the dialog runs onCancelled and then onFinish, both with the
                    // requestId given to this onStart call.
                    Logger2.log(logTag,"onCancel reqId " + getRequestId());
                    onCancelled(requestId);
                    onFinish(requestId);
                }
            });
            if(!TextUtils.isEmpty(message)) progressDialog.setMessage(message);
        }
        // showProgress is checked again here so that a dialog built earlier stays hidden once the
        // flag has been turned off.
        if (showProgress && progressDialog != null && !progressDialog.isShowing()) progressDialog.show();
    }

    @Override
    public void onSuccess(RespInfo<T> request, int requestId) {
        // Dismissal here also depends on showProgress, whereas onFailure dismisses whenever the
        // dialog is showing.
        if (showProgress && progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // The id is logged in hex, so request 255 appears as ff.
        Logger2.log(logTag, "reqTag : " + Integer.toHexString(requestId) + " has costed : " + request.getRequestDuration() + " ms");
        if (request.isSuccess()) {
            onResponseSuccess(request, requestId);
        } else {
            onResponseError(request, requestId);
        }
    }

    @Override
    public final void onFailure(RespInfo<T> request, int requestId) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        onNoDataResponse(request, requestId);
    }

    /**
     * These setters return this as the raw type for chaining, so a chained call loses the response
     * type parameter.
     */
    public ProgressObserver setCancelable2(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public boolean isShowProgress() {
        return showProgress;
    }

    public ProgressObserver setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
        return this;
    }

    public ProgressObserver setMessage(String message) {
        this.message = message;
        return this;
    }

    @Override
    public void onResponseError(RespInfo<T> request, int requestId) {
        ProgressObserverViewNotifier.notifyFailure(this,request,requestId);
    }

    @Override
    public void onResponseSuccess(RespInfo<T> request, int requestId) {
        ProgressObserverViewNotifier.notifySuccess(this,request,requestId);
    }

    @Override
    public void onNoDataResponse(RespInfo<T> request, int requestId) {
        ProgressObserverViewNotifier.notifyResult(this, request, requestId);
    }

    @Override
    public void onRequestStart(int requestId) {
        ProgressObserverViewNotifier.notifyStart(this,requestId);
    }

    /**
     * A cancel reaches the notifier as a finish.
     */
    @Override
    public void onCancelled(int requestId) {
        ProgressObserverViewNotifier.notifyFinish(this,requestId);
    }
}
