/*
 * Declares the brand-filter view, presenter and model roles. loadFiltrateBrands takes a parameter
 * map and an action tag and returns an Int. fetchFiltrateBrands returns a nullable Observable of a
 * nullable FiltrateBrandDataResp, so callers must handle null at both levels.
 */
package com.ralbenor.liveplayermodule.mvp.view.dialog.filtratebrand

import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView

import io.reactivex.Observable

/**
 * Describe: 品牌筛选
 */
class FiltrateBrandContract {
    interface IFiltrateBrandView : IBaseView {
    }


    interface IFiltrateBrandPresenter : IBasePresenter<IFiltrateBrandView> {

        /**
         * 获取品牌筛选
         */
        fun loadFiltrateBrands(param: Map<String, String>, actionTag: Int): Int
    }


    interface IFiltrateBrandModel : IBaseModel {
        /**
         * 获取品牌筛选
         */
        fun fetchFiltrateBrands(param: Map<String, String>): Observable<FiltrateBrandDataResp?>?

    }
}
