/*
 * Runs the bargain product detail screen: it reads the product and bargain ids from the launching
 * intent, asks the presenter for the detail, and on success rebuilds a four-entry list that a
 * RecyclerView shows as stacked sections, with a four-tab bar kept in step with the scroll
 * position. The header's opacity, the tab lock flags and the pending-scroll target are shared
 * between the tab click streams and the RecyclerView scroll listener. The bargain's join status
 * and the product status decide the bottom button and what a tap on it does: a bargain dialog, an
 * unpaid-order dialog or order confirmation. A QR code made once from the share URL is merged
 * under each later screenshot and offered for sharing, and every dialog goes through showDialog so
 * only one is visible at a time.
 */
package com.ralbenor.hdphone.mvp.view.bargain;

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
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ScreenUtils;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.activity.SureCommodityOrderActivity;
import com.ralbenor.hdphone.bean.jsonbean.CommodityDetailBean;
import com.ralbenor.hdphone.mvp.contract.bargain.BargainProductDetailContrast;
import com.ralbenor.hdphone.mvp.presenter.bargain.BargainProductDetailPresenterImpl;
import com.ralbenor.hdphone.mvp.utils.DialogUtils;
import com.ralbenor.hdphone.mvp.view.bargain.adapter.BargainirgProductDetailAdapter;
import com.ralbenor.hdphone.mvp.view.bargain.dialog.BargainAlreadyDialog;
import com.ralbenor.hdphone.mvp.view.bargain.holder.BargainirgProductDetailOneHolder;
import com.ralbenor.hdphone.mvp.view.order.NewOrderDetailActivity;
import com.ralbenor.hdphone.mvp.view.product.listener.IProductDetailLifecycleListener;
import com.ralbenor.hdphone.utils.DimenUtil;
import com.ralbenor.hdphone.utils.MathUtil;
import com.ralbenor.hdphone.utils.PictureUtil;
import com.ralbenor.platformsdk.util.ScreenShotListenManager;
import com.ralbenor.hdphone.view.MyLinearLayoutManager;
import com.ralbenor.platformsdk.components.module_login.UserInfoHelper;
import com.ralbenor.platformsdk.components.module_share.ZLJShareAction;
import com.ralbenor.platformsdk.components.module_share.ZLJShareListener;
import com.ralbenor.platformsdk.components.module_share.entry.ShareImage;
import com.ralbenor.platformsdk.components.module_share.entry.ShareMediaObject;
import com.ralbenor.platformsdk.components.module_share.entry.ShareMediaType;
import com.ralbenor.platformsdk.components.module_share.share_type.ThirdShareEnum;
import com.ralbenor.platformsdk.logic.core.customer.CustomerHelper;
import com.ralbenor.platformsdk.logic.core.customer.CustomerParams;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.dialog.ConfirmDialog;
import com.ralbenor.platformsdk.ui.base.dialog.ShootShareDialog;
import com.ralbenor.platformsdk.ui.base.view.RTextView;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.DisplayUtil;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.LoginManager;
import com.ralbenor.platformsdk.util.NumberUtils;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.platformsdk.util.StringUtils;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Describe: 砍价商品详情界面
 */
