/*
 * Runs the customer-service page: a pull-to-refresh list of message rows, a recommended-goods
 * list, a self-service entry and an optional WeChat follow banner. bindData builds the starting
 * rows and wires the adapters, and refreshData fans out presenter requests that each carry an int
 * id. The presenter's callbacks (onResponseSuccess, onResponseError, onMergedSuccess,
 * onRequestEnd) switch on that id and hand the result to a handler that updates fields and
 * notifies an adapter. Row positions reported by CustomerServicesAdapter index straight into
 * messageItems, so every add or remove must be matched by an adapter notification. Deleting a
 * message spans two steps: the confirm dialog stores removePosition and pendingRemoveKey, and
 * removeSelectedMessage uses them once the delete request succeeds.
 */
package com.ralbenor.hdphone.mvp.view.customer;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.bean.WxSubscribeBean;
import com.ralbenor.hdphone.mvp.bean.multiple.customer.CustomerMultipleItemBean;
import com.ralbenor.hdphone.mvp.common.ExGlobalEnum;
import com.ralbenor.hdphone.mvp.contract.customer.CustomerContract;
import com.ralbenor.hdphone.mvp.entity.customer.CommodityListBean;
import com.ralbenor.hdphone.mvp.entity.customer.ContentMsgBean;
import com.ralbenor.hdphone.mvp.entity.customer.MessageCountBean;
import com.ralbenor.hdphone.mvp.entity.customer.MsgServiceConfigBean;
import com.ralbenor.hdphone.mvp.entity.customer.PushMsgSubscribeBean;
import com.ralbenor.hdphone.mvp.entity.customer.WechatPublicMarkBean;
import com.ralbenor.hdphone.mvp.model.customer.CustomerServicesTrackHelper;
import com.ralbenor.hdphone.mvp.presenter.customer.CustomerPresenterImpl;
import com.ralbenor.hdphone.mvp.utils.DialogUtils;
import com.ralbenor.hdphone.mvp.utils.SuspendedManager;
import com.ralbenor.hdphone.mvp.view.customer.adapter.CustomerServiceCommodityAdapter;
import com.ralbenor.hdphone.mvp.view.customer.adapter.CustomerServicesAdapter;
import com.ralbenor.hdphone.mvp.view.dialog.WxNoPublicDialog;
import com.ralbenor.hdphone.mvp.view.personal.UsefulListActivity;
import com.ralbenor.module_lease.widget.DataStatusView;
import com.ralbenor.hdphone.view.ShadowDrawable;
import com.ralbenor.platformsdk.logic.core.customer.CustomerCallback;
import com.ralbenor.platformsdk.logic.core.customer.CustomerHelper;
import com.ralbenor.platformsdk.logic.core.customer.CustomerParams;
import com.ralbenor.platformsdk.logic.core.customer.CustomerServicesUrlBean;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.ui.base.dialog.ConfirmDialog;
import com.ralbenor.platformsdk.ui.base.suspension.SuspendedObserver;
import com.ralbenor.platformsdk.ui.base.suspension.SuspensionBean;
import com.ralbenor.platformsdk.ui.base.suspension.SuspensionView;
import com.ralbenor.platformsdk.ui.base.suspension.SuspensionViewHelper;
import com.ralbenor.platformsdk.ui.base.suspension.annotations.SuspensionInfo;
import com.ralbenor.platformsdk.ui.base.view.slidingViews.ObserverScrollFragmentLayout;
import com.ralbenor.platformsdk.ui.base.view.slidingViews.ScrollCallback;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.ColorUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.IntentUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.LoginManager;
import com.ralbenor.platformsdk.util.MMKVUtil;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.platformsdk.util.ScreenUtils;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.ZLJDataTracker;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ralsavex.zpm.ZPMPage;

import java.util.ArrayList;
import java.util.List;

/**
 * 客服界面
 */
@PageInfo(id = 10004, name = "客服页")
@ZPMPage(id = "G6569", level = 1)
@SuspensionInfo(positionId = 55)
@Route(path = "/main/customer")
public class CustomerServicesFragment extends BaseMvpFragment<CustomerContract.CustomerPresenter> implements CustomerContract.CustomerView, DataStatusView.ICallback, CustomerServicesAdapter.ICallback, CustomerServicesAdapter.IHeaderCallback {

    /**
     * 适配状态栏
     */
    private boolean fitStatusBar = false;
    /**
     * Read from the "extra_result" argument; initView3 adds status-bar padding only when this is
     * nonzero and fitStatusBar is also set.
     */
    private int extraResult = 0;
    /**
     * newInstance always writes this key, while initArguments falls back to true (title shown)
     * when the key is absent.
     */
    private static final String EXTRA_TITLE_VISIBLE = "extra_title_visible";
    private boolean titleVisible;

    private TextView questionsText;
    private View onlineServiceView;
    private TextView customerTimeText;
    private RecyclerView dataRecyclerView;
    private TwinklingRefreshLayout refreshLayout;
    private SuspendedObserver suspendedObserver;
    private RecyclerView commodityRecyclerView;
    private TextView tipsText;
    private TextView attentionText;
    private RelativeLayout wxPublicLayout;

    private int loadStatus = 1;

    private CustomerServicesAdapter adapter;

    /**
     * Shared with CustomerServicesAdapter through its constructor. bindData puts the tips row
     * (item type 1) at index 0, then an optional notification prompt (type 5), then the
     * customer-message row. refreshNotifyTips relies on this order when it inserts the prompt at
     * index 1.
     */
    private List<CustomerMultipleItemBean> messageItems = new ArrayList<>();

    /**
     * onResume re-requests the service config only while this is false.
     */
    private boolean needRefresh = true;
    /**
     * Running unread total for the message rows. It is lowered when a row is cleared or removed
     * and clamped at zero, and postUnReadCount adds qiYuUnReadCount to it before broadcasting.
     */
    private int messageCount = 0;
    private int qiYuUnReadCount;

