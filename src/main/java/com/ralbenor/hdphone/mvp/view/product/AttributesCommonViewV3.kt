/*
 * Shows a non-scrolling three-column grid of checkable attribute chips backed by AttributeAdapter.
 * Callers fill it with setData, attach an OnAttributeCheckedListener and clear choices with reset.
 * A click never toggles isChecked here; it only passes the adapter and clicked position to the
 * listener, so the listener must update the bean and refresh the adapter. Each bind copies the
 * bean's isChecked onto the chip.
 */
package com.ralbenor.hdphone.mvp.view.product

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.hdphone.R
import com.ralsavex.autotrack.sdk.AutoTrackClick

class AttributesCommonViewV3 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {
    private var mAdapter: AttributeAdapter
    interface OnAttributeCheckedListener {
        fun onClick(childAdapter: AttributeAdapter, childPostion: Int)
    }

    init {
        this.layoutManager = GridLayoutManager(context,3)
        mAdapter = AttributeAdapter()
        this.adapter = mAdapter
        // Lets the grid scroll with its parent container rather than on its own.
        this.isNestedScrollingEnabled = false
        (this.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }

    fun reset() {
        mAdapter.data.forEach { (it as AttributeCommonCheckedBean).isChecked = false }
        mAdapter.notifyDataSetChanged()
    }

    /**
     * A null list is ignored and the current items stay shown.
     */
    fun setData(data: List<AttributeCommonCheckedBean>?) {
        data?.let { mAdapter.setNewData(it) }
    }
    fun setListener(listener: OnAttributeCheckedListener?) {
        this.mAdapter.setListener(listener)
    }

    class AttributeAdapter : BaseQuickAdapter<AttributeCommonCheckedBean, BaseViewHolder>(
        R.layout.item_attribute_v3) {
        private var listener: OnAttributeCheckedListener? = null

        public override fun convert(helper: BaseViewHolder?, item: AttributeCommonCheckedBean?) {
            bindItem(helper, item)
        }

        fun setListener(listener: OnAttributeCheckedListener?) {
            this.listener = listener
        }

        fun setMListener(listener: OnAttributeCheckedListener?) {
            this.listener = listener
        }
         /**
          * The click listener is set again on each bind, and the position is read from the holder
          * only at click time.
          */
         fun bindItem(helper: BaseViewHolder?, item: AttributeCommonCheckedBean?) {
           item ?: return
           helper?.let {
               helper.setText(R.id.tv_attr_item, item.getContent())
               helper.getView<AppCompatCheckedTextView>(R.id.tv_attr_item)?.apply {
                   setOnClickListener { dispatchClick(this@AttributeAdapter, helper, it) }
               }?.apply {
                   isChecked = item.isChecked
               }
           }
        }

        /**
         * The tracking call runs before the listener, and adapterPosition can be NO_POSITION (-1)
         * if the row is being removed.
         */
        private fun dispatchClick(adapter: AttributeAdapter, helper: BaseViewHolder, v: View?) {
            AutoTrackClick.autoTrackOnClick(v)
            adapter.listener?.onClick(adapter, helper.adapterPosition)

        }
    }

    /**
     * Subclasses supply the chip label through getContent and may override isChecked.
     */
    abstract class AttributeCommonCheckedBean {
        open var isChecked: Boolean = false

        abstract fun getContent(): String

    }

}
