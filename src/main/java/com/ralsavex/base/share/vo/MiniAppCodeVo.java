/*
 * Response pairing a mini-program QR code picture URL with the share info shown alongside it, both
 * exposed read-only.
 */
package com.ralsavex.base.share.vo;

import androidx.annotation.Keep;

/**
 * Business: 小程序二维码参数对象
 */
public class MiniAppCodeVo {
    @Keep
    private String miniQrCodePicUrl;

    @Keep
    private ShareInfoBean shareInfo;

    public String getMiniQrCodePicUrl() {
        return miniQrCodePicUrl;
    }

    public ShareInfoBean getShareInfo() {
        return shareInfo;
    }

}
