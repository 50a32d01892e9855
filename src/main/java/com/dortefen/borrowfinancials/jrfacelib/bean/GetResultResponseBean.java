/*
 * Gson target for the "face/getResult" reply. GetNetVerifyResultInterceptor forwards authStatus,
 * resultCode, resultMsg and serialNo to the caller's onSuccess; the shown chain parses livingData
 * but never reads it. All fields are strings, so the codes reach the caller exactly as the server
 * sent them, and the shown code does not check them.
 */
package com.dortefen.borrowfinancials.jrfacelib.bean;

import com.google.gson.annotations.SerializedName;

public class GetResultResponseBean {

    /**
     * This serialNo comes from the reply, and it is the one passed to onSuccess rather than the
     * serialNo held in the request.
     */
    @SerializedName(value = "serialNo")
    private String serialNo;
    @SerializedName(value = "authStatus")
    private String authStatus;
    @SerializedName(value = "resultCode")
    private String resultCode;
    @SerializedName(value = "resultMsg")
    private String resultMsg;
    @SerializedName(value = "livingData")
    private String livingData;

    public String getAuthStatus() {
        return authStatus;
    }

    public String getLivingData() {
        return livingData;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setAuthStatus(String authStatus) {
        this.authStatus = authStatus;
    }

    public void setLivingData(String livingData) {
        this.livingData = livingData;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    @Override
    public String toString() {
        return "GetResultResponseBean{" +
                "serialNo='" + serialNo + '\'' +
                ", authStatus='" + authStatus + '\'' +
                ", resultCode='" + resultCode + '\'' +
                ", resultMsg='" + resultMsg + '\'' +
                ", livingData='" + livingData + '\'' +
                '}';
    }
}
