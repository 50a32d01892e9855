/*
 * Runs the credit screens' requests. Each public method takes parameters and a request tag, gets a
 * ProgressObserver for that tag from getProgressObserver2, sets up its progress dialog, subscribes
 * it to the matching CreditModelImpl call and returns the observer's requestId. initialize creates
 * the model. Until it has run, every request method sends nothing and returns the tag it was
 * given. The ID card upload sends one request per image and zips the results into one bean, which
 * keeps only the uploads that returned data.
 */
package com.ralbenor.module_credit.mvp.presenter

import android.content.Context
import com.ralbenor.module_credit.common.GlobalReqTag
import com.ralbenor.module_credit.entity.CollegeNameBean
import com.ralbenor.module_credit.entity.DeviceTokenBean
import com.ralbenor.module_credit.entity.ElementBean
import com.ralbenor.module_credit.entity.HuaceCreateOrderBean
import com.ralbenor.module_credit.entity.OcrResultBean
import com.ralbenor.module_credit.entity.OrderUploadCardIdBean
import com.ralbenor.module_credit.entity.bean.OcrInfoBean
import com.ralbenor.module_credit.mvp.contract.CreditContract
import com.ralbenor.module_credit.mvp.model.CreditModelImpl
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.Logger2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.Observable
import okhttp3.RequestBody

/**
 * The Context is passed on to PresenterHelper. The model field stays null until initialize assigns
 * it.
 */
