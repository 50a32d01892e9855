/*
 * Sends coupon requests through the network layer. Each call gets ILivePlayerServices from the
 * HttpServicesFactory singleton and passes the caller's map unchanged to the matching endpoint. It
 * then applies RxObservableLoader.ioToMain() and returns the Observable. No state is kept between
 * calls.
 */
package com.ralbenor.liveplayermodule.mvp.contract

import com.ralbenor.liveplayermodule.mvp.entity.CouponBean
import com.ralbenor.liveplayermodule.mvp.entity.LiveCouponBean
import com.ralbenor.liveplayermodule.mvp.model.ILivePlayerServices
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse

import io.reactivex.Observable

class LiveCouponModelImpl : ILiveCouponContract.ILiveCouponModel {
    override fun requestLiveCoupons(param: Map<String, String>): Observable<NewBaseResponse<LiveCouponBean>> {
        return HttpServicesFactory.getInstance().getService(ILivePlayerServices::class.java)
            .getLiveCoupons(param)
            .compose(RxObservableLoader.ioToMain())
    }


    /**
     * Nothing here subscribes to the returned Observable; the presenter does that.
     */
    override fun requestCoupon(param: Map<String, String>): Observable<NewBaseResponse<CouponBean>> {
        return HttpServicesFactory.getInstance().getService(ILivePlayerServices::class.java)
            .receiveCoupon(param)
            .compose(RxObservableLoader.ioToMain())
    }

}
