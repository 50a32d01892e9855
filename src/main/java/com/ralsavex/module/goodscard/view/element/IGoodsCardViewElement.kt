/*
 * Root of the card elements; asView returns the element as a View, throwing IllegalStateException
 * when the implementer is not one.
 */
package com.ralsavex.module.goodscard.view.element

import android.view.View

/**
 * 商卡内容元素，根接口
 */
interface IGoodsCardViewElement {

    /**
     * 转化为View对象
     *
     * @throws IllegalStateException 强制转换失败的时候
     */
    fun asView(): View {
        return apply {
            if (this !is View) {
                throw IllegalStateException("IGoodsCardElement必须是View")
            }
        } as View
    }
}
