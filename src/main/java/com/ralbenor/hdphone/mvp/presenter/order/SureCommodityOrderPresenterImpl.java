/*
 * Drives three order requests for an activity: order detail, a pay-info submission and a bundle
 * list. Each is passed to an order model whose stream is bound to the activity's DESTROY event and
 * observed by a ProgressObserver. initialize must run before any request, since it creates the
 * model. Only the order-detail call lets the caller choose whether an indicator shows, through a
 * flag entry in its parameter map. The submission always shows an indicator with a message, the
 * bundle request attaches a caller tag to its observer, and each method returns the observer's
 * request id.
 */
package com.ralbenor.hdphone.mvp.presenter.order;

import android.content.Context;

import com.ralbenor.hdphone.mvp.contract.order.SureCommodityOrderContract;
import com.ralbenor.hdphone.mvp.entity.order.BundleListRequestBean;
import com.ralbenor.hdphone.mvp.model.order.SureCommodityOrderModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.Map;

public class SureCommodityOrderPresenterImpl
        extends PresenterHelper<SureCommodityOrderContract.ISureCommodityOrderView, SureCommodityOrderContract.ISureCommodityOrderModel>
        implements SureCommodityOrderContract.ISureCommodityOrderPresenter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SureCommodityOrderPresenterImpl(Context context) {
        super(context);
    }

    @Override
    public void initialize() {
        // A loaded patch for this method replaces it, and the model is then not created here.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8204, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        model = new SureCommodityOrderModelImpl();
    }

    @Override
    public int requestOrderInfo(Map<String, String> entity, int requestId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{entity, requestId}, this, changeQuickRedirect, false, 8202, new Class[]{Map.class, Integer.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        ProgressObserver observer = getProgressObserver2(requestId);
        // Only the exact string "false" hides the progress indicator; a missing key, "FALSE" or
        // any other value shows it, so {key_if_need_show_progress=no} still shows progress.
        if ("false".equals(entity.get("key_if_need_show_progress"))) {
            observer.setShowProgress(false);
        } else {
            observer.setShowProgress(true);
        }
        // The flag only configures the presenter, so it is taken out before the map reaches
        // getOrderDetail; this changes the caller's own map, and a null entity has already failed
        // at the get above.
        entity.remove("key_if_need_show_progress");

        model.getOrderDetail(entity).compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(observer);
        return observer.getRequestId();
    }

    @Override
    public int requestCouponInfo(Map<String, String> entity, int requestId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{entity, requestId}, this, changeQuickRedirect, false, 8203, new Class[]{Map.class, Integer.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        ProgressObserver observer = getProgressObserver2(requestId);
        observer.setShowProgress(true);
        // The message reads "Submitting order..." and goes with the indicator while getPayInfo
        // runs.
        observer.setMessage("提交订单中...");
        model.getPayInfo(entity).compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(observer);
        return observer.getRequestId();
    }

    @Override
    public int requestBundleList(BundleListRequestBean requestBean, int requestId, String tag) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{requestBean, requestId, tag}, this, changeQuickRedirect, false, 8207, new Class[]{BundleListRequestBean.class, Integer.TYPE, String.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        ProgressObserver observer = getSilentProgressObserver(requestId);
        observer.setShowProgress(true);
        // The caller's tag travels with the observer as its first string argument, alongside the
        // request id.
        observer.setStrArg1(tag);

        // Unlike the map-based calls, the bundle request hands a BundleListRequestBean object to
        // the model.
        model.getBundleList(requestBean).compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(observer);
        return observer.getRequestId();
    }
}
