package com.ralbenor.hdphone.mvp.entity.product

import androidx.annotation.Keep
import com.ralsavex.module.searchfilter.vo.SearchFilterModuleServerParamsOutput
import kotlin.jvm.JvmStatic

@Keep
class ProductListResBean {
    @Keep
    data class TextBean(
            val text: String? = null,
            val fontColor: String? = null,
            val fillColor: String? = null,
            val borderColor: String? = null,
            val bgColor: String? = null,
            val bold: String? = null
    )

    @Keep
    data class IconBean(
            val url: String? = null,
            val proportion: String? = null // 图片请按照200:100的比例返回，如果不是按此比例返回，此处需要填写尺寸比例
    )

    @Keep
    data class ZljSearchFilterModuleServerParamsOutput(
            val keyWord: String? = null,
            val scene: String? = null,
            val searchScene: String? = null,
            val tab: String? = null
    ) : SearchFilterModuleServerParamsOutput()

    /**
     * Card view-type codes. Every value must stay unique, because a shared value would make two
     * card layouts indistinguishable.
     */
    object ProductCardTypeBean {
        /**
         * 原数字数据
         */
        const val PRODUCT_LIST_CARD_ONE_TYPE = 1
        const val PRODUCT_LIST_CARD_TWO_TYPE = 2
        const val PRODUCT_LIST_CARD_THREE_TYPE = 3
        const val PRODUCT_LIST_CARD_FOUR_TYPE = 4
        const val PRODUCT_LIST_CARD_FIVE_TYPE = 5
        const val PRODUCT_LIST_CARD_SIX_TYPE = 6
        const val PRODUCT_LIST_CARD_SEVEN_TYPE = 7

        // 类型base num, 主要用于区分
        const val PRODUCT_NEW_TYPE_BASE = 0x010000
        /**
         * 类型base num
         */
        const val PRODUCT_HAS_DISCOUNT_BASE = PRODUCT_NEW_TYPE_BASE + 0x01000

        /**
         * 定制化卡片
         */
        const val PRODUCT_CUSTOM_CARD_BRAND_TYPE = PRODUCT_NEW_TYPE_BASE + 0x01
        /**
         * 65538. This is the only custom card code that isUsefulProductType leaves out.
         */
        const val PRODUCT_CUSTOM_CARD_MODEL_TYPE = PRODUCT_NEW_TYPE_BASE + 0x02
        const val PRODUCT_CUSTOM_CARD_TYPE_TYPE = PRODUCT_NEW_TYPE_BASE + 0x03

        /**
         * These are plain numbers and are not offsets from PRODUCT_NEW_TYPE_BASE, even though they
         * sit with the custom cards.
         */
        const val PRODUCT_CUSTOM_CARD_BRAND_RECOMMEND_TYPE = 1000
        const val PRODUCT_CUSTOM_CARD_LOAD_MORE_TYPE = 1001
        const val PRODUCT_CUSTOM_CARD_MINE_RECOMMEND_TITLE = 1002

        /**
         * 瀑布流卡片
         */
        const val PRODUCT_WATERFALL_FLOW_CARD_ONE_TYPE = 100
        const val PRODUCT_WATERFALL_FLOW_CARD_TWO_TYPE = 101
        const val PRODUCT_WATERFALL_FLOW_CARD_THREE_TYPE = 102
        /**
         * 69632 + 100 = 69732. This is the discounted variant of the first waterfall card.
         */
        const val PRODUCT_WATERFALL_FLOW_CARD_ONE_V2_TYPE = PRODUCT_HAS_DISCOUNT_BASE + PRODUCT_WATERFALL_FLOW_CARD_ONE_TYPE

        /**
         *  非商品卡片
         *  一类为批量直播卡片
         */
        const val PRODUCT_NONCOMMODITY_CARD_ONE_TYPE = 200                          // 批量直播(前端很懵逼)
        /**
         * Codes 201 to 208 are offsets from 200. Changing the base shifts every code in this
         * group.
         */
        const val PRODUCT_NONCOMMODITY_CARD_TWO_TYPE = PRODUCT_NONCOMMODITY_CARD_ONE_TYPE + 1           // 拼购批量直播
        const val PRODUCT_NONCOMMODITY_CARD_THREE_TYPE = PRODUCT_NONCOMMODITY_CARD_ONE_TYPE + 2         // 好评直播(前端很懵逼)
        const val PRODUCT_NONCOMMODITY_CARD_FOUR_TYPE = PRODUCT_NONCOMMODITY_CARD_ONE_TYPE + 3          // 拼购好评直播
        const val PRODUCT_NONCOMMODITY_CARD_FIVE_TYPE = PRODUCT_NONCOMMODITY_CARD_ONE_TYPE + 4          // 降价推送
        const val PRODUCT_NONCOMMODITY_CARD_SIX_TYPE = PRODUCT_NONCOMMODITY_CARD_ONE_TYPE + 5           // 等级
        const val PRODUCT_NONCOMMODITY_CARD_SEVEN_TYPE = PRODUCT_NONCOMMODITY_CARD_ONE_TYPE + 6         // 努力的帮你省钱
        const val PRODUCT_NONCOMMODITY_CARD_EIGHT_TYPE = PRODUCT_NONCOMMODITY_CARD_ONE_TYPE + 7         // 还买了
        const val PRODUCT_NONCOMMODITY_CARD_NINE_TYPE = PRODUCT_NONCOMMODITY_CARD_ONE_TYPE + 8          // 批量直播-悬浮uu跨店语音


