/*
 * Renders a repair-fault list that mixes two row kinds. Attribute rows each hold a nested tag list
 * in which at most one value stays chosen. Repair-method rows can be toggled on or off and may
 * offer an explanation button. convert picks the binder from the view type registered in init.
 * Each binder writes the selection flag straight into the data beans, redraws, and then reports
 * the changed bean through the listener set by setOnFaultAdapterListener. Selection state
 * therefore lives in the beans rather than the views, so it survives recycling and rebinding.
 */
package com.lanmetra.module_repair.view.fault

import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.flexbox.FlexboxLayoutManager
import com.lanmetra.module_repair.R
import com.lanmetra.module_repair.common.RepairHelper
import com.lanmetra.module_repair.entity.RepairFaultWayBean
import com.lanmetra.module_repair.entity.RepairModelDetailAttrValsItem
import com.lanmetra.module_repair.entity.RepairModelDetailHitchMapValsItem
import com.ralbenor.platformsdk.components.IBaseServiceProvider
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.StringUtils
import com.ralbenor.platformsdk.util.WidgetUtils
import com.ralbenor.platformsdk.util.setVisible

class RepairFaultAdapter(data: MutableList<RepairFaultWayBean>) : BaseMultiItemQuickAdapter<RepairFaultWayBean,BaseViewHolder>(data) {

    /**
     * Null until setOnFaultAdapterListener is called. Every callback is made with ?., so clicks
     * still update the beans and redraw while no listener is set.
     */
    private var listener: OnFaultAdapterListener? = null

    /**
     * The two selection callbacks fire after the bean's hasSelected has already been changed and
     * the list redrawn, so the receiver reads the new state from the passed item.
     */
    interface OnFaultAdapterListener {
        /**
         * 大项中所有某个细分项的子项被点击时回调
         */
        fun onAttrValueSelected(item: RepairModelDetailAttrValsItem?)

        /**
         * 维修方式被勾选或者取消勾选时回调
         */
        fun onHitchSelectChanged(item: RepairModelDetailHitchMapValsItem?)

        /**
         * 维修方式：说明按钮被点击时回调
         */
        fun onHitchExplainClicked(item: RepairModelDetailHitchMapValsItem?)
    }

    /**
     * View type 1 is an attribute row and 2 is a repair-method row. The type comes from each
     * bean's item type, and convert switches on the same numbers, so the two must be kept in step.
     */
    init {
        addItemType(1,R.layout.repair_rv_item_fault_attr)
        addItemType(2,R.layout.repair_rv_item_fault_hitch)
    }

    override fun convert(holder: BaseViewHolder?, item: RepairFaultWayBean?) {
        if (holder == null || item == null) {
            return
        }
        when(holder.itemViewType) {
            1 -> {
                bindAttrItem(holder,item)
            }
            2 -> {
                bindHitchItem(holder,item)
            }
        }
    }

