/*
 * Shows the signed-in user's flash-sale reminders as a paged list with pull-to-refresh and auto
 * load-more, and lets the user open an item, cancel one reminder or clear invalid ones. Every
 * network call goes through the presenter with a numeric request id: 151563 loads the list, 151562
 * cancels one reminder and 151564 clears invalid reminders. The presenter later calls back into
 * the view methods with that same id. The fields items, page, loadMode and hasMore are shared by
 * all of this: load methods set them before a request and the callbacks read them to decide how to
 * merge results or roll back. Adapter countdown callbacks and RxBus events (73731, 73732) also
 * mutate items and can trigger reloads.
 */
package com.ralbenor.hdphone.mvp.view.product;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.contract.product.SeckillSearchAndRemindContract;
import com.ralbenor.hdphone.mvp.entity.product.SeckillSearchAndRemindResultBean;
import com.ralbenor.hdphone.mvp.presenter.product.SeckillSearchAndRemindPresenterImpl;
import com.ralbenor.hdphone.mvp.view.accessory.SeckillAccessoryActivity;
import com.ralbenor.hdphone.mvp.view.product.adapter.SeckillAdapter;
import com.ralbenor.hdphone.mvp.view.product.dialog.SeckillBandXSingleDialog;
import com.ralbenor.hdphone.utils.DimenUtil;
import com.ralbenor.module_lease.widget.DefaultItemDecoration;
import com.ralbenor.platformsdk.components.module_login.UserInfoHelper;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.LoginManager;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.ZLJDataTracker;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the view side of the search-and-remind contract, so the presenter's callbacks below
 * receive each request id and branch on it.
 */
@PageInfo(id = 10074, name = "我的提醒")
public class SeckillMeRemindActivity extends BaseMvpActivity<SeckillSearchAndRemindContract.ISeckillSearchAndRemindPresenter> implements SeckillSearchAndRemindContract.ISeckillSearchAndRemindView {
    private TitleBar titleBar;
    private StatusView statusView;

    private RecyclerView recyclerView;
    private TwinklingRefreshLayout refreshLayout;
    /**
     * Typed as BaseQuickAdapter but cast to SeckillAdapter in initListeners, so initAdapter must
     * run before that cast.
     */
    private BaseQuickAdapter adapter;

    /**
     * Passed to the adapter in initAdapter; after each change to this list, the code calls one of
     * the adapter's notify methods so the rows stay in step.
     */
    private List<SeckillSearchAndRemindResultBean.ItemBean> items = new ArrayList<>();

    /**
     * One-based page sent with the list request: reset to 1 for modes 1 and 3, incremented for
     * load-more and decremented back when that load fails or returns nothing.
     */
    private int page = 1;
    /**
     * Holds the id returned by the last requestRemindAdd call and is passed to isRequestInProgress
     * before the next list load.
     */
    private int currentRequest;
    /**
     * Set true whenever a non-empty page arrives and false on an empty one; while false, load-more
     * only closes its indicator and sends no request.
     */
    private boolean hasMore;

    private int selectedIndex;
    /**
     * Item whose cancel request was sent last; handleCancelRemind reads it on success, so a second
     * cancel before the first answer overwrites it.
     */
    private SeckillSearchAndRemindResultBean.ItemBean cancelItem;


    /**
     * 1 = first load with the loading view, 2 = load more, 3 = pull-to-refresh. Responses use it
     * to choose between replacing or appending items, rolling back page and closing the right
     * indicator.
     */
    private int loadMode = 1;

    @Override
    public int getLayoutId() {
        return R.layout.seckill_activity_me_remind;
    }

    /**
     * Views are looked up before initEmptyView because the empty-view holder is built around
     * refreshLayout.
     */
    @Override
    public void initData2() {
        titleBar = (TitleBar) findView(R.id.title_bar);
        statusView = (StatusView) findView(R.id.status_view);
        recyclerView = (RecyclerView) findView(R.id.rv_content);
        refreshLayout = (TwinklingRefreshLayout) findView(R.id.trl_refresh);
        initEmptyView();
    }

    @Override
    public void initView2() {
        StatusBarUtils.setStatusBarStyle(this);
    }

    /**
     * Opts in to the RxBus; onReceivedEvent below handles codes 73731 and 73732.
     */
    @Override
    public boolean shouldInitRxBus() {
        return true;
    }

