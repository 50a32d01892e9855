/*
 * Drives the home screen's three requests. initialize must run first, because it creates the
 * ChoicenessHomeModelImpl that every request method checks for. Each request obtains a progress
 * observer from PresenterHelper with its progress display turned off. It then subscribes that
 * observer to the model's Observable, bound to a lifecycle destroy event, and returns the
 * observer's request id.
 */
package com.ralbenor.hdphone.choiceness.home.presenter

import android.content.Context
import com.ralbenor.hdphone.choiceness.home.contract.ChoicenessHomeContract
import com.ralbenor.hdphone.choiceness.home.model.ChoicenessHomeModelImpl
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper
import com.trello.rxlifecycle2.android.ActivityEvent
import com.trello.rxlifecycle2.android.FragmentEvent

class ChoicenessHomePresenterImpl(context: Context) :
    PresenterHelper<ChoicenessHomeContract.IChoicenessHomeView, ChoicenessHomeContract.IChoicenessHomeModel>(context),
    ChoicenessHomeContract.IChoicenessHomePresenter {
    override fun initialize() {
        model = ChoicenessHomeModelImpl()
    }

    override fun requestHomeRecommend(params: MutableMap<String, String>, reqTag: Int): Int {
        // Before initialize has set the model, no request is made and 0 is returned, so callers
        // receive 0 instead of a request id.
        if (model != null) {
            val o = getProgressObserver<BaseResponse>(reqTag)
            o.setShowProgress(false)
            // Bound to the activity's DESTROY event, so this call depends on activityProvider. The
            // other two requests bind to fragmentProvider instead.
            model!!.fetchHomeRecommend(params)
                .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(o)
            return o.requestId
        }
        return 0
    }

    override fun requestCategoryProducts(params: MutableMap<String, String>, reqTag: Int): Int {
        if (model != null) {
            val o = getProgressObserver<BaseResponse>(reqTag)
            o.setShowProgress(false)
            // The subscription ends at the fragment's DESTROY event, so a response arriving after
            // that is not delivered to the observer.
            model!!.fetchCategoryProducts(params)
                .compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(o)
            return o.requestId
        }
        return 0
    }

    override fun requestReclassify(params: MutableMap<String, String>, reqTag: Int): Int {
        if (model != null) {
            val o = getProgressObserver<BaseResponse>(reqTag)
            o.setShowProgress(false)
            // Follows the same observer, progress and fragment-lifecycle pattern as the category
            // request, and returns the new request id.
            model!!.fetchReclassify(params)
                .compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(o)
            return o.requestId
        }
        return 0
    }
}
