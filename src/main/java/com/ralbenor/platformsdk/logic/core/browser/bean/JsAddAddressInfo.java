/*
 * Carries showStyle and showType as free Strings for the add-address screen; no values are
 * validated or defaulted here.
 */
package com.ralbenor.platformsdk.logic.core.browser.bean;

/**
 * 描    述：新增收货地址的界面风格
 */
public class JsAddAddressInfo {
    private String showStyle;
    private String showType;

    public String getShowStyle() {
        return showStyle;
    }

    public String getShowType() {
        return showType;
    }

    public void setShowStyle(String showStyle) {
        this.showStyle = showStyle;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }
}
