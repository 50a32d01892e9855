/*
 * Wraps a ResponseBody so that content type and length come from the wrapped body, while its bytes
 * are read through a ForwardingSource that counts bytes read. source builds the buffered wrapper
 * on the first call and returns the same one afterwards, so the underlying stream is wrapped only
 * once. DownloadInterceptor puts this wrapper on each response.
 */
package com.ralbenor.platformsdk.logic.core.http.download;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class DownloadResponseBody extends ResponseBody {
    public static ChangeQuickRedirect changeQuickRedirect;

    //real ResponseBody
    private ResponseBody responseBody;
    //BufferedSource
    private BufferedSource bufferedSource;

    /**
     * responseBody must not be null, since every method delegates to it.
     */
    public DownloadResponseBody(ResponseBody responseBody) {
        this.responseBody = responseBody;
    }

    @Override
    public MediaType contentType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31062, new Class[0], MediaType.class);
        if (result.isSupported)
            return (MediaType) result.result;
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31063, new Class[0], Long.TYPE);
        if (result.isSupported)
            return (Long) result.result;
        // Gives -1 when the wrapped body's length is unknown.
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31064, new Class[0], BufferedSource.class);
        if (result.isSupported)
            return (BufferedSource) result.result;
        // Created lazily and cached, so every caller reads from the same buffer and the same
        // running count over the single underlying stream.
        if (null == bufferedSource) {
            bufferedSource = Okio.buffer(wrapWithProgress(responseBody.source()));
        }

        return bufferedSource;
    }

    //处理响应数据ResponseBody,增加下载进度内容
    private Source wrapWithProgress(Source source) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 31065, new Class[]{Source.class}, Source.class);
        if (result.isSupported)
            return (Source) result.result;
        return new ForwardingSource(source) {

            // One counter per wrapper, hence one per body, because source() builds the wrapper
            // once.
            long bytesRead = 0;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{sink, byteCount}, this, changeQuickRedirect, false, 31066, new Class[]{Buffer.class, long.class}, Long.TYPE);
                if (result.isSupported)
                    return (Long) result.result;
                long bytesReadTemp = super.read(sink, byteCount);
                // End of stream returns -1, which is not added: reads of 8192, 3000 and then -1
                // leave bytesRead at 11192.
                bytesRead += bytesReadTemp != -1 ? bytesReadTemp : 0;
                return bytesReadTemp;
            }
        };
    }
}
