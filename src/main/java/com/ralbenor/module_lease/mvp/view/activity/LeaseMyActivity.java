/*
 * Shows the lease user's personal page: a server-driven menu list, a customer service phone line
 * with working hours, and a title bar placed under a transparent status bar. initListener builds
 * the presenter. initRequest then sets up the title bar and the adapter and asks for the phone
 * data under request code 36889. onResume and RxBus event 8193 ask for the menu under code 36890.
 * Responses return through onResponseSuccess and the error callbacks, keyed by those codes, and
 * fill menuList, the phone views and the StatusView. A menu tap goes either to a native page
 * chosen by the item URL's nativetype parameter or to the web browser route.
 */
package com.ralbenor.module_lease.mvp.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.entity.CoustomerPhoneBean;
import com.ralbenor.module_lease.entity.LeasePersonalCenterBean;
import com.ralbenor.module_lease.mvp.contract.LeaseContract;
import com.ralbenor.module_lease.mvp.presenter.LeasePresenterImpl;
import com.ralbenor.module_lease.mvp.view.adapter.LeasePersonalCenterInfoAdapter;
import com.ralbenor.module_lease.mvp.view.dialog.CallMobileDialog;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.LoginManager;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.platformsdk.util.WidgetUtils;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.ZLJDataTracker;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @desc    :租赁用户，我的页面
 *
 */
