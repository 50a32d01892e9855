/*
 * Runs coupon requests for a fragment-hosted view. initialize installs LiveCouponModelImpl as the
 * model. Each request method builds a progress observer for its action tag and subscribes it to
 * the model's Observable, bound to the fragment's DESTROY event. It returns that observer's
 * requestId. Loading runs without progress, while claiming shows a progress message.
 */
package com.ralbenor.liveplayermodule.mvp.contract

import android.content.Context

import com.ralbenor.liveplayermodule.mvp.entity.CouponBean
import com.ralbenor.liveplayermodule.mvp.entity.LiveCouponBean
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper
import com.trello.rxlifecycle2.android.FragmentEvent

class LiveCouponPresenterImpl(context: Context) :
    PresenterHelper<ILiveCouponContract.ILiveCouponView, ILiveCouponContract.ILiveCouponModel>(
        context
    ),
    ILiveCouponContract.ILiveCouponPresenter {

    override fun initialize() {
        // Must run before either request method, since both dereference model.
        model = LiveCouponModelImpl()
    }

    override fun loadLiveCoupons(param: Map<String, String>, actionTag: Int): Int {
        val observer = getProgressObserver<NewBaseResponse<LiveCouponBean>>(actionTag)
        observer.setShowProgress(false)
        // RxLifecycle ends the stream when the fragment reaches DESTROY, so a response arriving
        // after that is not passed to the observer.
        model.requestLiveCoupons(param)
            .compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe(observer)
        return observer.requestId
    }

    override fun receiveCoupon(param: Map<String, String>, actionTag: Int): Int {
        val observer = getProgressObserver<NewBaseResponse<CouponBean>>(actionTag)
        observer.setShowProgress(true).setMessage("领取中")
        model.requestCoupon(param)
            .compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe(observer)
        return observer.requestId
    }
}
