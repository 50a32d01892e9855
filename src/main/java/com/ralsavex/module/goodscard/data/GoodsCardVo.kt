/*
 * A data model for one goods card. It carries the title, label, cover image or video with its
 * ratio and layout rule, and the price, ad and jump links. It also holds the seller's status,
 * avatar, nickname and note, plus the extra price, activity and corner icon. Nothing in the class
 * assigns the privately set properties, so they stay null unless filled in through reflection.
 * Only infoImage and clicked can be written from outside. The class is open and marked @Keep
 * against shrinking.
 */
package com.ralsavex.module.goodscard.data

import androidx.annotation.Keep

import com.ralsavex.module.goodscard.data.element.ActInfoVo
import com.ralsavex.module.goodscard.data.element.LabelModelVo

@Keep
open class GoodsCardVo {
    /**
     * 标题
     */
    var title: String? = null
        private set

    /**
     * 标签位
     */
    var labelPosition: LabelModelVo? = null
        private set

    /**
     * 封面图
     */
    var infoImage: String? = null

    /**
     * 封面视频信息
     */
    var video: VideoInfoVo? = null
        private set

    /**
     * 封面图比例
     */
    private var imgRatio: String? = null

    /**
     * 封面图，图片布局规则
     */
    var imgMarginType: String? = null
        private set

    // 未下发比例时按 "1" 处理
    val imageRatio: String
        get() = if (imgRatio.isNullOrEmpty()) "1" else imgRatio!!

    /**
     * 价格信息
     */
    var priceInfo: PriceInfo? = null
        private set
    var adTicket: String? = null
        private set
    var jumpUrl: String? = null
        private set

    /**
     * 卡片是否已被点击
     */
    var clicked = false

    /**
     * 用户状态，"1" 为在线
     */
    var userStatus: String? = null
        private set

    /**
     * 用户详情页的跳转链接
     */
    var userJumpUrl: String? = null
        private set

    /**
     * 用户头像链接
     */
    var headImg: String? = null
        private set

    /**
     * 用户昵称
     */
    var nickName: String? = null
        private set

    /**
     * 最后的备注文字
     */
    var userInfoLabelText: String? = null
        private set

    /**
     * 商品价格
     */
    var priceF: String? = null
        private set

    /**
     * 商品侧边补充信息（如市场价）
     */
    var extraPriceInfo: ExtraPriceInfo? = null
        private set

    /**
     * 商品活动信息
     */
    var actInfo: ActInfoVo? = null
        private set

    /**
     * 商品角标
     */
    var rearIcon: RearIconVo? = null
        private set

    /**
     * 用户是否在线
     */
    fun userOnline(): Boolean {
        // A null or unknown status counts as offline.
        return "1" == userStatus
    }
}
