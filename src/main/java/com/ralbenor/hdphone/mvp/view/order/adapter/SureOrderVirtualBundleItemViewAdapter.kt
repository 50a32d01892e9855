/*
 * Renders a horizontal list of virtual bundle options and turns taps into selection requests for a
 * listener. onCreateViewHolder picks one of two layouts by the item's selected state.
 * onBindViewHolder then hands each holder to bind, which fills the title, benefit text, price,
 * popularity tag and info icon from the shared bundle list. Tapping a row asks to toggle its
 * selection, and for a single-select bundle being turned on it also reports the other bundles
 * already selected; tapping the info icon reports a product click instead. Each method first
 * offers its call to PatchProxy and skips its own body when the returned result reports the call
 * as supported.
 */
package com.ralbenor.hdphone.mvp.view.order.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.mvp.entity.order.sureOrderBean.BundleVirtualProduct4OrderDTO
import com.ralbenor.hdphone.mvp.view.order.listener.VirtualBundleClickListener
import com.ralbenor.hdphone.mvp.view.order.utils.setTextViewMaxWidth
import com.ralbenor.hdphone.utils.formatPrice
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.ralsavex.autotrack.sdk.AutoTrackClick

/**
 * Passes the same list reference and listener to every holder, so holders and getSelectedOthers
 * read the same item states.
 */
