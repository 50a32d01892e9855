/*
 * Gives the product detail screen its network calls. Each method looks up a service interface from
 * the shared HttpServicesFactory singleton, passes its argument straight through to one endpoint,
 * and composes the result with RxObservableLoader.ioToMain() before returning it. No method keeps
 * state or adds fields to the maps, so the caller builds every request map and decides when to
 * subscribe. Most calls go to ProductServices. The cart count and coupon calls use
 * AccessoryServices, the contrast call uses ContrastServices, and one call uses
 * SecondKillServices.
 */
package com.ralbenor.hdphone.mvp.model.product;

import com.ralbenor.hdphone.bean.jsonbean.CommodityDetailBean;
import com.ralbenor.hdphone.mvp.model.contrast.ContrastServices;
import com.ralbenor.hdphone.mvp.model.accessory.AccessoryServices;
import com.ralbenor.hdphone.mvp.entity.product.ProductDetailVideoMidwayBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductDetailTelecomBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductDetailReceiveCouponBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductDetailCouponListBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductDetailAddShopCartBean;
import com.ralbenor.hdphone.mvp.entity.product.PriceNoticeBean;
import com.ralbenor.hdphone.mvp.entity.evaluate.LatestEvaItem;
import com.ralbenor.hdphone.mvp.entity.accessory.PatShopCartNumBean;
import com.ralbenor.hdphone.mvp.contract.product.ProductDetailContract;
import com.ralbenor.hdphone.mvp.entity.home.HomeRevisionEvaluateContentListBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductSeckillDetailDynamicBean;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import io.reactivex.Observable;

import com.ralbenor.hdphone.mvp.entity.product.ProductDetailUnifyBean;
import com.ralbenor.hdphone.mvp.entity.product.SpuProCheckBean;
import com.ralbenor.hdphone.mvp.entity.product.SpuProSkuBean;

import java.util.Map;

public class ProductDetailModelImpl implements ProductDetailContract.IProductDetailModel {
    /**
     * Loads a CommodityDetailBean through the getOrderSnapshot endpoint. fetchCommodityInfo and
     * fetchProductDetail give the same bean type from getPanicDetail and getProductDetail, so the
     * caller chooses the endpoint by choosing the method.
     */
    @Override
    public io.reactivex.Observable<CommodityDetailBean> fetchCommodityDetail(Map<String, String> getGroupDetail) {
        return HttpServicesFactory.getInstance().getService(ProductServices.class)
                .getOrderSnapshot(getGroupDetail)
                .compose(RxObservableLoader.ioToMain());
    }

    /**
     * Returns the dynamic part of a seckill detail from getPanicDetailDynamic, as its own
     * ProductSeckillDetailDynamicBean rather than a CommodityDetailBean.
     */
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

    /**
     * Sends the map to the setRemind endpoint and yields only a BaseResponse, with no typed
     * payload.
     */
    @Override
    public Observable<BaseResponse> submitDetailLike(Map<String, String> setRemind) {
        return HttpServicesFactory.getInstance().getService(ProductServices.class)
                .setRemind(setRemind)
                .compose(RxObservableLoader.ioToMain());
    }

    /**
     * Passes the single id string to incVideoView, the same endpoint submitVideoPlay calls with a
     * video URL. Unlike most methods here, it looks the service up with getServiceByClass instead
     * of getService.
     */
    @Override
    public Observable<BaseResponse> submitDetailCancel(String productId) {
        return HttpServicesFactory.getInstance().getServiceByClass(ProductServices.class)
                .incVideoView(productId)
                .compose(RxObservableLoader.ioToMain());
    }

    /**
     * Also resolved with getServiceByClass; the params map goes to the goQg endpoint.
     */
    @Override
    public Observable<BaseResponse> submitDetailCollect(Map<String, String> params) {
        return HttpServicesFactory.getInstance().getServiceByClass(ProductServices.class)
                .goQg(params)
                .compose(RxObservableLoader.ioToMain());
    }

    /**
     * Fetches the evaluation list from getReviewIndexList as a
     * HomeRevisionEvaluateContentListBean.
     */
    @Override
    public Observable<HomeRevisionEvaluateContentListBean> fetchEvaluateList(Map<String, String> params) {
        return HttpServicesFactory.getInstance().getService(ProductServices.class)
                .getReviewIndexList(params)
                .compose(RxObservableLoader.ioToMain());
    }

    /**
     * Forwards the map to panicBuyTo and yields only a BaseResponse.
     */
    @Override
    public Observable<BaseResponse> submitDetailShare(Map<String, String> panicBuyTo) {
        return HttpServicesFactory.getInstance().getService(ProductServices.class).panicBuyTo(panicBuyTo)
                .compose(RxObservableLoader.ioToMain());
    }

