/*
 * Shows the page that follows an order payment. It reads the order identifiers from the launching
 * intent and asks the presenter for the payment result under request code 299014. On success it
 * builds a header with status text, an evaluation card, an advert list, action buttons and pop-up
 * dialogs; otherwise it shows a failure header with PayFailedFragment. Recommended products fill
 * the list under the header through showRecommendProducts and appendProducts, and load-more asks
 * for further pages. initRequest needs the views found in initData2 and the presenter created in
 * initListener, so both must run before it.
 */
package com.ralbenor.hdphone.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hdphone.zljutils.ZljUtils;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.dialog.FirstOrderDrawDialog;
import com.ralbenor.hdphone.dialog.PhoneCardDialog;
import com.ralbenor.hdphone.mvp.contract.order.PaySuccessContract2;
import com.ralbenor.hdphone.mvp.entity.home.LoinAdvertBean;
import com.ralbenor.hdphone.mvp.entity.order.PaySuccessInfoBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductListResBean;
import com.ralbenor.hdphone.mvp.presenter.order.PaySuccessPresenterImpl2;
import com.ralbenor.hdphone.mvp.view.home.adapter.LoinRedPacketAdapter;
import com.ralbenor.hdphone.mvp.view.order.dialog.OrderCollectCardDialog;
import com.ralbenor.hdphone.mvp.view.product.adapter.ProductSearchResultContentV2Adapter;
import com.ralbenor.hdphone.mvp.view.product.helper.ProductCardTrackHelper;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.image.ZljImageLoader;
import com.ralbenor.platformsdk.logic.core.notify.SystemNotifyHelper;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.view.ZljRefreshLayout;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.ImageUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ScreenUtils;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.ZLJDataTracker;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;
import com.ralbenor.zljuicommentmodule.component.card.PaySuccessRecycleCardView;
import com.ralbenor.zljuicommentmodule.component.card.PaySuccessRecycleMismatchCardView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单支付成功后的中间落地页
 */
@Route(path = "/pay/success")
@PageInfo(id = 10045, name = "支付成功页")
@NBSInstrumented
public class PaySucceedActivity extends BaseMvpActivity<PaySuccessContract2.IPaySuccessPresenter> implements PaySuccessContract2.IPaySuccessView {
    /**
     * Passed to the PatchProxy.proxy guards that open many methods here; when a guard reports
     * isSupported, the method returns before running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private StatusView statusView;
    private ZljRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private ProductSearchResultContentV2Adapter productAdapter;
    private LoinRedPacketAdapter redPacketAdapter;
    private RelativeLayout topLayout;
    private TextView backView;
    private TextView tvPayDesc;
    /**
     * Jump URL from the success response, assigned in handlePaySuccessInfo.
     */
    private String jumpUrl;
    /**
     * Target of both evaluation card action buttons. It stays null while no response has carried
     * evaluate_info, and the card click handlers then do nothing.
     */
    private String evaluateJumpUrl;
    /**
     * Which of orderNo and origOrderNo is sent or tracked depends on shopCartOrderNum, as chosen
     * in loadPaySuccessInfo and handleOrderJump.
     */
    private String orderNo;
    private String origOrderNo;
    /**
     * -1 means the intent carried no count. 1 selects origOrderNo and the order-detail branch, and
     * values above 1 select orderNo and the order-list branch. 0 or values below -1 add no
     * order_no and make handleOrderJump do nothing.
     */
    private int shopCartOrderNum = -1;
    /**
     * Kept so that showBlindBoxDialog does not open a second collect-card dialog while one is
     * still showing.
     */
    private OrderCollectCardDialog collectCardDialog;
    private FrameLayout pushContainer;
    /**
     * Hash of the advert list last bound, so an equal list is not rebound. It starts at 0 and an
     * empty ArrayList hashes to 1, so the first empty list is still bound once.
     */
    int lastAdListHash = 0;

    /**
     * Comes from product_ids_info in the response and is sent with every reportPaymentResult call,
     * including load-more. It stays null until a response provides it.
     */
    private String productIds;
    /**
     * Only the value "1" leads to the success header. Any other value, including null, leads to
     * the failure fragment.
     */
    private String payStatus;
    private String orderStatus;
    private String orderNoFromServer;
    /**
     * Sent unchanged as the source argument of every reportPaymentResult call.
     */
    private String productSource = "102";

