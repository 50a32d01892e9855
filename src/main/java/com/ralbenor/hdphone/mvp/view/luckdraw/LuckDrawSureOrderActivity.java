/*
 * Runs the confirm-order screen for a lucky-draw purchase. It reads the activity and group ids
 * from the intent, asks the presenter for the order info under task 270338, and fills in the
 * product, the prices and any default address. The user picks or adds an address through
 * UserAddressHelper, and the choice comes back as an RxBus event. The pay button sends payOrder
 * under task 270337, and the reply's WeChat fields are passed to PayUtils.payWeixin. A later
 * pay-result event with code 0 leads to a toast, a success event, the order detail page and
 * closing this screen.
 */
package com.ralbenor.hdphone.mvp.view.luckdraw;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.app.ApplicationContext;
import com.ralbenor.hdphone.mvp.contract.luckdraw.LuckDrawSureOrderContract;
import com.ralbenor.module_lease.entity.PayInfoBean;
import com.ralbenor.hdphone.mvp.entity.luckdraw.LuckDrawSureBean;
import com.ralbenor.hdphone.mvp.entity.luckdraw.LuckDrawSureOrderBean;
import com.ralbenor.hdphone.mvp.presenter.luckdraw.LuckDrawSureOrderPresenterImpl;
import com.ralbenor.hdphone.mvp.utils.PayUtils;
import com.ralbenor.platformsdk.components.module_user.UserAddressHelper;
import com.ralbenor.platformsdk.components.module_user.domain.UserAddressDataBean;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.ralbenor.platformsdk.util.LoginManager;
import com.ralbenor.platformsdk.util.TextViewTools;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.ZLJDataTracker;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * @des 抽奖确认订单页面
 **/

