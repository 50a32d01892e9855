/*
 * Drives the confirm-order screen for a lease: it loads the order quote and the saved delivery
 * address, lets the user choose a deposit payment row, a coupon and the agreement, and then
 * submits the order. The confirm request (36865) is sent first, and only its success triggers the
 * address request (36884), so the address section fills in after the product section. Address,
 * coupon and agreement state live in fields that submitOrder reads back, so those fields must be
 * set by the response handlers, the address editor result or the coupon dialog before a submit can
 * pass. Each request code's success, business error and merged failure callback switch on the same
 * three codes.
 */
package com.ralbenor.module_lease.mvp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralbenor.module_credit.entity.CacheBean;
import com.ralbenor.module_credit.entity.CreditInfoLayoutData;
import com.ralbenor.module_credit.entity.HcCacheBean;
import com.ralbenor.module_credit.entity.OrderData;
import com.ralbenor.module_credit.mvp.view.model.entity.CreditProcedureData;
import com.ralbenor.module_credit.open.ResultCode;
import com.ralbenor.module_credit.utlis.HcCacheUtils;
import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.entity.ChooseCouponDialogModel;
import com.ralbenor.module_lease.entity.CommitMessageBean;
import com.ralbenor.module_lease.entity.LeaseAddressInfoBean;
import com.ralbenor.module_lease.entity.LeaseCouponResponse;
import com.ralbenor.module_lease.entity.LeaseOrderConfirmBean;
import com.ralbenor.module_lease.mvp.contract.LeaseContract;
import com.ralbenor.module_lease.mvp.presenter.LeasePresenterImpl;
import com.ralbenor.module_lease.mvp.view.dialog.LeaseChooseCouponDialog;
import com.ralbenor.module_lease.utils.DialogUtils;
import com.ralbenor.module_lease.widget.DataStatusView;
import com.ralbenor.platformsdk.bean.lease.LeaseOrderParams;
import com.ralbenor.platformsdk.common.GlobalHttpUrlConfig;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.dialog.ConfirmDialog;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.NumberUtils;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.platformsdk.util.SpannableStringBuilderEx;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.platformsdk.util.SystemUtil;
import com.ralbenor.platformsdk.util.WidgetUtils;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.ZLJDataTracker;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ralsavex.module.privacy.ZZPrivacy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * <p>
 * Description：租回确认订单页
 * </p>
 */

