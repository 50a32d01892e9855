/*
 * Shows a repair order's payment page and starts payment through Alipay or WeChat. Setup first
 * wires the views, then reads the order number, registers the WeChat API, attaches the adapter and
 * starts a refresh. That refresh asks the presenter to load the order under request code 155649,
 * and the reply is flattened into typed rows for the adapter. Tapping a pay-type row stores its
 * payment id; the pay button then requests payment details under 155650 and hands them to Alipay
 * or WeChat. The payment outcome arrives later as an RxBus event that decides whether to close the
 * page.
 */
package com.ralbenor.hdphone.mvp.view.repair;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.app.ApplicationContext;
import com.ralbenor.hdphone.mvp.bean.multiple.repair.RepairPayMultipleItemBean;
import com.ralbenor.hdphone.mvp.contract.repair.RepairPayContract;
import com.ralbenor.module_lease.entity.PayInfoBean;
import com.ralbenor.hdphone.mvp.entity.repair.PayTypeBean;
import com.ralbenor.hdphone.mvp.entity.repair.RepairPayBean;
import com.ralbenor.hdphone.mvp.entity.repair.RepairPayInfoBean;
import com.ralbenor.hdphone.mvp.presenter.repair.RepairPresenterImpl;
import com.ralbenor.hdphone.mvp.utils.PayUtils;
import com.ralbenor.hdphone.mvp.view.repair.adapter.RepairPayAdapter;
import com.ralbenor.platformsdk.util.AppAvilibleUtil;
import com.ralbenor.module_lease.widget.DataStatusView;
import com.ralbenor.platformsdk.logic.core.alipay.AliPayResult;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.util.AppConfigUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 修复订单支付
 */
