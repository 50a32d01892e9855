/*
 * Binds used coupons to rows with amount, limit, validity range, explanation and title, with no
 * use button. The arrow toggles an expand flag kept on the data item and rebinds that row, and
 * convert sets ll_expand visibility and the arrow icon from the flag. Keeping the flag on the item
 * means a recycled row cannot inherit another coupon's expanded state.
 */
package com.ralbenor.module_lease.mvp.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.entity.LeaseCouponResponse;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class LeaseCouponUsedAdapter extends BaseQuickAdapter<LeaseCouponResponse.LeaseCouponDataBean, BaseViewHolder> {
    public LeaseCouponUsedAdapter(int layoutResId, @Nullable List<LeaseCouponResponse.LeaseCouponDataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LeaseCouponResponse.LeaseCouponDataBean item) {
        helper.<TextView>getView(R.id.tv_denomination).setText(item.getReduce_cost());
        helper.<TextView>getView(R.id.tv_limit).setText(item.getCoupon_limit());
        helper.<TextView>getView(R.id.tv_duration).setText(String.format("%s-%s", item.getBegin_at(), item.getOver_at()));
        helper.<TextView>getView(R.id.tv_explain).setText(item.getExplain_word());
        helper.<TextView>getView(R.id.tv_title).setText(item.getTitle());
        helper.getView(R.id.iv_expand).setOnClickListener(v -> {
            item.setExpand(!item.isExpand());
            // getAdapterPosition is read at tap time, so the row's current position is rebound
            // even if items shifted since it was bound.
            notifyItemChanged(helper.getAdapterPosition());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        helper.getView(R.id.ll_expand).setVisibility(item.isExpand() ? View.VISIBLE : View.GONE);
        helper.<ImageView>getView(R.id.iv_expand).setImageResource(item.isExpand() ? R.drawable.lease_icon_coupon_expand_up : R.drawable.lease_icon_coupon_expand_down);
    }
}
