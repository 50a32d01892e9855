/*
 * Presenter side of the filter screen: it turns caller parameter maps into requests on
 * IAttributeModel and routes each response to a progress observer created for the caller's request
 * code. Every fetch hides the progress indicator, binds the stream to the fragment's DESTROY event
 * and returns the observer's requestId so the caller can match results. Two methods zip a price
 * request with a property request and fold the price list into the property response before
 * delivery. initialize has to set model before any fetch runs.
 */
package com.ralbenor.hdphone.mvp.view.product

import android.content.Context
import android.text.TextUtils
import com.ralbenor.hdphone.mvp.entity.product.FilterCountBean
import com.ralbenor.hdphone.mvp.entity.product.FilterPriceBean
import com.ralbenor.hdphone.mvp.entity.product.FilterPropertyBean
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper
import com.ralbenor.platformsdk.util.ParamsMap
import com.trello.rxlifecycle2.android.FragmentEvent
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

/**
 * 用于获取筛选列表数据
 */
interface IAttributeSelectionPrestener : IBasePresenter<IAttributeSelectionView> {

    /**
     * 获取筛选框数据
     */
    fun fetchCount(params: Map<String, String>, requestCode: Int): Int

    fun fetchPriceCount(params: Map<String, String>, requestCode: Int): Int

    fun fetchPriceAndProperty(params: Map<String, String>, requestCode: Int): Int

    fun fetchPropertyAndPrice(params: Map<String, String>, requestCode: Int): Int

    class AttributeSelectionPresenter(context: Context?) :
        PresenterHelper<IAttributeSelectionView, IAttributeModel>(context),
        IAttributeSelectionPrestener {

        companion object {
            @JvmStatic
            private fun mergePriceFilter(
                response1: NewBaseResponse<FilterPriceBean>,
                response2: NewBaseResponse<FilterPropertyBean>
            ): NewBaseResponse<FilterPropertyBean> {
                // an empty price filter gets no special handling
                if (response1.data?.priceFilter?.isEmpty() == true) {
                }
                // A price response without data leaves the properties without prices.
                if (response2.data == null)
                    // Creating an empty FilterPropertyBean gives price somewhere to live even when
                    // the property call returned no data.
                    response2.data = FilterPropertyBean()
                // The property response is changed in place and returned, so the object the
                // property call emitted is the one the observer receives.
                response2.data.price = response1.data?.priceFilter
                return response2
            }

            /**
             * Same merge as mergePriceFilter, used by fetchPropertyAndPrice.
             */
            @JvmStatic
            private fun mergePriceFilterSafe(
                response1: NewBaseResponse<FilterPriceBean>,
                response2: NewBaseResponse<FilterPropertyBean>
            ): NewBaseResponse<FilterPropertyBean> {
                // an empty price filter gets no special handling
                if (response1.data?.priceFilter?.isEmpty() == true) {
                }
                // A price response without data leaves the properties without prices.
                if (response2.data == null)
                    response2.data = FilterPropertyBean()
                response2.data.price = response1.data?.priceFilter
                return response2
            }
        }

        override fun initialize() {
            // Every fetch below calls through model, so it has to be assigned here first.
            model = IAttributeModel.AttributeSelectionModel()
        }

        override fun fetchCount(params: Map<String, String>, requestCode: Int): Int {
            val progressObserver = getProgressObserver2<NewBaseResponse<FilterCountBean>>(requestCode)
            progressObserver.isShowProgress = false
            // Binding until DESTROY ends the subscription when the fragment is destroyed, so the
            // observer gets no responses after that.
            model.fetchCount(params)
                .compose<NewBaseResponse<FilterCountBean>>(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(progressObserver)
            return progressObserver.requestId
        }

        override fun fetchPriceCount(params: Map<String, String>, requestCode: Int): Int {
            val progressObserver = getProgressObserver2<NewBaseResponse<FilterCountBean>>(requestCode)
            progressObserver.isShowProgress = false
            model.fetchCountForPrice(params)
                .compose<NewBaseResponse<FilterCountBean>>(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(progressObserver)
            return progressObserver.requestId
        }

        override fun fetchPriceAndProperty(params: Map<String, String>, requestCode: Int): Int {
            val progressObserver = getProgressObserver2<NewBaseResponse<FilterPropertyBean>>(requestCode)
            progressObserver.isShowProgress = false
            val fetchProperty = model.fetchProperty(params)
            // zip pairs one price result with one property result and emits only after both
            // arrive. If either request fails, the combined stream fails and the observer sees
            // that error instead of a partial result.
            Observable.zip(model.fetchPriceFilter(), fetchProperty, BiFunction<NewBaseResponse<FilterPriceBean>,
                    NewBaseResponse<FilterPropertyBean>, NewBaseResponse<FilterPropertyBean>> { t1, t2 ->
                mergePriceFilter(t1, t2)
            })
                .compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(progressObserver)
            return progressObserver.requestId
        }

        override fun fetchPropertyAndPrice(params: Map<String, String>, requestCode: Int): Int {
            val progressObserver = getProgressObserver2<NewBaseResponse<FilterPropertyBean>>(requestCode)
            progressObserver.isShowProgress = false
            val propertyFilter = model.fetchPropertyFilter(params)
            // The price request gets its own parameters: only brandId is copied, so the other
            // filter keys in params never reach fetchPrice.
            val priceParams = ParamsMap()
            priceParams.putParamsWithNotNull("brandId", params["brandId"])
            // TextUtils.equals treats a missing is_from_home as unequal, so isAb=1 is sent unless
            // the flag is exactly "true". For example, {brandId=7, is_from_home=true} sends only
            // brandId, while {brandId=7} sends brandId and isAb=1.
            if (!TextUtils.equals(params["is_from_home"], "true")) {
                priceParams.put("isAb","1")
            }

            Observable.zip(model.fetchPrice(priceParams), propertyFilter, BiFunction<NewBaseResponse<FilterPriceBean>,
                    NewBaseResponse<FilterPropertyBean>, NewBaseResponse<FilterPropertyBean>> { t1, t2 ->
                mergePriceFilterSafe(t1, t2)
            })
                .compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(progressObserver)
            return progressObserver.requestId
        }
    }
}
