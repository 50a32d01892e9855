/*
 * Binds SubPropertyItem rows the same way as RecycleAssessmentExFooterAdapter: the checkbox state
 * and the background come from subState.isSelecte, enablement comes from isEnable and the trimmed
 * ps_name is the label. It also registers the iv_question view for child clicks.
 */
package com.ralbenor.module_recycle.adapter

import android.view.ViewGroup
import android.widget.CheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.bean.entity.SubPropertyItem

/**
 * @Function 新的回收评估adapter
 */
class RecycleAssessmentExFooterAdapterV2(layoutResId: Int,
                                         data: List<SubPropertyItem>?) : BaseQuickAdapter<SubPropertyItem, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: SubPropertyItem) {
        val layout = helper.getView<ViewGroup>(R.id.ll_root)
        val checkBox = helper.getView<CheckBox>(R.id.cb_spec)
        checkBox.isChecked = item.subState.isSelecte
        if (item.subState.isSelecte) {
            layout.setBackgroundResource(R.drawable.recycle_shape_assessment_spec_photo_check)
        } else {
            layout.setBackgroundResource(R.drawable.recycle_shape_assessment_spec_photo_normal)
        }
        checkBox.text = item.ps_name.trim()
        checkBox.isEnabled = item.subState.isEnable
        // Taps on iv_question go to the adapter's item-child click listener, so the host receives
        // the position and the view id.
        helper.addOnClickListener(R.id.iv_question)
    }

}
