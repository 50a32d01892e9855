package com.ralsavex.module.goodscard.view.card

import android.content.Context
import android.util.AttributeSet

import com.ralsavex.module.goodscard.data.GoodsCardVo
import com.ralsavex.module.goodscard.view.card.base.BaseVerticalGoodsCard

/**
 * <p>
 * Filename:     VerticalGoodsCard
 *
 * Description:    最终的竖向定义视图，供业务模块使用
 */
class VerticalGoodsCard @JvmOverloads constructor(
        context : Context,
        attrs: AttributeSet? = null,
        defStyleAttr : Int = 0
): BaseVerticalGoodsCard<GoodsCardVo>(context,attrs,defStyleAttr){
}
