/*
 * Declares the Retrofit endpoints that the credit flow calls. Each method returns an RxJava
 * Observable of the parsed response, and with Retrofit's RxJava adapter the request is sent only
 * when that Observable is subscribed. Every method sends the header urlname: lease. Most methods
 * take a flat string map: GET calls send it as query parameters and FormUrlEncoded calls send it
 * as form fields, while uploadImage sends a RequestBody the caller has built.
 */
package com.ralbenor.module_credit.mvp.service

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
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface CreditServices {
    /**
     * This is a POST, but it has no FormUrlEncoded or Body annotation, so the map goes into the
     * URL query string and nothing is sent in a form body.
     */
    @Headers("urlname:lease")
    @POST("/api/order/huace_element_check")
    fun checkHuaceElements(
        @QueryMap params: Map<String, String>
    ): Observable<ElementBean>

    @GET("/api/order/get_ocr_info")
    @Headers("urlname:lease")
    fun getOcrInfo(@QueryMap queryMap: Map<String, String>): Observable<OcrInfoBean>

    @FormUrlEncoded
    @Headers("urlname:lease")
    @POST("/api/order/huace_create_order")
    fun createHuaceOrder(@FieldMap formBodyMap: Map<String, String>): Observable<HuaceCreateOrderBean>

    @GET("/api/order/get_ocr_result")
    @Headers("urlname:lease")
    fun getOcrResult(
        @QueryMap params: Map<String, String>
    ): Observable<OcrResultBean>

    @GET("/api/order/school_search")
    @Headers("urlname:lease")
    fun searchSchools(
        @QueryMap params: Map<String, String>
    ): Observable<CollegeNameBean>

    @GET("/api/order/get_device_token")
    @Headers("urlname:lease")
    fun getDeviceToken(@QueryMap queryMap: Map<String, String>): Observable<DeviceTokenBean>

    /**
     * The caller must build the whole body, including any multipart parts. Retrofit sends it
     * unchanged, with the RequestBody's own content type.
     */
    @POST("/api/order/upload_img")
    @Headers("urlname:lease")
    fun uploadImage(
        @Body multipartBody: RequestBody
    ): Observable<OrderUploadCardIdBean>

    /*
     * The face check's requests (the face page). No file names these paths: they are named after
     * the page's calls, as the other credit requests are.
     */
    @GET("/api/order/get_face_verify_info")
    @Headers("urlname:lease")
    fun getFaceVerifyInfo(@QueryMap queryMap: Map<String, String>): Observable<OcrFaceInfoBean>

    @FormUrlEncoded
    @Headers("urlname:lease")
    @POST("/api/order/submit_identification")
    fun submitIdentification(@FieldMap formBodyMap: Map<String, String>): Observable<HuaceAntiFraudBean>

    /**
     * Both face-check outcome calls return the plain BaseResponse type rather than a dedicated
     * bean.
     */
    @FormUrlEncoded
    @Headers("urlname:lease")
    @POST("/api/order/confirm_face_verify")
    fun confirmFaceVerify(@FieldMap formBodyMap: Map<String, String>): Observable<BaseResponse>

    @FormUrlEncoded
    @Headers("urlname:lease")
    @POST("/api/order/report_face_verify_fail")
    fun reportFaceVerifyFail(@FieldMap formBodyMap: Map<String, String>): Observable<BaseResponse>
}
