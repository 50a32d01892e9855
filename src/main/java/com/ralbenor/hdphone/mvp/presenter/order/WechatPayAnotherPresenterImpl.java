/*
 * Handles two payment requests for an activity through a payment model that initialize creates, so
 * initialize must run first. requestPayResult asks the model for its pay-another bean, and
 * requestPayInfo submits for pay info. Both route the result through a ProgressObserver built for
 * the given request id and show no progress indicator. Both end with the activity's DESTROY event
 * and return the observer's id. Either method can be replaced by a Robust patch through
 * PatchProxy.
 */
package com.ralbenor.hdphone.mvp.presenter.order;

import android.content.Context;

import com.ralbenor.hdphone.mvp.contract.order.WechatPayAnotherContract;
import com.ralbenor.hdphone.mvp.model.order.WechatPayAnotherModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.Map;

public class WechatPayAnotherPresenterImpl
        extends PresenterHelper<WechatPayAnotherContract.IWechatPayAnotherView, WechatPayAnotherContract.IWechatPayAnotherModel>
        implements WechatPayAnotherContract.IWechatPayAnotherPresenter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public WechatPayAnotherPresenterImpl(Context context) {
        super(context);
    }

    @Override
    public void initialize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8212, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        model = new WechatPayAnotherModelImpl();
    }

    @Override
    public int requestPayResult(Map<String, String> map, int requestId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{map, requestId}, this, changeQuickRedirect, false, 8210, new Class[]{Map.class, Integer.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        ProgressObserver weChatProgressObserver = getProgressObserver2(requestId);
        weChatProgressObserver.setShowProgress(false);
        // The map goes to getPayAnotherBean as given; the view receives the answer only through
        // this observer, matched by the returned id.
        model.getPayAnotherBean(map).compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(weChatProgressObserver);
        return weChatProgressObserver.getRequestId();
    }

    @Override
    public int requestPayInfo(Map<String, String> map, int request) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{map, request}, this, changeQuickRedirect, false, 8211, new Class[]{Map.class, Integer.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        ProgressObserver observer = getProgressObserver2(request);
        observer.setShowProgress(false);
        // The message reads "Submitting order...".
        observer.setMessage("提交订单中...");
        // This file's model performs the submission, with request becoming the observer's id that
        // the caller gets back.
        model.getPayInfo(map).compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(observer);
        return observer.getRequestId();
    }

}
