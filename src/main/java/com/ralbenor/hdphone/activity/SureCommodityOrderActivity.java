package com.ralbenor.hdphone.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.contract.order.SureCommodityOrderContract;
import com.ralbenor.hdphone.mvp.entity.order.SureOrderBean2;
import com.ralbenor.hdphone.mvp.entity.order.SureOrderChooseCoupon;
import com.ralbenor.hdphone.mvp.entity.order.SureOrderPayInfo;
import com.ralbenor.hdphone.mvp.entity.order.params.SureOrderCouponChooseResult;
import com.ralbenor.hdphone.mvp.entity.order.params.SureOrderCouponParams;
import com.ralbenor.hdphone.mvp.entity.order.params.SureOrderProductParams;
import com.ralbenor.hdphone.mvp.entity.order.sureOrderBean.BundleVirtualProduct4OrderDTO;
import com.ralbenor.hdphone.mvp.entity.order.sureOrderBean.PhysicalBundle;
import com.ralbenor.hdphone.mvp.model.order.SureCommodityOrderTrackHelper;
import com.ralbenor.hdphone.mvp.presenter.order.SureCommodityOrderPresenterImpl;
import com.ralbenor.hdphone.mvp.view.order.adapter.SureCommodityOrderAdapter2;
import com.ralbenor.hdphone.mvp.view.order.dialog.SureCommodityOrderCouponDialogV2;
import com.ralbenor.hdphone.mvp.view.order.listener.ISureOrderClickListener;
import com.ralbenor.platformsdk.components.module_login.UserInfoHelper;
import com.ralbenor.platformsdk.components.module_user.UserAddressHelper;
import com.ralbenor.platformsdk.components.module_user.domain.UserAddressDataBean;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.LoginManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 确认订单: the goods that the product, cart, accessory and activity pages hand in
 * (extra_phone_str / extra_accessory_str, JSON arrays of product lines) are confirmed with the
 * backend, shown as the address, exchange and order cards of SureCommodityOrderAdapter2, and
 * submitted as an order, which then opens its pay page.
 */
