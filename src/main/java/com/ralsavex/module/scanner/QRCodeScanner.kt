/*
 * Starts a QR scan page and sends its result back to the caller through a callback registry that
 * lives for the whole process. Each launch stores the caller's Callback in a map keyed by a
 * nanosecond id. It then puts that id, along with any page settings that were given, into the
 * Intent extras. invokeCallback, called with the same id, removes the entry before calling it, so
 * each stored callback gets at most one result. The shorter launchScanner overloads pass nulls for
 * the options they lack and end in the full one. PermissionConf lets permission scene settings
 * travel inside the Bundle.
 */
package com.ralsavex.module.scanner

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.os.SystemClock
import android.util.Log
import androidx.collection.ArrayMap
import com.dortefen.ralsavex.support.zlog.main.ZLog
import kotlin.jvm.JvmStatic

/**
 * 扫码模块。
 * 支持自定义扫码页面，扫描到结果后，会通过回调返回。
 *
 * SCANNER_PARAM_* 常量
 * 可用于自定义扫码页面，从 Bundle 中获取配置参数。
 */
object QRCodeScanner {

    const val TAG = "QRCodeScanner"

    /* 用于回调的额外的 Bundle KEY */
    const val SCANNER_PARAM_CALLBACK_ID = "SCANNER_PARAM_CALLBACK_ID"

    /* 交互入口 */
    const val SCANNER_PARAM_FROM = "SCANNER_PARAM_FROM"

    /* 扫码页面标题 */
    const val SCANNER_PARAM_TITLE = "SCANNER_PARAM_TITLE"

    /* 扫码页面描述 */
    const val SCANNER_PARAM_DESC = "SCANNER_PARAM_DESC"

    /* 扫码页是否展示从相册选取功能入口 */
    const val SCANNER_PARAM_ALBUM_VISIBLE = "SCANNER_PARAM_ALBUM_VISIBLE"

    /* 扫码页面展示输入框入口 */
    const val SCANNER_PARAM_SHOW_INPUT = "SCANNER_PARAM_SHOW_INPUT"

    /* 扫码页面手动编辑的提示 */
    const val SCANNER_PARAM_SHOW_EDIT_HINT = "SCANNER_PARAM_SHOW_EDIT_HINT"

    /* 相机使用场景的权限配置 */
    const val SCANNER_PARAM_PERMISSION_CONFIG_CAMERA = "SCANNER_PARAM_PERMISSION_CONFIG_CAMERA"

    /* 存储使用场景的权限配置 */
    const val SCANNER_PARAM_PERMISSION_CONFIG_STORAGE = "SCANNER_PARAM_PERMISSION_CONFIG_STORAGE"

    /**
     * 回调集合，当调起扫码功能时，会存入集合；
     * 当获取到扫码结果时，会从集合中取出，并且回调扫码结果。
     */
    private val callbacks: ArrayMap<Long, Callback> by lazy { ArrayMap() }

    /* 自定义的扫码页面，为空时使用 QRCodeScannerActivity。 */
    private var customScanner: Class<out Activity>? = null

    /* 扫码结果的回调 */
    interface Callback {
        /**
         * The launch path calls this with null when the page could not be started.
         */
        fun onResult(result: String?)
    }

