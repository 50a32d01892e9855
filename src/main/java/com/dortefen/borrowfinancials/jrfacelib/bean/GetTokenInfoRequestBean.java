/*
 * TokenInfoInterceptor posts this body to "face/getToken" as the first step of the chain. It
 * carries the caller's bizId, idCardNo, name and optional wbId, plus clientType, which
 * TokenInfoInterceptor always sets to 1.
 */
package com.dortefen.borrowfinancials.jrfacelib.bean;

import com.google.gson.annotations.SerializedName;

public class GetTokenInfoRequestBean {
    @SerializedName(value = "bizId")
    private String bizId;
    /**
     * An Integer rather than an int, so an unset value stays null instead of becoming 0.
     */
    @SerializedName(value = "clientType")
    private Integer clientType;
    @SerializedName(value = "idCardNo")
    private String idCardNo;
    @SerializedName(value = "name")
    private String name;
    @SerializedName(value = "wbId")
    private String wbId;

    public String getBizId() {
        return bizId;
    }

    public Integer getClientType() {
        return clientType;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public String getName() {
        return name;
    }

    public String getWbId() {
        return wbId;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    public void setClientType(Integer clientType) {
        this.clientType = clientType;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setWbId(String wbId) {
        this.wbId = wbId;
    }

    /**
     * Includes idCardNo and name exactly as given, so logging this object writes them out in full.
     */
    @Override
    public String toString() {
        return "GetTokenInfoRequestBean{" +
                "bizId='" + bizId + '\'' +
                ", clientType=" + clientType +
                ", idCardNo='" + idCardNo + '\'' +
                ", name='" + name + '\'' +
                ", wbId='" + wbId + '\'' +
                '}';
    }
}
