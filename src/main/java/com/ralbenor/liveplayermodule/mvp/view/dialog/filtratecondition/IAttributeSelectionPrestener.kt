/*
 * Runs the filter-condition requests for a fragment-hosted view. initialize creates the model,
 * then each load call subscribes a progress observer obtained by type to a model request tied to
 * the fragment's DESTROY event. Each load call returns that observer's requestId, and property
 * loading also merges price ranges into its response.
 */
package com.ralbenor.liveplayermodule.mvp.view.dialog.filtratecondition

import android.content.Context
import com.ralbenor.hdphone.mvp.entity.product.FilterCountBean
import com.ralbenor.liveplayermodule.mvp.entity.FilterPriceBean
import com.ralbenor.liveplayermodule.mvp.entity.FilterPropertyBean
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver
import com.trello.rxlifecycle2.android.FragmentEvent
import io.reactivex.Observable

/**
 * Both methods return a request id, not a result; the response arrives later through the observer
 * behind that id.
 */
interface IAttributeSelectionPrestener :IBasePresenter<IAttributeSelectionView>{
    //请求份数
    fun loadFilterCount(params: Map<String, String>, type: Int): Int
    //请求属性
    fun loadFilterProperty(params: Map<String, String>, type: Int): Int


    class AttributeSelectionPresenter constructor(context: Context?)
        : PresenterHelper<IAttributeSelectionView,IAttributeModel>(context)
        ,IAttributeSelectionPrestener
    {

        // Both load methods read model, so this must run before either is called.
        override fun initialize() {
            model = IAttributeModel.AttributeSelectionModel()
        }



        override fun loadFilterCount(params: Map<String, String>, type: Int): Int {
            val obProgress: ProgressObserver<NewBaseResponse<FilterCountBean>> = getProgressObserver2(type)
            obProgress.setShowProgress(false)
            // Binding to DESTROY ends the subscription when the fragment is destroyed, so no
            // response reaches obProgress after that.
            model.getFilterCount(params).compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(obProgress)
            return obProgress.requestId

        }

        override fun loadFilterProperty(params: Map<String, String>, type: Int): Int {
            val obProgress:ProgressObserver<NewBaseResponse<FilterPropertyBean>> = getProgressObserver2(type)
            obProgress.setShowProgress(false)

            val observable:Observable<NewBaseResponse<FilterPropertyBean>> = model.getFilterProperty(params)
            // zip emits only after both requests have answered; if either fails, obProgress gets
            // the error and no merged response.
            val observable2:Observable<NewBaseResponse<FilterPriceBean>> = model.getFilterPrice()
            // merges the price ranges into the property response
            Observable.zip(observable2, observable)
            { t1:NewBaseResponse<FilterPriceBean>
                ,t2:NewBaseResponse<FilterPropertyBean> ->
                if(t1.data?.priceFilter?.isEmpty() == true) {

                }
                // With price data present, its priceFilter replaces price on the property data;
                // without it, the property response passes through unchanged.
                t1.data?.let { t2.data.price = it.priceFilter }
                t2
            }
                    .compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(obProgress)
            return obProgress.requestId

        }


    }
}
