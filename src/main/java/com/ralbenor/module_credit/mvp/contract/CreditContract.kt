/*
 * Groups the presenter, model and view interfaces for the credit flow. The presenter takes request
 * parameters plus a requestId from the caller. The model exposes matching calls that return RxJava
 * Observables of typed response beans. Most calls pass parameters as a string map; the ID card
 * upload passes OkHttp request bodies instead.
 */
package com.ralbenor.module_credit.mvp.contract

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
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView
import io.reactivex.Observable
import java.util.ArrayList
import okhttp3.RequestBody

class CreditContract {
    /**
     * Each method takes a requestId and returns an Int; what both mean is set by the implementing
     * presenter.
     */
    interface ICreditPresenter : IBasePresenter<ICreditView> {
        fun requestOcrInfo(map: Map<String, String>, requestId: Int): Int

        fun requestOcrResult(map: Map<String, String>, requestId: Int): Int

        fun requestDeviceToken(map: Map<String, String>, requestId: Int): Int

        fun requestElements(map: Map<String, String>, requestId: Int): Int

        fun requestCollegeNames(map: Map<String, String>, requestId: Int): Int

        fun requestHuaceOrder(map: Map<String, String>, requestId: Int): Int

        /**
         * Takes a list of bodies, while the model's uploadCardIdOrder accepts one body per call.
         */
        fun submitCardIdUpload(mLrgs: ArrayList<RequestBody>, requestId: Int): Int

        fun getFaceVerifyInfo(map: Map<String, String>, requestId: Int): Int

        fun submitIdentification(map: Map<String, String>, requestId: Int): Int

        fun confirmFaceVerify(map: Map<String, String>, requestId: Int): Int

        fun reportFaceVerifyFail(map: Map<String, String>, requestId: Int): Int
    }

    /**
     * The network side of the contract pairs each presenter request with a model call, for example
     * requestOcrInfo with fetchOcrInfo.
     */
    interface ICreditModel : IBaseModel {
        fun fetchElements(map: Map<String, String>): Observable<ElementBean>

        fun fetchOcrInfo(map: Map<String, String>): Observable<OcrInfoBean>

        fun fetchOcrResult(map: Map<String, String>): Observable<OcrResultBean>

        fun fetchCollegeNames(param: Map<String, String>): Observable<CollegeNameBean>

        fun uploadCardIdOrder(requestBody: RequestBody): Observable<OrderUploadCardIdBean>

        fun createHuaceOrder(map: Map<String, String>): Observable<HuaceCreateOrderBean>

        fun fetchDeviceToken(map: Map<String, String>): Observable<DeviceTokenBean>

        fun fetchFaceVerifyInfo(map: Map<String, String>): Observable<OcrFaceInfoBean>

        fun submitIdentification(map: Map<String, String>): Observable<HuaceAntiFraudBean>

        /**
         * This call and reportFaceVerifyFail return only the bare BaseResponse, with no typed
         * payload.
         */
        fun confirmFaceVerify(map: Map<String, String>): Observable<BaseResponse>

        fun reportFaceVerifyFail(map: Map<String, String>): Observable<BaseResponse>
    }

    /**
     * Adds nothing to IBaseView, so the view has only the base callbacks.
     */
    interface ICreditView : IBaseView
}
