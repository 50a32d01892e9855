/*
 * Shows the detail of one bargain (price-offer) order and lets the user act on it. The order
 * number comes from the launching intent, and a pull-to-refresh calls loadOrderDetail, which asks
 * the presenter for the detail. The reply comes back through onResponseSuccess or onResponseError,
 * keyed by request id, and fills the views in one of two layouts chosen by the is_max_offer flag
 * before entrance animations play. The same detail reply sets productId, productType,
 * productJumpUrl, orderNumber and isCouponAfterPrice, which the click handlers read, so buying,
 * adjusting the offer, copying and opening the product only work fully once a detail has loaded.
 * Cancelling the order and the coupon-based buy each send their own request and are routed back
 * through the same callbacks.
 */
package com.ralbenor.hdphone.mvp.view.order;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.DialogFragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.activity.SureCommodityOrderActivity;
import com.ralbenor.hdphone.mvp.contract.order.NewBargainContract;
import com.ralbenor.hdphone.mvp.entity.order.BargainCancelBean;
import com.ralbenor.hdphone.mvp.entity.order.NewBargainBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductDetailDrawProductAllBonusBean;
import com.ralbenor.hdphone.mvp.presenter.order.NewBargainPresenterImpl;
import com.ralbenor.hdphone.mvp.view.order.dialog.BargainDetailLate;
import com.ralbenor.hdphone.mvp.view.order.dialog.BargainNoBuyDialog;
import com.ralbenor.hdphone.mvp.view.order.helper.NewBargainOrderHelper;
import com.ralbenor.hdphone.mvp.view.order.helper.NewBargainTrackHelper;
import com.ralbenor.hdphone.mvp.view.product.dialog.BargainDialogFragment;
import com.ralbenor.platformsdk.logic.core.customer.CustomerHelper;
import com.ralbenor.platformsdk.logic.core.customer.CustomerParams;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.http.base.NetRequestViewNotifier;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ClipboardUtils;
import com.ralbenor.platformsdk.util.IntentUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.LoginManager;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 讲价买订单详情页
 */
@PageInfo(id = 10247, name = "讲价买详情")
@Route(path = "/bargain/detail")
public class NewBargainOrderDetailActivity extends BaseMvpActivity<NewBargainPresenterImpl> implements NewBargainContract.INewBargainView {
    /**
     * Overlays the loading, empty and content states on contentLayout. It starts in loading, and
     * every failure or cancellation of the detail request switches it to empty.
     */
    private StatusView statusView;
    private ImageView backBtn,customerBtn,bgImage;
    private RelativeLayout contentLayout,notifyLayout,myPriceLayout,maxPriceLayout,
            myPriceTvLayout,birdMaxLayout,exceedPriceLayout,productInfoLayout;
    private SmartRefreshLayout refreshLayout;
    private TextView priceStatusTv, priceTv, maxPriceTv, goBuyTv, changePriceTv,
            noBuyTv, birdMyPriceTv, birdMaxPriceTv, openNotifyTv, deadlineTv, exceedPriceTv,
            suggestTv, birdMoneyTv, birdMaxMoneyTv, nameTv, amountTv,
            depositTv, orderTv, copyTv, timeTv, createTimeTv, stockTv, nowMaxPriceTv;
    /**
     * Read from the "order_no" intent extra. It is sent with the detail and cancel requests and
     * passed to every tracking call. When the extra is absent it stays null and the requests
     * simply omit "order_no".
     */
    private String orderNo;
    /**
     * Filled only from a detail reply, so copying before the first successful load passes null to
     * the clipboard helper.
     */
    private String orderNumber;//复制订单号
    /**
     * Overwritten only when a reply carries a non-empty product id. A later reply without one
     * keeps the earlier value, and before any load it is null.
     */
    private String productId;
    /**
     * Stays null until a detail reply supplies it. showBargainDialog creates no dialog while it is
     * empty.
     */
    private String productType;
    private String productJumpUrl;
    /**
     * Created once, using the productId and productType current at that moment, and reused for
     * every later show.
     */
    private DialogFragment bargainDialog;
    private ImageView redBall, blueBall,productImage;
    private View animView;

    private Typeface typeface;
    /**
     * Defaults to false. Only the btn_left values "0" and "1" change it, so any other value keeps
     * whatever the previous load set. onBuyClick reads it to choose between the coupon request and
     * going straight to order confirmation.
     */
    private boolean isCouponAfterPrice;
    private String productName;