@PageInfo(id = 10076,name = "抽奖确认订单页")
@NBSInstrumented
public class LuckDrawSureOrderActivity extends BaseMvpActivity<LuckDrawSureOrderContract.ILuckDrawSureOrderPresenter>
        implements LuckDrawSureOrderContract.ILuckDrawSureOrderView{

    private TitleBar titleBar;
    private ImageView hintImage;
    private LinearLayout addressContainer;
    private TextView nameText;
    private TextView phoneText;
    private TextView addressText;
    private ImageView arrowImage;
    private ImageView productImage;
    private TextView productNameText;
    private TextView priceText;
    private TextView oldPriceText;
    private TextView payHintText;
    private TextView payButton;
    private TextView payMoneyText;
    /**
     * Id of the address the order ships to, set from the order-info reply or an address event.
     * While it is empty, payment stops with a toast and the address row opens the add-address flow
     * instead of selection.
     */
    private String addressBookId;
    /**
     * Sent as payment_id with each pay request; registerWeChat fixes it before any request can
     * run.
     */
    private String paymentId;

    /**
     * Created in registerWeChat, used by handlePayResponse to launch payment, and released and
     * nulled in onDestroy.
     */
    private IWXAPI wxApi;

    /**
     * These three ids come from intent extras and are sent with both requests when non-empty;
     * groupId also goes to tracking and the order detail page.
     */
    private String activityId;
    private String groupType;
    private String groupId;
    /**
     * Taken from the pay reply; handlePayResult later passes it to tracking and the order detail
     * page. It stays null if the success event arrives before a pay reply was parsed.
     */
    private String orderNo;
    private String productTitle;

    /**
     * Ids returned by the presenter for the latest order-info and pay requests.
     */
    private int sureTaskId;
    private int payTaskId;

    /**
     * Switches the page between loading, content, empty and no-network states.
     */
    private StatusView statusView;
    private TextView noAddressText;
    private RelativeLayout addressLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_luck_draw_sure_order;
    }

    @Override
    public void initView2() {
        StatusBarUtils.setLightMode(this);
        findViews();
    }

    private void findViews() {
        titleBar = findViewById(R.id.title_bar);
        hintImage = findViewById(R.id.iv_hint);
        addressContainer = findViewById(R.id.ll_address);
        noAddressText = findViewById(R.id.tv_no_name);
        nameText = findViewById(R.id.tv_name);
        phoneText = findViewById(R.id.tv_phone);
        addressText = findViewById(R.id.tv_address);
        // Some ids belong to other modules' R classes, so the layout must contain views with those
        // ids, or these fields stay null.
        arrowImage = findViewById(com.lanmetra.module_repair.R.id.iv_arrow);
        productImage = findViewById(com.ralbenor.module_user.R.id.iv_main_pic);
        productNameText = findViewById(com.ralbenor.module_user.R.id.tv_product_name);
        priceText = findViewById(com.lanmetra.module_repair.R.id.tv_price);
        oldPriceText = findViewById(com.lanmetra.module_repair.R.id.tv_old_price);
        payHintText = findViewById(R.id.tv_pay_hint);
        payButton = findViewById(R.id.tv_pay);
        payMoneyText = findViewById(R.id.tv_pay_money);
        addressLayout = findViewById(R.id.rl_address);
        statusView = findViewById(R.id.status_view);
    }

    @Override
    public void initListener() {
        // The presenter is created here, and requestSureInfo and requestPay both call it, so it
        // must exist before either runs.
        presenter = new LuckDrawSureOrderPresenterImpl(this);
    }

    @Override
    public void initData2() {
        // The WeChat API and paymentId are set up and the extras are read first, because the
        // requests and payment read them. The status view stays in its loading state until a reply
        // handler switches it.
        registerWeChat();
        readIntentExtras();
        initTitleBar();
        initStatusView();
        bindListeners();
    }

    /**
     * The order info is asked for once the presenter is bound.
     */
    @Override
    public void initRequest() {
        // The fields read by readIntentExtras feed this request, so the extras must already be
        // read.
        requestSureInfo();
    }

    protected boolean useSwipeBack() {
        return true;
    }

    /**
     * The pay result and the chosen address arrive as events.
     */
    @Override
    public boolean shouldInitRxBus() {
        return true;
    }

    @Override
    public void onResume() {
        // Tracing hooks wrap super.onResume. The enter-page events fire on every resume, including
        // the return from the WeChat payment screen.
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // 普通事件埋点--进入
        ZLJDataTracker.getInstance().newDataProperty(this,"enter_lottery_decline_page")
                .putPageClass("page_id", getClass()).send();
        SensorDataTracker.getInstance().newSensorData("enter_page")
                .withClassId("page_id", getClass()).track();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onMergedSuccess(RespInfo o, int taskId) {
        // For the pay task, a toast shows the reply's message, or the network-failure text as a
        // fallback. For the order-info task, the no-network state is shown.
        switch (taskId){
            case 270337:
                showHttpErrorToast(o, getString(R.string.net_work_fail_hint_message));
                break;
            case 270338:
                statusView.showNoNetwork();
                break;
            default:
                break;
        }

    }

    @Override
    public void onReceivedEvent(RxBusEvent event) {
        super.onReceivedEvent(event);
        // 12290 carries the pay result as an Integer. Codes 65537 and 65539 are handled alike, and
        // only a UserAddressDataBean payload updates the address; other payloads are ignored.
        switch (event.code){
            case 12290://支付结果
                handlePayResult(event);
                break;
            case 65537:
            case 65539:
                if(event.data instanceof UserAddressDataBean){
                    showAddress((UserAddressDataBean)event.data);
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onResponseSuccess(RespInfo info, int requestId) {
        // Request ids match the task ids given in requestPay (270337) and requestSureInfo
        // (270338).
        switch (requestId){
            case 270337:
                handlePayResponse(info);
                break;
            case 270338:
                handleSureInfoResponse(info);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResponseError(RespInfo info, int requestId) {
        // A failed pay request shows a toast with "支付异常" as its fallback text. A failed order-info
        // request shows the empty state, whose retry button calls requestSureInfo again.
        switch (requestId){
            case 270337:
                showResponseErrorToast(info, "支付异常");
                break;
            case 270338:
                statusView.showEmpty();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestEnd(int taskId) {
        // On request end, the pay task gets a network-unreachable toast and the order-info task
        // gets the no-network state.
        switch (taskId) {
            case 270337:
                showNetworkUnreachableToast();
                break;
            case 270338:
                statusView.showNoNetwork();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCancelled(int requestTaskId) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestStart(int requestTaskId) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 读取意图中的参数
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        // With a null intent, all three ids stay null and both requests go out without those keys.
        if (null != intent) {
            activityId = intent.getStringExtra("extra_activity_id");
            groupType = intent.getStringExtra("extra_group_type");
            groupId = intent.getStringExtra("extra_group_id");
        }
    }

    private void onTitleClick(TitleBar.ClickType type) {
        // Only BACK is handled, and it closes the page.
        switch (type) {
            case BACK:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 绑定点击监听器
     */
    private void bindListeners() {
        bindClick(payButton, this::onPayClicked);
        // The address row opens the add or select flow, and its result returns as an RxBus event,
        // not through onActivityResult.
        bindClick(addressLayout, obj -> selectAddress());
    }

    private void initTitleBar() {
        titleBar.setTitle("确认订单");
        titleBar.setTitleSize(getResources().getDimension(R.dimen.text_size_18));
        titleBar.setTitleColor(ContextCompat.getColor(this,R.color.text_color));
        titleBar.setOnTitleClickListener(this::onTitleClick);
    }

    private void initStatusView() {
        // The holder is attached to the root layout. Its retry button calls requestSureInfo, and
        // loading stays visible until a reply handler picks content or empty.
        StatusViewHolder holder = new StatusViewHolder(this, findView(R.id.ll_root));
        statusView.setHolder(holder);
        holder.setEmptyImageResource(R.drawable.bg_empty_faq_comment);
        holder.setEmptyTextResource(R.string.luck_draw_pay_sure_empty);
        holder.setRetryBtnListener(this::requestSureInfo);
        statusView.showLoading();
    }

    /**
     * 发起支付请求
     */
    private void onPayClicked(Object obj) throws Exception{
        requestPay();
    }

    /**
     * 请求支付
     */
    private void requestPay() {
        if (isRequestCancelled(payTaskId)) {
            isRequestInProgress(payTaskId);
        }
        // Keys whose values are empty are left out. For example, a null groupType sends only
        // activity_id and group_id.
        Map<String, String> params = new HashMap<>();
        if(!TextUtils.isEmpty(activityId)){
            params.put("activity_id",activityId);
        }
        if(!TextUtils.isEmpty(groupType)){
            params.put("group_type",groupType);
        }
        if(!TextUtils.isEmpty(groupId)){
            params.put("group_id",groupId);
        }
        // The checks run in order. With no address there is only a toast; with an address but no
        // login the login dialog opens and nothing is sent. Only an address plus a login sends the
        // order.
        if(!TextUtils.isEmpty(addressBookId)){
            params.put("address_book_id",addressBookId);
            if(!TextUtils.isEmpty(paymentId)){
                params.put("payment_id",paymentId);
            }
            if(isLogin()){
                params.put("token", getUserToken());
                // The reply comes back through onResponseSuccess under 270337, where
                // handlePayResponse launches WeChat.
                payTaskId = presenter
                        .payOrder(params, 270337);
            }else{
                LoginManager.getInstance().loginDialog(this);
            }
        }else{
            showToast("请选择地址哦~");
        }
    }

    /**
     * 请求订单确认信息
     */
    private void requestSureInfo() {
        if (isRequestCancelled(sureTaskId)) {
            isRequestInProgress(sureTaskId);
        }
        Map<String, String> params = new HashMap<>();
        if(!TextUtils.isEmpty(activityId)){
            params.put("activity_id",activityId);
        }
        if(!TextUtils.isEmpty(groupType)){
            params.put("group_type",groupType);
        }
        if(!TextUtils.isEmpty(groupId)){
            params.put("group_id",groupId);
        }
        // Unlike requestPay, the token is added without a login check.
        params.put("token", getUserToken());
        // The reply comes back under 270338 and is handled by handleSureInfoResponse.
        sureTaskId = presenter
                .getSureOrderInfo(params, 270338);
    }

    /**
     * 注册微信
     */
    private void registerWeChat() {
        // paymentId is fixed here, so every pay request carries this payment_id.
        paymentId = "18";
        // One app id string is used to create the API, to register the app and to store on the
        // application context, where other code can read it back.
        wxApi = WXAPIFactory.createWXAPI(ApplicationContext.getInstance2(), "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        ApplicationContext.getInstance2().setWxAppId("YOUR_WECHAT_APP_ID");
    }

    /**
     * 选择接收商品的地址
     */
    private void selectAddress(){
        // With no address yet, the add flow opens. Otherwise selection opens with the current
        // addressBookId passed in.
        if(TextUtils.isEmpty(addressBookId)){
            UserAddressHelper.addAddress(this,"", false);
        }else{
            UserAddressHelper.selectAddress(this,addressBookId,"", true);
        }
    }

    /**
     * 跳转到订单详情
     */
    private void openOrderDetail() {
        // 普通事件埋点
        ZLJDataTracker.getInstance().newDataProperty(this,"pay_lottery_order")
                .putPageInfoOf(getClass())
                .putString("group_id",groupId)
                .putString("l_order_id",orderNo).send();
        SensorDataTracker.getInstance().newSensorData("pay_order")
                .withPageInfoClass(getClass())
                .withString("group_id",groupId)
                .withString("l_order_id",orderNo)
                .withString("order_type","4").track();
        // The detail page gets the group id, the order number and a flag to show its share dialog.
        Bundle bundle = new Bundle();
        bundle.putString("extra_group_id",groupId);
        bundle.putString("extra_order_no",orderNo);
        bundle.putBoolean("extra_need_show_share_dialog",true);
        startActivitySafely(LuckDrawOrderDetailActivity.class, bundle);
    }

    /**
     * 显示选择的地址
     */
    private void showAddress(UserAddressDataBean userAddressBean) {
        // The address block is shown, the prompt is hidden, and addressBookId is replaced, so the
        // next pay request ships to this address.
        addressContainer.setVisibility(View.VISIBLE);
        noAddressText.setVisibility(View.GONE);
        addressBookId = userAddressBean.getAddressBookId();

        String stateName = userAddressBean.getAddressState();
        String cityName = userAddressBean.getAddressCity();
        String countyName = userAddressBean.getAddressCounty();
        String streetName = userAddressBean.getAddressStreet();

        // The parts are joined without separators; a state "A", city "B", county "C" and street
        // "D" show as "ABCD".
        addressText.setText(stateName + cityName + countyName + streetName);
        nameText.setText(userAddressBean.getAddressName());
        phoneText.setText(userAddressBean.getAddressMobilePhone());
    }

    private void handlePayResponse(RespInfo respInfo) {
        // parseResponseData takes its target type from the assignment, here LuckDrawSureOrderBean.
        // A null bean or null data launches nothing and leaves orderNo unchanged.
        LuckDrawSureOrderBean payInfoBean = parseResponseData(respInfo);
        if (payInfoBean != null) {
            LuckDrawSureOrderBean.DataBean payInfo = payInfoBean.getData();
            if (null != payInfo) {
                // The server's pay fields are copied into the bean PayUtils.payWeixin expects;
                // wxPackage goes into packageX.
                PayInfoBean.DataBean.WeixinInfoBean weixinInfoBean = new PayInfoBean.DataBean.WeixinInfoBean();
                weixinInfoBean.setPackageX(payInfo.getWxPackage());
                weixinInfoBean.setAppid(payInfo.getAppid());
                weixinInfoBean.setNoncestr(payInfo.getNoncestr());
                weixinInfoBean.setPartnerid(payInfo.getPartnerid());
                weixinInfoBean.setPrepayid(payInfo.getPrepayid());
                weixinInfoBean.setTimestamp(payInfo.getTimestamp());
                weixinInfoBean.setSign(payInfo.getSign());
                PayUtils.payWeixin(wxApi, weixinInfoBean);
                // The order number is kept for handlePayResult, which runs once WeChat reports
                // back.
                orderNo = payInfo.getOrderNo();
            }
        }
    }

    private void handleSureInfoResponse(RespInfo respInfo) {
        LuckDrawSureBean luckDrawSureBean = parseResponseData(respInfo);
        if (luckDrawSureBean != null) {
            LuckDrawSureBean.DataBean dataBean = luckDrawSureBean.getData();
            if (null != dataBean) {
                // Content shows only when data is present. Null data shows the empty state, and a
                // null bean changes nothing, so loading stays visible.
                statusView.showContent();
                LuckDrawSureBean.AddressInfoBean addressInfoBean = dataBean.getAddress_info();
                if(addressInfoBean != null){
                    nameText.setText(addressInfoBean.getAddress_name());
                    phoneText.setText(addressInfoBean.getAddress_mobile_phone());
                    // The address is joined the same way as in showAddress, with no separators.
                    StringBuffer addressBuffer = new StringBuffer();
                    addressBuffer.append(addressInfoBean.getAddress_state())
                            .append(addressInfoBean.getAddress_city())
                            .append(addressInfoBean.getAddress_county())
                            .append(addressInfoBean.getAddress_street());
                    addressText.setText(addressBuffer.toString());
                    addressBookId = addressInfoBean.getAddress_book_id();
                    // An address block without a book id is treated as no address: the prompt
                    // shows and payment is blocked.
                    if(TextUtils.isEmpty(addressBookId)){
                        noAddressText.setVisibility(View.VISIBLE);
                        addressContainer.setVisibility(View.GONE);
                    }else{
                        noAddressText.setVisibility(View.GONE);
                        addressContainer.setVisibility(View.VISIBLE);
                    }

                }else{
                    // With no address info, visibility follows the addressBookId already held, so
                    // an address chosen earlier through an event stays visible.
                    if(TextUtils.isEmpty(addressBookId)){
                        noAddressText.setVisibility(View.VISIBLE);
                        addressContainer.setVisibility(View.GONE);
                    }else{
                        noAddressText.setVisibility(View.GONE);
                        addressContainer.setVisibility(View.VISIBLE);
                    }
                }
                ImageLoaderV4.getInstance().displayImage(this,dataBean.getProduct_img(),productImage);
                productTitle = dataBean.getProduct_name();
                productNameText.setText(dataBean.getProduct_name());
                // The draw price fills both the product price and the pay bar, and the original
                // price is struck through.
                priceText.setText(getString(R.string.get_money,dataBean.getDraw_price()));
                oldPriceText.setText(getString(R.string.get_money,dataBean.getOri_price()));
                TextViewTools.setStrikeThrough(oldPriceText);
                payMoneyText.setText(getString(R.string.get_money,dataBean.getDraw_price()));
            }else{
                statusView.showEmpty();
            }
        }
    }

    private void handlePayResult(RxBusEvent event) {
        // Loading is hidden before the code is checked, so a failed payment also clears it. Only
        // code 0 counts as success; other codes leave the user on this page to try again.
        hideLoading2();
        int errorCode = (Integer) event.data;
        //错误码为0代表支付成功
        if (errorCode == 0) {
            showToast("支付成功");
            // The success event is posted before leaving, and finish removes this page, so going
            // back from the order detail skips it.
            postEvent(createEvent("luck_draw_wx_pay_success",
                    135169));
            openOrderDetail();
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The API is unregistered and detached, then nulled, so nothing uses it after destroy.
        if(wxApi != null){
            wxApi.unregisterApp();
            wxApi.detach();
            wxApi = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This and the remaining lifecycle overrides only wrap the super calls with tracing hooks.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
