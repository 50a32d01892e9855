package com.ralbenor.liveplayermodule.mvp.contract

import android.content.Context

import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper
import com.trello.rxlifecycle2.android.FragmentEvent

class LiveCouponPresenterImpl(context: Context) :
    PresenterHelper<ILiveCouponContract.ILiveCouponView, ILiveCouponContract.ILiveCouponModel>(
        context
    ),
    ILiveCouponContract.ILiveCouponPresenter {

    override fun initialize() {
        // Must run before either request method, since both dereference mModel.
        mModel = LiveCouponModelImpl()
    }

    override fun loadLiveCoupons(param: Map<String, String>, actionTag: Int): Int {
        // Progress is hidden here because the coupon list loads in the background without blocking
        // the user.
        val observer = getProgressObserver(actionTag)
        observer.setShowProgress(false)
        mModel.requestLiveCoupons(param)
            .compose(mView.bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe(observer)
        return observer.requestId
    }

    override fun receiveCoupon(param: Map<String, String>, actionTag: Int): Int {
        val observer = getProgressObserver(actionTag)
        // Claiming shows a blocking progress message, unlike the silent list load.
        observer.setShowProgress(true).setMessage("领取中")
        mModel.requestCoupon(param)
            .compose(mView.bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe(observer)
        return observer.requestId
    }
}
