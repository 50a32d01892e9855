/*
 * Shows a list of selectable attribute entries as a three-column grid of checked text views and
 * passes taps on to a listener. The outer view builds its AttributeAdapter once, at construction,
 * and after that only passes calls through: setListener stores the callback on the adapter,
 * setData replaces the adapter's list, and reset clears isChecked on every entry and redraws. The
 * adapter reads isChecked when it binds a row but does not change it on a tap. It only reports the
 * tapped position, so the check mark moves only after someone updates isChecked and the row is
 * bound again.
 */
package com.ralbenor.liveplayermodule.mvp.view.dialog.filtratecondition

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.liveplayermodule.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ralsavex.autotrack.sdk.AutoTrackClick

class LiveAttributesRecycleView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyle: Int = 0)
    : RecyclerView(context, attrs, defStyle) {

    companion object {
        /**
         * Stays null unless a Robust patch is loaded; every PatchProxy.proxy call in this class
         * reads it, and while it is null the normal method body runs.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private val adapter: AttributeAdapter

    init {
        // Three fixed columns; no span size lookup is set, so every item takes exactly one cell.
        layoutManager = GridLayoutManager(context, 3)
        adapter = AttributeAdapter()
        setAdapter(adapter)
        // Lets an enclosing scrolling container handle the scroll instead of this grid.
        isNestedScrollingEnabled = false
        //关闭item变化动画
        (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }

    /**
     * Item model: subclasses supply the label through getContent, and isChecked is the only
     * selection state, starting false for each new bean.
     */
    abstract class AttributeRySelectBean() {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        abstract fun getContent(): String
        var isChecked: Boolean = false
    }

    /**
     * 属性数据
     */
    class AttributeAdapter : BaseQuickAdapter<AttributeRySelectBean, BaseViewHolder>(R.layout.item_attribute) {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null

            @JvmStatic
            private fun handleItemClick(adapter: AttributeAdapter, helper: BaseViewHolder, view: View?) {
                // If a patch supports this static method, the patched version runs and the click
                // is neither tracked nor reported.
                if (PatchProxy.proxy(arrayOf<Any?>(adapter, helper, view), null,
                                changeQuickRedirect, true, 22759, arrayOf(AttributeAdapter::class.java, BaseViewHolder::class.java, View::class.java), Void.TYPE).isSupported) return
                AutoTrackClick.autoTrackOnClick(view)
                // Reads adapterPosition when the click happens, not at bind time, so the index
                // stays right after rows move; a detached holder gives RecyclerView.NO_POSITION
                // (-1), which is passed on unchanged. With no listener set, the tap is only
                // tracked.
                adapter.mListener?.onAttributeChecked(adapter, helper.adapterPosition)
            }
        }

        /**
         * 回调接口
         */
        var mListener: OnAttributeCheckedListener? = null

        /**
         * BaseQuickAdapter calls this for each row it binds; all binding work happens in bindItem.
         */
        public override fun convert(helper: BaseViewHolder?, item: AttributeRySelectBean?) {
            if (PatchProxy.proxy(arrayOf<Any?>(helper, item), this, changeQuickRedirect,
                            false, 22760, arrayOf(BaseViewHolder::class.java, Object::class.java), Void.TYPE).isSupported)
                return
            bindItem(helper, item)
        }

        fun bindItem(helper: BaseViewHolder?, bean: AttributeRySelectBean?) {
            if (PatchProxy.proxy(arrayOf<Any?>(helper, bean),
                            this, changeQuickRedirect, false, 22758, arrayOf(BaseViewHolder::class.java, AttributeRySelectBean::class.java), Void.TYPE).isSupported) return
            // A null holder or bean leaves the row as it was last bound.
            if (bean == null || helper == null) return
            helper.setText(R.id.tv_attr_item, bean.getContent() ?: "")
            val tv = helper.getView<AppCompatCheckedTextView>(R.id.tv_attr_item)
            // Holders are reused, so a new listener is set on every bind; the lambda captures this
            // holder and reads its position only when tapped.
            tv?.setOnClickListener {
                handleItemClick(this, helper, it);
            }
            // The check state always mirrors the bean, so the look of a reused view from an
            // earlier row is overwritten.
            tv?.isChecked = bean.isChecked
        }

        fun setListener(listener: OnAttributeCheckedListener?) {
            this.mListener = listener
        }
    }

    fun interface OnAttributeCheckedListener {
        fun onAttributeChecked(adapter: AttributeAdapter, position: Int)
    }

    /**
     * Replaces any earlier listener; passing null makes taps report nothing.
     */
    fun setListener(listener: OnAttributeCheckedListener?) {
        if (PatchProxy.proxy(arrayOf<Any?>(listener), this, changeQuickRedirect,
                        false, 22755, arrayOf(OnAttributeCheckedListener::class.java), Void.TYPE).isSupported) return
        adapter.setListener(listener)
    }

    /**
     * A null list is ignored and the current rows stay; any non-null list, even an empty one,
     * replaces the adapter's data.
     */
    fun setData(data: List<AttributeRySelectBean>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(data), this, changeQuickRedirect, false, 22756, arrayOf(MutableList::class.java), Void.TYPE).isSupported) return
        data?.apply { adapter.setNewData(this) }
    }

    /**
     * 重置选项
     */
    fun reset() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 22757, arrayOf<Class<*>>(),
                        Void.TYPE).isSupported) return
        // Clears the flag on every bean in the adapter's list, including rows that are not on
        // screen, and the list that map builds is thrown away; notifyDataSetChanged then rebinds
        // all rows so each view shows the cleared state.
        adapter.data.map { it.isChecked = false }
        adapter.notifyDataSetChanged()
    }
}
