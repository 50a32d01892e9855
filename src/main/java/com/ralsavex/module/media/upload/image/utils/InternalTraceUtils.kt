/*
 * Reports the outcome of an image upload to the APM log, one event each for failure and success.
 * Both record the request's scene and local file path and size, the readable network type, and the
 * time elapsed since uploadStartTimestamp. Because the elapsed time is computed with
 * SystemClock.elapsedRealtime, the start timestamp must come from that same clock; a wall-clock
 * value would give a meaningless cost.
 */
package com.ralsavex.module.media.upload.image.utils

import android.os.SystemClock

import com.ralsavex.module.apm.log.APMLog
import com.ralsavex.module.coreutils.impl.UtilExport
import com.ralsavex.module.media.upload.base.UploadException
import com.ralsavex.module.media.upload.image.ImageUploadRequest
import com.ralsavex.module.media.upload.image.ImageUploadResult

internal object InternalTraceUtils {

    /**
     * 追踪上传失败
     */
    fun traceUploadError(
        request: ImageUploadRequest,
        uploadStartTimestamp: Long,
        exception: UploadException
    ) {
        // Failure events also carry the exception's code and message, alongside fixed flag values.
        APMLog.error(
            "zzimage",
            "uploadfail",
            "scene", request.uploadScene,
            "localpath", request.uploadFile.absolutePath,
            "localsize", "" + request.uploadFile.length(),
            "compress", "1",
            "errorcode", exception.code,
            "errormsg", exception.message,
            "network", UtilExport.DEVICE.getNetworkReadable(),
            "timecost", "" + (SystemClock.elapsedRealtime() - uploadStartTimestamp),
            "newupload", "1"
        )
    }

    /**
     * 追踪上传成功
     */
    fun traceUploadSuccess(
        request: ImageUploadRequest,
        result: ImageUploadResult,
        uploadStartTimestamp: Long,
    ) {
        // 上传成功
        APMLog.info(
            "zzimage",
            "uploadsuccess",
            "scene", request.uploadScene,
            "localpath", request.uploadFile.absolutePath,
            "localsize", "" + request.uploadFile.length(),
            "remotepath", result.url,
            "network", UtilExport.DEVICE.getNetworkReadable(),
            "timecost", "" + (SystemClock.elapsedRealtime() - uploadStartTimestamp),
            "newupload", "1"
        )
    }

}
