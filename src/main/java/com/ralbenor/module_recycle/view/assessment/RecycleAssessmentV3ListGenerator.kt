/*
 * Builds one view per property of an assessment into a LinearLayout, with each property's
 * sub-options laid out in a FlexboxLayout, and restyles those options as the user picks them.
 * rebuildViews inflates the rows, and setData also calls it. A click on a sub-option changes the
 * subState flags inside data. RecycleAssessmentV3Manager.updateSubStateEnable then recomputes
 * which options are enabled, syncSubItemStates restyles every row, and the listener is told last.
 * syncSubItemStates maps container child i to list item i and flex child j to sublist item j, so
 * the views must come from rebuildViews on the current data.
 */
package com.ralbenor.module_recycle.view.assessment

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.google.android.flexbox.FlexboxLayout
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.bean.entity.PropertyItem
import com.ralbenor.module_recycle.bean.entity.RecycleAssessmentInfo
import com.ralbenor.module_recycle.bean.entity.SubPropertyItem
import com.ralbenor.module_recycle.widget.RecycleRTextView
import com.ralbenor.platformsdk.util.ColorTools
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.WidgetUtils
import com.ralbenor.platformsdk.util.setVisible

/**
 * The constructor only stores mData and inflates nothing, so rebuildViews or setData must run
 * before any row appears.
 */