    /**
     * Optional listener; handleMsgServiceConfig notifies it when a self-service entry is found.
     */
    private ITitleCallback titleCallback;

    /**
     * 请求成功后删除数据对应的position
     */
    private int removePosition = -1;

    /**
     * Set by handleWechatPublicMark even when the response has no button info. onWechatFollowClick
     * does nothing while this is empty.
     */
    private WechatPublicMarkBean.DataBean wxPublicData;

    private CustomerServiceCommodityAdapter commodityAdapter;

    /**
     * Backs commodityAdapter. handleCommodityList replaces its contents, and onCommodityClick
     * reads from it by position.
     */
    private List<CommodityListBean.Commodity> commodities = new ArrayList<>();
    private LinearLayout commodityContainer;

    /**
     * 客服入口地址
     */
    private String customerServiceJumpUrl;

    /**
     * Holds the last config entry whose type equals MSG_SERVICE_AUTO. It supplies the
     * questionsText label and the target of onSelfServicesClick.
     */
    private MsgServiceConfigBean.SelfServices selfServices;

    /**
     * Sets only the title-visibility argument. The status-bar arguments are left unset, so
     * initArguments reads false and 0 for them and no status-bar padding is added.
     */
    public static CustomerServicesFragment newInstance(boolean isVisible) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(EXTRA_TITLE_VISIBLE, isVisible);
        CustomerServicesFragment fragment = new CustomerServicesFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initArguments(@NonNull Bundle bundle) {
        // Defaults apply when an argument is missing: no status-bar fitting, a result of 0, and a
        // visible title.
        fitStatusBar = bundle.getBoolean("extra_fit_status_bar", false);
        extraResult = bundle.getInt("extra_result", 0);
        titleVisible = bundle.getBoolean(EXTRA_TITLE_VISIBLE, true);
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        // Each time the page becomes visible, a page-enter event goes to both the ZLJ tracker and
        // the Sensors tracker.
        ZLJDataTracker.getInstance()
                .newDataProperty(context, "enter_customer_page")
                .putPageInfoOf(getClass())
                .send();
        SensorDataTracker.getInstance().newSensorData("enter_page")
                .withPageInfoClass(getClass())
                .track();
    }

    @Override
    public boolean needEventBus() {
        // Opts in to event delivery; onReceivedEvent handles codes 8193, 8194 and 86037.
        return true;
    }

