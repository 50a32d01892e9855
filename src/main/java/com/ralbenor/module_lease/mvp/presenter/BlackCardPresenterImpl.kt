package com.ralbenor.module_lease.mvp.presenter

import android.content.Context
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
import com.ralbenor.module_lease.mvp.model.BlackCardModelImpl
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.Logger2
import com.trello.rxlifecycle2.android.ActivityEvent
import com.trello.rxlifecycle2.android.FragmentEvent
import io.reactivex.Observable
import okhttp3.RequestBody

/**
 * Presenter for the black card lease screens. Each request method builds a ProgressObserver for
 * the caller's reqTag, subscribes it to one model call and returns the observer's request tag, so
 * the view can match the response to its request.
 */
class BlackCardPresenterImpl(context: Context) :
    PresenterHelper<BlackCardContract.IBlackCardView, BlackCardContract.IBlackCardModel>(context),
    BlackCardContract.IBlackCardPresenter {
    private val TAG = "BlackCardPresenterImpl"
    /**
     * 合并多张图片的上传结果，至少有一张图片上传成功时才认为成功
     */
    private fun zipObservables(
        observableList: List<Observable<OrderUploadCardIdBean>>,
        observer: ProgressObserver<OrderUploadCardIdBean>
    ) {
        // Observable.zip emits only once every upload has emitted. An upload that errors emits
        // a result with no data instead, so it is skipped below and the other uploads still count.
        Observable.zip(
            observableList.map { it.onErrorReturn { OrderUploadCardIdBean() } }
        ) { objects ->
            val result = OrderUploadCardIdBean()
            // The result starts out as a failure, so an empty zip array, or a set of responses
            // with no data, both come back as code "error".
            result.setCode("error")
            result.setMsg("数据异常")
            if (BeanUtils.isEmpty(objects)) {
                return@zip result
            }
            // The data list is created only after the emptiness check. On the empty path
            // dataList is therefore left unset, and callers must not assume it is non-null.
            result.dataList = ArrayList()
            // Responses whose data is null are skipped rather than failing the batch. With
            // three uploads where one returns null data, the list holds two entries and the code
            // is still "1".
            for (`object` in objects) {
                if (`object` is OrderUploadCardIdBean) {
                    if ((`object` as OrderUploadCardIdBean).data != null) {
                        val bean = (`object` as OrderUploadCardIdBean).data!!
                        result.dataList!!.add(bean)
                        Logger2.log(
                            TAG,
                            "上传后的文件结果 --> $bean"
                        )
                    }
                }
            }
            // Success means at least one image came back with data. The list keeps the upload
            // order, less any skipped entries.
            if (!BeanUtils.isEmpty(result.dataList)) {
                result.setCode("1")
                result.setMsg("成功")
            }
            result
        }.compose(
            RxObservableLoader.ioToMain()
        ).subscribe(observer)
    }

    //region M层处理事件请求

    /**
     * 批量上传证件图片
     *
     * @param requestBodyList 封装好的要上传的文件数组
     * @param reqTag          标签
     * @return int
     */
    override fun requestCardIdImages(
        requestBodyList: ArrayList<RequestBody>,
        reqTag: Int
    ): Int {
        // With no model the method returns 0 and sends no request. Callers should treat 0 as
        // "nothing started".
        if (model != null) {
            val observer: ProgressObserver<OrderUploadCardIdBean> =
                getProgressObserver(reqTag)
            observer.setMessage("图片上传中...")
            // The progress dialog cannot be dismissed, so the user cannot leave while images are
            // still uploading.
            observer.setCancelable2(false)
            observer.setShowProgress(true)
            val observableList: MutableList<Observable<OrderUploadCardIdBean>> =
                ArrayList()
            // One upload observable is made per body. Each is bound to fragment DESTROY, so
            // leaving the fragment disposes the pending uploads and the combined result is never
            // delivered.
            for (body in requestBodyList) {
                val bodyObservable = model.uploadCardIdImage(
                    body
                ).compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
                observableList.add(bodyObservable)
            }
            // An empty requestBodyList hands zip an empty list. That finishes without ever calling
            // the zipper, so the "error" result is never sent to the observer.
            zipObservables(observableList, observer)
            return observer.getRequestId()
        }
        return 0
    }

    /**
     * 上传身份证信息
     *
     * @param reqTag 标签
     */
    override fun requestUploadCardInfo(
        token: String, user_name: String, card_front_image: String, card_back_image: String, reqTag: Int
    ): Int {
        val observer: ProgressObserver<BaseResponse> =
            getProgressObserver(reqTag)
        observer.setMessage("图片上传中...")
        observer.setCancelable2(false)
        observer.setShowProgress(true)
        // Unlike requestCardIdImages, there is no null check on model here, and the call is bound
        // to the fragment lifecycle, not the activity.
        model.uploadCardInfo(
            token, user_name, card_front_image, card_back_image
        ).compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe(observer)
        return observer.getRequestId()
    }

    /**
     * 创建订单
     *
     * @param params  创建订单时的参数
     * @param reqTag  标签
     */
    override fun requestOrderCreate(
        params: Map<String, String>,
        reqTag: Int
    ): Int {
        val observer: ProgressObserver<OrderCreateBean> =
            getProgressObserver(reqTag)
        // The activity-bound requests below all use a non-cancelable observer, and each is
        // disposed when the activity is destroyed.
        observer.setCancelable2(false)
        model.createOrder(params)
            .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(observer)
        return observer.getRequestId()
    }

    /**
     * 获取用户的默认地址信息
     *
     * @param params  获取地址时的参数
     * @param reqTag  标签
     */
    override fun requestDefaultAddress(
        params: Map<String, String>,
        reqTag: Int
    ): Int {
        val observer: ProgressObserver<DefaultAddressBean> =
            getProgressObserver(reqTag)
        observer.setCancelable2(false)
        // Loading the address runs silently in the background, with no progress dialog shown.
        observer.setShowProgress(false)
        model.loadDefaultAddress(params)
            .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(observer)
        return observer.getRequestId()
    }

    /**
     * 部分赔偿订单确认
     *
     * @param params  请求参数
     * @param reqTag  标签
     */
    override fun requestCompensateOrderConfirm(
        params: Map<String, String>,
        reqTag: Int
    ): Int {
        val observer: ProgressObserver<CompensateOrderConfirmBean> =
            getProgressObserver(reqTag)
        observer.setCancelable2(false)
        model.loadCompensateOrderConfirm(params)
            .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(observer)
        return observer.getRequestId()
    }

    /**
     * 黑卡订单确认
     *
     * @param params  请求参数
     * @param reqTag  标签
     */
    override fun requestBlackConfirmOrder(
        params: Map<String, String>,
        reqTag: Int
    ): Int {
        val observer: ProgressObserver<BlackConfirmOrderBean> =
            getProgressObserver(reqTag)
        observer.setCancelable2(false)
        observer.setShowProgress(false)
        model.loadBlackConfirmOrder(params)
            .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(observer)
        return observer.getRequestId()
    }

    /**
     * 归还逾期确认
     *
     * @param params  请求参数
     * @param reqTag  标签
     */
    override fun requestDeviceOverdueConfirm(
        params: Map<String, String>,
        reqTag: Int
    ): Int {
        val observer: ProgressObserver<DeviceOverdueConfirmBean> =
            getProgressObserver(reqTag)
        observer.setCancelable2(false)
        model.loadDeviceOverdueConfirm(params)
            .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(observer)
        return observer.getRequestId()
    }

    /**
     * 检查是否生成过赔偿订单
     *
     * @param params  请求检查是否生成过赔偿订单的参数
     * @param reqTag  标签
     */
    override fun requestCheckBoxOrder(
        params: Map<String, String>,
        reqTag: Int
    ): Int {
        val observer: ProgressObserver<CheckBoxOrderBean> =
            getProgressObserver(reqTag)
        observer.setCancelable2(false)
        model.loadCheckBoxOrder(params)
            .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(observer)
        return observer.getRequestId()
    }

    /**
     * 部分赔偿支付
     *
     * @param params  支付参数
     * @param reqTag  标签
     */
    override fun requestBlackPayResult(
        params: Map<String, String>,
        reqTag: Int
    ): Int {
        val observer: ProgressObserver<BlackPayInfoBean> =
            getProgressObserver(reqTag)
        // The payment calls show a fixed "发起支付中..." dialog that cannot be cancelled, so the user
        // cannot start a second payment while one is pending.
        observer.setMessage("发起支付中...")
        observer.setShowProgress(true)
        observer.setCancelable2(false)
        model.loadBlackPayResult(params)
            .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(observer)
        return observer.getRequestId()
    }

    /**
     * 清理箱子中的设备
     *
     * @param token   token
     * @param box_ids 箱子id
     * @param reqTag  标签
     */
    override fun requestBindLeaseBoxes(
        token: String,
        box_ids: String,
        reqTag: Int
    ): Int {
        val observer: ProgressObserver<OrderConfirmBean> =
            getProgressObserver(reqTag)
        observer.setCancelable2(false)
        model.bindLeaseBoxes(token, box_ids)
            .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(observer)
        return observer.getRequestId()
    }

    /**
     * 租赁箱子的列表
     *
     * @param token  token
     * @param reqTag 标签
     */
    override fun requestLeaseBoxList(
        token: String,
        reqTag: Int
    ): Int {
        val observer: ProgressObserver<LeaseBoxListBean> =
            getProgressObserver(reqTag)
        observer.setCancelable2(false)
        model.loadLeaseBoxList(token)
            .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(observer)
        return observer.getRequestId()
    }

    /**
     * 订单确认
     *
     * @param token  token
     * @param reqTag 标签
     */
    override fun requestOrderConfirm(
        token: String,
        reqTag: Int
    ): Int {
        val observer: ProgressObserver<OrderConfirmBean> =
            getProgressObserver(reqTag)
        observer.setCancelable2(false)
        model.loadOrderConfirm(token)
            .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(observer)
        return observer.getRequestId()
    }

    /**
     * 丢失赔偿支付的订单确认
     *
     * @param params  请求参数
     * @param reqTag  标签
     */
    override fun requestLostDevicePayConfirm(
        params: Map<String, String>,
        reqTag: Int
    ): Int {
        val observer: ProgressObserver<LostDevicePayConfirmBean> =
            getProgressObserver(reqTag)
        observer.setCancelable2(false)
        model.loadLostDevicePayConfirm(params)
            .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(observer)
        return observer.getRequestId()
    }

    /**
     * 黑卡优惠券选择
     *
     * @param token      token
     * @param coupon_ids coupon_ids
     * @param month      month
     * @param amount     amount
     * @param reqTag     标签
     */
    fun requestCouponChoose(
        token: String,
        coupon_ids: String,
        month: String,
        amount: String,
        reqTag: Int
    ): Int {
        val observer: ProgressObserver<LeaseBlackCardCouponChooseBean> =
            getProgressObserver(reqTag)
        observer.setCancelable2(false)
        observer.setShowProgress(false)
        model.loadBlackCardCoupons(
            token, coupon_ids, month, amount
        ).compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe(observer)
        return observer.getRequestId()
    }

    /**
     * 丢失赔偿支付
     *
     * @param params  支付参数
     * @param reqTag  标签
     */
    override fun requestBlackPayInfo(
        params: Map<String, String>,
        reqTag: Int
    ): Int {
        val observer: ProgressObserver<BlackPayInfoBean> =
            getProgressObserver(reqTag)
        observer.setMessage("发起支付中...")
        observer.setShowProgress(true)
        observer.setCancelable2(false)
        model.loadBlackPayInfo(params)
            .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(observer)
        return observer.getRequestId()
    }

    /**
     * 归还逾期支付
     *
     * @param params  归还逾期支付需要的参数
     * @param reqTag  标签
     */
    override fun requestBlackPayStatus(
        params: Map<String, String>,
        reqTag: Int
    ): Int {
        val observer: ProgressObserver<BlackPayInfoBean> =
            getProgressObserver(reqTag)
        observer.setMessage("发起支付中...")
        observer.setShowProgress(true)
        observer.setCancelable2(false)
        model.loadBlackPayStatus(params)
            .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(observer)
        return observer.getRequestId()
    }

    //endregion
    override fun initialize() {
        // The model is created here, so model is null until this runs. That is the reason
        // requestCardIdImages guards against null.
        model = BlackCardModelImpl()
    }
}
