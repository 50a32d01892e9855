package com.ralbenor.hdphone.mvp.contract.product;

import com.ralbenor.hdphone.bean.jsonbean.CommodityDetailBean;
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
        /**
         * Each request takes a caller-chosen tag; callers can use the tag to match a response to
         * its request when several run on one presenter.
         */
        int requestDetailPromotions(Map<String, String> param, int tag);

        int requestDetailData(Map<String, String> param, int tag);

        int requestSeckillDynamic(Map<String, String> param, int tag);

        int requestCommodityDetail(Map<String, String> param, int tag);

        int requestDetailStatus(Map<String, String> param, int tag);

        int requestEvaluateList(Map<String, String> param, int tag);

        /**
         * The only request keyed by a bare product code string rather than a parameter map.
         */
        int requestProductByCode(String productCode, int tag);

        int requestDetailRecommend(Map<String, String> param, int tag);
    }

    /**
     * Calls whose result only matters as success or failure return a plain BaseResponse; reads
     * return typed beans.
     */
    public interface IProductDetailModel extends IBaseModel {
        Observable<CommodityDetailBean> fetchCommodityDetail(Map<String, String> param);

        Observable<HomeRevisionEvaluateContentListBean> fetchEvaluateList(Map<String, String> param);

        Observable<BaseResponse> submitDetailLike(Map<String, String> param);

        Observable<CommodityDetailBean> fetchCommodityInfo(Map<String, String> param);

        Observable<BaseResponse> submitDetailShare(Map<String, String> param);

        Observable<ProductSeckillDetailDynamicBean> fetchSeckillDetailDynamic(Map<String, String> param);

        Observable<BaseResponse> submitDetailReport(Map<String,String> param);

        Observable<BaseResponse> submitDetailCollect(Map<String,String> param);

        /**
         * Takes one String instead of a map, unlike every other call in this model.
         */
        Observable<BaseResponse> submitDetailCancel(String params);

    }

    public interface IProductDetailView extends IBaseView {
    }
}
