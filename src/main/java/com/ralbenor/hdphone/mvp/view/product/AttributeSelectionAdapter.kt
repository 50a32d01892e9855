/*
 * Binds a filter panel of option groups to a multi-type list. View type 1 is a price row with
 * preset ranges plus min and max fields, and types 2 and 3 are option groups shown through a
 * nested AttributesRecycleView. Tapping an option flips the isChecked flag on the shared option
 * beans, and typed prices are written into the bound AttributeSelectionData, so the data list
 * itself holds the selection state between rebinds. Each change is reported through the optional
 * listener, and reset clears every item's prices and checks and then redraws the list.
 */
package com.ralbenor.hdphone.mvp.view.product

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
import com.ralbenor.platformsdk.util.Logger2
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

/**
 * 功能描述：参数选项 适配器
 */
@NBSInstrumented
class AttributeSelectionAdapter(data: MutableList<AttributeSelectionData>, var mStateChangeListener: OnAttributeStateChangeListener?) :
    BaseMultiItemQuickAdapter<AttributeSelectionData, BaseViewHolder>(data) {

    /**
     * Runtime simple class name, used only as the tag of the debug log in bindCommonHolder.
     */
    private val logTag = this.javaClass.simpleName

    /**
     * These numbers must match the item types that convert dispatches on; types 2 and 3 share one
     * layout and one binder.
     */
    init {
        addItemType(2, R.layout.item_common_attribute_selection)
        addItemType(1, R.layout.item_price_attribute_selection)
        addItemType(3, R.layout.item_common_attribute_selection)
    }

    private fun bindCommonHolder(holder: BaseViewHolder, item: AttributeSelectionData?) {
        val typeTitle = item?.typeTitle ?: ""
        holder.setText(R.id.tvTitle, typeTitle)
        val view = holder.getView<AttributesRecycleView>(R.id.ryAttributes)
        val datas = arrayListOf<AttributesRecycleView.AttributeRySelectBean>()
        // Only the first non-null list among mDatas, mTags and mTagsV2 is gathered. Because addAll
        // returns a non-null Boolean, the elvis chain moves on only when the earlier list is null,
        // so an empty mDatas still wins over a filled mTags.
        item?.let { data ->
            data.mDatas?.let { list -> datas.addAll(list) }
                ?: data.mTags?.let { list -> datas.addAll(list) }
                ?: data.mTagsV2?.let { list -> datas.addAll(list) }
        }
        Logger2.d(logTag, "ryData$datas")
        // The click handler closes over this holder and item, so each rebind replaces it. The
        // item's isRadio flag decides between single choice and independent toggling.
        view?.setListener(object : AttributesRecycleView.OnAttributeCheckedListener {
            override fun onAttributeChecked(adapter: AttributesRecycleView.AttributeAdapter, position: Int) {
                if (item?.isRadio == true) {
                    selectRadioAttribute(adapter, position, holder)
                } else {
                    toggleAttributeChecked(adapter, position)
                }
            }
        })
        // Groups with more than nine options start folded to the first nine unless isSpread is
        // set; for example, 12 options with isSpread false show indices 0 to 8.
        view?.setData(if (item != null && item.isSpread) {
            datas
        } else if (datas.size > 9) {
            datas.subList(0, 9)
        } else {
            datas
        })

        val tvSpread = holder.getView<TextView>(R.id.tvSpread)
        tvSpread?.apply {
            // The expand control appears only when there are options to hide, so with exactly 9
            // options it stays gone.
            visibility = if (datas.size <= 9) View.GONE else View.VISIBLE
            setOnClickListener { _ ->
                item?.apply {
                    // isSpread lives on the item, so the folded or unfolded state survives the row
                    // being rebound.
                    isSpread = !isSpread
                    text = if (isSpread) "收起" else "展开"
                    val drawable = if (isSpread)
                        ContextCompat.getDrawable(mContext, R.drawable.icon_attribute_arrow)
                    else ContextCompat.getDrawable(mContext, R.drawable.icon_attribute_spread)
                    // setCompoundDrawables expects bounds to be set already, so they are set to
                    // the drawable's own minimum size first.
                    drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    setCompoundDrawables(null, null, drawable, null)

                    // Folding again needs no new data when nine or fewer options exist, because
                    // the full list is already the shown list.
                    if (isSpread) {
                        view?.setData(datas)
                    } else if (datas.size > 9) {
                        view?.setData(datas.subList(0, 9))
                    }
                }
            }
        }
    }

    /**
     * Flips one option without touching its siblings, for groups that allow several choices, and
     * reports the change as onAttributeCleared.
     */
    private fun toggleAttributeChecked(adapter: AttributesRecycleView.AttributeAdapter, position: Int) {
        val attribute = adapter.getItem(position) as AttributesRecycleView.AttributeRySelectBean?
        attribute?.apply {
            this.isChecked = !this.isChecked
            adapter.notifyItemChanged(position)
            mStateChangeListener?.onAttributeCleared()
        }
    }

    /**
     * The preset ranges and the two typed fields are bound together so that picking one side
     * clears the other.
     */
    private fun bindPriceHolder(holder: BaseViewHolder, item: AttributeSelectionData?) {
        val view = holder.getView<AttributesRecycleView>(R.id.ryAttributes)
        view?.apply {
            setData(item?.mDatas)
            setListener(object : AttributesRecycleView.OnAttributeCheckedListener {
                override fun onAttributeChecked(adapter: AttributesRecycleView.AttributeAdapter, position: Int) {
                    val attribute = adapter.getItem(position) as AttributesRecycleView.AttributeRySelectBean?
                    attribute?.apply {
                        // Picking a range empties both fields first. That fires the field
                        // watchers, which store empty prices and report expand true, so
                        // onAttributeExpandChanged(false) is sent last to leave the final state
                        // false.
                        if (!this.isChecked) {
                            holder.getView<EditText>(R.id.et_min_price)?.apply {
                                setText("")
                                clearFocus()
                            }
                            holder.getView<EditText>(R.id.et_max_price)?.apply {
                                setText("")
                                clearFocus()
                            }

                            // Every option in the group is unchecked before the tapped one is
                            // checked, which keeps at most one range selected.
                            for (index in 0..adapter.itemCount) {
                                (adapter.getItem(index) as AttributesRecycleView.AttributeRySelectBean?)?.apply {
                                    this.isChecked = false
                                }
                            }
                            this.isChecked = true
                            // A full refresh is used because any other option in the group may
                            // have changed its check.
                            adapter.notifyDataSetChanged()
                            mStateChangeListener?.onAttributeCleared()
                            mStateChangeListener?.onAttributeExpandChanged(false)
                        } else {
                            this.isChecked = false
                            adapter.notifyItemChanged(position)
                            mStateChangeListener?.onAttributeCleared()
                            mStateChangeListener?.onAttributeExpandChanged(false)
                        }
                    }
                }
            })
        }

        holder.getView<EditText>(R.id.et_min_price)?.apply {
            // The watcher from an earlier bind is removed and setText runs before the new one is
            // added, so filling the field from the item does not write back to any item or reset
            // the options.
            (getTag(R.id.et_min_price) as? TextWatcher)?.let { removeTextChangedListener(it) }
            setText(item?.minPrice ?: "")
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    item?.minPrice = s?.toString() ?: ""
                    mStateChangeListener?.onAttributeExpandChanged(true)
                    // view is the nested option list bound above. A non-empty price calls its
                    // reset, while clearing the field does not.
                    if (!TextUtils.isEmpty(s)) view?.reset()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            }.also { setTag(R.id.et_min_price, it) })
        }

        holder.getView<EditText>(R.id.et_max_price)?.apply {
            (getTag(R.id.et_max_price) as? TextWatcher)?.let { removeTextChangedListener(it) }
            setText(item?.maxPrice ?: "")
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    item?.maxPrice = s?.toString() ?: ""
                    mStateChangeListener?.onAttributeExpandChanged(true)
                    if (!TextUtils.isEmpty(s)) view?.reset()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            }.also { setTag(R.id.et_max_price, it) })
        }
    }

    /**
     * Single-choice version of toggleAttributeChecked. Tapping the checked option unchecks it, and
     * tapping another leaves only that one checked.
     */
    private fun selectRadioAttribute(adapter: AttributesRecycleView.AttributeAdapter, position: Int, holder: BaseViewHolder) {
        val attribute = adapter.getItem(position) as AttributesRecycleView.AttributeRySelectBean?
        attribute?.apply {
            if (this.isChecked) {
                this.isChecked = false
                adapter.notifyItemChanged(position)
                mStateChangeListener?.onAttributeCleared()
            } else {
                for (index in 0..adapter.itemCount) {
                    (adapter.getItem(index) as AttributesRecycleView.AttributeRySelectBean?)?.apply {
                        this.isChecked = false
                    }
                }
                this.isChecked = true
                adapter.notifyDataSetChanged()
                mStateChangeListener?.onAttributeCleared()
            }
        }
    }

    /**
     * Types other than 1, 2 and 3 bind nothing. A null holder gives a null type and so also binds
     * nothing.
     */
    public override fun convert(holder: BaseViewHolder?, item: AttributeSelectionData?) {
        // a non-null view type implies a non-null holder
        val viewType = holder?.itemViewType
        when (viewType) {
            1 -> bindPriceHolder(holder!!, item)
            2 -> bindCommonHolder(holder!!, item)
            3 -> bindCommonHolder(holder!!, item)
        }
    }

    /**
     * Clears prices and option checks on every item in the adapter's data; map is used only for
     * its side effects, and its results are dropped.
     */
    fun reset() {
        mData?.map {
            it.maxPrice = ""
            it.minPrice = ""
            it.mDatas?.map { bean -> bean.isChecked = false }
            it.mTags?.map { bean -> bean.isChecked= false }
            it.mTagsV2?.map { bean -> bean.isChecked= false }
        }
        // Every row may have changed, so the whole list is redrawn, and the rebind refills the
        // price fields from the now empty values.
        notifyDataSetChanged()
    }
}
