/*
 * Drives a lease order confirmation screen from launch to the hand-off into credit verification.
 * When the intent data fails checkData, request 36904 returns switch data, then 36948 checks the
 * order; when the data passes, or once it has been filled in that way, the page loads its layout
 * (36949) and credit info (36952) and tries a background location fix. On commit, submitOrder
 * checks the displayed total, credit info and GPS fields in that order, fetching or locating as
 * needed before jumpToZljCredit hands a CreditProcedureData to ZljCreditOcrSDK. RxBus events later
 * deliver the created order or an address edit. The view model's bundle data, the locationTip flag
 * and the timeout handler are shared across these callbacks.
 */
package com.ralbenor.module_lease.mvp.view.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.ralbenor.module_credit.entity.AddressInfo;
import com.ralbenor.module_credit.entity.CreditInfoBean;
import com.ralbenor.module_credit.entity.CreditInfoLayoutData;
import com.ralbenor.module_credit.entity.DeviceInfoJson;
import com.ralbenor.module_credit.entity.GsonData;
import com.ralbenor.module_credit.entity.HcCacheBean;
import com.ralbenor.module_credit.entity.HuaceCreateOrderBean;
import com.ralbenor.module_credit.entity.OrderData;
import com.ralbenor.module_credit.entity.SystemData;
import com.ralbenor.module_credit.entity.UserEquipmentInfoData;
import com.ralbenor.module_credit.mvp.view.model.entity.CreditProcedureData;
import com.ralbenor.module_credit.open.ResultCode;
import com.ralbenor.module_credit.open.ZljCreditOcrSDK;
import com.ralbenor.module_credit.open.ZljLogger;
import com.ralbenor.module_credit.utlis.AppUtil;
import com.ralbenor.module_credit.utlis.HcCacheUtils;
import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.entity.ChooseCouponDialogModel;
import com.ralbenor.module_lease.entity.HuaCeCommitOrderBean;
import com.ralbenor.module_lease.entity.LeaseAddressInfoBean;
import com.ralbenor.module_lease.entity.LeaseConfirmOrderV2AdapterModel;
import com.ralbenor.module_lease.entity.LeaseConfirmOrderV2ItemThreeAdapterModel;
import com.ralbenor.module_lease.entity.LeaseConfirmOrderV2ItemTwoAdapterModel;
import com.ralbenor.module_lease.entity.LeaseConfirmOrderV2ViewModel;
import com.ralbenor.module_lease.entity.LeaseHuaCeCheckOrderBean;
import com.ralbenor.module_lease.entity.SwitchControlBean;
import com.ralbenor.module_lease.mvp.contract.LeaseContract;
import com.ralbenor.module_lease.mvp.presenter.LeasePresenterImpl;
import com.ralbenor.module_lease.mvp.view.adapter.LeaseConfirmOrderV2Adapter;
import com.ralbenor.module_lease.mvp.view.adapter.LeaseConfirmOrderV2ItemTwoAdapter;
import com.ralbenor.module_lease.mvp.view.dialog.LeaseChooseCouponDialog;
import com.ralbenor.module_lease.mvp.view.dialog.LeaseUpdateDialog;
import com.ralbenor.module_lease.mvp.view.dialog.VerifyPhoneNumberDialog;
import com.ralbenor.module_lease.widget.DataStatusView;
import com.ralbenor.platformsdk.components.module_user.ILocationListener;
import com.ralbenor.platformsdk.components.module_user.IUserServiceProvider;
import com.ralbenor.platformsdk.components.module_user.domain.LocationInfoBean;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.PlatformSdkConfig;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.http.base.RequestLifecycleHelper;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.dialog.BaseProgressDialog;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.DeviceUuidFactory;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.LocationUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.NumberUtils;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.platformsdk.util.SystemUtil;
import com.ralbenor.platformsdk.util.WidgetUtils;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.ZLJDataTracker;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tbruyelle.rxpermissions2.Permission;
import com.tencent.bugly.crashreport.CrashReport;
import com.ralsavex.module.privacy.ZZPrivacy;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

/**
 * <p>
 * 确认订单页流程：
 * 1.先获取开关控制项
 * 2.有数据再获取下单页信息和基础信息
 */
