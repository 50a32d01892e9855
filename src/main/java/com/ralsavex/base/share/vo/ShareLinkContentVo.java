/*
 * Response carrying the share wording string, readable through getShareWording.
 */
package com.ralsavex.base.share.vo;

import androidx.annotation.Keep;

/**
 * Business: 分享链接文案对象
 */
public class ShareLinkContentVo {

    /**
     * Kept by name under code shrinking.
     */
    @Keep
    private String shareWording;

    public String getShareWording() {
        return shareWording;
    }
}