    // 订单动画管理器
    private NewBargainOrderHelper orderHelper = new NewBargainOrderHelper();


    /**
     * Must run after contentLayout is bound, because the holder is built on it. Retry reloads the
     * detail through the same path as pull-to-refresh.
     */
    private void initStatusView() {
        StatusViewHolder statusViewHolder = new StatusViewHolder(context, contentLayout);
        statusView.attachHolder(statusViewHolder, false);
        statusViewHolder.setEmptyText("没有数据");
        statusView.showLoading();
        statusViewHolder.setRetryBtnListener(new StatusViewHolder.RetryBtnListener() {
            @Override
            public void onRetry() {
                loadOrderDetail();
            }
        });
    }

    private void onCopyOrderClick(Object o) throws Exception {

        // Copies the number taken from the last detail reply, not the intent's orderNo.
        ClipboardUtils.copyTextWithToast(context, orderNumber, "已拷贝至粘贴板");
    }

    private void onBackClick(Object o) throws Exception {
        finish();
    }

    private void onCustomerClick(Object o) throws Exception {
        // The customer-service session is opened with only the user id serialized as JSON.
        String customerInfoJson = new CustomerParams().setUserId(getUserId2()).toJson();
        CustomerHelper.getInstance().startCustomer(context, "zlj_entrance_kf_common_question", customerInfoJson, null);
        // 埋点
        NewBargainTrackHelper.trackClickCustomerService(NewBargainOrderDetailActivity.class, orderNo);
    }

    private void onBuyClick(Object o) throws Exception {
        // When the last detail flagged a coupon-after price, a coupon request runs first and
        // handleBonusResult moves on to the order page only if that reply parses. Otherwise it
        // goes straight to order confirmation.
        if (isCouponAfterPrice) {
            requestBuyNow();
        } else {
            goToSureOrder("立即购买");
        }
       // 埋点
        NewBargainTrackHelper.trackClickBuy(NewBargainOrderDetailActivity.class, productId, productName, orderNo);
    }

    private void onProductClick(Object o) throws Exception {
        // Does nothing until a detail reply has provided a jump URL.
        if (!BeanUtils.isEmpty(productJumpUrl))
            ActivityUrlInterceptUtils.interceptActivityUrl(productJumpUrl, context);
    }

    private void onAdjustPriceClick(Object o) throws Exception {
        showBargainDialog();
        // 埋点
        NewBargainTrackHelper.trackClickApp(NewBargainOrderDetailActivity.class, orderNo ,"10247.5", "调整出价");
    }

    private void onNoBuyClick(Object o) throws Exception {
        // Confirming in the dialog sends the cancel request. Choosing the other option only
        // records tracking and leaves the order untouched.
        BargainNoBuyDialog noBuyDialog = new BargainNoBuyDialog(context);
        noBuyDialog.setCallBack(new BargainNoBuyDialog.onBargainCallBack() {
            @Override
            public void onConfirmNoBuy() {
                ParamsMap paramsMap = new ParamsMap();
                if (!BeanUtils.isEmpty(orderNo)) {
                    paramsMap.putParams("order_no", orderNo);
                }
                // The token is always added, while "order_no" is added only when known, mirroring
                // loadOrderDetail.
                paramsMap.putParams("token", getUserToken());

                // Request id 397315 routes the reply to the cancel branch of onResponseSuccess,
                // which follows the returned jump URL and closes this page.
                presenter.submitBargain(397315, paramsMap);
                // 埋点
                NewBargainTrackHelper.trackClickApp(NewBargainOrderDetailActivity.class, orderNo ,"10247.4", "不买了");
            }

            @Override
            public void onLearnMore() {
                // 埋点
                NewBargainTrackHelper.trackClickApp(NewBargainOrderDetailActivity.class, orderNo ,"10247.4", "再想想");
            }
        });
        noBuyDialog.show();
        // 埋点
        NewBargainTrackHelper.trackClickApp(NewBargainOrderDetailActivity.class, orderNo ,"10247.2", "不买了");
    }

