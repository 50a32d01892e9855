/*
 * Supplies cancel-reason rows for a list-style view from the given list. Each row shows a reason's
 * remark text and a checkbox that mirrors the reason's select flag. Cached child views are found
 * through the holder that the base class passes in.
 */
package com.ralbenor.module_lease.mvp.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.entity.CancelReasonBean;
import com.ralbenor.platformsdk.util.BeanUtils;

import java.util.List;

public class LeaseCancelReasonAdapter extends ABaseAdapter {
    private List<CancelReasonBean.DataBean.ListBean> mList;

    public LeaseCancelReasonAdapter(Context context, List<CancelReasonBean.DataBean.ListBean> mList) {
        super(context);
        this.mList = mList;
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public CancelReasonBean.DataBean.ListBean getItem(int position) {
        // There is no bounds check here, unlike in getView, so an out-of-range position throws.
        return mList.get(position);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public int itemLayoutRes() {
        return R.layout.lease_layout_cancel_reason_item;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent, ViewHolder holder) {
        // For a position outside the list, the recycled view is returned unchanged.
        if (!BeanUtils.containIndex(mList, position)) {
            return convertView;
        }
        CancelReasonBean.DataBean.ListBean item = mList.get(position);
        CheckBox cb_reason_check = holder.findCachedView(convertView, R.id.cb_reason_check);
        TextView tv_reason = holder.findCachedView(convertView, R.id.tv_reason);
        // The checkbox only displays the model's flag, and no listener is set here, so changing
        // the selection is handled elsewhere.
        cb_reason_check.setChecked(item.isSelect());
        tv_reason.setText(item.getRemark());
        return convertView;
    }
}
