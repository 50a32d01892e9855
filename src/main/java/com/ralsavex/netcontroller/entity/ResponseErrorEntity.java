/*
 * Chainable holder describing a failed response: an error code and message, a separate response
 * code and message, the HTTP status, the response headers and the raw body. Each setter stores its
 * argument and returns this for chaining. FormRequestEntity reads respCode to decide whether a
 * failure with ignoreRespData set is treated as success.
 */
package com.ralsavex.netcontroller.entity;

import androidx.annotation.Nullable;

import java.util.Map;

/**
 * 处理服务器错误的实体类
 *
 */
public class ResponseErrorEntity {
    /**
     * 错误码
     */
    private int errorcode = -1;

    /**
     * 错误信息
     */
    private String errormsg = null;
    /**
     * Defaults to 0, unlike errorcode, which starts at -1. An entity whose respCode was never set
     * therefore counts as code 0 in FormRequestEntity's ignoreRespData check.
     */
    private int respCode;
    private String respErrorMsg;

    @Nullable
    private Map<String, String> responseHeaders = null;
    private String sourceString;

    public int getErrorcode() {
        return errorcode;
    }

    public String getErrormsg() {
        return errormsg;
    }

    public int getRespCode() {
        return respCode;
    }

    public String getRespErrorMsg() {
        return respErrorMsg;
    }

    /**
     * 若设置了Http返回的header字段，将其返回<br>
     *
     * @return Http header的键值对
     */
    @Nullable
    public Map<String, String> getResponseHeaders() {
        return responseHeaders;
    }

    public int getResponseHttpStatusCode() {
        return responseHttpStatusCode;
    }

    /**
     * Returns the string stored by setSourceString.
     */
    public String getSourceStzring() {
        return sourceString;
    }

    public ResponseErrorEntity setErrorcode(int errorcode) {
        this.errorcode = errorcode;
        return this;
    }

    public ResponseErrorEntity setErrormsg(String errormsg) {
        this.errormsg = errormsg;
        return this;
    }

    /**
     * Despite the parameter name, this writes respCode and leaves errorcode unchanged.
     */
    public ResponseErrorEntity setRespCode(int errorcode) {
        this.respCode = errorcode;
        return this;
    }

    public ResponseErrorEntity setRespErrorMsg(String errormsg) {
        this.respErrorMsg = errormsg;
        return this;
    }

    /**
     * 设置请求返回的header字段
     *
     * @param headers 请求返回的headers
     * @return 返回本对象
     */
    public ResponseErrorEntity setResponseHeaders(@Nullable Map<String, String> headers) {
        // The map is stored as given, not copied, so later changes by the caller show through
        // getResponseHeaders.
        this.responseHeaders = headers;
        return this;
    }

    /**
     * 当前网络请求的Http Code内容
     */
    private int responseHttpStatusCode = 0;

    /**
     * 设置当前网络请求的Http Code内容
     *
     * @param code Http response status code
     * @return 当前对象本身
     */
    public ResponseErrorEntity setResponseHttpStatusCode(int code) {
        // Stays 0 unless this setter is called.
        this.responseHttpStatusCode = code;
        return this;
    }
    public ResponseErrorEntity setSourceString(String source) {
        this.sourceString = source;
        return this;
    }
}
