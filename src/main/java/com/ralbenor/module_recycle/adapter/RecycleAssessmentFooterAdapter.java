/*
 * RecyclerView adapter that binds assessment option entries to checkbox rows without an image. It
 * uses the same selected and enabled styling as the photo list adapter.
 */
package com.ralbenor.module_recycle.adapter;

import android.view.ViewGroup;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.module_recycle.R;
import com.ralbenor.module_recycle.bean.entity.RecycleAssessmentBean;

public class RecycleAssessmentFooterAdapter extends BaseQuickAdapter<RecycleAssessmentBean.PropertyBean.SublistBean, BaseViewHolder> {

    protected RecycleAssessmentFooterAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecycleAssessmentBean.PropertyBean.SublistBean item) {
        ViewGroup llRoot = helper.getView(R.id.ll_root);
        CheckBox cbSpec = helper.getView(R.id.cb_spec);
        cbSpec.setChecked(item.isSelecte());
        // Selected styling applies only to enabled entries. A disabled but selected entry shows a
        // checked box on the normal background.
        if (item.isEnable()) {
            if (item.isSelecte()) {
                llRoot.setBackgroundResource(R.drawable.recycle_shape_assessment_spec_photo_check);
            } else {
                llRoot.setBackgroundResource(R.drawable.recycle_shape_assessment_spec_photo_normal);
            }
        } else {
            llRoot.setBackgroundResource(R.drawable.recycle_shape_assessment_spec_photo_normal);
        }
        // The name is trimmed without a null check, so every entry needs a name.
        cbSpec.setText(item.getPs_name().trim());
        // Disabling after the check state is set keeps that state visible but stops the user from
        // toggling it.
        cbSpec.setEnabled(item.isEnable());
    }
}
