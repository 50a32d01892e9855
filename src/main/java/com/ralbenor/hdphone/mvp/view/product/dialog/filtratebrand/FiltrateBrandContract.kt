/*
 * Groups the view, presenter and model interfaces of the brand filter. The model turns a parameter
 * map into an Observable of FiltrateBrandDataResp, one method for brands and one for models. The
 * presenter adds two index lookups that take such a map plus a location and return an Int.
 */
package com.ralbenor.hdphone.mvp.view.product.dialog.filtratebrand

import com.ralbenor.hdphone.mvp.view.product.dialog.filtratebrand.bean.FiltrateBrandDataResp
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView
import io.reactivex.Observable

class FiltrateBrandContract {
    interface IFiltrateBrandView : IBaseView
    interface IFiltrateBrandPresenter : IBasePresenter<IFiltrateBrandView> {
        fun indexOfBrand(data: MutableMap<String, String>, location : Int): Int

        fun indexOfModel(data: MutableMap<String, String>, location : Int): Int
    }
    interface IFiltrateBrandModel : IBaseModel {
        fun loadBrandList(data: MutableMap<String, String>): Observable<FiltrateBrandDataResp>?

        fun loadModelList(data: MutableMap<String, String>): Observable<FiltrateBrandDataResp>?
    }
}
