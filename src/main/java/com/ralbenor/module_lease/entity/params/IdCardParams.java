/*
 * Holds the values read from one identity-card scan as plain strings, each with a getter and a
 * setter and no checks or conversion. It is Serializable with a fixed serialVersionUID, so it can
 * be written into a Bundle or stream and read back by code built from the same class.
 */
package com.ralbenor.module_lease.entity.params;

import java.io.Serializable;

/**
 * 身份证识别数据
 */
public class IdCardParams implements Serializable {
    /**
     * Kept fixed so that serialized instances still load after compatible edits. Changing it makes
     * previously serialized data fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -3043535541810555409L;
    private String idCardAddress;//身份证地址
    private String idCardAuthority;//签发机关
    /**
     * Year, month and day are stored as three separate strings, and nothing in this class combines
     * or validates them.
     */
    private String idCardDay;
    private String idCardGender;//性别
    private String idCardId;//身份证号
    private String idCardMonth;
    private String idCardName;//身份证姓名
    private String idCardNation;//民族
    private String idCardScanDuration;//身份证扫描耗时
    private String idCardValidity;//有效期
    private String idCardYear;

    public String getIdCardAddress() {
        return idCardAddress;
    }

    public String getIdCardAuthority() {
        return idCardAuthority;
    }

    public String getIdCardDay() {
        return idCardDay;
    }

    public String getIdCardGender() {
        return idCardGender;
    }

    public String getIdCardId() {
        return idCardId;
    }

    public String getIdCardMonth() {
        return idCardMonth;
    }

    public String getIdCardName() {
        return idCardName;
    }

    public String getIdCardNation() {
        return idCardNation;
    }

    public String getIdCardScanDuration() {
        return idCardScanDuration;
    }

    public String getIdCardValidity() {
        return idCardValidity;
    }

    public String getIdCardYear() {
        return idCardYear;
    }

    public void setIdCardAddress(String idCardAddress) {
        this.idCardAddress = idCardAddress;
    }

    public void setIdCardAuthority(String idCardAuthority) {
        this.idCardAuthority = idCardAuthority;
    }

    public void setIdCardDay(String idCardDay) {
        this.idCardDay = idCardDay;
    }

    public void setIdCardGender(String idCardGender) {
        this.idCardGender = idCardGender;
    }

    public void setIdCardId(String idCardId) {
        this.idCardId = idCardId;
    }

    public void setIdCardMonth(String idCardMonth) {
        this.idCardMonth = idCardMonth;
    }

    public void setIdCardName(String idCardName) {
        this.idCardName = idCardName;
    }

    public void setIdCardNation(String idCardNation) {
        this.idCardNation = idCardNation;
    }

    public void setIdCardScanDuration(String idCardScanDuration) {
        this.idCardScanDuration = idCardScanDuration;
    }

    public void setIdCardValidity(String idCardValidity) {
        this.idCardValidity = idCardValidity;
    }

    public void setIdCardYear(String idCardYear) {
        this.idCardYear = idCardYear;
    }

    /**
     * Static accessor for the constant above; it does not depend on any instance.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
