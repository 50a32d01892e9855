/*
 * Uploads one image file. run() checks that the source file exists and computes its MD5, which
 * keys a local result cache; a cache hit ends the task at once. On a miss it computes a perceptual
 * hash, compresses the file unless it is a GIF or under the caller's size threshold, and collects
 * the hash, MD5 and dimensions of both files into an InternalImageUploadRequest. upload() posts
 * that file as a multipart form through OkHttp, blocking the thread, and parses respCode and
 * respData from the reply. Failures before success is reported go through retry(), which shares
 * the retryNumber counter. start() stamps uploadStartTimestamp, which the overridden success and
 * failure hooks pass to the trace utilities.
 */
package com.ralsavex.module.media.upload.image

import android.graphics.Bitmap
import android.os.Process
import android.os.SystemClock

import com.dortefen.ralsavex.support.zlog.main.ZLog
import com.ralsavex.module.apm.log.APMLog
import com.ralsavex.module.coreutils.impl.UtilExport
import com.ralsavex.module.media.upload.base.UploadAuthConfig
import com.ralsavex.module.media.upload.base.UploadException
import com.ralsavex.module.media.upload.base.UploadLogTagGenerator
import com.ralsavex.module.media.upload.base.UploadManager
import com.ralsavex.module.media.upload.base.UploadTask
import com.ralsavex.module.media.upload.image.entity.MultipartProgressBody
import com.ralsavex.module.media.upload.image.utils.InternalCacheUtils
import com.ralsavex.module.media.upload.image.utils.InternalCompressSource
import com.ralsavex.module.media.upload.image.utils.InternalCompressUtils
import com.ralsavex.module.media.upload.image.utils.InternalMediaUtils
import com.ralsavex.module.media.upload.image.utils.InternalTraceUtils
import com.ralsavex.module.media.upload.image.utils.InternalUtils
import com.ralsavex.module.network.okhttpwrapper.ZZNetworkManager
import com.ralsavex.module.network.okhttpwrapper.business.body.ZZMultipartBody
import com.ralsavex.util.impl.ImagePHash

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody

import org.json.JSONObject

/**
 * 图片上传Task实现类
 *
 * @param request
 */
