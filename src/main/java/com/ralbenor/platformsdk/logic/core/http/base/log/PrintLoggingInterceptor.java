/*
 * Logs each HTTP exchange when network logging is turned on in the global config. It records the
 * request line, headers and body, then the response status, elapsed time, headers and body, all in
 * one per-call LogAppend that is handed to the config manager as a single named capture. intercept
 * drives the flow: it runs the call, logs the request through logRequest afterwards (or on
 * failure), then reads the response body from the source's buffer without consuming it, so the
 * caller still gets the full body. isEncodedBody and isPrintableBody decide whether a body's text
 * is shown, and each method first lets a loaded Robust patch supply its result.
 */
package com.ralbenor.platformsdk.logic.core.http.base.log;

import com.sylatec.api.IGlobalConfigManager;
import com.ralbenor.platformsdk.common.GlobalConfig;
import com.ralbenor.platformsdk.util.JsonFormatTool;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.EOFException;
import java.io.IOException;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import okhttp3.Connection;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;

import okio.Buffer;
import okio.BufferedSource;
import okio.GzipSource;

/**
 * 网络请求拦截器
 */
public final class PrintLoggingInterceptor implements Interceptor {
    /**
     * Passed to every PatchProxy.proxy call below. When the proxy reports isSupported, the patched
     * result is returned and the original method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Fallback charset for request and response bodies whose Content-Type names no charset.
     */
    private static final Charset utf8Charset = Charset.forName("UTF-8");
    /**
     * Read once, when the interceptor is constructed. If it is null, isNetLogEnabled returns false
     * and saveLog writes nothing.
     */
    private final IGlobalConfigManager configManager = GlobalConfig.globalConfigManager;
    public PrintLoggingInterceptor() {

    }

    /**
     * Returns true only for a Content-Encoding other than identity or gzip, such as "br". A
     * missing header, identity, or gzip (which intercept inflates itself) all count as loggable.
     * The value comparison ignores case.
     */
    private boolean isEncodedBody(Headers headers) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{headers}, this, changeQuickRedirect, false, 31018, new Class[]{Headers.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        String encodedStr = headers.get("Content-Encoding");
        return (encodedStr == null
                || encodedStr.equalsIgnoreCase("identity")
                || encodedStr.equalsIgnoreCase("gzip")) ? false : true;
    }

