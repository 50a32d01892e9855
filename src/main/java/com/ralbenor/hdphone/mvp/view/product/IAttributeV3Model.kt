/*
 * Defines a model for loading attribute data, with a nested implementation that builds the request
 * through the shared HTTP service factory. It hands back an Observable of the wrapped response for
 * the caller to subscribe to.
 */
package com.ralbenor.hdphone.mvp.view.product

import com.ralbenor.hdphone.mvp.entity.product.ProductSearchResultBrandBean
import com.ralbenor.hdphone.mvp.model.product.NewFiltrateV3Services
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse
import io.reactivex.Observable

/**
 * 属性选择模型接口
 */
interface IAttributeV3Model : IBaseModel {

    /**
     * 加载属性数据
     * @param params 请求参数
     */
    fun loadAttributes(params: Map<String, String>): Observable<NewBaseResponse<ProductSearchResultBrandBean.DataBean>>

    /**
     * 实现类
     */
    class AttributeSelectionModel : IAttributeV3Model {

        override fun loadAttributes(params: Map<String, String>): Observable<NewBaseResponse<ProductSearchResultBrandBean.DataBean>> {
            // The params map goes unchanged to getFilterParamsV2. The call's stream is passed
            // through RxObservableLoader.ioToMain() before it is returned, so callers receive the
            // transformed stream, not the raw service call.
            return HttpServicesFactory.getInstance()
                .getService(NewFiltrateV3Services::class.java)
                .getFilterParamsV2(params)
                .compose(RxObservableLoader.ioToMain())
        }
    }
}
