/*
 * Shows a multi-select filter menu as one flat RecyclerView list. setData flattens each menu's
 * groups into title rows and button rows, and the view holders draw those rows and toggle them in
 * place. Selection is kept on each row wrapper's isSelected flag. The base adapter's leftVoList
 * and selectedItemsOrder are refilled by setData and updated on each click. Clicks are reported
 * through the listener that each item holder captures when it is created.
 */
package com.ralsavex.module.searchfilter.module.multiselect

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ralsavex.lib.smallestwidthbase.intDpToPxInt
import com.ralsavex.module.searchfilter.R
import com.ralsavex.module.searchfilter.constant.Color
import com.ralsavex.module.searchfilter.vo.filter.FilterQuickBottomMenuLeftVo
import com.ralsavex.uilib.view.ExcludeFontPaddingTextView

class MultiSelectLinearAdapter : BaseMultiSelectAdapter() {

    /**
     * Flat row list in display order. An adapter position indexes straight into it, and the
     * holders read and change its wrappers.
     */
    private val items = mutableListOf<MultiSelectItemWrapper>()

    private var onItemSelectedListener: MultiSelectAdapterListener? = null

    override fun setOnExpandStateChangedListener(listener: ExpandStateChangedListener?) {
        // Linear mode doesn't support expand/collapse
    }

    override fun setOnItemSelectedListener(listener: MultiSelectAdapterListener?) {
        // Only holders created after this call get the new listener, because each item holder
        // keeps the one it was given at creation.
        this.onItemSelectedListener = listener
    }

    override fun getItems(): MutableList<MultiSelectItemWrapper> = items

    override fun setData(
        leftVoList: List<FilterQuickBottomMenuLeftVo>,
        outSelectedItemsOrder: List<String>?,
        leftRvShow: Boolean
    ) {
        this.leftVoList = leftVoList
        items.clear()
        // Both lists are emptied first so that a repeated call never adds to the previous data,
        // even on the empty path below.
        selectedItemsOrder.clear()

        // Fast fail for empty case
        if (leftVoList.isEmpty()) {
            notifyDataSetChanged()
            return
        }

        // Store state snapshot
        leftVoList.forEach { it.storeStateSnapshot() }

        // Restore selected items order if provided
        if (outSelectedItemsOrder != null) {
            // The caller's order goes in before collectSelectedItems runs, so that step starts
            // from this restored order rather than from an empty list.
            selectedItemsOrder.addAll(outSelectedItemsOrder)
        }

        // Collect currently selected items
        collectSelectedItems()

        // Build items list (item type 1: title, 0: item)
        leftVoList.forEach { menu ->
            menu.child.forEach { group ->
                // Add title if exists
                if (group.text.isNotEmpty()) {
                    // A group with empty text gets no title row, so its buttons follow the
                    // previous group's rows directly. For example, a group "Size" with 3 buttons
                    // and a group "" with 2 buttons give the rows title, 0, 1, 2, 0, 1, where the
                    // numbers are positionInGroup.
                    items.add(MultiSelectItemWrapper(
                        itemType = 1,
                        title = group.text
                    ))
                }

                // Add items
                group.childBtnList.forEachIndexed { index, item ->
                    items.add(MultiSelectItemWrapper(
                        itemType = 0,
                        itemVo = item,
                        positionInGroup = index
                    ))
                }
            }
        }

        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // Returns 1 for title rows and 0 for button rows, which match the branches in
        // onCreateViewHolder.
        return items[position].itemType
    }

    override fun getItemCount(): Int = items.size

    override fun getItem(position: Int): MultiSelectItemWrapper = items[position]

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // Title
            1 -> {
                val view = inflater.inflate(R.layout.searchfilter_item_multi_select_linear_title, parent, false)
                LinearTitleViewHolder(view)
            }
            // Item
            0 -> {
                val view = inflater.inflate(R.layout.searchfilter_item_multi_select_linear, parent, false)
                LinearItemViewHolder(view, onItemSelectedListener)
            }
            else -> {
                // Any other view type gets a zero-size placeholder view, so an unexpected type
                // still produces a holder.
                object : androidx.recyclerview.widget.RecyclerView.ViewHolder(
                    View(parent.context).apply {
                        layoutParams = android.view.ViewGroup.LayoutParams(0, 0)
                    }
                ) {}
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Use safe list access to prevent IndexOutOfBounds crashes
        val item = items.getOrNull(position) ?: return
        // Only a title at adapter position 0 loses its top margin. If the first group has no
        // title, its buttons take position 0 and every title keeps the 8 dp gap.
        when (holder) {
            is LinearTitleViewHolder -> holder.bind(item, position == 0)
            is LinearItemViewHolder -> holder.bind(item, position)
        }
    }

