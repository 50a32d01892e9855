/*
 * Drives a flash-sale accessory detail screen: it reads the SKU and activity ids from the
 * launching intent, asks the presenter for detail data under request code 217089, and turns the
 * reply into a list of typed rows plus a bottom button whose label, colours and tag follow the
 * activity status. Pressing the button dispatches on that tag to a purchase-eligibility check
 * (217091), a reminder subscription (217090) or a reminder cancellation (151562), and each result
 * arrives back through the success and error callbacks, which switch on those same codes. The
 * activity info of the first list row is the shared state that the button, the reminder toggles
 * and the countdown callbacks all read and change. Login events, order-page closures,
 * pull-to-refresh, the retry button and a returning activity result all re-request the detail
 * silently.
 */
package com.ralbenor.hdphone.mvp.view.accessory;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.iwgang.countdownview.CountdownView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.activity.SureCommodityOrderActivity;
import com.ralbenor.hdphone.bean.jsonbean.AccessoryShopBean;
import com.ralbenor.hdphone.dialog.AccessoryServiceDialog;
import com.ralbenor.hdphone.mvp.contract.accessory.AccessoryContract;
import com.ralbenor.hdphone.mvp.entity.accessory.PatDetailBean;
import com.ralbenor.hdphone.mvp.presenter.accessory.AccessoryPresenterImpl;
import com.ralbenor.hdphone.mvp.view.accessory.adapter.SeckillAccessoryAdapter;
import com.ralbenor.hdphone.mvp.view.product.dialog.PanicBuyingDialog;
import com.ralbenor.hdphone.mvp.view.product.dialog.SeckillBandXSingleDialog;
import com.ralbenor.hdphone.mvp.view.product.dialog.SeckillRemindDialog;
import com.ralbenor.hdphone.utils.DimenUtil;
import com.ralbenor.hdphone.view.MyLinearLayoutManager;
import com.ralbenor.platformsdk.common.GlobalHttpUrlConfig;
import com.ralbenor.platformsdk.components.module_login.UserInfoHelper;
import com.ralbenor.platformsdk.logic.core.customer.CustomerCallback;
import com.ralbenor.platformsdk.logic.core.customer.CustomerHelper;
import com.ralbenor.platformsdk.logic.core.customer.CustomerParams;
import com.ralbenor.platformsdk.logic.core.customer.CustomerServicesUrlBean;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.view.RTextView;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ConfigInfoHelper;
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

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @desc 配件秒杀详情页面
 */
