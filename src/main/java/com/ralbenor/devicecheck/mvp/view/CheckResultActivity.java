/*
 * Shows the results of a phone check as a collapsible header over a list, and reacts to taps on
 * it. initContent reads the result list from the launching intent and appends one empty entry. It
 * builds list items whose view type depends on position, and sets a title from the count of
 * results equal to "1". If the recycle module's payload parses into a valid BrandInfo with a
 * recommended price, the page shows that price and asks the presenter for a jump url.
 * onResponseSuccess stores that url in jumpUrl, and the sell button hands it to the URL intercept
 * service, falling back to the recycle home route. Clicks and lifecycle callbacks also report
 * tracking and instrumentation events.
 */
package com.ralbenor.devicecheck.mvp.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ralbenor.devicecheck.R;
import com.ralbenor.devicecheck.entity.BrandInfo;
import com.ralbenor.devicecheck.entity.DeviceCheckBean;
import com.ralbenor.devicecheck.entity.JumpResponse;
import com.ralbenor.devicecheck.mvp.adapter.CheckResultAdapter;
import com.ralbenor.devicecheck.mvp.bean.multiple.CheckResultMultipleItem;
import com.ralbenor.devicecheck.mvp.contract.IDeviceCheckContract;
import com.ralbenor.devicecheck.mvp.presenter.DeviceCheckPresenterImpl;
import com.ralbenor.platformsdk.logic.core.communication.BaseRecycleModuleServices;
import com.ralbenor.platformsdk.logic.core.communication.BaseUrlInterceptModuleServices;
import com.ralbenor.platformsdk.logic.core.communication.ModuleServicesFactory;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ParamsMap;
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
import java.util.HashMap;
import java.util.List;