@NBSInstrumented
class SureOrderVirtualBundleItemViewAdapter(
    private val context: Context,
    private val virtualBundleClickListener: VirtualBundleClickListener,
    private val virtualBundleList: List<BundleVirtualProduct4OrderDTO?>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {

    /**
     * Keeps a reference to its adapter so that a row click can ask getSelectedOthers which other
     * bundles are currently selected.
     */
    @NBSInstrumented
    class VirtualBundleItemViewHolder(
        private val bundleClickListener: VirtualBundleClickListener,
        private val bundleList: List<BundleVirtualProduct4OrderDTO?>,
        itemView: View,
        private val adapter: SureOrderVirtualBundleItemViewAdapter
    ) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * Reads the item at position from bundleList, so position must lie inside that list; a
         * null item sets null text on the title and benefit views and hides both the tag and the
         * info icon.
         */
        @SuppressLint("SetTextI18n")
        fun bind(holder: VirtualBundleItemViewHolder, position: Int) {
            // When this call is reported as supported, binding is skipped and the views keep
            // whatever the reused holder showed before.
            if (PatchProxy.proxy(
                    arrayOf<Any?>(holder, position),
                    this,
                    changeQuickRedirect,
                    false,
                    14694,
                    arrayOf<Class<*>?>(
                        VirtualBundleItemViewHolder::class.java,
                        Int::class.javaPrimitiveType
                    ),
                    Void.TYPE
                ).isSupported
            ) return
            val bundle = bundleList[position]
            // 1. 获取布局中的子视图
            val cslBundleTitle =
                holder.itemView.findViewById<ConstraintLayout?>(R.id.csl_bundle_title)
            val tvBundleTitle =
                holder.itemView.findViewById<TextView>(R.id.tv_bundle_title)
            val ivIconInfo =
                holder.itemView.findViewById<ImageView>(R.id.iv_icon_info)
            val tvBenefitPoint =
                holder.itemView.findViewById<TextView?>(R.id.tv_benefit_point)
            val tvBundlePrice =
                holder.itemView.findViewById<TextView?>(R.id.tv_bundle_price)
            val tvPopularityTag =
                holder.itemView.findViewById<TextView>(R.id.tv_popularity_tag)

            // 2. 绑定数据到视图
            tvBundleTitle.setText(bundle?.bundleTitle)
            // Called only after the title text is in place, with the title container and the info
            // icon looked up above.
            tvBundleTitle.setTextViewMaxWidth(cslBundleTitle, ivIconInfo, 3f, 3f)
            tvBenefitPoint.setText(bundle?.benefitPoint)
            tvBundlePrice.setText(
                formatPrice(bundle?.bundlePrice.toString(), true)
            )
            // The tag shows only for a non-null, non-empty iconContent; otherwise it is set to
            // GONE, so it takes no space in the layout.
            if (TextUtils.isEmpty(bundle?.iconContent)) {
                tvPopularityTag.visibility = View.GONE
            } else {
                tvPopularityTag.setText(bundle?.iconContent)
                tvPopularityTag.visibility = View.VISIBLE
            }
            // The info icon, and with it the detail click below, is visible only when descUrl is
            // non-null and non-empty.
            ivIconInfo.visibility =
                if (bundle?.descUrl.isNullOrEmpty()) View.GONE else View.VISIBLE

            // 3. 设置点击事件
            itemView.setOnClickListener { v: View ->
                NBSActionInstrumentation.onClickEventEnter(v)
                // The lambda captures the bundle read at bind time, so it reports that object
                // until the holder is bound again.
                if (PatchProxy.proxy(
                        arrayOf<Any?>(bundle, this, v),
                        null,
                        changeQuickRedirect,
                        true,
                        14695,
                        arrayOf<Class<*>?>(
                            BundleVirtualProduct4OrderDTO::class.java,
                            VirtualBundleItemViewHolder::class.java,
                            View::class.java
                        ),
                        Void.TYPE
                    ).isSupported
                ) {
                    // onClickEventExit must pair with onClickEventEnter on every path, including
                    // this early return.
                    NBSActionInstrumentation.onClickEventExit()
                    return@setOnClickListener
                }
                AutoTrackClick.autoTrackOnClick(v)
                // 核心逻辑：当点击任何一项时，通知监听器处理数据
                val newSelectionState = if (bundle?.isSelected() == true) false else true
                // A selected bundle asks to become unselected; any other bundle, including a null
                // one, asks to become selected. Example: A is selected and single-select, B is
                // unselected; tapping B sends (B, true, [A]) and tapping A sends (A, false, []).
                val selectedOthers = if (newSelectionState) {
                    adapter.getSelectedOthers(bundle)
                } else {
                    // Turning a bundle off needs no other bundle cleared, so an empty list is
                    // sent.
                    listOf()
                }
                // Only the listener is told; nothing in this adapter changes selection state or
                // refreshes the list.
                bundleClickListener.onSelectionChanged(bundle, newSelectionState, selectedOthers)
                NBSActionInstrumentation.onClickEventExit()
            }

            // 4. 为详情图标设置独立的点击事件
            ivIconInfo.setOnClickListener { view: View ->
                NBSActionInstrumentation.onClickEventEnter(view)
                // The icon has its own listener, so a tap on it goes to onProductClick and does
                // not reach the row's selection toggle.
                if (PatchProxy.proxy(
                        arrayOf<Any?>(this, bundle, view),
                        null,
                        changeQuickRedirect,
                        true,
                        14696,
                        arrayOf<Class<*>?>(
                            VirtualBundleItemViewHolder::class.java,
                            BundleVirtualProduct4OrderDTO::class.java,
                            View::class.java
                        ),
                        Void.TYPE
                    ).isSupported
                ) {
                    NBSActionInstrumentation.onClickEventExit()
                    return@setOnClickListener
                }
                AutoTrackClick.autoTrackOnClick(view)
                bundleClickListener.onProductClick(bundle)
                NBSActionInstrumentation.onClickEventExit()
            }
        }

        companion object {
            /**
             * Shared by all holders and passed to every PatchProxy call in bind and its two click
             * listeners.
             */
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * 获取其他已选中的选项，用于互斥判断
     */
    private fun getSelectedOthers(currentSelected: BundleVirtualProduct4OrderDTO?): MutableList<BundleVirtualProduct4OrderDTO> {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(currentSelected),
            this,
            changeQuickRedirect,
            false,
            14690,
            arrayOf<Class<*>?>(
                BundleVirtualProduct4OrderDTO::class.java
            ),
            MutableList::class.java
        )
        // The supported result is cast unchecked to the list type the caller expects.
        if (result.isSupported) {
            @Suppress("UNCHECKED_CAST")
            return result.result as MutableList<BundleVirtualProduct4OrderDTO>
        }
        val selectedOthers: MutableList<BundleVirtualProduct4OrderDTO> =
            ArrayList<BundleVirtualProduct4OrderDTO>()
        // Only a non-null, single-select current bundle collects others; for a multi-select or
        // null bundle the result stays empty.
        if (currentSelected != null && !currentSelected.isMultiSelect()) {
            for (item in this.virtualBundleList) {
                // The != check uses equals, so any item equal to currentSelected is left out along
                // with the item itself. Example: with [A selected, B, C selected] and B
                // single-select, the result is [A, C].
                if (item != null && item != currentSelected && item.isSelected()) {
                    selectedOthers.add(item)
                }
            }
        }
        return selectedOthers
    }

    override fun getItemCount(): Int {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOfNulls(0),
            this,
            changeQuickRedirect,
            false,
            14689,
            arrayOfNulls(0),
            Int::class.javaPrimitiveType
        )
        if (result.isSupported) return (result.result as Int)
        // The count follows the list size directly, so null entries still get a row.
        return this.virtualBundleList.size
    }

    override fun getItemViewType(position: Int): Int {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(position),
            this,
            changeQuickRedirect,
            false,
            14686,
            arrayOf<Class<*>?>(
                Int::class.javaPrimitiveType
            ),
            Int::class.javaPrimitiveType
        )
        if (result.isSupported) return (result.result as Int)
        // A selected item maps to view type 1; unselected and null items map to 2. Because
        // RecyclerView recycles holders per view type, a selected row and an unselected row never
        // share a holder.
        val itemData = this.virtualBundleList[position]
        return if (itemData?.isSelected() == true || false) {
            1
        } else {
            2
        }
    }

    /**
     * 绑定数据到 ViewHolder
     * @param position 数据索引
     */
    fun bindItem(holder: VirtualBundleItemViewHolder, position: Int) {
        // When this call is reported as supported, the holder's own bind is not called.
        if (PatchProxy.proxy(
                arrayOf<Any?>(holder, position),
                this,
                changeQuickRedirect,
                false,
                14688,
                arrayOf<Class<*>?>(
                    VirtualBundleItemViewHolder::class.java,
                    Int::class.javaPrimitiveType
                ),
                Void.TYPE
            ).isSupported
        ) return

        // 调用 ViewHolder 自己的绑定方法
        holder.bind(holder, position)
    }

    /**
     * 创建 ViewHolder
     * @param parent 父 ViewGroup
     * @param viewType 视图类型，用于复用不同布局
     */
    fun createHolder(parent: ViewGroup, viewType: Int): VirtualBundleItemViewHolder {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(parent, viewType),
            this,
            changeQuickRedirect,
            false,
            14687,
            arrayOf<Class<*>?>(
                ViewGroup::class.java,
                Int::class.javaPrimitiveType
            ),
            VirtualBundleItemViewHolder::class.java
        )
        if (result.isSupported) return result.result as VirtualBundleItemViewHolder
        // 根据视图类型加载不同的布局，以实现样式区分
        val layoutRes = if (viewType == 1)
            // View type 1 gets the selected layout; 2 or any other value falls through to the
            // unselected one.
            R.layout.item_bundle_horizontal_selected
        else
            R.layout.item_bundle_horizontal_unselected

        // Inflates with attachToRoot false, since RecyclerView attaches item views itself.
        val view = LayoutInflater.from(this.context)
            .inflate(layoutRes, parent, false)

        // Each holder receives this adapter's listener and list, plus the adapter itself for
        // getSelectedOthers lookups.
        return VirtualBundleItemViewHolder(virtualBundleClickListener, virtualBundleList, view, this)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Tagging runs before the patch check, so the row is tagged even when binding is skipped.
        NBSActionInstrumentation.setRowTagForList(holder, position)
        if (PatchProxy.proxy(
                arrayOf<Any?>(holder, position),
                this,
                changeQuickRedirect,
                false,
                14692,
                arrayOf<Class<*>?>(
                    RecyclerView.ViewHolder::class.java,
                    Int::class.javaPrimitiveType
                ),
                Void.TYPE
            ).isSupported
        ) return
        // The cast relies on createHolder, the unpatched path, producing only
        // VirtualBundleItemViewHolder.
        this.bindItem(
            holder as VirtualBundleItemViewHolder,
            position
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(parent, viewType),
            this,
            changeQuickRedirect,
            false,
            14691,
            arrayOf<Class<*>?>(
                ViewGroup::class.java,
                Int::class.javaPrimitiveType
            ),
            RecyclerView.ViewHolder::class.java
        )
        if (result.isSupported) return (result.result as RecyclerView.ViewHolder)
        // Delegates to createHolder, which chooses the layout from viewType.
        return this.createHolder(parent, viewType)
    }

    companion object {
        /**
         * Shared by every adapter instance and passed to each PatchProxy call in the adapter's
         * methods.
         */
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
