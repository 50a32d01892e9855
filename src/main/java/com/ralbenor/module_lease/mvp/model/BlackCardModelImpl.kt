/*
 * Implements the black card model by turning each method into a call on the BlackCardServices
 * interface, taken from the shared HttpServicesFactory instance. Maps, tokens and strings are
 * passed through unchanged. Each method composes an RxObservableLoader scheduler transformer onto
 * the result, so subscribers get their results on the main thread. The class has no fields and
 * looks the service up again on every call, so calls share no state here and can be made in any
 * order.
 */
package com.ralbenor.module_lease.mvp.model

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
import com.ralbenor.module_lease.mvp.contract.BlackCardContract
import com.ralbenor.module_lease.mvp.service.BlackCardServices
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse

import io.reactivex.Observable

import okhttp3.RequestBody

/**
 * Several model method names differ from the service methods they call, so check the service call
 * when tracing an endpoint.
 */
class BlackCardModelImpl : BlackCardContract.IBlackCardModel {
    /**
     * The parameter types are non-null, so a null map passed from Java fails at entry, before any
     * request is built.
     */
    override fun loadBlackConfirmOrder(params: Map<String, String>): Observable<BlackConfirmOrderBean> {
        // ioToMain is applied to every plain request here, keeping the threading for the
        // observer the same across all calls in this class.
        return HttpServicesFactory.getInstance().getServiceByClass(BlackCardServices::class.java)
                .confirmNewOrder(params).compose(RxObservableLoader.ioToMain<BlackConfirmOrderBean>())
    }

    /**
     * All four values are Strings forwarded by position, so swapping month and amount at a call
     * site compiles without error.
     */
    override fun loadBlackCardCoupons(token: String,
                                      coupon_ids: String, month: String, amount: String): Observable<LeaseBlackCardCouponChooseBean> {
        return HttpServicesFactory.getInstance().getServiceByClass(BlackCardServices::class.java)
                .couponChoose(token, coupon_ids, month, amount).compose(RxObservableLoader.ioToMain<LeaseBlackCardCouponChooseBean>())

    }

    /**
     * The map is forwarded without any check of its keys or values.
     */
    override fun createOrder(params: Map<String, String>): Observable<OrderCreateBean> {
        return HttpServicesFactory.getInstance().getServiceByClass(BlackCardServices::class.java)
                .createOrder(params).compose(RxObservableLoader.ioToMain<OrderCreateBean>())

    }

    /**
     * Calls lostDevicePay. loadBlackPayResult and loadBlackPayStatus also return BlackPayInfoBean,
     * so the type alone does not show which of the three requests produced a response.
     */
    override fun loadBlackPayInfo(params: Map<String, String>): Observable<BlackPayInfoBean> {
        return HttpServicesFactory.getInstance().getServiceByClass(BlackCardServices::class.java)
                .lostDevicePay(params).compose(RxObservableLoader.ioToMain<BlackPayInfoBean>())

    }

    /**
     * Calls compensatePay, which yields the same bean type as loadBlackPayInfo.
     */
    override fun loadBlackPayResult(params: Map<String, String>): Observable<BlackPayInfoBean> {
        return HttpServicesFactory.getInstance().getServiceByClass(BlackCardServices::class.java)
                .compensatePay(params).compose(RxObservableLoader.ioToMain<BlackPayInfoBean>())

    }

    /**
     * Calls compensateConfirm with the map as given.
     */
    override fun loadCompensateOrderConfirm(params: Map<String, String>): Observable<CompensateOrderConfirmBean> {
        return HttpServicesFactory.getInstance().getServiceByClass(BlackCardServices::class.java)
                .compensateConfirm(params).compose(RxObservableLoader.ioToMain<CompensateOrderConfirmBean>())

    }

    /**
     * Calls returnOverdueConfirm with the map as given.
     */
    override fun loadDeviceOverdueConfirm(params: Map<String, String>): Observable<DeviceOverdueConfirmBean> {
        return HttpServicesFactory.getInstance().getServiceByClass(BlackCardServices::class.java)
                .returnOverdueConfirm(params).compose(RxObservableLoader.ioToMain<DeviceOverdueConfirmBean>())

    }

