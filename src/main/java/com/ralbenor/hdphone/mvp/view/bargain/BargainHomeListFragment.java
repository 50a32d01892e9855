/*
 * Shows one tab's bargain items as a paged, pull-to-refresh list for the tab id given in its
 * arguments. requestList is the single entry for loading: type 1 resets to page 1 with the loading
 * state, type 2 asks for the next page only while hasMore is set, and type 3 refreshes page 1.
 * Each call cancels the previous request and keeps the new id. onResponseSuccess replaces the
 * items after a type 1 or 3 load and appends after type 2, then tells the refresh layout whether
 * more pages remain. The first load comes from onLazyLoad, and a bus event with code 8193 reloads
 * from page 1.
 */
package com.ralbenor.hdphone.mvp.view.bargain;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.contract.bargain.BargainContrast;
import com.ralbenor.hdphone.mvp.entity.bargain.BargainHomeListBean;
import com.ralbenor.hdphone.mvp.presenter.bargain.BargainPresenterImpl;
import com.ralbenor.hdphone.mvp.utils.DialogUtils;
import com.ralbenor.hdphone.mvp.view.bargain.adapter.BargainHomeListAdapter;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.ui.base.view.NestedRefreshLayout;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.LoginManager;
import com.ralbenor.platformsdk.util.WidgetUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * module desc:砍价主页list
 */
