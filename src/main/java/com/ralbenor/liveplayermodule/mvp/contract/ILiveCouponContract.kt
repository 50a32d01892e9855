/*
 * Declares the view, presenter and model roles for live-room coupons. A presenter method takes a
 * parameter map and an action tag and returns an Int. The model turns the same map into an
 * Observable of NewBaseResponse, wrapping a LiveCouponBean when loading or a CouponBean when
 * claiming.
 */
package com.ralbenor.liveplayermodule.mvp.contract

import com.ralbenor.liveplayermodule.mvp.entity.CouponBean
import com.ralbenor.liveplayermodule.mvp.entity.LiveCouponBean
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse

import io.reactivex.Observable

/**
 * Describe: 直播间优惠券相关
 */
interface ILiveCouponContract {
    /**
     * Adds nothing to IBaseView, so any IBaseView can act as the coupon view.
     */
    interface ILiveCouponView : IBaseView {
    }


    interface ILiveCouponPresenter : IBasePresenter<ILiveCouponView> {

        /**
         * 获取商品优惠券
         */
        fun loadLiveCoupons(param: Map<String, String>, actionTag: Int): Int

        /**
         * 领券
         */
        fun receiveCoupon(param: Map<String, String>, actionTag: Int): Int
    }


    interface ILiveCouponModel : IBaseModel {
        /**
         * 获取商品优惠券
         */
        fun requestLiveCoupons(param: Map<String, String>): Observable<NewBaseResponse<LiveCouponBean>>

        /**
         * 领券
         */
        fun requestCoupon(param: Map<String, String>): Observable<NewBaseResponse<CouponBean>>

    }
}
