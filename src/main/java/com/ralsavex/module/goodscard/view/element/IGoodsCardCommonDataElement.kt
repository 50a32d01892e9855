package com.ralsavex.module.goodscard.view.element

import com.ralsavex.module.goodscard.data.GoodsCardVo

/**
 * 商卡内容元素，带商卡data基类接口
 */
interface IGoodsCardCommonDataElement<T : GoodsCardVo> : IGoodsCardViewElement {

    /**
     * 直接根据商卡对象，进行绑定
     */
    fun bindGoodsCardData(vo: T)
}
