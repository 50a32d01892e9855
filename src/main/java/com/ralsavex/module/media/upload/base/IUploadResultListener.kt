package com.ralsavex.module.media.upload.base

/**
 * Told an upload's outcome on the main thread.
 *
 * @param T the request type
 * @param R the result type
 */
interface IUploadResultListener<T : UploadRequest, R : UploadResult> {
    fun onSuccess(request: T, result: R)

    fun onFail(request: T, exception: UploadException)
}
