/*
 * Starts a QQ friend or Qzone share inside a proxy-activity lifecycle and turns the QQ SDK's
 * listener callbacks into a share result. launch wraps the caller in a weak reference and hands a
 * new proxy to LifecycleProxyActivity. sendShareRequest starts the share through ZZQQShare, and
 * onShareResponse passes returned activity results back to the SDK. Both build a fresh
 * MyIUiListener, which writes shareResult on this proxy and then finishes the hosting activity.
 */
package com.ralsavex.module.share.platform.qq

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError
import com.ralsavex.module.share.IShareCallback
import com.ralsavex.module.share.ShareException
import com.ralsavex.module.share.proxy.LifecycleProxyActivity
import com.ralsavex.module.share.proxy.ShareProxyActivity
import java.lang.ref.WeakReference

internal class QQShareActivityProxy(
        originActivity: WeakReference<Activity>,
        private val toQzone: Boolean,
        private val bundle: Bundle,
        callback: IShareCallback
) : ShareProxyActivity(originActivity, callback) {

    companion object {

        fun launch(
                activity: Activity,
                toQzone: Boolean,
                bundle: Bundle,
                callback: IShareCallback
        ) {
            LifecycleProxyActivity.launch(
                    activity,
                    QQShareActivityProxy(
                            WeakReference(activity),
                            toQzone,
                            bundle,
                            callback
                    )
            )
        }
    }

    /**
     * Each handled outcome sets shareResult before finish(), so the result is already in place
     * when the activity closes: code 1 for success, 2 for failure, 3 for cancel.
     */
    class MyIUiListener(private val activity: Activity, private val shareProxy: QQShareActivityProxy) : IUiListener {

        override fun onCancel() {
            // 3: cancelled
            shareProxy.shareResult = ShareResult(3)
            activity.finish()
        }

        override fun onComplete(obj: Any?) {
            // 1: succeeded
            shareProxy.shareResult = ShareResult(1)
            activity.finish()
        }

        override fun onError(err: UiError?) {
            // A null error or an empty message falls back to "UNKNOWN", so the !! is only reached
            // when the message is non-empty.
            val errorMessage = if (err?.errorMessage.isNullOrEmpty()) "UNKNOWN" else err!!.errorMessage
            // 2: failed
            shareProxy.shareResult = ShareResult(2,
                    ShareException(errorMessage))
            activity.finish()
        }

        override fun onWarning(code: Int) {
            // Only warning -19 is handled. It becomes a failure telling the user to grant mobile
            // QQ read access to the shared file. Any other code leaves shareResult unset and the
            // activity open.
            when (code) {
                -19 -> {
                    shareProxy.shareResult = ShareResult(2,
                            ShareException("请授权手Q访问分享的文件的读取权限!"))
                    activity.finish()
                }
            }
        }

    }

    override fun onShareResponse(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
        ZZQQShare.onActivityResultData(requestCode, resultCode, data, MyIUiListener(activity, this))
    }

    override fun sendShareRequest(activity: Activity) {
        // toQzone picks the Qzone path; otherwise the share goes to a QQ friend.
        if (toQzone) {
            ZZQQShare.shareToQzone(activity, bundle, MyIUiListener(activity, this))
        } else {
            ZZQQShare.shareToQQ(activity, bundle, MyIUiListener(activity, this))
        }
    }

}
