package com.ralsavex.module.searchfilter.module.cateview

/**
 * 左侧列表隐藏时点右侧索引：右侧列表滚到该分组
 */
internal class SetRightSelectViewWhenLeftHiddenCallback(
    private val config: CateRightSelectHelper.RightSelectConfig,
    private val cateView: CateView
) : (String, Int) -> Unit {
    override fun invoke(label: String, index: Int) {
        val target = config.getTarget(label) ?: return
        cateView.scrollRightTopPosition(target.rightPosition)
    }
}

/**
 * 左侧列表可见时点右侧索引：选中对应的左侧项，右侧列表跟着滚动
 */
internal class SetRightSelectViewWhenLeftVisibleCallback(
    private val config: CateRightSelectHelper.RightSelectConfig,
    private val cateView: CateView
) : (String, Int) -> Unit {
    override fun invoke(label: String, index: Int) {
        val target = config.getTarget(label) ?: return
        if (target.leftPosition != CateRightSelectHelper.NO_LEFT_POSITION) {
            cateView.setLeftSelectAndScrollCenterPosition(target.leftPosition)
        }
        cateView.scrollRightTopPosition(target.rightPosition)
    }
}
