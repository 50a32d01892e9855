/*
 * Binds unused coupons to rows with amount, limit, validity range, explanation, title, an
 * expire-soon badge and a collapsible explanation panel. The arrow flips the expand flag stored on
 * the item and rebinds that row, so convert redraws the panel and arrow from it. The use button
 * forwards the item to an OnUseClickListener set through the setter.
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

public class LeaseCouponUnusedAdapter extends BaseQuickAdapter<LeaseCouponResponse.LeaseCouponDataBean, BaseViewHolder> {
    /**
     * Optional; while null, use taps only record the analytics click.
     */
    private OnUseClickListener onUseClickListener;

    public LeaseCouponUnusedAdapter(int layoutResId, @Nullable List<LeaseCouponResponse.LeaseCouponDataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LeaseCouponResponse.LeaseCouponDataBean item) {
        helper.<TextView>getView(R.id.tv_denomination).setText(item.getReduce_cost());
        helper.<TextView>getView(R.id.tv_limit).setText(item.getCoupon_limit());
        helper.<TextView>getView(R.id.tv_duration).setText(String.format("%s-%s", item.getBegin_at(), item.getOver_at()));
        helper.<TextView>getView(R.id.tv_explain).setText(item.getExplain_word());
        helper.<TextView>getView(R.id.tv_title).setText(item.getTitle());
        // The badge shows only when is_be_overdue is exactly "1"; null or any other value hides
        // it.
        helper.getView(R.id.iv_expire_soon).setVisibility("1".equals(item.getIs_be_overdue()) ? View.VISIBLE : View.GONE);
        helper.getView(R.id.iv_expand).setOnClickListener(v -> {
            item.setExpand(!item.isExpand());
            // Rebinding reruns convert, which applies the new flag to ll_expand and the arrow
            // icon.
            notifyItemChanged(helper.getAdapterPosition());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        helper.getView(R.id.ll_expand).setVisibility(item.isExpand() ? View.VISIBLE : View.GONE);
        helper.getView(R.id.btn_use).setOnClickListener(v -> {
            // No status check is made here, so every tap reaches the listener whenever one is set.
            if (onUseClickListener != null) {
                onUseClickListener.onUseClick(item);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        helper.<ImageView>getView(R.id.iv_expand).setImageResource(item.isExpand() ? R.drawable.lease_icon_coupon_expand_up : R.drawable.lease_icon_coupon_expand_down);
    }

    public void setOnUseClickListener(OnUseClickListener onUseClickListener) {
        this.onUseClickListener = onUseClickListener;
    }

    public interface OnUseClickListener{
        void onUseClick(LeaseCouponResponse.LeaseCouponDataBean item);
    }
}
