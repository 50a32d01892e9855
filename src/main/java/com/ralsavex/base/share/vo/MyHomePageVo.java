/*
 * Response holding one share URL string for the personal home page, readable through its getter.
 */
package com.ralsavex.base.share.vo;

import androidx.annotation.Keep;

/**
 * Business: 个人分享首页数据对象
 */
public class MyHomePageVo {

    /**
     * Kept by name through code shrinking.
     */
    @Keep
    private String zzmshareUrl;

    public String getZzmshareUrl() {
        return zzmshareUrl;
    }
}
