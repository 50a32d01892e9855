/*
 * Shows the "all bills paid" result screen and decides where to go next from three intent extras.
 * onCreate reads the extras before looking up views and binding clicks. The return-home link
 * either opens the lease home or follows a supplied URL, then always closes. The finish button
 * branches on the action code: 1 opens buyout confirmation for the order number, 2 opens a web
 * page for the return application, and any other value just closes.
 */
package com.ralbenor.module_lease.mvp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.ralbenor.module_lease.R;
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Activity;
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 类的介绍：租赁全部账单已支付
 */
@NBSInstrumented
public class LeaseBillAllPayActivity extends Base2Activity
        implements TitleBar.OnTitleClickListener,
        View.OnClickListener {
    private TitleBar titleBar;
    /**
     * Defaults to 0, so the finish button only closes the screen when no action extra arrives.
     */
    private int action = 0;
    /**
     * Holds the order number when action is 1 and a page URL when action is 2.
     */
    private String data;
    private String jumpUrl;
    private void initView() {
        titleBar = (TitleBar) findViewById(R.id.tb_title);
        titleBar.setBackRes(R.drawable.lease_back);
    }

    private void readIntentExtras() {
        // With no intent or no extras, the fields keep their defaults: action 0 and null data and
        // jumpUrl.
        if (getIntent() == null || getIntent().getExtras() == null) return;
        Bundle extras = getIntent().getExtras();
        action = extras.getInt("extra_action", 0);
        data = extras.getString("extra_data");
        jumpUrl = extras.getString("rent_jump_url");
    }

    private void bindListeners() {
        titleBar.setOnTitleClickListener(this);
        findViewById(R.id.tv_return_lease_home).setOnClickListener(this);
        findViewById(R.id.btn_finish).setOnClickListener(this);
    }

    @Override
    public void onTitleItemClick(TitleBar.ClickType clickType) {
        switch (clickType) {
            case BACK:
                finish();
                break;
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.tv_return_lease_home) {
            // An empty jumpUrl falls back to the lease home, and CLEAR_TOP drops the screens above
            // an existing home instance. Otherwise the URL goes to the interceptor. Both paths
            // finish this screen.
            if (TextUtils.isEmpty(jumpUrl)){
                startActivity(new Intent(this, LeaseHomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            }else {
                ActivityUrlInterceptUtils.interceptActivityUrl(jumpUrl,this);
            }
            finish();
        } else if (id == R.id.btn_finish) {
            if (action == 1) {
                Bundle bundle = new Bundle();
                bundle.putString("extra_order_no", data);
                startActivitySafely(LeaseBuyoutConfirmActivity.class, bundle);
                finish();
            } else if (action == 2) {
                // Unlike the other branches this one does not finish, so the result screen stays
                // beneath the opened page.
                ZLJRouter.getInstance().build("/home_lease/browseractivity")
                        .withString("url", data)
                        .withString("title", "申请归还")
                        .navigate();
            } else {
                finish();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lease_activity_bill_all_pay);
        StatusBarUtils.initStatusBar(this);
        // Extras are read before the views are bound, and initView must run before bindListeners
        // because bindListeners uses titleBar.
        readIntentExtras();
        initView();
        bindListeners();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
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
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
