package com.ralbenor.hdphone.mvp.model.product;

import com.ralbenor.hdphone.bean.jsonbean.CommodityDetailBean;
import com.ralbenor.hdphone.mvp.contract.product.ProductDetailContract;
import com.ralbenor.hdphone.mvp.entity.home.HomeRevisionEvaluateContentListBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductSeckillDetailDynamicBean;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

/**
 * Each method hands its parameter map or id to one ProductServices or SecondKillServices call and
 * returns that call's Observable, composed with ioToMain so the request runs off the main thread
 * and results arrive on it.
 */
public class ProductDetailModelImpl implements ProductDetailContract.IProductDetailModel {
    @Override
    public io.reactivex.Observable<CommodityDetailBean> fetchCommodityDetail(Map<String, String> getGroupDetail) {
        return HttpServicesFactory.getInstance().getService(ProductServices.class)
                .getOrderSnapshot(getGroupDetail)
                .compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<ProductSeckillDetailDynamicBean> fetchSeckillDetailDynamic(Map<String, String> getGroupDetail) {
        return HttpServicesFactory.getInstance().getService(ProductServices.class)
                .getPanicDetailDynamic(getGroupDetail)
                .compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<CommodityDetailBean> fetchCommodityInfo(Map<String, String> getGroupDetail) {
        return HttpServicesFactory.getInstance().getService(ProductServices.class)
                .getPanicDetail(getGroupDetail)
                .compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<BaseResponse> submitDetailLike(Map<String, String> setRemind) {
        return HttpServicesFactory.getInstance().getService(ProductServices.class)
                .setRemind(setRemind)
                .compose(RxObservableLoader.ioToMain());
    }

    /**
     * Unlike most methods here this one looks the service up with getServiceByClass, not
     * getService; keep whichever lookup a method already uses when editing it.
     */
    @Override
    public Observable<BaseResponse> submitDetailCancel(String productId) {
        // The id goes to incVideoView as a bare string, not wrapped in a map.
        return HttpServicesFactory.getInstance().getServiceByClass(ProductServices.class)
                .incVideoView(productId)
                .compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<BaseResponse> submitDetailCollect(Map<String, String> params) {
        return HttpServicesFactory.getInstance().getServiceByClass(ProductServices.class)
                .goQg(params)
                .compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<HomeRevisionEvaluateContentListBean> fetchEvaluateList(Map<String, String> params) {
        return HttpServicesFactory.getInstance().getService(ProductServices.class)
                .getReviewIndexList(params)
                .compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<BaseResponse> submitDetailShare(Map<String, String> panicBuyTo) {
        return HttpServicesFactory.getInstance().getService(ProductServices.class).panicBuyTo(panicBuyTo)
                .compose(RxObservableLoader.ioToMain());
    }

    /**
     * This is the only call here served by SecondKillServices; the rest go through
     * ProductServices.
     */
    @Override
    public Observable<BaseResponse> submitDetailReport(Map<String, String> remindParams) {
        return HttpServicesFactory.getInstance().getService(SecondKillServices.class).cancelRemind(remindParams)
                .compose(RxObservableLoader.ioToMain());
    }
}
