/*
 * Requests a tab list through NewSecondKillModelImpl. initialize creates the model, and
 * requestSecondKillTab subscribes the inherited progress observer for the caller's request id to
 * fetchSecondKillTabs, with no progress dialog and a lifetime bound to the activity's DESTROY
 * event.
 */
package com.ralbenor.hdphone.mvp.presenter.product;

import android.content.Context;

import com.ralbenor.hdphone.mvp.contract.product.NewSecondKillContract;
import com.ralbenor.hdphone.mvp.model.product.NewSecondKillModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class NewSecondKillPresenterImpl extends PresenterHelper<NewSecondKillContract.INewSecondKillView,
        NewSecondKillContract.INewSecondKillModel> implements NewSecondKillContract.INewSecondKillPresenter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public NewSecondKillPresenterImpl(Context context) {
        super(context);
    }


    @Override
    public void initialize() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8308, new Class[0], Void.TYPE).isSupported){
            return;
        }
        // requestSecondKillTab has no null check on model, so this must run before it is called.
        this.model = new NewSecondKillModelImpl();
    }

    @Override
    public int requestSecondKillTab(int requestId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(requestId)}, this, changeQuickRedirect, false, 8307, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // The caller's requestId picks the observer, and the id returned is the one that observer
        // reports.
        ProgressObserver observer = getProgressObserver(requestId);
        observer.setShowProgress(false);
        this.model.fetchSecondKillTabs().compose(this.activityProvider.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(observer);
        return  observer.getRequestId();
    }
}
