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

/**
 * Shows the lease period part of an order detail from the bean passed under "extra_info"; it sends
 * no requests.
 */
public class OrderDetailLeaseInfoFragment extends BaseMvpFragment<LeasePresenterImpl>
        implements LeaseContract.ILeaseView {

    private LeaseOrderDetailInfoBean.DataBean.LeaseInfoBean leaseInfo;
    private TextView startRentView, expireTimeView, expireTipsView, contractView;

    @Override
    protected void readArguments(@NonNull Bundle bundle) {
        super.readArguments(bundle);
        leaseInfo = (LeaseOrderDetailInfoBean.DataBean.LeaseInfoBean) bundle.getSerializable("extra_info");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lease_fragment_order_detail_lease_info;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView(View rootView) {
        startRentView = findView(R.id.tv_start_rent_time);
        expireTimeView = findView(R.id.tv_expire_time);
        expireTipsView = findView(R.id.tv_express_tips);
        contractView = findView(R.id.tv_open_lease_contract);
        // the click only reads the contract url, nothing is opened
        bindViewClick(contractView, o -> TextUtils.isEmpty(leaseInfo.getLease_contract()));
    }

    @Override
    protected void setupViews() {

    }

    @Override
    protected void initData() {
        // A missing bean leaves every view with its layout text.
        if (leaseInfo != null) {
            startRentView.setText(getString(R.string.lease_get_start_rent_time, leaseInfo.getFirst_rent_time()));
            expireTimeView.setText(getString(R.string.lease_get_rent_expire_time, leaseInfo.getExpire_rent_time()));
            // The expiry tip row is shown only when there is text for it, so an empty description
            // takes no space.
            if (TextUtils.isEmpty(leaseInfo.getExpire_desc())) {
                expireTipsView.setVisibility(View.GONE);
            } else {
                expireTipsView.setVisibility(View.VISIBLE);
                expireTipsView.setText(leaseInfo.getExpire_desc());
            }
            contractView.setText(leaseInfo.getLease_contract_title());
            // Grey marks an entry with no contract url and blue one that has it; only the color
            // changes, the click stays bound either way.
            if (TextUtils.isEmpty(leaseInfo.getLease_contract())) {
                contractView.setTextColor(ColorTools.parseColor("#999999"));
            } else {
                contractView.setTextColor(ColorTools.parseColor("#1890FF"));
            }
        }

    }

    @Override
    public void onStart(int requestCode) {

    }

    @Override
    public void onCancel(int requestCode) {

    }

    @Override
    public void onFinish(int requestCode) {

    }

    @Override
    public void onRequestError(RespInfo info, int requestCode) {

    }

    @Override
    public void onRequestFailed(RespInfo info, int requestCode) {

    }

    @Override
    public void onDataLoaded(RespInfo info, int requestCode) {

    }
}