@Route(path = "/lease/confirm/order/v2")
@PageInfo(id = 10102, name = "确认订单")
@NBSInstrumented
public class LeaseConfirmOrderV2Activity extends BaseMvpActivity<LeasePresenterImpl>
        implements TitleBar.OnTitleClickListener, LeaseContract.ILeaseView, View.OnClickListener,
        DataStatusView.ICallback, LeaseConfirmOrderV2ViewModel.OnViewChangeListener,
        LeaseConfirmOrderV2Adapter.OnAdapterListener,VerifyPhoneNumberDialog.OnCallBack {

    private TitleBar titleBar;
    private DataStatusView statusView;
    private TextView commitButton;
    private RecyclerView recyclerView;
    /**
     * Built by the first setAdapterData call; getDiscountAmount and updateCouponTips read rows
     * back from it.
     */
    private LeaseConfirmOrderV2Adapter adapter;

    /**
     * Created in initView2 through initViewModel; holds the intent bundle data, layout data,
     * coupon list and credit info that every request and handler reads and writes.
     */
    private LeaseConfirmOrderV2ViewModel viewModel;
    /**
     * Built on the first coupon-row click and reused on later clicks, so its listener is attached
     * only once.
     */
    private LeaseChooseCouponDialog couponDialog;//优惠券选择列表
    /**
     * Created once by showProgressDialog; its loading text is set only at creation, so later calls
     * with another message keep the first text.
     */
    private BaseProgressDialog progressDialog;//定位中加载框
    /**
     * Passed to requestPermissionsLegacy in submitOrder and matched in onPermissionResult to
     * resume location after a grant.
     */
    private int locationRequestCode = 101;
    /**
     * Resolved through ARouter by path; startLocation resolves it again whenever it is still null.
     */
    private IUserServiceProvider locationService;
    /**
     * Only schedules and cancels timeoutRunnable; it binds to the looper of the thread
     * constructing the activity.
     */
    private Handler handler = new Handler();
    /**
     * 5 * 1000 = 5000 ms, the delay before timeoutRunnable fires if no location result has
     * dismissed the dialog.
     */
    private long locationTimeout = 5 * 1000;//设置定位超时时间
    /**
     * Posted by startLocation only when locationTip is non-empty and removed by
     * dismissProgressDialog, so it fires only while a visible location wait is still open.
     */
    private Runnable timeoutRunnable = () -> {
        // 超时后的处理
        onLocationTimeout();
    };
    /**
     * Non-empty means the user started the fix from submitOrder and is waiting, so a successful
     * result continues into jumpToZljCredit; empty means a background fix that only stores
     * coordinates. It is reset to "" after each location result.
     */
    private String locationTip = "";
    /**
     * Keeps at most one coupon in state "3" by returning every other in-use entry to "1", compared
     * by coupon_id. Example: list holds A in "3" and B in "1"; picking B makes the loop set A back
     * to "1", while entries sharing B's coupon_id are left alone.
     */
    private void resetOtherCouponStatus(ChooseCouponDialogModel.LeaseCouponDataBean bean) {
        for (int i = 0; i < viewModel.getCouponList().size(); i++) {
            HuaCeCommitOrderBean.DataBean.CouponListBean couponBean = viewModel.getCouponList().get(i);
            if ("3".equals(couponBean.getIs_enabled()) &&
                    !couponBean.getCoupon_id().equals(bean.getCoupon_id())) {
                couponBean.setIs_enabled("1");
            }
        }
    }

    /**
     * Sends the same click event to both trackers, with operation_module taken from the button's
     * current text. onClick calls it after submitOrder, so the click is recorded even when
     * submitOrder stops early.
     */
    private void trackCommitClick() {
        //单个埋点:点击确认订单按钮
        ZLJDataTracker.getInstance().newDataProperty(this,"click_app")
                .putPageInfoOf(getClass())
                .putString("event_type","click")
                .putString("operation_module",commitButton.getText().toString().trim())
                .putString("goods_id", viewModel.getBundleData().getProduct_id())
                .putString("goods_name", viewModel.getLayoutData().getGoods_name())
                .send();

        SensorDataTracker.getInstance().newSensorData("click_app").withPageInfoClass(getClass())
                .withString("event_type","click")
                .withString("operation_module",commitButton.getText().toString().trim())
                .withString("goods_id", viewModel.getBundleData().getProduct_id())
                .withString("goods_name", viewModel.getLayoutData().getGoods_name())
                .track();
    }

    private void showProgressDialog(String msg) {
        if (progressDialog == null) {
            progressDialog = new BaseProgressDialog(context);
            // Not cancelable, so only dismissProgressDialog, reached from a location result or the
            // timeout, closes it.
            progressDialog.setCancelable(false); // 不可取消
            if (!TextUtils.isEmpty(msg)) {
                progressDialog.setLoadingText(msg);
            }
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    private void dismissProgressDialog() {
        // Cancelling the timeout first stops a pending timeoutRunnable from toasting after the
        // location result has already arrived.
        handler.removeCallbacks(timeoutRunnable);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
    /**
     * Toggles the chosen coupon and rewrites the coupon and total rows of the nested list. A null
     * or "1" state selects it: with first_pay "100.00" and reduce_cost "20", the tip becomes
     * "-¥20" and the total "80.0", the %s rendering of the double. State "3" deselects it and
     * restores first_pay minus "0"; any other state shows the no-coupon text. user_coupon_id in
     * the bundle data follows the choice and is cleared in both other branches.
     */
    private void updateCouponTips(ChooseCouponDialogModel.LeaseCouponDataBean bean) {
        String couponTipStr;
        String totalAmountStr;

        if (bean.getIs_enabled() == null || "1".equals(bean.getIs_enabled())) {
            // 优惠券未使用状态，需要使用该优惠券
            bean.setIs_enabled("3");
            String couponPrice = bean.getReduce_cost();
            double total = NumberUtils.subtract(viewModel.getLayoutData().getFirst_pay(), couponPrice);
            couponTipStr = String.format("-¥%s", couponPrice);
            totalAmountStr = String.format("%s", total);
            viewModel.getBundleData().setUser_coupon_id(bean.getUser_coupon_id());
        } else if ("3".equals(bean.getIs_enabled())) {
            // 优惠券使用中状态，需要取消使用
            bean.setIs_enabled("1");
            // When a coupon is removed, the count comes from the coupon list held in the view
            // model.
            couponTipStr = String.format(Locale.CHINA, "%d张优惠可用",
                    viewModel.getCouponList().size());
            totalAmountStr = String.format("%s", NumberUtils.subtract(viewModel.getLayoutData().getFirst_pay(), "0"));
            viewModel.getBundleData().setUser_coupon_id("");
        } else {
            // 其他状态，显示无可用优惠券
            couponTipStr = "暂无可用";
            totalAmountStr = String.format("%s", NumberUtils.subtract(viewModel.getLayoutData().getFirst_pay(), "0"));
            viewModel.getBundleData().setUser_coupon_id("");
        }

        // Key "2" in the outer position map locates the row that owns the nested adapter; keys "4"
        // and "5" in that adapter's map locate the coupon row and the total row. Each lookup is
        // bounds-checked, so a missing row is skipped without error.
        List<LeaseConfirmOrderV2AdapterModel.BaseItemBean> itemBeanList = adapter.getData();
        Integer twoItemPos = viewModel.getAdapterModel().getItemPosMap()
                .get("2");
        if (twoItemPos != null && BeanUtils.containIndex(itemBeanList, twoItemPos)) {
            LeaseConfirmOrderV2AdapterModel.BaseItemBean baseItemBean = itemBeanList.get(twoItemPos);
            if (baseItemBean instanceof LeaseConfirmOrderV2AdapterModel.ItemTwoBean) {
                LeaseConfirmOrderV2AdapterModel.ItemTwoBean twoItemBean =
                        (LeaseConfirmOrderV2AdapterModel.ItemTwoBean) baseItemBean;
                LeaseConfirmOrderV2ItemTwoAdapter twoAdapter = twoItemBean.getAdapter();

                Integer couponPos = twoAdapter.getModel().getItemPosMap()
                        .get("4");
                Integer totalAmountPos = twoAdapter.getModel().getItemPosMap()
                        .get("5");

                if (couponPos != null && BeanUtils.containIndex(twoAdapter.getData(), couponPos)) {
                    LeaseConfirmOrderV2ItemTwoAdapterModel.ItemBean itemBean =
                            twoAdapter.getData().get(couponPos);
                    itemBean.setTipsColor("#FF1A1A");
                    itemBean.setTips(LeaseConfirmOrderV2ItemTwoAdapterModel.getTipsStatus(
                            couponTipStr, itemBean.getTipSize(), itemBean.getItemType()));
                    // Only the changed row is redrawn; the outer adapter is not notified.
                    twoAdapter.notifyItemChanged(couponPos);
                }

                if (totalAmountPos != null && BeanUtils.containIndex(twoAdapter.getData(), totalAmountPos)) {
                    LeaseConfirmOrderV2ItemTwoAdapterModel.ItemBean itemBean =
                            twoAdapter.getData().get(totalAmountPos);
                    itemBean.setTipsColor("#FF1A1A");
                    itemBean.setTips(LeaseConfirmOrderV2ItemTwoAdapterModel.getTipsStatus(
                            totalAmountStr, itemBean.getTipSize(), itemBean.getItemType()));
                    twoAdapter.notifyItemChanged(totalAmountPos);
                }
            }
        }
    }
    /**
     * Reached from the 196610 RxBus event. A null bean or null data only toasts and leaves the
     * page open; any other result opens LeaseOrderStatusActivity and finishes this page.
     */
    private void handleCreateOrderResult(HuaceCreateOrderBean createOrderBean) {
        if (createOrderBean == null) {
            showToast("数据异常");
            return;
        }
        if (createOrderBean.getData() == null) {
            showToast("数据异常");
            return;
        }
        HuaceCreateOrderBean.DataBean bean = createOrderBean.getData();
        String code = createOrderBean.getCode();
        String orderNo = bean.getOrder_no();
        String firstPrice = bean.getFirst_price();
        // For code "1", cur_status remaps the code sent on: "1" becomes "0001" and "2" becomes
        // "0000"; any other cur_status keeps "1". Codes other than "1" pass through unchanged and
        // send no tracking events.
        if ("1".equals(createOrderBean.getCode())) {
            //埋点华策下单成功
            ZLJDataTracker.getInstance().newDataProperty(this,"submit_rent_order")
                    .putPageInfoOf(LeaseConfirmOrderV2Activity.class)
                    .putString("event_type","click")
                    .putString("goods_id", viewModel.getBundleData().getProduct_id())
                    .putString("goods_rent_period", viewModel.getBundleData().getLease())
                    .putString("goods_rent_price", firstPrice)
                    .putString("order_id", orderNo)
                    .send();
            SensorDataTracker.getInstance().newSensorData("submit_rent_order").withPageInfoClass(LeaseConfirmOrderV2Activity.class)
                    .withString("event_type","click")
                    .withString("goods_id", viewModel.getBundleData().getProduct_id())
                    .withString("goods_rent_period", viewModel.getBundleData().getLease())
                    .withString("goods_rent_price", firstPrice)
                    .withString("order_id", orderNo)
                    .track();

            if ("1".equals(bean.getCur_status())){
                code = "0001";
            }else if ("2".equals(bean.getCur_status())){
                code = "0000";
            }
        }

        Bundle bundle = new Bundle();//带到订单状态页用
        bundle.putString("code", code);
        bundle.putString("msg", bean.getMsg());
        // The orderNo, money and jump_url extras are added only when non-null, so the status page
        // sees them missing rather than null.
        if (orderNo != null) {
            bundle.putString("orderNo", orderNo);
        }
        if (firstPrice != null) {
            bundle.putString("money", firstPrice);
        }
        if (bean.getLook_url() != null) {
            bundle.putString("jump_url", bean.getLook_url());
        }
        startActivitySafely(LeaseOrderStatusActivity.class, bundle);
        finish();
    }
    /**
     * Checks run in a fixed order: the total shown on screen, credit info, then GPS data; only
     * when all pass does it call jumpToZljCredit. Example: a coupon worth the full first payment
     * leaves a total of 0.0, so it toasts and stops.
     */
    private void submitOrder() {
        double money = getDiscountAmount();
        if (money <= 0) {
            showToast("金额异常请重试");
            return;
        }
        // Missing credit info triggers request 36953; its success handler calls submitOrder again
        // only once data is present, so the retry cannot repeat on an empty result.
        if (viewModel.getCreditInfoBean() == null){
            if (presenter != null) {
                ParamsMap paramsMap = new ParamsMap();
                paramsMap.putOpt("token", getUserToken());
                presenter.submitMapNoToast(paramsMap, 36953);
            }
            return;
        }
        if (viewModel.getCreditInfoBean().getData() == null){
            if (presenter != null) {
                ParamsMap paramsMap = new ParamsMap();
                paramsMap.putOpt("token", getUserToken());
                presenter.submitMapNoToast(paramsMap, 36953);
            }
            return;
        }
        // Without location permission it only asks for it; onPermissionResult then starts a fix
        // while locationTip is still empty, so the submit does not continue on its own. With
        // permission it sets the tip, and a good fix resumes the submit from the location
        // callback.
        if (!viewModel.getBundleData().checkGpsData()){
            if (!hasPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION)) {
                requestPermissionsLegacy(locationRequestCode, Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION);
                return;
            } else {
                locationTip = "正在获取相关信息";
                startLocation();
                return;
            }
        }
        jumpToZljCredit();
    }

    /**
     * Stops silently only when both fine and coarse location are denied, so either grant is
     * enough. With location services off it only toasts.
     */
    private void startLocation() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            dismissProgressDialog();
            return;
        }
        if (!LocationUtils.isLocationEnabled(this)) {
            showToast("定位服务未打开");
            return;
        }
        Logger2.debug("LeaseLocation", "开始 " + locationTip);
        if (!TextUtils.isEmpty(locationTip)) {
            // The timeout is posted before the dialog is shown, and both happen only for a
            // user-visible wait; background fixes get neither.
            handler.postDelayed(timeoutRunnable, locationTimeout);
            showProgressDialog(locationTip);
        }
        // The remote IP is stored before the fix starts, so jumpToZljCredit has it even when no
        // location result arrives.
        viewModel.getBundleData().setRemoteIp("" + ZZPrivacy.information().wifi().getConnectionInfo(context));
        if (locationService == null) {
            initLocationService();
            Logger2.debug("LeaseLocation", "初始化");
        }


        if (locationService != null) {
            locationService.startLocation(new ILocationListener() {
                @Override
                public void onLocationResult(LocationInfoBean locationInfoBean) {
                    // Stores the coordinates and address parts, derives gpsAddress from
                    // getLocation of the same bundle data, closes the dialog and stops and
                    // releases the service before deciding whether to continue.
                    Logger2.debug("LeaseLocation", "返回结果" + locationInfoBean.toString());
                    String longitude = locationInfoBean.getLongitude();
                    String latitude = locationInfoBean.getLatitude();
                    Logger2.debug(className, "location-->" + locationInfoBean.toString());
                    viewModel.getBundleData().setLongitude("" + longitude);
                    viewModel.getBundleData().setLatitude("" + latitude);
                    viewModel.getBundleData().setGps_pro(locationInfoBean.getProvince());
                    viewModel.getBundleData().setGps_city(locationInfoBean.getCity());
                    viewModel.getBundleData().setGps_area(locationInfoBean.getDistrict());
                    viewModel.getBundleData().setGps_street(locationInfoBean.getStreet());
                    viewModel.getBundleData().setGpsAddress(viewModel.getBundleData().getLocation());
                    dismissProgressDialog();
                    locationService.stopLocation();
                    locationService.release();
                    Logger2.debug("LeaseLocation", "关闭弹窗");

                    // With a visible wait and incomplete GPS data it toasts; with complete data it
                    // resumes jumpToZljCredit. A result arriving after the timeout still resumes
                    // the jump, because onLocationTimeout leaves locationTip set.
                    if (!TextUtils.isEmpty(locationTip) && !viewModel.getBundleData().checkGpsData()) {
                        showToast("GPS定位失败，请重试~");
                        Logger2.debug("LeaseLocation", "toast提示");
                    } else {
                        Logger2.debug("LeaseLocation", "成功");
                        if (!TextUtils.isEmpty(locationTip)) {
                            jumpToZljCredit();
                            Logger2.debug("LeaseLocation", "重新jumpForZljCredit");
                        }
                    }
                    locationTip = "";
                }

                @Override
                public void onLocationFailed() {
                    // Failure only calls the interface default; the dialog stays until
                    // timeoutRunnable fires 5 seconds after the start.
                    ILocationListener.super.onLocationFailed();
                }
            });
        } else {
            // No service could be resolved, so the tip is cleared and any wait is closed straight
            // away.
            locationTip = "";
            dismissProgressDialog();
            Logger2.debug("LeaseLocation", "异常");
        }
    }

    /**
     * Reads the amount back from the total row that updateCouponTips wrote, stripping "¥" before
     * parsing; for example "80.0" gives 80.0. It returns -1 when the row can't be found, which
     * submitOrder treats as an invalid amount.
     */
    private double getDiscountAmount() {
        List<LeaseConfirmOrderV2AdapterModel.BaseItemBean> dataList = adapter.getData();
        Integer twoItemPos = viewModel.getAdapterModel().getItemPosMap().get("2");
        if (twoItemPos != null && BeanUtils.containIndex(dataList, twoItemPos)) {
            LeaseConfirmOrderV2AdapterModel.BaseItemBean baseItemBean = dataList.get(twoItemPos);
            if (baseItemBean instanceof LeaseConfirmOrderV2AdapterModel.ItemTwoBean) {
                LeaseConfirmOrderV2ItemTwoAdapter itemTwoAdapter = ((LeaseConfirmOrderV2AdapterModel.ItemTwoBean) baseItemBean).getAdapter();
                Integer totalAmountPos = itemTwoAdapter.getModel().getItemPosMap().get("5");
                if (totalAmountPos != null && BeanUtils.containIndex(itemTwoAdapter.getData(), totalAmountPos)) {
                    LeaseConfirmOrderV2ItemTwoAdapterModel.ItemBean sbuItemBean = itemTwoAdapter.getData().get(totalAmountPos);
                    String content = sbuItemBean.getTips().toString().replace("¥", "");
                    return StringUtils.toDouble(content);
                }
            }
        }
        return -1;
    }

    /**
     * 获取华策下单页布局数据
     */
    private void requestOrderDetail(){
        // Sends request 36949 only when the bundle data passes checkData. Success stores the
        // layout and enables commit; errors switch the status view to ERROR, and onRetryClick
        // calls this again.
        LeaseConfirmOrderV2ViewModel.IntentBundleData bundleData = viewModel.getBundleData();
        if (presenter != null && bundleData != null && bundleData.checkData()) {
            ParamsMap paramsMap = new ParamsMap();
            paramsMap.putOpt("token", getUserToken());
            paramsMap.putOpt("order_no", bundleData.getOrder_no());
            paramsMap.putOpt("product_id", bundleData.getProduct_id());
            paramsMap.putOpt("sku_id", bundleData.getSku_id());
            paramsMap.putOpt("lease", bundleData.getLease());
            paramsMap.putOpt("is_security", bundleData.getSecuritySelected());
            paramsMap.putOpt("channelId",bundleData.getChannelId());
            presenter.postMapBase(paramsMap, 36949);
            // The status view is reset to NORMAL as soon as the request goes out, clearing any
            // earlier error or no-network state.
            statusView.setStatus(DataStatusView.Status.NORMAL);
        }
    }
    /**
     * Handles the success of request 36948. Null bodies or bundle data that still fails checkData
     * end the page; otherwise it runs the same start sequence as initRequest.
     */
    private void handleCheckOrderResult(RespInfo respInfo) {
        LeaseHuaCeCheckOrderBean orderBean = (LeaseHuaCeCheckOrderBean) parseResponseData(respInfo);
        if (orderBean == null) {
            showErrorAndFinish("参数异常，请重新尝试");
            return;
        }

        if (orderBean.getData() == null) {
            showErrorAndFinish("参数异常，请重新尝试");
            return;
        }

        // Phone verification comes first; onVerified sends request 36948 again, so the check
        // repeats after the user verifies.
        if ("1".equals(orderBean.getData().getIs_phone_verification())) {
            VerifyPhoneNumberDialog verifyDialog = new VerifyPhoneNumberDialog();
            verifyDialog.setOnCallBack(this);
            verifyDialog.show(getSupportFragmentManager(), "ContentDetailDiscountCouponDialog");
            return;
        }

        viewModel.getBundleData().setData(orderBean);
        if (viewModel.getBundleData().checkData()) {
            initLocationService();
            requestOrderDetail();
            requestCreditInfo();
            checkLocationPermissionAndStart();
        } else {
            showErrorAndFinish("参数异常，请重新尝试");
        }
    }

    /**
     * 开关逻辑项处理
     * @param respInfo 数据内容
     */
    private void handleSwitchControlResult(RespInfo respInfo) {
        // Handles the success of request 36904. An upgrade flag of "1" wins over the order-type
        // check and leaves the page open behind a non-cancelable dialog.
        SwitchControlBean controlBean = (SwitchControlBean) parseResponseData(respInfo);
        if (controlBean == null || !controlBean.check()){
            showErrorAndFinish("操作失败，请重试!");
            return;
        }
        if ("1".equals(controlBean.getData().getIs_upgrade())) {
            LeaseUpdateDialog dialog = new LeaseUpdateDialog(context, controlBean.getData().getIs_upgrade());
            dialog.setCancelable(false);
            dialog.show();
        } else if ("3".equals(controlBean.getData().getPalce_order_type())){
            // initBundleData starts fresh bundle data filled from the switch data before the order
            // check is requested.
            viewModel.initBundleData().setData(controlBean.getData());
            requestPlaceOrderInfo();
        } else {
            showErrorAndFinish("参数异常，请重新尝试");
        }
    }

    /**
     * 请求下单页数据
     */
    private void requestPlaceOrderInfo(){
        // Sends request 36948, whose success goes to handleCheckOrderResult and whose error may
        // route to the status page. app_phone_type is brand and model joined by a space and
        // trimmed, so an empty brand leaves just the model.
        if (presenter == null || viewModel.getBundleData() == null) {
            return;
        }
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.putOpt("token", getUserToken());
        paramsMap.putOpt("app_phone_type", (SystemUtil.getBrand() + " " +
                ZZPrivacy.information().buildInfo().model()).trim());
        paramsMap.putOpt("sys_version", SystemUtil.getSystemVersion());
        paramsMap.putOpt("product_id", viewModel.getBundleData().getProduct_id());
        paramsMap.putOpt("sku_id", viewModel.getBundleData().getSku_id());
        paramsMap.putOpt("channelId",viewModel.getBundleData().getChannelId());
        presenter.requestPayTypes(paramsMap, 36948);
    }

    /**
     * Must run before anything reads viewModel; initView2 calls it first. A null intent leaves the
     * view model without intent data.
     */
    private void initViewModel(){
        viewModel = new LeaseConfirmOrderV2ViewModel();
        viewModel.setOnViewChangeListener(this);
        if (getIntent() != null) {
            viewModel.setIntentData(getIntent());
        }
    }

    /**
     * Request 36952 loads credit info in the background; success stores the parsed bean even when
     * it is null, and failures only toast.
     */
    private void requestCreditInfo(){
        if (presenter != null) {
            ParamsMap paramsMap = new ParamsMap();
            paramsMap.putOpt("token", getUserToken());
            presenter.submitMapNoToast(paramsMap, 36952);
        }
    }

    /**
     * The ARouter result is cast directly, so a route that resolves nothing leaves the field null.
     */
    private void initLocationService() {
        locationService = (IUserServiceProvider) ARouter.getInstance()
                .build("/address/locationService").navigation();
    }

    /**
     * Starts a fix only when permission is already held; it never asks. When locationTip is empty
     * the fix runs without a dialog and only fills the bundle data.
     */
    private void checkLocationPermissionAndStart(){
        if (hasPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION)) {
            startLocation();
        }
    }

    /**
     * Builds the credit procedure data and logs into ZljCreditOcrSDK, then starts the ID card scan
     * on login success. The procedure data cached for the current phone number is reused when
     * present, so earlier progress carries over; otherwise a new one is created.
     */
    private void jumpToZljCredit(){
        LeaseConfirmOrderV2ViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            return;
        }
        if (viewModel.getBundleData() == null) {
            showToast("数据异常请关闭后重试");
            return;
        }
        Bundle bundle = new Bundle();
        // The type code moves from DEFAULT to ID_CARD_FILLED only when credit info holds both a
        // name and an ID number.
        String typeCode = ResultCode.TypeCode.DEFAULT;
        LeaseConfirmOrderV2ViewModel.IntentBundleData bundleData = viewModel.getBundleData();
        if (bundleData == null) {
            return;
        }
        HcCacheUtils instance = HcCacheUtils.getInstance();
        HcCacheBean hcCacheBean = instance.getCache(getPhoneNumber2());
        CreditProcedureData creditProcedureData = null;
        if (hcCacheBean != null){
            creditProcedureData = hcCacheBean.getCreditProcedureData();
        }
        if (creditProcedureData == null) {
            creditProcedureData = new CreditProcedureData();
        }
        DeviceInfoJson deviceInfo = new DeviceInfoJson();

        deviceInfo.systemOS = PlatformSdkConfig.platform;
        deviceInfo.systemOSVersion = SystemUtil.getSystemVersion();
        deviceInfo.deviceModel = ZZPrivacy.information().buildInfo().model();
        deviceInfo.deviceName = ZZPrivacy.information().buildInfo().model();
        deviceInfo.brand = SystemUtil.getBrand();
        deviceInfo.imei = DeviceUuidFactory.getInstance().getDeviceUuid();
        deviceInfo.longitude = bundleData.getLongitude();
        deviceInfo.latitude = bundleData.getLatitude();
        deviceInfo.gpsAddress = bundleData.getGpsAddress();
        deviceInfo.remoteIp = bundleData.getRemoteIp();
        CreditInfoLayoutData creditInfoLayoutData = null;
        if (viewModel.getCreditInfoBean() != null){
            if (viewModel.getCreditInfoBean().getData() != null) {
                creditInfoLayoutData = viewModel.getCreditInfoBean().getData();
                if (!TextUtils.isEmpty(creditInfoLayoutData.getId_card_name())
                        && !TextUtils.isEmpty(creditInfoLayoutData.getId_card_id())) {
                    typeCode = ResultCode.TypeCode.ID_CARD_FILLED;
                }
            }
        }

        if (creditInfoLayoutData != null){
            String name = creditInfoLayoutData.getId_card_name();
            String idCard = creditInfoLayoutData.getId_card_id();
            //预填已有的姓名和身份证号
            creditProcedureData.getFirstData().setName(TextUtils.isEmpty(name) ? "" : name);
            creditProcedureData.getFirstData().setIdentityCard(TextUtils.isEmpty(idCard) ? "" : idCard);
        }
        creditProcedureData.getSecondData().setPhone(getPhoneNumber2());
        creditProcedureData.getThirdData().setCallRecordsMonth(bundleData.getCallRecordsMonth());

        creditProcedureData.getUserEquipmentInfoData().getGpsData().setData(bundleData.getGps_pro(),
                bundleData.getGps_city(),bundleData.getGps_area(),bundleData.getGps_street());
        OrderData orderData = creditProcedureData.getUserEquipmentInfoData().getOrderData();
        orderData.setData(bundleData.getUser_coupon_id(), bundleData.getProduct_id(),
                bundleData.getLease(), bundleData.getOrder_no(),
                bundleData.getSku_id(),getUserId2());
        orderData.setIsSecurity(bundleData.getSecuritySelected());
        orderData.set_hit_white(creditInfoLayoutData.is_hit_white());
        GsonData gsonData = creditProcedureData.getUserEquipmentInfoData().getGsonData();
        gsonData.checkData();
        gsonData.setDevice_info_json(UserEquipmentInfoData.getGsonForObj(deviceInfo));
        creditProcedureData.getUserEquipmentInfoData().getNetworkData()
                .setData(SystemUtil.getNetworkType(context),deviceInfo.remoteIp,
                        deviceInfo.gpsAddress,SystemUtil.getCarrierName(context),
                        SystemUtil.getWifiName(context));

        // The device category is the tablet label or the phone label, and the device status is "1"
        // when the root check passes and "0" otherwise.
        SystemData systemData = creditProcedureData.getUserEquipmentInfoData().getSystemData();
        if (SystemUtil.isTablet(context)){
            systemData.setDevice_cate("平板");
        }else {
            systemData.setDevice_cate("手机");
        }
        if (SystemUtil.isRoot.check()){
            systemData.setDevice_status("1");
        }else {
            systemData.setDevice_status("0");
        }
        systemData.setCID(AppUtil.getCid(context));
        systemData.setIDFA("");
        systemData.setIMEI(DeviceUuidFactory.getInstance().getDeviceUuid());
        systemData.setSystem(deviceInfo.systemOS);
        creditProcedureData.getUserEquipmentInfoData().getTimeData().setBrowseStartTime(bundleData.getBrowseStartTime());

        bundle.putParcelable("bundle_creditinfobean", creditInfoLayoutData);
        bundle.putParcelable("bundle_creditproceduredata", creditProcedureData);
        // Copied into an effectively final local so the anonymous listener can pass it to
        // startIdCardScan.
        String finalTypeCode = typeCode;
        ZljCreditOcrSDK.getInstance().login(context,bundle, new ZljCreditOcrSDK.OcrLoginListener() {
            @Override
            public void onLoginSuccess() {
                ZljCreditOcrSDK.getInstance().startIdCardScan(context,
                        new ZljCreditOcrSDK.IDCardScanResultListener() {
                            @Override
                            public void onScanResult(@NotNull ResultCode.ResultType success,
                                                             @NotNull String message) {

                                // Only non-SUCCESS scan results reach the user, as a toast of the
                                // SDK message.
                                switch (success) {
                                    case SUCCESS: {
                                        ZljLogger.debug(className, "成功");
                                        break;
                                    }
                                    default: {
                                        showToast(message);
                                        ZljLogger.debug(className, message);
                                        break;
                                    }
                                }
                            }
                        }, finalTypeCode);
            }

            @Override
            public void onLoginFailed(@NotNull String errorCode, @NotNull String errorMsg) {
                // Both failure branches end in a toast of the SDK error message.
                if (errorCode.equals(ResultCode.PARAMS_ERROR)) {
                    ZljLogger.debug(className, "传入参数有误！$errorMsg");
                } else {
                    ZljLogger.debug(className, "登录 OCR SDK 失败！errorCode= $errorCode errorMsg=$errorMsg");
                }
                showToast(errorMsg);
            }

        });
    }

    /**
     * Does nothing when the view model has no coupon list. Order matters: the chosen coupon is
     * toggled first, then the others are reset, then the dialog redraws with both changes.
     */
    private void onCouponSelected(ChooseCouponDialogModel.LeaseCouponDataBean bean) {
        if (viewModel.getCouponList() == null){
            return;
        }
        updateCouponTips(bean);
        resetOtherCouponStatus(bean);
        couponDialog.refreshAdapter();
    }
    /**
     * Closes the wait and toasts, but leaves locationTip and the location request as they are.
     */
    private void onLocationTimeout() {
        dismissProgressDialog();
        showToast("定位出了点问题，请重试FC-100");
    }

    /**
     * 请求初始化数据
     */
    private void requestInitialData() {
        if (presenter == null) {
            return;
        }
        // Sends request 36904, whose success goes to handleSwitchControlResult; any failure
        // finishes the page.
        HashMap paramsMap = new ParamsMap();
        paramsMap.put("token", getUserToken());
        paramsMap.put("app_phone_type",
                (SystemUtil.getBrand() + " " + ZZPrivacy.information().buildInfo().model()).trim());
        paramsMap.put("sys_version", SystemUtil.getSystemVersion());
        presenter.requestPersonalCenter(paramsMap, 36904);
    }

    @Override
    public void initView2() {
        // The view model is created before the views because later steps read its bundle data.
        initViewModel();
        titleBar = findViewById(R.id.tb_title);
        statusView = findViewById(R.id.dsv_status);
        commitButton = findViewById(R.id.tv_commit);
        recyclerView = findViewById(R.id.rv_data);
        // The status view wraps the list so it can swap between content and its status states.
        statusView.setContentView(recyclerView);
        // A solid blue background with a 25F corner radius.
        commitButton.setBackground(DrawableTools.createSolidCornerDrawable(this,
                ColorTools.parseColor("#1890FF"), 25F));
    }

    @Override
    public void initListener() {
        // The presenter is created here; the request methods check it for null and skip their
        // request without it.
        presenter = new LeasePresenterImpl(this);
    }

    @Override
    public void onTitleItemClick(TitleBar.ClickType clickType) {
       if (TitleBar.ClickType.BACK == clickType) {
            finish();
        }
    }

    /**
     * Each code gets its own handling: 36904 and 36948 finish the page because nothing can load
     * without them, 36949 shows the error state with message and code, and 36952 and 36953 only
     * show the error. The serialized response is first reported to CrashReport as a caught
     * exception.
     */
    @Override
    public void onMergedSuccess(RespInfo respInfo, int responseCode) {
        CrashReport.postCatchedException(new Throwable(NBSGsonInstrumentation.toJson(new Gson(),respInfo)));
        switch (responseCode) {
            case 36904:
                showHttpError(respInfo);
                finish();
                break;
            case 36948:
                showHttpError(respInfo);
                finish();
                break;
            case 36949:
                statusView.setStatus(DataStatusView.Status.ERROR);
                // A null message becomes "", so the tip reads, for example, "    500" when only a
                // code is present.
                String info = (respInfo.getErrorMsg() == null ? "" : respInfo.getErrorMsg()) + "    " + respInfo.getErrorCode();
                statusView.setTips(info);
                break;
            case 36952:
                showHttpError(respInfo);
                break;
            case 36953:
                showHttpError(respInfo);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.lease_activity_lease_confirm_order_v2;
    }

    @Override
    public void onPermissionResult(int requestCode, List<Permission> grantedPermissions, boolean isHasAllPermission) {
        super.onPermissionResult(requestCode, grantedPermissions, isHasAllPermission);
        // Resumes location only for this page's request code and only when every requested
        // permission was granted.
        if (requestCode == locationRequestCode && isHasAllPermission) {
            checkLocationPermissionAndStart();
        }
    }

    @Override
    public void onReceivedEvent(RxBusEvent rxBusEvent) {
        super.onReceivedEvent(rxBusEvent);
        // The 196616 check is not chained with the others, but the codes differ, so one event
        // matches at most one branch.
        if (rxBusEvent.code == 196616) {
            finish();
        }
        if (rxBusEvent.code == 196610) {
            Object obj = rxBusEvent.extra;
            if (obj instanceof HuaceCreateOrderBean) {
                handleCreateOrderResult((HuaceCreateOrderBean) obj);
            }
        }else if (rxBusEvent.code == 196614) {
            Object obj = rxBusEvent.data;
            if (obj instanceof CreditInfoLayoutData) {
                CreditInfoLayoutData resultParcel = (CreditInfoLayoutData) obj;
                if (resultParcel != null){
                    // Copies the address field by field into the lease module's bean; a null
                    // address sends a null extra, and the ID card name goes with it to
                    // LeaseAddressModifyActivity.
                    AddressInfo data = resultParcel.getAddress_info();
                    LeaseAddressInfoBean.DataBean dataBean = null;
                    if (data != null) {
                        dataBean = new LeaseAddressInfoBean.DataBean();
                        dataBean.setAddress_book_id(data.getAddress_book_id());
                        dataBean.setUser_id(data.getUser_id());
                        dataBean.setAddress_country_code(data.getAddress_country_code());
                        dataBean.setAddress_country(data.getAddress_country());
                        dataBean.setAddress_county(data.getAddress_county());
                        dataBean.setAddress_state(data.getAddress_state());
                        dataBean.setAddress_city(data.getAddress_city());
                        dataBean.setAddress_street(data.getAddress_street());
                        dataBean.setAddress_zip(data.getAddress_zip());
                        dataBean.setAddress_name(data.getAddress_name());
                        dataBean.setAddress_email(data.getAddress_email());
                        dataBean.setAddress_phone(data.getAddress_phone());
                        dataBean.setAddress_mobile_phone(data.getAddress_mobile_phone());
                        dataBean.setAddress_country_id(data.getAddress_country_id());
                        dataBean.setAddress_state_id(data.getAddress_state_id());
                        dataBean.setAddress_city_id(data.getAddress_city_id());
                        dataBean.setAddress_county_id(data.getAddress_county_id());
                        dataBean.setIs_default(data.is_default());
                        dataBean.setAddress_status(data.getAddress_status());
                        dataBean.setRemark(data.getRemark());
                        dataBean.setSubmit_time(data.getSubmit_time());
                        dataBean.setUpdated_time(data.getUpdated_time());
                    }
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("extra_address_info", dataBean);
                    bundle.putString("extra_idcard_name",
                            resultParcel.getId_card_name());
                    startActivitySafely(LeaseAddressModifyActivity.class, bundle);
                }
            }
        }
    }

    /**
     * Bundle data that does not pass checkData goes through the switch-control request first.
     * Otherwise the page loads detail, credit info and a background location fix straight away.
     */
    @Override
    public void initRequest() {
        // Listeners are attached before either start path, so retry, back and commit work even
        // when the page starts with the switch-control request.
        titleBar.setOnTitleClickListener(this);
        commitButton.setOnClickListener(this);
        statusView.setCallback(this);
        if (!viewModel.getBundleData().checkData()){
            requestInitialData();
            return;
        }
        initLocationService();
        requestOrderDetail();
        requestCreditInfo();
        checkLocationPermissionAndStart();
    }

    @Override
    public void initData2() {
        StatusBarUtils.setDefaultStyle(this);
    }

    @Override
    public void onRequestEnd(int responseCode) {
        // Only the layout request changes the status view here, setting it to NO_NETWORK.
        if (responseCode == 36949) {
            statusView.setStatus(DataStatusView.Status.NO_NETWORK);
        }
    }

    @Override
    public void onResponseError(RespInfo respInfo, int responseCode) {
        // Like onMergedSuccess, the response is reported to CrashReport before the code is
        // handled.
        CrashReport.postCatchedException(new Throwable(NBSGsonInstrumentation.toJson(new Gson(),respInfo)));
        switch (responseCode) {
            case 36904:
                showResponseErrorToast(respInfo, "操作失败，请重试!");
                finish();
                break;
            case 36948:
                // The error body is parsed as a check-order bean; codes 4001, 4002 and 4003 open
                // the status page with code, message and jump URL and return without finishing
                // this page. Other errors toast and finish.
                LeaseHuaCeCheckOrderBean bean = (LeaseHuaCeCheckOrderBean) parseResponseData(respInfo);
                if (bean != null){
                    if (bean.getData() != null){
                        LeaseHuaCeCheckOrderBean.DataBean dataBean = bean.getData();
                        if (respInfo != null && ("4001".equals(dataBean.getCode()) || "4002".equals(dataBean.getCode())) || "4003".equals(dataBean.getCode())) {
                            Bundle bundle = new Bundle();
                            bundle.putString("code", dataBean.getCode());
                            bundle.putString("msg", dataBean.getMsg());
                            bundle.putString("jump_url", dataBean.getJump_url());
                            startActivitySafely(LeaseOrderStatusActivity.class, bundle);
                            return;
                        }
                    }
                }
                showResponseErrorToast(respInfo, "下单失败");
                finish();
                break;
            case 36949:
                statusView.setStatus(DataStatusView.Status.ERROR);
                // Business message and code are shown, with a null message rendered as "".
                String info = (respInfo.getBusinessMsg() == null ? "" : respInfo.getBusinessMsg()) + "    " + respInfo.getBusinessCode();
                statusView.setTips(info);
                break;
            case 36952:
                showResponseErrorToast(respInfo, "获取基础信息失败");
                break;
            case 36953:
                showResponseErrorToast(respInfo, "获取基础信息失败");
                break;
        }
    }

    @Override
    public void onResponseSuccess(RespInfo respInfo, int responseCode) {
        switch (responseCode) {
            case 36904:
                handleSwitchControlResult(respInfo);
                break;
            case 36948:
                handleCheckOrderResult(respInfo);
                break;
            case 36949:
                HuaCeCommitOrderBean huaCeCommitOrderBean = (HuaCeCommitOrderBean) parseResponseData
                        (respInfo);
                // The commit button is enabled only once layout data has arrived, so submitOrder
                // can find the total row.
                viewModel.setLayoutData(huaCeCommitOrderBean);
                commitButton.setEnabled(true);
                break;
            case 36952:
                CreditInfoBean creditInfoBean = (CreditInfoBean) parseResponseData
                        (respInfo);
                viewModel.setCreditInfoBean(creditInfoBean);
                break;
            case 36953:
                // Unlike 36952, this path needs non-null data and then resumes submitOrder, which
                // returns to the credit check with data now present.
                CreditInfoBean creditInfoBeanNoToast = (CreditInfoBean) parseResponseData(respInfo);
                if (creditInfoBeanNoToast == null || creditInfoBeanNoToast.getData() == null) {
                    showToast("获取基础信息失败");
                    return;
                }
                viewModel.setCreditInfoBean(creditInfoBeanNoToast);
                if (viewModel.getCreditInfoBean() != null && viewModel.getCreditInfoBean().getData() != null){
                    submitOrder();
                }else {
                    showToast("获取基础信息失败");
                }
                break;
        }
    }

    @Override
    public void onTwoItemClick(int position, View view, LeaseConfirmOrderV2ItemTwoAdapterModel.ItemBean itemBean, int childPosition) {
        // Fast repeat taps and an empty coupon list are ignored; any row click in the nested list
        // opens the dialog, since itemBean and childPosition are not consulted.
        if (WidgetUtils.isViewFastClick(view)) {
            return;
        }
        if (BeanUtils.isEmpty(viewModel.getCouponList())) {
            return;
        }
        if (couponDialog == null) {
            couponDialog = new LeaseChooseCouponDialog.Builder(this).
                    addHuaCeCoupons(viewModel.getCouponList()).build();
            couponDialog.setOnCouponChooseListener(this::onCouponSelected);
        }
        couponDialog.show();
    }

    @Override
    public void onRetryClick() {
        // Retries only the layout request; credit info and location are not requested again.
        requestOrderDetail();
    }

    @Override
    public void onBackPressed() {
        // Finishes directly instead of calling super.
        finish();
    }

    @Override
    public void onCancelled(int responseCode) {
        if (responseCode == 36949) {
            isRequestInProgress(currentRequest);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The instrumentation enter call is paired with an exit on both return paths, including
        // the fast-click early return.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (WidgetUtils.isViewFastClick(v)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        int vId = v.getId();
        if (vId == R.id.tv_commit) {
            // Submit runs before tracking, so the tracked button text is the one present at the
            // time of the click.
            submitOrder();
            trackCommitClick();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onResume(){
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Sends the page-entry event with the product id on every resume, to both trackers; only
        // the second adds business_type "4".
        ZLJDataTracker.getInstance().newDataProperty(this,"enter_page")
                .putPageInfoOf(getClass())
                .putString("goods_id", viewModel.getBundleData().getProduct_id())
                .send();

        SensorDataTracker.getInstance().newSensorData("enter_page")
                .withPageInfoClass(getClass())
                .withString("goods_id", viewModel.getBundleData().getProduct_id())
                .withString("business_type", "4")
                .track();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public boolean shouldInitRxBus() {
        return true;
    }


    @Override
    public void eventBuriedPoint(String s, Object o) {

    }


    @Override
    public void onThreeItemClick(int position, View view, LeaseConfirmOrderV2ItemThreeAdapterModel.ItemBean itemBean, int childPosition) {

    }

    @Override
    public void onVerified() {
        // Sends request 36948 again after phone verification so the order check is redone.
        requestPlaceOrderInfo();
    }

    @Override
    public void setAdapterData(LeaseConfirmOrderV2AdapterModel model) {
        // A null model is ignored.
        if (model == null) {
            return;
        }
        // The first model creates the adapter, attaches the listener and sets a vertical
        // LinearLayoutManager; later models only replace the item list, and the row position maps
        // are read through viewModel.getAdapterModel.
        if (adapter == null) {
            adapter = new LeaseConfirmOrderV2Adapter(model);
            adapter.setAdapterListener(this);
            recyclerView.setLayoutManager(new LinearLayoutManager(context,
                    RecyclerView.VERTICAL,false));
            recyclerView.setAdapter(adapter);
            return;
        }
        adapter.setNewData(model.getItemBeanList());
    }

    /**
     * Shows the tip and finishes; the switch and check handlers use it for their failure cases.
     */
    public void showErrorAndFinish(String tips) {
        showToast(tips);
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate, and the create-end marker follows it.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onRequestStart(int responseCode) {
        // The start of a request is handed to RequestLifecycleHelper.onFinish together with its
        // code.
        RequestLifecycleHelper.onFinish(this, responseCode);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // Instrumentation markers wrap super.onRestart, and onStart and onStop below report the
        // activity's start and stop to the state monitor.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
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
