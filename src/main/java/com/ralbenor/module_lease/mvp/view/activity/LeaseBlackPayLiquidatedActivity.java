/*
 * Shows the screen for paying an overdue penalty on leased devices and drives that payment. After
 * login it asks the presenter for the amounts and rules under request id 36941, and the view model
 * reports back through initLayoutData and initPaymentList, since this class is its listener. The
 * user picks one pay method in the list and confirms, which sends request 36942 with the device
 * ids, the amount and the chosen payment id. The reply holds either an Alipay order string or
 * WeChat pay info for PayUtils. The result comes back as RxBus events, and success opens
 * LeaseBackPayCompleteActivity and closes this screen.
 */
package com.ralbenor.module_lease.mvp.view.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.entity.BlackPayInfoBean;
import com.ralbenor.module_lease.entity.DeviceOverdueConfirmBean;
import com.ralbenor.module_lease.entity.PayInfoBean;
import com.ralbenor.module_lease.entity.model.PayCompleteViewModel;
import com.ralbenor.module_lease.entity.model.PayLiquidatedViewModel;
import com.ralbenor.module_lease.helper.WXAppIdHolder;
import com.ralbenor.module_lease.mvp.contract.BlackCardContract;
import com.ralbenor.module_lease.mvp.entity.BlackPayTypeAdapterModel;
import com.ralbenor.module_lease.mvp.presenter.BlackCardPresenterImpl;
import com.ralbenor.module_lease.mvp.view.adapter.BlackPayTypeAdapter;
import com.ralbenor.module_lease.utils.DialogUtils;
import com.ralbenor.hdphone.mvp.utils.PayUtils;
import com.ralbenor.platformsdk.logic.core.alipay.AliPayResult;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.util.AppAvilibleUtil;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.LoginManager;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.platformsdk.util.WidgetUtils;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;

/**
 * 支付逾期违约金
 */