    /**
     * The token is the only input; the box list comes back as one LeaseBoxListBean.
     */
    override fun loadLeaseBoxList(token: String): Observable<LeaseBoxListBean> {
        return HttpServicesFactory.getInstance().getServiceByClass(BlackCardServices::class.java)
                .getBoxList(token).compose(RxObservableLoader.ioToMain<LeaseBoxListBean>())

    }

    /**
     * The name and both image values are Strings matched by position only. The binary image upload
     * is a separate call, uploadCardIdImage.
     */
    override fun uploadCardInfo(token: String,
                                user_name: String, card_front_image: String, card_back_image: String): Observable<BaseResponse> {
        return HttpServicesFactory.getInstance().getServiceByClass(BlackCardServices::class.java)
                .uploadCard(token, user_name, card_front_image, card_back_image).compose(RxObservableLoader.ioToMain<BaseResponse>())

    }

    override fun loadLostDevicePayConfirm(params: Map<String, String>): Observable<LostDevicePayConfirmBean> {
        return HttpServicesFactory.getInstance().getServiceByClass(BlackCardServices::class.java)
                .lostDevicePayConfirm(params).compose(RxObservableLoader.ioToMain<LostDevicePayConfirmBean>())

    }

    /**
     * Calls clearDevice, sending the whole box_ids string as one value. Only the base response
     * comes back, with no parsed entity.
     */
    override fun bindLeaseBoxes(token: String, box_ids: String): Observable<BaseResponse> {
        return HttpServicesFactory.getInstance().getServiceByClass(BlackCardServices::class.java)
                .clearDevice(token, box_ids).compose(RxObservableLoader.ioToMain<BaseResponse>())

    }

    /**
     * Calls orderConfirm with just the token, unlike loadBlackConfirmOrder, which sends a map.
     */
    override fun loadOrderConfirm(token: String): Observable<OrderConfirmBean> {
        return HttpServicesFactory.getInstance().getServiceByClass(BlackCardServices::class.java)
                .orderConfirm(token).compose(RxObservableLoader.ioToMain<OrderConfirmBean>())

    }

    /**
     * Calls getAddress with the map as given.
     */
    override fun loadDefaultAddress(params: Map<String, String>): Observable<DefaultAddressBean> {
        return HttpServicesFactory.getInstance().getServiceByClass(BlackCardServices::class.java)
                .getAddress(params).compose(RxObservableLoader.ioToMain<DefaultAddressBean>())

    }

    /**
     * The body is sent exactly as built by the caller, including its content type.
     */
    override fun uploadCardIdImage(body: RequestBody): Observable<OrderUploadCardIdBean> {
        // Only this upload is subscribed on a new thread instead of the io scheduler; its result
        // arrives on the main thread like the others.
        return HttpServicesFactory.getInstance().getServiceByClass(BlackCardServices::class.java)
                .uploadImg(body).compose(RxObservableLoader.asyncToMain<OrderUploadCardIdBean>())

    }

    /**
     * Calls deviceReturnOverduePay, so this status result shares its bean type with the pay info
     * and pay result calls.
     */
    override fun loadBlackPayStatus(params: Map<String, String>): Observable<BlackPayInfoBean> {
        return HttpServicesFactory.getInstance().getServiceByClass(BlackCardServices::class.java)
                .deviceReturnOverduePay(params).compose(RxObservableLoader.ioToMain<BlackPayInfoBean>())

    }

    /**
     * Calls checkOrder with the map as given.
     */
    override fun loadCheckBoxOrder(params: Map<String, String>): Observable<CheckBoxOrderBean> {
        return HttpServicesFactory.getInstance().getServiceByClass(BlackCardServices::class.java)
                .checkOrder(params).compose(RxObservableLoader.ioToMain<CheckBoxOrderBean>())

    }
}
