/*
 * Fetches the sold-product recommendation list by passing the caller's parameter map unchanged to
 * ProductServices.getProductSoldRecList.
 */
package com.ralbenor.hdphone.mvp.model.product;

import com.ralbenor.hdphone.bean.jsonbean.CommodityDetailBean;
import com.ralbenor.hdphone.mvp.contract.product.ProductSimilarRecommendContract;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;

import io.reactivex.Observable;

import java.util.Map;

public class ProductSimilarRecommendModelImpl implements ProductSimilarRecommendContract.IProductSimilarRecommendModel {
    @Override
    public Observable<NewBaseResponse<CommodityDetailBean.DataBean>> fetchSimilarRecommend(Map<String, String> paramMaps) {
        // The request runs only once the returned Observable is subscribed.
        // RxObservableLoader.ioToMain() is applied before returning, so callers receive the
        // composed stream.
        return HttpServicesFactory.getInstance()
                .getService(ProductServices.class)
                .getProductSoldRecList(paramMaps)
                .compose(RxObservableLoader.ioToMain());
    }
}
