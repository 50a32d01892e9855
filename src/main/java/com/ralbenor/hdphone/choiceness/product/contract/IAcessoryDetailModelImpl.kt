/*
 * Implements the accessory-detail model with no state of its own. Each method looks up a Retrofit
 * service from the HttpServicesFactory singleton on every call, passes the query map through
 * unchanged, and returns the scheduled Observable for the presenter to subscribe to. Four methods
 * use AccessoryDetailContract.AccessoryDetailService, four use AccessoryServices, and
 * getAccessInfo alone uses ProductServices. Changing an endpoint therefore means first finding
 * which of the three interfaces backs the method.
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
import com.ralbenor.hdphone.mvp.model.accessory.AccessoryServices
import com.ralbenor.hdphone.mvp.model.product.ProductServices
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse
import io.reactivex.Observable

/**
 * All calls follow the same shape: fetch the Retrofit service from the shared factory, make the
 * call, then apply RxObservableLoader.ioToMain() so results arrive on the UI thread.
 */
class IAcessoryDetailModelImpl : AccessoryDetailContract.IAcessoryDetailModel {
    /**
     * The params map becomes the query string of the phone-shell endpoint; nothing is sent until
     * the presenter subscribes.
     */
    override fun getPhoneShellCustomized(params: Map<String, String>): Observable<NewBaseResponse<AccessoryPhoneShellCustomizedData>> {
        return HttpServicesFactory.getInstance()
                .getService(AccessoryDetailContract.AccessoryDetailService::class.java)
                .getPhoneShellCustomized(params)
                .compose(RxObservableLoader.ioToMain())
    }

    /**
     * The service parameter is nullable, but a non-null map is always passed here, so the request
     * carries whatever entries the map holds, and none for an empty map.
     */
    override fun getDrawBonus(params: Map<String, String>): Observable<NewBaseResponse<ProductDetailDrawProductAllBonusBean.DataBean>> {
        return HttpServicesFactory.getInstance()
                .getService(AccessoryDetailContract.AccessoryDetailService::class.java)
                .getDrawBonus(params)
                .compose(RxObservableLoader.ioToMain())
    }

    /**
     * Cart count, cart add, coupon claim and coupon list go through AccessoryServices rather than
     * the contract's own service interface.
     */
    override fun getShopCartNum(params: Map<String, String>): Observable<PatShopCartNumBean> {
        return HttpServicesFactory.getInstance()
            .getService(AccessoryServices::class.java)
            .getShopCartNum(params)
            .compose(RxObservableLoader.ioToMain())
    }

    override fun addToShopCart(params: Map<String, String>): Observable<AccessoryDetailAddShopCartBean> {
        return HttpServicesFactory.getInstance()
            .getService(AccessoryServices::class.java)
            .addToShopCart(params)
            .compose(RxObservableLoader.ioToMain())
    }

    override fun receiveCoupon(params: Map<String, String>): Observable<ProductDetailReceiveCouponBean> {
        return HttpServicesFactory.getInstance()
            .getService(AccessoryServices::class.java)
            .receiveCoupon(params)
            .compose(RxObservableLoader.ioToMain())
    }

    override fun getCouponList(params: Map<String, String>): Observable<ProductDetailCouponListBean> {
        return HttpServicesFactory.getInstance()
            .getService(AccessoryServices::class.java)
            .getCouponList(params)
            .compose(RxObservableLoader.ioToMain())
    }

    /**
     * Main detail request; the service tags it with a dynamic header, as it also does for the
     * review list and the bonus draw.
     */
    override fun getAccessoryDetail(params: Map<String, String>): Observable<NewBaseResponse<AccessoryDetailBean>> {
        return HttpServicesFactory.getInstance()
            .getService(AccessoryDetailContract.AccessoryDetailService::class.java)
            .getAccessoryDetail(params)
            .compose(RxObservableLoader.ioToMain())
    }

    /**
     * The only method backed by ProductServices.
     */
    override fun getAccessInfo(params: Map<String, String>): Observable<AccessInfoBean> {
        return HttpServicesFactory.getInstance()
            .getService(ProductServices::class.java)
            .getAccessInfo(params)
            .compose(RxObservableLoader.ioToMain())
    }

    /**
     * Maps onto the service's getReviewList rather than a method named getEvaluateList, so
     * renaming either side needs the other updated too.
     */
    override fun getEvaluateList(params: Map<String, String>): Observable<NewBaseResponse<AccessoryEvaluateBean>> {
        return HttpServicesFactory.getInstance()
            .getService(AccessoryDetailContract.AccessoryDetailService::class.java)
            .getReviewList(params)
            .compose(RxObservableLoader.ioToMain())
    }
}
