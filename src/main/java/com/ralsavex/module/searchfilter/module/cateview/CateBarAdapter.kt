/*
 * Shows a horizontal bar of category chips, each with a text label and an optional image. The
 * chips come from a fixed list of FilterCoreModelCateItemVo, and each item's isSelected flag
 * drives how its chip looks. Taps go from ViewHolder.onClick to OnItemChangedListener with the
 * adapter position. The listener is captured when each holder is created, so it must be set before
 * the RecyclerView inflates rows. The owner then calls refreshSelected to move the selection and
 * rebind all rows.
 */
package com.ralsavex.module.searchfilter.module.cateview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.ralsavex.autotrack.sdk.AutoTrackClick
import com.ralsavex.module.coreutils.impl.UtilExport
import com.ralsavex.module.searchfilter.R
import com.ralsavex.module.searchfilter.vo.filter.FilterCoreModelCateItemVo
import com.ralsavex.uilib.util.UIImageUtils

@NBSInstrumented
class CateBarAdapter(private val data: List<FilterCoreModelCateItemVo>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var onItemChangedListener: OnItemChangedListener? = null

    fun getDataItem(position: Int): FilterCoreModelCateItemVo {
        return data[position]
    }

    fun getOnItemChangedListener(): OnItemChangedListener? {
        return onItemChangedListener
    }

    fun setOnItemChangedListener(onItemChangedListener: OnItemChangedListener?) {
        this.onItemChangedListener = onItemChangedListener
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates this adapter's ViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        NBSActionInstrumentation.setRowTagForList(holder, position)
        onBindViewHolder(holder as ViewHolder, position)
    }

    fun refresh() {
        notifyDataSetChanged()
    }

    /**
     * Makes the item at position the only selected one. For example, with 4 items and position 2,
     * the flags become false, false, true, false. A position outside the range clears every item.
     * All rows are then rebound.
     */
    fun refreshSelected(position: Int) {
        for (i in data.indices) {
            data[i].setSelected(i == position)
        }
        notifyDataSetChanged()
    }

    fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val vo = data[position]
        holder.tvText.text = vo.text
        val selected = vo.isSelected
        holder.tvText.isSelected = selected
        holder.clRoot.isSelected = selected
        // An empty imgUrl hides the image view, so recycled rows don't keep an earlier item's
        // picture.
        if (UtilExport.STRING.isEmpty(vo.imgUrl)) {
            holder.sdvImg.visibility = View.GONE
        } else {
            // The URL is passed through getSizedImageUrl with 0 before Fresco loads it.
            holder.sdvImg.setImageURI(UIImageUtils.getSizedImageUrl(vo.imgUrl, 0))
            holder.sdvImg.visibility = View.VISIBLE
        }
        // Copies the item's state into the holder so that onClick can ignore taps on the chip that
        // is already selected.
        holder.setSelected(selected)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.searchfilter_item_search_result_core_model_bar_cate, parent, false)
        return ViewHolder(view, onItemChangedListener)
    }

    @NBSInstrumented
    class ViewHolder(itemView: View, private val onItemChangedListener: OnItemChangedListener?) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        val clRoot: ConstraintLayout
        val sdvImg: SimpleDraweeView
        val tvText: TextView
        /**
         * Mirrors the bound item's selection, and is updated on every bind.
         */
        private var selected = false

        override fun onClick(v: View) {
            NBSActionInstrumentation.onClickEventEnter(v)
            AutoTrackClick.autoTrackOnClick(v)
            if (onItemChangedListener != null) {
                val adapterPosition = adapterPosition
                // A holder that is being removed or is not yet laid out has no position, so the
                // tap is dropped. The instrumentation exit still runs before the early return.
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    NBSActionInstrumentation.onClickEventExit()
                    return
                }
                // The listener fires only for a chip that is not selected, so tapping the current
                // chip again does nothing.
                if (!selected) {
                    onItemChangedListener.onItemSelected(adapterPosition)
                }
            }
            NBSActionInstrumentation.onClickEventExit()
        }

        fun setSelected(selected: Boolean) {
            this.selected = selected
        }

        init {
            clRoot = itemView.findViewById(R.id.cl_root)
            clRoot.setOnClickListener(this)
            sdvImg = itemView.findViewById(R.id.sdv_img)
            tvText = itemView.findViewById(R.id.tv_text)
        }
    }

    interface OnItemChangedListener {
        fun onItemSelected(adapterPosition: Int)
    }
}