class CreditPresenterImpl(context: Context) : PresenterHelper<CreditContract.ICreditView, CreditContract.ICreditModel>(context),
        CreditContract.ICreditPresenter {
    /**
     * Log tag used when each uploaded card result is logged in zipUploadObservables.
     */
    private val TAG = "CreditPresenterImpl"

    override fun initialize() {
        val proxyResult = PatchProxy.proxy(arrayOf<Any>(),
                this, CreditPresenterImpl.changeQuickRedirect, false, 27288, arrayOf<Class<*>>(),
                Void.TYPE)
        if (proxyResult.isSupported) {
            return
        }
        // Every request method checks model for null, so requests made before this assignment are
        // dropped and only return their tag.
        this.model = CreditModelImpl()
    }

    /**
     * 华策创建订单
     */
    override fun requestHuaceOrder(params: Map<String, String>, reqTag: Int): Int {
        val proxyResult = PatchProxy.proxy(arrayOf<Any>(params, reqTag),
                this, CreditPresenterImpl.changeQuickRedirect, false, 27302, arrayOf<Class<*>>(MutableMap::class.java, Integer.TYPE),
                Integer.TYPE)
        if (proxyResult.isSupported) {
            return proxyResult.result as Int
        }
        // The observer is created for reqTag, and the method returns its requestId. When model is
        // null, reqTag itself comes back and the observer is never subscribed.
        val resultObserver = getProgressObserver2<HuaceCreateOrderBean>(reqTag)
        resultObserver.setShowProgress(true)
        // This request passes true to setCancelable2, while the ID card upload passes false.
        resultObserver.setCancelable2(true)
        if (model != null) {
            // bindUntilEvent(DESTROY) from RxLifecycle ends the stream when the activity is
            // destroyed, so the observer is not called back after the page is gone.
            model.createHuaceOrder(params).compose(activityProvider.bindUntilEvent<HuaceCreateOrderBean>(ActivityEvent.DESTROY))
                    .subscribe(resultObserver)
            return resultObserver.requestId
        }
        return reqTag
    }

    /**
     * 获取院校名称
     */
    override fun requestCollegeNames(params: Map<String, String>, reqTag: Int): Int {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(params, reqTag), this, CreditPresenterImpl.changeQuickRedirect, false, 27301, arrayOf<Class<*>>(MutableMap::class.java, Integer.TYPE),
                Integer.TYPE)
        if (proxyResult.isSupported) {
            return proxyResult.result as Int
        }
        val resultObserver = getProgressObserver2<CollegeNameBean>(reqTag)
        // The progress dialog is shown only for the college query tag. Other tags, such as repeated
        // searches while typing, run silently.
        resultObserver.setShowProgress(reqTag == GlobalReqTag.CreditReqTag.getQueryCollegesReqTag())
        if (model != null) {
            model.fetchCollegeNames(params).compose(activityProvider.bindUntilEvent<CollegeNameBean>(ActivityEvent.DESTROY)).subscribe(resultObserver)
            return resultObserver.requestId
        }
        return reqTag
    }

    /**
     * 学生提交身份证
     *
     * */
    override fun submitCardIdUpload(requestBodyList: ArrayList<RequestBody>, reqTag: Int): Int {
        val proxyResult = PatchProxy.proxy(
                arrayOf<Any>(requestBodyList, reqTag), this, CreditPresenterImpl.changeQuickRedirect, false, 27293,
                arrayOf<Class<*>>(java.util.ArrayList::class.java, Integer.TYPE),
                Integer.TYPE)
        if (proxyResult.isSupported) {
            return proxyResult.result as Int
        }
        // Unlike the other request methods, this one checks the model before creating the
        // observer, so without a model no observer is made at all.
        if (model == null) {
            return reqTag
        }
        val resultObserver = getProgressObserver2<OrderUploadCardIdBean>(reqTag)
        // The upload dialog shows its own message and passes false to setCancelable2, unlike the
        // cancellable order and token requests.
        resultObserver.setMessage("图片上传中...")
        resultObserver.setCancelable2(false)
        resultObserver.setShowProgress(true)
        // Holds one upload stream per RequestBody, in the order of requestBodyList. zip relies on
        // that order when it pairs the results.
        val obsList = ArrayList<Observable<OrderUploadCardIdBean>>()
        for (requestBody in requestBodyList) {
            // Each upload is bound to DESTROY on its own. Once the activity is destroyed the
            // sources complete, and the zipped stream completes with them.
            val observable = model.uploadCardIdOrder(requestBody).compose(activityProvider.bindUntilEvent<OrderUploadCardIdBean>(ActivityEvent.DESTROY))
            obsList.add(observable)
        }
        // With an empty requestBodyList, Observable.zip has no sources and RxJava completes it at
        // once, so the observer receives no bean.
        zipUploadObservables(obsList, resultObserver)
        return resultObserver.requestId
    }

    /**
     * 华策获取设备对应的token
     */
    override fun requestDeviceToken(params: Map<String, String>, reqTag: Int): Int {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(params, reqTag), this, CreditPresenterImpl.changeQuickRedirect, false, 27299, arrayOf<Class<*>>(MutableMap::class.java, Integer.TYPE),
                Integer.TYPE)
        if (proxyResult.isSupported) {
            return proxyResult.result as Int
        }
        // Same pattern as requestHuaceOrder: a cancellable dialog, and the observer is subscribed
        // only when a model exists.
        val resultObserver = getProgressObserver2<DeviceTokenBean>(reqTag)
        resultObserver.setShowProgress(true)
        resultObserver.setCancelable2(true)
        if (model != null) {
            model.fetchDeviceToken(params).compose(activityProvider.bindUntilEvent<DeviceTokenBean>(ActivityEvent.DESTROY)).subscribe(resultObserver)
            return resultObserver.requestId
        }
        return reqTag
    }

    /**
     * 获取识别结果
     */
    override fun requestOcrResult(params: Map<String, String>, reqTag: Int): Int {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(params, reqTag), this, CreditPresenterImpl.changeQuickRedirect, false, 27296, arrayOf<Class<*>>(MutableMap::class.java, Integer.TYPE),
                Integer.TYPE)
        if (proxyResult.isSupported) {
            return proxyResult.result as Int
        }
        // Only setShowProgress is called here. The dialog's cancel behaviour is whatever
        // getProgressObserver2 set up.
        val resultObserver = getProgressObserver2<OcrResultBean>(reqTag)
        resultObserver.setShowProgress(true)
        if (model != null) {
            model.fetchOcrResult(params).compose(activityProvider.bindUntilEvent<OcrResultBean>(ActivityEvent.DESTROY)).subscribe(resultObserver)
            return resultObserver.requestId
        }
        return reqTag
    }

    /**
     * 华策获取同步元素
     */
    override fun requestElements(params: Map<String, String>, reqTag: Int): Int {
        val proxyResult = PatchProxy.proxy(arrayOf<Any>(params, reqTag),
                this, CreditPresenterImpl.changeQuickRedirect, false, 27297, arrayOf<Class<*>>(MutableMap::class.java, Integer.TYPE),
                Integer.TYPE)
        if (proxyResult.isSupported) {
            return proxyResult.result as Int
        }
        // Like requestOcrResult, this request turns the dialog on but leaves the cancel setting as
        // getProgressObserver2 made it.
        val resultObserver = getProgressObserver2<ElementBean>(reqTag)
        resultObserver.setShowProgress(true)
        if (model != null) {
            model.fetchElements(params).compose(activityProvider.bindUntilEvent<ElementBean>(ActivityEvent.DESTROY)).subscribe(resultObserver)
            return resultObserver.requestId
        }
        return reqTag
    }

    /**
     * 获取识别信息
     */
    override fun requestOcrInfo(params: Map<String, String>, reqTag: Int): Int {
        val proxyResult = PatchProxy.proxy(
                arrayOf<Any>(params, reqTag), this,
                CreditPresenterImpl.changeQuickRedirect, false, 27289, arrayOf<Class<*>>(MutableMap::class.java, Int::class.java),
                Int::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as Int
        }
        // The patch check above names Int::class.java where the other methods use Integer.TYPE.
        // Both refer to the primitive int class.
        val resultObserver = getProgressObserver2<OcrInfoBean>(reqTag)
        resultObserver.setShowProgress(true)
        if (model != null) {
            model.fetchOcrInfo(params).compose(activityProvider.bindUntilEvent<OcrInfoBean>(ActivityEvent.DESTROY)).subscribe(resultObserver)
            return resultObserver.requestId
        }
        return reqTag
    }

    /** 获取人脸核身参数 */
    override fun getFaceVerifyInfo(map: Map<String, String>, requestId: Int): Int =
        sendWithProgress(requestId) { it.fetchFaceVerifyInfo(map) }

    /** 提交身份信息（身份证与活体照片） */
    override fun submitIdentification(map: Map<String, String>, requestId: Int): Int =
        sendWithProgress(requestId) { it.submitIdentification(map) }

    /** 确认人脸核身结果 */
    override fun confirmFaceVerify(map: Map<String, String>, requestId: Int): Int =
        sendWithProgress(requestId) { it.confirmFaceVerify(map) }

    /** 上报人脸核身失败 */
    override fun reportFaceVerifyFail(map: Map<String, String>, requestId: Int): Int =
        sendWithProgress(requestId) { it.reportFaceVerifyFail(map) }

    /**
     * Sends one of the face check's requests with the progress dialog, bound to the page's
     * lifecycle; without a model nothing is sent and the caller's tag comes back.
     */
    private fun <T : BaseResponse> sendWithProgress(requestId: Int, request: (CreditContract.ICreditModel) -> Observable<T>): Int {
        // With a null model the Elvis operator returns the caller's requestId, the same fallback
        // the methods above use. The local val holds the model that gets passed to request.
        val currentModel = model ?: return requestId
        val resultObserver = getProgressObserver2<T>(requestId)
        resultObserver.setShowProgress(true)
        // request receives the model and builds the Observable, and wrapObservable's result is
        // what the observer subscribes to. None of these four requests calls setCancelable2.
        wrapObservable(request(currentModel)).subscribe(resultObserver)
        return resultObserver.requestId
    }

    /**
     * 合并多个图片上传的结果
     */
    private fun zipUploadObservables(`is`: MutableList<Observable<OrderUploadCardIdBean>>, progressObserver: ProgressObserver<OrderUploadCardIdBean>) {
        // The zip function has its own patch check, so the merging step can be replaced on its
        // own, apart from this method.
        val proxyResult = PatchProxy.proxy(arrayOf<Any>(`is`, progressObserver),
                this, changeQuickRedirect, false, 27294, arrayOf<Class<*>>(MutableList::class.java, ProgressObserver::class.java),
                Void.TYPE)
        if (proxyResult.isSupported) {
            return
        }
        // zip waits for one item from every upload. An upload that fails gives a bean with no
        // data instead, which is skipped below, so the other uploads still count.
        Observable.zip(`is`.map { it.onErrorReturn { OrderUploadCardIdBean() } }) { objects ->
            val proxyResult1 = PatchProxy.proxy(
                    arrayOf<Any>(objects),
                    this, changeQuickRedirect, false, 27304,
                    arrayOf<Class<*>>(Array<Any>::class.java),
                    OrderUploadCardIdBean::class.java)
            if (proxyResult1.isSupported) {
                return@zip proxyResult1.result as OrderUploadCardIdBean
            }
            // The merged bean starts with code "error" and msg "数据异常". Only collected data turns
            // it into a success further down.
            val cardIdBean = OrderUploadCardIdBean()
            cardIdBean.setCode("error")
            cardIdBean.setMsg("数据异常")
            // objects holds one entry per zipped source. If BeanUtils.isEmpty reports it empty,
            // the error bean goes out without a dataList.
            if (BeanUtils.isEmpty(objects)) {
                return@zip cardIdBean
            } else {
                // dataList is created before the loop, so it is non-null from here on. That is why
                // the add below can use !!.
                cardIdBean.dataList = ArrayList<OrderUploadCardIdBean.DataBean>()
            }
            val length = objects.size
            var cardBean: OrderUploadCardIdBean
            var dataBean: OrderUploadCardIdBean.DataBean
            // Example: three uploads where the second fails. objects holds three beans, the second
            // has no data and is skipped, and dataList receives the first and third DataBean in
            // that order. Positions in dataList then no longer match the indexes of
            // requestBodyList.
            for (i in 0 until length) {
                val `object` = objects[i]
                // Entries that are not OrderUploadCardIdBean are passed over without a log line.
                if (`object` is OrderUploadCardIdBean) {
                    cardBean = `object`
                    if (cardBean.data == null) {
                        continue
                    } else {
                        dataBean = cardBean.data!!
                    }
                    cardIdBean.dataList!!.add(dataBean)
                    Logger2.log(TAG, "上传后的文件结果 --> " + dataBean)
                }
            }
            // Any collected data changes the result to code "1" and msg "成功". If every upload
            // failed, the "error" code and message set above remain.
            if (!BeanUtils.isEmpty(cardIdBean.dataList)) {
                cardIdBean.setCode("1")
                cardIdBean.setMsg("成功")
            }
            cardIdBean
        }
                .compose(RxObservableLoader.ioToMain())
                .subscribe(progressObserver)
    }

    /**
     * Both patched request methods and the zip function read this static field through
     * PatchProxy.proxy.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