    override fun clear() {
        super.clear()
        items.clear()
        // Holders created earlier keep their own listener reference, so setting this field to null
        // does not detach them.
        onItemSelectedListener = null
    }

    override fun clearSelections() {
        // Only button rows are unselected. No onItemSelected callback fires for the rows cleared
        // here.
        items.forEach { item ->
            if (item.itemType == 0) {
                item.isSelected = false
            }
        }
        selectedItemsOrder.clear()
        notifyDataSetChanged()
    }

    /**
     * Linear layout item holder
     */
    inner class LinearItemViewHolder(
        itemView: View,
        private val listener: MultiSelectAdapterListener?
    ) : RecyclerView.ViewHolder(itemView) {

        private val tvText: ExcludeFontPaddingTextView = itemView.findViewById(R.id.tv_text)
        private val ivIcon: android.widget.ImageView = itemView.findViewById(R.id.iv_icon)

        /**
         * Stays -1 until the first bind, so clicks on a holder that has not been bound are
         * ignored.
         */
        private var currentPosition: Int = -1

        init {
            itemView.setOnClickListener {
                if (currentPosition != -1) {
                    onItemClick(currentPosition)
                }
            }
        }

        fun bind(item: MultiSelectItemWrapper, position: Int) {
            currentPosition = position
            // When itemVo is null nothing is reset, so a recycled view keeps the previous row's
            // text, colors and icon.
            item.itemVo?.let { itemVo ->
                tvText.text = itemVo.text

                // Selection wins over the disabled state, so a button that is both selected and
                // disabled still shows TEXT_SELECTED.
                val colorRes = when {
                    item.isSelected -> Color.TEXT_SELECTED
                    !itemVo.isEnabled -> Color.TEXT_DISABLED
                    else -> Color.TEXT_FIRST
                }
                tvText.setTextColor(colorRes)

                // INVISIBLE keeps the icon's space, so the text does not shift when the selection
                // toggles.
                ivIcon.visibility = if (item.isSelected) android.view.View.VISIBLE else android.view.View.INVISIBLE
                itemView.isEnabled = itemVo.isEnabled
            }
        }

        private fun onItemClick(position: Int) {
            // Uses the position from the last bind to index items directly.
            val item = items[position]
            if (item.itemType == 0) {
                val itemVo = item.itemVo ?: return
                if (!itemVo.isEnabled) return
                item.isSelected = !item.isSelected
                // The order of steps matters. The wrapper flag flips first, then
                // updateSelectedOrder gets the new state, then notifyItemChanged redraws this row
                // before the listener hears of the change.
                updateSelectedOrder(item.itemVo!!, item.isSelected)
                notifyItemChanged(position)
                // Reports positionInGroup, which is the button's index within its own group and
                // not its adapter position.
                listener?.onItemSelected(item.positionInGroup, 0, item.isSelected, item.itemVo!!.text, item.itemVo!!)
            }
        }
    }

    /**
     * Linear layout title holder
     */
    inner class LinearTitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val tvTitle: ExcludeFontPaddingTextView = itemView.findViewById(R.id.tv_title)

        fun bind(item: MultiSelectItemWrapper, isFirstTitle: Boolean) {
            tvTitle.text = item.title

            // Set spacing based on whether it's the first title
            val layoutParams = itemView.layoutParams as? ViewGroup.MarginLayoutParams
            layoutParams?.topMargin = if (isFirstTitle) {
                0
            } else {
                intDpToPxInt(8)
            }
            // Assigning layoutParams again makes the view request a new layout, so the changed top
            // margin takes effect.
            itemView.layoutParams = layoutParams
        }
    }
}