@NBSInstrumented
@Route(path = "/lease/my")
@PageInfo(id = 10098, name = "租赁我的页")
public class LeaseMyActivity extends BaseMvpActivity<LeaseContract.ILeasePresenter>
        implements  View.OnClickListener, LeaseContract.ILeaseView,
        BaseQuickAdapter.OnItemClickListener {
    private LeasePersonalCenterInfoAdapter menuAdapter;
    private TextView workTimeView;
    private TextView callView;
    private StatusView statusView;
    private RecyclerView recyclerView;
    /**
     * Rows shown by menuAdapter; cleared and refilled from each 36890 response.
     */
    private List<LeasePersonalCenterBean.DataBean.MenuBean> menuList = new ArrayList<>();
    /**
     * Set only from a 36889 response with a non-empty phone; used both in the call dialog text and
     * in the tel: URI.
     */
    private String servicePhone;
    private View phoneLayout;
    /**
     * Result of setTransparentStatusBar in initRequest; when true, the title bar is pushed down by
     * the status bar height.
     */
    private boolean statusBarImmersive;
    private TitleBar titleBar;


    @Override
    public int getLayoutId() {
        return R.layout.lease_activity_my;
    }

    @Override
    public boolean shouldInitRxBus() {
        return true;
    }

    @Override
    public void onReceivedEvent(RxBusEvent event) {
        super.onReceivedEvent(event);
        // Event code 8193 triggers a fresh menu request, the same one onResume sends; it is
        // skipped while presenter is null.
        switch (event.code) {
            case 8193:
                if (presenter != null) {
                    presenter.requestCancelReasons(getUserId2(), 36890);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void initView2() {
        statusView = (StatusView) findView(R.id.statusView);
        recyclerView = (RecyclerView) findView(R.id.rv_data);
        // initStatusView wraps recyclerView, so it must run after the RecyclerView lookup above.
        initStatusView();
        workTimeView = (TextView) findView(R.id.tv_work_time);
        callView = (TextView) findView(R.id.tv_call);
        callView.setOnClickListener(this);
        phoneLayout = findView(R.id.ll_phone);
        titleBar = (TitleBar) findView(R.id.titleBar);
    }

    @Override
    public void initData2() {
        StatusBarUtils.setImmersive(this, false);
    }

    /**
     * Wraps recyclerView in the StatusView's holder, so the loading, empty and error states take
     * its place; the retry button reruns the menu request through retryLoad. The empty icon sits
     * 144dp below the top, centred horizontally.
     */
    private void initStatusView() {
        StatusViewHolder statusViewHolder = new StatusViewHolder(context, recyclerView);
        statusView.setHolder(statusViewHolder);
        statusViewHolder.setEmptyImageResource(R.drawable.icon_faq_list_empty);
        statusViewHolder.setEmptyTextResource(R.string.lease_faq_list_empty_hint);
        statusViewHolder.setRetryBtnListener(() -> retryLoad());
        statusViewHolder.setEmptyIconTopMargin(Dimen2Utils.dpToPx(context, 144));
        statusViewHolder.setEmptyTextColor(ColorTools.parseColor("#8B8B8B"));
        statusViewHolder.setEmptyGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
    }

    /**
     * Only a BACK click does anything; it closes the page.
     */
    private void handleTitleClick(TitleBar.ClickType clickType) {
        switch (clickType) {
            case BACK:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * No null check on presenter here, unlike the other call sites. It runs only from the retry
     * button, which appears after a 36890 error has reached this view.
     */
    private void retryLoad() {
        statusView.showLoading();
        presenter.requestCancelReasons(getUserId2(), 36890);
    }

    @Override
    public void initRequest() {
        // setTransparentStatusBar runs only when a context exists, and its result decides whether
        // the title bar gets a top margin equal to the status bar height, so it is not drawn under
        // the status bar.
        if (context != null)
            statusBarImmersive = StatusBarUtils.setTransparentStatusBar(this, true);
        if (statusBarImmersive) {
            // The cast requires the title bar's layout params to be LinearLayout.LayoutParams, so
            // its parent in the layout must be a LinearLayout.
            LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) titleBar.getLayoutParams();
            titleParams.topMargin = StatusBarUtils.getStatusBarHeight(context);
        }
        titleBar.applyTransparentStyle();
        titleBar.setBackRes(R.drawable.lease_back);
        titleBar.setOnTitleClickListener(clickType -> handleTitleClick(clickType));
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        menuAdapter = new LeasePersonalCenterInfoAdapter(R.layout.lease_adapter_personal_center_info, menuList);
        menuAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(menuAdapter);
        // The loading state set here is replaced only by the 36890 menu paths; the 36889 phone
        // request started here never touches statusView.
        if (presenter != null) {
            statusView.showLoading();
            presenter.refreshOrderState(36889);
        }
    }

    @Override
    public void initListener() {
        if (context != null) {
            // The presenter exists only when context is non-null, which is why the other calls on
            // presenter check it for null first.
            presenter = new LeasePresenterImpl(context);
        }
    }

    @Override
    public void onCancelled(int i) {

    }

    @Override
    public void onRequestStart(int i) {

    }

    @Override
    public void onMergedSuccess(RespInfo info, int i) {
        // For request code 36890 this callback, like onResponseError, switches the page to its
        // error state; other codes are ignored.
        switch (i) {
            case 36890:
                statusView.showError();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResponseError(RespInfo respInfo, int i) {
        switch (i) {
            case 36890:
                statusView.showError();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestEnd(int i) {

    }

    @Override
    public void onResponseSuccess(RespInfo info, int i) {
        switch (i) {
            case 36890:
                // This branch expects parseResponseData to yield a LeasePersonalCenterBean whose
                // data and menu are present.
                LeasePersonalCenterBean menuBean = (LeasePersonalCenterBean) parseResponseData(info);
                statusView.showContent();
                // The list is refilled in place, keeping the same instance that initRequest handed
                // to the adapter, and then the adapter is told to redraw.
                menuList.clear();
                menuList.addAll(menuBean.getData().getMenu());
                menuAdapter.notifyDataSetChanged();
                break;
            case 36889:
                CoustomerPhoneBean phoneBean = (CoustomerPhoneBean) parseResponseData(info);
                // The phone section and the working hours become visible only when the bean exists
                // and carries a non-empty service phone; otherwise they keep their layout
                // visibility and servicePhone keeps its old value.
                if (null != phoneBean && !TextUtils.isEmpty(phoneBean.getData().getService_phone())) {
                    phoneLayout.setVisibility(View.VISIBLE);
                    workTimeView.setVisibility(View.VISIBLE);
                    // The work time is passed as the format argument of the lease_work_time string
                    // resource.
                    workTimeView.setText(getString(R.string.lease_work_time, phoneBean.getData().getWork_time()));
                    servicePhone = phoneBean.getData().getService_phone();
                    callView.setText(servicePhone);
                }
                break;
            default:
                break;
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The NBS enter and exit calls and the Sensors trackViewOnClick bracket the click handling
        // for the monitoring and analytics libraries.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (v.getId() == R.id.tv_call) {
            // isViewFastClick filters out rapid repeated taps, so a quick double tap does not
            // stack call dialogs.
            if (!WidgetUtils.isViewFastClick(v)) {
                new CallMobileDialog(context, new CallMobileDialog.OnSureClick() {
                    @Override
                    public void onSureClick() {
                        // ACTION_DIAL opens the dialer with the number filled in rather than
                        // placing the call; FLAG_ACTIVITY_NEW_TASK starts it in a new task.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + servicePhone));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }, "是否拨打客服热线\n" + servicePhone, "拨打", "取消").setSureTextColor(R.color.lease_common_color).show();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A position outside menuList returns here, before any lookup or tracking.
        if (!BeanUtils.containIndex(menuList, position)) return;
        String schema = menuList.get(position).getUrl();
        // The item URL's query parameters pick the target. For example, nativetype=bill with an
        // item order number opens the bill detail for that order, while nativetype=bill without
        // one opens the full bill list.
        Map<String, String> params = StringUtils.getUrlParams(schema);
        if (null != params && params.containsKey("nativetype") && !TextUtils.isEmpty(params.get("nativetype"))) {
            // Each native target requires a login; when logged out, the login dialog shows
            // instead. A nativetype value not in this switch opens nothing, but the tap is still
            // tracked below.
            switch (params.get("nativetype")) {
                case "order":
                    if (isLogin()) {
                        startActivity2(LeaseMyOrderListActivity.class);
                    } else {
                        LoginManager.getInstance().loginDialog(context);
                    }
                    break;
                case "bill":
                    if (isLogin()) {
                        if (TextUtils.isEmpty(menuList.get(position).getOrder_no()))
                            startActivity2(LeaseAllBillActivity.class);
                        else {
                            Bundle bundle = new Bundle();
                            bundle.putString("extra_order_no", menuList.get(position).getOrder_no());
                            startActivitySafely(LeaseBillDetailActivity.class, bundle);
                        }
                    } else {
                        LoginManager.getInstance().loginDialog(context);
                    }
                    break;
                case "lease_coupon":
                    if (isLogin()) {
                        startActivity2(LeaseMyCouponActivity.class);
                    } else {
                        LoginManager.getInstance().loginDialog(context);
                    }
                    break;
            }
        } else if (!checkNeedLogin(params)) {
            ZLJRouter.getInstance().build("/common/web/browser")
                    .withString("extra_url", schema)
                    .withString("extra_title", menuList.get(position).getTitle())
                    .withBoolean("extra_need_auto_update_title", true)
                    .navigateFrom(context);
        }
        // Both analytics events are sent for every in-range tap, whatever the branch above did;
        // operation_index is one-based, so position 0 is reported as 1.
        ZLJDataTracker.getInstance().newDataProperty(context, "click_at_rent_my_page").putPageInfoOf(getClass())
                .putInt("operation_index", position + 1)
                .putString("operation_module", menuList.get(position).getTitle())
                .putString("operation_area", "10098.1").send();
        SensorDataTracker.getInstance().newSensorData("click_app")
                .withPageInfoClass(LeaseMyActivity.this.getClass())
                .withInt("operation_index", position + 1)
                .withString("operation_module", menuList.get(position).getTitle())
                .withString("operation_area", "10098.1")
                .trackClick();
    }

    /**
     * 链接要求登录且当前未登录时跳转登录页，并返回 true
     */
    private boolean checkNeedLogin(Map<String, String> params) {
        // Only a needlogin value of exactly "1" counts; a missing, empty or other value lets the
        // page open without a login.
        if (null != params && params.containsKey("needlogin") && !TextUtils.isEmpty(params.get("needlogin"))
                && TextUtils.equals("1", params.get("needlogin")) && !isLogin()) {
            LoginManager.getInstance().loginDialog(context);
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // The menu is requested on every resume, so it is reloaded each time the page comes back
        // to the front.
        if (presenter != null) presenter.requestCancelReasons(getUserId2(), 36890);
        ZLJDataTracker.getInstance().newDataProperty(context, "enter_rent_my_page").putPageInfoOf(getClass()).send();
        SensorDataTracker.getInstance().newSensorData("enter_page").withPageInfoClass(LeaseMyActivity.this.getClass()).track();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The NBS calls around super.onCreate, and those in the other lifecycle methods, mark the
        // start and end of each phase for the monitoring library.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent event) {
        return super.onKeyDown(i, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
