/*
 * Small horizontal card that follows the same pattern with only media, title and price elements.
 * onReplaceViewStub fills the skeleton's three stubs. bindData hands the data to the skeleton,
 * then to each element that has been filled.
 */
package com.ralsavex.module.goodscard.view.card.base

import android.content.Context
import android.util.AttributeSet

import com.ralsavex.module.goodscard.data.GoodsCardVo
import com.ralsavex.module.goodscard.view.element.GoodsCardElementMedia
import com.ralsavex.module.goodscard.view.element.GoodsCardElementPrice
import com.ralsavex.module.goodscard.view.element.GoodsCardElementTitle
import com.ralsavex.module.goodscard.view.element.IGoodsCardCommonDataElement
import com.ralsavex.module.goodscard.view.skeleton.SmallHorizontalGoodsCardSkeleton

abstract class BaseSmallHorizontalGoodsCard<T : GoodsCardVo> @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : SmallHorizontalGoodsCardSkeleton<T>(context, attrs, defStyleAttr) {
    /**
     * Null until onReplaceViewStub assigns it, and stays null if the skeleton has no stub for it.
     */
    protected var goodsCardMedia: IGoodsCardCommonDataElement<in T>? = null
    protected var goodsCardTitle: IGoodsCardCommonDataElement<in T>? = null
    protected var goodsCardPrice: IGoodsCardCommonDataElement<in T>? = null

    /**
     * Binding before stub replacement updates only the skeleton, since null elements are skipped.
     */
    override fun bindData(data: T) {
        super.bindData(data)

        goodsCardMedia?.bindGoodsCardData(data)
        goodsCardTitle?.bindGoodsCardData(data)
        goodsCardPrice?.bindGoodsCardData(data)
    }

    /**
     * Each element is constructed only when its field is null and its stub exists, so repeated
     * calls build nothing new.
     */
    override fun onReplaceViewStub() {
        goodsCardMedia = goodsCardMedia ?: mediaViewStub?.replace(GoodsCardElementMedia(context))
        goodsCardTitle = goodsCardTitle ?: titleViewStub?.replace(GoodsCardElementTitle(context))
        goodsCardPrice = goodsCardPrice ?: priceViewStub?.replace(GoodsCardElementPrice(context))
    }
}
