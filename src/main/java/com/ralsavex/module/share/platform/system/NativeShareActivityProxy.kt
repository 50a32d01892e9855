/*
 * Runs the system share sheet for image or video Uris that are already prepared, and turns its
 * outcome into a share result. launch wraps the origin Activity in a WeakReference and hands the
 * proxy to LifecycleProxyActivity. sendShareRequest then builds the send intent and chooser and
 * starts it for result with request code 1001, and onShareResponse reads that result. On API 22
 * and up a broadcast receiver records which app the user picked, so sendShareRequest must run
 * before onShareResponse, which clears that pick and unregisters the receiver.
 */
package com.ralsavex.module.share.platform.system

import android.app.Activity
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import com.ralsavex.module.share.IShareCallback
import com.ralsavex.module.share.platform.system.channel.NativeShareMessage
import com.ralsavex.module.share.proxy.LifecycleProxyActivity
import com.ralsavex.module.share.proxy.ShareProxyActivity
import java.lang.ref.WeakReference

/**
 * describe : 分享的代理Activity
 */
internal class NativeShareActivityProxy(
    originActivity: WeakReference<Activity>,
    private val shareType: String,
    private val shareMessage: NativeShareMessage,
    callback: IShareCallback
) : ShareProxyActivity(originActivity, callback) {
    private var receiver: BroadcastReceiver? = null
    private val requestCode = 1001

    private var clickedComponent: ComponentName? = null
    /**
     * Set by createShareIntent and read afterwards as the chooser title, so the intent must be
     * built before createChooser is called.
     */
    private var title: String = "分享图片到"
    private var actionClickedComponent = "action_clicked_component"

    private fun createShareIntent(activity: Activity): Intent {
        val intent = Intent()
        intent.action = Intent.ACTION_SEND_MULTIPLE
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Lets the receiving app read the content Uris that come from the FileProvider.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

        if (shareType == "imgs") {
            intent.type = "image/*"
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, shareMessage.imgUris)
            title = "分享图片到"
        } else {
            intent.type = "video/*"
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, shareMessage.videoUris)
            title = "分享视频到"
        }
        return intent
    }


    override fun onShareResponse(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
        // Results for other request codes leave shareResult and clickedComponent alone, but the
        // receiver is still unregistered.
        if (this.requestCode == requestCode) {
            // Result codes other than OK and CANCELED leave shareResult unchanged.
            when (resultCode) {
                Activity.RESULT_OK -> {
                    // 用户选择了某个应用进行分享
                    shareResult = ShareResult(1)
                }

                Activity.RESULT_CANCELED -> {
                    // 返回取消时，若已收到所选应用的广播，仍视为分享成功
                    if (clickedComponent != null) {
                        shareResult = ShareResult(1)
                    } else {
                        shareResult = ShareResult(3)
                    }
                }
            }
            // Cleared so that a pick from this share cannot mark a later canceled share as
            // successful.
            clickedComponent = null
        }
        // 回收资源
        receiver?.let {
            activity.unregisterReceiver(it)
        }
    }


    override fun sendShareRequest(activity: Activity) {
        val innerIntent = createShareIntent(activity)

        val result = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
            // 低版本无法获知用户选择的应用
            Intent.createChooser(innerIntent, title)
        } else {
            receiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    // The chooser adds EXTRA_CHOSEN_COMPONENT to the sender intent when the user
                    // picks a target.
                    clickedComponent = intent?.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT)
                }
            }
            val filter = IntentFilter()
            filter.addAction(actionClickedComponent)
            // The receiver is registered before the chooser starts, so the pick broadcast cannot
            // arrive unheard. It is not exported: only this app's own pending intent reaches it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                activity.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
            } else {
                activity.registerReceiver(receiver, filter)
            }
            // Mutable, so that the chooser can add the chosen component.
            val sender = PendingIntent.getBroadcast(
                activity, requestCode,
                Intent().apply {
                    action = actionClickedComponent
                    setPackage(activity.packageName)
                }, PendingIntent.FLAG_UPDATE_CURRENT or
                    (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else 0)
            )
            // The createChooser overload that takes an IntentSender exists only from API 22, which
            // is why older versions get the plain chooser.
            Intent.createChooser(innerIntent, title, sender.intentSender)
        }

        // The PendingIntent and this call use the same request code, 1001. With
        // FLAG_UPDATE_CURRENT, repeated shares reuse one PendingIntent and update its extras.
        activity.startActivityForResult(result, requestCode)
    }

    companion object {
        /**
         * 发起分享
         * @param activity 发起分享的Activity，才能处理回调
         */
        fun launch(
            activity: Activity, shareType: String,
            shareMessage: NativeShareMessage, callback: IShareCallback
        ) {
            val launcher = NativeShareActivityProxy(WeakReference(activity), shareType, shareMessage, callback)
            LifecycleProxyActivity.launch(activity, launcher)
        }
    }
}
