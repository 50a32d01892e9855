/*
 * Shows the day's flash-sale sessions as tabs over a ViewPager, with one SecondKillListFragment
 * per session. bindEvent prepares the status view and calls reloadData, which shows the loading
 * state and asks the presenter for the timeline under request id 151553. A successful response
 * rebuilds tabList and fragmentList in step, picks a default tab and hands off to setupTabs, which
 * builds the adapter and tab views. Bus event 77825 re-requests the timeline. Bus event 77826
 * carries jump parameters that pick a tab by activity_id and are reposted as event 77827. Failure
 * callbacks change the status view only while no tabs are loaded, so a failed refresh leaves the
 * current tabs on screen.
 */
package com.ralbenor.hdphone.mvp.view.product;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.contract.product.SecondKillContract;
import com.ralbenor.hdphone.mvp.entity.product.SeckillActivityInfoBean;
import com.ralbenor.hdphone.mvp.entity.product.SecondKillBean;
import com.ralbenor.hdphone.mvp.presenter.product.SecondKillPresenterImpl;
import com.ralbenor.hdphone.mvp.view.product.adapter.SecondKillFragmentAdapter;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment;
import com.ralbenor.platformsdk.logic.core.http.RequestMgr;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.ZLJDataTracker;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@PageInfo(id = 10012, name = "今日秒杀页")
public class SecondKillFragment extends BaseMvpFragment<SecondKillPresenterImpl> implements SecondKillContract.SecondKillView {
    /**
     * Hook read by the PatchProxy.proxy guards that open most methods below. When a guard reports
     * isSupported, the method returns at once, with proxy.result where a value is needed, and its
     * own body does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private TabLayout tabLayout;
    private View lineTabView;
    private ViewPager viewPager;

    /**
     * Sessions from the last non-empty timeline response, in server order; position i matches
     * fragmentList position i and tab i.
     */
    private List<SecondKillBean.TabNameBean> tabList = new ArrayList<>();
    /**
     * One SecondKillListFragment per entry in tabList, built from that session's activity_id and
     * start_time. It is rebuilt together with tabList on each non-empty response.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private StatusView statusView;
    /**
     * Rules link from the response's activity_info. It keeps the value from the last response that
     * carried an activity_info.
     */
    private String activityRulesUrl;
    /**
     * Jump parameters received with bus event 77826. selectTabFromParams clears them and sets the
     * field to null once a tab is chosen. If tabs are not loaded yet, they stay here until
     * setupTabs applies them after the timeline arrives.
     */
    private HashMap<String, String> pendingParams;

