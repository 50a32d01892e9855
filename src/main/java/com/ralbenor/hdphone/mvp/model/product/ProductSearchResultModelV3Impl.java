/*
 * Gives the V3 search result screen its network calls, all on IProductSearchResultServicesV3
 * obtained from the HttpServicesFactory singleton. Each call is forwarded one to one and composed
 * with RxObservableLoader.ioToMain(). The contrast calls read a count, add to the contrast pool
 * and remove from it, and the last two both answer with a ProductContrastBean. The two list calls
 * share the NewBaseResponse<ProductListResBean> wrapper. No state is kept between calls.
 */
package com.ralbenor.hdphone.mvp.model.product;

import com.ralbenor.hdphone.mvp.contract.product.ProductSearchV3Contract;
import com.ralbenor.hdphone.mvp.entity.product.ProductContrastBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductContrastNumBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductListResBean;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;

import io.reactivex.Observable;

import java.util.Map;

public class ProductSearchResultModelV3Impl implements ProductSearchV3Contract.IProductSearchResultModel {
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
     * Sends the map to addToContrastPool. The result has the same ProductContrastBean type as the
     * removal call below, so only the method chosen tells them apart.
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
     * fetchSearchProductList and fetchProductListPage return the same response type but call different
     * endpoints, getLikeProducts and getProductList.
     */
    @Override
    public Observable<NewBaseResponse<ProductListResBean>> fetchProductListPage(Map<String, String> params) {
        return HttpServicesFactory.getInstance().getService(IProductSearchResultServicesV3.class)
                .getProductList(params)
                .compose(RxObservableLoader.ioToMain());
    }
}
