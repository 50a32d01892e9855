/*
 * Binds each SubPropertyItem to a checkbox row. subState.isSelecte sets both the checked state and
 * the ll_root background, isEnable decides whether the checkbox can be toggled, and the trimmed
 * ps_name is used as its label.
 */
package com.ralbenor.module_recycle.adapter

import android.view.ViewGroup
import android.widget.CheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.bean.entity.SubPropertyItem

class RecycleAssessmentExFooterAdapter(layoutResId: Int,
                                       data: List<SubPropertyItem>?) : BaseQuickAdapter<SubPropertyItem, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: SubPropertyItem) {
        val layout = helper.getView<ViewGroup>(R.id.ll_root)
        val checkBox = helper.getView<CheckBox>(R.id.cb_spec)
        // Checked state and background are set from the same flag, so a recycled row shows a
        // matching pair.
        checkBox.isChecked = item.subState.isSelecte
        if (item.subState.isSelecte) {
            layout.setBackgroundResource(R.drawable.recycle_shape_assessment_spec_photo_check)
        } else {
            layout.setBackgroundResource(R.drawable.recycle_shape_assessment_spec_photo_normal)
        }
        checkBox.text = item.ps_name.trim()
        checkBox.isEnabled = item.subState.isEnable
    }

}
