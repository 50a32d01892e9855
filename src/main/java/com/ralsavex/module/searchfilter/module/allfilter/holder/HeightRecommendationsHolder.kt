/*
 * Binds a height group to a ruler. It takes the first FilterAllHeightRulerVo among the group's
 * children and sets the ruler's range and starting value from it. The selected state shows the
 * height, the cm label, reset and the guide line, while the unselected state shows the slide hint
 * instead. Ruler callbacks write the picked value back through setTempHeight, and reset returns
 * the ruler vo to its reset state. Each change also updates the left red dot for this position
 * through the adapter's searchFilterView.
 */
package com.ralsavex.module.searchfilter.module.allfilter.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.ralsavex.module.searchfilter.R
import com.ralsavex.module.searchfilter.module.allfilter.AllFilterAdapter
import com.ralsavex.module.searchfilter.view.RulerView
import com.ralsavex.module.searchfilter.vo.filter.FilterAllHeightRecommendationsGroupVo
import com.ralsavex.module.searchfilter.vo.filter.FilterAllHeightRulerVo

/**
 * 身高推荐标尺 ViewHolder
 */
class HeightRecommendationsHolder(
    adapter: AllFilterAdapter,
    itemView: View
) : BaseHolder(adapter, itemView) {

    val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
    val rulerView: RulerView = itemView.findViewById(R.id.ruler_height)
    val tvHeightValue: TextView = itemView.findViewById(R.id.tv_height_value)
    val cmValue: TextView = itemView.findViewById(R.id.cm_value)
    val tvReset: TextView = itemView.findViewById(R.id.tv_reset)
    val imgIcon: ImageView = itemView.findViewById(R.id.img_icon)
    val slideText: TextView = itemView.findViewById(R.id.slide_text)
    val guideLine: View = itemView.findViewById(R.id.guide_line)

    /**
     * If no child is a FilterAllHeightRulerVo, only the title is updated. Visibility and listeners
     * stay as an earlier bind left them.
     */
    fun bind(vo: FilterAllHeightRecommendationsGroupVo, position: Int) {
        tvTitle.text = vo.title

        // 从子项中提取标尺数据
        val rulerVo =
            vo.child.firstOrNull { it is FilterAllHeightRulerVo } as? FilterAllHeightRulerVo
                ?: return

        // The same value seeds both the ruler position and the height text, so the two agree
        // before any scroll.
        val currentHeight = rulerVo.getCurrentHeight()
        // isSelected: 是否处于已选状态
        val isSelected = rulerVo.shouldShowSelectedState()

        // 初始化标尺范围和当前值
        rulerView.setRulerRange(rulerVo.minHeight, rulerVo.maxHeight, currentHeight)
        // A selected ruler keeps its scroll offset. Only the unselected state drops any previous
        // offset, after the range is set.
        if (!isSelected) {
            // 未选择时重置滚动偏移
            rulerView.resetScrollState()
        }
        // The text is written even when it is about to be hidden, so it is already correct when
        // the first scroll reveals it.
        tvHeightValue.text = currentHeight.toString()

        // 根据选中状态显示/隐藏 UI 元素
        if (isSelected) {
            // 已选择：显示身高值
            tvHeightValue.visibility = View.VISIBLE
            cmValue.visibility = View.VISIBLE
            tvReset.visibility = View.VISIBLE
            guideLine.visibility = View.VISIBLE
            // 隐藏滑动引导
            imgIcon.visibility = View.INVISIBLE
            slideText.visibility = View.INVISIBLE
        } else {
            // 未选择：隐藏身高值，显示滑动引导
            tvHeightValue.visibility = View.INVISIBLE
            cmValue.visibility = View.INVISIBLE
            tvReset.visibility = View.GONE
            guideLine.visibility = View.INVISIBLE
            // 显示滑动引导
            imgIcon.visibility = View.VISIBLE
            slideText.visibility = View.VISIBLE
        }

        // 根据初始选择状态设置红点显示
        adapter.searchFilterView.setLeftRedDotByPosition(position, isSelected)

        // 标尺首次滑动时隐藏引导图标，显示身高值
        rulerView.setOnFirstScrollListener {
            imgIcon.visibility = View.INVISIBLE
            slideText.visibility = View.INVISIBLE
            tvHeightValue.visibility = View.VISIBLE
            cmValue.visibility = View.VISIBLE
            tvReset.visibility = View.VISIBLE
            guideLine.visibility = View.VISIBLE
        }

        // 标尺值变化时更新数据并显示红点
        rulerView.setOnValueChangedListener { value ->
            tvHeightValue.text = value.toString()
            // Every value change is stored on the vo and marks the red dot, even when the value is
            // the same as the starting one.
            rulerVo.setTempHeight(value)
            adapter.searchFilterView.setLeftRedDotByPosition(position, true)
        }

        // Resetting restores the unselected layout and puts the midpoint in the hidden text. For
        // example, a minHeight of 140 and a maxHeight of 200 give 170.
        tvReset.setOnClickListener {
            // 取最小与最大身高的中间值作为重置中心值
            val currentHeight = (rulerVo.minHeight + rulerVo.maxHeight) / 2
            // 显示滑动引导
            imgIcon.visibility = View.VISIBLE
            slideText.visibility = View.VISIBLE
            tvHeightValue.visibility = View.INVISIBLE
            cmValue.visibility = View.INVISIBLE
            tvReset.visibility = View.GONE
            guideLine.visibility = View.INVISIBLE
            tvHeightValue.text = currentHeight.toString()
            // 标尺重置到中心
            rulerView.reset(rulerVo.maxHeight, rulerVo.minHeight)
            // The vo is reset after the ruler, and the red dot is cleared straight away rather
            // than waiting for a rebind.
            rulerVo.setInternalReset()
            // 取消选择后立即更新红点
            adapter.searchFilterView.setLeftRedDotByPosition(position, false)
        }
    }
}
