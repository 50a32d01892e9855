/*
 * Hosts the lottery home screen, made of a title bar and a two-tab pager holding a product-list
 * fragment and an order-list fragment. initView2 binds the views that initData2 later needs.
 * initData2 reads the starting tab from the intent, sets up the title bar, fills the parallel
 * title and fragment lists, then builds the pager, the custom tab views and the selection
 * listener. The listener recolours the tab text, swaps the icons and shows the title bar's rules
 * link only while the first tab is selected. onNewIntent reuses selectTab to jump to a requested
 * tab without rebuilding anything.
 */
package com.ralbenor.hdphone.mvp.view.luckdraw;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.view.luckdraw.adapter.LuckDrawHomeFragmentAdapter;
import com.ralbenor.hdphone.view.CustomViewPager;
import com.ralbenor.platformsdk.common.GlobalConfig;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class LuckDrawHomeActivity extends BaseMvpActivity {

    /* --------------------- title_bar标题 ----------------- */
    private TitleBar titleBar;

    /* --------------------- tab导航 ------------------ */
    private RelativeLayout contentLayout;
    private TabLayout tabLayout;
    private CustomViewPager viewPager;
    private View bottomLine;
    private View dividerLine;

    /**
     * tabTitles and fragments are parallel lists: the title at index i belongs to the fragment at
     * index i. setupTabs makes one tab per title, so initTabData must fill both lists together.
     */
    private List<String> tabTitles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * The tab to show first. It defaults to 0 and is overwritten by the extra_check_index extra.
     * An index with no tab, such as 5, makes getTabAt return null, so selectTab does nothing and
     * the pager stays on its first page.
     */
    private int checkIndex = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_luck_draw_home;
    }

    /**
     * The fields bound here are used by initTitleBar and setupTabs. If initData2 ran before this
     * method, those methods would dereference null views.
     */
    private void findViews() {
        titleBar = findViewById(R.id.title_bar);
        contentLayout = findViewById(R.id.rl_content);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (CustomViewPager) findViewById(R.id.viewPager);
        bottomLine = findViewById(R.id.line_bottom);
        dividerLine = findViewById(R.id.line_diver);
    }

    @Override
    public void initListener() {

    }

    /**
     * The order of these calls matters. checkIndex must be read before setupTabs selects it, and
     * both lists must be filled before setupTabs builds the adapter and the tabs.
     */
    @Override
    public void initData2() {
        readCheckIndex();
        initTitleBar();
        initTabData();
        setupTabs();
    }

    /**
     * If the intent lacks the extra, the index becomes 0. If there is no intent, the field keeps
     * its initial 0.
     */
    private void readCheckIndex() {
        Intent intent = getIntent();
        if (intent != null) {
            checkIndex = intent.getIntExtra("extra_check_index", 0);
        }
    }

    private void initTabData() {
        tabTitles.add("商品列表");
        tabTitles.add("订单列表");
        fragments.add(LuckDrawHomeProductFragment.newInstance(""));
        fragments.add(LuckDrawHomeOrderFragment.newInstance(""));
    }

    private void initTitleBar() {
        titleBar.setTitle("一分钱抽奖");
        titleBar.setTitleSize(getResources().getDimension(R.dimen.text_size_18));
        titleBar.setTitleColor(ContextCompat.getColor(this, R.color.text_color));
        titleBar.setRightText("活动规则");
        titleBar.setRightTextColor(R.color.dialog_sure_color);
        titleBar.setRightTextSize(getResources().getDimension(R.dimen.text_size_16));
        // BACK finishes the activity and RIGHT_TEXT opens the rules page. Any other click type
        // falls through the switch and does nothing.
        titleBar.setOnTitleClickListener(this::handleTitleClick);
    }

    private void handleTitleClick(TitleBar.ClickType clickType) {
        switch (clickType) {
            case BACK:
                finish();
                break;
            case RIGHT_TEXT:
                openRulePage();
                break;
        }
    }

    /**
     * The rules address is the configured host plus a fixed path. The URL interceptor decides how
     * to open it from this activity.
     */
    private void openRulePage() {
        ActivityUrlInterceptUtils.interceptActivityUrl(GlobalConfig.BaseUrlConfig.pandaHost
                + "/h5/luckydraw/rule_web", this);
    }

    private void setupTabs() {
        viewPager.setScanScroll(false);
        // A limit of one keeps one page alive on each side of the current page, so with two tabs
        // both fragments stay in memory.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(new LuckDrawHomeFragmentAdapter(getSupportFragmentManager(),tabTitles,fragments));
        // Two titles give MODE_FIXED, so the tabs share the bar's width. A fifth title would
        // switch the bar to scrollable tabs.
        tabLayout.setTabMode(tabTitles.size() <= 4 ? TabLayout.MODE_FIXED : TabLayout.MODE_SCROLLABLE);
        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this,R.color.white));
        // setupWithViewPager rebuilds the tabs from the adapter's pages. The custom views below
        // must therefore be set after this call, or they would be lost.
        tabLayout.setupWithViewPager(viewPager);
        for (int index = 0;index < tabTitles.size();index++){
            TabLayout.Tab tab = tabLayout.getTabAt(index);
            if(tab != null){
                View tabView = LayoutInflater.from(LuckDrawHomeActivity.this)
                        .inflate(R.layout.tab_luck_draw_home, tabLayout,false);
                ImageView ivTab = tabView.findViewById(R.id.iv_tab);
                TextView tvTabName = tabView.findViewById(R.id.tv_name);
                String title = tabTitles.get(index);
                // The initial styling assumes tab 0 is selected: it gets the highlight colour and
                // the product icon, while tab 1 gets the normal colour and the unselected order
                // icon. If checkIndex is 1, the listener added afterwards restyles both tabs when
                // selectCheckedTab runs.
                if (index == 0) {
                    tvTabName.setTextColor(ContextCompat.getColor(this, R.color.dialog_sure_color));
                    ivTab.setImageResource(R.drawable.luck_draw_tab_product_icon);
                } else if (index == 1) {
                    tvTabName.setTextColor(ContextCompat.getColor(this, R.color.text_color));
                    ivTab.setImageResource(R.drawable.luck_draw_tab_order_icon);
                }
                tvTabName.setText(title);
                tab.setCustomView(tabView);
            }
        }
        // The listener is attached only after the custom views exist, because its callbacks look
        // up iv_tab and tv_name inside them. Selection happens last so that the listener sees it.
        setTabListener();
        selectCheckedTab();
    }

    private void setTabListener(){
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            @SensorsDataInstrumented
            public void onTabSelected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view != null) {
                    ImageView tabIcon = view.findViewById(R.id.iv_tab);
                    TextView tabName = view.findViewById(R.id.tv_name);
                    tabName.setTextColor(ContextCompat.getColor(LuckDrawHomeActivity.this, R.color.dialog_sure_color));
                    int position = tab.getPosition();
                    // The text colour above changes for any tab, but containIndex limits the icon
                    // and rules-link changes to positions that have a title, which are 0 and 1.
                    if (BeanUtils.containIndex(tabTitles, position)) {
                        if (position == 0) {
                            tabIcon.setImageResource(R.drawable.luck_draw_tab_product_icon);
                            if (titleBar != null) {
                                // The title bar's rules link is visible only while the product tab
                                // is selected.
                                titleBar.setRightTextVisible(true);
                            }
                        } else if (position == 1) {
                            tabIcon.setImageResource(R.drawable.luck_draw_tab_order_select_icon);
                            if (titleBar != null) {
                                titleBar.setRightTextVisible(false);
                            }
                        }
                    }
                }
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view != null) {
                    ImageView tabIcon = view.findViewById(R.id.iv_tab);
                    TextView tabName = view.findViewById(R.id.tv_name);
                    tabName.setTextColor(ContextCompat.getColor(LuckDrawHomeActivity.this, R.color.text_color));
                    int position = tab.getPosition();
                    if (BeanUtils.containIndex(tabTitles, position)) {
                        if (position == 0) {
                            tabIcon.setImageResource(R.drawable.luck_draw_tab_product_unselect_icon);
                        } else if (position == 1) {
                            tabIcon.setImageResource(R.drawable.luck_draw_tab_order_icon);
                        }
                    }
                }
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {}
        });
    }

    private void selectCheckedTab(){
        selectTab(checkIndex);
    }

    /**
     * Selecting the Tab fires the listener that restyles it, and setCurrentItem moves the pager to
     * match. An out-of-range position gives a null tab and changes nothing.
     */
    private void selectTab(int position){
        TabLayout.Tab tab = tabLayout.getTabAt(position);
        if(tab != null){
            tab.select();
            viewPager.setCurrentItem(position);
        }
    }

    @Override
    public void initView2() {
        StatusBarUtils.setStatusBarColorWhite(this);
        findViews();
    }

    @Override
    public void initRequest() {
    }

    /**
     * Only an intent that carries extra_check_index switches tabs, and the existing tabs are
     * reused. A new intent without the extra keeps the current tab.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            if (intent.hasExtra("extra_check_index")) {
                checkIndex = intent.getIntExtra("extra_check_index", 0);
                selectTab(checkIndex);
            }
        }
    }

    /**
     * Each lifecycle override wraps its super call in the monitoring agent's tracing calls, so the
     * agent can time that step.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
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
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

}
