/*
 * Holds seven theme settings for a web page screen, all kept as strings, including the flags for
 * hiding the nav bar and the title bottom line and for status bar modes. Even the yes/no settings
 * are strings, so callers must compare their text rather than read a boolean. Each field is set
 * and read on its own, and toString reports all seven for logging.
 */
package com.ralbenor.platformsdk.logic.core.browser.bean;

import androidx.annotation.NonNull;

public class JsWebThemeInfo {
    /**
     * 页面标题颜色
     */
    private String titleColor;

    /**
     * Stored as a string like titleColor and tintColor, and null until setNavColor runs.
     */
    private String navColor;

    /**
     * 字体颜色
     */
    private String tintColor;

    /**
     * 是否隐藏导航栏
     */
    private String isHideNav;

    /**
     * 是否隐藏标题栏下方的边框线
     */
    private String hideTitleBottomLine;

    /**
     * 是否以高亮模式展示状态栏
     */
    private String statusBarHighlight;

    /**
     * 是否以沉浸式状态栏展示
     */
    private String transparencyStatusBar;

    public String getHideTitleBottomLine() {
        return hideTitleBottomLine;
    }

    /**
     * Returns the raw string without turning it into a boolean, so null and any text pass through
     * unchanged.
     */
    public String getIsHideNav() {
        return isHideNav;
    }

    public String getNavColor() {
        return navColor;
    }

    public String getStatusBarHighlight() {
        return statusBarHighlight;
    }

    public String getTintColor() {
        return tintColor;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public String getTransparencyStatusBar() {
        return transparencyStatusBar;
    }

    public void setHideTitleBottomLine(String hideTitleBottomLine) {
        this.hideTitleBottomLine = hideTitleBottomLine;
    }

    public void setIsHideNav(String isHideNav) {
        this.isHideNav = isHideNav;
    }

    public void setNavColor(String navColor) {
        this.navColor = navColor;
    }

    public void setStatusBarHighlight(String statusBarHighlight) {
        this.statusBarHighlight = statusBarHighlight;
    }

    public void setTintColor(String tintColor) {
        this.tintColor = tintColor;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }

    public void setTransparencyStatusBar(String transparencyStatusBar) {
        this.transparencyStatusBar = transparencyStatusBar;
    }

    /**
     * Lists all seven fields in declaration order and quotes each one, so a null field prints
     * inside quotes, e.g. titleColor='null'.
     */
    @Override
    @NonNull
    public String toString() {
        return "JsWebThemeInfo{"
            +
            "titleColor='" + titleColor + '\''
            +
            ", navColor='" + navColor + '\''
            +
            ", tintColor='" + tintColor + '\''
            +
            ", isHideNav='" + isHideNav + '\''
            +
            ", hideTitleBottomLine='" + hideTitleBottomLine + '\''
            +
            ", statusBarHighlight='" + statusBarHighlight + '\''
            +
            ", transparencyStatusBar='" + transparencyStatusBar + '\''
            +
            '}';
    }
}
