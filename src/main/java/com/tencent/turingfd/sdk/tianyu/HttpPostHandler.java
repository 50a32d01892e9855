/*
 * Pluggable transport: onHttpPost takes request bytes and returns an HttpResponse holding an error
 * code and reply bytes.
 */
package com.tencent.turingfd.sdk.tianyu;

public interface HttpPostHandler {
    class HttpResponse {
        public final int errCode;
        public final byte[] data;
        public HttpResponse(int errCode, byte[] data) {
            // Codes outside -9999..0 collapse to -1. For example, 200 and -10000 both become -1,
            // while 0 and -5 pass through unchanged.
            this.errCode = errCode > 0 || errCode < -9999 ? -1 : errCode;
            this.data = data;
        }
    }
    HttpResponse onHttpPost(byte[] data);
}
