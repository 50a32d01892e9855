/*
 * Records microphone audio into an m4a file under the app cache and returns it to the web page as
 * a Base64 string. The public startRecord cancels any pending auto-stop timer, resolves a
 * permission scene and asks for RECORD_AUDIO. On a grant, the private startRecord stops the
 * current recording, registers a timed task keyed by the page's callback id and starts a
 * MediaRecorder. The recorder, the output path and the task id are shared fields, and private
 * stopRecord clears all three together. The recording ends when the page calls stopRecord or when
 * the timer finishes, and sendRawData2JS reads the file on IO and completes the request on Main.
 */
package com.ralsavex.module.webview.common.ability.system.media

import android.Manifest
import android.media.MediaRecorder
import android.os.SystemClock
import android.text.format.DateFormat
import android.util.Base64

import com.dortefen.ralsavex.support.zlog.main.ZLog
import com.ralsavex.module.privacy.ZZPrivacy
import com.ralsavex.module.privacy.permission.PermissionBasic
import com.ralsavex.module.privacy.permission.RequestParams
import com.ralsavex.module.privacy.permission.UsageScene
import com.ralsavex.module.privacy.permission.common.OnPermissionResultCallback
import com.ralsavex.module.webview.common.model.SceneAuthForWeb
import com.ralsavex.module.webview.common.util.AppUtil
import com.ralsavex.module.webview.container.buz.bridge.AbilityForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityGroupForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodForWeb
import com.ralsavex.module.webview.container.buz.bridge.CallbackParam
import com.ralsavex.module.webview.container.buz.bridge.IWebContainerLifecycle
import com.ralsavex.module.webview.container.buz.bridge.InvokeParam
import com.ralsavex.module.webview.container.buz.bridge.NMReq
import com.ralsavex.scheduler.ICallback
import com.ralsavex.scheduler.SchedulerProxy
import com.ralsavex.scheduler.SchedulerTask

import java.io.File
import java.io.IOException
import java.util.Calendar
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 录音
 */
@AbilityGroupForWeb
class RecordAbility : AbilityForWeb(), IWebContainerLifecycle {

    /**
     * 音频录制的文件路径。
     */
    private var mMediaRecordFilePath: String? = null

    /**
     * 音频录音机。
     */
    private var mMediaRecorder: MediaRecorder? = null

    /**
     * 音频录制任务ID。
     */
    private var audioRecordCallback: String? = null

    override fun onCreate() {
        super.onCreate()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        // Both supertypes declare onDestroy, so the interface's version is named explicitly.
        // stopRecord then releases the recorder and drops the timer, and no data is sent to the
        // page.
        super<IWebContainerLifecycle>.onDestroy()
        stopRecord()
    }

