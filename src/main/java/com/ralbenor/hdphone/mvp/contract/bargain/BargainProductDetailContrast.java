/*
 * Declares the MVP interfaces of the bargain product detail page. A single model fetch yields a
 * CommodityDetailBean, and the presenter both requests that detail and handles video clicks.
 */
package com.ralbenor.hdphone.mvp.contract.bargain;

import com.ralbenor.hdphone.bean.jsonbean.CommodityDetailBean;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

import java.util.Map;

import io.reactivex.Observable;

/**
 * Bargain product detail contract: the product with its bargain, and the play of its videos.
 */
public class BargainProductDetailContrast {

    public interface IBargainProductDetailModel extends IBaseModel {

        Observable<CommodityDetailBean> fetchBargainProductDetail(Map<String, String> params);

    }

    public interface IBargainProductDetailPresenter extends IBasePresenter<IBargainProductDetailView> {

        int getBargainProductDetail(Map<String, String> params, int requestId);

        /**
         * The only void call in this contract and the only one without a parameter map: it takes a
         * video's url and its position.
         */
        void handleVideoClick(String url, int position);
    }

    public interface IBargainProductDetailView extends IBaseView {

    }

}
