/*
 * Presenter that sends similar-product recommendation queries to a
 * ProductSimilarRecommendModelImpl created in initialize. The result goes to a progress observer
 * that shows no indicator, and the stream stops at the activity's DESTROY event.
 */
package com.ralbenor.hdphone.mvp.presenter.product;

import android.content.Context;

import com.ralbenor.hdphone.mvp.contract.product.ProductSimilarRecommendContract;
import com.ralbenor.hdphone.mvp.model.product.ProductSimilarRecommendModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.BaseObserver;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.Map;

public class ProductSimilarRecommendPresenterImpl extends PresenterHelper<ProductSimilarRecommendContract.IProductSimilarRecommendView,
        ProductSimilarRecommendContract.IProductSimilarRecommendModel> implements ProductSimilarRecommendContract.IProductSimilarRecommendPresenter {
    public ProductSimilarRecommendPresenterImpl(Context context) {
        super(context);
    }

    @Override
    public void initialize() {
        model = new ProductSimilarRecommendModelImpl();
    }

    @Override
    public int requestSimilarRecommend(Map<String, String> param, int requestId) {
        // Covers a request made before initialize. In that case nothing is sent and 0 is returned
        // in place of a request id.
        if (model != null) {
            // Progress display is turned off before subscribing, and the observer's request id is
            // what the method returns.
            BaseObserver observer = getProgressObserver2(requestId).setShowProgress(false);
            model.fetchSimilarRecommend(param)
                    .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(observer);
            return observer.getRequestId();
        }
        return 0;
    }
}
