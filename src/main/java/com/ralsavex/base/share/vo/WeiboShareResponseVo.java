/*
 * Holds the error message and error code of a Weibo share as strings, with both field names kept
 * under shrinking.
 */
package com.ralsavex.base.share.vo;

import androidx.annotation.Keep;

/**
 * Business: 微博分享接口错误返回数据
 */
public class WeiboShareResponseVo {

    @Keep
    private String error;

    /**
     * Keeps its underscored name rather than camel case.
     */
    @Keep
    private String error_code;
}
