/*
 * Watches a fixed set of external-storage folders for files being created or written and passes
 * each affected path to onRecordDetected. start calls stop first, so repeated starts never stack
 * observers. On Android 11 and up, when an activity is given and all-files access is missing, it
 * reports onFailed and watches nothing. Every folder gets its own FileObserver, kept in observers
 * until stop halts and drops them all.
 */
package com.ralbenor.platformsdk.util

import android.app.Activity
import android.os.Build
import android.os.Environment
import android.os.FileObserver
import android.util.Log
import java.io.File

class ScreenRecordMonitor(
    private val onRecordDetected: (String) -> Unit,
    private val onRecordingStarted: () -> Unit,
    private val onRecordingStopped: () -> Unit,
    private val onFailed: () -> Unit,
    private val activity: Activity?
) {
    // 常见的录屏文件保存路径，可根据实际需求调整
    private val recordDirectories = listOf(
        "/sdcard/DCIM/ScreenRecorder",
        "/sdcard/Movies/ScreenRecord",
        "/sdcard/DCIM/RecordScreen",
        "/sdcard/Pictures/Screenshots"
    )

    /**
     * Keeping the observers referenced matters, since a FileObserver that is garbage collected
     * stops sending events.
     */
    private val observers = mutableListOf<FileObserver>()
    fun start() {
        // 先清理之前的监听器
        stop()

        // 检查权限是否已授予
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && activity != null && !Environment.isExternalStorageManager()) {
            onFailed()
            return
        }

        // 监听各目录中的文件创建和修改事件
        recordDirectories.forEach { dirPath ->
            // 确保目录存在，如果不存在则创建
            val dir = File(dirPath)
            if (!dir.exists()) {
                dir.mkdirs()
            }

            val observer = object : FileObserver(
                dirPath,
                FileObserver.CREATE or FileObserver.MODIFY
            ) {
                override fun onEvent(event: Int, path: String?) {
                    if (path != null) {
                        // path is relative to the watched folder, so 'a.mp4' in
                        // /sdcard/DCIM/ScreenRecorder becomes /sdcard/DCIM/ScreenRecorder/a.mp4.
                        // MODIFY fires on each write, so one file is reported many times, on the
                        // observer's own thread.
                        val fullPath = "$dirPath/$path"
                        Log.d("ScreenRecordMonitor", "检测到录屏文件: $fullPath")
                        onRecordDetected(fullPath)
                    }
                }
            }
            observer.startWatching()
            observers.add(observer)
        }
    }

    fun stop() {
        // 停止所有文件监听器
        observers.forEach { it.stopWatching() }
        observers.clear()
    }
}
