package com.ralbenor.hdphone.mvp.model.order;

import com.ralbenor.hdphone.mvp.entity.order.OrderCouponClaimedBeanV2;
import com.ralbenor.hdphone.mvp.entity.order.SureCommodityOrderCouponBean;
import com.ralbenor.hdphone.mvp.entity.order.SureCommodityOrderCouponBeanV2;
import com.ralbenor.hdphone.mvp.entity.order.SureCommodityOrderCouponUnclaimedBeanV2;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;

/**
 * 确认订单页优惠券相关接口
 */
public interface ISureCommodityOrderCouponService {

    /**
     * 查询未领取的优惠券（v2接口）
     *
     * @param map 参数
     * @return 未领取优惠券 bean
     */
    @GET("zzopen/zzyylogic/queryUserRedByPlanId")
    @Headers({"urlname:ralsavex"})
    Observable<SureCommodityOrderCouponUnclaimedBeanV2> getUnclaimedReds(@QueryMap Map<String, String> map);

    /**
     * 领取优惠券（v2接口）
     *
     * @param map 参数
     * @return 已领取优惠券 bean
     */
    @GET("zzopen/zljmall/productDetailDrawBonus")
    @Headers({"urlname:ralsavex"})
    Observable<OrderCouponClaimedBeanV2> getDrawBonus(@QueryMap Map<String, String> map);

    /**
     * 获取可用优惠券
     *
     * @param map 参数
     * @return 可用优惠券 bean
     */
    @GET("zz/transfer/getAvailableReds")
    @Headers({"urlname:ralsavex"})
    Observable<SureCommodityOrderCouponBean> getAvailableReds(@QueryMap Map<String, String> map);

    /**
     * 获取可用优惠券（v2接口）
     *
     * @param map 参数
     * @return 可用优惠券 bean
     */
    @GET("zz/transfer/getAvailableReds")
    @Headers({"urlname:ralsavex"})
    Observable<SureCommodityOrderCouponBeanV2> getAvailableRedsV2(@QueryMap Map<String, String> map);
}
