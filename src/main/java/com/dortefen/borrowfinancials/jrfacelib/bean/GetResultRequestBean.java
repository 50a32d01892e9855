/*
 * GetNetVerifyResultInterceptor sends this body to "face/getResult". It fills it from the
 * JrFaceRequest after the token, face check and upload steps have run. Each SerializedName value
 * matches its field name.
 */
package com.dortefen.borrowfinancials.jrfacelib.bean;

import com.google.gson.annotations.SerializedName;

public class GetResultRequestBean {

    @SerializedName(value = "bizId")
    private String bizId;
    @SerializedName(value = "serialNo")
    private String serialNo;
    @SerializedName(value = "token")
    private String token;
    @SerializedName(value = "sign")
    private String sign;
    @SerializedName(value = "wosUrl")
    private String wosUrl;

    public String getBizId() {
        return bizId;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public String getSign() {
        return sign;
    }

    public String getToken() {
        return token;
    }

    public String getWosUrl() {
        return wosUrl;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setWosUrl(String wosUrl) {
        this.wosUrl = wosUrl;
    }

    /**
     * Prints all five fields, token and sign included. A null field appears as 'null'.
     */
    @Override
    public String toString() {
        return "GetResultRequestBean{" +
                "bizId='" + bizId + '\'' +
                ", serialNo='" + serialNo + '\'' +
                ", token='" + token + '\'' +
                ", sign='" + sign + '\'' +
                ", wosUrl='" + wosUrl + '\'' +
                '}';
    }
}
