/*
 * Holds the text fields for a shared item, all as plain strings. Getters and setters read and
 * write them directly, with no formatting, checks or null handling.
 */
package com.ralsavex.base.share.vo;

import androidx.annotation.Keep;

/**
 * Business: 分享物品相关参数对象
 */
public class ShareInfoBean {

    @Keep
    private String nowPriceDesc;

    @Keep
    private String onlookerDesc;

    @Keep
    private String oriPriceDesc;

    @Keep
    private String reducePriceDesc;

    /**
     * Title text for the shared item.
     */
    @Keep
    private String showTitle;

    public String getNowPriceDesc() {
        return nowPriceDesc;
    }

    public String getOnlookerDesc() {
        return onlookerDesc;
    }

    public String getOriPriceDesc() {
        return oriPriceDesc;
    }

    public String getReducePriceDesc() {
        return reducePriceDesc;
    }

    public String getShowTitle() {
        return showTitle;
    }

    /**
     * Stored exactly as passed; null is allowed and is returned unchanged by the getter.
     */
    public void setNowPriceDesc(String nowPriceDesc) {
        this.nowPriceDesc = nowPriceDesc;
    }

    public void setOnlookerDesc(String onlookerDesc) {
        this.onlookerDesc = onlookerDesc;
    }

    public void setOriPriceDesc(String oriPriceDesc) {
        this.oriPriceDesc = oriPriceDesc;
    }

    public void setReducePriceDesc(String reducePriceDesc) {
        this.reducePriceDesc = reducePriceDesc;
    }

    public void setShowTitle(String showTitle) {
        this.showTitle = showTitle;
    }
}
