/*
 * Downloads images by URL into a size-bounded disk cache and passes progress, completion and
 * errors to one listener per URL, held weakly. download must run on the main thread. It registers
 * or refreshes a Task in TasksController and checks for the cache file on an IO thread. Back on
 * the main thread it reports completion, replays the task's current state, or starts a transfer.
 * startDownload fetches into a temp file, copies it into the cache file on IO, then marks the task
 * complete on the main thread. removeTask drops a URL's task unless it is still downloading.
 */
package com.ralsavex.module.subsamplingscaleimageview.download

import com.dortefen.ralsavex.support.zlog.main.ZLog
import com.ralsavex.module.assertutil.interf.UtilExport
import com.ralsavex.module.coreutils.impl.UtilExport as CoreUtilExport
import com.ralsavex.module.filetransfer.ZZFileTransfer
import com.ralsavex.module.filetransfer.callback.DownloadListener
import com.ralsavex.module.filetransfer.download.db.LaunchDownloadModel
import com.ralsavex.module.subsamplingscaleimageview.cache.CacheManager
import java.io.File
import java.lang.ref.WeakReference
import java.util.HashMap
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class ImageDownloadManager {
    companion object {
        /**
         * One shared instance, so every caller shares a single task map and a single cache.
         */
        @JvmStatic
        val instance: ImageDownloadManager = ImageDownloadManager()
    }

    /**
     * Download state for one URL. status starts at 0, which matches none of the three constants,
     * so download takes its start-download branch for a fresh task. The listener is held weakly,
     * so the task does not keep its caller reachable.
     */
    class Task(val url: String, var file: File, var listener: WeakReference<DownloadListener>?) {
        /**
         * These constants are instance properties, so each check compares a task's status against
         * that task's own constants.
         */
        val STATUS_DOWNLOADING = 1
        val STATUS_ERROR = 2
        val STATUS_COMPLETE = 3
        var status: Int = 0
        var sofar: Long = 0
        var total: Long = 0

        /**
         * Builds a progress snapshot for listeners. sofar and total stay 0 until the transfer's
         * onDownloading has updated them.
         */
        fun get() : LaunchDownloadModel {
            val model = LaunchDownloadModel()
            model.url = url
            model.localPath = file.absolutePath
            model.sofar = sofar
            model.total = total
            return model
        }
    }

    inner class TasksController {
        /**
         * Keyed by URL, so there is at most one task per URL.
         */
        private val tasks: MutableMap<String, Task> = HashMap()
        /**
         * Starts at construction time, so the first real cleanup cannot happen until five minutes
         * after the manager is created.
         */
        private var lastCleanTimestamp: Long = System.currentTimeMillis()

        private fun cleanExpiredTask() {
            val currentTime = System.currentTimeMillis()
            // 5 * 60 * 1000 = 300000 ms.
            val limit = 5 * 60 * 1000 // 从上次清理超过5分钟才清理一次
            if (currentTime - lastCleanTimestamp < limit) {
                ZLog.log("ImageDownloadDebug cleanExpiredTask ignore, lastTime=$lastCleanTimestamp")
                return
            }
            lastCleanTimestamp = currentTime
            val before = tasks.size
            val it = tasks.iterator()
            while (it.hasNext()) {
                val entry = it.next()
                val listener = entry.value.listener?.get()
                // A downloading task is kept even if its listener is gone, because the transfer
                // callbacks look the task up by URL. Finished or failed tasks with no live
                // listener are dropped.
                if (listener == null && entry.value.status != entry.value.STATUS_DOWNLOADING) {
                    it.remove()
                }
            }
            val after = tasks.size
            ZLog.log("ImageDownloadDebug cleanExpiredTask before=$before after=$after")
        }

        /**
         * Reuses an existing task for the URL and keeps its status. A second caller therefore
         * replaces the first caller's listener, and only the latest listener hears later events.
         */
        fun add(url: String, file: File, downloadListener: DownloadListener?) : Task {
            cleanExpiredTask()
            val task : Task?
            task = tasks.get(url)
            return if (task == null) {
                // With a null listener this wraps null, so every later notify finds no listener
                // and does nothing.
                val t = Task(url, file, WeakReference(downloadListener))
                tasks.put(url, t)
                t
            } else {
                task.file = file
                task.listener = WeakReference(downloadListener)
                task
            }
        }

        fun notifyComplete(url: String) {
            // Removing the task here means the next download of the same URL creates a fresh task
            // and goes through the cache-file check again.
            val task = tasks.remove(url)
            if (task != null) {
                val l = task.listener?.get()
                l?.onComplete(task.get())
                ZLog.logFormat("ImageDownloadDebug notifyComplete url=%s, listener=%s", url, l)
            } else {
                ZLog.logFormat("ImageDownloadDebug notifyComplete url=%s, task=null", url)
            }
        }

        fun notifyDownloading(url: String, downloadModel: LaunchDownloadModel) {
            val task = tasks[url]
            if (task != null) {
                val l = task.listener?.get()
                l?.onDownloading(downloadModel)
            }
        }

        /**
         * The task stays in the map with STATUS_ERROR. A repeat download for that URL, with no
         * cached file, only reports the error again until the task is removed. It reports a null
         * exception and code -1000.
         */
        fun notifyError(url: String) {
            val task = tasks[url]
            if (task != null) {
                val l = task.listener?.get()
                l?.onError(task.get(), null, -1000)
                ZLog.logFormat("ImageDownloadDebug notifyError url=%s, listener=%s", url, l)
            } else {
                ZLog.logFormat("ImageDownloadDebug notifyError url=%s, task=null", url)
            }
        }

        fun remove(url: String) {
            val task = tasks[url]
            // A task that is still downloading is left in place. Cleanup still runs afterwards,
            // subject to its five-minute limit.
            if (task == null || task.status != task.STATUS_DOWNLOADING) {
                tasks.remove(url)
            }
            cleanExpiredTask()
        }
    }

    /**
     * Created on first use. It prefers the extended cache directory and falls back to the app
     * cache directory. The limit 100L * 1024 * 1024 is 104857600 bytes.
     */
    val cacheManager: CacheManager by lazy {
        val extCache = CoreUtilExport.APP.appExtendCache
        val dirPath = if (extCache.isNullOrEmpty()) CoreUtilExport.APP.appCacheDir else extCache
        val cacheDir = File(dirPath, "imagepreviewer")
        CacheManager(cacheDir, 100L * 1024 * 1024)
    }
    private val tasksController = TasksController()
    
    fun download(url: String, downloadListener: DownloadListener?) {
        UtilExport.ASSERT.mainThread()

        val cacheFile = cacheManager.getCacheFile(url)
        // Registered before the async check, so progress callbacks that arrive meanwhile already
        // reach this listener.
        val task = tasksController.add(url, cacheFile, downloadListener)

        Observable.just(task)
            .observeOn(Schedulers.io())
            .map { _ ->
                cacheManager.markReadFile()
                val exists = cacheFile.exists()
                if (exists) {
                    val time = System.currentTimeMillis()
                    // Only moves the timestamp forward and never sets it back.
                    if (time > cacheFile.lastModified()) {
                        try {
                            cacheFile.setLastModified(time)
                        } catch (e: Exception) {
                            ZLog.warnThrowable("ImageDownloadManager setLastModified Exception", e)
                        }
                    }
                }
                exists
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { exists ->
                if (exists) {
                    task.status = task.STATUS_COMPLETE
                    tasksController.notifyComplete(url)
                    ZLog.logFormat("ImageDownloadManager download %s COMPLETE0", url)
                } else if (task.status == task.STATUS_COMPLETE) {
                    tasksController.notifyComplete(url)
                    ZLog.logFormat("ImageDownloadManager download %s COMPLETE1", url)
                } else if (task.status == task.STATUS_DOWNLOADING) {
                    task.listener = WeakReference(downloadListener)
                    tasksController.notifyDownloading(url, task.get())
                    ZLog.logFormat("ImageDownloadManager download %s DOWNLOADING", url)
                } else if (task.status == task.STATUS_ERROR) {
                    tasksController.notifyError(url)
                    ZLog.logFormat("ImageDownloadManager download %s ERROR", url)
                }else {
                    // 任务变成下载中，然后就去下载
                    task.status = task.STATUS_DOWNLOADING
                    startDownload(task)
                    ZLog.logFormat("ImageDownloadManager download %s START_DOWNLOAD", url)
                }
            }
    }

    private fun startDownload(task: Task) {
        Observable.just(task.file)
            .observeOn(Schedulers.io())
            .map { file: File ->
                //生成临时文件地址
                val tempFile = cacheManager.getTempFile(file)

                //先保证临时文件的删除
                try {
                    // Clears any leftover temp file from an earlier attempt before the transfer
                    // writes to that path.
                    tempFile.delete()
                } catch (e: Exception) {
                    ZLog.warnThrowable("ImageDownloadManager delete temp Error1", e)
                }
                tempFile
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { temp :File ->
                ZZFileTransfer.startDownload(task.url, temp.absolutePath,
                    object : DownloadListener() {
                        override fun onComplete(launchDownloadModel: LaunchDownloadModel) {
                            super.onComplete(launchDownloadModel)
                            // Only after the copy succeeds is the file recorded in the cache and
                            // the temp file deleted. The cache path therefore never points at a
                            // partial download.
                            Observable.just(task.file)
                                .observeOn(Schedulers.io())
                                .map { file: File ->
                                    CoreUtilExport.FILE.createParentDir(file)
                                    CoreUtilExport.FILE.copyFileToFile(temp.absolutePath, file.absolutePath)
                                    cacheManager.markWriteFile(file)
                                    try {
                                        temp.delete()
                                    } catch (e: Exception) {
                                        ZLog.warnThrowable("ImageDownloadManager delete temp file Exception", e)
                                    }
                                    file
                                }
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe { file: File ->
                                    task.status = task.STATUS_COMPLETE
                                    tasksController.notifyComplete(task.url)
                                    ZLog.logFormat("ImageDownloadManager %s onComplete", task.url)
                                }
                        }

                        override fun onDownloading(launchDownloadModel: LaunchDownloadModel) {
                            super.onDownloading(launchDownloadModel)
                            // Progress is stored on the task so that a later download call for
                            // this URL can replay it through task.get().
                            task.sofar = launchDownloadModel.sofar
                            task.total = launchDownloadModel.total
                            tasksController.notifyDownloading(task.url, launchDownloadModel)
                            ZLog.logFormat("ImageDownloadManager %s onDownloading", task.url)
                        }

                        override fun onError(launchDownloadModel: LaunchDownloadModel, exception: Exception, errorCode: Int) {
                            super.onError(launchDownloadModel, exception, errorCode)
                            // STATUS_ERROR is kept on the task, which makes later download calls
                            // report the error instead of retrying.
                            task.status = task.STATUS_ERROR
                            tasksController.notifyError(task.url)
                            ZLog.logFormat("ImageDownloadManager %s onError", task.url)
                        }
                    })
            }
    }

    fun removeTask(url: String) {
        // Like download, this must be called on the main thread.
        UtilExport.ASSERT.mainThread()
        tasksController.remove(url)
    }
}
