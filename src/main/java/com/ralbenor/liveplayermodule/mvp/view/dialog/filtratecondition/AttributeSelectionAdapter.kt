/*
 * Binds a multi-type list of filter sections, each row holding a LiveAttributesRecycleView of
 * selectable option beans. Type 1 rows use the price layout with min and max price fields, while
 * types 2 and 3 share the common layout with a grid that can be collapsed. Taps change the shared
 * AttributeSelectionData beans in place and then call mStateChangeListener. reset clears prices
 * and checked flags in every section and then rebinds all rows.
 */
package com.ralbenor.liveplayermodule.mvp.view.dialog.filtratecondition

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.liveplayermodule.R
import com.ralbenor.platformsdk.util.Logger2

class AttributeSelectionAdapter (
    data: MutableList<AttributeSelectionData>,
    mStateChangeListener: OnAttributeStateChangeListener?
) : BaseMultiItemQuickAdapter<AttributeSelectionData, BaseViewHolder>(data) {
    /**
     * A var so callers can swap the listener later; the tap lambdas read this property when they
     * run, so rows that are already bound use the new listener.
     */
    var mStateChangeListener: OnAttributeStateChangeListener? = mStateChangeListener
    /**
     * The view type decides both the layout and, in bindHolder, the binder; types 2 and 3 differ
     * in nothing this adapter does.
     */
    init {
        addItemType(2,R.layout.item_common_attribute_selection_live)
        addItemType(1,R.layout.item_price_attribute_selection_live)
        addItemType(3,R.layout.item_common_attribute_selection_live)
    }
    private var className = javaClass.simpleName
    override fun convert(holder: BaseViewHolder?, item: AttributeSelectionData?) {
        bindHolder(holder,item)
    }
    /**
     * A view type other than 1, 2 or 3 matches no branch, and the row is left unbound.
     */
    fun bindHolder(holder: BaseViewHolder?, item: AttributeSelectionData?) {
        holder ?: return
        when (holder.itemViewType) {
            1 -> {bindPriceHolder(holder,item)}
            2 -> {bindCommonHolder(holder,item)}
            3 -> {bindCommonHolder(holder,item)}
        }
    }
    private fun bindCommonHolder(holder: BaseViewHolder, data: AttributeSelectionData?) {
        holder.setText(R.id.tvTitle, data?.typeTitle?:"")
        // mDatas takes precedence over mTags; when both are null the list is empty, so the grid
        // shows nothing and the spread label stays hidden.
        val ryData = ArrayList<LiveAttributesRecycleView.AttributeRySelectBean>()
        if (data?.mDatas != null) {
            ryData.addAll(data.mDatas!!)
        } else if (data?.mTags!=null) {
            ryData.addAll(data.mTags!!)
        }
        Logger2.d(className, "ryData$ryData")
        val ryAttributes = holder.getView<LiveAttributesRecycleView>(R.id.ryAttributes)
        // The listener is set again on each bind, so it acts on the data and holder of the current
        // bind, not a recycled one.
        ryAttributes?.setListener { ryAdapter, position ->
            if (data?.isRadio == true) {
                applyRadioSelection(ryAdapter,position,holder)
            }else {
                toggleItemChecked(ryAdapter, position)
            }

        }
        ryAttributes?.apply {
            if (data?.isSpread == true) {
                this.setData(ryData)
            }else {
                // When collapsed, only the first nine options are shown; with 12 options, 9 appear
                // and tvSpread is visible, while with exactly 9 all appear and the label is gone.
                setData(if (ryData.size > 9) ryData.subList(0, 9) else ryData)
            }
        }
        val tvSpread = holder.getView<TextView>(R.id.tvSpread)
        tvSpread?.apply {
            visibility = if (ryData.size > 9) View.VISIBLE else View.GONE
            setOnClickListener {
                if (data != null) {
                    // isSpread lives on the data bean, so the expanded or collapsed state survives
                    // scrolling and rebinding.
                    data.isSpread = !data.isSpread
                    text =if (data.isSpread) "收起" else "展开"
                    val dwn =if (data.isSpread) {
                        ContextCompat.getDrawable(mContext, R.drawable.icon_attribute_arrow)
                    } else {
                        ContextCompat.getDrawable(mContext, R.drawable.icon_attribute_spread)
                    }
                    // setCompoundDrawables draws nothing without bounds, so the drawable's minimum
                    // size is applied first.
                    dwn?.setBounds(0,0,dwn.minimumWidth,dwn.minimumHeight)
                    this.setCompoundDrawables(null, null, dwn, null);
                    if (data.isSpread ) {
                        ryAttributes?.setData(ryData)
                    }else {
                        if (ryData.size > 9) ryAttributes?.setData(ryData.subList(0, 9))
                    }

                }
            }
        }
    }
    /**
     * Only mDatas feeds the price grid; a preset range and typed prices exclude each other:
     * checking a range empties both fields, and typing a price resets the grid.
     */
    private fun bindPriceHolder(holder: BaseViewHolder, data: AttributeSelectionData?) {
        val ryAttributes = holder.getView<LiveAttributesRecycleView>(R.id.ryAttributes)
        ryAttributes?.setData(data?.mDatas)
        ryAttributes?.setListener { ryAdapter, position ->
            val item = ryAdapter.getItem(position) as LiveAttributesRecycleView.AttributeRySelectBean?
            item?.apply {
                // Tapping the checked range unchecks it, which leaves no range chosen.
                if (item.isChecked) {
                    item.isChecked = false
                    ryAdapter.notifyItemChanged(position)
                    mStateChangeListener?.onStateChanged()
                }else {
                    // Choosing a price range clears any typed min/max price
                    holder.getView<EditText>(R.id.et_min_price)?.apply {
                        // This setText("") fires the watcher added below, which stores an empty
                        // price on data and skips ryAttributes.reset() because the text is empty,
                        // so the range checked next is kept.
                        setText("")
                        clearFocus()
                    }
                    holder.getView<EditText>(R.id.et_max_price)?.apply {
                        setText("")
                        clearFocus()
                    }
                    for (i in 0..ryAdapter.itemCount) {
                        (ryAdapter.getItem(i) as LiveAttributesRecycleView.AttributeRySelectBean?)?.isChecked = false
                    }
                    // The others are unchecked first so that at most one range stays checked; a
                    // full redraw follows because several rows may have changed.
                    item.isChecked = true
                    ryAdapter.notifyDataSetChanged()
                    mStateChangeListener?.onStateChanged()
                }

            }
        }
        holder.getView<EditText>(R.id.et_min_price)?.apply {
            // The watcher from an earlier bind is removed and the saved price is written into the
            // field before this watcher is attached, so that text reaches no watcher.
            (getTag(R.id.et_min_price) as? TextWatcher)?.let { removeTextChangedListener(it) }
            setText(data?.minPrice?:"")
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    data?.apply { 
                        this.minPrice = s?.toString() ?: ""
                    }
                    // Only non-empty text clears the grid, so emptying the field by hand or from
                    // code leaves a checked range alone.
                    if (!TextUtils.isEmpty(s)) ryAttributes?.reset()

                }
            }.also { setTag(R.id.et_min_price, it) })
        }
        // Same remove, set and attach order as the min field, with the watcher stored under the
        // et_max_price tag.
        holder.getView<EditText>(R.id.et_max_price)?.apply {
            (getTag(R.id.et_max_price) as? TextWatcher)?.let { removeTextChangedListener(it) }
            setText(data?.maxPrice?:"")
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    data?.apply {
                        this.maxPrice = s?.toString() ?: ""
                    }
                    if (!TextUtils.isEmpty(s)) ryAttributes?.reset()
                }
            }.also { setTag(R.id.et_max_price, it) })
        }
    }

    /**
     * Multi-select: each tap flips one option and leaves the others unchanged.
     */
    private fun toggleItemChecked(ryAdapter: LiveAttributesRecycleView.AttributeAdapter, position: Int) {
        val item = ryAdapter.getItem(position) as LiveAttributesRecycleView.AttributeRySelectBean?
        item?.apply {
            item.isChecked = !item.isChecked
            ryAdapter.notifyItemChanged(position)
            mStateChangeListener?.onStateChanged()
        }
    }
    /**
     * Single choice for common sections: same logic as the price grid, without touching any price
     * fields.
     */
    private fun applyRadioSelection(ryAdapter: LiveAttributesRecycleView.AttributeAdapter, position: Int,holder: BaseViewHolder) {
        val item = ryAdapter.getItem(position) as LiveAttributesRecycleView.AttributeRySelectBean?
        item?.apply {
            if (item.isChecked) {
                item.isChecked = false
                ryAdapter.notifyItemChanged(position)
                mStateChangeListener?.onStateChanged()
            }else {
                for (i in 0..ryAdapter.itemCount) {
                    (ryAdapter.getItem(i) as LiveAttributesRecycleView.AttributeRySelectBean?)?.isChecked = false
                }
                item.isChecked = true
                ryAdapter.notifyDataSetChanged()
                mStateChangeListener?.onStateChanged()
            }
        }
    }
    /**
     * isSpread is not touched, so expanded sections stay expanded; the rebind writes the empty
     * prices into the fields after removing their old watchers.
     */
    fun reset() {
        mData?.forEach { data ->
            data.maxPrice = ""
            data.minPrice = ""
            data.mDatas?.forEach { item -> item.isChecked = false }
            data.mTags?.forEach { tag -> tag.isChecked = false }

        }
        notifyDataSetChanged()
    }

}
