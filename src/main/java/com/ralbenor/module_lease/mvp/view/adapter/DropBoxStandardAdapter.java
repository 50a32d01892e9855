/*
 * Lists DropBoxStandardModel items, each with a title and a count prefixed by x. The model must be
 * non-null, since its list is read in the constructor.
 */
package com.ralbenor.module_lease.mvp.view.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.entity.model.DropBoxStandardModel;

public class DropBoxStandardAdapter extends BaseQuickAdapter<DropBoxStandardModel.ItemBean, BaseViewHolder> {

    public DropBoxStandardAdapter(@Nullable DropBoxStandardModel content) {
        super(R.layout.lease_adapter_black_drop_box_standard, content.getList());
    }

    @Override
    protected void convert(BaseViewHolder holder, DropBoxStandardModel.ItemBean item) {
        holder.setText(R.id.tv_title, item.getTitle());
        // Plain string concatenation, so a num of 3 shows as x3.
        holder.setText(R.id.tv_num, "x" + item.getNum());
    }
}
