/*
 * Shows a three-column grid of selectable attribute labels, each bound from an
 * AttributeRySelectBean's content and isChecked flag. The view owns one AttributeAdapter. setData
 * replaces its list, reset clears every checked flag and redraws, and setListener passes the click
 * callback down to the adapter. A click reports only the adapter and position, so changing
 * isChecked and refreshing the grid is left to the listener.
 */
package com.ralbenor.hdphone.mvp.view.product

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.hdphone.R

class AttributesRecycleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    private val adapter: AttributeAdapter

    interface OnAttributeCheckedListener {
        fun onAttributeChecked(adapter: AttributeAdapter, position: Int)
    }

    init {
        layoutManager = GridLayoutManager(context, 3)
        adapter = AttributeAdapter()
        setAdapter(adapter)
        // The grid does not join nested scrolling with a parent, and with change animations off a
        // changed item rebinds without the default cross-fade.
        isNestedScrollingEnabled = false

        (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }

    fun reset() {
        adapter.data.map { attributeRySelectBean ->
            attributeRySelectBean.isChecked = false
        }
        adapter.notifyDataSetChanged()
    }

    fun setData(data: List<AttributeRySelectBean>?) {
        // A null list is ignored, so the items already shown stay in place.
        if (data != null) {
            adapter.setNewData(data)
        }
    }

    fun setListener(listener: OnAttributeCheckedListener?) {
        adapter.setListener(listener)
    }

    abstract class AttributeRySelectBean {
        abstract val content: String
        var isChecked: Boolean = false
    }

    class AttributeAdapter :
        BaseQuickAdapter<AttributeRySelectBean, BaseViewHolder>(R.layout.item_attribute) {

        var mListener: OnAttributeCheckedListener? = null

        public override fun convert(
            helper: BaseViewHolder?,
            bean: AttributeRySelectBean?
        ) {
            bindAttribute(helper, bean)
        }

        /**
         * 初始化属性栏
         */
        fun bindAttribute(helper: BaseViewHolder?, bean: AttributeRySelectBean?) {
            if (bean == null || helper == null) return
            helper!!.setText(R.id.tv_attr_item, bean.content)
            val checkedTextView = helper!!.getView<AppCompatCheckedTextView>(R.id.tv_attr_item)
            // The click does not change bean.isChecked; it only reports the current
            // adapterPosition. The checked look comes from bean.isChecked at bind time, so the
            // listener has to update the bean and notify the adapter before the new state shows.
            checkedTextView?.setOnClickListener { view ->
                if (null != mListener) {
                    mListener!!.onAttributeChecked(this@AttributeAdapter, helper!!.adapterPosition)
                }
            }
            checkedTextView?.isChecked = bean.isChecked
        }

        fun setListener(listener: OnAttributeCheckedListener?) {
            this.mListener = listener
        }
    }
}