public class SureCommodityOrderActivity extends BaseMvpActivity<SureCommodityOrderContract.ISureCommodityOrderPresenter>
        implements SureCommodityOrderContract.ISureCommodityOrderView, ISureOrderClickListener {
    private static final int REQUEST_CONFIRM_ORDER = 8201;
    private static final int REQUEST_CREATE_ORDER = 8202;

    private RecyclerView orderList;
    private TextView allPriceView;
    private SureCommodityOrderAdapter2 orderAdapter;
    private final List<SureOrderBean2.SureOrderDataBean> rows = new ArrayList<>();
    /**
     * The product lines of the request: the phones and accessories handed in, then the bundles
     * picked on this page.
     */
    private final List<SureOrderProductParams> products = new ArrayList<>();
    /**
     * The other extras (from_type, activity_type, activity_id, sk...) go with every request.
     */
    private final Map<String, String> extraParams = new HashMap<>();
    private SureOrderBean2.SureOrderDataBean orderData;
    private String addressBookId;
    private String selectedServices;
    private String goodsId;
    private String goodsName;
    private SureCommodityOrderContract.IAppCouponPerform couponPerform;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sure_commodity_order;
    }

    @Override
    public void initView2() {
        StatusBarUtils.setStatusBarColorWhite(this);
        orderList = findViewById(R.id.rv_sure_order);
        allPriceView = findViewById(R.id.tv_all_price);
        orderList.setLayoutManager(new LinearLayoutManager(this));
        orderAdapter = new SureCommodityOrderAdapter2(rows);
        orderAdapter.setClickListener(this);
        orderList.setAdapter(orderAdapter);
    }

    @Override
    public void initData2() {
        Intent intent = getIntent();
        products.addAll(parseProducts(intent.getStringExtra("extra_phone_str")));
        products.addAll(parseProducts(intent.getStringExtra("extra_accessory_str")));
        putExtraParam(intent, "fromWhere", "from_where");
        putExtraParam(intent, "from_type", "from_type");
        putExtraParam(intent, "activity_type", "activity_type");
        putExtraParam(intent, "activity_id", "activity_id");
        putExtraParam(intent, "sk", "sk");
        putExtraParam(intent, "extra_change_order_no", "change_order_no");
        putExtraParam(intent, "bargain_order_no", "bargain_order_no");
        putExtraParam(intent, "stagingId", "stagingId");
    }

    @Override
    public void initListener() {
        presenter = new SureCommodityOrderPresenterImpl(this);
        bindClickById(R.id.iv_back, o -> onBackPressed());
        bindClickById(R.id.tv_submit_order, o -> submitOrder());
    }

    @Override
    public void initRequest() {
        requestConfirmOrder(true);
    }

    @Override
    public boolean shouldInitRxBus() {
        return true;
    }

    private List<SureOrderProductParams> parseProducts(String json) {
        return JsonUtils.fromJsonList(json, SureOrderProductParams.class);
    }

    private void putExtraParam(Intent intent, String extra, String param) {
        String value = intent.getStringExtra(extra);
        if (!TextUtils.isEmpty(value)) {
            extraParams.put(param, value);
        }
    }

    private Map<String, String> buildOrderParams() {
        Map<String, String> params = new HashMap<>(extraParams);
        params.put("token", getUserToken());
        params.put("productList", JsonUtils.toJson(products));
        if (!TextUtils.isEmpty(addressBookId)) {
            params.put("address_book_id", addressBookId);
        }
        return params;
    }

    /**
     * Confirms the goods with the backend; the first time with the progress shown, after a change
     * on the page (address, services, bundles) silently.
     */
    private void requestConfirmOrder(boolean showProgress) {
        if (presenter == null) {
            return;
        }
        Map<String, String> params = buildOrderParams();
        params.put("key_if_need_show_progress", String.valueOf(showProgress));
        presenter.requestOrderInfo(params, REQUEST_CONFIRM_ORDER);
    }

    /**
     * An order needs a receiving address and a signed-in user: without them nothing is sent.
     */
    private void submitOrder() {
        if (orderData == null || presenter == null) {
            return;
        }
        if (!hasAddress(orderData.getAddressInfo())) {
            showToast("请先填写收货地址");
            return;
        }
        if (!isLogin()) {
            LoginManager.getInstance().loginDialog(this);
            return;
        }
        SureCommodityOrderTrackHelper.trackOrderClick("提交订单", "提交订单", selectedServices, goodsId, goodsName,
                null, null, null, null);
        presenter.requestCouponInfo(buildOrderParams(), REQUEST_CREATE_ORDER);
    }

    private static boolean hasAddress(SureOrderBean2.AddressInfoBean addressInfo) {
        return addressInfo != null && !TextUtils.isEmpty(addressInfo.getAddress_name())
                && !TextUtils.isEmpty(addressInfo.getAddress_state());
    }

    @Override
    public void onResponseSuccess(RespInfo resp, int reqTag) {
        if (reqTag == REQUEST_CONFIRM_ORDER) {
            Object data = resp == null ? null : resp.getData();
            if (data instanceof SureOrderBean2) {
                showOrder(((SureOrderBean2) data).getData());
            }
        } else if (reqTag == REQUEST_CREATE_ORDER) {
            Object data = resp == null ? null : resp.getData();
            SureOrderPayInfo.DataBean payData = data instanceof SureOrderPayInfo ? ((SureOrderPayInfo) data).getData() : null;
            if (payData != null && !TextUtils.isEmpty(payData.getOrig_order_no())) {
                Intent intent = new Intent(this, OrderGoPayActivity.class);
                intent.putExtra("order_no", payData.getOrig_order_no());
                startActivity(intent);
                finish();
            }
        }
    }

    @Override
    public void onResponseError(RespInfo resp, int reqTag) {
        showResponseErrorToast(resp, reqTag == REQUEST_CREATE_ORDER ? "提交订单失败" : "获取订单信息失败");
    }

    @Override
    public void onMergedSuccess(RespInfo resp, int reqTag) {
        showHttpError(resp);
    }

    @Override
    public void onRequestStart(int reqTag) {
    }

    @Override
    public void onRequestEnd(int reqTag) {
    }

    @Override
    public void onCancelled(int reqTag) {
    }

    /**
     * The rows of the page: the address card, the exchanged phone when there is one, then one card
     * per order.
     */
    private void showOrder(SureOrderBean2.SureOrderDataBean data) {
        if (data == null) {
            return;
        }
        orderData = data;
        rows.clear();
        SureOrderBean2.SureOrderDataBean addressRow = new SureOrderBean2.SureOrderDataBean();
        addressRow.setItemType(SureOrderBean2.ADDRESS_ITEM);
        addressRow.setAddressInfo(data.getAddressInfo());
        rows.add(addressRow);
        if (data.getAddressInfo() != null && hasAddress(data.getAddressInfo())) {
            addressBookId = data.getAddressInfo().getAddressBookId();
        }
        if (data.getChange_product_info() != null) {
            SureOrderBean2.SureOrderDataBean exchangeRow = new SureOrderBean2.SureOrderDataBean();
            exchangeRow.setItemType(SureOrderBean2.EXCHANGE_GOODS);
            exchangeRow.setChange_product_info(data.getChange_product_info());
            rows.add(exchangeRow);
        }
        if (data.getOrderList() != null) {
            for (SureOrderBean2.OrderInfo orderInfo : data.getOrderList()) {
                SureOrderBean2.SureOrderDataBean orderRow = new SureOrderBean2.SureOrderDataBean();
                orderRow.setItemType(SureOrderBean2.PRODUCT_INFO_ITEM5);
                orderRow.setOrderInfo(orderInfo);
                rows.add(orderRow);
            }
        }
        orderAdapter.notifyDataSetChanged();
        allPriceView.setText(TextUtils.isEmpty(data.getAllOrderAmount()) ? "" : "合计：¥" + data.getAllOrderAmount());
    }

    @Override
    public void onReceivedEvent(RxBusEvent event) {
        super.onReceivedEvent(event);
        // The address picker and the add-address page hand back the chosen address.
        if ((event.code == 65537 || event.code == 65539) && event.data instanceof UserAddressDataBean) {
            addressBookId = ((UserAddressDataBean) event.data).getAddressBookId();
            requestConfirmOrder(false);
        }
    }

    @Override
    public void onBackPressed() {
        // An app coupon waiting for this page is shown when the user leaves it.
        if (couponPerform != null) {
            SureCommodityOrderContract.IAppCouponPerform perform = couponPerform;
            couponPerform = null;
            perform.execute();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void bindCouponPerform(SureCommodityOrderContract.IAppCouponPerform coupon) {
        couponPerform = coupon;
    }

    /**
     * The address card: pick another address when one is filled, else add one.
     */
    @Override
    public void onViewChecked(View cbSelect, boolean isSelect) {
        if (isSelect) {
            UserAddressHelper.selectAddress(this, addressBookId, "", "", true);
        } else {
            UserAddressHelper.addAddress(this, "", false);
        }
    }

    /**
     * The order card reports its services and first product; they go with the submit tracking.
     */
    @Override
    public void onAddressSelected(String services, String productId, String productName) {
        selectedServices = services;
        goodsId = productId;
        goodsName = productName;
    }

    /**
     * The service cards' taps go out as order-page clicks with the goods they belong to.
     */
    @Override
    public void onServiceQuestionClick(String serviceTitle, String goodsId, String goodsName) {
        SureCommodityOrderTrackHelper.trackOrderClick("服务说明", serviceTitle, serviceTitle, goodsId, goodsName,
                null, null, null, "服务说明");
    }

    @Override
    public void onMoreServicesClick(String goodsId, String goodsName) {
        SureCommodityOrderTrackHelper.trackOrderClick("更多服务", "更多服务", null, goodsId, goodsName,
                null, null, null, "更多服务");
    }

    @Override
    public void onServiceListScroll(String serviceTitle, String goodsId, String goodsName) {
        SureCommodityOrderTrackHelper.trackOrderClick("服务列表滑动", serviceTitle, serviceTitle, goodsId, goodsName,
                null, null, null, "服务列表滑动");
    }

    @Override
    public void onBundleSelected(PhysicalBundle physicalBundle, String goodsId, boolean isSelected) {
        if (physicalBundle == null) {
            return;
        }
        setBundleProduct(goodsId, physicalBundle.getInfoId(), physicalBundle.getActivityId(),
                physicalBundle.getInfoNum(), physicalBundle.getMetric(), isSelected);
        requestConfirmOrder(false);
    }

    @Override
    public void onVirtualBundleSelected(BundleVirtualProduct4OrderDTO bundle, String goodsId, boolean isSelected, List<BundleVirtualProduct4OrderDTO> allSelectedBundles) {
        if (bundle == null) {
            return;
        }
        // A single-choice bundle turns off the others that were selected.
        if (isSelected) {
            for (BundleVirtualProduct4OrderDTO other : allSelectedBundles) {
                setBundleProduct(goodsId, other.getInfoId(), other.getActivityId(), other.getInfoNum(), other.getMetric(), false);
            }
        }
        setBundleProduct(goodsId, bundle.getInfoId(), bundle.getActivityId(), bundle.getInfoNum(), bundle.getMetric(), isSelected);
        requestConfirmOrder(false);
    }

    private void setBundleProduct(String mainInfoId, String infoId, String activityId, String num, String metric, boolean selected) {
        Iterator<SureOrderProductParams> iterator = products.iterator();
        while (iterator.hasNext()) {
            SureOrderProductParams product = iterator.next();
            if (TextUtils.equals(mainInfoId, product.getMainInfoId()) && TextUtils.equals(infoId, product.getProductId())) {
                iterator.remove();
            }
        }
        if (selected) {
            SureOrderProductParams product = new SureOrderProductParams();
            product.setProductId(infoId);
            product.setMainInfoId(mainInfoId);
            product.setBundleActivityId(activityId);
            product.setBundleSelected("1");
            product.setNum(TextUtils.isEmpty(num) ? "1" : num);
            product.setMetric(metric);
            products.add(product);
        }
    }

    /**
     * A service of an order was checked or cleared (the card has already marked it): the product
     * lines carry the services now selected, and the order is confirmed again.
     */
    @Override
    public void onItemCountChanged(String serviceId, int num) {
        if (orderData == null || orderData.getOrderList() == null) {
            return;
        }
        for (SureOrderBean2.OrderInfo orderInfo : orderData.getOrderList()) {
            List<SureOrderBean2.ProductInfo> productInfos = SureCommodityOrderAdapter2.getProductInfos(orderInfo);
            if (productInfos.isEmpty()) {
                continue;
            }
            StringBuilder serverIds = new StringBuilder();
            appendSelectedServices(serverIds, orderInfo.getNormalServiceGroup());
            appendSelectedServices(serverIds, orderInfo.getSpecServiceGroup());
            String productId = productInfos.get(0).getProductId();
            for (SureOrderProductParams product : products) {
                if (TextUtils.equals(productId, product.getProductId()) && TextUtils.isEmpty(product.getMainInfoId())) {
                    product.setServerIds(serverIds.toString());
                }
            }
        }
        requestConfirmOrder(false);
    }

    private static void appendSelectedServices(StringBuilder serverIds, SureOrderBean2.NormalServiceGroup group) {
        if (group == null || group.getServices() == null) {
            return;
        }
        for (SureOrderBean2.Services services : group.getServices()) {
            if (services != null && "1".equals(services.getSelectStatus())) {
                if (serverIds.length() > 0) {
                    serverIds.append(",");
                }
                serverIds.append(services.getServerId());
            }
        }
    }

    /**
     * The bundle title of an order card was tapped: the card is bound again from its order.
     */
    @Override
    public void onOrderInfoChanged(SureOrderBean2.OrderInfo orderInfo) {
        orderAdapter.notifyDataSetChanged();
    }

    /**
     * The coupon row of an order card: the chooser lists the coupons for the order's goods, and
     * the one picked (or none, "-1") goes with those product lines into a new confirmation.
     */
    @Override
    public void onCouponApplied(SureOrderChooseCoupon sureChooseCoupon) {
        List<SureOrderChooseCoupon.ProductInfo> orderProducts = sureChooseCoupon.getAllProductList();
        List<SureOrderCouponParams.ProductQueryDTO> queries = new ArrayList<>();
        if (orderProducts != null) {
            for (SureOrderChooseCoupon.ProductInfo product : orderProducts) {
                queries.add(new SureOrderCouponParams.ProductQueryDTO(product.getProductId(), product.getProductNum()));
            }
        }
        SureOrderCouponParams couponParams = new SureOrderCouponParams();
        couponParams.setProductQueryDTO(queries);
        couponParams.setOrderPosition(String.valueOf(sureChooseCoupon.getOrderPosition()));
        couponParams.setRemark(sureChooseCoupon.getRemark());
        couponParams.setSaleId(sureChooseCoupon.getSaleId());
        couponParams.setReqUid(UserInfoHelper.getUserId());
        couponParams.setSelectedRedEnvelopId(sureChooseCoupon.getBonusId());
        couponParams.setChooseCouponList(new ArrayList<>(Collections.singletonList(sureChooseCoupon.getBonusId())));
        if (!TextUtils.isEmpty(sureChooseCoupon.getRedPlanId())) {
            couponParams.setRedPlanId(Collections.singletonList(sureChooseCoupon.getRedPlanId()));
        }
        SureCommodityOrderCouponDialogV2 dialog;
        try {
            dialog = SureCommodityOrderCouponDialogV2.newInstance(couponParams, SureCommodityOrderCouponDialogV2.class);
        } catch (InstantiationException | IllegalAccessException e) {
            return;
        }
        dialog.setOnCouponCallBack(result -> applyCoupon(orderProducts, result));
        dialog.show(getSupportFragmentManager());
    }

    /**
     * The chosen coupon goes with the order's product lines; the page is confirmed again with it.
     */
    private void applyCoupon(List<SureOrderChooseCoupon.ProductInfo> orderProducts, SureOrderCouponChooseResult result) {
        if (result == null || orderProducts == null) {
            return;
        }
        for (SureOrderProductParams product : products) {
            for (SureOrderChooseCoupon.ProductInfo orderProduct : orderProducts) {
                if (TextUtils.equals(orderProduct.getProductId(), product.getProductId())) {
                    product.setBonusId(result.getBonusId());
                }
            }
        }
        requestConfirmOrder(true);
    }

    @Override
    public void onChooseCoupon(SureOrderChooseCoupon sureChooseCoupon) {
    }
}
