/*
 * Presenter for the lease home screen that forwards parameter maps to model calls. Each method
 * returns 0 without sending anything when model is null. Otherwise it gets a ProgressObserver for
 * the request id, binds the observable to the DESTROY event of either the fragment or the activity
 * through the matching provider, subscribes and returns the observer's request id. Only
 * requestCategoryGoods shows a progress dialog; the other five run silently.
 */
package com.ralbenor.module_lease.mvp.presenter;

import android.content.Context;

import com.ralbenor.module_lease.mvp.contract.LeaseHomeContract;
import com.ralbenor.module_lease.mvp.model.LeaseHomeModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.Map;

/**
 * Description :租赁Presenter
 */
public class LeaseHomePresenterImpl extends PresenterHelper<LeaseHomeContract.ILeaseHomeView,LeaseHomeContract.ILeaseHomeModel>
                                         implements LeaseHomeContract.ILeaseHomePresenter {
    public LeaseHomePresenterImpl(Context context) {
        super(context);
    }

    @Override
    public void initialize() {
        model=new LeaseHomeModelImpl();
    }

    @Override
    public int requestHomeData(Map<String, String> paramsMap, int iRequestId) {
        if (model!=null){
            ProgressObserver observer = getProgressObserver(iRequestId);
            observer.setShowProgress(false);
            // requestHomeData calls model.getHomeData and ends with the fragment's lifecycle.
            model.getHomeData(paramsMap)
            .compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe(observer);
            return observer.getRequestId();
        }
        return 0;
    }

    @Override
    public int requestBrandList(Map<String, String> paramsMap, int iRequestId) {
        if (model!=null){
            ProgressObserver observer = getProgressObserver(iRequestId);
            observer.setShowProgress(false);
            // requestBrandList calls model.getCheckUnpaidOrder and ends with the fragment's
            // lifecycle.
            model.getCheckUnpaidOrder(paramsMap)
                    .compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(observer);
            return observer.getRequestId();
        }
        return 0;
    }

    @Override
    public int requestCategoryGoods(Map<String, String> paramsMap, int iRequestId) {
        if (model!=null){
            ProgressObserver observer = getProgressObserver(iRequestId);
            observer.setShowProgress(true);
            // requestCategoryGoods calls model.getBrandList behind a progress dialog with
            // setCancelable2 false, and binds to the activity rather than the fragment.
            observer.setCancelable2(false);
            model.getBrandList(paramsMap)
                    .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(observer);
            return observer.getRequestId();
        }
        return 0;
    }

    @Override
    public int requestComponentProducts(Map<String, String> paramsMap, int iRequestId) {
        if (model!=null){
            ProgressObserver observer = getProgressObserver(iRequestId);
            observer.setShowProgress(false);
            // requestComponentProducts calls model.submitHomeAction and ends with the fragment's
            // lifecycle.
            model.submitHomeAction(paramsMap)
                    .compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(observer);
            return observer.getRequestId();
        }
        return 0;
    }

    @Override
    public int requestHomeWithRefresh(Map<String, String> paramsMap, int iRequestId, boolean isPullToRefresh) {
        if (model!=null){
            ProgressObserver observer = getProgressObserver(iRequestId);
            observer.setShowProgress(false);
            // Both branches send the same model.getCategoryGoods request; only the lifecycle
            // binding differs. A pull-to-refresh (true) is tied to the activity's DESTROY event.
            // Otherwise it is tied to the fragment's, so it is disposed when the fragment is
            // destroyed even if the activity lives on.
            if (isPullToRefresh){
                model.getCategoryGoods(paramsMap)
                        .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(observer);
            }else {
                model.getCategoryGoods(paramsMap)
                        .compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
                        .subscribe(observer);
            }
            return observer.getRequestId();
        }
        // A return of 0 means no request was sent, because model was null.
        return 0;
    }

    @Override
    public int requestCheckUnpaid(Map<String, String> paramsMap, int iRequestId) {
        if (model!=null){
            ProgressObserver observer = getProgressObserver(iRequestId);
            observer.setShowProgress(false);
            // requestCheckUnpaid calls model.getComponentProducts and ends with the activity's
            // lifecycle.
            model.getComponentProducts(paramsMap)
                    .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(observer);
            return observer.getRequestId();
        }
        return 0;
    }


}
