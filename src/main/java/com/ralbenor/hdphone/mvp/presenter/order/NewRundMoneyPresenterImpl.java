/*
 * Presenter that requests refund-money data. initialize places a NewRundMoneyDataModelImpl in
 * model. requestRundMoney subscribes the observer for the action id to getRundMoneyData, binds it
 * to the activity's DESTROY event, and returns the observer's request id.
 */
package com.ralbenor.hdphone.mvp.presenter.order;

import android.content.Context;

import com.ralbenor.hdphone.mvp.contract.order.NewRundMoneyContract;
import com.ralbenor.hdphone.mvp.model.order.NewRundMoneyDataModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.Map;

public class NewRundMoneyPresenterImpl extends PresenterHelper<NewRundMoneyContract.INewRundMoneyView,
        NewRundMoneyContract.INewRundMoneyModel> implements NewRundMoneyContract.INewRundMoneyPresenter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public NewRundMoneyPresenterImpl(Context mContext) {
        super(mContext);
    }

    @Override
    public void initialize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8140, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        model = new NewRundMoneyDataModelImpl();
    }

    @Override
    public int requestRundMoney(Map<String, String> params, int actionId) {
        // If the redirect handles the call, its integer becomes the result and no request is sent.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params, new Integer(actionId)}, this, changeQuickRedirect, false, 8141, new Class[]{Map.class, Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        ProgressObserver progressObserver = getProgressObserver2(actionId);
        // Unlike the order presenters in this package, this one shows progress, with a message
        // saying payment information is being fetched.
        progressObserver.setShowProgress(true);
        progressObserver.setMessage("正在获取支付信息...");

        // Throws NullPointerException if initialize has not yet assigned model.
        model.getRundMoneyData(params)
                .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(progressObserver);
        // The id is known as soon as the observer exists; results come back through that observer.
        return progressObserver.getRequestId();
    }
}
