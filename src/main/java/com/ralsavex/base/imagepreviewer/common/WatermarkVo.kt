/*
 * Holds three optional product picture URLs (corner badge, feature-description image, mini-program
 * code), each readable from outside but settable only inside the class.
 */
package com.ralsavex.base.imagepreviewer.common

import androidx.annotation.Keep

/**
 * 商品水印（角标）信息
 */
@Keep
class WatermarkVo {

    /**
     * 角标
     */
    var watermarkPic: String? = null
        private set

    /**
     * 商品图片特征说明（商品特征说明图挂件）
     */
    var descPic: String? = null
        private set

    /**
     * 小程序码
     */
    var miniQrCodePicUrl: String? = null
        private set
}
