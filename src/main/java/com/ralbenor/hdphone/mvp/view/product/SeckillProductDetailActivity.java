/*
 * Shows a limited-time sale product page. It reads the product and activity ids from the launching
 * Intent and asks the presenter for details (request id 131082). The reply fills four list
 * sections, the price fields, a share QR code and the bottom buy button, and then triggers an
 * evaluation request (131089) whose reply patches the section at index 3. As the list scrolls, a
 * tab bar fades in and follows the visible section; tapping a tab jumps the list. The buy button's
 * tag, set from the sale status, decides whether a click starts a purchase (131083), sets a
 * reminder (131084) or cancels one (151562). Every reply comes back through the request-id
 * switches in the on...-callbacks.
 */
package com.ralbenor.hdphone.mvp.view.product;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.activity.ShowImageActivity;
import com.ralbenor.hdphone.activity.SureCommodityOrderActivity;
import com.ralbenor.hdphone.app.ApplicationContext;
import com.ralbenor.hdphone.bean.jsonbean.CommodityDetailBean;
import com.ralbenor.hdphone.mvp.contract.product.ProductDetailContract;
import com.ralbenor.hdphone.mvp.entity.evaluate.RelevantEvaluateBean;
import com.ralbenor.hdphone.mvp.entity.home.HomeRevisionEvaluateContentListBean;
import com.ralbenor.hdphone.mvp.presenter.product.ProductDetailPresenterImpl;
import com.ralbenor.hdphone.mvp.view.evaluate.EvaluateRelevantActivity;
import com.ralbenor.hdphone.mvp.view.product.adapter.SeckillProductDetailAdapter;
import com.ralbenor.hdphone.mvp.view.product.dialog.PanicBuyingDialog;
import com.ralbenor.hdphone.mvp.view.product.dialog.SeckillBandXSingleDialog;
import com.ralbenor.hdphone.mvp.view.product.dialog.SeckillRemindDialog;
import com.ralbenor.hdphone.mvp.view.product.holder.SeckillProductDetailOneHolder;
import com.ralbenor.hdphone.mvp.view.product.listener.IProductDetailLifecycleListener;
import com.ralbenor.hdphone.utils.DimenUtil;
import com.ralbenor.hdphone.utils.PictureUtil;
import com.ralbenor.hdphone.view.MyLinearLayoutManager;
import com.ralbenor.platformsdk.common.GlobalHttpUrlConfig;
import com.ralbenor.platformsdk.components.module_login.UserInfoHelper;
import com.ralbenor.platformsdk.components.module_share.ZLJShareAction;
import com.ralbenor.platformsdk.components.module_share.ZLJShareListener;
import com.ralbenor.platformsdk.components.module_share.entry.ShareImage;
import com.ralbenor.platformsdk.components.module_share.entry.ShareMediaObject;
import com.ralbenor.platformsdk.components.module_share.entry.ShareMediaType;
import com.ralbenor.platformsdk.components.module_share.share_type.ThirdShareEnum;
import com.ralbenor.platformsdk.logic.core.customer.CustomerCallback;
import com.ralbenor.platformsdk.logic.core.customer.CustomerHelper;
import com.ralbenor.platformsdk.logic.core.customer.CustomerParams;
import com.ralbenor.platformsdk.logic.core.customer.CustomerServicesUrlBean;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.dialog.ShootShareDialog;
import com.ralbenor.platformsdk.ui.base.view.RTextView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ConfigInfoHelper;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.LoginManager;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.platformsdk.util.ScreenShotListenManager;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.ZLJDataTracker;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 秒杀商品详情
 */
