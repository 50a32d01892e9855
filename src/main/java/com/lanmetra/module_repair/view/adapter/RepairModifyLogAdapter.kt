/*
 * Binds one modification-log record per list row, showing who changed a repair order and why, the
 * device model before and after the change, and the fault items before and after with each value's
 * price. The adapter's convert method first sets the header text, then binds the before and after
 * model blocks, then fills the two fault containers. Both fault containers are filled by the same
 * routine, which inflates a view for each fault attribute and a nested view for each of its
 * values.
 */
package com.lanmetra.module_repair.view.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanmetra.module_repair.R
import com.lanmetra.module_repair.entity.RepairModifyHitchInfo
import com.lanmetra.module_repair.entity.RepairModifyLogInfo
import com.lanmetra.module_repair.entity.RepairModifyModelInfo
import com.ralbenor.platformsdk.util.setVisible

class RepairModifyLogAdapter :
    BaseQuickAdapter<RepairModifyLogInfo, BaseViewHolder>(R.layout.repair_dialog_rv_item_mofify_log) {

    /**
     * Called each time a row is bound or rebound; a null holder or item leaves the row as it was.
     */
    override fun convert(helper: BaseViewHolder?, item: RepairModifyLogInfo?) {
        helper ?: return
        item ?: return
        helper.setText(R.id.tv_modify_user, item.title)
        helper.setText(R.id.tv_modify_reason, item.reason)
        bindBeforeModel(helper, item.before_model_info)
        bindAfterModel(helper, item.after_model_info)
        val beforeHitParentLayout = helper.getView<ViewGroup>(R.id.ll_modify_hitch_before_parent)
        renderHitchList(item.before_hitch_map, beforeHitParentLayout)
        val afterHitParentLayout = helper.getView<ViewGroup>(R.id.ll_modify_hitch_after_parent)
        renderAfterHitch(item.after_hitch_map, afterHitParentLayout)
    }

    /**
     * In this adapter's setGone, false hides a view with GONE and true shows it, so a record
     * without an after-model collapses both after-model lines instead of showing stale or blank
     * text.
     */
    private fun bindAfterModel(helper: BaseViewHolder, it: RepairModifyModelInfo?) {
        if (it == null) {
            helper.setGone(R.id.tv_modify_model_after, false)
            helper.setGone(R.id.tv_modify_model_after_attr, false)
        } else {
            helper.setGone(R.id.tv_modify_model_after, true)
            helper.setGone(R.id.tv_modify_model_after_attr, true)
            helper.setText(R.id.tv_modify_model_after, it.model_title)
            // The attribute line joins model_name and attribute_map's string form with a single
            // space.
            helper.setText(R.id.tv_modify_model_after_attr, it.model_name + " " + it.attribute_map)

        }
    }

    /**
     * Passes the after-change list straight to the shared renderer, so before and after faults
     * render identically.
     */
    private fun renderAfterHitch(afterHitchMap: List<RepairModifyHitchInfo>?, hitchParent: ViewGroup) {
        return renderHitchList(afterHitchMap, hitchParent)
    }

    private fun bindBeforeModel(helper: BaseViewHolder, it: RepairModifyModelInfo?) {
        if (it == null) {
            helper.setGone(R.id.tv_modify_model_before, false)
            helper.setGone(R.id.tv_modify_model_before_attr, false)
        } else {
            helper.setGone(R.id.tv_modify_model_before, true)
            helper.setGone(R.id.tv_modify_model_before_attr, true)
            helper.setText(R.id.tv_modify_model_before, it.model_title)
            helper.setText(R.id.tv_modify_model_before_attr, it.model_name + " " + it.attribute_map)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun renderHitchList(hitchMap: List<RepairModifyHitchInfo>?, hitchParent: ViewGroup) {
        // A null or empty list hides the whole container and returns early, leaving any earlier
        // children in place but hidden.
        if (hitchMap.isNullOrEmpty()) {
            hitchParent.setVisible(false)
            return
        }
        hitchParent.setVisible(true)
        // View holders are reused across rows, so children added for a previously bound record
        // must be cleared here or they would pile up.
        hitchParent.removeAllViews()
        hitchMap.forEach {
            // Inflated with attachToRoot false so the parent's layout params apply without
            // attaching; the view is added only after its values are filled.
            val hitchView = LayoutInflater.from(mContext)
                .inflate(R.layout.repair_modify_log_include_hitch_item, hitchParent, false)
            val itemTitleTv = hitchView.findViewById<TextView>(R.id.tv_modify_hitch_item_title)
            val valItemParent = hitchView.findViewById<ViewGroup>(R.id.ll_modify_hitch_val_parent)
            itemTitleTv.text = it.attr_title
            // An attribute with no values keeps its title but hides its value container.
            if (it.vals.isNullOrEmpty()) {
                valItemParent.setVisible(false)
            } else {
                // The value container comes from the freshly inflated attribute view, so it starts
                // empty and needs no clearing.
                it.vals.forEach { val_item ->
                    val hitchValItemView = LayoutInflater.from(mContext)
                        .inflate(
                            R.layout.repair_modify_log_include_hitch_val_item,
                            valItemParent,
                            false
                        )
                    val valNameTv =
                        hitchValItemView.findViewById<TextView>(R.id.tv_modify_hitch_val_name)
                    val valValueTv =
                        hitchValItemView.findViewById<TextView>(R.id.tv_modify_hitch_val_value)
                    valNameTv.text = val_item.val_name
                    // The price is prefixed with a yuan sign, e.g. 120 gives "¥120"; this
                    // concatenated text is why SetTextI18n is suppressed.
                    valValueTv.text = "¥" + val_item.price
                    valItemParent.addView(hitchValItemView)
                }
            }
            hitchParent.addView(hitchView)
        }
    }
}
