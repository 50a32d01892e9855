package com.ralsavex.router.api.bean;

/**
 * Response for an ApiReq, built fluently from createOne; valid only while its request is valid.
 */
@Deprecated
public class ApiResp {

    protected ApiReq apiReq;
    protected int code;
    protected String msg;
    protected String result;

    /**
     * Private so instances come only from createOne.
     */
    private ApiResp() {
    }

    public static ApiResp createOne() {
        return new ApiResp();
    }

    public static boolean isValid(ApiResp apiResp) {
        return apiResp != null && ApiReq.isValid(apiResp.getApiReq());
    }

    public ApiResp apiReq(ApiReq apiReq) {
        this.apiReq = apiReq;
        return this;
    }

    public ApiResp code(int code) {
        this.code = code;
        return this;
    }

    public ApiReq getApiReq() {
        return apiReq;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getResult() {
        return result;
    }

    public ApiResp msg(String msg) {
        this.msg = msg;
        return this;
    }

    public ApiResp result(String result) {
        this.result = result;
        return this;
    }

}
