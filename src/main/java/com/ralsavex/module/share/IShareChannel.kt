/*
 * Template for share channels, where initChannel must run before any builder setter or share,
 * since both use the lateinit reporter. share stores the caller's callback on the reporter,
 * reports the start, then runs the environment check, the parameter check and the subclass share
 * logic in that order. It stops at the first check that returns false.
 */
package com.ralsavex.module.share

import android.app.Activity

import com.ralsavex.module.share.ShareReport.ChannelReporter

abstract class IShareChannel {
    protected lateinit var creator: ShareChannelCreator<out IShareChannel>
    protected lateinit var channelReporter: ChannelReporter

    internal fun initChannel(creator: ShareChannelCreator<out IShareChannel>) {
        this.creator = creator
        channelReporter = ChannelReporter(creator.getScene(), creator.getType())
    }

    /**
     * 发起分享
     *
     * @param activity 当前Activity
     * @param callback 结果回调
     */
    fun share(activity: Activity, callback: IShareCallback) {
        channelReporter.callback = callback
        channelReporter.reportShareStart()
        // Read only after the callback is assigned above; the checks and share logic receive this
        // wrapper rather than the caller's callback.
        val wrapperCallback = channelReporter.wrapperCallback
        if (!isEnvironmentValid(activity, wrapperCallback)) {
            return
        }
        if (!isParamsValid(wrapperCallback)) {
            return
        }
        doShareLogic(activity, wrapperCallback)
    }

    protected abstract fun isEnvironmentValid(activity: Activity, callback: IShareCallback): Boolean
    protected abstract fun isParamsValid(callback: IShareCallback): Boolean

    protected abstract fun doShareLogic(activity: Activity, callback: IShareCallback)
}
