/*
 * Lists the individual payments of one history group as ABaseAdapter rows. itemLayoutRes supplies
 * the row layout, and getView fills the payment name, time and amount through the holder's cached
 * views. The count follows the list held at construction.
 */
package com.ralbenor.module_lease.mvp.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.entity.LeasePaymentHistoryBean;
import com.ralbenor.platformsdk.util.BeanUtils;

import java.util.List;

public class LeasePaymentHistoryItemAdapter extends ABaseAdapter {
    /**
     * Kept by reference as passed to the constructor, not copied.
     */
    private List<LeasePaymentHistoryBean.DataBean.ListBean> mList;

    public LeasePaymentHistoryItemAdapter(Context context, List<LeasePaymentHistoryBean.DataBean.ListBean> list) {
        super(context);
        mList = list;
    }

    @Override
    public int itemLayoutRes() {
        return R.layout.lease_adapter_payment_history_item_item;
    }

    @Override
    public int getCount() {
        // An empty list (as judged by BeanUtils.isEmpty) yields zero rows instead of reading its
        // size.
        return BeanUtils.isEmpty(mList)? 0:mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids change when entries move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent, ViewHolder holder) {
        // Only an index inside the list with a non-null entry is bound. Otherwise convertView
        // comes back unchanged.
        if(BeanUtils.containIndex(mList,position) && mList.get(position) != null) {
            // findCachedView resolves each view on this row's holder instead of searching
            // convertView by hand each time.
            TextView tvPayName = holder.findCachedView(convertView, R.id.tv_pay_name);
            TextView tvPayTime = holder.findCachedView(convertView, R.id.tv_pay_time);
            TextView tvPayment = holder.findCachedView(convertView, R.id.tv_payment);
            tvPayTime.setText(mList.get(position).getPay_at());
            tvPayName.setText(mList.get(position).getPayment_name());
            tvPayment.setText(mList.get(position).getPay_amount());
        }
        return convertView;
    }
}
