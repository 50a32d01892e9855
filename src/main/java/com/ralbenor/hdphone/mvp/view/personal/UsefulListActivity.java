/*
 * Shows the signed-in user's entries from the customer presenter in a RecyclerView inside a
 * pull-to-refresh layout, with a StatusView that switches between loading, content, empty and
 * error screens. initData2 binds the views and sets up the status holder, initListener creates the
 * presenter, and initRequest builds the adapter over the shared dataList. initRequest then starts
 * the first load only when the user is logged in. Every load goes through requestUsefulList with
 * action id 12302, and the presenter callbacks refill dataList in place and pick the status
 * screen. Tapping a type 2 row opens the review detail page.
 */
package com.ralbenor.hdphone.mvp.view.personal;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.contract.customer.CustomerContract;
import com.ralbenor.hdphone.mvp.entity.customer.UsfulListBean;
import com.ralbenor.hdphone.mvp.presenter.customer.CustomerPresenterImpl;
import com.ralbenor.hdphone.mvp.view.evaluate.EvaluateNewDetailActivity;
import com.ralbenor.hdphone.mvp.view.personal.adapter.LaudListAdapter;
import com.ralbenor.hdphone.utils.DimenUtil;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.LoginManager;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * Description :  评价被赞列表
 */
@NBSInstrumented
public class UsefulListActivity extends BaseMvpActivity<CustomerContract.CustomerPresenter>
        implements TitleBar.OnTitleClickListener, CustomerContract.CustomerView, BaseQuickAdapter.OnItemClickListener {
    /**
     * Request and result codes that onActivityResult must both see before it reloads the list
     * after login.
     */
    private static final int GO_TO_LOGIN = 1;
    private static final int LOGIN_RESULT_OK = 2;
    private TitleBar titleBar;
    private TwinklingRefreshLayout refreshLayout;
    private final int startPage = 1;
    /**
     * Backing list given to the adapter in initRequest; it is only cleared and refilled, never
     * reassigned, so the adapter keeps showing the same object.
     */
    private List<UsfulListBean.DataBean.ListBean> dataList;
    private LaudListAdapter laudListAdapter;
    private RecyclerView recyclerView;
    private int selectedPosition = -1;
    private StatusView statusView;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Hands each touch to the gesture instrumentation before normal dispatch; the return value
        // comes only from the super call.
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean shouldInitRxBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_laud_list;
    }

    private void onRxEvent(RxBusEvent event) {

    }


    @Override
    public void initView2() {
        StatusBarUtils.setStatusBarColorWhite(this);
    }

    @Override
    public void initData2() {
        // initRequest and the request callbacks dereference the views bound here, so they must be
        // bound first.
        titleBar = (TitleBar) findViewById(R.id.tb_title);
        titleBar.setOnTitleClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.rv_data);
        statusView = (StatusView) findViewById(R.id.statusView);
        refreshLayout = (TwinklingRefreshLayout) findViewById(R.id.trl_refresh);
        initStatusView();
    }

    private void initStatusView() {
        // The holder is created with refreshLayout, and its login and retry callbacks lead to
        // goToLogin and onRetry.
        StatusViewHolder holder = new StatusViewHolder(this, refreshLayout);
        statusView.setHolder(holder);
        holder.setEmptyImageResource(R.drawable.bg_default_praise);
        holder.setEmptyTextResource(R.string.empty_usful_record);
        holder.setErrorText("登录后即可查看点赞消息哦~");
        holder.setOnLoginListener(this::goToLogin);
        holder.setRetryBtnListener(this::onRetry);
        // 144 dp is converted to pixels for this screen's density, so the empty icon keeps the
        // same visual offset on every device.
        holder.setEmptyIconTopMargin(DimenUtil.dp2px(this, 144.0F));
        holder.setEmptyTextColor(Color.parseColor("#8B8B8B"));
        holder.setEmptyGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
    }

    private void goToLogin() {
        // Only opens the login dialog; the reload is left to onActivityResult and onReceivedEvent.
        LoginManager.getInstance().loginDialog(context);
    }

    private void onRetry() {
        // Shows the loading screen first; the response callbacks later switch it to content, empty
        // or error.
        statusView.showLoading();
        requestUsefulList();
    }

    @Override
    public void initListener() {
        // requestUsefulList calls this presenter, so it must exist before initRequest triggers the
        // first load.
        presenter = new CustomerPresenterImpl(this);
    }

    @Override
    public void initRequest() {
        // The adapter gets this same list instance, which onResponseSuccess later refills in
        // place.
        dataList = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        laudListAdapter = new LaudListAdapter(dataList);
        laudListAdapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(manager);
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        Drawable itemDivider = ContextCompat.getDrawable(this, R.drawable.shape_item_divier);
        // If the divider drawable cannot be resolved, the decoration keeps its default divider
        // instead of being given null.
        if (null != itemDivider) {
            decoration.setDrawable(itemDivider);
        }
        recyclerView.addItemDecoration(decoration);
        recyclerView.setAdapter(laudListAdapter);
        // Load-more is off: the whole list comes from one request, and only pull-down refresh
        // reloads it.
        refreshLayout.setAutoLoadMore(false);
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                requestUsefulList();
            }
        });
        // Logged-out users get the no-network screen and no request is sent.
        if (isLogin()) {
            statusView.showLoading();
            requestUsefulList();
        } else {
            statusView.showNoNetwork();
        }
    }

    private void requestUsefulList() {
        // Every load (first, retry, pull-down or event-driven) goes through here with the user id
        // and action id 12302, the id onResponseSuccess checks.
        presenter.requestCustomerPageB(new ParamsMap()
                .putParams("user_id", getUserId2()), 12302);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match. showContent brings the list back, then startRefresh fires the
        // refresh listener, which calls requestUsefulList.
        if (requestCode == GO_TO_LOGIN && resultCode == LOGIN_RESULT_OK) {
            statusView.showContent();
            refreshLayout.startRefresh();
        }
    }

    @Override
    public void onTitleItemClick(TitleBar.ClickType clickType) {
        // Only the back item is handled; other title items are ignored.
        switch (clickType) {
            case BACK:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A position outside dataList is ignored, which guards against a stale click after the
        // list was refilled.
        if (BeanUtils.containIndex(dataList, position)) {
            UsfulListBean.DataBean.ListBean listBean = dataList.get(position);
            selectedPosition = position;
            if (listBean.getList_type() == 1) {
                // answer items open no detail page
                Bundle extras = new Bundle();
                extras.putString("extra_answer_id", listBean.getItem_id());
            } else if (listBean.getList_type() == 2) {
                Bundle bundle = new Bundle();
                bundle.putString("extra_review_id", listBean.getItem_id());
                startActivitySafely(EvaluateNewDetailActivity.class, bundle);
            }
        }
    }

    @Override
    public void onReceivedEvent(RxBusEvent event) {
        // Code 8193 reloads the list with the loading screen shown, code 4101 goes to onRxEvent,
        // and any other code is ignored.
        int code = event.code;
        switch (code) {
            case 4101:
                onRxEvent(event);
                break;
            case 8193:
                statusView.showLoading();
                requestUsefulList();
                break;
            default:
                break;

        }
    }

    @Override
    public void onRequestStart(int actionId) {
        // Closes the pull-to-refresh header as soon as a request starts, so a pull-down does not
        // keep it open while waiting for the response.
        refreshLayout.finishRefreshing();
    }

    @Override
    public void onRequestEnd(int actionId) {
        if (BeanUtils.isEmpty(dataList)) {
            statusView.showError();
        } else {
            showToastById(R.string.network_unreachable);
        }

    }

    @Override
    public void onResponseSuccess(RespInfo respInfo, int actionId) {
        if (actionId == 12302) {
            // The list is cleared and refilled rather than replaced because the adapter holds this
            // same object; a response of 3 rows after an earlier one of 5 leaves exactly 3.
            UsfulListBean totalBean = (UsfulListBean) parseResponseData(respInfo);
            dataList.clear();
            dataList.addAll(totalBean.getData().getList());
            // An empty list shows the empty state; otherwise the content is shown.
            if (BeanUtils.isEmpty(dataList)) {
                statusView.showEmpty();
            } else {
                statusView.showContent();
            }
            // Needed because dataList was changed directly, not through the adapter.
            laudListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResponseError(RespInfo respInfo, int actionId) {
        // Only an empty list switches to the empty screen, so a failed refresh keeps the rows
        // already loaded on screen.
        if (BeanUtils.isEmpty(dataList)) {
            statusView.showEmpty();
        }
    }

    @Override
    public void onMergedSuccess(RespInfo respInfo, int actionId) {
        // Same rule as onResponseError: rows already shown stay visible.
        if (BeanUtils.isEmpty(dataList)) {
            statusView.showEmpty();
        }
    }

    @Override
    public void onCancelled(int actionId) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Each lifecycle override here places its super call between the instrumentation begin and
        // end calls; keep the super call between them.
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }
}
