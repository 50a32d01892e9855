/*
 * Holds nine strings for an authorization step: a type, a protocol name and URL, two tip texts, a
 * mobile value, a finance channel and two logo values. Every field has a matching getter and
 * setter that pass the value through unchanged, with no validation or formatting. Fields left
 * unset read as null.
 */
package com.ralbenor.platformsdk.logic.core.browser.bean;

public class ZZAuthorizeParam {
    private String type;
    private String protocol_name;
    /**
     * Kept as a plain string; nothing here checks that it is a well-formed URL.
     */
    private String protocol_url;
    private String config_tip;
    private String accept_tip;
    private String mobile;
    private String financeChannel;
    /**
     * zlj_logo and zz_logo are separate fields, each set and read on its own.
     */
    private String zlj_logo;
    private String zz_logo;

    public String getAccept_tip() {
        return accept_tip;
    }

    public String getConfig_tip() {
        return config_tip;
    }

    public String getFinanceChannel() {
        return financeChannel;
    }

    public String getMobile() {
        return mobile;
    }

    public String getProtocol_name() {
        return protocol_name;
    }

    public String getProtocol_url() {
        return protocol_url;
    }

    public String getType() {
        return type;
    }

    public String getZlj_logo() {
        return zlj_logo;
    }

    public String getZz_logo() {
        return zz_logo;
    }

    public void setAccept_tip(String accept_tip) {
        this.accept_tip = accept_tip;
    }

    public void setConfig_tip(String config_tip) {
        this.config_tip = config_tip;
    }

    public void setFinanceChannel(String financeChannel) {
        this.financeChannel = financeChannel;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setProtocol_name(String protocol_name) {
        this.protocol_name = protocol_name;
    }

    public void setProtocol_url(String protocol_url) {
        this.protocol_url = protocol_url;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setZlj_logo(String zlj_logo) {
        this.zlj_logo = zlj_logo;
    }

    public void setZz_logo(String zz_logo) {
        this.zz_logo = zz_logo;
    }
}