    private void onOpenNotifyClick(Object o) throws Exception {
        // The banner state is rechecked in onResume, so coming back from the settings screen
        // updates it.
        IntentUtils.openNotificationSettings(this);
        // 埋点
        NewBargainTrackHelper.trackClickApp(NewBargainOrderDetailActivity.class, orderNo ,"10247.2", "打开通知");
    }

    /**
     * 出价弹窗
     */
    private void showBargainDialog() {
        // A logged-out user is sent to the login flow and no dialog is shown.
        if (!isLogin()) {
            LoginManager.getInstance().loginNormal(this);
            return;
        }
        // Before a detail has loaded productType is empty, so bargainDialog stays null and the
        // next check shows nothing.
        if (bargainDialog == null && !BeanUtils.isEmpty(productType)) {
            bargainDialog = BargainDialogFragment.newInstance(productId
                    , productType, String.valueOf(10247));// 固定的埋点Id
        }
        if (bargainDialog != null)
            bargainDialog.showNow(getSupportFragmentManager(), "tStudio");
    }

    /**
     * 跳转去下单
     */
    private void goToSureOrder(String fromPlace) {
        // A logged-out user is sent to login and no intent is built.
        if (!isLogin()) {
            LoginManager.getInstance().loginNormal(this);
            return;
        }
        TextUtils.equals("去下单", fromPlace);
        // The same "3," string is used both as the product's serverIds and as the server_str
        // extra.
        StringBuilder keyString = new StringBuilder("3,");
        JSONArray jsonArray_Phone = new JSONArray();
        // Builds one product entry. For productId "123" the array holds a single object with
        // productId "123", an empty skuId, num "1" and serverIds "3,".
        Map<String, String> productJsonObject = new HashMap<>(4);
        productJsonObject.put("productId", productId);
        productJsonObject.put("skuId", "");
        productJsonObject.put("num", 1 + "");
        productJsonObject.put("serverIds", keyString.toString());
        jsonArray_Phone.put(new JSONObject(productJsonObject));

        Intent intent = new Intent(context, SureCommodityOrderActivity.class);
        intent.putExtra("extra_phone_str", jsonArray_Phone.toString());
        // The id list carries a trailing comma, so "123" becomes "123,", matching the "3," format
        // of server_str.
        intent.putExtra("shouji_str", productId + ",");
        intent.putExtra("server_str", keyString.toString());
        intent.putExtra("fromWhere", "1");
        startActivityIfResolvable(intent);
    }

    private void handleBonusResult(RespInfo respInfo) {
        // Only a reply that parses to a non-null bean continues to order confirmation. Otherwise
        // nothing visible happens.
        ProductDetailDrawProductAllBonusBean bonusBean = parseResponseData(respInfo);
        if (bonusBean != null) {
            goToSureOrder("领券购买");
        }
    }

    /**
     * 讲价后领券高位立即购买
     * */
    private void requestBuyNow() {
        // The presenter is created in initListener, and until then the buy request is silently
        // skipped.
        if (null == presenter) {
            return;
        }
        if (!isLogin()) {
            // This uses the login dialog, while showBargainDialog and goToSureOrder use the normal
            // login flow.
            LoginManager.getInstance().loginDialog(this);
            return;
        }
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.putOpt("user_id", getUserId2());//用户id
        paramsMap.putOpt("product_id", productId);//主商品ID
        paramsMap.putOpt("product_type", "1");
        paramsMap.putOpt("token", getUserToken());
        // Request id 397316 sends the reply to handleBonusResult on success, and to an error toast
        // on failure or merge.
        presenter.requestBargainData(paramsMap, 397316);
    }

    /**
     * Used by both initData2 and onResume to show the notification banner only while app
     * notifications are disabled.
     */
    public boolean isNotifyEnabled() {
        boolean isEnable = NotificationManagerCompat.from(context).areNotificationsEnabled();
        Logger2.log(className, "isEnableNotify = " + isEnable);
        return isEnable;
    }

    @Override
    public void onResponseError(RespInfo respInfo, int requestId) {
        // Routes failures by request id. The cancel and coupon requests show a toast with a
        // default message, while a detail failure leaves the page empty.
        switch (requestId) {
            case 397315:
                showResponseErrorToast(respInfo,
                        getString(R.string.http_raw_error_default_tips));
                break;
            case 397314:
                // The refresh spinner must also be stopped, or the header stays in its refreshing
                // state and pull-to-refresh cannot start again.
                statusView.showEmpty();
                refreshLayout.finishRefresh();
                break;
            case 397316:
                showResponseErrorToast(respInfo, getString(R.string.http_raw_error_default_tips));
                break;
            default:
                break;
        }
    }


