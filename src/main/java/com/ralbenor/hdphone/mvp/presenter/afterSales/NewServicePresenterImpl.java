/*
 * Forwards an after-sales service query from the view to the model and subscribes a silent
 * progress observer from PresenterHelper. The subscription ends when the activity is destroyed.
 * initialize installs the model, so it must run before getAfterSaleServices.
 */
package com.ralbenor.hdphone.mvp.presenter.afterSales;

import android.content.Context;

import com.ralbenor.hdphone.mvp.contract.afterSales.NewServiceContract;
import com.ralbenor.hdphone.mvp.model.afterSales.NewServiceModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

/**
 * 类描述：售后服务
 */

public class NewServicePresenterImpl extends PresenterHelper<NewServiceContract.INewServiceView, NewServiceContract
        .INewServiceModel> implements NewServiceContract.INewServicePresenter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public NewServicePresenterImpl(Context context) {
        super(context);
    }

    @Override
    public int getAfterSaleServices(Map<String, String> params, int requestId) {
        // There is no model null check here, so this relies on initialize having set model. The
        // value returned is read back from the observer, not taken from the argument.
        ProgressObserver observer = getSilentProgressObserver(requestId);
        model.getAfterSaleServices(params)
                .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestId();
    }

    @Override
    public void initialize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7639, new Class[0], void.class).isSupported) {
            return;
        }
        model = new NewServiceModelImpl();
    }
}