class RecycleAssessmentV3ListGenerator(
    mData: RecycleAssessmentInfo?,
    private val container: LinearLayout
) {
    private var data: RecycleAssessmentInfo? = null
    private var listener: OnPropertyItemListener? = null

    private val selectedTextColor = ColorTools.parseColor("#FF1A1A")
    private val textColor = ColorTools.parseColor("#222222")
    private val strokeColor = ColorTools.parseColor("#FFC7C7")
    private val unselectedBgColor = ColorTools.parseColor("#F7F7F7")
    private val selectedBgColor = ColorTools.parseColor("#FFF8F8")
    /**
     * Both sizes are in pixels: 19dp for the plain question icon and 15dp for the tinted or
     * highlighted one.
     */
    private val unselectedIconSize = Dimen2Utils.dpToPx(container.context, 19f)
    private val selectedIconSize = Dimen2Utils.dpToPx(container.context, 15f)
    private val context: Context = container.context

    init {
        data = mData
    }

    private fun buildOneItem(itemIndex: Int, item: PropertyItem?): View {
        val v = LayoutInflater.from(context)
            .inflate(R.layout.recycle_adapter_assessment_v3_property, null)
        val fl_layout = v.findViewById<FlexboxLayout>(R.id.fl_layout)
        // The question icon is hidden when img_url is null or empty, which includes a null item.
        // Otherwise its click goes to the listener, with fast repeat clicks filtered out.
        if (item?.img_url.isNullOrEmpty()) {
            v.findViewById<View>(R.id.question_iv)?.setVisible(false)
        } else {
            v.findViewById<View>(R.id.question_iv)?.setOnClickListener {
                if (!WidgetUtils.isViewFastClick(it)) {
                    listener?.onQuestionClick(item)
                }
            }
        }
        // Numbering starts at 1, so index 0 with pf_name "Color" shows "1. Color". A null item
        // gives "1. null" through the string template.
        v.findViewById<TextView>(R.id.attr_name_tv)?.text = "${itemIndex + 1}. ${item?.pf_name}"
        val sublist = item?.sublist
        sublist?.forEachIndexed { i: Int, subItem: SubPropertyItem ->
            val subView = buildSubItem(i, subItem)
            updateSubItemStyle(subView, subItem)
            fl_layout?.addView(subView)

            subView.setOnClickListener {
                if (!WidgetUtils.isViewFastClick(it)) {
                    var changed = false
                    // Options with attr_type "4" toggle on their own, leave their siblings
                    // untouched, and can be deselected.
                    if (subItem.attr_type == "4") {
                        //选项类型为特殊多选，正常点击
                        subItem.subState.isSelecte = !subItem.subState.isSelecte
                        changed = true
                    } else {
                        //选项类型为非特殊多选
                        if (!subItem.subState.isSelecte) {
                            //本级未选中，需要取消选中自己以及同级选项，再选中自己
                            item?.sublist?.forEach {
                                it.subState.isSelecte = false
                            }
                            // Any other type acts as a single choice. Clicking an option that is
                            // already selected leaves changed false, so nothing is restyled and no
                            // callback fires.
                            subItem.subState.isSelecte = true
                            changed = true
                            // A new choice clears every option in all later properties. For an
                            // item at index 2, startIndex is 3, and items 3 onward are reset.
                            val startIndex = (data?.list?.indexOf(item) ?: 0) + 1
                            Logger2.log("RecycleAssessmentV3ListGenerator", "startIndex:$startIndex")
                            data?.list?.drop(startIndex)
                                ?.forEach { restItem ->
                                    restItem.sublist?.forEach {
                                        it.subState.isSelecte = false
                                    }
                                }
                        }
                    }
                    // Enablement is recomputed before restyling so the styles reflect it. The
                    // listener runs last and sees the final state.
                    if (changed) {
                        RecycleAssessmentV3Manager.updateSubStateEnable(data)
                        syncSubItemStates()
                        listener?.onSubItemSelected(item, subItem)
                    }
                }
            }
        }
        return v
    }

    /**
     * Walks the whole data list, not just the clicked row, because a single click can clear or
     * enable options in other rows.
     */
    private fun syncSubItemStates() {
        data?.list?.forEachIndexed { index: Int, item: PropertyItem ->
            val containerView = container.getChildAt(index)
            val fl_layout = containerView.findViewById<FlexboxLayout>(R.id.fl_layout)
            item.sublist?.forEachIndexed { sublistIndex: Int, subItem: SubPropertyItem ->
                val subView = fl_layout?.getChildAt(sublistIndex)
                updateSubItemStyle(subView, subItem)
            }
        }
    }


    /**
     * Each option spans the full width at 48dp high. Every option after the first gets a 10dp top
     * margin. The untagged view tag holds the SubPropertyItem, and it is separate from the keyed
     * selection tag used for styling.
     */
    private fun buildSubItem(subIndex: Int, subPropertyItem: SubPropertyItem?): View {
        var layout_v =
            LayoutInflater.from(context)
                .inflate(R.layout.recycle_adapter_assessment_v3_property_subitem, null)
        val subname = layout_v.findViewById<TextView>(R.id.ps_name_tv)
        subname?.text = subPropertyItem?.ps_name ?: ""

        val whp = FlexboxLayout.LayoutParams(
            FlexboxLayout.LayoutParams.MATCH_PARENT,
            Dimen2Utils.dpToPx(context, 48f)
        )
        if (subIndex > 0) {
            whp.topMargin = Dimen2Utils.dpToPx(context, 10f)
        }
        layout_v.tag = subPropertyItem
        layout_v.layoutParams = whp
        return layout_v
    }

    fun getData(): RecycleAssessmentInfo? {
        return data
    }

    /**
     * Old rows are removed first so that child indexes stay aligned with list indexes. A null data
     * or list leaves the container empty.
     */
    fun rebuildViews() {
        if (container.childCount > 0) {
            container.removeAllViews()
        }
        data?.list?.forEachIndexed { i: Int, item: PropertyItem ->
            val view = buildOneItem(i, item)
            container.addView(view)
        }
    }

    /**
     * Replacing data always rebuilds every row. New views carry no cached selection tag, so each
     * one gets styled once.
     */
    fun setData(data: RecycleAssessmentInfo?) {
        this.data = data
        rebuildViews()
    }

    fun setOnAttrItemCLickListener(listener: OnPropertyItemListener?) {
        this.listener = listener
    }

    /**
     * Applies one of three looks: enabled and selected, enabled and unselected, or disabled.
     */
    private fun updateSubItemStyle(itemView: View?, subPropertyItem: SubPropertyItem?) {
        val itemHasSelected =
            itemView?.getTag(R.id.recycle_assessment_subitem_selected)
        //选中状态未变化时不再重复设置样式
        if (itemHasSelected is Boolean && itemHasSelected == subPropertyItem?.subState?.isSelecte) {
            return
        }
        val subItemTV = itemView?.findViewById<RecycleRTextView>(R.id.ps_name_tv)
        // An option counts as enabled only when ban_choose is "1" and subState.isEnable is true.
        // Every other case, nulls included, falls to the disabled grey style.
        val drawable: Drawable? = if (subPropertyItem?.ban_choose == "1"
            && subPropertyItem.subState?.isEnable == true
        ) {
            // 启用 - 已选、未选
            if (subPropertyItem.subState?.isSelecte == true) {
                //已选
                subItemTV?.layoutBuilder?.apply {
                    borderWidth = 1f
                    borderColor = strokeColor
                    refresh()
                }
                subItemTV?.setBackgroundColor(selectedBgColor)
                subItemTV?.setTextColor(selectedTextColor)
                subItemTV?.isEnabled = true
                ContextCompat.getDrawable(context, R.drawable.recycle_assessment_icon_question_ffc7c7)
                    ?.apply {
                        setBounds(0, 0, selectedIconSize, selectedIconSize)
                    }
            } else {
                //未选
                subItemTV?.layoutBuilder?.apply {
                    borderWidth = 0f
                    refresh()
                }
                subItemTV?.setBackgroundColor(unselectedBgColor)
                subItemTV?.setTextColor(textColor)
                subItemTV?.isEnabled = true
                ContextCompat.getDrawable(context, R.drawable.recycle_assessment_icon_question)
                    ?.apply {
                        setBounds(0, 0, unselectedIconSize, unselectedIconSize)
                    }
            }
        } else {
            //禁用 - 不可选
            subItemTV?.layoutBuilder?.apply {
                borderWidth = 0f
                refresh()
            }
            subItemTV?.setBackgroundColor(unselectedBgColor)
            subItemTV?.setTextColor(ColorTools.parseColor("#B2B2B2"))
            subItemTV?.isEnabled = false
            ContextCompat.getDrawable(context, R.drawable.recycle_assessment_icon_question_ffc7c7)
                ?.apply {
                    // setTint needs API 21. Below that the disabled icon keeps its original
                    // colour.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        setTint(ColorTools.parseColor("#B2B2B2"))
                    }
                    setBounds(0, 0, selectedIconSize, selectedIconSize)
                }
        }?.takeIf { !subPropertyItem?.img_url.isNullOrEmpty() }

        // The takeIf above keeps the icon only for options with a non-empty img_url. Otherwise the
        // drawable is null, and this call clears any end icon.
        subItemTV?.setCompoundDrawables(null, null, drawable, null)
        // Recording the selection after styling is what lets the next call skip an unchanged view.
        itemView?.setTag(
            R.id.recycle_assessment_subitem_selected,
            subPropertyItem?.subState?.isSelecte
        )
    }

    /**
     * onQuestionClick fires from a property's question icon. onSubItemSelected fires after any
     * change to a selection.
     */
    interface OnPropertyItemListener {
        fun onQuestionClick(item: PropertyItem?)

        fun onSubItemSelected(item: PropertyItem?, subPropertyItem: SubPropertyItem?)
    }

}
