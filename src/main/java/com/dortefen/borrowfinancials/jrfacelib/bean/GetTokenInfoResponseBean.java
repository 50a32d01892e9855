/*
 * Gson target for the "face/getToken" reply; TokenInfoInterceptor copies all six values into the
 * JrFaceRequest before the next step. supplier selects the face check, and
 * SupplierVerifyInterceptor handles only 1. token starts that check, wosToken and fileName drive
 * the file upload, and serialNo, token and sign are sent back with the result request.
 */
package com.dortefen.borrowfinancials.jrfacelib.bean;

import com.google.gson.annotations.SerializedName;

public class GetTokenInfoResponseBean {

    @SerializedName(value = "serialNo")
    private String serialNo;
    /**
     * An Integer, so a missing value stays null; SupplierVerifyInterceptor then fails with an
     * empty supplier.
     */
    @SerializedName(value = "supplier")
    private Integer supplier;
    @SerializedName(value = "token")
    private String token;
    @SerializedName(value = "sign")
    private String sign;
    @SerializedName(value = "wosToken")
    private String wosToken;
    @SerializedName(value = "fileName")
    private String fileName;

    public String getFileName() {
        return fileName;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public String getSign() {
        return sign;
    }

    public Integer getSupplier() {
        return supplier;
    }

    public String getToken() {
        return token;
    }

    public String getWosToken() {
        return wosToken;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSupplier(Integer supplier) {
        this.supplier = supplier;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setWosToken(String wosToken) {
        this.wosToken = wosToken;
    }

    /**
     * Unlike the other beans, this prints supplier in quotes even though it is an Integer.
     */
    @Override
    public String toString() {
        return "GetTokenInfoResponseBean{" +
                "serialNo='" + serialNo + '\'' +
                ", supplier='" + supplier + '\'' +
                ", token='" + token + '\'' +
                ", sign='" + sign + '\'' +
                ", wosToken='" + wosToken + '\'' +
                ", fileName='" + fileName + '\'' +
                '}';
    }
}