    /**
     * 生成录音的文件名称，规则：REC + 当前日期时间 + 开机到现在的时间戳，后缀 m4a
     * @return 文件名称
     */
    private fun generateFileName(): String {
        // Produces names such as REC_yyyyMMdd_HHmmss_<nanos since boot>.m4a, so two recordings
        // started within the same second still get distinct names.
        return "REC_${
            DateFormat.format("yyyyMMdd_HHmmss", Calendar.getInstance(Locale.CHINA))
        }_${SystemClock.elapsedRealtimeNanos()}.m4a"
    }

    /**
     * Returns UNKNOWN_SCENE if the privacy module is not initialized. A scene supplied by the page
     * is used only when both its id and its name are non-empty; otherwise the audioRecord default
     * is used.
     */
    private fun getPermissionScene(sceneAuth: SceneAuthForWeb?): UsageScene {
        if(!ZZPrivacy.isInitialized()){
            return UsageScene.UNKNOWN_SCENE
        }
        return if (sceneAuth != null && !sceneAuth.authScene.isNullOrEmpty() && !sceneAuth.authSceneName.isNullOrEmpty()) {
            UsageScene(
                sceneAuth.authScene!!,
                sceneAuth.authSceneName!!
            )
        } else UsageScene(DEFAULT_SCENE_ID, DEFAULT_SCENE_NAME)
    }

    /**
     * Reports false at once when the host activity is missing, finishing or destroyed, so no
     * permission prompt is shown on a dead activity. Otherwise it requests one permission with the
     * given scene and message and forwards the result.
     */
    private fun requestPermission(scene: UsageScene, message: String, permission: String, onResult: (Boolean)->Unit) {
        val activity = hostActivity
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            onResult(false)
            return
        }
        val params = RequestParams.create().setUsageScene(scene)
            .addPermission(PermissionBasic(permission, message))
        ZZPrivacy.permission()
            .requestPermission(
                activity,
                params,
                object : OnPermissionResultCallback<Boolean> {
                    override fun onResult(result: Boolean) {
                        onResult.invoke(result)
                    }

                })
    }

    /**
     * 获取音频base64数据并回传给页面。
     */
    private fun sendRawData2JS(req: NMReq<*>, filePath: String?) {
        // Reads the whole file and encodes it off the main thread. Base64.DEFAULT wraps its output
        // with line breaks, and removing them gives a single-line string for the page.
        launch(Dispatchers.IO) {
            val rawData = if (!filePath.isNullOrEmpty()) {
                try {
                    String(Base64.encode(File(filePath).readBytes(), Base64.DEFAULT), charset("utf-8"))
                        .replace("\n", "")
                } catch (e: Throwable) {
                    ZLog.warnThrowable("RecordAbility sendRawData2JS error", e)
                    null
                }
            } else null

            withContext(Dispatchers.Main) {
                // On a missing path, a read error or an empty file, the request completes with an
                // error.
                if (rawData.isNullOrEmpty()) {
                    req.complete("-1", "录音数据为空")
                    return@withContext
                }
                req.complete("0", "success", "rawData", rawData)
            }
        }
    }

    /**
     * 设置定时停止任务。
     */
    private fun setScheduleTask(req: NMReq<*>, id: String, intervalTime: Long) {
        // Registers the task under the page's callback id with the requested duration. onFinish
        // stops the recorder and sends the file through the start request. Time-up and cancel do
        // nothing, so unregisterById cancels it silently.
        SchedulerProxy.getInstance()
            .register(SchedulerTask(id, intervalTime, 1, object : ICallback {
                override fun onFinish(schedulerTask: SchedulerTask) {
                    sendRawData2JS(req, stopRecord())
                }

                override fun onTimeUp(schedulerTask: SchedulerTask) = Unit
                override fun onCancel(schedulerTask: SchedulerTask) = Unit
            }))
    }

    /**
     * maxDuration arrives as a string in milliseconds and is parsed in startRecord.
     */
    data class StartRecordParam(
        val maxDuration: String?,
        val audioSceneAuth: SceneAuthForWeb?
    ): CallbackParam()

    /**
     * 开始录音。
     *
     * @param req 请求
     */
    @AbilityMethodForWeb(param = StartRecordParam::class)
    fun startRecord(req: NMReq<StartRecordParam>) {
        with(req) {
            try {
                // Cancels the previous recording's timer before the permission prompt so it cannot
                // fire while the user decides. The old recorder keeps running until the private
                // startRecord stops it.
                audioRecordCallback?.let {
                    SchedulerProxy.getInstance().unregisterById(it)
                }
                val params = data
                // A missing or non-numeric value falls back to 10 * 1000 = 10000 ms, while "5000"
                // gives 5000 ms.
                val duration = params.maxDuration?.toLongOrNull() ?: 10 * 1000L
                // A missing callback throws here and ends in paramError.
                val callBack = params.callback!!
                val authAlertContent = params.audioSceneAuth?.authAlertContent ?: DEFAULT_STORAGE_PERMISSION_DESCRIPTION
                val permissionScene = getPermissionScene(params.audioSceneAuth)
                // The lambda may run later, after the user answers the prompt.
                requestPermission(permissionScene, authAlertContent, Manifest.permission.RECORD_AUDIO) {
                    if (it) {
                        startRecord(req, duration, callBack)
                    } else {
                        permissionDenied("-3", "用户没有开启录音权限")
                        audioRecordCallback = null
                    }
                }
            } catch (e: Exception) {
                paramError()
            }
        }
    }

    private fun startRecord(req: NMReq<StartRecordParam>, duration: Long, callback: String) {
        // Any recording still in progress is stopped, and its file path is discarded without a
        // reply.
        stopRecord()
        // The timer is registered before the recorder starts, and the IOException branch
        // unregisters it again.
        setScheduleTask(req, callback, duration)
        mMediaRecorder = MediaRecorder()
        // MediaRecorder requires this order: source, format, encoder, output file, then prepare
        // and start.
        mMediaRecorder!!.apply {
            setAudioSource(MediaRecorder.AudioSource.MIC)
            setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            setAudioEncoder(MediaRecorder.AudioEncoder.AAC)

            // The mkdirs result is ignored; an existing directory is fine.
            val outputDir = File(AppUtil.getAppCacheDir(req.context()), "audio").apply {
                mkdirs()
            }
            mMediaRecordFilePath = File(outputDir, generateFileName()).absolutePath
            setOutputFile(mMediaRecordFilePath)

            try {
                prepare()
                start()
            } catch (e: IOException) {
                e.printStackTrace()
                SchedulerProxy.getInstance().unregisterById(callback)
                release()
                mMediaRecorder = null
                mMediaRecordFilePath = null
                req.complete("-1", "录音启动失败")
                return
            }
        }
        req.complete("0")
        // The id is stored only after a successful start, so stopRecord can cancel the timer.
        audioRecordCallback = callback
    }

    /**
     * 停止录音。
     *
     * @param req 请求
     */
    @AbilityMethodForWeb(param = InvokeParam::class)
    fun stopRecord(req: NMReq<InvokeParam>) {
        // If nothing is recording, the path is null and the page receives -1 with an empty-data
        // message.
        sendRawData2JS(req, stopRecord())
    }

    private fun stopRecord(): String? {
        // The fields are read and cleared before the recorder is touched, so a second call from
        // the timer, the page or onDestroy finds nothing and returns null.
        val fCallback = audioRecordCallback
        val filePath = mMediaRecordFilePath
        val mediaRecorder = mMediaRecorder
        audioRecordCallback = null
        mMediaRecordFilePath = null
        mMediaRecorder = null
        fCallback?.let { SchedulerProxy.getInstance().unregisterById(it) }
        if (mediaRecorder != null) {
            // stop() throws a RuntimeException when no valid audio was captured, for example when
            // stopped right after start. reset and release still free the recorder, and the path
            // is returned anyway.
            try {
                mediaRecorder.run {
                    stop()
                    release()
                }
            } catch (e: RuntimeException) {
                with(mediaRecorder) {
                    reset()
                    release()
                }
            }
        }
        return filePath
    }

    /**
     * Default scene id and name, plus the prompt shown when the page supplies no authAlertContent.
     */
    companion object {
        private const val DEFAULT_SCENE_NAME = "音频录制"
        private const val DEFAULT_SCENE_ID = "audioRecord"
        private const val DEFAULT_STORAGE_PERMISSION_DESCRIPTION = "我们需要您的“麦克风”权限，以便为您提供音频录制的功能"
    }
}