@PageInfo(id = 10066, name = "秒杀配件详情")
public class SeckillAccessoryActivity extends BaseMvpActivity<AccessoryContract.IAccessoryPresenter>
        implements AccessoryContract.IAccessoryView {
//region 控件变量

    private TextView tvService; //联系客服
    /**
     * Also the anchor for the status view holder and for stopCountdown, which searches its
     * attached children.
     */
    private RecyclerView recyclerView; //列表
    private TextView tvUnread; //未读消息数量
    private TitleBar titleBar;
    private StatusView statusView;
    private TwinklingRefreshLayout refreshLayout;
    private RTextView tvBuy; //底部按钮
//endregion

//region 成员变量

    private SeckillAccessoryAdapter adapter; //列表适配器
    private MyLinearLayoutManager layoutManager; //列表管理器

    /**
     * This exact instance is handed to the adapter in initRecyclerView, so it must only be changed
     * in place (clear/add) and never reassigned, or the adapter would keep showing the old list.
     */
    private List<PatDetailBean> dataList = new ArrayList<>();

    private String mainPic; //商品主图
    private String productId; //商品ID
    private String skuId; //商品SkuID
    private String activityId; //活动ID
    /**
     * Copied from the activity info on every detail response and carried into the order page both
     * inside the JSON payload and, when non-empty, as a separate extra.
     */
    private String sk; //sk 秒杀活动下单时候用到
    private String isVirtual; //是否虚拟商品
    private String productType; //商品类型

    /**
     * Nothing in this class posts to it; onDestroy still clears any queued callbacks or messages
     * before teardown.
     */
    private Handler handler = new Handler();

    /**
     * Set by requestDetail to 1 for the initial load or 3 for a silent refresh; other values leave
     * it untouched.
     */
    private int requestType = 1;
    /**
     * Id returned by the presenter for the latest eligibility request, passed back when the
     * panic-buying dialog is cancelled.
     */
    private int pendingRequestId;

    /**
     * Last remaining time reported by the adapter's countdown, in milliseconds.
     */
    private long remainingTime;//倒计时剩余时间

    /**
     * Replaced with a new dialog on each purchase press; the error callbacks only act on it while
     * it is showing.
     */
    private PanicBuyingDialog panicBuyingDialog;
    /**
     * Taken from the activity info when rows are built; it stays null until a detail reply with
     * both info blocks arrives, and is then sent to tracking and the customer-service note.
     */
    private String price;//秒杀商品金额

//endregion

// -----------------------------------------Override Functions-----------------------------------------

    @Override
    public void initView2() {
        StatusBarUtils.setStatusBarColorWhite(this);
    }

    @Override
    public void initData2() {
        tvService = (TextView) findView(R.id.tv_service);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        tvUnread = (TextView) findView(R.id.unread);
        titleBar = (TitleBar) findView(R.id.title_bar);
        tvBuy = (RTextView) findView(R.id.tv_buy);
        statusView = (StatusView) findView(R.id.status_view);
        refreshLayout = (TwinklingRefreshLayout) findView(R.id.trl_refresh);
    }

    @Override
    public void initListener() {
        presenter = new AccessoryPresenterImpl(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.accessory_activity_seckill_detail;
    }

    @Override
    public boolean shouldInitRxBus() {
        return true;
    }

    @Override
    public void initRequest() {
        // Order matters: the extras must be read before any request uses skuId/activityId, and
        // initListeners creates the adapter that bindDetail later notifies, so both have to run
        // before the first detail request is sent.
        readIntentExtras();
        initListeners();
        initStatusView();
        requestDetail(1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with result code 2 triggers a refresh; the countdown is stopped
        // first so the old timer does not keep ticking while new data loads.
        if (requestCode == 1 && resultCode == 2) {
            //刷新当前页
            stopCountdown();
            requestDetail(3);
        }
    }

    @Override
    public void onDestroy() {
        // Passing null removes every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onReceivedEvent(RxBusEvent event) {
        super.onReceivedEvent(event);
        // Event 8193 is logged as a successful login, after which the page reloads so
        // user-specific fields such as the reminder flag reflect the new user.
        switch (event.code) {
            case 8193:
                //刷新当前页
                Logger2.debug(className, "登录成功");
                stopCountdown();
                requestDetail(3);
                break;
            case 73729:
                //确认订单页关闭
                Logger2.debug(className, "退出确认订单 --> " + event.toString());
                // The payload is cast to String, so this branch expects the event data to be a
                // String or null; only the exact value "count_down_complete" causes a silent
                // reload.
                if(TextUtils.equals((String) event.data, "count_down_complete")) {
                    //刷新状态
                    requestDetail(3);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Two page-view events are sent on every resume, not just the first, so returning from the
        // order page is counted again.
        ZLJDataTracker.getInstance().newDataProperty(this, "enter_promotion_pat_goods")
                .putPageClass("page_id", this.getClass()).send();
        SensorDataTracker.getInstance().newSensorData("enter_goods_details")
                .withClassId("page_id", this.getClass()).withString("product_type", "2").track();
    }

    @Override
    public void onRequestStart(int requestCode) {
        Logger2.debug(className, "onFinish --> " + requestCode);
        switch (requestCode) {
            case 217089://秒杀配件详情
                // The detail request is the only one tied to pull-to-refresh, so this callback is
                // where its spinner is closed.
                refreshLayout.finishRefreshing();
                break;
        }
    }

    @Override
    public void onMergedSuccess(RespInfo info, int requestCode) {
        Logger2.debug(className, "onError --> " + requestCode);
        switch (requestCode) {
            case 217089://秒杀配件详情
                Logger2.debug(className, "REQ_GET_SECKILL_PAT_DETAIL -- > " + info);
                // The error view replaces the page only when nothing has been shown yet; after a
                // failed refresh the previous rows stay visible and only the message appears.
                if (BeanUtils.isEmpty(dataList)) {
                    statusView.showError();
                }
                showHttpError(info);
                break;
            case 151562://修改秒杀订阅-取消订阅
                showHttpErrorToast(info, getString(R.string.net_work_error_hint_message));
                break;
            case 217090://修改秒杀订阅-添加订阅
                Logger2.debug(className, "onError --> REQ_SECKILL_ADD_ALERT");
                showHttpErrorToast(info, getString(R.string.net_work_error_hint_message));
                break;
            case 217091://秒杀商品购买资格验证
                Logger2.debug(className, "onError --> REQ_SECKILL_PRODUCT_QG");
                showHttpErrorToast(info, getString(R.string.net_work_error_hint_message));
                // A failed eligibility check must close the spinner dialog, since otherwise it
                // would stay open with no reply coming.
                if (panicBuyingDialog != null && panicBuyingDialog.isShowing()) {
                    panicBuyingDialog.dismiss();
                }
                break;
        }
    }

    @Override
    public void onCancelled(int requestCode) {
        Logger2.debug(className, "onCancel --> " + requestCode);
    }

    @Override
    public void onRequestEnd(int requestCode) {
        Logger2.debug(className, "onNetworkUnreachable --> " + requestCode);
        switch (requestCode) {
            case 217089://秒杀配件详情
                // Same rule as the other failure paths: the full-page error appears only when the
                // list is empty, then a network-unreachable toast is shown.
                if (BeanUtils.isEmpty(dataList)) {
                    statusView.showError();
                }
                showToastById(R.string.network_unreachable);
                break;
            case 151562://修改秒杀订阅-取消订阅
                showToast(getString(R.string.network_unreachable));
                break;
            case 217090://修改秒杀订阅-添加订阅
                Logger2.debug(className, "onNetworkUnreachable --> REQ_SECKILL_ADD_ALERT");
                showToast(getString(R.string.network_unreachable));
                break;
            case 217091://秒杀商品购买资格验证
                Logger2.debug(className, "onNetworkUnreachable --> REQ_SECKILL_PRODUCT_QG");
                if (panicBuyingDialog != null && panicBuyingDialog.isShowing()) {
                    panicBuyingDialog.dismiss();
                }
                showToast(getString(R.string.network_unreachable));
                break;
        }
    }

    @Override
    public void onResponseError(RespInfo info, int requestCode) {
        Logger2.debug(className, "onFailed --> " + requestCode);
        switch (requestCode) {
            case 217089://秒杀配件详情
                Logger2.debug(className, "REQ_GET_SECKILL_PAT_DETAIL -- > " + info);
                if (BeanUtils.isEmpty(dataList)) {
                    statusView.showError();
                }
                showResponseErrorToast(info, getString(R.string.net_work_fail_hint_message));
                break;
            case 151562://修改秒杀订阅-取消订阅
                showResponseErrorToast(info, getString(R.string.net_work_fail_hint_message));
                break;
            case 217090://修改秒杀订阅-添加订阅
                Logger2.debug(className, "onFailed --> REQ_SECKILL_ADD_ALERT");
                showResponseErrorToast(info, getString(R.string.net_work_fail_hint_message));
                break;
            case 217091://秒杀商品购买资格验证
                Logger2.debug(className, "onFailed --> REQ_SECKILL_PRODUCT_QG");
                // With no response body nothing is done here, so an open panic-buying dialog is
                // left as it is.
                if (info.getData() == null) {
                    break;
                }
                // Code "-7" keeps the dialog open in its failure state and reloads the detail so
                // the button reflects the new status; any other code closes the dialog and shows
                // the server message.
                if (TextUtils.equals(((BaseResponse) info.getData()).getCode(), "-7")) {
                    if (panicBuyingDialog != null && panicBuyingDialog.isShowing()) {
                        panicBuyingDialog.showFailure();
                        stopCountdown();
                        requestDetail(3);
                    }
                } else {
                    if (panicBuyingDialog != null && panicBuyingDialog.isShowing()) {
                        panicBuyingDialog.dismiss();
                    }
                    showResponseErrorToast(info, getString(R.string.net_work_fail_hint_message));
                }
                break;
        }
    }

    @Override
    public void onResponseSuccess(RespInfo info, int requestCode) {
        // Built for every success but only posted with the two reminder events, so listeners
        // receive the SKU id under the key product_id together with activity id and product type.
        Map<String, String> map = new HashMap<>(3);
        map.put("product_id", skuId);
        map.put("activity_id", activityId);
        map.put("product_type", productType);
        switch (requestCode) {
            case 217089://秒杀配件详情
                // The bottom bar is revealed only after the first successful detail reply, even if
                // that reply turns out empty.
                findView(R.id.rl_buy).setVisibility(View.VISIBLE);
                bindDetail(info);
                break;
            case 151562://修改秒杀订阅-取消订阅
                showToast("取消成功~");
                // After a successful cancel, event 73732 is broadcast and the local flag is set to
                // not-reminded, so the button flips to "设置提醒" without reloading.
                postEvent(createEvent(map, 73732));
                updateRemindState(true);
                break;
            case 217090://修改秒杀订阅-添加订阅
                showToast("设置成功~");
                postEvent(createEvent(map, 73731));
                // The add path mirrors the cancel path with event 73731; passing false stores "1",
                // giving the "取消提醒" button.
                updateRemindState(false);
                break;
            case 217091://秒杀商品购买资格验证
                navigateToOrder();
                break;
        }
    }


    private void requestDetail(int type) {
        // Without a presenter no request can be made, so the page falls straight to the error
        // view.
        if (presenter == null) {
            statusView.showError();
            return;
        }
        // Type 1 shows the full-page loading view; type 3 refreshes without it so the current
        // content stays on screen. Any other value skips both assignments but still sends the
        // request.
        switch (type) {
            case 1://首次初始化请求
                requestType = 1;
                statusView.showLoading();
                break;
            case 3://自定义刷新请求
                requestType = 3;
                break;
        }
        // Every detail request uses code 217089, so all replies, whether first load or refresh, go
        // through the same branches of the callbacks.
        requestPatDetail();
    }

    private void requestPatDetail() {
        // The user id comes from getUserId2 and may differ after login, which is why login events
        // trigger this request again.
        presenter.requestAccessoryPageB(new ParamsMap().putParams(new String[]{"sku_id", "activity_id", "user_id"},
                skuId, activityId, getUserId2()), 217089);
    }

    /**
     * 跳转到确认订单页
     */
    private void navigateToOrder() {
        // Dismissed first so it does not stay over the page after the order screen opens.
        if (panicBuyingDialog != null && panicBuyingDialog.isShowing()) {
            panicBuyingDialog.dismiss();
        }
        //停止后台的倒计时任务
        stopCountdown();
        // The order screen receives a one-element JSON array describing a single item: this SKU,
        // quantity "1", the flash-sale key and product type "2".
        JSONArray jsonArray = new JSONArray();
        ParamsMap map = new ParamsMap();
        map.putOptWithEmpty("sku_id", skuId);
        map.putOptWithEmpty("num", "1");
        map.putOptWithEmpty("sk", sk);
        map.putOptWithEmpty("product_type", "2");
        try {
            // If building the object throws, the stack trace is printed and the array passed on is
            // empty.
            jsonArray.put(new JSONObject(map));
        } catch (Exception e) {
            e.printStackTrace();
        }

        Bundle bundle = new Bundle();
        bundle.putString("extra_accessory_str", jsonArray.toString());
        bundle.putString("fromWhere", "1");
        bundle.putString("from_type", "3");
        bundle.putString("activity_id", activityId);
        // The flash-sale key is added as its own extra only when present; the JSON payload always
        // carries it.
        if (!TextUtils.isEmpty(sk)) {
            bundle.putString("sk", sk);
        }
        // Request code 1 / result code 2 in onActivityResult is the path that reloads this page
        // afterwards.
        startActivitySafely(SureCommodityOrderActivity.class, bundle);
    }

    private void updateRemindState(boolean isRemindCancelled) {
        // Every row shares the same DataBean, so the first row is enough to reach the activity
        // info; with no rows there is nothing to update.
        if (BeanUtils.isEmpty(dataList) || dataList.get(0) == null || dataList.get(0).getData() == null) {
            return;
        }
        // Writes the flag straight into the shared activity info and redraws the button, so the
        // visible state changes without another detail request; true stores "0" (not reminded),
        // false stores "1".
        PatDetailBean.DataBean.ActivityInfo activityInfo = dataList.get(0).getData().getActivity_info();
        if (BeanUtils.isEmpty(activityInfo)) {
            return;
        }
        //0未设置提醒，1已设置提醒
        activityInfo.setIs_remind(isRemindCancelled ? "0" : "1");
        updateBuyButton(activityInfo);
    }

    private void bindTitleAndInfo(PatDetailBean.DataBean dataBean) {
        PatDetailBean.DataBean.PatInfo patInfo = dataBean.getPat_info();
        if (patInfo != null) {
            String productName = patInfo.getProduct_name();
            if (!TextUtils.isEmpty(productName)) {
                titleBar.setTitle(productName);
            }
            // The main picture and virtual flag are later used by openCustomerService, so they
            // only reflect a reply that contained product info.
            mainPic = patInfo.getMain_pic();
            isVirtual = patInfo.getIs_virtual();
        }
        PatDetailBean.DataBean.ActivityInfo activityInfo = dataBean.getActivity_info();
        if (activityInfo != null) {
            // Kept from the latest reply for order submission; product type falls back to "2" when
            // the reply has none, because the reminder requests send it.
            sk = activityInfo.getSk();
            productType = activityInfo.getProduct_type();
            if (BeanUtils.isEmpty(productType)) {
                productType = "2";
            }
            updateBuyButton(activityInfo);
        }
    }

    private void bindDetail(RespInfo info) {
        PatDetailBean patDetailBean = (PatDetailBean) parseResponseData(info);
        // A missing bean or missing data block shows the empty view and leaves the previous rows
        // in place.
        if (BeanUtils.isEmpty(patDetailBean) || BeanUtils.isEmpty(patDetailBean.getData())) {
            statusView.showEmpty();
            return;
        }
        statusView.showContent();
        // Cleared and notified before rebuilding so the adapter never holds positions for rows
        // that have been removed.
        dataList.clear();
        adapter.notifyDataSetChanged();
        // Rows are built before the title and button are bound; both read the same DataBean, so
        // their order only affects which part is drawn first.
        buildDetailList(patDetailBean.getData());
        //切换状态
        bindTitleAndInfo(patDetailBean.getData());
    }

    private void buildDetailList(PatDetailBean.DataBean dataBean) {
        // If either info block is missing, no rows are added, leaving the list empty while the
        // content view is still shown.
        if (BeanUtils.isEmpty(dataBean.getActivity_info()) ||
                BeanUtils.isEmpty(dataBean.getPat_info())) {
            return;
        }
        // Stamps the receipt moment on the monotonic clock, so a time measured from it is not
        // affected by changes to the wall clock.
        dataBean.getActivity_info().setReviseTime(SystemClock.elapsedRealtime());
        price = dataBean.getActivity_info().getPrice();
        // Each row wraps the same DataBean and differs only by its type number, which the adapter
        // uses to pick a layout. Example: a reply with no insurance title but a non-empty server
        // list gives rows 1, 2, 3, 5, 6.
        PatDetailBean imageData = new PatDetailBean(1);
        imageData.setData(dataBean);
        dataList.add(imageData);
        PatDetailBean detailBasicData = new PatDetailBean(2);
        detailBasicData.setData(dataBean);
        dataList.add(detailBasicData);
        PatDetailBean discountData = new PatDetailBean(3);
        discountData.setData(dataBean);
        dataList.add(discountData);
        if (!BeanUtils.isEmpty(dataBean.getPat_info())) {
            // Type 4 is added only when both the info text and its title are non-empty.
            if (!TextUtils.isEmpty(dataBean.getPat_info().getPat_cw_info()) && !TextUtils.isEmpty(dataBean.getPat_info().getPat_cw_title())) {
                PatDetailBean patInsurance = new PatDetailBean(4);
                patInsurance.setData(dataBean);
                dataList.add(patInsurance);
            }
            // Type 5 needs a non-empty server list; its arrow button opens AccessoryServiceDialog
            // in the click handler.
            if (!BeanUtils.isEmpty(dataBean.getPat_info().getServer())) {
                PatDetailBean patServerData = new PatDetailBean(5);
                patServerData.setData(dataBean);
                dataList.add(patServerData);
            }
        }
        // Type 6 is always last and is added whenever the method gets past the first check.
        PatDetailBean detailParameterData = new PatDetailBean(6);
        detailParameterData.setData(dataBean);
        dataList.add(detailParameterData);
        adapter.notifyDataSetChanged();
    }

    private void updateBuyButton(PatDetailBean.DataBean.ActivityInfo activityInfo) {
        if (activityInfo == null) {
            return;
        }
        Logger2.debug(className, "设置底部按钮的状态 -->" + activityInfo.getStatus());
        // Defaults describe the fallback look: a grey fill with white text and the server's status
        // text as the label.
        boolean isButtonEnable = true;
        int bgColor = 0;
        int strokeColor = 0;
        int textColor = 0;
        String text = activityInfo.getStatus_str();
        String tag = "";

        // Grey and white are preset here so that the default branch, which only disables the
        // button, still has valid colours.
        bgColor = ContextCompat.getColor(context, R.color.product_product_detail_7F7F7F_bg_color);
        textColor = ContextCompat.getColor(context, R.color.white);

        // A null status is mapped to "" so the switch cannot throw and falls into the disabled
        // default.
        switch (activityInfo.getStatus() == null ? "" : activityInfo.getStatus()) {
            case "1":
                //可参与
                bgColor = ContextCompat.getColor(context, R.color.product_product_detail_FF2600_bg_color);
                textColor = ContextCompat.getColor(context, R.color.white);
                tag = "shopping";
                text = "立即抢购";
                break;
            // Status "2" is split by the reminder flag: "0" gives a red "设置提醒" button tagged
            // set_remind, and any other value, null included, gives an outlined "取消提醒" button
            // tagged cancel_remind.
            case "2":
                //提醒  0未设置提醒，1已设置提醒
                if (TextUtils.equals("0", activityInfo.getIs_remind())) {
                    //未设置提醒
                    bgColor = ContextCompat.getColor(context, R.color.product_product_detail_FF2600_bg_color);
                    textColor = ContextCompat.getColor(context, R.color.white);
                    text = "设置提醒";
                    tag = "set_remind";
                } else {
                    // 已设置提醒
                    bgColor = ContextCompat.getColor(context,R.color.white);
                    strokeColor = ContextCompat.getColor(context,R.color.product_product_detail_FF2600_bg_color);
                    textColor = ContextCompat.getColor(context, R.color.product_product_detail_FF2600_bg_color);
                    text = "取消提醒";
                    tag = "cancel_remind";
                }
                break;
            // Status "4" is set locally by onRemainTime within five minutes of the start; its tag
            // opens the five-minute reminder dialog rather than the purchase flow.
            case "4":
                //即将开抢
                bgColor = ContextCompat.getColor(context, R.color.product_product_detail_FF2600_bg_color);
                textColor = ContextCompat.getColor(context, R.color.white);
                tag = "be_about_to_shopping";
                text = "即将开抢";
                break;
            default:
                //异常情况也要显示不可点击
                Logger2.debug(className, "秒杀状态异常 --> " + activityInfo.getStatus());
                // Unknown statuses leave the tag empty and disable the button, so the click
                // handler never reaches handleBuyAction for them.
                isButtonEnable = false;
                break;
        }
        tvBuy.setEnabled(isButtonEnable);
        tvBuy.setSolidColor(bgColor);
        // The stroke colour stays 0 except in the cancel-remind case, where it gives the red
        // outline around the white fill.
        if (bgColor != 0) {
            tvBuy.setStrokeColor(strokeColor);
            tvBuy.setStrokeWidth(DimenUtil.dip2px(this, 1.0f));
        }
        tvBuy.setText(text);
        tvBuy.setTextColor(textColor);
        // The tag is the only link between the drawn state and the click action; handleBuyAction
        // switches on these exact strings.
        tvBuy.setTag(tag);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        // skuId and activityId are the keys for every request; productId is only used for tracking
        // and the customer-service link.
        skuId = intent.getStringExtra("sku_id");
        activityId = intent.getStringExtra("activity_id");
        productId = intent.getStringExtra("product_id");
    }


    private void initListeners() {
        // Must run before the adapter listeners below are set, since it creates the adapter.
        initRecyclerView();
        //打开客服聊天界面
        bindClick(tvService, o -> {
            openCustomerService();
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_go) {
                    // The position is checked against dataList itself, so a click that arrives
                    // after the list was cleared is ignored.
                    if (!BeanUtils.containIndex(dataList, position) || dataList.get(position) == null || dataList.get(position).getData() == null) {
                        return;
                    }
                    PatDetailBean.DataBean.PatInfo patInfo = dataList.get(position).getData().getPat_info();
                    if (BeanUtils.isEmpty(patInfo)) {
                        return;
                    }
                    List<AccessoryShopBean.DataBean.ServerBean> serverBeans = patInfo.getServer();
                    // The dialog shows that row's server list, which may be null if the row was
                    // built without one.
                    AccessoryServiceDialog dialog = new AccessoryServiceDialog(SeckillAccessoryActivity.this.context, serverBeans);
                    dialog.show();
                }
            }
        });
        //标题栏
        titleBar.setOnTitleClickListener(new TitleBar.OnTitleClickListener() {
            @Override
            public void onTitleItemClick(TitleBar.ClickType clickType) {
                switch (clickType) {
                    case BACK:
                        finish();
                        break;
                }
            }
        });

        // Only pull-down refresh is wanted; each refresh reloads silently with type 3 and closes
        // in onRequestStart.
        refreshLayout.setAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // The countdown is not stopped on this path, unlike the other refresh triggers.
                requestDetail(3);
            }
        });

        adapter.setOnEventListener(new SeckillAccessoryAdapter.OnEventListener() {
            @Override
            public void onRemainTime(long restTime) {
                remainingTime = restTime;
                // 300000 ms is five minutes. Example: at 240000 ms left with status "2", the
                // status is rewritten to "4" and the button becomes "即将开抢"; at 400000 ms nothing
                // changes apart from remainingTime.
                if (restTime <= 300000) {
                    if (BeanUtils.isEmpty(dataList) || dataList.get(0) == null || dataList.get(0).getData() == null) {
                        return;
                    }
                    PatDetailBean.DataBean.ActivityInfo activityInfo = dataList.get(0).getData().getActivity_info();
                    if (BeanUtils.isEmpty(activityInfo)) {
                        return;
                    }
                    // The check stops the button from being redrawn on every tick once the status
                    // is already "4".
                    if (!TextUtils.equals("4", activityInfo.getStatus())) {
                        //5分钟内切换按钮为“即将开抢”
                        activityInfo.setStatus("4");
                        updateBuyButton(activityInfo);
                    }
                }
            }

            @Override
            public void onActivityStatusChanged(PatDetailBean.DataBean.ActivityInfo activityInfo) {
                // Lets the adapter push a status change, for example when its countdown ends,
                // straight to the button.
                updateBuyButton(activityInfo);
            }
        });

        bindClick(tvBuy, o -> {
            //底部按钮点击
            if (!UserInfoHelper.checkIsLogin()) {
                LoginManager.getInstance().loginNormal(SeckillAccessoryActivity.this);
                return;
            }

            // Not logged in: the login screen opens and the press ends; after login, event 8193
            // reloads the page.
            String tag = (String) tvBuy.getTag();
            // An empty tag means a disabled or unknown state, so neither an action nor a tracking
            // event is sent.
            if (!TextUtils.isEmpty(tag)) {
                handleBuyAction(tag);
                //底部按钮点击上报
                ZLJDataTracker.getInstance().newDataProperty(SeckillAccessoryActivity.this, "buy_now")
                        .putString("goods_id", productId).putString("goods_name", titleBar.getTitle())
                        .putPageClass("page_id", SeckillAccessoryActivity.class)
                        .putString("goods_price", String.valueOf(price)).putString("goods_count", String.valueOf(1))
                        .putBoolean("is_promotion", true).putString("event_type", "click").send();
                SensorDataTracker.getInstance().newSensorData("click_buy").withString("goods_id", productId)
                        .withString("goods_name", titleBar.getTitle())
                        .withPageInfoClass(SeckillAccessoryActivity.class).withString("goods_price", String.valueOf(price))
                        .withString("goods_count", String.valueOf(1)).withString("is_promotion", "1")
                        .withString("event_type", "click").track();
            }
        });
    }

    private void openCustomerService() {
        String url = null;
        //在聊天框中显示商品信息
        StringBuilder desBuilder = new StringBuilder();
        // Virtual goods ("1") get only a greeting text with no link; other goods also get a
        // product link built from activity, product and SKU ids with type=2.
        if (TextUtils.equals("1", isVirtual)) {
            desBuilder.append("你好 我正在秒杀区的");
            desBuilder.append(titleBar.getTitle());
            desBuilder.append("商品详情页，有些问题想咨询一下呢");
        } else {
            desBuilder.append("你好，我正在看: ");
            desBuilder.append(titleBar.getTitle());
            // Example: activity 7, product 3, SKU 9 gives the product-detail base URL followed by
            // ?type=2&activity_id=7&product_id=3&sku_id=9.
            url = new StringBuilder(GlobalHttpUrlConfig.ServiceJumpUrlConfig.productDetailUrl)
                    .append("?type=2&activity_id=").append(activityId)
                    .append("&product_id=").append(productId)
                    .append("&sku_id=").append(skuId)
                    .toString();
        }

        // Serialised to JSON and handed to the customer-service helper; the note is "¥" followed
        // by the last parsed price, and the title is whatever the title bar currently shows.
        String extraInfo = new CustomerParams()
                .setSource("2")
                .setUserId(getUserId2())
                .setUrl(url)
                .setDes(desBuilder.toString())
                .setPicture(mainPic)//使用显示的商品主图
                .setProductType("2")
                .setProductId(productId)
                .setActivityId(activityId)
                .setSkuId(skuId)
                .setNote("¥" + price)
                .setTitle(titleBar.getTitle())
                .setName("秒杀配件详情")
                .toJson();

        // The two failure callbacks only toast; the success callback opens the returned jump URL
        // and sends tracking.
        CustomerHelper.getInstance().startCustomer(this, "zlj_entrance_product_detail_no_order",
                extraInfo, new CustomerCallback<CustomerServicesUrlBean>() {
            @Override
            public void onError(RespInfo<CustomerServicesUrlBean> info) {
                showHttpErrorToast(info, getString(R.string.http_raw_error_default_tips));
            }

            @Override
            public void onFailure(RespInfo<CustomerServicesUrlBean> info) {
                showResponseErrorToast(info, getString(R.string.http_raw_error_default_tips));
            }

            @Override
            public void onSuccess(RespInfo<CustomerServicesUrlBean> info) {
                handleCustomerServiceInfo(info);
            }
        });
    }

    private void handleCustomerServiceInfo(RespInfo info) {
        CustomerServicesUrlBean servicesUrlBean = (CustomerServicesUrlBean) parseResponseData(info);
        // Only a non-empty jump URL is opened; the tracking below is sent whether or not anything
        // opened.
        if (servicesUrlBean != null && servicesUrlBean.getData() != null && !BeanUtils.isEmpty(servicesUrlBean.getData().getJump_url())) {
            ActivityUrlInterceptUtils.interceptActivityUrl(servicesUrlBean.getData().getJump_url(), this);
        }

        // The goods name comes from the title bar, so before a detail reply it is whatever the
        // layout shows.
        ZLJDataTracker.getInstance().newDataProperty(this, "click_online_customer_service").putString("event_type", "click")
                .putPageClass("page_id", this.getClass()).putString("goods_id", productId)
                .putString("goods_name", titleBar.getTitle()).send();

        SensorDataTracker.getInstance().newSensorData("click_online_customer_service").withString("event_type", "click")
                .withClassId("page_id", this.getClass()).withString("goods_id", productId)
                .withString("goods_name", titleBar.getTitle()).track();
    }

    private void initRecyclerView() {
        // A zero change duration makes item updates redraw in place without a cross-fade.
        recyclerView.getItemAnimator().setChangeDuration(0);
        layoutManager = new MyLinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter receives the live dataList, so every later change goes through this one
        // list.
        adapter = new SeckillAccessoryAdapter(dataList);
        recyclerView.setAdapter(adapter);
    }

    private void initStatusView() {
        // The holder is attached to the RecyclerView, which the status view swaps with its
        // loading, error and empty states.
        StatusViewHolder holder = new StatusViewHolder(context, recyclerView);
        statusView.setHolder(holder);
        holder.setRetryBtnListener(new StatusViewHolder.RetryBtnListener() {
            @Override
            public void onRetry() {
                // Retry behaves like the first load: the countdown stops and the full loading view
                // is shown again.
                stopCountdown();
                requestDetail(1);
            }
        });
    }

    private void stopCountdown() {
        // Looks only at the second child currently attached to the RecyclerView and stops any
        // CountdownView found inside it; if no such child or view exists, nothing happens.
        View itemView = recyclerView.getChildAt(1);
        if (itemView != null) {
            CountdownView countdownView = itemView.findViewById(R.id.countdown_view);
            if (countdownView != null) {
                countdownView.stop();
            }
        }
    }

    private void showRemindDialog(boolean isBeforeFiveStart) {
        List<String> list = new ArrayList<>(2);
        // True gives the pair of strings for a sale starting within five minutes, false the pair
        // for a sale not yet close to starting; both lists hold a title then a body.
        if (isBeforeFiveStart) {
            //设置5分钟内提醒
            list.add(getString(R.string.before_five_start_action_set_hire_title));
            list.add(getString(R.string.before_five_start_action_set_hire_text));
        } else {
            list.add(getString(R.string.start_action_set_hire));
            list.add(getString(R.string.start_action_set_hire_text));
        }
        SeckillRemindDialog dialog = new SeckillRemindDialog(this, list);
        dialog.setOnDialogClickListener(new SeckillRemindDialog.OnDialogClickListener() {
            @Override
            public void onPhoneConfirmed(String cellPhone) {
                if (presenter == null) {
                    return;
                }
                // The phone number entered in the dialog goes as mobile, and the SKU id is sent
                // under the key product_id, matching the keys of the reminder events.
                Map<String, String> map = new HashMap<>(4);
                map.put("activity_id", activityId);
                map.put("product_id", skuId);
                map.put("mobile", cellPhone);
                map.put("user_id", getUserId2());
                map.put("product_type", productType);
                presenter.requestAccessoryPageD(map, 217090);
            }
        });
        dialog.show();
    }

    private void showCancelRemindDialog() {
        // This uses the login dialog rather than the full login screen used by the buy button.
        if (!UserInfoHelper.checkIsLogin()) {
            LoginManager.getInstance().loginDialog(context);
            return;
        }
        if (presenter == null) {
            return;
        }
        SeckillBandXSingleDialog dialog = new SeckillBandXSingleDialog(this, "取消提醒",
                "取消提醒后，我们将不会给您发送推送以及短信哦", "知道啦");
        // Only confirming the dialog sends the cancel request, so closing it leaves the reminder
        // in place.
        dialog.setOnSureClickListener(this::requestCancelRemind);
        dialog.show();
    }

    private void handleBuyAction(String tag) {
        // The strings must match the tags set in updateBuyButton; any other tag does nothing.
        switch (tag) {
            case "shopping":
                //检测限制条件后跳转到确认订单页
                showPanicBuyingDialog();
                break;
            case "set_remind":
                showRemindDialog(false);
                break;
            case "be_about_to_shopping":
                //5分钟内开始提醒
                showRemindDialog(true);
                break;
            case "cancel_remind":
                //取消提醒，检查条件
                showCancelRemindDialog();
                break;
        }
    }

    /**
     * 取消提醒请求
     */
    private void requestCancelRemind() {
        // Has no presenter null check of its own; showCancelRemindDialog checks the presenter
        // before wiring this as the confirm action. Sends the user token, activity id, SKU id as
        // product_id, and product type.
        presenter.requestAccessoryPageE(new ParamsMap().putParams(
                new String[]{"token", "activity_id", "product_id", "product_type"},
                getUserToken(), activityId, skuId, productType), 151562);
    }

    /**
     * 显示抢购弹框
     */
    private void showPanicBuyingDialog() {
        if (presenter == null) {
            return;
        }
        // A fresh dialog per press, shown before the request is sent, so the user sees progress
        // right away.
        panicBuyingDialog = new PanicBuyingDialog(this);
        panicBuyingDialog.setClickListener(new PanicBuyingDialog.OnClickListener() {
            @Override
            public void cancel() {
                // Hands back the id stored from the latest eligibility request.
                isRequestInProgress(pendingRequestId);//取消请求
            }
        });
        //显示抢购弹框的同时请求验证接口
        panicBuyingDialog.show();

        // The config value selects one of two presenter calls: "2" sends camelCase keys without a
        // token, anything else sends snake_case keys with the token. Both share code 217091, so
        // success always goes to navigateToOrder.
        if (TextUtils.equals(ConfigInfoHelper.INSTANCE.getHomeTabUrl(), "2")) {
            Map<String, String> map = new HashMap<>(2);
            map.put("activityId", activityId);
            map.put("skuId", skuId);
            // The returned id is kept so the dialog's cancel action can refer to this request.
            pendingRequestId = presenter.requestAccessoryPageC(map, 217091);
        } else {
            Map<String, String> map = new HashMap<>(3);
            map.put("activity_id", activityId);
            map.put("sku_id", skuId);
            map.put("token", getUserToken());
            // Same code as the branch above, so error handling and the "-7" failure state apply to
            // both.
            pendingRequestId = presenter.requestAccessoryPageA(map, 217091);
        }
    }
}
