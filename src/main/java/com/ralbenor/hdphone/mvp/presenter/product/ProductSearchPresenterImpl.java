/*
 * Presenter for the product search screen that passes each search request to a
 * ProductSearchModelImpl and delivers the result to a progress observer tied to the activity
 * lifecycle. initialize must run before any request method, because each one calls model directly
 * with no null check and would throw a NullPointerException otherwise. Every request turns the
 * progress indicator off, binds the model's Observable to the activity's DESTROY event, and
 * returns the observer's request id.
 */
package com.ralbenor.hdphone.mvp.presenter.product;

import android.content.Context;

import com.ralbenor.hdphone.mvp.contract.product.ProductSearchContract;
import com.ralbenor.hdphone.mvp.model.product.ProductSearchModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.Map;

public class ProductSearchPresenterImpl extends PresenterHelper<ProductSearchContract.IProductSearchView,
        ProductSearchContract.IProductSearchModel> implements ProductSearchContract.IProductSearchPresenter {
    public ProductSearchPresenterImpl(Context context) {
        super(context);
    }

    @Override
    public int requestSearchResult(String key, int requestId) {
        // The observer is built from requestId, and its getRequestId value, not the argument, is
        // what this method returns.
        ProgressObserver observer = getProgressObserver2(requestId);
        observer.setShowProgress(false);
        // bindUntilEvent(DESTROY) ends the stream once the activity is destroyed, so no result is
        // delivered to a view that no longer exists.
        model.fetchSearchHotWords(key)
                .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestId();
    }

    @Override
    public int requestSearchPage(int requestId) {
        ProgressObserver observer = getProgressObserver2(requestId);
        observer.setShowProgress(false);
        model.fetchHotRecycleWords()
                .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestId();
    }

    @Override
    public int requestSearchRecommend(Map<String, String> param, int requestId) {
        ProgressObserver observer = getProgressObserver2(requestId);
        observer.setShowProgress(false);
        model.fetchSearchRecommend(param)
                .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestId();
    }

    @Override
    public int requestSearchSuggest(String key, int requestId) {
        ProgressObserver observer = getProgressObserver2(requestId);
        observer.setShowProgress(false);
        model.fetchSearchKeyResult(key)
                .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestId();
    }

    @Override
    public int requestSearchHot(Map<String, String> param, int requestId) {
        ProgressObserver observer = getProgressObserver2(requestId);
        observer.setShowProgress(false);
        model.fetchSearchJump(param)
                .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestId();
    }

    @Override
    public void initialize() {
        model = new ProductSearchModelImpl();
    }
}
