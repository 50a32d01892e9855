/*
 * Shows the after-sale service options for one order and sends a tap on an option to the matching
 * application screen. The order number comes from the launching intent; initRequest attaches the
 * list adapter over serviceList and asks the presenter for the services, tagging the call with
 * request id 102416 so the response callbacks can pick it out. A successful response refills
 * serviceList, stores the order data in orderData and fills the product header. Taps then read
 * both to choose one of two launch paths, decided by the order's is_part value. A status view
 * switches between loading, content, empty and error states, and its retry button repeats the
 * load.
 */
package com.ralbenor.hdphone.mvp.view.afterSales;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.contract.afterSales.NewServiceContract;
import com.ralbenor.hdphone.mvp.entity.order.AfterSaleServicesInfoBean;
import com.ralbenor.hdphone.mvp.presenter.afterSales.NewServicePresenterImpl;
import com.ralbenor.hdphone.mvp.utils.DialogUtils;
import com.ralbenor.hdphone.mvp.view.order.AfterSaleMessageActivity;
import com.ralbenor.hdphone.mvp.view.order.adapter.AfterSaleServicesAdapter;
import com.ralbenor.platformsdk.logic.core.framework.app.LifeBaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.RequestLifecycleHelper;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.dialog.ConfirmDialog;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.ZLJDataTracker;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/order/aftersale/services")
@PageInfo(id = 10052, name = "售后服务列表")
@NBSInstrumented
public class NewServiceActivity extends LifeBaseMvpActivity<NewServicePresenterImpl> implements NewServiceContract.INewServiceView, BaseQuickAdapter.OnItemClickListener {

    /**
     * Read once in readOrderNo and left null if the intent has no "order_no" extra; it is passed
     * as is to the request and to every screen launched from here.
     */
    private String orderNo;
    private StatusView statusView;
    private RecyclerView recyclerView;
    private LinearLayout headLayout;
    private ImageView productImage;
    private TextView productName;
    private AfterSaleServicesAdapter serviceAdapter;
    /**
     * Backing list handed to serviceAdapter; it is cleared and refilled in place rather than
     * replaced, so the adapter keeps reading the same list instance.
     */
    private List<AfterSaleServicesInfoBean.DataBean.ListBean> serviceList = new ArrayList<>();
    /**
     * Null until the first response that has a non-empty service list; handleServiceClick launches
     * nothing while it is null.
     */
    private AfterSaleServicesInfoBean.DataBean orderData;
    /**
     * Retention dialog for type "4", created on first need, reused on later taps and dismissed in
     * onDestroy. The alert dialog in onItemClick is a separate local variable with the same name.
     */
    private ConfirmDialog confirmDialog;


