/*
 * Fetches the message center's prompt info through CustomerServices.getMessagePromptInfo, passing
 * the map through unchanged. It composes RxObservableLoader.ioToMain() onto the result before
 * ActMsgCenterPresenter subscribes.
 */
package com.ralbenor.hdphone.mvp.contract.customer

import com.ralbenor.hdphone.bean.jsonbean.MessageCenterBean
import com.ralbenor.hdphone.mvp.model.customer.CustomerServices
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse
import com.meituan.robust.ChangeQuickRedirect
import io.reactivex.Observable

class ActMsgCenterModel : ActMsgCenterContract.IActMsgCenterModel {
    override fun fetchMessageCenter(map: Map<String, String>): Observable<NewBaseResponse<MessageCenterBean>> {
        return HttpServicesFactory.getInstance()
            .getService(
                CustomerServices::class.java)
            .getMessagePromptInfo(map)
            .compose(RxObservableLoader.ioToMain())
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
