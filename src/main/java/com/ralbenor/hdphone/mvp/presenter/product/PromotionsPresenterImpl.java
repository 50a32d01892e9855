/*
 * Presenter for a product's promotion, package and service lists, and for submitting a batch of
 * promotions, all through a PromotionsModelImpl created in initialize. Each request method first
 * checks that the model exists and returns 0 if it does not. Otherwise it subscribes an observer
 * built from requestId to the model's Observable, bound to the activity's DESTROY event, and
 * returns that observer's request id. None of these methods changes the observer's progress
 * setting, so it stays as getProgressObserver2 created it.
 */
package com.ralbenor.hdphone.mvp.presenter.product;

import android.content.Context;

import com.ralbenor.hdphone.mvp.contract.product.PromotionsContract;
import com.ralbenor.hdphone.mvp.model.product.PromotionsModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.BaseObserver;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.Map;

public class PromotionsPresenterImpl extends PresenterHelper<PromotionsContract.IPromotionsView,
        PromotionsContract.IpromotionsModel> implements PromotionsContract.IPromotionsPresenter {
    public PromotionsPresenterImpl(Context context) {
        super(context);
    }

    @Override
    public int requestPromotionList(Map<String, String> param, int requestId) {
        if (model != null) {
            BaseObserver observer = getProgressObserver2(requestId);
            // Loads the promotion list through fetchPatSpec, passing param through unchanged.
            model.fetchPatSpec(param)
                    .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(observer);
            return observer.getRequestId();
        } else {
            // 0 signals that no request was made because initialize has not set the model.
            return 0;
        }
    }

    @Override
    public void initialize() {
        model = new PromotionsModelImpl();
    }

    @Override
    public int requestPackageList(Map<String, String> param, int requestId) {
        if (model != null) {
            BaseObserver observer = getProgressObserver2(requestId);
            // Loads packages through fetchProductPackage with param unchanged.
            model.fetchProductPackage(param)
                    .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(observer);
            return observer.getRequestId();
        } else {
            return 0;
        }
    }

    @Override
    public int requestServiceList(Map<String, String> param, int requestId) {
        if (model != null) {
            BaseObserver observer = getProgressObserver2(requestId);
            // Loads services through fetchProductService with param unchanged.
            model.fetchProductService(param)
                    .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(observer);
            return observer.getRequestId();
        } else {
            return 0;
        }
    }

    @Override
    public int requestBatchPromotions(List<Map<String, String>> params, int requestId) {
        if (model != null) {
            BaseObserver observer = getProgressObserver2(requestId);
            // flatMap subscribes to each submission as soon as it is emitted, so the calls can run
            // together and their results reach the observer in completion order, not list order.
            // An error from any one call ends the whole stream, and an empty list completes at
            // once with no items.
            Observable.fromIterable(params)
                    .flatMap(new Function<Map<String, String>, ObservableSource<?>>() {
                        @Override
                        public ObservableSource<?> apply(@NonNull Map<String, String> params) throws Exception {
                            // This params is one map from the list and shadows the outer list
                            // parameter.
                            return model.submitPromotion(params);
                        }
                    })
                    .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(observer);
            return observer.getRequestId();
        } else {
            return 0;
        }
    }
}
