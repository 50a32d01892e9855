/*
 * Shows a full-width bottom sheet of coupons to pick from. It can only be built through Builder,
 * which wraps two different coupon response types in one shared item type. initData shows either a
 * list backed by the adapter or an empty-state layout, depending on whether any coupons were
 * added. When the adapter reports a tapped coupon, the dialog passes it to the listener and
 * closes. refreshAdapter redraws the list after its items change.
 */
package com.ralbenor.module_lease.mvp.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.entity.ChooseCouponDialogModel;
import com.ralbenor.module_lease.entity.HuaCeCommitOrderBean;
import com.ralbenor.module_lease.entity.LeaseCouponResponse;
import com.ralbenor.module_lease.mvp.view.adapter.LeaseCouponChooseAdapter;
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class LeaseChooseCouponDialog extends BaseDialog<List<ChooseCouponDialogModel.LeaseCouponDataBean>> {
    private ImageView closeButton;
    private LinearLayout emptyLayout;
    private RecyclerView recyclerView;
    private LeaseCouponChooseAdapter adapter;

    /* 优惠券选择监听回调 */
    private OnCouponChooseListener listener;

    /**
     * Private, so Builder.build is the only way to create the dialog; the builder's list becomes
     * the base dialog's data.
     */
    private LeaseChooseCouponDialog(Context context,
                                    List<ChooseCouponDialogModel.LeaseCouponDataBean> list) {
        super(context, list);
    }

    @Override
    public boolean isCancelable() {
        return true;
    }

    @Override
    public int getHeight() {
        // Takes a fixed share of the screen height, cut down to an int: on a 2000px screen, 2000 ×
        // 0.81559 = 1631.18, which gives 1631px.
        return (int) (ScreenUtils.getScreenHeight() * 0.81559);
    }

    @Override
    public int getAnimationStyle() {
        return R.style.AnimBomToTop;
    }

    @Override
    public int getOffsetX() {
        return 0;
    }

    @Override
    public int getBackgroundResource() {
        return getDefaultBackgroundResource();
    }

    @Override
    public int getOffsetY() {
        return 0;
    }

    @Override
    public int getWidth() {
        return -1;
    }

    @Override
    protected void initView() {
        closeButton = findViewById(R.id.iv_close);
        emptyLayout = findViewById(R.id.ll_no_coupon);
        recyclerView = findViewById(R.id.recyclerView);
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    public void setOnCouponChooseListener(OnCouponChooseListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lease_layout_choose_coupon_dialog;
    }

    @Override
    protected void initData() {
        // The close button is wired in every case, so an empty dialog can still be closed.
        closeButton.setOnClickListener(this::onCloseClick);

        // A null or empty list shows the empty layout and never creates the adapter, so adapter
        // stays null in that case.
        if (data != null && data.size() != 0) {
            emptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            adapter = new LeaseCouponChooseAdapter(R.layout.lease_layout_coupon_choose_item, data);
            // The layout manager is set before the adapter so the RecyclerView can lay out rows as
            // soon as it has data.
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(adapter);
            // Taps on a coupon's use control come back through onCouponSelected.
            adapter.setOnUseClickListener(this::onCouponSelected);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @SensorsDataInstrumented
    private void onCloseClick(View v) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Does nothing before initData runs or when the list was empty, because adapter is only
     * created in the non-empty branch.
     */
    public void refreshAdapter() {
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    /**
     * dismiss is inside the listener check, so with no listener the dialog stays open after a tap.
     */
    private void onCouponSelected(ChooseCouponDialogModel.LeaseCouponDataBean bean) {
        if (listener != null) {
            listener.onCouponChoose(bean);
            dismiss();
        }
    }

    public interface OnCouponChooseListener {
        void onCouponChoose(ChooseCouponDialogModel.LeaseCouponDataBean bean);
    }

    /**
     * Collects coupons in the order the add methods are called; each source item becomes one
     * wrapper bean.
     */
    public static class Builder {
        private List<ChooseCouponDialogModel.LeaseCouponDataBean> coupons;
        private Context context;

        public Builder(Context context) {
            // Starts with an empty list, so build() with no add calls gives a dialog that shows
            // the empty layout.
            coupons = new ArrayList<>();
            this.context = context;
        }

        public LeaseChooseCouponDialog build() {
            return new LeaseChooseCouponDialog(context, coupons);
        }

        public Builder addCoupons(List<LeaseCouponResponse.LeaseCouponDataBean> coupons) {
            // Returns early without adding anything when BeanUtils.isEmpty reports the input
            // empty.
            if (BeanUtils.isEmpty(coupons))
                return this;

            for (LeaseCouponResponse.LeaseCouponDataBean lc : coupons) {
                ChooseCouponDialogModel.LeaseCouponDataBean bean
                        = new ChooseCouponDialogModel.LeaseCouponDataBean();
                // setData is overloaded, so the same wrapper type holds either response type.
                bean.setData(lc);
                this.coupons.add(bean);
            }
            return this;
        }

        /**
         * Same conversion as addCoupons but for the other coupon type; there is no empty check,
         * and the loop simply adds nothing for an empty list.
         */
        public Builder addHuaCeCoupons(List<HuaCeCommitOrderBean.DataBean.CouponListBean> coupons) {


            for (HuaCeCommitOrderBean.DataBean.CouponListBean lc : coupons) {
                ChooseCouponDialogModel.LeaseCouponDataBean bean
                        = new ChooseCouponDialogModel.LeaseCouponDataBean();
                bean.setData(lc);
                this.coupons.add(bean);
            }
            return this;
        }
    }
}
