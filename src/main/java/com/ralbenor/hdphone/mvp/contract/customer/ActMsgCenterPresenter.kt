/*
 * Sends the message center request for its activity. It takes a progress observer for the request
 * id, turns its progress display off, binds the fetch to the activity until DESTROY and returns
 * the observer's id. The model is an ActMsgCenterModel set in initialize.
 */
package com.ralbenor.hdphone.mvp.contract.customer

import android.content.Context
import com.ralbenor.hdphone.bean.jsonbean.MessageCenterBean
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver
import com.meituan.robust.ChangeQuickRedirect
import com.trello.rxlifecycle2.android.ActivityEvent

class ActMsgCenterPresenter(context: Context) : PresenterHelper<ActMsgCenterContract.IActMsgCenterView, ActMsgCenterContract.IActMsgCenterModel>(context), ActMsgCenterContract.IActMsgCenterPresenter {
    override fun requestMessageCenter(map: Map<String, String>, reqId: Int): Int {
        model.fetchMessageCenter(map)
        val observer: ProgressObserver<NewBaseResponse<MessageCenterBean>> = getProgressObserver(reqId)
        observer.setShowProgress(false)
        // Binding until DESTROY ends the stream when the activity is destroyed, so the observer
        // gets no callbacks afterwards.
        model.fetchMessageCenter(map)
                .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(observer)
        return observer.getRequestId()
    }

    override fun initialize() {
        model = ActMsgCenterModel()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
