package com.ralbenor.hdphone.mvp.model.bargain;

import com.ralbenor.hdphone.bean.jsonbean.CommodityDetailBean;
import com.ralbenor.hdphone.mvp.entity.bargain.BargainRecordListBean;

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
}