    /**
     * The one call on SecondKillServices: the map goes to its cancelRemind endpoint.
     */
    @Override
    public Observable<BaseResponse> submitDetailReport(Map<String, String> remindParams) {
        return HttpServicesFactory.getInstance().getService(SecondKillServices.class).cancelRemind(remindParams)
                .compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<CommodityDetailBean> fetchProductDetail(Map<String, String> params) {
        return HttpServicesFactory.getInstance().getService(ProductServices.class).getProductDetail(params)
                .compose(RxObservableLoader.ioToMain());
    }

    /**
     * Reads the shopping cart count from AccessoryServices.getShopCartNum rather than from
     * ProductServices.
     */
    @Override
    public Observable<PatShopCartNumBean> fetchShopCartNumber(Map<String, String> params) {
        return HttpServicesFactory.getInstance().getService(AccessoryServices.class).getShopCartNum(params)
                .compose(RxObservableLoader.ioToMain());
    }

    /**
     * Adds to the cart through addToCart. Unlike submitCollect, it returns a typed
     * ProductDetailAddShopCartBean.
     */
    @Override
    public Observable<ProductDetailAddShopCartBean> submitShopCart(Map<String, String> params) {
        return HttpServicesFactory.getInstance().getService(ProductServices.class).addToCart(params)
                .compose(RxObservableLoader.ioToMain());
    }

    /**
     * addCollect and its counterpart cancelCollect below each take a caller-built map and yield
     * only a BaseResponse.
     */
    @Override
    public Observable<BaseResponse> submitCollect(Map<String, String> params) {
        return HttpServicesFactory.getInstance().getService(ProductServices.class).addCollect(params)
                .compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<BaseResponse> submitCollectCancel(Map<String, String> params) {
        return HttpServicesFactory.getInstance().getService(ProductServices.class).cancelCollect(params)
                .compose(RxObservableLoader.ioToMain());
    }

    /**
     * Sends the map to ContrastServices.addOrDeleteContrast; this model has no separate call for
     * removing a contrast entry.
     */
    @Override
    public Observable<BaseResponse> submitContrast(Map<String, String> params) {
        return HttpServicesFactory.getInstance().getService(ContrastServices.class).addOrDeleteContrast(params)
                .compose(RxObservableLoader.ioToMain());
    }

    /**
     * fetchCouponList and submitCouponReceive both go to AccessoryServices, and return the list
     * and the receive result as separate bean types.
     */
    @Override
    public Observable<ProductDetailCouponListBean> fetchCouponList(Map<String, String> params) {
        return HttpServicesFactory.getInstance().getService(AccessoryServices.class).getCouponList(params)
                .compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<ProductDetailReceiveCouponBean> submitCouponReceive(Map<String, String> params) {
        return HttpServicesFactory.getInstance().getService(AccessoryServices.class).receiveCoupon(params)
                .compose(RxObservableLoader.ioToMain());
    }

    /**
     * Registers a price notice through setPriceNotice, answering with a PriceNoticeBean.
     */
    @Override
    public Observable<PriceNoticeBean> submitPriceNotice(Map<String, String> params) {
        return HttpServicesFactory.getInstance().getService(ProductServices.class).setPriceNotice(params)
                .compose(RxObservableLoader.ioToMain());
    }

    /**
     * Fetches telecom information from getTelecomInfo as a ProductDetailTelecomBean.
     */
    @Override
    public Observable<ProductDetailTelecomBean> fetchTelecomInfo(Map<String, String> params) {
        return HttpServicesFactory.getInstance().getService(ProductServices.class).getTelecomInfo(params)
                .compose(RxObservableLoader.ioToMain());
    }

    /**
     * Returns the latest evaluation as a single LatestEvaItem, unlike the list returned by
     * fetchEvaluateList.
     */
    @Override
    public Observable<LatestEvaItem> fetchLatestEvaluate(Map<String, String> params) {
        return HttpServicesFactory.getInstance().getService(ProductServices.class).getLatestEvaluate(params)
                .compose(RxObservableLoader.ioToMain());
    }

    /**
     * Fetches the midway video URL data from getVideoMidwayUrl.
     */
    @Override
    public Observable<ProductDetailVideoMidwayBean> fetchVideoMidwayUrl(Map<String, String> params) {
        return HttpServicesFactory.getInstance().getService(ProductServices.class).getVideoMidwayUrl(params)
                .compose(RxObservableLoader.ioToMain());
    }

    /**
     * fetchSpuDetail, fetchSpuSkuSpec and submitSkuCheck are the SPU calls. They return the detail
     * as a ProductDetailUnifyBean, the spec as a SpuProSkuBean and the check as a SpuProCheckBean.
     * The model does not chain them, so any order between them is up to the caller.
     */
    @Override
    public Observable<ProductDetailUnifyBean> fetchSpuDetail(Map<String, String> params) {
        return HttpServicesFactory.getInstance().getService(ProductServices.class).getSpuDetail(params)
                .compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<SpuProSkuBean> fetchSpuSkuSpec(Map<String, String> params) {
        return HttpServicesFactory.getInstance().getService(ProductServices.class).getSpuSkuSpec(params)
                .compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<SpuProCheckBean> submitSkuCheck(Map<String, String> params) {
        return HttpServicesFactory.getInstance().getService(ProductServices.class).checkSku(params)
                .compose(RxObservableLoader.ioToMain());
    }

    /** The play of a detail video counts as one view of it (the video view counter). */
    @Override
    public Observable<BaseResponse> submitVideoPlay(String videoUrl) {
        // Goes through getService, while submitDetailCancel reaches the same incVideoView endpoint
        // through getServiceByClass.
        return HttpServicesFactory.getInstance().getService(ProductServices.class).incVideoView(videoUrl)
                .compose(RxObservableLoader.ioToMain());
    }
}
