/*
 * Binds coupon entries into rows that show the amount, usage limit, claim window and title. Each
 * row shows either a claim button or a claimed marker, depending on whether the coupon's receive
 * flag equals "1". Tapping the claim button sends the coupon, the button and its adapter position
 * to an optional callback set through setListener. The click is then reported to the Sensors Data
 * tracker.
 */
package com.ralbenor.module_lease.mvp.view.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.entity.LeaseCommodityResponse;
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener;
import com.ralbenor.platformsdk.ui.base.view.RTextView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class LeaseCommodityDetailCouponAdapter extends BaseQuickAdapter<LeaseCommodityResponse.Coupon, BaseViewHolder> {

    /**
     * Optional; when it is null, a tap on the claim button is still tracked but nothing else
     * happens.
     */
    private IAdapterCallBackListener listener;

    public LeaseCommodityDetailCouponAdapter(@Nullable List<LeaseCommodityResponse.Coupon> data) {
        super(R.layout.lease_layout_coupon_get_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LeaseCommodityResponse.Coupon item) {
        helper.setText(R.id.tv_denomination, item.getReduce_cost()); // 抵扣金额
        helper.setText(R.id.tv_limit, item.getCoupon_limit()); // 使用限制
        helper.setText(R.id.tv_duration, item.getReceive_start_at() + " - " + item.getReceive_end_at()); // 领取期限
        helper.setText(R.id.tv_title, item.getTitle()); // 优惠券标题
        // Any other value, including null, counts as not claimed and shows the claim button
        // instead of the marker.
        if ("1".equals(item.getIs_receive())) { // 是否已领取
            helper.setGone(R.id.iv_coupon_got, true);
            helper.setGone(R.id.btn_get, false);
        } else {
            helper.setGone(R.id.iv_coupon_got, false);
            helper.setGone(R.id.btn_get, true);
        }
        RTextView view = helper.getView(R.id.btn_get);
        // A new click listener is set on every bind, so the captured item matches the row being
        // shown; the position is read when the click happens, not when the row is bound.
        view.setOnClickListener(v -> {
            if (null != this.listener) {
                this.listener.onCallBack(5, "get_coupon", item, view, helper.getAdapterPosition());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    public void setListener(IAdapterCallBackListener listener) {
        this.listener = listener;
    }
}
