package com.ralsavex.module.goodscard.view.element

/**
 * 商卡内容元素，带数据格式的接口
 * 根据自己定义的数据类型进行绑定
 */
interface IGoodsCardElement<T> : IGoodsCardViewElement {

    /**
     * 根据类型进行对应的view展示赋值
     */
    fun bindData(vo: T)
}
