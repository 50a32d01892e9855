/*
 * Declares the contract for the large-image screen. The presenter requests feedback images with a
 * FeedbackInfoRequestBean and a tag, and the model returns them as an Observable of
 * FeedbackImageBean. The view also takes video play-state changes through a separate callback
 * interface.
 */
package com.ralbenor.hdphone.mvp.contract.product;

import com.ralbenor.hdphone.mvp.entity.product.FeedbackImageBean;
import com.ralbenor.hdphone.mvp.entity.product.params.FeedbackInfoRequestBean;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

import io.reactivex.Observable;

/**
 * <p>
 * Description:大图
 */
public class ProductDetailPhotoContract {
    public interface IProductDetailPhotoPresenter extends IBasePresenter<IProductDetailPhotoView> {
        int requestFeedbackImages(FeedbackInfoRequestBean bean, int tag);
    }

    public interface IProductDetailPhotoModel extends IBaseModel {
        Observable<FeedbackImageBean> fetchFeedbackImages(FeedbackInfoRequestBean bean);


    }

    /**
     * As a standalone interface, this callback can be implemented without IBaseView. Here the
     * photo view inherits it alongside IBaseView.
     */
    public interface IVideoPlayChangeView {
        void onVideoPlayChanged(boolean isPlaying);
    }

    public interface IProductDetailPhotoView extends IBaseView, IVideoPlayChangeView {
    }
}
