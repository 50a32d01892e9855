/*
 * Lists an order's data as key/value rows in an ABaseAdapter. Each value is colored from the
 * entry's own color string: a missing "#" is added, and #999999 grey is used when the color is
 * empty or fails to parse. A divider is shown only above entries flagged as the first express
 * data.
 */
package com.ralbenor.module_lease.mvp.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.entity.LeaseOrderDetailInfoBean;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;

import java.util.List;

public class LeaseProductDataAdapter extends ABaseAdapter {

    /**
     * Held by reference as given. getCount and getView read it directly.
     */
    private List<LeaseOrderDetailInfoBean.DataBean.GoodsInfoBean.OrderDataInfo> mList;

    public LeaseProductDataAdapter(Context context,
                                   List<LeaseOrderDetailInfoBean.DataBean.GoodsInfoBean.OrderDataInfo> list) {
        super(context);
        mList = list;
    }

    @Override
    public int itemLayoutRes() {
        return R.layout.lease_adapter_product_data;
    }

    @Override
    public int getCount() {
        return BeanUtils.isEmpty(mList) ? 0:mList.size();
    }

    @Override
    public LeaseOrderDetailInfoBean.DataBean.GoodsInfoBean.OrderDataInfo getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent, ViewHolder holder) {
        // Binding is skipped for an index outside the list or a null entry, and convertView is
        // returned as it was.
        if(BeanUtils.containIndex(mList,position) && mList.get(position) != null) {
            TextView tvTitle = holder.findCachedView(convertView, R.id.tv_title);
            TextView tvContent = holder.findCachedView(convertView, R.id.tv_content);
            View line = holder.findCachedView(convertView, R.id.line);
            tvTitle.setText(mList.get(position).getKey());
            tvContent.setText(mList.get(position).getValue());
            String color = mList.get(position).getColor();
            if (!TextUtils.isEmpty(color)){
                // The "#" is added only when missing: "FF5500" becomes "#FF5500", while "#FF5500"
                // stays unchanged.
                if (!color.startsWith("#")){
                    color = "#" + color;
                }
                // If parsing throws for any reason, the stack trace is printed and the value falls
                // back to grey instead of failing the row.
                try {
                    tvContent.setTextColor(ColorTools.parseColor(color));
                } catch (Exception e) {
                    e.printStackTrace();
                    tvContent.setTextColor(ColorTools.parseColor("#999999"));
                }
            }else {
                // Every branch sets a color, so the text color never depends on an earlier binding
                // of the same view.
                tvContent.setTextColor(ColorTools.parseColor("#999999"));
            }
            // The divider is visible only for entries whose isFirstExpressData is true, and gone
            // for all others.
            if (mList.get(position).isFirstExpressData()){
                line.setVisibility(View.VISIBLE);
            } else {
                line.setVisibility(View.GONE);
            }
        }
        return convertView;
    }
}
