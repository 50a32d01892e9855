/*
 * Binds one payment-history group per row: its title and a nested MyListView. The nested list gets
 * a fresh LeasePaymentHistoryItemAdapter over that group's entries.
 */
package com.ralbenor.module_lease.mvp.view.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.entity.LeasePaymentHistoryBean;
import com.ralbenor.hdphone.view.MyListView;

import java.util.List;

public class LeasePaymentHistoryAdapter extends BaseQuickAdapter<LeasePaymentHistoryBean.DataBean, BaseViewHolder> {

    public LeasePaymentHistoryAdapter(int layoutResId, @Nullable List<LeasePaymentHistoryBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LeasePaymentHistoryBean.DataBean item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        tvTitle.setText(item.getTitle());
        // A new item adapter is built on every bind, so a recycled row's nested list always shows
        // the current group's entries.
        LeasePaymentHistoryItemAdapter adapter = new LeasePaymentHistoryItemAdapter(mContext, item.getList());
        MyListView listView = helper.getView(R.id.lv_data);
        listView.setAdapter(adapter);
    }
}
