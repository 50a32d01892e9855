/*
 * Shows the compensation details of a lease order from a serializable bean passed in the
 * "extra_info" argument: a damage list, an overdue late fee, a total amount, a due time and, when
 * present, the actual payment rows. initArguments stores the bean, initView3 looks up the views,
 * and bindData fills them, so the bean must be set before bindData runs. It sends no requests, so
 * its request callbacks are empty, and its only interaction is an icon that shows the overdue rule
 * in a dialog.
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
import com.ralbenor.module_lease.mvp.view.adapter.LeaseDamageDataAdapter;
import com.ralbenor.module_lease.utils.DialogUtils;
import com.ralbenor.hdphone.view.MyListView;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.util.WidgetUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

@NBSInstrumented
public class OrderDetailCompensateInfoFragment extends BaseMvpFragment<LeasePresenterImpl>
        implements LeaseContract.ILeaseView, View.OnClickListener {

    /**
     * Null when the "extra_info" argument is missing. bindData and the rule dialog then do
     * nothing, and the views keep their layout defaults.
     */
    private LeaseOrderDetailInfoBean.DataBean.CompensateInfoBean compensateInfo;
    private MyListView damageList;
    private TextView lateOverduePaymentView, totalAmountView, dueTimeView, actualPayAmountView,
            actualPayMethodView, actualPayTimeView;

    @Override
    public void initArguments(@NonNull Bundle bundle) {
        super.initArguments(bundle);
        // getSerializable returns null for a missing key, and the cast fails if the stored value
        // is a different type.
        compensateInfo = (LeaseOrderDetailInfoBean.DataBean.CompensateInfoBean) bundle.getSerializable("extra_info");
    }

    @Override
    public int getLayoutId() {
        return R.layout.lease_fragment_order_detail_compensate_info;
    }

    @Override
    public void initView4() {

    }

    @Override
    public void initView3(View rootView) {
        damageList = findViewById2(R.id.lv_damage);
        findViewById2(R.id.iv_overdue_rule).setOnClickListener(this);
        lateOverduePaymentView = findViewById2(R.id.tv_late_overdue_payment);
        totalAmountView = findViewById2(R.id.tv_total_amount);
        dueTimeView = findViewById2(R.id.tv_due_time);
        actualPayAmountView = findViewById2(R.id.tv_actual_pay_amount);
        actualPayMethodView = findViewById2(R.id.tv_actual_pay_method);
        actualPayTimeView = findViewById2(R.id.tv_actual_pay_time);
    }

    @Override
    public void bindData() {
        if (compensateInfo != null) {
            // The damage descriptions feed a MyListView through LeaseDamageDataAdapter, a new
            // adapter created on each bindData call.
            LeaseDamageDataAdapter adapter = new LeaseDamageDataAdapter(context, compensateInfo.getDamage_desc());
            damageList.setAdapter(adapter);
            lateOverduePaymentView.setText(compensateInfo.getLate_overdue_payment());
            totalAmountView.setText(compensateInfo.getTotal_amount());
            dueTimeView.setText(compensateInfo.getDue_time());
            // The three actual-payment rows are shown or hidden together, based only on whether
            // the actual pay amount is empty. When it is empty, the method and time are not
            // written to their views.
            if (TextUtils.isEmpty(compensateInfo.getActual_pay_amount())) {
                findViewById2(R.id.ll_container_actual_pay).setVisibility(View.GONE);
                findViewById2(R.id.ll_container_actual_pay_method).setVisibility(View.GONE);
                findViewById2(R.id.ll_container_actual_pay_time).setVisibility(View.GONE);
            } else {
                findViewById2(R.id.ll_container_actual_pay).setVisibility(View.VISIBLE);
                findViewById2(R.id.ll_container_actual_pay_method).setVisibility(View.VISIBLE);
                findViewById2(R.id.ll_container_actual_pay_time).setVisibility(View.VISIBLE);
                actualPayAmountView.setText(compensateInfo.getActual_pay_amount());
                actualPayMethodView.setText(compensateInfo.getActual_pay_method());
                actualPayTimeView.setText(compensateInfo.getActual_pay_time());
            }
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

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The dialog opens only for a tap that passes the fast-click check and only when a remark
        // object exists. Its title and content come from that remark, and it has a single confirm
        // button using the lease_know text.
        if (v.getId() == R.id.iv_overdue_rule) {
            if (!WidgetUtils.isViewFastClick(v)) {
                if (compensateInfo != null && compensateInfo.getLate_overdue_remark() != null)
                    DialogUtils.createSimpleConfirmDialog(
                            context,
                            compensateInfo.getLate_overdue_remark().getTitle(),
                            compensateInfo.getLate_overdue_remark().getContent(),
                            getString(R.string.lease_know))
                            .setConfirmColor(R.color.lease_common_color)
                            .show();
            }
        }
        // Tracking and the instrumentation exit run after the handler for every tap, so they stay
        // paired with the enter call above.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