    private fun bindAttrItem(holder: BaseViewHolder?, item: RepairFaultWayBean?) {
        if (holder == null || item == null) {
            return
        }
        val attrItem = item.attrItem ?: return
        holder.setText(R.id.attrTv,attrItem.attr_name)
        val rv = holder.getView<RecyclerView>(R.id.rv)
        rv.setHasFixedSize(true)
        // A new layout manager and inner adapter are made on each bind, built over attrItem.vals
        // itself, so the nested list reflects the current bean whenever the outer adapter
        // refreshes.
        val flexboxLayoutManager = FlexboxLayoutManager(mContext)
        flexboxLayoutManager.flexDirection = 0
        flexboxLayoutManager.flexWrap = 1
        flexboxLayoutManager.justifyContent = 0
        rv.layoutManager = flexboxLayoutManager
        // A null vals list binds an empty inner list rather than failing.
        val list = attrItem.vals ?: emptyList()
        val repairHitchTagAdapter = object : BaseQuickAdapter<RepairModelDetailAttrValsItem,BaseViewHolder>(R.layout.repair_rv_item_fault_way_attr_item,list) {
            override fun convert(holder: BaseViewHolder?, item: RepairModelDetailAttrValsItem?) {
                if (holder == null || item == null) {
                    return
                }
                val tv = holder.getView<TextView>(R.id.tv)
                tv.text = StringUtils.toDisplayText(item.val_name)
                tv.isSelected = item.hasSelected
                tv.setOnClickListener {
                    // Choice is single within one attribute: every value in this inner list is
                    // cleared before the tapped one is set. For example, tapping the third of
                    // three tags leaves only the third selected, and values in other attribute
                    // rows are untouched.
                    mData?.forEach {
                        it.hasSelected = false
                    }
                    item.hasSelected = true
                    // Only this row's inner list is redrawn, which refreshes the isSelected state
                    // that styles each tag.
                    rv.adapter?.notifyDataSetChanged()
                    listener?.onAttrValueSelected(item)
                }
            }
        }
        rv.adapter = repairHitchTagAdapter
        // Holders are reused, and RecyclerView adds up the offsets of every decoration. Adding one
        // on each bind would grow the 6 dp gap with every rebind, so the count check adds it only
        // once per inner list.
        if (rv.itemDecorationCount == 0) {
            rv.addItemDecoration(object : RecyclerView.ItemDecoration(){
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State,
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    // Each tag gets 6 dp on all four sides, so neighbouring tags sit 12 dp apart.
                    outRect.top = Dimen2Utils.dpToPx(mContext,6f)
                    outRect.bottom = Dimen2Utils.dpToPx(mContext,6f)
                    outRect.left = Dimen2Utils.dpToPx(mContext,6f)
                    outRect.right = Dimen2Utils.dpToPx(mContext,6f)
                }
            })
        }
    }

    private fun bindHitchItem(holder: BaseViewHolder?, item: RepairFaultWayBean?) {
        if (holder == null || item == null) {
            return
        }
        val hitchValsItem = item.hitchValsItem ?: return
        holder.setText(R.id.attrTv, StringUtils.toDisplayText(hitchValsItem.val_name))
        holder.setText(R.id.desc_tv, StringUtils.toDisplayText(hitchValsItem.description))
        holder.setText(R.id.warranty_tv, StringUtils.toDisplayText(hitchValsItem.warranty))
        holder.setText(R.id.money_tv, StringUtils.toDisplayText(hitchValsItem.price))
        RepairHelper.applyDinTypeface(mContext, holder.getView(R.id.money_tv))
        val iconIv = holder.getView<ImageView>(R.id.icon_iv)
        if (iconIv != null) {
            // The icon shows the reduce image when the method is chosen and the add image when it
            // is not, and it also acts as the toggle.
            if (hitchValsItem.hasSelected) {
                iconIv.setImageResource(R.drawable.repair_fault_way_reduce_icon)
            } else {
                iconIv.setImageResource(R.drawable.repair_fault_way_add_icon)
            }
            iconIv.setOnClickListener {
                // Unlike attribute values, methods toggle independently, so several can be chosen
                // at once. The whole outer list is redrawn so the icon swaps before the listener
                // hears of the change.
                item.hitchValsItem?.hasSelected = !(item.hitchValsItem?.hasSelected ?: false)
                notifyDataSetChanged()
                listener?.onHitchSelectChanged(item.hitchValsItem)
            }
        }
        // Only is_extend equal to the string "1" shows the explain icon; any other value,
        // including null, hides it. Hiding it explicitly is needed because a recycled row may have
        // shown it before.
        if (hitchValsItem.is_extend == "1") {
            val tipsIv = holder.getView<ImageView>(R.id.explan_iv)
            if (tipsIv != null) {
                tipsIv.setVisible(true)
                tipsIv.setOnClickListener {
                    // Rapid repeat taps on the explain icon are dropped, so the callback does not
                    // fire twice for one quick double tap.
                    if (!WidgetUtils.isFastDoubleClick(it)) {
                        listener?.onHitchExplainClicked(item.hitchValsItem)
                    }
                }
            }
        } else {
            holder.setVisible(R.id.explan_iv, false)
        }
    }

    private val baseService: IBaseServiceProvider? by lazy {
        ARouter.getInstance().navigation(IBaseServiceProvider::class.java)
    }

    /**
     * Passing null detaches the listener, and selections keep working without callbacks.
     */
    fun setOnFaultAdapterListener(listener: OnFaultAdapterListener?) {
        this.listener = listener
    }
}
