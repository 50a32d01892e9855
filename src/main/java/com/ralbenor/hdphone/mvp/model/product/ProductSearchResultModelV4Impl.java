/*
 * Implements the V4 search result contract with the same five calls as the V3 model. Every call
 * goes through IProductSearchResultServicesV3 from the HttpServicesFactory singleton, is forwarded
 * unchanged and is composed with RxObservableLoader.ioToMain(). Contrast count, pool add and pool
 * remove, and the two product list calls, reach the same endpoints the V3 model uses. The class
 * keeps no state of its own.
 */
package com.ralbenor.hdphone.mvp.model.product;

import com.ralbenor.hdphone.mvp.contract.product.ProductSearchV4Contract;
import com.ralbenor.hdphone.mvp.entity.product.ProductContrastBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductContrastNumBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductListResBean;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;

import io.reactivex.Observable;

import java.util.Map;

public class ProductSearchResultModelV4Impl implements ProductSearchV4Contract.IProductSearchResultModel {
    /**
     * Reads the contrast count from getContrastNumber as a ProductContrastNumBean.
     */
    @Override
    public Observable<ProductContrastNumBean> fetchContrastNum(Map<String, String> params) {
        return HttpServicesFactory.getInstance().getService(IProductSearchResultServicesV3.class)
                .getContrastNumber(params)
                .compose(RxObservableLoader.ioToMain());
    }

    /**
     * Loads products from getLikeProducts, wrapped in NewBaseResponse.
     */
    @Override
    public Observable<NewBaseResponse<ProductListResBean>> fetchSearchProductList(Map<String, String> params) {
        return HttpServicesFactory.getInstance().getService(IProductSearchResultServicesV3.class)
                .getLikeProducts(params)
                .compose(RxObservableLoader.ioToMain());
    }

    /**
     * Sends the map to addToContrastPool. It answers with the same ProductContrastBean type as the
     * removal call below.
     */
    @Override
    public Observable<ProductContrastBean> fetchContrastInfo(Map<String, String> params) {
        return HttpServicesFactory.getInstance().getService(IProductSearchResultServicesV3.class)
                .addToContrastPool(params)
                .compose(RxObservableLoader.ioToMain());
    }

    /**
     * Sends the map to removeFromContrastPool.
     */
    @Override
    public Observable<ProductContrastBean> fetchContrastDetail(Map<String, String> params) {
        return HttpServicesFactory.getInstance().getService(IProductSearchResultServicesV3.class)
                .removeFromContrastPool(params)
                .compose(RxObservableLoader.ioToMain());
    }

    /**
     * Same response type as fetchSearchProductList, but this goes to getProductList, a different
     * endpoint.
     */
    @Override
    public Observable<NewBaseResponse<ProductListResBean>> fetchProductListPage(Map<String, String> params) {
        return HttpServicesFactory.getInstance().getService(IProductSearchResultServicesV3.class)
                .getProductList(params)
                .compose(RxObservableLoader.ioToMain());
    }
}
