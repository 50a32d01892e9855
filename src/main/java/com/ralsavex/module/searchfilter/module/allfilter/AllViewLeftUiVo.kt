/*
 * Holds one left-menu row: its filter node, label, selection flag and red-dot flag, the last
 * computed from the node on creation and on refresh.
 */
package com.ralsavex.module.searchfilter.module.allfilter

import com.ralsavex.module.searchfilter.manager.FilterData
import com.ralsavex.module.searchfilter.vo.filter.FilterViewVo

/**
 * 全部相关UI展示数据
 */
class AllViewLeftUiVo(
        val vo: FilterViewVo, //数据，包括分组的、类目etc.
        val text: String //左侧显示的文本
    ) {
    //是否已选中
    var selected: Boolean = false

    /** 右侧列表中对应的位置 */
    var rightPosition: Int = -1 //默认是-1，表示未记录。

    //可用于控制：菜单前有x小红点
    var containsSelectedChild: Boolean

    init {
        //计算是否有选中的子元素
        containsSelectedChild = FilterData.containsSelectedChild(vo)
    }

    /**
     * AllLeftAdapter compares the flag before and after this call to decide on a rebind.
     */
    fun refreshContainsSelectedChild() {
        containsSelectedChild = FilterData.containsSelectedChild(vo)
    }
}
