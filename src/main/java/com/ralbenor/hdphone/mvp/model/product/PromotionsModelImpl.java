/*
 * Backs the promotions contract with four one-shot requests on ProductServices: spec data,
 * add-to-cart, product package and service info. Each method passes its map through unchanged and
 * composes the Observable with RxObservableLoader.ioToMain(). Nothing is cached, so each
 * subscription makes a new request.
 */
package com.ralbenor.hdphone.mvp.model.product;

import com.ralbenor.hdphone.mvp.contract.product.PromotionsContract;
import com.ralbenor.hdphone.mvp.entity.product.PatSpecBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductPackageBean;
import com.ralbenor.hdphone.mvp.entity.service.ProductServiceBean;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

public class PromotionsModelImpl implements PromotionsContract.IpromotionsModel {
    @Override
    public Observable<PatSpecBean> fetchPatSpec(Map<String, String> paramMaps) {
        return HttpServicesFactory.getInstance()
                .getService(ProductServices.class)
                .getPatSpec(paramMaps)
                .compose(RxObservableLoader.ioToMain());
    }

    /**
     * Posts the map as form fields to the cart endpoint "/zz/transfer/addCat" under the
     * "urlname:ralsavex" header.
     */
    @Override
    public Observable<BaseResponse> submitPromotion(Map<String, String> paramMaps) {
        return HttpServicesFactory.getInstance()
                .getService(ProductServices.class)
                .addToCart(paramMaps)
                .compose(RxObservableLoader.ioToMain());
    }

    /**
     * The package endpoint carries no header, unlike the other three calls here.
     */
    @Override
    public Observable<ProductPackageBean> fetchProductPackage(Map<String, String> paramMaps) {
        return HttpServicesFactory.getInstance()
                .getService(ProductServices.class)
                .getProductPackage(paramMaps)
                .compose(RxObservableLoader.ioToMain());
    }

    /**
     * Looks up the service with getServiceByClass, where the other methods here use getService.
     */
    @Override
    public Observable<ProductServiceBean> fetchProductService(Map<String, String> paramMaps) {
        return HttpServicesFactory.getInstance()
                .getServiceByClass(ProductServices.class)
                .getServiceInfo(paramMaps)
                .compose(RxObservableLoader.ioToMain());
    }
}
