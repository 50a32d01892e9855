/*
 * Sends the order detail screen's requests to RecycleOrderDetaiModelImpl and hands each response
 * to a ProgressObserver. initialize creates the model. Each request method then gets a
 * ProgressObserver for its requestCode, chooses whether that observer shows progress, and
 * subscribes it to the model's Observable through an rxlifecycle binding that ends on the
 * activity's DESTROY event. It returns the observer's request id. The model, activityProvider and
 * getProgressObserver are inherited from PresenterHelper. Four methods check the model for null
 * first; the others call it directly, so initialize must run before they are used.
 */
package com.ralbenor.module_recycle.contract;

import android.content.Context;

import com.ralbenor.module_recycle.model.RecycleOrderDetaiModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.Map;

public class RecycleOrderDetailPresenterImpl extends PresenterHelper<RecycleOrderDetailContract.IRecycleOrderDetailView, RecycleOrderDetailContract.IRecycleOrderDetailModel> implements RecycleOrderDetailContract.IRecycleOrderDetailPresenter {
    /**
     * Passes the context to PresenterHelper; this class keeps no reference of its own.
     */
    public RecycleOrderDetailPresenterImpl(Context context) {
        super(context);
    }

    /**
     * Within this class, model is assigned only here, so each request method depends on this call
     * having been made first.
     */
    @Override
    public void initialize() {
        model = new RecycleOrderDetaiModelImpl();
    }

    /**
     * Sends the update with progress hidden; if model is still null, nothing is sent, so
     * requestOrderUpdate(body, 7) returns 7 unchanged.
     */
    @Override
    public int requestOrderUpdate(Map<String, String> body, int requestCode) {
        if (model != null) {
            // Comes from PresenterHelper, keyed by the caller's requestCode; the id it reports is
            // what this method returns.
            ProgressObserver observer = getProgressObserver(requestCode);
            // Set before subscribe so the setting is already in place when the request starts.
            observer.setShowProgress(false);
            model.updateOrderInfo(body)
                    .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(observer);
            // Read after subscribe, so the id belongs to a request that has already started.
            return observer.getRequestId();
        }
        return requestCode;
    }

    @Override
    public int requestOrderSubmit(Map<String, String> body, int requestCode) {
        // Same guarded flow as requestOrderUpdate, but the progress indicator is shown while the
        // submit is running.
        if (model != null) {
            ProgressObserver observer = getProgressObserver(requestCode);
            observer.setShowProgress(true);
            model.submitOrder(body)
                    .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(observer);
            return observer.getRequestId();
        }
        return requestCode;
    }

    /**
     * No null check here: model must already be set, or the call to getOrderDetail throws
     * NullPointerException instead of returning requestCode.
     */
    @Override
    public int requestOrderDetail(Map<String, String> body, int requestCode) {
        ProgressObserver observer = getProgressObserver(requestCode);
        observer.setShowProgress(false);
        model.getOrderDetail(body)
                .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestId();
    }

    @Override
    public int requestOrderConfirm(Map<String, String> body, int requestCode) {
        ProgressObserver observer = getProgressObserver(requestCode);
        observer.setShowProgress(false);
        model.confirmOrder(body)
                .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestId();
    }

    @Override
    public int requestOrderCancelReason(Map<String, String> body, int requestCode) {
        ProgressObserver observer = getProgressObserver(requestCode);
        observer.setShowProgress(false);
        // Sends the cancel reason through submitCancelReason with progress hidden; the response is
        // a bare BaseResponse.
        model.submitCancelReason(body)
                .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestId();
    }

    @Override
    public int requestOrderRefresh(Map<String, String> body, int requestCode) {
        ProgressObserver observer = getProgressObserver(requestCode);
        // One of six requests that show progress; the others are submit, credit order, score sign,
        // cancel info and negotiate.
        observer.setShowProgress(true);
        model.refreshOrder(body)
                .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestId();
    }

    @Override
    public int requestDetailRecommend(Map<String, String> body, int requestCode) {
        ProgressObserver observer = getProgressObserver(requestCode);
        observer.setShowProgress(false);
        model.getDetailRecommend(body)
                .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestId();
    }

    @Override
    public int requestCreditOrder(Map<String, String> body, int requestCode) {
        ProgressObserver observer = getProgressObserver(requestCode);
        observer.setShowProgress(true);
        model.getCreditOrder(body)
                .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestId();
    }

    @Override
    public int requestScoreSign(Map<String, String> body, int requestCode) {
        ProgressObserver observer = getProgressObserver(requestCode);
        observer.setShowProgress(true);
        model.getScoreSign(body)
                .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestId();
    }

    @Override
    public int requestCancelInfo(Map<String, String> body, int requestCode) {
        ProgressObserver observer = getProgressObserver(requestCode);
        observer.setShowProgress(true);
        model.getCancelInfo(body)
                .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestId();
    }

    @Override
    public int requestExpress(int requestCode) {
        // Guarded like requestOrderUpdate, and takes no body because getExpress needs none.
        if (model != null) {
            ProgressObserver observer = getProgressObserver(requestCode);
            observer.setShowProgress(false);
            model.getExpress()
                    .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(observer);
            return observer.getRequestId();
        }
        return requestCode;
    }

    @Override
    public int requestNegotiate(Map<String, String> body, int requestCode) {
        // Shows progress while the negotiate request is running; the response is typed as
        // RecycleApplyNegotiateBean.
        ProgressObserver observer = getProgressObserver(requestCode);
        observer.setShowProgress(true);
        model.applyNegotiate(body)
                .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestId();
    }

    @Override
    public int requestNewProducts(Map<String, String> body, int requestCode) {
        ProgressObserver observer = getProgressObserver(requestCode);
        observer.setShowProgress(false);
        model.getNewProducts(body)
                .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestId();
    }

    /**
     * Takes no body and is unguarded, so model must be set before it is called.
     */
    @Override
    public int requestCancelOrderInfo(int requestCode) {
        ProgressObserver observer = getProgressObserver(requestCode);
        observer.setShowProgress(false);
        model.getCancelOrderInfo()
                .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestId();
    }


    @Override
    public int requestOrderRemind(Map<String, String> body, int requestCode) {
        ProgressObserver observer = getProgressObserver(requestCode);
        observer.setShowProgress(false);
        model.remindOrder(body)
                .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestId();
    }

    @Override
    public int requestOrderAppeal(Map<String, String> body, int requestCode) {
        // Guarded: with a null model the appeal is not sent and the caller's requestCode is
        // returned.
        if (model != null) {
            ProgressObserver observer = getProgressObserver(requestCode);
            observer.setShowProgress(false);
            model.appealOrder(body)
                    .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(observer);
            return observer.getRequestId();
        }
        return requestCode;
    }

    @Override
    public int requestOrderDelete(Map<String, String> body, int requestCode) {
        ProgressObserver observer = getProgressObserver(requestCode);
        observer.setShowProgress(false);
        model.deleteOrder(body)
                .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestId();
    }

    @Override
    public int requestRemoveOrder(Map<String, String> body, int requestCode) {
        // setShowProgress is never called here, so the observer keeps whatever progress setting
        // getProgressObserver gave it.
        ProgressObserver observer = getProgressObserver(requestCode);
        model.removeOrder(body)
                .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestId();
    }

    @Override
    public int requestCancelOrder(Map<String, String> body, int requestCode) {
        // Unlike delete and remove, the response here is a RecycleCancelBean rather than a bare
        // BaseResponse.
        ProgressObserver observer = getProgressObserver(requestCode);
        observer.setShowProgress(false);
        model.cancelOrder(body)
                .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestId();
    }
}
