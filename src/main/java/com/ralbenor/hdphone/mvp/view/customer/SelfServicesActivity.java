/*
 * Shows a three-column grid of self-service entries loaded from the server, and runs the action
 * that each entry's serve type selects when it is tapped. initData2 looks up the views,
 * initListener creates the presenter, and initRequest builds the grid and starts the load.
 * loadData puts the status view into INIT and asks the presenter for request 147462. The success
 * and error callbacks for that id drive the status view and refill the shared icons list. Taps on
 * entries, the title bar's back button and retries from the status view all come back to this
 * class.
 */
package com.ralbenor.hdphone.mvp.view.customer;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.contract.customer.CustomerContract;
import com.ralbenor.hdphone.mvp.entity.customer.SelfServicesIconBean;
import com.ralbenor.hdphone.mvp.presenter.customer.CustomerPresenterImpl;
import com.ralbenor.hdphone.mvp.utils.DialogUtils;
import com.ralbenor.hdphone.mvp.view.customer.adapter.SelfServicesIconAdapter;
import com.ralbenor.hdphone.mvp.view.personal.ProblemFeedbackActivity;
import com.ralbenor.module_lease.widget.DataStatusView;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.LoginManager;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.ZLJDataTracker;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.zpm.ZPMPage;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 自助服务 Activity
 */
@PageInfo(id = 10028,
        name = "\u81ea\u52a9\u670d\u52a1")
