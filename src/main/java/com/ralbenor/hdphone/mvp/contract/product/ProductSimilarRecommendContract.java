/*
 * Declares a similar-products contract. The presenter takes a parameter map and a tag, and the
 * model returns an Observable of NewBaseResponse wrapping CommodityDetailBean.DataBean, so the
 * reply reuses the commodity detail data shape.
 */
package com.ralbenor.hdphone.mvp.contract.product;

import com.ralbenor.hdphone.bean.jsonbean.CommodityDetailBean;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;

import io.reactivex.Observable;

import java.util.Map;

/**
 * <p>
 * Description:相似商品推荐
 */
public class ProductSimilarRecommendContract {
    public interface IProductSimilarRecommendPresenter
            extends IBasePresenter<IProductSimilarRecommendView> {
        int requestSimilarRecommend(Map<String, String> param, int tag);
    }

    public interface IProductSimilarRecommendModel extends IBaseModel {
        /**
         * Emits the inner DataBean inside a NewBaseResponse rather than a whole
         * CommodityDetailBean, so handlers must take the data out of that envelope first.
         */
        Observable<NewBaseResponse<CommodityDetailBean.DataBean>> fetchSimilarRecommend(Map<String, String> param);
    }

    public interface IProductSimilarRecommendView extends IBaseView {

    }

}
