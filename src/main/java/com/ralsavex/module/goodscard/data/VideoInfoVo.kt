/*
 * Holds the cover image and video URLs for a card. Both have private setters and are checked
 * together by isVideoValid.
 */
package com.ralsavex.module.goodscard.data

import androidx.annotation.Keep

@Keep
class VideoInfoVo {
    /**
     * 封面图
     */
    var picUrl: String? = null
        private set

    /**
     * 视频地址
     */
    var videoUrl: String? = null
        private set
}
