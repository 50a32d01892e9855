/*
 * Shows logistics lists in two swipeable tabs, pre-sale and after-sale, under a title bar whose
 * back button closes the screen. onCreate sets the layout, then builds the fragments, then looks
 * up the views, and finally wires the tab indicator to the view pager. This order matters because
 * initIndicator uses the views and the adapter reads pageFragments. The tab titles come from a
 * string array resource, and its length sets the page count; an array longer than pageFragments
 * makes getFragmentForPage index past the list. Each lifecycle and input method also reports to
 * instrumentation calls.
 */
package com.ralbenor.hdphone.mvp.view.customer;

import android.graphics.Rect;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.utils.DimenUtil;
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Activity;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.ZLJDataTracker;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.TextWidthColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.ralsavex.zpm.ZPMPage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 物流列表页面
 */
@NBSInstrumented
@PageInfo(id = 10027, name = "\u7269\u6d41\u8ffd\u8e2a")
@ZPMPage(id = "R4098", level = 1)
public class CustomerLogisticsListActivity extends Base2Activity implements TitleBar.OnTitleClickListener {
    private TitleBar titleBar;
    private IndicatorViewPager indicatorViewPager;
    private ScrollIndicatorView indicatorView;
    private ViewPager viewPager;
    /**
     * Filled by initFragments, with the pre-sale list at index 0 and the after-sale list at index
     * 1; the adapter hands these same instances back by position.
     */
    private List<BaseMvpFragment> pageFragments = new ArrayList<>();
    /**
     * Null until initIndicator reads the resource array; its size is the adapter's page count, and
     * its entries are the tab titles.
     */
    private List<String> logisticsStatusItems;

    /**
     * 添加售前、售后物流列表页
     */
    private void initFragments() {
        BeforeSaleLogisticsListFragment beforeSaleLogisticsListFragment = new BeforeSaleLogisticsListFragment();
        pageFragments.add(beforeSaleLogisticsListFragment);
        AfterSaleLogisticsListFragment afterSaleLogisticsListFragment = new AfterSaleLogisticsListFragment();
        pageFragments.add(afterSaleLogisticsListFragment);
    }

    /**
     * 初始化IndicatorView
     */
    private void initIndicator() {


        indicatorViewPager = new IndicatorViewPager(indicatorView, viewPager);

        logisticsStatusItems = Arrays.asList(getResources().getStringArray(R.array.customer_logisics_status_item));

        // A limit of size minus one keeps every page alive once it is created; with two titles the
        // limit is 1, so both fragments stay attached. An empty array skips this call.
        if (logisticsStatusItems.size() > 0) {
            viewPager.setOffscreenPageLimit(logisticsStatusItems.size() - 1);
        }

        // Both size ids are the same 15 dimension, so moving between tabs changes only the text
        // color.
        OnTransitionTextListener transitionTextListener = new OnTransitionTextListener()
                .setColorId(this, R.color.text_color_tab, R.color.text_color_evaluate)
                .setSizeId(this, R.dimen.text_size_15, R.dimen.text_size_15);

        indicatorView.setOnTransitionListener(transitionTextListener);

        // The scroll bar's thickness is 2dp converted to pixels for this screen's density.
        int i = DimenUtil.dp2px(this, 2f);
        TextWidthColorBar colorBar = new TextWidthColorBar(this, indicatorView, 0xFFE31000, i);
        indicatorView.setScrollBar(colorBar);
        indicatorView.setSplitAuto(true);

        IndicatorAdapter indicatorAdapter = new IndicatorAdapter(getSupportFragmentManager());

        // Tab clicks switch pages without the indicator animation, and the first page is selected
        // without a smooth scroll.
        indicatorViewPager.setClickIndicatorAnim(false);
        indicatorViewPager.setAdapter(indicatorAdapter);
        indicatorViewPager.setCurrentItem(0, false);

    }


    public class IndicatorAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        public IndicatorAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return logisticsStatusItems.size();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {//该方法用于生成选项卡，position表示当前点击的tab索引值，getCount()的返回值决定了这里的调用次数。
            // A supplied view is reused, and size, text, width and padding are set again on every
            // call, so a recycled tab shows its new title correctly.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.tab_top_accessory_shop, container, false);
            }
            TextView accessoryShopTab = (TextView) convertView;
            // Width is measured after setText and after the size is set to 15sp.
            int i = DimenUtil.dp2px(convertView.getContext(), 10f);
            accessoryShopTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            accessoryShopTab.setText(logisticsStatusItems.get(position));
            int accessoryShopTabTextWidth = measureTextWidth(accessoryShopTab);
            // Tab width is the measured text width plus the 10dp padding on each side.
            accessoryShopTab.setWidth(accessoryShopTabTextWidth + 2 * i);
            accessoryShopTab.setPadding(i, i, i, i);
            return convertView;
        }

        /**
         * Returns the left offset plus the width of the text's pixel bounds for the view's current
         * paint. For example, bounds running from left 1 to right 61 give 1 + 60 = 61. A null view
         * gives 0.
         */
        private int measureTextWidth(TextView tv) {
            if (tv == null) {
                return 0;
            }
            Rect r = new Rect();
            String text = tv.getText().toString();
            tv.getPaint().getTextBounds(text, 0, text.length(), r);
            return r.left + r.width();
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // The position must be lower than pageFragments.size(), so the title array and the
            // fragment list need to stay the same length.
            return pageFragments.get(position);
        }

    }

    @Override
    public void onTitleItemClick(TitleBar.ClickType clickType) {
        // Only BACK is acted on; every other title click type falls through to default and is
        // ignored.
        switch (clickType) {
            case BACK:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Must run after setContentView, because the lookups read the activity layout, and before
     * initIndicator, which uses indicatorView and viewPager.
     */
    public void initViews() {
        titleBar = findViewById(R.id.tb_title);
        titleBar.setOnTitleClickListener(this);
        indicatorView = findViewById(R.id.tab_indicator);
        viewPager = findViewById(R.id.vp_pager);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Begin and end instrumentation calls wrap the body of this and the other lifecycle
        // methods, so anything new belongs between the two calls.
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        //处理状态栏显示颜色
        StatusBarUtils.setStatusBarColorWhite(this);
        setContentView(R.layout.activity_customer_logistics_list);
        initFragments();
        initViews();
        initIndicator();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        // Every resume, including a return from another screen, sends two page-entry events, each
        // keyed to this class.
        ZLJDataTracker.getInstance().newDataProperty(this, "enter_log_track_page").putPageInfoOf(getClass()).send();
        SensorDataTracker.getInstance().newSensorData("enter_page").withPageInfoClass(getClass()).track();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Touch and key events are reported to instrumentation before normal dispatch, and the
        // super result is returned unchanged.
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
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
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        // Here a single report comes before super, rather than the begin and end pair used in the
        // other lifecycle methods.
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }
}
