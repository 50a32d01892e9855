package com.ralbenor.hdphone.mvp.view.product

/**
 * 状态变化监听接口
 */
interface OnAttributeStateChangeListener {

    /**
     * 展开/收起状态变化
     * @param isExpand 是否展开
     */
    fun onAttributeExpandChanged(isExpand: Boolean)

    /**
     * 清空选择
     */
    fun onAttributeCleared()
}