    @Override
    public void onRetryClick() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_customer_services;
    }

    @Override
    public void bindEvent() {
        // The questions label opens the self-service URL, and the attention button opens the
        // WeChat follow dialog.
        bindClickListener(questionsText, this::onSelfServicesClick);
        bindClickListener(attentionText, this::onWechatFollowClick);
        // The shadow drawable is applied to the online-service entry before its click handler is
        // bound.
        ShadowDrawable.applyShadowSoftware(onlineServiceView, 1,
                ColorUtils.getColor(R.color.white),
                Dimen2Utils.dpToPx(context, 32.0F),
                Color.parseColor("#99DDDDDD"),
                Dimen2Utils.dpToPx(context, 6.0F), 0, 0);
        bindClickListener(onlineServiceView, this::onOnlineCustomerClick);
    }

    /**
     * Opens customer service directly with a JSON body carrying the user id and no callback.
     * requestCustomerServicesUrl uses the same entrance key but passes a callback so it can keep
     * the returned URL. The click is tracked in both trackers with is_bottom set to 1.
     */
    private void onOnlineCustomerClick(Object obj) throws Exception {
        String customerInfo = new CustomerParams().setUserId(getUserId()).toJson();
        CustomerHelper.getInstance().startCustomer(context, "zlj_entrance_kf_common_question", customerInfo, null);
        ZLJDataTracker.getInstance()
                .newDataProperty(context, "click_online_customer_service")
                .putPageClass("page_id", getClass())
                .putInt("is_bottom", 1)
                .send();
        SensorDataTracker.getInstance().newSensorData("click_online_customer_service")
                .withClassId("page_id", getClass())
                .withInt("is_bottom", 1)
                .track();
    }

    @Override
    public void initView3(View view) {
        // Padding is added only when all three conditions hold: fitting was requested, the API
        // level is 19 or higher, and a nonzero extra_result was passed. The top padding equals the
        // status-bar height so the content sits below it.
        if (fitStatusBar && Build.VERSION.SDK_INT >= 19 && extraResult != 0) {
            if (context != null) {
                view.setPadding(0, ScreenUtils.getStatusBarHeight(context), 0, 0);
            }
        }
        questionsText = (TextView) findViewById2(R.id.tv_questions);
        onlineServiceView = findViewById2(R.id.cls_customer_service_online);
        customerTimeText = (TextView) findViewById2(R.id.tv_customer_time);
        dataRecyclerView = (RecyclerView) findViewById2(R.id.rv_data);
        refreshLayout = (TwinklingRefreshLayout) findViewById2(R.id.trl_refresh);
        commodityRecyclerView = (RecyclerView) findViewById2(R.id.rv_commodity);
        commodityContainer = (LinearLayout) findViewById2(R.id.ll_commodity_container);
        RelativeLayout titleLayout = (RelativeLayout) findViewById2(R.id.rl_title);
        tipsText = (TextView) findViewById2(R.id.content);
        attentionText = (TextView) findViewById2(R.id.tv_attention);
        wxPublicLayout = (RelativeLayout) findViewById2(R.id.root);
        // Stays hidden until handleWechatPublicMark receives button info.
        wxPublicLayout.setVisibility(View.GONE);
        titleLayout.setVisibility(titleVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initView4() {
        // The presenter must exist before bindData runs, because the refresh and the WeChat
        // request both go through it. refreshData still checks for null.
        presenter = new CustomerPresenterImpl(context);
    }

    @Override
    public void bindData() {
        // 添加客戶服務提示
        CustomerMultipleItemBean customerServicesTipsBean = new CustomerMultipleItemBean();
        // Item type 1 is the tips row and always stays at index 0.
        customerServicesTipsBean.setItemType(1);
        // 客户消息
        CustomerMultipleItemBean customerServicesData = new CustomerMultipleItemBean();
        // Item type 2 is the customer-service message row. Its comment and "useful" display flags
        // come from MMKV and default to false.
        customerServicesData.setItemType(2);
        customerServicesData.setMessageType(ExGlobalEnum.CustomerMessageType.CUSTOMER_MESSAGE);
        customerServicesData.setCanShowComment(MMKVUtil.getBoolean("key_can_show_comment_message", false));
        customerServicesData.setCanShowUsful(MMKVUtil.getBoolean("key_can_show_usful_message", false));
        // 是否是第一次进入客服
        boolean isFirstOpenCustomerServices = MMKVUtil.getBoolean("key_first_open_customer_services", true);
        if (isFirstOpenCustomerServices) {
            CustomerMultipleItemBean.CustomerServicesUnReadBean csUnReadData = new CustomerMultipleItemBean.CustomerServicesUnReadBean();
            String time = CustomerServicesHelper.getInstance().formatTime(System.currentTimeMillis());
            csUnReadData.setTime(time);
            csUnReadData.setContent(context.getString(R.string.tips_no_cs_message));
            customerServicesData.setCsUnReadData(csUnReadData);
            MMKVUtil.putBoolean("key_first_open_customer_services", false);
        }
        MMKVUtil.putBoolean("key_first_open_customer_services", false);
        messageItems.add(customerServicesTipsBean);

        // 是否是可以显示通知开启提示
        boolean isCanShowNotificationTipsSwitch = CustomerServicesHelper.getInstance()
                .isNotificationEnabled(context);
        if (!isCanShowNotificationTipsSwitch) {
            boolean isDue = CustomerServicesHelper.getInstance()
                    .isNotifyPromptDue(context);
            Logger2.debug(tag, "isCanShowNotifyTips = " + isDue);
            if (isDue) {
                // 通知开启提示
                CustomerMultipleItemBean bean = new CustomerMultipleItemBean();
                bean.setItemType(5);
                messageItems.add(bean);
            }
        }

        messageItems.add(customerServicesData);
        adapter = new CustomerServicesAdapter(messageItems);
        dataRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        ((SimpleItemAnimator) dataRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        dataRecyclerView.setAdapter(adapter);
        dataRecyclerView.setNestedScrollingEnabled(false);
        adapter.setCallback(this);
        adapter.setHeaderCallback(this);
        // Load-more and overscroll are turned off; only pull-to-refresh is used, and it calls
        // refreshData.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setEnableOverScroll(false);
        refreshLayout.startRefresh();
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                refreshData();
            }
        });
        // The suspension observer is created only when the root view is an
        // ObserverScrollFragmentLayout. Each update binds a fresh SuspensionView using the
        // R.id.osfl view as the scroll callback. onDestroy unregisters the observer.
        if (contentView instanceof ObserverScrollFragmentLayout) {
            ObserverScrollFragmentLayout layout = (ObserverScrollFragmentLayout) contentView;
            suspendedObserver = new SuspendedObserver(getClass(), SuspendedManager.getInstance().getSuspendedObservable()) {
                @Override
                public void update(SuspensionBean.SuspensionData data, float offsetPosition) {
                    SuspensionViewHelper.bindSuspensionViewWithCallback(CustomerServicesFragment.this.getClass(),
                            CustomerServicesFragment.this.context,
                            new SuspensionView(CustomerServicesFragment.this.context), data,
                            (ScrollCallback) CustomerServicesFragment.this.findViewById2(R.id.osfl), offsetPosition);
                }
            };
        }
        // The commodity list uses its own vertical LinearLayoutManager and routes item clicks to
        // onCommodityClick.
        commodityAdapter = new CustomerServiceCommodityAdapter(commodities);
        commodityAdapter.setOnItemClickListener(this::onCommodityClick);
        commodityRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        commodityRecyclerView.setAdapter(commodityAdapter);
        // Requested once, when the page binds; refreshData does not repeat it.
        requestWechatPublicMark();
    }

    /**
     * Sends request 147474 only for a logged-in user, and its success goes to
     * handleWechatPublicMark. Logged-out users never see the banner.
     */
    private void requestWechatPublicMark() {
        if (isLogin()) {
            presenter.requestCustomerByKey(getUserToken(), 147474);
        }
    }

    /**
     * Ignores positions outside the list and null items. The jump URL is offered to the intercept
     * utility first; only when that returns false does the click fall back to the search-result
     * route with the item's type, brand, model and title. The tracked index is 1-based, so
     * position 0 is reported as 1.
     */
    private void onCommodityClick(BaseQuickAdapter adapter, View view, int position) {
        if (BeanUtils.containIndex(commodities, position)) {
            CommodityListBean.Commodity commodity = commodities.get(position);
            if (commodity == null) {
                return;
            }
            if (!ActivityUrlInterceptUtils.interceptActivityUrl(commodity.getJump_url(), context)) {
                ZLJRouter.getInstance().build("/shopping/product/search/result/activityV3")
                        .withString("extra_type_id", commodity.getType_id())
                        .withString("extra_brand_id", commodity.getBrand_id())
                        .withString("extra_model_id", commodity.getModel_id())
                        .withString("extra_title", commodity.getTitle())
                        .navigateFrom(context);
            }

            ZLJDataTracker.getInstance().newDataProperty(context, "click_app")
                    .putPageClass("page_id", getClass())
                    .putString("operation_area", "10004.2")
                    .putString("operation_module", commodity.getTitle())
                    .putInt("operation_index", position + 1)
                    .send();

            SensorDataTracker.getInstance().newSensorData("click_app")
                    .withClassId("page_id", getClass())
                    .withString("operation_area", "10004.2")
                    .withInt("operation_index", position + 1)
                    .withString("operation_module", commodity.getTitle())
                    .track();
        }
    }

    /**
     * Does nothing until handleMsgServiceConfig has set selfServices, or when its URL is empty. A
     * handled click is tracked under area 10004.1.
     */
    private void onSelfServicesClick(Object obj) throws Exception {
        if (this.selfServices != null) {
            String jumpUrl = this.selfServices.getJumpUrl();
            if (TextUtils.isEmpty(jumpUrl)) {
                return;
            }
            ActivityUrlInterceptUtils.interceptActivityUrl(jumpUrl, context);
            SensorDataTracker.getInstance().newSensorData("click_app")
                    .withClassId("page_id", getClass())
                    .withString("operation_module", selfServices.getTitle())
                    .withString("operation_area", "10004.1")
                    .track();
        }
    }

    private void onWechatFollowClick(Object obj) throws Exception {
        // Nothing opens until handleWechatPublicMark has stored the data the dialog shows.
        if (BeanUtils.isEmpty(wxPublicData)) {
            return;
        }
        WxNoPublicDialog wxPublicDialog = new WxNoPublicDialog();
        wxPublicDialog.setDataBean(wxPublicData);
        wxPublicDialog.show(getChildFragmentManager(), "wxNoPublicDialog");
        CustomerServicesTrackHelper.trackClickApp("立即关注");
    }

    /**
     * 刷新消息
     */
    private void refreshData() {
        // With no presenter, the refresh animation is stopped right away so it does not spin
        // forever.
        if (presenter == null) {
            refreshLayout.finishRefreshing();
            return;
        }
        loadStatus = 3;
        if (isLogin()) {
            getUserId();
        }
        // A refresh starts three independent requests: the service config (147476), the commodity
        // list (147470, sent with from_pageid 101) and the customer-service URL through
        // CustomerHelper. Their results arrive separately, in any order.
        presenter.requestCustomerById(147476);
        ParamsMap paramsMap = new ParamsMap().putParams("from_pageid", "101");
        presenter.requestCommodityList(paramsMap, 147470);

        //获取客服url
        requestCustomerServicesUrl();
    }

    /**
     * The error and failure branches show a message only while the fragment is attached, because
     * getString throws on a fragment that has been detached. A success stores the jump URL that
     * the CUSTOMER_MESSAGE row opens.
     */
    private void requestCustomerServicesUrl() {
        String customerInfo = new CustomerParams().setUserId(getUserId()).toJson();
        CustomerHelper.getInstance().startCustomer(context, "zlj_entrance_kf_common_question", customerInfo, new CustomerCallback<CustomerServicesUrlBean>() {
            @Override
            public void onError(RespInfo<CustomerServicesUrlBean> respInfo) {
                if (isAdded()) {
                    showRawMessage(respInfo, getString(R.string.http_raw_error_default_tips));
                }
            }

            @Override
            public void onFailure(RespInfo<CustomerServicesUrlBean> respInfo) {
                if (isAdded()) {
                    showResponseError(respInfo, getString(R.string.http_raw_error_default_tips));
                }
            }

            @Override
            public void onSuccess(RespInfo<CustomerServicesUrlBean> respInfo) {
                handleCustomerUrl(respInfo);
            }
        });
    }


    @Override
    public void onResponseError(RespInfo respInfo, int id) {
        // A failed delete (147468) shows a removal-failed message and leaves the row in place. A
        // failed commodity request (147470) hides the commodity block.
        switch (id) {
            case 147468:
                showResponseError(respInfo, "移除消息失败");
                break;
            case 147470:
                commodityContainer.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onRequestStart(int id) {

    }

    @Override
    public void onResponseSuccess(RespInfo respInfo, int id) {
        // Routes each successful response to its handler by the request id that was used when the
        // request was sent.
        switch (id) {
            case 147468:
                removeSelectedMessage();
                break;
            case 147471:
                handleContentMessage(respInfo);
                break;
            case 147476:
                handleMsgServiceConfig(respInfo);
                break;
            case 147474:
                handleWechatPublicMark(respInfo);
                break;
            case 86038:
                // 86038 answers the subscription request sent from onReceivedEvent; a non-empty
                // reply message is shown as a toast.
                PushMsgSubscribeBean pushBean = (PushMsgSubscribeBean) getResponseData(respInfo);
                if (!BeanUtils.isEmpty(pushBean) && !BeanUtils.isEmpty(pushBean.getData())) {
                    showToast(pushBean.getData().getMsg());
                }
                break;
            case 147470:
                handleCommodityList(respInfo);
                break;
        }
    }

    private void handleCommodityList(RespInfo respInfo) {
        // The block is shown only when the response passes check() and the rank list is not empty;
        // every other outcome hides it. The list is cleared before addAll, so repeated refreshes
        // replace the items instead of appending to them.
        CommodityListBean bean = (CommodityListBean) getResponseData(respInfo);
        if (bean != null && bean.check()) {
            List<CommodityListBean.Commodity> rankList = bean.getData().getRank_list();
            if (!BeanUtils.isEmpty(rankList)) {
                commodities.clear();
                commodities.addAll(rankList);
                commodityAdapter.notifyDataSetChanged();
                commodityContainer.setVisibility(View.VISIBLE);
            } else {
                commodityContainer.setVisibility(View.GONE);
            }
        } else {
            commodityContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onMergedSuccess(RespInfo respInfo, int id) {
        // Handled per request id, in the same way as onResponseError: 147468 shows the default
        // error and 147470 hides the commodity block.
        switch (id) {
            case 147468:
                showDefaultError(respInfo);
                break;
            case 147470:
                commodityContainer.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onRequestEnd(int id) {
        Logger2.debug(tag, "没有网络");
        // For the commodity request (147470) this hides the commodity container.
        switch (id) {
            case 147470:
                commodityContainer.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onCancelled(int id) {

    }

    private void handleWechatPublicMark(RespInfo respInfo) {
        // Returns quietly when the response or its data is empty, which leaves the banner in
        // whatever state it had.
        WechatPublicMarkBean bean = (WechatPublicMarkBean) getResponseData(respInfo);
        if (BeanUtils.isEmpty(bean)) {
            return;
        }
        if (BeanUtils.isEmpty(bean.getData())) {
            return;
        }
        WechatPublicMarkBean.DataBean data = bean.getData();
        wxPublicData = data;
        // The banner appears only when button info is present. The text and background colours
        // fall back to white and red when the server values cannot be parsed.
        if (!BeanUtils.isEmpty(data.getButton_info())) {
            wxPublicLayout.setVisibility(View.VISIBLE);
            wxPublicLayout.setBackground(DrawableTools.createSolidCornerDrawable(context, Color.parseColor("#F8F8F8"), 8.0F));
            attentionText.setText(data.getButton_info().desc);
            attentionText.setTextColor(ColorTools.parseColorOrFallback(data.getButton_info().getFont_color(), "#ffffff"));

            attentionText.setBackground(DrawableTools.createSolidCornerDrawable(context,
                    ColorTools.parseColorOrFallback(data.getButton_info().background_color, "#FF1A1A"), 14.0F));
        }

        // The tips text is set whether or not the banner is shown.
        tipsText.setText(data.getTips());
    }

    /**
     * Updates the CONTENT_MESSAGE row in place and skips the update when that row is missing or
     * has no unread data. num is parsed with Integer.valueOf, so "3" sets the unread count to 3,
     * and a non-numeric string throws NumberFormatException. Only one row is redrawn, through
     * notifyItemChanged.
     */
    private void handleContentMessage(RespInfo respInfo) {
        ContentMsgBean bean = (ContentMsgBean) getResponseData(respInfo);
        if (BeanUtils.isEmpty(bean) || BeanUtils.isEmpty(bean.getData())) {
            return;
        }
        int customerServicesIndex = CustomerServicesHelper.getInstance().indexOfMessageType(messageItems, ExGlobalEnum.CustomerMessageType.CONTENT_MESSAGE);
        if (BeanUtils.containIndex(messageItems, customerServicesIndex)) {
            CustomerMultipleItemBean customerServicesData = messageItems.get(customerServicesIndex);
            if (customerServicesData.getCsUnReadData() == null) {
                return;
            }
            ContentMsgBean.DataBean data = bean.getData();
            customerServicesData.getCsUnReadData().setContent(data.getDesc());
            if (!BeanUtils.isEmpty(data.getIcon())) {
                customerServicesData.setIcon(data.getIcon());
            }
            if (!BeanUtils.isEmpty(data.getJump_url())) {
                customerServicesData.setJump_url(data.getJump_url());
            }
            if (!BeanUtils.isEmpty(data.getNum())) {
                customerServicesData.getCsUnReadData().setCount(Integer.valueOf(data.getNum()));
            } else {
                customerServicesData.setNumber(0);
            }
            if (!BeanUtils.isEmpty(data.getTitle())) {
                customerServicesData.setTitle(data.getTitle());
            }
            adapter.notifyItemChanged(customerServicesIndex);
        }
    }

    private void handleMsgServiceConfig(RespInfo respInfo) {
        MsgServiceConfigBean bean = (MsgServiceConfigBean) getResponseData(respInfo);
        if (bean == null || bean.getData() == null) {
            return;
        }
        // Null entries are skipped. When several entries match the type, the last one wins because
        // every match overwrites the field. When none match, the earlier value is kept.
        List<MsgServiceConfigBean.SelfServices> selfServices = bean.getData().getSelfServices();
        if (!BeanUtils.isEmpty(selfServices)) {
            for (MsgServiceConfigBean.SelfServices service : selfServices) {
                if (service == null) {
                    continue;
                }
                if (TextUtils.equals(service.getType(), MsgServiceConfigBean.MSG_SERVICE_AUTO)) {
                    this.selfServices = service;
                }
            }
        }
        // The label and the callback are updated only once a self-service entry exists, so a
        // titleCallback set after this point misses that notification.
        if (this.selfServices != null) {
            this.questionsText.setText(this.selfServices.getTitle());
            if (titleCallback != null) {
                titleCallback.onSelfServiceReady(this.selfServices);
            }
        }
    }

    /**
     * An empty response leaves the previously stored URL in place.
     */
    private void handleCustomerUrl(RespInfo respInfo) {
        CustomerServicesUrlBean bean = (CustomerServicesUrlBean) getResponseData(respInfo);
        if (bean != null && bean.getData() != null) {
            customerServiceJumpUrl = bean.getData().getJump_url();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger2.debug(tag, "onHiddenChanged : " + hidden);
        // Showing the page again refreshes only the service config, not the other requests.
        if (!hidden && presenter != null) {
            presenter.requestCustomerById(147476);
        }
    }

    @Override
    public void onReceivedEvent(RxBusEvent event) {
        super.onReceivedEvent(event);
        // 8193 refreshes the service config, and 8194 resets the stored comment time to "0".
        switch (event.code) {
            case 8193:
                presenter.requestCustomerById(147476);
                break;
            case 8194:
                MMKVUtil.putString("key_get_comment_time", "0");
                break;
            // 86037 carries a WeChat subscription result. Only non-empty fields are copied into
            // the request, and scene is turned into a string by concatenation. The reply comes
            // back as 86038.
            case 86037:
                Object dataEvent = event.data;
                if (dataEvent instanceof WxSubscribeBean) {
                    WxSubscribeBean bean = (WxSubscribeBean) dataEvent;
                    if (BeanUtils.isEmpty(bean)) return;
                    if (BeanUtils.isEmpty(this.presenter)) return;
                    ParamsMap map = new ParamsMap();
                    if (!BeanUtils.isEmpty(getUserToken())) map.putOpt("token", getUserToken());
                    if (!BeanUtils.isEmpty(bean.getOpenId())) map.putOpt("openid", bean.getOpenId());
                    if (!BeanUtils.isEmpty(bean.getAction())) map.putOpt("action", bean.getAction());
                    if (!BeanUtils.isEmpty(bean.getScene())) map.putOpt("scene", bean.getScene() + "");
                    if (!BeanUtils.isEmpty(bean.getTemplateID()))
                        map.putOpt("template_id", bean.getTemplateID());
                    if (!BeanUtils.isEmpty(bean.getReserved()))
                        map.putOpt("reserved", bean.getReserved());
                    presenter.requestCustomerPageA(map, 86038);
                }
                break;
        }
    }

    /**
     * Dispatches on the action type sent by the adapter. 1 to 4 open fixed destinations, and the
     * logistics and after-sale lists require login. 14 is a row click and 13 asks to delete the
     * row, both keyed by message type. 8 to 10 handle the notification prompt.
     */
    @Override
    public void onMessageAction(int position, View view, CustomerMultipleItemBean bean, int type) {
        switch (type) {
            case 1:
                if (isLogin()) {
                    navigateTo(CustomerLogisticsListActivity.class);
                } else {
                    LoginManager.getInstance().loginDialog(context);
                }
                break;
            case 2:
                ActivityUrlInterceptUtils.interceptActivityUrl("https://frontstatic.example/shop/clause/after-sale.html", context);
                break;
            case 3:
                if (isLogin()) {
                    ZLJRouter.getInstance().build("/shopping/order/afterSaleList").navigateFrom(context);
                } else {
                    LoginManager.getInstance().loginDialog(context);
                }
                break;
            case 4:
                navigateTo(SelfServicesActivity.class);
                break;
            case 14:
                // Row clicks first re-check that the position is still in the list, because rows
                // can be removed between layout and click.
                if (BeanUtils.containIndex(messageItems, position)) {
                    CustomerMultipleItemBean data = messageItems.get(position);
                    if (data == null) {
                        return;
                    }
                    switch (data.getMessageType()) {
                        case LIKE_MESSAGE:
                            if (isLogin()) {
                                navigateTo(UsefulListActivity.class);
                                // The unread count is cleared only after the navigation call, and
                                // only for logged-in users.
                                clearMessageCount(position);
                            } else {
                                LoginManager.getInstance().loginDialog(context);
                            }
                            break;
                        case TAO_SHOU_YOU_MESSAGE:
                            if (isLogin()) {
                                ActivityUrlInterceptUtils.interceptActivityUrl(bean.getJump_url(), context);
                                if (BeanUtils.containIndex(messageItems, position)) {
                                    // Stores the row's current number, then lowers the total by
                                    // exactly one, and only when the unread marker was showing.
                                    // For example, a total of 4 with the marker shown becomes 3,
                                    // while a hidden marker leaves it at 4.
                                    MMKVUtil.putInt("key_taoshouyou_count", messageItems.get(position).getNumber());
                                    // 是否需要更新提示数量
                                    if (messageItems.get(position).isCanShowTaoShouYouUnRead()) {
                                        messageCount--;
                                    }
                                    messageItems.get(position).setCanShowTaoShouYouUnRead(false);
                                    adapter.notifyItemChanged(position);
                                    if (messageCount < 0) {
                                        messageCount = 0;
                                    }
                                    Logger2.debug(tag, "mMessageCount = " + messageCount);
                                    postUnReadCount();
                                }
                            } else {
                                LoginManager.getInstance().loginDialog(context);
                            }
                            break;
                        case INVITE_MESSAGE:
                            if (isLogin()) {
                                clearMessageCount(position);
                            } else {
                                LoginManager.getInstance().loginDialog(context);
                            }
                            break;
                        case ANSWER_MESSAGE:
                            if (isLogin()) {
                                clearMessageCount(position);
                            } else {
                                LoginManager.getInstance().loginDialog(context);
                            }
                            break;
                        case COMMENT_MESSAGE:
                            if (isLogin()) {
                                navigateTo(CommentHomeActivity.class);
                                clearMessageCount(position);
                            } else {
                                LoginManager.getInstance().loginDialog(context);
                            }
                            break;
                        case CUSTOMER_MESSAGE:
                            // This row clears its count without requiring login. It opens the URL
                            // only after requestCustomerServicesUrl has filled it in; until then
                            // the click only clears the count and is tracked.
                            clearMessageCount(position);
                            Logger2.debug(tag, "mCustomerServiceJumpUrl: " + customerServiceJumpUrl);
                            if (!TextUtils.isEmpty(customerServiceJumpUrl)) {
                                ActivityUrlInterceptUtils.interceptActivityUrl(customerServiceJumpUrl, context);
                            }

                            SensorDataTracker.getInstance().newSensorData("click_app")
                                    .withClassId("page_id", getClass())
                                    .withString("operation_area", "10004.3")
                                    .withString("operation_module", "好物商城客服")
                                    .track();
                            break;
                        case CONTENT_MESSAGE:
                            if (isLogin()) {
                                ActivityUrlInterceptUtils.interceptActivityUrl(data.getJump_url(), context);

                                SensorDataTracker.getInstance().newSensorData("click_app")
                                        .withClassId("page_id", getClass())
                                        .withString("operation_area", "10004.3")
                                        .withString("operation_module", data.getTitle())
                                        .track();
                            } else {
                                LoginManager.getInstance().loginDialog(getActivity());
                            }
                            break;
                    }
                }
                break;
            case 13:
                // Only the listed message types can be deleted; the customer and content rows
                // ignore this action.
                if (BeanUtils.containIndex(messageItems, position)) {
                    CustomerMultipleItemBean data = messageItems.get(position);
                    if (data == null) {
                        return;
                    }
                    switch (data.getMessageType()) {
                        case LIKE_MESSAGE:
                        case TAO_SHOU_YOU_MESSAGE:
                        case INVITE_MESSAGE:
                        case ANSWER_MESSAGE:
                        case COMMENT_MESSAGE:
                        case IM_MESSAGE:
                            showDeleteMessageDialog(data, position);
                            break;
                    }
                }
                break;
            case 9:
                // 9 stores the current time under key_deny_open_notify, while 10 stores -1. Both
                // remove the prompt row when the position is valid.
                denyOpenNotify(position, System.currentTimeMillis());
                break;
            case 10:
                denyOpenNotify(position, -1L);
                break;
            case 8:
                IntentUtils.openNotificationSettings(context);
                break;
        }

    }

    private void denyOpenNotify(int position, long timeStamp) {
        // The position is checked against messageItems before the adapter removes the row, which
        // avoids an out-of-range removal.
        if (BeanUtils.containIndex(messageItems, position)) {
            adapter.remove(position);
        }
        MMKVUtil.putLong("key_deny_open_notify", timeStamp);
    }

    /**
     * Subtracts the row's number from the total, clamps the result at zero and broadcasts it, then
     * zeroes the row and redraws it. The number must be read before setNumber(0), or nothing would
     * be subtracted. For example, a total of 5 with a row of 3 gives 2, while a row of 7 clamps to
     * 0.
     */
    private void clearMessageCount(int position) {
        if (BeanUtils.containIndex(messageItems, position)) {
            messageCount -= messageItems.get(position).getNumber();
            if (messageCount < 0) messageCount = 0;
            postUnReadCount();
            messageItems.get(position).setNumber(0);
            adapter.notifyItemChanged(position);
        }
    }

    /**
     * 删除对应消息提示弹窗
     *
     * @param bean      消息对象
     * @param position  消息位置
     */
    private void showDeleteMessageDialog(CustomerMultipleItemBean bean, int position) {
        // Stops before showing the dialog when the position has already gone out of range.
        if (!BeanUtils.containIndex(messageItems, position)) return;

        String content = "";
        // Reset on every call, so an IM chat (which sets no key) does not reuse the key from an
        // earlier dialog.
        pendingRemoveKey = "";

        switch (bean.getMessageType()) {
            case LIKE_MESSAGE:
                pendingRemoveKey = "key_can_show_usful_message";
                content = "是否移除点赞信息？";
                break;
            case TAO_SHOU_YOU_MESSAGE:
                pendingRemoveKey = "key_can_show_taoshouyou_message";
                content = "是否移除游戏信息？";
                break;
            case ANSWER_MESSAGE:
                pendingRemoveKey = "key_can_show_answer_message";
                content = "是否移除回答信息？";
                break;
            case INVITE_MESSAGE:
                pendingRemoveKey = "key_can_show_invitation_message";
                content = "是否移除所有邀请信息？";
                break;
            case COMMENT_MESSAGE:
                pendingRemoveKey = "key_can_show_comment_message";
                content = "是否移除评论信息？";
                break;
            case IM_MESSAGE:
                content = "是否删除该聊天？";
                break;
        }

        DialogUtils.showConfirmDialog(context, "提示", content, getString(R.string.cancel), "确定",
                new ConfirmDialog.ICallback() {
                    @Override
                    public void onConfirm(int i) {
                        // The index is captured on confirm; removeSelectedMessage reads it later,
                        // when the delete request returns.
                        removePosition = position;
                        // Game messages are removed locally with no server call, and the total is
                        // lowered by one only when the unread marker was showing. Every other type
                        // sends a delete request with the user id and the row's type, and the row
                        // stays until request 147468 succeeds.
                        if (bean.getMessageType() == ExGlobalEnum.CustomerMessageType.TAO_SHOU_YOU_MESSAGE) {
                            //记录消息数量
                            if (BeanUtils.containIndex(messageItems, position)) {
                                MMKVUtil.putInt("key_taoshouyou_count", messageItems.get(position).getNumber());
                            }
                            if (BeanUtils.containIndex(messageItems, removePosition)) {
                                //清除标识
                                if (!TextUtils.isEmpty(pendingRemoveKey)) {
                                    MMKVUtil.putBoolean(pendingRemoveKey, false);
                                }
                                if (messageItems.get(removePosition).isCanShowTaoShouYouUnRead()) {
                                    messageCount--;
                                }
                                messageItems.remove(removePosition);
                                adapter.notifyItemRemoved(removePosition);
                                postUnReadCount();
                            }
                        } else {
                            if (BeanUtils.containIndex(messageItems, position)) {
                                // 删除请求
                                presenter.requestCustomerPageE(new ParamsMap().putParams(new String[]{"user_id", "type"}, getUserId(), messageItems.get(position).getType()), 147468);
                            }
                        }

                    }

                    @Override
                    public void onCancel(int i) {

                    }
                });
    }

    /**
     * 格式化时间
     */
    private void refreshCustomerServicesTime() {
        // Re-formats the customer row's time from its stored timestamp, so relative labels stay
        // current on resume. A missing unread entry or a timestamp of 0 or less leaves the row
        // unchanged.
        int customerServicesIndex = CustomerServicesHelper.getInstance().indexOfMessageType(messageItems, ExGlobalEnum.CustomerMessageType.CUSTOMER_MESSAGE);
        if (BeanUtils.containIndex(messageItems, customerServicesIndex)) {
            CustomerMultipleItemBean customerServicesData = messageItems.get(customerServicesIndex);
            CustomerMultipleItemBean.CustomerServicesUnReadBean csUnReadData = customerServicesData.getCsUnReadData();
            if (csUnReadData == null) {
                return;
            }
            if (csUnReadData.getTimeStamp() <= 0) {
                return;
            }
            String formatTime = CustomerServicesHelper.getInstance().formatTime(csUnReadData.getTimeStamp());
            Logger2.debug(tag, "time = " + formatTime);
            csUnReadData.setTime(formatTime);
            customerServicesData.setCsUnReadData(csUnReadData);
            Logger2.debug(tag, "checkCustomerServicesTime " + csUnReadData.toString());
            adapter.notifyItemChanged(customerServicesIndex);
        }
    }


    /**
     * MMKV display-flag key chosen by the delete dialog and set to false once the row is removed;
     * bindData reads two of these keys as the customer row's show flags. It stays empty for IM
     * chats, and an empty key skips the write.
     */
    private String pendingRemoveKey = "";

    /**
     * Runs when request 147468 succeeds and relies on removePosition and pendingRemoveKey having
     * been set by the dialog's confirm step.
     */
    private void removeSelectedMessage() {
        if (BeanUtils.containIndex(messageItems, removePosition)) {
            if (!TextUtils.isEmpty(pendingRemoveKey)) {
                MMKVUtil.putBoolean(pendingRemoveKey, false);
            }
            // Takes the whole count of the row away, which is unlike the game-message path that
            // subtracts one. The total is clamped at zero, as in clearMessageCount.
            messageCount -= messageItems.get(removePosition).getNumber();
            if (messageCount < 0) messageCount = 0;
            messageItems.remove(removePosition);
            adapter.notifyItemRemoved(removePosition);
            postUnReadCount();
        }
    }

    private void postUnReadCount() {
        Logger2.debug(tag, "postAllUnReadMessageCount mMessageCount = " + messageCount + " ,mQiYuUnReadCount = " + qiYuUnReadCount + " ,mIMMessageCount = ");
        // Broadcasts event 20484 with both unread counts added together; for example, 2 message
        // unreads and 3 from qiYuUnReadCount are sent as 5.
        postEvent(createEvent(messageCount + qiYuUnReadCount, 20484));
    }

    /**
     * 刷新通知提示
     */
    private void refreshNotifyTips() {
        // Brings the prompt row in line with current state. With notifications enabled, it removes
        // the row if present. With the prompt due, it inserts the row at index 1, just after the
        // tips row, unless it is already there. Otherwise it removes any existing prompt row.
        int idx = CustomerServicesHelper.getInstance().indexOfItemType(messageItems, 5);
        if (CustomerServicesHelper.getInstance().isNotificationEnabled(context)) {
            if (BeanUtils.containIndex(messageItems, idx)) {
                adapter.remove(idx);
            }
            return;
        }
        boolean isDue = CustomerServicesHelper.getInstance().isNotifyPromptDue(context);
        if (isDue) {
            if (!BeanUtils.containIndex(messageItems, idx)) {
                CustomerMultipleItemBean bean = new CustomerMultipleItemBean();
                bean.setItemType(5);
                messageItems.add(1, bean);
                // A full refresh follows the insert because it goes straight into messageItems
                // rather than through the adapter.
                adapter.notifyDataSetChanged();
            }
            return;
        }
        if (!BeanUtils.containIndex(messageItems, idx)) {
            return;
        }
        adapter.remove(idx);
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger2.debug(tag, "onResume ");
        // Whatever the result of this check, both the notification prompt and the customer row's
        // time are refreshed on every resume.
        if (!needRefresh && presenter != null) {
            presenter.requestCustomerById(147476);
        }
        // 通知关闭刷新提示
        refreshNotifyTips();

        // 刷新客服格式化时间
        refreshCustomerServicesTime();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the suspension observer that bindData created, which exists only when the
        // root was an ObserverScrollFragmentLayout.
        if (suspendedObserver != null) {
            suspendedObserver.unregister();
        }
    }

    /**
     * Type "4" opens a call dialog with a tel: URI, and only when a phone number is present. Any
     * other type opens its jump URL. Both cases are tracked with a 1-based index under area
     * 10004.1.
     */
    @Override
    public void onServiceItemClick(MessageCountBean.DataBean.ServiceItemBean bean, int position) {
        if (context == null) {
            return;
        }
        if (TextUtils.equals("4", bean.getType())) {
            if (!BeanUtils.isEmpty(bean.getPhone())) {
                DialogUtils.showCallPhoneDialog(context, "tel:" + bean.getPhone());
            }
        } else {
            ActivityUrlInterceptUtils.interceptActivityUrl(bean.getJump_url(), context);
        }

        ZLJDataTracker.getInstance()
                .newDataProperty(context, "click_customer_page")
                .putPageInfoOf(getClass())
                .putString("operation_area", "10004.1")
                .putString("operation_module", bean.getTitle())
                .putInt("operation_index", position + 1)
                .send();

        SensorDataTracker.getInstance().newSensorData("click_app")
                .withPageInfoClass(getClass())
                .withString("operation_area", "10004.1")
                .withString("operation_module", bean.getTitle())
                .withInt("operation_index", position + 1)
                .track();
    }

    /**
     * Must be set before the service-config response arrives, because handleMsgServiceConfig is
     * the only place that fires it.
     */
    public void setTitleCallback(ITitleCallback titleCallback) {
        this.titleCallback = titleCallback;
    }

    /**
     * Receives the self-service entry once the config response has supplied one.
     */
    public interface ITitleCallback {
        void onSelfServiceReady(MsgServiceConfigBean.SelfServices selfServices);
    }
}