    //body取最多64个字节值判断判断是不是可打印的文本
    static boolean isPrintableBody(Buffer buffer) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{buffer}, null, changeQuickRedirect, true, 31017, new Class[]{Buffer.class}, Boolean.TYPE);

        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        try {
            // Copies at most 64 bytes into a separate buffer so the caller's buffer is left
            // unread. For example, a 10-byte body copies 10 bytes and a 500-byte body copies 64.
            Buffer outBuffer = new Buffer();
            buffer.copyTo(outBuffer, 0L, (buffer.size() < 64)
                    ? buffer.size() : 64);

            int readLen;
            // Checks at most 16 code points. A control character that is not whitespace, such as
            // NUL, marks the body as binary, while tab, CR and LF pass.
            for (readLen = 0; readLen < 16 && !outBuffer.exhausted(); readLen++) {
                int codePoint = outBuffer.readUtf8CodePoint();
                if (Character.isISOControl(codePoint)
                        && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            // An empty buffer skips the loop and also reaches this line, so it counts as
            // printable.
            return true;
        } catch (EOFException e) {
            // A multi-byte UTF-8 sequence cut off at the 64-byte limit raises EOFException, so
            // that prefix is treated as binary.
            return false;
        }
    }

    private boolean isNetLogEnabled() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31014, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }

        if (configManager != null) {
            return configManager.isPrintNetLogger();
        }
        return false;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{chain}, this, changeQuickRedirect, false, 31015, new Class[]{Chain.class}, Response.class);
        if (proxy.isSupported) {
            return (Response) proxy.result;
        }
        // Checked once per call. When logging is off, the request passes straight through with no
        // timing or buffering.
        boolean isLogEnabled = isNetLogEnabled();

        if (!isLogEnabled) {
            return chain.proceed(chain.request());
        }

        LogAppend logAppend = new LogAppend();
        final Request request = chain.request();

        // Both flags are fixed to true here, so logRequest writes headers and, when the encoding
        // and content allow it, the body.
        boolean logBody = true;
        boolean logHeaders = true;

        // Timing starts before proceed, so tookMs covers everything downstream in the chain,
        // including network time.
        long startNs = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
            try {
                // The request is logged only after the response arrives, using response.request(),
                // which is the request OkHttp reports for this response and may differ from the
                // one passed in.
                logRequest(chain, logAppend, logBody, logHeaders, response.request());
            } catch (Exception logError) {
                // The call itself succeeded, so a request that cannot be logged does not fail it.
                logAppend.append("--> END " + request.method() + " (body not logged: " + logError + ")");
            }
        } catch (Exception e) {
            // On failure the original request is logged, the error is appended, the capture is
            // saved, and the same exception is rethrown so the caller still sees it.
            logRequest(chain, logAppend, logBody, logHeaders, request);
            logAppend.append("<-- HTTP FAILED: " + e);
            logAppend.saveLog(request.url().url());
            throw e;
        }
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);

        ResponseBody responseBody = response.body();
        long contentLength = responseBody.contentLength();
        if (contentLength != -1) {
            String contentLengthStr = contentLength + "-byte";
        }

        logAppend.append("<-- " + response.code()
                + (response.message().isEmpty() ? "" : ' ' + response.message())
                + ' ' + response.request().url()
                + " (" + tookMs + "ms" + ("")
                + ')');

        Headers headers = response.headers();
        for (int i = 0, count = headers.size(); i < count; i++) {
            logAppend.append(headers.name(i)
                    + ": " + headers.value(i));
        }

        // hasBody is false for HEAD and for 1xx, 204 and 304 responses that declare no length, so
        // only an end marker is written for them.
        if (!(HttpHeaders.hasBody(response))) {
            logAppend.append("<-- END HTTP");
        } else if (isEncodedBody(response.headers())) {
            logAppend.append("<-- END HTTP (encoded body omitted)");
        } else {
            BufferedSource source = responseBody.source();
            // Buffers the whole body into the source's own buffer without consuming it, so the
            // caller can still read every byte afterwards. The full body is held in memory while
            // this happens.
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.buffer();

            Long gzippedLength = null;
            String responseContentEncoding = headers.get("Content-Encoding");
            // The inflated copy is built from a clone, so the compressed bytes stay in the source
            // buffer for the caller. gzippedLength keeps the compressed size for the end line.
            if ("gzip".equalsIgnoreCase(responseContentEncoding)) {
                gzippedLength = buffer.size();
                GzipSource gzippedResponseBody = null;
                try {
                    gzippedResponseBody = new GzipSource(buffer.clone());
                    buffer = new Buffer();
                    buffer.writeAll(gzippedResponseBody);
                } finally {
                    if (gzippedResponseBody != null) {
                        gzippedResponseBody.close();
                    }
                }
            }

            Charset charset = utf8Charset;
            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                charset = contentType.charset(charset);
            }

            // Runs on the inflated bytes when the response was gzip, so compressed data is not
            // mistaken for binary.
            if (isPrintableBody(buffer)) {
                // A declared length of 0 skips the body text, while an unknown length (-1) still
                // prints it. Reading from a clone keeps buffer.size() intact for the end line
                // below.
                if (contentLength != 0) {
                    logAppend.append(JsonFormatTool.format(buffer.clone().readString(charset)));
                }

                if (gzippedLength != null) {
                    // Produces, for example, "<-- END HTTP (1200-byte, 300-gzipped-byte body)",
                    // giving the inflated size first and the compressed size second.
                    logAppend.append("<-- END HTTP (" + buffer.size() + "-byte, "
                            + gzippedLength + "-gzipped-byte body)");
                } else {
                    logAppend.append("<-- END HTTP (" + buffer.size() + "-byte body)");
                }
            } else {
                logAppend.append("<-- END HTTP (binary "
                        + buffer.size() + "-byte body omitted)");
                // The binary branch saves and returns early, with the same result as the
                // fall-through save at the end.
                logAppend.saveLog(response.request().url().url());
                return response;
            }
        }


        logAppend.saveLog(response.request().url().url());
        return response;
    }

    private void logRequest(Chain chain, LogAppend logAppend, boolean isLogBody, boolean isLogHeaders, Request request) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{chain, logAppend, Byte.valueOf(isLogBody ? (byte) 1 : (byte) 0), Byte.valueOf(isLogHeaders ? (byte) 1 : (byte) 0), request}, this, changeQuickRedirect, false, 31016, new Class[]{Chain.class, LogAppend.class, Boolean.TYPE, Boolean.TYPE, Request.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }

        RequestBody requestBody = request.body();
        boolean hasRequestBody = requestBody != null;

        Connection connection = chain.connection();
        logAppend.append("--> " + request.method() + ' ' + request.url()
                + (connection != null ? " " + connection.protocol() : ""));

        if (isLogHeaders) {
            if (hasRequestBody) {
                // Request body headers are only present when installed as a network interceptor. Force
                // them to be included (when available) so there values are known.
                if (requestBody.contentType() != null) {
                    logAppend.append("Content-Type: " + requestBody.contentType());
                }
                if (requestBody.contentLength() != -1) {
                    logAppend.append("Content-Length: " + requestBody.contentLength());
                }
            }

            Headers headers = request.headers();
            for (int i = 0, count = headers.size(); i < count; i++) {
                String name = headers.name(i);
                // Skip headers from the request body as they are explicitly logged above.
                if (!"Content-Type".equalsIgnoreCase(name)
                        && !"Content-Length".equalsIgnoreCase(name)) {
                    logAppend.append(name + ": " + headers.value(i));
                }
            }

            // Only an end marker is written when body logging is off or the request has no body.
            if (!isLogBody || !hasRequestBody) {
                logAppend.append("--> END " + request.method());
                logAppend.append("**********************\n\n");
            } else if (isEncodedBody(request.headers())) {
                logAppend.append("--> END " + request.method() + " (encoded body omitted)");
                logAppend.append("**********************\n\n");
            } else {
                Buffer buffer = new Buffer();
                // Serializes the body into a buffer used only for logging, which is then checked
                // and read below.
                requestBody.writeTo(buffer);

                Charset charset = utf8Charset;
                MediaType contentType = requestBody.contentType();
                if (contentType != null) {
                    charset = contentType.charset(charset);
                }
                if (isPrintableBody(buffer)) {
                    // Consumes this local buffer, which is not used again. The byte count in the
                    // end line comes from contentLength(), so it shows -1 when the length is
                    // unknown.
                    logAppend.append(buffer.readString(charset));
                    logAppend.append("--> END " + request.method()
                            + " (" + requestBody.contentLength() + "-byte body)");
                    logAppend.append("**********************\n\n");
                } else {
                    logAppend.append("--> END " + request.method() + " (binary "
                            + requestBody.contentLength() + "-byte body omitted)");
                    logAppend.append("****************\n\n");
                }
            }
        }

    }

    /**
     * Per-call accumulator. As an inner class it reads the outer interceptor's configManager; each
     * append adds one line, and saveLog hands over the whole text.
     */
    public class LogAppend {
        public static ChangeQuickRedirect changeQuickRedirect;

        private StringBuilder buffer = new StringBuilder();

        public LogAppend append(String msg) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 31019, new Class[]{String.class}, LogAppend.class);
            if (proxy.isSupported) {
                return (LogAppend) proxy.result;
            }

            // Returns this so that calls can be chained.
            buffer.append(msg).append("\n");
            return this;
        }

        public void saveLog(URL url) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 31021, new Class[]{URL.class}, Void.TYPE);


            if (proxy.isSupported) {
                return;
            }

            // The logging setting is checked again at save time. If it is off, the text stays in
            // the builder and nothing is written.
            if (configManager != null && configManager.isPrintNetLogger()) {
                String path = url.getPath();
                // For a URL with path "/a/b", the name becomes the host, then "|a|b$", then the
                // current epoch milliseconds, then ".txt". Slashes are replaced so the path cannot
                // add directory levels to the name.
                path = path.replace("/", "|") + "$";
                String host = url.getHost();
                String logName = host + path + System.currentTimeMillis() + ".txt";
                configManager.saveNetLogCapture(logName, buffer.toString());
                // The builder is cleared after saving. Every path in intercept calls saveLog as
                // its last step on the LogAppend, so nothing appends afterwards.
                buffer = null;
            }
        }

        @Override
        public String toString() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31020, new Class[0], String.class);

            return proxy.isSupported ? (String) proxy.result : buffer.toString();
        }
    }
}
