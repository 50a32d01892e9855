/*
 * Models the home recommendation response as list rows for a multi-type adapter. Each row's
 * integer type is returned as its adapter item type and is meant to be one of the twelve companion
 * constants. A row can carry a DataBean page payload in data, a single ItemBean in curCard, or
 * both, since both are nullable. An ItemBean holds one style card id plus nullable slots for
 * banners, keywords, icons and card payloads four through twelve. The card payload classes share
 * id, title, subtitle and more-link fields through BaseCardBean.
 */
package com.ralbenor.hdphone.choiceness.home.entity

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.ralbenor.hdphone.choiceness.home.framework.BaseCardModelChain
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse

/**
 * Only type is a constructor property, so equals, hashCode, toString and copy consider type alone;
 * two rows with the same type compare equal even when their payloads differ.
 */
data class ChoicenessHomeRecommendBean(
    val type: Int
) : BaseResponse(), MultiItemEntity, BaseCardModelChain.OnCardResultType {
    /**
     * Banner, advantage and classify take 1 to 3; the card constants' suffixes 4 to 12 line up
     * with the CardNBean classes and the card_data_* slots of ItemBean.
     */
    companion object {
        const val TYPE_BANNER = 1
        const val TYPE_ADVANTAGE = 2
        const val TYPE_CLASSIFY = 3
        const val TYPE_CARD_4 = 4
        const val TYPE_CARD_5 = 5
        const val TYPE_CARD_6 = 6
        const val TYPE_CARD_7 = 7
        const val TYPE_CARD_8 = 8
        const val TYPE_CARD_9 = 9
        const val TYPE_CARD_10 = 10
        const val TYPE_CARD_11 = 11
        const val TYPE_CARD_12 = 12
    }

    /**
     * Returns the constructor value unchanged, so the adapter picks a layout from whichever
     * constant the row was built with.
     */
    override fun getItemType(): Int {
        return type
    }

    /**
     * Declared in the class body, so this field and curCard are left out of the generated equals,
     * hashCode and copy; a copy() gets these fields back as null.
     */
    var data: DataBean? = null
    var curCard: ItemBean? = null

    /**
     * Every field is nullable, so readers must handle missing lists, logo or search activity.
     */
    data class DataBean(
        val tab_list: List<TabBean>?,
        val recommend_tabs: List<LabelBean>?,
        val entry_icon: List<EntryIconBean>?,
        val logo: LogoBean?,
        val search_adv_info: SearchAdvInfo?,
        val operate_list: List<ItemBean>?,
        val home_title: String?
    )

    /**
     * Only the fields that match the row's card type are expected to be filled; the card_data_*
     * fields are var, so they can be replaced after the object is built.
     */
    data class ItemBean(
        val style_card_id: String?,//样式卡片Id
        var banner_proportion: String?, //宽：高
        val banner_list: List<BannerBean>?,//轮播图
        val keyword_list: KeywordBean?,//关键字
        val icon_list: List<ClassifyBean>?,// 分类导航icon
        //刺激购卡片
        var card_data_four: Card4Bean?,
        var card_data_five: Card5Bean?,
        var card_data_six: Card6Bean?,
        var card_data_seven: Card7Bean?,
        var card_data_eight: Card8Bean?,
        var card_data_nine: Card9Bean?,
        var card_data_ten: Card10Bean?,
        var card_data_eleven: Card11Bean?,
        var card_data_twelve: Card12Bean?
    )

    /**
     * id, sub_title and title have private setters, so only code inside BaseCardBean can assign
     * them, while jump_url_more_app can be set from anywhere. These properties are not constructor
     * parameters of the subclasses, so the Card beans' equals and hashCode ignore them.
     */
    open class BaseCardBean {
        var id: String? = null
            private set
        var jump_url_more_app: String? = null
        var sub_title: String? = null
            private set
        var title: String? = null
            private set
    }

    /**
     * 常规热卖商品
     */
    data class Card4Bean(
        val product_list: List<ProductModelBean>?
    ) : BaseCardBean()

    /**
     * 同款推荐热卖商品
     */
    data class Card5Bean(
        val product_list: List<List<ProductModelBean>>?
    ) : BaseCardBean()

    /**
     * 限时特惠热卖商品
     */
    data class Card6Bean(
        val start_time: String?, //时间-开始
        val end_time: String?,//时间-结束
        val server_time: String?,//时间-当前
        val product_list: List<ProductModelBean>?
    ) : BaseCardBean()

    /**
     * 热卖单品热卖商品
     */
    data class Card7Bean(
        val start_time: String?, //时间-开始
        val end_time: String?,//时间-结束
        val server_time: String?,//时间-当前
        val product_list: List<ProductModelBean>?
    ) : BaseCardBean()

    /**
     * 多商品推荐
     */
    data class Card8Bean(
        val pic_list: List<PicModelBean>?
    ) : BaseCardBean()

    /**
     * 同品热门推荐
     */
    data class Card9Bean(
        val pic_list: List<PicModelBean>?
    ) : BaseCardBean()

    /**
     * 小图单品推荐
     */
    data class Card10Bean(
        val pic_list: List<Pic2ModelBean>?
    ) : BaseCardBean()

    /**
     * 同款推荐
     */
    data class Card11Bean(
        val pic_list: List<List<PicModelItemBean>>?
    ) : BaseCardBean()

    /**
     * 单一商品推荐
     */
    data class Card12Bean(
        val pic_list: List<PicModelItemBean>?
    ) : BaseCardBean()


    /**
     * Card 8、9类型关联的数据结构体
     */
    data class PicModelBean(
        val hot_type: String?, //1:新品 2:热销
        val pic_list: List<PicModelItemBean>?
    )

    /**
     * Card 10类型关联的数据结构体
     */
    data class Pic2ModelBean(
        val hot_type: String?, //1:新品 2:热销
        val pic_list: PicModelItemBean?
    )

    /**
     * Card 8、9、10、11、12类型关联的数据结构体
     */
    data class PicModelItemBean(
        var pic: String?,
        val jump_url_app: String?, //跳转路径
        val bubble_pic: String?, //商品气泡图片
        var title: String?,
        val product_id: String?,
        var product_name: String?,
        val slide_pic: ArrayList<String>,
    )

    /**
     * Card 4、5、6、7类型关联的数据结构体
     */
    data class ProductModelBean(
        val product_id: String?,
        val product_name: String?,
        val description: String?,
        val main_pic: String?,
        val low_sku_price: String?,
        val low_sku_org_price: String?,
        val spu_qg_sales_volume: String?,
        val label_left_up: List<ModelLabelBean>?,
        val label_left_down: List<ModelLabelBean>?,
        val jump_url: String?,
        val had_sale_percent: String?, //进度条进度百分比
        val qg_storage_content: String?, //进度条文案
        var title: String?
    )

    /**
     * Card 4、5、6、7类型关联的数据结构体中Label数据结构
     */
    data class ModelLabelBean(
        val label_pic: String?,
        val proportion: String?//宽：高
    )

    /**
     * Every banner field is nullable, so the image and link must be checked before they are loaded
     * or followed.
     */
    data class BannerBean(
        val img_url: String?,
        val link_url: String?,
        val id: String?,
        val name: String?
    )

    /**
     * sub_category uses the LabelBean nested in ChoicenessCategoryLabelBean, not the LabelBean
     * declared below; position and pop_url are mutable, so they can be assigned after parsing.
     */
    data class TabBean(
        val name: String?,
        val category_id: String?,
        val sub_category: List<ChoicenessCategoryLabelBean.LabelBean>?,
        var position: Int,
        var pop_url: String?
    )

    /**
     * proportion is a height-to-width ratio kept as a string, and the caller must parse it before
     * sizing the image.
     */
    data class KeywordBean(
        val img_url: String?,
        val link_url: String?,
        val proportion: String?//尺寸高宽比
    )

    data class ClassifyBean(
        val id: String?,
        val name: String?,
        val img_url: String?,
        val link_url: String?,
        val bg_color: String?,
        val font_color: String?
    )

    data class SearchAdvInfo(
        val activity_title: String?,
        val activity_jump_url: String?
    )

    data class DailyNewBean(
        val product_id: String?,
        val product_name: String?,
        val description: String?,
        val main_pic: String?,
        val low_sku_price: String?,
        val low_sku_org_price: String?
    )

    /**
     * tab_name and position are var while the other fields are fixed, so these two can be set
     * after parsing; position is a non-null Int, unlike the other fields.
     */
    data class LabelBean(
        val category_id: String?,
        val name: String?,
        val desc: String?,
        var tab_name: String?,
        var position: Int
    )

    data class EntryIconBean(
        val name: String?,
        val img_url: String?,
        val link_url: String?
    )

    /**
     * word and img_url are both nullable, so a logo may have text, an image, both or neither.
     */
    data class LogoBean(
        val word: String?,
        val img_url: String?
    )
}
