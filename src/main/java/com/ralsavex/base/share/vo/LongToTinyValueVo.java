/*
 * Response holding a single URL string, readable through getUrl.
 */
package com.ralsavex.base.share.vo;

import androidx.annotation.Keep;

/**
 * Business: 长链转短链接响应对象
 */
public class LongToTinyValueVo {

    @Keep
    private String url;

    public String getUrl() {
        return url;
    }
}
