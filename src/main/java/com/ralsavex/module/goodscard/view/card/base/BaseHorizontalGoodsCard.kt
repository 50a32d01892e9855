/*
 * Fills the horizontal skeleton's media, title, params, price and user view stubs with concrete
 * element views, and passes each bound item on to them. onReplaceViewStub keeps any element
 * already assigned, and bindData binds the skeleton first and then every element that exists. A
 * field stays null where its stub is null, and that part is skipped.
 */
package com.ralsavex.module.goodscard.view.card.base

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.ralsavex.module.goodscard.data.GoodsCardVo
import com.ralsavex.module.goodscard.view.element.GoodsCardElementMedia
import com.ralsavex.module.goodscard.view.element.GoodsCardElementParams
import com.ralsavex.module.goodscard.view.element.GoodsCardElementPrice
import com.ralsavex.module.goodscard.view.element.GoodsCardElementTitle
import com.ralsavex.module.goodscard.view.element.GoodsCardElementUser
import com.ralsavex.module.goodscard.view.element.IGoodsCardCommonDataElement
import com.ralsavex.module.goodscard.view.skeleton.HorizontalGoodsCardSkeleton

/**
 * <p>
 * Filename:     BaseHorizontalGoodsCard
 *
 * Description: 横向商品卡片视图 实现基础类
 *
 */
abstract class BaseHorizontalGoodsCard<T : GoodsCardVo>@JvmOverloads constructor (
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : HorizontalGoodsCardSkeleton<T> (context, attrs, defStyleAttr) {


    /**
     * stub替换后的真实视图
     */
    protected var goodsCardMedia: IGoodsCardCommonDataElement<in T>? = null
    /**
     * Typed with in T, so a field can hold an element that accepts a supertype of T, such as plain
     * GoodsCardVo.
     */
    protected var goodsCardTitle: IGoodsCardCommonDataElement<in T>? = null
    protected var goodsCardParams: IGoodsCardCommonDataElement<in T>? = null
    protected var goodsCardPrice: IGoodsCardCommonDataElement<in T>? = null
    protected var goodsCardUser: IGoodsCardCommonDataElement<in T>? = null


    /**
     * A null field, whose stub is missing or not yet replaced, is skipped without error.
     */
    override fun bindData(data: T) {
        super.bindData(data)
        goodsCardMedia?.bindGoodsCardData(data)
        goodsCardTitle?.bindGoodsCardData(data)
        goodsCardParams?.bindGoodsCardData(data)
        goodsCardPrice?.bindGoodsCardData(data)
        goodsCardUser?.bindGoodsCardData(data)
    }

    override fun onReplaceViewStub() {
        // The element is built only when the field is null and the stub is non-null, because a
        // safe call does not evaluate its argument on null; repeat calls therefore create no new
        // views.
        goodsCardMedia = goodsCardMedia ?: mediaViewStub?.replace(GoodsCardElementMedia(context))
        goodsCardTitle = goodsCardTitle ?: titleViewStub?.replace(GoodsCardElementTitle(context))
        goodsCardParams = goodsCardParams ?: paramsViewStub?.replace(GoodsCardElementParams(context))
        goodsCardPrice = goodsCardPrice ?: priceViewStub?.replace(GoodsCardElementPrice(context))
        goodsCardUser = goodsCardUser ?:userViewStub?.replace(GoodsCardElementUser(context))
    }

    /**
     * Only takes effect once goodsCardUser holds a GoodsCardElementUser; otherwise the listener is
     * dropped silently.
     */
    open fun setUserIconClickListener(onClickListener: View.OnClickListener) {
        ((goodsCardUser) as? GoodsCardElementUser)?.setUserIconClickListener(onClickListener)
    }

    /**
     * Same guard as the icon listener, so call it after the stubs are replaced.
     */
    open fun setUserIconTextClickListener(onClickListener: View.OnClickListener) {
        ((goodsCardUser) as? GoodsCardElementUser)?.setUserIconTextClickListener(onClickListener)
    }
}
