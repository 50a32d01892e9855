/*
 * Presenter behind the order detail screen. Each request method asks the redirect whether to
 * handle the call. If not, it takes the progress observer for the action id, turns its progress
 * display off, and subscribes it to one OrderDetailModelImpl stream that ends on the activity's
 * DESTROY event. It then returns the observer's request id. The model is set in initialize, so
 * that must run before any request. The model call each method makes is noted at that call.
 */
package com.ralbenor.hdphone.mvp.presenter.order;

import android.content.Context;

import com.ralbenor.hdphone.mvp.contract.order.OrderDetailContract;
import com.ralbenor.hdphone.mvp.model.order.OrderDetailModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.Map;

public class OrderDetailPresenterImpl extends PresenterHelper<OrderDetailContract.IOrderDetailView,
        OrderDetailContract.IOrderDetailModel> implements
        OrderDetailContract.IOrderDetailPresenter {
    /**
     * Static and shared by every instance; most methods here hand it to PatchProxy.proxy before
     * their own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public OrderDetailPresenterImpl(Context mContext) {
        super(mContext);
    }

    @Override
    public int requestOrderDetail(Map<String, String> params, int actionId) {
        // A handled call returns the redirect's integer and sends nothing. For example, if the
        // redirect handles it with 7, this method returns 7 without touching the model.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params, new Integer(actionId)}, this, changeQuickRedirect, false, 8155, new Class[]{Map.class, Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        ProgressObserver progressObserver = getProgressObserver2(actionId);
        progressObserver.setShowProgress(false);
        // Fetches the order through getOrderDetail; this.model must already be set by initialize.
        this.model.getOrderDetail(params)
                .compose(this.activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(progressObserver);
        // The returned id comes from the observer, not from the server reply, which arrives later
        // through that observer.
        return progressObserver.getRequestId();
    }

    @Override
    public int getAdBanner(Map<String, String> params, int actionId) {
        // Goes straight to the observer setup without a redirect check, then requests
        // getUserCenterBanner.
        ProgressObserver progressObserver = getProgressObserver2(actionId);
        progressObserver.setShowProgress(false);
        this.model.getUserCenterBanner(params)
                .compose(this.activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(progressObserver);
        return progressObserver.getRequestId();
    }

    @Override
    public int requestRecommend(Map<String, String> params, int actionId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params, new Integer(actionId)}, this, changeQuickRedirect, false, 8147, new Class[]{Map.class, Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        ProgressObserver progressObserver = getProgressObserver2(actionId);
        progressObserver.setShowProgress(false);
        // Subscribes to the model's cancelOrder stream with the given params.
        model.cancelOrder(params)
                .compose(this.activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(progressObserver);
        return progressObserver.getRequestId();
    }

    @Override
    public int requestPayOrder(Map<String, String> params, int actionId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params, new Integer(actionId)}, this, changeQuickRedirect, false, 8144, new Class[]{Map.class, Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        ProgressObserver progressObserver = getProgressObserver2(actionId);
        progressObserver.setShowProgress(false);
        // Calls requestRefund on the model; requestConfirmReceipt makes the same model call.
        this.model.requestRefund(params)
                .compose(this.activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(progressObserver);
        return progressObserver.getRequestId();
    }

    @Override
    public int requestApplyReturn(Map<String, String> params, int actionId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params, new Integer(actionId)}, this, changeQuickRedirect, false, 8142, new Class[]{Map.class, Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        ProgressObserver progressObserver = getProgressObserver2(actionId);
        progressObserver.setShowProgress(false);
        // Sends params to the model's applyReturn.
        model.applyReturn(params)
                .compose(this.activityProvider.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(progressObserver);
        return progressObserver.getRequestId();
    }

    @Override
    public int requestConfirmReceipt(Map<String, String> params, int actionId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params, new Integer(actionId)}, this, changeQuickRedirect, false, 8146, new Class[]{Map.class, Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        ProgressObserver progressObserver = getProgressObserver2(actionId);
        progressObserver.setShowProgress(false);
        // Same model call as requestPayOrder, requestRefund, but through the observer obtained for
        // this method's action id.
        this.model.requestRefund(params)
                .compose(this.activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(progressObserver);
        return progressObserver.getRequestId();
    }

    @Override
    public int requestProgress(Map<String, String> params, int actionId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params, new Integer(actionId)}, this, changeQuickRedirect, false, 8150, new Class[]{Map.class, Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        ProgressObserver progressObserver = getProgressObserver2(actionId);
        progressObserver.setShowProgress(false);
        // Asks getProgress with the params and returns the request id without waiting for the
        // reply.
        this.model.getProgress(params).compose(this.activityProvider.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(progressObserver);
        return progressObserver.getRequestId();
    }

    @Override
    public void initialize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8156, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Every request method reads model, so this assignment must come before them. If the
        // redirect handles initialize, model stays unset and later requests throw.
        model = new OrderDetailModelImpl();
    }

    @Override
    public int requestRefundInfo(Map<String, String> params, int actionId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params, new Integer(actionId)}, this, changeQuickRedirect, false, 8154, new Class[]{Map.class, Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        ProgressObserver progressObserver = getProgressObserver2(actionId);
        progressObserver.setShowProgress(false);
        // Calls getRecommendProducts with the params.
        this.model.getRecommendProducts(params).compose(this.activityProvider.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(progressObserver);
        return progressObserver.getRequestId();
    }

    @Override
    public int requestReturnMoney(Map<String, String> params, int actionId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params, new Integer(actionId)}, this, changeQuickRedirect, false, 8148, new Class[]{Map.class, Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        ProgressObserver progressObserver = getProgressObserver2(actionId);
        progressObserver.setShowProgress(false);
        // Calls getReturnMoney with the params.
        this.model.getReturnMoney(params).compose(this.activityProvider.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(progressObserver);
        return progressObserver.getRequestId();
    }

    @Override
    public int requestDeleteOrder(Map<String, String> params, int actionId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params, new Integer(actionId)}, this, changeQuickRedirect, false, 8149, new Class[]{Map.class, Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        ProgressObserver progressObserver = getProgressObserver2(actionId);
        progressObserver.setShowProgress(false);
        // Calls deleteOrder with the params.
        this.model.deleteOrder(params).compose(this.activityProvider.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(progressObserver);
        return progressObserver.getRequestId();
    }

    @Override
    public int requestOrderStatus(int actionId, Map<String, String> params) {
        // The argument order here is action id first, then params, the reverse of the other
        // request methods in this class.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(actionId), params}, this, changeQuickRedirect, false, 8153, new Class[]{Integer.TYPE, Map.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        ProgressObserver progressObserver = getProgressObserver2(actionId);
        progressObserver.setShowProgress(false);
        // The only method in this class that also sets a progress message.
        progressObserver.setMessage("正在请求中...");
        // Calls the model's cancelBargain with the params.
        this.model.cancelBargain(params)
                .compose(this.activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(progressObserver);
        return progressObserver.getRequestId();
    }

    @Override
    public int requestCancelOrder(Map<String, String> params, int actionId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params, new Integer(actionId)}, this, changeQuickRedirect, false, 8145, new Class[]{Map.class, Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        ProgressObserver progressObserver = getProgressObserver2(actionId);
        progressObserver.setShowProgress(false);
        // Calls the model's confirmDelivery with the params.
        this.model.confirmDelivery(params).compose(this.activityProvider.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(progressObserver);
        return progressObserver.getRequestId();
    }
}
