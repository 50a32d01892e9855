/*
 * Uploads the log data of one log stream to a server and reports the outcome to the callbacks that
 * asked for it. send() adds the callback to the pending list. It returns early while an upload is
 * in flight, and it fails every pending callback when the URL is empty or there is no network.
 * Otherwise it moves the pending callbacks into the sending list and calls sendInternal.
 * sendInternal renames the live log file into the marking directory, zips that directory and hands
 * the zip to the network client. The result handler runs on logHandler: it clears isSending,
 * deletes files, updates the have-log flag for logMark and notifies the sending callbacks. If
 * callbacks were queued during the upload, it starts another round through legoClient.send(11).
 */
package com.ralsavex.module.lego.logic.core

import android.content.Context
import androidx.annotation.Keep
import com.ralsavex.module.lego.logic.exception.ExceptionHandler
import com.ralsavex.module.lego.logic.interfaces.ILegoSendCallback
import com.ralsavex.module.lego.logic.logger.Logger
import com.ralsavex.module.lego.logic.utils.FileUtils
import com.ralsavex.module.lego.logic.utils.NetUtils
import com.ralsavex.module.lego.logic.utils.ZipDecompression
import java.io.File

@Keep
internal class LegoSender(
    private val legoClient: LegoClient,
    private val logger: Logger,
    private val logFileName: String,
    private val logDirName: String,
    private val logZipName: String,
    private val logMark: Int,
    private val networkHeaderProvider: NetworkHeaderProvider,
    private val sendUrlProvider: ISendUrlProvider,
) {

    /**
     * The suffix is the log file name up to its first dot, so a name like "marking.txt" gives a
     * tag ending in "_marking"; a name with no dot is used whole.
     */
    private val tag = Logger.makeLogTag(LegoSender::class.java) + "_" + logFileName.split(".")[0]
    /**
     * 是否发送中
     */
    private var isSending = false
    /**
     * Callbacks waiting for the next upload round; created on first use through pendingRequests.
     */
    private var _pendingRequests: MutableList<ILegoSendCallback>? = null
    /**
     * Callbacks bound to the upload currently in progress; they are notified only when that round
     * ends.
     */
    private var _sendingRequests: MutableList<ILegoSendCallback>? = null

    /**
     * Each callback is called in list order and the list is then emptied, so a callback hears one
     * result per round.
     */
    private fun dispatchCallbackAndClear(
        callbacks: MutableList<ILegoSendCallback>,
        isSuccess: Boolean,
        message: String,
    ) {
        logger.d(tag, "@s@ dispatchCallbackAndClear success=$isSuccess, message=$message")
        callbacks.forEach {
            it.onResult(isSuccess, message)
        }
        callbacks.clear()
    }

    /**
     * These getters create and cache the list on first access, so callers never see null.
     */
    private val pendingRequests get() = _pendingRequests ?: mutableListOf<ILegoSendCallback>().apply { _pendingRequests = this }
    private val sendingRequests get() = _sendingRequests ?: mutableListOf<ILegoSendCallback>().apply { _sendingRequests = this }
    /**
     * Renaming the live file away lets new writes start a fresh file while this batch is zipped.
     * Each call adds one timestamped file, and files kept from a failed upload stay in the
     * directory, so they are zipped again next time.
     */
    private fun moveFileToMarkingDir(legoLogFile: File, legoLogDir: File) {
        FileUtils.createDir(legoLogDir)
        if (!legoLogFile.exists()) {
            // 文件不存在，无上传日志
            logger.d(tag, "@s@ sendLegoLog no LogSourceFile")
        } else {
            val markingFile = File(
                legoLogDir,
                System.currentTimeMillis().toString() + ".txt"
            )
            legoLogFile.renameTo(markingFile)
            logger.d(tag, "@s@ sendLegoLog file $legoLogFile rename to $markingFile")
        }
    }

    private fun sendInternal(
        context: Context,
        logFile: File,
        logDir: File,
        logZip: File,
        sendUrl: String,
    ) {
        logger.d(
            tag,
            "@s@ sendLegoLog logFile=${logFile.name}, logDir=${logDir.name}, zipDir=${logZip.name}, sendingRequestSize=${sendingRequests.size}"
        )
        moveFileToMarkingDir(logFile, logDir)
        // 目录不存在或者是一个空目录, 不需要发送
        if (FileUtils.isEmptyDirectory(logDir)) {
            legoClient.logHelper.saveHaveLog(context, false, logMark)
            dispatchCallbackAndClear(sendingRequests, true, "无可上传日志")
            return
        }
        try {
            // A zip left over from an earlier round is removed before the directory is compressed
            // into the same path.
            logZip.delete()
            ZipDecompression.zipCompressionDirectory(logDir, logZip)
        } catch (e: Throwable) {
            logger.e(e, tag, "@s@ sendLegoLog zip file error")
            dispatchCallbackAndClear(sendingRequests, false, "日志压缩失败")
            ExceptionHandler.post("senderZipFail", mapOf("exception" to e.toString()))
            return
        }
        // The sizes are computed only when debug output is enabled.
        if (logger.IS_OUTPUT_ANDROIDLOG) {
            val srcCount = logDir.list()?.size ?: 0
            val srcLength = logDir.length()
            val zipLength = logZip.length()
            logger.d(
                tag,
                "@s@ sendLegoLog srcCount=%s srcLength=%s zipLength=%s compressRate=%s",
                srcCount,
                srcLength,
                zipLength,
                (zipLength * 1.0f / srcLength)
            )
        }

        // The flag is set only just before the network call and is cleared only in the result
        // handler, so send() calls made in between just queue their callbacks.
        isSending = true
        val requestHeaders = networkHeaderProvider.getHeaders(legoClient)
        legoClient.networkClient.doSendFileToServer(
            sendUrl,
            "logfile",
            logZip,
            null,
            requestHeaders,
            object : ILegoSendCallback {
                override fun onResult(success: Boolean, response: String) {
                    // Posting to logHandler keeps the flag, list and file updates on that handler
                    // rather than on the network callback's thread.
                    legoClient.logHandler.post {
                        isSending = false
                        if (success) {
                            // 删除压缩文件
                            val zipDeleted = kotlin.runCatching {
                                logZip.delete()
                            }.getOrNull()
                            val logDirDeleted = kotlin.runCatching {
                                logDir.deleteRecursively()
                            }.getOrNull()
                            logger.d(
                                tag,
                                "@s@ sendLegoLog zip send successful, response=$response, logZipDelete=$zipDeleted, logDirDelete=$logDirDeleted"
                            )
                            legoClient.logHelper.saveHaveLog(context, false, logMark)
                            legoClient.logHelper.saveSendTime(context)
                            dispatchCallbackAndClear(sendingRequests, true, "上传成功")
                        } else {
                            // 更新上报状态需要再次上报
                            legoClient.logHelper.saveHaveLog(context, true, logMark)
                            // 删除压缩文件
                            val zipDeleted = kotlin.runCatching {
                                logZip.delete()
                            }.getOrNull()
                            logger.d(
                                tag,
                                "@s@ sendLegoLog failed, response=$response, logZipDelete=$zipDeleted"
                            )
                            dispatchCallbackAndClear(sendingRequests, false, "上传失败: $response")
                        }
                        // 发送结束后检查队列中是否有待发送的，有的话发起发送请求
                        if (pendingRequests.isNotEmpty()) {
                            legoClient.send(11)
                        }
                    }
                }
            }
        )
    }

    /**
     * 发送日志到服务器
     */
    @Keep
    fun send(
        callback: ILegoSendCallback? = null,
    ) {
        val sendUrl = sendUrlProvider.getSendUrl()
        val context = legoClient.appContext
        val _pendingRequests = pendingRequests
        callback?.run {
            _pendingRequests.add(callback)
        }

        // 正在发送
        if (isSending) {
            logger.d(tag, "@s@ sendLegoLog is sending, just return")
            return
        }

        // 无效的网址
        if (sendUrl.isEmpty()) {
            dispatchCallbackAndClear(_pendingRequests, false, "sendUrl为空")
            return
        }

        // 没网
        if (!NetUtils.isConnect(context)) {
            dispatchCallbackAndClear(_pendingRequests, false, "网络不可用")
            return
        }

        logger.d(tag, "@s@ sendLegoLog pendingRequestSize=${_pendingRequests.size}")
        // Pending callbacks move to the sending list here, so callbacks added during the upload
        // collect in a fresh pending batch.
        sendingRequests.addAll(_pendingRequests)
        _pendingRequests.clear()
        val baseDir = legoClient.logDir
        val logDir = File(baseDir, logDirName)
        val logFile = File(baseDir, logFileName)
        val zipDir = File(baseDir, logZipName)
        sendInternal(context, logFile, logDir, zipDir, sendUrl)
    }

    interface ISendUrlProvider {
        fun getSendUrl(): String
    }
}
