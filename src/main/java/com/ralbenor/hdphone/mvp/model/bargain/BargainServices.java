package com.ralbenor.hdphone.mvp.model.bargain;

import com.ralbenor.hdphone.bean.jsonbean.AccessoryShopBean;
import com.ralbenor.hdphone.bean.jsonbean.CommodityDetailBean;
import com.ralbenor.hdphone.mvp.entity.bargain.BargainFilterDataBean;
import com.ralbenor.hdphone.mvp.entity.bargain.BargainHomeBannerDataBean;
import com.ralbenor.hdphone.mvp.entity.bargain.BargainHomeListBean;
import com.ralbenor.hdphone.mvp.entity.bargain.BargainRecordListBean;
import com.ralbenor.hdphone.mvp.entity.product.RevisionFiltrateBean;
import com.ralbenor.hdphone.mvp.entity.product.RevisionFiltrateCountBean;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;

/**
 * 优惠购
 */
public interface BargainServices {
    /**
     * 砍价记录 (no file names this path; the bargain requests of the order pages are on this host)
     */
    @Headers("urlname:user_order")
    @GET("api/bargain/record_list")
    Observable<BargainRecordListBean> getBargainRecordList(@QueryMap Map<String, String> params);

    /**
     * 砍价商品详情 (no file names this path)
     */
    @Headers("urlname:user_order")
    @GET("api/bargain/product_detail")
    Observable<CommodityDetailBean> getBargainProductDetail(@QueryMap Map<String, String> params);

    /**
     * 砍价首页：banner 与分类 (no file names this path)
     */
    @Headers("urlname:user_order")
    @GET("api/bargain/home")
    Observable<BargainHomeBannerDataBean> getBargainHome(@QueryMap Map<String, String> params);

    /**
     * 砍价分类商品列表 (no file names this path)
     */
    @Headers("urlname:user_order")
    @GET("api/bargain/list")
    Observable<BargainHomeListBean> getBargainList(@QueryMap Map<String, String> params);

    /**
     * 我的砍价 (no file names this path)
     */
    @Headers("urlname:user_order")
    @GET("api/bargain/my_list")
    Observable<BargainHomeListBean> getMyBargainList(@QueryMap Map<String, String> params);

    /**
     * 砍价机型筛选项 (no file names this path)
     */
    @Headers("urlname:user_order")
    @GET("api/bargain/filter_data")
    Observable<BargainFilterDataBean> getFilterData(@QueryMap Map<String, String> params);

    /**
     * 砍价机型列表 (no file names this path)
     */
    @Headers("urlname:user_order")
    @GET("api/bargain/filter_list")
    Observable<RevisionFiltrateBean> getBargainFilterList(@QueryMap Map<String, String> params);

    /**
     * 当前筛选条件下的数量 (no file names this path)
     */
    @Headers("urlname:user_order")
    @GET("api/bargain/filter_count")
    Observable<RevisionFiltrateCountBean> getFilterCount(@QueryMap Map<String, String> params);

    /**
     * 配件砍价详情 (no file names this path)
     */
    @Headers("urlname:user_order")
    @GET("api/bargain/accessory_detail")
    Observable<AccessoryShopBean> getAccessoryDetail(@QueryMap Map<String, String> params);
}