    @Override
    public void initData2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 325, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        topLayout = findViewById(R.id.rl_top);
        backView = findViewById(R.id.iv_back);
        statusView = findViewById(R.id.statusView);
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.recommend_refresh);
        pushContainer = findViewById(R.id.fl_push_container);
        SystemNotifyHelper.showNotifyTip(this, pushContainer, "打开系统通知，接收物流动态", true, getClass().getSimpleName(), "10045");
    }

    @Override
    public void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 326, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        presenter = new PaySuccessPresenterImpl2(this);
    }

    @Override
    public void initRequest() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 327, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        refreshLayout.setOnLoadMoreListener(loadMoreListener);
        readIntentExtras();
        showEmptyStatus();
        initListAndListeners();
        loadPaySuccessInfo();
    }

    @Override
    public void setEnableLoadMore(boolean enableLoadMore) {
        if (PatchProxy.proxy(new Object[]{new Byte(enableLoadMore ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 336, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (refreshLayout != null) {
            refreshLayout.setEnableLoadMore(enableLoadMore);
        }
    }

    /**
     * Absent string extras stay null, and an absent count falls back to -1; loadPaySuccessInfo
     * turns a null order number into "-1".
     */
    private void readIntentExtras() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 328, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = getIntent();
        orderNo = intent.getStringExtra("order_no");
        origOrderNo = intent.getStringExtra("orig_order_no");
        shopCartOrderNum = intent.getIntExtra("shop_cart_order_num", -1);
    }

    /**
     * Sets the empty image and text for the status view and makes its retry button re-run
     * loadPaySuccessInfo. It leaves the page in the loading state until a response callback
     * changes it.
     */
    private void showEmptyStatus() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 329, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        StatusViewHolder statusViewHolder = new StatusViewHolder(context, recyclerView);
        statusViewHolder.setEmptyImageResource(R.drawable.bargain_empty_icon);
        statusViewHolder.setEmptyTextResource(R.string.order_pay_success_empty_hint);
        statusView.attachHolder(statusViewHolder, false);
        statusViewHolder.setRetryBtnListener(this::loadPaySuccessInfo);
        statusView.showLoading();
    }

    /**
     * Sets up the product list, its click tracking and the back arrow. productAdapter starts
     * empty; headers and data are added by the response handlers.
     */
    private void initListAndListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 330, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        // A zero change duration makes changed rows redraw at once instead of cross-fading.
        if (recyclerView.getItemAnimator() != null) {
            recyclerView.getItemAnimator().setChangeDuration(0L);
        }
        productAdapter = new ProductSearchResultContentV2Adapter(new ArrayList<>());
        recyclerView.setAdapter(productAdapter);

        productAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (PatchProxy.proxy(new Object[]{adapter, view, position}, this, changeQuickRedirect, false, 360, new Class[]{BaseQuickAdapter.class, View.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }

                ProductListResBean.ProductListModuleBean.ProductBean productBean = (ProductListResBean.ProductListModuleBean.ProductBean) productAdapter.getItem(position);

                // Products without a product param or main product info are ignored, because the
                // tracking event below reads fields from both.
                if (productBean == null || productBean.getProductParam() == null || productBean.getMainProductInfo() == null) {
                    return;
                }

                String jumpUrl = productBean.getJumpUrl();
                Logger2.log(className, "jumpUrl-->" + jumpUrl);
                // A product with an empty jump URL stays on this page and records nothing.
                if (TextUtils.isEmpty(jumpUrl) || context == null) {
                    return;
                }
                // Exposure is reported before navigating, so the products seen so far are counted
                // even though the page is left.
                trackProductExposure();
                // 跳转到商品详情页
                ActivityUrlInterceptUtils.interceptActivityUrl(jumpUrl, context);
                // 商品点击
                SensorDataTracker.SensorData sensorData = SensorDataTracker.getInstance()
                        .newSensorData("click_enter_goods_details")
                        .withPageInfoClass(context.getClass())
                        .withString("operation_area", "10045.7")
                        .withString("business_type", productBean.getProductParam().getBusinessType())
                        .withString("goods_id", productBean.getProductParam().getProductId())
                        .withString("goods_name", productBean.getMainProductInfo().getProductName());

                // goods_metric is sent as null when the product has no metric object.
                sensorData.withString("goods_metric", productBean.getZzMetrict() != null
                        ? productBean.getZzMetrict().getMd5() : null
                );

                // Each goods property is copied into the click event as an extra field under its
                // own key.
                if (BeanUtils.isNotAllEmpty(productBean.getGoodsProperties())) {
                    for (Map.Entry<String, Object> entry : productBean.getGoodsProperties().entrySet()) {
                        sensorData.withObject(entry.getKey(), entry.getValue());
                    }
                }

                sensorData.trackClick();
            }
        });
        // The back arrow behaves like onBackPressed: it opens the order list and then finishes
        // this page.
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 361, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                backToMyOrder();
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Records product exposure, then opens MyOrderActivity with order_type "1" and the
     * isPaySucceed flag. It is used by both the back arrow and onBackPressed.
     */
    private void backToMyOrder() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 337, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        trackProductExposure();
        startActivityIfResolvable(new Intent(this, MyOrderActivity.class)
                .putExtra("order_type", "1")
                .putExtra("isPaySucceed", true));
    }

    /**
     * Builds the request parameters from shopCartOrderNum. With a count of 1 and a null
     * origOrderNo, order_no is sent as "-1". With a count of 3, orderNo is sent. With -1 or 0,
     * only the token goes out. The code 299014 ties this request to the response callbacks below.
     */
    public void loadPaySuccessInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 339, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, String> options = new HashMap<>();
        if (shopCartOrderNum != -1) {
            if (shopCartOrderNum == 1) {
                options.put("order_no", origOrderNo != null ? origOrderNo : "-1");
            } else if (shopCartOrderNum > 1) {
                options.put("order_no", orderNo != null ? orderNo : "-1");
            }
        }
        options.put("token", getUserToken());
        presenter.requestProductList(options, 299014);
    }

    @Override
    public void showRecommendProducts(List<ProductListResBean.ProductListModuleBean.ProductBean> productsResult) {
        if (PatchProxy.proxy(new Object[]{productsResult}, this, changeQuickRedirect, false, 340, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        productAdapter.setNewData(productsResult);
    }

    @Override
    public void appendProducts(List<ProductListResBean.ProductListModuleBean.ProductBean> productsResult) {
        if (PatchProxy.proxy(new Object[]{productsResult}, this, changeQuickRedirect, false, 341, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        productAdapter.addData(productsResult);
    }

    /**
     * Needs the redPacketAdapter created in addSuccessHeader, which is why handlePaySuccessInfo
     * calls it only after that header exists. A null list is treated as empty.
     */
    private void bindAdvertList(List<LoinAdvertBean> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 347, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (list == null) {
            list = new ArrayList<>();
        }
        // The adapter data and click listener are reset only when the list hash changes; a list
        // equal to the last one leaves both untouched.
        if (lastAdListHash != list.hashCode()) {
            lastAdListHash = list.hashCode();
            redPacketAdapter.setNewData(list);
            redPacketAdapter.setHomeHotAreaClickListener(new LoinRedPacketAdapter.OnHomeHotAreaClickListener() {
                @Override
                public void onHotClick(int index, int childItemPosition, LoinAdvertBean loinAdvertBean, LoinAdvertBean.AdvertBean advertBean) {
                    if (PatchProxy.proxy(new Object[]{new Integer(index), new Integer(childItemPosition), loinAdvertBean, advertBean}, this, changeQuickRedirect, false, 363, new Class[]{Integer.TYPE, Integer.TYPE, LoinAdvertBean.class, LoinAdvertBean.AdvertBean.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Clicks with no advert data or an empty jump URL are ignored.
                    if (loinAdvertBean == null || advertBean == null
                            || TextUtils.isEmpty(advertBean.getJumpUrl())) {
                        return;
                    }
                    ActivityUrlInterceptUtils.interceptActivityUrl(
                            advertBean.getJumpUrl(),
                            PaySucceedActivity.this.context
                    );
                    // Tracking sends 1-based positions, so index 0 and child position 2 are sent
                    // as "1" and "3".
                    SensorDataTracker.getInstance().newSensorData("click_app")
                            .withPageInfoClass(PaySucceedActivity.class)
                            .withString("operation_area", "10045.4")
                            .withString("second_index", String.valueOf(index + 1))
                            .withString("operation_index", String.valueOf(childItemPosition + 1))
                            .withString("activity_id", loinAdvertBean.getAdId())
                            .withString("activity_url", advertBean.getJumpUrl())
                            .trackClick();
                }
            });
        }
    }

    /**
     * Dispatches an action button by item_type. "0" goes through handleOrderJump. "1" opens the
     * URL and records the button text. "2" and "3" only open the URL. Other values do nothing. A
     * switch on a String requires item_type to be non-null.
     */
    private void handleButtonClick(String itemType, PaySuccessInfoBean.DataBean.ButtonList button) {
        if (PatchProxy.proxy(new Object[]{itemType, button}, this, changeQuickRedirect, false, 343, new Class[]{String.class, PaySuccessInfoBean.DataBean.ButtonList.class}, Void.TYPE).isSupported) {
            return;
        }
        switch (itemType) {
            case "0":
                handleOrderJump(button.getJump_url());
                break;
            case "1":
                ActivityUrlInterceptUtils.interceptActivityUrl(button.getJump_url(), this.context);
                trackAppClick(button.getDesc());
                break;
            case "2":
            case "3":
                ActivityUrlInterceptUtils.interceptActivityUrl(button.getJump_url(), this.context);
                break;
            default:
                break;
        }
    }

    /**
     * Supplies this activity's class as the page field of tracking events.
     */
    private Class getPageClass() {
        return PaySucceedActivity.class;
    }

    /**
     * Chooses the order destination from shopCartOrderNum. With 1, it records an order-detail
     * click, opens the URL and sets result code 5 for the caller. With a value above 1, it records
     * an order-list click and opens the URL. With -1 or 0, the URL is not opened.
     */
    private void handleOrderJump(String jump_url) {
        if (PatchProxy.proxy(new Object[]{jump_url}, this, changeQuickRedirect, false, 342, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (shopCartOrderNum != -1) {
            if (shopCartOrderNum == 1) {
                Logger2.log(className, "支付成功落地页:" + origOrderNo);
                ZLJDataTracker.getInstance().newDataProperty(context, "click_order_detail")
                        .putPageClass("page_id", getPageClass())
                        .putString("event_type", "click")
                        .putString("m_order_id", orderNo)
                        .putBoolean("is_pay", true)
                        .send();
                ActivityUrlInterceptUtils.interceptActivityUrl(jump_url, context);
                setResult(5);
            } else if (shopCartOrderNum > 1) {
                ZLJDataTracker.getInstance().newDataProperty(context, "click_order_list")
                        .putPageClass("page_id", getPageClass())
                        .putString("event_type", "click")
                        .putString("m_order_id", orderNo)
                        .putBoolean("is_pay", true)
                        .send();
                ActivityUrlInterceptUtils.interceptActivityUrl(jump_url, context);
            }
        }
    }

    /**
     * 支付失败推荐商品
     */
    private void showPayFailedFragment(PaySuccessInfoBean.DataBean dataBean) {
        // Uses setHeaderView, not addHeaderView, for the failure header. The fragment gets the
        // whole response data under "extra_data" and is placed in fl_container.
        if (PatchProxy.proxy(new Object[]{dataBean}, this, changeQuickRedirect, false, 345, new Class[]{PaySuccessInfoBean.DataBean.class}, Void.TYPE).isSupported) {
            return;
        }
        View headerLayout = LayoutInflater.from(this).inflate(R.layout.zlj_layout_pay_fail_header, (ViewGroup) recyclerView.getParent(), false);
        productAdapter.setHeaderView(headerLayout);
        PayFailedFragment failedFragment = new PayFailedFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_data", dataBean);
        failedFragment.setArguments(bundle);
        switchFragmentVarargs(R.id.fl_container, failedFragment, "failedFragment");
    }

    /**
     * Handles the 299014 response. Content is shown first, and the page switches to empty only
     * when the body or its data is missing.
     */
    private void handlePaySuccessInfo(RespInfo respInfo) {
        if (PatchProxy.proxy(new Object[]{respInfo}, this, changeQuickRedirect, false, 344, new Class[]{RespInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        statusView.showContent();
        PaySuccessInfoBean data = (PaySuccessInfoBean) parseResponseData(respInfo);
        if (data != null && data.getData() != null) {
            PaySuccessInfoBean.DataBean dataBean = data.getData();

            payStatus = dataBean.getPay_status();
            orderStatus = dataBean.getOrder_status();
            orderNoFromServer = dataBean.getOrder_no();
            // When product ids are present, the first page of recommended products is requested
            // with the load-more flag set to false.
            if (dataBean.getProduct_ids_info() != null) {
                productIds = dataBean.getProduct_ids_info();
                presenter.reportPaymentResult(false, productIds, productSource);
            }

            // Success path. The header must be added before bindAdvertList, because the header
            // creates the advert adapter.
            if (TextUtils.equals("1", payStatus)) {
                recyclerView.setVisibility(View.VISIBLE);
                dataBean.getJump_true();
                addSuccessHeader(dataBean);
                //跳转路径
                jumpUrl = dataBean.getJump_url();
                // A non-empty bag_url is opened straight away, without any user action.
                if (!BeanUtils.isEmpty(data.getData().getBag_url())) {
                    ActivityUrlInterceptUtils.interceptActivityUrl(data.getData().getBag_url(), this.context);
                }
                // A coupon lottery in the response opens its dialog and records a pop-up exposure.
                if (!BeanUtils.isEmpty(data.getData().getCoupon_lottery())) {
                    new FirstOrderDrawDialog(orderNo, this.context, data.getData().getCoupon_lottery()).show(getSupportFragmentManager(), "FirstOrderDrawDialog");
                    SensorDataTracker.getInstance().newSensorData("popup_show")
                            .withPageInfoClass(getPageClass())
                            .withString("operation_area", "10045.3")
                            .withString("event_type", "explosure")
                            .withString("activity_name", "优惠卷奖励")
                            .withString("activity_type", "2")
                            .track();
                }
                // Gift info opens the phone card dialog and records its own pop-up exposure.
                if (!BeanUtils.isEmpty(data.getData().getGift_info())) {
                    new PhoneCardDialog(data.getData().getGift_info(), orderNo).show(getSupportFragmentManager(), "PhoneCardDialog");
                    SensorDataTracker.getInstance().newSensorData("popup_show")
                            .withString("operation_area", "10045.5")
                            .withPageInfoClass(PaySucceedActivity.class)
                            .withString("activity_name", "电话卡馈赠")
                            .withString("activity_type", "1")
                            .trackExposure();
                }
                // Binding adverts, the virtual H5 page and the blind-box dialog all run after the
                // dialogs above have been shown.
                bindAdvertList(data.getData().getLoin_ad_list());
                openVirtualH5(data.getData());
                showBlindBoxDialog(data.getData());
            } else {
                showPayFailedFragment(dataBean);
            }
        } else {
            statusView.showEmpty();
        }
    }

    /**
     * 支付成功推荐商品
     */
    private void addSuccessHeader(PaySuccessInfoBean.DataBean dataBean) {
        // Adds the success header above the products, with status texts, the evaluation card, the
        // advert list and the action buttons. tvPayDesc is kept in a field so it can be reached
        // after this method returns.
        if (PatchProxy.proxy(new Object[]{dataBean}, this, changeQuickRedirect, false, 332, new Class[]{PaySuccessInfoBean.DataBean.class}, Void.TYPE).isSupported) {
            return;
        }
        View headerLayout = LayoutInflater.from(this).inflate(R.layout.zlj_layout_pay_success_header, (ViewGroup) recyclerView.getParent(), false);
        productAdapter.addHeaderView(headerLayout);

        PaySuccessRecycleCardView cardContainer = headerLayout.findViewById(R.id.mCvRecycleContainer);
        RecyclerView rvLoinRecommend = headerLayout.findViewById(R.id.rv_loin_pay);
        LinearLayout operationContainer = headerLayout.findViewById(R.id.mLlOperationContainer);
        PaySuccessRecycleMismatchCardView cardMismatchContainer = headerLayout.findViewById(R.id.mCvRecycleMismatchContainer);
        TextView tvPayStatus = headerLayout.findViewById(R.id.mTvPayStatus);
        tvPayDesc = headerLayout.findViewById(R.id.mTvPayDesc);
        // Card actions are wired only when the card exposes an action view. Both handlers read
        // evaluateJumpUrl, which is set further down in this method.
        if (cardContainer.getActionView() != null) {
            bindClick(cardContainer.getActionView(), object -> {
                onCardActionClick(cardContainer, object);
            });
        }
        if (cardMismatchContainer.getActionView() != null) {
            bindClick(cardMismatchContainer.getActionView(), object -> {
                onMismatchCardActionClick(cardMismatchContainer, object);
            });
        }
        rvLoinRecommend.setLayoutManager(new LinearLayoutManager(this.context));
        rvLoinRecommend.setNestedScrollingEnabled(false);
        // The advert adapter is created here, so bindAdvertList cannot run for a page that never
        // reached this header.
        redPacketAdapter = new LoinRedPacketAdapter(ScreenUtils.getScreenWidth());
        rvLoinRecommend.setAdapter(redPacketAdapter);

        tvPayStatus.setText(dataBean.getTitle());
        tvPayDesc.setText(dataBean.getCw_msg());
        // is_local_evaluate "1" shows the full card with prices and tips. Any other value shows
        // the mismatch card with a title, tip and picture. Without evaluate_info both cards are
        // hidden and evaluateJumpUrl keeps its previous value.
        if (dataBean.getEvaluate_info() != null) {
            if (TextUtils.equals(dataBean.getEvaluate_info().getIs_local_evaluate(), "1")) {
                cardMismatchContainer.setVisibility(View.GONE);
                cardContainer.setVisibility(View.VISIBLE);

                cardContainer.setTitle(dataBean.getEvaluate_info().getTitle());
                cardContainer.setMaxPriceTips(dataBean.getEvaluate_info().getRec_price_txt());
                cardContainer.setMaxPrice(dataBean.getEvaluate_info().getRec_price());
                cardContainer.setLimtedTimeTips(dataBean.getEvaluate_info().getRec_price_sub_txt1());
                cardContainer.setRecycleMarkup(dataBean.getEvaluate_info().getRec_price_sub_txt2(),
                        dataBean.getEvaluate_info().getRec_price_sub_txt3());
                cardContainer.setUseTips(dataBean.getEvaluate_info().getUse_txt());
                ImageLoaderV4.getInstance().displayImage(
                        this,
                        dataBean.getEvaluate_info().getResource_pic_url(),
                        cardContainer.getPhotoView());
            } else {
                cardMismatchContainer.setVisibility(View.VISIBLE);
                cardContainer.setVisibility(View.GONE);

                cardMismatchContainer.setTitle(dataBean.getEvaluate_info().getTitle());
                cardMismatchContainer.setTips(dataBean.getEvaluate_info().getRec_price_sub_txt2());
                ImageLoaderV4.getInstance().displayImage(
                        this,
                        dataBean.getEvaluate_info().getResource_pic_url(),
                        cardMismatchContainer.getPhotoView());
            }
            evaluateJumpUrl = dataBean.getEvaluate_info().getJump_url();
        } else {
            cardMismatchContainer.setVisibility(View.GONE);
            cardContainer.setVisibility(View.GONE);
        }

        //底部操作按钮
        if (BeanUtils.isNotAllEmpty(dataBean.getButton_list())) {
            for (final PaySuccessInfoBean.DataBean.ButtonList button : dataBean.getButton_list()) {
                if (!BeanUtils.isEmpty(button)) {
                    FrameLayout bottomLayout = new FrameLayout(this.context);
                    LinearLayout.LayoutParams bottomlayoutParams = new LinearLayout.LayoutParams(ZljUtils.dimen().dp2px(115.00F), ZljUtils.dimen().dp2px(48.00F));
                    bottomLayout.setLayoutParams(bottomlayoutParams);
                    operationContainer.addView(bottomLayout);

                    FrameLayout.LayoutParams mainLayoutParams = new FrameLayout.LayoutParams(ZljUtils.dimen().dp2px(103.00F), ZljUtils.dimen().dp2px(36.00F));
                    TextView mTextView = new TextView(this.context);
                    mTextView.setText(button.getDesc());
                    mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    // Server colors fall back to red text and border on a white fill when they are
                    // missing or cannot be parsed.
                    mTextView.setTextColor(ColorTools.parseColorOrFallback(button.getFont_color(), "#FF1A1A"));
                    mTextView.setGravity(Gravity.CENTER);
                    mainLayoutParams.gravity = Gravity.BOTTOM;
                    mainLayoutParams.rightMargin = ZljUtils.dimen().dp2px(12f);
                    mTextView.setLayoutParams(mainLayoutParams);
                    mTextView.setBackground(DrawableTools.createSolidStrokedCornerDrawable(context,
                            ColorTools.parseColorOrFallback(button.getColor(), "#ffffff")
                            , 18, ColorTools.parseColorOrFallback(button.getBorder_color(), "#FF1A1A"), 0.5f));
                    mTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSActionInstrumentation.onClickEventEnter(v);
                            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 362, new Class[]{View.class}, Void.TYPE).isSupported) {
                                NBSActionInstrumentation.onClickEventExit();
                                return;
                            }
                            AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                            handleButtonClick(button.getItem_type(), button);
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                    bottomLayout.addView(mTextView);

                    // The icon is 18dp tall and its width is that height times the proportion.
                    // With the default ratio of 50/18 the icon is about 50dp wide, pinned to the
                    // right edge of the frame.
                    if (!BeanUtils.isEmpty(button.getIcon_url())) {
                        //图标的长宽比
                        float iconAspectRatio = ImageUtils.parseFloatOrDefault(button.getProportion(), 50f / 18f);
                        int mIconHeight = ZljUtils.dimen().dp2px(18f);
                        FrameLayout.LayoutParams iconLayoutParams = new FrameLayout.LayoutParams((int) (mIconHeight * iconAspectRatio), mIconHeight);
                        ImageView mIconView = new ImageView(this.context);
                        iconLayoutParams.gravity = Gravity.RIGHT;
                        mIconView.setLayoutParams(iconLayoutParams);
                        ZljImageLoader.createImageFrom(this.context)
                                .fromUrl(button.getIcon_url())
                                .into(mIconView).start();
                        bottomLayout.addView(mIconView);
                    }
                }
            }

            // Arranges the buttons by count. With none, the container is hidden. With two, the
            // first gets the id pay_success_button1 and the second gets a 24dp left margin.
            if (operationContainer.getChildCount() == 0) {
                operationContainer.setVisibility(View.GONE);
            } else if (operationContainer.getChildCount() == 1) {
                View button1 = operationContainer.getChildAt(0);
                LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) button1.getLayoutParams();
                button1.setLayoutParams(layoutParams1);
            } else if (operationContainer.getChildCount() == 2) {
                View button1 = operationContainer.getChildAt(0);
                button1.setId(R.id.pay_success_button1);
                LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) button1.getLayoutParams();
                button1.setLayoutParams(layoutParams1);

                View button2 = operationContainer.getChildAt(1);
                LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) button2.getLayoutParams();
                layoutParams2.leftMargin = Dimen2Utils.dipToPx(context, 24);
                button2.setLayoutParams(layoutParams2);
            } else {
                operationContainer.getChildCount();
            }
        }
    }

    private void showBlindBoxDialog(PaySuccessInfoBean.DataBean data) {
        // Skips when the response has no blind-box card or when a dialog from an earlier call is
        // still showing. Otherwise it stamps the order number on the card before showing it.
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 350, new Class[]{PaySuccessInfoBean.DataBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (data == null || BeanUtils.isEmpty(data.getPretty_blind_box_card())) {
            return;
        }
        PaySuccessInfoBean.DataBean.PrettyBlindBoxCardBean pretty_blind_box_card = data.getPretty_blind_box_card();
        if (collectCardDialog != null && collectCardDialog.isShowing()) {
            return;
        }
        pretty_blind_box_card.setOrderId(orderNo);
        collectCardDialog = new OrderCollectCardDialog(this, pretty_blind_box_card);
        collectCardDialog.show();
        SensorDataTracker.getInstance()
                .newSensorData("popup_show")
                .withClassId("page_id", PaySucceedActivity.this.getClass())
                .withString("operation_area", "10045.6")
                .withString("order_id", orderNo)
                .trackExposure();
    }

    private void trackAppClick(String value) {
        // Sends the same click event, keyed by the given button text, to both trackers.
        if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 338, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        SensorDataTracker.getInstance().newSensorData("click_app")
                .withPageInfoClass(getPageClass())
                .withString("operation_module", value)
                .trackClick();
        ZLJDataTracker.getInstance().newDataProperty(context, "click_app")
                .putPageInfoOf(getPageClass())
                .putString("operation_module", value)
                .send();
    }

    /**
     * Remembers which product positions have already been reported between calls to
     * trackProductExposure.
     */
    private ProductCardTrackHelper productTrackHelper = new ProductCardTrackHelper();

    /**
     * Converts the helper's adapter position to a data index by subtracting the headers. For
     * example, position 3 with one header becomes data index 2. Any exception is swallowed so that
     * tracking cannot interrupt navigation or onPause.
     */
    private void trackProductExposure() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 331, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            int newFirstVisibleItemPosition = productTrackHelper.getNextExposureIndex(recyclerView)
                    - productAdapter.getHeaderLayoutCount();
            productTrackHelper.trackExposure("10045", "10045.7", productAdapter.getData(), newFirstVisibleItemPosition);
        } catch (Exception e) {

        }
    }

    @Override
    public void onRequestStart(int reqCode) {

    }

    @Override
    public void onResponseError(RespInfo respInfo, int reqCode) {
        if (PatchProxy.proxy(new Object[]{respInfo, new Integer(reqCode)}, this, changeQuickRedirect, false, 351, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (reqCode == 299014) {
            statusView.showEmpty();
        }
    }

    @Override
    public void onResponseSuccess(RespInfo respInfo, int reqCode) {
        if (PatchProxy.proxy(new Object[]{respInfo, new Integer(reqCode)}, this, changeQuickRedirect, false, 349, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (reqCode == 299014) {
            handlePaySuccessInfo(respInfo);
        }
    }

    @Override
    public void onMergedSuccess(RespInfo respInfo, int mergedReqCode) {
        if (PatchProxy.proxy(new Object[]{respInfo, new Integer(mergedReqCode)}, this, changeQuickRedirect, false, 352, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (mergedReqCode == 299014) {
            statusView.showError();
        }
    }

    @Override
    public void onRequestEnd(int reqCode) {
        if (PatchProxy.proxy(new Object[]{new Integer(reqCode)}, this, changeQuickRedirect, false, 353, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (reqCode == 299014) {
            statusView.showError();
        }
    }

    @Override
    public void onCancelled(int reqCode) {

    }

    @Override
    public void showEmptyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 335, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Does nothing until evaluateJumpUrl is set. The click is recorded with the action view's
     * text.
     */
    private void onCardActionClick(PaySuccessRecycleCardView cardContainer, Object obj) throws java.lang.Exception {
        if (PatchProxy.proxy(new Object[]{cardContainer, obj}, this, changeQuickRedirect, false, 355, new Class[]{PaySuccessRecycleCardView.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        if (evaluateJumpUrl != null) {
            ActivityUrlInterceptUtils.interceptActivityUrl(evaluateJumpUrl, context);
            trackAppClick(cardContainer.getActionView().getText().toString());
        }
    }

    /**
     * Opens evaluateJumpUrl like the full card, but records the click only when the action view is
     * an AppCompatTextView.
     */
    private void onMismatchCardActionClick(PaySuccessRecycleMismatchCardView cardContainer, Object obj) throws java.lang.Exception {
        if (PatchProxy.proxy(new Object[]{cardContainer, obj}, this, changeQuickRedirect, false, 354, new Class[]{PaySuccessRecycleMismatchCardView.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        if (evaluateJumpUrl != null) {
            ActivityUrlInterceptUtils.interceptActivityUrl(evaluateJumpUrl, context);
            if (cardContainer.getActionView() instanceof AppCompatTextView) {
                trackAppClick(((AppCompatTextView) cardContainer.getActionView()).getText().toString());
            }
        }
    }

    /**
     * Opens the virtual H5 URL immediately when the response carries one.
     */
    private void openVirtualH5(PaySuccessInfoBean.DataBean dataBean) {
        if (PatchProxy.proxy(new Object[]{dataBean}, this, changeQuickRedirect, false, 346, new Class[]{PaySuccessInfoBean.DataBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!BeanUtils.isEmpty(dataBean.getVirtual_h5_url())) {
            ActivityUrlInterceptUtils.interceptActivityUrl(dataBean.getVirtual_h5_url(), this);
        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 334, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        backToMyOrder();
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 348, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        trackProductExposure();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 333, new Class[0], Void.TYPE).isSupported) {
            NBSAppInstrumentation.activityResumeEndIns();
            return;
        }
        super.onResume();
        SystemNotifyHelper.refreshNotifyTip(this, pushContainer, "10045");
        SensorDataTracker.getInstance().newSensorData("enter_page")
                .withClassId("page_id", getPageClass())
                .track();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void initView2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 324, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        StatusBarUtils.setStatusBarColorRes(this, R.color.whitesmoke);
    }

    /**
     * Each load-more asks for the next page with the flag set to true, using the product ids from
     * the last payment response; these may still be null.
     */
    private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            if (PatchProxy.proxy(new Object[]{refreshLayout}, this, changeQuickRedirect, false, 359, new Class[]{RefreshLayout.class}, Void.TYPE).isSupported) {
                return;
            }
            presenter.reportPaymentResult(true, productIds, productSource);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_succeed;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Lifecycle overrides below bracket the super call with begin and end instrumentation
        // calls.
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports the key code to the action instrumentation before normal handling.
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
