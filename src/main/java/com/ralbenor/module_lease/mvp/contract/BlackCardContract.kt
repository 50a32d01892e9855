/*
 * Declares the model, view and presenter interfaces for the black card lease calls: order
 * confirmation and creation, compensation and overdue payments, storage box listing and binding,
 * ID card upload and address lookup. The model exposes one RxJava Observable per backend call,
 * built either from a string parameter map or from a token plus separate strings. The presenter
 * has a matching request for most model calls. Each request adds an Int reqTag and returns an Int,
 * and the presenter is bound to a nullable view type.
 */
package com.ralbenor.module_lease.mvp.contract

import com.ralbenor.module_lease.entity.BlackConfirmOrderBean
import com.ralbenor.module_lease.entity.BlackPayInfoBean
import com.ralbenor.module_lease.entity.CheckBoxOrderBean
import com.ralbenor.module_lease.entity.CompensateOrderConfirmBean
import com.ralbenor.module_lease.entity.DefaultAddressBean
import com.ralbenor.module_lease.entity.DeviceOverdueConfirmBean
import com.ralbenor.module_lease.entity.LeaseBlackCardCouponChooseBean
import com.ralbenor.module_lease.entity.LeaseBoxListBean
import com.ralbenor.module_lease.entity.LostDevicePayConfirmBean
import com.ralbenor.module_lease.entity.OrderConfirmBean
import com.ralbenor.module_lease.entity.OrderCreateBean
import com.ralbenor.module_lease.entity.OrderUploadCardIdBean
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView

import io.reactivex.Observable

import okhttp3.RequestBody

/**
 * Serves only as a namespace: it holds no state, and its nested interfaces are used without
 * creating an instance.
 */
class BlackCardContract {
    /**
     * Adds no members to IBaseView, so a presenter can only reach what the base view declares.
     */
    interface IBlackCardView : IBaseView

    /**
     * Each method returns an Observable typed to the entity the response is parsed into. Map-based
     * calls pass the request fields as string pairs; the others take a token and named strings.
     */
    interface IBlackCardModel : IBaseModel {

        /**
         * 加载黑卡拟下单信息
         */
        fun loadBlackConfirmOrder(params: Map<String, String>): Observable<BlackConfirmOrderBean>

        /**
         * 加载黑卡优惠券
         */
        fun loadBlackCardCoupons(token: String,
                                 coupon_ids: String, month: String, amount: String): Observable<LeaseBlackCardCouponChooseBean>

        /**
         *请求创建订单
         */
        fun createOrder(params: Map<String, String>): Observable<OrderCreateBean>

        /**
         *邮寄遗失赔偿支付信息
         */
        fun loadBlackPayInfo(params: Map<String, String>): Observable<BlackPayInfoBean>

        /**
         *赔偿结果
         */
        fun loadBlackPayResult(params: Map<String, String>): Observable<BlackPayInfoBean>

        /**
         *赔偿订单确认
         */
        fun loadCompensateOrderConfirm(params: Map<String, String>): Observable<CompensateOrderConfirmBean>

        /**
         *设备过期拟下单
         */
        fun loadDeviceOverdueConfirm(params: Map<String, String>): Observable<DeviceOverdueConfirmBean>

        /**
         *加载收纳箱列表
         */
        fun loadLeaseBoxList(token: String): Observable<LeaseBoxListBean>

        /**
         *证件认证
         */
        fun uploadCardInfo(token: String,
                           user_name: String, card_front_image: String, card_back_image: String): Observable<BaseResponse>

        /**
         * 遗失赔偿拟下单
         */
        fun loadLostDevicePayConfirm(params: Map<String, String>): Observable<LostDevicePayConfirmBean>

        /**
         *分配清零
         */
        fun bindLeaseBoxes(token: String, box_ids: String): Observable<BaseResponse>

        /**
         *加载订单拟下单信息
         */
        fun loadOrderConfirm(token: String): Observable<OrderConfirmBean>

        /**
         *加载订单默认地址
         */
        fun loadDefaultAddress(params: Map<String, String>): Observable<DefaultAddressBean>

        /**
         * 上传证件照片
         */
        fun uploadCardIdImage(body: RequestBody): Observable<OrderUploadCardIdBean>

        /**
         *加载黑卡支付状态
         */
        fun loadBlackPayStatus(params: Map<String, String>): Observable<BlackPayInfoBean>

        /**
         *检查收纳箱订单
         */
        fun loadCheckBoxOrder(params: Map<String, String>): Observable<CheckBoxOrderBean>
    }

    /**
     * Typed on the nullable view, so implementations have to cope with the view being absent when
     * a response arrives.
     */
    interface IBlackCardPresenter : IBasePresenter<IBlackCardView?> {

        /**
         * The reqTag is taken alongside the model's arguments; what the returned Int holds is left
         * to the implementation.
         */
        fun requestBlackConfirmOrder(params: Map<String, String>, reqTag: Int): Int

        fun requestOrderConfirm(token: String, reqTag: Int): Int

        fun requestDefaultAddress(params: Map<String, String>, reqTag: Int): Int

        fun requestOrderCreate(params: Map<String, String>, reqTag: Int): Int

        fun requestBlackPayInfo(params: Map<String, String>, reqTag: Int): Int


        fun requestBlackPayResult(params: Map<String, String>, reqTag: Int): Int

        fun requestCompensateOrderConfirm(params: Map<String, String>, reqTag: Int): Int

        /**
         * The two images are passed as strings here, not as request bodies, matching the model's
         * uploadCardInfo.
         */
        fun requestUploadCardInfo(token: String,
                                  user_name: String, card_front_image: String, card_back_image: String, reqTag: Int): Int

        fun requestLostDevicePayConfirm(params: Map<String, String>, reqTag: Int): Int

        /**
         * box_ids is one string, so several boxes have to be joined by the caller before this is
         * called.
         */
        fun requestBindLeaseBoxes(token: String, box_ids: String, reqTag: Int): Int

        fun requestLeaseBoxList(token: String, reqTag: Int): Int

        fun requestDeviceOverdueConfirm(params: Map<String, String>, reqTag: Int): Int

        /**
         * Takes a list of bodies, while the model's uploadCardIdImage sends one body per call.
         */
        fun requestCardIdImages(requestBodyList: ArrayList<RequestBody>, reqTag: Int): Int

        fun requestBlackPayStatus(params: Map<String, String>, reqTag: Int): Int

        fun requestCheckBoxOrder(params: Map<String, String>, reqTag: Int): Int
    }

}
