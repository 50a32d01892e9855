/*
 * Feeds the damage descriptions of an order's compensation info into a list built on ABaseAdapter,
 * one row per entry, with its info as title and its price as content. This class supplies the
 * count, items, ids and row layout. Binding happens in the four-argument getView, which receives
 * the holder used to look up cached child views.
 */
package com.ralbenor.module_lease.mvp.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.entity.LeaseOrderDetailInfoBean;
import com.ralbenor.platformsdk.util.BeanUtils;

import java.util.List;

public class LeaseDamageDataAdapter extends ABaseAdapter {
    private List<LeaseOrderDetailInfoBean.DataBean.CompensateInfoBean.DamageDesc> mList;

    public LeaseDamageDataAdapter(Context context, List<LeaseOrderDetailInfoBean.DataBean.CompensateInfoBean.DamageDesc> list) {
        super(context);
        mList = list;
    }

    @Override
    public int getCount() {
        // A list that BeanUtils.isEmpty reports as empty, null included, yields zero rows.
        return BeanUtils.isEmpty(mList) ? 0 : mList.size();
    }

    @Override
    public LeaseOrderDetailInfoBean.DataBean.CompensateInfoBean.DamageDesc getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id follows the position and not the entry.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent, ABaseAdapter.ViewHolder viewHolder) {

        // Out-of-range positions and null entries leave the row's text views as they were.
        if (BeanUtils.containIndex(mList,position)&&mList.get(position)!=null){
            TextView tv_title= (TextView) viewHolder.findCachedView(convertView, R.id.tv_title);
            TextView tv_content=(TextView) viewHolder.findCachedView(convertView,R.id.tv_content);
            tv_title.setText(mList.get(position).getInfo());
            tv_content.setText(mList.get(position).getPrice());
        }


        return convertView;
    }

    @Override
    public int itemLayoutRes() {
        return R.layout.lease_adapter_damage_data;
    }
}
