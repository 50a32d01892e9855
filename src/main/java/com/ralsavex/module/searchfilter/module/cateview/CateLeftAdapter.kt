/*
 * Drives the left-hand category list: it copies the given CateViewLeftUiVo rows into its own list,
 * shows each row's text and selected state, and gives the rows around the selected one
 * rounded-corner backgrounds. Selection lives in each row's isSelected(). selectedPosition is only
 * a cached index, so callers update the rows and then call refreshSelected() to keep the
 * backgrounds in step. Clicks on unselected rows are passed to the listener by position, and the
 * adapter never changes a selection itself.
 */
package com.ralsavex.module.searchfilter.module.cateview

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.ralsavex.module.searchfilter.R

/**
 * 左 — recyclerView — adapter
 */
@NBSInstrumented
class CateLeftAdapter : RecyclerView.Adapter<CateLeftAdapter.ViewHolder>() {

    private var onItemSelectedListener: OnItemSelectedListener? = null
    private val data = mutableListOf<CateViewLeftUiVo>()
    /**
     * Index of the first selected row, or -1 when none is selected; setData() leaves it alone and
     * only refreshSelected() updates it.
     */
    private var selectedPosition = -1

    override fun getItemCount() = data.size

    @SuppressLint("ResourceType")
    private fun setBg(view: View, position: Int, isSelected: Boolean) {
        // Rows next to the selected one get rounded corners. With selectedPosition 3, row 3 is
        // white, row 2 gets the bottom-corner drawable, row 4 the top-corner one, and every other
        // row the plain color. Row 0 is checked before the neighbour cases so it keeps its top
        // corner whenever it is not selected; with selectedPosition 1 it needs both corners.
        when {
            isSelected -> view.setBackgroundColor(Color.WHITE)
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
            else -> view.setBackgroundResource(R.color.searchfilter_cateview_left)
        }
    }

    fun refreshSelected() {
        selectedPosition = data.indexOfFirst { it.isSelected() }
    }

    fun setData(child: List<CateViewLeftUiVo>) {
        data.clear()
        data.addAll(child)
        notifyDataSetChanged()
    }

    fun setOnItemChangedListener(listener: OnItemSelectedListener) {
        this.onItemSelectedListener = listener
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val vo = data[position]
        holder.textView.let {
            it.text = vo.text
            it.isSelected = vo.isSelected()
        }
        val cl = holder.itemView
        setBg(cl, position, vo.isSelected())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.searchfilter_item_search_result_model_menu_left, parent, false)
        // The listener is handed to each holder as it is created, so setOnItemChangedListener()
        // must be called before the list first lays out; later calls do not reach holders that
        // already exist.
        return ViewHolder(view, onItemSelectedListener)
    }

    inner class ViewHolder(itemView: View, private val listener: OnItemSelectedListener?) :
        RecyclerView.ViewHolder(itemView), View.OnClickListener {
        val textView: TextView = itemView.findViewById(R.id.tv_left)
        override fun onClick(v: View) {
            if (listener == null) return
            val adapterPosition = adapterPosition
            if (adapterPosition == RecyclerView.NO_POSITION) return
            // A click on the row that is already selected is dropped, so the listener only hears
            // about real changes.
            if (data[adapterPosition].isSelected()) return
            listener.onItemSelected(adapterPosition)
        }

        init {
            textView.setOnClickListener(this)
        }
    }
}