    @Override
    public void onResponseSuccess(RespInfo respInfo, int requestId) {
        switch (requestId) {
            case 397315:
                // 取消讲价
                BargainCancelBean mBargainCancelBean = parseResponseData(respInfo);
                // A reply without a jump URL returns early, and the page stays open without
                // feedback.
                if (BeanUtils.isEmpty(mBargainCancelBean) || BeanUtils.isEmpty(mBargainCancelBean.getData()) ||
                        BeanUtils.isEmpty(mBargainCancelBean.getData().getJump_url()))
                    return;
                ActivityUrlInterceptUtils.interceptActivityUrl(mBargainCancelBean.getData().getJump_url(), context);
                // The page closes after handing the URL to the interceptor, so the cancelled order
                // is no longer shown.
                finish();
                break;
            case 397314:
                // 讲价详情
                NewBargainBean newBargainBean = parseResponseData(respInfo);
                // An empty bean or missing data counts as no order: the empty state shows and
                // refreshing stops.
                if (BeanUtils.isEmpty(newBargainBean) || BeanUtils.isEmpty(newBargainBean.getData())) {
                    statusView.showEmpty();
                    refreshLayout.finishRefresh();
                    return;
                }

                // When the reply carries pop_up data, only the dialog is shown and none of the
                // fields below are filled or stored. Confirming the dialog closes the page.
                if (!BeanUtils.isEmpty(newBargainBean.getData().getPop_up())) {
                    // 讲价详情弹窗
                    BargainDetailLate noBuyDialog = new BargainDetailLate(context, newBargainBean.getData().getPop_up());
                    noBuyDialog.setCallBack(new BargainNoBuyDialog.onBargainCallBack() {
                        @Override
                        public void onConfirmNoBuy() {
                            finish();
                        }

                        @Override
                        public void onLearnMore() {
                        }
                    });
                    refreshLayout.finishRefresh();
                    statusView.showContent();
                    noBuyDialog.show();
                    return;
                }

                statusView.showContent();

                refreshLayout.finishRefresh();
                // The views below are filled only for non-empty values, so fields missing from a
                // refresh keep what an earlier load showed.
                NewBargainBean.DataBean bean = newBargainBean.getData();
                if (!BeanUtils.isEmpty(bean.getPurchase_end_at()))
                    deadlineTv.setText("求购截止 " + bean.getPurchase_end_at());
                // The "not the highest offer" layout. The animated pieces are set fully
                // transparent here so the entrance animation below can fade them in. An
                // is_max_offer value other than "0" or "1" changes neither layout and starts no
                // animation.
                if (TextUtils.equals("0", bean.getIs_max_offer())) {
                    // 没出最高价

                    redBall.setAlpha(0f);
                    blueBall.setAlpha(0f);
                    birdMyPriceTv.setAlpha(0f);
                    birdMaxPriceTv.setAlpha(0f);
                    myPriceTvLayout.setAlpha(0f);
                    birdMaxLayout.setAlpha(0f);
                    suggestTv.setAlpha(0f);

                    bgImage.setVisibility(View.VISIBLE);
                    myPriceLayout.setVisibility(View.VISIBLE);
                    maxPriceLayout.setVisibility(View.VISIBLE);
                    exceedPriceLayout.setVisibility(View.GONE);
                    // 最高出价背景建议
                    if (!BeanUtils.isEmpty(bean.getMax_offer_label()))
                        suggestTv.setText(bean.getMax_offer_label());
                    // 当前出价
                    if (!BeanUtils.isEmpty(bean.getOffer_price()))
                        birdMoneyTv.setText(bean.getOffer_price());
                    // 最高出价金额
                    if (!BeanUtils.isEmpty(bean.getOffer_max_price()))
                        birdMaxMoneyTv.setText(bean.getOffer_max_price());


                } else if (TextUtils.equals("1", bean.getIs_max_offer())) {
                    // 已出最高价
                    myPriceLayout.setVisibility(View.GONE);
                    // The "highest offer" layout hides both comparison layouts and the background,
                    // showing only the exceeded-price block.
                    maxPriceLayout.setVisibility(View.GONE);
                    exceedPriceLayout.setVisibility(View.VISIBLE);
                    bgImage.setVisibility(View.GONE);
                    // 出到最高价
                    if (!BeanUtils.isEmpty(bean.getMax_offer_label()))
                        nowMaxPriceTv.setText(bean.getMax_offer_label());
                    // 超出出价
                    if (!BeanUtils.isEmpty(bean.getOffer_price()))
                        exceedPriceTv.setText(bean.getOffer_price());
                }
                if (!BeanUtils.isEmpty(bean.getProduct_name())){
                    nameTv.setText(bean.getProduct_name());
                    productName = bean.getProduct_name();
                }
                if (!BeanUtils.isEmpty(bean.getMain_pic()))
                    ImageLoaderV4.getInstance().displayRoundImage(context, bean.getMain_pic(), productImage, 10);//圆角图片
                // Fills the placeholder and colors the inserted text. For stock_num_str "Only %s
                // left" and replacement "3", target is "Only 3 left", start is 5 and the span
                // covers characters 5 to 6. indexOf finds the first match, so if the same text
                // already occurs earlier in the template, that earlier occurrence is the one
                // colored. If the template has no placeholder, start is -1 and stockTv keeps its
                // previous text.
                if (!BeanUtils.isEmpty(bean.getStock_num_str()) && !BeanUtils.isEmpty(bean.getStock_num_replace())) {
                    String target = String.format(bean.getStock_num_str(), bean.getStock_num_replace());
                    int start = target.indexOf(bean.getStock_num_replace());
                    if ( start != -1 ) {
                        SpannableString spannableString = new SpannableString(target);
                        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF1B1A")), start, start + bean.getStock_num_replace().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        stockTv.setText(spannableString);
                    }
                }
                if (!BeanUtils.isEmpty(bean.getStock_num())) {

                    amountTv.setText("数量: " + bean.getStock_num());
                }
                if (!BeanUtils.isEmpty(bean.getEarnest_amount()))
                    depositTv.setText("¥" + bean.getEarnest_amount());
                // The displayed and copied order number comes from the reply, separate from the
                // orderNo used in requests.
                if (!BeanUtils.isEmpty(bean.getOrder_no())) {
                    orderTv.setText(bean.getOrder_no());
                    orderNumber = bean.getOrder_no();
                }
                if (!BeanUtils.isEmpty(bean.getProduct_jump_url())){
                    productJumpUrl = bean.getProduct_jump_url();
                }
                if (!BeanUtils.isEmpty(bean.getPurchase_days()))
                    timeTv.setText(bean.getPurchase_days());
                if (!BeanUtils.isEmpty(bean.getCreated_at()))
                    createTimeTv.setText(bean.getCreated_at());

                // Left button: the button label, the amount and the status caption come from the
                // same object, and its coupon flag decides the buy path in onBuyClick.
                if (!BeanUtils.isEmpty(bean.getBtn_left())) {
                    goBuyTv.setText(bean.getBtn_left().getBtn_name());
                    priceTv.setText(bean.getBtn_left().getAmount());
                    priceStatusTv.setText(bean.getBtn_left().getName());
                    if (TextUtils.equals("0", bean.getBtn_left().getIs_coupon_after_price())) {
                        isCouponAfterPrice = false;
                    } else if (TextUtils.equals("1", bean.getBtn_left().getIs_coupon_after_price())) {
                        isCouponAfterPrice = true;
                    }
                }
                // Right button: the adjust-offer label and the maximum amount.
                if (!BeanUtils.isEmpty(bean.getBtn_right())) {
                    changePriceTv.setText(bean.getBtn_right().getBtn_name());
                    maxPriceTv.setText(bean.getBtn_right().getAmount());
                }
                // Stored after the views are filled and before the animation starts. These values
                // feed the buy, order-confirmation and offer dialog paths.
                if (!BeanUtils.isEmpty(bean.getProduct_id())){
                    productId = bean.getProduct_id();
                }
                if (!BeanUtils.isEmpty(bean.getProduct_type())){
                    productType = bean.getProduct_type();
                }

                // 处理动画流程
                if (TextUtils.equals("0", bean.getIs_max_offer())) {
                    // Runs only after the values are set and the pieces were made transparent
                    // above, so the slide and fade reveal already-filled text.
                    orderHelper.setupLayoutSlide(myPriceLayout, maxPriceLayout)
                            .setupFadeIn(redBall, blueBall, birdMyPriceTv, birdMaxPriceTv, myPriceTvLayout, birdMaxLayout)
                            .setupTextFade(suggestTv)
                            .playEntranceAnimation();
                } else if (TextUtils.equals("1", bean.getIs_max_offer())) {
                    // The "highest offer" branch only slides animView, and none of the transparent
                    // pieces are involved.
                    orderHelper.slideViewRight(animView);
                }


                break;
            case 397316:
                handleBonusResult(respInfo);
                break;

            default:
                break;
        }

    }


