/*
 * Drives the right-hand list of the category filter, a flat list of SearchCateInfoModelWrapper
 * entries whose type picks the row layout: titles, groups with an optional description, selectable
 * items, an expand/collapse row and a bottom row. The list given to the constructor is kept by
 * reference, and each entry's selection and expansion flags are read on every bind. Clicking an
 * item makes it the only selected item, redraws all rows, reports the position and sends a click
 * event. Clicking the expansion row only reports its position.
 */
package com.ralsavex.module.searchfilter.module.cateview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.ralsavex.module.searchfilter.R
import com.ralsavex.module.searchfilter.SearchFilterManager
import com.ralsavex.module.searchfilter.utils.isTextTruncated
import com.ralsavex.module.searchfilter.utils.setImageUrlFixedHeightAdjustableWidth
import com.ralsavex.module.searchfilter.utils.setTextVisibility
import com.ralsavex.module.warningdialog.WarningDialog

/**
 * 右 recyclerView — adapter
 */
@NBSInstrumented
class CateRightAdapter(private val data: List<SearchCateInfoModelWrapper>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var onItemSelectedListener: OnItemSelectedListener? = null

    /**
     * Optional; when it is null, item clicks are not tracked and the -1 row falls back to an empty
     * Space.
     */
    var searchFilterManager: SearchFilterManager? = null

    class TitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
    }

    class GroupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvGroup: TextView = itemView.findViewById(R.id.tv_group)
        val tvGroupDesc: TextView = itemView.findViewById(R.id.tv_group_desc)
    }

    inner class ExpansionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        val tvExpansion: TextView = itemView.findViewById(R.id.tv_expansion)
        val ivExpansion: ImageView = itemView.findViewById(R.id.iv_expansion)
        override fun onClick(v: View) {
            val adapterPosition = adapterPosition
            if (adapterPosition == RecyclerView.NO_POSITION) return
            // Only the position is reported; isExpand is not changed here, so the label and arrow
            // change only after the entry is updated elsewhere and the row is bound again.
            onItemSelectedListener?.onItemSelected(adapterPosition)
        }

        init {
            itemView.setOnClickListener(this)
        }
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        val tvItem: TextView = itemView.findViewById(R.id.tv_item)
        val sdvCornerMark: SimpleDraweeView = itemView.findViewById(R.id.sdv_corner_mark)
        override fun onClick(v: View) {
            val adapterPosition = adapterPosition
            if (adapterPosition == RecyclerView.NO_POSITION) return
            // From here on, this local name hides the adapter's list and refers to the clicked
            // entry.
            val data = data[adapterPosition]
            // Selection is single across all type-3 entries, not per group, so every item is
            // cleared before the clicked one is set; notifyDataSetChanged() then rebinds every row
            // to show the change.
            unSelectedAll()
            data.setSelect(true)
            notifyDataSetChanged()
            onItemSelectedListener?.onItemSelected(adapterPosition)
            // The tracked name is cateName, falling back to seriesName and then to an empty
            // string. For example, cateName "" with seriesName "S" gives "S", and a null
            // searchCateInfo gives "".
            val cateNameOrSeriesName = (if (data.searchCateInfo?.cateName.isNullOrEmpty()) {
                data.searchCateInfo?.seriesName ?: ""
            } else {
                data.searchCateInfo?.cateName
            })
            // Sends the row text, its position, the option name and tvItem's isTextTruncated flag;
            // nothing is sent when searchFilterManager or its zpm is null.
            searchFilterManager?.zpm?.trackSingleClick(
                "2001",
                data.text,
                adapterPosition,
                "filterOption",
                cateNameOrSeriesName ?: "",
                "filterTextTruncated",
                tvItem.isTextTruncated
            )
        }

        init {
            tvItem.setOnClickListener(this)
        }
    }

    override fun getItemCount() = data.size

    /**
     * The entry's type is used directly as the view type, so it must be one that
     * onCreateViewHolder handles: 1 to 4, or -1.
     */
    override fun getItemViewType(position: Int) = data[position].type

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = data[position]
        if (holder is ItemViewHolder) {
            holder.tvItem.text = data.text
            holder.tvItem.isSelected = data.isSelected

            holder.sdvCornerMark.setImageUrlFixedHeightAdjustableWidth(data.searchCateInfo?.rtImgCornerMark)
        } else if (holder is GroupViewHolder) {
            holder.tvGroup.text = data.text
            holder.tvGroupDesc.setTextVisibility(data.subText)
        } else if (holder is TitleViewHolder) {
            holder.tvTitle.text = data.text
        } else if (holder is ExpansionViewHolder) {
            // An expanded entry shows the collapse label and turns the arrow 180 degrees; a
            // collapsed one shows the expand label with the arrow at 0.
            if (data.isExpand) {
                holder.tvExpansion.text = "收起更多"
                holder.ivExpansion.rotation = 180f
            } else {
                holder.tvExpansion.text = "查看更多"
                holder.ivExpansion.rotation = 0f
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // title
            1 -> {
                val view =
                    inflater.inflate(R.layout.searchfilter_item_search_result_cate_menu_right_title, parent, false)
                TitleViewHolder(view)
            }
            // group
            2 -> {
                val view =
                    inflater.inflate(R.layout.searchfilter_item_search_result_cate_menu_right_group, parent, false)
                GroupViewHolder(view)
            }
            // item
            3 -> {
                val view =
                    inflater.inflate(R.layout.searchfilter_item_search_result_cate_menu_right_item, parent, false)
                ItemViewHolder(view)
            }
            // expansion
            4 -> {
                val view =
                    inflater.inflate(R.layout.searchfilter_item_search_result_cate_menu_right_expansion, parent, false)
                ExpansionViewHolder(view)
            }
            // bottom view supplied by the outer provider, or an empty space
            -1 -> {
                object : RecyclerView.ViewHolder(
                    searchFilterManager?.managers?.outerViewProvider?.getCateFilterDialogBottomView(parent)
                        ?: Space(parent.context)
                ) {}
            }
            else -> {
                // An unknown type is logged as an IllegalArgumentException without being thrown,
                // and a blank View is returned so the list still builds; onBindViewHolder leaves
                // such rows untouched.
                WarningDialog.warning()
                    .throwable(IllegalArgumentException("不能识别的筛选项$viewType"))
                    .log()
                object : RecyclerView.ViewHolder(View(parent.context)) {}
            }
        }
    }

    private fun unSelectedAll() {
        for (datum in data) {
            // Only type-3 entries carry a selection; titles, groups and expansion rows keep their
            // flags.
            if (datum.type == 3) {
                datum.setSelect(false)
            }
        }
    }

    /**
     * Holders read this field on each click, so it can be set or replaced at any time, and null
     * stops clicks from being reported.
     */
    fun setOnItemSelectedListener(onItemSelectedListener: OnItemSelectedListener?) {
        this.onItemSelectedListener = onItemSelectedListener
    }
}