@Route(path = "/lease/confirm/order")
@PageInfo(id = 10102, name = "确认订单")
@NBSInstrumented
public class LeaseConfirmOrderActivity extends BaseMvpActivity<LeasePresenterImpl> implements TitleBar.OnTitleClickListener,
        LeaseContract.ILeaseView, View.OnClickListener, DataStatusView.ICallback {

    //=====收货地址
    /**
     * 地址布局
     */
    private View mAddressLayout;
    /**
     * 收货信息为空时显示这个
     */
    private TextView mNoAddressView;
    /**
     * 收货人名
     */
    private TextView mNameView;
    /**
     * 收货人电话
     */
    private TextView mPhoneView;
    /**
     * 收货地址
     */
    private TextView mAddressView;
    //=====商品信息
    /**
     * 商品图片
     */
    private ImageView mProductImage;
    /**
     * 商品名称
     */
    private TextView mProductNameView;
    /**
     * 商品规格
     */
    private TextView mProductSpecView;
    /**
     * 总租金
     */
    private TextView mTotalRentView;
    /**
     * Second total-rent row; bindOrderData fills it from getTotal_lease_price, while
     * mTotalRentView shows getTotal_price.
     */
    private TextView mTotalRentView2;
    /**
     * 意外保险
     */
    private TextView mAccidentInsuranceView;
    /**
     * 月租金
     */
    private TextView mMonthRentView;
    /**
     * 租期
     */
    private TextView mRentTermView;
    /**
     * 首付租金
     */
    private TextView mDownPaymentView;
    /**
     * 押金总额
     */
    private TextView mTotalDepositView;
    /**
     * 可用优惠券
     */
    private TextView mAvailableCouponView;
    /**
     * 实付租金
     */
    private TextView mActualPayView;

    //=====支付
    /**
     * 信用金支付
     */
    private CheckBox mCreditCheckBox;
    /**
     * 花呗分期
     */
    private CheckBox mHuabeiCheckBox;
    /**
     * 同意租前协议
     */
    private CheckBox mAgreementCheckBox;
    /**
     * 同意布局
     */
    private LinearLayout mAgreementLayout;
    /**
     * 信用金支付
     */
    private View mCreditLayout;
    /**
     * 花呗分期
     */
    private View mHuabeiLayout;
    /**
     * 优惠券
     */
    private LinearLayout mCouponLayout;
    /**
     * 订单提交
     */
    private TextView mCommitButton;
    /**
     * 信息提示
     */
    private TextView mTipsView;
    /**
     * 状态布局
     */
    private DataStatusView mStatusView;
    /**
     * Scroll container handed to mStatusView in initView2 so the status view can switch between it
     * and its own loading or error states; made visible again once the confirm response succeeds.
     */
    private View mContentView;
    /**
     * Bottom bar holding the submit button; shown together with mContentView on a successful
     * confirm response.
     */
    private View mBottomLayout;

    /**
     * Product and SKU ids plus lease term, read from intent extras and then overwritten by
     * mOrderParams when that carries product params; all three go into the confirm request.
     */
    private String mProductId;
    private String mSkuId;
    private String mLeaseTime;
    /**
     * 待付款订单---继续支付
     */
    private String mOrderNo;
    private String mAllowCode;
    /**
     * Serialized order parameters from the caller; submitOrder uses its map as the base of the
     * submit request and returns silently when this is null.
     */
    private LeaseOrderParams mOrderParams;

    /**
     * Name shown to the address editor; taken from mOrderParams, otherwise filled once from the
     * confirm response, and never overwritten after it is set.
     */
    private String mIdCardName;
    /**
     * Address book id of the chosen delivery address; submitOrder refuses to submit while it is
     * empty and sends it as address_id.
     */
    private String mAddressBookId;
    /**
     * Phone of the chosen delivery address; when non-empty it must equal the registered number for
     * submitOrder to proceed.
     */
    private String mReceivePhone;
    /**
     * First address from the address response, or the one returned by the address editor; passed
     * back to the editor on the next tap.
     */
    private LeaseAddressInfoBean.DataBean mAddressInfo;
    /**
     * 确认订单商品数据
     */
    private LeaseOrderConfirmBean.DataBean mProductData;
    /**
     * 接口原始数据
     */
    private LeaseOrderConfirmBean mConfirmData;
    /**
     * 选中的用户优惠券id
     */
    private String mSelectedCouponId;
    private ArrayList<String> mSelectedStrings = new ArrayList<>();
    /**
     * 优惠券列表
     */
    private List<LeaseCouponResponse.LeaseCouponDataBean> mCouponList = new ArrayList<>();
    /**
     * Title bar whose back item routes to exitAdd, the same as the hardware back key.
     */
    private TitleBar mTitleBar;
    /**
     * Coupon dialog, built lazily on the first coupon-row tap from mCouponList and reused after
     * that, so applyCoupon may only run once it exists.
     */
    private LeaseChooseCouponDialog mDialog;

    @Override
    public boolean shouldInitRxBus() {
        // Returning true makes the base class subscribe this page to bus events delivered to
        // onReceivedEvent.
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getLayoutId() {
        return R.layout.lease_activity_lease_confirm_order;
    }

    @Override
    public void onReceivedEvent(RxBusEvent event) {
        // Only bus event code 16390 is handled here, and it closes the page; other codes fall
        // through to the base handling alone.
        super.onReceivedEvent(event);

        switch (event.code) {
            case 16390:
                finish();
                break;
        }
    }

    @Override
    public void initData2() {
        StatusBarUtils.setStatusBar(this);
    }

    @Override
    public void initView2() {
        // Intent extras are read before any view setup so the fields used later by initRequest are
        // already filled.
        readIntentParams();
        mTitleBar = (TitleBar) findViewById(R.id.tb_title);
        //==收货地址
        mAddressLayout = findViewById(R.id.rl_address);
        mNoAddressView = (TextView) findViewById(R.id.tv_no_name);
        mNameView = (TextView) findViewById(R.id.tv_name);
        mPhoneView = (TextView) findViewById(R.id.tv_phone);
        mAddressView = (TextView) findViewById(R.id.tv_address);
        //==商品信息
        mProductImage = (ImageView) findViewById(R.id.iv_product);
        mProductNameView = (TextView) findViewById(R.id.tv_product_name);
        mProductSpecView = (TextView) findViewById(R.id.tv_product_spec);
        mTotalRentView = (TextView) findViewById(R.id.tv_total_rent);
        mTotalRentView2 = (TextView) findViewById(R.id.tv_total_rent_2);
        mAccidentInsuranceView = (TextView) findViewById(R.id.tv_accident_insurance);
        mMonthRentView = (TextView) findViewById(R.id.tv_mounth_rent);
        mRentTermView = (TextView) findViewById(R.id.tv_rent_term);
        mDownPaymentView = (TextView) findViewById(R.id.tv_down_payment_rent);
        mTotalDepositView = (TextView) findViewById(R.id.tv_total_deposit);

        //==支付
        mCreditCheckBox = (CheckBox) findViewById(R.id.cb_credit);
        mHuabeiCheckBox = (CheckBox) findViewById(R.id.cb_huabei);
        mAgreementCheckBox = (CheckBox) findViewById(R.id.cb_agreement);
        mAgreementLayout = (LinearLayout) findViewById(R.id.ll_agreement);
        mCreditLayout = findViewById(R.id.ll_credit);
        mHuabeiLayout = findViewById(R.id.ll_huabei);
        mCommitButton = (TextView) findViewById(R.id.btn_commit);
        mTipsView = (TextView) findViewById(R.id.tv_tips);
        mStatusView = (DataStatusView) findViewById(R.id.dsv_status);
        mContentView = findViewById(R.id.sv_container);
        mBottomLayout = findViewById(R.id.rl_bottom);
        // Registers the scroll container with the status view before any status is set on it.
        mStatusView.setContentView(mContentView);
        mCouponLayout = (LinearLayout) findViewById(R.id.ll_coupon);
        mAvailableCouponView = (TextView) findViewById(R.id.tv_available_coupon_number);
        mActualPayView = (TextView) findViewById(R.id.tv_actual_pay);

        mTitleBar.setOnTitleClickListener(this);
        mTitleBar.setBackRes(R.drawable.lease_back);
        mAddressLayout.setOnClickListener(this);
        mHuabeiLayout.setOnClickListener(this);
        mCreditLayout.setOnClickListener(this);
        mCommitButton.setOnClickListener(this);
        mCouponLayout.setOnClickListener(this);
        mStatusView.setCallback(this);

        findViewById(R.id.iv_accident_insurance).setOnClickListener(this);
        findViewById(R.id.iv_first_pay).setOnClickListener(this);
        // Builds the split clickable agreement text; it needs mAgreementCheckBox and mTipsView
        // already bound above.
        setupAgreementText();
    }

    @Override
    public void initListener() {
        // Creates the presenter that every request path checks for null before sending.
        presenter = new LeasePresenterImpl(this);
    }

    @Override
    public void onTitleItemClick(TitleBar.ClickType type) {
        switch (type) {
            case BACK:
                // Back in the title bar asks for confirmation instead of closing directly.
                exitAdd();
                break;
            default:
                break;
        }
    }

    @Override
    public void initRequest() {
        // Marks the cached credit flow as returning to a lease order before the confirm request
        // goes out.
        saveCreditBackState(ResultCode.TypeCode.LEASE_ORDER);
        // Tapping anywhere on the agreement row flips the checkbox, the same as tapping the first
        // part of the tips text.
        mAgreementLayout.setOnClickListener(view -> toggleAgreement(view));
        requestOrderConfirm();
    }

    @Override
    public void onResponseSuccess(RespInfo respInfo, int requestCode) {
        switch (requestCode) {
            case 36880: // 提交订单
                // Success for the submit code: opens the status page with the new order number and
                // code 0000, records the submit in both trackers when product data exists, and
                // closes this page; a null bean or null data leaves the page open with no
                // feedback.
                CommitMessageBean commitMessageBean = parseResponseData(respInfo);
                if (commitMessageBean != null && commitMessageBean.getData() != null) {
                    String orderNo = commitMessageBean.getData().getOrder_no();
                    Bundle bundle = new Bundle();
                    bundle.putString("orderNo", orderNo);
                    bundle.putString("code", "0000");
                    startActivitySafely(LeaseOrderStatusActivity.class, bundle);
                    if (null != mProductData) {
                        ZLJDataTracker.getInstance().newDataProperty(this, "submit_rent_order")
                                .putString("order_id", orderNo)
                                .putString("goods_id", mProductId)
                                .putPageInfoOf(LeaseConfirmOrderActivity.class)
                                .putString("goods_rent_price", mProductData.getMonth_price())
                                .putString("goods_rent_period", mLeaseTime)
                                .send();

                        SensorDataTracker.getInstance().newSensorData("submit_rent_order")
                                .withString("order_id", orderNo)
                                .withString("goods_id", mProductId)
                                .withPageInfoClass(LeaseConfirmOrderActivity.class)
                                .withString("goods_rent_price", mProductData.getMonth_price())
                                .withString("goods_rent_period", mLeaseTime)
                                .track();
                    }
                    finish();
                }
                break;
            case 36865: // 确认订单信息
                // Stores the whole response because the contract-link span reads its lease
                // contract URL later.
                mConfirmData = parseResponseData(respInfo);
                if (mConfirmData != null && mConfirmData.getData() != null) {
                    mContentView.setVisibility(View.VISIBLE);
                    mBottomLayout.setVisibility(View.VISIBLE);
                    // A name already supplied by mOrderParams wins over the one in the response.
                    if (mIdCardName == null) {
                        mIdCardName = mConfirmData.getData().getId_card_name();
                    }
                    bindOrderData(mConfirmData.getData());
                    // Address lookup is chained here, so it only runs after a successful confirm
                    // response.
                    if (presenter != null)
                        presenter.fetchByKey(getUserToken(), 36884);
                }
                break;
            case 36884: // 收货地址
                LeaseAddressInfoBean addressInfoBean = parseResponseData(respInfo);
                // The first address counts only if it has a name, a mobile phone and, checked
                // below, an address book id; any missing part shows the same toast and the empty
                // address state.
                if (addressInfoBean == null || BeanUtils.isEmpty(addressInfoBean.getData()) || TextUtils.isEmpty(addressInfoBean.getData().get(0).getAddress_name()) || TextUtils.isEmpty(addressInfoBean.getData().get(0).getAddress_mobile_phone())) {
                    showToast("请填写收货信息");
                    updateAddressInfo(null);
                } else {
                    // mAddressInfo is kept even when the book id is missing, so the editor opens
                    // prefilled while mAddressBookId stays unset and submit remains blocked.
                    mAddressInfo = addressInfoBean.getData().get(0);
                    if (TextUtils.isEmpty(addressInfoBean.getData().get(0).getAddress_book_id())) {
                        showToast("请填写收货信息");
                        updateAddressInfo(null);
                    } else {
                        updateAddressInfo(addressInfoBean.getData());
                    }
                }
                break;

        }
    }

    @Override
    public void onResponseError(RespInfo respInfo, int requestCode) {
        switch (requestCode) {
            case 36880: // 提交订单
                // On a business error for submit, the status page opens with the server message
                // and no order number; this page stays open, and a null parsed bean skips that
                // navigation.
                CommitMessageBean commitMessageBean = parseResponseData(respInfo);
                if (commitMessageBean == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("msg", respInfo.getBusinessMsg());
                startActivitySafely(LeaseOrderStatusActivity.class, bundle);
                break;
            case 36865: // 确认订单信息
                mStatusView.setStatus(DataStatusView.Status.ERROR);
                // The error tips join the message and code with four spaces; a null message
                // becomes an empty string so the tips start with the spaces.
                String msg = respInfo.getBusinessMsg() == null ? "" : respInfo.getBusinessMsg();
                mStatusView.setTips(msg + "    " + respInfo.getBusinessCode());
                break;

            case 36884: // 收货地址
                // Any failure of the address lookup shows the empty address state, which leaves
                // mAddressBookId as it was.
                updateAddressInfo(null);
                break;

        }
    }

    @Override
    public void onMergedSuccess(RespInfo respInfo, int requestCode) {
        switch (requestCode) {
            case 36880: // 提交订单
                // Merged failures for submit only show the HTTP error; the page stays open so the
                // user can retry.
                showHttpError(respInfo);
                break;
            case 36865: // 确认订单信息
                mStatusView.setStatus(DataStatusView.Status.ERROR);
                // Same layout as the business-error branch, but built from the error message and
                // code fields of the response.
                String msg = respInfo.getErrorMsg() == null ? "" : respInfo.getErrorMsg();
                mStatusView.setTips(msg + "    " + respInfo.getErrorCode());
                break;

            case 36884: // 收货地址
                updateAddressInfo(null);
                break;
        }
    }

    @Override
    public void onRequestEnd(int requestCode) {
        switch (requestCode) {
            case 36865: // 确认订单信息
                mStatusView.setStatus(DataStatusView.Status.NO_NETWORK);
                break;
        }
    }

    @Override
    public void onCancelled(int requestCode) {
        switch (requestCode) {
            case 36865: // 确认订单信息
                isRequestInProgress(currentRequest);
                break;
        }
    }

    @Override
    public void onRequestStart(int requestCode) {

    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int viewId = v.getId();
        if (viewId == R.id.rl_address) {
            // Each guarded branch still reports the click to both instrumentation helpers before
            // returning early, keeping their enter and exit calls paired.
            if (WidgetUtils.isViewFastClick(v)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
                return;
            }

            Bundle bundle = new Bundle();
            bundle.putSerializable("extra_address_info", mAddressInfo);
            bundle.putString("extra_idcard_name", mIdCardName);
            // Request code 0 is what onActivityResult matches to read back the edited address.
            startActivityForResultSafely(LeaseAddressModifyActivity.class, bundle, 0);
        } else if (viewId == R.id.ll_credit) {
            // The two payment rows act as a pair of radio buttons: choosing one always unchecks
            // the other.
            mCreditCheckBox.setChecked(true);
            mHuabeiCheckBox.setChecked(false);
        } else if (viewId == R.id.ll_huabei) {
            mCreditCheckBox.setChecked(false);
            mHuabeiCheckBox.setChecked(true);
        } else if (viewId == R.id.btn_commit) {
            if (WidgetUtils.isViewFastClick(v)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
                return;
            }

            // Validation and sending both happen in submitOrder; this branch only adds the
            // fast-click guard.
            submitOrder();
        } else if (viewId == R.id.iv_accident_insurance) {
            if (WidgetUtils.isViewFastClick(v)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
                return;
            }

            ZLJRouter.getInstance().build("/home_lease/browseractivity")
                    .withString("title", "意外保障服务")
                    .withString("url", GlobalHttpUrlConfig.LeaseHttpUrlConfig.ACCIDENT_INSURANCE_URL)
                    .navigate();
        } else if (viewId == R.id.iv_first_pay) {
            if (WidgetUtils.isViewFastClick(v)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
                return;
            }

            // Explains the first payment as monthly rent plus accident insurance.
            DialogUtils.createSimpleConfirmDialog(this
                    , "首期应付款"
                    , "首期应付款=月租金+意外保险"
                    , "知道了").setConfirmColor(R.color.lease_common_color).show();
        } else if (viewId == R.id.ll_coupon) {
            if (WidgetUtils.isViewFastClick(v)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            // The dialog is built once from mCouponList, so coupons appended to that list after
            // this point do not reach the builder here.
            if (mDialog == null) {
                mDialog = new LeaseChooseCouponDialog.Builder(LeaseConfirmOrderActivity.this)
                        .addCoupons(mCouponList)
                        .build();
                // Each pick in the dialog goes through applyCoupon, which updates the price rows
                // and the selection flags.
                mDialog.setOnCouponChooseListener(dataBean -> applyCoupon(dataBean));
            }
            mDialog.show();
        }
        // Every branch that does not return early ends with the same pair of tracking exit calls.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 提交定单
     */
    private void submitOrder() {
        // Checks run in a fixed order, address, then agreement, then phone, and the first failure
        // shows its toast and stops.
        if (TextUtils.isEmpty(mAddressBookId)) {
            showToast("请填写收货信息");
            return;
        }

        if (!mAgreementCheckBox.isChecked()) {
            showToast("请先阅读并同意协议");
            return;
        }

        // An empty receive phone skips this check; otherwise it must match the registered number
        // exactly.
        if (!TextUtils.isEmpty(mReceivePhone) && !mReceivePhone.equals(getPhoneNumber2())) {
            showToast("收货电话必须为注册号码");
            return;
        }

        // Only the credit row sends anything, and only for a new order: a non-empty mOrderNo, a
        // null presenter or null mOrderParams make this a no-op.
        if (mCreditCheckBox.isChecked()) {
            if (presenter != null && TextUtils.isEmpty(mOrderNo)) {
                LeaseOrderParams orderParams = mOrderParams;
                if (orderParams == null) {
                    return;
                }
                // The map from the order params is extended in place with address and coupon ids;
                // a null coupon id leaves user_coupon_id out rather than sending an empty value.
                HashMap<String, String> params = orderParams.getOrderParamsMap();

                if (mAddressBookId != null) {
                    params.put("address_id", mAddressBookId);
                }
                if (mSelectedCouponId != null) {
                    params.put("user_coupon_id", mSelectedCouponId);
                }
                // Kept in currentRequest so the base class can track the in-flight submit.
                currentRequest = presenter.submitMapQuietly(params, 36880);
            }
        } else if (!mHuabeiCheckBox.isChecked()) {
            showToast("请选择押金支付方式");
        }
    }

    @Override
    public void onRetryClick() {
        // Retry from the error state resends the confirm request with the same intent-derived
        // parameters.
        requestOrderConfirm();
    }

    /**
     * =====================================私有方法=========================================
     */
    @SensorsDataInstrumented
    private void toggleAgreement(View v) {
        // Shared by the agreement row; the first span in the tips text does the same flip.
        mAgreementCheckBox.setChecked(!mAgreementCheckBox.isChecked());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void exitAdd() {

        // Shown for both the title back item and the hardware back key; only the onCancel callback
        // finishes the page, onConfirm leaves it open.
        ConfirmDialog confirmDialog = DialogUtils.createConfirmDialog(this
                , "确认放弃"
                , "这么优惠的价格，确定放弃下单么？"
                , "去意已决"
                , "留在此地", new ConfirmDialog.ICallback() {
                    @Override
                    public void onConfirm(int requestCode) {
                    }

                    @Override
                    public void onCancel(int requestCode) {
                        finish();
                    }
                }).setConfirmColor(R.color.lease_common_color);
        confirmDialog.show();
    }

    /**
     * 获取确认订单信息
     */
    private void requestOrderConfirm() {
        if (presenter != null) {
            // sku, product and lease values may be null if neither the intent extras nor
            // mOrderParams supplied them.
            HashMap<String, String> params = new ParamsMap();
            params.put("token", getUserToken());
            params.put("sku_id", mSkuId);
            params.put("product_id", mProductId);
            params.put("lease", mLeaseTime);
            // Device description is the brand and model joined by a space, trimmed so an empty
            // part does not leave a stray space.
            params.put("app_phone_type", (SystemUtil.getDeviceBrand() + " " + ZZPrivacy.information().buildInfo().model()).trim());
            params.put("sys_version", SystemUtil.getSystemVersion());
            // order_no is added only when this page was opened to continue paying a pending order.
            if (!TextUtils.isEmpty(mOrderNo)) {
                params.put("order_no", mOrderNo);
            }
            presenter.submitMapWithProgress(params, 36865);
            // The status view is reset to NORMAL right after the request starts, clearing an
            // earlier error or no-network state on retry.
            mStatusView.setStatus(DataStatusView.Status.NORMAL);
        }
    }

    /**
     * 读取从上个界面传递的信息
     */
    private void readIntentParams() {
        if (getIntent() != null) {
            mProductId = getIntent().getStringExtra("extra_product_id");
            mSkuId = getIntent().getStringExtra("extra_sku_id");
            mLeaseTime = getIntent().getStringExtra("extra_lease_time");
            //由待付款列表 继续支付跳转过来
            mOrderNo = getIntent().getStringExtra("orderNo");
            mAllowCode = getIntent().getStringExtra("allow_code");
            // When these order params carry product params, their id, SKU and lease override the
            // separate extras read above.
            mOrderParams = (LeaseOrderParams) getIntent().getSerializableExtra("extra_lease_order_params");
            //mOrderParams 不为空时赋值覆盖
            if (mOrderParams != null && mOrderParams.getProductParams() != null) {
                mProductId = mOrderParams.getProductParams().getProductid();
                mSkuId = mOrderParams.getProductParams().getSku_id();
                mLeaseTime = mOrderParams.getProductParams().getLease();
            }
            if (mOrderParams != null) {
                // The name from the order params is taken even if it is null, which then lets the
                // confirm response fill it.
                mIdCardName = mOrderParams.getIdCardName();
            }
        }
    }

    /**
     * 处理优惠后的布局费用数据
     *
     * @param dataBean
     */
    private void applyCoupon(ChooseCouponDialogModel.LeaseCouponDataBean dataBean) {
        // Nothing changes before the confirm data is bound, because the prices come from
        // mProductData.
        if (mProductData == null) {
            return;
        }

        // Flag 1 means selectable and 3 means selected; picking a 1 selects it and picking a 3
        // deselects it, while any other flag changes no prices but still runs the clearing below.
        if ("1".equals(dataBean.getIs_enabled())) {
            dataBean.setIs_enabled("3");//选中
            //更新实付金额
            double couponPrice = StringUtils.toDouble(dataBean.getReduce_cost());
            double currentPrice =
                    NumberUtils.subtract2(StringUtils.parseDouble(mProductData.getFirst_pay(), 0.0),
                            couponPrice);
            // With this format, a result of 280 displays as 280.0.
            mActualPayView.setText(String.format("%s", currentPrice));
            //更新布局优惠券金额
            mAvailableCouponView.setText(String.format("-%s", couponPrice));
            mSelectedCouponId = dataBean.getUser_coupon_id();
        } else if ("3".equals(dataBean.getIs_enabled())) {
            // Deselecting restores the first payment text and the available-coupon count exactly
            // as bindOrderData showed them.
            dataBean.setIs_enabled("1");//取消选中
            //复原实付金额
            mActualPayView.setText(String.format("%s", mProductData.getFirst_pay()));
            //复原布局优惠券金额
            mAvailableCouponView.setText(String.format(Locale.CHINA, "%d张优惠可用", mProductData.getCoupon_count()));
            mSelectedCouponId = null;
        }
        //取消其它选中
        clearOtherSelectedCoupons(dataBean);
        // mDialog is non-null here because this method is only reached from the dialog's own
        // listener.
        mDialog.refreshAdapter();
    }

    /**
     * 取消其它选中
     *
     * @param mDataBean
     */
    private void clearOtherSelectedCoupons(ChooseCouponDialogModel.LeaseCouponDataBean mDataBean) {
        // Matches by coupon_id between the dialog's bean and the list entries; a list entry with a
        // null coupon_id in state 3 would throw here.
        for (int i = 0; i < mCouponList.size(); i++) {
            LeaseCouponResponse.LeaseCouponDataBean couponDataBean = mCouponList.get(i);
            if ("3".equals(couponDataBean.getIs_enabled())) {
                if (!couponDataBean.getCoupon_id().equals(mDataBean.getCoupon_id())) {
                    couponDataBean.setIs_enabled("1");
                }
            }
        }
    }

    /**
     * 设置协议相关信息
     */
    private void setupAgreementText() {
        String temp = getString(R.string.lease_order_confirm_tips);
        SpannableStringBuilder builder = new SpannableStringBuilderEx(temp);
        // First span: tapping the leading text flips the agreement checkbox, drawn in the normal
        // text color without underline.
        ClickableSpan leaseSpan = new ClickableSpan() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                mAgreementCheckBox.setChecked(!mAgreementCheckBox.isChecked());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.text_color));
                ds.setUnderlineText(false);
            }
        };

        // Second span: opens the lease contract page, preferring the URL from the confirm response
        // and falling back to the configured default when it is empty or the data has not loaded.
        ClickableSpan deleteSpan = new ClickableSpan() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                String contractUrl = null;

                if (mConfirmData != null && mConfirmData.getData() != null) {
                    contractUrl = mConfirmData.getData().getLease_contract_url();
                }

                //string类型为空时 默认的网址
                if (TextUtils.isEmpty(contractUrl)) {
                    contractUrl = GlobalHttpUrlConfig.LeaseHttpUrlConfig.LEASE_CONTRACT_URL;
                }
                ZLJRouter.getInstance().build("/home_lease/browseractivity")
                        .withString("title", "租赁服务协议")
                        .withString("url", contractUrl)
                        .navigate();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.lease_text_color_blue));
                ds.setUnderlineText(false);
            }
        };
        // The split is fixed at character 8: for a 20-character tips string, characters 0 to 7
        // toggle the checkbox and 8 to 19 open the contract; a string shorter than 8 characters
        // makes setSpan throw.
        builder.setSpan(leaseSpan, 0, 8, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(deleteSpan, 8, builder.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // LinkMovementMethod is required for the clickable spans to receive taps; the transparent
        // highlight hides the tap flash.
        mTipsView.setMovementMethod(LinkMovementMethod.getInstance());
        mTipsView.setText(builder);
        mTipsView.setHighlightColor(getResources().getColor(android.R.color.transparent));
    }

    /**
     * 更新收货地址信息
     *
     * @param addressInfos
     */
    private void updateAddressInfo(List<LeaseAddressInfoBean.DataBean> addressInfos) {
        // Null or empty input shows only the placeholder text and hides name, phone and address,
        // but keeps any earlier address id and phone.
        if (BeanUtils.isEmpty(addressInfos)) {
            mNoAddressView.setVisibility(View.VISIBLE);
            mNameView.setVisibility(View.GONE);
            mAddressView.setVisibility(View.GONE);
            mPhoneView.setVisibility(View.GONE);
            mNoAddressView.setText("请选择收货地址");
        } else {
            // Only the first address of the list is used, and it replaces mAddressInfo.
            mAddressInfo = addressInfos.get(0);
            mNoAddressView.setVisibility(View.GONE);
            mNameView.setVisibility(View.VISIBLE);
            mAddressView.setVisibility(View.VISIBLE);
            mPhoneView.setVisibility(View.VISIBLE);

            mNameView.setText(getString(R.string.lease_receive_name, mAddressInfo.getAddress_name()));
            mPhoneView.setText(mAddressInfo.getAddress_mobile_phone());
            Logger2.d(className, "updateAddressInfo address = " + mAddressInfo.toString());
            // Province, city, county and street are concatenated with no separators before going
            // into the formatted string.
            StringBuilder addressBuilder = new StringBuilder();
            addressBuilder.append(mAddressInfo.getAddress_state());
            addressBuilder.append(mAddressInfo.getAddress_city());
            addressBuilder.append(mAddressInfo.getAddress_county());
            addressBuilder.append(mAddressInfo.getAddress_street());
            mAddressView.setText(getString(R.string.lease_receive_address, addressBuilder.toString()));
            // These two fields are what submitOrder validates, so they only change when a
            // non-empty address is shown.
            mAddressBookId = mAddressInfo.getAddress_book_id();
            mReceivePhone = mAddressInfo.getAddress_mobile_phone();
        }
    }

    /**
     * 绑定商品订单信息
     *
     * @param dataBean
     */
    private void bindOrderData(LeaseOrderConfirmBean.DataBean dataBean) {
        // Fills every price row from the same bean and keeps it as mProductData for applyCoupon
        // and the submit tracking.
        ImageLoaderV4.getInstance().displayImage(this, dataBean.getMain_pic(), mProductImage);

        mProductData = dataBean;
        mProductNameView.setText(dataBean.getProduct_name());
        mProductSpecView.setText(getString(R.string.lease_get_spec, dataBean.getSpec()));
        mTotalRentView.setText(getString(R.string.lease_get_total_money, String.valueOf(dataBean.getTotal_price())));
        mTotalRentView2.setText(getString(R.string.lease_get_money, dataBean.getTotal_lease_price()));
        mAccidentInsuranceView.setText(getString(R.string.lease_get_money, dataBean.getSecurity_price()));
        mMonthRentView.setText(getString(R.string.lease_get_money, dataBean.getMonth_price()));
        mRentTermView.setText(getString(R.string.lease_get_rent_time, dataBean.getLease()));
        mDownPaymentView.setText(getString(R.string.lease_get_money, dataBean.getFirst_pay()));
        // The paid-amount row starts at the raw first payment with no currency format, which
        // applyCoupon later replaces.
        mActualPayView.setText(dataBean.getFirst_pay());
        mTotalDepositView.setText(getString(R.string.lease_get_money, dataBean.getTotal_deposit_price()));

        // A null coupon count is treated the same as zero: grey text saying none are available.
        if (dataBean.getCoupon_count() != null && dataBean.getCoupon_count() > 0) {
            mAvailableCouponView.setTextColor(ColorTools.parseColor("#FF2600"));
            mAvailableCouponView.setText(String.format(Locale.CHINA, "%d张优惠可用", dataBean.getCoupon_count()));
        } else {
            mAvailableCouponView.setTextColor(ColorTools.parseColor("#999999"));
            mAvailableCouponView.setText("暂无可用");
        }
        if (dataBean.getCoupon_list() != null) {
            // Coupons are appended to the existing list rather than replacing it, and the list is
            // the one the coupon dialog is built from.
            mCouponList.addAll(dataBean.getCoupon_list());
        }
    }

    /**
     * 信用回流数据缓存数据
     *
     * @param backType
     */
    public void saveCreditBackState(String backType) {
        // The cache is looked up by the registered phone; if the entry or either of its two data
        // parts is missing, the whole cache is cleared and nothing is saved.
        HcCacheBean hcCacheBean = HcCacheUtils.getInstance().getCache(getPhoneNumber2());

        if (hcCacheBean == null) {
            HcCacheUtils.getInstance().clearCache();
            return;
        }

        CreditProcedureData creditProcedureData = hcCacheBean.getCreditProcedureData();
        CreditInfoLayoutData creditInfoLayoutData = hcCacheBean.getCreditInfoLayoutData();
        if (creditProcedureData == null || creditInfoLayoutData == null) {
            HcCacheUtils.getInstance().clearCache();
            return;
        }

        // A fresh CacheBean carries only the back type, and the entry is saved again under the
        // same phone with it.
        CacheBean cacheBean = new CacheBean();
        cacheBean.setBackToType(backType);
        if (backType == ResultCode.TypeCode.LEASE_ORDER) {
            //清理上一次订单数据
            creditProcedureData.getUserEquipmentInfoData().setOrderData(new OrderData());
        }
        HcCacheUtils.getInstance().saveCache(getPhoneNumber2(), creditProcedureData, creditInfoLayoutData, cacheBean);
    }

    /**
     * =====================================生命周期=========================================
     */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();

        // Page entry is tracked on every resume, including returns from the address editor, with
        // the product id read from the intent.
        ZLJDataTracker.getInstance().newDataProperty(this, "enter_rent_order_decline")
                .putPageInfoOf(getClass())
                .putString("goods_id", mProductId)
                .send();

        SensorDataTracker.getInstance().newSensorData("enter_page")
                .withPageInfoClass(getClass())
                .withString("goods_id", mProductId)
                .withString("business_type", "4")
                .track();

        NBSAppInstrumentation.activityResumeEndIns();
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the address editor result (request 0, result 1) with data is handled; other results
        // leave the address as it was.
        if (requestCode == 0 && resultCode == 1 && data != null) {
            mAddressInfo = (LeaseAddressInfoBean.DataBean) data.getSerializableExtra("extra_address_info");
            if (mAddressInfo != null) {
                Logger2.d(className, "mAddressInfo = " + mAddressInfo.toString());
                // Set again here even though updateAddressInfo also assigns it, so it is correct
                // before the address is shown.
                mAddressBookId = mAddressInfo.getAddress_book_id();
                List<LeaseAddressInfoBean.DataBean> addressInfos = new ArrayList<>();
                addressInfos.add(mAddressInfo);
                updateAddressInfo(addressInfos);
                if (presenter != null) {
                    // Re-fetches addresses after the edit; that response passes through the same
                    // checks as the first load and may replace what is shown.
                    presenter.fetchByKey(getUserToken(), 36884);
                }
            } else {
                // A result without an address shows a toast and the empty state, though the
                // earlier address book id stays stored.
                showToast("地址更新失败啦~");
                updateAddressInfo(null);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Hardware back shares the confirmation dialog with the title bar's back item.
        exitAdd();
    }

}
