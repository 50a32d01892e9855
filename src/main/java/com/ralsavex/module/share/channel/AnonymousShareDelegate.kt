/*
 * Routes an anonymous share to a channel implementation chosen by scene. Creators are kept per
 * scene in a process-wide map that is built lazily, and share looks up the creator, builds a new
 * IAnonymousShare, sets type and data, then runs it with a callback that wraps the caller's. An
 * unknown scene is reported as both started and failed, and the caller gets
 * UnSupportShareChannelException without any channel running.
 */
package com.ralsavex.module.share.channel

import android.app.Activity
import androidx.annotation.RestrictTo
import com.ralsavex.module.share.ICreator
import com.ralsavex.module.share.IShareCallback
import com.ralsavex.module.share.ShareException
import com.ralsavex.module.share.ShareReport
import java.io.UnsupportedEncodingException

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class AnonymousShareDelegate {

    companion object {
        // Share channel creators keyed by scene
        private val channelCreators: MutableMap<String, ICreator<IAnonymousShare>> by lazy {
            mutableMapOf<String, ICreator<IAnonymousShare>>()
        }

        fun registerCreator(scene: String, creator: ICreator<IAnonymousShare>) {
            // Registering a scene again replaces its earlier creator.
            channelCreators[scene] = creator
        }

        @Throws(UnsupportedEncodingException::class)
        fun share(activity: Activity, scene: String, type: String, data: IAnonymousShare.ShareData, callback: IShareCallback) {
            val channelCreator = channelCreators[scene]
            if (channelCreator == null) {
                ShareReport.reportShareStart(scene, type, data)
                ShareReport.reportShareFailure(scene, type, "unsupportChannel", "不支持该分享通道", data)
                callback.onError(
                    IAnonymousShare.UnSupportShareChannelException("不支持该分享通道:$scene")
                )
            } else {
                // A new instance is made on each call, and type and data are lateinit, so both are
                // set here before share runs.
                channelCreator.create()
                    .type(type)
                    .data(data)
                    .share(activity, object : IShareCallback {
                        // Cancel and success pass straight through to the caller with no report.
                        override fun onCancel() {
                            callback.onCancel()
                        }

                        override fun onError(e: ShareException) {
                            callback.onError(e)
                            // The caller's callback is told first, and only an unsupported content
                            // type is then reported as a failure; other errors are just forwarded.
                            if (e is IAnonymousShare.UnSupportShareTypeException) {
                                ShareReport.reportShareFailure(scene, type, "unsupportContentType", "不支持该分享类型", data)
                            }
                        }

                        override fun onSuccess() {
                            callback.onSuccess()
                        }
                    })
            }
        }
    }
}