    @Override
    public boolean shouldInitRxBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_service_new;
    }

    @Override
    public void initView2() {
        // initStatusView must run after statusView is looked up, because it installs the holder on
        // that view.
        StatusBarUtils.setStatusBarStyle(this);
        statusView = findView(R.id.status_view);
        recyclerView = findView(R.id.rv_data);
        headLayout = findView(R.id.llHead);
        productImage = findView(R.id.ivProduct);
        productName = findView(R.id.tvName);
        initStatusView();
    }

    @Override
    public void initListener() {
        // The presenter is created here; loadServices checks it for null before use.
        presenter = new NewServicePresenterImpl(this);
    }

    @Override
    public void initRequest() {
        // readOrderNo must run before loadServices, since the request reads orderNo. The adapter
        // is attached before any data arrives because onResponseSuccess calls notifyDataSetChanged
        // on it.
        readOrderNo();
        serviceAdapter = new AfterSaleServicesAdapter(serviceList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(serviceAdapter);
        serviceAdapter.setOnItemClickListener(this);
        loadServices();
    }

    private void loadServices() {
        // Loading is shown before the null check, so with no presenter the view stays in the
        // loading state.
        statusView.showLoading();
        if (presenter != null) {
            // The two keys pair with the two values by position: token gets the user token and
            // order_no gets orderNo.
            presenter.getAfterSaleServices(new ParamsMap().putParams(new String[]{"token", "order_no"}, getUserToken(), orderNo),
                    102416);
        }
    }

    @Override
    public void onResponseError(RespInfo respInfo, int request_id) {
        // Only the services request is handled. The error state is shown and a toast appears,
        // using the default tip string as the fallback text.
        if (request_id == 102416) {
            statusView.showError();
            showResponseErrorToast(respInfo, getString(R.string.http_raw_error_default_tips));
        }
    }

    @Override
    public void onMergedSuccess(RespInfo result, int request_id) {
        // For this request a merged-success callback is handled like a failure: the error state is
        // shown and the HTTP error is reported.
        if (request_id == 102416) {
            statusView.showError();
            showHttpError(result);
        }
    }

    /**
     * The cancel, end and start callbacks are each passed to RequestLifecycleHelper with this view
     * and the request id.
     */
    @Override
    public void onCancelled(int request_id) {
        RequestLifecycleHelper.onCancel(this, request_id);
    }

    @Override
    public void onRequestEnd(int request_id) {
        RequestLifecycleHelper.onNetworkUnreachable(this, request_id);
    }

    @Override
    public void onRequestStart(int requestId) {
        RequestLifecycleHelper.onRequestStart(this, requestId);
    }

    @Override
    public void onResponseSuccess(RespInfo retInfo, int request_id) {
        if (request_id == 102416) {
            AfterSaleServicesInfoBean bean = parseResponseData(retInfo);
            // A missing body, missing data or empty service list shows the empty view only when
            // nothing is listed yet. For example, after a load with three services, a retry that
            // returns nothing keeps those three rows and the content state.
            if (bean == null || bean.getData() == null || BeanUtils.isEmpty(bean.getData().getService_list())) {
                if (BeanUtils.isEmpty(serviceList)) {
                    statusView.showEmpty();
                }
                return;
            }
            // orderData is replaced before the rows are refilled, so taps on the new rows read the
            // matching order data.
            orderData = bean.getData();
            statusView.showContent();

            serviceList.clear();
            serviceList.addAll(bean.getData().getService_list());
            serviceAdapter.notifyDataSetChanged();
            // The header is updated only on a non-empty response, and bindGoodsInfo hides it when
            // goods info is absent.
            bindGoodsInfo(bean.getData().getGoods_info());
        }
    }

    private void readOrderNo() {
        Intent intent = getIntent();
        if (intent != null) {
            orderNo = intent.getStringExtra("order_no");
        }
    }

    private void initStatusView() {
        // The holder wraps the psl_content container. Its retry button reruns loadServices, which
        // shows loading again before requesting.
        StatusViewHolder holder = new StatusViewHolder(context, findView(R.id.psl_content));
        statusView.setHolder(holder);
        holder.setEmptyImageResource(R.drawable.icon_faq_list_empty);
        holder.setEmptyTextResource(R.string.faq_search_empty_hint);
        holder.setRetryBtnListener(() -> loadServices());
    }

    /**
     * 绑定商品信息
     */
    private void bindGoodsInfo(AfterSaleServicesInfoBean.DataBean.GoodsInfoBean goodsInfo) {
        // Null goods info hides the whole header instead of showing an empty image and name.
        if (goodsInfo == null) {
            headLayout.setVisibility(View.GONE);
            return;
        }
        headLayout.setVisibility(View.VISIBLE);
        ImageLoaderV4.getInstance().displayImage(context, goodsInfo.getMain_pic(), productImage);
        // TextUtils.isEmpty is true for null as well as "", so a null product name is shown as
        // empty text.
        productName.setText(TextUtils.isEmpty(goodsInfo.getProduct_name()) ? "" : goodsInfo.getProduct_name());
    }

    @Override
    public void onReceivedEvent(RxBusEvent event) {
        super.onReceivedEvent(event);
        // Only event code 28673 is acted on: the screen closes when its data equals the string
        // "true". Every other code falls through with no effect beyond the superclass handling.
        switch (event.code) {
            case 28673:
                if (TextUtils.equals((String) event.data, "true")) {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View v, int position) {
        // Taps are ignored when the position is out of range or the row's type is empty. That also
        // ensures the type is non-empty by the time handleServiceClick switches on it.
        if (BeanUtils.containIndex(serviceList, position) && !TextUtils.isEmpty(serviceList.get(position).getType())) {
            AfterSaleServicesInfoBean.DataBean.ListBean bean = serviceList.get(position);
            // The one-button alert is shown only when both title and content are present, and the
            // flow continues only from its confirm button. If either is empty, the flow continues
            // at once.
            if (TextUtils.isEmpty(bean.getAlert_title()) || TextUtils.isEmpty(bean.getAlert_content())) {
                handleServiceClick(position);
            } else {
                ConfirmDialog confirmDialog = DialogUtils.createSingleButtonDialog(this,
                        bean.getAlert_title(),
                        bean.getAlert_content(),
                        getString(R.string.know))
                        .setConfirmColor(R.color.dialog_sure_color);
                confirmDialog.setCallback(new ConfirmDialog.ICallback() {
                    @Override
                    public void onConfirm(int selectPos) {
                        handleServiceClick(position);
                    }

                    @Override
                    public void onCancel(int selectPos) {
                    }
                });
                confirmDialog.show();
            }
        }

    }

    /**
     * Rows whose is_can_jump is false stop here. An out-of-range position passes this check but
     * fails the range check below, so it still launches nothing.
     */
    private void handleServiceClick(int position) {
        if (BeanUtils.containIndex(serviceList, position)
                && !serviceList.get(position).isIs_can_jump()) {
            return;
        }
        if (orderData != null && BeanUtils.containIndex(serviceList, position)) {
            Intent intent = new Intent(this, AfterSaleMessageActivity.class);
            intent.putExtra("order_no", orderNo);
            String isPart = orderData.getIs_part();
            // Only is_part "1" opens AfterSaleMessageActivity with the details as extras. Any
            // other value, including null, takes the machine flow through NewAfterSalesActivity.
            if ("1".equals(isPart)) {
                // The three handled types set the same extras and differ only in the title, cause
                // and type strings. A row without aftersale_reason opens nothing, and types other
                // than "1", "2" and "3" do nothing.
                switch (serviceList.get(position).getType()) {// 1-退货退款 2-售后维修 3-换货
                    case "1":
                        if (serviceList.get(position) != null && serviceList.get(position).getAftersale_reason() != null) {
                            intent.putStringArrayListExtra("aftersale_reason", serviceList.get(position).getAftersale_reason());
                            intent.putExtra("warning_info", serviceList.get(position).getWarning_info());
                            intent.putExtra("is_part", isPart);
                            intent.putExtra("input_box_remarks", orderData.getInput_box_remarks());
                            intent.putExtra("title", "申请退货退款");
                            intent.putExtra("cause", "退货退款");
                            intent.putExtra("type", "1");
                            startActivityIfResolvable(intent);
                        }
                        break;

                    case "3":
                        if (serviceList.get(position) != null && serviceList.get(position).getAftersale_reason() != null) {
                            intent.putStringArrayListExtra("aftersale_reason", serviceList.get(position).getAftersale_reason());
                            intent.putExtra("warning_info", serviceList.get(position).getWarning_info());
                            intent.putExtra("is_part", isPart);
                            intent.putExtra("input_box_remarks", orderData.getInput_box_remarks());
                            intent.putExtra("title", "申请换货");
                            intent.putExtra("cause", "换货");
                            intent.putExtra("type", "3");
                            startActivityIfResolvable(intent);
                        }
                        break;
                    case "2":
                        if (serviceList.get(position) != null && serviceList.get(position).getAftersale_reason() != null) {
                            intent.putStringArrayListExtra("aftersale_reason", serviceList.get(position).getAftersale_reason());
                            intent.putExtra("warning_info", serviceList.get(position).getWarning_info());
                            intent.putExtra("is_part", isPart);
                            intent.putExtra("input_box_remarks", orderData.getInput_box_remarks());
                            intent.putExtra("title", "申请售后维修");
                            intent.putExtra("cause", "售后维修");
                            intent.putExtra("type", "2");
                            startActivityIfResolvable(intent);
                        }
                        break;
                    default:
                        break;
                }


            } else {
                //机器售后流程
                Logger2.log(className, "机器售后流程");
                // bean is final so the type "4" dialog callback can reach it later.
                final AfterSaleServicesInfoBean.DataBean.ListBean bean = serviceList.get(position);
                // 是否让用户填写密码
                boolean showPasswordCopy = true;
                // When show_select_password is empty the password step defaults to shown;
                // otherwise it is shown only for "1". For example, "0" gives false and "" gives
                // true.
                if (!TextUtils.isEmpty(bean.getShow_select_password())) {
                    // 0-否 1-是
                    showPasswordCopy = TextUtils.equals(
                            "1", bean.getShow_select_password());
                }
                // The final copy exists because the anonymous callback below can capture only a
                // final or effectively final local, and showPasswordCopy is reassigned.
                final boolean showPassword = showPasswordCopy;
                switch (bean.getType()) {// 1-退货退款 2-售后维修 3-换货 4-取消
                    case "1":
                        if (serviceList.get(position) != null && serviceList.get(position).getAftersale_reason() != null) {
                            NewAfterSalesActivity.Companion.launch("1",
                                    context, serviceList.get(position).getAftersale_reason(), serviceList.get(position).getProblem_list(), serviceList.get(position).getWarning_info(),
                                    orderNo, showPassword);
                            // The click is tracked only after a launch, so rows skipped by the
                            // aftersale_reason check send no event.
                            trackClick(bean.getName());
                        }
                        break;

                    case "3":
                        if (serviceList.get(position) != null && serviceList.get(position).getAftersale_reason() != null) {
                            NewAfterSalesActivity.Companion.launch("3",
                                    context, serviceList.get(position).getAftersale_reason(), serviceList.get(position).getProblem_list(), serviceList.get(position).getWarning_info(),
                                    orderNo, showPassword);
                            trackClick(bean.getName());
                        }
                        break;

                    case "2":
                        if (serviceList.get(position) != null && serviceList.get(position).getAftersale_reason() != null) {
                            NewAfterSalesActivity.Companion.launch("2",
                                    context, serviceList.get(position).getAftersale_reason(), serviceList.get(position).getProblem_list(), serviceList.get(position).getWarning_info(),
                                    orderNo, showPassword);
                            trackClick(bean.getName());
                        }
                        break;

                    case "4":
                        if (serviceList.get(position) != null && serviceList.get(position).getAftersale_reason() != null) {
                            // Type "4" first shows a retention dialog instead of launching. The
                            // confirm button closes this screen. The cancel button launches the
                            // type "4" flow and tracks the click.
                            if (confirmDialog == null) {
                                confirmDialog = new ConfirmDialog(this, "");
                                confirmDialog.setTitle("温馨提示");
                                confirmDialog.setCancelText("残忍舍弃");
                                confirmDialog.setConfirmText("我要留下");
                                confirmDialog.setContentText("示例商城仓库小哥正在打包拣货中，即将不远万里来到您的身边。 确定要舍弃心仪的机器吗？");
                                confirmDialog.setConfirmColor(R.color.text_color_262626);
                                // The width is 270/375 of the value from ScreenUtils.getScreenWidth(), for
                                // example 375 gives 270 and 1080 gives 777. Multiplying before
                                // dividing keeps integer division from truncating the ratio to
                                // zero.
                                confirmDialog.setWidth(ScreenUtils.getScreenWidth() * 270 / 375);
                                confirmDialog.setCallback(new ConfirmDialog.ICallback() {
                                    @Override
                                    public void onConfirm(int selectPos) {
                                        finish();
                                    }

                                    @Override
                                    public void onCancel(int selectPos) {
                                        NewAfterSalesActivity.Companion.launch("4",
                                                context, serviceList.get(position).getAftersale_reason(),
                                                serviceList.get(position).getProblem_list(),
                                                serviceList.get(position).getWarning_info(),
                                                orderNo, showPassword);
                                        trackClick(bean.getName());
                                    }
                                });
                            }
                            // The dialog is shown on every qualifying tap, but its content and
                            // callback are set only when it is first created.
                            confirmDialog.show();


                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    private void trackClick(String moduleName) {
        // The same "click_app" event, carrying the page info, order id and module name, goes to
        // both trackers.
        ZLJDataTracker.getInstance().newDataProperty(this, "click_app").putPageInfoOf(this.getClass()).putString("order_id", orderNo).putString("operation_module", moduleName).send();
        SensorDataTracker.getInstance().newSensorData("click_app").withPageInfoClass(this.getClass()).withString("order_id", orderNo).withString("operation_module", moduleName).track();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The cached dialog is dismissed with the activity and the reference is cleared.
        if (confirmDialog != null) {
            confirmDialog.dismiss();
            confirmDialog = null;
        }
    }

    @Override
    public void onResume() {
        // The tracing begin and end markers bracket the whole resume. An "enter_page" event is
        // sent on every resume, so returning from a launched screen records another page entry.
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        ZLJDataTracker.getInstance().newDataProperty(this, "enter_page").putPageInfoOf(getClass()).send();
        SensorDataTracker.getInstance().newSensorData("enter_page").withPageInfoClass(getClass()).track();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate so that the creation work falls inside the trace,
        // and the end marker follows it.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key handling is left entirely to the superclass.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        // The started and stopped states are reported before the superclass runs its start or stop
        // work.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
