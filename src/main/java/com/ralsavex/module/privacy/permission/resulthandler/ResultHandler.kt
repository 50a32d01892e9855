/*
 * Requests runtime permissions for a scene by launching ResultHandlerActivity with a token, then
 * runs the caller's callback when that activity reports the result for the token.
 * requestPermissions calls back at once if every permission is already granted. It drops a repeat
 * of the same request made within 400 ms of the last result. Otherwise it stores the callback
 * under the token and starts the activity. onRequestPermissionsResult runs and removes that
 * callback, or a lifecycle observer removes it first if the requesting activity is destroyed.
 */
package com.ralsavex.module.privacy.permission.resulthandler

import android.content.Intent
import android.os.SystemClock
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.ralsavex.module.privacy.permission.PermissionBasic
import com.ralsavex.module.privacy.permission.UsageScene
import com.ralsavex.module.privacy.permission.ZZPrivacyPermission
import com.ralsavex.module.privacy.policy.common.PrivacyLogger

/**
 * 处理申请权限的结果回调
 */
object ResultHandler {

    private val log = PrivacyLogger.create("ResultHandler")

    const val BUNDLE_KEY_HANDLE_TOKEN = "handleToken"
    const val BUNDLE_KEY_SCENE = "scene"
    const val BUNDLE_KEY_PERMISSION = "permission"

    /**
     * Callbacks keyed by request token; an entry leaves when its result arrives or when its
     * activity is destroyed.
     */
    internal val callbackMap by lazy { mutableMapOf<Long, (() -> Unit)>() }

    /**
     * Feature and result time of the latest launched request, used only by the repeat-click check.
     */
    private var lastRequest: RequestInfo? = null

    private fun getRequestFeature(
        activity: FragmentActivity, scene: UsageScene, permissions: List<PermissionBasic>
    ): String {
        // Permissions are sorted first, so the same set in another order gives the same key: [B,
        // A] and [A, B] both end in "#A#B".
        return "${activity.javaClass.canonicalName}#${scene.id}#${permissions.sortedBy { it.permission }
            .map { it.permission }.joinToString("#")}"
    }


    fun onRequestPermissionsResult(handlerToken: Long) {
        lastRequest?.run {
            // Only the latest request records an end time; results for older tokens still run
            // their callbacks below.
            if (token == handlerToken) {
                // 更新回调时间
                endTime = System.currentTimeMillis()
            }
        }
        callbackMap[handlerToken]?.apply {
            try {
                // A throwing callback is printed and swallowed, and its entry is still removed; an
                // unknown token does nothing.
                invoke()
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
        callbackMap.remove(handlerToken)
    }


    fun requestPermissions(
        activity: FragmentActivity,
        scene: UsageScene,
        permissions: List<PermissionBasic>,
        callback: (() -> Unit)
    ) {
        // 已授权之后直接回调，不打断
        ZZPrivacyPermission.checkPermissions(
                activity, scene.id, permissions.map { it.permission }.toTypedArray()
        ).apply {
            if (values.all { it }) {
                callback()
                return
            }
        }

        // 避免快速连点打开多个 ResultHandlerActivity
        getRequestFeature(activity, scene, permissions).apply {
            if (this == lastRequest?.feature) {
                // 上一次回调后的一段时间内不再请求，快连点忽略
                if (System.currentTimeMillis() - lastRequest!!.endTime < 400) {
                    log.d("#requestPermissions ignore requestFeature=$this")
                    // 跳过请求
                    return
                }
            }
        }


        // Milliseconds since boot serve as the token that links this call to the activity's
        // result.
        val token = SystemClock.elapsedRealtime()
        lastRequest = RequestInfo().apply {
            this.token = token
            this.feature = getRequestFeature(activity, scene, permissions)
        }


        callbackMap[token] = callback

        // 监听页面回调来移除回调
        activity.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                // Once the activity is destroyed the callback is dropped, so a later result for
                // this token finds nothing to run.
                if (event == Lifecycle.Event.ON_DESTROY) {
                    activity.lifecycle.removeObserver(this)
                    // 切换横竖屏会触发此回调，但是onRequestPermissionsResult不会被回调
                    // 请不要在回调中依赖activity等数据
                    callbackMap.remove(token)
                }
            }
        })

        Intent(activity, ResultHandlerActivity::class.java).apply {
            putExtra(BUNDLE_KEY_HANDLE_TOKEN, token)
            putExtra(BUNDLE_KEY_SCENE, scene)
            putExtra(BUNDLE_KEY_PERMISSION, permissions.map { it.convertToDetail() }
                .toTypedArray())

        }.also {
            activity.startActivity(it)
            // Zero enter and exit animations make the launch of the result activity unseen.
            activity.overridePendingTransition(0, 0)
        }
        log.d("#requestPermissions token=$token ${permissions.joinToString("")}")
    }

    /**
     * 调用且后的防抖逻辑
     */
    class RequestInfo {
        // 当前请求token
        var token = 0L

        // 当前请求特征值
        var feature: String? = null

        // 回调时间
        var endTime = 0L
    }
}
