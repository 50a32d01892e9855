/*
 * Shows a set of ranking tabs passed in through the intent, each backed by its own list fragment,
 * with one fragment visible at a time. initRequest reads the tab list, builds one fragment and one
 * tab view per entry at matching indices, and selects index 0. Tapping a tab goes through
 * OnTabClickListener to showFragment, which restyles the tabs and swaps the visible fragment, then
 * records the click with two analytics trackers. An enter_page event goes to both trackers on each
 * resume.
 */
package com.ralbenor.module_lease.mvp.view.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.google.android.flexbox.FlexboxLayout;
import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.entity.LeaseHomeResponse;
import com.ralbenor.module_lease.mvp.contract.LeaseContract;
import com.ralbenor.module_lease.mvp.presenter.LeasePresenterImpl;
import com.ralbenor.module_lease.mvp.view.fragment.LeaseRankingListFragment;
import com.ralbenor.module_lease.widget.HorizontalTabView;
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Fragment;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.util.BeanUtils;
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

/***
 * 租赁搜索结果页
 */
@PageInfo(name = "租赁搜索结果页", id=10147)
@NBSInstrumented
public class LeaseRankingListActivity extends BaseMvpActivity<LeaseContract.ILeasePresenter>
        implements LeaseContract.ILeaseView, View.OnClickListener {
    private FlexboxLayout tabContainer;
    private TitleBar titleBar;
    /**
     * Tab definitions from the intent. Each entry's index is shared with tabViews and fragments.
     */
    private List<LeaseHomeResponse.RankingTab> rankingTabs;
    /**
     * Tab views in the same order as rankingTabs, filled by addTabViews.
     */
    private List<HorizontalTabView> tabViews;
    /**
     * Created up front so showFragment can iterate over it even when no tabs arrived.
     */
    private List<LeaseRankingListFragment> fragments = new ArrayList<>();

    @Override
    public void initView2() {
        tabContainer = findViewById(R.id.fl_tab);
        titleBar = findViewById(R.id.titleBar);
    }

    @Override
    public void initListener() {
        presenter = new LeasePresenterImpl(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.lease_activity_ranking_list;
    }

    /**
     * With no tabs in the intent, the method returns before building fragments or tab views,
     * leaving the tab bar and the container empty.
     */
    @Override
    public void initRequest() {
        titleBar.applyDefaultStyle();
        rankingTabs = getIntent().getParcelableArrayListExtra("rankingTabDataList");
        if (BeanUtils.isEmpty(rankingTabs))
            return;
        // Fragments must exist before showFragment(0) runs. Index 0 exists because the list was
        // just checked as non-empty.
        initFragment();
        addTabViews();
        showFragment(0);
    }

    @Override
    public void initData2() {
        StatusBarUtils.setColor(this, R.color.white);
    }

    /**
     * Builds fragment i from tab i's type and title, so a tab index always picks its own fragment.
     */
    private void initFragment() {
        for (int i = 0; i < rankingTabs.size(); i++) {
            LeaseHomeResponse.RankingTab tab = rankingTabs.get(i);
            fragments.add(LeaseRankingListFragment.newInstance(tab.getType(), tab.getTitle()));
        }
    }

    /**
     * Each tab view's listener keeps its loop index i, which is how a click later finds its tab
     * and its fragment.
     */
    private void addTabViews() {
        tabViews = new ArrayList<>(rankingTabs.size());
        for(int i=0;i<rankingTabs.size();i++) {
            HorizontalTabView tv = new HorizontalTabView(this);
            tv.setOnClickListener(new OnTabClickListener(i));
            tv.setText(rankingTabs.get(i).getTitle());
            tabViews.add(tv);
            tabContainer.addView(tv);
        }
    }

    /**
     * Splits the fragments into the one at position and the rest to hide. For example, with three
     * tabs and position 1, fragment 1 is shown while 0 and 2 are hidden. The tag includes the
     * position, so each fragment gets a distinct tag in R.id.fl_container.
     */
    private void showFragment(int position) {
        Base2Fragment mFragment = null;
        List<Base2Fragment> hideList = new ArrayList<>();
        for (int i = 0; i < fragments.size(); i++) {
            if (position == i) {
                mFragment = fragments.get(i);
            } else {
                hideList.add(fragments.get(i));
            }
        }
        updateTabStyles(position);
        switchFragment(R.id.fl_container, mFragment,
                "TAG_RANKING_FRAGMENT_" + position, hideList);
    }

    @NBSInstrumented
    public class OnTabClickListener implements View.OnClickListener{
        private int index;

        OnTabClickListener(int index){
            this.index = index;
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view, this);
            showFragment(index);
            trackTabClick(rankingTabs.get(index).getTitle());
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            NBSActionInstrumentation.onClickEventExit();
        }
    }

    /**
     * Relies on tabViews and rankingTabs having the same size. The selected tab gets its select
     * colour and image, and every other tab gets its unselected ones.
     */
    private void updateTabStyles(int position) {
        for (int i = 0; i < rankingTabs.size(); i++) {
            LeaseHomeResponse.RankingTab tab = rankingTabs.get(i);
            HorizontalTabView tv = tabViews.get(i);

            if (i == position) {
                tv.setTextColor(tab.getSelect_color());
                tv.setImageSrc(tab.getSelected_map());
            } else {
                tv.setTextColor(tab.getUnselect_color());
                tv.setImageSrc(tab.getUnselected_map());
            }
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * --------------------------------数据交互相关----------------------------------
     */

    @Override
    public void onRequestStart(int requestId) {

    }

    /**
     * The ILeaseView callbacks have empty bodies, so no response changes this page.
     */
    @Override
    public void onCancelled(int requestId) {

    }

    @Override
    public void onMergedSuccess(RespInfo resp, int requestId) {

    }

    @Override
    public void onResponseError(RespInfo resp, int requestId) {

    }

    @Override
    public void onRequestEnd(int requestId) {

    }

    @Override
    public void onResponseSuccess(RespInfo resp, int requestId) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the base class setup is covered, and creation is
        // marked as ended after it.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        // Each resume, not only the first, sends an enter_page event to both trackers with this
        // class's page info.
        ZLJDataTracker.getInstance().newDataProperty(this,
                "enter_page").putPageInfoOf(this.getClass()).send();
        SensorDataTracker.getInstance().newSensorData("enter_page")
                .withPageInfoClass(this.getClass()).track();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Sends the same click_app event to both trackers, with the tab title as operation_module and
     * a fixed operation_area value.
     */
    private void trackTabClick(String tabName) {
        ZLJDataTracker.getInstance().newDataProperty(this,
                "click_app").putPageInfoOf(this.getClass())
                .putString("operation_module",tabName).putString("operation_area", "10000.1").send();
        SensorDataTracker.getInstance().newSensorData("click_app")
                .withPageInfoClass(this.getClass()).withString("operation_module", tabName)
                .withString("operation_area", "10000.1").trackClick();
    }
}
