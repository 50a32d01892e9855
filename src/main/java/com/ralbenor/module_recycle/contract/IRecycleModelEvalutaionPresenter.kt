/*
 * Presenter contract for the model-evaluation screen: each method starts the matching model
 * request and returns an Int request id, starting from the caller's reqTag.
 */
package com.ralbenor.module_recycle.contract

import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter

interface IRecycleModelEvalutaionPresenter : IBasePresenter<IRecycleModelEvalutaionView> {

    fun requestModelPropertyListForOrderModify(params: Map<String, String>, reqTag: Int): Int

    fun requestScoreSign(params: Map<String, String>, reqTag: Int): Int

    fun requestUpdatePrice(params: Map<String, String>, reqTag: Int): Int

    fun requestModelPropertyList(params: Map<String, String>, reqTag: Int): Int

}