    /**
     * 权限使用场景配置信息
     * @param sceneId       场景，唯一标识
     * @param sceneName     场景名称
     * @param description   使用权限的说明
     */
    data class PermissionConf(val sceneId: String?,
                              val sceneName: String?,
                              val description: String?) : Parcelable {

        /**
         * Reads the three strings in the same order writeToParcel writes them, so if one order
         * changes without the other, the fields swap values.
         */
        constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString(), parcel.readString()) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(sceneId)
            parcel.writeString(sceneName)
            parcel.writeString(description)
        }

        /**
         * Returning 0 declares that the parcel holds no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Naming the companion CREATOR exposes the static field that Android's Parcelable
         * machinery looks up to rebuild PermissionConf from the Bundle.
         */
        companion object CREATOR : Parcelable.Creator<PermissionConf> {
            override fun createFromParcel(parcel: Parcel): PermissionConf {
                return PermissionConf(parcel)
            }

            override fun newArray(size: Int): Array<PermissionConf?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * 调用此方法后，会启动扫码页面。
     * 扫码结果通过 [Callback.onResult] 回调
     * @param context       可用以启动页面的 Context
     * @param from          交互出处信息
     * @param callback      扫码结果回调
     */
    @JvmStatic
    fun launchScanner(context: Context,
                      from: String?,
                      callback: Callback) {
        // Every optional setting is null here, so only the callback id and, when given, from reach
        // the extras.
        launchScanner(context, from, null, null, null,
                null, null, null, null, callback)
    }

    /**
     * 调用此方法后，会启动扫码页面。
     * 扫码结果通过 [Callback.onResult] 回调
     * @param context       可用以启动页面的 Context
     * @param from          交互出处信息
     * @param title         扫码页面的标题
     * @param desc          扫码页面的描述
     * @param albumVisible  是否需要从相册选取功能入口
     * @param callback      扫码结果回调
     */
    @JvmStatic
    fun launchScanner(context: Context,
                      from: String? = null,
                      title: String? = null,
                      desc: String? = null,
                      albumVisible: Boolean? = null,
                      cameraPermissionConf: PermissionConf? = null,
                      storagePermissionConf: PermissionConf? = null,
                      callback: Callback) {
        // Calls the full overload by position, with null for isShowInput and editHint, so the page
        // gets neither key.
        launchScanner(context, from, title, desc, albumVisible,
                null, null, cameraPermissionConf, storagePermissionConf, callback)
    }

    /**
     * 调用此方法后，会启动扫码页面。
     * 扫码结果通过 [Callback.onResult] 回调
     * @param context       可用以启动页面的 Context
     * @param from          交互出处信息
     * @param title         扫码页面的标题
     * @param desc          扫码页面的描述
     * @param albumVisible  是否需要从相册选取功能入口
     * @param isShowInput   是否需要手动输入功能入口
     * @param editHint      手动输入的提示
     * @param callback      扫码结果回调
     */
    @JvmStatic
    fun launchScanner(context: Context,
                      from: String? = null,
                      title: String? = null,
                      desc: String? = null,
                      albumVisible: Boolean? = null,
                      isShowInput: Boolean? = null,
                      editHint: String? = null,
                      cameraPermissionConf: PermissionConf? = null,
                      storagePermissionConf: PermissionConf? = null,
                      callback: Callback) {
        // elapsedRealtimeNanos is monotonic since boot, so ids grow from launch to launch; two
        // launches with the same value would share a key, and the later put would replace the
        // earlier callback.
        val callbackId = SystemClock.elapsedRealtimeNanos()

        // The callback is stored before startActivity so the catch branch can still find and
        // remove it; an entry stays in the map until invokeCallback removes it.
        callbacks.put(callbackId, callback)

        try {
            ZLog.log("$TAG launchScanner callbackId=$callbackId from=$from")
            // Falls back to QRCodeScannerActivity whenever customScanner is null.
            val scanner = customScanner ?: QRCodeScannerActivity::class.java

            context.startActivity(Intent(context, scanner).apply {
                // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK;
                // this assignment replaces any flags set before it.
                if (context !is Activity) {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                putExtras(Bundle().apply {
                    // The id is always written, while each other key is written only when a value
                    // is given, so the page can tell a missing option from false or empty.
                    putLong(SCANNER_PARAM_CALLBACK_ID, callbackId)
                    from?.let { putString(SCANNER_PARAM_FROM, it) }
                    // An empty title, desc or editHint is left out just like null, but from is
                    // written even when it is empty.
                    if (!title.isNullOrEmpty()) {
                        putString(SCANNER_PARAM_TITLE, title)
                    }
                    if (!desc.isNullOrEmpty()) {
                        putString(SCANNER_PARAM_DESC, desc)
                    }
                    albumVisible?.let { putBoolean(SCANNER_PARAM_ALBUM_VISIBLE, it) }
                    isShowInput?.let { putBoolean(SCANNER_PARAM_SHOW_INPUT, it) }
                    if (!editHint.isNullOrEmpty()) {
                        putString(SCANNER_PARAM_SHOW_EDIT_HINT, editHint)
                    }
                    cameraPermissionConf?.let { putParcelable(SCANNER_PARAM_PERMISSION_CONFIG_CAMERA, it) }
                    storagePermissionConf?.let { putParcelable(SCANNER_PARAM_PERMISSION_CONFIG_STORAGE, it) }
                })
            })
        } catch (t: Throwable) {
            Log.d(TAG, "launchScanner error", t)
            // On any failure, such as no activity matching the Intent, this removes the callback
            // and hands it null at once, so the entry does not stay in the map.
            invokeCallback(callbackId, null)
        }
    }

    @JvmStatic
    fun invokeCallback(callbackId: Long, result: String?) {
        // Removing before calling makes a repeated or unknown id do nothing; for example, two
        // calls with id 5 deliver only the first result.
        val callback = callbacks.remove(callbackId)
        if (null != callback) {
            try {
                // An exception thrown by the caller's callback is logged and dropped here, so it
                // never reaches whoever reported the result.
                callback.onResult(result)
            } catch (t: Throwable) {
                Log.d(TAG, "invokeCallback error", t)
            }
        }
    }
}