    /**
     * Creates the presenter; loadRemindList and the dialogs check it for null and do nothing, or
     * show the error view, without it.
     */
    @Override
    public void initListener() {
        presenter = new SeckillSearchAndRemindPresenterImpl(this);
    }

    /**
     * Order matters: initAdapter creates the adapter that initListeners casts and attaches
     * callbacks to, and only then is the first page requested in mode 1.
     */
    @Override
    public void initRequest() {
        prepareData();
        initAdapter();
        initListeners();
        loadRemindList(1);
    }

    private void prepareData() {
    }

    private void initListeners() {
        titleBar.setOnTitleClickListener(this::onTitleClick);
        // With auto load-more on, reaching the bottom calls onLoadMore, which maps to mode 2;
        // pulling down maps to mode 3.
        refreshLayout.setAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                loadRemindList(3);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                loadRemindList(2);
            }
        });


        ((SeckillAdapter) adapter).setOnEventListener(new SeckillAdapter.OnEventListener() {
            // Tick and end callbacks from the adapter are re-posted through a Handler, so list
            // changes and reloads run after the adapter's callback has returned.
            @Override
            public void onButtonClick(String eventName, int index) {
                handleItemEvent(eventName, index);
            }

            @Override
            public void onCountdownTick(int index, long remainTime) {
                postRemainTimeUpdate(index, remainTime);
            }

            @Override
            public void onSeckillEnd(int index) {
                postCountdownEnd(index);
            }
        });
    }

    /**
     * new Handler() binds to the calling thread's Looper and queues onCountdownEnd as a later
     * message.
     */
    private void postCountdownEnd(int index) {
        new Handler().post(() -> onCountdownEnd(index));
    }


    /**
     * A finished countdown reloads page 1 as a pull-to-refresh only for a valid index in a list of
     * two or more items; with a single item (size 1, index 0) nothing happens.
     */
    private void onCountdownEnd(int index) {
        if (BeanUtils.containIndex(items, index)) {
            if (items.size() > 1) {
                Logger2.debug(className, "CountdownEnd --> " + index);
                loadRemindList(3);
            }
        }
    }


    private void postRemainTimeUpdate(int index, long remainTime) {
        new Handler().post(() -> updateRemainTime(index, remainTime));
    }

    /**
     * An item whose status is "2" is switched to "4" once its remaining time is 5 minutes (300000
     * ms) or less, and only that row is redrawn. For example, a tick of 299000 ms flips it, and
     * later ticks skip it because the status is no longer "2".
     */
    private void updateRemainTime(int index, long remainTime) {
        if (BeanUtils.containIndex(items, index)) {
            if (remainTime <= 5 * 60 * 1000
                    && TextUtils.equals("2", items.get(index).getStatus())) {
                Logger2.debug(className, "UpdateRemainTime --> " + index);
                items.get(index).setStatus("4");
                adapter.notifyItemChanged(index);
            }
        }
    }

    /**
     * Out-of-range indexes and unknown event names are ignored; "shopping" and "jump_detail" both
     * lead to the same detail screen.
     */
    private void handleItemEvent(String eventName, int index) {
        if (BeanUtils.containIndex(items, index)) {
            // Remembered as the index of the item last acted on.
            selectedIndex = index;
            SeckillSearchAndRemindResultBean.ItemBean itemBean = items.get(index);
            switch (eventName) {
                case "shopping":
                    openProductDetail(itemBean);
                    break;
                case "jump_detail":
                    openProductDetail(itemBean);
                    break;
                case "cancel_remind":
                    showCancelRemindDialog(itemBean);
                    break;
                case "check_screening":
                    // type_id "0" opens the flash-sale page and replaces this one; any other type
                    // opens the special list for the item's activity.
                    if (TextUtils.equals("0", itemBean.getType_id())) {
                        openSecondKill(itemBean);
                    }else {
                        openSpecialSpikeList(itemBean, index);
                    }
                    break;
            }
        }
    }

    /**
     * Besides opening the list, sends two tracking events that carry the 1-based row position
     * (index 0 is sent as 1) and the activity id.
     */
    private void openSpecialSpikeList(SeckillSearchAndRemindResultBean.ItemBean itemBean, int index) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_activity_id", itemBean.getActivity_id());
        startActivitySafely(SpecialSpikeListActivity.class,bundle);

        ZLJDataTracker.getInstance()
                .newDataProperty(this, "click_enter_promotion_result_page")
                .putPageClass("page_id", getClass())
                .putInt("operation_index", index + 1)
                .putString("activity_id", itemBean.getActivity_id())
                .send();

        SensorDataTracker.getInstance()
                .newSensorData("click_app")
                .withPageInfoClass(getClass())
                .withInt("operation_index", index + 1)
                .withString("business_id", itemBean.getActivity_id())
                .withString("business_type", "18")
                .track();
    }

    /**
     * When reached from handleItemEvent, type_id is always "0", so "type" is "1". Product type "1"
     * sends the product id and any other type sends the sku id, with null or empty ids sent as "".
     * CLEAR_TOP plus finish() leaves the target on top without this page behind it.
     */
    private void openSecondKill(SeckillSearchAndRemindResultBean.ItemBean itemBean) {
        Intent intent = new Intent(this, NewSecondKillActivity.class);
        if (TextUtils.equals("0", itemBean.getType_id())) {
            intent.putExtra("type", "1");
        }else {
            intent.putExtra("type", "2");
        }
        intent.putExtra("extra_activity_id", itemBean.getActivity_id());

        if (TextUtils.equals("1",itemBean.getProduct_type())) {
            intent.putExtra("extra_product_id", !TextUtils.isEmpty(itemBean.getProduct_id()) ? itemBean.getProduct_id() : "");
        } else {
            intent.putExtra("extra_sku_id", !TextUtils.isEmpty(itemBean.getSku_id()) ? itemBean.getSku_id() : "");
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityIfResolvable(intent);
        finish();
    }

    /**
     * Product type "1" opens the product detail with tracking and "2" opens the accessory page
     * without tracking; any other type opens nothing.
     */
    private void openProductDetail(SeckillSearchAndRemindResultBean.ItemBean itemBean) {
        Bundle bundle = new Bundle();
        if (TextUtils.equals("1", itemBean.getProduct_type())) {
            bundle.putString("id", itemBean.getProduct_id());
            bundle.putString("activity_id", itemBean.getActivity_id());
            bundle.putString("product_pic", itemBean.getMain_pic());
            bundle.putString("sk", itemBean.getSk());
            startActivitySafely(SeckillProductDetailActivity.class, bundle);
            ZLJDataTracker.getInstance()
                    .newDataProperty(context, "click_enter_promotion_goods_details")
                    .putPageClass("page_id", getClass())
                    .putString("goods_id", itemBean.getProduct_id())
                    .putString("activity_id", itemBean.getActivity_id())
                    .putString("event_type", "click")
                    .send();
            SensorDataTracker.getInstance()
                    .newSensorData("click_enter_goods_details")
                    .withClassId("page_id", getClass())
                    .withString("goods_id", itemBean.getProduct_id())
                    .withString("activity_id", itemBean.getActivity_id())
                    .withString("business_type", "13")
                    .withString("event_type", "click")
                    .withString("product_type", "1")
                    .track();
        } else if (TextUtils.equals("2", itemBean.getProduct_type())) {
            bundle.putString("id", itemBean.getProduct_id());
            bundle.putString("activity_id", itemBean.getActivity_id());
            bundle.putString("sku_id", itemBean.getSku_id());
            startActivitySafely(SeckillAccessoryActivity.class, bundle);
        }
    }

    /**
     * A logged-out user gets the login dialog and no cancel dialog; confirming the dialog sends
     * the cancel request.
     */
    private void showCancelRemindDialog(SeckillSearchAndRemindResultBean.ItemBean itemBean) {
        if (!UserInfoHelper.checkIsLogin()) {
            LoginManager.getInstance().loginDialog(context);
            return;
        }
        if (presenter == null) return;
        SeckillBandXSingleDialog dialog = new SeckillBandXSingleDialog(this, "取消提醒", "取消提醒后，我们将不会给您发送推送以及短信哦", "知道啦");
        dialog.setOnSureClickListener(() -> requestCancelRemind(itemBean));
        dialog.show();
    }

    /**
     * Remembers the item for the success handler. Product type "2" sends the sku id under the
     * "product_id" key and any other type sends the product id, under request id 151562.
     */
    private void requestCancelRemind(SeckillSearchAndRemindResultBean.ItemBean itemBean) {
        cancelItem = itemBean;

        presenter
                .requestRemindState(new ParamsMap()
                        .putParams(new String[]{"token", "activity_id", "product_id", "product_type"},
                                getUserToken(), itemBean.getActivity_id(),
                                TextUtils.equals("2", itemBean.getProduct_type()) ? itemBean.getSku_id() : itemBean.getProduct_id(),
                                itemBean.getProduct_type()), 151562);
    }

    /**
     * Mode 1 resets to page 1 and shows the loading view, mode 2 advances a page only while
     * hasMore is true, and mode 3 resets to page 1 silently. For example, at page 3 with hasMore
     * true, mode 2 requests page 4, and a failure brings page back to 3. Any other mode keeps the
     * current page and loadMode.
     */
    private void loadRemindList(int mode) {
        if (presenter == null) {
            statusView.showError();
            return;
        }

        switch (mode) {
            case 1:
                //重新刷新
                page = 1;
                loadMode = 1;
                statusView.showLoading();
                break;
            case 2:
                //加载更多
                if (!hasMore) {
                    refreshLayout.finishLoadmore();
                    return;
                }
                loadMode = 2;
                page++;
                break;
            case 3:
                //下拉刷新
                loadMode = 3;
                page = 1;
                break;
        }

        // Only negative values are clamped here; page 0 passes through unchanged.
        if (page < 0) {
            page = 1;
        }

        isRequestInProgress(currentRequest);
        // The returned request id is kept so the next load can pass it to isRequestInProgress.
        currentRequest = presenter
                .requestRemindAdd(new ParamsMap().putParams(new String[]{"user_id", "token", "page"},
                        getUserId2(), getUserToken(), String.valueOf(page))
                        , 151563);
    }

    /**
     * The empty/error holder wraps refreshLayout, and its retry button reloads from page 1 with
     * the loading view.
     */
    private void initEmptyView() {
        StatusViewHolder holder = new StatusViewHolder(this, refreshLayout);
        statusView.setHolder(holder);
        holder.setEmptyImageResource(R.drawable.icon_empty_seckill_me_remind);
        holder.setEmptyGravity(17);
        holder.setEmptyTextResource(R.string.empty_activity_seckill_me_remind);
        holder.setRetryBtnListener(this::reloadList);
    }


    /**
     * The adapter receives the same items list this activity later clears, appends to and prunes.
     */
    private void initAdapter() {
        adapter = new SeckillAdapter(items);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        DefaultItemDecoration decoration = new DefaultItemDecoration(
                Color.parseColor("#F5F5F5"), 0, DimenUtil.dp2px(this, 8.0F), -1);
        recyclerView.addItemDecoration(decoration);
    }

    /**
     * Back closes the page; the right text, which handleRemindList shows only when an item has
     * status "0" or "3", opens the clear-invalid dialog.
     */
    private void onTitleClick(TitleBar.ClickType type) {
        switch (type) {
            case BACK:
                finish();
                break;
            case RIGHT_TEXT:
                showClearInvalidDialog();
                break;
        }
    }

    private void showClearInvalidDialog() {
        if (presenter == null) return;
        SeckillBandXSingleDialog dialog = new SeckillBandXSingleDialog(this, "一键清理", "我们将为您清空所有失效的机器哦～", "好的");
        dialog.setOnSureClickListener(this::cancelAllInvalid);
        dialog.show();
    }

    private void reloadList() {
        loadRemindList(1);
    }

    /**
     * Sends only the token under id 151564; local rows are pruned in clearInvalidRemind only after
     * a success callback.
     */
    private void cancelAllInvalid() {
        presenter
                .requestSeckillSearch(new ParamsMap().putParams(new String[]{"token"}, getUserToken()),
                        151564);
    }

    /**
     * For the list request this closes the load-more or pull-to-refresh indicator chosen by
     * loadMode; mode 1 has no indicator to close.
     */
    @Override
    public void onRequestStart(int requestId) {
        Logger2.debug(className, "onFinish --> " + requestId);
        switch (requestId) {
            case 151563:
                finishRefreshing();
                break;
        }
    }

    /**
     * On a list failure the error view replaces the list only when nothing is shown yet, and a
     * failed load-more undoes its page++ so the same page is asked for next time.
     */
    @Override
    public void onResponseError(RespInfo responseInfo, int requestId) {
        Logger2.debug(className, "onFailed --> " + requestId);
        switch (requestId) {
            case 151563:
                Logger2.debug(className, "REQ_GET_REMIND_LIST -- > " + responseInfo);
                if (BeanUtils.isEmpty(items)) {
                    statusView.showError();
                }
                if (loadMode == 2) {
                    page--;
                }

                showResponseErrorToast(responseInfo, getString(R.string.net_work_fail_hint_message));
                break;
            case 151562:
                Logger2.debug(className, "REQ_CANCEL_REMINDER --> " + responseInfo);
                showResponseErrorToast(responseInfo, getString(R.string.net_work_fail_hint_message));
                break;
            case 151564:
                Logger2.debug(className, "REQ_CANCEL_FAILURE_REMIND --> " + responseInfo);
                showResponseErrorToast(responseInfo, getString(R.string.net_work_fail_hint_message));
                break;
        }

    }

    /**
     * Same handling as onResponseError for the list (error view if empty, page rollback for mode
     * 2), but the message comes from showHttpError.
     */
    @Override
    public void onMergedSuccess(RespInfo responseInfo, int requestId) {
        Logger2.debug(className, "onError --> " + requestId);
        switch (requestId) {
            case 151563:
                Logger2.debug(className, "REQ_GET_REMIND_LIST -- > " + responseInfo);
                if (BeanUtils.isEmpty(items)) {
                    statusView.showError();
                }
                if (loadMode == 2) {
                    page--;
                }

                showHttpError(responseInfo);
                break;
            case 151562:
                Logger2.debug(className, "REQ_CANCEL_REMINDER --> " + responseInfo);
                showHttpError(responseInfo);
                break;
            case 151564:
                Logger2.debug(className, "REQ_CANCEL_FAILURE_REMIND --> " + responseInfo);
                showHttpError(responseInfo);
                break;
        }

    }

    @Override
    public void onCancelled(int requestId) {
        Logger2.debug(className, "onCancel --> " + requestId);
    }

    /**
     * Shows the network-unreachable message for all three ids; for the list it also applies the
     * empty-list error view and the load-more page rollback.
     */
    @Override
    public void onRequestEnd(int requestId) {
        Logger2.debug(className, "onNetworkUnreachable --> " + requestId);
        switch (requestId) {
            case 151563:
                if (BeanUtils.isEmpty(items)) {
                    statusView.showError();
                }
                showToastById(R.string.network_unreachable);
                if (loadMode == 2) {
                    page--;
                }
                break;
            case 151562:
                showToast(getString(R.string.network_unreachable));
                break;
            case 151564:
                showToast(getString(R.string.network_unreachable));
                break;
        }
    }

    /**
     * Routes each successful response by request id to its handler.
     */
    @Override
    public void onResponseSuccess(RespInfo responseInfo, int requestId) {
        switch (requestId) {
            case 151563:
                handleRemindList(responseInfo);
                break;

            case 151562:
                handleCancelRemind();
                break;
            case 151564:
                clearInvalidRemind();
                break;
        }

    }

    /**
     * Prunes items with status "0" or "3" locally instead of reloading. If the list ends up empty,
     * showEmpty is posted to run after the notify, and the right text is hidden because no such
     * items remain. An already empty list gets no update and no toast.
     */
    private void clearInvalidRemind() {
        if (!BeanUtils.isEmpty(items)) {
            List<SeckillSearchAndRemindResultBean.ItemBean> invalidItems = new ArrayList<>();


            for (SeckillSearchAndRemindResultBean.ItemBean itemBean : this.items) {
                if (TextUtils.equals("0", itemBean.getStatus())
                        || TextUtils.equals("3", itemBean.getStatus())) {
                    invalidItems.add(itemBean);
                }
            }


            if (!BeanUtils.isEmpty(invalidItems)) {
                items.removeAll(invalidItems);
                adapter.notifyDataSetChanged();
            }

            if (BeanUtils.isEmpty(items)) {
                recyclerView.post(this::showEmpty);
            }

            titleBar.setRightText("");
            showToast("失效机器已清理～");
        }
    }

    /**
     * The event map's "product_id" holds the product id for type "1" and the sku id otherwise; it
     * is posted with code 73732, the same code onReceivedEvent uses to drop the matching row.
     */
    private void handleCancelRemind() {
        showToast("已取消提醒~");

        if (cancelItem != null) {
            SeckillSearchAndRemindResultBean.ItemBean itemBean = cancelItem;

            Map<String, Object> map = new HashMap<>(3);
            map.put("product_id", TextUtils.equals("1", itemBean.getProduct_type()) ?
                    itemBean.getProduct_id() : itemBean.getSku_id());
            map.put("activity_id", itemBean.getActivity_id());
            map.put("product_type", itemBean.getProduct_type());

            postEvent(createEvent(map, 73732));
        }
    }


    /**
     * Handles an empty response, or one with no data or list: sets hasMore false, clears items for
     * modes 1 and 3, and shows the empty view if nothing is left. A load-more that returns nothing
     * rolls page back. For example, an empty page 2 sets page to 1, and later load-mores only
     * close the indicator.
     */
    private void handleRemindList(RespInfo responseInfo) {
        SeckillSearchAndRemindResultBean bean = (SeckillSearchAndRemindResultBean) parseResponseData(responseInfo);
        if (bean == null || bean.getData() == null || BeanUtils.isEmpty(bean.getData().getList())) {
            hasMore = false;
            if (loadMode == 1 || loadMode == 3) {
                items.clear();
                adapter.notifyDataSetChanged();
            }
            if (BeanUtils.isEmpty(items)) {
                titleBar.setRightText("");
                statusView.showEmpty();
            }
            if (loadMode == 2) {
                page--;
            }
        } else {
            // hasMore becomes true for any non-empty page, even a short one, so the end of the
            // list is found when a later load-more comes back empty.
            hasMore = true;
            statusView.showContent();
            if (loadMode == 1 || loadMode == 3) {
                items.clear();
                titleBar.setRightText("");
            }
            List<SeckillSearchAndRemindResultBean.ItemBean> datas = bean.getData().getList();

            for (SeckillSearchAndRemindResultBean.ItemBean item : datas) {
                // Each item is stamped with the monotonic elapsedRealtime clock at the moment it
                // arrives.
                item.setReviseTime(SystemClock.elapsedRealtime());

                // The right text appears if any item in this page has status "0" or "3"; it was
                // cleared for modes 1 and 3, while load-more pages can only turn it on.
                if (TextUtils.equals("0", item.getStatus())
                        || TextUtils.equals("3", item.getStatus())) {
                    titleBar.setRightText("清除失效商品");
                }
            }

            items.addAll(datas);

            adapter.notifyDataSetChanged();
        }

    }

    private void showEmpty() {
        statusView.showEmpty();
    }


    /**
     * 73731 reloads page 1 as a pull-to-refresh. 73732 removes the first row whose product id
     * (type "1") or sku id (type "2") equals the event's "product_id"; other types match nothing.
     * An empty map reloads instead.
     */
    @Override
    public void onReceivedEvent(RxBusEvent event) {
        super.onReceivedEvent(event);
        switch (event.code) {
            case 73731:
                loadRemindList(3);
                break;

            case 73732:
                Map<String, Object> map = (Map<String, Object>) event.data;
                String productId = (String) map.get("product_id");
                String productType = (String) map.get("product_type");
                if (!BeanUtils.isEmpty(map)) {
                    //清除该数据的提醒
                    if (!BeanUtils.isEmpty(items)) {
                        int targetIndex = -1;

                        for (int i = 0; i < items.size(); i++) {
                            SeckillSearchAndRemindResultBean.ItemBean itemBean = items.get(i);
                            if (TextUtils.equals("1", productType)
                                    ? TextUtils.equals(itemBean.getProduct_id(), productId)
                                    : TextUtils.equals("2", productType) && TextUtils.equals(itemBean.getSku_id(), productId)) {
                                targetIndex = i;
                                break;
                            }
                        }

                        if (targetIndex != -1) {
                            items.remove(targetIndex);
                            adapter.notifyDataSetChanged();
                        }


                        // Showing the empty view is posted so it runs after the removal has been
                        // handed to the adapter.
                        if (BeanUtils.isEmpty(items)) {
                            recyclerView.post(this::showEmptyAfterClean);
                        }
                    }
                } else {
                    loadRemindList(3);
                }
                break;
        }
    }


    private void showEmptyAfterClean() {
        statusView.showEmpty();
    }

    /**
     * Mode 1 has no refresh indicator, so only modes 2 and 3 close one.
     */
    private void finishRefreshing() {
        switch (loadMode) {
            case 2:
                refreshLayout.finishLoadmore();
                break;
            case 3:
                refreshLayout.finishRefreshing();
                break;
        }
    }

    /**
     * Sends the page-enter tracking events on every resume, not only on first creation.
     */
    @Override
    public void onResume() {
        super.onResume();
        ZLJDataTracker.getInstance()
                .newDataProperty(this, "enter_attention_page")
                .putPageClass("page_id", getClass())
                .send();
        SensorDataTracker.getInstance()
                .newSensorData("enter_page")
                .withClassId("page_id", getClass())
                .track();
    }
}
