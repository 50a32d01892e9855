/*
 * Shows the signed-in user's lottery orders page by page, with pull-to-refresh, automatic
 * load-more, a status view for loading, empty and login states, and per-order action buttons.
 * loadData sets pageNum and loadMode, cancels the previous request and asks the presenter for one
 * page under a fixed request id. The view callbacks for that id replace or append to the shared
 * orders list that the adapter displays. After a successful load, a handler ticks every second
 * against the adjusted server time and refreshes from page 1 once a type "1" order passes its end
 * time. Two event-bus codes and the adapter's countdown-end callback also reload the list.
 */
package com.ralbenor.hdphone.mvp.view.luckdraw;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.contract.luckdraw.LuckDrawHomeOrderContract;
import com.ralbenor.hdphone.mvp.entity.luckdraw.LuckDrawOrderListInfoBean;
import com.ralbenor.hdphone.mvp.model.luckdraw.LuckDrawOrderLogicHelper;
import com.ralbenor.hdphone.mvp.model.treasure.SnapUpTimeHelper;
import com.ralbenor.hdphone.mvp.presenter.luckdraw.LuckDrawHomeOrderPresenterImpl;
import com.ralbenor.hdphone.mvp.view.luckdraw.adapter.LuckDrawHomeOrderAdapter;
import com.ralbenor.platformsdk.library.wechat.WechatOperateHelper;
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Activity;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.BitmapTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.LoginManager;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.ZLJDataTracker;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@PageInfo(id = 10075, name = "抽奖首页订单列表")
public class LuckDrawHomeOrderFragment extends BaseMvpFragment<LuckDrawHomeOrderContract.ILuckDrawHomeOrderPresenter>
        implements LuckDrawHomeOrderContract.ILuckDrawHomeOrderView,
        BaseQuickAdapter.OnItemClickListener, LuckDrawHomeOrderAdapter.ICallback {

    /* --------------------- 刷新 ---------------------------*/
    private StatusView statusView;
    private RecyclerView recyclerView;
    private TwinklingRefreshLayout refreshLayout;

    private LuckDrawHomeOrderAdapter orderAdapter;
    /**
     * The adapter was built on this same list instance, so the list is always changed in place and
     * then followed by notifyDataSetChanged; it is never replaced.
     */
    private List<LuckDrawOrderListInfoBean.ListItemBean> orders;

    /**
     * The page requested most recently. It is reset to 1 for a default load or a refresh, raised
     * by one for load-more, and lowered again when a request errors.
     */
    private int pageNum = 1;

    // 1: default load, 2: load more, 3: pull to refresh
    private int loadMode = 1;

    /**
     * Set to true after any non-empty page and to false after an empty one, so load-more stops at
     * the first empty page rather than by checking the page size.
     */
    private boolean hasMore;

    private IWXAPI wxApi;
    /**
     * Kept from the most recent successful load so the countdown can adjust row 0's time against
     * it.
     */
    private RespInfo lastRespInfo;
    /**
     * The id the presenter returned for the latest list request. It is used to cancel that request
     * before a new load and to check whether it is still running.
     */
    private int orderRequestId;
    private SnapUpTimeHelper snapUpTimeHelper = SnapUpTimeHelper.getInstance();

    public static Fragment newInstance(String key) {
        Fragment fragment = new LuckDrawHomeOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key", key);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean needEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_luck_draw_home_order;
    }

    @Override
    public void initView4() {
        // The presenter is created here only if none is set yet. Without a presenter, loadData
        // shows the empty state instead of sending a request.
        if (presenter == null) {
            presenter = new LuckDrawHomeOrderPresenterImpl(context);
        }
    }

    @Override
    public void initView3(View rootView) {
        recyclerView = (RecyclerView) findViewById2(R.id.recyclerView);
        refreshLayout = (TwinklingRefreshLayout) findViewById2(R.id.trl_refresh);
        statusView = (StatusView) findViewById2(R.id.status_view);
        initStatusView();
    }

    private void initStatusView() {
        StatusViewHolder holder = new StatusViewHolder(context, refreshLayout);
        statusView.setHolder(holder);
        holder.setEmptyImageResource(R.drawable.faq_me_dynamic_answer_empty);
        holder.setLoginBackgroundResource(R.drawable.bg_need_login_status);
        holder.setEmptyTextResource(R.string.luck_draw_order_list_empty_hint);
        holder.setLoginText("需要登录才能查看订单哦～");
        // The status view's login and retry buttons call back into goLogin and retryLoad.
        holder.setOnLoginListener(this::goLogin);
        holder.setRetryBtnListener(this::retryLoad);
    }

    private void goLogin() {
        LoginManager.getInstance().loginDialog(context);
    }

    /**
     * A retry reloads from page 1 only when the user is signed in; otherwise it does nothing.
     */
    private void retryLoad() {
        if (isLogin()) {
            loadData(1);
        }
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        if (null != context) {
            ZLJDataTracker.getInstance().newDataProperty(context, "enter_lottery_order_list")
                    .putPageClass("page_id", getClass())
                    .send();

            SensorDataTracker.getInstance()
                    .newSensorData("enter_page")
                    .withClassId("page_id", getClass())
                    .track();
        }
    }

    @Override
    public void bindData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        orders = new ArrayList<>();
        orderAdapter = new LuckDrawHomeOrderAdapter(R.layout.adapter_luck_draw_home_order, orders);
        orderAdapter.setCallback(this);
        recyclerView.setAdapter(orderAdapter);
        // This app id is registered with wxApi, which the share actions in onActionClick use.
        // onDestroy unregisters and detaches it.
        WechatOperateHelper.getInstance().setWechatInfo("YOUR_WECHAT_APP_ID");
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    public void bindEvent() {
        orderAdapter.setOnItemClickListener(this);
        // With auto load-more on, the layout calls onLoadMore near the bottom of the list.
        // Pull-down maps to mode 3 and load-more maps to mode 2.
        refreshLayout.setAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                loadData(3);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                loadData(2);
            }
        });
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        if (isLogin()) {
            loadData(1);
        } else {
            // The written status view shows the login prompt as its no-network state.
            statusView.showNoNetwork();
        }
    }

    @Override
    public void onReceivedEvent(RxBusEvent event) {
        super.onReceivedEvent(event);
        int eventCode = event.code;
        // Either of these two event codes triggers a full reload from page 1 that shows the
        // loading state.
        if (eventCode == 8193
                || eventCode == 135169) {
            loadData(1);
        }
    }

    /**
     * Mode 1 resets to page 1 and shows the loading state. Mode 2 moves to the next page only
     * while hasMore is true. Mode 3 resets to page 1 without the loading state. Any other value
     * requests the current page unchanged. For example, after pages 1 and 2 are loaded, pageNum is
     * 2 and load-more requests page 3.
     */
    private void loadData(int mode) {
        if (presenter == null) {
            statusView.showEmpty();
            return;
        }
        switch (mode) {
            case 1:
                pageNum = 1;
                loadMode = 1;
                statusView.showLoading();
                break;
            case 2:
                // When there are no more pages, the load-more indicator is closed here, because no
                // request will start to let onRequestStart close it.
                if (!hasMore) {
                    refreshLayout.finishLoadmore();
                    return;
                }
                loadMode = 2;
                // For example, pageNum 3 becomes 4. A value below 1 is first raised to 1, which
                // gives 2.
                pageNum = Math.max(pageNum, 1) + 1;
                break;
            case 3:
                loadMode = 3;
                pageNum = 1;
                break;
            default:
                break;
        }
        // This brings the page back to 1 if repeated decrements after failed responses pushed it
        // below zero; for example, -1 becomes 1.
        if (pageNum < 0) {
            pageNum = 1;
        }
        cancelRequest(orderRequestId);
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(pageNum));
        params.put("token", getUserToken());
        // Every response callback checks for this fixed id before acting.
        orderRequestId = presenter.requestOrderList(params, 270342);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (isLogin()) {
            // The position is checked against orders before the group and order numbers are read
            // for the detail page.
            if (BeanUtils.containIndex(orders,position)) {
                Bundle bundle = new Bundle();
                bundle.putString("extra_group_id", orders.get(position).getGroup_id());
                bundle.putString("extra_order_no", orders.get(position).getOrder_no());
                navigateWithBundle(LuckDrawOrderDetailActivity.class, bundle);
            }
        } else {
            LoginManager.getInstance().loginDialog(context);
        }
    }

    @Override
    public void onResponseSuccess(RespInfo respInfo, int requestId) {
        if (requestId == 270342) {
            LuckDrawOrderListInfoBean listInfoBean = (LuckDrawOrderListInfoBean) getResponseData(respInfo);
            // A missing or empty list ends paging. The empty state appears only when no rows are
            // loaded yet, so an empty extra page keeps the rows already on screen.
            if (listInfoBean == null || listInfoBean.getData() == null
                    || BeanUtils.isEmpty(listInfoBean.getData().getLists())) {
                hasMore = false;
                if (BeanUtils.isEmpty(orders)) {
                    statusView.showEmpty();
                }
                return;
            }
            statusView.showContent();
            hasMore = true;
            // A default load or a refresh replaces the list, while load-more (mode 2) appends to
            // it.
            if (loadMode == 0
                    || loadMode == 1
                    || loadMode == 3) {
                orders.clear();
            }
            // On load-more, the first new item's curtime is copied onto the rows already present,
            // so they move to the latest server time. After a replace the list is empty at this
            // point, so the loop does nothing.
            long curTime = listInfoBean.getData().getLists().get(0).getCurtime();
            for (int index = 0;index < orders.size();index++){
                orders.get(index).setCurtime(curTime);
            }
            orderAdapter.setRespInfo(respInfo);
            orders.addAll(listInfoBean.getData().getLists());
            lastRespInfo = respInfo;
            // Schedules the first countdown tick one second from now. From then on, handleMessage
            // reposts itself.
            countdownHandler.sendEmptyMessageDelayed(1,1000L);
            orderAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Closes the indicator that matches loadMode: the refresh indicator for mode 3 and the
     * load-more indicator for mode 2. It runs from onRequestStart, so the indicator closes as soon
     * as the request begins.
     */
    private void finishRefresh() {
        switch (loadMode) {
            case 3:
                refreshLayout.finishRefreshing();
                break;
            case 2:
                refreshLayout.finishLoadmore();
                break;
            default:
                break;
        }
    }

    @Override
    public void onMergedSuccess(RespInfo respInfo, int requestId) {
        if (requestId == 270342) {
            // Undoes this page's advance of the counter, and shows the empty state if no rows are
            // loaded.
            pageNum--;
            if (BeanUtils.isEmpty(orders)) {
                statusView.showEmpty();
            }
        }
    }

    @Override
    public void onRequestEnd(int requestId) {
        // A request that ends with no rows loaded leaves the status view in its no-network state.
        if (requestId == 270342) {
            if (BeanUtils.isEmpty(orders)) {
                statusView.showNoNetwork();
            }
        }
    }

    @Override
    public void onResponseError(RespInfo respInfo, int requestId) {
        if (requestId == 270342) {
            // Undoes the page advance so the next load-more asks for the same page again. For
            // example, a failed page 3 sets pageNum back to 2.
            pageNum--;
            if (BeanUtils.isEmpty(orders)) {
                statusView.showEmpty();
            }
        }
    }

    @Override
    public void onRequestStart(int requestId) {
        if (requestId == 270342) {
            finishRefresh();
        }
    }

    @Override
    public void onCancelled(int requestId) {

    }

    /**
     * When an order's countdown in the adapter ends, the list reloads from page 1 without the
     * loading view.
     */
    @Override
    public void onCountdownEnd() {
        loadData(3);
    }

    /**
     * Action types 1 and 4 share the order as a mini program, using the tapped view's bitmap
     * scaled to an 87 dp square; for these types the view must be an ImageView or the cast fails.
     * Type 2 opens the lottery for the order's activity and group, type 5 opens the order detail
     * page, and any other type is ignored.
     */
    @Override
    public void onActionClick(int position, View view, LuckDrawOrderListInfoBean.ListItemBean
            orderInfo, int actionType) {
        Logger2.d(tag, "doItemAction actionType = " + actionType);
        switch (actionType) {
            case 1:
                int shareSize = Dimen2Utils.dipToPx(context, 87);
                LuckDrawOrderLogicHelper.shareMiniProgram(orderInfo.getGroup_id(), orderInfo.getActivity_id(),
                        orderInfo.getShare_str(), BitmapTools.scaleBitmap(BitmapTools.getBitmapFromImageView((ImageView) view), shareSize, shareSize, true),
                        wxApi);
                break;
            case 2:
                LuckDrawOrderLogicHelper.navigateToLuckDraw((Base2Activity) activity, orderInfo.getActivity_id()
                        , orderInfo.getGroup_id(), orderInfo.getIs_over());
                break;
            case 5:
                Bundle bundle = new Bundle();
                bundle.putString("extra_group_id", orderInfo.getGroup_id());
                bundle.putString("extra_order_no", orderInfo.getOrder_no());
                navigateWithBundle(LuckDrawOrderDetailActivity.class, bundle);
                break;
            case 4: {
                int shareIconSize = Dimen2Utils.dipToPx(context, 87);
                LuckDrawOrderLogicHelper.shareMiniProgram(orderInfo.getGroup_id(),
                        orderInfo.getActivity_id(), orderInfo.getShare_str(),
                        BitmapTools.scaleBitmap(BitmapTools.getBitmapFromImageView((ImageView) view),
                                shareIconSize, shareIconSize, true), wxApi);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releasing the API and clearing the handler's messages stops the self-reposting countdown
        // once the fragment is destroyed.
        if (wxApi != null) {
            wxApi.unregisterApp();
            wxApi.detach();
            wxApi = null;
        }
        countdownHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Each tick turns row 0's curtime from seconds into milliseconds, adjusts it using the last
     * response, and converts the result back to seconds. If any type "1" order has reached its
     * endtime while no list request is running, a refresh from page 1 starts. For example, an
     * adjusted time of 1000 against an endtime of 999 triggers a refresh. The tick always reposts
     * itself one second later, even when the list is empty.
     */
    private Handler countdownHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(!BeanUtils.isEmpty(orders)){
                boolean needRefresh = false;
                long curTime = snapUpTimeHelper.calculateAdjustedTime(lastRespInfo,orders.get(0).getCurtime() * 1000L) / 1000;
                for (int index = 0;index < orders.size();index++){
                    if(TextUtils.equals("1",orders.get(index).getType())
                        && curTime >= orders.get(index).getEndtime()){
                        if(!isRequestRunning(orderRequestId)){
                            needRefresh = true;
                            break;
                        }
                    }
                }
                if (needRefresh) {
                    loadData(3);
                }
            }
            countdownHandler.sendEmptyMessageDelayed(1,1000);
        }
    };
}