@Route(path = "/product/bargain")
public class BargainirgProductDetailActivity extends BaseMvpActivity<
        BargainProductDetailContrast.IBargainProductDetailPresenter>
        implements BargainProductDetailContrast.IBargainProductDetailView {

    private TwinklingRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private TextView shareButton;
    private TextView unreadView;

    private RTextView bottomButton;
    private LinearLayout tabBar;

    private TextView commodityTab;
    private TextView testTab;
    private TextView photographTab;
    private TextView evaluateTab;

    private TextView commodityLine;
    private TextView testLine;
    private TextView photographLine;
    private TextView evaluateLine;

    /**
     * Backing list handed to the adapter. onDetailLoaded clears it and appends exactly four
     * entries of types 1 to 4, so list positions 0 to 3 line up with tab indexes 0 to 3. The error
     * callbacks show the error page only while this list is empty, so a failed refresh keeps the
     * content already shown.
     */
    private ArrayList<CommodityDetailBean> items = new ArrayList<>();

    /**
     * Both are replaced by intent extras in readIntentExtras, and getStringExtra returns null when
     * an extra is absent, so the empty default for skCode holds only when there is no intent.
     */
    private String productId, skCode = "";
    private String bargainId;
    private String shareUrl;
    /**
     * Parsed from the detail's price with 0.0 as the fallback. It is printed in the
     * customer-service share text and in the note field.
     */
    private double price;
    /**
     * Set only by CreateCodeWithLogo once the QR code is ready. The screenshot listener ignores
     * screenshots until then, and onDestroy recycles it.
     */
    private Bitmap qrCodeBitmap;
    private String productPicUrl, productName;
    /**
     * Item position of the tab last clicked. scrollToTab writes it and applyPendingScroll reads it
     * when the target was not yet laid out.
     */
    private int pendingTabIndex;

    private BargainirgProductDetailAdapter adapter;
    /**
     * 砍价信息
     */
    private CommodityDetailBean.DataBean.BargainBean bargainInfo;
    /**
     * 当前正在显示的弹窗
     */
    private Dialog currentDialog;
    private MyLinearLayoutManager layoutManager;

    /**
     * Supplied from outside through setCountdownListener. It is stopped before every reload (pull
     * refresh, login event, login result, retry) and in onDestroy, so no countdown keeps running
     * while the list is rebuilt.
     */
    private BargainirgProductDetailOneHolder.CountdownListener countdownListener;


    /**
     * 滑动的距离
     */
    private int scrollY = 0;
    /**
     * 滑动多少的距离，头部完全不透明
     */
    private int scrollThreshold = 680;
    /**
     * 滑动到指定位置
     */
    private boolean scrollToPending = false;
    /**
     * 点击头部和滑动冲突，点击头部的位置加锁
     */
    private boolean tabLocked = false;
    /**
     * 滑动到标题可以显示
     */
    private boolean titleVisible = false;
    /**
     * 监听截屏事件
     */
    private ScreenShotListenManager screenShotManager;
    /**
     * 创建二维码Task
     */
    private CreateCodeWithLogo qrCodeTask;
    private RelativeLayout contentLayout;
    /**
     * Text reported by the adapter through onDetailClick. It is appended to the share description
     * and treated as empty while null.
     */
    private String bargainHelpText;
    private StatusView statusView;
    /**
     * Optional hook that gets back, pause, stop and destroy calls. onBackPressed lets it consume
     * the back press.
     */
    private IProductDetailLifecycleListener lifecycleListener;
    private TitleBar titleBar;

    private void findViews() {
        // Every view used later is looked up here. resetViews, bindClickListeners and
        // setupStatusView all dereference these fields, so this must run before them.
        refreshLayout = (TwinklingRefreshLayout) findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        shareButton = (TextView) findViewById(R.id.tv_share);
        unreadView = (TextView) findViewById(R.id.unread);
        bottomButton = (RTextView) findViewById(R.id.btn_buy);
        tabBar = (LinearLayout) findViewById(R.id.ll_four);
        commodityTab = (TextView) findViewById(R.id.tv_commodity);
        testTab = (TextView) findViewById(R.id.tv_test);
        photographTab = (TextView) findViewById(R.id.tv_photograph);
        evaluateTab = (TextView) findViewById(R.id.tv_evaluate);
        commodityLine = (TextView) findViewById(R.id.commodity_line);
        testLine = (TextView) findViewById(R.id.test_line);
        photographLine = (TextView) findViewById(R.id.photograph_line);
        evaluateLine = (TextView) findViewById(R.id.evaluate_line);
        statusView = (StatusView) findViewById(R.id.status_view);
        contentLayout = (RelativeLayout) findViewById(R.id.rl_content);
        titleBar = (TitleBar) findViewById(com.ixlelor.fql_pay.R.id.title_bar);
    }

    @Override
    public void initData2() {
        // Order matters: resetViews touches the tab views, bindClickListeners creates the adapter
        // and layout manager that the scroll code relies on and registers the screenshot listener,
        // and setupStatusView wires the retry button to a fresh loading request.
        resetViews();
        bindClickListeners();
        setupStatusView();
    }

    /**
     * The first load is sent once the presenter is bound.
     */
    @Override
    public void initRequest() {
        // Type 1 shows the loading page, unlike the silent reloads of type 3.
        loadProductDetail(1);
    }

    @Override
    public void initView2() {
        StatusBarUtils.setStatusBarColorWhite(this);
        findViews();
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void initListener() {
        // The presenter is created here. loadProductDetail shows the error page instead of sending
        // anything while it is still null.
        presenter = new BargainProductDetailPresenterImpl(this);
    }

    @Override
    public void onMergedSuccess(RespInfo respInfo, int requestCode) {
        // Request callbacks filter on the detail request code. On this callback the error page
        // replaces the content only when nothing has been loaded yet, and a toast with the
        // response's business message, or a default message, is shown either way.
        Logger2.log(className, "onError:" + respInfo.getBusinessMsg());
        if (requestCode == 225286) {
            Logger2.log(className, "onError --> REQ_GET_BARGAIN_PRODUCT_DETAIL");
            if (BeanUtils.isEmpty(items)) {
                statusView.showError();
            }
            showResponseErrorToast(respInfo, getString(R.string.net_work_error_hint_message));
        }
    }

    @Override
    public void onResponseError(RespInfo respInfo, int requestCode) {
        // Same handling as the callback above: the error page only when the list is empty, then a
        // toast built from the response.
        Logger2.log(className, "onFailed:" + respInfo.getBusinessMsg());
        if (requestCode == 225286) {
            Logger2.log(className, "onFailed --> REQ_GET_BARGAIN_PRODUCT_DETAIL");
            if (BeanUtils.isEmpty(items)) {
                statusView.showError();
            }
            showHttpErrorToast(respInfo, getString(R.string.net_work_fail_hint_message));
        }
    }

    @Override
    public void onRequestEnd(int requestCode) {
        // For the detail request this shows the error page when the list is empty and a
        // network-unreachable toast.
        if (requestCode == 225286) {
            Logger2.log(className, "onError --> REQ_GET_BARGAIN_PRODUCT_DETAIL");
            if (BeanUtils.isEmpty(items)) {
                statusView.showError();
            }
            showNetworkUnreachableToast();
        }
    }

    @Override
    public void onCancelled(int requestCode) {
        Logger2.log(className, "onCancel:" + requestCode);
    }

    @Override
    public void onReceivedEvent(RxBusEvent event) {
        // The first event code stops the countdown and reloads without the loading page,
        // refreshing the detail after login. The second code closes this screen. Any other code is
        // ignored here after the base class has handled it.
        super.onReceivedEvent(event);
        //登录成功刷新
        switch (event.code) {
            case 8193:{
                Logger2.log(className, "登录成功");
                if (countdownListener != null) {
                    countdownListener.stopCountdown();
                }
                loadProductDetail(3);
                break;
            }
            case 151554: {
                finish();
            }break;
            default: break;
        }
    }

    @Override
    public void onRequestStart(int requestCode) {
        Logger2.log(className, "onFinish:" + requestCode);
        // Ends the pull-to-refresh animation for the detail request.
        if (requestCode == 225286) {
            refreshLayout.finishRefreshing();
        }
    }

    @Override
    public void onResponseSuccess(RespInfo respInfo, int requestCode) {
        // The buy bar is made visible only after a successful detail response. onDetailLoaded then
        // decides whether the content or the empty page is shown.
        if (requestCode == 225286) {
            findView(R.id.rl_buy).setVisibility(View.VISIBLE);
            onDetailLoaded(respInfo);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 with result code 2 reloads silently after stopping the countdown. Every
        // result is still forwarded to the share action so the share callbacks can complete.
        if (requestCode == 1 && resultCode == 2) {
            //登录后刷新
            if (countdownListener != null) {
                countdownListener.stopCountdown();
            }
            loadProductDetail(3);
        }
        ZLJShareAction.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.product_activity_bargainirg_product_detail;
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    /**
     * 读取Intent
     */
    private void readIntentExtras() {
        // Only these four extras are read. The product picture from the intent is later replaced
        // by the detail's main picture when that is not empty.
        if (getIntent() != null) {
            productId = getIntent().getStringExtra("extra_product_id");
            Logger2.log(className, "mProduct_id = " + productId);
            bargainId = getIntent().getStringExtra("extra_bargain_id");
            productPicUrl = getIntent().getStringExtra("product_pic");
            skCode = getIntent().getStringExtra("extra_sk");
        }
    }
    /**
     * 重置TabBar
     */
    private void resetViews(){
        // The tab bar stays hidden until onDetailLoaded shows it. Alpha 0 makes the header fully
        // transparent, and the first tab is marked selected. readIntentExtras runs last here but
        // must still run before the first request, which sends productId and bargainId.
        tabBar.setVisibility(View.GONE);
        setHeaderAlpha(0, 0);
        selectTab(0);
        selectTab(0);
        readIntentExtras();
    }
    /**
     * 加载商品详情数据
     *
     * @param type 为 1 时显示加载中
     */
    private void loadProductDetail(int type) {
        // Every reload goes through this method with the same request code, which the response
        // callbacks filter on. Type 1 shows the loading page; other types reuse the current page.
        // The request carries product_id, bargain_id and the current user token.
        if (presenter == null) {
            statusView.showError();
            return;
        }
        if (type == 1) {
            statusView.showLoading();
        }
        presenter.getBargainProductDetail(new ParamsMap()
                .putParams(new String[]{"product_id", "bargain_id", "token"}, productId, bargainId, getUserToken()), 225286);
    }

    /**
     * Describe: 绑定点击事件
     */
    private void bindClickListeners() {
        // setupRecyclerView must run first because the adapter listener and the scroll listener
        // below use adapter and layoutManager.
        setupRecyclerView();

        // Shared by all four tab streams. An emitted -1 matches no case in selectTab, so a click
        // made while the title is hidden changes nothing.
        Consumer<Integer> consumer = new Consumer<Integer>() {
            @Override
            public void accept(Integer pos) throws Exception {
                Logger2.log(className, "yz" + pos);
                selectTab(pos);
            }
        };
        //商品Tab点击事件
        clickObservable(commodityTab).flatMap(new Function<Object, ObservableSource<Integer>>() {
            @Override
            public ObservableSource<Integer> apply(@io.reactivex.annotations.NonNull Object o) throws Exception {
                // A tab click acts only once the header is at least half opaque. It locks the tab
                // bar against scroll-driven updates, starts the scroll, and emits the tab index 20
                // ms later. delay runs on a background scheduler, which is why observeOn moves the
                // result back to the main thread before selectTab touches views.
                if (titleVisible) {
                    tabLocked = true;
                    scrollToTab(recyclerView, layoutManager, 0);
                    // Going back to the first section means scrolling to the top, so the header is
                    // made transparent at once instead of waiting for scroll callbacks.
                    setHeaderAlpha(0, 0);
                    Logger2.log(className, "setOnClick-->0");

                    return Observable.just(0).delay(20, TimeUnit.MILLISECONDS);
                } else {
                    return Observable.just(-1).delay(20, TimeUnit.MILLISECONDS);
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(consumer);
        //测试数据tab点击事件
        clickObservable(testTab).flatMap(new Function<Object, ObservableSource<Integer>>() {
            @Override
            public ObservableSource<Integer> apply(@io.reactivex.annotations.NonNull Object o) throws Exception {
                if (titleVisible) {
                    tabLocked = true;
                    Logger2.log(className, "setOnClick-->1");
                    scrollToTab(recyclerView, layoutManager, 1);
                    return Observable.just(1).delay(20, TimeUnit.MILLISECONDS);
                } else {
                    return Observable.just(-1).delay(20, TimeUnit.MILLISECONDS);
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(consumer);
        //实拍图点击事件
        clickObservable(photographTab).flatMap(new Function<Object, ObservableSource<Integer>>() {
            @Override
            public ObservableSource<Integer> apply(@io.reactivex.annotations.NonNull Object o) throws Exception {
                if (titleVisible) {
                    tabLocked = true;
                    Logger2.log(className, "setOnClick-->2");
                    scrollToTab(recyclerView, layoutManager, 2);
                    return Observable.just(2).delay(20, TimeUnit.MILLISECONDS);
                } else {
                    return Observable.just(-1).delay(20, TimeUnit.MILLISECONDS);
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(consumer);
        //评论点击事件
        clickObservable(evaluateTab).flatMap(new Function<Object, ObservableSource<Integer>>() {
            @Override
            public ObservableSource<Integer> apply(@io.reactivex.annotations.NonNull Object o) throws Exception {
                if (titleVisible) {
                    tabLocked = true;
                    Logger2.log(className, "setOnClick-->3");
                    scrollToTab(recyclerView, layoutManager, 3);

                    return Observable.just(3).delay(20, TimeUnit.MILLISECONDS);
                } else {
                    return Observable.just(-1).delay(20, TimeUnit.MILLISECONDS);
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(consumer);
        //设置刷新控件监听
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // The countdown is stopped before a silent reload so the list can be rebuilt
                // cleanly.
                if (countdownListener != null) {
                    countdownListener.stopCountdown();
                }
                loadProductDetail(3);
            }
        });
        //设置点击事件
        titleBar.setOnTitleClickListener(clickType -> onTitleClick(clickType));
        bindClick(shareButton, view -> onShareClick(view));
        bindClick(bottomButton, view -> onBuyClick(view));
        // The adapter reports back through these callbacks: help text for sharing, a changed
        // bargain state that repaints the bottom button, dialogs routed through showDialog, and
        // video clicks passed to the presenter.
        adapter.setOnBargainirgProductDetailEventListener(new BargainirgProductDetailAdapter.OnBargainirgProductDetailEventListener() {
            @Override
            public void onDetailClick(String text) {
                bargainHelpText = text;
            }

            @Override
            public void onBargainUpdated(CommodityDetailBean.DataBean.BargainBean bargain) {
                updateBottomButton(bargain);
            }

            @Override
            public void onDialogShow(Dialog dialog) {
                showDialog(dialog);
            }

            @Override
            public void onVideoClick(String url) {
                Logger2.log(className, "视频点击了-->" + url);
                if (presenter != null) {
                    presenter.handleVideoClick(url, 0);
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Logger2.log(className, "onScrollStateChanged() -->newState -->" + newState);
                handleScrollState(newState);
            }

            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);
                // Each scroll step runs in a fixed order: header opacity, then any pending tab
                // offset, then the scroll-driven tab selection. The lock is cleared only when no
                // pending scroll remains, so the offset applied after scrollToPosition can finish
                // before scroll-driven selection takes over again.
                int scrollY = layoutManager.getScrollY();
                Logger2.log(className, "getScrollY --dy: " + dy + "  getScrollY: " + scrollY);
                updateTitleAlpha(scrollY);
                applyPendingScroll();
                updateTabOnScroll(view, dy, scrollY);

                if (!scrollToPending) {
                    tabLocked = false;
                }
            }
        });
        // This assigns screenShotManager, which onStart, onStop and onDestroy dereference without
        // a null check.
        registerScreenShotListener();
    }
    /**
     * 添加条目1
     */
    private void addTypeOneItem(CommodityDetailBean.DataBean data) {
        // Appends and reports index 0. That is correct only because onDetailLoaded cleared the
        // list first. The same holds for types 2, 3 and 4 at indexes 1, 2 and 3.
        CommodityDetailBean typeOne = new CommodityDetailBean(1);
        typeOne.setData(data);
        items.add(typeOne);
        adapter.notifyItemInserted(0);
    }
    /**
     * 添加条目2
     */
    private void addTypeTwoItem(CommodityDetailBean.DataBean data) {
        CommodityDetailBean typeTwo = new CommodityDetailBean(2);
        typeTwo.setData(data);
        items.add(typeTwo);
        adapter.notifyItemInserted(1);
    }
    /**
     * 添加条目3
     */
    private void addTypeThreeItem(CommodityDetailBean.DataBean data) {
        CommodityDetailBean typeThree = new CommodityDetailBean(3);
        typeThree.setData(data);
        items.add(typeThree);
        adapter.notifyItemInserted(2);
    }
    /**
     * 添加条目4
     */
    private void addTypeFourItem(CommodityDetailBean.DataBean data) {
        CommodityDetailBean typeFour = new CommodityDetailBean(4);
        typeFour.setData(data);
        items.add(typeFour);
        adapter.notifyItemInserted(3);
    }
    /**
     * Describe: 点击选项卡
     */
    private void selectTab(int position) {
        // Marks one of the four tabs with the selected color and its underline, and the others as
        // unselected. A position outside 0 to 3 leaves the tab bar unchanged, which the -1 emitted
        // by the tab streams relies on.
        Logger2.log(className, "setChecked() --> position --> " + position);
        switch (position) {
            case 0:
                commodityTab.setTextColor(ContextCompat.getColor(this, R.color.product_product_detail_navigator_text_select_color));
                testTab.setTextColor(ContextCompat.getColor(this, R.color.product_product_detail_navigator_text_unselect_color));
                photographTab.setTextColor(ContextCompat.getColor(this, R.color.product_product_detail_navigator_text_unselect_color));
                evaluateTab.setTextColor(ContextCompat.getColor(this, R.color.product_product_detail_navigator_text_unselect_color));

                commodityLine.setVisibility(View.VISIBLE);
                testLine.setVisibility(View.INVISIBLE);
                photographLine.setVisibility(View.INVISIBLE);
                evaluateLine.setVisibility(View.INVISIBLE);
                break;
            case 1:
                commodityTab.setTextColor(ContextCompat.getColor(this, R.color.product_product_detail_navigator_text_unselect_color));
                testTab.setTextColor(ContextCompat.getColor(this, R.color.product_product_detail_navigator_text_select_color));
                photographTab.setTextColor(ContextCompat.getColor(this, R.color.product_product_detail_navigator_text_unselect_color));
                evaluateTab.setTextColor(ContextCompat.getColor(this, R.color.product_product_detail_navigator_text_unselect_color));

                commodityLine.setVisibility(View.INVISIBLE);
                testLine.setVisibility(View.VISIBLE);
                photographLine.setVisibility(View.INVISIBLE);
                evaluateLine.setVisibility(View.INVISIBLE);
                break;
            case 2:
                commodityTab.setTextColor(ContextCompat.getColor(this, R.color.product_product_detail_navigator_text_unselect_color));
                testTab.setTextColor(ContextCompat.getColor(this, R.color.product_product_detail_navigator_text_unselect_color));
                photographTab.setTextColor(ContextCompat.getColor(this, R.color.product_product_detail_navigator_text_select_color));
                evaluateTab.setTextColor(ContextCompat.getColor(this, R.color.product_product_detail_navigator_text_unselect_color));

                commodityLine.setVisibility(View.INVISIBLE);
                testLine.setVisibility(View.INVISIBLE);
                photographLine.setVisibility(View.VISIBLE);
                evaluateLine.setVisibility(View.INVISIBLE);
                break;
            case 3:
                commodityTab.setTextColor(ContextCompat.getColor(this, R.color.product_product_detail_navigator_text_unselect_color));
                testTab.setTextColor(ContextCompat.getColor(this, R.color.product_product_detail_navigator_text_unselect_color));
                photographTab.setTextColor(ContextCompat.getColor(this, R.color.product_product_detail_navigator_text_unselect_color));
                evaluateTab.setTextColor(ContextCompat.getColor(this, R.color.product_product_detail_navigator_text_select_color));

                commodityLine.setVisibility(View.INVISIBLE);
                testLine.setVisibility(View.INVISIBLE);
                photographLine.setVisibility(View.INVISIBLE);
                evaluateLine.setVisibility(View.VISIBLE);
                break;
        }
    }
    /**
     * 设置底部按钮的状态
     */
    private void updateBottomButton(CommodityDetailBean.DataBean.BargainBean bargain) {
        // Join status "0" or "4" enables the button with the highlight background. Any other value
        // disables it with a grey fill. The label always comes from the server's status text. A
        // null join status throws here, because a Java switch on a null String throws
        // NullPointerException.
        Logger2.log(className, "设置底部按钮的状态 -->");
        String joinStatus = bargain.getJoin_status();
        boolean buttonEnable = true;
        int bgColor;
        switch (joinStatus) {
            case "0":
                bgColor = ContextCompat.getColor(this, R.color.product_product_detail_FF2600_bg_color);
                break;
            case "4":
                bgColor = ContextCompat.getColor(this, R.color.product_product_detail_FF2600_bg_color);
                break;
            default:
                buttonEnable = false;
                bgColor = Color.parseColor("#D1D1DD");
                break;
        }
        bottomButton.setEnabled(buttonEnable);
        bottomButton.setSolidColor(bgColor);
        bottomButton.setText(bargain.getJoin_status_text());
    }

    /**
     * 设置商品信息
     */
    private void applyProductInfo(CommodityDetailBean.DataBean dataBean) {
        // The main picture replaces the intent's picture only when it is not empty. The QR code is
        // requested only for a non-empty share URL.
        shareUrl = dataBean.getShare_url();
        price = StringUtils.parseDouble(dataBean.getPrice(), 0.0);
        String mainPic = dataBean.getNew_main_pic();
        if (!TextUtils.isEmpty(mainPic)) {
            this.productPicUrl = mainPic;
        }
        if (!TextUtils.isEmpty(shareUrl)) {
            createQrCode(shareUrl);
        }
    }
    /**
     * 根据滑动距离调整透明度
     */
    private void updateTitleAlpha(int scrollY) {
        // Opacity grows linearly with the scroll distance up to scrollThreshold. For example, 340
        // px gives alpha 340/680 = 0.5 and dealpha (int)(127.5) = 127, which also makes
        // titleVisible true and so enables tab clicks. 1000 px gives dealpha 375, which
        // setHeaderAlpha clamps to opaque.
        this.scrollY = scrollY;
        Logger2.log(className, "getScrollY --滑动距离 : " + this.scrollY + " scrollY: " + scrollY);
        float alpha = 1.0f * this.scrollY / scrollThreshold;
        int dealpha = (int) (255 * alpha);
        Color.argb(dealpha, 255, 255, 255);
        setHeaderAlpha(dealpha, alpha);
        titleVisible = alpha >= 0.5f;
    }
    /**
     * 头部透明度更新
     */
    @SuppressWarnings("SameParameterValue")
    private void setHeaderAlpha(int dealpha, float alpha) {
        // Any dealpha outside 0 to 254, including negative values, is forced to fully opaque (255
        // and 1.0). The background uses the int alpha, while the tab texts and underlines use the
        // float.
        if (dealpha < 255 && dealpha >= 0) {
        } else {
            dealpha = 255;
            alpha = 1.0f;
        }
        tabBar.setBackgroundColor(Color.argb(dealpha, 255, 255, 255));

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
     * 根据滑动更新tab
     */
    private void updateTabOnScroll(RecyclerView recyclerView, int dy, int scrollY) {
        // Skipped while a tab click holds the lock. Scrolling down selects the last visible item
        // when its top is within 57 dp of the list top, otherwise the first visible item. For
        // example, with items 1 and 2 visible and item 2 at 40 dp, tab 2 is selected. Scrolling up
        // always selects the first visible item, and dy of 0 changes nothing.
        if (!tabLocked) {
            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
            int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

            Logger2.log(className, "倒立..." + firstVisibleItemPosition + lastVisibleItemPosition + "  dy: " + dy);
            if (dy > 0) {
                View child = recyclerView.getChildAt(lastVisibleItemPosition - firstVisibleItemPosition);
                if (child != null) {
                    int top = child.getTop();
                    Logger2.log(className, "倒立..." + firstVisibleItemPosition + lastVisibleItemPosition + "  top" + top);
                    if (top < DimenUtil.dip2px(this, 57)) {
                        selectTab(lastVisibleItemPosition);
                    } else {
                        selectTab(firstVisibleItemPosition);
                    }
                }
            } else if (dy < 0) {
                Logger2.log(className, "setTabBar() --> firstVisibleItemPosition --> " + firstVisibleItemPosition);
                selectTab(firstVisibleItemPosition);
            }
        }
    }

    /**
     * 创建二维码
     */
    private void createQrCode(String data) {
        // Only the first call starts a task. qrCodeTask stays non-null afterwards, so later
        // reloads with a different share URL keep the first QR code.
        if (qrCodeTask == null) {
            qrCodeTask = new CreateCodeWithLogo();
            qrCodeTask.execute(data);
        }
    }

    /**
     * At most one dialog is shown at a time. While one is showing, the new dialog is dropped
     * without being shown. The field keeps the visible dialog so onBuyClick can ignore taps and
     * onDestroy can dismiss it.
     */
    private void showDialog(Dialog dialog) {
        if (currentDialog != null && currentDialog.isShowing()) {
            return;
        }
        currentDialog = dialog;
        currentDialog.show();
    }

    /**
     * Describe: 初始化Recyclerview
     */
    private void setupRecyclerView() {
        // A change duration of 0 turns off change animations when items refresh. Load-more is
        // disabled because the list always holds exactly four sections.
        recyclerView.getItemAnimator().setChangeDuration(0);
        layoutManager = new MyLinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new BargainirgProductDetailAdapter(items);
        recyclerView.setAdapter(adapter);
        refreshLayout.setEnableLoadmore(false);
    }
    /**
     * 切换tab滚动处理
     */
    private void scrollToTab(RecyclerView recyclerView, LinearLayoutManager layoutManager, int movePosition) {
        // Three cases. If the target is at or above the first visible item, or below the last
        // visible one, it is not laid out at a known offset, so scrollToPosition brings it in and
        // scrollToPending lets applyPendingScroll add the offset in the next onScrolled. If it is
        // visible, the list scrolls by the target's top minus the header height for that tab (57
        // dp for tabs 1 and 2, 47 dp for tab 3, none for tab 0).
        pendingTabIndex = movePosition;
        recyclerView.stopScroll();
        int firstManger = layoutManager.findFirstVisibleItemPosition();
        int lastManger = layoutManager.findLastVisibleItemPosition();
        if (movePosition <= firstManger) {
            recyclerView.scrollToPosition(movePosition);
            scrollToPending = true;
            Logger2.log(className, "moveToPosition() --> movePosition <= firstPosition -->" + movePosition);
        } else if (movePosition > firstManger && movePosition <= lastManger) {
            // For example, with items 0 to 2 visible, target 2 whose top is 900 px, and 57 dp =
            // 171 px at density 3, the list scrolls by 729 px so the section starts just under the
            // tab bar.
            int top = recyclerView.getChildAt(movePosition - firstManger).getTop();
            switch (pendingTabIndex) {
                case 1:
                    top -= DimenUtil.dip2px(this, 57);
                    break;
                case 2:
                    top -= DimenUtil.dip2px(this, 57);
                    break;
                case 3:
                    top -= DimenUtil.dip2px(this, 47);
                    break;
                default:
                    break;
            }
            recyclerView.scrollBy(0, top);
            Logger2.log(className, "moveToPosition() --> top -->" + top);
        } else {
            recyclerView.scrollToPosition(movePosition);
            Logger2.log(className, "moveToPosition() --> movePosition -->" + movePosition);
            scrollToPending = true;
        }
    }

    /**
     * A response without data shows the empty page and leaves the current list untouched.
     * Otherwise the old entries are removed and reported before the four new ones are added, so
     * the adapter's count always matches the list.
     */
    private void onDetailLoaded(RespInfo respInfo) {
        CommodityDetailBean bean = (CommodityDetailBean) parseResponseData(respInfo);
        if (BeanUtils.isEmpty(bean) || BeanUtils.isEmpty(bean.getData())) {
            statusView.showEmpty();
            return;
        }
        statusView.showContent();
        int oldSize = items.size();
        items.clear();
        adapter.notifyItemRangeRemoved(0, oldSize);
        CommodityDetailBean.DataBean item = bean.getData();
        productName = item.getProduct_name();
        bargainInfo = item.getBargain_info();
        addTypeOneItem(item);
        addTypeTwoItem(item);
        addTypeThreeItem(item);
        addTypeFourItem(item);
        // Applied after the items are added, so the product info, QR request and button state come
        // from the same response as the list.
        applyProductInfo(item);
        updateBargainState(item);
        tabBar.setVisibility(View.VISIBLE);
    }

    /**
     * The button is disabled with a fixed label when there is no bargain info, the join status is
     * "1", or the product status does not parse to 1. Only in the remaining cases is the title set
     * from the bargain's product name, when present, and the button state derived from the join
     * status.
     */
    private void updateBargainState(CommodityDetailBean.DataBean item) {
        CommodityDetailBean.DataBean.BargainBean bargainInfo = item.getBargain_info();
        int status = StringUtils.parseInt(item.getStatus());
        if (BeanUtils.isEmpty(bargainInfo) || TextUtils.equals("1", bargainInfo.getJoin_status()) || status != 1) {
            bottomButton.setEnabled(false);
            bottomButton.setSolidColor(Color.parseColor("#D1D1DD"));
            bottomButton.setText("已失效");
            return;
        }
        if (!TextUtils.isEmpty(bargainInfo.getProduct_name())) {
            titleBar.setTitle(bargainInfo.getProduct_name());
        }
        updateBottomButton(bargainInfo);
    }

    /**
     * 缩放Bitmap
     */
    @SuppressWarnings("SameParameterValue")
    private Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        // Stretches the bitmap to exactly width by height pixels, ignoring the aspect ratio. For
        // example, a 450 px square scaled to 130 px uses a factor of about 0.289 on both axes.
        int oldWidth = bitmap.getWidth();
        int oldHeight = bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale((float) width / oldWidth, (float) height / oldHeight);
        return Bitmap.createBitmap(bitmap, 0, 0, oldWidth, oldHeight, matrix, true);
    }

    /**
     * Reports share results with a toast. On cancel, and on an error that carries a throwable, the
     * soft keyboard is hidden from the window's decor view.
     */
    private ZLJShareListener shareListener = new ZLJShareListener() {
        @Override
        public void onResult(ThirdShareEnum platform) {
            showToast("分享成功啦~");
        }

        @Override
        public void onError(ThirdShareEnum platform, Throwable t) {
            showToast("分享失败啦~");
            if (t != null) {
                hideSoftInput(getWindow().peekDecorView());
            }
        }

        @Override
        public void onCancel(ThirdShareEnum platform) {
            hideSoftInput(getWindow().peekDecorView());
        }
    };

    /**
     * Only the back action is handled, by closing the screen. Other title clicks are ignored.
     */
    private void onTitleClick(TitleBar.ClickType clickType) {
        switch (clickType) {
            case BACK:
                finish();
                break;
            default:
                break;
        }
    }

    private void onShareClick(Object object) throws Exception {
        // Sharing here goes to the customer-service entry, not to the screenshot share dialog.
        shareToCustomer();
    }

    private void onBuyClick(Object object) throws Exception {
        // Taps are ignored while a dialog is open. A user who is not logged in gets the login
        // dialog, and nothing happens when no bargain info has loaded.
        if (currentDialog != null && currentDialog.isShowing()) {
            return;
        }
        if (!UserInfoHelper.checkIsLogin()) {
            LoginManager.getInstance().loginDialog(this);
            return;
        }
        if (!BeanUtils.isEmpty(bargainInfo)) {
            // 如果有待付款的砍价订单，就弹窗
            if (!TextUtils.isEmpty(bargainInfo.getOrder_no()) && TextUtils.equals(bargainInfo.getJoin_status(), "4")) {
                showUnpaidOrderDialog();
            } else {
                // The first price is compared with the total bargained amount. For example, with a
                // first price of 100 and 30 bargained, 70 is still missing, so the bargain dialog
                // shows 70. With 100 or more bargained, order confirmation opens. A total of 0 or
                // less always opens the dialog.
                double first_price = StringUtils.parseDouble(bargainInfo.getFirst_price(), 0.0);
                double miniPrice = StringUtils.toDouble(bargainInfo.getTotal_bg_num());
                if (miniPrice <= 0 || miniPrice < first_price) {
                    showBargainDialog(MathUtil.formatNumber(NumberUtils.subtract2(first_price, miniPrice)));
                } else {
                    openOrderConfirm();
                }
            }
        }
    }

    /**
     * 显示砍价弹窗
     */
    private void showBargainDialog(String diffPriceText) {
        // showDialog runs before the remaining setters, so they also apply when the dialog was
        // dropped because another one was showing.
        BargainAlreadyDialog dialog = new BargainAlreadyDialog(this, diffPriceText);
        dialog.setOnBargainClickListener(view -> dismissAlreadyDialog(dialog, view));
        dialog.setDetailText(diffPriceText);
        showDialog(dialog);
        dialog.setSureIconVisible(true);
        dialog.setSureText("知道了");
        dialog.stopPulseAnimation();
    }

    private void dismissAlreadyDialog(BargainAlreadyDialog dialog, View v) {
        // Dismisses only a dialog that is still showing, and never while the activity is
        // finishing.
        if (dialog != null && dialog.isShowing() && !isFinishing()) {
            dialog.dismiss();
        }
    }

    /**
     * 显示还有未付款订单界面
     */
    private void showUnpaidOrderDialog() {
        // The confirm action dismisses the tracked dialog and opens the order detail for the
        // bargain's order number. The cancel action does nothing beyond the dialog's own handling.
        // The dialog is 72% of the screen width.
        showDialog(DialogUtils.createConfirmDialog(this, bargainInfo.getNot_pay_order_title(),
                bargainInfo.getNot_pay_order_text(), "取消", "查看详情",
                new ConfirmDialog.ICallback() {
                    @Override
                    public void onCancel(int requestCode) {
                    }

                    @Override
                    public void onConfirm(int requestCode) {
                        if (currentDialog != null && currentDialog.isShowing()) {
                            currentDialog.dismiss();
                        }
                        Bundle extras = new Bundle();
                        extras.putString("order_no", bargainInfo.getOrder_no());
                        startActivitySafely(NewOrderDetailActivity.class, extras);
                    }
                })
                .setConfirmColor(R.color.blue_13b9c1)
                .setCancelColor(R.color.blue_13b9c1)
                .setTitleSize(18).setContentTextSize(15)
                .setTitleColor(R.color.black)
                .setContentColor(R.color.text_color_e)
                .setWidth((int) (ScreenUtils.getScreenWidth() * 0.72)));
    }
    /**
     * 去结算
     */
    private void openOrderConfirm() {
        // The order screen gets a one-element JSON array describing one unit of this product with
        // its sk code, plus fixed source and type extras and the bargain id as the activity id. If
        // building the JSON object throws, the array stays empty and the screen is still opened.
        JSONArray array = new JSONArray();

        ParamsMap map = new ParamsMap();
        map.putOptWithEmpty("productId", productId);
        map.putOptWithEmpty("num", "1");
        map.putOptWithEmpty("sk", skCode);
        map.putOptWithEmpty("serverIds", "3");

        try {
            array.put(new JSONObject(map));
        } catch (Exception e) {
            e.printStackTrace();
        }

        Intent intent = new Intent(this, SureCommodityOrderActivity.class);
        intent.putExtra("extra_phone_str", array.toString());
        intent.putExtra("fromWhere", "1");
        intent.putExtra("from_type", "4");
        intent.putExtra("activity_type", "3");
        intent.putExtra("activity_id", bargainId);
        // The separate sk extra is added only when the code is not null or empty.
        if (!TextUtils.isEmpty(skCode)) {
            intent.putExtra("sk", skCode);
        }
        startActivityIfResolvable(intent);
    }

    /**
     * Does nothing until bargain info has loaded. It builds a share link from the base URL with
     * the bargain id, product id and sk code, and a description from the price, the three target
     * prices, the bargained total, the helper count and any help text, then opens customer service
     * with them.
     */
    private void shareToCustomer() {
        if (!BeanUtils.isEmpty(bargainInfo)) {
            StringBuilder builder = new StringBuilder();
            builder.append(BaseApplication.baseUrl).append("/api/product/share?");
            builder.append("bargain_id=").append(bargainId).append("&product_id=").append(productId).append("&sk=").append(skCode);
            String jumpUrl = builder.toString();

            String title = new StringBuilder().append("原价").append(price).append(" 目标").append(bargainInfo.getFirst_price())
                    .append(",")
                    .append(bargainInfo.getSecond_price()).append(",")
                    .append(bargainInfo.getThird_price()).append(" 已砍").append(bargainInfo.getTotal_bg_num())
                    .append(" ")
                    .append(bargainInfo.getTotal_bg_count()).append("人帮砍 ")
                    .append(TextUtils.isEmpty(bargainHelpText) ? "" : bargainHelpText).toString();

            String params = new CustomerParams()
                    .setSource("2")
                    .setUserId(getUserId2())
                    .setUrl(jumpUrl)
                    .setDes(title)
                    .setPicture(productPicUrl)
                    .setNote("¥" + String.valueOf(price))
                    .setTitle(productName).setName("砍价商品详情页")
                    .toJson();
            CustomerHelper.getInstance().startCustomer(this, "zlj_entrance_product_detail_no_order", params, null);
        }
    }
    /**
     * 处理滑动状态
     */
    private void handleScrollState(int newState) {
        // 滑动时暂停图片加载，停止时恢复
        switch (newState) {
            // Image loads are paused while the list is dragged or settling and resumed when it
            // goes idle. Loader failures are printed and do not affect scrolling.
            case RecyclerView.SCROLL_STATE_IDLE:
                // 停止滑动
                try {
                    ImageLoaderV4.getInstance().glideResumeRequests(this);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
                // 拖动
                try {
                    ImageLoaderV4.getInstance().glidePauseRequests(this);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case RecyclerView.SCROLL_STATE_SETTLING:
                // 惯性滑行
                try {
                    ImageLoaderV4.getInstance().glidePauseRequests(this);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
        }
    }
    /**
     * 设置滚动到指定位置
     */
    private void applyPendingScroll() {
        // Runs once after a scrollToPosition started by a tab click. delta is the target's child
        // index among the laid-out children, and the offset is applied only when that child
        // exists. The header offsets match scrollToTab.
        if (scrollToPending) {
            scrollToPending = false;
            int firstManger = layoutManager.findFirstVisibleItemPosition();
            int delta = pendingTabIndex - firstManger;
            if (delta >= 0 && delta < recyclerView.getChildCount()) {
                int top = recyclerView.getChildAt(delta).getTop();
                switch (pendingTabIndex) {
                    case 1:
                        top -= DimenUtil.dip2px(this, 57);
                        break;
                    case 2:
                        top -= DimenUtil.dip2px(this, 57);
                        break;
                    case 3:
                        top -= DimenUtil.dip2px(this, 47);
                        break;
                    default:
                        break;
                }
                Logger2.log(className, "setScroll() --> top --> " + top);
                recyclerView.scrollBy(0, top);
            }
        }
    }

    private void registerScreenShotListener() {
        // Uses the application context and a single listener, which onDestroy clears. Listening
        // starts in onStart and stops in onStop.
        screenShotManager = ScreenShotListenManager.getInstance(getApplicationContext());
        screenShotManager.setListener(new ScreenShotListenManager.OnScreenShotListener() {
            @Override
            public void onScreenShot(String path) {
                if (path == null || qrCodeBitmap == null) {
                    return;
                }
                Bitmap screen = null;
                // On devices with a navigation bar, half the bar's height is cut from the bottom
                // of the screenshot. For example, a 126 px bar removes 63 px. If decoding or
                // cropping yields null, the screenshot is skipped.
                if (DisplayUtil.hasNavigationBarDevice(BargainirgProductDetailActivity.this)) {
                    Bitmap photo = PictureUtil.decodeFile(path);
                    int verticalPadding = DisplayUtil.getNavigationBarHeight(BargainirgProductDetailActivity.this);
                    screen = cropBitmap(photo, 0, verticalPadding / 2);
                } else {
                    screen = PictureUtil.decodeFile(path);
                }
                if (screen == null) {
                    return;
                }
                // The task receives a copy of the QR code so the activity's own bitmap survives
                // for later screenshots.
                Bitmap[] bmp = new Bitmap[]{screen, qrCodeBitmap.copy(Bitmap.Config.ARGB_8888, false)};
                // 合并图片
                new MergeBitmapTask().execute(bmp);
            }
        });
    }

    /**
     * 裁掉Bitmap的右侧和底部
     */
    private Bitmap cropBitmap(Bitmap bitmap, int horizonPadding, int verticalPadding) {
        // Returns null for a missing, unconfigured or zero-sized bitmap. Otherwise it makes a
        // smaller canvas, for example 1080x2340 with a 63 px bottom padding gives 1080x2277, fills
        // it white and draws the source at the origin, so the right and bottom overflow is
        // clipped. The source bitmap is recycled, so callers must not use it afterwards.
        if (bitmap == null || bitmap.getConfig() == null || bitmap.getHeight() <= 0 || bitmap.getWidth() <= 0) {
            return null;
        }
        Paint paint = new Paint();
        paint.setColor(ContextCompat.getColor(this, R.color.white));
        Bitmap target = Bitmap.createBitmap(bitmap.getWidth() - horizonPadding, bitmap.getHeight() - verticalPadding,
                bitmap.getConfig());
        Canvas canvas = new Canvas(target);
        canvas.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), paint);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        bitmap.recycle();
        return target;
    }
    /**
     * 显示分享弹窗
     */
    private void showShareDialog(Bitmap bitmap) {
        // Goes through showDialog, so it is not shown while another dialog is open. Each of the
        // four platform buttons shares the same merged bitmap.
        ShootShareDialog dialog = new ShootShareDialog(this, "mergeBitmap");
        showDialog(dialog);
        dialog.setOnShareClickListener(new ShootShareDialog.OnShareClickListener() {
            @Override
            public void onQzoneClick() {
                shareBitmap(bitmap, ThirdShareEnum.QZONE);
            }

            @Override
            public void onQqClick() {
                shareBitmap(bitmap, ThirdShareEnum.QQ);
            }

            @Override
            public void onWechatClick() {
                shareBitmap(bitmap, ThirdShareEnum.WEIXIN);
            }

            @Override
            public void onFriendClick() {
                shareBitmap(bitmap, ThirdShareEnum.WEIXIN_CIRCLE);
            }
        });
    }
    /**
     * 分享Bitmap
     */
    private void shareBitmap(Bitmap bitmap, ThirdShareEnum platform) {
        // Wraps the bitmap as an image share and reports the outcome through shareListener.
        ShareMediaObject shareMediaObject = new ShareMediaObject(ShareMediaType.IMAGE);
        ShareImage image = ShareImage.buildBitmap(bitmap);
        shareMediaObject.setImage(image);
        ZLJShareAction shareAction = new ZLJShareAction(this);
        shareAction.setMedia(shareMediaObject)
                .setCallback(shareListener)
                .setPlatform(platform)
                .share();
    }

    /**
     * 合并Bitmap的异步操作
     */
    private class MergeBitmapTask extends AsyncTask<Bitmap, Void, Bitmap> {

        /**
         * Filled when the merge runs and used to resolve colors and dp sizes.
         */
        private Context context;

        @Override
        protected Bitmap doInBackground(Bitmap[] param) {
            return mergeBitmaps(param);
        }

        /**
         * 将截图与二维码合并
         *
         * @param bitmaps Bitmap数组
         * @return 新的Bitmap
         */
        private Bitmap mergeBitmaps(Bitmap[] bitmaps) {
            // The result is the screenshot's width and its height plus the QR height plus 12 dp,
            // filled white. The screenshot goes at the top, the QR code 24 dp from the left and 6
            // dp below the screenshot, and two text lines near the bottom right, 32 dp and 20 dp
            // above the bottom edge. For example, a 1080x2277 screenshot with a 130 px code at
            // density 3 gives 1080x2443.
            Bitmap screenBitmap = bitmaps[0];
            Bitmap qrCodeBitmap = bitmaps[1];
            context = new WeakReference<>(BargainirgProductDetailActivity.this).get();
            Rect rect = new Rect();
            Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
            text.setColor(ContextCompat.getColor(context, R.color.black));
            text.setTextSize(DimenUtil.dp2px(context, 7));
            text.setAntiAlias(true);
            String first = "长按图片识别二维码";
            text.getTextBounds(first, 0, first.length(), rect);

            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(ContextCompat.getColor(context, R.color.white));
            paint.setAntiAlias(true);
            paint.setDither(true);
            paint.setFilterBitmap(true);
            Bitmap newBitmap = Bitmap.createBitmap(screenBitmap.getWidth(),
                    screenBitmap.getHeight() + qrCodeBitmap.getHeight() + DimenUtil.dp2px(context, 12), screenBitmap.getConfig());
            if (newBitmap != null) {
                Canvas canvas = new Canvas(newBitmap);
                canvas.drawRect(0, 0, newBitmap.getWidth(), newBitmap.getHeight(), paint);
                int x = newBitmap.getWidth() - rect.width() - DimenUtil.dp2px(context, 42);
                int y = newBitmap.getHeight() - DimenUtil.dp2px(context, 32);
                int y2 = newBitmap.getHeight() - DimenUtil.dp2px(context, 20);
                canvas.drawText("长按图片识别二维码", x, y, text);
                canvas.drawText("可查看商品详情哦~", x, y2, text);
                canvas.drawBitmap(screenBitmap, new Matrix(), paint);
                canvas.drawBitmap(qrCodeBitmap, DimenUtil.dp2px(context, 24), screenBitmap.getHeight() + DimenUtil.dp2px(context, 6), paint);
            }
            // Only the screenshot is recycled; the QR code passed in is a copy owned by this task,
            // while the activity's QR code bitmap is kept for later screenshots and recycled in
            // onDestroy.
            screenBitmap.recycle();
            return newBitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // A null result shows nothing. A failure while opening the share dialog is swallowed.
            super.onPostExecute(bitmap);
            if (bitmap == null) {
                return;
            }
            try {
                showShareDialog(bitmap);
            } catch (Exception e) {
                // ignore
            }
        }
    }

    /**
     * 生成二维码图片
     */
    private class CreateCodeWithLogo extends AsyncTask<String, Void, Bitmap> {
        /**
         * Filled in doInBackground and used to read resources and convert dp.
         */
        private Context context;

        @Override
        protected Bitmap doInBackground(String... data) {
            // The icon is decoded twice: first for bounds only, to pick a sample size near
            // 120x120, then for real. The sampled icon is drawn as the logo in a 150 dp
            // black-on-white QR code for the share URL.
            context = new WeakReference<>(BargainirgProductDetailActivity.this).get();
            String url = data[0];
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(context.getResources(), R.mipmap.app_icon, options);
            options.inSampleSize = PictureUtil.calculateInSampleSize(options, 120, 120);
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.app_icon, options);
            return QRCodeEncoder.syncEncodeQRCode(url, BGAQRCodeUtil.dp2px(context, 150), Color.BLACK, Color.WHITE, bitmap);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // A non-null code is stored scaled to 130x130 px, which enables screenshot merging
            // from then on.
            super.onPostExecute(bitmap);
            if (bitmap != null) {
                qrCodeBitmap = scaleBitmap(bitmap, 130, 130);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The lifecycle listener can consume the back press by returning true.
        if (lifecycleListener != null && lifecycleListener.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Cleanup order: dismiss any open dialog, cancel a still-running QR task, recycle the QR
        // bitmap, detach the screenshot listener, stop and drop the countdown, and notify the
        // lifecycle listener. All of this happens before the base class is destroyed.
        if (currentDialog != null && currentDialog.isShowing()) {
            currentDialog.dismiss();
        }
        currentDialog = null;
        if (qrCodeTask != null && qrCodeTask.getStatus() == AsyncTask.Status.RUNNING) {
            qrCodeTask.cancel(true);
        }
        if (qrCodeBitmap != null) {
            qrCodeBitmap.recycle();
        }
        screenShotManager.setListener(null);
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
        // Pause is only forwarded to the lifecycle listener.
        super.onPause();
        if (lifecycleListener != null) {
            lifecycleListener.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Screenshot listening is limited to the time between onStart and onStop, so screenshots
        // taken while the screen is hidden are not merged.
        screenShotManager.stopListening();
        if (lifecycleListener != null) {
            lifecycleListener.onStop();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Depends on registerScreenShotListener having already assigned screenShotManager.
        screenShotManager.startListening();
    }

    public void setLifecycleListener(IProductDetailLifecycleListener lifecycleListener) {
        // Replaces any previous listener. null turns the forwarding off.
        this.lifecycleListener = lifecycleListener;
    }

    /**
     * 加载失败重试
     */
    private void setupStatusView() {
        // The status holder is built on the content layout. Retry stops the countdown and repeats
        // the first load with the loading page.
        StatusViewHolder holder = new StatusViewHolder(this, contentLayout);
        statusView.setHolder(holder);
        holder.setRetryBtnListener(new StatusViewHolder.RetryBtnListener() {
            @Override
            public void onRetry() {
                if (countdownListener != null) {
                    countdownListener.stopCountdown();
                }
                loadProductDetail(1);
            }
        });
    }
    /**
     * 设置倒计时监听
     */
    public void setCountdownListener(BargainirgProductDetailOneHolder.CountdownListener countdownListener) {
        // The same listener is reused for every reload, because each reload path calls
        // stopCountdown on it.
        this.countdownListener = countdownListener;
    }
}
