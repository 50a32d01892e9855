/*
 * Card contract: bindData takes a GoodsCardVo subtype, and getData returns one or null.
 */
package com.ralsavex.module.goodscard.view

import com.ralsavex.module.goodscard.data.GoodsCardVo

interface IGoodsCard<T : GoodsCardVo> {
    fun bindData(data : T)
    fun getData() : T?
}
