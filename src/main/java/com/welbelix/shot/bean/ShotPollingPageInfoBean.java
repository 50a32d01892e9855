/*
 * Describes a page with three strings (class name, page type and page URL), all of which start
 * empty.
 */
package com.welbelix.shot.bean;

import androidx.annotation.Keep;

@Keep
public class ShotPollingPageInfoBean {
    private String className;
    private String pageType;
    private String pageUrl;

    /**
     * Defaults are empty strings rather than null, but the setters accept null without a check.
     */
    public ShotPollingPageInfoBean() {
        className = "";
        pageType = "";
        pageUrl = "";
    }

    public String getClassName() {
        return className;
    }

    public String getPageType() {
        return pageType;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    @Override
    public String toString() {
        return "PollingPageInfoBean{" +
                "className='" + className + '\'' +
                ", pageType='" + pageType + '\'' +
                ", pageUrl='" + pageUrl + '\'' +
                '}';
    }
}