public class RepairPayActivity extends BaseMvpActivity<RepairPayContract.RepairPayPresenter> implements
        RepairPayContract.RepairPayView, TitleBar.OnTitleClickListener, DataStatusView.ICallback, BaseQuickAdapter
        .OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    private TitleBar titleBar;
    private DataStatusView statusView;
    private RecyclerView recyclerView;
    private TwinklingRefreshLayout refreshLayout;
    /**
     * Backing list shared with the adapter; it is refilled in place so the adapter keeps seeing
     * the same instance.
     */
    private List<RepairPayMultipleItemBean> items;
    private RepairPayAdapter adapter;
    /**
     * Replaced in initRequest by the "extra_order_no" extra, which is null when that extra is
     * missing.
     */
    private String orderNo = "";
    /**
     * Payment id of the checked pay-type row; it stays null until a type-5 row is tapped, and the
     * pay button refuses to proceed while it is empty.
     */
    private String payType;
    private IWXAPI wxApi;
    /**
     * Request code returned by the presenter for the most recent payment request.
     */
    private int payRequestCode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_repair_pay;
    }

    @Override
    public boolean shouldInitRxBus() {
        return true;
    }

    @Override
    public void initView2() {
        StatusBarUtils.setStatusBar(this);
    }

    @Override
    public void initData2() {
        titleBar = findViewById(R.id.tb_title);
        titleBar.setOnTitleClickListener(this);

        statusView = findViewById(R.id.ev_error);
        recyclerView = findViewById(R.id.rv_data);

        refreshLayout = findViewById(R.id.trl_refresh);
        refreshLayout.setEnableLoadmore(false);
        // Every refresh, whether started by code, by retry or by the user pulling, reloads the
        // whole order under request code 155649.
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Clears any earlier error state so the list is visible again while the reload
                // runs.
                statusView.setStatus(DataStatusView.Status.NORMAL);
                presenter.submitOrder(getUserId2(), orderNo, 155649);
            }
        });
        statusView.setCallback(this);
        titleBar.setBackRes(R.drawable.bg_back_orange);
        titleBar.setBackTextColor(R.color.repair_orange);
    }

    @Override
    public void initListener() {
        this.presenter = new RepairPresenterImpl(this);
    }

    /**
     * Uses recyclerView and refreshLayout, so it relies on initData2 having already assigned them.
     */
    @Override
    public void initRequest() {
        if (getIntent() != null) {
            orderNo = getIntent().getStringExtra("extra_order_no");
        }
        //初始化微信
        wxApi = WXAPIFactory.createWXAPI(ApplicationContext.getInstance2(), "WECHAT_APP_ID_PLACEHOLDER");
        // The same app id is registered with the API and also stored on the application context,
        // so the two hold the same value.
        wxApi.registerApp("WECHAT_APP_ID_PLACEHOLDER");
        ApplicationContext.getInstance2().setWxAppId("WECHAT_APP_ID_PLACEHOLDER");

        //初始化RecyclerView
        items = new ArrayList<>();
        adapter = new RepairPayAdapter(items);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        // Fires the refresh listener from initData2, which performs the first order load.
        refreshLayout.startRefresh();
    }

    @Override
    public void onDestroy() {
        // Unregisters and detaches the WeChat API before the base teardown, then nulls the field
        // so it cannot be reused after destroy.
        if (wxApi != null) {
            wxApi.unregisterApp();
            wxApi.detach();
            wxApi = null;
        }
        super.onDestroy();
    }

    @Override
    public void onRequestStart(int requestCode) {
        if (requestCode == 155649) {
            // Stops the pull-to-refresh animation for the order load only; payment requests leave
            // it untouched.
            refreshLayout.finishRefreshing();
        }
    }

    @Override
    public void onRequestEnd(int requestCode) {
        if (requestCode == 155649) {
            statusView.setStatus(DataStatusView.Status.NO_NETWORK);
        }
    }

    @Override
    public void onCancelled(int requestCode) {
        if (requestCode == 155650){
            isRequestInProgress(payRequestCode);
        }
    }

    @Override
    public void onResponseSuccess(RespInfo respInfo, int requestCode) {
        switch (requestCode) {
            case 155649:
                // The list is cleared before the null check, so a reply without data leaves it
                // empty and skips notifyDataSetChanged.
                RepairPayBean data = parseResponseData(respInfo);
                items.clear();
                if (data != null && data.getData() != null) {
                    // Builds the rows in a fixed type order: 1, one 2 per repair item, 3, then 4,
                    // one 5 per pay type, and 6. With 2 repair items and 3 pay types that gives
                    // 1+2+1+1+3+1 = 9 rows. With no pay types it gives only 1+2+1 = 4 rows.
                    items.add(createItem(data, 1));
                    if (!BeanUtils.isEmpty(data.getData().getList())) {
                        for (RepairPayBean.DataBean.ListBean item : data.getData().getList()) {
                            RepairPayMultipleItemBean orderItem = createItem(data, 2);
                            orderItem.setRepairItem(item);
                            items.add(orderItem);
                        }
                    }
                    items.add(createItem(data, 3));
                    // Types 4, 5 and 6 are added only when at least one pay type exists.
                    if (!BeanUtils.isEmpty(data.getPayType())) {
                        items.add(createItem(data, 4));
                        for (PayTypeBean.DataBean item : data.getPayType()) {
                            RepairPayMultipleItemBean payItem = createItem(data, 5);
                            payItem.setPayTypeItem(item);
                            items.add(payItem);
                        }
                        items.add(createItem(data, 6));
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
            case 155650:
                RepairPayInfoBean payInfoBean = parseResponseData(respInfo);
                if (payInfoBean != null && payInfoBean.getData() != null) {
                    // Alipay wins whenever alipay_info is non-empty. WeChat is tried only when it
                    // is empty and an appid exists; if neither holds, nothing happens.
                    if (!TextUtils.isEmpty(payInfoBean.getData().getAlipay_info())) {
                        payWithAlipay(payInfoBean.getData().getAlipay_info());
                    } else if (payInfoBean.getData().getAppid() != null) {
                        // The reply fields are copied one by one into the lease module's bean
                        // because PayUtils.payWeixin takes that type.
                        PayInfoBean.DataBean.WeixinInfoBean weixinInfoBean = new PayInfoBean.DataBean.WeixinInfoBean();
                        weixinInfoBean.setAppid(payInfoBean.getData().getAppid());
                        weixinInfoBean.setNoncestr(payInfoBean.getData().getNoncestr());
                        weixinInfoBean.setPackageX(payInfoBean.getData().getPackageX());
                        weixinInfoBean.setPartnerid(payInfoBean.getData().getPartnerid());
                        weixinInfoBean.setPrepayid(payInfoBean.getData().getPrepayid());
                        weixinInfoBean.setSign(payInfoBean.getData().getSign());
                        weixinInfoBean.setTimestamp(payInfoBean.getData().getTimestamp());
                        payWithWechat(weixinInfoBean);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onMergedSuccess(RespInfo respInfo, int requestCode) {
        // Only payment requests get an error toast; a failed order load shows no toast here.
        if (requestCode == 155650) {
            showHttpErrorToast(respInfo, "支付失败");
        }
    }

    @Override
    public void onResponseError(RespInfo respInfo, int requestCode) {
        if (requestCode == 155650) {
            showResponseErrorToast(respInfo, "支付失败");
        }
    }

    @Override
    public void onTitleItemClick(TitleBar.ClickType clickType) {
        switch (clickType) {
            case BACK:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRetryClick() {
        refreshLayout.startRefresh();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the pay button reacts; clicks on other child views in any row are ignored.
        if (view.getId() == R.id.btn_pay) {
            if (TextUtils.isEmpty(payType)) {
                showToast("请选择支付方式");
                return;
            }
            HashMap params = buildPayParams();
            payRequestCode = presenter.requestPay(params, 155650);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Guards against a stale position, for example one clicked while the list was being
        // rebuilt.
        if (BeanUtils.containIndex(items, position)) {
            RepairPayMultipleItemBean item = items.get(position);
            switch (item.getItemType()) {
                case 5:
                    // Only type-5 rows carry a pay-type item, so other row types fall through the
                    // switch.
                    payType = item.getPayTypeItem().getPayment_id();
                    // Enforces single selection: the tapped row is checked and every other row
                    // that has a pay-type item is unchecked. For example, with pay rows at
                    // positions 5 to 7, tapping 6 checks 6 and unchecks 5 and 7.
                    for (int i = 0; i < items.size(); i++) {
                        RepairPayMultipleItemBean itemBean = items.get(i);
                        if (itemBean.getPayTypeItem() != null) {
                            itemBean.getPayTypeItem().setChecked(i == position);
                        }
                    }
                    this.adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * Every row receives the same data object from the response, so all rows read shared order
     * fields; only types 2 and 5 get a per-row item set afterwards.
     */
    private RepairPayMultipleItemBean createItem(RepairPayBean data, int itemType) {
        RepairPayMultipleItemBean item = new RepairPayMultipleItemBean();
        item.setItemType(itemType);
        item.setData(data.getData());
        return item;
    }

    private void payWithAlipay(String payInfo) {
        // Checks that the Alipay app is installed before launching, and shows a download prompt
        // instead when it is missing.
        if (AppAvilibleUtil.isAliPayInstalled(RepairPayActivity.this)) {
            PayUtils.payAlipay(this, payInfo);
        } else {
            showToast("请先下载支付宝！");
        }
    }

    private void payWithWechat(PayInfoBean.DataBean.WeixinInfoBean weChatInfoBean) {
        // Same installed-app check as the Alipay path, here using the WeChat API created in
        // initRequest.
        if (AppAvilibleUtil.isWeChatInstalled(RepairPayActivity.this)) {
            PayUtils.payWeixin(wxApi, weChatInfoBean);
        } else {
            showToast("请先下载微信！");
        }
    }

    @Override
    public void onReceivedEvent(RxBusEvent event) {
        super.onReceivedEvent(event);
        switch (event.code) {
            // 支付宝支付结果
            case 12289:
                // Event code 12289 carries an AliPayResult and 12290 carries an Integer, so each
                // cast depends on the sender using the matching code.
                AliPayResult result = (AliPayResult) event.data;
                String resultInfo = result.getResultStatus();
                // Status "9000" takes the success path: a toast, event 69633 posted for other
                // listeners, and a delayed finish.
                if (TextUtils.equals(resultInfo, "9000")) {
                    showToast("支付成功");
                    postEvent(createEvent(null, 69633));
                    // 延迟关闭页面
                    titleBar.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 300);
                } else if (TextUtils.equals(resultInfo, "8000")) {
                    finish();
                    showToast("支付结果确认中");
                } else {
                    showToast("还没有支付成功哦~");
                }
                break;
            // 微信支付结果
            case 12290:
                Integer code = (Integer) event.data;
                // For WeChat only code 0 counts as success; every other code keeps the page open.
                if (code == 0) {
                    showToast("支付成功");
                    postEvent(createEvent(null, 69633));
                    // 延迟关闭页面
                    titleBar.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 300);

                } else {
                    showToast("还没有支付成功哦~");
                }
                break;
            default:
                break;
        }
    }

    @NonNull
    private HashMap buildPayParams() {
        HashMap params = new HashMap<>();
        // This uses getUserId, while the order load uses getUserId2.
        params.put("user_id", getUserId());
        params.put("order_no", orderNo);
        // Sends the payment id chosen in onItemClick; onItemChildClick has already ensured it is
        // not empty.
        params.put("pay_type", payType);
        params.put("client_type", "2");
        params.put("version", AppConfigUtils.getVersionName(context));
        return params;
    }

}
