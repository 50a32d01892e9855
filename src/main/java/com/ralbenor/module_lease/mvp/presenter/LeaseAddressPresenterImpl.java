/*
 * Presenter for address management that turns each view request into one model call. Every method
 * follows the same path. It gets a ProgressObserver keyed by the caller's request id and binds the
 * model's observable to the activity's DESTROY event, so the subscription is dropped once the
 * activity is destroyed. It then subscribes and returns the observer's request id so the view can
 * match the response to its request.
 */
package com.ralbenor.module_lease.mvp.presenter;

import android.content.Context;

import com.ralbenor.module_lease.mvp.contract.LeaseAddressContract;
import com.ralbenor.module_lease.mvp.model.LeaseAddressModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.BaseObserver;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.HashMap;

/**
 * Description :地址管理Presenter
 */
public class LeaseAddressPresenterImpl extends PresenterHelper<LeaseAddressContract.ILeaseAddressView,LeaseAddressContract.ILeaseAddressModel>
                                      implements LeaseAddressContract.ILeaseAddressPresenter {
    public LeaseAddressPresenterImpl(Context context) {
        super(context);
    }

    @Override
    public void initialize() {
        this.model=new LeaseAddressModelImpl();
    }


    @Override
    public int requestAddressInfo(String addressId, int iRequestId) {
        // requestAddressInfo subscribes to model.getAddressList with the address id; none of these
        // methods checks model for null.
        BaseObserver observer = getProgressObserver(iRequestId);
        model.getAddressList(addressId)
        .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
        .subscribe(observer);
        return observer.getRequestId();
    }

    @Override
    public int requestAddressList(String uid, int iRequestId) {
        ProgressObserver observer=getProgressObserver(iRequestId);
        // The address-list request runs without a progress dialog and calls model.getAddressInfo
        // with the user id; the other three methods leave the observer's progress setting
        // untouched.
        observer.setShowProgress(false);
        model.getAddressInfo(uid)
        .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
        .subscribe(observer);
        return observer.getRequestId();
    }

    @Override
    public int submitNewAddress(HashMap<String, String> map, int iRequestId) {
        // Both submit methods pass the caller's map through unchanged: this one calls addAddress,
        // and submitAddressUpdate calls updateAddress.
        BaseObserver observer = getProgressObserver(iRequestId);
        model.addAddress(map)
        .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
        .subscribe(observer);
        return observer.getRequestId();
    }

    @Override
    public int submitAddressUpdate(HashMap<String, String> map, int iRequestId) {
        BaseObserver observer = getProgressObserver(iRequestId);
        model.updateAddress(map)
        .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
        .subscribe(observer);
        return observer.getRequestId();
    }

}
