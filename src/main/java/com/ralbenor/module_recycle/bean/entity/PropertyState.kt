package com.ralbenor.module_recycle.bean.entity

/**
 * @Description: 保存 子属性 的选中状态
 */
data class PropertyState(
    var isOpen: Boolean = true,
    var choseSubItem: SubPropertyItem? = null,
    var position: Int = -1
)
