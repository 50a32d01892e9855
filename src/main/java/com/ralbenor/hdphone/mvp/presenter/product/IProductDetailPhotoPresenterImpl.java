/*
 * Loads feedback images through IProductDetailPhotoModelImpl. initialize creates the model, and
 * requestFeedbackImages passes a FeedbackInfoRequestBean to it, subscribing the observer that the
 * inherited getProgressObserver builds for the caller's request id. The request shows no progress
 * dialog and is bound to the activity's DESTROY event.
 */
package com.ralbenor.hdphone.mvp.presenter.product;

import android.content.Context;

import com.ralbenor.hdphone.mvp.contract.product.ProductDetailPhotoContract;
import com.ralbenor.hdphone.mvp.entity.product.params.FeedbackInfoRequestBean;
import com.ralbenor.hdphone.mvp.model.product.IProductDetailPhotoModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class IProductDetailPhotoPresenterImpl extends PresenterHelper<ProductDetailPhotoContract.IProductDetailPhotoView,
        ProductDetailPhotoContract.IProductDetailPhotoModel> implements ProductDetailPhotoContract.IProductDetailPhotoPresenter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public IProductDetailPhotoPresenterImpl(Context context) {
        super(context);
    }

    @Override
    public void initialize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8299, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Until this runs, requestFeedbackImages sends nothing and returns 0.
        this.model = new IProductDetailPhotoModelImpl();
    }

    @Override
    public int requestFeedbackImages(FeedbackInfoRequestBean params, int requestId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params, Integer.valueOf(requestId)}, this, changeQuickRedirect, false, 8306, new Class[]{FeedbackInfoRequestBean.class, Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        } else if (this.model == null) {
            return 0;
        } else {
            // The returned value is observer.getRequestId(), read from the observer
            // PresenterHelper builds for requestId.
            ProgressObserver observer = getProgressObserver(requestId);
            observer.setShowProgress(false);
            this.model.fetchFeedbackImages(params).compose(this.activityProvider.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(observer);
            return observer.getRequestId();
        }
    }
}
