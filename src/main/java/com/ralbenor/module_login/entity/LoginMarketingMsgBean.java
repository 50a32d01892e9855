/*
 * Carries a marketing message as title, colour and colour_key strings; with no setters or
 * defaults, values stay null unless written by reflection.
 */
package com.ralbenor.module_login.entity;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Description：营销活动返回bean
 */
public class LoginMarketingMsgBean {

    public static ChangeQuickRedirect changeQuickRedirect;

    private String colour;
    private String title;
    private String colour_key;

    public String getColour() {
        return colour;
    }

    public String getColour_key() {
        return colour_key;
    }

    public String getTitle() {
        return title;
    }
}