        /**
         * 312 to 322 are fixed numbers and are not derived from any base. Keep them distinct from
         * the 200 group and from 1000 to 1002.
         */
        const val PRODUCT_LIST_CARD_BATCH_LIVE_TYPE = 314                                         // 批量直播推流
        const val PRODUCT_LIST_CARD_LIVE_TYPE = 312                                         // 直播流
        const val PRODUCT_LIST_CARD_MENTAL_PASS_THROUGH_TYPE = 313

        const val PRODUCT_LIST_CARD_SEVEN_TYPE_V2 = 320
        const val PRODUCT_LIST_CARD_HOT_SELL_TYPE = 318               // 更多商品榜单爆品推荐

        const val PRODUCT_LIST_CARD_HELP_YOU_CHOOSE_TYPE = 319         // 普通帮你选

        /**
         * 69632 + 5 = 69637. This is the discounted variant of card five.
         */
        const val PRODUCT_LIST_CARD_FIVE_V2_TYPE = PRODUCT_HAS_DISCOUNT_BASE + PRODUCT_LIST_CARD_FIVE_TYPE
        const val PRODUCT_LIST_CARD_RANK_LIST_TYPE = 321      //机型榜单

        const val PRODUCT_MODEL_INTERPRET_LIST_TYPE_V2 = 322      //发布释义

    }

    companion object {
        /**
         * Built on the first isUsefulProductType call. Kotlin's default lazy is synchronized, so
         * concurrent first calls share a single list.
         */
        private val productTypeList: List<Int> by lazy {
            arrayListOf(
                    ProductCardTypeBean.PRODUCT_LIST_CARD_ONE_TYPE,
                    ProductCardTypeBean.PRODUCT_LIST_CARD_TWO_TYPE,
                    ProductCardTypeBean.PRODUCT_LIST_CARD_THREE_TYPE,
                    ProductCardTypeBean.PRODUCT_LIST_CARD_FOUR_TYPE,
                    ProductCardTypeBean.PRODUCT_LIST_CARD_FIVE_TYPE,
                    ProductCardTypeBean.PRODUCT_LIST_CARD_SIX_TYPE,
                    ProductCardTypeBean.PRODUCT_LIST_CARD_SEVEN_TYPE,
                    ProductCardTypeBean.PRODUCT_CUSTOM_CARD_BRAND_TYPE,
                    ProductCardTypeBean.PRODUCT_CUSTOM_CARD_TYPE_TYPE,
                    ProductCardTypeBean.PRODUCT_CUSTOM_CARD_BRAND_RECOMMEND_TYPE,
                    ProductCardTypeBean.PRODUCT_CUSTOM_CARD_LOAD_MORE_TYPE,
                    ProductCardTypeBean.PRODUCT_CUSTOM_CARD_MINE_RECOMMEND_TITLE,
                    ProductCardTypeBean.PRODUCT_LIST_CARD_BATCH_LIVE_TYPE,
                    ProductCardTypeBean.PRODUCT_LIST_CARD_HELP_YOU_CHOOSE_TYPE,
                    ProductCardTypeBean.PRODUCT_LIST_CARD_RANK_LIST_TYPE,
                    ProductCardTypeBean.PRODUCT_MODEL_INTERPRET_LIST_TYPE_V2,
            )
        }

        @JvmStatic
        fun isUsefulProductType(type: Int): Boolean {
            // Only the codes listed above count. The waterfall cards, the 200–208 non-commodity
            // cards, 312, 313, 318, 320, both discount V2 codes and PRODUCT_CUSTOM_CARD_MODEL_TYPE
            // (65538) all return false here.
            return productTypeList.contains(type)
        }

    }
}
