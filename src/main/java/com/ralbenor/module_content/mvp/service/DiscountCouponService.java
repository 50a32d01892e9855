/*
 * Retrofit declarations for coupon calls on the activity host. Both calls POST the map as a
 * url-encoded form body and return an Observable that sends nothing until subscribed.
 */
package com.ralbenor.module_content.mvp.service;

import com.ralbenor.module_content.mvp.entity.ArticleCouponBean;
import com.ralbenor.hdphone.mvp.contract.main.bean.DrawBonusBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface DiscountCouponService {
    /**
     * Returns a DrawBonusBean; a null map or a null key or value in it makes Retrofit throw before
     * sending.
     */
    @Headers({"urlname:activity"})
    @FormUrlEncoded
    @POST("api/bonus/draw_bonus")
    Observable<DrawBonusBean> drawBonus(@FieldMap Map<String, String> params);

    /**
     * Returns an ArticleCouponBean, using the same form-body rules as drawBonus.
     */
    @Headers({"urlname:activity"})
    @FormUrlEncoded
    @POST("api/bonus/article_coupon_list")
    Observable<ArticleCouponBean> getArticleCouponList(@FieldMap Map<String, String> params);
}