public class BargainHomeListFragment extends BaseMvpFragment<BargainContrast.BargainPresenter> implements
        BargainContrast.BargainView, BaseQuickAdapter.OnItemClickListener {

    private RecyclerView recyclerView;
    private NestedRefreshLayout refreshLayout;
    private StatusView statusView;

    /**
     * Set from the extra_tab_id argument and sent as tab_id with every list request.
     */
    private String tabId;

    /**
     * 列表高度
     */
    private int listHeight;

    /**
     * page is the page last requested; loadType records which requestList type sent it, and
     * onResponseSuccess uses it to choose between replacing and appending.
     */
    private int page = 1;
    private int loadType = 1;

    /**
     * Set true after any non-empty page and false after an empty or missing one, so load-more
     * stops once a page comes back with no items.
     */
    private boolean hasMore;

    /**
     * The list request still running, cancelled before the next one is sent.
     */
    private int requestId;

    /**
     * Built in bindEvent on the items list itself, so changes to items show after
     * notifyDataSetChanged.
     */
    private BargainHomeListAdapter adapter;

    /**
     * 数据源
     */
    private List<BargainHomeListBean.DataBean> items;

    /**
     * 点击位置
     */
    private int clickedPosition = -1;

    /**
     * 完成刷新
     */
    private void finishRefresh() {
        // Both are closed because either gesture may be in progress; onRequestStart calls this as
        // soon as a request begins.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * 请求砍价列表
     *
     * @param type type
     */
    private void requestList(int type) {
        // Without a presenter nothing can be sent, so the empty state is shown instead.
        if (presenter == null) {
            statusView.showEmpty();
            return;
        }
        switch (type) {
            case 1: // 初始化
                page = 1;
                loadType = 1;
                statusView.showLoading();
                break;
            case 2: // 加载更多
                // With no more pages the load-more indicator is closed, no request goes out and
                // page is left unchanged.
                if (!hasMore) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                loadType = 2;
                // Math.max keeps page at least 1 before stepping: page 3 becomes 4, and 0 or a
                // negative value becomes 2.
                page = Math.max(page, 1) + 1;
                break;
            case 3: // 刷新
                loadType = 3;
                page = 1;
                break;
        }

        // Catches values left below zero by the decrements in the failure callbacks; a type
        // outside 1 to 3 matches no case and sends the current page with the old loadType.
        if (page < 0) {
            page = 1;
        }
        // Only the newest list request is kept running, so responses for a superseded page are cut
        // off.
        cancelRequest(requestId);
        Map<String, String> param = new HashMap<>();
        param.put("page", String.valueOf(page));
        param.put("token", getUserToken());
        param.put("tab_id", tabId);
        requestId = presenter.requestBargainList(param, 225282);
    }

    /**
     * 初始化状态页面
     */
    private void initEmptyView() {
        // The holder wraps the refresh layout, so the status states are tied to the list area of
        // this tab.
        StatusViewHolder statusViewHolder = new StatusViewHolder(context, refreshLayout);
        statusView.setHolder(statusViewHolder);
        // 设置空视图
        statusViewHolder.setEmptyImageResource(R.drawable.bg_empty_faq_comment);
        statusViewHolder.setEmptyTextResource(R.string.empty_bargain_home_list);

        // 点击重新加载砍价列表
        statusViewHolder.setRetryBtnListener(this::retryLoad);
    }

    /**
     * 重新加载砍价列表
     */
    private void retryLoad() {
        // Retry restarts from page 1 and shows the loading state.
        requestList(1);
    }

    @Override
    public void bindData() {
        // Screen height minus 96 dp, passed to updateLoadMoreState with each response; a 2000 px
        // screen at density 3 gives 2000 - 288 = 1712 px.
        listHeight = ScreenUtils.getScreenHeight() - Dimen2Utils.dpToPx(context, 96);
    }

    @Override
    public void bindEvent() {
        // onResponseSuccess and onItemClick read and write this same list.
        items = new ArrayList<>();
        adapter = new BargainHomeListAdapter(R.layout.adapter_bargain_home_list_item, items);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onResponseError(RespInfo resultInfo, int requestCode) {
        // A failed list request steps page back, so the next load-more asks for the same page
        // again; the error state shows only when nothing is on screen yet.
        if (requestCode == 225282) {
            page -= 1;
            if (BeanUtils.isEmpty(items)) {
                statusView.showError();
            }
        }
    }

    @Override
    public void onRequestEnd(int requestCode) {
        page -= 1;
        if (BeanUtils.isEmpty(items)) {
            statusView.showError();
        }
    }

    @Override
    public void initView3(View view) {
        recyclerView =  findViewById2(R.id.rv_data);
        refreshLayout = findViewById2(R.id.nrl_refresh);
        statusView = findViewById2(R.id.status_manager);
        initEmptyView();

        refreshLayout.setOnNestedRefreshListener(new NestedRefreshLayout.OnNestedRefreshListener() {
            @Override
            public void onRefresh() {
                requestList(3);
            }

            @Override
            public void onLoadMore() {
                requestList(2);
            }
        });
    }

    @Override
    public void onMergedSuccess(RespInfo resultInfo, int requestCode) {
        if (requestCode == 225282) {
            page -= 1;
            if (BeanUtils.isEmpty(items)) {
                statusView.showError();
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Drops taps that WidgetUtils reports as repeated within 500 ms on the list view.
        if (WidgetUtils.isViewFastClickWithin(recyclerView, 500)) {
            return;
        }
        boolean isLogin = isLogin();
        if (isLogin) {
            if (BeanUtils.containIndex(items, position)) {
                // An item with a positive join-and-order count shows a one-button notice with that
                // item's own text instead of opening the detail screen.
                if (items.get(position).getUser_join_and_order_count() > 0) {
                    // 弹出dialog
                    DialogUtils.createSingleButtonDialog(context, getString(R.string.kindly_tips),
                            items.get(position).getUser_join_and_order_count_text(),
                            getString(R.string.know))
                            .setConfirmColor(R.color.blue_13b9c1).setCancelColor(R.color.blue_13b9c1)
                            .setTitleSize(18).setContentTextSize(15)
                            .setTitleColor(R.color.black).setContentColor(R.color.text_color_e)
                            .setWidth((int) (ScreenUtils.getScreenWidth() * 0.72))
                            .show();
                    return;
                }
            }
            // 点击砍价列表跳转砍价详情
            String bargainId;
            // Out-of-range positions are ignored; otherwise bargain_id goes to
            // BargainDetailActivity and the tapped position is kept in clickedPosition.
            if (BeanUtils.containIndex(items, position)) {
                bargainId = items.get(position).getBargain_id();
                Bundle bundle = new Bundle();
                bundle.putString("bargain_id", bargainId);
                clickedPosition = position;
                navigateWithBundle(BargainDetailActivity.class, bundle);
            }
        } else {
            // Users who are not logged in only get the login dialog; nothing is opened.
            LoginManager.getInstance().loginDialog(context);
        }
    }

    @Override
    public void onRequestStart(int requestCode) {
        finishRefresh();
    }

    @Override
    public void onResponseSuccess(RespInfo resultInfo, int requestCode) {
        if (requestCode == 225282) {
            BargainHomeListBean dataBean = getResponseData(resultInfo);
            // A missing bean or an empty data list ends paging; the empty state shows only if the
            // list holds nothing yet, so an empty last page keeps the earlier items visible.
            if (null == dataBean || BeanUtils.isEmpty(dataBean.getData())) {
                if (BeanUtils.isEmpty(items)) {
                    statusView.showEmpty();
                }
                hasMore = false;
            } else {
                statusView.showContent();
                hasMore = true;
                // Loads of type 1 and 3 (and 0) start from page 1 and replace the list; type 2
                // appends the next page.
                if (loadType == 0 || loadType == 1 || loadType == 3) {
                    items.clear();
                }
                items.addAll(dataBean.getData());
                adapter.notifyDataSetChanged();
            }
            // Runs after every response for this code, empty or not, passing hasMore, its inverse
            // and listHeight to the refresh layout.
            refreshLayout.updateLoadMoreState(hasMore, !hasMore, listHeight);
        }
    }

    @Override
    public void initView4() {
        presenter = new BargainPresenterImpl(context);
    }

    @Override
    public void initArguments(@NonNull Bundle arguments) {
        super.initArguments(arguments);
        // The key must match the one BargainHomeFragment writes; a missing key leaves tabId null,
        // and that null is put into the tab_id parameter.
        tabId = arguments.getString("extra_tab_id");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bargain_home_list;
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        // Shows the refresh indicator and sends a type 3 request when the base class triggers lazy
        // loading.
        refreshLayout.setRefreshing(true);
        requestList(3);
    }

    @Override
    public boolean needEventBus() {
        // Turning this on lets onReceivedEvent below receive bus events.
        return true;
    }

    @Override
    public void onReceivedEvent(RxBusEvent event) {
        super.onReceivedEvent(event);
        // Code 8193 triggers a full reload from page 1 with the loading state.
        if (event.code == 8193) {
            requestList(1);
        }
    }


    @Override
    public void onCancelled(int requestCode) {

    }
}
