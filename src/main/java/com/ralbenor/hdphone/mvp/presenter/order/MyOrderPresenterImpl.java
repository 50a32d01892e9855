/*
 * Presenter that fetches the user's order list. initialize stores a MyOrderModelImpl in the
 * inherited model field. loadOrderStatus then subscribes the observer for the given action id to
 * that model's getMyOrderList stream, ties the subscription to the activity lifecycle, and returns
 * the observer's request id.
 */
package com.ralbenor.hdphone.mvp.presenter.order;

import android.content.Context;

import com.ralbenor.hdphone.mvp.contract.order.MyOrderContract;
import com.ralbenor.hdphone.mvp.model.order.MyOrderModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class MyOrderPresenterImpl extends PresenterHelper<MyOrderContract.MyOrderView,
        MyOrderContract.MyOrderModel> implements MyOrderContract.MyOrderPresenter {
    /**
     * Static, so every instance consults the same redirect before running its own method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public MyOrderPresenterImpl(Context mContext) {
        super(mContext);
    }

    @Override
    public void initialize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8133, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.model = new MyOrderModelImpl();
    }

    @Override
    public int loadOrderStatus(int actionId) {
        // A handled redirect supplies the return value, and no request is sent.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(actionId)}, this, changeQuickRedirect, false, 8134, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        ProgressObserver progressObserver = getProgressObserver2(actionId);
        progressObserver.setShowProgress(false);
        progressObserver.setMessage("正在请求中...");

        // initialize must have run first, or model is null and this line throws. The stream ends
        // on the activity's DESTROY event.
        this.model.getMyOrderList().compose(this.activityProvider.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(progressObserver);
        return progressObserver.getRequestId();
    }
}
