/*
 * Shows the optional services for an order line with a check icon on each, and reports the running
 * total to a SureChooseServicesListener whenever an icon is tapped. A row with is_select "0" can
 * be toggled through its is_check flag; a row with any other is_select value is always drawn
 * checked and always counted. The flag is stored on the bean itself, so the tap handler changes
 * the data and then redraws the list through notifyDataSetChanged.
 */
package com.ralbenor.hdphone.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.order.SureOrderBean;
import com.ralbenor.hdphone.mvp.view.order.listener.SureChooseServicesListener;
import com.ralbenor.platformsdk.util.NumberUtils;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.platformsdk.util.TextViewTools;
import com.ralbenor.purposeadapter.ListViewAdapter;
import com.ralbenor.purposeadapter.PurposeViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class SureOrderServiceAdapter extends ListViewAdapter<SureOrderBean.DataBean.OrderListBean.ServersListBean> {

    private SureChooseServicesListener mSureChooseServicesListener;

    public void setSureChooseServicesListener(SureChooseServicesListener listener) {
        this.mSureChooseServicesListener = listener;
    }

    @Override
    public int getItemLayoutId(int pos) {
        return R.layout.sure_order_service_item;
    }

    public SureOrderServiceAdapter(List<SureOrderBean.DataBean.OrderListBean.ServersListBean> datas) {
        super(datas);
    }

    @Override
    public void convert(ViewGroup parent, PurposeViewHolder holder, int itemType, final SureOrderBean.DataBean.OrderListBean.ServersListBean serviceBean, int pos) {
        if (serviceBean == null) {
            return;
        }

        // 0 代表可以点击改变是否选中 1 代表默认选中 不可点击
        if (TextUtils.equals(serviceBean.getIs_select(), "0")) {
            holder.setImageRes(R.id.iv_check, R.drawable.sure_services_unchecked);

            // true 已被用户选中  false 未被用户选中
            if (serviceBean.getIs_check()) {
                holder.setImageRes(R.id.iv_check, R.drawable.sure_services_checked);
            } else {
                holder.setImageRes(R.id.iv_check, R.drawable.sure_services_unchecked);
            }
        } else {
            holder.setImageRes(R.id.iv_check, R.drawable.sure_services_checked);
        }

        holder.setText2(R.id.tv_service_name, serviceBean.getServer_name2());
        // Both prices are formatted through the get_money string resource; the old price is struck
        // through and hidden when it is empty.
        holder.setText2(R.id.tv_item_price, mContext.getString(R.string.get_money, serviceBean.getServer_price()));
        holder.setText2(R.id.tv_service_old_price, mContext.getString(R.string.get_money, serviceBean.getServer_ori_price()));
        holder.setGone(R.id.tv_service_old_price, TextUtils.isEmpty(serviceBean.getServer_ori_price()));
        holder.setText2(R.id.tv_service_desc, serviceBean.getServer_desc());
        TextViewTools.setStrikeThrough(holder.getTextView(R.id.tv_service_old_price));

        holder.setOnClickListener2(R.id.iv_check, new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Only toggleable rows change, but tapping a fixed row still reports the total.
                if (TextUtils.equals(serviceBean.getIs_select(), "0")) {
                    serviceBean.setIs_check(!serviceBean.getIs_check());
                    notifyDataSetChanged();
                }

                if (mSureChooseServicesListener != null) {
                    double price = 0.0d;
                    // Sums every row that is checked or fixed: a fixed "10" and a checked "5.5"
                    // give 15.5, while an unchecked toggleable row adds nothing.
                    for (int i = 0; i < mDatas.size(); i++) {
                        SureOrderBean.DataBean.OrderListBean.ServersListBean serviceBean = mDatas.get(i);
                        if (serviceBean.getIs_check() || !TextUtils.equals(serviceBean.getIs_select(), "0")) {
                            price = NumberUtils.add2(StringUtils.toDouble(serviceBean.getServer_price()), price);
                        }
                    }
                    // The loop's own serviceBean is out of scope here, so the listener gets the
                    // row that was tapped.
                    mSureChooseServicesListener.chooseServices(price, serviceBean);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }
}
