/*
 * Shows one order's detail screen: it loads the order by orderNo through the presenter and fills
 * address, products, services, amounts, status and bottom buttons from the first entry of the
 * response's order list. onOrderDetailLoaded is the hub; parseOrderData first copies values into
 * fields that the later view builders, button handlers and payment callbacks read. A tapped button
 * is dispatched on its eventType to dialogs, pickers, payment or presenter requests, each request
 * tagged with a numeric code that onResponseSuccess and the error callbacks route back. Payment
 * results arrive through onActivityResult, bus events or handler messages, and several success
 * handlers end with refreshOrder.
 */
package com.ralbenor.hdphone.mvp.view.order;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hdphone.zljutils.ZljUtils;
import com.ralbenor.hdphone.activity.MyOrderActivity;
import com.ralbenor.hdphone.activity.PaySucceedActivity;
import com.ralbenor.hdphone.dialog.BackMessageDialog;
import com.ralbenor.hdphone.dialog.HintCommonDialog;
import com.ralbenor.hdphone.dialog.HintOderDialog;
import com.ralbenor.hdphone.mvp.contract.order.OrderDetailContract;
import com.ralbenor.hdphone.mvp.entity.order.BargainCancelBean;
import com.ralbenor.hdphone.mvp.entity.order.OrderDetailBean;
import com.ralbenor.hdphone.mvp.entity.order.PutProgressBean;
import com.ralbenor.hdphone.mvp.entity.order.ReturnMoneyBean;
import com.ralbenor.hdphone.mvp.entity.order.SureOrderPayInfo;
import com.ralbenor.hdphone.mvp.entity.personal.RevisionCouponBannerBean;
import com.ralbenor.hdphone.mvp.entity.product.CommonUseDialogBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductListResBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductSearchResultBrandBean;
import com.ralbenor.hdphone.mvp.model.order.NewOrderTrackHelper;
import com.ralbenor.hdphone.mvp.presenter.order.OrderDetailPresenterImpl;
import com.ralbenor.hdphone.mvp.utils.DialogUtils;
import com.ralbenor.hdphone.mvp.utils.HighLightKeyWordUtil;
import com.ralbenor.hdphone.mvp.utils.RxCountDown;
import com.ralbenor.hdphone.mvp.view.evaluate.EvaluateNewDetailActivity;
import com.ralbenor.hdphone.mvp.view.evaluate.EvaluateReleaseActivity;
import com.ralbenor.hdphone.mvp.view.order.dialog.BargainNoBuyDialog;
import com.ralbenor.hdphone.mvp.view.order.dialog.GroupPayCancelDialog;
import com.ralbenor.hdphone.mvp.view.order.dialog.OrderStatusChangeDialog;
import com.ralbenor.hdphone.mvp.view.order.helper.OrderDetailTrackHelper;
import com.ralbenor.hdphone.mvp.view.order.listener.IOrderStatusChangeClick;
import com.ralbenor.hdphone.mvp.view.product.SnapshootProductDetailActivity;
import com.ralbenor.hdphone.mvp.view.product.adapter.ProductSearchResultContentV2Adapter;
import com.ralbenor.hdphone.mvp.view.product.dialog.SureOrderDetentionDialog;
import com.ralbenor.hdphone.utils.DateUtil;
import com.ralbenor.hdphone.utils.GoPayPreControl;
import com.ralbenor.platformsdk.common.ZljLegoParamsKey;
import com.ralbenor.platformsdk.components.module_user.UserAddressHelper;
import com.ralbenor.platformsdk.components.module_user.domain.UserAddressDataBean;
import com.ralbenor.platformsdk.logic.core.alipay.AliPayResult;
import com.ralbenor.platformsdk.logic.core.customer.CustomerCallback;
import com.ralbenor.platformsdk.logic.core.customer.CustomerHelper;
import com.ralbenor.platformsdk.logic.core.customer.CustomerParams;
import com.ralbenor.platformsdk.logic.core.customer.CustomerServicesUrlBean;
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Fragment;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.image.ZljImageLoader;
import com.ralbenor.platformsdk.logic.core.image.builder.data.ZljAspectRatio;
import com.ralbenor.platformsdk.logic.core.notify.SystemNotifyHelper;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.trackhelper.ExceptionMonitorTrack;
import com.ralbenor.platformsdk.ui.base.dialog.ConfirmDialog;
import com.ralbenor.platformsdk.ui.base.view.HorizontalProgressView;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.ActivityUtils;
import com.ralbenor.platformsdk.util.BaseResponseUtil;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ClipboardUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.ImageUtils;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.MMKVUtil;
import com.ralbenor.platformsdk.util.NumberUtils;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.platformsdk.util.ScreenUtils;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.platformsdk.util.ViewBindUtil;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.ralsavex.autotrack.sdk.AutoTrackClick;
import com.ralsavex.zpm.PageCommonParams;
import com.ralsavex.zpm.ZPMManager;
import com.ralsavex.zpm.ZPMPage;
import com.ralsavex.zpm.buz.AreaExposureCommonParams;
import com.ralsavex.zpm.buz.ZPMTracker;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@PageInfo(id = 10038, name = "\u8ba2\u5355\u8be6\u60c5")
@NBSInstrumented
@ZPMPage(id = "R7693", level = 1)
public class NewOrderDetailActivity extends BaseMvpActivity<OrderDetailContract.IOrderDetailPresenter>
        implements OrderDetailContract.IOrderDetailView {
    /**
     * Each method first calls PatchProxy.proxy with this field and its own number. When the result
     * reports isSupported, the method returns at once, handing back the proxy's result if it has a
     * return value. The anonymous classes below declare their own field of the same name and make
     * the same check.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView orderStatusView;
    private String productMainPic;
    private TextView addressNameView;
    /**
     * Tag from the response's after-sale tips. It is compared with the value saved under the MMKV
     * key order_key_after_sale_tips_tag to decide whether the tips dialog is still due.
     */
    private String aftersaleTag;
    private TextView addressPhoneView;
    private String bargainId;
    private TextView addressDetailView;
    private String activityFlag;
    private TextView bargainView;
    /**
     * This and the other *RequestId fields keep the id the presenter returned for the latest
     * request of one kind. The next request of that kind passes the old id to isRequestCancelled
     * and isRequestInProgress before storing the new one.
     */
    private int refreshRequestId;
    private TextView allMoneyView;
    private int receiveGoodsRequestId;
    private TextView cancelReasonView;
    private int cancelGroupRequestId;
    private TextView alreadyPayView;
    private int cancelPayRequestId;
    private TextView killHintView;
    private int deleteRequestId;
    private ImageView killHintIconView;
    private int returnMoneyRequestId;
    private LinearLayout killHintLayout;
    private int pushProgressRequestId;
    private LinearLayout bottomLayout;
    private int modifyAddressRequestId;
    private LinearLayout productLayout;
    /**
     * Read from the isPaySucceed intent extra. When it is true, leaving through the back key or
     * the title bar first opens MyOrderActivity.
     */
    private boolean isPaySucceed;
    private LinearLayout orderInfoLayout;
    private LinearLayout orderInfoRootLayout;
    /**
     * Products of the first order entry, set on every load even when null.
     * requestRecommendProducts asks for recommendations only while this holds at least one
     * product.
     */
    private List<OrderDetailBean.ProductInfo> productList;
    private LinearLayout accountInfoRootLayout;
    /**
     * After-sale tips dialog, built at most once by showAfterSaleTips and shown by
     * showAfterSaleTipsDialog. onAfterSaleClick takes a different branch depending on whether it
     * exists yet.
     */
    private ConfirmDialog confirmDialog;
    private LinearLayout accountInfoLayout;
    /**
     * Refund retention dialog, created on first use by showRefundDetentionDialog and reused
     * afterwards. handleWechatPayMessage also dismisses it after each WeChat result.
     */
    private SureOrderDetentionDialog detentionDialog;
    private LinearLayout serviceLayout;
    /**
     * Released in onDestroy when set: it is unregistered, detached and then cleared.
     */
    private IWXAPI wxApi;
    private LinearLayout careChangeLayout;
    /**
     * Type of the first product only. updateProductList appends this same value after every
     * product's id.
     */
    private String productType;
    private LinearLayout payInfoRootLayout;
    /**
     * Order-level jump URL copied by parseOrderData and opened by buttons with eventType 12.
     */
    private String jumpUrl;
    private LinearLayout payInfoLayout;
    /**
     * Refund reason chosen in the refund picker, or an empty string when the server offered none.
     * requestReturnMoney sends it as refundReason.
     */
    private String returnReason;
    private LinearLayout payStatusLayout;
    /**
     * Cancel reason chosen in the cancel picker, or an empty string when none were offered.
     * requestCancelGroupPay sends it as reason.
     */
    private String cancelReason;
    private LinearLayout virtualItemsLayout;
    /**
     * Trimmed text of the last tapped bottom button. It is set before the click is dispatched so
     * that trackButtonClick and trackPayEntry report which button led there.
     */
    private String operationModule;
    private TextView virtualItemsView;
    private RelativeLayout statusContainer;
    private TextView earnestNameView;
    private RelativeLayout earnestLayout;
    private TextView earnestPriceView;
    private TextView earnestDescView;
    /**
     * Order id copied from the response on each load, separate from the orderNo that came in the
     * intent. requestConfirmReceive and the eventType 18 confirm handler send it.
     */
    private String orderId;
    /**
     * Value of the extra_from intent extra. showPayDialogIfNeeded opens the pay dialog
     * automatically only for sureCommodityOrder or wechatPayAnother.
     */
    private String fromSource;
    /**
     * Set once the automatic pay dialog has been handled, so the reload in each onResume does not
     * open it again.
     */
    private boolean payDialogShown;
    /**
     * Buttons from the latest load. getButtonJumpUrlByType searches it by eventType, and
     * getButtonJumpUrl reads it by position.
     */
    private List<OrderDetailBean.OrderButtons> orderButtons;
    private HorizontalProgressView groupPayProgressView;
    /**
     * True between selectAddress and the first address event that carries a UserAddressDataBean.
     * Address events outside that window leave the order address unchanged.
     */
    private boolean waitingAddressSelect;
    private StatusView statusView;
    /**
     * Format pattern from the server with one %s for the remaining time. When it is empty,
     * updateCountdown falls back to the sure_kill_hint string resource.
     */
    private String cancelHintText;
    private TitleBar titleBar;
    /**
     * Customer-service data from the latest load. It is read again when the title-bar icon is
     * tapped, so the tap always uses current values.
     */
    private OrderDetailBean.CustomerInfo customerInfo;
    private RelativeLayout addressLayout;
    private RecyclerView recommendRecyclerView;
    private NestedScrollView scrollView;
    private FrameLayout pushContainer;
    /**
     * Limits the button_show event for eventType 21 to one report per activity instance, even
     * though the buttons are rebuilt on every load.
     */
    private boolean exposureTracked;
    /**
     * Order number from the intent. It is the orderId parameter of the detail, cancel, delete,
     * refund, progress and address requests.
     */
    private String orderNo;
    /**
     * Order number from the response's m_order_no, passed to the pay result pages and to delete
     * tracking.
     */
    private String mOrderNo;
    /**
     * Portal fragment added by showContentPortal. The scroll listener forwards scroll changes to
     * it while it is an OrderContentPortalFragment.
     */
    private Fragment contentFragment;
    private String afterSaleId;
    /**
     * Snapshot link from the response. openSnapshot falls back to SnapshootProductDetailActivity
     * when it is empty.
     */
    private String snapshotUrl;
    private String reviewId;
    private OrderDetailTrackHelper trackHelper;
    private String afterSaleStatus;
    private String orderType;
    private String activityType;
    /**
     * Payment id from the response, kept as a string. isPaymentType compares it as an int, and the
     * payment callbacks branch on it.
     */
    private String paymentType;
    private String orderStatus;
    /**
     * Pay flag from the response. "1" stops the automatic pay dialog, and "2" together with
     * payment type 15 switches cancelling to the group-pay path.
     */
    private String isPay;
    private String productInfoId;
    private String totalOrderPrice;
    private String bonusAmount;
    private String fqNum;
    private String productName;
    /**
     * Refund or cancel reasons per button eventType, rebuilt together with the buttons. Key 2
     * feeds the refund picker and key 3 the cancel picker. A second button with the same eventType
     * overwrites the first one's list.
     */
    private final SparseArray<List<OrderDetailBean.ReasonBean>> reasonsByEvent = new SparseArray<>();
    /**
     * Holds the one running countdown. clear() stops it while keeping the container usable for the
     * next one; onDestroy disposes the container itself.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Current address id, -1 until a load or a selection replaces it. It is passed to the address
     * picker and sent by requestModifyAddress.
     */
    private String addressId = "-1";
    /**
     * Rebuilt on each load as infoId:productType; for each product and passed to the portal
     * fragment. With products 11 and 12 and a first-product type of 2 it reads 11:2;12:2;.
     */
    private StringBuffer stringBuffer = new StringBuffer();
    /**
     * Created in initRecommendList. requestRecommendProducts reads its data without a null check,
     * so it must exist before the first detail response arrives.
     */
    private ProductSearchResultContentV2Adapter recommendAdapter = null;

    /**
     * Returns the jump URL of the button at that position in orderButtons. When the list is null
     * or shorter than index + 1, it logs a warning and returns a fixed literal string instead of
     * null, which is then handed to the URL interceptor.
     */
    private String getButtonJumpUrl(int index) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false,
                13955, new Class[]{int.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        List<OrderDetailBean.OrderButtons> buttonsList = this.orderButtons;
        if (buttonsList != null && buttonsList.size() > index) {
            return this.orderButtons.get(index).getJumpUrl();
        }
        Logger2.warn(className, "mOrderButtonsList's size not available");
        return "i am default url";
    }

    /**
     * Drives the hint bar above the bottom buttons from the first order entry: an optional icon
     * sized from the server's proportion, then either fixed tips text or a live countdown. It also
     * stores cancelHintText, which updateCountdown uses as its format pattern.
     */
    private void updateCancelPrompt(OrderDetailBean.DataBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 14018,
                new Class[]{OrderDetailBean.DataBean.class}, void.class).isSupported) {
            return;
        }
        List<OrderDetailBean.OrderInfoBean> orderInfo = bean.getOrderInfo();
        if (orderInfo != null && !orderInfo.isEmpty()) {
            OrderDetailBean.OrderInfoBean orderInfoBean = orderInfo.get(0);
            if (orderInfoBean != null) {
                // With an icon, the icon gets a computed height and an 8dp left margin. Without
                // one, the margin is zeroed so no gap precedes the text.
                if (!BeanUtils.isEmpty(orderInfoBean.getCancelIcon())) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) killHintIconView.getLayoutParams();
                    // The proportion is width over height and defaults to 1. Float.valueOf throws
                    // on a non-numeric string.
                    float ratio = !BeanUtils.isEmpty(orderInfoBean.getProportion())
                            ? Float.valueOf(orderInfoBean.getProportion()).floatValue() : 1.0F;
                    int iconWidth = Dimen2Utils.dipToPx(context, 16);
                    // The height is the 16dp width divided by the proportion, rounded half up
                    // (rounding mode 4) to whole pixels. If 16dp comes to 48 pixels and the
                    // proportion is "1.5", the height is 32; with no proportion it stays 48.
                    layoutParams.height = new BigDecimal(iconWidth).divide(new BigDecimal(ratio), 0, 4).intValue();
                    layoutParams.leftMargin = Dimen2Utils.dipToPx(context, 8);
                    ImageLoaderV4.getInstance().displayImage(context, orderInfoBean.getCancelIcon(), killHintIconView);
                } else {
                    ((LinearLayout.LayoutParams) killHintIconView.getLayoutParams()).leftMargin = 0;
                }
                // Both countdowns are in seconds, with -1 as the default when the field can't be
                // read.
                long activityCountdown = StringUtils.toLongOrDefault(orderInfoBean.getQg_activity_countdown(), -1L);
                long cancelCountdown = StringUtils.toLongOrDefault(orderInfoBean.getCancel_stamp(), -1L);
                String promptTips = orderInfoBean.getPromptTips();
                cancelHintText = orderInfoBean.getCancelString();
                // Stops a countdown left from the previous load, so two timers never write to the
                // hint at once. startCountdown clears again before subscribing.
                disposables.clear();
                // The bar is hidden only when there is no tips text and neither countdown is
                // positive. The scroll view's bottom padding follows the bar's visibility in both
                // branches.
                if (BeanUtils.isEmpty(promptTips) && activityCountdown <= 0L && cancelCountdown <= 0L) {
                    setBottomPadding(false);
                    killHintLayout.setVisibility(View.GONE);
                } else {
                    killHintLayout.setVisibility(View.VISIBLE);
                    setBottomPadding(true);
                    killHintView.setGravity(Gravity.CENTER_VERTICAL);
                    killHintView.setBackgroundColor(ColorTools.parseColor("#FDFCEC"));
                    // Tips text wins over any countdown. With tips present, a positive countdown
                    // is ignored and no timer runs.
                    if (!BeanUtils.isEmpty(promptTips)) {
                        killHintView.setText(promptTips);
                    } else {
                        // The activity countdown is preferred whenever it is positive. With an
                        // activity value of -1 and a cancel value of 900, the timer starts from
                        // 900; with 120 and 900 it starts from 120.
                        startCountdown(activityCountdown <= 0L ? cancelCountdown : activityCountdown);
                    }
                }
            }
        }
    }

    /**
     * Returns the view's text trimmed, or an empty string when the text is empty, so
     * operationModule is never null after a tap.
     */
    private String getTextViewContent(TextView view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 13957,
                new Class[]{TextView.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return !TextUtils.isEmpty(view.getText()) ? view.getText().toString().trim() : "";
    }

    /**
     * Fills the earnest block from the first order entry's bargain earnest info. The layout is
     * only ever hidden here; when data is present, the texts are set and visibility stays as it
     * was.
     */
    private void updateEarnestInfo(OrderDetailBean.DataBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 14011,
                new Class[]{OrderDetailBean.DataBean.class}, void.class).isSupported) {
            return;
        }
        if (!BeanUtils.isEmpty(bean) && BeanUtils.containIndex(bean.getOrderInfo(), 0)) {
            OrderDetailBean.OrderInfoBean orderInfoBean = bean.getOrderInfo().get(0);
            if (!BeanUtils.isEmpty(orderInfoBean) && !BeanUtils.isEmpty(orderInfoBean.getBargain_earnest_info())) {
                OrderDetailBean.BargainEarnestInfo earnestInfo = orderInfoBean.getBargain_earnest_info();
                earnestNameView.setText(earnestInfo.getName());
                earnestPriceView.setText(earnestInfo.getPrice());
                earnestDescView.setText(earnestInfo.getDesc());
            } else {
                earnestLayout.setVisibility(View.GONE);
            }
        } else {
            earnestLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Success path of the address change request 331786: shows a toast and reloads so the new
     * address is displayed.
     */
    private void onAddressModified() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13996, new Class[0], void.class).isSupported) {
            return;
        }
        showToast("\u60a8\u7684\u8ba2\u5355\u5730\u5740\u5df2\u4fee\u6539~");
        refreshOrder();
    }

    /**
     * Rebuilds the order info card from the first entry's simple list: info rows first, then a
     * divider, then payment rows. The card is emptied and hidden when the entry or its simple list
     * is missing.
     */
    private void updateOrderSimpleList(OrderDetailBean.DataBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 14012, new Class[]{OrderDetailBean.DataBean.class},
                void.class).isSupported) {
            return;
        }
        if (!BeanUtils.isEmpty(bean) && BeanUtils.containIndex(bean.getOrderInfo(), 0)) {
            OrderDetailBean.OrderInfoBean orderInfoBean = bean.getOrderInfo().get(0);
            if (!BeanUtils.isEmpty(orderInfoBean) && !BeanUtils.isEmpty(orderInfoBean.getOrderSimpleList())) {
                orderInfoRootLayout.setVisibility(View.VISIBLE);
                // Rows are recreated from scratch on each load, so removing the old children first
                // keeps them from piling up across refreshes.
                orderInfoLayout.removeAllViews();
                OrderDetailBean.OrderSimpleList orderSimpleList = orderInfoBean.getOrderSimpleList();
                if (!BeanUtils.isEmpty(orderSimpleList.getOrderInfo())) {
                    for (OrderDetailBean.OrderInfo info : orderSimpleList.getOrderInfo()) {
                        if (BeanUtils.isEmpty(info)) {
                            continue;
                        }
                        // Rows of type "1" get a copy button next to the text; tapping it copies
                        // that row's paste string, not its displayed message. Rows of any other
                        // type are plain text.
                        if (TextUtils.equals(info.getType(), "1")) {
                            // a line with a copy button
                            LinearLayout layout = new LinearLayout(context);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            params.topMargin = Dimen2Utils.dpToPx(context, 8.0F);
                            layout.setLayoutParams(params);
                            layout.setGravity(Gravity.CENTER_VERTICAL);
                            layout.setOrientation(LinearLayout.HORIZONTAL);
                            TextView msgView = new TextView(context);
                            msgView.setTextColor(ColorTools.parseColor("#333333"));
                            msgView.setTextSize(12.0F);
                            msgView.setText(info.getMsg());
                            layout.addView(msgView);
                            TextView copyView = new TextView(context);
                            // The lambda captures this row's info, so each copy button copies its
                            // own row.
                            copyView.setOnClickListener(clickedView -> onCopyClick(info, clickedView));
                            ViewCompat.setBackground(copyView,
                                    ContextCompat.getDrawable(context, com.ralbenor.hdphone.R.drawable.bargain_copy));
                            copyView.setText("\u590d\u5236");
                            copyView.setGravity(Gravity.CENTER);
                            copyView.setTextColor(ColorTools.parseColor("#666666"));
                            copyView.setTextSize(10.0F);
                            LinearLayout.LayoutParams copyParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            copyParams.leftMargin = Dimen2Utils.dipToPx(context, 4);
                            copyView.setLayoutParams(copyParams);
                            copyView.setPadding(Dimen2Utils.dipToPx(context, 4), Dimen2Utils.dipToPx(context, 2),
                                    Dimen2Utils.dipToPx(context, 4), Dimen2Utils.dipToPx(context, 2));
                            layout.addView(copyView);
                            orderInfoLayout.addView(layout);
                            continue;
                        }
                        TextView msgView = new TextView(context);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.topMargin = Dimen2Utils.dpToPx(context, 8.0F);
                        msgView.setLayoutParams(params);
                        msgView.setTextColor(ColorTools.parseColor("#333333"));
                        msgView.setTextSize(12.0F);
                        msgView.setText(info.getMsg());
                        orderInfoLayout.addView(msgView);
                    }
                }
                // Payment rows follow the info rows. The divider is added only when at least one
                // info row is already in the layout, so a card that has payments alone starts
                // without a line.
                if (!BeanUtils.isEmpty(orderSimpleList.getPaymentList())) {
                    if (BeanUtils.containIndex(orderSimpleList.getPaymentList(), 0) && orderInfoLayout.getChildCount() != 0) {
                        View divider = new View(context);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Dimen2Utils.dpToPx(context, 0.5F));
                        params.topMargin = Dimen2Utils.dpToPx(context, 12.0F);
                        divider.setLayoutParams(params);
                        divider.setBackgroundColor(ColorTools.parseColor("#0D000000"));
                        orderInfoLayout.addView(divider);
                    }
                    for (int i = 0; i < orderSimpleList.getPaymentList().size(); i++) {
                        OrderDetailBean.PaymentList payment = orderSimpleList.getPaymentList()
                                .get(i);
                        if (!BeanUtils.isEmpty(payment)) {
                            TextView paymentView = new TextView(context);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            params.topMargin = Dimen2Utils.dpToPx(context, 7.0F);
                            // Top spacing depends on position: the first payment row gets 7dp, the
                            // second 8dp and every later row 4dp.
                            if (i == 0) {
                                params.topMargin = Dimen2Utils.dpToPx(context, 7.0F);
                            } else if (i == 1) {
                                params.topMargin = Dimen2Utils.dpToPx(context, 8.0F);
                            } else {
                                params.topMargin = Dimen2Utils.dpToPx(context, 4.0F);
                            }
                            paymentView.setLayoutParams(params);
                            // Uses the server colour, with #333333 as the fallback when it can't
                            // be parsed.
                            paymentView.setTextColor(ColorTools.parseColorOrFallback(payment.getColor(), "#333333"));
                            // fontSize is read as an integer number of sp. Integer.valueOf throws
                            // on a string such as "12.5".
                            paymentView.setTextSize(BeanUtils.isEmpty(payment.getFontSize()) ? 12.0F
                                    : Integer.valueOf(payment.getFontSize()).intValue());
                            paymentView.setText(payment.getMsg());
                            orderInfoLayout.addView(paymentView);
                        }
                    }
                }
            } else {
                // An entry without a simple list has its old rows removed and the card hidden.
                orderInfoLayout.removeAllViews();
                orderInfoRootLayout.setVisibility(View.GONE);
            }
        } else {
            orderInfoLayout.removeAllViews();
            orderInfoRootLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Applies the address chosen in the picker, but only while a selection started by
     * selectAddress is pending and only for a UserAddressDataBean payload. The flag is cleared
     * before the update, so a second event does not trigger another change request.
     */
    private void onAddressSelected(RxBusEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 14047,
                new Class[]{RxBusEvent.class}, void.class).isSupported) {
            return;
        }
        if (waitingAddressSelect) {
            Object data = event.data;
            if (data instanceof UserAddressDataBean) {
                waitingAddressSelect = false;
                updateAddress((UserAddressDataBean) data);
            }
        }
    }

    /**
     * Creates the tracking helper and hooks page scrolling. Each scroll lets the portal fragment
     * recalculate and updates which recommended products count as exposed.
     */
    private void initScrollListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13944, new Class[0], void.class).isSupported) {
            return;
        }
        trackHelper = new OrderDetailTrackHelper();
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                Object[] args = {view, new Integer(scrollX), new Integer(scrollY), new Integer(oldScrollX),
                        new Integer(oldScrollY)};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                Class[] types = new Class[5];
                types[0] = NestedScrollView.class;
                Class<Integer> intType = int.class;
                types[1] = intType;
                types[2] = intType;
                types[3] = intType;
                types[4] = intType;
                if (PatchProxy.proxy(args, this, redirect, false, 14080, types, void.class).isSupported) {
                    return;
                }
                // contentFragment is null until the first load adds the portal, so early scrolls
                // skip this step.
                if (NewOrderDetailActivity.this.contentFragment instanceof OrderContentPortalFragment) {
                    ((OrderContentPortalFragment) NewOrderDetailActivity.this.contentFragment).scrollCalculate();
                }
                if (NewOrderDetailActivity.this.trackHelper != null) {
                    NewOrderDetailActivity.this.trackHelper.updateExposureIndex(NewOrderDetailActivity.this.recommendRecyclerView);
                }
            }
        });
    }

    /**
     * Requests recommendations for the first product under request code 331789, whose success goes
     * to onRecommendLoaded. It only runs while the adapter is still empty, so once a list is shown
     * the reload on each resume does not fetch it again.
     */
    private void requestRecommendProducts() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13947, new Class[0], void.class).isSupported) {
            return;
        }
        if (presenter != null && !BeanUtils.isEmpty(productList) && BeanUtils.isEmpty(recommendAdapter.getData())) {
            ParamsMap map = new ParamsMap(5);
            map.putOpt("page", "1");
            map.putOpt("productId", productInfoId);
            presenter.requestRefundInfo(map, 331789);
        }
    }

    /**
     * Opens the pay dialog once when the screen was reached from order confirmation or a
     * pay-for-another link and the order isn't paid. isPay "1" skips everything. With payment type
     * 15 and isPay "2" the dialog is skipped, but the entry is still tracked and marked as
     * handled.
     */
    private void showPayDialogIfNeeded() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14017, new Class[0], void.class).isSupported) {
            return;
        }
        if (TextUtils.equals(isPay, "1")) {
            return;
        }
        // payDialogShown limits this to the first load, since every onResume reloads the order and
        // comes back here.
        if ((TextUtils.equals(fromSource, "sureCommodityOrder") || TextUtils.equals(fromSource, "wechatPayAnother")) && !payDialogShown) {
            if (!isPaymentType(15) || !TextUtils.equals(isPay, "2")) {
                OrderPayDialogFragment.newInstance(orderNo, 10038).show(getSupportFragmentManager(), "order_pay_dialog");
            }
            trackPayEntry();
            payDialogShown = true;
        }
    }

    /**
     * Shows or hides the buyer remarks block. When the order list or the remarks object is
     * missing, it logs and returns, leaving the block as it was; empty content hides it.
     */
    private void updateBuyerRemarks(OrderDetailBean.DataBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 14013,
                new Class[]{OrderDetailBean.DataBean.class}, void.class).isSupported) {
            return;
        }
        if (bean.getOrderInfo() == null || bean.getOrderInfo().isEmpty()) {
            Logger2.warn(className, "data.getOrderInfo() == null");
            return;
        }
        OrderDetailBean.BuyerRemarks buyerRemarks = bean.getOrderInfo().get(0)
                .getBuyerRemarks();
        if (buyerRemarks == null) {
            Logger2.warn(className, "buyerRemarks == null");
            return;
        }
        String content = buyerRemarks.getContent();
        if (TextUtils.isEmpty(content)) {
            findViewById(com.ralbenor.hdphone.R.id.buyer_remarks_root).setVisibility(View.GONE);
            return;
        }
        findViewById(com.ralbenor.hdphone.R.id.buyer_remarks_root).setVisibility(View.VISIBLE);
        ((TextView) findViewById(com.ralbenor.hdphone.R.id.buyer_remarks_title)).setText(buyerRemarks.getTitle());
        ((TextView) findViewById(com.ralbenor.hdphone.R.id.buyer_remarks_content)).setText(content);
    }

    /**
     * Copies values from the first order entry into fields that the rest of the screen reads
     * later: the view builders, button handlers, payment callbacks and tracking.
     * onOrderDetailLoaded calls it before any view builder, so they all see the new values.
     */
    private void parseOrderData(OrderDetailBean.DataBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 14022,
                new Class[]{OrderDetailBean.DataBean.class}, void.class).isSupported) {
            return;
        }
        OrderDetailBean.AftersaleTips aftersaleTips = bean.getAftersaleTips();
        if (aftersaleTips != null) {
            aftersaleTag = aftersaleTips.getTag();
            String content = aftersaleTips.getContent();
            // The after-sale tips dialog is built only when the server tag differs from the tag
            // saved after the user last saw it. onAfterSaleClick saves the new tag when it shows
            // the dialog.
            String savedTag = MMKVUtil.getString("order_key_after_sale_tips_tag");
            if (!TextUtils.equals(aftersaleTag, savedTag)) {
                showAfterSaleTips(content);
            }
        }
        List<OrderDetailBean.OrderInfoBean> orderInfo = bean.getOrderInfo();
        if (orderInfo != null && !orderInfo.isEmpty()) {
            OrderDetailBean.OrderInfoBean orderInfoBean = orderInfo.get(0);
            if (orderInfoBean != null) {
                paymentType = orderInfoBean.getPaymentId();
                mOrderNo = orderInfoBean.getM_order_no();
                orderStatus = orderInfoBean.getOrder_status();
                afterSaleStatus = orderInfoBean.getAftersale_status();
                isPay = orderInfoBean.getIsPay();
                fqNum = orderInfoBean.getFq_num();
                totalOrderPrice = orderInfoBean.getTotalOrderPrice();
                bonusAmount = orderInfoBean.getBonusAmount();
                activityType = orderInfoBean.getQgActivityType();
                bargainId = orderInfoBean.getBargain_id();
                afterSaleId = orderInfoBean.getAfter_id();
                if (orderInfoBean.getAddressInfo() != null) {
                    // addressId changes only when the response has address info; otherwise the
                    // previous value, -1 at first, stays.
                    addressId = orderInfoBean.getAddressInfo().getAddressId();
                }
                List<OrderDetailBean.ProductInfo> productInfo = orderInfoBean.getProductInfo();
                // Assigned even when null, which stops requestRecommendProducts for orders without
                // products.
                productList = productInfo;
                if (productInfo != null && !productInfo.isEmpty()) {
                    OrderDetailBean.ProductInfo info = productList.get(0);
                    if (info != null) {
                        productInfoId = info.getInfoId();
                        productName = info.getProductName();
                        productMainPic = info.getMainPic();
                        productType = info.getProductType();
                    }
                }
                orderInfoBean.getGroup_config();
                jumpUrl = orderInfoBean.getJump_url();
            }
        }
    }

    /**
     * Sends request 331785 for this order. A success shows the toast text from the response when
     * it has one.
     */
    private void requestPushProgress() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13958, new Class[0], void.class).isSupported) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("token", getUserToken());
        map.put("orderId", orderNo);
        if (isRequestCancelled(pushProgressRequestId)) {
            isRequestInProgress(pushProgressRequestId);
        }
        pushProgressRequestId = presenter.requestProgress(map, 331785);
    }

    /**
     * Clears the stored payment id on bus event 12293. isPaymentType then no longer compares
     * against the old id until the next detail load copies it again.
     */
    private void clearPaymentType() {
        paymentType = null;
    }

    /**
     * Sets the cancel reason line, the status text and the bottom buttons from the first order
     * entry. The button list is stored before it is drawn, so URL lookups by eventType use the
     * same list the user sees.
     */
    private void updateOrderStatus(OrderDetailBean.DataBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 14034,
                new Class[]{OrderDetailBean.DataBean.class}, void.class).isSupported) {
            return;
        }
        List<OrderDetailBean.OrderInfoBean> orderInfo = bean.getOrderInfo();
        if (orderInfo != null && !orderInfo.isEmpty()) {
            OrderDetailBean.OrderInfoBean orderInfoBean = orderInfo.get(0);
            if (orderInfoBean != null) {
                if (!BeanUtils.isEmpty(orderInfoBean.getCancelReason())) {
                    cancelReasonView.setVisibility(View.VISIBLE);
                    cancelReasonView.setText(orderInfoBean.getCancelReason());
                } else {
                    cancelReasonView.setVisibility(View.GONE);
                }
                orderStatusView.setText(orderInfoBean.getOrderStatusDesc());
                updateOrderButtons(orderButtons = orderInfoBean.getOrderButtons());
            }
        }
    }

    /**
     * Class used as page_id by the sensor events below.
     */
    private Class getPageClass() {
        return NewOrderDetailActivity.class;
    }

    /**
     * Shows a loading indicator, then sends the refund request 331784 with the chosen reason. On
     * success, onReturnMoneyResult reloads and opens the returned jump URL.
     */
    private void requestReturnMoney() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13965, new Class[0], void.class).isSupported) {
            return;
        }
        if (isRequestCancelled(returnMoneyRequestId)) {
            isRequestInProgress(returnMoneyRequestId);
        }
        showLoading2();
        Map<String, String> map = new HashMap<>();
        map.put("token", getUserToken());
        map.put("orderId", orderNo);
        map.put("refundReason", returnReason);
        returnMoneyRequestId = presenter.requestReturnMoney(map, 331784);
    }

    /**
     * Rebuilds the account info card with one 12sp text row and an 8dp bottom margin per non-null
     * entry. The card is hidden when the first entry has no account info.
     */
    private void updateAccountInfo(OrderDetailBean.DataBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 14010,
                new Class[]{OrderDetailBean.DataBean.class}, void.class).isSupported) {
            return;
        }
        if (!BeanUtils.isEmpty(bean) && BeanUtils.containIndex(bean.getOrderInfo(), 0)
                && !BeanUtils.isEmpty(bean.getOrderInfo().get(0).getAccount_info())) {
            List<OrderDetailBean.AccountInfo> accountInfo = bean.getOrderInfo().get(0)
                    .getAccount_info();
            accountInfoRootLayout.setVisibility(View.VISIBLE);
            accountInfoLayout.removeAllViews();
            for (OrderDetailBean.AccountInfo info : accountInfo) {
                if (info == null) {
                    continue;
                }
                TextView textView = new TextView(this);
                textView.setText(info.getMsg());
                textView.setTextSize(12.0F);
                textView.setTextColor(Color.parseColor("#333333"));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER_VERTICAL;
                params.bottomMargin = Dimen2Utils.dpToPx(this, 8.0F);
                textView.setLayoutParams(params);
                accountInfoLayout.addView(textView);
            }
        } else {
            accountInfoRootLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Asks the presenter for banner data keyed by ad_id 72, the order status and the order number,
     * under code 331790. onAdBannerLoaded draws the first item.
     */
    private void requestAdBanner() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13946, new Class[0], void.class).isSupported) {
            return;
        }
        if (presenter != null) {
            ParamsMap map = new ParamsMap("ad_id", "72");
            map.putOpt("order_status", orderStatus);
            map.putOpt("order_no", orderNo);
            presenter.getAdBanner(map, 331790);
        }
    }

    /**
     * Turns a WeChat pay result from the bus into handler message 1210 carrying the error code and
     * passes it to lifeCycleHandler.sendMessageOnResume. onHandlerMessage forwards 1210 to
     * handleWechatPayMessage.
     */
    private void onWechatPayResult(int errorCode, String message) {
        if (PatchProxy.proxy(new Object[]{new Integer(errorCode), message}, this, changeQuickRedirect, false, 14045,
                new Class[]{int.class, String.class}, void.class).isSupported) {
            return;
        }
        Logger2.debug(className, "wechat pay errcode is " + errorCode);
        Message msg = new Message();
        msg.what = 1210;
        msg.obj = errorCode;
        lifeCycleHandler.sendMessageOnResume(msg);
    }

    /**
     * Chooses the cancel confirmation. Payment type 15 with isPay "2" goes to the group-pay
     * dialog, which ends in requestCancelGroupPay; every other order goes to the hint dialog,
     * which ends in requestCancelPay.
     */
    private void cancelOrderOrRequest() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13970, new Class[0], void.class).isSupported) {
            return;
        }
        if (isPaymentType(15) && TextUtils.equals(isPay, "2")) {
            showGroupPayCancelDialog();
        } else {
            showCancelHintDialog();
        }
    }

    /**
     * Takes the chosen address's book id as the new addressId and sends the change request at
     * once. A null bean does nothing.
     */
    private void updateAddress(UserAddressDataBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 13995,
                new Class[]{UserAddressDataBean.class}, void.class).isSupported) {
            return;
        }
        if (bean != null) {
            addressId = bean.getAddressBookId();
            requestModifyAddress();
        }
    }

    /**
     * Handles eventType 25: opens that button's URL and logs a click_app event with a fixed
     * operation module text and the order number.
     */
    private void onViewLogisticsClick(int eventType) {
        if (PatchProxy.proxy(new Object[]{new Integer(eventType)}, this, changeQuickRedirect, false, 13953,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        ActivityUrlInterceptUtils.interceptActivityUrl(getButtonJumpUrlByType(eventType), this);
        SensorDataTracker.getInstance().newSensorData("click_app").withClassId("page_id", getPageClass())
                .withString("operation_module", "\u67e5\u770b\u96c6\u5361").withString("order_id", orderNo).track();
    }

    /**
     * Reacts to an Alipay result. Status 9000 shows a toast and then opens the pay result page for
     * payment types 2 and 16, or the combination pay page for type 15. Status 8000 and any other
     * status only show a toast, each its own.
     */
    private void onAliPayResult(Message message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 14053, new Class[]{Message.class},
                void.class).isSupported) {
            return;
        }
        String resultStatus = ((AliPayResult) message.obj).getResultStatus();
        if (TextUtils.equals(resultStatus, "9000")) {
            showToast("\u652f\u4ed8\u6210\u529f");
            if (isPaymentType(2)) {
                gotoPaySucceed();
            } else if (isPaymentType(15)) {
                gotoCombinationPay();
            } else if (isPaymentType(16)) {
                gotoPaySucceed();
            }
        } else if (TextUtils.equals(resultStatus, "8000")) {
            showToast("\u652f\u4ed8\u7ed3\u679c\u786e\u8ba4\u4e2d");
        } else {
            if (!isPaymentType(2) && !isPaymentType(15)) {
                isPaymentType(16);
            }
            showToast("\u8fd8\u6ca1\u6709\u652f\u4ed8\u6210\u529f\u54e6~");
        }
    }

    /**
     * Fills the amount breakdown and the summary line from the first order entry. The section
     * appears only when ShowMoneyDetailStatus is "1" and the amount detail list is not empty;
     * otherwise it and the group pay progress view are hidden.
     */
    @SuppressLint("SetTextI18n")
    private void updatePayInfo(OrderDetailBean.DataBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 14023,
                new Class[]{OrderDetailBean.DataBean.class}, void.class).isSupported) {
            return;
        }
        List<OrderDetailBean.OrderInfoBean> orderInfo = bean.getOrderInfo();
        if (orderInfo != null && !orderInfo.isEmpty()) {
            OrderDetailBean.OrderInfoBean orderInfoBean = orderInfo.get(0);
            if (orderInfoBean != null) {
                if ("1".equals(orderInfoBean.getShowMoneyDetailStatus()) && !BeanUtils.isEmpty(orderInfoBean.getAmountDetail())
                        && !BeanUtils.isEmpty(orderInfoBean.getAmountDetail())) {
                    payInfoRootLayout.setVisibility(View.VISIBLE);
                    payInfoLayout.removeAllViews();
                    groupPayProgressView.removeAllViews();
                    groupPayProgressView.setVisibility(View.GONE);
                    // Each amount row is full width and a fixed 44dp high.
                    int itemHeight = Dimen2Utils.dipToPx(this, 44);
                    for (OrderDetailBean.AmountDetail detail : orderInfoBean.getAmountDetail()) {
                        if (detail == null) {
                            continue;
                        }
                        View item = LayoutInflater.from(this)
                                .inflate(com.ralbenor.hdphone.R.layout.item_new_order_detail_common, null);
                        TextView leftView = (TextView) item.findViewById(com.ralbenor.hdphone.R.id.tv_left);
                        TextView rightView = (TextView) item.findViewById(com.ralbenor.hdphone.R.id.tv_right);
                        leftView.setText(detail.getTitle());
                        rightView.setText(detail.getAmount());
                        item.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
                        payInfoLayout.addView(item);
                    }
                    // The summary text takes one of three forms. Payment type 15 shows what is
                    // paid and, when something is still due, the unpaid amount. Order type 16
                    // shows the refund tag and value from orderAttr. Every other order shows the
                    // total price.
                    if (isPaymentType(15)) {
                        // With no unpaid amount, the paid sum is the main figure in dark grey.
                        // Otherwise the label carries the paid sum and the main figure is the
                        // amount still due, in #FF1A1A.
                        if (BeanUtils.isEmpty(orderInfoBean.getGroupUnPayAmount())) {
                            alreadyPayView.setText("\u5df2\u4ed8: ");
                            allMoneyView.setText("\u00a5" + orderInfoBean.getGroupPaidAmount());
                            allMoneyView.setTextColor(ColorTools.parseColor("#262626"));
                        } else {
                            alreadyPayView.setText(String.format("\u5df2\u4ed8: \u00a5%s", orderInfoBean.getGroupPaidAmount())
                                    + "\u8fd8\u9700\u4ed8\u6b3e: ");
                            allMoneyView.setText("\u00a5" + orderInfoBean.getGroupUnPayAmount());
                            allMoneyView.setTextColor(ColorTools.parseColor("#FF1A1A"));
                        }
                    } else if (TextUtils.equals(orderInfoBean.getOrderType(), "16")) {
                        if (orderInfoBean.getOrderAttr() != null) {
                            alreadyPayView.setText(orderInfoBean.getOrderAttr().getRefundPayTag());
                            allMoneyView.setText(orderInfoBean.getOrderAttr().getRefundPayValue());
                        }
                    } else {
                        alreadyPayView.setText("\u603b\u4ef7:");
                        allMoneyView.setText(getString(com.ralbenor.hdphone.R.string.get_money, orderInfoBean.getTotalOrderPrice()));
                    }
                } else {
                    groupPayProgressView.removeAllViews();
                    groupPayProgressView.setVisibility(View.GONE);
                    payInfoRootLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Success path of request 331781: shows a toast, reloads, stops the countdown and hides its
     * bar, then logs a click_app event with the price fields and the order type.
     */
    private void onCancelGroupPaySuccess(RespInfo info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 14001, new Class[]{RespInfo.class},
                void.class).isSupported) {
            return;
        }
        showToast("\u9000\u6b3e\u6210\u529f");
        refreshOrder();
        disposables.clear();
        killHintLayout.setVisibility(View.GONE);
        setBottomPadding(false);
        SensorDataTracker.getInstance().newSensorData("click_app").withClassId("page_id", getPageClass()).withString("order_id", orderNo)
                .withString("order_payment", totalOrderPrice)
                .withString("goods_total_cost", String.valueOf(NumberUtils.addStrings(totalOrderPrice, bonusAmount)))
                .withString("event_type", "click")
                .withString("operation_module", "\u53d6\u6d88\u8ba2\u5355").withString("order_type", activityType).track();
    }

    /**
     * Rebuilds the payment status rows, each 40dp high with the message at the left and the amount
     * at the right. Rules 15 and 11 are RelativeLayout.CENTER_VERTICAL and ALIGN_PARENT_RIGHT, and
     * -1 is RelativeLayout.TRUE.
     */
    private void updatePayStatusList(OrderDetailBean.DataBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 14014,
                new Class[]{OrderDetailBean.DataBean.class}, void.class).isSupported) {
            return;
        }
        if (!BeanUtils.isEmpty(bean) && !BeanUtils.isEmpty(bean.getOrderInfo())) {
            OrderDetailBean.OrderInfoBean orderInfoBean = bean.getOrderInfo().get(0);
            if (!BeanUtils.isEmpty(orderInfoBean) && !BeanUtils.isEmpty(orderInfoBean.getPayStatusList())) {
                List<OrderDetailBean.PayStatusList> payStatusList = orderInfoBean.getPayStatusList();
                payStatusLayout.removeAllViews();
                payStatusLayout.setVisibility(View.VISIBLE);
                for (OrderDetailBean.PayStatusList status : payStatusList) {
                    if (BeanUtils.isEmpty(status)) {
                        continue;
                    }
                    RelativeLayout statusLayout = new RelativeLayout(context);
                    statusLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Dimen2Utils.dpToPx(context, 40.0F)));
                    TextView msgView = new TextView(context);
                    msgView.setText(status.getStatusMsg());
                    RelativeLayout.LayoutParams msgParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    msgParams.addRule(15, -1);
                    msgParams.leftMargin = Dimen2Utils.dipToPx(context, 11);
                    msgView.setLayoutParams(msgParams);
                    msgView.setTextColor(ColorTools.parseColor("#333333"));
                    msgView.setTextSize(14.0F);
                    statusLayout.addView(msgView);
                    TextView amountView = new TextView(context);
                    RelativeLayout.LayoutParams amountParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    amountParams.addRule(15, -1);
                    amountParams.addRule(11, -1);
                    amountParams.rightMargin = Dimen2Utils.dipToPx(context, 14);
                    amountView.setLayoutParams(amountParams);
                    // The amount text is the server prefix, the fixed sign character and the
                    // amount, joined with no spaces.
                    amountView.setText(new StringBuilder().append(status.getAmountFromMsg()).append("\u00a5")
                            .append(status.getAmount()));
                    amountView.setTextColor(ColorTools.parseColorOrFallback(status.getColor(), "#262626"));
                    amountView.setTextSize(16.0F);
                    statusLayout.addView(amountView);
                    payStatusLayout.addView(statusLayout);
                }
            } else {
                payStatusLayout.removeAllViews();
                payStatusLayout.setVisibility(View.GONE);
            }
        } else {
            payStatusLayout.setVisibility(View.GONE);
            payStatusLayout.removeAllViews();
        }
    }

    /**
     * Rebuilds the product rows and the id string for the portal fragment. The snapshot link shows
     * only when is_show_snapshot is "1". When the product list is empty or missing, rows from an
     * earlier load stay in place.
     */
    private void updateProductList(OrderDetailBean.DataBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 14028,
                new Class[]{OrderDetailBean.DataBean.class}, void.class).isSupported) {
            return;
        }
        // The buffer is reset even when no products follow, so showContentPortal never sees ids
        // from a previous load.
        stringBuffer.setLength(0);
        List<OrderDetailBean.OrderInfoBean> orderInfo = bean.getOrderInfo();
        if (orderInfo != null && !orderInfo.isEmpty()) {
            OrderDetailBean.OrderInfoBean orderInfoBean = orderInfo.get(0);
            if (orderInfoBean != null) {
                String isShowSnapshot = orderInfoBean.getIs_show_snapshot();
                snapshotUrl = orderInfoBean.getJump_snapshot_url();
                if (TextUtils.equals(isShowSnapshot, "1")) {
                    bargainView.setVisibility(View.VISIBLE);
                } else {
                    bargainView.setVisibility(View.GONE);
                }
                List<OrderDetailBean.ProductInfo> productInfo = orderInfoBean.getProductInfo();
                if (productInfo != null && !productInfo.isEmpty()) {
                    productLayout.removeAllViews();
                    for (int i = 0; i < productInfo.size(); i++) {
                        OrderDetailBean.ProductInfo product = productInfo.get(i);
                        if (product != null) {
                            View item = LayoutInflater.from(this)
                                    .inflate(com.ralbenor.hdphone.R.layout.item_new_order_detail_product, null);
                            RelativeLayout rootLayout = (RelativeLayout) item.findViewById(com.ralbenor.hdphone.R.id.rl_root);
                            ImageView picView = (ImageView) item.findViewById(com.ralbenor.hdphone.R.id.iv_product_pic);
                            TextView nameView = (TextView) item.findViewById(com.ralbenor.hdphone.R.id.tv_product_name);
                            TextView descView = (TextView) item.findViewById(com.ralbenor.hdphone.R.id.tv_product_des);
                            TextView priceView = (TextView) item.findViewById(com.ralbenor.hdphone.R.id.tv_product_price);
                            TextView numberView = (TextView) item.findViewById(com.ralbenor.hdphone.R.id.tv_produce_number);
                            ImageLoaderV4.getInstance()
                                    .displayRoundImage(this, product.getMainPic(), picView, 0, Dimen2Utils.dpToPx(this, 4.0F));
                            numberView.setText(String.format("\u00d7%s", product.getPurchaseNum()));
                            nameView.setText(product.getProductName());
                            priceView.setText(getString(com.ralbenor.hdphone.R.string.get_money, product.getPrice()));
                            // Position in the full list, nulls included, captured for the click
                            // handler. Tracking later reports it as position + 1.
                            int position = i;
                            bindClick(rootLayout, new Consumer() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void accept(Object o) throws Exception {
                                    if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 14095,
                                            new Class[]{Object.class}, void.class).isSupported) {
                                        return;
                                    }
                                    NewOrderDetailActivity.this.onProductClick(product, position);
                                }
                            });
                            productLayout.addView(item);
                            // productType is the first product's type from parseOrderData, so
                            // every entry carries that same type.
                            stringBuffer.append(product.getInfoId()).append(":").append(productType).append(";");
                        }
                    }
                }
            }
        }
    }

    /**
     * Marks a selection as pending and opens the address picker with the current addressId. The
     * result returns as a bus event, which onAddressSelected handles.
     */
    private void selectAddress() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13956, new Class[0], void.class).isSupported) {
            return;
        }
        waitingAddressSelect = true;
        UserAddressHelper.selectAddress(this, addressId, "", "", true);
    }

    /**
     * Success path of request 331782: posts a dismiss event with code 151556, shows a toast,
     * reloads, stops the countdown and hides its bar, then logs a click_app event with the price
     * fields and the order type.
     */
    private void onCancelOrderSuccess(RespInfo info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 14000, new Class[]{RespInfo.class},
                void.class).isSupported) {
            return;
        }
        postEvent(createEvent("dismiss", 151556));
        showToast("\u53d6\u6d88\u8ba2\u5355\u6210\u529f");
        refreshOrder();
        disposables.clear();
        killHintLayout.setVisibility(View.GONE);
        setBottomPadding(false);
        SensorDataTracker.getInstance().newSensorData("click_app").withClassId("page_id", getPageClass()).withString("order_id", orderNo)
                .withString("order_payment", totalOrderPrice)
                .withString("goods_total_cost", String.valueOf(NumberUtils.addStrings(totalOrderPrice, bonusAmount)))
                .withString("event_type", "click")
                .withString("order_type", activityType).track();
    }

    /**
     * Adds one row per non-null service, with a fixed tag, the name, the price and an empty count.
     * Old rows are removed only when the new list has entries, so an order without services keeps
     * rows from a previous load.
     */
    private void updateServices(OrderDetailBean.DataBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 14027,
                new Class[]{OrderDetailBean.DataBean.class}, void.class).isSupported) {
            return;
        }
        List<OrderDetailBean.OrderInfoBean> orderInfo = bean.getOrderInfo();
        if (orderInfo != null && !orderInfo.isEmpty()) {
            OrderDetailBean.OrderInfoBean orderInfoBean = orderInfo.get(0);
            if (orderInfoBean != null) {
                List<OrderDetailBean.ServicesInfo> serveList = orderInfoBean.getServeList();
                if (serveList != null && !serveList.isEmpty()) {
                    serviceLayout.removeAllViews();
                    for (OrderDetailBean.ServicesInfo service : serveList) {
                        if (service != null) {
                            View item = LayoutInflater.from(this)
                                    .inflate(com.ralbenor.hdphone.R.layout.item_new_order_detail_services, null);
                            TextView tagView = (TextView) item.findViewById(com.ralbenor.hdphone.R.id.tv_tag);
                            TextView nameView = (TextView) item.findViewById(com.ralbenor.hdphone.R.id.tv_name);
                            TextView priceView = (TextView) item.findViewById(com.ralbenor.hdphone.R.id.tv_price);
                            TextView numView = (TextView) item.findViewById(com.ralbenor.hdphone.R.id.tv_num);
                            tagView.setText("[\u670d\u52a1]");
                            nameView.setText(service.getServername());
                            priceView.setText(String.format("\u00a5%s", service.getServerPrice()));
                            numView.setText("");
                            serviceLayout.addView(item);
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles the pay button by copying payId, mchId, payActionType and totalAmount from the
     * button's cashier config into the parameters for GoPayPreControl. A null button or config
     * only logs a warning.
     */
    private void payOrder(OrderDetailBean.OrderButtons buttons) {
        if (PatchProxy.proxy(new Object[]{buttons}, this, changeQuickRedirect, false, 13980,
                new Class[]{OrderDetailBean.OrderButtons.class}, void.class).isSupported) {
            return;
        }
        if (buttons == null) {
            Logger2.warn(className, "orderButtons == null");
            return;
        }
        SureOrderPayInfo.PayConfig payCashierConfig = buttons.getPayCashierConfig();
        if (payCashierConfig == null) {
            Logger2.warn(className, "payConfig == null");
            return;
        }
        ParamsMap map = new ParamsMap();
        map.putOptWithEmpty("payId", payCashierConfig.getPayId());
        map.putOptWithEmpty("mchId", payCashierConfig.getMchId());
        map.putOptWithEmpty("payActionType", payCashierConfig.getPayActionType());
        map.putOptWithEmpty("totalAmount", payCashierConfig.getTotalAmount());
        // The lambda forwards the pre-check outcome to onPayPreControlResult.
        new GoPayPreControl().preControl(map, this, (success, message) -> onPayPreControlResult(success, message));
    }

    /**
     * Error handling for request 331778. Business code -2 opens a dialog with fixed text; any
     * other failure shows the response error toast.
     */
    private void onCheckPayError(RespInfo info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 14037, new Class[]{RespInfo.class},
                void.class).isSupported) {
            return;
        }
        if (TextUtils.equals("-2", info.getBusinessCode())) {
            new HintOderDialog(this, "\u5546\u54c1\u5931\u6548\u5566~",
                    "\u8ba2\u5355\u4e2d\u5305\u542b\u5df2\u5931\u6548\u5546\u54c1\uff0c\u65e0\u6cd5\u652f\u4ed8\u5566~",
                    "\u660e\u767d\u4e86", "\u660e\u767d\u4e86").show();
        } else {
            showResponseErrorToast(info, "check can pay err");
        }
    }

    /**
     * Shows the virtual items message from the first order entry, or hides the row when there is
     * none.
     */
    private void updateVirtualItems(OrderDetailBean.DataBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 14016,
                new Class[]{OrderDetailBean.DataBean.class}, void.class).isSupported) {
            return;
        }
        if (!BeanUtils.isEmpty(bean) && BeanUtils.containIndex(bean.getOrderInfo(), 0)
                && !BeanUtils.isEmpty(bean.getOrderInfo().get(0)
                .getVirtual_items_msg())) {
            virtualItemsLayout.setVisibility(View.VISIBLE);
            virtualItemsView.setText(((OrderDetailBean.OrderInfoBean) bean.getOrderInfo().get(0)).getVirtual_items_msg());
        } else {
            virtualItemsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Success path of request 331783: shows a toast, logs a click_app event with both order
     * numbers, then closes the screen.
     */
    private void onDeleteOrderSuccess(RespInfo info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 13999, new Class[]{RespInfo.class},
                void.class).isSupported) {
            return;
        }
        showToast("\u5220\u9664\u8ba2\u5355\u6210\u529f");
        SensorDataTracker.getInstance().newSensorData("click_app").withClassId("page_id", getPageClass()).withString("event_type", "click")
                .withString("operation_module", "\u5220\u9664\u8ba2\u5355").withString("order_id", orderNo).withString("m_order_id", mOrderNo).track();
        finish();
    }

    /**
     * Opens the combination pay screen with both order numbers.
     */
    private void gotoCombinationPay() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14054, new Class[0], void.class).isSupported) {
            return;
        }
        Intent intent = new Intent(this, OrderCombinationPayActivity.class);
        intent.putExtra("extra_order_no", orderNo);
        intent.putExtra("extra_m_order_no", mOrderNo);
        startActivityIfResolvable(intent);
    }

    /**
     * Reacts to a JD pay result string. When it contains JDP_PAY_SUCCESS, it shows a toast and
     * opens the pay result page for payment type 14, or the combination pay page for type 15. Any
     * other string only shows a toast.
     */
    private void onJdPayResult(Message message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 14051, new Class[]{Message.class},
                void.class).isSupported) {
            return;
        }
        if (((String) message.obj).contains("JDP_PAY_SUCCESS")) {
            showToast("\u652f\u4ed8\u6210\u529f");
            if (isPaymentType(14)) {
                gotoPaySucceed();
            } else if (isPaymentType(15)) {
                gotoCombinationPay();
            }
        } else {
            showToast("\u8fd8\u6ca1\u6709\u652f\u4ed8\u6210\u529f\u54e6~");
        }
    }

    /**
     * Opens the pay result page. extra_product_total_amount is totalOrderPrice combined with
     * bonusAmount by NumberUtils.addStrings, or with "0.0" when bonusAmount is empty;
     * shop_cart_order_num is always 1.
     */
    private void gotoPaySucceed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14003, new Class[0], void.class).isSupported) {
            return;
        }
        Logger2.debug(className, "\u8ba2\u5355\u8be6\u60c5:" + orderNo);
        Intent intent = new Intent(this, PaySucceedActivity.class);
        intent.putExtra("order_no", mOrderNo);
        intent.putExtra("orig_order_no", orderNo);
        intent.putExtra("shop_cart_order_num", 1);
        intent.putExtra("extra_sub_order_no", orderNo);
        intent.putExtra("extra_real_payment", totalOrderPrice);
        intent.putExtra("extra_activity_type", activityType);
        if (TextUtils.isEmpty(bonusAmount)) {
            intent.putExtra("extra_product_total_amount", String.valueOf(NumberUtils.addStrings(totalOrderPrice, "0.0")));
        } else {
            intent.putExtra("extra_product_total_amount", String.valueOf(NumberUtils.addStrings(totalOrderPrice, bonusAmount)));
        }
        startActivityIfResolvable(intent);
    }

    /**
     * Handles the detail response 331777, and the order of calls matters. parseOrderData fills the
     * fields the builders read, updateProductList fills the string the portal needs, and
     * updateOrderStatus stores the orderButtons used by later taps. A missing body or data
     * switches to the empty state.
     */
    private void onOrderDetailLoaded(RespInfo info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 14008, new Class[]{RespInfo.class},
                void.class).isSupported) {
            return;
        }
        OrderDetailBean bean = (OrderDetailBean) parseResponseData(info);
        if (bean != null && bean.getData() != null) {
            statusView.showContent();
            OrderDetailBean.DataBean data = bean.getData();
            parseOrderData(data);
            updateCancelPrompt(data);
            updateAddressInfo(data);
            updateProductList(data);
            updateServices(data);
            updateCareChange(data);
            updateVirtualItems(data);
            updatePayStatusList(data);
            updateEarnestInfo(data);
            updateCustomerService(data);
            updatePayInfo(data);
            updateBuyerRemarks(data);
            updateOrderSimpleList(data);
            updateOrderStatus(data);
            updateAccountInfo(data);
            // Runs after parseOrderData has set isPay, so the decision about the automatic pay
            // dialog uses this response.
            showPayDialogIfNeeded();
            List<OrderDetailBean.OrderInfoBean> orderInfo = data.getOrderInfo();
            if (orderInfo != null && !orderInfo.isEmpty()) {
                OrderDetailBean.OrderInfoBean orderInfoBean = orderInfo.get(0);
                if (orderInfoBean != null) {
                    // orderId is refreshed only when the first entry exists; otherwise the
                    // previous value stays.
                    orderId = orderInfoBean.getOrderId();
                }
            }
            // These three calls need the values filled above: the portal reads stringBuffer, the
            // banner request sends orderStatus, and recommendations need productList and
            // productInfoId.
            showContentPortal();
            requestAdBanner();
            requestRecommendProducts();
        } else {
            statusView.showEmpty();
        }
    }

    /**
     * Logs a tap on a bottom button with its text as the operation module, both as a click_app
     * event and as a ZPM click in section 102 of R7693.
     */
    private void trackButtonClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13951, new Class[0], void.class).isSupported) {
            return;
        }
        SensorDataTracker.getInstance().newSensorData("click_app").withClassId("page_id", getPageClass()).withString("order_id", orderNo)
                .withString("event_type", "click")
                .withString("operation_module", operationModule).track();
        HashMap<String, String> map = new HashMap<>();
        map.put(ZljLegoParamsKey.ORDER.INSTANCE.getOrderId(), orderNo);
        map.put(ZljLegoParamsKey.INSTANCE.getSortName(), operationModule);
        ZPMTracker.INSTANCE.trackZpmClick("R7693", "102", 0, map);
    }

    /**
     * Shows the first banner item from response 331790, at the full screen width minus 18dp, using
     * the server image proportion or 3.4 when it is missing. When the first item is null or has no
     * image URL, nothing is shown and the ad view keeps its layout visibility.
     */
    private void onAdBannerLoaded(RespInfo info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 13992, new Class[]{RespInfo.class},
                void.class).isSupported) {
            return;
        }
        NewBaseResponse response = (NewBaseResponse) parseResponseData(info);
        if (response != null && response.getData() != null) {
            RevisionCouponBannerBean data = (RevisionCouponBannerBean) response.getData();
            if (!BeanUtils.isNEmpty(data.getAdv_list())) {
                ImageView adView = (ImageView) findView(com.ralbenor.hdphone.R.id.ivAd);
                float proportion = ImageUtils.parseFloatOrDefault(data.getImg_proportion(), 3.4F);
                RevisionCouponBannerBean.AdvItemBean advItem = data.getAdv_list()
                        .get(0);
                if (advItem != null && !TextUtils.isEmpty(advItem.getImg_url())) {
                    adView.setVisibility(View.VISIBLE);
                    ZljImageLoader.createImageFrom(this).fromUrl(advItem.getImg_url()).into(adView)
                            .aspectRatio(ZljAspectRatio.create(ScreenUtils.getScreenWidth() - Dimen2Utils.dpToPx(this, 18.0F), proportion))
                            .start();
                    // Each tap on the banner reports the click through trackHelper and opens the
                    // item's jump URL.
                    ViewBindUtil.setNoFastClickListener(adView, new View.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClick(View clickedView) {
                            // Every exit from the click handler is paired with onClickEventExit,
                            // so the instrumentation's enter and exit calls stay balanced.
                            NBSActionInstrumentation.onClickEventEnter(clickedView);
                            if (PatchProxy.proxy(new Object[]{clickedView}, this, changeQuickRedirect, false, 14085,
                                    new Class[]{View.class}, void.class).isSupported) {
                                NBSActionInstrumentation.onClickEventExit();
                                return;
                            }
                            AutoTrackClick.INSTANCE.autoTrackOnClick(clickedView);
                            NewOrderDetailActivity.this.trackHelper.trackBannerClick(advItem);
                            ActivityUrlInterceptUtils.interceptActivityUrl(advItem.getJump_url(), NewOrderDetailActivity.this);
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                }
            }
        }
    }

    /**
     * Success path of request 331785: shows the server toast text when it is not empty.
     */
    private void onPushProgressSuccess(RespInfo info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 13998, new Class[]{RespInfo.class},
                void.class).isSupported) {
            return;
        }
        String toast = ((PutProgressBean) parseResponseData(info)).getData().getToast();
        if (!TextUtils.isEmpty(toast)) {
            showToast(toast);
        }
    }

    /**
     * Handles the customer service response from the title-bar flow. It opens the returned jump
     * URL when there is one and reports the service click with the returned client id.
     */
    private void onCustomerServiceUrl(RespInfo info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 13986, new Class[]{RespInfo.class},
                void.class).isSupported) {
            return;
        }
        CustomerServicesUrlBean bean = (CustomerServicesUrlBean) parseResponseData(info);
        if (!BeanUtils.isEmpty(bean) && !BeanUtils.isEmpty(bean.getData())) {
            if (!BeanUtils.isEmpty(bean.getData().getJump_url())) {
                ActivityUrlInterceptUtils.interceptActivityUrl(bean.getData().getJump_url(), context);
            }
            NewOrderTrackHelper.reportOnlineServiceClick(bean.getData().getClientid());
        }
    }

    /**
     * Success path of request 331784: reloads first, then opens the jump URL returned with the
     * refund, if any.
     */
    private void onReturnMoneyResult(RespInfo info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 13997, new Class[]{RespInfo.class},
                void.class).isSupported) {
            return;
        }
        refreshOrder();
        ReturnMoneyBean bean = (ReturnMoneyBean) parseResponseData(info);
        if (bean != null && bean.getData() != null) {
            ActivityUrlInterceptUtils.interceptActivityUrl(bean.getData().getJumpUrl(), this);
        }
    }

    /**
     * Fills the recommendation list from response 331789 and shows it, or hides it when there is
     * no product list.
     */
    private void onRecommendLoaded(RespInfo info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 13993, new Class[]{RespInfo.class},
                void.class).isSupported) {
            return;
        }
        ProductListResBean bean = (ProductListResBean) BaseResponseUtil.getResponseData(info);
        if (bean != null && bean.getProductListModule() != null) {
            ProductListResBean.ProductListModuleBean productListModule = bean.getProductListModule();
            if (productListModule != null && !BeanUtils.isEmpty(productListModule.getProductList())) {
                recommendRecyclerView.setVisibility(View.VISIBLE);
                recommendAdapter.setNewData(productListModule.getProductList());
                // The 200ms delay gives the RecyclerView time to lay out the new items before the
                // exposure index is read. Any exception during that read is printed, not rethrown.
                recommendRecyclerView.postDelayed(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                    @Override
                    public void run() {
                        NBSRunnableInstrumentation.preRunMethod(this);
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14086, new Class[0],
                                void.class).isSupported) {
                            NBSRunnableInstrumentation.sufRunMethod(this);
                            return;
                        }
                        try {
                            NewOrderDetailActivity.this.trackHelper.updateExposureIndex(NewOrderDetailActivity.this.recommendRecyclerView);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        NBSRunnableInstrumentation.sufRunMethod(this);
                    }
                }, 200L);
                return;
            }
            recommendRecyclerView.setVisibility(View.GONE);
            return;
        }
        recommendRecyclerView.setVisibility(View.GONE);
    }

    /**
     * Updates the hint bar for one countdown tick. DateUtil formats the seconds, the result goes
     * into cancelHintText at %s, and the time is highlighted in red. Any exception, such as a
     * server pattern whose specifiers don't fit one string, is printed and the previous text
     * stays.
     */
    private void updateCountdown(Long seconds) {
        if (PatchProxy.proxy(new Object[]{seconds}, this, changeQuickRedirect, false, 14021, new Class[]{Long.class},
                void.class).isSupported) {
            return;
        }
        try {
            String formatTime = DateUtil.formatSeconds(seconds.intValue());
            if (TextUtils.isEmpty(cancelHintText)) {
                cancelHintText = getString(com.ralbenor.hdphone.R.string.sure_kill_hint);
            }
            String formatHint = String.format(cancelHintText, formatTime);
            Logger2.debug(className, "formatTimeHint : " + formatHint + " changeTime : " + formatTime);
            SpannableString spannableString = HighLightKeyWordUtil.highLightKeyWord(ContextCompat.getColor(context,
                    com.ralbenor.hdphone.R.color.text_color_FF1A1A), formatHint, formatTime);
            killHintView.setText(spannableString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the after-sale tips dialog with the given content, but only once; later calls keep
     * the first dialog and its content. Only showAfterSaleTipsDialog shows it.
     */
    private void showAfterSaleTips(String content) {
        if (PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 14007, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        if (confirmDialog == null) {
            (confirmDialog = DialogUtils.createSingleButtonDialog(this, "\u91cd\u8981\u63d0\u793a", content, "\u77e5\u9053\u4e86"))
                    .setCallback(new ConfirmDialog.ICallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onConfirm(int viewId) {
                    if (PatchProxy.proxy(new Object[]{new Integer(viewId)}, this, changeQuickRedirect, false, 14087,
                            new Class[]{int.class}, void.class).isSupported) {
                        return;
                    }
                    NewOrderDetailActivity.this.openUrl("");
                }

                @Override
                public void onCancel(int viewId) {}
            });
        }
    }

    /**
     * Binds the snapshot link through bindClickWithInterval with a 1000ms interval; a tap opens
     * the snapshot.
     */
    private void initSnapshotClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13948, new Class[0], void.class).isSupported) {
            return;
        }
        bindClickWithInterval(bargainView, 1000L, new Consumer() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void accept(Object o) throws Exception {
                if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 14098,
                        new Class[]{Object.class}, void.class).isSupported) {
                    return;
                }
                NewOrderDetailActivity.this.openSnapshot();
            }
        });
    }

    /**
     * Success path of request 331780: reloads the order.
     */
    private void onReceiveGoodsSuccess(RespInfo info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 14002, new Class[]{RespInfo.class},
                void.class).isSupported) {
            return;
        }
        refreshOrder();
    }

    /**
     * Reads the launch extras once; a null intent leaves every field at its default. onNewIntent
     * does not call this, so later intents keep the first order number.
     */
    private void parseIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13984, new Class[0], void.class).isSupported) {
            return;
        }
        Intent intent = getIntent();
        if (intent != null) {
            orderNo = intent.getStringExtra("order_no");
            afterSaleId = intent.getStringExtra("after_id");
            reviewId = intent.getStringExtra("review_id");
            afterSaleStatus = intent.getStringExtra("type");
            orderType = intent.getStringExtra("orderType");
            fromSource = intent.getStringExtra("extra_from");
            isPaySucceed = intent.getBooleanExtra("isPaySucceed", false);
        }
    }

    /**
     * Handles message 1210 from onWechatPayResult. Code 0 with payment type 6 or 18 opens the pay
     * result page and posts the finish event, and code 0 with type 15 opens combination pay. A
     * non-zero code with type 6 or 18 only posts the finish event. The refund retention dialog is
     * dismissed in every case.
     */
    private void handleWechatPayMessage(Message message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 14049, new Class[]{Message.class},
                void.class).isSupported) {
            return;
        }
        if (((Integer) message.obj).intValue() == 0) {
            if (!isPaymentType(6) && !isPaymentType(18)) {
                if (isPaymentType(15)) {
                    gotoCombinationPay();
                }
            } else {
                gotoPaySucceed();
                postFinishEvent();
            }
        } else if (!isPaymentType(6) && !isPaymentType(18)) {
            isPaymentType(15);
        } else {
            postFinishEvent();
        }
        dismissDetentionDialog();
    }

    /**
     * Binds the recommendation adapter and wires its taps. Only a product tap within the data
     * range does anything: it opens that product's jump URL and reports it. The other adapter
     * callbacks are empty.
     */
    private void initRecommendList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13945, new Class[0], void.class).isSupported) {
            return;
        }
        (recommendAdapter = new ProductSearchResultContentV2Adapter(null)).bindToRecyclerView(recommendRecyclerView);
        recommendAdapter.setOnItemClickListener(new ProductSearchResultContentV2Adapter.OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onProductClick(View view, int position, Object type) {
                Object[] args = {view, new Integer(position), type};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                Class[] types = new Class[3];
                types[0] = View.class;
                types[2] = types[1] = int.class;
                if (PatchProxy.proxy(args, this, redirect, false, 14096, types, void.class).isSupported) {
                    return;
                }
                if (BeanUtils.containIndex(NewOrderDetailActivity.this.recommendAdapter.getData(), position)) {
                    ProductListResBean.ProductListModuleBean.ProductBean bean = (ProductListResBean.ProductListModuleBean.ProductBean) NewOrderDetailActivity.this.recommendAdapter.getData()
                            .get(position);
                    if (bean != null) {
                        String productJumpUrl = bean.getJumpUrl();
                        Logger2.debug(NewOrderDetailActivity.this.className, "jumpUrl-->" + productJumpUrl);
                        if (!TextUtils.isEmpty(productJumpUrl) && NewOrderDetailActivity.this.context != null) {
                            ActivityUrlInterceptUtils.interceptActivityUrl(productJumpUrl, NewOrderDetailActivity.this.context);
                            if (NewOrderDetailActivity.this.trackHelper != null) {
                                NewOrderDetailActivity.this.trackHelper.trackGoodsClick(bean);
                            }
                        }
                    }
                }
            }

            // The recommendations react to a product tap only.
            @Override
            public void onBrandClick(View view, int position, ProductSearchResultBrandBean.RecommendBrandInfo item, BaseQuickAdapter adapter) {
            }

            @Override
            public void onProductChildClick(View v, int adapterPosition, View childView, int position, Object item) {
            }

            @Override
            public void onActivityClick(ProductListResBean.ActivityModuleBean activityBean) {
            }

            @Override
            public void onProductItemClick(View v, int adapterPosition, int position) {
            }
        });
        // Orientation 1 is vertical. With both scroll directions and nested scrolling off, the
        // list lays out all its items inside the NestedScrollView and moves with the page.
        recommendRecyclerView.setLayoutManager(new LinearLayoutManager(context, 1, false) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recommendRecyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Shows the after-sale tips dialog when it exists, isn't showing and the activity isn't
     * finishing. Confirm starts disabled and greyed for a five-second countdown.
     */
    private void showAfterSaleTipsDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13961, new Class[0], void.class).isSupported) {
            return;
        }
        Dialog dialog = confirmDialog;
        if (dialog != null && !dialog.isShowing() && !isFinishing()) {
            confirmDialog.show();
            confirmDialog.setConfirmColor(com.ralbenor.hdphone.R.color.comment_disable_bg).setConfirmEnabled(false);
            // confirm button stays disabled for five seconds
            RxCountDown.countDownWithActivity(this, 5L, new Observer() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onTick(Long seconds) {
                    if (PatchProxy.proxy(new Object[]{seconds}, this, changeQuickRedirect, false, 14100,
                            new Class[]{Long.class}, void.class).isSupported) {
                        return;
                    }
                    // A tick of zero or less restores the plain label and colour and enables
                    // confirm; a tick of 3 shows the label followed by (3).
                    if (seconds <= 0L) {
                        NewOrderDetailActivity.this.confirmDialog.setConfirmText("\u77e5\u9053\u4e86")
                                .setConfirmColor(com.ralbenor.hdphone.R.color.dialog_sure_color).setConfirmEnabled(true);
                    } else {
                        NewOrderDetailActivity.this.confirmDialog.setConfirmText("\u77e5\u9053\u4e86(" + seconds + ")");
                    }
                }

                @Override
                public void onNext(Object o) {
                    if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 14101,
                            new Class[]{Object.class}, void.class).isSupported) {
                        return;
                    }
                    onTick((Long) o);
                }

                @Override
                public void onComplete() {}

                @Override
                public void onError(Throwable e) {}

                @Override
                public void onSubscribe(Disposable disposable) {}
            });
        }
    }

    /**
     * Sets up the loading, empty and retry states. The retry button shows loading again and
     * reloads the order.
     */
    private void initStatusView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13983, new Class[0], void.class).isSupported) {
            return;
        }
        StatusViewHolder holder = new StatusViewHolder(this, statusContainer);
        holder.setEmptyImageResource(com.ralbenor.hdphone.R.drawable.img_order);
        holder.setEmptyTextResource(com.ralbenor.hdphone.R.string.empty_order_detail);
        statusView.setHolder(holder);
        holder.setRetryBtnListener(() -> onRetryClick());
        statusView.showLoading();
    }

    /**
     * Shows a picker of the cancel reasons from the eventType 3 button, dropping blank
     * descriptions. With no reasons, it skips the picker, uses an empty reason and goes straight
     * to the cancel confirmation.
     */
    private void showCancelReasonPicker() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13964, new Class[0], void.class).isSupported) {
            return;
        }
        List<OrderDetailBean.ReasonBean> reasons = reasonsByEvent.get(3);
        if (reasons != null && !reasons.isEmpty()) {
            // The picker index refers to this filtered list, so onCancelReasonSelected reads from
            // it rather than from the server list.
            List reasonDescList = new ArrayList<>();
            for (OrderDetailBean.ReasonBean reason : reasons) {
                if (!TextUtils.isEmpty(reason.getReasonDesc())) {
                    reasonDescList.add(reason.getReasonDesc());
                }
            }
            OptionsPickerView pickerView = new OptionsPickerBuilder(this,
                    (options1, options2, options3, v) -> onCancelReasonSelected(reasonDescList, options1, options2, options3, v))
                    .setTitleText("\u9009\u62e9\u53d6\u6d88\u539f\u56e0").setTitleColor(Color.BLACK).setTitleSize(18).setTitleBgColor(Color.WHITE).setBgColor(Color.WHITE).setLineSpacingMultiplier(3.0F)
                    .setSubmitColor(ColorTools.parseColor("#FF262626")).setCancelColor(ColorTools.parseColor("#FF262626")).setSubCalSize(16).setDividerColor(ColorTools.parseColor("#DDDDDD"))
                    .setTextColorCenter(Color.BLACK).setContentTextSize(16).build();
            pickerView.setPicker(reasonDescList);
            pickerView.show();
            return;
        }
        cancelReason = "";
        Logger2.debug(className, "mCancelPayReason-->" + cancelReason);
        cancelOrderOrRequest();
    }

    /**
     * Back in the title bar opens the order list when the page was reached after paying, then
     * closes the screen.
     */
    private void initTitleBar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13985, new Class[0], void.class).isSupported) {
            return;
        }
        titleBar.setOnTitleClickListener(new TitleBar.OnTitleClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTitleItemClick(TitleBar.ClickType type) {
                if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 14084,
                        new Class[]{TitleBar.ClickType.class}, void.class).isSupported) {
                    return;
                }
                switch (type) {
                    case BACK:
                        NewOrderDetailActivity.this.gotoOrderListIfPaid();
                        NewOrderDetailActivity.this.finish();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Starts a countdown in seconds whose ticks go to updateCountdown. It ends at the activity's
     * DESTROY event and is also kept in disposables so a later load can stop it. When it
     * completes, the bar is hidden and the order reloaded, and that reload may start a new
     * countdown.
     */
    private void startCountdown(long seconds) {
        if (PatchProxy.proxy(new Object[]{new Long(seconds)}, this, changeQuickRedirect, false, 14020,
                new Class[]{long.class}, void.class).isSupported) {
            return;
        }
        disposables.clear();
        DisposableObserver observer = RxCountDown.countDownSeconds(seconds).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeWith(new DisposableObserver() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onCountdownTick(Long remaining) {
                if (PatchProxy.proxy(new Object[]{remaining}, this, changeQuickRedirect, false, 14092, new Class[]{Long.class},
                        void.class).isSupported) {
                    return;
                }
                NewOrderDetailActivity.this.updateCountdown(remaining);
            }

            @Override
            public void onComplete() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14093, new Class[0], void.class).isSupported) {
                    return;
                }
                NewOrderDetailActivity.this.killHintLayout.setVisibility(View.GONE);
                NewOrderDetailActivity.this.refreshOrder();
            }

            @Override
            public void onNext(Object o) {
                if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 14094,
                        new Class[]{Object.class}, void.class).isSupported) {
                    return;
                }
                onCountdownTick((Long) o);
            }

            @Override
            public void onError(Throwable e) {}
        });
        // Added after subscribing, so disposables.clear() in updateCancelPrompt and in the cancel
        // handlers can end it.
        disposables.add(observer);
    }

    /**
     * True when paymentType, read by StringUtils.toInt, equals type; a paymentType of "15" matches
     * 15 only.
     */
    private boolean isPaymentType(int type) {
        boolean matched = true;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false,
                14052, new Class[]{int.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return StringUtils.toInt(paymentType) != type ? false : matched;
    }

    /**
     * Confirmation before deleting; confirm sends request 331783.
     */
    private void showDeleteDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13968, new Class[0], void.class).isSupported) {
            return;
        }
        new BackMessageDialog(this, new BackMessageDialog.BtnClick() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSureClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14104, new Class[0], void.class).isSupported) {
                    return;
                }
                NewOrderDetailActivity.this.requestDeleteOrder();
            }

            @Override
            public void onCancelClick() {}
        }, "\u786e\u8ba4\u5220\u9664\u8ba2\u5355\uff1f", "\u53d6\u6d88", "\u786e\u8ba4").show();
    }

    /**
     * Callback of GoPayPreControl from payOrder. Success does nothing further here; failure shows
     * the message and reports a pay failure with a fixed fail type.
     */
    private void onPayPreControlResult(boolean success, String message) {
        if (PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), message}, this, changeQuickRedirect, false,
                14060, new Class[]{boolean.class, String.class}, void.class).isSupported) {
            return;
        }
        if (success) {
            return;
        }
        showToast(message);
        ParamsMap map = new ParamsMap();
        map.putParamsWithNotNull("fail_type", "\u540e\u53f0\u63a5\u53e3\u9519\u8bef");
        ExceptionMonitorTrack.report("ZLJ_PayFailed", this, "\u6536\u94f6\u53f0\u5730\u5740\u83b7\u53d6\u5931\u8d25", message, map);
    }

    /**
     * Retry from the error state: shows the loading view, then sends a new detail request.
     */
    private void onRetryClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14059, new Class[0], void.class).isSupported) {
            return;
        }
        statusView.showLoading();
        refreshOrder();
    }

    /**
     * Group-pay cancel dialog for this order; confirm sends request 331781.
     */
    private void showGroupPayCancelDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13973, new Class[0], void.class).isSupported) {
            return;
        }
        GroupPayCancelDialog dialog = new GroupPayCancelDialog(this, orderNo);
        dialog.show();
        dialog.setSureListener(new GroupPayCancelDialog.CancelOlderSure() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSureClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14081, new Class[0], void.class).isSupported) {
                    return;
                }
                NewOrderDetailActivity.this.requestCancelGroupPay();
            }
        });
    }

    /**
     * Adds the portal fragment under the tag zhiSutdio on the first load and afterwards only
     * refreshes it with the new id string, so reloads never stack fragments.
     * commitAllowingStateLoss lets the add go through even after the activity state has been
     * saved.
     */
    private void showContentPortal() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13941, new Class[0], void.class).isSupported) {
            return;
        }
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("zhiSutdio");
        if (fragment instanceof OrderContentPortalFragment) {
            ((OrderContentPortalFragment) fragment).refresh(stringBuffer.toString());
        } else {
            contentFragment = OrderContentPortalFragment.newInstanceFromOrder(stringBuffer.toString(), 2, 10038, "10038.1", orderNo, orderStatus);
            getSupportFragmentManager().beginTransaction()
                    .add(com.ralbenor.hdphone.R.id.flContainer, (Base2Fragment) contentFragment, "zhiSutdio").commitAllowingStateLoss();
        }
    }

    /**
     * Picker callback: options1 indexes the filtered descriptions. An index outside the list is
     * ignored; otherwise the description becomes cancelReason and the cancel confirmation follows.
     */
    private void onCancelReasonSelected(List reasons, int options1, int options2, int options3, View view) {
        Object[] args = {reasons, new Integer(options1), new Integer(options2), new Integer(options3), view};
        ChangeQuickRedirect redirect = NewOrderDetailActivity.changeQuickRedirect;
        Class[] types = new Class[5];
        types[0] = List.class;
        Class<Integer> intType = int.class;
        types[1] = intType;
        types[2] = intType;
        types[3] = intType;
        types[4] = View.class;
        if (PatchProxy.proxy(args, this, redirect, false, 14061, types, void.class).isSupported) {
            return;
        }
        if (BeanUtils.containIndex(reasons, options1)) {
            cancelReason = (String) reasons.get(options1);
            Logger2.debug(className, "mCancelPayReason-->" + cancelReason);
            cancelOrderOrRequest();
        }
    }

    /**
     * Shows the button's server alert before acting, and shows nothing when there is no alert. On
     * confirm, eventType 1 pays and eventType 3 opens the cancel reason picker; any other type
     * does nothing.
     */
    private void showStatusChangeDialog(OrderDetailBean.OrderButtons buttons, int eventType) {
        if (PatchProxy.proxy(new Object[]{buttons, new Integer(eventType)}, this, changeQuickRedirect, false, 13979,
                new Class[]{OrderDetailBean.OrderButtons.class, int.class}, void.class).isSupported) {
            return;
        }
        if (buttons == null) {
            return;
        }
        OrderDetailBean.Alert alert = buttons.getAlert();
        if (alert != null) {
            OrderStatusChangeDialog dialog = new OrderStatusChangeDialog(context, "");
            dialog.show();
            dialog.setTitleText(alert.getTitle());
            dialog.setSureText(alert.getSure());
            dialog.setCancelText(alert.getCancel());
            dialog.setHighlightContent(alert.getContent(), alert.getStyleContent());
            dialog.setOnStatusChangeClickListener(new IOrderStatusChangeClick() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onStatusChangeClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 14083,
                            new Class[]{View.class}, void.class).isSupported) {
                        return;
                    }
                    int type = eventType;
                    if (type != 1) {
                        if (type == 3) {
                            NewOrderDetailActivity.this.showCancelReasonPicker();
                        }
                    } else {
                        NewOrderDetailActivity.this.payOrder(buttons);
                    }
                }
            });
        }
    }

    /**
     * Rebuilds the bottom buttons and the reason map. Each button is an 80x38dp frame holding a
     * 72x28dp text at the bottom with an 8dp right gap, plus an optional icon at the top right.
     * Null entries are skipped, and each drawn button is reported for exposure.
     */
    private void updateOrderButtons(List<OrderDetailBean.OrderButtons> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 14032, new Class[]{List.class},
                void.class).isSupported) {
            return;
        }
        bottomLayout.removeAllViews();
        reasonsByEvent.clear();
        if (list != null && !list.isEmpty()) {
            int index = -1;
            for (OrderDetailBean.OrderButtons button : list) {
                if (button == null) {
                    continue;
                }
                // index counts only drawn buttons, starting at 0. It is the position later given
                // to getButtonJumpUrl for eventType 99.
                index++;
                reasonsByEvent.put(button.getEventType(), button.getRefundReason());
                FrameLayout layout = new FrameLayout(this);
                layout.setLayoutParams(new LinearLayout.LayoutParams(ZljUtils.dimens().dpToPx(80.0F), ZljUtils.dimens().dpToPx(38.0F)));
                bottomLayout.addView(layout);
                int fontColor = ColorTools.parseColor(button.getFontColor());
                int borderColor = ColorTools.parseColor(button.getBorderColor());
                int backgroundColor = ColorTools.parseColor(button.getBackgroundColor());
                TextView buttonView = new TextView(this);
                buttonView.setTextColor(fontColor);
                buttonView.setBackground(DrawableTools.createSolidStrokedDrawable(this, backgroundColor, 15.0F, borderColor));
                buttonView.setGravity(Gravity.CENTER);
                buttonView.setMaxLines(1);
                buttonView.setTextSize(14.0F);
                buttonView.setText(button.getDesc());
                // onOrderButtonClick reads the eventType back from this tag.
                buttonView.setTag(Integer.valueOf(button.getEventType()));
                int width = Dimen2Utils.dpToPx(this, 72.0F);
                int height = Dimen2Utils.dpToPx(this, 28.0F);
                int rightMargin = Dimen2Utils.dpToPx(this, 8.0F);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
                params.setMargins(0, 0, rightMargin, 0);
                params.gravity = Gravity.BOTTOM;
                buttonView.setLayoutParams(params);
                int position = index;
                bindClick(buttonView, new Consumer() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void accept(Object o) throws Exception {
                        if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 14097,
                                new Class[]{Object.class}, void.class).isSupported) {
                            return;
                        }
                        NewOrderDetailActivity.this.onOrderButtonClick(buttonView, button, position);
                    }
                });
                layout.addView(buttonView);
                if (!BeanUtils.isEmpty(button.getIconUrl())) {
                    ImageView iconView = new ImageView(this);
                    // The icon width is its 15.5dp height times the proportion, 1.548387 by
                    // default, truncated. At a height of 46 pixels the default gives a width of 71
                    // pixels.
                    float proportion = ImageUtils.parseFloatOrDefault(button.getProportion(), 1.548387F);
                    int iconHeight = ZljUtils.dimens().dpToPx(15.5F);
                    FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams((int) (iconHeight * proportion), iconHeight);
                    iconParams.gravity = Gravity.RIGHT;
                    iconView.setLayoutParams(iconParams);
                    ZljImageLoader.createImageFrom(this).fromUrl(button.getIconUrl()).into(iconView).start();
                    layout.addView(iconView);
                }
                trackButtonExposure(button);
            }
        }
    }

    /**
     * Hint dialog before cancelling; confirm sends request 331782.
     */
    private void showCancelHintDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13971, new Class[0], void.class).isSupported) {
            return;
        }
        HintCommonDialog dialog = new HintCommonDialog(this, "\u63d0\u793a",
                "\u8ba2\u5355\u53d6\u6d88\u540e,\u673a\u5668\u6709\u53ef\u80fd\u88ab\u5176\u4ed6\u4eba\u4e70\u8d70\u54e6~",
                "\u786e\u5b9a", "\u518d\u60f3\u60f3");
        dialog.setOnSureClickListener(new HintCommonDialog.onSureClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSure() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14105, new Class[0], void.class).isSupported) {
                    return;
                }
                NewOrderDetailActivity.this.requestCancelPay();
            }

            @Override
            public void onCancel() {}
        });
        dialog.show();
    }

    /**
     * Shows a picker of refund reasons from the eventType 2 button, dropping blank descriptions.
     * With none, it uses an empty reason and goes straight to the retention dialog.
     */
    private void showRefundReasonPicker() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13963, new Class[0], void.class).isSupported) {
            return;
        }
        List<OrderDetailBean.ReasonBean> reasons = reasonsByEvent.get(2);
        if (reasons != null && !reasons.isEmpty()) {
            List reasonDescList = new ArrayList<>();
            for (OrderDetailBean.ReasonBean reason : reasons) {
                if (!TextUtils.isEmpty(reason.getReasonDesc())) {
                    reasonDescList.add(reason.getReasonDesc());
                }
            }
            OptionsPickerView pickerView = new OptionsPickerBuilder(this,
                    (options1, options2, options3, v) -> onRefundReasonSelected(reasonDescList, options1, options2, options3, v))
                    .setTitleText("\u9009\u62e9\u9000\u6b3e\u539f\u56e0").setTitleColor(Color.BLACK).setTitleSize(18).setTitleBgColor(Color.WHITE).setBgColor(Color.WHITE).setLineSpacingMultiplier(3.0F)
                    .setSubmitColor(ColorTools.parseColor("#FF262626")).setCancelColor(ColorTools.parseColor("#FF262626")).setSubCalSize(16).setDividerColor(ColorTools.parseColor("#DDDDDD"))
                    .setTextColorCenter(Color.BLACK).setContentTextSize(16).build();
            pickerView.setPicker(reasonDescList);
            pickerView.show();
            return;
        }
        returnReason = "";
        Logger2.debug(className, "returnMoneyReason-->" + returnReason);
        showRefundDetentionDialog();
    }

    /**
     * Posts bus event 151554 with the data finish; the WeChat result handling calls it for payment
     * types 6 and 18.
     */
    private void postFinishEvent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14050, new Class[0], void.class).isSupported) {
            return;
        }
        postEvent(createEvent("finish", 151554));
    }

    /**
     * Picker callback: the chosen description becomes returnReason and the retention dialog
     * follows. An index outside the list is ignored.
     */
    private void onRefundReasonSelected(List reasons, int options1, int options2, int options3, View view) {
        Object[] args = {reasons, new Integer(options1), new Integer(options2), new Integer(options3), view};
        ChangeQuickRedirect redirect = NewOrderDetailActivity.changeQuickRedirect;
        Class[] types = new Class[5];
        types[0] = List.class;
        Class<Integer> intType = int.class;
        types[1] = intType;
        types[2] = intType;
        types[3] = intType;
        types[4] = View.class;
        if (PatchProxy.proxy(args, this, redirect, false, 14062, types, void.class).isSupported) {
            return;
        }
        if (BeanUtils.containIndex(reasons, options1)) {
            returnReason = (String) reasons.get(options1);
            Logger2.debug(className, "returnMoneyReason-->" + returnReason);
            showRefundDetentionDialog();
        }
    }

    /**
     * Asks whether the goods arrived; confirm sends request 331780.
     */
    private void showReceivedDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13977, new Class[0], void.class).isSupported) {
            return;
        }
        new BackMessageDialog(this, new BackMessageDialog.BtnClick() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSureClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14082, new Class[0], void.class).isSupported) {
                    return;
                }
                NewOrderDetailActivity.this.requestConfirmReceive();
            }

            @Override
            public void onCancelClick() {}
        }, "\u60a8\u662f\u5426\u6536\u5230\u8d27\u7269", "\u53d6\u6d88", "\u786e\u8ba4").show();
    }

    /**
     * Handles eventType 6. While the server tag differs from the saved one and the tips dialog
     * exists, it shows the dialog and saves the tag, so the next tap opens the URL directly; the
     * URL is not opened in that branch. In every other case it opens the URL.
     */
    private void onAfterSaleClick(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 13960, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        String savedTag = MMKVUtil.getString("order_key_after_sale_tips_tag");
        if (!TextUtils.equals(aftersaleTag, savedTag)) {
            if (confirmDialog == null) {
                openUrl(url);
            } else {
                showAfterSaleTipsDialog();
                MMKVUtil.putString("order_key_after_sale_tips_tag", aftersaleTag);
            }
        } else {
            openUrl(url);
        }
    }

    /**
     * Shows a loading indicator, then sends request 331780 with both the intent's order number and
     * the response's order id; the send is skipped when the presenter is null.
     */
    private void requestConfirmReceive() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13978, new Class[0], void.class).isSupported) {
            return;
        }
        if (isRequestCancelled(receiveGoodsRequestId)) {
            isRequestInProgress(receiveGoodsRequestId);
        }
        showLoading2();
        Map<String, String> map = new HashMap<>();
        map.put("token", getUserToken());
        map.put("order_no", orderNo);
        map.put("orderId", orderId);
        IBasePresenter presenter = this.presenter;
        if (presenter != null) {
            receiveGoodsRequestId = ((OrderDetailContract.IOrderDetailPresenter) presenter).requestPayOrder(map, 331780);
        }
    }

    /**
     * When the screen was launched with isPaySucceed true, opens the order list with the intent's
     * order type, or "1" when that was empty.
     */
    private void gotoOrderListIfPaid() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14043, new Class[0], void.class).isSupported) {
            return;
        }
        if (isPaySucceed) {
            startActivityIfResolvable(new Intent(this, MyOrderActivity.class).putExtra("order_type", TextUtils.isEmpty(orderType) ? "1" : orderType)
                    .putExtra("isPaySucceed", true));
        }
    }

    /**
     * Tracks the automatic pay entry: a click_app event and a ZPM click in section 101 with the
     * first product's id and a fixed sort name.
     */
    private void trackPayEntry() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13981, new Class[0], void.class).isSupported) {
            return;
        }
        SensorDataTracker.getInstance().newSensorData("click_app").withClassId("page_id", getPageClass()).withString("event_type", "click")
                .withString("operation_module", operationModule).track();
        HashMap<String, String> map = new HashMap<>();
        map.put(ZljLegoParamsKey.ORDER.INSTANCE.getInfoId(), productInfoId);
        map.put(ZljLegoParamsKey.INSTANCE.getSortName(), "\u5ba2\u670d");
        ZPMTracker.INSTANCE.trackZpmClick("R7693", "101", 0, map);
    }

    /**
     * Shows a loading indicator, then sends request 331781 with the cancel reason and the order
     * number.
     */
    private void requestCancelGroupPay() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13974, new Class[0], void.class).isSupported) {
            return;
        }
        if (isRequestCancelled(cancelGroupRequestId)) {
            isRequestInProgress(cancelGroupRequestId);
        }
        showLoading2();
        HashMap<String, String> map = new HashMap<>();
        map.put("token", getUserToken());
        map.put("reason", cancelReason);
        map.put("order_no", orderNo);
        cancelGroupRequestId = presenter.requestCancelOrder(map, 331781);
    }

    /**
     * Shows a loading indicator, then sends request 331782 for this order; success goes to
     * onCancelOrderSuccess.
     */
    private void requestCancelPay() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13972, new Class[0], void.class).isSupported) {
            return;
        }
        if (isRequestCancelled(cancelPayRequestId)) {
            isRequestInProgress(cancelPayRequestId);
        }
        showLoading2();
        Map<String, String> map = new HashMap<>();
        map.put("token", getUserToken());
        map.put("orderId", orderNo);
        cancelPayRequestId = presenter.requestApplyReturn(map, 331782);
    }

    /**
     * Dispatches a bottom button tap on its eventType, then always logs the tap. The button text
     * is stored first because tracking reads it. Types 1 and 3 go through the alert dialog when
     * the button has one, and types 15 and 16 do nothing beyond tracking.
     */
    private void onOrderButtonClick(TextView view, OrderDetailBean.OrderButtons buttons, int index) {
        if (PatchProxy.proxy(new Object[]{view, buttons, new Integer(index)}, this, changeQuickRedirect, false, 13950,
                new Class[]{TextView.class, OrderDetailBean.OrderButtons.class, int.class}, void.class).isSupported) {
            return;
        }
        OrderDetailBean.Alert alert = buttons.getAlert();
        operationModule = getTextViewContent(view);
        int eventType = (Integer) view.getTag();
        // eventType 18 asks for confirmation in BargainNoBuyDialog and then sends request 397315,
        // with orderId when set. A success that carries a jump URL opens it and closes the screen.
        if (eventType != 18) {
            if (eventType != 21) {
                if (eventType != 25) {
                    if (eventType != 26) {
                        switch (eventType) {
                            case 1:
                                // Without an alert the action runs directly; with one,
                                // showStatusChangeDialog runs it after confirmation.
                                if (alert == null) {
                                    payOrder(buttons);
                                    break;
                                }
                                showStatusChangeDialog(buttons, eventType);
                                break;
                            case 2:
                                showRefundReasonPicker();
                                break;
                            case 3:
                                if (alert == null) {
                                    showCancelReasonPicker();
                                    break;
                                }
                                showStatusChangeDialog(buttons, eventType);
                                break;
                            case 4:
                                showDeleteDialog();
                                break;
                            case 5:
                                showReceivedDialog();
                                break;
                            case 6:
                                onAfterSaleClick(getButtonJumpUrlByType(eventType));
                                break;
                            case 7:
                                {
                                    ActivityUrlInterceptUtils.interceptActivityUrl(getButtonJumpUrlByType(eventType), this);
                                    break;
                                }
                            case 8:
                                gotoEvaluateRelease();
                                break;
                            case 9:
                                gotoEvaluateDetail();
                                break;
                            case 10:
                                {
                                    ActivityUrlInterceptUtils.interceptActivityUrl(getButtonJumpUrlByType(eventType), this);
                                    break;
                                }
                            case 11:
                                openCustomerService();
                                break;
                            case 12:
                                openJumpUrl();
                                break;
                            case 13:
                                requestPushProgress();
                                break;
                            case 14:
                                selectAddress();
                                break;
                            case 15:
                            case 16:
                                break;
                            default:
                                {
                                    // Unlisted types open a URL. Type 99 uses the button at this
                                    // position; every other type uses the first button with the
                                    // same eventType, and that lookup may return null.
                                    ActivityUrlInterceptUtils.interceptActivityUrl(eventType == 99 ? getButtonJumpUrl(index) : getButtonJumpUrlByType(eventType),
                                            context);
                                    break;
                                }
                        }
                    } else {
                        trackDrawProduct();
                        ActivityUrlInterceptUtils.interceptActivityUrl(getButtonJumpUrlByType(eventType), this);
                    }
                } else {
                    onViewLogisticsClick(eventType);
                }
            } else {
                ActivityUrlInterceptUtils.interceptActivityUrl(getButtonJumpUrlByType(eventType), this);
            }
        } else {
            BargainNoBuyDialog dialog = new BargainNoBuyDialog(context);
            dialog.setCallBack(new BargainNoBuyDialog.onBargainCallBack() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onConfirmNoBuy() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14099, new Class[0],
                            void.class).isSupported) {
                        return;
                    }
                    ParamsMap map = new ParamsMap();
                    if (!BeanUtils.isEmpty(NewOrderDetailActivity.this.orderId)) {
                        map.putParams("order_no", NewOrderDetailActivity.this.orderId);
                    }
                    map.putParams("token", NewOrderDetailActivity.this.getUserToken());
                    NewOrderDetailActivity.this.presenter.requestOrderStatus(397315, map);
                }

                @Override
                public void onLearnMore() {}
            });
            dialog.show();
        }
        // Runs for every eventType, including those that only open a dialog.
        trackButtonClick();
    }

    /**
     * Copies the row's paste string and shows a toast; the instrumentation's enter and exit calls
     * bracket every path.
     */
    private void onCopyClick(OrderDetailBean.OrderInfo info, View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (PatchProxy.proxy(new Object[]{info, view}, this, changeQuickRedirect, false, 14058,
                new Class[]{OrderDetailBean.OrderInfo.class, View.class}, void.class).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(view);
        ClipboardUtils.copyTextWithToast(context, info.getPasteStr(), "\u5df2\u62f7\u8d1d\u81f3\u7c98\u8d34\u677f");
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Reports one button as shown. The area exposure goes out on every rebuild, once per drawn
     * button, while the button_show event for eventType 21 goes out only once per screen.
     */
    private void trackButtonExposure(OrderDetailBean.OrderButtons buttons) {
        if (PatchProxy.proxy(new Object[]{buttons}, this, changeQuickRedirect, false, 14033,
                new Class[]{OrderDetailBean.OrderButtons.class}, void.class).isSupported) {
            return;
        }
        if (buttons.getEventType() == 21 && !exposureTracked) {
            exposureTracked = true;
            SensorDataTracker.getInstance().newSensorData("button_show").withPageIdValue("10038").withString("operation_module", buttons.getDesc()).withString("order_id", orderNo)
                    .track();
        }
        HashMap<String, String> map = new HashMap<>(4);
        ZljLegoParamsKey paramsKey = ZljLegoParamsKey.INSTANCE;
        map.put(paramsKey.getSortId(), "0");
        map.put(paramsKey.getSortName(), buttons.getDesc());
        map.put(ZljLegoParamsKey.ORDER.INSTANCE.getOrderId(), orderNo);
        ZPMTracker.INSTANCE.trackAreaExposure("R7693", new AreaExposureCommonParams().setSectionId("102").setExtraCustomParams(map));
    }

    /**
     * Handles eventType 11: opens customer service at a fixed entrance code with the user id in
     * JSON, then logs the tap.
     */
    private void openCustomerService() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13959, new Class[0], void.class).isSupported) {
            return;
        }
        String params = new CustomerParams().setUserId(getUserId2()).toJson();
        CustomerHelper.getInstance().startCustomer(this, "zlj_entrance_order_detail_mall_order_list", params, null);
        SensorDataTracker.getInstance().newSensorData("click_online_customer_service").withString("event_type", "click").withClassId("page_id", getPageClass()).track();
    }

    /**
     * Tracks a product tap. activityType "1" with an activityFlag other than "0" calls
     * trackSeckillProductClick, and activityType "3" with a bargain id logs nothing. Every other
     * order logs a sensor event for product types 1, 2 or 3, plus a ZPM click for any type.
     */
    private void trackProductClick(OrderDetailBean.ProductInfo info, int position) {
        if (PatchProxy.proxy(new Object[]{info, new Integer(position)}, this, changeQuickRedirect, false, 14030,
                new Class[]{OrderDetailBean.ProductInfo.class, int.class}, void.class).isSupported) {
            return;
        }
        String type = info.getProductType();
        if (TextUtils.equals(activityType, "1") && !TextUtils.equals(activityFlag, "0")) {
            trackSeckillProductClick();
        } else if (!TextUtils.equals(activityType, "3") || TextUtils.isEmpty(bargainId)) {
            if (TextUtils.equals(type, "1")) {
                SensorDataTracker.getInstance().newSensorData("click_enter_goods_details").withClassId("page_id", getPageClass()).withString("goods_id", info.getInfoId())
                        .withString("zz_goods_id", info.getInfoId()).withString("goods_name", info.getProductName())
                        .withString("goods_price", info.getPrice()).withString("goods_origin_price", info.getOri_price())
                        .withString("event_type", "click").withString("operation_module_name", "13-\u79d2\u6740\u62a2\u8d2d")
                        .withString("business_type", "5").withString("product_type", "1").track();
            } else if (TextUtils.equals(type, "2")) {
                // Type 2 reports the sku id as goods id with a 1-based position, and type 3
                // reports the pat id.
                SensorDataTracker.getInstance().newSensorData("click_enter_goods_details").withString("goods_id", info.getSku_id())
                        .withString("zz_goods_id", info.getInfoId()).withInt("operation_index", position + 1)
                        .withString("operation_module", info.getProductName()).withPageInfoClass(getPageClass()).withString("goods_name", info.getProductName())
                        .withString("business_type", "1").withString("product_type", "2").track();
            } else if (TextUtils.equals(type, "3")) {
                SensorDataTracker.getInstance().newSensorData("click_enter_goods_details").withString("goods_id", info.getPat_id())
                        .withString("zz_goods_id", info.getInfoId()).withInt("operation_index", position + 1)
                        .withString("operation_module", info.getProductName()).withPageInfoClass(getPageClass()).withString("goods_name", info.getProductName())
                        .withString("business_type", "21").track();
            }
            HashMap<String, String> map = new HashMap<>();
            map.put(ZljLegoParamsKey.ORDER.INSTANCE.getInfoId(), info.getInfoId());
            ZljLegoParamsKey paramsKey = ZljLegoParamsKey.INSTANCE;
            map.put(paramsKey.getSortName(), info.getProductName());
            map.put(paramsKey.getOperateName(), "\u67e5\u770b\u5546\u54c1");
            ZPMTracker.INSTANCE.trackZpmClick("R7693", "101", 0, map);
        }
    }

    /**
     * Shows a loading indicator, then sends request 331783 for this order; success goes to
     * onDeleteOrderSuccess, which closes the screen.
     */
    private void requestDeleteOrder() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13969, new Class[0], void.class).isSupported) {
            return;
        }
        if (isRequestCancelled(deleteRequestId)) {
            isRequestInProgress(deleteRequestId);
        }
        showLoading2();
        Map<String, String> map = new HashMap<>();
        map.put("token", getUserToken());
        map.put("orderId", orderNo);
        deleteRequestId = presenter.requestRecommend(map, 331783);
    }

    /**
     * Handles eventType 9: opens the review detail for the review id from the intent.
     */
    private void gotoEvaluateDetail() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13975, new Class[0], void.class).isSupported) {
            return;
        }
        Intent intent = new Intent(this, EvaluateNewDetailActivity.class);
        intent.putExtra("extra_review_id", reviewId);
        startActivityIfResolvable(intent);
        SensorDataTracker.getInstance().newSensorData("click_enter_share_order_detail").withPageInfoClass(getPageClass()).withString("shared_order_id", reviewId).track();
    }

    /**
     * Sends click_enter_goods_details for the first product, with business type 13 and
     * activityType as the product type.
     */
    private void trackSeckillProductClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14031, new Class[0], void.class).isSupported) {
            return;
        }
        SensorDataTracker.getInstance().newSensorData("click_enter_goods_details").withClassId("page_id", getPageClass()).withString("goods_id", productInfoId).withString("zz_goods_id", productInfoId)
                .withString("order_id", orderNo).withString("m_order_id", mOrderNo).withString("business_type", "13").withString("product_type", activityType).track();
    }

    /**
     * Handles eventType 8: opens the review form with the first product's name, type and picture.
     */
    private void gotoEvaluateRelease() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13976, new Class[0], void.class).isSupported) {
            return;
        }
        startActivityIfResolvable(new Intent(this, EvaluateReleaseActivity.class).putExtra("extra_order_no", orderNo)
                .putExtra("extra_product_name", productName).putExtra("extra_product_type", productType).putExtra("extra_main_pic", productMainPic));
        SensorDataTracker.getInstance().newSensorData("click_share_order").withClassId("page_id", getPageClass()).withString("event_type", "click").track();
    }

    /**
     * Tracks the tap first, then opens the product's detail URL when it has one.
     */
    private void onProductClick(OrderDetailBean.ProductInfo info, int position) {
        if (PatchProxy.proxy(new Object[]{info, new Integer(position)}, this, changeQuickRedirect, false, 14029,
                new Class[]{OrderDetailBean.ProductInfo.class, int.class}, void.class).isSupported) {
            return;
        }
        trackProductClick(info, position);
        String jumpProductDetailsUrl = info.getJumpProductDetailsUrl();
        if (!TextUtils.isEmpty(jumpProductDetailsUrl)) {
            ActivityUrlInterceptUtils.interceptActivityUrl(jumpProductDetailsUrl, this);
        }
    }

    /**
     * Tracking for eventType 26, sent before that button's URL opens.
     */
    private void trackDrawProduct() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13952, new Class[0], void.class).isSupported) {
            return;
        }
        SensorDataTracker.getInstance().newSensorData("click_app").withClassId("page_id", NewOrderDetailActivity.class).withString("order_id", orderNo)
                .withString("operation_module", "\u62bd\u53d6\u5546\u54c1").track();
    }

    /**
     * Handles eventType 12 with the order-level URL from parseOrderData.
     */
    private void openJumpUrl() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13949, new Class[0], void.class).isSupported) {
            return;
        }
        ActivityUrlInterceptUtils.interceptActivityUrl(jumpUrl, this);
    }

    /**
     * When the response carries customer info, it is stored. An icon URL adds a 24dp title-bar
     * icon whose tap starts customer service with the stored request data; the results come back
     * through the callback.
     */
    private void updateCustomerService(OrderDetailBean.DataBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 14009,
                new Class[]{OrderDetailBean.DataBean.class}, void.class).isSupported) {
            return;
        }
        if (!BeanUtils.isEmpty(bean.getCustomerInfo())) {
            customerInfo = bean.getCustomerInfo();
            if (!BeanUtils.isEmpty(bean.getCustomerInfo().getImgUrl())) {
                ImageView iconView = new ImageView(context);
                ImageLoaderV4.getInstance().displayImage(context, bean.getCustomerInfo().getImgUrl(), iconView);
                titleBar.setRightViewWithSize(iconView, Dimen2Utils.dpToPx(context, 24.0F), Dimen2Utils.dpToPx(context, 24.0F));
                titleBar.getRigthView().setOnClickListener(new OnFiveMultiClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onThrottledClick(View clickedView) {
                        if (PatchProxy.proxy(new Object[]{clickedView}, this, changeQuickRedirect, false, 14088,
                                new Class[]{View.class}, void.class).isSupported) {
                            return;
                        }
                        // Reads the field rather than the bean, so a tap after a reload uses the
                        // latest data.
                        if (!BeanUtils.isEmpty(NewOrderDetailActivity.this.customerInfo)
                                && !BeanUtils.isEmpty(NewOrderDetailActivity.this.customerInfo.getRequestData())) {
                            CustomerHelper.getInstance()
                                    .startCustomer(NewOrderDetailActivity.this.context,
                                    NewOrderDetailActivity.this.customerInfo.getRequestData().getButtonCode(),
                                    JsonUtils.toJson(NewOrderDetailActivity.this.customerInfo.getRequestData()),
                                    new CustomerCallback<CustomerServicesUrlBean>() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void onError(RespInfo<CustomerServicesUrlBean> info) {
                                    if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 14091,
                                            new Class[]{RespInfo.class}, void.class).isSupported) {
                                        return;
                                    }
                                    NewOrderDetailActivity.this.showHttpErrorToast(info,
                                            "\u670d\u52a1\u5668\u5f00\u5c0f\u5dee\u4e86");
                                }

                                @Override
                                public void onFailure(RespInfo<CustomerServicesUrlBean> info) {
                                    if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 14090,
                                            new Class[]{RespInfo.class}, void.class).isSupported) {
                                        return;
                                    }
                                    NewOrderDetailActivity.this.showResponseErrorToast(info,
                                            "\u670d\u52a1\u5668\u5f00\u5c0f\u5dee\u4e86");
                                }

                                @Override
                                public void onSuccess(RespInfo<CustomerServicesUrlBean> info) {
                                    if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 14089,
                                            new Class[]{RespInfo.class}, void.class).isSupported) {
                                        return;
                                    }
                                    NewOrderDetailActivity.this.onCustomerServiceUrl(info);
                                }
                            });
                        }
                    }
                });
            }
            // Runs whenever customer info is present, whether or not an icon was set.
            titleBar.setRightImageVisible(false);
        }
    }

    /**
     * Opens any URL through ActivityUrlInterceptUtils with this activity as context.
     */
    private void openUrl(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 13962, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        ActivityUrlInterceptUtils.interceptActivityUrl(url, this);
    }

    /**
     * Shows the contact, phone and address from the first entry. An entry without address info
     * hides the block, while an empty response leaves it untouched.
     */
    private void updateAddressInfo(OrderDetailBean.DataBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 14035,
                new Class[]{OrderDetailBean.DataBean.class}, void.class).isSupported) {
            return;
        }
        if (!BeanUtils.isEmpty(bean) && !BeanUtils.isEmpty(bean.getOrderInfo())) {
            OrderDetailBean.OrderInfoBean orderInfoBean = bean.getOrderInfo().get(0);
            if (!BeanUtils.isEmpty(orderInfoBean) && !BeanUtils.isEmpty(orderInfoBean.getAddress_info())) {
                addressLayout.setVisibility(View.VISIBLE);
                OrderDetailBean.AddressInfo addressInfo = orderInfoBean.getAddress_info();
                addressNameView.setText(String.format("\u6536\u8d27\u4eba: %s", addressInfo.getContacts()));
                addressPhoneView.setText(addressInfo.getPhone());
                addressDetailView.setText(addressInfo.getDetailAddress());
            } else {
                addressLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns the jump URL of the first button whose eventType matches, or null when the list is
     * empty or has no match.
     */
    private String getButtonJumpUrlByType(int eventType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(eventType)}, this, changeQuickRedirect, false,
                13954, new Class[]{int.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (BeanUtils.isEmpty(orderButtons)) {
            return null;
        }
        for (OrderDetailBean.OrderButtons buttons : orderButtons) {
            if (buttons.getEventType() == eventType) {
                return buttons.getJumpUrl();
            }
        }
        return null;
    }

    /**
     * Opens the snapshot URL when the response gave one, and otherwise the snapshot screen with
     * this order number.
     */
    private void openSnapshot() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13982, new Class[0], void.class).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(snapshotUrl)) {
            ActivityUrlInterceptUtils.interceptActivityUrl(snapshotUrl, this);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("extra_order_no", orderNo);
            startActivitySafely(SnapshootProductDetailActivity.class, bundle);
        }
    }

    /**
     * Shows the exchange service row from the response. When the service is absent, the container
     * keeps whatever an earlier load put there.
     */
    private void updateCareChange(OrderDetailBean.DataBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 14015,
                new Class[]{OrderDetailBean.DataBean.class}, void.class).isSupported) {
            return;
        }
        OrderDetailBean.ExchangeService exchangeService = bean.getExchangeService();
        if (exchangeService != null) {
            careChangeLayout.removeAllViews();
            View item = LayoutInflater.from(this)
                    .inflate(com.ralbenor.hdphone.R.layout.item_new_order_detail_care_change, null);
            RelativeLayout layout = (RelativeLayout) item.findViewById(com.ralbenor.hdphone.R.id.rl_care_change);
            TextView nameView = (TextView) item.findViewById(com.ralbenor.hdphone.R.id.tv_care_change);
            TextView hintView = (TextView) item.findViewById(com.ralbenor.hdphone.R.id.tv_care_change_hint);
            TextView priceView = (TextView) item.findViewById(com.ralbenor.hdphone.R.id.tv_care_change_price);
            nameView.setText(exchangeService.getService_name());
            hintView.setText(exchangeService.getService_desc());
            priceView.setText(String.format("\u00a5%s", exchangeService.getService_price()));
            careChangeLayout.addView(item);
        }
    }

    /**
     * Sends request 331786 with the new address id, or an empty string when it is null. Success
     * shows a toast and reloads through onAddressModified.
     */
    public void requestModifyAddress() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13989, new Class[0], void.class).isSupported) {
            return;
        }
        if (isRequestCancelled(modifyAddressRequestId)) {
            isRequestInProgress(modifyAddressRequestId);
        }
        Map map = new HashMap<>();
        map.put("token", getUserToken());
        map.put("orderId", orderNo);
        map.put("addressId", StringUtils.emptyIfNull(addressId));
        Logger2.debug(className, "modifyOrderAddress--> orderId=" + orderNo + ", addressId=" + map.get("addressId"));
        modifyAddressRequestId = presenter.requestDeleteOrder(map, 331786);
    }

    /**
     * Requests the order detail under code 331777, which is routed to onOrderDetailLoaded. It runs
     * on every resume, new intent and retry and after several actions, and each call repaints the
     * whole screen.
     */
    public void refreshOrder() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13988, new Class[0], void.class).isSupported) {
            return;
        }
        if (isRequestCancelled(refreshRequestId)) {
            isRequestInProgress(refreshRequestId);
        }
        Map<String, String> map = new HashMap<>();
        map.put("token", getUserToken());
        map.put("orderId", orderNo);
        refreshRequestId = presenter.requestOrderDetail(map, 331777);
    }

    /**
     * For codes 331778, 331780 to 331784 and 331787, hides the loading indicator. Other codes,
     * including the detail request, are ignored.
     */
    @Override
    public void onRequestStart(int requestCode) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode)}, this, changeQuickRedirect, false, 14041,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        switch (requestCode) {
            case 331778:
                hideLoading2();
                break;
            case 331780:
                hideLoading2();
                break;
            case 331781:
                hideLoading2();
                break;
            case 331782:
                hideLoading2();
                break;
            case 331783:
                hideLoading2();
                break;
            case 331784:
                hideLoading2();
                break;
            case 331787:
                hideLoading2();
                break;
            default:
                break;
        }
    }

    /**
     * Maps a failed response to its message. 397315 shows a toast, and the detail request 331777
     * shows an error state with the error code appended. 331778 goes to onCheckPayError, and
     * 331780 to 331786 each show a toast with their own log text. The recommendation and banner
     * codes fall through silently.
     */
    @Override
    public void onResponseError(RespInfo info, int requestCode) {
        if (PatchProxy.proxy(new Object[]{info, new Integer(requestCode)}, this, changeQuickRedirect, false, 14036,
                new Class[]{RespInfo.class, int.class}, void.class).isSupported) {
            return;
        }
        if (requestCode != 397315) {
            switch (requestCode) {
                case 331777:
                    statusView.showErrorMessage("\u7f51\u7edc\u597d\u50cf\u51fa\u95ee\u9898\u5566 \u5237\u65b0\u8bd5\u8bd5\u770bFC"
                            + info.getErrorCode());
                    break;
                case 331778:
                    onCheckPayError(info);
                    break;
                default:
                    switch (requestCode) {
                        case 331780:
                            showResponseErrorToast(info, "sure receive goods is failed");
                            break;
                        case 331781:
                            showResponseErrorToast(info, "cancel group pay is failed");
                            break;
                        case 331782:
                            showResponseErrorToast(info, "cancel pay is failed");
                            break;
                        case 331783:
                            showResponseErrorToast(info, "delete order is failed");
                            break;
                        case 331784:
                            showResponseErrorToast(info, "return money is failed");
                            break;
                        case 331785:
                            showResponseErrorToast(info, "push progress is failed");
                            break;
                        case 331786:
                            showResponseErrorToast(info, "modify address is failed");
                            break;
                        default:
                            break;
                    }
                    break;
            }
        } else {
            showResponseErrorToast(info, "\u53d6\u6d88\u5931\u8d25");
        }
    }

    /**
     * Routes a successful response by request code. 331777 goes to onOrderDetailLoaded; 397315
     * opens the returned URL and closes the screen when a URL is given. 331780 to 331786, 331789
     * and 331790 go to their own handlers.
     */
    @Override
    public void onResponseSuccess(RespInfo info, int requestCode) {
        if (PatchProxy.proxy(new Object[]{info, new Integer(requestCode)}, this, changeQuickRedirect, false, 13991,
                new Class[]{RespInfo.class, int.class}, void.class).isSupported) {
            return;
        }
        if (requestCode != 331777) {
            if (requestCode != 397315) {
                switch (requestCode) {
                    case 331780:
                        onReceiveGoodsSuccess(info);
                        break;
                    case 331781:
                        onCancelGroupPaySuccess(info);
                        break;
                    case 331782:
                        onCancelOrderSuccess(info);
                        break;
                    case 331783:
                        onDeleteOrderSuccess(info);
                        break;
                    case 331784:
                        onReturnMoneyResult(info);
                        break;
                    case 331785:
                        onPushProgressSuccess(info);
                        break;
                    case 331786:
                        onAddressModified();
                        break;
                    default:
                        switch (requestCode) {
                            case 331789:
                                onRecommendLoaded(info);
                                break;
                            case 331790:
                                onAdBannerLoaded(info);
                                break;
                            default:
                                break;
                        }
                        break;
                }
            } else {
                BargainCancelBean bean = (BargainCancelBean) parseResponseData(info);
                if (!BeanUtils.isEmpty(bean) && !BeanUtils.isEmpty(bean.getData())
                        && !BeanUtils.isEmpty(bean.getData().getJump_url())) {
                    ActivityUrlInterceptUtils.interceptActivityUrl(bean.getData().getJump_url(), context);
                    finish();
                }
            }
        } else {
            onOrderDetailLoaded(info);
        }
    }

    /**
     * Shows the HTTP error for each code. The detail request switches to an error state with the
     * code appended, 331785 and 331786 show a toast with log text, and the other listed codes show
     * the plain HTTP error. Unlisted codes are ignored.
     */
    @Override
    public void onMergedSuccess(RespInfo info, int requestCode) {
        if (PatchProxy.proxy(new Object[]{info, new Integer(requestCode)}, this, changeQuickRedirect, false, 14038,
                new Class[]{RespInfo.class, int.class}, void.class).isSupported) {
            return;
        }
        if (requestCode != 397315) {
            switch (requestCode) {
                case 331777:
                    statusView.showErrorMessage("\u7f51\u7edc\u597d\u50cf\u51fa\u95ee\u9898\u5566 \u5237\u65b0\u8bd5\u8bd5\u770bEC"
                            + info.getErrorCode());
                    break;
                case 331778:
                    showHttpError(info);
                    break;
                default:
                    switch (requestCode) {
                        case 331780:
                            showHttpError(info);
                            break;
                        case 331781:
                            showHttpError(info);
                            break;
                        case 331782:
                            showHttpError(info);
                            break;
                        case 331783:
                            showHttpError(info);
                            break;
                        case 331784:
                            showHttpError(info);
                            break;
                        case 331785:
                            showHttpErrorToast(info, "push progress is err");
                            break;
                        case 331786:
                            showHttpErrorToast(info, "modify address is err");
                            break;
                        default:
                            break;
                    }
                    break;
            }
        } else {
            showHttpError(info);
        }
    }

    /**
     * Gives the scroll view 36dp of bottom padding while the hint bar shows, and none otherwise.
     */
    public void setBottomPadding(boolean hasPadding) {
        if (PatchProxy.proxy(new Object[]{new Byte(hasPadding ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 14019,
                new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        if (hasPadding) {
            scrollView.setPadding(0, 0, 0, Dimen2Utils.dipToPx(context, 36));
        } else {
            scrollView.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Only the detail request changes the screen here, to the no-network state.
     */
    @Override
    public void onCancelled(int requestCode) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode)}, this, changeQuickRedirect, false, 14039,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        if (requestCode == 331777) {
            statusView.showNoNetwork();
        }
    }

    /**
     * Shows a network toast for each listed code and the no-network state for the detail request.
     * Unlisted codes such as 331789 and 331790 are ignored.
     */
    @Override
    public void onRequestEnd(int requestCode) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode)}, this, changeQuickRedirect, false, 14040,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        if (requestCode != 397315) {
            switch (requestCode) {
                case 331777:
                    statusView.showNoNetwork();
                    break;
                case 331778:
                    showNetworkUnreachableToast();
                    break;
                default:
                    switch (requestCode) {
                        case 331780:
                            showNetworkUnreachableToast();
                            break;
                        case 331781:
                            showNetworkUnreachableToast();
                            break;
                        case 331782:
                            showNetworkUnreachableToast();
                            break;
                        case 331783:
                            showNetworkUnreachableToast();
                            break;
                        case 331784:
                            showNetworkUnreachableToast();
                            break;
                        case 331785:
                            showNetworkUnreachableToast();
                            break;
                        case 331786:
                            showNetworkUnreachableToast();
                            break;
                        default:
                            break;
                    }
                    break;
            }
        } else {
            showNetworkUnreachableToast();
        }
    }

    /**
     * Creates the refund retention dialog once, not cancelable, then shows it unless it is already
     * showing or the activity is finishing. The sure button only closes it; the cancel button
     * closes it and sends the refund request.
     */
    public void showRefundDetentionDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13966, new Class[0], void.class).isSupported) {
            return;
        }
        if (detentionDialog == null) {
            CommonUseDialogBean bean = new CommonUseDialogBean();
            bean.setTitle("\u771f\u7684\u4e0d\u518d\u8003\u8651\u4e0b\u4e86\u5417\uff1f");
            bean.setContent("\u9000\u6b3e\u5c06\u57281-7\u4e2a\u5de5\u4f5c\u65e5\u5185\u9000\u56de\u60a8\u7684\u539f\u8d26\u6237\u4e2d");
            bean.setCancel("\u6b8b\u5fcd\u62d2\u7edd");
            bean.setSure("\u6211\u518d\u60f3\u60f3");
            (detentionDialog = new SureOrderDetentionDialog(this, bean)).setCancelable(false);
            detentionDialog.setOnDialogClick(new SureOrderDetentionDialog.OnDialogClick() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSureClick() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14102, new Class[0],
                            void.class).isSupported) {
                        return;
                    }
                    NewOrderDetailActivity.this.dismissDetentionDialog();
                }

                @Override
                public void onCancelClick() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14103, new Class[0],
                            void.class).isSupported) {
                        return;
                    }
                    NewOrderDetailActivity.this.dismissDetentionDialog();
                    NewOrderDetailActivity.this.requestReturnMoney();
                }
            });
        }
        if (!isFinishing() && !detentionDialog.isShowing()) {
            detentionDialog.show();
        }
    }

    /**
     * Looks up every view this screen fills and shows the notification tip in the push container
     * for page 10038.
     */
    @Override
    public void initData2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13940, new Class[0], void.class).isSupported) {
            return;
        }
        titleBar = (TitleBar) findViewById(com.ralbenor.hdphone.R.id.title_bar);
        statusView = (StatusView) findViewById(com.ralbenor.hdphone.R.id.statusView);
        statusContainer = (RelativeLayout) findViewById(com.ralbenor.hdphone.R.id.rl_content);
        bottomLayout = (LinearLayout) findViewById(com.ralbenor.hdphone.R.id.ll_bottom);
        killHintView = (TextView) findViewById(com.ralbenor.hdphone.R.id.tv_kill_hint);
        orderStatusView = (TextView) findViewById(com.ralbenor.hdphone.R.id.tv_order_status);
        addressNameView = (TextView) findViewById(com.ralbenor.hdphone.R.id.tv_address_name);
        addressPhoneView = (TextView) findViewById(com.ralbenor.hdphone.R.id.tv_address_phone);
        addressDetailView = (TextView) findViewById(com.ralbenor.hdphone.R.id.tv_address_address);
        bargainView = (TextView) findViewById(com.ralbenor.hdphone.R.id.tv_bargain);
        productLayout = (LinearLayout) findViewById(com.ralbenor.hdphone.R.id.ll_product);
        serviceLayout = (LinearLayout) findViewById(com.ralbenor.hdphone.R.id.ll_services);
        virtualItemsLayout = (LinearLayout) findViewById(com.ralbenor.hdphone.R.id.ll_virtual_blind_box_product);
        virtualItemsView = (TextView) findViewById(com.ralbenor.hdphone.R.id.tv_virtual_blind_box_product);
        careChangeLayout = (LinearLayout) findViewById(com.ralbenor.hdphone.R.id.ll_care_change);
        payInfoRootLayout = (LinearLayout) findViewById(com.ralbenor.hdphone.R.id.ll_payinfo_root);
        payInfoLayout = (LinearLayout) findViewById(com.ralbenor.hdphone.R.id.ll_payinfo);
        alreadyPayView = (TextView) findViewById(com.ralbenor.hdphone.R.id.tv_already_pay);
        allMoneyView = (TextView) findViewById(com.ralbenor.hdphone.R.id.tv_all_money);
        groupPayProgressView = (HorizontalProgressView) findViewById(com.ralbenor.hdphone.R.id.ll_group_pay);
        cancelReasonView = (TextView) findViewById(com.ralbenor.hdphone.R.id.tv_order_cancelreson);
        payStatusLayout = (LinearLayout) findViewById(com.ralbenor.hdphone.R.id.order_pay_status);
        orderInfoLayout = (LinearLayout) findViewById(com.ralbenor.hdphone.R.id.new_order_infoll);
        orderInfoRootLayout = (LinearLayout) findViewById(com.ralbenor.hdphone.R.id.order_inforoot);
        accountInfoRootLayout = (LinearLayout) findViewById(com.ralbenor.hdphone.R.id.ll_order_account_info_container);
        accountInfoLayout = (LinearLayout) findViewById(com.ralbenor.hdphone.R.id.ll_order_account_info);
        earnestLayout = (RelativeLayout) findViewById(com.ralbenor.hdphone.R.id.order_earnestroot);
        earnestNameView = (TextView) findViewById(com.ralbenor.hdphone.R.id.product_earnest);
        earnestDescView = (TextView) findViewById(com.ralbenor.hdphone.R.id.product_earnest_desc);
        earnestPriceView = (TextView) findViewById(com.ralbenor.hdphone.R.id.product_earnest_price);
        addressLayout = (RelativeLayout) findViewById(com.ralbenor.hdphone.R.id.rl_address);
        scrollView = (NestedScrollView) findViewById(com.ralbenor.hdphone.R.id.sv_content);
        killHintLayout = (LinearLayout) findViewById(com.ralbenor.hdphone.R.id.ll_kill_hint);
        killHintIconView = (ImageView) findViewById(com.ralbenor.hdphone.R.id.iv_kill_hint);
        recommendRecyclerView = (RecyclerView) findViewById(com.ralbenor.hdphone.R.id.rv_product_recommend);
        SystemNotifyHelper.showNotifyTip(this, pushContainer = (FrameLayout) findViewById(com.ralbenor.hdphone.R.id.fl_push_container),
                "\u6253\u5f00\u7cfb\u7edf\u901a\u77e5\uff0c\u63a5\u6536\u7269\u6d41\u52a8\u6001", true,
                getClass().getSimpleName(), "10038");
    }

    /**
     * Creates the presenter. Most request methods use it without a null check, so it must exist
     * before refreshOrder first runs.
     */
    @Override
    public void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13942, new Class[0], void.class).isSupported) {
            return;
        }
        presenter = new OrderDetailPresenterImpl(this);
    }

    /**
     * parseIntent goes first so orderNo is known. initScrollListener creates trackHelper and
     * initRecommendList creates the adapter; later callbacks read both.
     */
    @Override
    public void initRequest() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13943, new Class[0], void.class).isSupported) {
            return;
        }
        parseIntent();
        initTitleBar();
        initStatusView();
        initSnapshotClick();
        initScrollListener();
        initRecommendList();
    }

    /**
     * Picks up a JD pay result returned with resultCode 1024. When no fragment tagged
     * order_pay_dialog is attached, it queues handler message 134 for onJdPayResult; otherwise it
     * posts the result as bus event 12291.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Object[] args = {new Integer(requestCode), new Integer(resultCode), intent};
        ChangeQuickRedirect redirect = NewOrderDetailActivity.changeQuickRedirect;
        Class[] types = new Class[3];
        types[1] = types[0] = int.class;
        types[2] = Intent.class;
        if (PatchProxy.proxy(args, this, redirect, false, 14044, types, void.class).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, intent);
        Logger2.debug(className, "onActivityResult");
        if (intent != null && 1024 == resultCode) {
            String jdPayResult = intent.getStringExtra("jdpay_Result");
            Logger2.debug(className, "jd result--> " + jdPayResult);
            if (jdPayResult != null) {
                if (getSupportFragmentManager().findFragmentByTag("order_pay_dialog") == null) {
                    Message message = new Message();
                    message.what = 134;
                    message.obj = jdPayResult;
                    lifeCycleHandler.sendMessageOnResume(message);
                } else {
                    postEvent(createEvent(jdPayResult, 12291));
                }
            }
        }
    }

    /**
     * Back key: makes the same order-list jump as the title bar's back, then runs the default
     * behaviour.
     */
    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14042, new Class[0], void.class).isSupported) {
            return;
        }
        gotoOrderListIfPaid();
        super.onBackPressed();
    }

    /**
     * Records the page for ZPM before the base onCreate, inside the instrumentation's create
     * bracket.
     */
    @Override
    public void onCreate(@Nullable Bundle bundle) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 13938, new Class[]{Bundle.class},
                void.class).isSupported) {
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        ZPMManager.INSTANCE.getZpmShow().updatePageRecord(true, this);
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Disposes the countdown container, so any later add is disposed at once, and releases the
     * WeChat API when it is set, all before the base teardown.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14057, new Class[0], void.class).isSupported) {
            return;
        }
        CompositeDisposable disposable = disposables;
        if (disposable != null) {
            disposable.dispose();
        }
        IWXAPI api = wxApi;
        if (api != null) {
            api.unregisterApp();
            wxApi.detach();
            wxApi = null;
        }
        super.onDestroy();
    }

    /**
     * Reloads on a new launch intent. Its extras are not read, so the reload still uses the first
     * order number.
     */
    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 14055, new Class[]{Intent.class},
                void.class).isSupported) {
            return;
        }
        super.onNewIntent(intent);
        refreshOrder();
    }

    /**
     * Reports exposure of the recommended products shown so far each time the screen pauses.
     */
    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14056, new Class[0], void.class).isSupported) {
            return;
        }
        super.onPause();
        OrderDetailTrackHelper helper = this.trackHelper;
        if (helper != null) {
            BaseQuickAdapter adapter = this.recommendAdapter;
            if (adapter != null) {
                helper.trackGoodsExposure(adapter.getData());
            }
        }
    }

    /**
     * Routes bus events by code. 12290 carries a WeChat pay error code, and 12293 clears the
     * payment id. 65537 and 65539 apply an address only while this screen is in the foreground,
     * and 151559 reloads the order.
     */
    @Override
    public void onReceivedEvent(RxBusEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 14046,
                new Class[]{RxBusEvent.class}, void.class).isSupported) {
            return;
        }
        super.onReceivedEvent(event);
        int type = event.code;
        if (type != 12290) {
            if (type != 12293) {
                if (type != 65537 && type != 65539) {
                    if (type == 151559) {
                        refreshOrder();
                    }
                } else if (ActivityUtils.isForeground(this)) {
                    onAddressSelected(event);
                }
            } else {
                clearPaymentType();
            }
        } else {
            onWechatPayResult((Integer) event.data, null);
        }
    }

    /**
     * Reloads the order on every resume, so returning from payment, address or review screens
     * shows fresh data. It then refreshes the notification tip and reports the page view with the
     * order number.
     */
    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13987, new Class[0], void.class).isSupported) {
            NBSAppInstrumentation.activityResumeEndIns();
            return;
        }
        super.onResume();
        Logger2.debug(className, "onResume-->");
        refreshOrder();
        SystemNotifyHelper.refreshNotifyTip(this, pushContainer, "10038");
        SensorDataTracker.getInstance().newSensorData("enter_page").withString("order_id", orderNo).withClassId("page_id", getPageClass()).track();
        Map<String, String> map = new HashMap<>(1);
        map.put(ZljLegoParamsKey.ORDER.INSTANCE.getOrderId(), orderNo);
        ZPMManager manager = ZPMManager.INSTANCE;
        manager.putPageParams(this, new PageCommonParams.Builder().setExtra(map).build());
        manager.getZpmShow().updatePageRecord(false, this);
        manager.getZpmShow().reportShow(this, this);
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * Makes the status bar translucent.
     */
    @Override
    public void initView2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13939, new Class[0], void.class).isSupported) {
            return;
        }
        StatusBarUtils.setTranslucent(this);
    }

    /**
     * Dispatches handler messages: what 1 carries an AliPayResult, 134 a JD pay string and 1210 a
     * WeChat error code.
     */
    @Override
    public void onHandlerMessage(Message message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 14048, new Class[]{Message.class},
                void.class).isSupported) {
            return;
        }
        super.onHandlerMessage(message);
        int what = message.what;
        if (what != 1) {
            if (what != 134) {
                if (what == 1210) {
                    handleWechatPayMessage(message);
                }
            } else {
                onJdPayResult(message);
            }
        } else {
            onAliPayResult(message);
        }
    }

    /**
     * Closes the refund retention dialog when it exists and is showing.
     */
    public void dismissDetentionDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13967, new Class[0], void.class).isSupported) {
            return;
        }
        Dialog dialog = detentionDialog;
        if (dialog != null && dialog.isShowing()) {
            detentionDialog.dismiss();
        }
    }

    @Override
    public boolean shouldInitRxBus() {
        return true;
    }

    /**
     * Passes the touch to the gesture instrumentation before normal dispatch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public int getLayoutId() {
        return com.ralbenor.hdphone.R.layout.activity_new_order_detail;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports the key to the action instrumentation before normal handling.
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
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }
}
