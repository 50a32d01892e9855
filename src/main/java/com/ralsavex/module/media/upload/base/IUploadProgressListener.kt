package com.ralsavex.module.media.upload.base

/**
 * Told an upload's progress on the main thread.
 */
interface IUploadProgressListener {
    /**
     * @param percent from 0 to 1, to four places
     */
    fun onProgress(percent: Double)
}