@PageInfo(id = 10206, name = "支付逾期违约金")
@Route(path = "/lease/black/pay/liquidated")
public class LeaseBlackPayLiquidatedActivity extends BaseMvpActivity<BlackCardContract.IBlackCardPresenter> implements
        BlackCardContract.IBlackCardView, TitleBar.OnTitleClickListener, View.OnClickListener, BaseQuickAdapter.OnItemClickListener, PayLiquidatedViewModel.OnViewChangeListener {

    private ImageView iconView;
    private TextView titleView;
    private TextView dayView;
    private TextView dayMoneyView;
    private ImageView dayMoneyQuestionIcon;
    private ImageView compensateMoneyQuestionIcon;
    private TextView compensateMoneyView;
    private TextView payMoneyView;
    private RecyclerView dataRecyclerView;
    private View payBgView;
    private View orderBgView;
    private TextView confirmView;
    /**
     * Created in initView2 and holds the layout data, the pay-method items and mCurrentPaymentId;
     * every handler below reads it, so none may run before initView2.
     */
    private PayLiquidatedViewModel viewModel;
    /**
     * Wraps viewModel.adapterModel, so changes to the view model's items show only after
     * notifyDataSetChanged.
     */
    private BlackPayTypeAdapter payTypeAdapter;
    /**
     * Created and registered in initView2, then passed to PayUtils.payWeixin when the pay reply
     * carries WeChat info.
     */
    private IWXAPI wxApi;
    /**
     * Request code for the login dialog; onActivityResult matches it to load the data after the
     * user returns from login.
     */
    private final int loginRequestCode = 1001;

    @Override
    public int getLayoutId() {
        return R.layout.lease_black_activity_pay_liquidated;
    }

    @Override
    public void initView2() {
        viewModel = new PayLiquidatedViewModel(this);
        iconView = findViewById(R.id.iv_icon);
        titleView = findViewById(R.id.tv_title);
        dayView = findViewById(R.id.tv_content_day);
        dayMoneyView = findViewById(R.id.tv_content_day_money);
        dayMoneyQuestionIcon = findViewById(R.id.iv_title_day_money_question);
        compensateMoneyQuestionIcon = findViewById(R.id.iv_title_compensate_money_question);
        compensateMoneyView = findViewById(R.id.tv_content_compensate_money);
        payMoneyView = findViewById(R.id.tv_content_pay_money);
        dataRecyclerView = findViewById(R.id.rv_data);
        payBgView = findViewById(R.id.v_pay_bg);
        orderBgView = findViewById(R.id.v_order_bg);
        confirmView = findViewById(R.id.tv_confirm);

        // Both cards get a white fill with corner argument 4; the confirm button gets a dark
        // horizontal gradient whose radius is 50dp converted to pixels.
        orderBgView.setBackground(DrawableTools.createSolidCornerDrawable(context, ColorTools.parseColor("#ffffff"), 4));
        payBgView.setBackground(DrawableTools.createSolidCornerDrawable(context, ColorTools.parseColor("#ffffff"), 4));
        confirmView.setBackground(DrawableTools.createHorizontalGradientDrawable(ColorTools.parseColor("#3E3D3D"), ColorTools.parseColor("#030303"), Dimen2Utils.dpToPx(context, 50)));

        // The same app id goes to WXAppIdHolder and is used to create and register the WeChat
        // handle that payWithWeixin uses.
        WXAppIdHolder.getInstance().setAppId("YOUR_WX_APP_ID");

        wxApi = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WX_APP_ID");
        // 将应用的appId注册到微信
        wxApi.registerApp("YOUR_WX_APP_ID");
    }

    @Override
    public void initListener() {
        // The presenter is built here with this view, and initRequest reads it, so this method
        // must run before initRequest.
        presenter = new BlackCardPresenterImpl(this);
    }

    @Override
    public void initRequest() {
        confirmView.setOnClickListener(this);
        dayMoneyQuestionIcon.setOnClickListener(this);
        compensateMoneyQuestionIcon.setOnClickListener(this);

        // The adapter shares the view model's model, so the selection changes made in onItemClick
        // appear after a refresh.
        payTypeAdapter = new BlackPayTypeAdapter(viewModel.adapterModel);
        final LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        dataRecyclerView.setLayoutManager(manager);
        dataRecyclerView.setAdapter(payTypeAdapter);

        payTypeAdapter.setOnItemClickListener(this);


        // Without login a dialog opens with loginRequestCode, and the load waits for
        // onActivityResult; with login the pay methods are set up and the details requested at
        // once.
        if (!isLogin()) {
            LoginManager.getInstance().loginDialogWithCode(this, loginRequestCode);
        } else {
            if (null != presenter) {
                // Same two steps as in onActivityResult: prepare the pay methods, then request the
                // details with the user token.
                viewModel.setPayTypeBean();
                ParamsMap param = new ParamsMap().putParams("token", getUserToken());
                // Request id 36941 loads the liquidated-damages details; the success, refused and
                // failed callbacks switch on the same id.
                presenter.requestDeviceOverdueConfirm(param, 36941);
            }
        }
    }

    @Override
    public void initData2() {

    }

    /**
     * Makes the tapped pay method the only selected one and records its payment id for
     * submitPayment.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Fast repeat taps, positions outside the list and taps on the item already selected are
        // all ignored, so nothing is redrawn for them.
        if (WidgetUtils.isViewFastClick(view)) return;

        if (!BeanUtils.containIndex(viewModel.getData(), position)) return;

        if (viewModel.getData().get(position).isSelect()) return;

        viewModel.mCurrentPaymentId = viewModel.getData().get(position).getPayment_id();

        // Example: with three methods and a tap on position 1, items 0 and 2 are cleared and item
        // 1 is set, so exactly one stays selected.
        for (int i = 0; i < viewModel.getData().size(); i++) {
            viewModel.getData().get(i).setSelect(position == i);
        }
        payTypeAdapter.notifyDataSetChanged();
    }

    /**
     * Fills the order card from the layout data, with the day count and the three amounts drawn in
     * the DIN font from assets.
     */
    @Override
    public void initLayoutData(PayLiquidatedViewModel.LayoutData data) {
        if (data == null) return;

        titleView.setText(data.getTitle());
        ImageLoaderV4.getInstance().displayImage(context, data.getIcon(), iconView);
        dayView.setText(data.getDay());
        dayView.setTypeface(Typeface.createFromAsset(context.getAssets(), "DINMittelschrift.otf"));
        dayMoneyView.setText(data.getDayPrice());
        dayMoneyView.setTypeface(Typeface.createFromAsset(context.getAssets(), "DINMittelschrift.otf"));
        compensateMoneyView.setText(data.getCompensatePrice());
        compensateMoneyView.setTypeface(Typeface.createFromAsset(context.getAssets(), "DINMittelschrift.otf"));
        payMoneyView.setText(data.getPayPrice());
        payMoneyView.setTypeface(Typeface.createFromAsset(context.getAssets(), "DINMittelschrift.otf"));
        // Each question icon is visible only when its rule exists, matching the null checks in
        // onClick, so a tap never opens an empty dialog.
        dayMoneyQuestionIcon.setVisibility(viewModel.getLayoutData() != null && viewModel.getLayoutData().getMakeRule() != null ? View.VISIBLE : View.GONE);
        compensateMoneyQuestionIcon.setVisibility(viewModel.getLayoutData() == null || viewModel.getLayoutData().getViolateRule() == null ? View.GONE : View.VISIBLE);
    }

    /**
     * The items already live in the adapter's model, so a refresh is enough; the data argument is
     * not read.
     */
    @Override
    public void initPaymentList(ArrayList<BlackPayTypeAdapterModel.ItemBean> data) {
        payTypeAdapter.notifyDataSetChanged();
        dataRecyclerView.setFocusable(true);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The confirm button submits the payment; each question icon opens a dialog with its
        // rule's title and content and a single 知道了 button.
        int id = v.getId();
        if (id == R.id.tv_confirm) {
            submitPayment(v);
        } else if (id == R.id.iv_title_day_money_question) {
            if (viewModel.getLayoutData() == null || viewModel.getLayoutData().getMakeRule() == null)
                return;
            DeviceOverdueConfirmBean.RuleBean ruleBean = viewModel.getLayoutData().getMakeRule();
            DialogUtils.createConfirmDialog(LeaseBlackPayLiquidatedActivity.this,
                    ruleBean.getTitle(),
                    ruleBean.getContent(),
                    "",
                    "知道了",
                    null)
                    .setTitleColor(R.color.lease_color_262626)
                    .setContentColor(R.color.lease_more_no_obvious_text_color)
                    .setContentAlignment(2)
                    .show();
        } else if (id == R.id.iv_title_compensate_money_question) {
            if (viewModel.getLayoutData() == null || viewModel.getLayoutData().getViolateRule() == null)
                return;
            DeviceOverdueConfirmBean.RuleBean ruleBean = viewModel.getLayoutData().getViolateRule();
            DialogUtils.createConfirmDialog(LeaseBlackPayLiquidatedActivity.this,
                    ruleBean.getTitle(),
                    ruleBean.getContent(),
                    "",
                    "知道了",
                    null)
                    .setTitleColor(R.color.lease_color_262626)
                    .setContentColor(R.color.lease_more_no_obvious_text_color)
                    .setContentAlignment(2)
                    .show();
        }
    }

    /**
     * Checks run in order: presenter, view model, fast click, a chosen payment id, then layout
     * data; a missing choice or data shows a toast and sends nothing.
     */
    private void submitPayment(View v) {
        if (null == presenter) return;
        if (viewModel == null) {
            showToast("数据异常");
            return;
        }

        if (WidgetUtils.isViewFastClick(v)) return;

        if (TextUtils.isEmpty(viewModel.mCurrentPaymentId)) {
            showToast("请先选择支付方式");
            return;
        }

        if (viewModel.getLayoutData() == null) {
            showToast("数据异常");
            return;
        }

        ParamsMap params = new ParamsMap();
        params.put("token", getUserToken());
        params.put("device_ids", viewModel.getLayoutData().getDevice_ids());
        // The amount is sent as text by appending an empty string to getPayPriceNum.
        params.put("pay_amount", viewModel.getLayoutData().getPayPriceNum() + "");
        params.put("payment_id", viewModel.mCurrentPaymentId);
        // 36942 is the id the success, refused and failed callbacks switch on for this payment
        // request.
        presenter.requestBlackPayStatus(params, 36942);
    }

    /**
     * Both request ids show an error toast from the response, with 发现未知错误~ passed as the default
     * text.
     */
    @Override
    public void onResponseError(RespInfo respInfo, int requestId) {
        switch (requestId) {
            case 36941:
                showResponseErrorToast(respInfo, "发现未知错误~");
                break;
            case 36942:
                showResponseErrorToast(respInfo, "发现未知错误~");
                break;
            default:
                break;
        }
    }

    /**
     * Request 36941 hands the details to the view model; 36942 stores the pay reply, then starts
     * the payment from it.
     */
    @Override
    public void onResponseSuccess(RespInfo respInfo, int requestId) {
        switch (requestId) {
            case 36941:
                DeviceOverdueConfirmBean bean = parseResponseData(respInfo);
                viewModel.setLayoutData(bean);
                break;
            case 36942:
                BlackPayInfoBean blackPayInfoBean = parseResponseData(respInfo);
                viewModel.setData(blackPayInfoBean);
                eventBuriedPoint("commit", null);
                handleBlackPayInfo(blackPayInfoBean);
                break;
            default:
                break;
        }
    }

    /**
     * A non-empty Alipay string takes priority over WeChat info; if neither is present, no payment
     * is launched and no message is shown.
     */
    public void handleBlackPayInfo(BlackPayInfoBean blackPayInfoBean) {
        if (null != blackPayInfoBean && blackPayInfoBean.getData() != null) {
            if (!TextUtils.isEmpty(blackPayInfoBean.getData().getAlipay_info())) {
                payWithAlipay(blackPayInfoBean.getData().getAlipay_info());
            } else if (blackPayInfoBean.getData().getWeixin_info() != null) {
                payWithWeixin(blackPayInfoBean.getData().getWeixin_info());
            }

            String orderNo = blackPayInfoBean.getData().getOrder_no();
        }
    }

    /**
     * Shows the same toast as onResponseError for both request ids.
     */
    @Override
    public void onMergedSuccess(RespInfo respInfo, int requestId) {
        switch (requestId) {
            case 36941:
                showResponseErrorToast(respInfo, "发现未知错误~");
                break;
            case 36942:
                showResponseErrorToast(respInfo, "发现未知错误~");
                break;
            default:
                break;
        }
    }

    @Override
    public void onTitleItemClick(TitleBar.ClickType clickType) {

    }

    /**
     * RxBus must be on, or the pay results never reach onReceivedEvent.
     */
    @Override
    public boolean shouldInitRxBus() {
        return true;
    }

    @Override
    public void onRequestEnd(int requestId) {

    }

    @Override
    public void onCancelled(int requestId) {

    }

    @Override
    public void onRequestStart(int requestId) {

    }

    /**
     * Event 12289 carries an AliPayResult and 12290 an int code, as their casts require; 167939
     * only closes the screen.
     */
    @Override
    public void onReceivedEvent(RxBusEvent event) {
        super.onReceivedEvent(event);
        switch (event.code) {
            case 12289:
                AliPayResult payResult = (AliPayResult) event.data;
                // Any Alipay status other than the two below leaves the screen as it is.
                String resultStatus = payResult.getResultStatus();
                // 支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    onPaySuccess();
                }
                // 支付处于等待确认状态
                else if (TextUtils.equals(resultStatus, "8000")) {
                    finish();
                    showToast("支付结果确认中");
                }
                break;
            case 12290:
                // Only code 0 counts as success; any other code leaves the screen open.
                int errCode = (int) event.data;
                if (0 == errCode) {// 支付成功
                    onPaySuccess();
                }
                break;
            case 167939:
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * 支付成功
     */
    private void onPaySuccess() {
        // The jump is posted to lifeCycleHandler instead of running inside the event callback.
        lifeCycleHandler.post(this::jumpToPayComplete);
    }

    /**
     * 跳转支付成功页面
     */
    private void jumpToPayComplete() {
        // The success page gets the success message as its hint and the view URL as its right jump
        // target, under the key viewModel; this screen then closes.
        if (null == viewModel) {
            finish();
            return;
        }
        Bundle bundle = new Bundle();
        PayCompleteViewModel model = new PayCompleteViewModel.Builder("支付-违约金")
                .setHint(viewModel.getLayoutData().getSuccess_msg())
                .setRightJumpUrl(viewModel.getLayoutData().getView_url()).build();
        bundle.putParcelable("viewModel", model);
        startActivitySafely(LeaseBackPayCompleteActivity.class, bundle);
        finish();
    }

    public void eventBuriedPoint(String action, Object object) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On the login request code the data load from initRequest runs again, whatever the result
        // code.
        super.onActivityResult(requestCode, resultCode, data);
        // 是否从登录页面返回
        if (requestCode == loginRequestCode && null != presenter) {
            viewModel.setPayTypeBean();
            ParamsMap param = new ParamsMap().putParams("token", getUserToken());
            presenter.requestDeviceOverdueConfirm(param, 36941);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Without WeChat installed a toast asks the user to download it, and no payment starts.
     */
    private void payWithWeixin(PayInfoBean.DataBean.WeixinInfoBean weixinInfo) {
        if (AppAvilibleUtil.isWeixinInstalled(this)) {
            PayUtils.payWeixin(wxApi, weixinInfo);
        } else {
            showToast("请先下载微信！");
        }
    }

    /**
     * Without Alipay installed a toast asks the user to download it, and no payment starts.
     */
    private void payWithAlipay(String alipayInfo) {
        if (AppAvilibleUtil.isAlipayInstalled(this)) {
            PayUtils.payAlipay(this, alipayInfo);
        } else {
            showToast("请先下载支付宝！");
        }
    }
}
