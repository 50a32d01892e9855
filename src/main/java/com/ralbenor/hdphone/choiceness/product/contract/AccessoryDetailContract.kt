/*
 * Declares the interfaces for the accessory detail screen in one place: an empty view type, a
 * presenter whose methods each take a query map and a request tag and return an Int, a model whose
 * methods return RxJava Observables of response beans, and the Retrofit service
 * AccessoryDetailService. Calls go from presenter to model to a Retrofit service. Four model
 * methods map onto AccessoryDetailService's GET endpoints, and the rest are served by service
 * interfaces kept in other packages.
 */
package com.ralbenor.hdphone.choiceness.product.contract

import com.ralbenor.hdphone.choiceness.product.entity.AccessoryDetailBean
import com.ralbenor.hdphone.choiceness.product.entity.AccessoryEvaluateBean
import com.ralbenor.hdphone.choiceness.product.entity.AccessoryPhoneShellCustomizedData
import com.ralbenor.hdphone.mvp.entity.accessory.AccessoryDetailAddShopCartBean
import com.ralbenor.hdphone.mvp.entity.accessory.PatShopCartNumBean
import com.ralbenor.hdphone.mvp.entity.customer.AccessInfoBean
import com.ralbenor.hdphone.mvp.entity.product.ProductDetailCouponListBean
import com.ralbenor.hdphone.mvp.entity.product.ProductDetailDrawProductAllBonusBean
import com.ralbenor.hdphone.mvp.entity.product.ProductDetailReceiveCouponBean
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.QueryMap

/**
 * 配件详情
 */
class AccessoryDetailContract {


    /**
     * Has no members of its own; it lets the presenter interface below name its view type while
     * keeping IBaseView's contract.
     */
    interface IAcessoryDetailView: IBaseView

    /**
     * In the implementation each method returns the started observer's requestId, or a fallback of
     * reqTag or 0, depending on the method, when no model is set.
     */
    interface IAcessoryDetailPresenter: IBasePresenter<IAcessoryDetailView> {
        fun loadAccessoryDetail(params: Map<String, String>, reqTag: Int): Int

        fun loadEvaluateList(params: Map<String, String>, reqTag: Int): Int

        fun loadPhoneShellCustomized(params: Map<String, String>, reqTag: Int): Int

        fun addToShopCart(params: Map<String, String>, reqTag: Int): Int

        fun receiveBonus(params: Map<String, String>, reqTag: Int): Int

        fun loadAccessInfo(params: Map<String, String>, reqTag: Int): Int

        fun receiveCoupon(params: Map<String, String>, reqTag: Int): Int

        fun loadCouponList(params: Map<String, String>, reqTag: Int): Int

        fun loadShopCartNum(params: Map<String, String>, reqTag: Int): Int
    }


    /**
     * Every method returns an Observable that sends nothing until subscribed; the presenter does
     * the subscribing and the lifecycle binding.
     */
    interface IAcessoryDetailModel: IBaseModel {
        fun getPhoneShellCustomized(params: Map<String, String>): Observable<NewBaseResponse<AccessoryPhoneShellCustomizedData>>

        /**
         * The service declares this map nullable, but this signature requires a non-null map, so
         * callers of the model cannot pass null.
         */
        fun getDrawBonus(params: Map<String, String>): Observable<NewBaseResponse<ProductDetailDrawProductAllBonusBean.DataBean>>

        fun getShopCartNum(params: Map<String, String>): Observable<PatShopCartNumBean>

        fun addToShopCart(params: Map<String, String>): Observable<AccessoryDetailAddShopCartBean>

        fun receiveCoupon(params: Map<String, String>): Observable<ProductDetailReceiveCouponBean>

        fun getCouponList(params: Map<String, String>): Observable<ProductDetailCouponListBean>

        fun getAccessoryDetail(params: Map<String, String>): Observable<NewBaseResponse<AccessoryDetailBean>>

        fun getAccessInfo(params: Map<String, String>): Observable<AccessInfoBean>

        /**
         * Implemented through the service's getReviewList, so the names differ between the two
         * layers.
         */
        fun getEvaluateList(params: Map<String, String>): Observable<NewBaseResponse<AccessoryEvaluateBean>>
    }


    /**
     * 配件详情网络访问
     */
    interface AccessoryDetailService {
        /***
         * 异形壳 定制参数
         */
        @GET("/api/pretty/product/phone_shell_customized_jump_url")
        @Headers("urlname:product")
        fun getPhoneShellCustomized(@QueryMap params: Map<String, String>): Observable<NewBaseResponse<AccessoryPhoneShellCustomizedData>>


        /**
         * 配件详情
         */
        @GET("/api/pretty/product/detail")
        @Headers("dynamic:prettyProductDetail")
        fun getAccessoryDetail(@QueryMap params: Map<String, String>): Observable<NewBaseResponse<AccessoryDetailBean>>

        /**
         * 评论列表
         */
        @GET("api/review/index_list")
        @Headers("dynamic:reviewIndexList")
        fun getReviewList(@QueryMap params: Map<String, String>): Observable<NewBaseResponse<AccessoryEvaluateBean>>

        /**
         * 领取商品列表优惠券
         */
        @JvmSuppressWildcards
        @GET("api/bonus/draw_product_all_bonus")
        @Headers("dynamic:drawProductAllBonus")
        fun getDrawBonus(@QueryMap params: Map<String, String>?): Observable<NewBaseResponse<ProductDetailDrawProductAllBonusBean.DataBean>>

    }
}
