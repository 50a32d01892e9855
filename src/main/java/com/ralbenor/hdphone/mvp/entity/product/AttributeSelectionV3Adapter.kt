/*
 * Binds a list of filter groups into two kinds of rows: option groups drawn as chips, and a price
 * group that pairs preset range chips with min and max text fields. Clicks and edits write
 * straight into the bound FiltrateCommonData items and their option check flags, then refresh the
 * child chip adapter and report through mStateChangeListener. The listener gets onAttributeCleared
 * after any selection change, onAttributeExpandChanged(false) after a preset tap and
 * onAttributeExpandChanged(true) after price typing. Because state lives on the items, a rebind
 * redraws it, and reset clears it for all rows at once.
 */
package com.ralbenor.hdphone.mvp.entity.product

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.mvp.view.product.AttributesCommonViewV3
import com.ralbenor.hdphone.mvp.view.product.OnAttributeStateChangeListenerV3
import com.ralbenor.platformsdk.util.Logger2

/**
 * 用途：产品属性筛选适配器
 */
class AttributeSelectionV3Adapter(data: List<FiltrateCommonData>,
                                  var mStateChangeListener: OnAttributeStateChangeListenerV3? = null) : BaseMultiItemQuickAdapter<FiltrateCommonData, BaseViewHolder>(data) {

    var TAG: String = javaClass.simpleName

    /**
     * The item type of each data entry picks the layout: type 2 gets the common chip layout and
     * type 1 gets the price layout. Any other type has no case in convert, so nothing is bound for
     * it.
     */
    init {
        addItemType(2, R.layout.item_common_attribute_selection_v3)
        addItemType(1, R.layout.item_price_attribute_selection_v3)
    }

    /**
     * A null holder is ignored. A null item still reaches bindCommonHolder, which shows an empty
     * title and no chips, while bindPriceHolder returns at once.
     */
    public override fun convert(helper: BaseViewHolder?, item: FiltrateCommonData?) {
        if (helper == null) return
        when (helper.itemViewType) {
            2 -> {
                bindCommonHolder(helper, item)
            }
            1 -> {
                bindPriceHolder(helper, item)
            }

        }
    }

    private fun bindCommonHolder(helper: BaseViewHolder, item: FiltrateCommonData?) {
        helper.setText(R.id.tvTitle, item?.optionName ?: "")
        // ryData is a new list built from the item's options, so the subList views taken below are
        // views of this copy. A null item or list gives an empty list, which hides the spread
        // toggle.
        val ryData: MutableList<FiltrateCommonData.OptionVal> = mutableListOf()
        ryData.addAll(item?.optionValList ?: emptyList())
        Logger2.log(TAG,"ryData" + ryData)
        val mRy: AttributesCommonViewV3? = helper.getView(R.id.ryAttributes)
        mRy?.apply {
            // The listener is replaced on every bind, so it captures this bind's item and holder.
            // isRadio on the item decides single or multiple choice for every chip tap.
            setListener (
                object : AttributesCommonViewV3.OnAttributeCheckedListener {
                    override fun onClick(childAdapter: AttributesCommonViewV3.AttributeAdapter, childPostion: Int) {
                        if (item?.isRadio() == true) {
                            singleChoices(childAdapter, childPostion, helper)
                        } else {
                            multipleChoices(childAdapter, childPostion)
                        }
                    }
                }
            )
            // Collapsed lists show at most the first 6 options
            if (item?.isSpread == true) {
                setData(ryData)
            } else {
                setData(if (ryData.size > 6) ryData.subList(0, 6) else ryData)
            }
        }

        val mSpreadTv: TextView? = helper.getView(R.id.tvSpread)
        mSpreadTv?.apply {
            // The toggle is shown only when there is something to hide. With 8 options, 6 show
            // collapsed and the toggle is visible; with exactly 6, the toggle is gone.
            visibility = if (ryData.size <= 6) View.GONE else View.VISIBLE
            setOnClickListener {
                item?.let {
                    // isSpread is flipped on the item itself, so the expanded or collapsed state
                    // survives rebinding, because the bind reads it before choosing the list.
                    it.isSpread = !it.isSpread
                    mSpreadTv.text = if (it.isSpread) "\u6536\u8d77" else "\u5c55\u5f00"
                    val drawable = if (it.isSpread) ContextCompat.getDrawable(mContext, R.drawable.icon_attribute_arrow)
                    else ContextCompat.getDrawable(mContext, R.drawable.icon_attribute_spread)
                    // setCompoundDrawables draws using the drawable's current bounds, so the
                    // bounds are set to its minimum size first or the icon would not appear.
                    drawable?.setBounds(0,0,drawable.minimumWidth, drawable.minimumHeight)
                    mSpreadTv.setCompoundDrawables(null, null, drawable, null)
                    if (it.isSpread) {
                        mRy?.setData(ryData)
                    } else {
                        // Collapsing re-sets the data only when there are more than six options;
                        // with fewer, the toggle is hidden and cannot be clicked.
                        if (ryData.size > 6) mRy?.setData(ryData.subList(0, 6))
                    }
                }
            }
        }
    }

    private fun bindPriceHolder(helper: BaseViewHolder, item: FiltrateCommonData?) {
        if (item == null) return
        val mRy: AttributesCommonViewV3? = helper.getView(R.id.ryAttributes)
        mRy?.apply {
            setData(item.optionValList)
            setListener (
                object : AttributesCommonViewV3.OnAttributeCheckedListener {
                    override fun onClick(childAdapter: AttributesCommonViewV3.AttributeAdapter, childPostion: Int) {
                        // Tapping a checked preset unchecks it, redraws only that chip and reports
                        // the change with expand set to false.
                        val bean = childAdapter.getItem(childPostion) as AttributesCommonViewV3.AttributeCommonCheckedBean?
                        bean?.let {
                            if (it.isChecked) {
                                it.isChecked = false
                                childAdapter.notifyItemChanged(childPostion)
                                mStateChangeListener?.onAttributeCleared()
                                mStateChangeListener?.onAttributeExpandChanged(false)
                            } else {
                                // Picking a preset range clears the hand-typed prices
                                helper.getView<EditText>(R.id.et_min_price)?.apply {
                                    setText("")
                                    clearFocus()
                                }
                                helper.getView<EditText>(R.id.et_max_price)?.apply {
                                    setText("")
                                    clearFocus()
                                }
                                // Every preset is unchecked before the tapped one is checked, so
                                // only the tapped preset ends up selected, and
                                // notifyDataSetChanged redraws them all.
                                for(index in 0..childAdapter.itemCount) {
                                    val checkedBean = childAdapter.getItem(index) as AttributesCommonViewV3.AttributeCommonCheckedBean?
                                    checkedBean?.isChecked = false
                                }
                                bean.isChecked = true
                                childAdapter.notifyDataSetChanged()
                                // The setText("") calls above fire the price watchers, which store
                                // an empty price and report expand true. These calls run after
                                // them, so the listener's last expand report for a preset tap is
                                // false.
                                mStateChangeListener?.onAttributeCleared()
                                mStateChangeListener?.onAttributeExpandChanged(false)
                            }
                        }
                    }
                }
            )
        }
        helper.getView<EditText>(R.id.et_min_price)?.apply {
            // The watcher of an earlier bind goes first, so that this setText and later typing
            // reach only the item bound now.
            (getTag(R.id.et_min_price) as? TextWatcher)?.let { removeTextChangedListener(it) }
            // The stored price is shown only when the item says it was typed by hand; otherwise
            // the field starts empty. The old watcher is already removed and the new one is not
            // yet added, so this fill triggers no callbacks.
            setText(if (item.isInputByHand) (item.minPrice ?: "") else "")
            addTextChangedListener(object : TextWatcher{
                override fun afterTextChanged(s: Editable?) {
                    // Each edit stores the text in minPrice, or an empty string for null text.
                    // Non-empty text resets the preset chips, so a typed price and a preset range
                    // exclude each other in both directions.
                    item.minPrice = s?.toString() ?: ""
                    mStateChangeListener?.onAttributeExpandChanged(true)
                    if (!TextUtils.isEmpty(s)) mRy?.reset()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            }.also { setTag(R.id.et_min_price, it) })
        }
        helper.getView<EditText>(R.id.et_max_price)?.apply {
            (getTag(R.id.et_max_price) as? TextWatcher)?.let { removeTextChangedListener(it) }
            // Mirrors the min field: the watcher is swapped through the view tag, and the item's
            // maxPrice is shown only for hand input.
            setText(if (item.isInputByHand) (item.maxPrice ?: "") else "")
            addTextChangedListener(object : TextWatcher{
                override fun afterTextChanged(s: Editable?) {
                    // Typing stores maxPrice, reports expand true and, when the text is not empty,
                    // clears the preset chips.
                    item.maxPrice = s?.toString() ?: ""
                    mStateChangeListener?.onAttributeExpandChanged(true)
                    if (!TextUtils.isEmpty(s)) mRy?.reset()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            }.also { setTag(R.id.et_max_price, it) })
        }

    }

    /**
     * Multiple choice: toggles the clicked option only.
     */
    private fun multipleChoices(childAdapter: AttributesCommonViewV3.AttributeAdapter, childPostion: Int) {
        val bean = childAdapter.getItem(childPostion) as AttributesCommonViewV3.AttributeCommonCheckedBean?
        bean?.let {
            // Only the tapped chip flips and is redrawn; other checks in the group stay as they
            // were.
            it.isChecked = !it.isChecked
            childAdapter.notifyItemChanged(childPostion)
            mStateChangeListener?.onAttributeCleared()
        }
    }

    /**
     * Single choice: unchecks the clicked option, or checks it and unchecks all others.
     */
    private fun singleChoices(childAdapter: AttributesCommonViewV3.AttributeAdapter, childPostion: Int, helper: BaseViewHolder?) {
        val bean = childAdapter.getItem(childPostion) as AttributesCommonViewV3.AttributeCommonCheckedBean?
        bean?.let {
            if (it.isChecked) {
                it.isChecked = false
                childAdapter.notifyItemChanged(childPostion)
                mStateChangeListener?.onAttributeCleared()
            } else {
                // As in the price row, every chip is unchecked before the tapped one is checked,
                // and the whole chip list is then redrawn.
                for(index in 0..childAdapter.itemCount) {
                    val checkedBean = childAdapter.getItem(index) as AttributesCommonViewV3.AttributeCommonCheckedBean?
                    checkedBean?.isChecked = false
                }
                it.isChecked = true
                childAdapter.notifyDataSetChanged()
                mStateChangeListener?.onAttributeCleared()
            }
        }
    }

    /**
     * reset clears both prices and every option check on every item, then rebinds all rows, which
     * empties the price fields without firing watchers. isSpread is left unchanged, so expanded
     * groups stay expanded. A null data list clears nothing, but the rows are still redrawn.
     */
    fun reset() {
        mData?.map {
            it.maxPrice = ""
            it.minPrice = ""
            it.optionValList.map { it.isChecked = false }
        }
        notifyDataSetChanged()
    }
}
