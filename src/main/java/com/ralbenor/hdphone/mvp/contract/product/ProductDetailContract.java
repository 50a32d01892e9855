/*
 * Declares the contract for the product detail screens: a presenter of request methods, a model of
 * io.reactivex Observable fetch and submit calls, and a view that adds nothing. Most presenter
 * requests take a parameter map plus an int tag and return an int. Model calls take the map and
 * return an Observable of the matching response bean. Presenter and model names do not line up one
 * to one (addShopCart beside submitShopCart, checkSku beside submitSkuCheck), so the presenter
 * implementation is where each screen request is tied to a model call.
 */
package com.ralbenor.hdphone.mvp.contract.product;

import com.ralbenor.hdphone.bean.jsonbean.CommodityDetailBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductDetailVideoMidwayBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductDetailTelecomBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductDetailReceiveCouponBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductDetailCouponListBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductDetailAddShopCartBean;
import com.ralbenor.hdphone.mvp.entity.product.PriceNoticeBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductDetailUnifyBean;
import com.ralbenor.hdphone.mvp.entity.product.SpuProCheckBean;
import com.ralbenor.hdphone.mvp.entity.product.SpuProSkuBean;
import com.ralbenor.hdphone.mvp.entity.evaluate.LatestEvaItem;
import com.ralbenor.hdphone.mvp.entity.accessory.PatShopCartNumBean;
import com.ralbenor.hdphone.mvp.entity.home.HomeRevisionEvaluateContentListBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductSeckillDetailDynamicBean;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

import io.reactivex.Observable;

import java.util.Map;

/**
 * <p>
 * Description:商品详情
 */
public class ProductDetailContract {
    public interface IProductDetailPresenter extends IBasePresenter<IProductDetailView> {
        int requestDetailPromotions(Map<String, String> param, int tag);

        int requestDetailData(Map<String, String> param, int tag);

        int requestSeckillDynamic(Map<String, String> param, int tag);

        int requestCommodityDetail(Map<String, String> param, int tag);

        int requestDetailStatus(Map<String, String> param, int tag);

        int requestEvaluateList(Map<String, String> param, int tag);

        /**
         * Unlike its neighbours, it takes a bare product code instead of a parameter map.
         */
        int requestProductByCode(String productCode, int tag);

        int requestDetailRecommend(Map<String, String> param, int tag);

        // The product detail page's requests (NewCommodityActivity).
        int getProductDetail(Map<String, String> param, int tag);

        int getShopCartNumber(Map<String, String> param, int tag);

        int addShopCart(Map<String, String> param, int tag);

        int addCollect(Map<String, String> param, int tag);

        int cancelCollect(Map<String, String> param, int tag);

        /**
         * This two-argument form carries no progress choice, so whether progress is shown is left
         * to the implementation.
         */
        int addOrDeleteContrast(Map<String, String> param, int tag);

        /**
         * Overload with an explicit showProgress flag. Java picks this form only when a boolean is
         * passed between the map and the tag.
         */
        int addOrDeleteContrast(Map<String, String> param, boolean showProgress, int tag);

        int getCouponList(Map<String, String> param, int tag);

        int receiveCoupon(Map<String, String> param, int tag);

        int setPriceNotice(Map<String, String> param, int tag);

        int getTelecomInfo(Map<String, String> param, int tag);

        int getLatestEvaluate(Map<String, String> param, int tag);

        int getVideoMidwayUrl(Map<String, String> param, int tag);

        // The unify product detail's requests (ProductDetailUnifyActivity).
        int getSpuDetail(Map<String, String> param, int tag);

        int getSpuSkuSpec(Map<String, String> param, int tag);

        int checkSku(Map<String, String> param, int tag);

        int getEvaluateList(Map<String, String> param, int tag);

        /**
         * Takes the video URL as a plain string, in the same way as the model's submitVideoPlay,
         * rather than a map.
         */
        int reportVideoPlay(String videoUrl, int tag);
    }

    /**
     * Each method returns an Observable typed by its response bean. Calls that only submit an
     * action (like, share, report, collect, contrast) emit a plain BaseResponse instead of a
     * specific bean.
     */
    public interface IProductDetailModel extends IBaseModel {
        /**
         * fetchCommodityDetail, fetchCommodityInfo and fetchProductDetail all emit
         * CommodityDetailBean, so a subscriber cannot tell from the type alone which call produced
         * the data.
         */
        Observable<CommodityDetailBean> fetchCommodityDetail(Map<String, String> param);

        Observable<HomeRevisionEvaluateContentListBean> fetchEvaluateList(Map<String, String> param);

        Observable<BaseResponse> submitDetailLike(Map<String, String> param);

        Observable<CommodityDetailBean> fetchCommodityInfo(Map<String, String> param);

        Observable<BaseResponse> submitDetailShare(Map<String, String> param);

        Observable<ProductSeckillDetailDynamicBean> fetchSeckillDetailDynamic(Map<String, String> param);

        Observable<BaseResponse> submitDetailReport(Map<String,String> param);

        Observable<BaseResponse> submitDetailCollect(Map<String,String> param);

        /**
         * This call takes one String instead of a map, so its parameters must arrive already
         * combined in that string.
         */
        Observable<BaseResponse> submitDetailCancel(String params);

        Observable<CommodityDetailBean> fetchProductDetail(Map<String, String> param);

        Observable<PatShopCartNumBean> fetchShopCartNumber(Map<String, String> param);

        Observable<ProductDetailAddShopCartBean> submitShopCart(Map<String, String> param);

        Observable<BaseResponse> submitCollect(Map<String, String> param);

        Observable<BaseResponse> submitCollectCancel(Map<String, String> param);

        /**
         * A single call serves the presenter's addOrDeleteContrast. The only input is the map, so
         * the map has to say which of the two actions is wanted.
         */
        Observable<BaseResponse> submitContrast(Map<String, String> param);

        Observable<ProductDetailCouponListBean> fetchCouponList(Map<String, String> param);

        Observable<ProductDetailReceiveCouponBean> submitCouponReceive(Map<String, String> param);

        Observable<PriceNoticeBean> submitPriceNotice(Map<String, String> param);

        Observable<ProductDetailTelecomBean> fetchTelecomInfo(Map<String, String> param);

        /**
         * Emits a single LatestEvaItem, whereas fetchEvaluateList emits a whole list bean.
         */
        Observable<LatestEvaItem> fetchLatestEvaluate(Map<String, String> param);

        Observable<ProductDetailVideoMidwayBean> fetchVideoMidwayUrl(Map<String, String> param);

        Observable<ProductDetailUnifyBean> fetchSpuDetail(Map<String, String> param);

        Observable<SpuProSkuBean> fetchSpuSkuSpec(Map<String, String> param);

        Observable<SpuProCheckBean> submitSkuCheck(Map<String, String> param);

        Observable<BaseResponse> submitVideoPlay(String videoUrl);

    }

    /**
     * Adds nothing to IBaseView. A presenter typed on this view can therefore reach the screen
     * only through what IBaseView declares.
     */
    public interface IProductDetailView extends IBaseView {
    }
}
