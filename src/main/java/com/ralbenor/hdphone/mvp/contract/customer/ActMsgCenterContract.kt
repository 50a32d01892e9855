/*
 * Defines the message center's MVP types. The model returns the prompt info wrapped in
 * NewBaseResponse rather than as a bare bean, and the presenter's request returns an Int id for
 * matching the answer.
 */
package com.ralbenor.hdphone.mvp.contract.customer

import com.ralbenor.hdphone.bean.jsonbean.MessageCenterBean
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse
import io.reactivex.Observable

interface ActMsgCenterContract {
    interface IActMsgCenterView : IBaseView

    interface IActMsgCenterModel : IBaseModel {
        fun fetchMessageCenter(map: Map<String, String>): Observable<NewBaseResponse<MessageCenterBean>>
    }

    interface IActMsgCenterPresenter : IBasePresenter<IActMsgCenterView> {
        fun requestMessageCenter(map: Map<String, String>, reqId: Int): Int
    }
}
