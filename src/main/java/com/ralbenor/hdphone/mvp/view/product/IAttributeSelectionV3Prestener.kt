/*
 * Presenter for the newer attribute screen, with a single request. fetchAttributes sends the
 * ParamsMap to IAttributeV3Model.loadAttributes and delivers the brand search result to a progress
 * observer made for the caller's request code.
 */
package com.ralbenor.hdphone.mvp.view.product

import android.content.Context
import com.ralbenor.hdphone.mvp.entity.product.ProductSearchResultBrandBean
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper
import com.ralbenor.platformsdk.util.ParamsMap
import com.trello.rxlifecycle2.android.FragmentEvent

/**
 * 用于获取筛选列表数据
 */
interface IAttributeSelectionV3Prestener : IBasePresenter<IAttributeSelectionV3View> {
    fun fetchAttributes(params: ParamsMap, requestCode: Int): Int

    class AttributeSelectionPresenter(context: Context?) :
        PresenterHelper<IAttributeSelectionV3View, IAttributeV3Model>(context),
        IAttributeSelectionV3Prestener {

        override fun initialize() {
            model = IAttributeV3Model.AttributeSelectionModel()
        }

        /**
         * As in the other filter presenter, progress stays hidden, the stream ends at fragment
         * DESTROY, and the returned requestId identifies this call's response.
         */
        override fun fetchAttributes(params: ParamsMap, requestCode: Int): Int {
            val progressObserver = getProgressObserver2<NewBaseResponse<ProductSearchResultBrandBean.DataBean>>(requestCode)
            progressObserver.isShowProgress = false
            model.loadAttributes(params)
                .compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(progressObserver)
            return progressObserver.requestId
        }
    }

}
