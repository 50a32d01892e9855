package com.ralbenor.module_recycle.contract;

import android.content.Context;

import com.ralbenor.module_recycle.model.RecycleOrderDetaiModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.Map;

/**
 * Every request binds to ActivityEvent.DESTROY, so a response that arrives after the activity is
 * destroyed is dropped instead of being delivered to a dead view.
 */
public class RecycleOrderDetailPresenterImpl extends PresenterHelper<RecycleOrderDetailContract.IRecycleOrderDetailView, RecycleOrderDetailContract.IRecycleOrderDetailModel> implements RecycleOrderDetailContract.IRecycleOrderDetailPresenter {
    public RecycleOrderDetailPresenterImpl(Context context) {
        super(context);
    }

    /**
     * Called by PresenterHelper to fill in the model; the request methods below depend on the
     * model it sets.
     */
    @Override
    protected void createModel() {
        model = new RecycleOrderDetaiModelImpl();
    }

    @Override
    public int requestOrderUpdate(Map<String, String> body, int requestCode) {
        // When the model is null nothing is sent and the caller's own requestCode comes back
        // unchanged. Only update, submit, express and appeal check this; the other methods
        // dereference model directly.
        if (model != null) {
            ProgressObserver observer = createProgressObserver(requestCode);
            // No progress indicator, so the update runs quietly in the background.
            observer.setShowProgress(false);
            model.updateOrderInfo(body)
                    .p(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(observer);
            // Return the observer's tag rather than requestCode, because the observer's tag is
            // what marks the response.
            return observer.getRequestTag();
        }
        return requestCode;
    }

    @Override
    public int requestOrderSubmit(Map<String, String> body, int requestCode) {
        if (model != null) {
            ProgressObserver observer = createProgressObserver(requestCode);
            // Submitting shows a progress indicator, as do refresh, credit order, score sign,
            // cancel info and negotiate.
            observer.setShowProgress(true);
            model.submitOrder(body)
                    .p(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(observer);
            return observer.getRequestTag();
        }
        return requestCode;
    }

    @Override
    public int requestOrderDetail(Map<String, String> body, int requestCode) {
        // There is no null check on model here; if the model is absent this throws a
        // NullPointerException instead of returning requestCode.
        ProgressObserver observer = createProgressObserver(requestCode);
        observer.setShowProgress(false);
        model.getOrderDetail(body)
                .p(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestTag();
    }

    @Override
    public int requestOrderConfirm(Map<String, String> body, int requestCode) {
        ProgressObserver observer = createProgressObserver(requestCode);
        observer.setShowProgress(false);
        model.confirmOrder(body)
                .p(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestTag();
    }

    @Override
    public int requestOrderCancelReason(Map<String, String> body, int requestCode) {
        ProgressObserver observer = createProgressObserver(requestCode);
        observer.setShowProgress(false);
        model.submitCancelReason(body)
                .p(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestTag();
    }

    @Override
    public int requestOrderRefresh(Map<String, String> body, int requestCode) {
        ProgressObserver observer = createProgressObserver(requestCode);
        observer.setShowProgress(true);
        model.refreshOrder(body)
                .p(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestTag();
    }

    @Override
    public int requestDetailRecommend(Map<String, String> body, int requestCode) {
        ProgressObserver observer = createProgressObserver(requestCode);
        observer.setShowProgress(false);
        model.getDetailRecommend(body)
                .p(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestTag();
    }

    @Override
    public int requestCreditOrder(Map<String, String> body, int requestCode) {
        ProgressObserver observer = createProgressObserver(requestCode);
        observer.setShowProgress(true);
        model.getCreditOrder(body)
                .p(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestTag();
    }

    @Override
    public int requestScoreSign(Map<String, String> body, int requestCode) {
        ProgressObserver observer = createProgressObserver(requestCode);
        observer.setShowProgress(true);
        model.getScoreSign(body)
                .p(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestTag();
    }

    @Override
    public int requestCancelInfo(Map<String, String> body, int requestCode) {
        ProgressObserver observer = createProgressObserver(requestCode);
        observer.setShowProgress(true);
        model.getCancelInfo(body)
                .p(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestTag();
    }

    @Override
    public int requestExpress(int requestCode) {
        if (model != null) {
            ProgressObserver observer = createProgressObserver(requestCode);
            observer.setShowProgress(false);
            model.getExpress()
                    .p(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(observer);
            return observer.getRequestTag();
        }
        return requestCode;
    }

    @Override
    public int requestNegotiate(Map<String, String> body, int requestCode) {
        ProgressObserver observer = createProgressObserver(requestCode);
        observer.setShowProgress(true);
        model.applyNegotiate(body)
                .p(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestTag();
    }

    @Override
    public int requestNewProducts(Map<String, String> body, int requestCode) {
        ProgressObserver observer = createProgressObserver(requestCode);
        observer.setShowProgress(false);
        model.getNewProducts(body)
                .p(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestTag();
    }

    @Override
    public int requestCancelOrderInfo(int requestCode) {
        // Uses the no-argument model call, so no request body is passed on.
        ProgressObserver observer = createProgressObserver(requestCode);
        observer.setShowProgress(false);
        model.getCancelOrderInfo()
                .p(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestTag();
    }


    @Override
    public int requestOrderRemind(Map<String, String> body, int requestCode) {
        ProgressObserver observer = createProgressObserver(requestCode);
        observer.setShowProgress(false);
        model.remindOrder(body)
                .p(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestTag();
    }

    @Override
    public int requestOrderAppeal(Map<String, String> body, int requestCode) {
        // The appeal request is guarded by the same null check as update.
        if (model != null) {
            ProgressObserver observer = createProgressObserver(requestCode);
            observer.setShowProgress(false);
            model.appealOrder(body)
                    .p(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(observer);
            return observer.getRequestTag();
        }
        return requestCode;
    }

    @Override
    public int requestOrderDelete(Map<String, String> body, int requestCode) {
        ProgressObserver observer = createProgressObserver(requestCode);
        observer.setShowProgress(false);
        model.deleteOrder(body)
                .p(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestTag();
    }

    @Override
    public int requestCancelOrder(Map<String, String> body, int requestCode) {
        ProgressObserver observer = createProgressObserver(requestCode);
        observer.setShowProgress(false);
        model.cancelOrder(body)
                .p(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestTag();
    }
}
