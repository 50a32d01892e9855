/*
 * Wraps an OkHttp RequestBody so that bytes written to the network are counted and reported to a
 * ProgressListener, first as a whole-number percent and then as a completion call once the total
 * is reached. writeTo routes the inner body's output through a counting ForwardingSink, while
 * length and media type come straight from the inner body.
 */
package com.ralbenor.platformsdk.logic.core.http.uploading;

import com.ralbenor.platformsdk.util.Logger2;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class FileUploadProgressRequestBody extends RequestBody {
    private final RequestBody requestBody;
    private final ProgressListener progressListener;

    public FileUploadProgressRequestBody(RequestBody requestBody, ProgressListener listener) {
        this.requestBody = requestBody;
        this.progressListener = listener;
    }

    /**
     * Each sink gets its own counter and its own length snapshot, so a body written twice starts
     * counting from zero again.
     */
    private Sink wrapSink(Sink sink) throws IOException {
        return new ForwardingSink(sink) {
            // 当前写入字节数
            long bytesWritten = 0L;
            // 总字节长度，避免多次调用contentLength()方法
            long totalLength = contentLength();

            // The percent truncates toward zero. With totalLength 200 and writes of 50 and then
            // 150 bytes, it reports 25, then 100 followed by onBytesWritten(200).
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                // The write that reaches the total reports onBytesWritten, and further writes
                // report it instead of a percent.
                if (bytesWritten < totalLength) {
                    // 增加当前写入的字节数
                    bytesWritten += byteCount;
                    // 回调上传接口
                    int percent = (int) (bytesWritten * 1.0f / totalLength * 100);
                    if (null != progressListener) {
                        progressListener.onProgress(percent);
                        if (bytesWritten >= totalLength) {
                            progressListener.onBytesWritten(totalLength);
                        }
                    }
                } else {
                    // 回调上传接口
                    if (null != progressListener) {
                        // When the length is 0 or -1 (unknown to OkHttp), the first check never
                        // passes, so no percent is reported and each write calls onBytesWritten
                        // with that length.
                        progressListener.onBytesWritten(totalLength);
                    }
                }
                Logger2.debug("jdoe", "writeLength -> " + bytesWritten);
            }
        };
    }

    public long contentLength() throws IOException {
        return requestBody.contentLength();
    }

    public MediaType contentType() {
        return requestBody.contentType();
    }

    public void writeTo(BufferedSink sink) throws IOException {
        // Wraps the sink passed to each call.
        BufferedSink bufferedSink = Okio.buffer(wrapSink(sink));
        // 写入
        requestBody.writeTo(bufferedSink);
        // 必须调用flush，否则最后一部分数据可能不会被写入
        bufferedSink.flush();
    }

    public interface ProgressListener {
        // 写入进度
        void onProgress(int progress);

        // 完全写入成功
        void onBytesWritten(long totalLength);
    }
}
