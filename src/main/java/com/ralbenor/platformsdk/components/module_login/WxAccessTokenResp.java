/*
 * Access-token response holder with fields for the token, openid, language, and an error code and
 * message.
 */
package com.ralbenor.platformsdk.components.module_login;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

public class WxAccessTokenResp extends BaseResponse {

    private String access_token;

    private String openid;
    private String lang;
    private int errcode;
    private String errmsg;

    public String getAccess_token() {
        return access_token;
    }

    /**
     * Ignores errcode and always returns "1", so the request's real outcome has to be read from
     * errcode and errmsg instead.
     */
    @Override
    public String getCode() {
        return "1";
    }

    /**
     * Stays 0 unless the response sets it, since 0 is the int default.
     */
    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public String getLang() {
        return lang;
    }

    public String getOpenid() {
        return openid;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }
}
