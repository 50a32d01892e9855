/*
 * Declares the network calls behind the model-evaluation screen: two property-list fetches, a
 * score-sign request and a price update, each taking a string map of parameters and returning an
 * Observable<BaseResponse>.
 */
package com.ralbenor.module_recycle.contract

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel

import io.reactivex.Observable

interface IRecycleModelEvalutaionModel : IBaseModel {
    fun getModelPropertyList(params: Map<String, String>): Observable<BaseResponse>
    fun getModelPropertyListForOrderModify(params: Map<String, String>): Observable<BaseResponse>
    fun getScoreSign(params: Map<String, String>): Observable<BaseResponse>
    fun updatePrice(params: Map<String, String>): Observable<BaseResponse>
}
