/*
 * Holds parameters for a native payment call: mostly strings, plus an int type and a SubProperty
 * object, with plain getters and setters. Gson maps the JSON key "package" onto packageX through
 * @SerializedName, since package is a Java keyword. isCloseJdPayV2 turns the closeJdPayV2 string
 * into a boolean, and toString joins the stored values into one line.
 */
package com.ralbenor.platformsdk.logic.core.browser.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class JsNativePayInfo {

    private String agent;
    private String sign;
    /**
     * type is an int and reads 0 when never set, while the string fields read null.
     */
    private int type;
    private String appid;
    private String noncestr;
    private String partnerid;
    private String prepayid;
    private String timestamp;
    /**
     * The annotation sets the JSON name in both directions for Gson. Renaming packageX in Java
     * therefore leaves the key as "package", and removing the annotation would make Gson use
     * "packageX" instead.
     */
    @SerializedName("package")
    private String packageX;
    private String orderId;
    /**
     * signData and sign are separate strings, and nothing here links or checks them against each
     * other.
     */
    private String signData;
    /**
     * appid, appId and app_id are three separate fields with separate accessors. Setting one
     * leaves the others untouched, so a caller must read whichever one the incoming data filled.
     */
    private String appId;
    private String app_id;
    private String merchantId;
    private String closeJdPayV2;
    private String redirectUri;
    private String mode;
    private String attach;
    private String tn;
    /**
     * SubProperty is held by reference and stays null until it is set.
     */
    private SubProperty subproperty;


    public String getAgent() {
        return agent;
    }

    public String getAppId() {
        return appId;
    }

    public String getApp_id() {
        return app_id;
    }

    public String getAppid() {
        return appid;
    }

    public String getAttach() {
        return attach;
    }

    public String getCloseJdPayV2() {
        return closeJdPayV2;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getMode() {
        return mode;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getRedirectUri() {
        return redirectUri;
    }

    public String getSign() {
        return sign;
    }

    public String getSignData() {
        return signData;
    }

    public SubProperty getSubproperty() {
        return subproperty;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getTn() {
        return tn;
    }

    public int getType() {
        return type;
    }

    /**
     * TextUtils.equals accepts null, so this is true only when the string is exactly "1". Null,
     * "0", "true" and " 1" all give false, and getCloseJdPayV2 still returns the raw text.
     */
    public boolean isCloseJdPayV2() {
        return TextUtils.equals(closeJdPayV2, "1");
    }

    public void setAgent(String agent) {
        this.agent = agent;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setAttach(String attach) {
        this.attach = attach;
    }

    public void setCloseJdPayV2(String closeJdPayV2) {
        this.closeJdPayV2 = closeJdPayV2;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPackageX(String packageX) {
        this.packageX = packageX;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public void setRedirectUri(String redirectUri) {
        this.redirectUri = redirectUri;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSignData(String signData) {
        this.signData = signData;
    }

    public void setSubproperty(SubProperty subproperty) {
        this.subproperty = subproperty;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setTn(String tn) {
        this.tn = tn;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // String concatenation prints null fields as the word null and calls subproperty's own
        // toString when it is set. Quotes surround the string values but not type or subproperty.
        return "JsNativePayInfo{" +
                "agent='" + agent + '\'' +
                ", sign='" + sign + '\'' +
                ", type=" + type +
                ", appid='" + appid + '\'' +
                ", noncestr='" + noncestr + '\'' +
                ", partnerid='" + partnerid + '\'' +
                ", prepayid='" + prepayid + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", packageX='" + packageX + '\'' +
                ", orderId='" + orderId + '\'' +
                ", signData='" + signData + '\'' +
                ", appId='" + appId + '\'' +
                ", app_id='" + app_id + '\'' +
                ", merchantId='" + merchantId + '\'' +
                ", closeJdPayV2='" + closeJdPayV2 + '\'' +
                ", redirectUri='" + redirectUri + '\'' +
                ", attach='" + attach + '\'' +
                ", tn='" + tn + '\'' +
                ", subproperty=" + subproperty +
                '}';
    }


}
