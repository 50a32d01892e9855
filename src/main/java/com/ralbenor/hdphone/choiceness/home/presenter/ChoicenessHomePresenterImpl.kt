package com.ralbenor.hdphone.choiceness.home.presenter

import android.content.Context
import com.ralbenor.hdphone.choiceness.home.contract.ChoicenessHomeContract
import com.ralbenor.hdphone.choiceness.home.model.ChoicenessHomeModelImpl
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper
import com.trello.rxlifecycle2.android.ActivityEvent
import com.trello.rxlifecycle2.android.FragmentEvent

class ChoicenessHomePresenterImpl(context: Context) :
    PresenterHelper<ChoicenessHomeContract.IChoicenessHomeView, ChoicenessHomeContract.IChoicenessHomeModel>(context),
    ChoicenessHomeContract.IChoicenessHomePresenter {
    override fun createModel() {
        model = ChoicenessHomeModelImpl()
    }

    /**
     * Returns the observer's request tag so callers can match the response, or 0 when no model
     * exists and nothing was sent.
     */
    override fun requestHomeRecommend(params: Map<String, String>, reqTag: Int): Int {
        if (model != null) {
            val o = createProgressObserver(reqTag)
            // Requests run without the progress indicator.
            o.setShowProgress(false)
            model.fetchHomeRecommend(params)
                .compose(ActivityLifecycleBinder.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(o)
            return o.getReqTag()
        }
        return 0
    }

    override fun requestCategoryProducts(params: Map<String, String>, reqTag: Int): Int {
        if (model != null) {
            val o = createProgressObserver(reqTag)
            o.setShowProgress(false)
            model.fetchCategoryProducts(params)
                .compose(FragmentLifecycleBinder.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(o)
            return o.getReqTag()
        }
        return 0
    }

    override fun requestReclassify(params: Map<String, String>, reqTag: Int): Int {
        if (model != null) {
            val o = createProgressObserver(reqTag)
            o.setShowProgress(false)
            model.fetchReclassify(params)
                .compose(FragmentLifecycleBinder.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(o)
            return o.getReqTag()
        }
        return 0
    }
}