@NBSInstrumented
@PageInfo(id = 10086, name = "手机检测结果页")
public class CheckResultActivity extends BaseMvpActivity<IDeviceCheckContract.IDeviceCheckPresenter> implements View.OnClickListener,
        IDeviceCheckContract.IDeviceCheckView {
    private TextView recheckView;
    private TextView highestPriceView;
    private LinearLayout sellLayout;
    private RecyclerView recyclerView;

    private Toolbar toolbar;
    private AppBarLayout appBarLayout;
    private CollapsingToolbarLayout collapsingToolbar;

    private ImageView backView;
    private ImageView foldView;

    /**
     * Holds the intent's results plus the appended empty entry, so with n results it has n+1
     * elements by the time the adapter and countAbnormalItems read it.
     */
    private List<DeviceCheckBean> checkResults;
    /**
     * Stays null until a successful price response sets it; while it is null or empty, the sell
     * click always routes to /recycle/home.
     */
    private String jumpUrl;

    @Override
    public void initView2() {
        recheckView = (TextView) findViewById(R.id.tv_recheck);
        recyclerView = (RecyclerView) findViewById(R.id.recycleView);

        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        appBarLayout = (AppBarLayout) findViewById(R.id.appBarLayout);
        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_tool_bar);

        foldView = (ImageView) findViewById(R.id.iv_fold);
        backView = (ImageView) findViewById(R.id.iv_back);
        sellLayout = (LinearLayout) findViewById(R.id.ll_sell);
        highestPriceView = (TextView) findViewById(R.id.tv_highest_price);
    }

    @Override
    public void initListener() {
        // initContent only sends the price request when this presenter is already set.
        presenter = new DeviceCheckPresenterImpl(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.device_check_activity_check_result;
    }

    @Override
    public void initData2() {
        // bindListeners still runs when initContent returns early, so the buttons work even when
        // no list, adapter or title was set.
        initContent();
        bindListeners();
    }

    private void initContent() {
        // Without the extra, no adapter, toolbar or title is set up and the screen keeps its
        // layout defaults.
        checkResults = getIntent().getParcelableArrayListExtra("checkResultList");
        if (null == checkResults) return;
        // extra empty entry, shown as the last list item
        checkResults.add(new DeviceCheckBean());
        // If the recycle service or its payload is missing, or the parsed item fails check(), the
        // price view is left as the layout defines it and no request is sent.
        BaseRecycleModuleServices moduleServices = (BaseRecycleModuleServices) ModuleServicesFactory.getInstance().getService(BaseRecycleModuleServices.TAG);
        if (null != moduleServices) {
            String phoneRecycleInfo = moduleServices.getPayload();
            Logger2.d(className, "phoneRecycleInfo-->" + phoneRecycleInfo);
            if (null != phoneRecycleInfo) {
                BrandInfo item = JsonUtils.fromJson(phoneRecycleInfo, BrandInfo.class);
                if (null != item && item.check()) {
                    // Only a non-empty recommended price shows the line and triggers the jump-url
                    // request; an empty price hides the view.
                    if (!TextUtils.isEmpty(item.getRec_price())) {
                        highestPriceView.setVisibility(View.VISIBLE);
                        highestPriceView.setText(String.format("(本机最高可卖%s元)", item.getRec_price()));
                        if (null != presenter) {
                            HashMap<String, String> params = new ParamsMap();
                            params.put("device_name", item.getModel_name());
                            params.put("data_type", "3");
                            if (isLogin()) params.put("user_id", getUserId2());
                            // onResponseSuccess ignores the request code, so whatever succeeds
                            // here is parsed as a JumpResponse.
                            presenter.checkDevice(params, 69633);
                        }
                    } else highestPriceView.setVisibility(View.GONE);
                }
            }
        }
        // The view type comes from position: first entry 1, second-to-last 3, last (the appended
        // empty bean) 4, everything else 2. With 3 results the list has 4 entries, typed 1, 2, 3,
        // 4. Because the index==0 test comes first, a single result gives types 1 and 4 with no 3.
        // An empty intent list gives one item of type 1.
        List<CheckResultMultipleItem> list = new ArrayList<>();
        for (int index = 0; index < checkResults.size(); index++) {
            DeviceCheckBean bean = checkResults.get(index);
            list.add(index == 0 ? new CheckResultMultipleItem(bean, 1)
                    : index == checkResults.size() - 2 ? new CheckResultMultipleItem(bean, 3)
                    : index == checkResults.size() - 1 ? new CheckResultMultipleItem(bean, 4)
                    : new CheckResultMultipleItem(bean, 2));
        }
        CheckResultAdapter adapter = new CheckResultAdapter(list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            // The up arrow is off; leaving the page goes through the iv_back click instead.
            actionBar.setDisplayHomeAsUpEnabled(false);
            String title = buildTitle();
            actionBar.setTitle(title);
        }
    }


    /**
     * Uses the abnormal count for both text and colour. Zero gives the healthy title in light
     * blue. Otherwise, for example with 2 abnormal results, the title is "2项检测异常" in red. Both
     * expanded and collapsed title colours are set so the header matches in either state.
     */
    private String buildTitle() {
        String title;
        int abnormalItemNum = countAbnormalItems();
        if (0 == abnormalItemNum) {
            title = "手机非常健康";
            collapsingToolbar.setExpandedTitleColor(Color.parseColor("#84e1f8"));
            collapsingToolbar.setCollapsedTitleTextColor(Color.parseColor("#84e1f8"));
        } else {
            title = abnormalItemNum + "项检测异常";
            collapsingToolbar.setExpandedTitleColor(Color.parseColor("#DE495B"));
            collapsingToolbar.setCollapsedTitleTextColor(Color.parseColor("#DE495B"));
        }
        return title;
    }

    /**
     * Only the exact string "1" counts as abnormal; any other value, including null, is treated as
     * normal. The appended empty entry is included in the loop.
     */
    private int countAbnormalItems() {
        int num = 0;
        for (int index = 0; index < checkResults.size(); index++) {
            String result = checkResults.get(index).getResult();
            if ("1".equals(result))
                num++;
        }
        return num;
    }

    private void bindListeners() {
        this.backView.setOnClickListener(this);
        this.recheckView.setOnClickListener(this);
        // Every app bar scroll step recomputes the toolbar alpha.
        this.appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> updateToolbarAlpha(appBarLayout, verticalOffset));
        this.foldView.setOnClickListener(this);
        this.sellLayout.setOnClickListener(this);
    }

    /**
     * verticalOffset runs from 0 when fully expanded to minus the total scroll range when
     * collapsed. The float division yields 0 to -1, and abs turns that into alpha 0 to 1. Example:
     * range 300 and offset -150 give alpha 0.5, so the toolbar fades in as the header collapses.
     */
    private void updateToolbarAlpha(AppBarLayout appBarLayout, int verticalOffset) {
        float fraction = verticalOffset / (appBarLayout.getTotalScrollRange() * 1F);
        toolbar.setAlpha(Math.abs(fraction));
    }

    @Override
    public void onResponseSuccess(RespInfo respInfo, int requestCode) {
        // The jump url is kept only when parsing succeeds and check() passes; otherwise the
        // previous value, initially null, stays.
        JumpResponse response = (JumpResponse) parseResponseData(respInfo);
        if (null != response && response.check())
            jumpUrl = response.getData().getJump_url();
    }

    @Override
    public void onResponseError(RespInfo respInfo, int requestCode) {
    }

    @Override
    public void onMergedSuccess(RespInfo respInfo, int requestCode) {
    }

    @Override
    public void onCancelled(int requestCode) {

    }

    @Override
    public void onRequestStart(int requestCode) {

    }

    @Override
    public void onRequestEnd(int requestCode) {

    }

    @Override
    public void initRequest() {
        // Despite the name, this only styles the status bar; the network request is sent from
        // initContent.
        StatusBarUtils.setStatusBarColor(this, R.color.page_bg);
        StatusBarUtils.setStatusBarTextMode(this, 3);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Enter and exit instrumentation calls must stay paired. The fast-click early return
        // therefore also records the click and exits before returning.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (WidgetUtils.isViewFastClick(v)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        int vId = v.getId();
        if (vId == R.id.iv_back) {
            onBackPressed();
        } else if (vId == R.id.tv_recheck) {
            // Starts a fresh check and finishes this page, so going back from the new check does
            // not return to these old results.
            startActivity(new Intent(this, CheckActivity.class));
            ZLJDataTracker.getInstance().newDataProperty(this, "click_check_phone")
                    .putPageInfoOf(getClass())
                    .putString("operation_module", "手机检测页")
                    .send();
            SensorDataTracker.getInstance().newSensorData("click_run_phone_check")
                    .withPageInfoClass(getClass())
                    .withString("operation_module", "重新检测")
                    .withString("click_type", "开始检测手机")
                    .track();
            finish();
        } else if (vId == R.id.iv_fold) {
            // Collapses the header with animation, which drives updateToolbarAlpha up to 1.
            appBarLayout.setExpanded(false, true);
        } else if (vId == R.id.ll_sell) {
            SensorDataTracker.getInstance().newSensorData("click_enter_recycle_detail_category")
                    .withClassId("page_id", getClass())
                    .withString("operation_module", "测一测你的手机值多少钱")
                    .withString("operation_module_name", "点击进入回收分类页")
                    .track();
            BaseUrlInterceptModuleServices urlInterceptModuleServices = (BaseUrlInterceptModuleServices)
                    ModuleServicesFactory.getInstance().getService(BaseUrlInterceptModuleServices.TAG);
            // fall back to the recycle home page when the jump url can't be handled
            if (null == urlInterceptModuleServices || TextUtils.isEmpty(jumpUrl)
                    || !urlInterceptModuleServices.shouldInterceptUrl(jumpUrl, this, null)) {
                ZLJRouter.getInstance()
                        .build("/recycle/home")
                        .navigate();
            }
        }
        // Reached by every click that passes the fast-click check, whether or not its id matched a
        // branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onResume() {
        // The resume instrumentation brackets super.onResume. The page-enter events are sent on
        // every resume, not just the first.
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        ZLJDataTracker.getInstance().newDataProperty(this, "enter_phone_check_result_page")
                .putPageInfoOf(getClass())
                .send();
        SensorDataTracker.getInstance().newSensorData("enter_page").withPageInfoClass(getClass()).track();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the instrumentation timing covers the base
        // class's setup.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    public void onStateChanged(int viewState) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        // The app-state monitor is notified before super.onStart, and start instrumentation ends
        // after it.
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
