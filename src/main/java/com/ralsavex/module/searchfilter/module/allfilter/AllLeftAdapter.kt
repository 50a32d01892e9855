/*
 * Feeds the left menu of the all-filter dialog, with one row for each title group, category line
 * or view group among a FilterAllGroupVo's children. Each row's AllViewLeftUiVo holds its selected
 * and red-dot flags. A selection change rebinds every row, while a red-dot change rebinds only the
 * dot through a payload. Clicks reach the OnItemSelectedListener as positions, and the selected
 * row moves only through setLeftSelectAndScrollCenterPosition, whose index also picks the
 * rounded-corner backgrounds of the neighbouring rows.
 */
package com.ralsavex.module.searchfilter.module.allfilter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ralsavex.module.searchfilter.R
import com.ralsavex.module.searchfilter.module.cateview.OnItemSelectedListener
import com.ralsavex.module.searchfilter.vo.filter.FilterAllCateLineVo
import com.ralsavex.module.searchfilter.vo.filter.FilterAllGroupTitleGroupVo
import com.ralsavex.module.searchfilter.vo.filter.FilterAllGroupVo
import com.ralsavex.module.searchfilter.vo.filter.FilterViewGroupVo

class AllLeftAdapter(private val onItemSelectedListener: OnItemSelectedListener) :
    RecyclerView.Adapter<AllLeftAdapter.ViewHolder>() {

    companion object {
        /**
         * Partial-update marker that makes onBindViewHolder change only the red dot's visibility.
         */
        private const val PAYLOAD_RED_DOT = "payload_red_dot"
    }

    private val data: MutableList<AllViewLeftUiVo> = ArrayList()
    /**
     * -1 means no row has been selected through setLeftSelectAndScrollCenterPosition. setData
     * resets this value to -1 and marks the first item selected.
     */
    private var selectedPosition = -1

    /**
     * Selected rows are white. Otherwise row 0 gets a top-corner shape, or a top-and-bottom one
     * when row 1 is selected, and the rows just above and below selectedPosition get bottom-corner
     * and top-corner shapes. For example, with selectedPosition 3, row 2 has bottom corners and
     * row 4 has top corners, and all other rows get the plain menu colour.
     */
    private fun setBg(view: View, position: Int, selected: Boolean) {
        when {
            selected -> {
                view.setBackgroundColor(Color.WHITE)
            }
            position == 0 -> {
                if (selectedPosition == 1) {
                    view.setBackgroundResource(R.drawable.searchfilter_bg_search_result_filter_core_model_left_corner_top_bottom_normal)
                } else {
                    view.setBackgroundResource(R.drawable.searchfilter_bg_search_result_filter_core_model_left_corner_top_normal)
                }
            }
            position == selectedPosition - 1 -> {
                view.setBackgroundResource(R.drawable.searchfilter_bg_search_result_filter_core_model_left_corner_bottom_normal)
            }
            position == selectedPosition + 1 -> {
                view.setBackgroundResource(R.drawable.searchfilter_bg_search_result_filter_core_model_left_corner_top_normal)
            }
            else -> {
                view.setBackgroundResource(R.color.searchfilter_cateview_left)
            }
        }
    }

    private fun unselectedAllLeftUI() {
        data.forEach {
            it.selected = false
        }
    }
    
    fun getItem(position: Int): AllViewLeftUiVo? {
        return data.getOrNull(position)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Returns the first row whose text equals title, so later rows with a duplicate title are
     * never found; returns -1 if no row matches.
     */
    fun getPositionFromTitle(title: String): Int {
        data.forEachIndexed { index, it ->
            if (it.text == title) {
                return index
            }
        }
        return -1
    }

    /**
     * Recomputes each row's red-dot flag and rebinds only the rows whose flag flipped, using the
     * red-dot payload.
     */
    fun refreshSelectedCount() {
        data.forEachIndexed { index, it ->
            //记录旧状态，方便有变化时刷新UI
            val oldContainsState = it.containsSelectedChild
            //计算新状态
            it.refreshContainsSelectedChild()
            if (oldContainsState != it.containsSelectedChild) {
                notifyItemChanged(index, PAYLOAD_RED_DOT)
            }
        }
    }

    /**
     * 传入新的[FilterAllGroupVo]，刷新左侧的菜单。
     */
    fun setData(allGroupVo: FilterAllGroupVo?) {
        data.clear()
        selectedPosition = -1
        val child = allGroupVo?.child
        if (child.isNullOrEmpty()) {
            notifyDataSetChanged()
            return
        }

        // Only these three child types become rows and any others are dropped, so row indexes can
        // differ from indexes in child; a null title shows as an empty label.
        val list = child.mapNotNull {
            when (it) {
                is FilterAllGroupTitleGroupVo -> {
                    AllViewLeftUiVo(it, it.title)
                }
                is FilterAllCateLineVo -> {
                    AllViewLeftUiVo(it, it.title ?: "")
                }
                is FilterViewGroupVo<*> -> {
                    AllViewLeftUiVo(it, it.groupName ?: "")
                }
                else -> {
                    null
                }
            }
        }

        if (list.isEmpty()) {
            //数据为空，只刷新UI
            notifyDataSetChanged()
            return
        }

        data.addAll(list)
        //第一个菜单设为选中。
        data.firstOrNull()?.selected = true
        notifyDataSetChanged()
    }

    fun setLeftSelectAndScrollCenterPosition(adapterPosition: Int): Boolean {
        // Returns false when the row is already the recorded selection or when no row exists at
        // adapterPosition.
        if (selectedPosition == adapterPosition) {
            return false
        }

        unselectedAllLeftUI()
        data.getOrNull(adapterPosition)?.apply {
            selected = true
            selectedPosition = adapterPosition
            // A full rebind is needed because the corner backgrounds of the neighbouring rows
            // depend on the new selectedPosition.
            notifyDataSetChanged()
        } ?: return false
        return true
    }

    /**
     * 设置x小红点的显示状态
     * @param title 分组标题。
     */
    fun setRedDotByTitle(title: String, show: Boolean) {
        // Overrides the computed red-dot flag for the first row titled title and rebinds only when
        // the flag changes; unknown titles are ignored.
        val dotPosition = data.indexOfFirst {
            it.text == title
        }
        if (dotPosition >= 0) {
            val lvo = data[dotPosition]
            //记录旧状态，方便有变化时刷新UI
            val oldContainsState = lvo.containsSelectedChild
            lvo.containsSelectedChild = show
            if (oldContainsState != lvo.containsSelectedChild) {
                notifyItemChanged(dotPosition, PAYLOAD_RED_DOT)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.searchfilter_item_search_result_model_menu_left, parent, false)
        return ViewHolder(inflate, onItemSelectedListener)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val it = data[position]
        val textView: TextView = holder.textView
        textView.text = it.text
        textView.isSelected = it.selected
        holder.viewRedDot.visibility = if (it.containsSelectedChild) View.VISIBLE else View.GONE
        setBg(holder.root, position, it.selected)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        // Empty payloads mean a full bind. The red-dot payload only toggles the dot, and any other
        // payload rebinds the whole row.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
            return
        }

        val lvo = data.getOrNull(position) ?: return
        for (msg in payloads) {
            when (msg) {
                PAYLOAD_RED_DOT -> {
                    holder.viewRedDot.visibility = if (lvo.containsSelectedChild) View.VISIBLE else View.GONE
                }
                else -> {
                    onBindViewHolder(holder, position)
                }
            }

        }
    }
    
    inner class ViewHolder(itemView: View, private val listener: OnItemSelectedListener) :
        RecyclerView.ViewHolder(itemView), View.OnClickListener {
        val root: View
        val textView: TextView
        val viewRedDot: View
        init {
            
            root = itemView
            textView = itemView.findViewById(R.id.tv_left)
            viewRedDot = itemView.findViewById(R.id.view_red_dot_indicator)
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            // NO_POSITION occurs while the holder is being removed or its layout is pending, so
            // the click is dropped.
            val checkedPosition = adapterPosition
            if (checkedPosition == RecyclerView.NO_POSITION) {
                return
            }
            // If the view is already checked, then don't invoke the callback
            if (data[checkedPosition].selected) {
                return
            }
            // This holder changes no selected flag; that happens only in
            // setLeftSelectAndScrollCenterPosition.
            listener.onItemSelected(checkedPosition)
        }
    }
}
