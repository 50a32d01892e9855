/*
 * Sends the favourites page's six requests through the model set in initialize: the list, delete,
 * compare toggle, recycle model, coupon list and coupon claim. Each public method pairs one model
 * stream with an observer for the caller's id and passes both to request. request subscribes the
 * observer to the stream after wrapObservable and returns the observer's id.
 */
package com.ralbenor.hdphone.mvp.presenter.personal;

import android.content.Context;

import com.ralbenor.hdphone.mvp.contract.personal.PersonalCollectContract;
import com.ralbenor.hdphone.mvp.model.personal.PersonalCollectImpl;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;

import java.util.Map;

import io.reactivex.Observable;

/**
 * Presenter of the favourites page: each request reports to the view under the id it is given.
 * The list and the recycle card load without a progress dialog (the page has its own refresh
 * state).
 */
public class PersonalCollectPresenterImpl extends PresenterHelper<PersonalCollectContract.IPersonalCollectView,
        PersonalCollectContract.IPersonalCollectModel> implements PersonalCollectContract.IPersonalCollectPresenter {

    @Override
    public void initialize() {
        model = new PersonalCollectImpl();
    }

    public PersonalCollectPresenterImpl(Context context) {
        super(context);
    }

    /**
     * The shared type parameter M forces each model stream and its observer to carry the same
     * response type, so a mismatch fails to compile. No compose call is made here; wrapObservable
     * is the only step before subscribing.
     */
    private <M extends BaseResponse> int request(Observable<M> observable, ProgressObserver<M> observer) {
        wrapObservable(observable).subscribe(observer);
        return observer.getRequestId();
    }

    @Override
    public int getCollectList(Map<String, String> params, int requestId) {
        return request(model.getCollectList(params), getSilentProgressObserver(requestId));
    }

    @Override
    public int deleteCollect(Map<String, String> params, int requestId) {
        // Delete, compare toggle and both coupon calls take getProgressObserver2, unlike the two
        // loads that use the silent observer.
        return request(model.deleteCollect(params), getProgressObserver2(requestId));
    }

    @Override
    public int changeContrast(Map<String, String> params, int requestId) {
        return request(model.changeContrast(params), getProgressObserver2(requestId));
    }

    @Override
    public int getRecycleLocalModel(Map<String, String> params, int requestId) {
        return request(model.getRecycleLocalModel(params), getSilentProgressObserver(requestId));
    }

    @Override
    public int getCouponList(Map<String, String> params, int requestId) {
        return request(model.getCouponList(params), getProgressObserver2(requestId));
    }

    @Override
    public int receiveCoupon(Map<String, String> params, int requestId) {
        return request(model.receiveCoupon(params), getProgressObserver2(requestId));
    }
}
