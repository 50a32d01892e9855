/*
 * Binds the car-model group row in the all-filter list and drives the shared MultiSelectView for
 * it. The row shows the group title and a summary of the selected buttons. Tapping the row
 * snapshots the group's selection state, converts the group with CarModelDataConverter and slides
 * the panel in. Confirm writes the panel's picks back to the group VO by value, clears the
 * snapshot, refreshes this row and slides the panel out. Back restores the snapshot instead. The
 * show and hide methods animate the panel's translation and the dialog cover's alpha together over
 * 200 ms.
 */
package com.ralsavex.module.searchfilter.module.allfilter.holder

import android.animation.ValueAnimator
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.ralsavex.module.searchfilter.R
import com.ralsavex.module.searchfilter.module.allfilter.AllFilterAdapter
import com.ralsavex.module.searchfilter.module.multiselect.MultiSelectUiMode
import com.ralsavex.module.searchfilter.module.multiselect.MultiSelectView
import com.ralsavex.module.searchfilter.vo.filter.FilterAllCarModelGroupVo
import com.ralsavex.module.searchfilter.vo.filter.FilterMenuButtonItemVo

@NBSInstrumented
class CarModelHolder(adapter: AllFilterAdapter, itemView: View) : BaseHolder(adapter, itemView) {
    private val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
    private val tvRight: TextView = itemView.findViewById(R.id.tv_right)
    private val ivArrow: ImageView = itemView.findViewById(R.id.iv_arrow)
    private val clRow: View = itemView.findViewById(R.id.cl_row)

    fun bind(vo: FilterAllCarModelGroupVo, position: Int) {
        tvTitle.text = vo.title

        // The summary joins the selected button texts with a full-width comma, e.g. "A，B"; with
        // nothing selected it falls back to vo.text.
        val selected = vo.getSelectedButtons()
        tvRight.visibility = View.VISIBLE
        tvRight.text = if (selected.isEmpty()) vo.text else selected.joinToString("，") { it.text }
        // Grey marks the placeholder text and near-black marks a real selection.
        tvRight.setTextColor(if (selected.isEmpty()) 0xFF999999.toInt() else 0xFF111111.toInt())

        // The listener is set again on each bind so it captures this bind's vo and position.
        clRow.setOnClickListener {
            openMultiSelectView(vo, position)
        }
    }

    private fun openMultiSelectView(groupVo: FilterAllCarModelGroupVo, position: Int) {
        // If the dialog has no MultiSelectView, the tap does nothing.
        val multiSelectView = adapter.dialogFragmentAll.getMultiSelectView() ?: return
        multiSelectView.setSearchFilterManager(adapter.searchFilterManager)

        multiSelectView.showBackIcon()

        val leftVoList = CarModelDataConverter.toLeftVoList(groupVo)

        // 记录打开前的状态（用于返回时回滚）
        groupVo.storeStateSnapshot()

        // All callbacks below share groupVo and the snapshot taken just above, so each exit path
        // must clear that snapshot.
        multiSelectView.setData(
            title = groupVo.text,
            leftVoList = leftVoList,
            uiMode = MultiSelectUiMode.GRID,
            onConfirmListener = {
                writeBackSelected(groupVo, multiSelectView.getSelectedItems())
                groupVo.clearStateSnapshot()
                adapter.notifyItemChanged(position)
                hideMultiSelectView(multiSelectView)
            },
            onCloseListener = { isShowByClickConfirm ->
                if (isShowByClickConfirm) {
                    // Selections are written back only when the close came from confirm; the
                    // snapshot is cleared either way, and then the whole dialog submits.
                    writeBackSelected(groupVo, multiSelectView.getSelectedItems())
                }
                groupVo.clearStateSnapshot()
                adapter.dialogFragmentAll.submit()
            },
            onResetListener = {
                clearAllSelected(groupVo)
            },
            onBackListener = {
                groupVo.restoreStateSnapshot()
                groupVo.clearStateSnapshot()
                hideMultiSelectView(multiSelectView)
            },
            onItemSelectedListener = { index, clickType, isClick, title, _ ->
                if (clickType == 0 && isClick) {
                    // Only clicks of type 0 with isClick true are tracked, with the option title,
                    // its index and the group text.
                    adapter.searchFilterManager.zpm.trackSingleClick(
                        "2004",
                        title,
                        index,
                        "filterOption",
                        groupVo.text
                    )
                }
            }
        )
        // The back handler calls restoreStateSnapshot before clearStateSnapshot; in the other
        // order, the state would be lost before it could be restored.
        showMultiSelectView(multiSelectView)
    }

    /**
     * 动画显示 MultiSelectView（从右侧滑入）
     */
    private fun showMultiSelectView(multiSelectView: MultiSelectView) {
        val cover = adapter.dialogFragmentAll.cover
        // The panel is placed one full width to the right before it becomes visible, so its first
        // visible frame is already off-screen.
        multiSelectView.translationX = multiSelectView.width.toFloat()
        multiSelectView.visibility = View.VISIBLE
        multiSelectView.postOnAnimation {
            ValueAnimator.ofFloat(0f, 1f).setDuration(200).apply {
                addUpdateListener { animator ->
                    val progress = animator.animatedFraction
                    // At progress 0.5 the panel is shifted by half its width and the cover alpha
                    // is 0.25. The cover ends at 0.5.
                    multiSelectView.translationX = (1 - progress) * multiSelectView.width
                    cover.alpha = 0.5f * progress
                }
                start()
            }
        }
    }

    /**
     * 将 MultiSelectView 中的选中状态写回 FilterAllCarModelGroupVo
     */
    private fun writeBackSelected(
        groupVo: FilterAllCarModelGroupVo,
        selectedItems: List<FilterMenuButtonItemVo>,
    ) {
        // Matching is done by value through a hash set, so items whose value is null are ignored
        // and buttons with a null value always end up unselected.
        val selectedValues = selectedItems.mapNotNull { it.value }.toHashSet()
        groupVo.child.forEach { subgroup ->
            subgroup.childBtnList.forEach { btn ->
                btn.setSelected(btn.value != null && selectedValues.contains(btn.value))
            }
        }
        // The adapter is told after every button in the group has been updated.
        adapter.onItemSelectChanged()
    }

    /**
     * 动画隐藏 MultiSelectView（滑出屏幕并淡出遮罩）
     */
    internal fun hideMultiSelectView(multiSelectView: MultiSelectView) {
        val cover = adapter.dialogFragmentAll.cover
        // This mirrors the show animation. Progress runs from 0 upward, so the panel moves right
        // while the cover fades from 0.5 to 0.
        ValueAnimator.ofFloat(1f, 0f).setDuration(200).apply {
            addUpdateListener { animator ->
                val progress = animator.animatedFraction
                multiSelectView.translationX = progress * multiSelectView.width
                cover.alpha = 0.5f * (1 - progress)
            }
            addListener(object : android.animation.AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    // The panel is made INVISIBLE only once the slide ends, so the view stays in
                    // the layout and keeps its measured width.
                    multiSelectView.visibility = View.INVISIBLE
                }
            })
            start()
        }
    }

    /**
     * The reset changes only the group VO; it calls no adapter method and leaves the snapshot in
     * place, so back can still undo it.
     */
    private fun clearAllSelected(groupVo: FilterAllCarModelGroupVo) {
        groupVo.child.forEach { subgroup ->
            subgroup.childBtnList.forEach { btn ->
                btn.setSelected(false)
            }
        }
    }
}
