/*
 * Shows one tab of the user's orders as a paged, pull-to-refresh list and turns the buttons on
 * each order card into presenter requests, payment launches, dialogs and page jumps. A button
 * click copies the clicked order's fields into the selection fields, and the pickers, dialogs,
 * request builders and payment callbacks that follow read those fields rather than the row, so the
 * selection must be set before any of them run. Each request is sent with a numeric id, and its
 * outcome comes back through the onResponseSuccess, onResponseError and related switches, where
 * most successful actions end in refreshList reloading page one. Payment results arrive as RxBus
 * events or Handler messages and are routed by the selected order's payment id to a success page
 * or a combination-pay page.
 */
package com.ralbenor.hdphone.mvp.view.order;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.hdphone.zljutils.ZljUtils;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.activity.MyOrderActivity;
import com.ralbenor.hdphone.activity.OrderGoPayActivity;
import com.ralbenor.hdphone.activity.PaySucceedActivity;
import com.ralbenor.hdphone.app.ApplicationContext;
import com.ralbenor.hdphone.dialog.BackMessageDialog;
import com.ralbenor.hdphone.dialog.HintOderDialog;
import com.ralbenor.hdphone.mvp.contract.order.MyOrderContract;
import com.ralbenor.hdphone.mvp.contract.order.OrderListContract;
import com.ralbenor.hdphone.mvp.entity.order.CheckCanPayBean;
import com.ralbenor.hdphone.mvp.entity.order.ConfirmChangeProductBean;
import com.ralbenor.hdphone.mvp.entity.order.JDPayResultBean;
import com.ralbenor.hdphone.mvp.entity.order.OrderListBean;
import com.ralbenor.hdphone.mvp.entity.order.OrderListRecycleCardBean;
import com.ralbenor.hdphone.mvp.entity.order.PutProgressBean;
import com.ralbenor.hdphone.mvp.entity.order.ReturnMoneyBean;
import com.ralbenor.hdphone.mvp.entity.order.SureOrderPayInfo;
import com.ralbenor.hdphone.mvp.entity.product.CommonUseDialogBean;
import com.ralbenor.hdphone.mvp.model.order.OrderListTrackHelper;
import com.ralbenor.hdphone.mvp.presenter.order.OrderListPresenterImpl;
import com.ralbenor.hdphone.mvp.utils.DialogUtils;
import com.ralbenor.hdphone.mvp.utils.RxCountDown;
import com.ralbenor.hdphone.mvp.view.evaluate.EvaluateNewDetailActivity;
import com.ralbenor.hdphone.mvp.view.evaluate.EvaluateReleaseActivity;
import com.ralbenor.hdphone.mvp.view.home.NewSortActivity;
import com.ralbenor.hdphone.mvp.view.order.adapter.NewOrderListAdapter;
import com.ralbenor.hdphone.mvp.view.order.dialog.GroupPayCancelDialog;
import com.ralbenor.hdphone.mvp.view.order.dialog.OrderStatusChangeDialog;
import com.ralbenor.hdphone.mvp.view.order.listener.IOrderStatusChangeClick;
import com.ralbenor.hdphone.mvp.view.order.status.OrderListStatusViewHolder;
import com.ralbenor.hdphone.mvp.view.product.dialog.SureOrderDetentionDialog;
import com.ralbenor.platformsdk.util.AppAvilibleUtil;
import com.ralbenor.hdphone.utils.GoPayPreControl;
import com.ralbenor.platformsdk.bean.AppConfigInfoBean;
import com.ralbenor.platformsdk.common.ZljLegoParamsKey;
import com.ralbenor.platformsdk.components.module_user.UserAddressHelper;
import com.ralbenor.platformsdk.components.module_user.domain.UserAddressDataBean;
import com.ralbenor.platformsdk.logic.core.alipay.AliPay;
import com.ralbenor.platformsdk.logic.core.alipay.AliPayResult;
import com.ralbenor.platformsdk.logic.core.customer.CustomerHelper;
import com.ralbenor.platformsdk.logic.core.customer.CustomerParams;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.trackhelper.ExceptionMonitorTrack;
import com.ralbenor.platformsdk.ui.base.dialog.ConfirmDialog;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.ActivityUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.ConfigInfoHelper;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.MMKVUtil;
import com.ralbenor.platformsdk.util.NumberUtils;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.platformsdk.util.WidgetUtils;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.ZLJDataTracker;
import com.jdpaysdk.author.JDPayAuthor;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ralsavex.autotrack.sdk.AutoTrackClick;
import com.ralsavex.zpm.buz.AreaExposureCommonParams;
import com.ralsavex.zpm.buz.ZPMTracker;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class OrderListFragment extends BaseMvpFragment<OrderListContract.IOrderListPresenter>
        implements OrderListContract.IOrderListView, MyOrderContract.OnRecycleCardPrepareListener {

    /**
     * Built over mOrderList in initRecyclerView; the code changes rows only by mutating mOrderList
     * and then calling a notify method on this adapter, so both steps must stay paired.
     */
    private NewOrderListAdapter mAdapter;
    /**
     * Rows loaded so far across all pages. It is cleared only when a list response arrives while
     * mIsRefreshFromStart is true, and load-more responses append to it.
     */
    private List<OrderListBean.OrderInfoBean> mOrderList = new ArrayList<>();
    /**
     * Tab key read from the "order_type" argument, defaulting to "-1"; it is sent as the "tab"
     * parameter of every list request, and the value "5" makes the evaluation entrance visible.
     */
    private String mOrderTab;
    /**
     * True after refreshList and false after loadMoreOrders; onOrderListResult uses it to decide
     * whether to clear existing rows and whether to notify a full change or a ranged insert.
     */
    private boolean mIsRefreshFromStart;
    /**
     * Cleared by error and empty responses and by loadMoreOrders' checks; once false, load-more
     * stops without a request until refreshList sets it back to true.
     */
    private boolean mIsHasMore = true;
    /**
     * Index into mOrderList of the last clicked order, already corrected for the header;
     * showButtonConfirm reads the row at this index, and resetSelection puts it back to 0.
     */
    private int mCurrentPos = 0;
    /**
     * The fields from here down to mIsPop are copied from the clicked order in onButtonClick and
     * read later by payment callbacks and request builders. resetSelection clears most of them but
     * leaves mOrderId, mToTalPriceF, mExchangeSearch and mIsPop holding the last clicked order.
     */
    private String mPaymentId;
    private OrderListBean.OrderInfoBean mOrderInfoBean;
    private String mOrderNo;
    private String mOrderId;
    private List<OrderListBean.OrderButtons> mOrderButtonsList;
    private String mOrderStatus;
    /**
     * Tag of the after-sale notice from the latest list response; it is compared with the tag
     * stored in MMKV so the notice dialog appears once per distinct tag.
     */
    private String mOrderAfterTag;
    /**
     * Created at most once, by showImportantNotice, when a list response carries a notice tag not
     * yet stored; a non-null value makes handleAfterSaleTips show the notice before jumping.
     */
    private ConfirmDialog mConfirmDialog;
    /**
     * Rebuilt for each WeChat payment with the app id that payment needs, then released in
     * onDestroy.
     */
    private IWXAPI mIWXApi;
    /**
     * Page requested by requestOrderList; refreshList resets it to 1 and loadMoreOrders adds 1
     * before requesting.
     */
    private int mPageNum = 1;
    /**
     * 0 for a pull-to-refresh or full reload and 1 for load-more; finishRefresh uses it to stop
     * the matching indicator.
     */
    private int mRefreshMode = 0;
    /**
     * Ids returned by the presenter for in-flight requests. Before sending, each request method
     * cancels the running one with the same id field, so two requests sharing a field cannot run
     * together: mConfirmReId is shared by both receive confirmations, mCancelReId by cancel and
     * refund, mRefundReId by both refund submissions and mPushReId by both progress requests.
     */
    private int mListReId;
    private int mConfirmReId;
    private int mDeleteReId;
    private int mCancelReId;
    private int mRefundReId;
    private int mCommentReId;
    private int mPushReId;
    private int mAddressReId;
    private TwinklingRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    /**
     * Address id of the selected order, starting at "-1"; the address picker's result overwrites
     * it before requestModifyAddress, which returns early when it is empty.
     */
    private String mServeAddressId = "-1";
    /**
     * Reason bean chosen in the refund picker; requestSureReasonSubmit reads its service type and
     * reason id and falls back to defaults when it or those fields are empty.
     */
    private OrderListBean.ReasonBean mRefundReason;
    /**
     * Text of the chosen refund reason, set to "" when the order offers no reasons.
     */
    private String mReturnMoneyReason;
    /**
     * Text of the chosen cancel reason, set to "" when the order offers no reasons; sent by
     * requestRemind and requestRefund.
     */
    private String mCancelPayReason;
    /**
     * Created lazily on first use and reused, so its click callbacks read the selection fields at
     * click time rather than at creation.
     */
    private SureOrderDetentionDialog mReturnDialog;
    private String mToTalAmount;
    private String mToTalPriceF;
    private String mIsPop;
    private String mProductTypeId;
    private OrderListBean.ExchangeSearch mExchangeSearch;
    private int mLastClickButtonType = -1;
    /**
     * Description of the clicked button, used as the operation name in click tracking.
     */
    private String mEventButtonName;
    private OrderListStatusViewHolder mEmptyView;
    /**
     * Set by the first empty-page exposure and never reset, so that exposure is tracked at most
     * once per fragment instance.
     */
    private boolean mIsEmptyExposured;
    /**
     * Container above the empty layout that holds the recycle card when there are no rows to
     * attach it to as a header.
     */
    private ViewGroup mLayoutAFlow;
    /**
     * Set when this fragment opens the address picker and cleared when an address event is
     * consumed, so address events this fragment did not ask for are ignored.
     */
    private boolean mIsWaittingAddress;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_list;
    }

    @Override
    public boolean needEventBus() {
        return true;
    }

    private StatusView mStatusView;

    /**
     * The views found here are used by initEmptyView, initRecyclerView and initRefresh in
     * bindEvent, so they must be looked up before bindEvent runs.
     */
    @Override
    public void initView3(View view) {
        mStatusView = view.findViewById(R.id.statusView);
        mRefreshLayout = view.findViewById(R.id.trl_refresh);
        mRecyclerView = view.findViewById(R.id.recyclerView);
        mLayoutAFlow = view.findViewById(R.id.recycle_container);
    }

    @Override
    public void initView4() {
        // Creates the presenter only when none is set and a context exists; most request methods
        // skip sending when presenter is null.
        if (presenter == null && getContext() != null) {
            presenter = new OrderListPresenterImpl(getContext());
        }
    }

    @Override
    public void bindData() {
        Bundle bundle = getArguments();
        // Without arguments mOrderTab stays null, and the list request then sends a null "tab"
        // value.
        if (bundle != null) {
            mOrderTab = bundle.getString("order_type", "-1");
        }
    }

    @Override
    public void bindEvent() {
        // initEmptyView comes first because it installs the status holder and shows the loading
        // state before the first list response can replace it.
        initEmptyView();
        initRecyclerView();
        initRefresh();
        initEvaluationEntrance();
    }

    @Override
    public void onReceivedEvent(RxBusEvent event) {
        super.onReceivedEvent(event);
        // Event codes handled here: 12290 carries an Integer WeChat error code, 12291 a JD result
        // JSON string, 12293 clears the selection, and 65537 or 65539 carry an address change.
        switch (event.code) {
            case 12290:
                Logger2.d(tag, "wx onReceivedEvent --> ");
                Integer errCode = (Integer) event.data;
                sendWechatPayResult(errCode, null);
                break;
            case 12291:
                Fragment orderPayDialog = getChildFragmentManager().findFragmentByTag("order_pay_dialog");
                Logger2.d(tag, "orderPayDialog --> " + orderPayDialog);
                // The JD result is queued for navigation only when no child fragment tagged
                // "order_pay_dialog" exists; the failure report below runs in both cases.
                if (orderPayDialog == null) {
                    handleJdPayEvent(event);
                }
                handleJdPayResult(event);
                break;
            case 12293:
                resetSelection();
                break;
            case 65537:
            case 65539:
                Logger2.d(tag, "地址修改");
                // The cast assumes context is an Activity; address events are ignored once that
                // activity is no longer alive.
                if (context != null && ActivityUtils.isActivityAlive((Activity) context)) {
                    handleAddressEvent(event);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        // Message codes: 2220 is the JD result queued by handleJdPayEvent, 1 is read as an
        // AliPayResult from the handler passed to AliPay.pay, and 1210 is the WeChat code queued
        // by sendWechatPayResult.
        switch (msg.what) {
            case 2220:
                handleJdPayMessage(msg);
                hideSoftInput();
                break;
            case 1:
                handleAliPayResult(msg);
                break;
            case 1210:
                handleWechatPayMessage(msg);
                break;
            default:
                break;
        }
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        Logger2.d(tag, "fragment-->" + getClass().getSimpleName() + " " + mOrderTab);
        // Each time the tab becomes visible the list reloads from page 1, discarding any pages
        // loaded beyond it.
        refreshList();
    }

    @Override
    public void onMergedSuccess(RespInfo respInfo, int reqId) {
        // For the list request (229377) load-more is stopped and the error page shows only when no
        // rows are loaded yet; the other ids show an error message from the response.
        switch (reqId) {
            case 229377:
                mIsHasMore = false;
                if (BeanUtils.isEmpty(mOrderList)) {
                    mStatusView.showError();
                }
                break;
            case 229378:
            case 229379:
            case 229380:
            case 229382:
            case 229384:
                showDefaultError(respInfo);
                break;
            case 229386:
                showResponseError(respInfo, "参数异常啦~");
                break;
            case 229389:
                showRawMessage(respInfo, "push progress req is err");
                break;
            case 229390:
                showRawMessage(respInfo, "modify address is err");
                break;
            case 229393:
                showDefaultError(respInfo);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCancelled(int reqId) {
        // A cancelled list request shows the error page only if no rows exist, so cancelling an
        // older request while rows are shown leaves them visible.
        if (reqId == 229377 && BeanUtils.isEmpty(mOrderList)) {
            mStatusView.showError();
        }
    }

    @Override
    public void onRequestStart(int reqId) {
        // For the list request this stops the pull or load-more indicator picked by mRefreshMode;
        // for the action requests it removes the loading layout started by showLoading3.
        switch (reqId) {
            case 229377:
                finishRefresh();
                break;
            case 229378:
            case 229379:
            case 229380:
            case 229382:
            case 229384:
            case 229386:
            case 229391:
            case 229393:
            case 229396:
            case 229398:
                removeLoadingLayout();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestEnd(int reqId) {
        // For the list request the error page appears only when no rows are loaded; the action
        // request ids show the network-unreachable message instead.
        switch (reqId) {
            case 229377:
                if (BeanUtils.isEmpty(mOrderList)) {
                    mStatusView.showError();
                }
                break;
            case 229378:
            case 229379:
            case 229380:
            case 229382:
            case 229384:
            case 229386:
            case 229389:
            case 229390:
            case 229391:
            case 229393:
                showNetworkUnreachable();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResponseError(RespInfo respInfo, int reqId) {
        // Server-side failures: a failed list request stops paging and shows the empty page with
        // its exposure event when nothing is loaded, while each action id shows its response error
        // with its own fallback text, except the pay check, which has its own code handling.
        switch (reqId) {
            case 229377:
                mIsHasMore = false;
                if (BeanUtils.isEmpty(mOrderList)) {
                    mStatusView.showEmpty();
                    // 显示空布局曝光埋点
                    showEmptyExposure();
                }
                break;
            case 229378:
                showResponseError(respInfo, "cancel order is failed");
                break;
            case 229379:
                showResponseError(respInfo, "return money is failed");
                break;
            case 229380:
                onCheckCanPayError(respInfo);
                break;
            case 229382:
                showResponseError(respInfo, "sure receive goods is failed");
                break;
            case 229384:
                showResponseError(respInfo, "delete order is failed");
                break;
            case 229386:
                showResponseError(respInfo, "参数异常啦~");
                break;
            case 229389:
                showResponseError(respInfo, "push progress req is failed");
                break;
            case 229390:
                showResponseError(respInfo, "modify address is failed");
                break;
            case 229393:
                showResponseError(respInfo, "操作失败，请重试");
                break;
            default:
                break;
        }
    }

    @Override
    public void onResponseSuccess(RespInfo respInfo, int reqId) {
        // Successes of the action requests mostly end in refreshList; 229396 shares the cancel
        // handling, and the list request also tries to attach the recycle card after its rows are
        // in place.
        switch (reqId) {
            case 229377:
                onOrderListResult(respInfo);
                attachRecycleCard();
                break;
            case 229378:
                onDismissResult(respInfo);
                break;
            case 229379:
                onReturnMoneyResult(respInfo);
                break;
            case 229380:
                onCheckCanPayResult(respInfo);
                break;
            case 229382:
                onConfirmReceiveResult(respInfo);
                break;
            case 229384:
                onDeleteOrderResult(respInfo);
                break;
            case 229386:
                onCancelSuccess(respInfo);
                break;
            case 229389:
                onProgressResult(respInfo);
                break;
            case 229390:
                showAddressModified();
                break;
            case 229393:
                handleChangeProductResult(respInfo);
                break;
            case 229396:
                onDismissResult(respInfo);
                break;
            case 229397:
                onDeleteOrderResult(respInfo);
                break;
            case 229398:
                refreshList();
                break;
            default:
                break;
        }
    }

    /**
     * Sets the default empty page: the button stays hidden until updateEmptyView finds a server
     * button, and the retry listener reloads from page one after showing loading.
     */
    private void initEmptyView() {
        mEmptyView = new OrderListStatusViewHolder(context, mRefreshLayout);
        mStatusView.setHolder(mEmptyView);
        mEmptyView.setEmptyImageResource(R.drawable.bg_order_list_have_no_order);
        mEmptyView.setEmptyText("还没有相关订单");
        mEmptyView.setEmptyButtonText("去逛逛");
        mEmptyView.setEmptyButtonBackground(DrawableTools.createSolidCornerDrawable(context,
                ColorTools.parseColor("#FF3333"), 20f));
        mEmptyView.setEmptyButtonVisibility(View.GONE);
        mEmptyView.setEmptyBtnListener(this::onEmptyBtnClick);
        mEmptyView.setEmptyBackgroundColor(ColorTools.parseColor("#F7F7F7"));
        mEmptyView.setRetryBtnListener(this::onEmptyRefresh);
        mStatusView.showLoading();
    }

    /**
     * Default empty-button action: opens the category page with a back button.
     */
    private void onEmptyBtnClick() {
        openSortPage();
    }

    /**
     * Loading is shown first so the retry tap gets feedback before the list response replaces it.
     */
    private void onEmptyRefresh() {
        mStatusView.showLoading();
        refreshList();
    }

    private void handleAddressEvent(RxBusEvent event) {
        // Only a UserAddressDataBean payload received while waiting is applied; the flag is
        // cleared first so a second event for the same pick does not send another modify request.
        if (mIsWaittingAddress && event.data instanceof UserAddressDataBean) {
            mIsWaittingAddress = false;
            UserAddressDataBean addressDataBean = (UserAddressDataBean) event.data;
            applyNewAddress(addressDataBean);
        }
    }

    /**
     * Turning off change animations on the default item animator stops the cross-fade that
     * notifyItemChanged would otherwise play on rows.
     */
    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(layoutManager);
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) mRecyclerView.getItemAnimator();
        if (itemAnimator != null) {
            itemAnimator.setSupportsChangeAnimations(false);
        }
        mAdapter = new NewOrderListAdapter(R.layout.adapter_order_list, mOrderList);
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setOnOrderItemClickListener(new NewOrderListAdapter.OnItemClick() {
            @Override
            public void onButtonClick(View view, int position, int buttonIndex) {
                // A fast repeat click on the same view is dropped before any selection field
                // changes.
                if (WidgetUtils.isViewFastClick(view)) return;
                // Adapter positions include the header; with the recycle card as header, a click
                // at adapter position 3 becomes list index 2, and indexes outside mOrderList are
                // ignored.
                int realPosition = getPositionWithoutHeader(position);
                Logger2.d(tag, "onOrderButtonClick position:" + realPosition + " mOrderList size:" + mOrderList.size());
                if (!BeanUtils.containIndex(mOrderList, realPosition)) {
                    return;
                }
                mCurrentPos = realPosition;
                mOrderInfoBean = mOrderList.get(realPosition);
                mPaymentId = mOrderInfoBean.getPayment_id();
                mOrderNo = mOrderInfoBean.getOrder_no();
                mOrderId = mOrderInfoBean.getOrderId();
                mOrderStatus = mOrderInfoBean.getOrder_status();
                mOrderButtonsList = mOrderInfoBean.getOrder_buttons();
                mServeAddressId = mOrderInfoBean.getServe_address_id();
                mToTalAmount = mOrderInfoBean.getTotal_amount();
                mToTalPriceF = mOrderInfoBean.getTotalOrderPriceF();
                mProductTypeId = mOrderInfoBean.getProduct_type_id();
                mExchangeSearch = mOrderInfoBean.getExchangeSearch();
                mIsPop = mOrderInfoBean.getIsPOP();
                // The button view's tag holds its event type as an Integer; every branch below
                // dispatches on it.
                int orderBtnType = (int) view.getTag();
                mLastClickButtonType = orderBtnType;
                mEventButtonName = getNonEmptyDesc(orderBtnType);
                // Runs for every button click, before the action, using the order id and button
                // name just stored.
                trackEvaluationClick();
                switch (orderBtnType) {
                    // Pay and cancel buttons with an alert show a confirm dialog first, and
                    // showOrderAlert resumes the same action from its confirm click.
                    case 1:
                        List<OrderListBean.OrderButtons> xBtnList = mOrderInfoBean.getOrder_buttons();
                        if (BeanUtils.containIndex(xBtnList, buttonIndex)) {
                            OrderListBean.OrderButtons orderButton = xBtnList.get(buttonIndex);
                            if (orderButton.getAlert() != null) {
                                showOrderAlert(orderButton, orderBtnType);
                                return;
                            }
                            goPay(orderButton);
                        }
                        break;
                    case 2:
                        showReturnReasonPicker();
                        break;
                    case 3:
                        List<OrderListBean.OrderButtons> xBtnList2 = mOrderInfoBean.getOrder_buttons();
                        if (BeanUtils.containIndex(xBtnList2, buttonIndex)) {
                            OrderListBean.OrderButtons orderButton = xBtnList2.get(buttonIndex);
                            if (orderButton.getAlert() != null) {
                                showOrderAlert(orderButton, orderBtnType);
                                return;
                            }
                            showCancelReasonPicker();
                        }
                        break;
                    case 4:
                        showDeleteConfirm();
                        break;
                    case 5:
                        showReceiveConfirm();
                        break;
                    // Uses the first button whose event type is 6 for the after-sale notice and
                    // jump.
                    case 6:
                        if (mOrderButtonsList != null) {
                            for (OrderListBean.OrderButtons orderButtons : mOrderButtonsList) {
                                if (orderButtons.getEvent_type() == 6) {
                                    handleAfterSaleTips(orderButtons);
                                    break;
                                }
                            }
                        }
                        break;
                    case 7:
                        ActivityUrlInterceptUtils.interceptActivityUrl(getJumpUrlByEvent(orderBtnType), context);
                        break;
                    case 8:
                        openEvaluateRelease();
                        break;
                    case 9:
                        openEvaluateDetail();
                        break;
                    case 10:
                        ActivityUrlInterceptUtils.interceptActivityUrl(getJumpUrlByEvent(orderBtnType), context);
                        break;
                    case 11:
                        openCustomerService();
                        break;
                    case 12:
                        jumpOrderDetail();
                        break;
                    case 13:
                        // mIsPop "1" selects the other progress endpoint, which sends orderId
                        // instead of checking the order number.
                        if (TextUtils.equals("1", mIsPop)) {
                            requestProgressOther();
                        } else {
                            requestPushProgress();
                        }
                        break;
                    case 14:
                        selectAddress();
                        break;
                    case 15:
                        requestOrderOperation();
                        break;
                    case 16:
                        showButtonConfirm(orderBtnType);
                        break;
                    case 17:
                        ActivityUrlInterceptUtils.interceptActivityUrl(getButtonDesc(orderBtnType), context);
                        break;
                    case 22:
                        DialogUtils.createSingleButtonDialog(context, "提示", getAlertMsgByEvent(orderBtnType), "知道了").show();
                        break;
                    case 23:
                        ActivityUrlInterceptUtils.interceptActivityUrl(getButtonDesc(orderBtnType), context);
                        ActivityUrlInterceptUtils.interceptActivityUrl(getJumpUrlByEvent(orderBtnType), context);
                        break;
                    default:
                        // Type 99 uses the button at buttonIndex for its jump URL; any other
                        // unhandled type uses the first button with the same event type, or ""
                        // when none matches.
                        ActivityUrlInterceptUtils.interceptActivityUrl(orderBtnType == 99 ? getButtonJumpUrl(buttonIndex) : getJumpUrlByEvent(orderBtnType), context);
                        break;
                }
            }

            @Override
            public void onItemClick(int position) {
                // A card click jumps to the order's detail URL and clears the selection, because
                // no button action is pending.
                int realPosition = getPositionWithoutHeader(position);
                if (!BeanUtils.containIndex(mOrderList, realPosition)) {
                    return;
                }
                OrderListBean.OrderInfoBean orderInfoBean = mOrderList.get(realPosition);
                ActivityUrlInterceptUtils.interceptActivityUrl(orderInfoBean.getDetail_jump_url(), context);
                // 重置选择项
                resetSelection();
            }
        });
    }

    /**
     * Before the adapter exists no header can be present, so the position is returned unchanged.
     */
    private int getPositionWithoutHeader(int position) {
        if (mAdapter == null) {
            return position;
        }
        return position - mAdapter.getHeaderLayoutCount();
    }

    /**
     * Clears the selection after an action finishes or a card is opened; mOrderId, mToTalPriceF,
     * mExchangeSearch and mIsPop are not reset here.
     */
    private void resetSelection() {
        mCurrentPos = 0;
        mOrderInfoBean = null;
        mPaymentId = null;
        mOrderNo = null;
        mOrderStatus = null;
        mOrderButtonsList = null;
        mServeAddressId = null;
        mToTalAmount = null;
        mProductTypeId = null;
        mLastClickButtonType = -1;
        mEventButtonName = null;
    }

    private Class getPageClass() {
        return MyOrderActivity.class;
    }

    /**
     * Sends the click to both the sensor tracker and the ZPM tracker with the stored order id and
     * button description.
     */
    private void trackEvaluationClick() {
        SensorDataTracker.getInstance().newSensorData("click_app")
                .withClassId("page_id", getPageClass())
                .withString("order_id", mOrderId)
                .withString("operation_module", mEventButtonName)
                .track();
        HashMap<String, String> map = new HashMap<>();
        map.put(ZljLegoParamsKey.ORDER.INSTANCE.getOrderId(), mOrderId);
        map.put(ZljLegoParamsKey.INSTANCE.getSortName(), mEventButtonName);
        ZPMTracker.INSTANCE.trackZpmClick("G5181", "103", 0, map);
    }

    /**
     * Compares the selected order's payment id as a number; for mPaymentId "15", isPaymentType(15)
     * is true.
     */
    private boolean isPaymentType(int payId) {
        return StringUtils.parseInt(mPaymentId) == payId;
    }

    /**
     * exchangeStatus is "1" after the change-product request succeeds and "2" when the user
     * confirms the exchange dialog from showButtonConfirm.
     */
    private void openExchangeAddress(String exchangeStatus) {
        ZLJRouter.getInstance()
                .build("/exchangeProduct/exchangeProductAdress")
                .withString("orderno", mOrderNo)
                .withString("totalAmount", mToTalAmount)
                .withString("exchange_status", exchangeStatus)
                .withSerializable("exchange_search", mExchangeSearch)
                .navigate();
    }

    /**
     * Returns the jump URL of the first button with this event type, or "" when the list is null
     * or has no match.
     */
    private String getJumpUrlByEvent(int eventType) {
        if (mOrderButtonsList != null) {
            for (OrderListBean.OrderButtons orderButtons : mOrderButtonsList) {
                if (orderButtons.getEvent_type() == eventType) {
                    return orderButtons.getJump_url();
                }
            }
        }
        return "";
    }

    /**
     * Looks up by position rather than event type and logs an error when the index is not below
     * the button count.
     */
    private String getButtonJumpUrl(int index) {
        if (mOrderButtonsList != null && mOrderButtonsList.size() > index) {
            return mOrderButtonsList.get(index).getJump_url();
        }
        Logger2.e(tag, "mOrderButtonsList's size not available");
        return "i am default url";
    }

    /**
     * A tag not yet stored, with the notice dialog created, shows the notice and stores the tag,
     * so the next tap on this button jumps directly; with no dialog created or the tag already
     * stored, it jumps at once.
     */
    private void handleAfterSaleTips(OrderListBean.OrderButtons orderButtons) {
        if (context == null) {
            return;
        }
        String sp = MMKVUtil.getString("order_key_after_sale_tips_tag");
        if (!TextUtils.equals(mOrderAfterTag, sp)) {
            if (mConfirmDialog == null) {
                ActivityUrlInterceptUtils.interceptActivityUrl(orderButtons.getJump_url(), context);
            } else {
                showAfterSaleDialog(orderButtons);
                MMKVUtil.putString("order_key_after_sale_tips_tag", mOrderAfterTag);
            }
        } else {
            ActivityUrlInterceptUtils.interceptActivityUrl(orderButtons.getJump_url(), context);
        }
    }

    /**
     * The notice is shown only if it is not already showing and the fragment is attached; the jump
     * happens only from its confirm button, which starts disabled.
     */
    private void showAfterSaleDialog(OrderListBean.OrderButtons orderButtons) {
        if (mConfirmDialog != null && !mConfirmDialog.isShowing() && !isDetached()) {
            mConfirmDialog.setCallback(new ConfirmDialog.ICallback() {
                @Override
                public void onCancel(int which) {

                }

                @Override
                public void onConfirm(int which) {
                    ActivityUrlInterceptUtils.interceptActivityUrl(orderButtons.getJump_url(), context);
                }
            });
            mConfirmDialog.show();
            mConfirmDialog.setConfirmButtonColor(R.color.comment_disable_bg)
                    .setConfirmEnabled(false);
            // A 5-step countdown bound to this fragment updates the confirm label on each value
            // and re-enables the button once a value at or below zero arrives.
            RxCountDown.countDownWithFragment(this, 5L, new Observer<Long>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Long aLong) {
                    onCountDown(aLong);
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }

                public void onCountDown(Long i) {
                    if (i <= 0) {
                        mConfirmDialog.setConfirmButtonText("知道了")
                                .setConfirmButtonColor(R.color.dialog_sure_color)
                                .setConfirmEnabled(true);
                    } else {
                        mConfirmDialog.setConfirmButtonText("知道了(" + i + ")");
                    }
                }
            });

        }
    }

    private void openSortPage() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isShowBack", true);
        navigateWithBundle(NewSortActivity.class, bundle);
    }

    /**
     * Returns the description of the first button with this event type; types 17 and 23 pass it on
     * as a URL.
     */
    private String getButtonDesc(int eventType) {
        if (mOrderButtonsList != null) {
            for (OrderListBean.OrderButtons orderButtons : mOrderButtonsList) {
                if (orderButtons.getEvent_type() == eventType) {
                    return orderButtons.getDesc();
                }
            }
        }
        return "";
    }

    /**
     * Skips buttons with an empty description, so with two type-8 buttons where the first has no
     * description, the second one's description is returned.
     */
    private String getNonEmptyDesc(int eventType) {
        if (mOrderButtonsList != null) {
            for (OrderListBean.OrderButtons orderButtons : mOrderButtonsList) {
                if (!TextUtils.isEmpty(orderButtons.getDesc()) && orderButtons.getEvent_type() == eventType) {
                    return orderButtons.getDesc();
                }
            }
        }
        return "";
    }

    /**
     * Message for the type-22 information dialog; empty messages are skipped in the same way as
     * descriptions.
     */
    private String getAlertMsgByEvent(int eventType) {
        if (mOrderButtonsList != null) {
            for (OrderListBean.OrderButtons orderButtons : mOrderButtonsList) {
                if (!TextUtils.isEmpty(orderButtons.getAlert_msg()) && orderButtons.getEvent_type() == eventType) {
                    return orderButtons.getAlert_msg();
                }
            }
        }
        return "";
    }

    /**
     * Used for payment id 25: the cashier URL in win_info is opened only when present and
     * non-empty.
     */
    private void openCashier(CheckCanPayBean.DataBean dataBean) {
        CheckCanPayBean.XYPayInfo winInfo = dataBean.getWin_info();
        if (getContext() != null && winInfo != null && !TextUtils.isEmpty(winInfo.getCashierUrl())) {
            ActivityUrlInterceptUtils.interceptActivityUrl(winInfo.getCashierUrl(), getContext());
        }
    }

    /**
     * An existing header means the card is already attached. Otherwise the host activity, if it
     * implements MyOrderView, is given this fragment as listener, and the card comes back through
     * onRecycleCardReady.
     */
    private void attachRecycleCard() {
        if (mAdapter.getHeaderLayoutCount() > 0) {
            return;
        }
        if (getActivity() instanceof MyOrderContract.MyOrderView) {
            ((MyOrderContract.MyOrderView) getActivity()).attachRecycleCard(this);
        }
    }

    /**
     * Maps the check-pay error codes: "-400" and "-1" show toasts, "-2" explains that an item is
     * no longer valid, and any other code shows the response error.
     */
    private void onCheckCanPayError(RespInfo respInfo) {
        BaseResponse errBean = (CheckCanPayBean) getResponseData(respInfo);
        if (errBean != null) {
            String errorCode = errBean.getCode();
            if (TextUtils.equals(errorCode, "-400")) {
                showToast("Token错误");
            } else if (TextUtils.equals(errorCode, "-1")) {
                showToast("参数有误");
            } else if (TextUtils.equals(errorCode, "-2")) {
                new HintOderDialog(getContext(), "商品失效啦~", "订单中包含已失效商品，无法支付啦~", "明白了", "明白了").show();
            } else {
                showResponseError(respInfo, "check can pay is failed");
            }
        }
    }

    /**
     * "9000" is AliPay's success status and "8000" means the result is still being confirmed; on
     * success, payment ids 2 and 16 open the success page and 15 opens combination pay, using the
     * selected order.
     */
    private void handleAliPayResult(Message msg) {
        AliPayResult aliPayResult = (AliPayResult) msg.obj;
        String resultStatus = aliPayResult.getResultStatus();
        Logger2.d(tag, "jd pay result resultStatus: " + resultStatus);

        if (TextUtils.equals(resultStatus, "9000")) {
            showToast("支付成功");
            if (isPaymentType(2) || isPaymentType(16)) {
                openPaySucceed();
            } else if (isPaymentType(15)) {
                openCombinationPay();
            }
        } else if (TextUtils.equals(resultStatus, "8000")) {
            showToast("支付结果确认中");
        } else {
            if (isPaymentType(2) || isPaymentType(16)) {
            } else if (isPaymentType(15)) {
            }
            showToast("还没有支付成功哦~");
        }
    }

    /**
     * The JD result string is wrapped as message 2220 and handed to
     * lifeCycleHandler.sendMessageOnResume; it is handled by handleJdPayMessage through
     * onHandleMessage.
     */
    private void handleJdPayEvent(RxBusEvent event) {
        String jdPayResult = (String) event.data;

        Message msg = new Message();
        msg.what = 2220;
        msg.obj = jdPayResult;
        lifeCycleHandler.sendMessageOnResume(msg);
        Logger2.d(tag, "jd pay result is " + jdPayResult);
    }

    /**
     * Any status other than "JDP_PAY_SUCCESS" is reported as a failed JD payment, including when
     * the result is handled by the pay dialog instead of this fragment.
     */
    private void handleJdPayResult(RxBusEvent event) {
        String jdPayResult = (String) event.data;
        JDPayResultBean jdPayResultBean = new Gson().fromJson(jdPayResult, JDPayResultBean.class);
        if (jdPayResultBean != null) {
            String payStatus = jdPayResultBean.getPayStatus();
            if (!TextUtils.equals(payStatus, "JDP_PAY_SUCCESS")) {
                ParamsMap paramsMap = new ParamsMap();
                paramsMap.putParamsWithNotNull("pay_method", "京东支付");
                ExceptionMonitorTrack.report("ZLJ_PayFailed", activity, "京东支付页面", payStatus, paramsMap);
            }
        }
    }

    /**
     * On success the selected payment id, compared as the strings "14" and "15", picks the success
     * page or combination pay; parse errors are caught and printed.
     */
    private void handleJdPayMessage(Message msg) {
        try {
            String jdPayResult = (String) msg.obj;
            JDPayResultBean jdPayResultBean = new Gson().fromJson(jdPayResult, JDPayResultBean.class);
            if (jdPayResultBean != null) {
                String payStatus = jdPayResultBean.getPayStatus();
                Logger2.d(tag, "jd pay result payStatus: " + payStatus);
                if (TextUtils.equals(payStatus, "JDP_PAY_SUCCESS")) {
                    if (TextUtils.equals(mPaymentId, "14")) {
                        openPaySucceed();
                    } else if (TextUtils.equals(mPaymentId, "15")) {
                        openCombinationPay();
                    }
                } else {
                    if (TextUtils.equals(mPaymentId, "14")) {
                    } else if (TextUtils.equals(mPaymentId, "15")) {
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs the selected order number and bean; returns silently when either is missing or the
     * fragment is detached. The product total passed on is total_amount plus bonus_amount, with
     * "0.0" added instead when the bonus is empty.
     */
    private void openPaySucceed() {
        Logger2.d(tag, "订单列表:" + mOrderNo);
        if (mOrderNo == null || getContext() == null) {
            return;
        }
        if (mOrderInfoBean == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("order_no", mOrderInfoBean.getM_order_no());
        bundle.putString("orig_order_no", mOrderNo);
        bundle.putInt("shop_cart_order_num", 1);
        bundle.putString("extra_sub_order_no", mOrderNo);
        bundle.putString("extra_real_payment", mOrderInfoBean.getTotal_amount());
        bundle.putString("extra_activity_type", mOrderInfoBean.getQg_activity_type());
        String priceSum = TextUtils.isEmpty(mOrderInfoBean.getBonus_amount()) ? String.valueOf(NumberUtils.addStrings(mOrderInfoBean.getTotal_amount(), "0.0")) : String.valueOf(NumberUtils.addStrings(mOrderInfoBean.getTotal_amount(), mOrderInfoBean.getBonus_amount()));
        bundle.putString("extra_product_total_amount", priceSum);
        navigateWithBundle(PaySucceedActivity.class, bundle);
        ZLJDataTracker.getInstance().newDataProperty(context, "purchase_order")
                .putPageInfoOf(getPageClass())
                .putString("m_order_id", mOrderInfoBean.getM_order_no())
                .putString("order_id", mOrderNo)
                .putString("order_payment", mOrderInfoBean.getTotal_amount())
                .putString("goods_total_cost", priceSum)
                .putString("order_type", mOrderInfoBean.getQg_activity_type())
                .putString("event_type", "click")
                .flush();

        // One detail event per product; product_type 2 is tracked by sku id and other types,
        // including non-numeric ones read as -1, by product id.
        List<OrderListBean.ProductInfoBean> list = mOrderInfoBean.getP_product_parts_arr();
        if (!BeanUtils.isEmpty(list)) {
            for (int i = 0, len = list.size(); i < len; i++) {
                OrderListBean.ProductInfoBean bean = list.get(i);
                ZLJDataTracker.DataProperty property = ZLJDataTracker.getInstance().newDataProperty(getContext(), "purchase_order_detail")
                        .putString("event_type", "detail")
                        .putPageClass("page_id", getPageClass())
                        .putString("order_id", mOrderNo)
                        .putString("m_order_id", mOrderInfoBean.getM_order_no())
                        .putString("goods_name", bean.getProduct_name())
                        .putString("goods_devices_id", bean.getImei())
                        .putString("goods_price", bean.getPrice())
                        .putString("goods_origin_price", bean.getOri_price())
                        .putString("goods_count", bean.getPurchase_num())
                        .putString("goods_cost", mOrderInfoBean.getTotal_amount())
                        .putString("order_type", mOrderInfoBean.getQg_activity_type())
                        .putString("event_type", "detail");
                if (StringUtils.toLongOrDefault(bean.getProduct_type(), -1L) == 2L) {
                    property.putString("pat_sku_id", bean.getSku_id());
                } else {
                    property.putString("goods_id", bean.getProduct_id());
                }
                property.flush();
            }
        }
    }

    /**
     * The WeChat error code travels as message 1210 to handleWechatPayMessage.
     */
    private void sendWechatPayResult(int resp, String transaction) {
        Message msg = new Message();
        msg.what = 1210;
        msg.obj = resp;

        lifeCycleHandler.sendMessageOnResume(msg);
        Logger2.d(tag, "wechat pay errcode is " + resp);
    }

    /**
     * errCode 0 is WeChat's success code; payment ids 6 and 18 then open the success page and 15
     * opens combination pay.
     */
    private void handleWechatPayMessage(Message msg) {
        int errCode = (int) msg.obj;
        Logger2.d(tag, "wechat pay result errCode: " + errCode + " PaymentId : " + mPaymentId);
        if (errCode == 0) {
            if (isPaymentType(6) || isPaymentType(18)) {
                openPaySucceed();
            } else if (isPaymentType(15)) {
                openCombinationPay();
            }
        } else {
            if (isPaymentType(6) || isPaymentType(18)) {
            } else if (isPaymentType(15)) {
            }
        }
    }

    /**
     * Needs both the selected bean and order number; an empty merged order number is passed as
     * "-1".
     */
    private void openCombinationPay() {
        if (mOrderInfoBean == null || TextUtils.isEmpty(mOrderNo)) {
            return;
        }
        String mergeOrderNo = mOrderInfoBean.getM_order_no();
        Bundle bundle = new Bundle();
        bundle.putString("extra_order_no", TextUtils.isEmpty(mOrderNo) ? "-1" : mOrderNo);
        bundle.putString("extra_m_order_no", TextUtils.isEmpty(mergeOrderNo) ? "-1" : mergeOrderNo);
        navigateWithBundle(OrderCombinationPayActivity.class, bundle);
    }

    /**
     * Pays a payment-id-15 order by its group type: "1" and "2" pay through AliPay with the
     * pay_config sign, "3" through WeChat with extData, and "4" through JD. Group order numbers
     * starting with "MAP" are rejected with a toast before paying.
     */
    private void payGroupOrder(CheckCanPayBean.DataBean payBean, OrderListBean.OrderInfoBean orderBean) {
        String orderPaymentId = orderBean.getPayment_id();
        String orderNo = orderBean.getOrder_no();
        OrderListBean.GroupConfigBean groupConfigBean = orderBean.getGroup_config();
        if (groupConfigBean != null) {
            String groupType = groupConfigBean.getGroup_type();
            if (TextUtils.equals(groupType, "1")) {

                String groupOrderNo = groupConfigBean.getGroup_order_no();
                if (!TextUtils.isEmpty(groupOrderNo)) {
                    if (getActivity() != null && getContext() != null) {
                        if (groupOrderNo.startsWith("MAP")) {
                            showToast("sorry, 订单错误(MAP单号)");
                            return;
                        }
                        CheckCanPayBean.PayConfig payConfig = payBean.getPay_config();
                        if (payConfig != null) {
                            String sign = payConfig.getSign();
                            new AliPay(getActivity()).pay(sign, lifeCycleHandler);
                        } else {
                            showToast("pay_config is null~");
                        }
                    }
                }
            } else if (TextUtils.equals(groupType, "2")) {
                String groupOrderNo = groupConfigBean.getGroup_order_no();
                if (!TextUtils.isEmpty(groupOrderNo)) {
                    if (getActivity() != null && getContext() != null) {
                        if (groupOrderNo.startsWith("MAP")) {
                            showToast("sorry, 订单错误(MAP单号)");
                            return;
                        }
                        CheckCanPayBean.PayConfig payConfig = payBean.getPay_config();
                        if (payConfig != null) {
                            String sign = payConfig.getSign();
                            new AliPay(getActivity()).pay(sign, lifeCycleHandler);
                        } else {
                            showToast("pay_config is null~");
                        }
                    }
                }
            } else if (TextUtils.equals(groupType, "3")) {
                if (getContext() != null) {
                    if (AppAvilibleUtil.isWeixinInstalled(getContext())) {
                        // The WeChat API is rebuilt and registered before each request, and the
                        // app id is also set on the application context.
                        mIWXApi = WXAPIFactory.createWXAPI(ApplicationContext.getInstance2(), "YOUR_WECHAT_APP_ID");
                        mIWXApi.registerApp("YOUR_WECHAT_APP_ID");
                        ApplicationContext.getInstance2().setWxAppId("YOUR_WECHAT_APP_ID");

                        CheckCanPayBean.PayConfig payConfig = payBean.getPay_config();
                        if (payConfig != null) {
                            PayReq request = new PayReq();
                            request.appId = payConfig.getAppid();
                            request.partnerId = payConfig.getPartnerid();
                            request.prepayId = payConfig.getPrepayid();
                            request.packageValue = payConfig.getWxpackage();
                            request.nonceStr = payConfig.getNoncestr();
                            request.timeStamp = payConfig.getTimestamp();
                            request.sign = payConfig.getSign();
                            // extData carries the tab, payment id, order number and pay flag along
                            // with the WeChat request.
                            request.extData = buildExtraData(mOrderTab, orderPaymentId, orderNo, orderBean.getIs_pay());
                            mIWXApi.sendReq(request);
                        } else {
                            showToast("pay_config is null~");
                        }
                    } else {
                        showToast("请先下载微信~");
                    }
                }
            } else if (TextUtils.equals(groupType, "4")) {
                CheckCanPayBean.PayConfig payConfig = payBean.getPay_config();
                if (payConfig != null) {
                    String orderId = payConfig.getOrderId();
                    String signData = payConfig.getSignData();
                    if (!TextUtils.isEmpty(orderId) && getActivity() != null) {
                        JDPayAuthor jdPayAuthor = new JDPayAuthor();
                        // JD payment needs the order id from pay_config; an empty id shows a toast
                        // instead of calling the SDK.
                        jdPayAuthor.author(getActivity(), orderId, "YOUR_JD_MERCHANT_ID", "YOUR_JD_APP_ID", signData, null);
                    } else {
                        showToast("orderId is empty~");
                    }
                } else {
                    showToast("pay_config is null~");
                }
            }
        }
    }

    /**
     * Builds the WeChat extData JSON; org.json drops a key whose value is null, so missing fields
     * are omitted rather than sent as null.
     */
    private String buildExtraData(String orderTab, String paymentId, String orderNo, String isPay) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("source", this.getClass().getSimpleName());
            jsonObject.put("order_type", orderTab);
            jsonObject.put("payment_id", paymentId);
            jsonObject.put("order_no", orderNo);
            jsonObject.put("is_pay", isPay);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Dispatch on the order's payment id: 2/16 AliPay, 14 JD, 17 Ixlelor, 6/18 Wechat with
     * separate app ids, 25 web cashier.
     */
    private void payByMethod(CheckCanPayBean.DataBean payBean, OrderListBean.OrderInfoBean orderBean) {
        // Returns before any payment when the fragment has no activity or context.
        if (getActivity() == null || getContext() == null) return;
        String orderPaymentId = orderBean.getPayment_id();
        // 2.支付宝; 6.微信
        if (TextUtils.equals(orderPaymentId, String.valueOf(2))) {
            // The AliPay result comes back to onHandleMessage through lifeCycleHandler.
            if (AppAvilibleUtil.isAliPayInstalled(getActivity())) {
                new AliPay(getActivity()).pay(payBean.getAlipay_info(), lifeCycleHandler);
            } else {
                showToast("请先下载支付宝！");
            }
        } else if (TextUtils.equals(orderPaymentId, String.valueOf(16))) {
            if (getActivity() != null) {
                if (AppAvilibleUtil.isAliPayInstalled(getActivity())) {
                    if (payBean != null) {
                        new AliPay(getActivity()).pay(payBean.getAlipay_info(), lifeCycleHandler);
                    }
                } else {
                    showToast("请先下载支付宝！");
                }
            }
        } else if (TextUtils.equals(orderPaymentId, String.valueOf(14))) {
            // Uses the order id and sign data returned by the pay check, not the ones stored on
            // the order row.
            JDPayAuthor jdPayAuthor = new JDPayAuthor();
            String orderId = payBean.getOrderId();
            String signData = payBean.getSignData();
            jdPayAuthor.author(getActivity(), orderId, "YOUR_JD_MERCHANT_ID", "YOUR_JD_APP_ID", signData, null);
        } else if (TextUtils.equals(orderPaymentId, String.valueOf(17))) {
            // Ixlelor needs an instalment count; without one the payment stops with a toast.
            if (TextUtils.isEmpty(orderBean.getFq_num())) {
                showToast("分期乐期数为空");
                return;
            }
            if (payBean.getIxlelor_info() != null) {
                Map<String, Object> extras = payBean.getIxlelor_info().getAttach();
                if (extras != null) {
                    try {
                        // Only builds a JSON object from the attach map and discards it, so no
                        // Ixlelor payment is started on this path.
                        new JSONObject(extras);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (TextUtils.equals(orderPaymentId, String.valueOf(6))
                || (TextUtils.equals(orderPaymentId, String.valueOf(18)))) {
            // Ids 6 and 18 differ only in the app id registered; the request itself is built from
            // winxin_info and skipped when that is null.
            if (AppAvilibleUtil.isWeixinInstalled(getContext())) {
                if (TextUtils.equals(orderPaymentId, String.valueOf(6))) {
                    mIWXApi = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");
                    mIWXApi.registerApp("YOUR_WECHAT_APP_ID");
                    ApplicationContext.getInstance2().setWxAppId("YOUR_WECHAT_APP_ID");
                } else if (TextUtils.equals(orderPaymentId, String.valueOf(18))) {
                    mIWXApi = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID_NEW");
                    mIWXApi.registerApp("YOUR_WECHAT_APP_ID_NEW");
                    ApplicationContext.getInstance2().setWxAppId("YOUR_WECHAT_APP_ID_NEW");
                }

                CheckCanPayBean.WXInfo wxInfo = payBean.getWinxin_info();
                if (wxInfo != null) {
                    sendWechatPayRequest(wxInfo);
                }
            } else {
                showToast("请先下载微信！");
            }
        } else if (TextUtils.equals(orderPaymentId, String.valueOf(25))) {
            // Opens the web cashier URL from the pay check response.
            openCashier(payBean);
        } else {
            showToast("没有匹配到此种支付方式哦");
        }
    }

    /**
     * Relies on mIWXApi having just been created and registered by payByMethod.
     */
    private void sendWechatPayRequest(CheckCanPayBean.WXInfo wxInfo) {
        PayReq request = new PayReq();
        request.appId = wxInfo.getAppid();
        request.partnerId = wxInfo.getPartnerid();
        request.prepayId = wxInfo.getPrepayid();
        request.nonceStr = wxInfo.getNoncestr();
        request.timeStamp = wxInfo.getTimestamp();
        request.packageValue = wxInfo.getWxpackage();
        request.sign = wxInfo.getSign();
        mIWXApi.sendReq(request);
    }

    /**
     * Server empty-state content is applied only when both empty_info and recover are present;
     * otherwise only the default image is restored and the previous text stays.
     */
    private void updateEmptyView(OrderListBean.DataBean dataBean) {
        OrderListBean.EmptyInfo emptyInfo = dataBean.getEmpty_info();
        OrderListBean.RecoverBean recoverBean = dataBean.getRecover();
        if (emptyInfo != null && recoverBean != null) {
            mEmptyView.showEmptyImage(emptyInfo.getImg_url());
            mEmptyView.setEmptyText(emptyInfo.getTips());

            List<OrderListBean.ButtonList> buttonList = emptyInfo.getButton_list();
            // Only the first server button is used; a missing or unnamed button hides the empty
            // button.
            if (BeanUtils.containIndex(buttonList, 0)) {
                OrderListBean.ButtonList button = buttonList.get(0);
                if (button != null && !BeanUtils.isEmpty(button.getTag_name())) {
                    mEmptyView.setEmptyButtonText(button.getTag_name());
                    mEmptyView.setEmptyButtonVisibility(View.VISIBLE);
                    mEmptyView.setEmptyButtonTextColor(ColorTools.parseColor(button.getFont_color()));
                    mEmptyView.showIcon(button.getIcon_url(), button.getProportion());
                    mEmptyView.setButtonClickListener(() -> onEntranceClick(button));
                } else {
                    mEmptyView.setEmptyButtonVisibility(View.GONE);
                }
            } else {
                mEmptyView.setEmptyButtonVisibility(View.GONE);
            }
        } else {
            mEmptyView.setEmptyImageResource(R.drawable.bg_order_list_have_no_order);
        }
    }

    /**
     * Applies a list response: a page-1 reload clears the old rows first, then the empty state,
     * notice and renew entry are updated, and the new rows are typed, tracked and appended.
     */
    private void onOrderListResult(RespInfo respInfo) {
        OrderListBean orderListBean = (OrderListBean) getResponseData(respInfo);
        if (orderListBean != null) {
            OrderListBean.DataBean dataBean = orderListBean.getData();
            // Clearing happens before the null-data check, so a page-1 reload with no data still
            // removes the old rows.
            if (mIsRefreshFromStart) {
                mOrderList.clear();
                mAdapter.notifyDataSetChanged();
            }
            if (dataBean == null) {
                mIsHasMore = false;
                if (BeanUtils.isEmpty(mOrderList)) {
                    mStatusView.showEmpty();
                    showEmptyExposure();
                }
                return;
            }
            updateEmptyView(dataBean);
            OrderListBean.AftersaleTipsbBean aftersaleTipsbBean = dataBean.getAftersale_tips();
            if (aftersaleTipsbBean != null) {
                mOrderAfterTag = aftersaleTipsbBean.getTag();
                String content = aftersaleTipsbBean.getContent();
                String sp = MMKVUtil.getString("order_key_after_sale_tips_tag");
                // The notice dialog is prepared only for a tag not yet stored in MMKV; the tag is
                // stored later, when the notice is shown from the after-sale button.
                if (!TextUtils.equals(mOrderAfterTag, sp)) {
                    showImportantNotice(content);
                }
            }
            // The host activity shows the renew entry for each response that has data.
            showRecover(dataBean.getRecover());

            List<OrderListBean.OrderInfoBean> orderList = dataBean.getOrder_list();
            if (orderList == null || orderList.isEmpty()) {
                mIsHasMore = false;
                if (BeanUtils.isEmpty(mOrderList)) {
                    mStatusView.showEmpty();
                    // 显示空布局曝光埋点
                    showEmptyExposure();
                }
                return;
            }
            mStatusView.showContent();
            for (OrderListBean.OrderInfoBean bean : orderList) {
                // Order type "21" with status "8" or "0" uses item type 2; every other order uses
                // item type 1.
                if (TextUtils.equals(bean.getOrder_type(), "21")) {
                    if (TextUtils.equals(bean.getOrder_status(), "8") || TextUtils.equals(bean.getOrder_status(), "0")) {
                        bean.setItemType(2);
                    } else {
                        bean.setItemType(1);
                    }
                } else {
                    bean.setItemType(1);
                }
                if (!BeanUtils.isEmpty(bean.getOrder_buttons())) {
                    for (int i = 0; i < bean.getOrder_buttons().size(); i++) {
                        if (bean.getOrder_buttons().get(i) != null) {
                            // Buttons of type 21 and 23 send their exposure events here, once per
                            // button in each loaded page.
                            if (bean.getOrder_buttons().get(i).getEvent_type() == 21) {
                                OrderListTrackHelper.trackModuleShow("旧机换钱");
                            }
                            if (bean.getOrder_buttons().get(i).getEvent_type() == 23) {
                                OrderListTrackHelper.trackPopupShow("去评价");
                            }
                        }
                    }
                }
            }
            if (!orderList.isEmpty()) {
                mOrderList.addAll(orderList);
                // Holds the index of the first appended row; with 10 rows loaded, a 10-row page
                // and one header, the insert is reported as 10 items starting at 11.
                int newAddItemCount = mOrderList.size() - orderList.size();
                if (mIsRefreshFromStart) {
                    mAdapter.notifyDataSetChanged();
                } else {
                    // The appended rows are reported as inserted, offset by any header.
                    mAdapter.notifyItemRangeInserted(newAddItemCount + mAdapter.getHeaderLayoutCount(), orderList.size());
                }
                // A non-empty page keeps paging on; only an empty or missing page stops it.
                mIsHasMore = true;
            } else {
                mIsHasMore = false;
            }
        } else {
            // A response that cannot be parsed leaves the rows in place; the empty page appears
            // only when there are no rows.
            if (BeanUtils.isEmpty(mOrderList)) {
                mStatusView.showEmpty();
                // 显示空布局曝光埋点
                showEmptyExposure();
            }
        }
    }

    /**
     * Only a MyOrderActivity host receives the renew entry; other hosts ignore it.
     */
    private void showRecover(OrderListBean.RecoverBean recoverBean) {
        if (context instanceof MyOrderActivity) {
            ((MyOrderActivity) context).bindRenewEntry(recoverBean);
        }
    }

    /**
     * Opens the configured entrance URL and tracks the click, using the entrance title as the
     * operation name when it has text and a fixed label otherwise.
     */
    private void onEvaluationClick(AppConfigInfoBean.EvaluationSetting evaluationSetting, TextView titleTv, View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        AutoTrackClick.INSTANCE.autoTrackOnClick(view);
        if (evaluationSetting != null) {
            ActivityUrlInterceptUtils.interceptActivityUrl(evaluationSetting.getEntranceUrl(), context);
        }
        String eventType = "我的评价";
        if (titleTv != null) {
            if ((titleTv.getText() != null) && !TextUtils.isEmpty(titleTv.getText().toString())) {
                eventType = titleTv.getText().toString();
            }
        }
        SensorDataTracker.getInstance().newSensorData("click_app")
                .withPageInfoClass(MyOrderActivity.class)
                .withString("operation_module", eventType)
                .track();
        HashMap<String, String> map = new HashMap<>();
        map.put(ZljLegoParamsKey.INSTANCE.getSortName(), "我的评价");
        ZPMTracker.INSTANCE.trackZpmClick("G5181", "103", 0, map);
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Tracks the empty button's exposure once per fragment instance, using whatever button text is
     * set at that moment.
     */
    private void showEmptyExposure() {
        if (mIsEmptyExposured) {
            return;
        }
        mIsEmptyExposured = true;
        SensorDataTracker.getInstance().newSensorData("button_show")
                .withPageIdValue("10030")
                .withString("operation_module", mEmptyView.getEmptyButtonText())
                .trackExposure();

        HashMap<String, String> params = new HashMap<>();
        params.put(ZljLegoParamsKey.INSTANCE.getSortName(), mEmptyView.getEmptyButtonText());
        params.put(ZljLegoParamsKey.INSTANCE.getSortId(), "0");
        ZPMTracker.INSTANCE.trackAreaExposure("G5181",
                new AreaExposureCommonParams()
                        .setSectionId("103")
                        .setExtraCustomParams(params));
    }

    /**
     * Opens the server button's jump URL and tracks the click under its text.
     */
    private void onEntranceClick(OrderListBean.ButtonList buttonList) {
        ActivityUrlInterceptUtils.interceptActivityUrl(buttonList.getJump_url(), context);
        SensorDataTracker.getInstance().newSensorData("click_app")
                .withPageIdValue("10030")
                .withString("operation_module", mEmptyView.getEmptyButtonText())
                .track();
    }

    private void onCancelSuccess(RespInfo respInfo) {
        showToast("取消成功");
        refreshList();
    }

    /**
     * Resets paging state so the next list response replaces all rows and stops the pull indicator
     * rather than the load-more one.
     */
    private void refreshList() {
        mPageNum = 1;
        mIsRefreshFromStart = true;
        mIsHasMore = true;
        mRefreshMode = 0;

        requestOrderList();
    }

    /**
     * Reloads the list, then tracks the deletion with the order id and merged order id carried in
     * the response's string arguments.
     */
    private void onDeleteOrderResult(RespInfo respInfo) {
        refreshList();
        String orderId = respInfo.getStrArg1();
        String mergeOrderId = respInfo.getStrArg2();
        if (getContext() != null) {
            ZLJDataTracker.getInstance().newDataProperty(getContext(), "delete_order")
                    .putPageClass("page_id", getPageClass())
                    .putString("event_type", "click")
                    .putString("order_id", orderId)
                    .putString("m_order_id", mergeOrderId)
                    .flush();

            SensorDataTracker.getInstance().newSensorData("click_app")
                    .withClassId("page_id", MyOrderActivity.class)
                    .withString("event_type", "click")
                    .withString("order_id", orderId)
                    .withString("m_order_id", mergeOrderId)
                    .withString("operation_module", "删除订单")
                    .track();
        }
    }

    private void onConfirmReceiveResult(RespInfo respInfo) {
        respInfo.getStrArg1();
        refreshList();
    }

    /**
     * Posts a "dismiss" event with code 151556 before reloading, for both cancel and refund
     * successes.
     */
    private void onDismissResult(RespInfo respInfo) {
        respInfo.getStrArg1();
        postEvent(createEvent("dismiss", 151556));
        refreshList();
    }

    /**
     * Reloads the list and then opens the jump URL from the refund response, if any.
     */
    private void onReturnMoneyResult(RespInfo respInfo) {
        refreshList();
        handleReturnMoneyJump(respInfo);
    }

    /**
     * Shows the server's toast text only when it is not empty.
     */
    private void onProgressResult(RespInfo respInfo) {
        String toast = ((PutProgressBean) getResponseData(respInfo)).getData().getToast();
        if (!TextUtils.isEmpty(toast)) {
            showToast(toast);
        }
    }

    private void showAddressModified() {
        showToast("您的订单地址已修改~");
        refreshList();
    }

    @Override
    public void onRecycleCardReady(OrderListRecycleCardBean card) {
        if (card != null) {
            OrderListRecycleLayout recycleLayout = new OrderListRecycleLayout(getContext());
            int padding = ZljUtils.getDimenUtil().dp2px(8.0F);
            recycleLayout.setPadding(padding, padding, padding, padding);
            recycleLayout.setBackgroundColor(ZljUtils.getColorUtil().parseColor("#F7F7F7"));
            recycleLayout.setData(card);
            if (!card.getHasExplosure()) {
                recycleLayout.trackShow();
                card.setHasExplosure(true);
            }
            // 当订单列表需要展示为空布局，则将检测回收框添加到当前空布局之上
            // 否则添加到顶部列表上面作为header
            if (mOrderList.isEmpty()) {
                mLayoutAFlow.setVisibility(View.VISIBLE);
                mLayoutAFlow.removeAllViews();
                mLayoutAFlow.addView(recycleLayout);
            } else {
                mAdapter.setHeaderView(recycleLayout);
                mRecyclerView.getLayoutManager().scrollToPosition(0);
                mLayoutAFlow.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Needs a context and a selected order number; confirming the dialog sends requestRemind with
     * the chosen cancel reason.
     */
    private void showGroupPayCancel() {
        if (getContext() == null || TextUtils.isEmpty(mOrderNo)) {
            return;
        }
        GroupPayCancelDialog groupPayCancelDialog = new GroupPayCancelDialog(getContext(), mOrderNo);
        groupPayCancelDialog.show();
        groupPayCancelDialog.setSureListener(this::onGroupPayCancelConfirm);
    }

    private void onGroupPayCancelConfirm() {
        requestRemind();
    }

    private void handleReturnMoneyJump(RespInfo respInfo) {
        ReturnMoneyBean returnMoneyBean = (ReturnMoneyBean) getResponseData(respInfo);
        if (returnMoneyBean != null && returnMoneyBean.getData() != null) {
            ActivityUrlInterceptUtils.interceptActivityUrl(returnMoneyBean.getData().getJumpUrl(), context);
        }
    }

    /**
     * A missing body, missing data or a failed check shows an error; success opens the exchange
     * address page with status "1" and reloads.
     */
    private void handleChangeProductResult(RespInfo respInfo) {
        ConfirmChangeProductBean changeProductBean = (ConfirmChangeProductBean) getResponseData(respInfo);
        if ((changeProductBean == null)
                || (changeProductBean.getData() == null)
                || (!changeProductBean.check())) {
            showResponseError(respInfo, "操作失败，请重试");
        } else {
            openExchangeAddress("1");
            refreshList();
        }
    }

    /**
     * Returns null for an index outside mOrderList or a null entry.
     */
    private OrderListBean.OrderInfoBean getOrderInfoAt(int index) {
        if (BeanUtils.containIndex(mOrderList, index)) {
            OrderListBean.OrderInfoBean bean = mOrderList.get(index);
            if (bean != null) {
                return bean;
            }
        }
        return null;
    }

    /**
     * Picks the cancel route after a reason is chosen: a POP order requests a refund, payment id
     * 15 with is_pay "2" asks for confirmation first, and any other order cancels payment
     * directly.
     */
    private void checkCancelPayFlow() {
        if (mOrderInfoBean == null) {
            return;
        }
        if (TextUtils.equals("1", mIsPop)) {
            requestRefund();
        } else if (isPaymentType(15)
                && TextUtils.equals(mOrderInfoBean.getIs_pay(), "2")) {
            showGroupPayCancel();
        } else {
            requestCancelPay();
        }
    }

    /**
     * Uses the row index carried in the response's first int argument, and nothing happens when
     * that index is no longer valid or the data is missing. Payment id 15 goes to group payment, 7
     * opens the go-pay page, and any other id goes to payByMethod.
     */
    private void onCheckCanPayResult(RespInfo respInfo) {
        int currentPos = respInfo.getIntArg1();
        CheckCanPayBean payBean = (CheckCanPayBean) getResponseData(respInfo);
        if (payBean != null) {
            CheckCanPayBean.DataBean data = payBean.getData();
            OrderListBean.OrderInfoBean orderInfoBean = getOrderInfoAt(currentPos);
            if (orderInfoBean != null) {
                if (data == null) {
                    return;
                }
                String orderPaymentId = orderInfoBean.getPayment_id();
                String orderNo = orderInfoBean.getOrder_no();
                if (TextUtils.equals(orderPaymentId, "15")) {
                    payGroupOrder(data, orderInfoBean);
                } else if (TextUtils.equals(orderPaymentId, "7")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("order_no", orderNo);
                    navigateWithBundle(OrderGoPayActivity.class, bundle);
                } else {
                    payByMethod(data, orderInfoBean);
                }
            }
        }
    }

    /**
     * Cancels a running list request first, so only the newest page request can deliver rows;
     * responses come back under id 229377.
     */
    public void requestOrderList() {
        if (isRequestRunning(mListReId)) {
            cancelRequest(mListReId);
        }
        Map<String, String> params = new HashMap<>();
        params.put("token", getUserToken());
        params.put("pageNum", String.valueOf(mPageNum));
        params.put("tab", mOrderTab);

        if (presenter != null) {
            mListReId = presenter.requestOrderList(params, 229377);
        }
    }

    /**
     * Sent with id 229393, whose success is handled by handleChangeProductResult and whose failure
     * shows a retry message.
     */
    private void requestOrderOperation() {
        if (presenter != null) {
            HashMap<String, String> params = new ParamsMap();
            params.put("order_no", mOrderNo);
            params.put("token", getUserToken());
            presenter.requestOrderRemind(params, 229393);
        }
    }

    /**
     * Sent with id 229386 after the group-pay cancel confirmation; success shows a toast and
     * reloads.
     */
    public void requestRemind() {
        if (TextUtils.isEmpty(mOrderNo)) {
            showToast("order no is null");
            return;
        }
        if (isRequestRunning(mCommentReId)) {
            cancelRequest(mCommentReId);
        }
        Map<String, String> params = new HashMap<>();
        params.put("token", getUserToken());
        params.put("reason", mCancelPayReason);
        params.put("order_no", mOrderNo);
        if (presenter != null) {
            showLoading3();
            mCommentReId = presenter.requestOrderComment(params, mOrderNo, 229386);
        }
    }

    /**
     * The dialog cannot be dismissed by back or outside taps. Its cancel callback submits the
     * refund, through requestSureReasonSubmit for POP orders or requestReturnMoney otherwise, and
     * its sure callback only closes it.
     */
    public void showReturnReasonDialog() {
        if (context == null) return;
        if (activity == null) return;
        if (mReturnDialog == null) {
            CommonUseDialogBean dialogBean = new CommonUseDialogBean();
            dialogBean.setTitle("真的不再考虑下了吗？");
            dialogBean.setContent("(将会在1~7个工作日退款到您的账户)");
            dialogBean.setCancel("残忍拒绝");
            dialogBean.setSure("考虑下");
            mReturnDialog = new SureOrderDetentionDialog(context, dialogBean);
            mReturnDialog.setCancelable(false);
            mReturnDialog.setOnDialogClick(new SureOrderDetentionDialog.OnDialogClick() {
                @Override
                public void onSureClick() {
                    dismissReturnDialog();
                }

                @Override
                public void onCancelClick() {
                    dismissReturnDialog();
                    if (TextUtils.equals("1", mIsPop)) {
                        requestSureReasonSubmit();
                    } else {
                        requestReturnMoney();
                    }
                }
            });
        }
        // Shown only when the activity is not finishing and the dialog is not already visible.
        if (!activity.isFinishing() && !mReturnDialog.isShowing()) {
            mReturnDialog.show();
        }
    }

    public void dismissReturnDialog() {
        if (mReturnDialog != null && mReturnDialog.isShowing()) {
            mReturnDialog.dismiss();
        }
    }

    /**
     * Needs the selected order number and bean; sends the order id with id 229384, and the merged
     * order number is passed along for tracking.
     */
    public void requestDeleteOrder() {
        if ((TextUtils.isEmpty(mOrderNo)) || (mOrderInfoBean == null)) {
            return;
        }
        if (isRequestRunning(mDeleteReId)) {
            cancelRequest(mDeleteReId);
        }
        String orderId = mOrderInfoBean.getM_order_no();
        Map<String, String> params = new HashMap<>();
        params.put("token", getUserToken());
        params.put("orderId", mOrderId);
        if (presenter != null) {
            showLoading3();
            mDeleteReId = presenter.requestOrderLogistics(params, mOrderNo, orderId, 229384);
        }
    }

    /**
     * Sent with id 229378 and shares mCancelReId with requestRefund, so either one cancels the
     * other if it is still running.
     */
    public void requestCancelPay() {
        if (TextUtils.isEmpty(mOrderId)) {
            showToast("order no is null");
            return;
        }

        if (isRequestRunning(mCancelReId)) {
            cancelRequest(mCancelReId);
        }
        Map<String, String> params = new HashMap<>();
        params.put("token", getUserToken());
        params.put("orderId", mOrderId);
        if (presenter != null) {
            showLoading3();
            mCancelReId = presenter.requestOrderDelete(params, mOrderId, 229378);
        }
    }

    /**
     * Used for POP orders; it shares id 229382 and mConfirmReId with requestSureReceive.
     */
    public void requestReceiveDirect() {
        if (TextUtils.isEmpty(mOrderId)) {
            return;
        }
        if (isRequestRunning(mConfirmReId)) {
            cancelRequest(mConfirmReId);
        }
        Map<String, String> params = new HashMap<>();
        params.put("token", getUserToken());
        params.put("orderId", mOrderId);
        params.put("unneedCode", "0");
        params.put("YPunneedCode", "1");
        if (presenter != null) {
            showLoading3();
            mConfirmReId = presenter.requestOrderPay(params, 229382);
        }
    }

    /**
     * Sent with id 229379 along with the already-paid amount; success reloads the list and opens
     * the refund jump URL.
     */
    public void requestReturnMoney() {
        if ((TextUtils.isEmpty(mOrderId)) || (mOrderInfoBean == null)) {
            return;
        }
        if (isRequestRunning(mRefundReId)) {
            cancelRequest(mRefundReId);
        }
        String alreadyPayMoney = mOrderInfoBean.getAlreadyPayMoney();
        Map<String, String> params = new HashMap<>();
        params.put("token", getUserToken());
        params.put("orderId", mOrderId);
        params.put("refundReason", mReturnMoneyReason);
        if (presenter != null) {
            showLoading3();
            mRefundReId = presenter.requestOrderExchange(params, mOrderId, alreadyPayMoney, 229379);
        }
    }

    /**
     * Sent with id 229396 for POP orders, carrying the chosen cancel reason.
     */
    public void requestRefund() {
        if (TextUtils.isEmpty(mOrderId)) {
            showToast("order no is null");
            return;
        }
        if (isRequestRunning(mCancelReId)) {
            cancelRequest(mCancelReId);
        }
        Map<String, String> map = new HashMap<>();
        map.put("token", getUserToken());
        map.put("cancelReason", mCancelPayReason);
        map.put("orderId", mOrderId);
        if (presenter != null) {
            showLoading3();
            mCancelReId = presenter.requestOrderRefund(map, mOrderId, 229396);
        }
    }

    /**
     * After confirmation, POP orders use requestReceiveDirect and other orders requestSureReceive.
     */
    private void showReceiveConfirm() {
        if (getActivity() == null) {
            return;
        }
        new BackMessageDialog(getActivity(), new BackMessageDialog.BtnClick() {
            @Override
            public void onSureClick() {
                if (TextUtils.equals(mIsPop, "1")) {
                    requestReceiveDirect();
                } else {
                    requestSureReceive();
                }
            }

            @Override
            public void onCancelClick() {
            }

        }, "您是否收到货物\n" + "申请退款或维修前请先确认收货!", "取消", "确认").show();
    }


    /**
     * Passes the button's pay config to GoPayPreControl, with the payment result handled by
     * onPayUrlResult; a missing button or config only logs.
     */
    private void goPay(OrderListBean.OrderButtons orderButton) {
        if (null == orderButton) {
            Logger2.e(tag, "orderButton == null");
            return;
        }
        SureOrderPayInfo.PayConfig payConfig = orderButton.getPayConfig();
        if (null == payConfig) {
            Logger2.e(tag, "payConfig == null");
            return;
        }

        ParamsMap paramsMap = new ParamsMap();
        paramsMap.putOptWithEmpty("payId", payConfig.getPayId());
        paramsMap.putOptWithEmpty("mchId", payConfig.getMchId());
        paramsMap.putOptWithEmpty("payActionType", payConfig.getPayActionType());
        paramsMap.putOptWithEmpty("totalAmount", payConfig.getTotalAmount());

        new GoPayPreControl()
                .preControl(paramsMap, context, this::onPayUrlResult);
    }

    /**
     * Success needs nothing here; failure shows the message and reports a failed cashier-address
     * lookup.
     */
    private void onPayUrlResult(boolean isSuccess, String msg) {
        if (isSuccess) {
            return;
        }
        showToast(msg);
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.putParamsWithNotNull("fail_type", "后台接口错误");
        ExceptionMonitorTrack.report("ZLJ_PayFailed", context, "收银台地址获取失败", msg, paramsMap);
    }

    /**
     * Only creates the notice dialog, once; it is shown later by showAfterSaleDialog, so later
     * notices with new content do not replace it.
     */
    private void showImportantNotice(String content) {
        if (mConfirmDialog == null && getContext() != null) {
            mConfirmDialog = DialogUtils.createSingleButtonDialog(getContext(), "重要提示", content, "知道了");
        }
    }

    private void showDeleteConfirm() {
        new BackMessageDialog(getActivity(), new BackMessageDialog.BtnClick() {
            @Override
            public void onCancelClick() {

            }

            @Override
            public void onSureClick() {
                requestDeleteOrder();
            }
        }, "确认删除订单？", "取消", "确认").show();
    }

    /**
     * With no reasons the cancel flow runs at once with an empty reason. Empty descriptions are
     * dropped, so the picker index refers to the reasons list, not to the bean list.
     */
    private void showCancelReasonPicker() {
        List<OrderListBean.ReasonBean> beans = getCancelReasons();
        if (beans == null || beans.isEmpty()) {
            mCancelPayReason = "";
            Logger2.d(tag, "mCancelPayReason-->" + mCancelPayReason);
            checkCancelPayFlow();
            return;
        }
        List<String> reasons = new ArrayList<>();

        for (OrderListBean.ReasonBean reason : beans) {
            if (!TextUtils.isEmpty(reason.getReason_desc())) {
                reasons.add(reason.getReason_desc());
            }
        }

        OptionsPickerView view = new OptionsPickerBuilder(context, (option1, option2, option3, v) -> {
            onCancelReasonSelected(reasons, option1, option2, option3, v);
        }).setTitleText("选择取消原因")
                .setTitleColor(Color.BLACK).setTitleSize(18).setTitleBgColor(Color.WHITE).setBgColor(Color.WHITE)
                .setLineSpacingMultiplier(3.0F)
                .setSubmitColor(ColorTools.parseColor("#FF262626"))
                .setCancelColor(ColorTools.parseColor("#FF262626"))
                .setSubCalSize(16)
                .setDividerColor(ColorTools.parseColor("#DDDDDD"))
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(16).build();
        view.setPicker(reasons);
        view.show();
    }

    /**
     * Picker indexes outside the reasons list are ignored.
     */
    private void onCancelReasonSelected(List<String> reasons, int option1, int option2, int option3, View v) {
        if (BeanUtils.containIndex(reasons, option1)) {
            mCancelPayReason = reasons.get(option1);
            Logger2.d(tag, "mCancelPayReason-->" + mCancelPayReason);
            checkCancelPayFlow();
        }
    }

    /**
     * Reasons come from the first button of event type 3, or null when none exists.
     */
    private List<OrderListBean.ReasonBean> getCancelReasons() {
        List<OrderListBean.ReasonBean> reasonBeans = null;
        if (mOrderButtonsList != null) {
            for (OrderListBean.OrderButtons button : mOrderButtonsList) {
                if (button.getEvent_type() == 3) {
                    reasonBeans = button.getRefund_reason();
                    break;
                }
            }
        }
        return reasonBeans;
    }

    /**
     * With no reasons the retention dialog opens with an empty reason. ret and reasons are filled
     * in step, so one picker index selects both the text and its bean.
     */
    private void showReturnReasonPicker() {
        List<OrderListBean.ReasonBean> beans = getRefundReasons();
        if (beans == null || beans.isEmpty()) {
            mReturnMoneyReason = "";
            Logger2.d(tag, "returnMoneyReason-->" + mReturnMoneyReason);
            showReturnReasonDialog();
            return;
        }
        List<OrderListBean.ReasonBean> ret = new ArrayList<>();
        List<String> reasons = new ArrayList<>();

        for (OrderListBean.ReasonBean reason : beans) {
            if (!TextUtils.isEmpty(reason.getReason_desc())) {
                ret.add(reason);
                reasons.add(reason.getReason_desc());
            }
        }

        OptionsPickerView view = new OptionsPickerBuilder(context, (option1, option2, option3, v) -> {
            onReturnReasonSelected(ret, reasons, option1, option2, option3, v);
        }).setTitleText("选择退款原因").setTitleColor(Color.BLACK)
                .setTitleSize(18).setTitleBgColor(Color.WHITE).setBgColor(Color.WHITE).setLineSpacingMultiplier(3.0F)
                .setSubmitColor(ColorTools.parseColor("#FF262626"))
                .setCancelColor(ColorTools.parseColor("#FF262626"))
                .setSubCalSize(16)
                .setDividerColor(ColorTools.parseColor("#DDDDDD"))
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(16).build();
        view.setPicker(reasons);
        view.show();
    }

    /**
     * Picker indexes outside the filtered list are ignored.
     */
    private void onReturnReasonSelected(List<OrderListBean.ReasonBean> ret, List<String> reasons, int option1, int option2, int option3, View v) {
        if (BeanUtils.containIndex(ret, option1)) {
            mReturnMoneyReason = reasons.get(option1);
            mRefundReason = ret.get(option1);
            Logger2.d(tag, "returnMoneyReason-->" + mReturnMoneyReason);
            showReturnReasonDialog();
        }
    }

    /**
     * Reasons come from the first button of event type 2, or null when none exists.
     */
    private List<OrderListBean.ReasonBean> getRefundReasons() {
        List<OrderListBean.ReasonBean> reasonBeans = null;
        if (mOrderButtonsList != null) {
            for (OrderListBean.OrderButtons button : mOrderButtonsList) {
                if (button.getEvent_type() == 2) {
                    reasonBeans = button.getRefund_reason();
                    break;
                }
            }
        }
        return reasonBeans;
    }

    /**
     * Needs the selected order number and sends both order number and id with id 229382.
     */
    public void requestSureReceive() {
        if (TextUtils.isEmpty(mOrderNo)) {
            return;
        }
        if (isRequestRunning(mConfirmReId)) {
            cancelRequest(mConfirmReId);
        }
        Map<String, String> params = new HashMap<>();
        params.put("token", getUserToken());
        params.put("order_no", mOrderNo);
        params.put("orderId", mOrderId);
        if (presenter != null) {
            showLoading3();
            mConfirmReId = presenter.requestOrderReturn(params, mOrderNo, 229382);
        }
    }

    /**
     * Sends the order id with id 229389; success shows the server toast.
     */
    private void requestProgressOther() {
        if (TextUtils.isEmpty(mOrderId)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("token", getUserToken());
        params.put("orderId", mOrderId);

        if (isRequestRunning(mPushReId)) {
            cancelRequest(mPushReId);
        }
        // Unlike the other requests this one does not check presenter for null.
        mPushReId = presenter.requestOrderReceipt(params, 229389);
    }

    /**
     * Checks the order number but sends the order id; the same id and result handling as
     * requestProgressOther.
     */
    private void requestPushProgress() {
        if (TextUtils.isEmpty(mOrderNo)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("token", getUserToken());
        params.put("orderId", mOrderId);

        if (isRequestRunning(mPushReId)) {
            cancelRequest(mPushReId);
        }
        mPushReId = presenter.requestOrderCancel(params, 229389);
    }

    /**
     * Needs both the order number and the newly picked address id; success shows a toast and
     * reloads.
     */
    public void requestModifyAddress() {
        if ((TextUtils.isEmpty(mOrderNo)) || TextUtils.isEmpty(mServeAddressId)) {
            Logger2.d(tag, "mItemOrderNo or mServeAddressId is null");
            return;
        }
        if (isRequestRunning(mAddressReId)) {
            cancelRequest(mAddressReId);
        }
        Map<String, String> params = new HashMap<>();
        params.put("token", getUserToken());
        params.put("order_no", StringUtils.nullToEmptyString(mOrderNo));
        params.put("serve_address_id", StringUtils.nullToEmptyString(mServeAddressId));
        if (presenter != null) {
            mAddressReId = presenter.requestOrderProgress(params, 229390);
        }
    }


    /**
     * Shows the server's alert text, and its confirm click resumes the interrupted action: pay for
     * type 1 or the cancel-reason picker for type 3.
     */
    private void showOrderAlert(OrderListBean.OrderButtons button, int orderBtnType) {
        if (button == null) return;
        OrderListBean.Alert alert = button.getAlert();
        if (alert != null) {
            OrderStatusChangeDialog statusDialog = new OrderStatusChangeDialog(context, "");
            statusDialog.show();
            statusDialog.setTitleText(alert.getTitle());
            statusDialog.setSureText(alert.getSure());
            statusDialog.setCancelText(alert.getCancel());
            statusDialog.setHighlightContent(alert.getContent(), alert.getStyleContent());
            statusDialog.setOnStatusChangeClickListener(new IOrderStatusChangeClick() {
                @Override
                public void onStatusChangeClick(View v) {
                    switch (orderBtnType) {
                        case 1:
                            // 支付
                            goPay(button);
                            break;
                        case 3:
                            showCancelReasonPicker();
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }


    /**
     * For event type 16, finds the first button of that type on the row at mCurrentPos; a button
     * with an alert opens a confirm dialog whose confirm opens the exchange address page with
     * status "2".
     */
    private void showButtonConfirm(int eventType) {
        int checkIndex = -1;
        if (BeanUtils.containIndex(mOrderList, mCurrentPos)) {
            List<OrderListBean.OrderButtons> buttonsList = mOrderList.get(mCurrentPos).getOrder_buttons();
            for (int i = 0; i < buttonsList.size(); i++) {
                if (buttonsList.get(i).getEvent_type() == eventType) {
                    checkIndex = i;
                    break;
                }
            }
            if ((checkIndex != -1) && BeanUtils.containIndex(buttonsList, checkIndex)) {
                OrderListBean.OrderButtons button = buttonsList.get(checkIndex);
                if (button != null) {
                    OrderListBean.Alert orderAlert = button.getAlert();
                    if (orderAlert != null) {
                        ConfirmDialog dialog = new ConfirmDialog(context, " ");
                        dialog.setConfirmText(orderAlert.getYes());
                        dialog.setConfirmColor(R.color.text_color_262626);
                        dialog.setConfirmTextSize(18);
                        dialog.setCancelColor(R.color.text_color_999999);
                        dialog.setCancelTextSize(18);
                        dialog.setCancelText(orderAlert.getNo());
                        dialog.setCallback(new ConfirmDialog.ICallback() {
                            @Override
                            public void onCancel(int which) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onConfirm(int which) {
                                openExchangeAddress("2");
                                dialog.dismiss();
                            }
                        });
                        dialog.setTitle(orderAlert.getTitle());
                        dialog.setTitleSize(18);
                        dialog.setContentText(orderAlert.getContent());
                        dialog.show();
                    }
                }
            }
        }
    }

    /**
     * Auto load-more requests the next page when the list reaches its end, through loadMoreOrders.
     */
    private void initRefresh() {
        /**刷新控件*/
        mRefreshLayout.setEnableLoadmore(true);
        mRefreshLayout.setAutoLoadMore(true);
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                refreshList();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                loadMoreOrders();
            }
        });
    }

    /**
     * Fewer than 5 loaded rows, or no more pages, ends load-more without a request; otherwise the
     * next page is requested and appended. With 3 rows loaded, for example, nothing is requested.
     */
    private void loadMoreOrders() {
        if (mOrderList.size() < 5) {
            mRefreshLayout.finishLoadmore();
            return;
        }
        if (!mIsHasMore) {
            mRefreshLayout.finishLoadmore();
            return;
        }
        mRefreshMode = 1;
        mIsRefreshFromStart = false;
        mPageNum += 1;
        requestOrderList();
    }

    /**
     * Any other mode value leaves both indicators running.
     */
    private void finishRefresh() {
        switch (mRefreshMode) {
            case 0:
                mRefreshLayout.finishRefreshing();
                break;
            case 1:
                mRefreshLayout.finishLoadmore();
                break;
        }
    }

    /**
     * Submits a POP refund with id 229398, filling defaults when no reason bean was picked:
     * service type id "1", service "仅退款", reason id "96" and reason "其他原因". The reason text goes
     * under both "refundReason" and "refoundReason", and success reloads the list.
     */
    public void requestSureReasonSubmit() {
        if (TextUtils.isEmpty(mOrderId) || (mOrderId == null)) {
            return;
        }
        if (isRequestRunning(mRefundReId)) {
            cancelRequest(mRefundReId);
        }
        Map<String, String> map = new HashMap<>();
        map.put("token", getUserToken());
        map.put("orderId", mOrderId);
        map.put("refundReason", mReturnMoneyReason);
        if (BeanUtils.isEmpty(mRefundReason) || BeanUtils.isEmpty(mRefundReason.getRefundServiceTypeId())) {
            map.put("refundServiceTypeId", "1");
        } else {
            map.put("refundServiceTypeId", mRefundReason.getRefundServiceTypeId());
        }
        if (BeanUtils.isEmpty(mRefundReason) || BeanUtils.isEmpty(mRefundReason.getRefundServiceType())) {
            map.put("refoundService", "仅退款");
        } else {
            map.put("refoundService", mRefundReason.getRefundServiceType());
        }
        if (BeanUtils.isEmpty(mRefundReason) || BeanUtils.isEmpty(mRefundReason.getReason_id())) {
            map.put("refoundReasonId", "96");
        } else {
            map.put("refoundReasonId", mRefundReason.getReason_id());
        }
        if (!BeanUtils.isEmpty(mReturnMoneyReason)) {
            map.put("refoundReason", mReturnMoneyReason);
        } else {
            map.put("refoundReason", "其他原因");
        }
        map.put("price", mToTalAmount);
        map.put("price_f", mToTalPriceF);
        if (presenter != null) {
            showLoading3();
            mRefundReId = presenter.requestOrderUrge(map, 229398);

        }
    }

    /**
     * Needs an AppCompatActivity host; the picked address comes back as an RxBus address event,
     * which handleAddressEvent accepts while the waiting flag is set.
     */
    private void selectAddress() {
        if (!(activity instanceof AppCompatActivity)) {
            return;
        }
        mIsWaittingAddress = true;
        UserAddressHelper.selectAddress((AppCompatActivity) activity, mServeAddressId, "", "", true);
    }

    /**
     * Stores the picked address id and sends it with the selected order number.
     */
    private void applyNewAddress(UserAddressDataBean bean) {
        if (bean == null) return;
        mServeAddressId = bean.getAddressBookId();
        requestModifyAddress();
    }

    /**
     * Opens customer service from the order-list entrance with the user id as parameters.
     */
    private void openCustomerService() {
        if (getContext() == null) {
            return;
        }
        String params = new CustomerParams().setUserId(getUserId()).toJson();
        CustomerHelper.getInstance().startCustomer(context, "zlj_entrance_order_detail_mall_order_list", params, null);
    }

    /**
     * Opens the review detail for the selected order's review id.
     */
    private void openEvaluateDetail() {
        if (mOrderInfoBean == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("extra_review_id", mOrderInfoBean.getReview_id());
        navigateWithBundle(EvaluateNewDetailActivity.class, bundle);
    }

    /**
     * Uses the first product only; product type "2" takes its selected specs and pat id, other
     * types their config and product id.
     */
    private void openEvaluateRelease() {
        if (mOrderInfoBean == null) {
            return;
        }
        List<OrderListBean.ProductInfoBean> productList = mOrderInfoBean.getP_product_parts_arr();
        if (productList != null && productList.size() > 0) {
            OrderListBean.ProductInfoBean product = productList.get(0);
            Bundle bundle = new Bundle();
            bundle.putString("extra_order_no", mOrderNo);
            bundle.putString("extra_product_name", product.getProduct_name());
            bundle.putString("extra_product_attr",
                    TextUtils.equals(product.getProduct_type(), "2") ? product.getSelected_ps() : product.getProduct_config());
            bundle.putString("extra_product_id",
                    TextUtils.equals(product.getProduct_type(), "2") ? product.getPat_id() : product.getProduct_id());
            bundle.putString("extra_product_type", product.getProduct_type());
            bundle.putString("extra_main_pic", product.getMain_pic());
            navigateWithBundle(EvaluateReleaseActivity.class, bundle);
        }
    }

    /**
     * Opens the selected order's jump URL when it is set and the fragment is attached.
     */
    private void jumpOrderDetail() {
        if (mOrderInfoBean != null) {
            String jumpUrl = mOrderInfoBean.getJump_url();
            if (!TextUtils.isEmpty(jumpUrl) && getContext() != null) {
                ActivityUrlInterceptUtils.interceptActivityUrl(jumpUrl, getContext());
            }
        }
    }

    /**
     * Unregisters and detaches the WeChat API before the base teardown.
     */
    @Override
    public void onDestroy() {
        if (mIWXApi != null) {
            mIWXApi.unregisterApp();
            mIWXApi.detach();
            mIWXApi = null;
        }
        super.onDestroy();
    }

    /**
     * Detaches this fragment from the host's recycle-card callbacks so a card is not delivered to
     * a destroyed view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (getActivity() instanceof MyOrderContract.MyOrderView) {
            ((MyOrderContract.MyOrderView) getActivity()).detachRecycleCardListener(this);
        }
    }

    /**
     * The evaluation entrance is visible only on tab "5", with the configured title when
     * available; its click listener is set on every tab.
     */
    private void initEvaluationEntrance() {
        View entranceView = findViewById2(R.id.my_comment);
        AppConfigInfoBean.EvaluationSetting evaluationSetting = ConfigInfoHelper.INSTANCE.getEvaluationSetting();
        TextView titleTv = (TextView) findViewById2(R.id.tv_title);
        if (TextUtils.equals(mOrderTab, "5")) {
            entranceView.setVisibility(View.VISIBLE);
            if (evaluationSetting != null) {
                titleTv.setText(evaluationSetting.getEntranceTitle());
            }
        } else {
            entranceView.setVisibility(View.GONE);
        }
        entranceView.setOnClickListener(v -> onEvaluationClick(evaluationSetting, titleTv, v));
    }
}
