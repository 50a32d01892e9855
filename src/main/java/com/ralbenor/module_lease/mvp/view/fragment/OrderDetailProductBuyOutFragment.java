/*
 * Shows the buyout details of a lease order from a serializable bean passed in the "extra_info"
 * argument. initArguments stores the bean, initView3 looks up eight text views, and bindData
 * copies one bean field into each of them. It sends no requests, and its request callbacks are
 * empty.
 */
package com.ralbenor.module_lease.mvp.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.entity.LeaseOrderDetailInfoBean;
import com.ralbenor.module_lease.mvp.contract.LeaseContract;
import com.ralbenor.module_lease.mvp.presenter.LeasePresenterImpl;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;

public class OrderDetailProductBuyOutFragment extends BaseMvpFragment<LeasePresenterImpl>
        implements LeaseContract.ILeaseView {

    /**
     * Null when the argument is missing. bindData then skips everything and the views keep their
     * layout defaults.
     */
    private LeaseOrderDetailInfoBean.DataBean.BuyoutInfoBean buyoutInfo;

    private TextView productSignPriceView, overdueBillPriceView, lateOverduePaymentView, waiverAmountView,
            paidRentView, buyoutTimeView, payMethodView, actualPayAmountView;

    @Override
    public void initArguments(@NonNull Bundle bundle) {
        super.initArguments(bundle);
        // getSerializable returns null for a missing key, and the cast fails if another type was
        // stored.
        buyoutInfo = (LeaseOrderDetailInfoBean.DataBean.BuyoutInfoBean) bundle.getSerializable("extra_info");
    }

    @Override
    public int getLayoutId() {
        return R.layout.lease_fragment_order_detail_buy_out_info;
    }

    @Override
    public void initView4() {

    }

    @Override
    public void initView3(View rootView) {
        productSignPriceView = findViewById2(R.id.tv_product_sign_price);
        overdueBillPriceView = findViewById2(R.id.tv_overdue_bill_price);
        lateOverduePaymentView = findViewById2(R.id.tv_late_overdue_payment);
        waiverAmountView = findViewById2(R.id.tv_waiver_amount);
        paidRentView = findViewById2(R.id.tv_paid_rent);
        buyoutTimeView = findViewById2(R.id.tv_buyout_time);
        payMethodView = findViewById2(R.id.tv_pay_method);
        actualPayAmountView = findViewById2(R.id.tv_actual_pay_amount);
    }

    @Override
    public void bindData() {
        // Each value is set as given, with no formatting and no empty check, so an empty field
        // shows as an empty view.
        if (buyoutInfo != null) {
            productSignPriceView.setText(buyoutInfo.getProduct_sign_price());
            // The overdue-bill view takes the bean's late payment bill field, which is a separate
            // field from the late overdue payment shown on the next line.
            overdueBillPriceView.setText(buyoutInfo.getLate_payment_bill());
            lateOverduePaymentView.setText(buyoutInfo.getLate_overdue_payment());
            waiverAmountView.setText(buyoutInfo.getWaiver_amount());
            paidRentView.setText(buyoutInfo.getPaid_rent());
            buyoutTimeView.setText(buyoutInfo.getBuyout_time());
            payMethodView.setText(buyoutInfo.getPay_method());
            actualPayAmountView.setText(buyoutInfo.getActual_pay_amount());
        }
    }

    @Override
    public void bindEvent() {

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
