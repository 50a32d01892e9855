/*
 * Runs the refund-application screen: it takes a DrawbackViewModel parcelable from the intent, or
 * a fresh one, and registers itself as that model's OnViewChangeListener. The model builds the
 * list data and the commit-button state, and the activity renders them through setAdapterData and
 * setCommitStatus. Each text change in a list row makes the commit condition be checked again.
 * Tapping confirm checks the account number, name and type in that order, then sends request
 * 36947. On success it posts event 16399 and closes the screen after 300 ms.
 */
package com.ralbenor.module_lease.mvp.view.activity;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.entity.model.DrawbackViewModel;
import com.ralbenor.module_lease.mvp.contract.LeaseContract;
import com.ralbenor.module_lease.mvp.entity.LeaseDrawbackAdapterModel;
import com.ralbenor.module_lease.mvp.presenter.LeasePresenterImpl;
import com.ralbenor.module_lease.mvp.view.adapter.LeaseDrawbackAdapter;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.ParamsMap;

/**
 * 申请退款
 */
public class LeaseDrawbackActivity extends BaseMvpActivity<LeasePresenterImpl>
        implements LeaseContract.ILeaseView, View.OnClickListener, DrawbackViewModel.OnViewChangeListener {

    private StatusView                       stateView;
    private RecyclerView                     recyclerView;
    private TextView             confirmButton;
    /**
     * Created lazily from the first non-null model; later models only swap its item list.
     */
    private LeaseDrawbackAdapter             adapter;
    /**
     * A single instance, built once and handed to the adapter when the adapter is created.
     */
    private LeaseDrawbackAdapter.OnDropBoxAdapterListener dropBoxListener;
    private DrawbackViewModel viewModel;

    @Override
    public int getLayoutId() {
        return R.layout.lease_activity_drawback;
    }

    @Override
    public void initView2() {
        stateView = findViewById(R.id.stateView);
        recyclerView = findViewById(R.id.rv_data);
        confirmButton = findViewById(R.id.tv_confirm);
        confirmButton.setOnClickListener(this);
        viewModel = getIntent().getParcelableExtra("viewmodel");
        // Falls back to an empty model so later calls on viewModel never hit null.
        if (null == viewModel) viewModel = new DrawbackViewModel();
    }

    @Override
    public void initListener() {
        presenter = new LeasePresenterImpl(this);
    }

    @Override
    public void initLayoutData() {

    }

    @Override
    public void eventBuriedPoint(String event, Object data) {

    }

    @Override
    public void initRequest() {
        // Set before the model is asked to build data and commit state, which it reports back
        // through this activity's listener methods.
        viewModel.setOnViewChangeListener(this);
        viewModel.initAdapterData();
        // showAnim true forces the button style to be applied even when its enabled state is
        // unchanged, so the first state is always drawn.
        viewModel.changeCommitStatus(viewModel.checkCommitCondition(), true);
    }

    @Override
    public void initData2() {
        StatusBarUtils.setDefaultStatusBar(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_confirm) {
            submitDrawback();
        }
    }

    @Override
    public void refreshAdapter() {
        // Shows the empty view when there is no adapter yet or its data is empty; otherwise shows
        // the content.
        if (null == adapter || BeanUtils.isEmpty(adapter.getData())) {
            showState("无数据");
        } else {
            showState("有数据");
        }
    }

    @Override
    public void setAdapterData(LeaseDrawbackAdapterModel model) {
        if (null == model) {
            refreshAdapter();
            return;
        }
        // The first model builds the adapter, its listener and the layout manager; each later
        // model only replaces the item list.
        if (null == adapter) {
            initDropBoxListener();
            adapter = new LeaseDrawbackAdapter(model);
            adapter.setOnDropBoxAdapterListener(dropBoxListener);
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setNewData(model.getItemBeanList());
        }
        refreshAdapter();
    }

    @Override
    public void setCommitStatus(DrawbackViewModel.CommitStatusData statusData, boolean showAnim) {
        // Outside the forced case, the button is restyled only when its enabled state flips, not
        // on every change.
        if (showAnim || confirmButton.isEnabled() != statusData.isEnable()) {
            confirmButton.setTextColor(ColorTools.parseColor(statusData.getTextColor()));
            confirmButton.setBackground(statusData.getBackground());
            confirmButton.setEnabled(statusData.isEnable());
        }
    }

    @Override
    public void onMergedSuccess(RespInfo respInfo, int taskId) {
        switch (taskId) {
            // For request 36947, this callback shows the error from respInfo.
            case 36947:
                showHttpError(respInfo);
                break;
        }
    }

    @Override
    public void onResponseError(RespInfo respInfo, int taskId) {
        switch (taskId) {
            case 36947:
                showResponseErrorToast(respInfo, "申请退款失败");
                break;
        }
    }

    @Override
    public void onResponseSuccess(RespInfo respInfo, int taskId) {
        switch (taskId) {
            case 36947:
                showToast("申请退款成功");
                // Posts event 16399 before closing, then finishes 300 ms later on the handler of
                // the current thread's looper.
                postEvent(createEvent(null, 16399));
                new Handler().postDelayed(this::finish, 300L);
                break;
        }
    }

    @Override
    public void onRequestStart(int taskId) {

    }

    @Override
    public void onCancelled(int taskId) {

    }

    @Override
    public void onRequestEnd(int taskId) {

    }

    private void showState(String what) {
        // Only these three labels change the state view; any other string does nothing.
        switch (what) {
            case "无数据":
                stateView.showEmpty();
                break;
            case "有数据":
                stateView.showContent();
                break;
            case "无网络":
                stateView.showNoNetwork();
                break;
            default:
                break;
        }
    }

    private void initDropBoxListener() {
        if (null == dropBoxListener) // 只初始化一次
            dropBoxListener = new LeaseDrawbackAdapter.OnDropBoxAdapterListener() {
                @Override
                public void onRightTextChanged(int position, String text) {
                    // showAnim is false here, so typing restyles the button only when it switches
                    // between enabled and disabled.
                    viewModel.changeCommitStatus(viewModel.checkCommitCondition(), false);
                }
            };
    }

    private void submitDrawback() {
        // The first missing field shows its own toast and no request is sent.
        DrawbackViewModel.CommitData commitData = viewModel.checkCommitCondition();
        if (TextUtils.isEmpty(commitData.getId())) {
            showToast("请输入支付宝账号");
        } else if (TextUtils.isEmpty(commitData.getName())) {
            showToast("请输入真实姓名");
        } else if (TextUtils.isEmpty(viewModel.getTypeValue())) {
            showToast("数据异常，请返回重进");
        } else {
            ParamsMap params = new ParamsMap()
                    .putOpt("token", getUserToken())
                    .putOpt("type", viewModel.getTypeValue())
                    .putOpt("account_name", commitData.getName())
                    .putOpt("account_number", commitData.getId())
                    .putOpt("apply_amount", commitData.getAmount())
                    .putOpt("order_no", commitData.getOrderNo());
            // The tag 36947 routes the result back to the response callbacks above.
            presenter.saveMapWithProgress(params, 36947);
        }
    }

}
