/*
 * Declares the contracts for the after-sales logistics page. The model exposes five map-in,
 * Observable-out calls: posting logistics details, posting express details, fetching express door
 * times, fetching the logistics progress and fetching a default address. The presenter offers one
 * matching method per call, each taking a requestCode and returning an Int request id.
 */
package com.ralbenor.hdphone.mvp.contract.afterSales

import com.ralbenor.hdphone.mvp.entity.afterSales.AfterSalesDefaultAddressBean
import com.ralbenor.hdphone.mvp.entity.afterSales.AfterSalesExpressDoorTimeBean
import com.ralbenor.hdphone.mvp.entity.afterSales.AfterSalesLogisticsProgressBean
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView

import io.reactivex.Observable

class NewAfterSalesLogisticsContract {
    interface INewAfterSalesLogisticsView : IBaseView {

    }

    /**
     * The presenter pairs these by name: submitLogisticsInfo calls postLogisticsInfo,
     * submitExpressInfo calls postExpressInfo, and the three load methods call the three getters.
     */
    interface INewAfterSalesLogisticsModel : IBaseModel {
        fun postLogisticsInfo(params: MutableMap<String, String>): Observable<BaseResponse>
        fun getExpressDoorTime(params: MutableMap<String, String>): Observable<AfterSalesExpressDoorTimeBean>
        fun getLogisticsProgress(params: MutableMap<String, String>): Observable<AfterSalesLogisticsProgressBean>
        fun postExpressInfo(params: MutableMap<String, String>): Observable<BaseResponse>
        fun getDefaultAddress(params: MutableMap<String, String>): Observable<AfterSalesDefaultAddressBean>
    }

    interface INewAfterSalesLogisticsPresenter : IBasePresenter<INewAfterSalesLogisticsView> {
        fun submitLogisticsInfo(params: MutableMap<String, String>, requestCode: Int): Int
        fun submitExpressInfo(params: MutableMap<String, String>, requestCode: Int): Int
        fun loadLogisticsProgress(params: MutableMap<String, String>, requestCode: Int): Int
        fun loadExpressDoorTime(params: MutableMap<String, String>, requestCode: Int): Int
        fun loadDefaultAddress(params: MutableMap<String, String>, requestCode: Int): Int
    }
}
