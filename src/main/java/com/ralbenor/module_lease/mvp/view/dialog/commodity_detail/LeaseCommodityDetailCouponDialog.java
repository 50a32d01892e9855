/*
 * Shows the product's coupons in a bottom sheet that spans the screen width, with a height limit
 * of 70% of the screen height. initView finds the close icon and the list. initData builds the
 * coupon adapter from the list passed to the constructor and hands it the callback listener.
 * refreshCoupons lets the caller redraw the rows after the coupons change.
 */
package com.ralbenor.module_lease.mvp.view.dialog.commodity_detail;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.entity.LeaseCommodityResponse;
import com.ralbenor.module_lease.mvp.view.adapter.LeaseCommodityDetailCouponAdapter;
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener;
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class LeaseCommodityDetailCouponDialog extends BaseDialog<List<LeaseCommodityResponse.Coupon>> {
    private ImageView closeIcon;
    private LinearLayout noCouponLayout;
    private RecyclerView recyclerView;
    private LeaseCommodityDetailCouponAdapter couponAdapter;
    /**
     * Copied into the adapter once, in initData. A listener set after that never reaches the
     * adapter, so setAdapterCallBackListener has to be called before initData runs.
     */
    private IAdapterCallBackListener adapterCallback;

    public LeaseCommodityDetailCouponDialog(Context context, List<LeaseCommodityResponse.Coupon> data) {
        super(context, data);
    }

    @Override
    public boolean isTouchOutsideCancelable() { return true; }
    @Override
    public int getMaxHeight() { return (int) (ScreenUtils.getScreenHeight() * 0.7); }
    @Override
    public int getAnimationStyle() { return R.style.AnimBomToTop; }
    @Override
    public int getOffsetX() { return 0; }
    @Override
    public int getDialogHeight() { return getWrapContentHeight(); }
    @Override
    public int getGravity() { return 80; }
    @Override
    public int getOffsetY() { return 0; }
    @Override
    public int getDialogWidth() { return ScreenUtils.getScreenWidth(); }

    /**
     * Does nothing until initData has created the adapter; after that it asks the adapter to
     * rebind every row, for use once the caller has changed the coupons.
     */
    public void refreshCoupons() {
        if (couponAdapter != null) {
            couponAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initView() {
        closeIcon = findViewById(R.id.iv_close);
        noCouponLayout = findViewById(R.id.ll_no_coupon);
        recyclerView = findViewById(R.id.recyclerView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lease_layout_get_coupon_dialog;
    }

    @Override
    protected void initData() {
        // Closing only dismisses the sheet; no coupon event is sent from here.
        closeIcon.setOnClickListener(view -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        couponAdapter = new LeaseCommodityDetailCouponAdapter(data);
        couponAdapter.setListener(adapterCallback);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(couponAdapter);
    }

    /**
     * Takes effect only if called before initData runs, as noted on the field.
     */
    public void setAdapterCallBackListener(IAdapterCallBackListener listener) {
        adapterCallback = listener;
    }
}
