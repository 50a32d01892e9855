/*
 * Shows the lease period of an order from a serializable bean passed in the "extra_info" argument:
 * the start and expiry times, an optional expiry tip, and the contract title. Unlike the sibling
 * order-detail fragments, it fills its views in bindEvent, so the bean stored by initArguments
 * must exist before that call. It sends no requests, and its request callbacks are empty.
 */
package com.ralbenor.module_lease.mvp.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.entity.LeaseOrderDetailInfoBean;
import com.ralbenor.module_lease.mvp.contract.LeaseContract;
import com.ralbenor.module_lease.mvp.presenter.LeasePresenterImpl;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.util.ColorTools;

public class OrderDetailLeaseInfoFragment extends BaseMvpFragment<LeasePresenterImpl>
        implements LeaseContract.ILeaseView {

    /**
     * Null when no "extra_info" argument was passed. bindEvent then leaves every view unset.
     */
    private LeaseOrderDetailInfoBean.DataBean.LeaseInfoBean leaseInfo;
    private TextView startRentView, expireTimeView, expireTipsView, contractView;

    @Override
    public void initArguments(@NonNull Bundle bundle) {
        super.initArguments(bundle);
        // getSerializable returns null for a missing key, and the cast fails if another type was
        // stored under it.
        leaseInfo = (LeaseOrderDetailInfoBean.DataBean.LeaseInfoBean) bundle.getSerializable("extra_info");
    }

    @Override
    public int getLayoutId() {
        return R.layout.lease_fragment_order_detail_lease_info;
    }

    @Override
    public void initView4() {

    }

    @Override
    public void initView3(View rootView) {
        startRentView = findViewById2(R.id.tv_start_rent_time);
        expireTimeView = findViewById2(R.id.tv_expire_time);
        expireTipsView = findViewById2(R.id.tv_express_tips);
        contractView = findViewById2(R.id.tv_open_lease_contract);
        // the click only reads the contract url, nothing is opened
        bindClickListener(contractView, o -> TextUtils.isEmpty(leaseInfo.getLease_contract()));
    }

    @Override
    public void bindData() {

    }

    @Override
    public void bindEvent() {
        // Both times are formatted into string resources, not set directly, so the resource text
        // wraps the raw server value.
        if (leaseInfo != null) {
            startRentView.setText(getString(R.string.lease_get_start_rent_time, leaseInfo.getFirst_rent_time()));
            expireTimeView.setText(getString(R.string.lease_get_rent_expire_time, leaseInfo.getExpire_rent_time()));
            // The expiry tip is hidden when its text is empty, so no blank line is left in the
            // layout.
            if (TextUtils.isEmpty(leaseInfo.getExpire_desc())) {
                expireTipsView.setVisibility(View.GONE);
            } else {
                expireTipsView.setVisibility(View.VISIBLE);
                expireTipsView.setText(leaseInfo.getExpire_desc());
            }
            contractView.setText(leaseInfo.getLease_contract_title());
            // The contract title is always shown. Its color alone shows whether a contract URL
            // exists: #999999 when it is empty and #1890FF when it is present.
            if (TextUtils.isEmpty(leaseInfo.getLease_contract())) {
                contractView.setTextColor(ColorTools.parseColor("#999999"));
            } else {
                contractView.setTextColor(ColorTools.parseColor("#1890FF"));
            }
        }

    }

    @Override
    public void onRequestEnd(int requestCode) {

    }

    @Override
    public void onCancelled(int requestCode) {

    }

    @Override
    public void onRequestStart(int requestCode) {

    }

    @Override
    public void onMergedSuccess(RespInfo info, int requestCode) {

    }

    @Override
    public void onResponseError(RespInfo info, int requestCode) {

    }

    @Override
    public void onResponseSuccess(RespInfo info, int requestCode) {

    }
}
