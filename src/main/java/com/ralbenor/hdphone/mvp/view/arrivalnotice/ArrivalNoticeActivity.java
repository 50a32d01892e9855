/*
 * Shows the arrival notice page as a status view wrapping a two-tab pager, filled from one list
 * request. Once presenter is set, requestArrivalNoticeList shows loading and sends the request;
 * the callbacks match on REQ_GET_ARRIVAL_NOTICE_LIST_DATA and switch the status view to content,
 * empty or error. initViewPager must run before any list response arrives, because
 * handleListResponse uses pagerAdapter and the tabs. The fragments list is the same object the
 * adapter holds, so adding to it and calling notifyDataSetChanged is what makes the tabs appear.
 * selectedTabIndex, set by the bus event, picks the tab selected after each load.
 */
package com.ralbenor.hdphone.mvp.view.arrivalnotice;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.contract.arrivalnotice.ArrivalNoticeContract;
import com.ralbenor.hdphone.mvp.entity.arrivalnotice.ArrivalNoticeListBean;
import com.ralbenor.hdphone.mvp.presenter.arrivalnotice.ArrivalNoticePresenterImpl;
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Fragment;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.ZLJDataTracker;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 到货通知首页
 */
@PageInfo(id = 10029, name = "到货通知首页")
public class ArrivalNoticeActivity extends BaseMvpActivity<ArrivalNoticeContract.IArrivalNoticePresenter> implements ArrivalNoticeContract.IArrivalNoticeView {

    /**
     * Starts at 0 and is set to 1 only by the bus event; it must stay below the number of tabs,
     * because getTabAt is dereferenced directly.
     */
    private int selectedTabIndex;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Empty until the first non-empty response, which adds both pages; the empty check is also how
     * other methods tell whether tabs exist yet.
     */
    private List<Base2Fragment> fragments = new ArrayList<>();
    /**
     * Read by position alongside fragments, so titles and pages must be added in the same order.
     */
    private List<String> tabTitles = new ArrayList<>();
    private MyViewpagerAdapter pagerAdapter;
    private StatusView statusView;
    private TitleBar titleBar;

    @Override
    public int getLayoutId() {
        return R.layout.arrival_notice_activity_home;
    }

    @Override
    public void initView2() {
        StatusBarUtils.setupStatusBar(this);
    }

    @Override
    public void initData2() {
        titleBar = (TitleBar) findView(R.id.title_bar);
        tabLayout = (TabLayout) findView(R.id.tab_layout);
        viewPager = (ViewPager) findView(R.id.vp_content);
        statusView = (StatusView) findView(R.id.status_view);
        initStatusView();

    }

    private void initStatusView() {
        // The holder wraps ll_content, so switching states shows or hides the list area while the
        // title bar stays visible.
        ArrivalNoticeStatusViewHolder statusViewHolder = new ArrivalNoticeStatusViewHolder(this, findView(R.id.ll_content));
        statusView.setHolder(statusViewHolder);
        statusViewHolder.setRetryBtnListener(new ArrivalNoticeStatusViewHolder.RetryBtnListener() {

            @Override
            public void onRetryClick() {
                requestArrivalNoticeList();
            }

            @Override
            public void onAddNoticeClick() {
                startActivity2(AddArrivalNoticeActivity.class);
            }
        });
    }

    @Override
    public void initListener() {
        presenter = new ArrivalNoticePresenterImpl(this);
    }

    @Override
    public void initRequest() {
        initViewPager();
        initTitleBar();
        requestArrivalNoticeList();
    }

    /**
     * Does nothing while presenter is null. The request always sends type "1", and its callbacks
     * are told apart by the request id.
     */
    private void requestArrivalNoticeList() {
        if (null != presenter) {
            statusView.showLoading();
            presenter.requestNoticeList(true, new ParamsMap().putParams("type", "1"), REQ_GET_ARRIVAL_NOTICE_LIST_DATA);
        }
    }

    private static final int REQ_GET_ARRIVAL_NOTICE_LIST_DATA = 208898;

    @Override
    public void onRequestStart(int requestId) {
        Logger2.log(className, "onFinish --> " + requestId);
    }

    @Override
    public void onResponseSuccess(RespInfo result, int requestId) {
        // Other request ids are ignored.
        switch (requestId) {
            case REQ_GET_ARRIVAL_NOTICE_LIST_DATA:
                handleListResponse(result);
                break;
            default:
        }
    }

    @Override
    public void onResponseError(RespInfo result, int requestId) {
        Logger2.log(className, "onFailed --> " + requestId);
        switch (requestId) {
            case REQ_GET_ARRIVAL_NOTICE_LIST_DATA:
                Logger2.log(className, "REQ_GET_ARRIVAL_NOTICE_LIST_DATA --> " + result);
                // Shows the error state and a toast, with the network-failure string as fallback
                // text.
                statusView.showError();
                showResponseErrorToast(result, getString(R.string.net_work_fail_hint_message));
                break;
            default:
        }
    }

