/*
 * Shows an order's return information as one flat list in a RecyclerView. initArguments stores the
 * return bean from the bundle, and initView3 finds the RecyclerView. initView4 turns each group of
 * the bean into a title row followed by its item rows, then attaches an adapter. A callback from
 * the adapter opens a confirm dialog built from the tapped row's late-overdue remark. The network
 * callbacks are all empty.
 */
package com.ralbenor.module_lease.mvp.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.entity.LeaseOrderDetailInfoBean;
import com.ralbenor.module_lease.mvp.contract.LeaseContract;
import com.ralbenor.module_lease.mvp.presenter.LeasePresenterImpl;
import com.ralbenor.module_lease.mvp.view.adapter.LeaseProductReturnAdapter;
import com.ralbenor.module_lease.utils.DialogUtils;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.WidgetUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class OrderDetailProductReturnFragment extends BaseMvpFragment<LeasePresenterImpl>
        implements LeaseContract.ILeaseView, View.OnClickListener {
    private RecyclerView recyclerView;
    /**
     * Flat rows given to the adapter: type 1 rows are group titles with the title in the key, and
     * type 2 rows are the groups' own items.
     */
    private List<LeaseOrderDetailInfoBean.DataBean.ReturnInfoBean.ReturnInfo.ReturnItemInfo> returnItemList = new ArrayList<>();
    private LeaseProductReturnAdapter returnAdapter;
    private LeaseOrderDetailInfoBean.DataBean.ReturnInfoBean returnInfo;

    @Override
    public void initView4() {
        // Clearing first keeps a repeated call from appending the same rows twice.
        returnItemList.clear();
        // With no bean or no groups, the list stays empty and the RecyclerView gets no adapter or
        // layout manager.
        if (null == returnInfo || BeanUtils.isEmpty(returnInfo.getList())) {
            return;
        }
        for (LeaseOrderDetailInfoBean.DataBean.ReturnInfoBean.ReturnInfo info : returnInfo.getList()) {
            // A title row is added only for a group that has both a title and items. A titled
            // empty group adds nothing, and an untitled group adds its items with no heading.
            if (!TextUtils.isEmpty(info.getTitle()) && !BeanUtils.isEmpty(info.getList())) {
                LeaseOrderDetailInfoBean.DataBean.ReturnInfoBean.ReturnInfo.ReturnItemInfo titleInfo = new LeaseOrderDetailInfoBean.DataBean.ReturnInfoBean.ReturnInfo.ReturnItemInfo();
                titleInfo.setItemType(1);
                titleInfo.setKey(info.getTitle());
                returnItemList.add(titleInfo);
            }
            if (!BeanUtils.isEmpty(info.getList())) {
                for (LeaseOrderDetailInfoBean.DataBean.ReturnInfoBean.ReturnInfo.ReturnItemInfo itemInfo : info.getList()) {
                    // The item beans from the response are changed in place, so their type and
                    // gravity stay set on the bean. Example: groups {title "A", method "left",
                    // items x, y} and {no title, method "right", items z} give rows [A, x LEFT, y
                    // LEFT, z RIGHT].
                    itemInfo.setItemType(2);
                    // Only the exact string "left" aligns left; any other value, including null,
                    // aligns right.
                    itemInfo.setGravity(TextUtils.equals("left", info.getDisplay_method())
                            ? Gravity.LEFT : Gravity.RIGHT);
                    returnItemList.add(itemInfo);
                }
            }
        }
        // The adapter receives the same list object that was just filled.
        returnAdapter = new LeaseProductReturnAdapter(returnItemList);
        // The adapter passes the position, view and id through, but the dialog uses only the bean.
        returnAdapter.setCallback((position, view, bean, id) -> {
            showLateOverdueDialog(position, view, bean, id);
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(returnAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.lease_fragment_order_detail_return_info;
    }

    @Override
    public void initView3(View view) {
        // initView4 uses this field to set the layout manager and adapter, so it must be found
        // first.
        recyclerView = (RecyclerView) findViewById2(R.id.rv_data);
    }

    @Override
    public void bindData() {

    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void onRequestStart(int id) {

    }

    @Override
    public void onCancelled(int id) {

    }

    @Override
    public void onResponseSuccess(RespInfo respInfo, int id) {

    }

    @Override
    public void onMergedSuccess(RespInfo respInfo, int id) {

    }

    @Override
    public void onRequestEnd(int id) {

    }

    @Override
    public void onResponseError(RespInfo respInfo, int id) {

    }

    @Override
    public void initArguments(@NonNull Bundle parent) {
        super.initArguments(parent);
        // A missing "extra_info" key leaves returnInfo null, which initView4 treats as no data.
        returnInfo = (LeaseOrderDetailInfoBean.DataBean.ReturnInfoBean)
                parent.getSerializable("extra_info");
    }

    private void showLateOverdueDialog(int position, View view, LeaseOrderDetailInfoBean.DataBean.ReturnInfoBean.ReturnInfo.ReturnItemInfo bean, int type) {
        // The dialog's title and message come from the row's late-overdue remark; the button text
        // and its colour come from resources.
        if (null != bean) {
            DialogUtils.createSimpleConfirmDialog(context, bean.getLate_overdue_remark().getTitle(), bean.getLate_overdue_remark().getContent(),
                    getString(R.string.lease_know)).setConfirmColor(R.color.lease_FF2600).show();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Whether or not this branch is taken, the handler only records the click and closes the
        // instrumentation, so no further action follows a tap here.
        if (v.getId() == R.id.iv_overdue_rule && WidgetUtils.isViewFastClick(v)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
