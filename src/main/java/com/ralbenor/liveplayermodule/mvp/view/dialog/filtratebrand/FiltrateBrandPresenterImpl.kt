/*
 * Presenter that requests the brand filter data and reports it through a ProgressObserver, which
 * PresenterHelper supplies for the given reqTag. loadFiltrateBrands reads the model that
 * initialize assigns.
 */
package com.ralbenor.liveplayermodule.mvp.view.dialog.filtratebrand

import android.content.Context

import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver
import com.trello.rxlifecycle2.android.FragmentEvent

class FiltrateBrandPresenterImpl(context: Context) : PresenterHelper<FiltrateBrandContract.IFiltrateBrandView, FiltrateBrandContract.IFiltrateBrandModel>(context), FiltrateBrandContract.IFiltrateBrandPresenter {
    override fun initialize() {
        model = FiltrateBrandModelImpl()
    }

    override fun loadFiltrateBrands(map: Map<String, String>, reqTag: Int): Int {
        val progressObserver: ProgressObserver<FiltrateBrandDataResp> = getProgressObserver<FiltrateBrandDataResp>(reqTag)
        progressObserver.isShowProgress = false
        // The subscription is bound to the fragment's DESTROY event. If the model returns a null
        // Observable, nothing is subscribed, but the request id is still returned so the caller
        // can match results to this call.
        model.fetchFiltrateBrands(map)?.compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))?.subscribe(progressObserver)

        return progressObserver.requestId
    }
}