    /**
     * Selects the tab whose activity_id matches the pending parameters. For example, with tab ids
     * [A, B, C] and activity_id B it selects index 1. An id that matches no tab falls back to
     * index 0, and the event is still posted.
     */
    private void selectTabFromParams() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16790, new Class[0], Void.TYPE).isSupported || pendingParams == null || pendingParams.size() <= 0) {
            return;
        }
        String activityId = pendingParams.get("activity_id");
        String sku_id = pendingParams.get("sku_id");
        String product_id = pendingParams.get("product_id");
        // Returning here leaves pendingParams in place. With no tabs yet, setupTabs will call this
        // again after the timeline loads.
        if (TextUtils.isEmpty(activityId) || tabList.size() <= 0) {
            return;
        }
        int selectIndex = 0;
        for (int i = 0; i < tabList.size(); i++) {
            if (TextUtils.equals(tabList.get(i).getActivity_id(), activityId)) {
                selectIndex = i;
                break;
            }
        }

        selectTab(selectIndex);
        // Only the non-empty ids are copied into the event payload, so receivers never see blank
        // values for these keys.
        HashMap<String, String> selectParams = new HashMap<>();

        if (!TextUtils.isEmpty(activityId)) {
            selectParams.put("activity_id", activityId);
        }
        if (!TextUtils.isEmpty(sku_id)) {
            selectParams.put("sku_id", sku_id);
        }
        if (!TextUtils.isEmpty(product_id)) {
            selectParams.put("product_id", product_id);
        }
        // Posts the ids under event code 77827 after the tab switch, so the selected page is
        // already current when the event goes out.
        postEvent(createEvent(selectParams, 77827));
        // Consuming the parameters makes the jump apply once. A later timeline refresh, such as
        // one from event 77825, falls back to findDefaultTabIndex.
        pendingParams.clear();
        pendingParams = null;
    }


    /**
     * param1 is not stored, and the fragment gets an empty argument Bundle.
     */
    public static SecondKillFragment newInstance(String param1) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{param1}, null, changeQuickRedirect, true, 16772, new Class[]{String.class}, SecondKillFragment.class);
        if (proxy.isSupported) {
            return (SecondKillFragment) proxy.result;
        }
        Bundle args = new Bundle();
        SecondKillFragment fragment = new SecondKillFragment();
        fragment.setArguments(args);
        return fragment;
    }

    // Prefers the first tab with status "1", then the first with "2", else the last with "0".
    private int findDefaultTabIndex() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16782, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }
        // Stays 0 when the list is empty or no status is "0", "1" or "2". For example, statuses
        // ["0","0","2","2"] give 2 (first "2"), and ["0","0","0"] give 2 (last "0").
        int selectIndex = 0;
        List<Integer> queueingList = new ArrayList<>();
        List<Integer> snappingList = new ArrayList<>();
        List<Integer> noticeList = new ArrayList<>();
        for (int i = 0; i < tabList.size(); i++) {
            String activity_status = tabList.get(i).getActivity_status();
            if (TextUtils.equals(activity_status, "1")) {
                queueingList.add(i);
            } else if (TextUtils.equals(activity_status, "2")) {
                snappingList.add(i);
            } else if (TextUtils.equals(activity_status, "0")) {
                noticeList.add(i);
            }
        }

        if (queueingList.size() > 0) {
            selectIndex = queueingList.get(0);
        } else if (snappingList.size() > 0) {
            selectIndex = snappingList.get(0);
        } else if (noticeList.size() > 0) {
            selectIndex = noticeList.get(noticeList.size() - 1);
        }
        return selectIndex;
    }

    /**
     * Needs the views found in initView3. The holder is built around the ViewPager, shows the
     * flash-sale empty image and hint, and its retry button runs retryRequest.
     */
    private void initStatusView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16776, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        StatusViewHolder holder = new StatusViewHolder(context, viewPager);
        statusView.setHolder(holder);
        holder.setEmptyImageResource(R.drawable.second_kill_empty);
        holder.setEmptyTextResource(R.string.second_kill_empty_hint);
        holder.setRetryBtnListener(this::retryRequest);
    }

    /**
     * Expects tabList and fragmentList to be already filled for the same sessions. More than 5
     * tabs switch to scrollable mode; for example, 6 tabs scroll while 5 share the fixed width.
     */
    private void setupTabs(int selectIndex) {
        if (PatchProxy.proxy(new Object[]{selectIndex}, this, changeQuickRedirect, false, 16779, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (tabList.size() > 5) {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        }
        SecondKillFragmentAdapter adapter = new SecondKillFragmentAdapter(getChildFragmentManager(), tabList, fragmentList);
        viewPager.setAdapter(adapter);
        // Keeps one page on each side of the current one alive once there is at least one tab.
        if (tabList.size() > 0) {
            viewPager.setOffscreenPageLimit(1);
        }

        // Each tab gets the custom layout with its session start time and tag text. Tabs that
        // getTabAt cannot find are skipped.
        for (int i = 0; i < tabList.size(); i++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            if (tabAt != null) {
                tabAt.setCustomView(R.layout.layout_second_kill_tab);
                if (tabAt.getCustomView() != null) {
                    TextView tv_time = tabAt.getCustomView().findViewById(R.id.tv_time);
                    TextView tv_detail = tabAt.getCustomView().findViewById(R.id.tv_detail);

                    tv_time.setText(tabList.get(i).getStart_time());
                    tv_detail.setText(tabList.get(i).getTag_str());
                }
            }
        }
        // Selection runs only after the adapter and tab views exist, so getTabAt can find the
        // target. A pending activity_id takes priority over the computed default index.
        if (pendingParams != null && pendingParams.size() > 0) {
            String activityId = pendingParams.get("activity_id");
            if (!TextUtils.isEmpty(activityId)) {
                selectTabFromParams();
            } else {
                selectTab(selectIndex);
            }
        } else {
            selectTab(selectIndex);
        }
    }

    /**
     * All three callbacks are empty, so tab changes cause no extra work in this class.
     */
    private void addTabListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16778, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Callback for the status view's retry button; it delegates to reloadData.
     */
    private void retryRequest() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16791, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        reloadData();
    }

    /**
     * Shows the loading state before requesting. If a timeline request is still running,
     * requestTabNameData returns early and the loading state stays until that request reports
     * back.
     */
    private void reloadData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16777, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        statusView.showLoading();
        requestTabNameData();
    }

    /**
     * TabLayout.getTabAt returns null for an out-of-range index, so such an index selects nothing.
     * Otherwise both the tab and the pager page are moved so they stay in sync.
     */
    private void selectTab(int index) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(index)}, this, changeQuickRedirect, false, 16780, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        TabLayout.Tab tab = tabLayout.getTabAt(index);
        if (tab != null) {
            tab.select();
            viewPager.setCurrentItem(index);
        }
    }

    /**
     * Order matters: the status view must have its holder before reloadData calls showLoading. All
     * three steps use the views assigned in initView3.
     */
    @Override
    public void bindEvent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16775, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        initStatusView();
        addTabListener();
        reloadData();
    }

    @Override
    public void bindData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_second_kill;
    }


    @Override
    public void onRequestStart(int reqId) {

    }

    /**
     * For the timeline request with no tabs loaded, this shows the empty state; in every other
     * case it only logs.
     */
    @Override
    public void onResponseError(RespInfo data, int reqId) {
        if (PatchProxy.proxy(new Object[]{data, Integer.valueOf(reqId)}, this, changeQuickRedirect, false, 16783, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.log(tag, "onFailed-->" + data.getBusinessMsg());
        if (reqId == 151553 && tabList.size() == 0) {
            statusView.showEmpty();
        }

    }

    /**
     * Handles only request id 151553. A null body or null data shows the empty state, and so does
     * an empty date list. A list with entries replaces both lists and rebuilds the tabs.
     */
    @Override
    public void onResponseSuccess(RespInfo data, int reqId) {
        if (PatchProxy.proxy(new Object[]{data, Integer.valueOf(reqId)}, this, changeQuickRedirect, false, 16781, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.log(tag, "onSuccess-->" + reqId);

        if (reqId == 151553) {

            SecondKillBean secondKillBean = getResponseData(data);
            if (secondKillBean != null && secondKillBean.getData() != null) {
                // The tab divider is shown whenever the response has data, even if the date list
                // then turns out to be empty.
                lineTabView.setVisibility(View.VISIBLE);

                SecondKillBean.DataBean dataBean = secondKillBean.getData();

                SeckillActivityInfoBean activity_info = dataBean.getActivity_info();
                if (activity_info != null) {
                    activityRulesUrl = activity_info.getActivity_rules_url();
                }
                List<SecondKillBean.TabNameBean> dateList = dataBean.getDate_list();
                // Clearing before adding makes a refresh replace the sessions instead of appending
                // duplicates. fragmentList is rebuilt in the same order, so tab i still maps to
                // page i.
                if (!BeanUtils.isEmpty(dateList)) {
                    statusView.showContent();
                    tabList.clear();
                    tabList.addAll(dateList);
                    fragmentList.clear();
                    for (SecondKillBean.TabNameBean bean : dateList) {
                        SecondKillListFragment f = SecondKillListFragment.newInstance(bean.getActivity_id(), bean.getStart_time());
                        fragmentList.add(f);
                    }
                    // The default index is computed after tabList holds the new sessions, because
                    // findDefaultTabIndex reads their statuses.
                    int selectIndex = findDefaultTabIndex();
                    setupTabs(selectIndex);
                } else {
                    statusView.showEmpty();
                    Logger2.log(tag, "tabList is null");
                }
            } else {
                statusView.showEmpty();
            }


        }

    }

    /**
     * Each time the page becomes visible to the user, it sends two tracking records tagged with
     * this class as page_id: enter_promotion_page and enter_page.
     */
    @Override
    public void onUserVisible() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16774, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onUserVisible();

        ZLJDataTracker.getInstance().newDataProperty(context, "enter_promotion_page")
                .putPageClass("page_id", getClass()).send();
        SensorDataTracker.getInstance().newSensorData("enter_page")
                .withClassId("page_id", getClass()).track();

    }

    /**
     * Shows the error state for the timeline request while no tabs are loaded; otherwise it only
     * logs the business code.
     */
    @Override
    public void onMergedSuccess(RespInfo data, int reqId) {
        if (PatchProxy.proxy(new Object[]{data, Integer.valueOf(reqId)}, this, changeQuickRedirect, false, 16784, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.log(tag, "onError-->" + data.getBusinessCode());
        if (reqId == 151553 && tabList.size() == 0) {
            statusView.showError();
        }

    }

    @Override
    public void onCancelled(int reqId) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(reqId)}, this, changeQuickRedirect, false, 16785, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.log(tag, "onCancel-->" + reqId);
    }

    /**
     * Like onMergedSuccess, this shows the error state when the timeline request ends with tabList
     * still empty.
     */
    @Override
    public void onRequestEnd(int reqId) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(reqId)}, this, changeQuickRedirect, false, 16786, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.log(tag, "onNetworkUnreachable-->" + reqId);
        if (reqId == 151553 && tabList.size() == 0) {
            statusView.showError();
        }
    }

    @Override
    public boolean needEventBus() {
        return true;
    }

    /**
     * Finds the views used by every later step; it has to run before bindEvent and any response
     * callback.
     */
    @Override
    public void initView3(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 16788, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        lineTabView = view.findViewById(R.id.line_tab);
        tabLayout = view.findViewById(R.id.tabLayout);
        viewPager = view.findViewById(R.id.viewPager);
        statusView = view.findViewById(R.id.statusView);
    }

    /**
     * Creates the presenter only when none is set, so an existing presenter is kept.
     */
    @Override
    public void initView4() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16773, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (presenter == null) {
            presenter = new SecondKillPresenterImpl(context);
        }
    }

    /**
     * Event 77825 re-requests the timeline. Event 77826 stores its HashMap payload as
     * pendingParams and tries to select the tab at once. The payload is cast unchecked, so its
     * keys and values are treated as strings. A payload that is not a HashMap is ignored.
     */
    @Override
    public void onReceivedEvent(RxBusEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 16789, new Class[]{RxBusEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onReceivedEvent(event);
        switch (event.code) {
            case 77825:
                Logger2.log(tag, "COUNT_DOWN_COMPLETE_REFRESH-->");
                requestTabNameData();
                break;
            case 77826:
                Object data = event.data;
                if (data instanceof HashMap) {
                    pendingParams = (HashMap<String, String>) data;
                    selectTabFromParams();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing when there is no presenter. pageState holds the handle of the last request, and
     * while RequestMgr still tracks it, a second call returns without starting a duplicate. The
     * new handle replaces pageState, and 151553 is the id the response callbacks check for.
     */
    public void requestTabNameData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16787, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (presenter != null) {
            if (RequestMgr.getInstance().contains(pageState)) {
                Logger2.log(tag, "secondkillactivity reqid is hasRunning");
                return;
            }
            Logger2.log(tag, "getTabNameData");
            pageState = presenter.loadTodayTimeline(151553);
        }
    }


}
