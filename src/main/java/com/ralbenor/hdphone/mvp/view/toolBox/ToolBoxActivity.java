/*
 * Shows a tool-box screen with two entries and opens another screen by route path for each; the
 * class is registered under "/common/toolbox/choose" so the router can open it too. The base
 * activity drives setup: it asks getLayoutId for the layout, initListener supplies the presenter,
 * and initView2 styles the status bar and wires the two click handlers. The request-lifecycle
 * callbacks from the view contract each pass this activity and the requestFrom value to a
 * RequestLifecycleHelper method. The lifecycle overrides wrap each superclass call with tracing
 * hooks.
 */
package com.ralbenor.hdphone.mvp.view.toolBox;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.contract.toolBox.ToolBoxContract;
import com.ralbenor.hdphone.mvp.presenter.toolBox.IToolBoxPresenterImpl;
import com.ralbenor.platformsdk.logic.core.framework.app.LifeBaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.http.base.RequestLifecycleHelper;
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.util.WidgetUtils;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

@Route(path = "/common/toolbox/choose")
@NBSInstrumented
public class ToolBoxActivity extends LifeBaseMvpActivity<ToolBoxContract.IToolBoxPresenter> implements
        ToolBoxContract.IToolBoxView, View.OnClickListener {

    @Override
    public void initListener() {
        // Despite the method name, no listener is set up here; this only stores a new presenter
        // bound to this view in the inherited presenter field, and click wiring happens in
        // initListeners, called from initView2.
        this.presenter = new IToolBoxPresenterImpl(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tool_box;
    }

    private void initListeners() {
        // Both rows share this activity as their listener, and onClick tells them apart by view
        // id.
        findViewById(R.id.llDeviceCheck).setOnClickListener(this);
        findViewById(R.id.llCalculate).setOnClickListener(this);
    }

    @Override
    public void initView2() {
        // Runs the base setup first, then styles the status bar and attaches click handlers; both
        // row ids must exist in the inflated layout, or findViewById returns null and
        // setOnClickListener throws.
        super.initView2();
        StatusBarUtils.applyStatusBar(this);
        initListeners();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Every exit path must pair onClickEventEnter with onClickEventExit and record the click,
        // so the fast-click early return repeats both calls before leaving.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // A tap that WidgetUtils judges too close to the previous one is dropped without
        // navigating, but it is still tracked.
        if (WidgetUtils.isViewFastClick(v)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        // Ids other than the two rows fall through without navigating.
        switch (v.getId()) {
            case R.id.llDeviceCheck:
                ZLJRouter.getInstance().build("/check/device/index").navigateFrom(ToolBoxActivity.this);
                break;
            case R.id.llCalculate:
                ZLJRouter.getInstance().build("/calculate/main").navigateFrom(ToolBoxActivity.this);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Each request callback forwards this activity and requestFrom to the helper method named in
     * its body, and adds no handling of its own.
     */
    @Override
    public void onMergedSuccess(RespInfo respInfo, int requestFrom) {
        RequestLifecycleHelper.onError(this, respInfo, requestFrom);
    }

    @Override
    public void onRequestEnd(int requestFrom) {
        RequestLifecycleHelper.onNetworkUnreachable(this, requestFrom);
    }

    @Override
    public void onResponseError(RespInfo respInfo, int requestFrom) {
        RequestLifecycleHelper.onFailed(this, respInfo, requestFrom);
    }

    @Override
    public void onResponseSuccess(RespInfo respInfo, int requestFrom) {
        RequestLifecycleHelper.onSuccess(this, respInfo, requestFrom);
    }

    @Override
    public void onCancelled(int requestFrom) {
        RequestLifecycleHelper.onCancel(this, requestFrom);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and the end hook runs after it, so the traced span
        // covers the base activity's creation.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onRequestStart(int requestFrom) {
        RequestLifecycleHelper.onFinish(this, requestFrom);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // Restart, resume and start follow the same pattern: a begin hook, the superclass call,
        // then an end hook.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        // The monitor is told about the stop before the superclass runs, and no end hook follows.
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