    @Override
    public void onMergedSuccess(RespInfo result, int requestId) {
        Logger2.log(className, "onError --> " + requestId);
        switch (requestId) {
            case REQ_GET_ARRIVAL_NOTICE_LIST_DATA:
                Logger2.log(className, "REQ_GET_ARRIVAL_NOTICE_LIST_DATA --> " + result);
                // This callback is handled as a failure here: it reports the HTTP error and shows
                // the error state.
                showHttpError(result);
                statusView.showError();
                break;
            default:
        }
    }

    @Override
    public void onCancelled(int requestId) {
        Logger2.log(className, "onCancel --> " + requestId);
    }

    @Override
    public void onRequestEnd(int requestId) {
        Logger2.log(className, "onNetworkUnreachable --> " + requestId);
        switch (requestId) {
            case REQ_GET_ARRIVAL_NOTICE_LIST_DATA:
                // This runs only when the network can't be reached. Only the showError call is
                // guarded: the toast shows whether or not tabs already exist.
                if (BeanUtils.isEmpty(fragments))
                statusView.showError();
                showToastById(R.string.network_unreachable);
                break;
            default:
        }
    }

    private void initTitleBar() {
        titleBar.setOnTitleClickListener(new TitleBar.OnTitleClickListener() {

            @Override
            public void onTitleItemClick(TitleBar.ClickType clickType) {
                switch (clickType) {
                    case BACK:
                        finish();
                        break;
                    case RIGHT_IMG: // + 添加
                        startActivity2(AddArrivalNoticeActivity.class);
                        break;
                    default:
                }
            }
        });
    }

    /**
     * Shows empty when the body or its data is null, or when has_push_count is exactly "0". For
     * example, "0" gives the empty view, while "3" or null gives content. Pages are built only
     * once: tab 0 gets "1" plus the data, tab 1 gets "0" and null. A later response only refreshes
     * the pager and reselects the tab, so the first tab keeps its first data object.
     */
    private void handleListResponse(RespInfo result) {
        ArrivalNoticeListBean bean = parseResponseData(result);
        if (bean == null || bean.getData() == null) {
            statusView.showEmpty();
        } else {
            ArrivalNoticeListBean.DataBean data = bean.getData();
            if (TextUtils.equals("0", data.getHas_push_count())) {
                statusView.showEmpty();
            } else {
                statusView.showContent();
                // 已到货 需要传值过去
                if (fragments.isEmpty()) {
                    fragments.add(ArrivalNoticeFragment.newInstance("1", data));
                    fragments.add(ArrivalNoticeFragment.newInstance("0", null));
                }
                pagerAdapter.notifyDataSetChanged();
                titleBar.setRightImageResource(R.drawable.icon_arrival_notice_plus);
                // Selects the tab that the bus event may have requested before the list loaded.
                tabLayout.getTabAt(selectedTabIndex).select();
            }
        }
    }

    /**
     * 初始化ViewPager
     */
    private void initViewPager() {
        // Tab 0 is arrived and tab 1 is not arrived, matching the "1" and "0" pages created in
        // handleListResponse.
        tabTitles.add("已到货");
        tabTitles.add("未到货");
        // Passes the shared lists, not copies, so later changes to fragments reach the adapter.
        pagerAdapter = new MyViewpagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(pagerAdapter);
        // Tabs are built from the adapter's count and titles, so there are none until fragments
        // has been filled and notifyDataSetChanged has run.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * "0" means no notices: show the empty view and hide the add button. Any other value, null
     * included, shows the content and the button.
     */
    public void updateEmptyState(String hasNoticeData) {
        if (TextUtils.equals("0", hasNoticeData)) {
            statusView.showEmpty();
            titleBar.setRightImageVisible(false);
        } else {
            statusView.showContent();
            titleBar.setRightImageVisible(true);
        }
    }

    /**
     * The page count follows the size of the shared fragments list, and titles are read at the
     * same positions. titles therefore needs at least as many entries as fragments.
     */
    public static class MyViewpagerAdapter extends FragmentPagerAdapter {
        private List<Base2Fragment> fragments;
        private List<String> titles;

        public MyViewpagerAdapter(FragmentManager fm, List<Base2Fragment> fragments, List<String> titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    @Override
    public boolean shouldInitRxBus() {
        return true;
    }

    @Override
    public void onReceivedEvent(RxBusEvent event) {
        // This event code targets the second tab. If no tabs exist yet, the list is reloaded and
        // handleListResponse selects the tab; otherwise the tab is selected at once.
        if (event.code == 98305) {
            selectedTabIndex = 1;
            if (fragments.size() == 0) {
                requestArrivalNoticeList();
            } else {
                tabLayout.getTabAt(selectedTabIndex).select();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 埋点数据
        ZLJDataTracker.getInstance().newDataProperty(this, "enter_ship_notice_page").putPageInfoOf(getClass()).send();
        SensorDataTracker.getInstance().newSensorData("enter_page").withPageInfoClass(getClass()).track();
    }

}