class ImageUploadTask(
    request: ImageUploadRequest
) : UploadTask<ImageUploadRequest, ImageUploadResult>(request) {

    /**
     * MAX_RETRY_NUMBER bounds the total number of upload attempts, counting the first one, as
     * traced in retry(). MODULE_NAME tags every APMLog event this class sends.
     */
    companion object {

        /**
         * 日志Tag
         */
        private val TAG = UploadLogTagGenerator.createLogTag("Image")

        /**
         * 最大重试次数
         */
        private const val MAX_RETRY_NUMBER = 3

        /**
         * APM日志模块名
         */
        private const val MODULE_NAME = "zzimage"

        /**
         * 默认图片上传地址
         */
        private const val MEDIAPROXY_PICTURE_UPLOAD_URL = "https://mediaproxy.example/media/picture/upload/"
    }

    /**
     * 已重试次数
     */
    private var retryNumber = 0

    /**
     * 上传开始时间戳
     */
    private var uploadStartTimestamp = 0L

    /**
     * 重试
     */
    private fun retry(internalRequest: InternalImageUploadRequest, exception: UploadException) {
        // The counter is incremented before the compare. The first failure makes it 1 and the
        // second 2, so both attempt again. The third makes it 3 and reports failure, giving three
        // attempts in all. The counter is never reset, so it spans the whole task.
        if (++retryNumber < MAX_RETRY_NUMBER) {
            upload(internalRequest)
        } else {
            this.onUploadFail(exception)
        }

        ZLog.warn("$TAG -> 图片上传重试，exception=$exception")
    }

    /**
     * 上传
     */
    private fun upload(internalRequest: InternalImageUploadRequest) {
        // This check runs on every attempt, retries included. A canceled or interrupted task
        // returns here without calling onUploadFail, so listeners get no terminal callback.
        if (isCanceled() || Thread.currentThread().isInterrupted) {
            ZLog.warn("$TAG -> is canceled")
            return
        }

        // The auth config is read afresh on each attempt. A missing config fails at once with
        // -30000 and is not retried.
        val authConfig = UploadManager.authConfig
        if (authConfig == null) {
            ZLog.warn("$TAG -> UploadManager未初始化，请在Application中调用UploadManager.init()或MediaWebAbilityManager.initWithXxx()")
            APMLog.info(MODULE_NAME, "upload_auth_error", "scene", request.uploadScene, "error", "auth_not_initialized")
            onUploadFail(UploadException("-30000", "UploadManager未初始化，请在Application中调用UploadManager.init()或MediaWebAbilityManager.initWithXxx()"))
            return
        }

        // This stays false until success has been reported. The catch block uses it to tell a
        // failed upload from an error thrown in post-success work.
        var successReported = false
        try {
            val fileName = internalRequest.file.name
            // The file is only read when OkHttp writes the body during execute(), so it must still
            // exist at that point.
            val fileBody = RequestBody.create("image/*".toMediaTypeOrNull(), internalRequest.file)
            // A null or empty path or businessType in extraParam falls back to a fixed default.
            val path = request.extraParam?.path.takeIf { !it.isNullOrEmpty() }
                ?: "/zhuanzh/"
            val businessType = request.extraParam?.businessType.takeIf { !it.isNullOrEmpty() }
                ?: "native"

            val multipartBody = ZZMultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("multipartFile", fileName, fileBody)
                .addFormDataPart("path", path)
                .addFormDataPart("businessType", businessType)
                .addFormDataPart(
                    "sign",
                    InternalUtils.getSignStr()
                )
                .also {
                    // pathSign is sent only when it is non-empty. A non-empty pathSign also makes
                    // isNewUrl true below, provided an uploadUrl is set.
                    request.extraParam?.pathSign?.also { pathSign ->
                        if (pathSign.isNotEmpty()) {
                            it.addFormDataPart("pathSign", pathSign)
                        }
                    }
                }

            // appKey is sent in both auth modes. For custom-token auth the providers are invoked
            // on each attempt, so every retry sends the values they return at that moment.
            multipartBody.addFormDataPart("appKey", authConfig.appKey)
            when (authConfig) {
                is UploadAuthConfig.CustomTokenAuth -> {
                    val otherUid = authConfig.otherUidProvider.invoke()
                    val otherToken = authConfig.otherTokenProvider.invoke()
                    multipartBody.addFormDataPart("otherUid", otherUid)
                    multipartBody.addFormDataPart("otherToken", otherToken)
                    APMLog.info(MODULE_NAME, "upload_auth_params", "scene", request.uploadScene, "auth_mode", "custom_token", "appKey", authConfig.appKey, "otherUid", otherUid)
                }

                else -> {
                    APMLog.info(MODULE_NAME, "upload_auth_params", "scene", request.uploadScene, "auth_mode", "ppu", "appKey", authConfig.appKey)
                }
            }

            // Both uploadUrl and pathSign must be non-empty. For example, an uploadUrl without a
            // pathSign still posts to the default endpoint and takes the legacy response path.
            val isNewUrl = !request.uploadUrl.isNullOrEmpty() && !request.extraParam?.pathSign.isNullOrEmpty()
            val url = if (isNewUrl) {
                request.uploadUrl ?: MEDIAPROXY_PICTURE_UPLOAD_URL
            } else {
                MEDIAPROXY_PICTURE_UPLOAD_URL
            }
            // These keys were already added as fixed form parts, so skipping them keeps the map
            // loop from sending a second part with the same name.
            val predefinedKeys = setOf("path", "businessType", "sign", "pathSign")
            if (!isNewUrl) {
                // Only the legacy endpoint receives the extra fields. obj2Map turns extraParam
                // into key/value pairs, and each value is sent as its toString() text.
                request.extraParam?.let { InternalUtils.obj2Map(it) }?.forEach {
                    if (!predefinedKeys.contains(it.key)) {
                        val value = it.value.toString()
                        multipartBody.addFormDataPart(it.key, value)
                        ZLog.logFormat("$TAG -> picUploadParam（key = %s，value = %s）", it.key, value)
                    }
                }
            }

            // If no client is available, call and response stay null, and the null check below
            // turns this into a retried -102 failure.
            val okHttpClient = ZZNetworkManager.getOkHttpClient()
            val call = okHttpClient?.newCall(
                Request.Builder()
                    .url(url)
                    .post(
                        MultipartProgressBody(
                            multipartBody.build(),
                            object : MultipartProgressBody.ProgressListener {

                                // The ratio is the number of bytes written over the total. For
                                // example, 300 of 1000 gives 0.3. Any ratio above 1, including
                                // Infinity from a zero total with bytes written, is clamped to
                                // 1.0.
                                override fun onProgress(totalLength: Long, currentLength: Long) {
                                    var progress = currentLength * 1.0 / totalLength
                                    if (progress > 1) {
                                        progress = 1.0
                                    }

                                    onUploadProgress(progress)

                                    ZLog.logFormat(
                                        "$TAG -> fileName = %s , write progress: %s",
                                        fileName,
                                        progress
                                    )
                                }

                            }
                        )
                    )
                    .build()
            )
            // execute() is synchronous, so the whole upload and every retry run on the thread that
            // called run().
            val response = call?.execute()
            // A failed response is closed before retrying, so its connection is released before
            // the next attempt.
            if (response == null || !response.isSuccessful) {
                response?.close()
                retry(
                    internalRequest,
                    UploadException(
                        "-102",
                        "response is failed，code = ${response?.code}，msg = ${response?.message}"
                    )
                )
                return
            }

            val responseBody = response.body
            if (responseBody == null) {
                retry(
                    internalRequest,
                    UploadException("-110", "responseBody is null")
                )
                return
            }

            val respData = responseBody.string()
            ZLog.warnFormat("$TAG -> respData = %s", respData)
            // Malformed JSON throws here and ends up in the catch block below.
            val json = JSONObject(respData)
            // optInt returns 0 when respCode is missing, so a reply without respCode is treated as
            // success.
            val code = json.optInt("respCode")
            val msg = json.optString("respMsg")
            if (code != 0) {
                retry(
                    internalRequest,
                    UploadException("-111", "$code,$msg")
                )
                return
            }
            // The two endpoints answer differently. The new API returns an object under respData,
            // while the legacy one returns the CDN path as a plain string.
            var cdnPath = ""
            var storepaths: NewApiImageInfo? = null
            if (isNewUrl) {
                val storepathsJSON = json.optJSONObject("respData")
                storepaths = if (storepathsJSON != null) {
                    NewApiImageInfo(
                        cdnPathUrl = storepathsJSON.optString("filePath"),
                        readDomain = storepathsJSON.optString("readDomain"),
                        snapshotPath = storepathsJSON.optString("snapshotPath"),
                        m3u8Path = storepathsJSON.optString("m3u8Path")
                    )
                } else {
                    null
                }
                // An empty respData fails straight away with -10200 rather than going through
                // retry(), so it uses no retry budget.
                if (storepaths == null || storepaths.cdnPathUrl.isNullOrEmpty()) {
                    this@ImageUploadTask.onUploadFail(UploadException("-10200", "respData is empty"))
                    return
                }
            } else {
                cdnPath = json.optString("respData")
                if (cdnPath.isEmpty()) {
                    this@ImageUploadTask.onUploadFail(UploadException("-10200", "respData is empty"))
                    return
                }
            }

            // On the new API path, url stays empty and the location is carried in newApiImageInfo.
            // isNewCdnApi tells callers which of the two to read.
            val result = ImageUploadResult(
                url = cdnPath,
                md5 = internalRequest.md5,
                phash = internalRequest.phash,
                width = internalRequest.width,
                height = internalRequest.height,
                originMd5 = internalRequest.originMd5,
                originPHash = internalRequest.originPHash,
                originWidth = internalRequest.originWidth,
                originHeight = internalRequest.originHeight,
                isNewCdnApi = storepaths != null,
                newApiImageInfo = storepaths,
            )
            // This is set before onUploadSuccess, so an exception from listeners, the cache write
            // or the file delete is only logged. It can never trigger a retry or a failure after
            // success.
            successReported = true
            onUploadSuccess(result)

            // save local cache
            InternalCacheUtils.saveLocalCache(request, result)

            // 图片上传经过了压缩，压缩后的文件对业务端已经没用了，所以删除掉，以节省空间
            if (!InternalMediaUtils.isGif(
                    InternalMediaUtils.decodeImageMimeType(
                        internalRequest.file.absolutePath
                    )
                ) && internalRequest.file != internalRequest.originFile
            ) {
                // The delete is skipped when no compression happened (GIF or within threshold),
                // because then file is the same object as originFile.
                UtilExport.FILE.deleteFileOrDir(internalRequest.file, null)
            }
        } catch (t: Throwable) {
            if (successReported) {
                ZLog.warn("$TAG -> 上传成功后处理异常，t=$t")
                return
            }
            // Any throwable before success is reported, including JSON parse errors, counts toward
            // the same retry budget.
            retry(
                internalRequest,
                UploadException("-1", "抛出异常", t)
            )
        }
    }

    /**
     * The error is traced with the start timestamp before super notifies listeners. Every failure
     * path in run(), upload() and retry() goes through this override.
     */
    override fun onUploadFail(exception: UploadException) {
        InternalTraceUtils.traceUploadError(
            request = request,
            uploadStartTimestamp = uploadStartTimestamp,
            exception = exception
        )

        super.onUploadFail(exception)
    }

    override fun run() {
        if (isCanceled() || Thread.currentThread().isInterrupted) {
            ZLog.warn("$TAG -> is canceled")
            return
        }

        // Lowers the priority of the worker thread for the rest of run(), including the
        // compression and the blocking network calls.
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)

        val uploadFile = request.uploadFile
        if (!uploadFile.isFile || !uploadFile.exists()) {
            this.onUploadFail(UploadException("-10000", "origin file not exist"))
            return
        }

        // The MD5 of the original file is the cache key, so an unchanged file uploaded again can
        // be served from the cache.
        val originFileMD5 = UtilExport.FILE.getMD5(uploadFile)
        if (originFileMD5.isNullOrEmpty()) {
            this.onUploadFail(UploadException("-20000", "origin md5 is null"))
            return
        }

        // query local cache
        val localCache = InternalCacheUtils.queryLocalCache(request.context, originFileMD5)
        // A cache hit returns before any hashing, compression or network work. It still passes
        // through onUploadSuccess, so it is traced like an upload.
        if (localCache != null) {
            onUploadSuccess(localCache)
            return
        }

        // 计算 originFilePHash
        val originPHashStartTime = System.currentTimeMillis()
        // The hash time is kept only for the log line built before upload().
        val originFilePHash =
            ImagePHash().calculatePHash(uploadFile.absolutePath, true)
        val originPHashUseTime = System.currentTimeMillis() - originPHashStartTime
        if (originFilePHash.isNullOrEmpty()) {
            onUploadFail(UploadException("-20100", "origin phash is null"))
            return
        }

        val imageFileMimeType =
            InternalMediaUtils.decodeImageMimeType(uploadFile.absolutePath)
        val isGif = InternalMediaUtils.isGif(imageFileMimeType)
        val maxSizeWithoutCompressMB = request.maxSizeWithoutCompressMB
        // Compression is skipped only when needCompress is explicitly false and a threshold is
        // set. For example, with a threshold of 5 the limit is 5×1024×1024 = 5,242,880 bytes, so a
        // 4 MB file is sent as is.
        val withinThreshold =
            (request.needCompress == false && maxSizeWithoutCompressMB != null && uploadFile.length() <= maxSizeWithoutCompressMB * 1024 * 1024)

        // In this branch compressedFile is the caller's original file, which later protects it
        // from deletion.
        val compressedFile: File? = if (isGif || withinThreshold) {
            request.uploadFile
        } else {
            // 不是gif且未跳过压缩时，压缩以优化
            val compressSource = InternalCompressSource.Builder()
                .setScene(request.uploadScene)
                .setFilepath(uploadFile.absolutePath)
                .setImageSizeBoundary(request.maxBoundary)
                .setCompressFormat(
                    if (InternalMediaUtils.isPNG(uploadFile.absolutePath)) {
                        Bitmap.CompressFormat.PNG
                    } else {
                        Bitmap.CompressFormat.JPEG
                    }
                )
                .setImageSideLengthMaxLimit(request.imageSideLengthMaxLimit)
                .setMaxSize(request.maxSize ?: 32)
                .build()
            InternalCompressUtils.getCompressedBitmapFileSyc(compressSource)
        }
        // Compression may return null or a missing file. Both end the task with -10000, the same
        // code used for a missing source.
        if (compressedFile == null || !compressedFile.exists()) {
            onUploadFail(UploadException("-10000", "upload file not exists > $compressedFile"))
            return
        }

        val cdnPathUploadFileMD5 =
            UtilExport.FILE.getMD5(compressedFile)
        if (cdnPathUploadFileMD5.isNullOrEmpty()) {
            onUploadFail(UploadException("-20200", "upload file md5 is null"))
            return
        }

        val phashStartTime = System.currentTimeMillis()
        val cdnPathUploadFilePHash =
            ImagePHash().calculatePHash(compressedFile.path, true)
        val uploadPHashUseTime = System.currentTimeMillis() - phashStartTime
        if (cdnPathUploadFilePHash.isNullOrEmpty()) {
            onUploadFail(
                UploadException("-20300", "upload phash is null")
            )
            return
        }

        // If bounds cannot be decoded, the width and height are reported as 0 instead of failing.
        val cdnPathUploadFileBitmapOptions =
            InternalMediaUtils.decodeBitmapOptions(compressedFile.absolutePath)
        val originFileBitmapOptions =
            InternalMediaUtils.decodeBitmapOptions(uploadFile.absolutePath)
        val internalRequest = InternalImageUploadRequest(
            file = compressedFile,
            md5 = cdnPathUploadFileMD5,
            phash = cdnPathUploadFilePHash,
            width = cdnPathUploadFileBitmapOptions?.outWidth ?: 0,
            height = cdnPathUploadFileBitmapOptions?.outHeight ?: 0,
            originFile = uploadFile,
            originMd5 = originFileMD5,
            originPHash = originFilePHash,
            originWidth = originFileBitmapOptions?.outWidth ?: 0,
            originHeight = originFileBitmapOptions?.outHeight ?: 0
        )
        ZLog.warn(
            """$TAG -> internalRequest=${internalRequest}, originPHashUseTime=${originPHashUseTime}, uploadPHashUseTime=${uploadPHashUseTime}"""
        )
        upload(internalRequest)
    }

    override fun start() {
        // The timestamp is taken before super.start(), so the traces in the success and failure
        // overrides measure from this point with the elapsedRealtime clock.
        uploadStartTimestamp = SystemClock.elapsedRealtime()
        APMLog.info(MODULE_NAME, "uploadstart", "scene", request.uploadScene, "compress", "1", "newupload", "1")
        super.start()
    }

    override fun onUploadSuccess(uploadResult: ImageUploadResult) {
        InternalTraceUtils.traceUploadSuccess(
            request = request,
            result = uploadResult,
            uploadStartTimestamp = uploadStartTimestamp
        )

        super.onUploadSuccess(uploadResult)
    }
}
