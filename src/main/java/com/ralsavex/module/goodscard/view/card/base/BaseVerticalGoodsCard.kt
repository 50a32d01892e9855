/*
 * Builds a vertical goods card on top of the skeleton by swapping five view stubs (media, title,
 * params, price, user) for concrete element views, then passes each bound data item to those
 * elements. Stub replacement fills only the slots that are still null, so a slot that is already
 * assigned, for example by a subclass, keeps its element. If a stub is absent, its slot stays
 * null. bindData runs the skeleton's own binding first and then hands the same data to every
 * element that exists, skipping null slots.
 */
package com.ralsavex.module.goodscard.view.card.base

import android.content.Context
import android.util.AttributeSet
import com.ralsavex.module.goodscard.data.GoodsCardVo
import com.ralsavex.module.goodscard.view.element.GoodsCardElementLabel
import com.ralsavex.module.goodscard.view.element.GoodsCardElementMedia
import com.ralsavex.module.goodscard.view.element.GoodsCardElementPriceV2
import com.ralsavex.module.goodscard.view.element.GoodsCardElementTitle
import com.ralsavex.module.goodscard.view.element.GoodsCardElementUser
import com.ralsavex.module.goodscard.view.element.IGoodsCardCommonDataElement
import com.ralsavex.module.goodscard.view.skeleton.VerticalGoodsCardSkeleton
import com.ralsavex.module.goodscard.view.utils.dp

/**
 * 四象限商品卡片
 */
abstract class BaseVerticalGoodsCard<T : GoodsCardVo> @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : VerticalGoodsCardSkeleton<T>(context, attrs, defStyleAttr) {
    /**
     * 商品图
     */
    protected var goodsCardMedia: IGoodsCardCommonDataElement<in T>? = null

    /**
     * 商品标题
     */
    protected var goodsCardTitle: IGoodsCardCommonDataElement<in T>? = null

    /**
     * 商品参数
     */
    protected var goodsCardParams: IGoodsCardCommonDataElement<in T>? = null

    /**
     * 商品价格模块
     */
    protected var goodsCardPrice: IGoodsCardCommonDataElement<in T>? = null

    /**
     * 左下角用户模块
     */
    protected var goodsCardUser: IGoodsCardCommonDataElement<in T>? = null
    /**
     * Elements are bound in a fixed order after the skeleton. Any slot left null because its stub
     * was missing is skipped by the safe call rather than failing.
     */
    override fun bindData(data: T) {
        super.bindData(data)
        goodsCardMedia?.bindGoodsCardData(data)
        goodsCardTitle?.bindGoodsCardData(data)
        goodsCardParams?.bindGoodsCardData(data)
        goodsCardPrice?.bindGoodsCardData(data)
        goodsCardUser?.bindGoodsCardData(data)
    }

    /**
     * Each check makes this idempotent: calling it again does not create a second element for a
     * slot that is already filled. A null stub short-circuits the safe call, so no element is
     * assigned for that slot.
     */
    override fun onReplaceViewStub() {
        if (this.goodsCardMedia == null) {
            this.goodsCardMedia = mediaViewStub?.replace(GoodsCardElementMedia(context))
        }
        if (this.goodsCardTitle == null) {
            this.goodsCardTitle = titleViewStub?.replace(GoodsCardElementTitle(context))
        }
        if (this.goodsCardParams == null) {
            this.goodsCardParams = paramsViewStub?.replace(
                GoodsCardElementLabel(context).apply {
                    // Both settings are applied inside apply, so the label element is configured
                    // before replace receives it.
                    useFiled = "serviceLabelsInfo"
                    itemHeight = 14.dp(resources)
                })
        }
        if (this.goodsCardPrice == null) {
            this.goodsCardPrice = priceViewStub?.replace(
                GoodsCardElementPriceV2(context)
            )
        }
        if (this.goodsCardUser == null) {
            this.goodsCardUser = userViewStub?.replace(
                GoodsCardElementUser(context)
            )
        }
    }
}
