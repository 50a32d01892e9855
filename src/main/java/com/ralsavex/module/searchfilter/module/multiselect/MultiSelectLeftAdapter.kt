/*
 * Backs the left column of the multi-select dialog. data holds the rows, and selectedPosition
 * caches the index of the first selected row so that setBg can give the rows next to it rounded
 * corners. setData and updateSelection both recompute that index with refreshSelected before
 * redrawing the whole list. Clicks reach the listener as a position, and the adapter does not
 * change the selection itself.
 */
package com.ralsavex.module.searchfilter.module.multiselect

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralsavex.module.searchfilter.R
import com.ralsavex.module.searchfilter.module.cateview.OnItemSelectedListener

class MultiSelectLeftAdapter : RecyclerView.Adapter<MultiSelectLeftAdapter.ViewHolder>() {
    private val data: MutableList<MultiSelectLeftUiVo> = ArrayList()
    private var onItemSelectedListener: OnItemSelectedListener? = null
    /**
     * -1 means no row is selected. setBg reads this value while binding, so it must match the
     * rows' flags before any redraw.
     */
    private var selectedPosition = -1

    fun setOnItemSelectedListener(listener: OnItemSelectedListener?) {
        onItemSelectedListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.searchfilter_item_search_result_model_menu_left,
            parent, false
        )
        // Each holder captures the listener when it is created, so the listener has to be set
        // before holders exist for them to receive it.
        return ViewHolder(view, onItemSelectedListener)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val uiVo = data[position]
        val tv = holder.textView
        tv.text = uiVo.getText()
        tv.isSelected = uiVo.isSelected
        setBg(holder.itemView, position, uiVo.isSelected)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    private fun setBg(itemView: View, position: Int, selected: Boolean) {
        if (selected) {
            itemView.setBackgroundColor(Color.WHITE)
        } else {
            // With row 3 selected, row 2 gets bottom corners, row 4 gets top corners and the other
            // unselected rows get the plain colour. Row 0 always has top corners, and bottom ones
            // as well when row 1 is selected.
            if (position == 0) {
                if (selectedPosition == 1) {
                    itemView.setBackgroundResource(R.drawable.searchfilter_bg_search_result_filter_core_model_left_corner_top_bottom_normal)
                } else {
                    itemView.setBackgroundResource(R.drawable.searchfilter_bg_search_result_filter_core_model_left_corner_top_normal)
                }
            } else {
                if (position == selectedPosition - 1) {
                    itemView.setBackgroundResource(R.drawable.searchfilter_bg_search_result_filter_core_model_left_corner_bottom_normal)
                } else if (position == selectedPosition + 1) {
                    itemView.setBackgroundResource(R.drawable.searchfilter_bg_search_result_filter_core_model_left_corner_top_normal)
                } else {
                    itemView.setBackgroundResource(R.color.searchfilter_cateview_left)
                }
            }
        }
    }

    /**
     * 更新选中状态
     * @param newSelectedPosition 新的选中位置
     */
    fun updateSelection(newSelectedPosition: Int) {
        // Out-of-range positions, including -1, leave the selection unchanged.
        if (newSelectedPosition < 0 || newSelectedPosition >= data.size) {
            return
        }

        // 清除之前的选择
        data.forEach { it.isSelected = false }

        // 设置新的选择
        data[newSelectedPosition].isSelected = true

        // Recomputing the cached index before the redraw lets setBg shape the neighbours of the
        // new row. A full refresh is needed because the old row's neighbours change as well.
        refreshSelected()

        // 通知数据变化
        notifyDataSetChanged()
    }


    /**
     * 设置数据列表
     * @param newData 新数据列表
     */
    fun setData(newData: List<MultiSelectLeftUiVo>) {
        data.clear()
        data.addAll(newData)
        // More than one row may arrive flagged as selected. Only the first one counts for the
        // corner backgrounds.
        refreshSelected()
        notifyDataSetChanged()
    }

    /**
     * 获取指定位置的数据项
     * @param position 位置索引
     * @return 数据项或null
     */
    fun getItem(position: Int): MultiSelectLeftUiVo? {
        return if (position >= 0 && position < data.size) {
            data[position]
        } else {
            null
        }
    }

    /**
     * Callers that change isSelected directly must call this before redrawing.
     */
    fun refreshSelected() {
        var selectedPosition = -1
        for (i in data.indices) {
            if (data[i].isSelected) {
                selectedPosition = i
                break
            }
        }
        this.selectedPosition = selectedPosition
    }

    /**
     * ViewHolder类
     */
    inner class ViewHolder(itemView: View, private val listener: OnItemSelectedListener?) :
        RecyclerView.ViewHolder(itemView), View.OnClickListener {

        val textView: TextView = itemView.findViewById(R.id.tv_left)

        init {
            textView.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            listener?.let {
                // NO_POSITION means the holder is not bound to a current row, and such clicks are
                // dropped.
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    it.onItemSelected(position)
                }
            }
        }
    }
}
