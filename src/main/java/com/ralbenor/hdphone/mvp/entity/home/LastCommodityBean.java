/*
 * Read-only holder for a jump-link tip: its text, icon, target URL, and background and text colors
 * as strings. It has no setters, so the fields are filled only reflectively and otherwise read
 * null.
 */
package com.ralbenor.hdphone.mvp.entity.home;

import com.meituan.robust.ChangeQuickRedirect;

public class LastCommodityBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String jumpTxt;
    private String bgColor;
    private String jumpUrl;
    private String jumpIcon;
    private String txtColor;

    public String getBgColor() {
        return bgColor;
    }

    public String getJumpIcon() {
        return jumpIcon;
    }

    public String getJumpTxt() {
        return jumpTxt;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getTxtColor() {
        return txtColor;
    }
}