    @Override
    public void onMergedSuccess(RespInfo mergedRespInfo, int mergedApi) {
        // Handled like a failure: each request shows its error or, for the detail, the empty state
        // with refreshing stopped.
        switch (mergedApi) {
            case 397315:
                showHttpError(mergedRespInfo);
                break;
            case 397314:
                statusView.showEmpty();
                refreshLayout.finishRefresh();
                break;
            case 397316:
                showResponseErrorToast(mergedRespInfo, getString(R.string.http_raw_error_default_tips));
                break;
            default:
                break;
        }
    }

    @Override
    public void onCancelled(int requestId) {
        // Only the detail request reacts to cancellation, by ending the refresh and showing the
        // empty state.
        switch (requestId) {
            case 397314:
                statusView.showEmpty();
                refreshLayout.finishRefresh();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean shouldInitRxBus() {
        // Enables event delivery to onReceivedEvent, which reloads the detail.
        return true;
    }

    @Override
    public void onRequestStart(int requestId) {
        NetRequestViewNotifier.notifyCancel(this, requestId);
    }

    @Override
    public void onRequestEnd(int requestId) {
    }

    @Override
    public void initData2() {
        // All views must be bound here before initStatusView, initRequest or any reply handler
        // touch them.
        priceStatusTv = findViewById(R.id.bargain_pricestatus);
        priceTv = findViewById(R.id.bargain_price);
        maxPriceTv = findViewById(R.id.bargain_maxprice);
        goBuyTv = findViewById(R.id.bargain_gobuy);
        changePriceTv = findViewById(R.id.bargain_changeprice);
        noBuyTv = findViewById(R.id.bargain_nobuy);
        backBtn = findViewById(R.id.bargain_back);
        customerBtn = findViewById(R.id.bargain_customer);
        refreshLayout = findViewById(R.id.refreshLayout);
        statusView = findViewById(R.id.statusview);
        notifyLayout = findViewById(R.id.bargain_notify);
        openNotifyTv = findViewById(R.id.bargain_opennotify);
        deadlineTv = findViewById(R.id.bargain_deadline);
        exceedPriceTv = findViewById(R.id.bargain_exceedprice);
        exceedPriceLayout = findViewById(R.id.bargain_exceedpricerl);
        animView = findViewById(R.id.bargain_animview);
        redBall = findViewById(R.id.bargain_redball);
        suggestTv = findViewById(R.id.bargain_suggest);
        blueBall = findViewById(R.id.bargain_blueball);
        birdMoneyTv = findViewById(R.id.bargain_birdmoney);
        birdMaxMoneyTv = findViewById(R.id.bargain_birdmaxmoney);
        productImage = findViewById(R.id.bargain_img);
        nameTv = findViewById(R.id.bargain_name);
        amountTv = findViewById(R.id.bargain_amount);
        depositTv = findViewById(R.id.bargain_depositprice);
        orderTv = findViewById(R.id.bargain_order);
        copyTv = findViewById(R.id.bargain_copy);
        timeTv = findViewById(R.id.bargain_time);
        createTimeTv = findViewById(R.id.bargain_creattime);
        myPriceLayout = findViewById(R.id.bargain_birdmypricerl);
        maxPriceLayout = findViewById(R.id.bargain_birdmaxpricerl);
        myPriceTvLayout = findViewById(R.id.bargain_mypricetvrl);
        birdMaxLayout = findViewById(R.id.bargain_birdmaxrl);
        contentLayout = findViewById(R.id.content);
        birdMyPriceTv = findViewById(R.id.bargain_birdmyprice);
        birdMaxPriceTv = findViewById(R.id.bargain_birdmaxprice);
        stockTv = findViewById(R.id.bargain_stocktv);
        nowMaxPriceTv = findViewById(R.id.bargain_nowmaxprice);
        productInfoLayout = findViewById(R.id.bargain_product_info);
        bgImage = findViewById(R.id.bargain_bg);

        // The page is a single detail, so only pull-to-refresh is enabled and load-more stays off.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(true);
        // The customer-service button starts hidden, although its click handler is still bound
        // below.
        customerBtn.setVisibility(View.GONE);

        if (null != context) {
            // Loaded from the app's assets once and applied to the five price views. It is skipped
            // if there is no context.
            typeface = Typeface.createFromAsset(context.getAssets(), "Akrobat-ExtraBold.otf");
            exceedPriceTv.setTypeface(typeface);
            birdMaxMoneyTv.setTypeface(typeface);
            birdMoneyTv.setTypeface(typeface);
            priceTv.setTypeface(typeface);
            maxPriceTv.setTypeface(typeface);
        }

        // bindClick takes throwing lambdas, which is why each handler declares throws Exception.
        bindClick(copyTv, o -> onCopyOrderClick(o));
        bindClick(backBtn, o -> onBackClick(o));
        bindClick(customerBtn, o -> onCustomerClick(o));
        bindClick(goBuyTv, o -> onBuyClick(o));
        bindClick(productInfoLayout, o -> onProductClick(o));
        bindClick(changePriceTv, o -> onAdjustPriceClick(o));
        bindClick(noBuyTv, o -> onNoBuyClick(o));
        bindClick(openNotifyTv, o -> onOpenNotifyClick(o));
        // Runs after contentLayout and statusView are bound, and puts the page in the loading
        // state until the first reply.
        initStatusView();
        // Sets the initial banner state, and onResume repeats the same check.
        if (isNotifyEnabled()) {
            notifyLayout.setVisibility(View.GONE);
        } else {
            notifyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initListener() {
        // loadOrderDetail and requestBuyNow return early while this is still null.
        presenter = new NewBargainPresenterImpl(context);
    }

    @Override
    public void initRequest() {
        Intent intent = getIntent();
        // orderNo must be read before the first load, because loadOrderDetail sends it with the
        // request.
        if (!BeanUtils.isEmpty(intent)) {
            // 获取orderNo
            orderNo = intent.getStringExtra("order_no");
        }

        NewBargainTrackHelper.trackEnterPage(NewBargainOrderDetailActivity.class, orderNo);
        // Starts the first load through the refresh header, and every later pull goes through the
        // same listener to loadOrderDetail.
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadOrderDetail();
            }
        });
    }

    @Override
    public void onReceivedEvent(RxBusEvent rxBusEvent) {
        // Any bus event with this code reloads the detail, and other codes are ignored.
        if (rxBusEvent.code == 73734) {
            loadOrderDetail();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rechecked on each resume so the banner hides after the user enables notifications in
        // system settings.
        if (isNotifyEnabled()) {
            notifyLayout.setVisibility(View.GONE);
        } else {
            notifyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The single detail-loading path shared by the first refresh, pull-to-refresh, the status-view
     * retry and the bus event.
     */
    public void loadOrderDetail() {
        // A logged-out user gets the login dialog and no request is sent, so the status view stays
        // in whatever state it was in.
        if (!isLogin()) {
            LoginManager.getInstance().loginDialog(context);
            return;
        }
        if (null == presenter) {
            return;
        }
        if (isRequestCancelled(397314)) {
            //如果正在请求，则取消该请求
            isRequestInProgress(397314);
        }
        // Same parameter rule as the cancel request: "order_no" only when known, and the token
        // always.
        ParamsMap paramsMap = new ParamsMap();
        if (!BeanUtils.isEmpty(orderNo)) {
            paramsMap.putParams("order_no", orderNo);
        }
        paramsMap.putParams("token", getUserToken());
        // Request id 397314 routes the reply to the detail branch of onResponseSuccess or to the
        // empty state on failure, merge or cancel.
        presenter.fetchBargainInfo(397314, paramsMap);
    }

    @Override
    public void initView2() {
        // Sets a white status bar for this page.
        StatusBarUtils.setStatusBarColorWhite(this);
    }

    @Override
    public int getLayoutId() {
        // The layout that must contain every id bound in initData2.
        return R.layout.activity_new_order_bargain;
    }
}
