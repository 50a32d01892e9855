package com.ralbenor.platformsdk.logic.core.http.base;

/**
 * One finished request as the observers hand it on: the parsed body ({@link #getData()}), whether
 * the backend reported success, its business code and message (or the HTTP error's), how long the
 * request took, and the caller's own arguments (invoker, int/string/boolean args) that the request
 * carried so that one callback can tell its requests apart.
 */
public class RespInfo<T> {

    private T data;
    private boolean success;
    private String businessCode;
    private String businessMsg;
    private String errorCode;
    private String httpCode;
    /** The request's tag in hex, shown with error codes so that a report names the request. */
    private String reqTagHex;
    private Object invoker;
    private int intArg1;
    private int intArg2;
    private String strArg1;
    private String strArg2;
    private boolean booleanArg1;
    private long requestDuration;
    private long requestStart;
    private long requestEnd;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getBusinessCode() {
        return businessCode;
    }

    public void setBusinessCode(String businessCode) {
        this.businessCode = businessCode;
    }

    public String getBusinessMsg() {
        return businessMsg;
    }

    public void setBusinessMsg(String businessMsg) {
        this.businessMsg = businessMsg;
    }

    /** The message shown for a failure: the business message, which a failed request carries. */
    public String getErrorMsg() {
        return businessMsg;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getHttpCode() {
        return httpCode;
    }

    public void setHttpCode(String httpCode) {
        this.httpCode = httpCode;
    }

    public String getReqTagHex() {
        return reqTagHex;
    }

    public void setReqTagHex(String reqTagHex) {
        this.reqTagHex = reqTagHex;
    }

    public Object getInvoker() {
        return invoker;
    }

    public void setInvoker(Object invoker) {
        this.invoker = invoker;
    }

    public int getIntArg1() {
        return intArg1;
    }

    public void setIntArg1(int intArg1) {
        this.intArg1 = intArg1;
    }

    public int getIntArg2() {
        return intArg2;
    }

    public void setIntArg2(int intArg2) {
        this.intArg2 = intArg2;
    }

    public String getStrArg1() {
        return strArg1;
    }

    public void setStrArg1(String strArg1) {
        this.strArg1 = strArg1;
    }

    public String getStrArg2() {
        return strArg2;
    }

    public void setStrArg2(String strArg2) {
        this.strArg2 = strArg2;
    }

    public boolean isBooleanArg1() {
        return booleanArg1;
    }

    public void setBooleanArg1(boolean booleanArg1) {
        this.booleanArg1 = booleanArg1;
    }

    public long getRequestDuration() {
        return requestDuration;
    }

    public void setRequestDuration(long requestDuration) {
        this.requestDuration = requestDuration;
    }

    public long getRequestStart() {
        return requestStart;
    }

    public void setRequestStart(long requestStart) {
        this.requestStart = requestStart;
    }

    public long getRequestEnd() {
        return requestEnd;
    }

    public void setRequestEnd(long requestEnd) {
        this.requestEnd = requestEnd;
    }

    @Override
    public String toString() {
        return "RespInfo{success=" + success + ", businessCode=" + businessCode + ", businessMsg=" + businessMsg
                + ", errorCode=" + errorCode + ", httpCode=" + httpCode + ", data=" + data + '}';
    }
}
