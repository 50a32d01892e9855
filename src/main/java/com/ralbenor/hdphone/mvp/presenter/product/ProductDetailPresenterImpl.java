/*
 * Sends the detail screen's requests. Each request method asks ProductDetailModelImpl for one
 * Observable, binds it to the activity's DESTROY event and subscribes an inherited progress
 * observer built for the caller's request id. When the model is still null, every request method
 * but requestSeckillDynamic returns requestId unchanged without sending, and requestSeckillDynamic
 * returns 0. requestDetailPromotions is the one combined request: it zips two streams and merges
 * them in fillCommodityDetail, so its observer receives a single CommodityDetailBean. initialize
 * must run first to create the model.
 */
package com.ralbenor.hdphone.mvp.presenter.product;

import android.content.Context;
import android.text.TextUtils;

import com.ralbenor.hdphone.bean.jsonbean.CommodityDetailBean;
import com.ralbenor.hdphone.mvp.contract.product.ProductDetailContract;
import com.ralbenor.hdphone.mvp.entity.product.ProductSeckillDetailDynamicBean;
import com.ralbenor.hdphone.mvp.model.product.ProductDetailModelImpl;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.ralbenor.platformsdk.logic.core.http.base.BaseObserver;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ProductDetailPresenterImpl extends PresenterHelper<ProductDetailContract.IProductDetailView,ProductDetailContract.IProductDetailModel>
        implements ProductDetailContract.IProductDetailPresenter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ProductDetailPresenterImpl(Context context) {
        super(context);
    }

    @Override
    public void initialize() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8310, new Class[0], Void.TYPE).isSupported){
            return;
        }
        // Creates the model that every request method checks for null before sending.
        this.model = new ProductDetailModelImpl();
    }

    @Override
    public int requestEvaluateList(Map<String, String> params, int requestId) {
        // Sends model.submitDetailLike with params, without a progress dialog.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params, Integer.valueOf(requestId)}, this, changeQuickRedirect, false, 8328, new Class[]{Map.class, Integer.TYPE}, Integer.TYPE);
        if(result.isSupported){
            return (Integer) result.result;
        }else if(model == null)
            return requestId;
        ProgressObserver observer = getProgressObserver(requestId);
        observer.setShowProgress(false);
        model.submitDetailLike(params)
                .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestId();
    }

    @Override
    public int requestDetailRecommend(Map<String, String> params, int requestId) {
        // Sends model.submitDetailShare with params, without a progress dialog.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params, Integer.valueOf(requestId)}, this, changeQuickRedirect, false, 8327, new Class[]{Map.class, Integer.TYPE}, Integer.TYPE);
        if(result.isSupported){
            return (Integer) result.result;
        }else if(this.model == null)
            return requestId;
        ProgressObserver observer = getProgressObserver(requestId);
        observer.setShowProgress(false);
        this.model.submitDetailShare(params)
                .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestId();
    }

    @Override
    public int requestDetailStatus(Map<String, String> params, int requestId) {
        // Sends model.fetchCommodityDetail with params, without a progress dialog.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params, Integer.valueOf(requestId)}, this, changeQuickRedirect, false, 8330, new Class[]{Map.class, Integer.TYPE}, Integer.TYPE);
        if(result.isSupported){
            return (Integer) result.result;
        }else if(this.model == null)
            return requestId;
        ProgressObserver observer = getProgressObserver(requestId);
        observer.setShowProgress(false);
        this.model.fetchCommodityDetail(params)
                .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestId();
    }

    @Override
    public int requestDetailData(Map<String, String> params, int requestId) {
        // Sends model.submitDetailReport with params; the only one of these eight that shows the
        // progress dialog.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params, Integer.valueOf(requestId)}, this, changeQuickRedirect, false, 8329, new Class[]{Map.class, Integer.TYPE}, Integer.TYPE);
        if(result.isSupported){
            return (Integer) result.result;
        }else if(this.model == null)
            return requestId;
        ProgressObserver observer = getProgressObserver(requestId);
        observer.setShowProgress(true);
        this.model.submitDetailReport(params)
                .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestId();
    }

    @Override
    public int requestProductByCode(String params, int requestId) {
        // Sends model.submitDetailCancel with a single String instead of a parameter map, without
        // a progress dialog.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params, Integer.valueOf(requestId)}, this, changeQuickRedirect, false, 8322, new Class[]{String.class, Integer.TYPE}, Integer.TYPE);
        if(result.isSupported){
            return (Integer) result.result;
        }else if(model == null)
            return requestId;
        ProgressObserver observer = getProgressObserver(requestId);
        observer.setShowProgress(false);
        this.model.submitDetailCancel(params)
                .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestId();
    }


    @Override
    public int requestDetailPromotions(Map<String, String> params, int requestId) {
        // Returns requestId itself rather than an observer's id, because subscribeDetailZip
        // creates no id of its own to return.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params, Integer.valueOf(requestId)}, this, changeQuickRedirect, false, 8323, new Class[]{Map.class, Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        } else if (this.model == null) {
            return requestId;
        } else {
            // Each source is bound to DESTROY separately before zipping, so both stop with the
            // activity; the same params feed fetchSeckillDetailDynamic and fetchCommodityInfo.
            Observable<ProductSeckillDetailDynamicBean> leftObservable = this.model.fetchSeckillDetailDynamic(params).compose(this.activityProvider.bindUntilEvent(ActivityEvent.DESTROY));
            subscribeDetailZip(leftObservable, this.model.fetchCommodityInfo(params).compose(this.activityProvider.bindUntilEvent(ActivityEvent.DESTROY)), (ProgressObserver) getProgressObserver(requestId).setShowProgress(false));
        }
        return requestId;
    }
    @Override
    public int requestSeckillDynamic(Map<String, String> params, int requestId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params, Integer.valueOf(requestId)}, this, changeQuickRedirect, false, 8333, new Class[]{Map.class, Integer.TYPE}, Integer.TYPE);
        if(result.isSupported){
            return (Integer) result.result;
        }else if(this.model == null)
            return 0;
        ProgressObserver observer = getProgressObserver(requestId);
        observer.setShowProgress(false);
        this.model.fetchEvaluateList(params)
                .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestId();
    }

    @Override
    public int requestCommodityDetail(Map<String, String> params, int requestId) {
        // Sends model.submitDetailCollect with params, without a progress dialog.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params, Integer.valueOf(requestId)}, this, changeQuickRedirect, false, 8326, new Class[]{Map.class, Integer.TYPE}, Integer.TYPE);
        if(result.isSupported){
            return (Integer) result.result;
        }else if(this.model == null)
            return requestId;
        ProgressObserver observer = getProgressObserver(requestId);
        observer.setShowProgress(false);
        this.model.submitDetailCollect(params)
                .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestId();
    }


    private void subscribeDetailZip(Observable<ProductSeckillDetailDynamicBean> leftObservable, Observable<CommodityDetailBean> commodityDetailObservable, ProgressObserver<CommodityDetailBean> observer) {
        // zip emits only when both streams have produced an item, pairing them in order; an error
        // on either side reaches the observer as an error, and if either completes empty no detail
        // is emitted.
        if (PatchProxy.proxy(new Object[]{leftObservable, commodityDetailObservable, observer}, this, changeQuickRedirect, false, 8324, new Class[]{Observable.class, Observable.class, ProgressObserver.class}, Void.TYPE).isSupported) {
            return;
        }
        Observable.zip(leftObservable, commodityDetailObservable, (seckillDetail, commodityDetail) -> combineDetailData(seckillDetail, commodityDetail))
                .compose(RxObservableLoader.ioToMain()).subscribe(observer);
    }

    private CommodityDetailBean combineDetailData(ProductSeckillDetailDynamicBean productSeckillDetailDynamicBean, CommodityDetailBean commodityDetailBean) throws Exception {
        // Only delegates; the throws clause lets the zip lambda use it as RxJava's BiFunction,
        // whose apply may throw.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{productSeckillDetailDynamicBean, commodityDetailBean}, this, changeQuickRedirect, false, 8347, new Class[]{ProductSeckillDetailDynamicBean.class, CommodityDetailBean.class}, CommodityDetailBean.class);
        if (result.isSupported) {
            return (CommodityDetailBean) result.result;
        }
        return fillCommodityDetail(productSeckillDetailDynamicBean, commodityDetailBean);
    }


    private CommodityDetailBean fillCommodityDetail(ProductSeckillDetailDynamicBean productSeckillDetailDynamicBean, CommodityDetailBean commodityDetailBean) {
        // Mutates and returns the same CommodityDetailBean; a null bean or null data comes back
        // unchanged, and a null seckill answer only skips the activity part.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{productSeckillDetailDynamicBean, commodityDetailBean}, this, changeQuickRedirect, false, 8325, new Class[]{ProductSeckillDetailDynamicBean.class, CommodityDetailBean.class}, CommodityDetailBean.class);
        if (result.isSupported) {
            return (CommodityDetailBean) result.result;
        } else if (!(commodityDetailBean == null || commodityDetailBean.getData() == null)) {
            CommodityDetailBean.DataBean dataBean = commodityDetailBean.getData();
            // When BeanUtils.isEmpty reports slide_pic as non-empty, imgs is replaced with one
            // ImgsBean per non-null URL, so [a, null, b] yields two images a and b; otherwise imgs
            // is left as sent.
            if (!BeanUtils.isEmpty(dataBean.getSlide_pic())) {
                List<CommodityDetailBean.DataBean.ImgsBean> slidePic = new ArrayList<>();
                for (String key : dataBean.getSlide_pic()) {
                    if (key != null) {
                        CommodityDetailBean.DataBean.ImgsBean parseVideo = new CommodityDetailBean.DataBean.ImgsBean();
                        parseVideo.setUrl(key);
                        slidePic.add(parseVideo);
                    }
                }
                dataBean.setImgs(slidePic);
            }
            // A video with a non-empty url becomes video_info, with video_url holding the video
            // and url holding its cover.
            if (!(dataBean.getVideo() == null || TextUtils.isEmpty(dataBean.getVideo().getUrl()))) {
                CommodityDetailBean.DataBean.ImgsBean video = new CommodityDetailBean.DataBean.ImgsBean();
                video.setVideo_url(dataBean.getVideo().getUrl());
                video.setUrl(dataBean.getVideo().getCover());
                dataBean.setVideo_info(video);
            }
            if (!(productSeckillDetailDynamicBean == null || productSeckillDetailDynamicBean.getData() == null)) {
                // A new activity_product_info is built from the dynamic answer's status,
                // status_str, reminder flag and price, with ori_price_str stored as before_price.
                CommodityDetailBean.DataBean.ActivityProductInfo productInfo = new CommodityDetailBean.DataBean.ActivityProductInfo();
                productInfo.setStatus_str(productSeckillDetailDynamicBean.getData().getStatus_str());
                productInfo.setStatus(productSeckillDetailDynamicBean.getData().getStatus());
                productInfo.setIs_remind(productSeckillDetailDynamicBean.getData().getIs_remind());
                productInfo.setPrice(productSeckillDetailDynamicBean.getData().getPrice());
                productInfo.setBefore_price(productSeckillDetailDynamicBean.getData().getOri_price_str());
                dataBean.setActivity_product_info(productInfo);
                // server_time is copied only when activity_info exists and BeanUtils.isEmpty
                // reports the dynamic server_time as non-empty; otherwise any existing value
                // stays.
                if (!(dataBean.getActivity_info() == null || BeanUtils.isEmpty(productSeckillDetailDynamicBean.getData().getServer_time()))) {
                    dataBean.getActivity_info().setServer_time(productSeckillDetailDynamicBean.getData().getServer_time());
                }
            }
        }
        return commodityDetailBean;
    }


    private ProductDetailContract.IProductDetailModel getDetailModel() {
        return model;
    }

    /** Sends one of the detail page's requests; its answer reaches the view under the request id. */
    private int subscribe(Observable<?> observable, int requestId, boolean showProgress) {
        ProgressObserver observer = getProgressObserver(requestId);
        observer.setShowProgress(showProgress);
        // Binding to DESTROY stops delivery to the observer once the activity is destroyed.
        observable.compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestId();
    }

    @Override
    public int getProductDetail(Map<String, String> params, int requestId) {
        // Each method from here on returns requestId without sending when model is null, and
        // otherwise subscribe's id; only addShopCart, getSpuSkuSpec, checkSku and the
        // three-argument addOrDeleteContrast can show the progress dialog.
        return model == null ? requestId : subscribe(getDetailModel().fetchProductDetail(params), requestId, false);
    }

    @Override
    public int getShopCartNumber(Map<String, String> params, int requestId) {
        return model == null ? requestId : subscribe(getDetailModel().fetchShopCartNumber(params), requestId, false);
    }

    @Override
    public int addShopCart(Map<String, String> params, int requestId) {
        // Adding to the cart shows the progress dialog.
        return model == null ? requestId : subscribe(getDetailModel().submitShopCart(params), requestId, true);
    }

    @Override
    public int addCollect(Map<String, String> params, int requestId) {
        return model == null ? requestId : subscribe(getDetailModel().submitCollect(params), requestId, false);
    }

    @Override
    public int cancelCollect(Map<String, String> params, int requestId) {
        return model == null ? requestId : subscribe(getDetailModel().submitCollectCancel(params), requestId, false);
    }

    @Override
    public int addOrDeleteContrast(Map<String, String> params, int requestId) {
        return model == null ? requestId : subscribe(getDetailModel().submitContrast(params), requestId, false);
    }

    @Override
    public int addOrDeleteContrast(Map<String, String> params, boolean showProgress, int requestId) {
        // Same request as the two-argument overload, with the progress dialog left to the caller.
        return model == null ? requestId : subscribe(getDetailModel().submitContrast(params), requestId, showProgress);
    }

    @Override
    public int getCouponList(Map<String, String> params, int requestId) {
        return model == null ? requestId : subscribe(getDetailModel().fetchCouponList(params), requestId, false);
    }

    @Override
    public int receiveCoupon(Map<String, String> params, int requestId) {
        return model == null ? requestId : subscribe(getDetailModel().submitCouponReceive(params), requestId, false);
    }

    @Override
    public int setPriceNotice(Map<String, String> params, int requestId) {
        return model == null ? requestId : subscribe(getDetailModel().submitPriceNotice(params), requestId, false);
    }

    @Override
    public int getTelecomInfo(Map<String, String> params, int requestId) {
        return model == null ? requestId : subscribe(getDetailModel().fetchTelecomInfo(params), requestId, false);
    }

    @Override
    public int getLatestEvaluate(Map<String, String> params, int requestId) {
        return model == null ? requestId : subscribe(getDetailModel().fetchLatestEvaluate(params), requestId, false);
    }

    @Override
    public int getVideoMidwayUrl(Map<String, String> params, int requestId) {
        return model == null ? requestId : subscribe(getDetailModel().fetchVideoMidwayUrl(params), requestId, false);
    }

    @Override
    public int getSpuDetail(Map<String, String> params, int requestId) {
        return model == null ? requestId : subscribe(getDetailModel().fetchSpuDetail(params), requestId, false);
    }

    @Override
    public int getSpuSkuSpec(Map<String, String> params, int requestId) {
        // Loading the spec shows the progress dialog.
        return model == null ? requestId : subscribe(getDetailModel().fetchSpuSkuSpec(params), requestId, true);
    }

    @Override
    public int checkSku(Map<String, String> params, int requestId) {
        // Checking the SKU shows the progress dialog.
        return model == null ? requestId : subscribe(getDetailModel().submitSkuCheck(params), requestId, true);
    }

    @Override
    public int getEvaluateList(Map<String, String> params, int requestId) {
        // Same model call as requestSeckillDynamic, but without a model it returns requestId
        // instead of 0.
        return model == null ? requestId : subscribe(getDetailModel().fetchEvaluateList(params), requestId, false);
    }

    @Override
    public int reportVideoPlay(String videoUrl, int requestId) {
        // Passes only the video URL string to submitVideoPlay, not a parameter map.
        return model == null ? requestId : subscribe(getDetailModel().submitVideoPlay(videoUrl), requestId, false);
    }
}
