/*
 * Wraps a multipart body as an OkHttp RequestBody that reports upload progress: length and content
 * type come straight from the wrapped body, while writeTo sends the bytes through a counting sink
 * that calls the listener after each chunk.
 */
package com.ralsavex.module.media.upload.image.entity

import com.ralsavex.module.network.okhttpwrapper.business.body.ZZMultipartBody
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.buffer

/**
 * 自定义Multipart文件请求体类 包装了进度监听
 */
internal class MultipartProgressBody(
    private val multipartBody: ZZMultipartBody,
    private val progressListener: ProgressListener? = null,
) : RequestBody() {
    private fun sink(delegate: BufferedSink): ForwardingSink {
        return object : ForwardingSink(delegate) {
            var contentBytes = 0L
            var writeBytes = 0L
            override fun write(source: Buffer, byteCount: Long) {
                super.write(source, byteCount)
                if (contentBytes == 0L) {
                    // The total is read on the first write and then cached; if the wrapped body
                    // reports 0, it is read again on every write.
                    contentBytes = contentLength()
                }
                writeBytes += byteCount
                // Counts are cumulative: a 1000-byte body written as 400 then 600 bytes gives
                // (1000, 400) and then (1000, 1000).
                progressListener?.onProgress(contentBytes, writeBytes)
            }
        }
    }

    override fun contentLength(): Long {
        return multipartBody.contentLength()
    }

    override fun contentType(): MediaType? {
        return multipartBody.contentType()
    }

    override fun writeTo(sink: BufferedSink) {
        // Each writeTo call builds a new counting sink, so a repeated write starts its counts from
        // zero.
        val newSink = sink(sink).buffer()
        multipartBody.writeTo(newSink)
        // The flush pushes any bytes left in the wrapping buffer through the counting sink to the
        // real sink.
        newSink.flush()
    }

    interface ProgressListener {
        fun onProgress(totalLength: Long, currentLength: Long)
    }
}
