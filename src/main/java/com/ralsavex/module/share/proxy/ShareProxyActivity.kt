/*
 * Base proxy that runs one share request inside LifecycleProxyActivity and reports its outcome to
 * an IShareCallback. The first onResume asks the subclass to send the request. A later onResume,
 * or any onActivityResult, finishes the host. Subclasses record the outcome in shareResult.
 * onFinish then calls one callback method, but only if the origin activity is still reachable.
 */
package com.ralsavex.module.share.proxy

import android.app.Activity
import android.content.Intent
import androidx.annotation.RestrictTo
import com.ralsavex.module.share.IShareCallback
import com.ralsavex.module.share.ShareException
import java.lang.ref.WeakReference

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal abstract class ShareProxyActivity constructor(
        private val originActivity: WeakReference<Activity>,
        private var callback: IShareCallback
) : ILifecycleProxy() {

    /**
     * Set before sending, so when the user comes back to this activity after the share screen, it
     * finishes instead of sending again.
     */
    private var isSentShareRequest = false
    protected var shareResult: ShareResult? = null

    abstract fun sendShareRequest(activity: Activity)

    abstract fun onShareResponse(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?)

    override fun onResume(activity: Activity) {
        super.onResume(activity)
        if (isSentShareRequest) {
            activity.finish()
        } else {
            isSentShareRequest = true
            try {
                sendShareRequest(activity)
            } catch (e: Throwable) {
                // An exception from the sender becomes an ERROR result and closes the host at
                // once.
                shareResult = ShareResult(ShareResult.ERROR, ShareException(e))
                activity.finish()
            }
        }
    }

    override fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(activity, requestCode, resultCode, data)
        try {
            onShareResponse(activity, requestCode, resultCode, data)
        } catch (e: Throwable) {
            shareResult = ShareResult(ShareResult.ERROR, ShareException(e))
        }
        // Finishes whether the response was handled or threw, so onFinish follows every activity
        // result.
        activity.finish()
    }

    override fun onFinish() {
        super.onFinish()
        // If the origin activity has been garbage-collected, no callback is made at all.
        if (originActivity.get() == null) {
            return
        }
        when (shareResult?.state) {
            ShareResult.SUCCESS,
            null -> {
                callback.onSuccess()
            }
            ShareResult.CANCEL -> {
                callback.onCancel()
            }
            ShareResult.ERROR -> {
                // "UNKNOWN" is used only when the state is ERROR and no exception was stored.
                callback.onError(shareResult?.exception ?: ShareException("UNKNOWN"))
            }
        }
    }

    class ShareResult(
            val state: Int,
            val exception: ShareException? = null
    ) {
        companion object {
            const val SUCCESS = 1
            const val ERROR = 2
            const val CANCEL = 3
        }
    }

}