@NBSInstrumented
@ZPMPage(id = "G6569", level = 1)
public class SelfServicesActivity extends BaseMvpActivity<CustomerPresenterImpl>
        implements TitleBar.OnTitleClickListener, BaseQuickAdapter.OnItemClickListener,
        CustomerContract.CustomerView, DataStatusView.ICallback {

    /**
     * Robust hot-patch hook: each method first calls PatchProxy.proxy with its own method number,
     * and returns at once when the result reports that a patch handled the call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private RecyclerView dataRecyclerView;
    private TitleBar titleBar;
    private SelfServicesIconAdapter iconAdapter;
    /**
     * The same list instance the adapter was built with, so it is only cleared and refilled in
     * place; reads by position are guarded by containIndex.
     */
    private List<SelfServicesIconBean.DataBean> icons;
    private DataStatusView statusView;

    private void loadData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10715, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The status view is reset to INIT before each request, so a retry after an error shows
        // the loading state again; 147462 is the id the response callbacks filter on.
        statusView.setStatus(DataStatusView.Status.INIT);
        presenter.loadCustomerByPhone(getUserToken(), 147462);
    }

    @Override
    public void initData2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10712, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // These views must be bound before initRequest and loadData use dataRecyclerView and
        // statusView; the status view reports retries back through onRetryClick.
        titleBar = findViewById(R.id.tb_title);
        titleBar.setOnTitleClickListener(this);
        dataRecyclerView = findViewById(R.id.rv_data);
        statusView = findViewById(R.id.dsv_status);
        statusView.setCallback(this);
    }

    @Override
    public void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10713, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // loadData calls through this presenter, so initListener has to run before initRequest.
        presenter = new CustomerPresenterImpl(this);
    }

    @Override
    public void onTitleItemClick(TitleBar.ClickType clickType) {
        if (PatchProxy.proxy(new Object[]{clickType}, this, changeQuickRedirect, false, 10716, new Class[]{TitleBar.ClickType.class}, Void.TYPE).isSupported) {
            return;
        }
        switch (clickType) {
            case BACK:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void initRequest() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10714, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Three columns per row, so seven entries are laid out as rows of 3, 3 and 1.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        dataRecyclerView.setLayoutManager(gridLayoutManager);
        icons = new ArrayList<>();
        iconAdapter = new SelfServicesIconAdapter(R.layout.adapter_self_services, icons);
        dataRecyclerView.setAdapter(iconAdapter);
        iconAdapter.setOnItemClickListener(this);
        // Loading starts after the adapter is attached, so the success callback has an adapter to
        // notify.
        loadData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        // The create-end instrumentation call runs on both the patched path and the normal path,
        // so the begin call is matched by an end.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 10709, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Positions outside icons are dropped, for example a stale tap at position 5 after the
        // list was refilled with 3 entries.
        if (PatchProxy.proxy(new Object[]{adapter, view, new Integer(position)}, this, changeQuickRedirect, false, 10717, new Class[]{BaseQuickAdapter.class, View.class, Integer.TYPE}, Void.TYPE).isSupported || !BeanUtils.containIndex(icons, position)) {
            return;
        }

        int type = icons.get(position).getServe_type();
        // Both trackers log the tap before the switch, with a 1-based index (position 0 is sent as
        // operation_index 1), so the click is recorded even when a login prompt stops the action.
        ZLJDataTracker.getInstance().newDataProperty(this, "click_self_service_detail")
                .putPageInfoOf(getClass())
                .putString("operation_module", icons.get(position).getServe_name())
                .putInt("operation_index", position + 1).send();
        SensorDataTracker.getInstance().newSensorData("click_app").withPageInfoClass(getClass()).withString("operation_module", icons.get(position).getServe_name()).withInt("operation_index", position + 1).track();
        switch (type) {
            case 3:
                // Type 3 ignores the entry's own url and opens a fixed path under
                // BaseApplication.baseUrl.
                ActivityUrlInterceptUtils.interceptActivityUrl(BaseApplication.baseUrl + "/api/message/kf_common_problem", context);
                break;
            case 4:
                // Types 4 and 5 need a signed-in user; otherwise the login dialog is shown and the
                // method returns without opening the feedback page.
                if (!isLogin()) {
                    LoginManager.getInstance().loginDialog(context);
                    return;
                }

                Bundle bundleFeedback = new Bundle();
                // Type 4 opens feedback with question_type 1 plus a flag saying it came from this
                // page; type 5 uses question_type 2 with no flag.
                bundleFeedback.putString("question_type", "1");
                bundleFeedback.putString("from_self_services_activity", "true");
                startActivitySafely(ProblemFeedbackActivity.class, bundleFeedback);
                break;
            case 5:
                if (!isLogin()) {
                    LoginManager.getInstance().loginDialog(context);
                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putString("question_type", "2");
                startActivitySafely(ProblemFeedbackActivity.class, bundle);
                break;
            case 6:
            case 7:
                // Types 6 and 7 both pass the entry's own url to ActivityUrlInterceptUtils with
                // this context.
                ActivityUrlInterceptUtils.interceptActivityUrl(icons.get(position).getUrl(), context);
                break;
            case 8:
                SelfServicesIconBean.DataBean bean = icons.get(position);
                // Type 8 shows the call dialog only when the entry has a phone number, which is
                // prefixed with tel: to form a dial URI; types not listed do nothing.
                if (!BeanUtils.isEmpty(bean.getPhone())) {
                    DialogUtils.showCallPhoneDialog(context, "tel:" + bean.getPhone());
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10711, new Class[0], Void.TYPE).isSupported) {
            NBSAppInstrumentation.activityResumeEndIns();
            return;
        }
        super.onResume();
        // Page-entry events are sent on every resume, so coming back from the feedback page or a
        // url page logs another entry.
        ZLJDataTracker.getInstance().newDataProperty(this, "enter_self_service_page")
                .putPageInfoOf(getClass()).flush();
        SensorDataTracker.getInstance().newSensorData("enter_page").withPageInfoClass(getClass()).track();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void initView2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10710, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        StatusBarUtils.setStatusBarColorWhite(this);
    }

    @Override
    public void onRequestStart(int requestId) {

    }

    @Override
    public void onResponseError(RespInfo respInfo, int requestId) {
        if (PatchProxy.proxy(new Object[]{respInfo, new Integer(requestId)}, this, changeQuickRedirect, false, 10719, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Errors from other request ids are ignored and leave the status view unchanged.
        if (requestId == 147462) {
            statusView.setStatus(DataStatusView.Status.ERROR);
        }
    }

    @Override
    public void onResponseSuccess(RespInfo respInfo, int requestId) {
        if (PatchProxy.proxy(new Object[]{respInfo, new Integer(requestId)}, this, changeQuickRedirect, false, 10718, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (requestId == 147462) {
            // Clearing before refilling means a repeated load replaces the grid instead of
            // appending a second copy of the entries.
            icons.clear();
            statusView.setStatus(DataStatusView.Status.NORMAL);
            SelfServicesIconBean bean = parseResponseData(respInfo);
            icons.addAll(bean.getData());
            // The adapter reads the shared icons list, so one full notify is enough after the
            // in-place refill.
            iconAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCancelled(int requestId) {

    }

    @Override
    public void onRetryClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10722, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A retry repeats the whole load, including the reset of the status view to INIT.
        loadData();
    }

    @Override
    public void onMergedSuccess(RespInfo respInfo, int requestId) {
        if (PatchProxy.proxy(new Object[]{respInfo, new Integer(requestId)}, this, changeQuickRedirect, false, 10720, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (requestId == 147462) {
            statusView.setStatus(DataStatusView.Status.ERROR);
        }
    }

    @Override
    public void onRequestEnd(int requestId) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestId)}, this, changeQuickRedirect, false, 10721, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (requestId == 147462) {
            statusView.setStatus(DataStatusView.Status.NO_NETWORK);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_self_services;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Touches and key presses are reported to the instrumentation agent first, then handled by
        // the superclass as usual.
        NBSGestureInstrument.dispatchTouchEvent(motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // Restart and start are wrapped in the agent's begin and end calls, while stop is only
        // reported before it is passed on.
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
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
