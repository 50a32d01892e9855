/*
 * Wraps the credit module's HTTP calls as RxJava Observables, each obtained from the
 * CreditServices instance that HttpServicesFactory hands out. Most methods first call
 * PatchProxy.proxy with the static changeQuickRedirect. When the result reports isSupported, they
 * return its result as is. Otherwise they call one CreditServices endpoint with the given map or
 * body and compose it with an RxObservableLoader transformer. The class holds no state besides
 * that static field, so its methods can be called in any order.
 */
package com.ralbenor.module_credit.mvp.model

import com.ralbenor.module_credit.entity.CollegeNameBean
import com.ralbenor.module_credit.entity.DeviceTokenBean
import com.ralbenor.module_credit.entity.ElementBean
import com.ralbenor.module_credit.entity.HuaceAntiFraudBean
import com.ralbenor.module_credit.entity.HuaceCreateOrderBean
import com.ralbenor.module_credit.entity.OcrResultBean
import com.ralbenor.module_credit.entity.OrderUploadCardIdBean
import com.ralbenor.module_credit.entity.bean.OcrFaceInfoBean
import com.ralbenor.module_credit.entity.bean.OcrInfoBean
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse
import com.ralbenor.module_credit.mvp.contract.CreditContract
import com.ralbenor.module_credit.mvp.service.CreditServices
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import io.reactivex.Observable
import okhttp3.RequestBody

/**
 * The model behind CreditPresenterImpl, which creates one in its initialize method and sends every
 * request through it.
 */
class CreditModelImpl : CreditContract.ICreditModel {
    /**
     * 查询同步元素
     */
    override fun fetchElements(param: Map<String, String>): Observable<ElementBean> {
        // PatchProxy.proxy receives the arguments, this instance, the redirect field, a fixed
        // number, and the parameter and return types. A supported result replaces the rest of the
        // method.
        val proxy: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(param), this, CreditModelImpl.changeQuickRedirect, false, 27282, arrayOf<Class<*>>(Map::class.java), Observable::class.java)
        if (proxy.isSupported) {
            return proxy.result as Observable<ElementBean>
        }
        // The service is looked up from the factory on every call rather than kept in a field.
        // ioToMain is the transformer applied to this request and to most of the others.
        return HttpServicesFactory.getInstance().getService(CreditServices::class.java)
                .checkHuaceElements(param)
                .compose(RxObservableLoader.ioToMain())
    }

    /**
     * 获取OCR信息
     */
    override fun fetchOcrInfo(param: Map<String, String>): Observable<OcrInfoBean> {
        val proxy: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(param), this, CreditModelImpl.changeQuickRedirect, false, 27275, arrayOf<Class<*>>(Map::class.java), Observable::class.java)
        if (proxy.isSupported) {
            return proxy.result as Observable<OcrInfoBean>
        }
        return HttpServicesFactory.getInstance().getService(CreditServices::class.java)
                .getOcrInfo(param)
                .compose(RxObservableLoader.ioToMain())
    }

    /**
     * 获取识别结果
     */
    override fun fetchOcrResult(param: Map<String, String>): Observable<OcrResultBean> {
        val proxy: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(param), this, CreditModelImpl.changeQuickRedirect, false, 27280, arrayOf<Class<*>>(Map::class.java), Observable::class.java)
        if (proxy.isSupported) {
            return proxy.result as Observable<OcrResultBean>
        }
        return HttpServicesFactory.getInstance().getService(CreditServices::class.java)
                .getOcrResult(param)
                .compose(RxObservableLoader.ioToMain())
    }

    /**
     * 获取院校名称
     */
    override fun fetchCollegeNames(param: Map<String, String>): Observable<CollegeNameBean> {
        val proxy: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(param), this, CreditModelImpl.changeQuickRedirect, false, 27286, arrayOf<Class<*>>(Map::class.java), Observable::class.java)
        if (proxy.isSupported) {
            return proxy.result as Observable<CollegeNameBean>
        }
        return HttpServicesFactory.getInstance().getService(CreditServices::class.java)
                .searchSchools(param)
                .compose(RxObservableLoader.ioToMain())
    }

    /**
     * 上传身份证订单
     */
    override fun uploadCardIdOrder(body: RequestBody): Observable<OrderUploadCardIdBean> {
        // The patch check for the upload lists RequestBody as its parameter type, because this
        // method takes a body instead of a parameter map.
        val proxy: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(body), this, CreditModelImpl.changeQuickRedirect, false, 27279, arrayOf<Class<*>>(RequestBody::class.java), Observable::class.java)
        if (proxy.isSupported) {
            return proxy.result as Observable<OrderUploadCardIdBean>
        }
        // This request differs from the rest: it looks the service up with getServiceByClass and
        // composes with asyncToMain. The presenter builds one of these per image and zips them
        // together.
        return HttpServicesFactory.getInstance().getServiceByClass(CreditServices::class.java)
                .uploadImage(body)
                .compose(RxObservableLoader.asyncToMain())
    }

    /**
     * 创建华策订单
     */
    override fun createHuaceOrder(param: Map<String, String>): Observable<HuaceCreateOrderBean> {
        val proxy: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(param), this, CreditModelImpl.changeQuickRedirect, false, 27287, arrayOf<Class<*>>(Map::class.java), Observable::class.java)
        if (proxy.isSupported) {
            return proxy.result as Observable<HuaceCreateOrderBean>
        }
        return HttpServicesFactory.getInstance().getService(CreditServices::class.java)
                .createHuaceOrder(param)
                .compose(RxObservableLoader.ioToMain())
    }

    /**
     * 获取设备对应的token
     */
    override fun fetchDeviceToken(param: Map<String, String>): Observable<DeviceTokenBean> {
        val proxy: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(param), this, CreditModelImpl.changeQuickRedirect, false, 27284, arrayOf<Class<*>>(Map::class.java), Observable::class.java)
        if (proxy.isSupported) {
            return proxy.result as Observable<DeviceTokenBean>
        }
        return HttpServicesFactory.getInstance().getService(CreditServices::class.java)
                .getDeviceToken(param)
                .compose(RxObservableLoader.ioToMain())
    }

    /**
     * These four requests have no PatchProxy check, so changeQuickRedirect never affects them.
     * Each one goes through the services helper below with ioToMain.
     */
    override fun fetchFaceVerifyInfo(map: Map<String, String>): Observable<OcrFaceInfoBean> =
        services().getFaceVerifyInfo(map).compose(RxObservableLoader.ioToMain())

    override fun submitIdentification(map: Map<String, String>): Observable<HuaceAntiFraudBean> =
        services().submitIdentification(map).compose(RxObservableLoader.ioToMain())

    override fun confirmFaceVerify(map: Map<String, String>): Observable<BaseResponse> =
        services().confirmFaceVerify(map).compose(RxObservableLoader.ioToMain())

    override fun reportFaceVerifyFail(map: Map<String, String>): Observable<BaseResponse> =
        services().reportFaceVerifyFail(map).compose(RxObservableLoader.ioToMain())

    /**
     * Does the same factory lookup that the patched methods write out inline. It runs again on
     * every call.
     */
    private fun services(): CreditServices =
        HttpServicesFactory.getInstance().getService(CreditServices::class.java)

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