@PageInfo(id = 10062, name = "秒杀商品详情")
public class SeckillProductDetailActivity extends BaseMvpActivity<ProductDetailContract.IProductDetailPresenter>
        implements ProductDetailContract.IProductDetailView {

    /**
     * Filled from the "page" Intent extra in readIntentExtras. When the Intent exists, the empty
     * default is replaced by whatever getStringExtra returns, which is null if the extra is
     * absent.
     */
    private String pageSource = "";//来源页
    /**
     * Read from the "sourceAction" extra; bindModelName replaces an empty or null value with "其他"
     * once detail data arrives.
     */
    private String sourceAction;
    private String sk = "";
    private ScreenShotListenManager screenShotManager;
    private String productId;// 商品ID
    private String goodsName;
    private String activityId;// 活动ID
    /**
     * Taken from the detail response and set to "1" when it is empty. It is sent with the set and
     * cancel reminder requests and in the RxBus events posted after they succeed.
     */
    private String productType;//商品类型
    /**
     * Set in bindPriceInfo as productTitle followed by the parsed double price, so a title "X"
     * with price 1299 becomes "X1299.0".
     */
    private String titleWithPrice = "";//商品标题 + 价格，拼接
    /**
     * String form of the parsed double price, for example "1299.0". openCustomerService puts it
     * after "¥" in the greeting text.
     */
    private String priceText = "";// 价格文案
    private String productTitle;//商品名称
    private LinearLayout backLayout;
    private TwinklingRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private TextView serviceView;
    private TextView unreadView;
    private RTextView buyButton;
    /**
     * Section entries built by fillItems. The list is handed to the adapter when it is built and
     * again through setNewData. Index 3 is the entry that handleEvaluateResponse patches with
     * review data.
     */
    private ArrayList<CommodityDetailBean> items = new ArrayList<>();
    private SeckillProductDetailAdapter adapter;
    private TextView titleView;

    private ConstraintLayout bottomLayout;
    private TextView commodityTab;
    private TextView testTab;
    private TextView photographTab;
    private TextView evaluateTab;

    private TextView commodityLine;
    private TextView testLine;
    private TextView photographLine;
    private TextView evaluateLine;

    private MyLinearLayoutManager layoutManager;
    private String productPicUrl;//商品主图URL
    /**
     * Filled from the detail response's tag field and shown as "商品编号" in the customer-service
     * greeting.
     */
    private String productCode = "";// 商品编号
    private String shareUrl;// 分享URL(商品连接路径)
    private String imei;// 商品串号
    private RelativeLayout contentLayout;
    private StatusView statusView;
    /**
     * Header offset in pixels last given to updateScroll; dividing it by maxScrollY gives the
     * tab-bar opacity ratio.
     */
    private float scrollY = 0;
    /**
     * Divisor for the opacity ratio. It starts at 680 and is replaced by 281dp in pixels once the
     * first list item has a height while sitting at offset 0. It is also used as the offset when
     * that item is detached, which gives full opacity.
     */
    private float maxScrollY = 680;
    /**
     * Section index set by smoothScrollTo. bindTabClick emits it 20 ms after the jump so that
     * setCheckedTab highlights the chosen tab.
     */
    private int targetPosition;
    /**
     * Id the presenter returned for the current purchase request; it is passed to
     * isRequestInProgress when the buying dialog's cancel callback fires.
     */
    private int requestId;
    private boolean checkedFlag = false;
    /**
     * Set by a tab click and cleared at the end of the next onScrolled call. While it is set,
     * updateCurrentTab returns early, so the tab chosen by the click is not replaced by one
     * computed from the jump.
     */
    private boolean isTabScrolling = false;
    /**
     * Set by updateScroll when the opacity ratio is at least 0.5. Tab clicks only move the list
     * while it is true.
     */
    private boolean isScrolledPastHalf = false;
    private double price;
    private String originalPrice;
    /**
     * Created once by createQrCode. It is only set back to null in onDestroy, so later detail
     * refreshes do not start a second QR task.
     */
    private CreateCodeWithLogo qrCodeTask;
    private MergeBitmapTask mergeBitmapTask;
    /**
     * QR code scaled to 130 by 130 pixels by CreateCodeWithLogo.onPostExecute; onDestroy recycles
     * it.
     */
    private Bitmap cachedBitmap;
    /**
     * Set through setCountdownListener. It is stopped before each detail re-request, before
     * jumpToOrder opens the order screen, and in onDestroy.
     */
    private SeckillProductDetailOneHolder.CountdownListener countdownListener;
    /**
     * The single dialog tracked by showDialog. While it is showing, showDialog drops new dialogs
     * and the buy button ignores clicks.
     */
    private Dialog currentDialog;
    private PanicBuyingDialog panicBuyingDialog;
    /**
     * Remaining milliseconds most recently reported to onCountdownEnd.
     */
    private long countdownMillis;
    /**
     * Optional hook set through setLifecycleListener. It can consume back presses and is told
     * about pause, stop and destroy.
     */
    private IProductDetailLifecycleListener lifecycleListener;


    @Override
    public void initData2() {
        // Binds every view field that later steps use. setupStatusView, resetState and the
        // listener bindings dereference these fields without null checks, so this lookup has to
        // happen first.
        backLayout = (LinearLayout) findView(R.id.ll_back);
        refreshLayout = (TwinklingRefreshLayout) findView(R.id.refreshLayout);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        serviceView = (TextView) findView(R.id.tv_service);
        unreadView = (TextView) findView(R.id.unread);
        buyButton = (RTextView) findView(R.id.buy);
        titleView = (TextView) findView(R.id.tv_title);
        bottomLayout = (ConstraintLayout) findView(R.id.cl_four);
        commodityTab = (TextView) findView(R.id.tv_commodity);
        testTab = (TextView) findView(R.id.tv_test);
        photographTab = (TextView) findView(R.id.tv_photograph);
        evaluateTab = (TextView) findView(R.id.tv_evaluate);
        commodityLine = (TextView) findView(R.id.commodity_line);
        testLine = (TextView) findView(R.id.test_line);
        photographLine = (TextView) findView(R.id.photograph_line);
        evaluateLine = (TextView) findView(R.id.evaluate_line);
        statusView = (StatusView) findView(R.id.statusView);
        contentLayout = (RelativeLayout) findView(R.id.rl_content);
    }

    @Override
    public void initListener() {
        // Presenter creation. Most request helpers below check it for null and skip the request
        // when it is missing; requestDetail also logs the skip.
        presenter = new ProductDetailPresenterImpl(this);
    }

    @Override
    public void initRequest() {

        // 参数初始化
        resetState();

        // resetState has already read the Intent extras at this point, so productId and activityId
        // are set before any request these listeners can start.
        initListeners();
        // Wires the retry button of the loading and error overlay.
        setupStatusView();
    }

    /**
     * 初始化状态视图（加载中、错误页等）
     */
    private void setupStatusView() {
        // The overlay covers contentLayout. Retry stops the countdown and repeats the detail
        // request; a successful reply calls statusView.showContent, and failures call showError
        // only while items is empty.
        StatusViewHolder statusViewHolder = new StatusViewHolder(context, contentLayout);
        statusView.setHolder(statusViewHolder);
        statusViewHolder.setRetryBtnListener(new StatusViewHolder.RetryBtnListener() {
            @Override
            public void onRetry() {
                if (countdownListener != null) {
                    countdownListener.stopCountdown();
                }
                requestDetail();
            }
        });
    }

    private void resetState() {
        // The tab bar stays hidden until handleDetailResponse makes it visible, and it starts
        // fully transparent with tab 0 highlighted.
        bottomLayout.setVisibility(View.GONE);
        updateTitleAlpha(0, 0);
        setCheckedTab(0);
        setCheckedTab(0);
        readIntentExtras();
    }

    /**
     * 初始化监听事件
     * 包括刷新、点击、滚动等事件
     */
    private void initListeners() {
        // Has to run before the adapter listener bindings below, because this is where adapter and
        // layoutManager are created. Tab clicks also use layoutManager.
        setupRecycler();
        // 绑定四个 tab 点击
        bindTabClick(commodityTab, 0, commodityTab.getText().toString());
        // Tab indices 0 to 3 match the list positions of the four entries added by fillItems, so a
        // tab index doubles as the scroll target.
        bindTabClick(testTab, 1, testTab.getText().toString());
        bindTabClick(photographTab, 2, photographTab.getText().toString());
        bindTabClick(evaluateTab, 3, evaluateTab.getText().toString());

        // A pull to refresh stops the running countdown before reloading; onRequestStart ends the
        // refresh indicator for request 131082.
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout ref) {
                // 刷新回调
                if (countdownListener != null) {
                    countdownListener.stopCountdown();
                }
                requestDetail();
            }
        });

        // 点击返回
        bindClick(backLayout, o -> {
            // Sends the same RxBus event 73730 and tracking as onBackPressed, but does not ask
            // lifecycleListener first, so that hook cannot intercept this button.
            Logger2.log(className, "关闭秒杀详情");
            postEvent(createEvent(activityId, 73730));
            trackClick("返回", "10062.1", "click_promotion_goods_details");
            trackSensor("返回", "10062.1", "click_goods_details_page", null);
            finish();
        });

        // 点击客服功能
        bindClick(serviceView, o -> openCustomerService());

        // 点击抢购
        bindClick(buyButton, o -> {
            // A tracked dialog that is still visible swallows the click, so a second purchase or
            // reminder request cannot start while one is on screen.
            if (currentDialog != null && currentDialog.isShowing()) {
                return;
            }

            // When the user is not logged in, this starts the login flow. The RxBus code 8193
            // handled in onReceivedEvent later stops the countdown and reloads the detail.
            if (!UserInfoHelper.checkIsLogin()) {
                // 未登录，去登录
                LoginManager.getInstance().loginNormal(this);
                return;
            }

            // The tag is the action key written by updateBuyButton. An empty tag, which an unknown
            // status produces, does nothing and sends no tracking.
            String tag = (String) buyButton.getTag();
            if (!TextUtils.isEmpty(tag)) {
                handleRemindAction(tag);
                ZLJDataTracker.getInstance().newDataProperty(this, "buy_now")
                        .putString("goods_id", productId)
                        .putString("goods_name", goodsName)
                        .putPageClass("page_id", SeckillProductDetailActivity.class)
                        .putString("goods_devices_id", imei)
                        .putString("goods_price", String.valueOf(price))
                        .putString("goods_count", String.valueOf(1))
                        .putString("goods_origin_price", originalPrice)
                        .putBoolean("is_promotion", true)
                        .putString("event_type", "click")
                        .send();
                SensorDataTracker.getInstance().newSensorData("click_buy")
                        .withString("goods_id", productId)
                        .withString("goods_name", goodsName)
                        .withPageInfoClass(SeckillProductDetailActivity.class)
                        .withString("goods_count", String.valueOf(1))
                        .withString("is_promotion", "1")
                        .withString("business_type", "5")
                        .track();
            }
        });

        // 设置列表滚动、适配等
        adapter.setOnSeckillProductDetailEventListener(new SeckillProductDetailAdapter.OnSeckillProductDetailEventListener() {
            @Override
            public void onProductClick(CommodityDetailBean.DataBean.ActivityProductInfo activityProductInfo) {
                // Re-renders the bottom button from the activity product info the adapter passes
                // up.
                updateBuyButton(activityProductInfo);
            }

            @Override
            public void onRemindClick() {
                trackClick("以旧换新", "10062.4", "click_promotion_goods_details");
                trackSensor("以旧换新", "10062.4", "click_goods_details_page", null);
            }

            @Override
            public void onCountdownEnd(long countdown) {
                // Once 300000 ms (five minutes) or less remain, the first item's status is forced
                // to "4" a single time. For example, 299000 turns a "2" into "4", and the button
                // then reads "即将开抢" with tag be_about_to_shopping. Later ticks skip the update
                // because the status already equals "4".
                countdownMillis = countdown;
                if (countdown <= 300000) {
                    if (!BeanUtils.isEmpty(items) && items.get(0).getData() != null) {
                        CommodityDetailBean.DataBean.ActivityProductInfo activityProductInfo = items.get(0).getData().getActivity_product_info();
                        if (!BeanUtils.isEmpty(activityProductInfo) && !TextUtils.equals("4", activityProductInfo.getStatus())) {
                            activityProductInfo.setStatus("4");
                            updateBuyButton(activityProductInfo);
                        }
                    }
                }
            }

            @Override
            public void onTagClick(String moduleName) {
                trackClick(moduleName, "10062.4", "click_promotion_goods_details");
                trackSensor(moduleName, "10062.4", "click_goods_details_page", null);
            }

            @Override
            public void onImageClick(int index, CommodityDetailBean.DataBean.ImgsBean data) {
                String moduleName = "";
                // The module name is "视频" when the clicked image carries a video URL and "图片"
                // otherwise; the index is the clicked position in area 10062.3.
                if (!TextUtils.isEmpty(data.getVideo_url())) {
                    moduleName = "视频";
                } else {
                    moduleName = "图片";
                }
                ZLJDataTracker.getInstance().newDataProperty(SeckillProductDetailActivity.this, "click_promotion_goods_details")
                        .putString("operation_area", "10062.3")
                        .putString("operation_index", String.valueOf(index))
                        .putString("operation_module", moduleName)
                        .putString("goods_id", productId)
                        .putString("goods_name", goodsName)
                        .putPageClass("page_id", SeckillProductDetailActivity.class)
                        .putString("goods_devices_id", imei)
                        .putString("goods_price", String.valueOf(price))
                        .putString("goods_origin_price", originalPrice)
                        .putBoolean("is_promotion", true)
                        .putString("event_type", "click")
                        .send();
                SensorDataTracker.getInstance().newSensorData("click_goods_details_page")
                        .withString("operation_area", "10062.3")
                        .withString("operation_index", String.valueOf(index))
                        .withString("operation_module", moduleName)
                        .withString("goods_id", productId)
                        .withString("goods_name", goodsName)
                        .withClassId("page_id", SeckillProductDetailActivity.class)
                        .withString("is_promotion", "1")
                        .withString("business_type", "5")
                        .track();
            }

            @Override
            public void onDialogShow(Dialog dialog) {
                // Dialogs raised by the adapter go through showDialog, so they follow the same
                // one-dialog rule as the buy flow.
                showDialog(dialog);
            }

            @Override
            public void onVideoClick(String videoUrl) {
                Logger2.log(className, "视频点击了-->" + videoUrl);
                // Passes the video URL to presenter.requestProductByCode with request id 0. None
                // of the request-id switches in this class has a case for 0.
                presenter.requestProductByCode(videoUrl, 0);
            }
        });
        adapter.setCallBackListener((type, id, obj, view, position) -> {
            // Evaluation and question clicks from the list sections are routed to onDetailEvent
            // with their type, id, payload and position.
            onDetailEvent(type, id, obj, view, position);
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Logger2.log(className, "onScrollStateChanged() -->newState -->" + newState);
                // Image loading is paused while the list is dragged or settling and resumed when
                // it is idle.
                controlImageLoad(newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (SeckillProductDetailActivity.this.recyclerView.getLayoutManager() == null) {
                    return;
                }
                float scrollY;
                // The header is adapter position 0, and while it is attached its absolute y is
                // used as the scroll distance. At density 3, maxScrollY becomes 843 px, so a
                // header moved up by 421 px gives an opacity ratio of about 0.5.
                View firstView = SeckillProductDetailActivity.this.recyclerView.getLayoutManager().findViewByPosition(0);
                if (firstView != null) {
                    scrollY = Math.abs(firstView.getY());
                    if (firstView.getHeight() > 0 && scrollY == 0) {
                        maxScrollY = Dimen2Utils.dpToPx(context, 281);
                    }
                } else {
                    scrollY = maxScrollY;//若首个view隐藏，显示头部title文字
                }
                Logger2.log(className, "getScrollY --dy: " + dy + "  getScrollY: " + scrollY);
                updateScroll(scrollY);
                // updateCurrentTab runs before the flag is cleared, so the callback caused by a
                // tab jump is skipped and later real scrolls update the tab again.
                updateCurrentTab();
                isTabScrolling = false;
            }
        });

        initScreenShot();
    }

    private void initScreenShot() {
        // onStart and onStop call startListening and stopListening on this manager without a null
        // check, so it must be assigned before the activity starts.
        this.screenShotManager = ScreenShotListenManager.getInstance(ApplicationContext.getInstance2());
    }

    /**
     * 点击tab实现列表滚动
     *
     * @param tabView    view
     * @param position   tab位置
     * @param moduleName tab文案
     */
    private void bindTabClick(TextView tabView, int position, String moduleName) {
        // Clicks only act once the tab bar is at least half opaque. In that case the bar is forced
        // opaque, the list jumps, tracking is sent and the chosen index is emitted 20 ms later.
        // Otherwise -1 is emitted, which setCheckedTab ignores because no case matches it.
        clickObservable(tabView)
                .flatMap(o -> {
                    if (isScrolledPastHalf) {
                        isTabScrolling = true;
                        Logger2.log(className, "setOnClick -->" + moduleName);
                        updateTitleAlpha(255, 1f);
                        if (position == 0) {
                            // For tab 0 the stored offset is reset to 0, and updateScroll turns
                            // that into opacity 0 right after updateTitleAlpha set it to 1;
                            // isScrolledPastHalf also becomes false.
                            updateScroll(0f);
                        }

                        smoothScrollTo(recyclerView, layoutManager, position);
                        trackClick(moduleName, "10062.2", "click_promotion_goods_details");
                        SensorDataTracker.getInstance().newSensorData("click_goods_details_page")
                                .withString("operation_area", "10062.2")
                                .withString("operation_module", moduleName)
                                .withString("goods_id", productId)
                                .withString("goods_name", goodsName)
                                .withPageInfoClass(SeckillProductDetailActivity.class)
                                .withString("is_promotion", "1")
                                .withString("business_type", "5")
                                .withInt("operation_index", position + 1)
                                .track();
                        // The highlight is delayed 20 ms after the jump; observeOn brings the
                        // emission back to the main thread before views are changed.
                        return Observable.just(targetPosition).delay(20, TimeUnit.MILLISECONDS);
                    }
                    return Observable.just(-1).delay(20, TimeUnit.MILLISECONDS);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(p -> {
                    Logger2.log(className, "yz" + p);
                    setCheckedTab(p);
                });
    }

    /**
     * 更新视觉顶部view透明度
     *
     * @param alphaColor 色值
     * @param alpha      透明度
     */
    private void updateTitleAlpha(int alphaColor, float alpha) {
        // Values of 255 or more, and negative values, are clamped to fully opaque. For example, a
        // ratio of 1.3 gives alphaColor 331, which becomes 255 with alpha 1. Tab texts and
        // underlines get the same view alpha as the white background.
        if (alphaColor >= 255 || alphaColor < 0) {
            alphaColor = 255;
            alpha = 1;
        }
        bottomLayout.setBackgroundColor(Color.argb(alphaColor, 255, 255, 255));
        commodityTab.setAlpha(alpha);
        testTab.setAlpha(alpha);
        photographTab.setAlpha(alpha);
        evaluateTab.setAlpha(alpha);

        commodityLine.setAlpha(alpha);
        testLine.setAlpha(alpha);
        photographLine.setAlpha(alpha);
        evaluateLine.setAlpha(alpha);
    }

    /**
     * 更新TAB状态
     *
     * @param targetPosition tab位置
     */
    private void setCheckedTab(int targetPosition) {
        // Colours one tab text as selected and shows only its underline. Indexes outside 0 to 3,
        // such as -1 from bindTabClick or position plus 2 past the last tab, leave the tabs
        // unchanged.
        Logger2.log(className, "setChecked() --> position --> " + targetPosition);
        switch (targetPosition) {
            case 0:
                commodityTab.setTextColor(ContextCompat.getColor(context, R.color.product_product_detail_navigator_text_select_color));
                testTab.setTextColor(ContextCompat.getColor(context, R.color.product_product_detail_navigator_text_unselect_color));
                photographTab.setTextColor(ContextCompat.getColor(context, R.color.product_product_detail_navigator_text_unselect_color));
                evaluateTab.setTextColor(ContextCompat.getColor(context, R.color.product_product_detail_navigator_text_unselect_color));

                commodityLine.setVisibility(View.VISIBLE);
                testLine.setVisibility(View.INVISIBLE);
                photographLine.setVisibility(View.INVISIBLE);
                evaluateLine.setVisibility(View.INVISIBLE);
                break;
            case 1:
                commodityTab.setTextColor(ContextCompat.getColor(context, R.color.product_product_detail_navigator_text_unselect_color));
                testTab.setTextColor(ContextCompat.getColor(context, R.color.product_product_detail_navigator_text_select_color));
                photographTab.setTextColor(ContextCompat.getColor(context, R.color.product_product_detail_navigator_text_unselect_color));
                evaluateTab.setTextColor(ContextCompat.getColor(context, R.color.product_product_detail_navigator_text_unselect_color));

                commodityLine.setVisibility(View.INVISIBLE);
                testLine.setVisibility(View.VISIBLE);
                photographLine.setVisibility(View.INVISIBLE);
                evaluateLine.setVisibility(View.INVISIBLE);
                break;
            case 2:
                commodityTab.setTextColor(ContextCompat.getColor(context, R.color.product_product_detail_navigator_text_unselect_color));
                testTab.setTextColor(ContextCompat.getColor(context, R.color.product_product_detail_navigator_text_unselect_color));
                photographTab.setTextColor(ContextCompat.getColor(context, R.color.product_product_detail_navigator_text_select_color));
                evaluateTab.setTextColor(ContextCompat.getColor(context, R.color.product_product_detail_navigator_text_unselect_color));

                commodityLine.setVisibility(View.INVISIBLE);
                testLine.setVisibility(View.INVISIBLE);
                photographLine.setVisibility(View.VISIBLE);
                evaluateLine.setVisibility(View.INVISIBLE);
                break;
            case 3:
                commodityTab.setTextColor(ContextCompat.getColor(context, R.color.product_product_detail_navigator_text_unselect_color));
                testTab.setTextColor(ContextCompat.getColor(context, R.color.product_product_detail_navigator_text_unselect_color));
                photographTab.setTextColor(ContextCompat.getColor(context, R.color.product_product_detail_navigator_text_unselect_color));
                evaluateTab.setTextColor(ContextCompat.getColor(context, R.color.product_product_detail_navigator_text_select_color));

                commodityLine.setVisibility(View.INVISIBLE);
                testLine.setVisibility(View.INVISIBLE);
                photographLine.setVisibility(View.INVISIBLE);
                evaluateLine.setVisibility(View.VISIBLE);
                break;
        }
    }


    /**
     * 更新标题透明度（动画）
     *
     * @param scrollY scrollY
     */
    private void updateScroll(float scrollY) {
        this.scrollY = scrollY;
        Logger2.log(className, "getScrollY --滑动距离 : " + this.scrollY + " scrollY: " + scrollY);

        // The ratio offset / maxScrollY drives both the background alpha and the view alpha. An
        // offset of 340 against 680 gives 0.5, so alphaColor is 127 and the bar counts as past
        // half, which enables tab clicks.
        float alphaFactor = 0;
        scrollY = this.scrollY;
        alphaFactor = scrollY / maxScrollY;

        int alphaColor = (int) (alphaFactor * 255); // Alpha值(0-255)

        updateTitleAlpha(alphaColor, alphaFactor);
        if (alphaFactor >= 0.5) {
            isScrolledPastHalf = true;
        } else {
            isScrolledPastHalf = false;
        }
    }

    /**
     * 滚动recycler view
     *
     * @param recyclerView  recyclerView
     * @param layoutManager layoutManager
     * @param n             位置
     */
    private void smoothScrollTo(RecyclerView recyclerView, LinearLayoutManager layoutManager, int n) {
        // stopScroll ends any fling that would otherwise keep moving the list after the jump.
        // scrollToPositionWithOffset then places the section 47dp below the top without animation.
        targetPosition = n;
        recyclerView.stopScroll();
        layoutManager.scrollToPositionWithOffset(n, Dimen2Utils.dpToPx(context, 47));
    }


    /**
     * 更新当前tab状态（滚动recycler view）
     */
    private void updateCurrentTab() {
        if (isTabScrolling) {
            return;
        }
        // Chooses the tab from the first visible adapter position and from the tops of the second
        // and third attached children, compared with a 55dp line. Example: first visible 0, child
        // 1 top at 40dp and 200dp tall gives tab 1. If child 1 is only 30dp tall and child 2's top
        // is also above the line, the result is tab 2. If child 1 is still below the line, the
        // result is tab 0. When a needed child is not attached, the tab stays as it is.
        int position = layoutManager.findFirstVisibleItemPosition();
        Logger2.log(className, "position --> " + position);
        View childAt = recyclerView.getChildAt(1);
        Logger2.log(className, "childAt --> " + childAt);
        if (childAt != null) {
            int top = Dimen2Utils.dpToPx(context, 55);
            int childTop = childAt.getTop();
            Logger2.log(className, "top --> " + childTop);
            if (childTop < top) {
                if (childAt.getHeight() < top) {
                    View nextChild = recyclerView.getChildAt(2);
                    if (nextChild != null) {
                        int nextTop = nextChild.getTop();
                        Logger2.log(className, "top --> " + nextTop);
                        if (nextTop < top) {
                            setCheckedTab(position + 2);
                        } else {
                            setCheckedTab(position + 1);
                        }
                    }
                } else {
                    setCheckedTab(position + 1);
                }
            } else {
                setCheckedTab(position);
            }
        }
    }

    private void setupRecycler() {
        // A change duration of zero stops notifyItemChanged(3) from cross-fading the evaluation
        // section when reviews arrive.
        recyclerView.getItemAnimator().setChangeDuration(0);
        layoutManager = new MyLinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new SeckillProductDetailAdapter(items);
        recyclerView.setAdapter(adapter);

        // Loading more is disabled because the page has a fixed set of sections. startRefresh
        // shows the refresh indicator as soon as the page opens.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.startRefresh();
    }

    /**
     * 请求商品详情
     */
    private void requestDetail() {
        // Null ids are sent as empty strings, and user_id is added only for logged-in users. The
        // reply arrives under request id 131082 in the callback switches.
        Map<String, String> params = new HashMap<>(3);
        params.put("product_id", StringUtils.nullToEmptyString(productId));
        params.put("activity_id", StringUtils.nullToEmptyString(activityId));
        if (UserInfoHelper.checkIsLogin()) {
            params.put("user_id", getUserId2());
        }
        if (presenter != null) {
            presenter.requestDetailPromotions(params, 131082);
        } else {
            Logger2.log(className, "getCommodityDetail --> presenter is null");
        }
    }

    /**
     * 读取传递参数
     */
    private void readIntentExtras() {
        // Extras that are missing leave their fields null. The title extra is only copied when it
        // is present, and handleDetailResponse later overwrites productTitle with the server's
        // product name.
        if (getIntent() != null) {
            productId = getIntent().getStringExtra("id");
            activityId = getIntent().getStringExtra("activity_id");
            productPicUrl = getIntent().getStringExtra("product_pic");
            pageSource = getIntent().getStringExtra("page");
            sourceAction = getIntent().getStringExtra("sourceAction");
            sk = getIntent().getStringExtra("sk");
            String title = getIntent().getStringExtra("title");
            if (title != null) {
                this.productTitle = title;
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.product_activity_seckill_product_detail;
    }

    @Override
    public void initView2() {
        StatusBarUtils.setStatusBarColorWhite(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 1, result 2 stops the countdown and reloads, and result 5 closes the
        // page. Every result is also forwarded to ZLJShareAction.onActivityResult.
        if (requestCode == 1) {
            if (resultCode == 2) {
                if (countdownListener != null) {
                    countdownListener.stopCountdown();
                }
                requestDetail();
            } else if (resultCode == 5) {
                finish();
            }
        }
        ZLJShareAction.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onBackPressed() {
        Logger2.log(className, "关闭秒杀详情");
        // 生命周期监听器可优先处理返回事件
        if (lifecycleListener != null && lifecycleListener.onBackPressed()) {
            return;
        }
        // When the listener did not consume the press, the same event 73730 and tracking as the
        // on-screen back button are sent before the default back handling.
        postEvent(createEvent(activityId, 73730));
        trackClick("返回", "10062.1", "click_promotion_goods_details");
        trackSensor("返回", "10062.1", "click_goods_details_page", null);
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Teardown runs in this order: dismiss and clear the dialog, cancel running bitmap tasks,
        // recycle the QR bitmap, detach the screenshot listener, stop the countdown, notify the
        // lifecycle hook, then call super.
        if (currentDialog != null && currentDialog.isShowing()) {
            currentDialog.dismiss();
        }
        currentDialog = null;
        // Only tasks in the RUNNING state are cancelled and cleared here.
        if (qrCodeTask != null && qrCodeTask.getStatus() == AsyncTask.Status.RUNNING) {
            qrCodeTask.cancel(true);
            qrCodeTask = null;
        }
        if (mergeBitmapTask != null && mergeBitmapTask.getStatus() == AsyncTask.Status.RUNNING) {
            mergeBitmapTask.cancel(true);
            mergeBitmapTask = null;
        }
        if (cachedBitmap != null) {
            cachedBitmap.recycle();
        }


        if (screenShotManager != null) {
            screenShotManager.setListener(null);
            screenShotManager = null;
        }

        if (countdownListener != null) {
            countdownListener.stopCountdown();
        }
        countdownListener = null;

        if (lifecycleListener != null) {
            lifecycleListener.onDestroy();
        }
        lifecycleListener = null;

        super.onDestroy();
        System.gc();
    }

    @Override
    public void onPause() {
        super.onPause();

        // 通知生命周期监听器
        if (lifecycleListener != null) {
            lifecycleListener.onPause();
        }
    }

    @Override
    public void onReceivedEvent(RxBusEvent event) {
        super.onReceivedEvent(event);
        // Code 151554 closes the page. Code 8193 stops the countdown and reloads. Code 73729
        // reloads only when its data is the string "count_down_complete", and without stopping the
        // countdown first. Other codes are left to the base class, which has already been called.
        switch (event.code) {
            case 151554:
                finish();
                break;
            case 8193:
                Logger2.log(className, "登录成功");
                if (countdownListener != null) {
                    countdownListener.stopCountdown();
                }
                requestDetail();
                break;
            case 73729:
                Logger2.log(className, "退出确认订单 --> " + event.toString());
                String eventName = (String) event.data;
                if (TextUtils.equals(eventName, "count_down_complete")) {
                    requestDetail();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 绑定商品界面底部按钮
     *
     * @param product product
     */
    private void updateBuyButton(CommodityDetailBean.DataBean.ActivityProductInfo product) {
        // 在主界面显示购买按钮,根据状态设置按钮文案
        String status = product.getStatus();
        // Defaults are a grey background, white text and the server's status_str. Statuses "1",
        // "2" and "4" override these and set the tag that handleRemindAction reads. Example:
        // status "2" with is_remind "0" gives a red "设置提醒" button with tag set_remind; any other
        // is_remind gives a white, red-outlined "取消提醒" button with tag cancel_remind.
        boolean clickable = true;
        String remindType = "";
        Logger2.log(className, "设置底部按钮的状态 -->" + status);
        int bgColor = ContextCompat.getColor(context, R.color.product_product_detail_7F7F7F_bg_color);
        int textColor = ContextCompat.getColor(context, R.color.white);
        int strokeColor = 0;
        String buttonText = product.getStatus_str();
        switch (status) {
            case "1":// 抢购中
                bgColor = ContextCompat.getColor(context, R.color.product_product_detail_FF2600_bg_color);
                textColor = ContextCompat.getColor(context, R.color.white);
                remindType = "shopping";
                break;
            case "2":// 可设置或取消提醒
                if (TextUtils.equals("0", product.getIs_remind())) {// 未提醒
                    bgColor = ContextCompat.getColor(context, R.color.product_product_detail_FF2600_bg_color);
                    textColor = ContextCompat.getColor(context, R.color.white);
                    buttonText = "设置提醒";
                    remindType = "set_remind";
                } else {
                    bgColor = ContextCompat.getColor(context, R.color.white);
                    strokeColor = ContextCompat.getColor(context, R.color.product_product_detail_FF2600_bg_color);
                    textColor = ContextCompat.getColor(context, R.color.product_product_detail_FF2600_bg_color);
                    buttonText = "取消提醒";
                    remindType = "cancel_remind";
                }
                break;
            case "4":// 即将开抢
                bgColor = ContextCompat.getColor(context, R.color.product_product_detail_FF2600_bg_color);
                textColor = ContextCompat.getColor(context, R.color.white);
                buttonText = "即将开抢";
                remindType = "be_about_to_shopping";
                break;
            default:
                Logger2.log(className, "秒杀状态异常 --> " + status);
                // Any other status disables the button and leaves the tag empty, so clicks are
                // ignored.
                clickable = false;
                break;
        }
        buyButton.setEnabled(clickable);
        buyButton.setSolidColor(bgColor);
        // strokeColor stays 0 except in the cancel-reminder state, so a visible 1dp outline
        // appears only there.
        if (bgColor != 0) {
            buyButton.setStrokeColor(strokeColor);
            buyButton.setStrokeWidth(DimenUtil.dpToPx(this, 1));
        }
        buyButton.setText(buttonText);
        buyButton.setTextColor(textColor);
        buyButton.setTag(remindType);
    }

    private void handleRemindAction(String tag) {
        // Maps the button tag to an action. "set_remind" and "be_about_to_shopping" both open the
        // reminder dialog and differ only in its texts. Unknown tags do nothing.
        switch (tag) {
            case "shopping"://抢购
                requestPanicBuy();
                break;
            case "set_remind"://提醒一下
                showRemindDialog(false);
                break;
            case "be_about_to_shopping"://即将开抢
                showRemindDialog(true);
                break;
            case "cancel_remind"://取消提醒
                cancelRemind();
                break;
            default:
                break;
        }
    }

    /**
     * 请求抢购
     */
    private void requestPanicBuy() {
        // Shows the buying dialog, then chooses the request form by comparing
        // ConfigInfoHelper.INSTANCE.getHomeTabUrl() with "2". For "2" it sends camelCase ids
        // through requestDetailRecommend; otherwise it sends snake_case ids plus the token through
        // requestSeckillDynamic. Both use id 131083: success runs jumpToOrder, and error code "-7"
        // switches the dialog to its failure view and reloads.
        if (presenter != null) {
            panicBuyingDialog = new PanicBuyingDialog(this);
            panicBuyingDialog.setClickListener(new PanicBuyingDialog.OnClickListener() {
                @Override
                public void cancel() {
                    // Cancelling the dialog passes the stored purchase request id to
                    // isRequestInProgress.
                    isRequestInProgress(requestId);
                }
            });
            showDialog(panicBuyingDialog);
            if (TextUtils.equals(ConfigInfoHelper.INSTANCE.getHomeTabUrl(), "2")) {
                Map<String, String> params2 = new HashMap<>(2);
                params2.put("activityId", activityId);
                params2.put("productId", productId);
                requestId = presenter.requestDetailRecommend(params2, 131083);
            } else {
                Map<String, String> params = new HashMap<>(3);
                params.put("activity_id", activityId);
                params.put("product_id", productId);
                params.put("token", getUserToken());
                requestId = presenter.requestSeckillDynamic(params, 131083);
            }
        }
    }

    /**
     * 取消提醒
     */
    private void cancelRemind() {
        // Requires login and opens the login dialog otherwise. The presenter is checked here
        // because requestCancelRemind calls it without a check.
        if (!UserInfoHelper.checkIsLogin()) {
            //未登录，去登录
            LoginManager.getInstance().loginDialog(context);
        } else {
            if (presenter == null) {
                return;
            }
            SeckillBandXSingleDialog dialog = new SeckillBandXSingleDialog(this, "取消提醒", "取消提醒后，我们将不会给您发送推送以及短信哦", "知道啦");
            dialog.setOnSureClickListener(() -> requestCancelRemind());
            // This dialog is shown directly rather than through showDialog, so currentDialog does
            // not track it and the one-dialog rule does not apply to it.
            dialog.show();
        }
    }

    private void showRemindDialog(boolean isAboutToStart) {
        // The flag picks one of two pairs of string resources: true for the status "4" button,
        // false for the set-reminder button.
        List<String> labels = new ArrayList<>(2);
        if (isAboutToStart) {
            labels.add(getString(R.string.before_five_start_action_set_hire_title));
            labels.add(getString(R.string.before_five_start_action_set_hire_text));
        } else {
            labels.add(getString(R.string.start_action_set_hire));
            labels.add(getString(R.string.start_action_set_hire_text));
        }
        SeckillRemindDialog dialog = new SeckillRemindDialog(this, labels);
        dialog.setOnDialogClickListener(new SeckillRemindDialog.OnDialogClickListener() {
            @Override
            public void onPhoneConfirmed(String phone) {
                // 请求提醒
                if (presenter != null) {
                    // A confirmed phone number sends reminder request 131084 with the ids, product
                    // type, user id and token. On success, onResponseSuccess shows a toast, posts
                    // event 73731 and switches the button to cancel-reminder.
                    Map<String, String> params = new HashMap<>(4);
                    params.put("activity_id", activityId);
                    params.put("product_id", productId);
                    params.put("mobile", phone);
                    params.put("product_type", productType);
                    params.put("user_id", getUserId2());
                    params.put("token", getUserToken());
                    presenter.requestEvaluateList(params, 131084);
                }
            }
        });

        showDialog(dialog);
    }

    /**
     * 请求取消提醒
     */
    private void requestCancelRemind() {
        // Keys and values are matched by position: token, activity_id, product_id, product_type.
        // On success, request 151562 shows a toast, posts event 73732 and calls
        // updateRemindStatus(true).
        ParamsMap params = new ParamsMap()
                .putParams(new String[]{"token", "activity_id", "product_id", "product_type"}, getUserToken(), activityId, productId, productType);
        presenter.requestDetailData(params, 151562);
    }

    private void updateRemindStatus(boolean isSet) {
        // Writes is_remind on the first item's activity info and re-renders the button. true
        // stores "0", which shows 设置提醒; false stores "1", which shows 取消提醒. Nothing changes while
        // items is empty or the first item has no data.
        if (!BeanUtils.isEmpty(items) && items.get(0).getData() != null) {
            CommodityDetailBean.DataBean.ActivityProductInfo activityProductInfo = items.get(0).getData().getActivity_product_info();
            if (!BeanUtils.isEmpty(activityProductInfo)) {
                activityProductInfo.setIs_remind(isSet ? "0" : "1");
                updateBuyButton(activityProductInfo);
            }
        }
    }

    private void controlImageLoad(int newState) {
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                // Exceptions thrown by the image loader are printed and swallowed, so a loader
                // failure does not interrupt scrolling.
                try {
                    if (this.context != null) {
                        ImageLoaderV4.getInstance().glideResumeRequests(this.context);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
                try {
                    if (this.context != null) {
                        ImageLoaderV4.getInstance().glidePauseRequests(this.context);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case RecyclerView.SCROLL_STATE_SETTLING:
                try {
                    if (this.context != null) {
                        ImageLoaderV4.getInstance().glidePauseRequests(this.context);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 绑定价格区部分数据
     *
     * @param dataBean dataBean
     */
    private void bindPriceInfo(CommodityDetailBean.DataBean dataBean) {
        // The price string is parsed as a double with 0 as the fallback, so "1299" becomes 1299.0
        // and an unparseable value becomes 0.0. The Intent's picture URL is replaced only by a
        // non-empty main picture. A QR code is made only when a share URL exists and no task has
        // been created yet.
        originalPrice = String.valueOf(dataBean.getOri_price());
        imei = dataBean.getImei();
        shareUrl = dataBean.getShare_url();
        goodsName = dataBean.getProduct_name();
        price = StringUtils.toDoubleOrDefault(dataBean.getPrice(), 0);
        titleWithPrice = productTitle + price;
        priceText = String.valueOf(price);
        productCode = dataBean.getTag();
        String pic = dataBean.getNew_main_pic();
        if (!TextUtils.isEmpty(pic)) {
            productPicUrl = pic;
        }
        if (!TextUtils.isEmpty(shareUrl)) {
            createQrCode(shareUrl);
        }
        productType = dataBean.getProduct_type();
        if (BeanUtils.isEmpty(this.productType)) {// 空则默认为 "1"
            this.productType = "1";
        }
    }

    /**
     * 绑定型号名信息
     *
     * @param dataBean dataBean
     */
    private void bindModelName(CommodityDetailBean.DataBean dataBean) {
        // The title view is set only for a non-empty model name, otherwise it keeps its old text.
        // The button is re-rendered only when activity info is present.
        String title = dataBean.getModel_name_str();
        if (!TextUtils.isEmpty(title)) {
            //设置商品标题
            titleView.setText(title);
        }

        if (TextUtils.isEmpty(sourceAction)) {
            sourceAction = "其他";
        }
        CommodityDetailBean.DataBean.ActivityProductInfo activityProductInfo = dataBean.getActivity_product_info();
        if (activityProductInfo != null) {
            updateBuyButton(activityProductInfo);
        }
    }

    private void createQrCode(String shareUrl) {
        // Runs only once per activity, so the QR code always encodes the first share URL received.
        if (qrCodeTask == null) {
            qrCodeTask = new CreateCodeWithLogo();
            qrCodeTask.execute(shareUrl);
        }
    }

    /**
     * Runs QR generation off the main thread. The app icon is decoded first for its bounds and
     * then subsampled towards 120 by 120. The share URL is encoded into a 150dp black-on-white
     * code with that icon as its logo.
     */
    public class CreateCodeWithLogo extends AsyncTask<String, Void, Bitmap> {

        private Context mContext;

        private CreateCodeWithLogo() {
        }

        @Override
        public Bitmap doInBackground(String... shareUrls) {
            mContext = new WeakReference<>(SeckillProductDetailActivity.this).get();
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first decode only reads the dimensions, so no pixel memory is allocated before
            // inSampleSize is known.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.app_icon, options);
            options.inSampleSize = PictureUtil.calculateInSampleSize(options, 120, 120);
            options.inJustDecodeBounds = false;
            Bitmap mBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.app_icon, options);
            return QRCodeEncoder.syncEncodeQRCode(shareUrls[0], BGAQRCodeUtil.dp2px(mContext, 150),
                    Color.BLACK, Color.WHITE, mBitmap);

        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            if (bitmap != null) {
                // Runs on the main thread and caches a 130 by 130 pixel copy; a null result from
                // the encoder leaves cachedBitmap unchanged.
                cachedBitmap = scaleBitmap(bitmap, 130, 130);
            }
        }
    }

    /**
     * 缩放图片
     *
     * @param origin    原图
     * @param newWidth  新宽度
     * @param newHeight 新高度
     * @return 缩放后的图片
     */
    private Bitmap scaleBitmap(Bitmap origin, int newWidth, int newHeight) {
        // Each axis is scaled on its own, so non-square input is stretched to exactly the target
        // size. A 450 by 450 source uses the factor 130/450 ≈ 0.289 on both axes. A zero width or
        // height returns null.
        int width = origin.getWidth();
        int height = origin.getHeight();
        if (width <= 0 || height <= 0) {
            return null;
        }
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);// 使用后乘
        return Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
    }

    /**
     * 点击分享弹窗各渠道，进行分享
     *
     * @param bitmap       分享内容图片
     * @param thirdShareId 分享渠道
     */
    private void shareBitmap(Bitmap bitmap, ThirdShareEnum thirdShareId) {
        // Wraps the bitmap as an image share for the given channel; the outcome is reported to
        // shareListener.
        ShareMediaObject object = new ShareMediaObject(ShareMediaType.IMAGE);
        object.setImage(ShareImage.buildBitmap(bitmap));
        new ZLJShareAction(this)
                .setMedia(object)
                .setPlatform(thirdShareId)
                .setCallback(shareListener)
                .share();
    }

    /**
     * Shows a toast for success and for failure. The soft keyboard is hidden on cancel, and on
     * failure only when a throwable is supplied.
     */
    private ZLJShareListener shareListener = new ZLJShareListener() {
        @Override
        public void onResult(ThirdShareEnum thirdShareId) {
            showToast("分享成功啦~");
        }

        @Override
        public void onError(ThirdShareEnum thirdShareId, Throwable e) {
            showToast("分享失败啦~");
            if (e != null) {
                hideKeyboard();
            }
        }

        @Override
        public void onCancel(ThirdShareEnum thirdShareId) {
            hideKeyboard();
        }
    };

    /**
     * 关闭键盘事件
     */
    private void hideKeyboard() {
        // peekDecorView returns null before the window's decor exists, in which case nothing is
        // hidden.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private void jumpToOrder() {
        // Runs after a successful purchase request. It closes the buying dialog, stops the
        // countdown and opens the order confirmation screen with a one-element JSON array holding
        // the product id, quantity "1", sk and serverIds "3".
        if (panicBuyingDialog != null && panicBuyingDialog.isShowing()) {
            panicBuyingDialog.dismiss();
        }
        if (countdownListener != null) {
            countdownListener.stopCountdown();
        }

        JSONArray array = new JSONArray();
        ParamsMap map = new ParamsMap();
        map.putOptWithEmpty("productId", productId);
        map.putOptWithEmpty("num", "1");
        map.putOptWithEmpty("sk", sk);
        map.putOptWithEmpty("serverIds", "3");
        // If building the JSON object fails, the error is printed and the array is sent empty.
        try {
            JSONObject jsonObject = new JSONObject(map);
            array.put(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(this, SureCommodityOrderActivity.class);
        intent.putExtra("extra_phone_str", array.toString());
        intent.putExtra("fromWhere", "1");
        intent.putExtra("from_type", "1");
        intent.putExtra("activity_id", StringUtils.nullToEmptyString(activityId));
        // The sk extra is only added when it is non-empty, so the order screen sees no key at all
        // rather than an empty value.
        if (!TextUtils.isEmpty(sk))
            intent.putExtra("sk", sk);
        startActivityIfResolvable(intent);

    }

    /**
     * 打开客服中心
     */
    private void openCustomerService() {
        // 商品详情页地址
        String detailUrl = GlobalHttpUrlConfig.ServiceJumpUrlConfig.productDetailUrl + "?type=1&activity_id=" + activityId
                + "&product_id=" + productId;

        // Greeting sent to customer service, one line each for the intro text, the product title,
        // "¥" with the price text (for example "¥1299.0") and the product code.
        StringBuilder sb = new StringBuilder();
        sb.append("你好，我正在看：").append("\n")
                .append(productTitle).append("\n")
                .append("¥").append(priceText).append("\n")
                .append("商品编号：").append(productCode).append("\n");

        // The builder is serialised to JSON and passed with the entrance key. Success goes to
        // handleCustomerService, and failure or error shows a toast with the default tip text.
        CustomerParams cParams = new CustomerParams()
                .setSource("2")
                .setUserId(getUserId2())
                .setUrl(detailUrl)
                .setDes(sb.toString())
                .setPicture(productPicUrl)
                .setProductType("1")
                .setProductId(productId)
                .setActivityId(activityId)
                .setNote("¥" + price)
                .setTitle(productTitle)
                .setName("秒杀商品详情");
        String params = cParams.toJson();
        CustomerHelper.getInstance().startCustomer(this, "zlj_entrance_product_detail_no_order",
                params, new CustomerCallback<CustomerServicesUrlBean>() {
                    @Override
                    public void onSuccess(RespInfo<CustomerServicesUrlBean> respInfo) {
                        handleCustomerService(respInfo);
                    }

                    @Override
                    public void onFailure(RespInfo<CustomerServicesUrlBean> respInfo) {
                        showResponseErrorToast(respInfo, getString(R.string.http_raw_error_default_tips));
                    }

                    @Override
                    public void onError(RespInfo<CustomerServicesUrlBean> respInfo) {
                        showHttpErrorToast(respInfo, getString(R.string.http_raw_error_default_tips));
                    }
                });
    }

    private void handleCustomerService(RespInfo<CustomerServicesUrlBean> respInfo) {
        // Navigates only when the reply carries a non-empty jump_url. The two tracking events are
        // sent for every successful reply, even one without a URL.
        CustomerServicesUrlBean customerServicesUrlBean = (CustomerServicesUrlBean) parseResponseData(respInfo);
        if (customerServicesUrlBean != null && customerServicesUrlBean.getData() != null) {
            if (!BeanUtils.isEmpty(customerServicesUrlBean.getData().getJump_url())) {
                ActivityUrlInterceptUtils.interceptActivityUrl(
                        customerServicesUrlBean.getData().getJump_url(), this);
            }
        }

        ZLJDataTracker.getInstance().newDataProperty(this, "click_online_customer_service")
                .putString("event_type", "click")
                .putPageClass("page_id", SeckillProductDetailActivity.this.getClass())
                .putString("goods_id", productId)
                .putString("goods_name", goodsName)
                .send();
        SensorDataTracker.getInstance().newSensorData("click_online_customer_service")
                .withClassId("page_id", SeckillProductDetailActivity.this.getClass())
                .withString("goods_id", productId)
                .withString("goods_name", goodsName)
                .withString("business_type", "5")
                .track();
    }

    @Override
    public void onRequestStart(int requestId) {
        Logger2.log(className, "onFinish:" + requestId);
        // Ends the pull-to-refresh indicator only for the detail request.
        if (requestId == 131082) {
            refreshLayout.finishRefreshing();
        }
    }

    @Override
    public void onMergedSuccess(RespInfo respInfo, int requestId) {
        Logger2.log(className, "onError:" + respInfo.getBusinessMsg());
        // Shows an error toast for each request id. The detail request also shows the error
        // overlay, but only while nothing has been loaded, so a failed refresh keeps the old
        // content. The purchase request also closes the buying dialog.
        switch (requestId) {
            case 131082:
                Logger2.log(className, "onError --> REQ_SECKILL_PRODUCT_DETAIL");
                if (BeanUtils.isEmpty(items)) {
                    statusView.showError();
                }
                showHttpErrorToast(respInfo, getString(R.string.net_work_error_hint_message));
                break;
            case 131084:
                Logger2.log(className, "onError --> REQ_SECKILL_ADD_ALERT");
                showHttpErrorToast(respInfo, getString(R.string.net_work_error_hint_message));
                break;
            case 131083:
                Logger2.log(className, "onError --> REQ_SECKILL_PRODUCT_QG");
                showHttpErrorToast(respInfo, getString(R.string.net_work_error_hint_message));
                if (panicBuyingDialog != null && panicBuyingDialog.isShowing()) {
                    panicBuyingDialog.dismiss();
                }
                break;
            case 151562:
                Logger2.log(className, "onError --> REQ_CANCEL_REMINDER");
                showHttpErrorToast(respInfo, getString(R.string.net_work_error_hint_message));
                break;
        }
    }

    @Override
    public void onCancelled(int requestId) {
        Logger2.log(className, "onCancel:" + requestId);
    }

    @Override
    public void onRequestEnd(int requestId) {
        // For the detail request this shows the error overlay only while items is empty. The three
        // user actions get a network-unreachable toast, and the purchase request also closes its
        // dialog.
        switch (requestId) {
            case 131082:
                Logger2.log(className, "onError --> REQ_SECKILL_PRODUCT_DETAIL");
                if (BeanUtils.isEmpty(items)) {
                    statusView.showError();
                }
                break;
            case 131084:
                Logger2.log(className, "onNetworkUnreachable --> REQ_SECKILL_ADD_ALERT");
                showToast(getString(R.string.network_unreachable));
                break;
            case 131083:
                Logger2.log(className, "onNetworkUnreachable --> REQ_SECKILL_PRODUCT_QG");
                if (panicBuyingDialog != null && panicBuyingDialog.isShowing()) {
                    panicBuyingDialog.dismiss();
                }
                showToast(getString(R.string.network_unreachable));
                break;
            case 151562:
                Logger2.log(className, "onNetworkUnreachable --> REQ_CANCEL_REMINDER");
                showToast(getString(R.string.network_unreachable));
                break;
        }
    }

    @Override
    public void onResponseError(RespInfo respInfo, int requestId) {
        Logger2.log(className, "onFailed:" + respInfo.getBusinessMsg());
        // For the purchase request, the code "-7" while the buying dialog is showing switches the
        // dialog to its failure view, stops the countdown and reloads so the button reflects the
        // new status. If the dialog is already closed, "-7" does nothing. Any other code, or a
        // reply with no data, closes the dialog and shows the server message.
        switch (requestId) {
            case 131082:
                Logger2.log(className, "onFailed --> REQ_SECKILL_PRODUCT_DETAIL");
                if (BeanUtils.isEmpty(items)) {
                    statusView.showError();
                }
                showResponseErrorToast(respInfo, getString(R.string.net_work_fail_hint_message));
                break;
            case 131084:
                Logger2.log(className, "onFailed --> REQ_SECKILL_ADD_ALERT");
                showResponseErrorToast(respInfo, getString(R.string.net_work_fail_hint_message));
                break;
            case 131083:
                Logger2.log(className, "onFailed --> REQ_SECKILL_PRODUCT_QG");
                if (respInfo.getData() != null) {
                    if (TextUtils.equals(((BaseResponse) respInfo.getData()).getCode(), "-7")) {
                        if (panicBuyingDialog != null && panicBuyingDialog.isShowing()) {
                            panicBuyingDialog.showFailure();
                            if (countdownListener != null) {
                                countdownListener.stopCountdown();
                            }
                            requestDetail();
                        }
                    } else {
                        if (panicBuyingDialog != null && panicBuyingDialog.isShowing()) {
                            panicBuyingDialog.dismiss();
                        }
                        showResponseErrorToast(respInfo, getString(R.string.net_work_fail_hint_message));
                    }
                } else {
                    if (panicBuyingDialog != null && panicBuyingDialog.isShowing()) {
                        panicBuyingDialog.dismiss();
                    }
                    showResponseErrorToast(respInfo, getString(R.string.net_work_fail_hint_message));
                }
                break;
            case 151562:
                Logger2.log(className, "onFailed --> REQ_CANCEL_REMINDER");
                showResponseErrorToast(respInfo, getString(R.string.net_work_fail_hint_message));
                break;
        }
    }

    @Override
    public void onResponseSuccess(RespInfo respInfo, int requestId) {
        // This id map is built for every reply but only used in the reminder events 73731 and
        // 73732.
        Map<String, String> params = new HashMap<>(3);
        params.put("product_id", productId);
        params.put("activity_id", activityId);
        params.put("product_type", productType);
        switch (requestId) {
            case 131084:
                showToast("设置成功~");
                postEvent(createEvent(params, 73731));
                // Passing false stores is_remind "1", so the button now offers 取消提醒.
                updateRemindStatus(false);
                break;
            case 151562:
                showToast("取消成功~");
                postEvent(createEvent(params, 73732));
                updateRemindStatus(true);
                break;
            case 131083:
                jumpToOrder();
                break;
            case 131082:
                handleDetailResponse(respInfo);
                break;
            case 131089:
                handleEvaluateResponse(respInfo);
                break;
            default:
                break;
        }
    }

    // 处理评价响应的逻辑
    private void handleEvaluateResponse(RespInfo respInfo) {
        // Each non-null list entry becomes a ReviewBean with its date, content, user name, id and
        // image URLs; null image entries are skipped. The total is parsed with 0 as the fallback.
        // Everything is written into entry 3 only when that entry exists and has data, and then
        // only that row is rebound. An empty or missing list leaves the section untouched.
        HomeRevisionEvaluateContentListBean data = (HomeRevisionEvaluateContentListBean) this.parseResponseData(respInfo);
        if (data != null && data.getData() != null && !BeanUtils.isEmpty(data.getData().getList())) {
            List<CommodityDetailBean.DataBean.ReviewBean> reviewList = new ArrayList<>();
            for (HomeRevisionEvaluateContentListBean.EvaluateItemBean evaluateListBean : data.getData().getList()) {
                if (evaluateListBean == null)
                    continue;
                CommodityDetailBean.DataBean.ReviewBean reviewBean = new CommodityDetailBean.DataBean.ReviewBean();
                reviewBean.setCreated_at(evaluateListBean.getCreated_at());
                reviewBean.setContent(evaluateListBean.getContent());
                reviewBean.setUser_name(evaluateListBean.getUser_name());
                reviewBean.setReview_id(evaluateListBean.getReview_id());
                if (!BeanUtils.isEmpty(evaluateListBean.getSource_list())) {
                    List<CommodityDetailBean.DataBean.ReviewBean.ReviewImgBean> bigImgs = new ArrayList<>();
                    for (HomeRevisionEvaluateContentListBean.SourceItem sourceItem : evaluateListBean.getSource_list()) {
                        if (sourceItem == null)
                            continue;
                        CommodityDetailBean.DataBean.ReviewBean.ReviewImgBean imgBean = new CommodityDetailBean.DataBean.ReviewBean.ReviewImgBean();
                        imgBean.setUrl(sourceItem.getUrl());
                        bigImgs.add(imgBean);
                    }
                    reviewBean.setReview_img(bigImgs);
                }
                reviewList.add(reviewBean);
            }

            int totalNum = 0;
            if (!BeanUtils.isEmpty(data.getData().getTotal())) {
                totalNum = StringUtils.toIntOrDefault(data.getData().getTotal(), 0);
            }
            if (BeanUtils.containIndex(items, 3) && items.get(3).getData() != null) {
                items.get(3).getData().setReview(reviewList);
                items.get(3).getData().setFavorable_rate(data.getData().getFavorable_rate());
                items.get(3).getData().setEvaluateNum(totalNum);
                adapter.notifyItemChanged(3);
            }
        }
    }

    private void handleDetailResponse(RespInfo respInfo) {
        // A reply without data returns early, leaving the loading or error overlay as it was.
        CommodityDetailBean commodityDetailBean = (CommodityDetailBean) parseResponseData(respInfo);
        if (commodityDetailBean == null || commodityDetailBean.getData() == null)
            return;
        statusView.showContent();
        findView(R.id.rl_buy).setVisibility(View.VISIBLE);
        // Clearing first makes a refresh replace the four sections instead of appending another
        // four.
        items.clear();
        CommodityDetailBean.DataBean dataBean = commodityDetailBean.getData();
        // The title is stored before bindPriceInfo because titleWithPrice is built from it.
        // fillItems runs before requestEvaluate because the evaluation reply writes into entry 3.
        productTitle = dataBean.getProduct_name();
        fillItems(dataBean);
        bindPriceInfo(dataBean);
        bindModelName(dataBean);
        bottomLayout.setVisibility(View.VISIBLE);
        requestEvaluate(commodityDetailBean.getData());
    }

    private void fillItems(CommodityDetailBean.DataBean dataBean) {
        CommodityDetailBean commodityDetailBean;
        // Adds entries of types 1 to 4, each given the same dataBean reference. They sit at list
        // positions 0 to 3, the indices the tabs scroll to.
        commodityDetailBean = new CommodityDetailBean(1);
        commodityDetailBean.setData(dataBean);
        items.add(commodityDetailBean);

        commodityDetailBean = new CommodityDetailBean(2);
        commodityDetailBean.setData(dataBean);
        items.add(commodityDetailBean);

        commodityDetailBean = new CommodityDetailBean(3);
        commodityDetailBean.setData(dataBean);
        items.add(commodityDetailBean);

        commodityDetailBean = new CommodityDetailBean(4);
        commodityDetailBean.setData(dataBean);
        items.add(commodityDetailBean);

        adapter.setNewData(items);
    }

    /**
     * 显示dialog
     *
     * @param dialog dialog
     */
    private void showDialog(Dialog dialog) {
        // Showing nothing while the activity is finishing avoids a dialog window with no live
        // activity. When a tracked dialog is visible, the new dialog is dropped, not queued.
        if (isFinishing()) {
            return;
        }
        if (currentDialog != null && currentDialog.isShowing()) {
            return;
        }
        currentDialog = dialog;
        dialog.show();
    }

    /**
     * 商品详情评价事件回调
     *
     * @param type     1-评价，2-问答
     * @param id       点击事件id
     * @param obj      数据
     * @param view     view
     * @param position position
     */
    private void onDetailEvent(int type, String id, Object obj, View view, int position) {
        // Type 1 is for evaluations and type 2 for questions. "click_more_evaluate" opens its
        // screen straight away. "click_image_item" only sets actClass and bundle, and the image
        // viewer is launched at the end with the map and the clicked position as index.
        Class actClass = null;
        Bundle bundle = null;
        String custom_url = null;
        switch (type) {
            case 1:
                // 评价
                switch (id) {
                    case "click_more_evaluate":
                        // 查看更多评价
                        if (obj != null && obj instanceof RelevantEvaluateBean) {
                            bundle = new Bundle();
                            bundle.putSerializable("extra_params", (RelevantEvaluateBean) obj);
                            startActivitySafely(EvaluateRelevantActivity.class, bundle);
                            trackClick("查看更多评价", "10062.5", "click_promotion_goods_details");
                            trackSensor("查看更多评价", "10062.5", "click_goods_details_page", null);
                        }
                        break;
                    case "click_image_item":
                        // 查看图片
                        if (obj != null && obj instanceof HashMap) {
                            actClass = ShowImageActivity.class;
                            bundle = new Bundle();
                            bundle.putSerializable("map", (HashMap) obj);
                            bundle.putInt("index", position);
                        }
                        break;
                    default:
                        break;
                }
                break;

            case 2:
                // 问答
                if (obj != null && obj instanceof CommodityDetailBean.DataBean.QuestionImgsBean) {
                    // For the three icon ids, the jump URL comes from the tapped image bean, and
                    // tracking gets a module of "1-", "2-" or "3-" followed by the image URL.
                    CommodityDetailBean.DataBean.QuestionImgsBean questionImgsBean = (CommodityDetailBean.DataBean.QuestionImgsBean) obj;
                    switch (id) {
                        case "click_icon_one":
                            custom_url = questionImgsBean.getJump_url();
                            trackClick("1-" + questionImgsBean.getImg_url(), "10062.6", "click_promotion_goods_details");
                            trackSensor("1-" + questionImgsBean.getImg_url(), "10062.6", "click_goods_details_page", null);
                            break;
                        case "click_icon_two":
                            custom_url = questionImgsBean.getJump_url();
                            trackClick("2-" + questionImgsBean.getImg_url(), "10062.6", "click_promotion_goods_details");
                            trackSensor("2-" + questionImgsBean.getImg_url(), "10062.6", "click_goods_details_page", null);
                            break;
                        case "click_icon_three":
                            custom_url = questionImgsBean.getJump_url();
                            trackClick("3-" + questionImgsBean.getImg_url(), "10062.6", "click_promotion_goods_details");
                            trackSensor("3-" + questionImgsBean.getImg_url(), "10062.6", "click_goods_details_page", null);
                            break;
                        default:
                            break;
                    }
                    ActivityUrlInterceptUtils.interceptActivityUrl(custom_url, this);
                } else if (obj != null && id.equals("click_question")) {
                    // For "click_question" the payload itself is the URL string to open.
                    ActivityUrlInterceptUtils.interceptActivityUrl((String) obj, this);
                    trackClick("查看全部问题", "10062.6", "click_promotion_goods_details");
                    trackSensor("查看全部问题", "10062.6", "click_goods_details_page", null);
                }
                break;
            default:
                break;
        }

        if (actClass != null) {
            startActivitySafely(actClass, bundle);
        }
    }

    /**
     * 点击埋点
     *
     * @param moduleName 操作模块
     * @param area       操作区域
     * @param eventName  事件名
     */
    private void trackClick(String moduleName, String area, String eventName) {
        // Every call adds the same goods fields. The price is formatted with
        // String.valueOf(double), so 1299 is sent as "1299.0".
        ZLJDataTracker.getInstance().newDataProperty(this, eventName)
                .putString("operation_area", area)
                .putString("operation_module", moduleName)
                .putString("goods_id", productId)
                .putString("goods_name", goodsName)
                .putPageClass("page_id", SeckillProductDetailActivity.class)
                .putString("goods_devices_id", imei)
                .putString("goods_price", String.valueOf(price))
                .putString("goods_origin_price", originalPrice)
                .putBoolean("is_promotion", true)
                .putString("event_type", "click")
                .send();
    }

    /**
     * 神策点击埋点
     *
     * @param moduleName 操作模块
     * @param area       操作区域
     * @param eventName  事件名
     * @param clickType  点击类型
     */
    private void trackSensor(String moduleName, String area, String eventName, String clickType) {
        // Every call to this method in this class passes null for clickType.
        SensorDataTracker.getInstance().newSensorData(eventName)
                .withString("operation_area", area)
                .withString("operation_module", moduleName)
                .withString("goods_id", productId)
                .withString("goods_name", goodsName)
                .withPageInfoClass(SeckillProductDetailActivity.class)
                .withString("is_promotion", "1")
                .withString("business_type", "5")
                .withString("click_type", clickType)
                .track();
    }


    /**
     * 截图分享
     *
     * @param bitmap bitmap
     */
    private void showShareDialog(Bitmap bitmap) {
        // The dialog goes through showDialog before its listener is attached. Each of the four
        // channel buttons shares the same merged bitmap.
        ShootShareDialog dialog = new ShootShareDialog(context, "mergeBitmap");
        showDialog(dialog);
        dialog.setOnShareClickListener(new ShootShareDialog.OnShareClickListener() {
            @Override
            public void onWechatClick() {
                shareBitmap(bitmap, ThirdShareEnum.WEIXIN);
            }

            @Override
            public void onFriendClick() {
                shareBitmap(bitmap, ThirdShareEnum.WEIXIN_CIRCLE);
            }

            @Override
            public void onQqClick() {
                shareBitmap(bitmap, ThirdShareEnum.QQ);
            }

            @Override
            public void onQzoneClick() {
                shareBitmap(bitmap, ThirdShareEnum.QZONE);
            }
        });
    }

    /**
     * 请求商品详情评价
     *
     * @param dataBean dataBean
     */
    private void requestEvaluate(CommodityDetailBean.DataBean dataBean) {
        if (presenter == null || BeanUtils.isEmpty(dataBean)) {
            return;
        }
        // Asks for two reviews (page_size "2") with use_cache "1", evaluation_type "1" and
        // product_type "1". The token is only added for logged-in users, and the reply arrives as
        // request 131089.
        Map<String, String> params = new HashMap<>(6);
        // 商品ID
        params.put("product_id", StringUtils.nullToEmptyString(dataBean.getProduct_id()));
        // 型号ID
        params.put("model_id", StringUtils.nullToEmptyString(dataBean.getModel_id()));
        //告诉服务器使用缓存
        params.put("use_cache", "1");
        // 每页条数
        params.put("page_size", "2");

        params.put("evaluation_type", "1");

        params.put("product_type", "1");
        if (isLogin()) {
            params.put("token", getUserToken());
        }

        presenter.requestCommodityDetail(params, 131089);
    }

    @Override
    public boolean shouldInitRxBus() {
        // Returning true opts this page into the RxBus events that onReceivedEvent handles.
        return true;
    }

    /**
     * Combines a list screenshot (bitmaps[0]) and the QR code (bitmaps[1]) into one share image
     * off the main thread, then opens the share dialog with it on completion.
     */
    public class MergeBitmapTask extends AsyncTask<Bitmap, Void, Bitmap> {

        private Context mContext;

        private MergeBitmapTask() {
        }

        @Override
        public Bitmap doInBackground(Bitmap... bitmaps) {
            return mergeBiemapDo(bitmaps);
        }

        private Bitmap mergeBiemapDo(Bitmap[] bitmaps) {
            Bitmap itemListBitmap = bitmaps[0];
            Bitmap qrCodeBitmap = bitmaps[1];
            mContext = new WeakReference<>(SeckillProductDetailActivity.this).get();
            Rect bound = new Rect();

            Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setColor(ContextCompat.getColor(mContext, R.color.black));
            textPaint.setTextSize(DimenUtil.dpToPx(mContext, 7));
            textPaint.setAntiAlias(true);
            // Measures the first caption line, all nine characters, so that both lines can be
            // aligned against its width.
            textPaint.getTextBounds("长按图片识别二维码", 0, 9, bound);

            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(ContextCompat.getColor(mContext, R.color.white));
            paint.setAntiAlias(true);
            paint.setDither(true);
            paint.setFilterBitmap(true);

            // The canvas height adds 12dp to the two source heights. A 1080 by 2000 screenshot
            // with a 390 px QR code at density 3 gives 1080 by 2426.
            Bitmap mergedBitmap = Bitmap.createBitmap(itemListBitmap.getWidth(), itemListBitmap.getHeight() + qrCodeBitmap.getHeight() + DimenUtil.dpToPx(mContext, 12), itemListBitmap.getConfig());
            // Drawing only happens when both sources are intact and the activity is not finishing;
            // otherwise the unpainted bitmap is returned.
            if (mergedBitmap != null && !itemListBitmap.isRecycled() && !qrCodeBitmap.isRecycled() && !((SeckillProductDetailActivity) mContext).isFinishing()) {
                Canvas canvas = new Canvas(mergedBitmap);
                canvas.drawRect(0, 0, mergedBitmap.getWidth(), mergedBitmap.getHeight(), paint);
                // Both caption lines start at the right edge minus the first line's width minus
                // 42dp. Their baselines sit 32dp and 20dp above the bottom. The QR code goes 24dp
                // from the left and 6dp below the screenshot.
                int textX = mergedBitmap.getWidth() - bound.width() - DimenUtil.dpToPx(mContext, 42);
                int target = mergedBitmap.getHeight() - DimenUtil.dpToPx(mContext, 32);
                int target2 = mergedBitmap.getHeight() - DimenUtil.dpToPx(mContext, 20);
                canvas.drawText("长按图片识别二维码", textX, target, textPaint);
                canvas.drawText("可查看商品详情哦~", textX, target2, textPaint);
                canvas.drawBitmap(itemListBitmap, new Matrix(), paint);
                canvas.drawBitmap(qrCodeBitmap, DimenUtil.dpToPx(mContext, 24), itemListBitmap.getHeight() + DimenUtil.dpToPx(mContext, 6), paint);
            }
            // The screenshot is recycled in every case, while the QR bitmap is left as it is.
            itemListBitmap.recycle();
            return mergedBitmap;
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // Exceptions raised while opening the share dialog are ignored.
            if (bitmap != null) {
                try {
                    showShareDialog(bitmap);
                } catch (Exception e) {
                    // 分享弹窗异常时忽略
                }
            }
        }
    }

    public void setCountdownListener(SeckillProductDetailOneHolder.CountdownListener listener) {
        // Stores the countdown that is stopped before reloads, before the order jump and in
        // onDestroy.
        this.countdownListener = listener;
    }

    public void setLifecycleListener(IProductDetailLifecycleListener listener) {
        // Stores the hook that onBackPressed, onPause, onStop and onDestroy call.
        this.lifecycleListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch is reported to the gesture instrumentation before normal dispatch.
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The instrumentation begin and end calls wrap super.onCreate so the creation time is
        // measured.
        NBSAppInstrumentation.activityCreateBeginIns(SeckillProductDetailActivity.this);
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(SeckillProductDetailActivity.this);
        super.onResume();
        // Both entry events are sent on every resume, including returns from the order, login or
        // customer-service screens.
        ZLJDataTracker.getInstance().newDataProperty(this, "enter_promotion_goods")
                .putString("goods_id", productId)
                .putBoolean("is_promotion", true)
                .putPageClass("page_id", getClass())
                .send();
        SensorDataTracker.getInstance().newSensorData("enter_goods_details")
                .withString("goods_id", productId)
                .withString("is_promotion", "1")
                .withString("business_type", "5")
                .withString("product_type", "1")
                .withPageInfoClass(getClass())
                .track();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(SeckillProductDetailActivity.this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(SeckillProductDetailActivity.this);
        super.onStart();
        // Screenshot listening is active only between onStart and onStop.
        screenShotManager.startListening();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(SeckillProductDetailActivity.this);
        super.onStop();
        screenShotManager.stopListening();

        // 通知生命周期监听器
        if (lifecycleListener != null) {
            // The lifecycle hook hears about the stop after screenshot listening has ended.
            lifecycleListener.onStop();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key presses are reported to the action instrumentation before the default handling.
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }
}
