/*
 * Fetches the feedback images for the product detail photo screen by sending the given
 * FeedbackInfoRequestBean to FeedbackServices.getFeedbackInfo, unless a PatchProxy redirect
 * handles the call first. A new request is built on each call, passed through
 * RxObservableLoader.ioToMain(), and runs only when the returned Observable is subscribed.
 */
package com.ralbenor.hdphone.mvp.model.product;

import com.ralbenor.hdphone.mvp.contract.product.ProductDetailPhotoContract;
import com.ralbenor.hdphone.mvp.entity.product.FeedbackImageBean;
import com.ralbenor.hdphone.mvp.entity.product.params.FeedbackInfoRequestBean;
import com.ralbenor.hdphone.mvp.model.feedback.FeedbackServices;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Observable;

public class IProductDetailPhotoModelImpl implements ProductDetailPhotoContract.IProductDetailPhotoModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Observable<FeedbackImageBean> fetchFeedbackImages(FeedbackInfoRequestBean request) {
        // A supported redirect result is returned as it is and skips the network call entirely.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 7208,
                new Class[]{FeedbackInfoRequestBean.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        return HttpServicesFactory.getInstance().getService(FeedbackServices.class)
                .getFeedbackInfo(request).compose(RxObservableLoader.ioToMain());
    }
}
