/*
 * Runs a product detail screen. It requests the product detail through the presenter and turns the
 * response into an ordered list of typed CommodityDetailBean rows for NewCommodityAdapter. From
 * that data it drives the toolbar fade, the tab highlight, and the cart, favorite, contrast,
 * coupon, price-notice, trade-in, customer-service and share actions. Every network call carries
 * an integer request id, and the presenter reports back through onRequestStart, onResponseSuccess,
 * onResponseError, onMergedSuccess and onRequestEnd, whose switches route each id to its handler.
 * Row positions are not fixed: buildItemList sets hasActivityTimer and hasPresentation, and tab
 * scrolling, setChecked, getTabCount, toggleContrast and onEvaluateLoaded all shift positions by
 * those flags, so they must follow the order buildItemList uses. Screenshots taken while the page
 * is started are merged in background tasks with a QR code of the share URL and offered through a
 * share dialog.
 */
package com.ralbenor.hdphone.mvp.view.product;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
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
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import sylatec.com.playerlibrary.zljPlayer.ZLjVideoView;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.activity.ShowImageActivity;
import com.ralbenor.hdphone.activity.SureCommodityOrderActivity;
import com.ralbenor.hdphone.bean.jsonbean.CommodityDetailBean;
import com.ralbenor.hdphone.choiceness.product.view.accessorydetail.NewAccessoryDetailActivity;
import com.ralbenor.hdphone.dialog.HuaBeiInstalmentDialog;
import com.ralbenor.hdphone.mvp.contract.product.ProductDetailContract;
import com.ralbenor.hdphone.mvp.entity.contrast.params.ContrastDevicesChangeParams;
import com.ralbenor.hdphone.mvp.entity.evaluate.LatestEvaItem;
import com.ralbenor.hdphone.mvp.entity.evaluate.RelevantEvaluateBean;
import com.ralbenor.hdphone.mvp.entity.home.HomeRevisionEvaluateContentListBean;
import com.ralbenor.hdphone.mvp.entity.accessory.PatShopCartNumBean;
import com.ralbenor.hdphone.mvp.entity.product.PriceNoticeBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductDetailAddShopCartBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductDetailCouponListBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductDetailReceiveCouponBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductDetailTelecomBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductDetailVideoMidwayBean;
import com.ralbenor.hdphone.mvp.entity.product.params.CollectStatusParamsBean;
import com.ralbenor.hdphone.mvp.entity.service.ProductServiceBean;
import com.ralbenor.hdphone.mvp.presenter.product.ProductDetailPresenterImpl;
import com.ralbenor.hdphone.mvp.utils.RxCountDown;
import com.ralbenor.hdphone.mvp.view.contrast.MachineContrastListActivity;
import com.ralbenor.hdphone.mvp.view.evaluate.EvaluateMachineFriendActivity;
import com.ralbenor.hdphone.mvp.view.order.TelecomAgreementBrowserActivity;
import com.ralbenor.hdphone.mvp.view.product.adapter.NewCommodityAdapter;
import com.ralbenor.hdphone.mvp.view.product.adapter.ProductDetailBannerViewPagerAdapter;
import com.ralbenor.hdphone.mvp.view.product.adapter.ProductDetailSoldAdapter;
import com.ralbenor.hdphone.mvp.view.product.dialog.NoticeDialog;
import com.ralbenor.hdphone.mvp.view.product.dialog.ProductDetailCouponDialog;
import com.ralbenor.hdphone.mvp.view.product.helper.ProductDetailLogicHelper;
import com.ralbenor.hdphone.mvp.view.shopcart.ShoppingCartActivity;
import com.ralbenor.hdphone.mvp.view.video.FullScreenVideoActivity;
import com.ralbenor.platformsdk.util.AppAvilibleUtil;
import com.ralbenor.hdphone.utils.DimenUtil;
import com.ralbenor.hdphone.utils.MachineContrastAnimHelper;
import com.ralbenor.hdphone.utils.PictureUtil;
import com.ralbenor.platformsdk.util.ScreenShotListenManager;
import com.ralbenor.hdphone.utils.StrUtil;
import com.ralbenor.hdphone.view.MyLinearLayoutManager;
import com.ralbenor.platformsdk.common.GlobalHttpUrlConfig;
import com.ralbenor.platformsdk.components.module_live.ILiveServiceProvider;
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
import com.ralbenor.platformsdk.logic.core.framework.app.AppStatusManager;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.RequestMgr;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBus;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.dialog.ShareDialog;
import com.ralbenor.platformsdk.ui.base.dialog.ShootShareDialog;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ClipboardUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.CustomTypefaceSpan;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DisplayUtil;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.ImageUtils;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.LoginManager;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.platformsdk.util.ShareUtils;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.ZLJDataTracker;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.tbruyelle.rxpermissions2.Permission;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

@PageInfo(name = "商品详情", id = 10008)
@Deprecated
@Route(path = "/shopping/product/detail")
@NBSInstrumented
public class NewCommodityActivity extends BaseMvpActivity<ProductDetailContract.IProductDetailPresenter> implements
		ProductDetailContract.IProductDetailView {
	/***************************** View *******************************/
	private RecyclerView recyclerView;
	/**
	 * Set by bindBasicInfo from getOri_price as text and reported as goods_origin_price in the
	 * click and cart tracking events.
	 */
	private String originalPrice;//商品原价
	/**
	 * Taken from the detail response in bindBasicInfo; sent as goods_devices_id in tracking and as
	 * the imei parameter of the live video request in onAskLive.
	 */
	private String imei;
	/**
	 * Parsed from the response price with StringUtils.parseDouble, falling back to 0.0;
	 * String.valueOf turns it into text such as 1299.0 for the cart request, the webpage share
	 * title and tracking.
	 */
	private double price;//商品价格
	private String shareTitle;//分享标题
	private String shareContent;//分享内容
	/**
	 * Null until bindBasicInfo runs, and showShareDialog returns without doing anything while it
	 * is null; a non-empty value also starts QR code generation for screenshot sharing.
	 */
	private String shareUrl;//商品分享url
	private String shareChannel;//分享渠道  1--分享到朋友圈  2--分享到微信  3--分享到QQ  4--分享到QQ空间  5--口令
	/**
	 * Item count shown on the cart badge: replaced by the server total in onCartNumLoaded and
	 * raised by one locally in onAddCartResult without a new request.
	 */
	private int cartNum;

	/**
	 * Switches the page between loading, content, empty and error states; its holder wraps
	 * contentLayout and its retry button reloads the detail.
	 */
	private StatusView statusView;
	private RelativeLayout topLayout;
	private LinearLayout shareLayout;
	/**
	 * Toolbar cart entry that carries navCartBadge; updateCartLayout shows it only when
	 * tradeUserType is 1.
	 */
	private FrameLayout cartFrameLayout;

	private LinearLayout backLayout;

	/**
	 * Made INVISIBLE, which keeps its space, when the detail request fails, and made visible again
	 * by onDetailLoaded.
	 */
	private RelativeLayout buyLayout;
	/**
	 * Bottom bar whose background takes the same white alpha as the toolbar in setToolbarAlpha;
	 * initViews hides it until a detail loads.
	 */
	private ConstraintLayout bottomLayout;
	private View shadowView;

	private ImageView backIcon;
	private ImageView shareIcon;

	private ImageView contrastIcon;
	/**
	 * Also the landing point handed to the contrast fly-in animation; setToolbarAlpha moves its
	 * right margin between 40dp and 44dp as the icon size changes.
	 */
	private ImageView pkIcon;//主要用于对比图标的特别处理

	private ImageView shopCartIcon;

	private TextView collectText;
	/**
	 * Its role depends on tradeUserType: for 1 a click adds the product to the cart and the label
	 * shows whether it was added, for other values it opens the cart page.
	 */
	private TextView cartButton;//购物车
	private TextView serviceText;
	private TextView unreadText;
	private TextView contrastText;//对比
	private TextView buyNowText;

	private TextView titleText;
	private TextView renewPriceText;
	private TextView renewBuyPriceText;
	/*********************Top---Navigator ***************************/
	private TextView commodityTab;
	private TextView testTab;
	private TextView photographTab;
	private TextView evaluateTab;
	private TextView recommendTab;

	private View commodityLine;
	private View testLine;
	private View photographLine;
	private View evaluateLine;
	private View recommendLine;

	/**
	 * Add-to-cart text button used when tradeUserType is not 1; updateCartButton changes its label
	 * and disables it once the product is in the cart.
	 */
	private TextView addCartButton;
	/**
	 * Badge on the bottom-bar cart; updateCartBadge uses it when tradeUserType is not 1 and hides
	 * navCartBadge in that case.
	 */
	private TextView cartBadge;
	/**
	 * Badge on the toolbar cart entry, used instead of cartBadge when tradeUserType is 1.
	 */
	private TextView navCartBadge;
	private MyLinearLayoutManager layoutManager;
	/***************************** Data *******************************/
	private String sk = "";
	/**
	 * Entry source from the sourceAction extra; bindDetailData replaces an empty value with a
	 * fixed default label.
	 */
	private String source;
	/**
	 * Service rows built by onServiceLoaded, one map per non-null server item with is_yes set to
	 * the text false; each response appends to it without clearing it first.
	 */
	private ArrayList<Map<String, String>> serviceItems = new ArrayList<>();
	private ProductServiceBean.DataBean serviceData;
	/**
	 * Rows of the detail list; the same instance goes to NewCommodityAdapter and to setNewData, so
	 * onDetailLoaded clears it before buildItemList refills it, and several handlers edit rows by
	 * index and then call notifyItemChanged.
	 */
	private ArrayList<CommodityDetailBean> commodityData = new ArrayList<>();
	private NewCommodityAdapter detailAdapter;
	/**
	 * Product title followed by the price, built in bindBasicInfo and used as the webpage share
	 * description when shareContent is empty.
	 */
	private String priceString = "";
	/**
	 * Text form of price used in the customer-service message and its note line.
	 */
	private String sharePriceDesc = "";
	/**
	 * Detail status text; the value 1 lets buyNow continue and shows the buy buttons, any other
	 * value shows the sold-out state.
	 */
	private String saleStatus = "";
	private String productTag = "";//商品编号
	private String freightTitle;//运费标题
	private String freightContent;//运费内容
	private boolean isFavorite = false;//是否已收藏
	private float scrollOffset = 0f;//记录滑动距离
	/**
	 * Starts at 680 pixels and is recomputed in onScrolled from the first row's height whenever
	 * that row sits exactly at the top, so it follows the real header size.
	 */
	private float scrollThreshold = 680f;//顶部渐变的滑动基准
	/**
	 * Last list position chosen by a tab click; onTabClick emits it so the highlight follows the
	 * requested row rather than wherever the scroll stops.
	 */
	private int scrollTargetPosition;
	/**
	 * Set by a tab click so updateTabSelection ignores the scroll the click causes; onScrolled
	 * clears it after each callback, so only the first scroll event after the click is skipped.
	 */
	private boolean ignoreTabListener = false;
	/**
	 * True once the toolbar fade reaches half, per setToolbarAlpha; tab clicks scroll the list
	 * only while it is true, because below that point the tabs are mostly faded out.
	 */
	private boolean titleLayoutIsShow = false;
	/**
	 * Guard set by addToCartRequest so repeated taps do not send several cart requests;
	 * onRequestStart clears it for the cart request id 131075.
	 */
	private boolean performCart = false;
	/**
	 * Mirrors the last value passed to updateCartButton; both add-to-cart click handlers consult
	 * it before sending a request.
	 */
	private boolean cartCanAdd = false;
	private String pageSource = "";
	private String productName;
	private String productId;
	private String productPicUrl;
	private String productTitle;
	private String alertProductName;
	/**********************存储分类id**********************/
	private String modelId;
	private String brandId;
	private String typeId;
	/**
	 * Holds 0 or 1 from is_vs, or null before the first load and when the response sends another
	 * value; onContrastClick opens the contrast list directly while it is empty.
	 */
	private String contrastState;//存储对比状态，初始加载的时候获取展示
	/**
	 * Set by buildItemList when a presentation row is added; every position after the params row
	 * shifts by one while it is true.
	 */
	private boolean hasPresentation;
	/**
	 * Set by buildItemList when the countdown row is inserted at position 1; every later row
	 * shifts by one while it is true.
	 */
	private boolean hasActivityTimer;
	private View statusBarView;
	private View overlayView;
	private RelativeLayout contentLayout;
	private RelativeLayout soldOutLayout;
	/**
	 * Animator handed in through setPendingAnimator; a new one cancels the previous one and
	 * onDestroy cancels the last.
	 */
	private ObjectAnimator pendingAnimator;
	/**
	 * Current or last slide animation of the sold-out panel; while it is non-null onBackPressed
	 * closes the panel instead of leaving the page, and cancelAnim resets it.
	 */
	private ObjectAnimator soldAnimator;
	private String renewPrice;
	private String renewPriceDesc;
	private String createOrderUrl;
	private String tradeUserType;
	/**
	 * Price-notice arguments kept when the user had to log in first; onActivityResult for request
	 * code 3 reopens the dialog with them, and onRequestStart for 131081 drops them.
	 */
	private List<String> pendingInputList;
	private LottieAnimationView liveAnimView;
	/**
	 * QR code of shareUrl scaled to 130 by 130 pixels by CreateCodeWithLogo; screenshot handling
	 * does nothing until it exists, and onDestroy recycles it.
	 */
	private Bitmap qrCodeBitmap;
	private ScreenShotListenManager screenShotListenManager;
	private CreateCodeWithLogo createCodeTask;
	private MergeBitmapTask mergeBitmapTask;
	private List<CommodityDetailBean.DataBean.TokioBean> tokio_bean;
	/**
	 * The one dialog opened through showDialog; while it is showing, showDialog refuses any other
	 * dialog.
	 */
	private Dialog showingDialog;
	/**
	 * Last coupon list response; onReceiveCouponResult marks the claimed coupon in it and pushes
	 * it back into the open dialog.
	 */
	private ProductDetailCouponListBean couponListBean;
	/**
	 * Id returned by presenter.getCouponList for the most recent coupon request.
	 */
	private int tcouponId;
	/**
	 * Value returned by StatusBarUtils.setStatusBarLightMode; zero makes initViews fall back to
	 * fitsSystemWindows instead of sizing the status bar spacer.
	 */
	private int statusBarHeight;

	/**
	 * Shared callback for every share action started on this page; only a successful share sends
	 * the share_page and share events, with share_method taken from shareChannel as it stands when
	 * the callback runs.
	 */
	private ZLJShareListener shareListener = new ZLJShareListener() {
		@Override
		public void onCancel(ThirdShareEnum platform) {
			hideKeyboard();
		}

		@Override
		public void onError(ThirdShareEnum platform, Throwable t) {
			showToast("分享失败啦~");
			// The keyboard is hidden only when the error carries a throwable; the failure toast is
			// shown either way.
			if (null != t) {
				hideKeyboard();
			}
		}

		@Override
		public void onResult(ThirdShareEnum platform) {
			showToast("分享成功啦~");
			ZLJDataTracker.getInstance()
					.newDataProperty(NewCommodityActivity.this, "share_page")
					.putString("event_type", "click")
					.putPageClass("page_id", NewCommodityActivity.class)
					.putString("share_method", shareChannel)
					.putString("goods_id", productId)
					.putString("goods_devices_id", imei)
					.send();
			SensorDataTracker.getInstance().newSensorData("share")
					.withPageInfoClass(NewCommodityActivity.class)
					.withString("share_method", shareChannel)
					.withString("goods_id", productId)
					.withString("share_type", "分享商品")
					.withString("business_type", "5")
					.track();
		}
	};

	/***************************** Init *******************************/
	@Override
	public int getLayoutId() {
		// Layout inflated for this screen; every id read in initData2 and the ViewStub
		// vs_container used by showSoldOutPanel are looked up in it.
		return R.layout.activity_new_commodity;
	}

	/**
	 * Makes the status bar translucent with dark icons; the returned height is kept for initViews,
	 * which decides from it how to reserve space under the bar.
	 */
	@Override
	public void initView2() {
		StatusBarUtils.setTranslucentStatus(this);
		statusBarHeight = StatusBarUtils.setStatusBarLightMode(this);
	}

	@Override
	public void initData2() {
		// Binds every view field from the layout; the setup code that runs later uses these fields
		// without null checks.
		backLayout = (LinearLayout) findViewById(R.id.ll_back);
		backIcon = (ImageView) findViewById(R.id.iv_back);
		shareLayout = (LinearLayout) findViewById(R.id.ll_share);
		cartFrameLayout = (FrameLayout) findViewById(R.id.fl_shop_cart);
		shareIcon = (ImageView) findViewById(R.id.iv_share);
		contrastIcon = (ImageView) findViewById(R.id.iv_contrast);
		shopCartIcon = (ImageView) findViewById(R.id.iv_shop_cart);
		pkIcon = (ImageView) findViewById(R.id.icon_pk_one);
		recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
		buyLayout = (RelativeLayout) findViewById(R.id.rl_buy);

		collectText = (TextView) findViewById(R.id.tv_collect);
		cartButton = (TextView) findViewById(R.id.tv_cart);
		serviceText = (TextView) findViewById(R.id.tv_customer_service);
		unreadText = (TextView) findViewById(R.id.tv_unread);
		contrastText = (TextView) findViewById(R.id.contrast);
		buyNowText = (TextView) findViewById(R.id.tv_now_buy);
		titleText = (TextView) findViewById(R.id.tv_title);
		bottomLayout = (ConstraintLayout) findViewById(R.id.cl_four);
		shadowView = findViewById(R.id.view_shadow1);

		commodityTab = (TextView) findViewById(R.id.tv_commodity);
		testTab = (TextView) findViewById(R.id.tv_test);
		photographTab = (TextView) findViewById(R.id.tv_photograph);
		evaluateTab = (TextView) findViewById(R.id.tv_evaluate);
		recommendTab = (TextView) findViewById(R.id.tv_recommend);

		commodityLine = findViewById(R.id.commodity_line);
		testLine = findViewById(R.id.test_line);
		photographLine = findViewById(R.id.photograph_line);
		evaluateLine = findViewById(R.id.evaluate_line);
		recommendLine = findViewById(R.id.recommend_line);

		addCartButton = (TextView) findViewById(R.id.go_shop_cart);//点击加入到购物车
		cartBadge = (TextView) findViewById(R.id.tv_shop_cart_num);
		navCartBadge = (TextView) findViewById(R.id.tv_shop_cart_num_nav);
		statusView = (StatusView) findViewById(R.id.status_view);
		topLayout = (RelativeLayout) findViewById(R.id.rl_top);
		contentLayout = (RelativeLayout) findViewById(R.id.rl_content);
		statusBarView = findViewById(R.id.view_status);
		overlayView = findViewById(R.id.view_overlay);

		renewBuyPriceText = (TextView) findViewById(R.id.tv_renew_buy_price);
		renewPriceText = (TextView) findViewById(R.id.tv_renew_price);

		// Attached last because the holder wraps contentLayout, which is looked up just above.
		initStatusView();
	}

	@Override
	public void initListener() {
		// Creates the presenter; every request method checks it for null, and loadProductDetail
		// shows the error state when it is missing.
		presenter = new ProductDetailPresenterImpl(this);
	}

	@Override
	public void initRequest() {
		// Order matters: initViews reads the intent extras that supply productId, bindListeners
		// creates detailAdapter that buildItemList fills, and only then does loadDetail send the
		// first request.
		initViews();
		bindListeners();
		loadDetail();
	}

	private void initViews() {
		// The bottom bar and its shadow stay hidden until onDetailLoaded makes them visible, so no
		// purchase action appears before data arrives.
		bottomLayout.setVisibility(View.GONE);
		shadowView.setVisibility(View.GONE);
		// Starts the toolbar fully transparent with the large transparent-style icons, matching an
		// unscrolled list.
		setToolbarAlpha(0, 0f);
		// Highlights the first tab before any data arrives; with both row flags false, position 0
		// maps to tab 0.
		setChecked(0);
		readIntentExtras();
		// With a usable status bar height, the spacer statusBarView gets that height so the
		// toolbar sits below the bar; otherwise the status view fits system windows and the spacer
		// is hidden, so its height counts as 0 in the later offset sums.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && statusBarHeight != 0) {
			RelativeLayout.LayoutParams mLayoutParams =
					(RelativeLayout.LayoutParams) statusBarView.getLayoutParams();
			mLayoutParams.height = StatusBarUtils.getStatusBarHeight(this);
		} else {
			statusView.setFitsSystemWindows(true);
			statusBarView.setVisibility(View.GONE);
		}
	}

	private void readIntentExtras() {
		// Reads the launch extras; productId here is the key for every request, and a missing id
		// becomes an empty product_id through StringUtils.nullToEmpty.
		if (getIntent() != null) {
			productId = getIntent().getStringExtra("id");
			productPicUrl = getIntent().getStringExtra("product_pic");
			pageSource = getIntent().getStringExtra("page");
			source = getIntent().getStringExtra("sourceAction");
			sk = getIntent().getStringExtra("sk");
			Logger2.d(className, "getExtra mSk : " + sk);
			// A title extra replaces productTitle only when present; onDetailLoaded later
			// overwrites it with the product name from the response.
			String t = getIntent().getStringExtra("title");
			if (t != null) {
				productTitle = t;
			}
		}
	}

	private void initStatusView() {
		// The holder wraps contentLayout so the loading, empty and error states replace the page
		// content; retry calls loadProductDetail(1), which shows the loading state again.
		StatusViewHolder holder = new StatusViewHolder(this, contentLayout);
		statusView.attachHolder(holder, false);
		holder.setRetryBtnListener(() -> onRetryLoad());
	}

	private void onRetryLoad() {
		// Type 1 is the full load that shows the loading view; type 3, used after a login result
		// or the end of a special sale, reloads without it.
		loadProductDetail(1);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The NBS instrumentation calls bracket the framework call in each lifecycle method and
		// add tracing only.
		NBSTraceEngine.startTracing(this.getClass().getName());
		super.onCreate(savedInstanceState);
		NBSAppInstrumentation.activityCreateEndIns();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pauses both videos: the banner in row 0 and the video looked up at getTabCount(), which
		// is the position of the row built with type 11.
		ProductDetailLogicHelper.getInstance().pauseVideo(ProductDetailLogicHelper.getInstance().findBannerViewPager(recyclerView, 0));
		ProductDetailLogicHelper.getInstance().pauseVideo(ProductDetailLogicHelper.getInstance().findVideoView(recyclerView, getTabCount()));
		// Resets the contrast fly-in animation so it does not keep running while the page is
		// paused.
		MachineContrastAnimHelper.getInstance().reset();
		if (liveAnimView != null && liveAnimView.isAnimating()) {
			liveAnimView.pauseAnimation();
		}
	}

	@Override
	public void onResume() {
		NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
		super.onResume();
		// Refreshes the cart badge on every resume, since the cart may have changed on another
		// screen.
		loadAccessoryNum();
		ZLJDataTracker.getInstance().newDataProperty(this, "enter_goods")
				.putString("goods_id", productId)
				.putBoolean("is_promotion", false)
				.putPageInfoOf(NewCommodityActivity.class)
				.send();
		SensorDataTracker.getInstance().newSensorData("enter_goods_details")
				.withPageInfoClass(NewCommodityActivity.class)
				.withString("goods_id", productId)
				.withString("goods_name", productName)
				.withString("business_type", "5")
				.withString("is_promotion", "0")
				.withString("product_type", "1")
				.track();
		// Passing false tells onBannerAttached this is a page resume rather than a row re-attach,
		// so only the banner autoplay restarts when the video page is not current.
		onBannerAttached(ProductDetailLogicHelper.getInstance().findBannerViewPager(recyclerView, 0), false);
		// The floating live entry, once created, is hidden while the live service reports a
		// running session and otherwise shown with its animation resumed; a null service from the
		// router counts as not living.
		if (liveAnimView != null) {
			ILiveServiceProvider service = (ILiveServiceProvider) ARouter.getInstance().build("/live/service").navigation();
			if (service != null && service.isLiving()) {
				liveAnimView.setVisibility(View.GONE);
			} else {
				liveAnimView.setVisibility(View.VISIBLE);
				if (!liveAnimView.isAnimating()) {
					liveAnimView.resumeAnimation();
				}
			}
		}
		NBSAppInstrumentation.activityResumeEndIns();
	}

	@Override
	protected void onStart() {
		NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
		super.onStart();
		// screenShotListenManager is created by initScreenShot inside bindListeners; listening
		// runs only between onStart and onStop.
		screenShotListenManager.startListening();
		NBSAppInstrumentation.activityStartEndIns();
	}

	@Override
	public void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
		super.onStop();
		screenShotListenManager.stopListening();
		// Mirrors onStart: stops screenshot listening, pauses the banner as a page-level detach
		// and stops the video in the type 11 row.
		onBannerDetached(ProductDetailLogicHelper.getInstance().findBannerViewPager(recyclerView, 0), false);
		ProductDetailLogicHelper.getInstance().stopVideo(ProductDetailLogicHelper.getInstance().findVideoView(recyclerView, getTabCount()));
	}

	@Override
	public void onRestart() {
		NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
		super.onRestart();
		NBSAppInstrumentation.activityRestartEndIns();
	}

	@Override
	public void onDestroy() {
		// Background tasks still running are cancelled so their onPostExecute does not work on a
		// destroyed page.
		if (createCodeTask != null && createCodeTask.getStatus() == AsyncTask.Status.RUNNING) {
			createCodeTask.cancel(true);
			createCodeTask = null;
		}
		if (mergeBitmapTask != null && mergeBitmapTask.getStatus() == AsyncTask.Status.RUNNING) {
			mergeBitmapTask.cancel(true);
			mergeBitmapTask = null;
		}
		// The listener is cleared because the manager comes from getInstance on the application
		// context and can outlive this activity.
		if (screenShotListenManager != null) {
			screenShotListenManager.setListener(null);
			screenShotListenManager = null;
		}
		if (pendingAnimator != null) {
			pendingAnimator.cancel();
			pendingAnimator = null;
		}
		if (liveAnimView != null) {
			if (liveAnimView.isAnimating()) {
				liveAnimView.cancelAnimation();
			}
			liveAnimView = null;
		}
		// Cancels the sold-out panel animation; the banner video and banner are then destroyed and
		// released before the framework teardown.
		cancelAnim();
		ProductDetailLogicHelper.getInstance().destroyVideo(ProductDetailLogicHelper.getInstance().findBannerViewPager(recyclerView, 0));
		ProductDetailLogicHelper.getInstance().releaseBanner(ProductDetailLogicHelper.getInstance().findBannerViewPager(recyclerView, 0));
		ProductDetailLogicHelper.getInstance().destroyVideo(ProductDetailLogicHelper.getInstance().findVideoView(recyclerView, getTabCount()));
		super.onDestroy();
		// The QR bitmap is recycled after super.onDestroy, and only if it has not been recycled
		// yet.
		if (qrCodeBitmap != null && !qrCodeBitmap.isRecycled()) {
			qrCodeBitmap.recycle();
		}
	}

	/***************************** Implement *******************************/
	private void showShareDialog() {
		// Needs shareUrl from the detail response. Without the share permissions it requests them
		// with code 1 and returns; onPermissionResult calls this method again once they are
		// granted.
		if (null == shareUrl) {
			return;
		}
		if (!hasPermissions(ShareUtils.SHARE_PERMISSIONS)) {
			requestPermissionsLegacy(1, ShareUtils.SHARE_PERMISSIONS);
			return;
		}
		ShareDialog shareDialog = new ShareDialog(context, "商品分享");
		// The dialog shows the text from buildShareText as the copyable share link.
		shareDialog.setShareLink(buildShareText());
		// showDialog does nothing while another tracked dialog is showing.
		showDialog(shareDialog);
		shareDialog.setOnShibbolethClickListener(this::onShootShareClick);
		// Each platform button first records its channel code in shareChannel, which shareListener
		// then reports on success.
		shareDialog.setOnShareClickListener(new ShareDialog.OnShareClickListener() {
			@Override
			public void onQzoneClick() {
				shareChannel = "4";
				shareToPlatform(ThirdShareEnum.QZONE);
			}

			@Override
			public void onQqClick() {
				shareChannel = "3";
				shareToPlatform(ThirdShareEnum.QQ);
			}

			@Override
			public void onWechatClick() {
				shareChannel = "2";
				shareToPlatform(ThirdShareEnum.WEIXIN);
			}

			@Override
			public void onFriendClick() {
				shareChannel = "1";
				shareToPlatform(ThirdShareEnum.WEIXIN_CIRCLE);
			}

			@Override
			public void onShibbolethClick() {
				// Channel 5 is only recorded here; the copy-text flow itself runs through
				// onShootShareClick.
				shareChannel = "5";
			}
		});
	}

	/**
	 * Builds the copyable share text: an optional price part from row 0, the product title, a
	 * fixed prompt, then the product id in Base64 between two ₳ marks. With title T, id 123 and a
	 * price, it reads 【¥ plus the formatted price, a space and T】, the prompt, then ₳MTIz₳; an
	 * empty productId returns an empty string.
	 */
	private String buildShareText() {
		StringBuilder builder = new StringBuilder();
		StringBuilder priceBuilder = new StringBuilder();
		if (!BeanUtils.isEmpty(commodityData) && !BeanUtils.isEmpty(commodityData.get(0).getData()) && !BeanUtils.isEmpty(commodityData.get(0).getData().getPrice())) {
			// The price part is added only when row 0 exists and carries a price, and it ends with
			// a space before the title.
			priceBuilder.append("\u00A5");
			priceBuilder.append(StrUtil.formatPrice(commodityData.get(0).getData().getPrice()));
			priceBuilder.append(" ");
		}
		if (!BeanUtils.isEmpty(productId)) {
			try {
				builder.append("【");
				builder.append(priceBuilder);
				builder.append(productTitle);
				builder.append("】");
				builder.append("复制这段口令打开乐购APP");
				builder.append("₳");
				// NO_WRAP keeps the Base64 id on one line; getBytes uses the platform default
				// charset.
				builder.append(Base64.encodeToString(productId.getBytes(), Base64.NO_WRAP));
				builder.append("₳");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return builder.toString();
	}

	/**
	 * Two share shapes: ThirdShareEnum.WEIXIN gets a mini-program card whose path carries
	 * productId, and every other platform gets a webpage link. Title, description and thumbnail
	 * fall back to productName, a fixed text or priceString, and the app icon when the response
	 * left them empty.
	 */
	private void shareToPlatform(ThirdShareEnum platformType) {
		if (platformType == ThirdShareEnum.WEIXIN) {
			ShareMediaObject media = new ShareMediaObject(ShareMediaType.WX_MINI);
			media.setUrl(shareUrl);
			media.setMiniProgram_path("pages/commodity-detail/commodity-detail?productId=" + productId);
			media.setMiniProgram_username("YOUR_MINI_PROGRAM_USERNAME");

			media.setTitle(TextUtils.isEmpty(shareTitle) ? productName : shareTitle);
			media.setDescription(TextUtils.isEmpty(shareContent) ? "追求性价比的都在这" : shareContent);
			if (TextUtils.isEmpty(productPicUrl)) {
				media.setThumbImage(ShareImage.buildRes(R.mipmap.app_icon));
			} else {
				media.setThumbImage(ShareImage.buildUrl(productPicUrl));
			}
			new ZLJShareAction(this).setMedia(media).setPlatform(platformType).setCallback(shareListener).share();
		} else {
			// Callers reach this branch only after showShareDialog has checked shareUrl for null;
			// the screenshot dialog sends only WEIXIN to this method.
			String url;
			// sk=8 is added as a new query or as an extra parameter: a URL without ? gets ?sk=8,
			// one that already has ? gets &sk=8.
			if (!shareUrl.contains("?")) {
				url = shareUrl + "?sk=8";
			} else {
				url = shareUrl + "&sk=8";
			}

			ShareMediaObject media = new ShareMediaObject(ShareMediaType.WEBPAGE);
			media.setUrl(url);
			// The fallback title joins productName and the double price, for example a name
			// followed by ¥1299.0.
			media.setTitle(TextUtils.isEmpty(shareTitle) ? productName + " ¥" + price : shareTitle);
			media.setDescription(TextUtils.isEmpty(shareContent) ? priceString : shareContent);
			if (TextUtils.isEmpty(productPicUrl)) {
				media.setThumbImage(ShareImage.buildRes(R.mipmap.app_icon));
			} else {
				media.setThumbImage(ShareImage.buildUrl(productPicUrl));
			}
			new ZLJShareAction(this).setMedia(media).setPlatform(platformType).setCallback(shareListener).share();
		}
	}

	/**
	 * Starts the QR task once; createCodeTask stays set after the first run, so later calls do
	 * nothing and the first shareUrl decides the code.
	 */
	private void createQrCode(String url) {
		if (createCodeTask == null) {
			createCodeTask = new CreateCodeWithLogo();
			createCodeTask.execute(url);
		}
	}

	//口令分享
	private void onShootShareClick() {
		// Copy-text share: sets channel 5, sends both share tracking events at once, then waits
		// for a one-step RxCountDown bound to DESTROY before acting.
		shareChannel = "5";
		ZLJDataTracker.getInstance()
				.newDataProperty(this, "share_page")
				.putPageClass("page_id", NewCommodityActivity.class)
				.putString("share_method", shareChannel)
				.putString("goods_id", productId)
				.putString("goods_devices_id", imei)
				.send();
		SensorDataTracker.getInstance().newSensorData("share")
				.withPageInfoClass(NewCommodityActivity.class)
				.withString("share_method", shareChannel)
				.withString("goods_id", productId)
				.withString("goods_devices_id", imei)
				.withString("share_type", "分享商品")
				.withString("business_type", "5")
				.track();
		RxCountDown.countDownInt(1).compose(bindUntilEvent(ActivityEvent.DESTROY))
				.subscribe(new Observer<Integer>() {
					@Override
					public void onSubscribe(Disposable d) {
					}

					@Override
					public void onNext(Integer integer) {
					}

					@Override
					public void onError(Throwable e) {
					}

					@Override
					public void onComplete() {
						// The share app is launched and the dialog dismissed only if the channel
						// is still 5 when the countdown completes, so choosing a platform in the
						// meantime skips this step.
						if (TextUtils.equals(shareChannel, "5")) {
							AppAvilibleUtil.launchShareApp(context);
							if (showingDialog != null && showingDialog.isShowing()) {
								showingDialog.dismiss();
							}
						}
					}
				});
	}

	/**
	 * Turns a screenshot path into a merged image with the QR code. Nothing happens without a path
	 * or before the QR code exists, and a decode or crop failure also stops here.
	 */
	private void onScreenshotTaken(String path) {
		if (path == null || qrCodeBitmap == null) {
			return;
		}
		Bitmap bm;
		if (DisplayUtil.hasNavigationBarDevice(this)) {
			// On devices with a navigation bar, the difference between the full screen height and
			// the display height is cut from the bottom, for example 2340 minus 2200 removes 140
			// rows.
			bm = cropBitmap(PictureUtil.decodeFile(path), 0, DisplayUtil.getScreenHeightWithNavigationBar(this) - getResources().getDisplayMetrics().heightPixels);
		} else {
			bm = PictureUtil.decodeFile(path);
		}
		if (bm == null) {
			return;
		}
		Bitmap[] mBitmaps = new Bitmap[]{
				bm,
				qrCodeBitmap
		};

		// A merge still running for an earlier screenshot is cancelled, and a new task is created
		// because an AsyncTask can run only once.
		if (mergeBitmapTask != null && mergeBitmapTask.getStatus() == AsyncTask.Status.RUNNING) {
			mergeBitmapTask.cancel(true);
		}
		mergeBitmapTask = null;
		mergeBitmapTask = new MergeBitmapTask();
		mergeBitmapTask.execute(mBitmaps);
	}

	/**
	 * Scales each axis on its own, so the aspect ratio is not kept: a 300 by 450 image scaled to
	 * 130 by 130 uses factors of about 0.433 and 0.289.
	 */
	private Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		float scaleW = (float) newWidth / width;
		float scaleH = (float) newHeight / height;

		Matrix matrix = new Matrix();
		matrix.postScale(scaleW, scaleH);
		Bitmap bm = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
		return bm;
	}

	private Bitmap cropBitmap(Bitmap bitmap, int offsetW, int offsetH) {
		// Returns null for a missing, config-less or empty bitmap, so callers must handle null.
		if (bitmap == null || bitmap.getConfig() == null || bitmap.getHeight() <= 0 || bitmap.getWidth() <= 0) {
			return null;
		}
		Paint paint = new Paint();
		paint.setColor(ContextCompat.getColor(context, R.color.white));
		// The target is smaller than the source by the offsets; drawing the source at the origin
		// leaves the right and bottom parts outside the canvas, so 1080 by 2340 with offsetH 140
		// keeps the top 1080 by 2200.
		Bitmap bmp = Bitmap.createBitmap(bitmap.getWidth() - offsetW, bitmap.getHeight() - offsetH,
				bitmap.getConfig());//创建裁剪后大小的图片
		Canvas canvas = new Canvas(bmp);
		canvas.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), paint);//在背景上画背景
		canvas.drawBitmap(bitmap, 0, 0, paint);//在背景上画图
		// The source is recycled, so the caller must not use it after this call.
		bitmap.recycle();//回收原图片内存
		return bmp;
	}

	private void initRecyclerView() {
		// Zero change duration stops the cross-fade when handlers call notifyItemChanged on a
		// single row.
		recyclerView.getItemAnimator().setChangeDuration(0);
		layoutManager = new MyLinearLayoutManager(this);
		recyclerView.setLayoutManager(layoutManager);
		// The adapter holds commodityData itself, so changes to that list show once the adapter is
		// notified.
		detailAdapter = new NewCommodityAdapter(commodityData);
		detailAdapter.bindToRecyclerView(recyclerView);
	}

	private void scrollToTab(final RecyclerView recyclerView, final LinearLayoutManager layoutManager,
							 int position) {
		// Recorded for onTabClick, which emits it as the tab position to highlight.
		scrollTargetPosition = position;
		// stopScroll first so a running fling does not carry the list past the target.
		recyclerView.stopScroll();
		// The offset of 95dp plus the spacer height puts the row top just under the toolbar and
		// tabs; at 3x density that is 285 pixels plus the spacer.
		layoutManager.scrollToPositionWithOffset(position, Dimen2Utils.dpToPx(context, 95f) + statusBarView.getHeight());
	}

	private void loadDetail() {
		// Initial load with type 1, which shows the loading state.
		loadProductDetail(1);
	}

	private void loadCouponList() {
		// Coupon request; the result with id 131087 goes to onCouponListLoaded, which opens the
		// coupon dialog.
		if (presenter == null) {
			return;
		}
		Map<String, String> map = new HashMap<>(2);
		if (isLogin()) {
			// user_id is sent only when logged in; the model, type and brand ids become empty
			// strings before the first detail load fills them.
			map.put("user_id", getUserId2());
		}
		map.put("product_id", productId);
		map.put("model_id", StringUtils.nullToEmpty(modelId));
		map.put("type_id", StringUtils.nullToEmpty(typeId));
		map.put("brand_id", StringUtils.nullToEmpty(brandId));
		map.put("product_type", "1");
		if (isRequestCancelled(tcouponId)) {
			isRequestInProgress(tcouponId);
		}
		// The id returned by the presenter is kept in tcouponId for the next call.
		tcouponId = presenter.getCouponList(map, 131087);
	}

	private void loadTelecomInfo() {
		// Requests the telecom jump URL with the token when there is one; the 131090 result is
		// opened by onTelecomLoaded.
		if (presenter != null) {
			ParamsMap map = new ParamsMap();
			map.putParamsWithNotNull("token", getUserToken());
			presenter.getTelecomInfo(map, 131090);
		}
	}

	private void shareImage(Bitmap bitmap, ThirdShareEnum platform) {
		// Image share used by the screenshot dialog, reporting through shareListener.
		ShareMediaObject mediaObject = new ShareMediaObject(ShareMediaType.IMAGE);
		mediaObject.setImage(ShareImage.buildBitmap(bitmap));
		new ZLJShareAction(this).setPlatform(platform).setMedia(mediaObject).setCallback(shareListener).share();
	}

	/**
	 * 下单操作
	 */
	private void buyNow(String action) {
		// Checks run in order: the product must be on sale (status 1), then the user must be
		// logged in; either failure stops before any tracking or navigation.
		if (!TextUtils.equals(saleStatus, "1")) {
			showToast("该商品已售~");
			return;
		}
		if (!isLogin()) {
			LoginManager.getInstance().loginDialog(this);
			return;
		}
		String moduleId;
		// The click area id depends on the caller: the buy buttons pass the buy label and report
		// 10008.6, while the coupon dialog's cancel passes another label and reports 10008.13.
		if (TextUtils.equals("立即购买", action)) {
			moduleId = "10008.6";
		} else {
			moduleId = "10008.13";
		}
		trackClick(action, moduleId, "click_goods_details");
		trackClickSensor(action, moduleId, "click_goods_details_page", null);
		ZLJDataTracker.getInstance()
				.newDataProperty(NewCommodityActivity.this, "buy_now")
				.putString("goods_id", productId)
				.putString("goods_name", productName)
				.putPageInfoOf(getClass())
				.putString("goods_price", String.valueOf(price))
				.putString("goods_count", String.valueOf(1))
				.putBoolean("is_promotion", false)
				.putString("goods_origin_price", originalPrice)
				.putString("event_type", "click")
				.send();

		SensorDataTracker.getInstance().newSensorData("click_buy")
				.withString("goods_id", productId)
				.withString("goods_name", productName)
				.withPageInfoClass(getClass())
				.withString("goods_count", String.valueOf(1))
				.withString("is_promotion", "0")
				.withString("business_type", "5")
				.track();
		// The order payload is a JSON array with one object: productId, an empty skuId, quantity
		// 1, sk and serverIds, where the service text becomes 3 followed by a comma.
		String service = "3";
		service += ",";
		JSONArray jsonArray = new JSONArray();
		ParamsMap map = new ParamsMap();
		map.putOptWithEmpty("productId", productId);
		map.putOptWithEmpty("skuId", "");
		map.putOptWithEmpty("num", "1");
		map.putOptWithEmpty("sk", sk);
		map.putOptWithEmpty("serverIds", service);
		// A JSONObject failure is only printed, leaving the array empty for the order page.
		try {
			jsonArray.put(new JSONObject(map));
		} catch (Exception ie) {
			ie.printStackTrace();
		}
		Intent intent = new Intent(context, SureCommodityOrderActivity.class);
		// The array travels as a string extra; sk is added as its own extra only when present.
		intent.putExtra("extra_phone_str", NBSJSONArrayInstrumentation.toString(jsonArray));
		intent.putExtra("fromWhere", "1");
		if (!TextUtils.isEmpty(sk)) {
			intent.putExtra("sk", sk);
		}
		startActivityIfResolvable(intent);
	}

	/**
	 * 购物车
	 */
	private void openShoppingCart() {
		// Logged-out users get the login dialog; otherwise the cart opens with this product id and
		// the fromCommodity flag.
		if (!isLogin()) {
			LoginManager.getInstance().loginDialog(this);
		} else {
			Intent intent = new Intent(context, ShoppingCartActivity.class);
			intent.putExtra("fromCommodity", true);
			intent.putExtra("product_id", productId);
			startActivityIfResolvable(intent);
		}
	}

	/**
	 * Called after a successful add or cancel favorite response. It flips isFavorite from its
	 * current value rather than reading which request succeeded, updates the label, posts event
	 * 102401 with the new state for other screens and refreshes the icon.
	 */
	private void toggleCollect() {
		if (!isFavorite) {
			isFavorite = true;
			collectText.setText("已收藏");
			CollectStatusParamsBean collectStatusParamsBean = new CollectStatusParamsBean();
			collectStatusParamsBean.setProduct_id(productId);
			collectStatusParamsBean.setAddCollect(true);
			postEvent(createEvent(collectStatusParamsBean, 102401));
			showToast("已成功收藏");
		} else {
			isFavorite = false;
			collectText.setText("收藏");
			CollectStatusParamsBean collectStatusParamsBean = new CollectStatusParamsBean();
			collectStatusParamsBean.setProduct_id(productId);
			collectStatusParamsBean.setAddCollect(false);
			postEvent(createEvent(collectStatusParamsBean, 102401));
			showToast("已取消收藏");
		}
		updateCollectIcon();
	}

	private void addToCart() {
		addToCartRequest();
	}

	@Override
	public boolean shouldInitRxBus() {
		return true;
	}

	/**
	 * 收藏
	 */
	private void collect() {
		// Login uses request code 1, so onActivityResult reloads the detail after a login and the
		// real favorite flag arrives with it.
		if (!isLogin()) {
			LoginManager.getInstance().loginDialogWithCode((Activity) context, 1);
			return;
		}
		trackClick("收藏", "10008.6", "click_goods_details");
		trackClickSensor("收藏", "10008.6", "click_goods_details_page", null);
		Map<String, String> map = new HashMap<>(3);

		map.put("product_id", StringUtils.nullToEmpty(productId));
		map.put("token", getUserToken());
		map.put("product_type", "1");

		if (presenter != null) {
			// Chooses add or cancel from the current local state; the 131077 and 131078 successes
			// both end in toggleCollect.
			if (!isFavorite) {
				presenter.addCollect(map, 131077);
				trackClick(null, null, "add_favour");
				trackClickSensor(null, null, "click_favour_compare", "加入收藏");
			} else {
				presenter.cancelCollect(map, 131078);
				trackClick(null, null, "cancel_favour");
				trackClickSensor(null, null, "click_favour_compare", "取消收藏");
			}
		} else {
			Logger2.d(className, "collect() --> mPresenter is null");
		}
	}

	/**
	 * 加入购物车的请求
	 */
	private void addToCartRequest() {
		// Cart add request; results arrive with id 131075, success going to onAddCartResult.
		if (!isLogin()) {
			LoginManager.getInstance().loginDialog(this);
			return;
		}
		// A pending request blocks new taps; onRequestStart for 131075 clears the flag.
		if (performCart) {
			return;
		}
		performCart = true;
		Map<String, String> map = new HashMap<>(8);
		if (isLogin()) {
			map.put("user_id", getUserId2());
			map.put("token", getUserToken());
		}
		String service = "3";//服务
		Logger2.d(className, "serve_ids: " + service);
		map.put("pro_type", "1");
		map.put("pro_value", StringUtils.nullToEmpty(productId));
		map.put("pro_num", "1");//商品数量
		// The price is sent as the double's text, for example 1299.0.
		map.put("price", String.valueOf(price));//价格
		map.put("services_id", service);
		// sk is sent only when the page was opened with one.
		if (!TextUtils.isEmpty(sk)) {
			map.put("sk", sk);
		}
		if (presenter != null) {
			presenter.addShopCart(map, 131075);
		} else {
			Logger2.d(className, "addShopCartHttp() --> mPresenter is null");
		}
	}

	private void onAddCartResult(RespInfo info) {
		// The server's cart_desc text is shown when present, otherwise a default success message.
		ProductDetailAddShopCartBean bean = (ProductDetailAddShopCartBean) parseResponseData(info);
		String defaultTips = "加入购物车成功";
		if (bean != null && bean.getData() != null) {
			showToast(!TextUtils.isEmpty(bean.getData().getCart_desc()) ? bean.getData().getCart_desc() : defaultTips);
		} else {
			showToast("加入购物车成功");
		}
		// Marks the product as added, which disables the add control, then raises the local count
		// by one without waiting for a new cart count.
		updateCartButton(false);
		updateCartBadge(++cartNum);
		RxBusEvent event = new RxBusEvent();
		event.code = 24577;
		// Event 24577 tells other screens that the cart changed.
		RxBus.post(event);
		ZLJDataTracker.getInstance()
				.newDataProperty(this, "add_to_cart")
				.putString("goods_id", productId)
				.putString("goods_name", productName)
				.putPageClass("page_id", NewCommodityActivity.class)
				.putString("goods_devices_id", imei)
				.putString("goods_price", String.valueOf(price))
				.putString("goods_origin_price", originalPrice)
				.putBoolean("is_promotion", false)
				.putString("event_type", "click")
				.send();
		SensorDataTracker.getInstance().newSensorData("add_to_cart")
				.withPageInfoClass(NewCommodityActivity.class)
				.withString("goods_id", productId)
				.withString("goods_name", productName)
				.withString("is_promotion", "0")
				.withString("business_type", "5")
				.track();
	}

	private void bindListeners() {
		// Must come first: the adapter created here is needed by setCallBackListener below and by
		// buildItemList.
		initRecyclerView();
		// Tabs are bound to base positions that assume neither optional row: 0 for the row built
		// as bottomBean, 3 for paramsBean, 4 for evaluateBean, 6 for hightDouhang and 7 for
		// suggestBean; onTabClick shifts them for the optional rows.
		bindTabClick(commodityTab, 0, commodityTab.getText().toString());
		bindTabClick(testTab, 3, testTab.getText().toString());
		bindTabClick(evaluateTab, 4, evaluateTab.getText().toString());
		bindTabClick(photographTab, 6, photographTab.getText().toString());
		bindTabClick(recommendTab, 7, recommendTab.getText().toString());

		// The toolbar contrast icon opens or adds to the contrast list, while contrastText toggles
		// the contrast state in place.
		bindClick(contrastIcon, new Consumer<Object>() {
			@Override
			public void accept(Object o) throws Exception {
				onContrastClick();
			}
		});
		bindClick(contrastText, new Consumer<Object>() {
			@Override
			public void accept(Object o) throws Exception {
				requestContrast(contrastText.getText().toString());
			}
		});
		bindClick(backLayout, new Consumer<Object>() {
			@Override
			public void accept(Object o) throws Exception {
				trackClick("返回", "10008.1", "click_goods_details");
				trackClickSensor("返回", "10008.1", "click_goods_details_page", null);
				finish();
			}
		});
		bindClick(shareLayout, new Consumer<Object>() {
			@Override
			public void accept(Object o) throws Exception {
				trackClick("分享", "10008.1", "click_goods_details");
				trackClickSensor("分享", "10008.1", "click_goods_details_page", null);
				showShareDialog();
			}
		});
		bindClick(cartFrameLayout, new Consumer<Object>() {
			@Override
			public void accept(Object o) throws Exception {
				openShoppingCart();
				trackClick("购物车", "10008.6", "click_goods_details");
				trackClickSensor("购物车", "10008.6", "click_goods_details_page", null);
			}
		});
		bindClick(addCartButton, new Consumer<Object>() {
			@Override
			public void accept(Object o) throws Exception {
				// When the product is already in the cart, the tap only shows a toast.
				if (cartCanAdd) {
					addToCart();
					trackClick("加入购物车", "10008.6", "click_goods_details");
					trackClickSensor("加入购物车", "10008.6", "click_goods_details_page", null);
				} else {
					showToast("该商品已加入购物车哦~");
				}
			}
		});
		bindClick(serviceText, new Consumer<Object>() {
			@Override
			public void accept(Object o) throws Exception {
				openCustomerService();
				trackClick("客服", "10008.6", "click_goods_details");
				trackClickSensor("客服", "10008.6", "click_goods_details_page", null);
			}
		});
		bindClick(buyNowText, new Consumer<Object>() {
			@Override
			public void accept(Object o) throws Exception {
				buyNow("立即购买");
			}
		});
		// The plain buy button and the buy area of the renew layout both go to buyNow with the
		// same label.
		bindClickById(R.id.ll_renew_buy_container, new Consumer<Object>() {
			@Override
			public void accept(Object o) throws Exception {
				buyNow("立即购买");
			}
		});
		bindClickById(R.id.ll_renew_container, new Consumer<Object>() {
			@Override
			public void accept(Object o) throws Exception {
				onRenewClick();
			}
		});
		bindClick(cartButton, new Consumer<Object>() {
			@Override
			public void accept(Object o) throws Exception {
				// For tradeUserType 1 this button adds to the cart and does nothing once added;
				// for other users it opens the cart page.
				if (TextUtils.equals(tradeUserType, "1")) {
					if (cartCanAdd) {
						addToCart();
						trackClick("加入购物车", "10008.6", "click_goods_details");
						trackClickSensor("加入购物车", "10008.6", "click_goods_details_page", null);
					}
				} else {
					openShoppingCart();
					trackClick("购物车", "10008.6", "click_goods_details");
					trackClickSensor("购物车", "10008.6", "click_goods_details_page", null);
				}
			}
		});
		bindClick(collectText, new Consumer<Object>() {
			@Override
			public void accept(Object o) throws Exception {
				collect();
			}
		});
		// Every row action from the adapter goes through onItemClick with a view type, tag, data
		// object, view and position.
		detailAdapter.setCallBackListener((viewType, tag, data, view, position) -> onItemClick(viewType, tag, data, view, position));
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				Logger2.d(className, "onScrollStateChanged() -->newState -->" + newState);
				// Exposure is checked only when scrolling stops, so a fling over the
				// recommendation rows is reported once.
				if (newState == RecyclerView.SCROLL_STATE_IDLE) {
					reportExposure(false);
				}
			}

			@Override
			public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				if (recyclerView.getLayoutManager() == null) {
					return;
				}
				// y is how far the first row has moved above the list top; when that row is no
				// longer attached, y is set to the threshold so the toolbar stays fully opaque.
				float y = 0;
				View temp = recyclerView.getLayoutManager().findViewByPosition(0);
				if (temp != null) {
					y = Math.abs(temp.getY());
					if (temp.getHeight() > 0 && y == 0) {
						// The threshold is recomputed only while the first row sits exactly at the
						// top with a measured height; an 800 pixel row, 285 pixels for 95dp and a
						// 72 pixel spacer give 443.
						scrollThreshold = temp.getHeight() - Dimen2Utils.dpToPx(context, 95f) - statusBarView.getHeight();
					}
				} else {
					y = scrollThreshold;
				}
				Logger2.d(className, "getScrollY --dy: " + dy + "  getScrollY: " + y);

				// Fade first, then the tab highlight; ignoreTabListener is cleared after both so
				// only this scroll event after a tab click is skipped.
				setToolbarAlpha(y);
				updateTabSelection();
				ignoreTabListener = false;
			}
		});
		recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
			@Override
			public void onChildViewAttachedToWindow(@NonNull View view) {
				Logger2.d(className, "onChildViewAttachedToWindow --> " + view);
				// Rows without a guide_viewPager give null, which onBannerAttached ignores; true
				// marks a row re-attach rather than a page resume.
				ViewPager viewPager = (ViewPager) view.findViewById(R.id.guide_viewPager);
				onBannerAttached(viewPager, true);
			}

			@Override
			public void onChildViewDetachedFromWindow(@NonNull View view) {
				Logger2.d(className, "onChildViewDetachedFromWindow --> itemView --> " + view);
				ViewPager viewPager = (ViewPager) view.findViewById(R.id.guide_viewPager);
				onBannerDetached(viewPager, true);
				// Any video_view in a detached row is stopped so it does not keep playing off
				// screen.
				ProductDetailLogicHelper.getInstance().stopVideo((ZLjVideoView) view.findViewById(R.id.video_view));
			}
		});
		// The screenshot listener is created here; onStart starts it.
		initScreenShot();
	}

	private void bindTabClick(TextView tab, int position, String content) {
		// Each click goes through onTabClick, whose result is delayed 20 ms and then applied to
		// the highlight on the main thread; a result of -1 leaves the highlight as it was, because
		// setChecked has no case for it.
		clickObservable(tab).flatMap(o -> onTabClick(content, position, o))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(integer -> onTabScrolled(tab, integer));
	}

	/**
	 * 导航标签点击：滚动到对应模块并上报
	 */
	private ObservableSource<Integer> onTabClick(String content, int position, Object o) throws Exception {
		// Tabs react only while they are visible (titleLayoutIsShow); otherwise -1 is emitted and
		// nothing scrolls.
		if (titleLayoutIsShow) {
			int operationIndex = 1;
			ignoreTabListener = true;
			Logger2.d(className, "setOnClick -->" + content);
			int target;
			// Maps the tab's base position to the real row: +1 for every tab after the first when
			// the countdown row exists, and another +1 past position 3 when the presentation row
			// exists. With the countdown row only, tab position 4 goes to row 5 and position 7 to
			// row 8.
			if (hasActivityTimer && position > 0) {
				target = position + 1;
			} else {
				target = position;
			}
			if (hasPresentation && target > 3) {
				target++;
			}
			scrollToTab(recyclerView, layoutManager, target);
			trackClick(content, "10008.2", "click_goods_details");
			trackClickSensor(content, "10008.2", "click_goods_details_page", null);
			// operation_index counts tabs from 1 in display order: 1 for position 0, then 2, 3, 4
			// and 5 for positions 3, 4, 6 and 7.
			if (position == 3) {
				operationIndex = 2;
			} else if (position == 4) {
				operationIndex = 3;
			} else if (position == 6) {
				operationIndex = 4;
			} else if (position == 7) {
				operationIndex = 5;
			}
			SensorDataTracker.getInstance().newSensorData("click_goods_details_page")
					.withString("operation_area", "10008.2")
					.withString("operation_module", content)
					.withString("goods_id", productId)
					.withString("goods_name", productName)
					.withClassId("page_id", NewCommodityActivity.class)
					.withString("is_promotion", "0")
					.withString("business_type", "5")
					.withInt("operation_index", operationIndex)
					.track();
			// Emits the scroll target so setChecked highlights the clicked tab even before the
			// scroll settles.
			return Observable.just(scrollTargetPosition).delay(20L, TimeUnit.MILLISECONDS);
		}
		return Observable.just(-1).delay(20L, TimeUnit.MILLISECONDS);
	}

	private void onTabScrolled(TextView tab, Integer integer) throws Exception {
		// Highlights the tab for the emitted row; the recommendation tab also forces an exposure
		// report, since its rows are now on screen.
		Logger2.d(className, "yz" + integer);
		setChecked(integer);
		if (tab == recommendTab) {
			reportExposure(true);
		}
	}

	/**
	 * 更新导航标签选中状态
	 */
	private void updateTabSelection() {
		// Skipped during the scroll a tab click started, so the clicked tab stays highlighted.
		if (ignoreTabListener) {
			return;
		}
		int position = layoutManager.findFirstVisibleItemPosition();
		Logger2.d(className, "position --> " + position);
		View childAt = recyclerView.getChildAt(1);
		Logger2.d(className, "childAt --> " + childAt);
		if (childAt != null) {
			int statueLineY = Dimen2Utils.dpToPx(context, 105f) + statusBarView.getHeight();
			int top = childAt.getTop();
			Logger2.d(className, "top --> " + top);
			if (top < statueLineY) {
				// A second row shorter than the line cannot fill it, so the third attached row
				// decides: with first visible position 3, a third row above the line gives 5 and
				// one below it gives 4.
				if (childAt.getHeight() < statueLineY) {
					childAt = recyclerView.getChildAt(2);
					if (childAt != null) {
						top = childAt.getTop();
						Logger2.d(className, "top --> " + top);
						if (top < statueLineY) {
							setChecked(position + 2);
						} else {
							setChecked(position + 1);
						}
					}
				} else {
					setChecked(position + 1);
				}
			} else {
				// The second row is still below the line, so the first visible row's section stays
				// selected.
				setChecked(position);
			}
		}
	}

	/**
	 * 根据滚动距离设置顶部栏透明度
	 *
	 * @param scrollY
	 */
	private void setToolbarAlpha(float scrollY) {
		// Maps the scroll distance to progress = scrollY / scrollThreshold and alpha = 255 times
		// that; with the default 680, a 340 pixel scroll gives progress 0.5 and alpha 127, the
		// point where the tabs become clickable.
		scrollOffset = scrollY;
		float progress = scrollY / scrollThreshold;
		int alpha = (int) (255 * progress);
		setToolbarAlpha(alpha, progress);
		//滚动距离大于当前布局高度的一半,则显示导航标签
		if (progress >= 0.5f) {
			titleLayoutIsShow = true;
		} else {
			titleLayoutIsShow = false;
		}
	}

	private void setToolbarAlpha(int alpha, float progress) {
		// Any alpha at or above 255, or negative, is treated as fully opaque with progress 1, so
		// an overscrolled value still yields a valid color.
		if (alpha >= 255 || alpha < 0) {
			alpha = 255;
			progress = 1f;
		}
		// White with the computed alpha is shared by the bottom bar, toolbar and status bar spacer
		// so all three fade together.
		int color = Color.argb(alpha, 255, 255, 255);
		bottomLayout.setBackgroundColor(color);
		topLayout.setBackgroundColor(color);
		statusBarView.setBackgroundColor(color);

		commodityTab.setAlpha(progress);
		testTab.setAlpha(progress);
		photographTab.setAlpha(progress);
		evaluateTab.setAlpha(progress);
		recommendTab.setAlpha(progress);
		titleText.setAlpha(progress);
		commodityLine.setAlpha(progress);
		testLine.setAlpha(progress);
		photographLine.setAlpha(progress);
		evaluateLine.setAlpha(progress);
		recommendLine.setAlpha(progress);
		overlayView.setAlpha(progress);
		shadowView.setAlpha(progress);
		// Past the halfway point the normal icons fade in with alpha 2p minus 1; up to halfway the
		// transparent-style icons fade out with alpha 1 minus 2p. At p 0.75 the normal icons are
		// at 0.5, at p 0.25 the transparent ones are at 0.5, and at p 0.5 the icons reach 0.
		if (progress != 0 && !(progress <= 0.5)) {
			//过半后逐渐显示常规图标
			if (progress <= 1f) {
				float iconAlpha = progress * 2 - 1;
				backIcon.setAlpha(iconAlpha);
				contrastIcon.setAlpha(iconAlpha);
				shopCartIcon.setAlpha(iconAlpha);
				shareIcon.setAlpha(iconAlpha);

				backIcon.setImageResource(R.drawable.product_detail_back_nav_normal_icon);
				contrastIcon.setImageResource(R.drawable.product_detail_pk_nav_normal_icon);
				shopCartIcon.setImageResource(R.drawable.product_detail_shop_cart_nav_normal_icon);
				shareIcon.setImageResource(R.drawable.product_detail_share_nav_normal_icon);
				// Icons are resized only when the current height differs from 24dp, which avoids a
				// layout pass on every scroll event; the pk icon margin moves to 44dp to follow
				// the smaller icons.
				if (contrastIcon.getLayoutParams().height != Dimen2Utils.dpToPx(context, 24f)) {
					int size = Dimen2Utils.dpToPx(context, 24f);
					ImageUtils.setViewSize(contrastIcon, size, size);
					ImageUtils.setViewSize(shopCartIcon, size, size);
					ImageUtils.setViewSize(shareIcon, size, size);
					ImageUtils.setViewSize(backIcon, size, size);
					RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) pkIcon.getLayoutParams();
					p.rightMargin = Dimen2Utils.dpToPx(context, 44f);
					pkIcon.setLayoutParams(p);
				}
			}
		} else {
			//未过半时逐渐隐藏透明背景下的图标
			float iconAlpha = 1 - progress * 2;
			backIcon.setAlpha(iconAlpha);
			contrastIcon.setAlpha(iconAlpha);
			shopCartIcon.setAlpha(iconAlpha);
			shareIcon.setAlpha(iconAlpha);

			backIcon.setImageResource(R.drawable.product_detail_back_nav_transparency_icon);
			contrastIcon.setImageResource(R.drawable.product_detail_pk_nav_transparency_icon);
			shopCartIcon.setImageResource(R.drawable.product_detail_shop_cart_nav_transparency_icon);
			shareIcon.setImageResource(R.drawable.product_detail_share_nav_transparency_icon);
			// The transparent style uses 32dp icons and a 40dp pk margin, again set only when the
			// size is not already in place.
			if (contrastIcon.getLayoutParams().height != Dimen2Utils.dpToPx(context, 32f)) {
				int size = Dimen2Utils.dpToPx(context, 32f);
				ImageUtils.setViewSize(contrastIcon, size, size);
				ImageUtils.setViewSize(shopCartIcon, size, size);
				ImageUtils.setViewSize(shareIcon, size, size);
				ImageUtils.setViewSize(backIcon, size, size);
				RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) pkIcon.getLayoutParams();
				p.rightMargin = Dimen2Utils.dpToPx(context, 40f);
				pkIcon.setLayoutParams(p);
			}
		}
	}

	/**
	 * 存储商品重要信息
	 *
	 * @param bean
	 */
	private void bindBasicInfo(CommodityDetailBean.DataBean bean) {
		// Copies the fields other actions read later. It must run after productTitle is set in
		// onDetailLoaded, since priceString joins that title with the parsed price, so title T and
		// 1299.0 give T1299.0.
		originalPrice = String.valueOf(bean.getOri_price());
		imei = bean.getImei();
		shareUrl = bean.getShare_url();
		productName = bean.getProduct_name();
		alertProductName = bean.getAlert_product_name();
		price = StringUtils.parseDouble(bean.getPrice(), 0.0);

		priceString = productTitle + price;
		sharePriceDesc = String.valueOf(price);
		productTag = bean.getTag();
		modelId = bean.getModel_id();
		brandId = bean.getBrand_id();
		typeId = bean.getType_id();
		renewPrice = bean.getRenew_price();
		renewPriceDesc = bean.getRenew_price_text();
		createOrderUrl = bean.getCreate_order_url();
		tradeUserType = bean.getTrade_user();
		// A main picture from the response replaces the one from the intent extras; an empty one
		// keeps the extra.
		String main_pic = bean.getNew_main_pic();
		if (!TextUtils.isEmpty(main_pic)) {
			productPicUrl = main_pic;
		}
		// The QR code is built only from a non-empty share URL, and createQrCode runs the task
		// only once per page.
		if (!TextUtils.isEmpty(shareUrl)) {
			createQrCode(shareUrl);
		}
	}

	private void bindDetailData(CommodityDetailBean.DataBean detailBean) {
		// Relies on tradeUserType from bindBasicInfo; the cart icon, renew buttons, buy layouts,
		// badge and price block all branch on it.
		updateCartIcon();
		updateRenewButtons();

		/******************** 分期部分 ********************/
		tokio_bean = detailBean.getFenqle_tokio();
		String titleText = detailBean.getModel_name_str();
		if (!TextUtils.isEmpty(titleText)) {
			this.titleText.setText(titleText);
		}
		if (TextUtils.isEmpty(source)) {
			source = "其他";
		}
		/******************** 是否加入收藏 ********************/
		String collect = detailBean.getIs_favorite();
		// Values other than 0 and 1 leave the favorite state as it was.
		if ("0".equals(collect)) {
			isFavorite = false;
			collectText.setText("收藏");
		} else if ("1".equals(collect)) {
			isFavorite = true;
			collectText.setText("已收藏");
		}
		updateCollectIcon();
		saleStatus = detailBean.getStatus();
		// On sale, tradeUserType 1 uses the ll_buy_cart2 layout and other users ll_buy_cart1, and
		// the cart control follows can_add_to_shop_cart; off sale, both layouts hide, the sold-out
		// text shows and the sold-out panel may slide in.
		if (TextUtils.equals(saleStatus, "1")) {
			if (TextUtils.equals(tradeUserType, "1")) {
				findView(R.id.ll_buy_cart2).setVisibility(View.VISIBLE);
				findView(R.id.ll_buy_cart1).setVisibility(View.GONE);
			} else {
				findView(R.id.ll_buy_cart1).setVisibility(View.VISIBLE);
				findView(R.id.ll_buy_cart2).setVisibility(View.GONE);
			}
			findView(R.id.tv_sold_out).setVisibility(View.GONE);
			updateCartButton(detailBean.isCan_add_to_shop_cart());
		} else {
			findView(R.id.ll_buy_cart2).setVisibility(View.GONE);
			findView(R.id.ll_buy_cart1).setVisibility(View.GONE);
			findView(R.id.tv_sold_out).setVisibility(View.VISIBLE);
			showSoldOutPanel();
		}

		/******************** 初始化对比的状态 ********************/
		String contrast = detailBean.getIs_vs();
		// Other values leave contrastState and the button as they were.
		if (TextUtils.equals(contrast, "0")) {
			contrastState = "0";
			contrastText.setText("+加入对比");
			contrastText.setBackgroundResource(R.color.contrast);
		} else if (TextUtils.equals(contrast, "1")) {
			contrastState = "1";
			contrastText.setText("取消对比");
			contrastText.setBackgroundResource(R.color.split_line);
		}
		shareTitle = detailBean.getProduct_share_title();
		shareContent = detailBean.getProduct_share_content();
		// The browsing-count toast appears only when more than one viewer is reported.
		if (StringUtils.parseInt(detailBean.getView_num()) > 1) {
			showToast(String.format("%1$s人正在浏览此商品", detailBean.getView_num()));
		}

		// Runs after saleStatus and tradeUserType are known, since the cart entry, price texts and
		// live entry depend on them.
		updateCartLayout();
		bindPrice(detailBean);
		initLiveEntry(detailBean);
	}

	private void updateRenewButtons() {
		// For tradeUserType 1 the two renew areas get 50dp gradient backgrounds rounded on their
		// outer sides, left for the renew area and right for the buy area; other users get the
		// plain buttons enabled instead.
		if (TextUtils.equals(tradeUserType, "1")) {
			float cornerRadius = Dimen2Utils.dpToPx(context, 50f);
			GradientDrawable nor = DrawableTools
					.createLeftCornersGradientDrawable(this, cornerRadius, ColorTools.parseColor("#FF1A1A"), ColorTools.parseColor("#FF4B16"));
			GradientDrawable select = DrawableTools
					.createRightCornersGradientDrawable(this, cornerRadius, ColorTools.parseColor("#FFA700"), ColorTools.parseColor("#FFBC00"));
			findView(R.id.ll_renew_container).setBackground(nor);
			findView(R.id.ll_renew_buy_container).setBackground(select);
		} else {
			addCartButton.setEnabled(true);
			buyNowText.setEnabled(true);
		}
	}

	private void onContrastAction(String content) {
		// Telecom action: requires login; an empty jump URL is fetched first through
		// loadTelecomInfo, whose result opens it, while a given URL opens at once.
		if (!isLogin()) {
			LoginManager.getInstance().loginDialog(this);
		} else {
			if (BeanUtils.isEmpty(content)) {
				loadTelecomInfo();
			} else {
				openUrl(content);
			}
		}
	}

	private void updateCartButton(boolean cartEnabler) {
		// The same flag drives two layouts: for tradeUserType 1 the top-icon cart button switches
		// icon, label and enabled state, otherwise the text button changes label and enabled
		// state. cartCanAdd records the flag in both cases.
		if (TextUtils.equals(tradeUserType, "1")) {
			String content = "加入购物车";
			Drawable drawable;
			if (cartEnabler) {
				drawable = ContextCompat.getDrawable(context,
						R.drawable.product_detail_toolbar_shopping_cart_normal_icon);
			} else {
				drawable = ContextCompat.getDrawable(context,
						R.drawable.product_detail_toolbar_shopping_cart_join_icon);
				content = "已加入";
			}
			drawable.setBounds(0, 0, Dimen2Utils.dpToPx(this, 28f), Dimen2Utils.dpToPx(this, 28f));
			cartButton.setCompoundDrawables(null, drawable, null, null);
			cartButton.setText(content);
			cartButton.setEnabled(cartEnabler);
		} else {
			if (cartEnabler) {
				addCartButton.setText("加入购物车");
				addCartButton.setEnabled(true);
			} else {
				addCartButton.setText("已加入购物车");
				addCartButton.setEnabled(false);
			}
		}
		cartCanAdd = cartEnabler;
	}

	private void updateCartIcon() {
		// Sets the cart button look before sale status is known: add-to-cart styling for
		// tradeUserType 1, a plain cart entry otherwise, both with 28dp icons.
		Drawable cartCompatDrawable = null;
		String s;
		if (TextUtils.equals(tradeUserType, "1")) {
			cartCompatDrawable = ContextCompat.getDrawable(context,
					R.drawable.product_detail_toolbar_shopping_cart_normal_icon);
			s = "加入购物车";
		} else {
			cartCompatDrawable =
					ContextCompat.getDrawable(context, R.drawable.product_detail_toolbar_shopping_cart);
			s = "购物车";
		}
		cartCompatDrawable.setBounds(0, 0, Dimen2Utils.dpToPx(this, 28f), Dimen2Utils.dpToPx(this, 28f));
		cartButton.setCompoundDrawables(null, cartCompatDrawable, null, null);
		cartButton.setText(s);
	}

	private void updateCollectIcon() {
		Drawable cartCompatDrawable = null;
		if (isFavorite) {
			cartCompatDrawable =
					ContextCompat.getDrawable(context, R.drawable.product_detail_toolbar_collection);
		} else {
			cartCompatDrawable =
					ContextCompat.getDrawable(context, R.drawable.product_detail_toolbar_no_collection);
		}
		// A missing drawable is passed on as null, which leaves the top drawable empty.
		if (cartCompatDrawable != null) {
			cartCompatDrawable.setBounds(0, 0, Dimen2Utils.dpToPx(this, 28f), Dimen2Utils.dpToPx(this, 28f));
		}
		collectText.setCompoundDrawables(null, cartCompatDrawable, null, null);
	}

	private void updateCartLayout() {
		// The toolbar cart shows only for tradeUserType 1; the badge is then redrawn on the
		// matching view.
		cartFrameLayout.setVisibility(TextUtils.equals(tradeUserType, "1") ? View.VISIBLE : View.GONE);
		updateCartBadge(cartNum);
	}

	private void updateCartBadge(int count) {
		// Chooses the badge by tradeUserType and hides the other one. A count of 0 or less hides
		// the chosen badge, 1 to 99 shows the number, and anything above, such as 120, shows 99+.
		TextView badge;
		if (TextUtils.equals(tradeUserType, "1")) {
			badge = navCartBadge;
			cartBadge.setVisibility(View.GONE);
		} else {
			badge = cartBadge;
			navCartBadge.setVisibility(View.GONE);
		}
		badge.setVisibility(View.VISIBLE);
		if (count <= 0) {
			badge.setVisibility(View.GONE);
		} else if (count > 99) {
			badge.setVisibility(View.VISIBLE);
			badge.setText("99+");
		} else {
			badge.setVisibility(View.VISIBLE);
			badge.setText(String.valueOf(count));
		}
	}

	private void onContrastClick() {
		// Login uses code 1 so onActivityResult reloads the page after it.
		if (!isLogin()) {
			LoginManager.getInstance().loginDialogWithCode((Activity) context, 1);
			return;
		}
		// No known state yet: the contrast list opens with no product preselected.
		if (TextUtils.isEmpty(contrastState)) {
			startActivitySafely(MachineContrastListActivity.class, new Bundle());
			return;
		}
		// Already in the contrast set: the list opens with this product checked.
		if (TextUtils.equals("1", contrastState)) {
			Bundle bundle = new Bundle();
			bundle.putString("extra_check_product_id", StringUtils.nullToEmpty(productId));
			startActivitySafely(MachineContrastListActivity.class, bundle);
		} else {
			// Not yet added: an add request goes out with id 131085; onRequestStart opens the list
			// as soon as it starts, and its success switches the state without the fly-in
			// animation.
			Map<String, String> map = new HashMap<>(4);
			// type is the state plus one, so state 0 sends 1 and state 1 sends 2; an empty or
			// non-numeric state falls back to 0 and sends 1.
			map.put("type", String.valueOf(StringUtils.parseInt(contrastState, 0) + 1));
			map.put("product_id", StringUtils.nullToEmpty(productId));
			map.put("token", getUserToken());
			if (!TextUtils.isEmpty(sk)) {
				map.put("sk", sk);
			}
			if (presenter != null) {
				isRequestInProgress(currentRequest);
				presenter.addOrDeleteContrast(map, true, 131085);
				trackClick(null, null, "add_to_comparison");
				trackClickSensor(null, null, "click_favour_compare", "加入对比");
			}
		}
		trackClick("对比", "10008.1", "click_goods_details");
		trackClickSensor("对比", "10008.1", "click_goods_details_page", null);
	}

	private void requestContrast(String content) {
		if (!isLogin()) {
			LoginManager.getInstance().loginDialogWithCode((Activity) context, 1);
			return;
		}
		// The tracking event follows the current state: a cancel when it is 1, an add otherwise.
		if (TextUtils.equals("1", contrastState)) {
			trackClick(null, null, "cancel_comparison");
			trackClickSensor(null, null, "click_favour_compare", "取消对比");
		} else {
			trackClick(null, null, "add_to_comparison");
			trackClickSensor(null, null, "click_favour_compare", "加入对比");
		}
		Map<String, String> map = new HashMap<>(4);
		map.put("type", String.valueOf(StringUtils.parseInt(contrastState, 0) + 1));
		map.put("product_id", StringUtils.nullToEmpty(productId));
		map.put("token", getUserToken());
		if (!TextUtils.isEmpty(sk)) {
			map.put("sk", sk);
		}
		// One toggle request at a time: a new one is sent only when RequestMgr no longer holds
		// currentRequest. Success with 131079 calls toggleContrast(true), which animates when
		// adding.
		if (presenter != null && !RequestMgr.getInstance().contains(currentRequest)) {
			currentRequest = presenter.addOrDeleteContrast(map, 131079);
		}
		trackClick(content, "10008.4", "click_goods_details");
		trackClickSensor(content, "10008.4", "click_goods_details_page", null);
	}

	private void openUrl(String url) {
		// A URL starting with http opens in the in-app browser page; other values, including null,
		// go to ActivityUrlInterceptUtils.
		if (url != null && url.startsWith("http")) {
			Bundle bundle = new Bundle();
			bundle.putString("extra_url", url);
			startActivitySafely(TelecomAgreementBrowserActivity.class, bundle);
		} else {
			ActivityUrlInterceptUtils.interceptActivityUrl(url, this);
		}
	}

	@Override
	public void onReceivedEvent(RxBusEvent rxBusEvent) {
		// 94210 resets contrast when the event's product id matches this page; 24578 restores the
		// cart button when this product left the cart; 151554 closes the page; 159748 hides and
		// pauses the live entry once a live session runs.
		switch (rxBusEvent.code) {
			case 94210:
				ContrastDevicesChangeParams contrastDevicesChangeParams = (ContrastDevicesChangeParams) rxBusEvent.data;
				if (contrastDevicesChangeParams != null && TextUtils.equals(productId, contrastDevicesChangeParams.getProductId())) {
					contrastState = "0";
					contrastText.setText("+加入对比");
					contrastText.setBackgroundResource(R.color.contrast);

					// Row 1 gets the new is_vs value only when the list has at least two rows.
					if (commodityData.size() >= 2) {
						commodityData.get(1).getData().setIs_vs(contrastState);
					}
					detailAdapter.notifyItemChanged(1);
				}
				break;
			case 24578:
				onCartProductsRemoved(rxBusEvent.extra);
				break;
			case 151554:
				finish();
				break;
			case 159748:
				if (liveAnimView != null) {
					ILiveServiceProvider service = (ILiveServiceProvider) ARouter.getInstance().build("/live/service").navigation();
					if (service != null && service.isLiving()) {
						liveAnimView.setVisibility(View.GONE);
						if (liveAnimView.isAnimating()) {
							liveAnimView.pauseAnimation();
						}
					}
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 comes from the login dialogs and the accessories page: result 2 reloads
		// the detail without the loading view and refreshes the cart count, result 5 closes the
		// page. Code 3 with result 2 follows a login started by showPriceNotice and reopens that
		// dialog with the saved arguments.
		if (requestCode == 1) {
			if (resultCode == 2) {
				loadProductDetail(3);
				loadAccessoryNum();
			} else if (resultCode == 5) {
				finish();
			}
		} else if (requestCode == 3 && resultCode == 2) {
			if (pendingInputList != null) {
				showPriceNotice(pendingInputList);
			}
		}
		// Every result is also forwarded to ZLJShareAction.
		ZLJShareAction.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onBackPressed() {
		// Back is consumed in order by the banner helper, then the video helper, then an existing
		// sold-out animator, which closes the panel; only when none of them takes it does the page
		// track the click and close.
		if (ProductDetailLogicHelper.getInstance().handleBackPressed(ProductDetailLogicHelper.getInstance().findBannerViewPager(recyclerView, 0))) {
			return;
		}
		if (ProductDetailLogicHelper.getInstance().handleVideoBackPressed(ProductDetailLogicHelper.getInstance().findVideoView(recyclerView, getTabCount()))) {
			return;
		}
		if (soldAnimator != null) {
			hideSoldPanel();
			return;
		}
		trackClick("返回", "10008.1", "click_goods_details");
		trackClickSensor("返回", "10008.1", "click_goods_details_page", null);
		super.onBackPressed();
	}

	@Override
	public void onRequestStart(int id) {
		// 131075 releases the add-to-cart guard, 131085 opens the contrast list with this product
		// checked as the add request starts, and 131081 drops the pending price-notice arguments.
		switch (id) {
			case 131075:
				performCart = false;
				break;
			case 131085:
				Bundle bundle = new Bundle();
				bundle.putString("extra_check_product_id", productId);
				startActivitySafely(MachineContrastListActivity.class, bundle);
				break;
			case 131081:
				pendingInputList = null;
				break;
			default:
				break;
		}
	}

	@Override
	public void onCancelled(int id) {
		Logger2.d(className, "onCancel:" + id);
	}

	@Override
	public void onRequestEnd(int id) {
		// For the detail request an empty list means nothing can be shown, so the error view
		// appears; the network-unreachable toast shows for every id.
		if (id == 131080 && BeanUtils.isEmpty(commodityData)) {
			statusView.showError();
		}
		showToastById(R.string.network_unreachable);
	}

	@Override
	public void onMergedSuccess(RespInfo respInfo, int id) {
		// Error path per request id: most show the generic error through showHttpError, the cart
		// count hides both badges, the detail shows the error view when nothing is loaded and
		// makes buyLayout invisible, and the coupon requests show their own messages.
		switch (id) {
			case 131075:
				showHttpError(respInfo);
				break;
			case 131076:
				cartBadge.setVisibility(View.GONE);
				navCartBadge.setVisibility(View.GONE);
				break;
			case 131077:
				showHttpError(respInfo);
				break;
			case 131078:
				showHttpError(respInfo);
				break;
			case 131079:
				showHttpError(respInfo);
				break;
			case 131080:
				if (BeanUtils.isEmpty(commodityData)) {
					statusView.showError();
				}
				showHttpErrorToast(respInfo, getString(R.string.product_detail_error_load_detail));
				buyLayout.setVisibility(View.INVISIBLE);
				break;
			case 131081:
				showHttpError(respInfo);
				break;
			case 131085:
				showHttpError(respInfo);
				break;
			case 131087:
				showHttpErrorToast(respInfo, getString(R.string.product_detail_error_get_coupon_list));
				break;
			case 131088:
				showHttpErrorToast(respInfo, getString(R.string.product_detail_error_receive_coupon));
				break;
			case 131090:
				showHttpError(respInfo);
				break;
			case 131091:
				showHttpError(respInfo);
				break;
			case 131092:
				showHttpError(respInfo);
				break;
			default:
				break;
		}
	}

	@Override
	public void onResponseError(RespInfo respInfo, int id) {
		// Mirror of onMergedSuccess for failed responses with a message per id; for the contrast
		// add request, a business code of -4 shows the server's own message instead of the
		// default.
		Logger2.d(className, "onFailed:" + respInfo.getBusinessMsg() + "---->" + id);
		switch (id) {
			case 131075:
				showResponseErrorToast(respInfo, getString(R.string.http_raw_error_code));
				break;
			case 131076:
				cartBadge.setVisibility(View.GONE);
				navCartBadge.setVisibility(View.GONE);
				break;
			case 131077:
				showResponseErrorToast(respInfo, getString(R.string.http_raw_error_code));
				break;
			case 131078:
				showResponseErrorToast(respInfo, getString(R.string.http_raw_error_code));
				break;
			case 131079:
				showResponseErrorToast(respInfo, getString(R.string.http_raw_error_code));
				break;
			case 131080:
				if (BeanUtils.isEmpty(commodityData)) {
					statusView.showError();
				}
				showResponseErrorToast(respInfo, getString(R.string.product_detail_fail_load_detail));
				buyLayout.setVisibility(View.INVISIBLE);
				break;
			case 131081:
				showResponseErrorToast(respInfo, getString(R.string.http_raw_error_code));
				break;
			case 131085:
				BaseResponse response = parseResponseData(respInfo);
				if (response != null && TextUtils.equals("-4", response.getCode())) {
					showToast(respInfo.getBusinessMsg());
				} else {
					showResponseErrorToast(respInfo, "加入对比失败");
				}
				break;
			case 131087:
				showResponseErrorToast(respInfo, getString(R.string.product_detail_fail_get_coupon_list));
				break;
			case 131088:
				showResponseErrorToast(respInfo, getString(R.string.product_detail_fail_receive_coupon));
				break;
			case 131090:
				showResponseErrorToast(respInfo, "获取数据失败");
				break;
			case 131091:
				showResponseErrorToast(respInfo, getString(R.string.http_raw_error_default_tips));
				break;
			case 131092:
				showResponseErrorToast(respInfo, getString(R.string.http_raw_error_default_tips));
				break;
			default:
				break;
		}
	}

	@Override
	public void onResponseSuccess(RespInfo info, int id) {
		// Dispatch table from request id to handler; 131077 and 131078 both call toggleCollect,
		// and 131079 and 131085 both call toggleContrast, with the animation only for 131079.
		switch (id) {
			case 131073:
				onServiceLoaded(info);
				break;
			case 131075:
				onAddCartResult(info);
				break;
			case 131076:
				onCartNumLoaded(info);
				break;
			case 131077:
				toggleCollect();
				break;
			case 131078:
				toggleCollect();
				break;
			case 131079:
				toggleContrast(true);
				break;
			case 131080:
				onDetailLoaded(info);
				break;
			case 131081:
				onPriceNoticeResult(info);
				break;
			case 131085:
				toggleContrast(false);
				break;
			case 131087:
				onCouponListLoaded(info);
				break;
			case 131088:
				onReceiveCouponResult(info);
				break;
			case 131089:
				onEvaluateLoaded(info);
				break;
			case 131090:
				onTelecomLoaded(info);
				break;
			case 131091:
				onLatestEvaluate(info);
				break;
			case 131092:
				onVideoMidway(info);
				break;
			default:
				break;
		}
	}

	private void onVideoMidway(RespInfo info) {
		// Opens the returned live-video URL when present; otherwise nothing happens.
		ProductDetailVideoMidwayBean bean = (ProductDetailVideoMidwayBean) parseResponseData(info);
		if (null != bean && null != bean.getData() && !BeanUtils.isEmpty(bean.getData().getUrl())) {
			ActivityUrlInterceptUtils.interceptActivityUrl(bean.getData().getUrl(), this);
		}
	}

	private void onEvaluateLoaded(RespInfo info) {
		// Converts the review list into the ReviewBean rows the adapter reads, skipping null items
		// and null image sources.
		HomeRevisionEvaluateContentListBean bean = (HomeRevisionEvaluateContentListBean) parseResponseData(info);
		if (null != bean && null != bean.getData() && !BeanUtils.isEmpty(bean.getData().getList())) {
			List<CommodityDetailBean.DataBean.ReviewBean> list = new ArrayList<>();
			for (HomeRevisionEvaluateContentListBean.EvaluateItemBean itemBean : bean.getData().getList()) {
				if (itemBean == null) continue;
				CommodityDetailBean.DataBean.ReviewBean reviewBean = new CommodityDetailBean.DataBean.ReviewBean();
				reviewBean.setCreated_at(itemBean.getCreated_at());
				reviewBean.setContent(itemBean.getContent());
				reviewBean.setUser_name(itemBean.getUser_name());
				reviewBean.setAvatar(itemBean.getAvatar());
				reviewBean.setTag_str(itemBean.getTag_str());
				reviewBean.setReview_id(itemBean.getReview_id());
				if (!BeanUtils.isEmpty(itemBean.getSource_list())) {
					List<CommodityDetailBean.DataBean.ReviewBean.ReviewImgBean> imgList = new ArrayList<>();
					for (HomeRevisionEvaluateContentListBean.SourceItem sourceItem : itemBean.getSource_list()) {
						if (sourceItem == null) continue;
						CommodityDetailBean.DataBean.ReviewBean.ReviewImgBean reviewImgBean = new CommodityDetailBean.DataBean.ReviewBean.ReviewImgBean();
						reviewImgBean.setUrl(sourceItem.getUrl());
						imgList.add(reviewImgBean);
					}
					reviewBean.setReview_img(imgList);
				}
				list.add(reviewBean);
			}
			// An empty total gives 0 reviews; otherwise it is parsed with 0 as the fallback.
			int evaluateCount = BeanUtils.isEmpty(bean.getData().getTotal()) ? 0 : StringUtils.parseInt(bean.getData().getTotal(), 0);
			// The reviews are written only if the list already has the evaluate index. Before the
			// detail loads, nothing is updated.
			int evaluateIndex = 4 + (hasActivityTimer ? 1 : 0) + (hasPresentation ? 1 : 0);
			// The review row index follows buildItemList: 4, plus one for the countdown row and
			// one for the presentation row, so 6 with both.
			if (BeanUtils.containIndex(commodityData, evaluateIndex)) {
				commodityData.get(evaluateIndex).getData().setReview(list);
				commodityData.get(evaluateIndex).getData().setFavorable_rate(bean.getData().getFavorable_rate());
				commodityData.get(evaluateIndex).getData().setEvaluateNum(evaluateCount);
				detailAdapter.notifyItemChanged(evaluateIndex);
			}
		}
	}

	private void onCustomerServiceUrl(RespInfo respInfo) {
		// Opens the customer-service page from jump_url when present, then sends the click
		// tracking regardless of the result.
		CustomerServicesUrlBean bean = (CustomerServicesUrlBean) parseResponseData(respInfo);
		if (bean != null && bean.getData() != null) {
			if (!BeanUtils.isEmpty(bean.getData().getJump_url())) {
				ActivityUrlInterceptUtils.interceptActivityUrl(bean.getData().getJump_url(), this);
			}
		}
		ZLJDataTracker.getInstance().newDataProperty(this, "click_online_customer_service")
				.putString("goods_id", productId)
				.putString("goods_name", productName)
				.putPageClass("page_id", NewCommodityActivity.class)
				.putString("goods_devices_id", imei)
				.putString("goods_price", String.valueOf(price))
				.putString("goods_origin_price", originalPrice)
				.putString("event_type", "click")
				.send();
		SensorDataTracker.getInstance().newSensorData("click_online_customer_service")
				.withPageInfoClass(NewCommodityActivity.class)
				.withString("goods_id", productId)
				.withString("goods_name", productName)
				.withString("business_type", "5")
				.track();
	}

	private void onLatestEvaluate(RespInfo respInfo) {
		LatestEvaItem latestEvaItem = (LatestEvaItem) parseResponseData(respInfo);
		// A code of 1 with a non-empty attr_map_val opens the assessment dialog through ZLJRouter;
		// any other response falls back to onRecycleClick.
		if (latestEvaItem != null && "1".equals(latestEvaItem.getCode()) && latestEvaItem.getData() != null &&
				!BeanUtils.isEmpty(latestEvaItem.getData().getAttr_map_val())) {
			DialogFragment dialog = (DialogFragment) ZLJRouter.getInstance().build("/recycle/assessmentDialog")
					.withParcelable("extra_last_eva_info", latestEvaItem.getData())
					.withString("extra_product_id", productId)
					.withString("extra_create_order_url", createOrderUrl)
					.navigateFrom(this);
			// navigateFrom may return null, in which case no dialog is shown.
			if (dialog != null) {
				dialog.showNow(getSupportFragmentManager(), "recycle_assess_dialog");
			}
		} else {
			onRecycleClick();
		}
	}

	private void onServiceLoaded(RespInfo respInfo) {
		// Stores the freight title and content, appends one map per non-null server item and keeps
		// the whole data object in serviceData.
		ProductServiceBean bean = (ProductServiceBean) parseResponseData(respInfo);
		if (null != bean && null != bean.getData()) {
			freightTitle = bean.getData().getFreight_title();
			freightContent = bean.getData().getFreight_content();
			List<ProductServiceBean.DataBean.ServerListBean> list = bean.getData().getServer_list();
			for (int i = 0; i < list.size(); i++) {
				ProductServiceBean.DataBean.ServerListBean serverListBean = list.get(i);
				if (serverListBean != null) {
					Map<String, String> map = new HashMap<>(5);
					map.put("server_name", serverListBean.getServer_name());
					map.put("server_id", serverListBean.getServer_id());
					map.put("server_name2", serverListBean.getServer_name2());
					map.put("server_price", String.valueOf(serverListBean.getServer_price()));
					map.put("is_yes", "false");
					serviceItems.add(map);
				}
			}
			serviceData = bean.getData();
		}
	}

	private void onCartNumLoaded(RespInfo respInfo) {
		PatShopCartNumBean bean = (PatShopCartNumBean) parseResponseData(respInfo);
		if (bean != null && bean.getData() != null) {
			// The server total replaces the local count, and the badge shows it with the 99+ cap.
			cartNum = StringUtils.parseInt(String.valueOf(bean.getData().getTotal_num()));
			updateCartBadge(cartNum);
		}
	}

	private void onRecycleClick() {
		// Without a product id nothing happens; logged-out users get the login dialog and no
		// tracking.
		if (BeanUtils.isEmpty(productId)) {
			return;
		}
		if (!isLogin()) {
			LoginManager.getInstance().loginDialog(this);
		} else {
			ZLJRouter.getInstance().build("/recycle/classify_v2")
					.withString("extra_product_id", productId)
					.withString("extra_create_order_url", createOrderUrl)
					.navigateFrom(this);

			ZLJDataTracker.getInstance()
					.newDataProperty(this, "click_goods_details")
					.putPageInfoOf(NewCommodityActivity.class)
					.putString("goods_id", productId)
					.putString("goods_name", productName)
					.putString("operation_area", "10008.6")
					.putString("operation_module", "以旧换新")
					.send();
			SensorDataTracker.getInstance().newSensorData("click_goods_details_page")
					.withPageInfoClass(NewCommodityActivity.class)
					.withString("goods_id", productId)
					.withString("goods_name", productName)
					.withString("operation_area", "10008.6")
					.withString("operation_module", "以旧换新")
					.withString("is_promotion", "0")
					.withString("business_type", "5")
					.track();
		}
	}

	private void onCouponListLoaded(RespInfo info) {
		// The list is kept in couponListBean before the dialog opens; cancel goes to buyNow with
		// the order label and choosing a coupon calls receiveCoupon.
		ProductDetailCouponListBean bean = (ProductDetailCouponListBean) parseResponseData(info);
		couponListBean = bean;
		if (null != couponListBean && null != couponListBean.getData()) {
			ProductDetailCouponDialog dialog = new ProductDetailCouponDialog(this, couponListBean,
					new ProductDetailCouponDialog.OnCallBack() {
						@Override
						public void onCancel() {
							buyNow("去下单");
						}

						@Override
						public void onCouponSelected(String bonusCode) {
							receiveCoupon(bonusCode);
						}
					});
			showDialog(dialog);
		}
	}

	private void receiveCoupon(String bonusCode) {
		if (!isLogin()) {
			// Logged out: the open dialog is dismissed before login so the login dialog is not
			// covered.
			if (showingDialog != null && showingDialog.isShowing()) {
				showingDialog.dismiss();
			}
			LoginManager.getInstance().loginDialog(context);
			return;
		}
		// An empty bonus code sends nothing.
		if (!TextUtils.isEmpty(bonusCode)) {
			if (presenter != null) {
				presenter.receiveCoupon(new ParamsMap().putParams(new String[]{"token", "bonus_code"}, getUserToken(), bonusCode), 131088);
			}
		}
	}

	private void onReceiveCouponResult(RespInfo info) {
		// Updates the dialog only when the tracked dialog is the coupon dialog; every coupon with
		// the returned bonus_code is marked drawn with status 1, and the last match is used for
		// tracking.
		ProductDetailReceiveCouponBean respInfo = (ProductDetailReceiveCouponBean) parseResponseData(info);
		if (null != respInfo && null != respInfo.getData()) {
			ProductDetailCouponListBean.DataBean.ListBean listBean = null;
			if (null != showingDialog && showingDialog instanceof ProductDetailCouponDialog) {
				if (null != couponListBean && null != couponListBean.getData()) {
					for (ProductDetailCouponListBean.DataBean.ListBean bean : couponListBean.getData().getList()) {
						if (TextUtils.equals(respInfo.getData().getBonus_code(), bean.getBonus_code())) {
							bean.setIs_drawn("1");
							bean.setBonus_status("1");
							listBean = bean;
						}
					}
					((ProductDetailCouponDialog) showingDialog).updateCouponList(couponListBean);
					showToast("领取成功");
					if (listBean != null) {
						ZLJDataTracker.getInstance()
								.newDataProperty(this, "get_coupon")
								.putPageInfoOf(getClass())
								.putString("coupon_id", listBean.getBonus_id())
								.putString("coupon_cost", listBean.getBonus_num())
								.putString("coupon_name", listBean.getExplain_word())
								.putString("goods_id", productId)
								.putString("goods_name", productName)
								.send();
						SensorDataTracker.getInstance().newSensorData("get_coupon")
								.withPageInfoClass(getClass())
								.withString("coupon_id", listBean.getBonus_id())
								.withString("coupon_cost", listBean.getBonus_num())
								.withString("coupon_name", listBean.getExplain_word())
								.withString("goods_id", productId)
								.withString("business_type", "5")
								.withString("goods_name", productName)
								.track();
					}
				}
			}
		}
	}

	/**
	 * 处理降价通知的数据
	 *
	 * @param respInfo
	 */
	private void onPriceNoticeResult(RespInfo respInfo) {
		// Writes the returned is_notice_click into row 1 and refreshes it; the value 0 shows a
		// suggestion toast and any other value a cancelled toast.
		if (respInfo.getData() != null && respInfo.getData() instanceof PriceNoticeBean) {
			PriceNoticeBean.PriceNoticeData bean = ((PriceNoticeBean) respInfo.getData()).getData();
			if (bean != null) {
				Logger2.d(className, "处理降价通知数据 -->" + bean.getIs_notice_click());
				String isPriceNotice = bean.getIs_notice_click();
				if (BeanUtils.containIndex(commodityData, 1)) {
					commodityData.get(1).getData().setIs_notice_click(isPriceNotice);
				}
				if ("0".equals(isPriceNotice)) {
					showToast("建议同时加入购物车方便查找哦");
				} else {
					showToast("已为您取消降价通知功能");
				}
				detailAdapter.notifyItemChanged(1);
			}
		}
	}

	/**
	 * 切换对比状态，加入对比时播放图片飞入动画
	 */
	private void toggleContrast(boolean isAdd) {
		// Flips the contrast state between 0 and 1 and updates the button; with any other state
		// neither branch runs, but the row update and the event below still happen.
		if (TextUtils.equals(contrastState, "0")) {
			contrastState = "1";
			contrastText.setText("取消对比");
			contrastText.setBackgroundResource(R.color.split_line);
			// The fly-in animation runs only when adding with isAdd true and the banner in row 0
			// has a current page: a video page supplies its cover image through setImgCover, an
			// image page its drawable.
			final ViewPager viewPager = ProductDetailLogicHelper.getInstance().findBannerViewPager(recyclerView, 0);
			if (viewPager != null && viewPager.getAdapter() != null
					&& viewPager.getAdapter() instanceof ProductDetailBannerViewPagerAdapter && isAdd) {
				ProductDetailBannerViewPagerAdapter adapter = (ProductDetailBannerViewPagerAdapter)
						viewPager.getAdapter();
				if (adapter.getCurrentView() != null) {
					View result = adapter.getCurrentView();
					if (result != null) {
						if (result instanceof ZLjVideoView) {
							((ZLjVideoView) result).setImgCover(cover -> animateContrastImage(viewPager, cover));
						} else if (result instanceof ImageView) {
							Drawable drawable = ((ImageView) result).getDrawable();
							if (drawable != null) {
								MachineContrastAnimHelper.getInstance().startAnim(this, viewPager, contrastIcon, pkIcon, drawable, null);
							}
						}
					}
				}
			}
		} else if (TextUtils.equals(contrastState, "1")) {
			contrastState = "0";
			contrastText.setText("+加入对比");
			contrastText.setBackgroundResource(R.color.contrast);
		}
		// Row index 1, or 2 with the countdown row, is the row built as qualityBean; it gets the
		// new is_vs when the list has at least two rows.
		int index = 2;
		if (commodityData.size() >= 2) {
			if (!hasActivityTimer) {
				index = 1;
			}
			commodityData.get(index).getData().setIs_vs(contrastState);
			detailAdapter.notifyItemChanged(index);
		}
		ContrastDevicesChangeParams contrastDevicesChangeParams = new ContrastDevicesChangeParams();
		contrastDevicesChangeParams.setProductId(productId);
		contrastDevicesChangeParams.setAdd(TextUtils.equals("1", contrastState));
		// Event 94209 carries the new state, with this page's instanceId as extra, to other
		// screens.
		postEvent(createEventWithExtra(contrastDevicesChangeParams, instanceId, 94209));
	}

	private void onTelecomLoaded(RespInfo respInfo) {
		// Opens the returned URL and, when row 0 has a heyue module, stores the URL on it as well.
		ProductDetailTelecomBean bean = (ProductDetailTelecomBean) parseResponseData(respInfo);
		if (bean != null && bean.getData() != null) {
			String url = bean.getData().getJump_url();
			openUrl(url);
			if (!BeanUtils.isEmpty(commodityData) && commodityData.get(0).getData() != null &&
					commodityData.get(0).getData().getHeyue_module() != null) {
				commodityData.get(0).getData().getHeyue_module().setJump_url(url);
			}
		}
	}

	/**
	 * 对数据进行处理，然后让recycleView显示出来
	 *
	 * @param respInfo 网络返回的信息集合
	 */
	private void onDetailLoaded(RespInfo respInfo) {
		// An empty bean or data shows the empty view and leaves the list untouched.
		CommodityDetailBean commodityDetailBean = (CommodityDetailBean) parseResponseData(respInfo);
		if (BeanUtils.isEmpty(commodityDetailBean) || BeanUtils.isEmpty(commodityDetailBean.getData())) {
			statusView.showEmpty();
			return;
		}
		statusView.showContent();
		// The list is cleared before rebuilding so a reload does not duplicate rows; productTitle
		// is set before bindBasicInfo because priceString reads it.
		commodityData.clear();
		CommodityDetailBean.DataBean detailBean = commodityDetailBean.getData();
		if (detailBean != null) {
			productTitle = detailBean.getProduct_name();
			buildItemList(detailBean);
			bindBasicInfo(detailBean);
			bindDetailData(detailBean);
		}
		// The bottom areas are revealed only after the rows and bindings are in place.
		buyLayout.setVisibility(View.VISIBLE);
		bottomLayout.setVisibility(View.VISIBLE);
		shadowView.setVisibility(View.VISIBLE);
		// Reviews are requested only after the list exists, since onEvaluateLoaded writes into the
		// evaluate item.
		loadReviews(commodityDetailBean.getData());
	}

	/**
	 * Builds the rows in a fixed order of item types: 6, an optional 14 countdown row, 13, 10, 12,
	 * an optional 9 presentation row, 4, 11, 3, 7 and 8. Every row shares the same DataBean and
	 * the adapter picks what to show from the type; the positions used elsewhere depend on this
	 * order.
	 */
	private void buildItemList(CommodityDetailBean.DataBean detailBean) {
		CommodityDetailBean bottomBean = new CommodityDetailBean(6);
		bottomBean.setData(detailBean);
		commodityData.add(bottomBean);

		// The countdown row is added when is_in_activity is 1 and end_time minus server_time is
		// positive, for example 1600 minus 1000 gives 600.
		if ("1".equals(detailBean.getIs_in_activity()) && detailBean.getActivity_time() != null &&
				StringUtils.parseLong(detailBean.getActivity_time().getEnd_time()) - StringUtils.parseLong(detailBean.getActivity_time().getServer_time())
						> 0) {
			CommodityDetailBean deadLineBean = new CommodityDetailBean(14);
			deadLineBean.setData(detailBean);
			commodityData.add(deadLineBean);
			// These flags are set here. Tab mapping and getTabCount read them.
			hasActivityTimer = true;
		} else {
			hasActivityTimer = false;
		}

		CommodityDetailBean qualityBean = new CommodityDetailBean(13);
		qualityBean.setData(detailBean);
		commodityData.add(qualityBean);

		CommodityDetailBean commitmentBean = new CommodityDetailBean(10);
		commitmentBean.setData(detailBean);
		commodityData.add(commitmentBean);

		CommodityDetailBean paramsBean = new CommodityDetailBean(12);
		paramsBean.setData(detailBean);
		commodityData.add(paramsBean);

		// hasPresentation is set only when presentation entries exist.
		if (!BeanUtils.isEmpty(detailBean.getProduct_presentation())) {
			CommodityDetailBean presentationItem = new CommodityDetailBean(9);
			presentationItem.setData(detailBean);
			commodityData.add(presentationItem);
			hasPresentation = true;
		}

		CommodityDetailBean evaluateBean = new CommodityDetailBean(4);
		evaluateBean.setData(detailBean);
		commodityData.add(evaluateBean);

		CommodityDetailBean relatedBean = new CommodityDetailBean(11);
		relatedBean.setData(detailBean);
		commodityData.add(relatedBean);

		CommodityDetailBean hightDouhang = new CommodityDetailBean(3);
		hightDouhang.setData(detailBean);
		commodityData.add(hightDouhang);

		CommodityDetailBean suggestBean = new CommodityDetailBean(7);
		suggestBean.setData(detailBean);
		commodityData.add(suggestBean);

		CommodityDetailBean patBean = new CommodityDetailBean(8);
		patBean.setData(detailBean);
		commodityData.add(patBean);

		// Hands the rebuilt list to the adapter.
		detailAdapter.setNewData(commodityData);
	}

	/**
	 * 获取评论
	 *
	 * @param bean
	 */
	private void loadReviews(CommodityDetailBean.DataBean bean) {
		// Asks for two reviews with caching on; the 131089 result fills the review row through
		// onEvaluateLoaded.
		if (presenter != null && !BeanUtils.isEmpty(bean)) {
			Map<String, String> params = new HashMap<>(6);
			params.put("product_id", StringUtils.nullToEmpty(bean.getProduct_id()));
			params.put("model_id", StringUtils.nullToEmpty(bean.getModel_id()));
			params.put("use_cache", "1");
			params.put("page_size", "2");
			params.put("evaluation_type", "0");
			params.put("product_type", "1");
			if (isLogin()) {
				params.put("token", getUserToken());
			}
			presenter.requestSeckillDynamic(params, 131089);
		}
	}

	@Override
	public void onPermissionResult(int requestCode, List<Permission> permissions, boolean isGranted) {
		super.onPermissionResult(requestCode, permissions, isGranted);
		// Code 1 is the share permission request; granting it reopens the share dialog.
		if (requestCode == 1) {
			if (isGranted) {
				showShareDialog();
			}
		}
	}

	private void openCustomerService() {//客服
		// Builds the customer-service request: a page URL with type 1 and the product id, and a
		// description of a greeting, title, price and product tag on separate lines.
		String url = GlobalHttpUrlConfig.ServiceJumpUrlConfig.productDetailUrl;
		url += "?type=" + 1 + "&product_id=" + productId;

		String greeting = "你好，我正在看：";
		String detailUrl = greeting + "\n" + productTitle + "\n" + "¥" + sharePriceDesc + "\n" + "商品编号：" + productTag + "\n";

		String params = new CustomerParams()
				.setSource("2")
				.setUserId(getUserId2())
				.setUrl(url)
				.setDes(detailUrl)
				.setPicture(productPicUrl)
				.setProductType("1")
				.setProductId(productId)
				.setNote("¥" + sharePriceDesc)
				.setTitle(productTitle)
				.setName("商品详情")
				.toJson();

		// Errors and failures show the default tips toast; success opens the returned URL through
		// onCustomerServiceUrl.
		CustomerHelper.getInstance().startCustomer(this, "zlj_entrance_product_detail_no_order", params, new CustomerCallback<CustomerServicesUrlBean>() {
			@Override
			public void onError(RespInfo<CustomerServicesUrlBean> error) {
				showHttpErrorToast(error, getString(
						R.string.http_raw_error_default_tips));
			}

			@Override
			public void onFailure(RespInfo<CustomerServicesUrlBean> exception) {
				showResponseErrorToast(exception, getString(
						R.string.http_raw_error_default_tips));
			}

			@Override
			public void onSuccess(RespInfo<CustomerServicesUrlBean> info) {
				onCustomerServiceUrl(info);
			}
		});
	}

	private void reportExposure(boolean performCommodity) {
		// Reports the recommended products when recommendation rows fill the screen: either forced
		// by the recommendation tab, or when the first and last completely visible rows are both
		// type 7. Positions outside the list skip the report.
		int first = layoutManager.findFirstCompletelyVisibleItemPosition();
		int end = layoutManager.findLastCompletelyVisibleItemPosition();
		Logger2.d(className, "first = " + first + " end = " + end);
		if (BeanUtils.containIndex(commodityData, first) && BeanUtils.containIndex(commodityData, end)) {
			Logger2.d(className, "first = " + first + " ,firstType = " + commodityData.get(first).getItemType() + " ,end = "
					+ end + " ,endType = " + commodityData.get(end).getItemType());
			if (commodityData.get(end) != null && commodityData.get(first) != null) {
				boolean canReport = false;
				if (performCommodity) {
					canReport = true;
				} else {
					if (7 == commodityData.get(end).getItemType() &&
							commodityData.get(end).getItemType() ==
									commodityData.get(first).getItemType()) {
						canReport = true;
					}
				}
				if (canReport) {
					// The product list is read from the first visible row; an empty list reports
					// nothing.
					List<CommodityDetailBean.DataBean.ProductChildBean> list =
							commodityData.get(first).getData().getRecommend_product();
					if (BeanUtils.isEmpty(list)) {
						return;
					}
					ArrayList<String> productIds = new ArrayList<>();
					ArrayList<String> productNames = new ArrayList<>();
					ArrayList<String> indexes = new ArrayList<>();
					// Indexes are 1-based positions in the original list and skip entries without
					// an id, so ids a, empty, c give indexes 1 and 3.
					for (int i = 0; i < list.size(); i++) {
						if (!TextUtils.isEmpty(list.get(i).getProduct_id())) {
							productIds.add(list.get(i).getProduct_id());
							productNames.add(list.get(i).getProduct_name());
							indexes.add(String.valueOf(i + 1));
						}
					}
					// Both reports go out after 1000 ms through lifeCycleHandler.
					ZLJDataTracker.getInstance()
							.newDataProperty(this, "explosure_goods_list")
							.putPageInfoOf(NewCommodityActivity.class)
							.putString("goods_ids", JsonUtils.toJson(productIds))
							.putString("goods_names", JsonUtils.toJson(productNames))
							.putString("operation_indexes", JsonUtils.toJson(indexes))
							.putString("operation_area", "10001.10")
							.sendDelayed(lifeCycleHandler, 1000L);
					SensorDataTracker.getInstance().newSensorData("explosure_goods_list")
							.withPageInfoClass(NewCommodityActivity.class)
							.withList("goods_ids", productIds)
							.withList("goods_names", productNames)
							.withList("operation_indexes", indexes)
							.trackDelayed(lifeCycleHandler, 1000L);
				}
			}
		}
	}

	private void initScreenShot() {
		// The manager comes from the application context; the listener forwards each screenshot
		// path to onScreenshotTaken.
		screenShotListenManager = ScreenShotListenManager.getInstance(getApplicationContext());
		screenShotListenManager.setListener(path -> onScreenshotTaken(path));
	}

	private void onLiveClick(Object o) throws Exception {
		onAskLive();
	}

	private void onAskLive() {
		// The live request tag joins 1, typeId, brandId and productId with underscores, for
		// example 1_5_7_99; tracking is sent even without a presenter.
		if (presenter != null) {
			String categoryId = typeId;
			String brandId_2 = brandId;
			String productId = this.productId;
			ParamsMap paramsMap = new ParamsMap()
					.putParamsWithNotNull("user_id", getUserId2())
					.putParamsWithNotNull("imei", imei)
					.putParamsWithNotNull("is_video_idx", "1")
					.putParamsWithNotNull("new_tag", "1_" + categoryId + "_" + brandId_2 + "_" + productId);
			presenter.getVideoMidwayUrl(paramsMap, 131092);
		}
		trackClick("问问直播", "10008.3", "click_goods_details");
		trackClickSensor("问问直播", "10008.3", "click_goods_details_page", null);
	}

	private void onRenewClick() {
		// Logged in: the latest evaluation is fetched with id 131091, and onLatestEvaluate either
		// opens the assessment dialog or goes to recycle classification.
		if (!isLogin()) {
			LoginManager.getInstance().loginDialog(this);
		} else {
			if (presenter != null) {
				ParamsMap paramsMap = new ParamsMap()
						.putParams("token", getUserToken());
				presenter.getLatestEvaluate(paramsMap, 131091);
			}
		}
	}

	private void animateContrastImage(ViewPager viewPager, ImageView cover) {
		// Starts the fly-in from the banner to the contrast icons once the video cover has a
		// drawable.
		Drawable result = cover.getDrawable();
		if (result != null) {
			MachineContrastAnimHelper.getInstance().startAnim(this, viewPager, contrastIcon, pkIcon, result, null);
		}
	}

	/**
	 * adapter.getCurrentVideoPosition() is the video slot, with -1 meaning none. On a re-attach, the video resumes only
	 * when it is the current page. Otherwise the adapter handles it with G().
	 */
	private void onBannerAttached(ViewPager viewPager, boolean fromAttach) {
		if (viewPager != null && viewPager.getAdapter() != null) {
			ProductDetailBannerViewPagerAdapter adapter = (ProductDetailBannerViewPagerAdapter) viewPager.getAdapter();
			Logger2.d(className, "onChildViewAttachedToWindow --> adapter --> " + adapter);
			// A destroyed adapter is ignored so no playback starts after release.
			if (adapter.isDestroyed()) {
				return;
			}
			// With a video slot, a row re-attach resumes the video when it is the current page and
			// takeBannerVideoPausedByScroll returns true, or restarts autoplay when another page
			// is current; a page resume restarts autoplay only when the video is not current.
			// Without a video, autoplay simply restarts.
			if (adapter.getCurrentVideoPosition() != -1) {
				if (fromAttach) {
					if (adapter.getCurrentVideoPosition() == adapter.getCurrentPosition()) {
						if (ProductDetailLogicHelper.getInstance().takeBannerVideoPausedByScroll()) {
							ProductDetailLogicHelper.getInstance().playVideo(viewPager);
						}
					} else {
						adapter.startAutoPlay();
					}
				} else if (adapter.getCurrentVideoPosition() != adapter.getCurrentPosition()) {
					adapter.startAutoPlay();
				}
			} else {
				adapter.startAutoPlay();
			}
		}
	}

	/**
	 * Counterpart of onBannerAttached: on a row detach or a page stop it pauses the banner video
	 * or the autoplay.
	 */
	private void onBannerDetached(ViewPager viewPager, boolean fromDetach) {
		if (viewPager != null && viewPager.getAdapter() != null) {
			ProductDetailBannerViewPagerAdapter adapter = (ProductDetailBannerViewPagerAdapter) viewPager.getAdapter();
			Logger2.d(className, "onChildViewDetachedFromWindow --> adapter --> " + adapter);
			if (adapter.isDestroyed()) {
				return;
			}
			if (adapter.getCurrentVideoPosition() != -1) {
				Logger2.d(className, "onChildViewDetachedFromWindow --> VideoPosition --> " + adapter.getCurrentVideoPosition());
				Logger2.d(className, "onChildViewDetachedFromWindow --> CurPosition --> " + adapter.getCurrentPosition());
				// The banner video is only stopped when it is the current page. A detach from the
				// list additionally requires adapter.isVideoPlaying().
				if (adapter.getCurrentVideoPosition() == adapter.getCurrentPosition()) {
					if (fromDetach) {
						if (adapter.isVideoPlaying()) {
							ProductDetailLogicHelper.getInstance().pauseVideo(viewPager);
							// Marks the pause as caused by scrolling so the next row attach can
							// resume the video.
							ProductDetailLogicHelper.getInstance().setBannerVideoPausedByScroll();
						}
					} else {
						ProductDetailLogicHelper.getInstance().pauseVideo(viewPager);
					}
				} else {
					// The video page is not current, so only the autoplay is paused.
					adapter.pauseAutoPlay();
				}
			} else {
				// No video slot: the autoplay is paused.
				adapter.pauseAutoPlay();
			}
		}
	}

	private void setChecked(int position) {
		// Converts a list position back to a tab index by undoing the row shifts: minus one for
		// the countdown row when above 0, minus one more past 3 for the presentation row.
		// Positions 0 to 2 select the first tab, 3 the second, 4 and 5 the review tab, 6 and 7 the
		// last two; anything else, such as -1, leaves the tabs unchanged. With the countdown row,
		// position 8 becomes 7.
		Logger2.d(className, "setChecked() --> position --> " + position);
		int realTab = position;
		if (hasActivityTimer && realTab > 0) {
			realTab--;
		}
		if (hasPresentation && realTab > 3) {
			realTab--;
		}
		switch (realTab) {
			case 0:
			case 1:
			case 2:
				commodityTab.setTextColor(ContextCompat.getColor(context,
						R.color.product_product_detail_new_navigator_text_select_color));
				testTab.setTextColor(ContextCompat.getColor(context,
						R.color.product_product_detail_navigator_text_unselect_color));
				photographTab.setTextColor(ContextCompat.getColor(context,
						R.color.product_product_detail_navigator_text_unselect_color));
				evaluateTab.setTextColor(ContextCompat.getColor(context,
						R.color.product_product_detail_navigator_text_unselect_color));
				recommendTab.setTextColor(ContextCompat.getColor(context,
						R.color.product_product_detail_navigator_text_unselect_color));
				commodityLine.setVisibility(View.VISIBLE);
				testLine.setVisibility(View.INVISIBLE);
				photographLine.setVisibility(View.INVISIBLE);
				evaluateLine.setVisibility(View.INVISIBLE);
				recommendLine.setVisibility(View.INVISIBLE);
				break;
			case 3:
				commodityTab.setTextColor(ContextCompat.getColor(context,
						R.color.product_product_detail_navigator_text_unselect_color));
				testTab.setTextColor(ContextCompat.getColor(context,
						R.color.product_product_detail_new_navigator_text_select_color));
				photographTab.setTextColor(ContextCompat.getColor(context,
						R.color.product_product_detail_navigator_text_unselect_color));
				evaluateTab.setTextColor(ContextCompat.getColor(context,
						R.color.product_product_detail_navigator_text_unselect_color));
				recommendTab.setTextColor(ContextCompat.getColor(context,
						R.color.product_product_detail_navigator_text_unselect_color));
				commodityLine.setVisibility(View.INVISIBLE);
				testLine.setVisibility(View.VISIBLE);
				photographLine.setVisibility(View.INVISIBLE);
				evaluateLine.setVisibility(View.INVISIBLE);
				recommendLine.setVisibility(View.INVISIBLE);
				break;
			case 4:
			case 5:
				commodityTab.setTextColor(ContextCompat.getColor(context,
						R.color.product_product_detail_navigator_text_unselect_color));
				testTab.setTextColor(ContextCompat.getColor(context,
						R.color.product_product_detail_navigator_text_unselect_color));
				photographTab.setTextColor(ContextCompat.getColor(context,
						R.color.product_product_detail_navigator_text_unselect_color));
				evaluateTab.setTextColor(ContextCompat.getColor(context,
						R.color.product_product_detail_new_navigator_text_select_color));
				recommendTab.setTextColor(ContextCompat.getColor(context,
						R.color.product_product_detail_navigator_text_unselect_color));
				commodityLine.setVisibility(View.INVISIBLE);
				testLine.setVisibility(View.INVISIBLE);
				photographLine.setVisibility(View.INVISIBLE);
				evaluateLine.setVisibility(View.VISIBLE);
				recommendLine.setVisibility(View.INVISIBLE);
				break;
			case 6:
				commodityTab.setTextColor(ContextCompat.getColor(context,
						R.color.product_product_detail_navigator_text_unselect_color));
				testTab.setTextColor(ContextCompat.getColor(context,
						R.color.product_product_detail_navigator_text_unselect_color));
				photographTab.setTextColor(ContextCompat.getColor(context,
						R.color.product_product_detail_new_navigator_text_select_color));
				evaluateTab.setTextColor(ContextCompat.getColor(context,
						R.color.product_product_detail_navigator_text_unselect_color));
				recommendTab.setTextColor(ContextCompat.getColor(context,
						R.color.product_product_detail_navigator_text_unselect_color));
				commodityLine.setVisibility(View.INVISIBLE);
				testLine.setVisibility(View.INVISIBLE);
				photographLine.setVisibility(View.VISIBLE);
				evaluateLine.setVisibility(View.INVISIBLE);
				recommendLine.setVisibility(View.INVISIBLE);
				break;
			case 7:
				commodityTab.setTextColor(ContextCompat.getColor(context,
						R.color.product_product_detail_navigator_text_unselect_color));
				testTab.setTextColor(ContextCompat.getColor(context,
						R.color.product_product_detail_navigator_text_unselect_color));
				photographTab.setTextColor(ContextCompat.getColor(context,
						R.color.product_product_detail_navigator_text_unselect_color));
				evaluateTab.setTextColor(ContextCompat.getColor(context,
						R.color.product_product_detail_navigator_text_unselect_color));
				recommendTab.setTextColor(ContextCompat.getColor(context,
						R.color.product_product_detail_new_navigator_text_select_color));
				commodityLine.setVisibility(View.INVISIBLE);
				testLine.setVisibility(View.INVISIBLE);
				photographLine.setVisibility(View.INVISIBLE);
				evaluateLine.setVisibility(View.INVISIBLE);
				recommendLine.setVisibility(View.VISIBLE);
				break;
			default:
				break;
		}
	}

	/**
	 * Public so other code can hand in an animator; the previous one is cancelled before it is
	 * replaced.
	 */
	public void setPendingAnimator(final ObjectAnimator objectAnimator) {
		if (pendingAnimator != null) {
			pendingAnimator.cancel();
		}
		pendingAnimator = objectAnimator;
	}

	private void cancelAnim() {
		// Cancelling also fires the cancel listener from startSoldAnimator, which hides the panel
		// if it is visible.
		if (soldAnimator != null) {
			soldAnimator.cancel();
			soldAnimator = null;
		}
	}

	private void hideKeyboard() {
		// peekDecorView returns null before the window has a decor view, in which case nothing is
		// done.
		View view = getWindow().peekDecorView();
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	private void onSoldAnimUpdate(ValueAnimator animator) {
		// Shadow alpha follows the panel position: 1 minus translationY over the screen height,
		// clamped to 0..1. On a 2340 pixel screen, 0 gives 1 and 1170 gives 0.5.
		if (soldOutLayout != null) {
			float value = (float) animator.getAnimatedValue();
			float alpha = (1f - (value / ScreenUtils.getScreenHeight()));
			if (alpha > 1f) {
				alpha = 1f;
			}
			if (alpha < 0f) {
				alpha = 0f;
			}
			Logger2.d(className, "performSoldDialogAnimator --> view_shadow --> " + alpha);
			soldOutLayout.findViewById(R.id.view_shadow).setAlpha(alpha);
		}
	}

	private void showSoldPanel() {
		// Slides the panel up from 56dp above the screen bottom to its resting place.
		final ObjectAnimator slideAnimator = ObjectAnimator.ofFloat(
				soldOutLayout.findViewById(R.id.ll_sold_container), "translationY",
				new float[]{ScreenUtils.getScreenHeight() - Dimen2Utils.dpToPx(this, 56f), 0f});
		startSoldAnimator(slideAnimator);
	}

	private void startSoldAnimator(ObjectAnimator slideAnimator) {
		// The update listener fades the shadow with the panel; both listeners are added before
		// start so the first frame is covered.
		slideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator valueAnimator) {
				onSoldAnimUpdate(valueAnimator);
			}
		});
		slideAnimator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationCancel(Animator animation) {
				super.onAnimationCancel(animation);
				// A cancelled slide hides the panel.
				if (soldOutLayout.getVisibility() == View.VISIBLE) {
					soldOutLayout.setVisibility(View.GONE);
				}
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				float alpha = soldOutLayout.findViewById(R.id.view_shadow).getAlpha();
				// At the end, a shadow below 0.5 means the panel slid out, so it is hidden and the
				// animator cleared; a slide-in ends at full shadow and keeps soldAnimator set.
				if (alpha < 0.5f) {
					soldOutLayout.setVisibility(View.GONE);
					cancelAnim();
				}
			}
		});
		slideAnimator.setDuration(600L);
		slideAnimator.start();
		// Stored after start so onBackPressed and hideSoldPanel can see it.
		soldAnimator = slideAnimator;
	}

	/**
	 * 购物车商品被删除时，恢复加入购物车按钮
	 */
	private void onCartProductsRemoved(Object data) {
		Logger2.d(className, "处理购物车的商品数据被删除");
		// Restores the add-to-cart state only when the removed ids include this product id.
		if (data != null && data instanceof List) {
			List cartList = (List) data;
			Logger2.d(className, "处理购物车的商品数据被删除 ————>" + cartList);
			if (cartList.contains(productId)) {
				updateCartButton(true);
			}
		}
	}

	private void onPriceNoticeClick(final CommodityDetailBean.DataBean tag) {
		// Dialog arguments in fixed order: title, description and product id; showPriceNotice
		// requires exactly three.
		List<String> optList = new ArrayList<>();
		optList.add(tag.getNotice_click_title());
		optList.add(tag.getNotice_click_cw());
		optList.add(String.valueOf(tag.getProduct_id()));
		// 0 sends the cancel request after a login check; any other value opens the notice dialog.
		if (("0").equals(tag.getIs_notice_click())) {//取消降价通知
			if (!isLogin()) {
				LoginManager.getInstance().loginDialogWithCode((Activity) context, 1);
				return;
			}
			Map<String, String> params = new HashMap<>(3);
			params.put("product_id", StringUtils.nullToEmpty(String.valueOf(tag.getProduct_id())));
			params.put("token", getUserToken());

			if (presenter != null) {
				trackClick(null, null, "cancel_sale_notice");
				trackClickSensor(null, null, "click_favour_compare", "取消降价通知");
				presenter.setPriceNotice(params, 131081);
			} else {
				Logger2.d(className, "onPriceNoticeClick() --> mPresenter is null");
			}
		} else {//降价通知
			showPriceNotice(optList);
		}

		trackClick("降价通知", "10008.4", "click_goods_details");
		trackClickSensor("降价通知", "10008.4", "click_goods_details_page", null);
	}

	private void showSoldOutPanel() {
		// The ViewStub is inflated once; later calls reuse soldOutLayout.
		if (soldOutLayout == null) {
			ViewStub viewStub = (ViewStub) findView(R.id.vs_container);
			if (viewStub != null) {
				viewStub.inflate();
				soldOutLayout = (RelativeLayout) findView(R.id.rl_sold_container);
			}
		}
		// The panel is filled and shown only when row 0 has off-shelf recommendations.
		if (soldOutLayout != null && !BeanUtils.isEmpty(commodityData)
				&& !BeanUtils.isEmpty(commodityData.get(0).getData().getStatus_off_rec_product())) {
			GradientDrawable drawable = new GradientDrawable();
			float radius = Dimen2Utils.dpToPx(this, 8f);
			// Radii pairs are top-left, top-right, bottom-right and bottom-left, so only the top
			// corners get 8dp.
			drawable.setCornerRadii(new float[]{radius, radius, radius, radius, 0, 0, 0, 0});
			drawable.setColor(ColorUtils.getColor(R.color.view_bg_color_cccccc));
			soldOutLayout.findViewById(R.id.rl_top_container).setBackground(drawable);
			RecyclerView recyclerView = (RecyclerView) soldOutLayout.findViewById(R.id.rv_sold_content);
			LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
			recyclerView.setLayoutManager(layoutManager);
			ProductDetailSoldAdapter adapter = new ProductDetailSoldAdapter();
			adapter.bindToRecyclerView(recyclerView);
			adapter.setNewData(commodityData.get(0).getData().getStatus_off_rec_product());
			bindClick(soldOutLayout.findViewById(R.id.iv_sold_close), new Consumer<Object>() {
				@Override
				public void accept(Object o) throws Exception {
					onSoldCloseClick(o);
				}
			});
			bindClick(soldOutLayout.findViewById(R.id.view_shadow), new Consumer<Object>() {
				@Override
				public void accept(Object o) throws Exception {
					onSoldShadowClick(o);
				}
			});
			ZLJDataTracker.getInstance()
					.newDataProperty(this, "pop_out_goods_details")
					.putPageInfoOf(NewCommodityActivity.class)
					.putString("business_type", "5")
					.putString("goods_id", productId)
					.putString("goods_name", productName)
					.putString("product_type", "1")
					.send();
			SensorDataTracker.getInstance()
					.newSensorData("pop_out_goods_details")
					.withPageInfoClass(NewCommodityActivity.class)
					.withString("business_type", "5")
					.withString("goods_id", productId)
					.withString("goods_name", productName)
					.withString("product_type", "1")
					.trackExposure();
			adapter.setListener((viewType, tags, data, view, position) -> onSoldItemClick(viewType, tags, data, view, position));
			// The slide-in starts 300 ms later, when the layout is made visible.
			soldOutLayout.postDelayed(new Runnable() {
				@Override
				public void run() {
					soldOutLayout.setVisibility(View.VISIBLE);
					showSoldPanel();
				}
			}, 300L);
		}
	}

	private void onSoldCloseClick(Object o) throws Exception {
		hideSoldPanel();
	}

	private void onSoldShadowClick(Object o) throws Exception {
		hideSoldPanel();
	}

	private void hideSoldPanel() {
		// With no animator, or while one runs, the call only cancels; after a finished slide-in
		// the panel slides down from 0 to the full screen height.
		if (soldAnimator == null || soldAnimator.isRunning()) {
			cancelAnim();
			return;
		}
		final ObjectAnimator slideAnimator = ObjectAnimator.ofFloat(
				soldOutLayout.findViewById(R.id.ll_sold_container), "translationY",
				new float[]{0f, ScreenUtils.getScreenHeight()});
		startSoldAnimator(slideAnimator);
	}

	private void onSoldItemClick(int viewType, String tags, Object data, View view, int position) {
		// Items without a jump URL open another detail page with their id and sk; items with one
		// go through ActivityUrlInterceptUtils.
		if (data instanceof CommodityDetailBean.DataBean.ProductChildBean) {
			CommodityDetailBean.DataBean.ProductChildBean productChildBean = (CommodityDetailBean.DataBean.ProductChildBean) data;
			if (BeanUtils.isEmpty(productChildBean.getJump_url())) {
				Bundle bundle = new Bundle();
				bundle.putString("id", productChildBean.getProduct_id());
				bundle.putString("sk", productChildBean.getSk());
				startActivitySafely(NewCommodityActivity.class, bundle);
				ZLJDataTracker.getInstance()
						.newDataProperty(context, "click_enter_goods_details")
						.putPageInfoOf(NewCommodityActivity.class)
						.putInt("operation_index", position + 1)
						.putString("goods_id", productId)
						.putString("goods_name", productChildBean.getProduct_name())
						.putString("operation_area", "10008.12")
						.putString("goods_price", productChildBean.getPrice())
						.putString("source_goods_id", productChildBean.getProduct_id())
						.putString("source_goods_name", productName)
						.putString("is_out", "1")
						.putBoolean("is_promotion", false)
						.send();
				SensorDataTracker.getInstance().newSensorData("click_enter_goods_details")
						.withPageInfoClass(NewCommodityActivity.class)
						.withInt("operation_index", position + 1)
						.withString("goods_id", productId)
						.withString("goods_name", productName)
						.withString("operation_area", "10008.12")
						.withString("business_type", "5")
						.withString("source_goods_id", productChildBean.getProduct_id())
						.withString("source_goods_name", productChildBean.getProduct_name())
						.withString("is_out", "1")
						.withString("is_promotion", "0")
						.withString("product_type", "1")
						.track();
			} else {
				ActivityUrlInterceptUtils.interceptActivityUrl(productChildBean.getJump_url(), this);
			}
		}
	}

	private void loadProductDetail(int type) {
		// Without a presenter the error view shows at once; type 1 also shows the loading view.
		if (presenter == null) {
			statusView.showError();
			return;
		}
		if (type == 1) statusView.showLoading();
		HashMap<String, String> map = new HashMap<>(2);
		map.put("product_id", StringUtils.nullToEmpty(productId));
		// user_id and token are added only when logged in.
		if (isLogin()) {
			map.put("user_id", getUserId2());
			map.put("token", getUserToken());
		}
		presenter.getProductDetail(map, 131080);
	}

	/**
	 * 展示降价通知的对话框
	 */
	private void showPriceNotice(List<String> list) {
		// Logged out: the list is saved and login opened with code 3 so onActivityResult can
		// reopen this dialog. A list that is null or not exactly three entries shows nothing.
		if (!isLogin()) {
			pendingInputList = list;
			LoginManager.getInstance().loginDialogWithCode((Activity) context, 3);
			return;
		}
		if (list == null || list.size() != 3) {
			Logger2.d(className, "展示降价通知对话框 --> data == null || data.size() != 3 ");
			return;
		}
		NoticeDialog dialog = new NoticeDialog(this, list, "shopping_cart_key_arrival_notice_phone");
		// Confirming sends phone and product id with id 131081; onPriceNoticeResult handles the
		// result.
		dialog.setOnPriceNoticeDialogClickListener(new NoticeDialog.OnDialogClickListener() {
			@Override
			public void onPhoneConfirmed(String phone, String productId) {
				Map<String, String> params = new HashMap<>(3);
				params.put("phone", StringUtils.nullToEmpty(phone));
				params.put("product_id", StringUtils.nullToEmpty(productId));
				params.put("token", getUserToken());
				trackClick(null, null, "on_sale_notice");
				trackClickSensor(null, null, "click_favour_compare", "降价通知");
				if (presenter != null) {
					presenter.setPriceNotice(params, 131081);
				} else {
					Logger2.d(className, "showPriceNoticeDialog() --> mPresenter is null");
				}
			}
		});
		showDialog(dialog);
	}

	private void showDialog(Dialog dialog) {
		// One dialog at a time: a call while showingDialog is visible is ignored and the new
		// dialog is not shown.
		if (showingDialog != null && showingDialog.isShowing()) return;
		showingDialog = dialog;
		showingDialog.show();
	}

	/**
	 * 同一页面在栈中超过两个时，关闭较早打开的
	 */
	private void finishExtraDetailPages() {
		// Finishes older instances of this page, matched by simple class name, so that only the
		// last two in stack order remain; with four instances the first two are finished.
		Stack<Activity> stack = AppStatusManager.getInstance().getActivityStack();
		List<Activity> sameActivities = new ArrayList<>();
		for (int i = 0; i < stack.size(); i++) {
			Activity activity = stack.get(i);
			if (activity != null) {
				Logger2.d(className, "activity --> " + activity);
				if (TextUtils.equals(activity.getClass().getSimpleName(), getClass().getSimpleName())) {
					sameActivities.add(activity);
				}
			}
		}
		if (sameActivities.size() > 2) {
			for (int i = 0; i < sameActivities.size(); i++) {
				if (i < sameActivities.size() - 2) {
					sameActivities.get(i).finish();
				}
			}
		}
	}

	private void onItemClick(int viewType, String tag, Object data, View view, int position) {
		// viewType groups the adapter callbacks: 1 opens images, reviews and other products, 2
		// follows module links, 3 opens dialogs and payment, 4 opens plain URLs, 5 handles
		// tracking and small actions.
		if (viewType == 1) {
			switch (tag) {
				case "presentation_item":
					if (data != null && data instanceof List) {
						List list = (List) data;
						if (!BeanUtils.containIndex(list, position)) {
							return;
						}
						CommodityDetailBean.DataBean.ProductPresentation presentation = (CommodityDetailBean.DataBean.ProductPresentation) list.get(position);
						// For an image entry, position is moved back by the number of videos
						// before the tapped one, so tapping position 2 after one video sends index
						// 1.
						if ("1".equals(presentation.getType())) {
							final int tappedIndex = position;
							HashMap<String, String> map = new HashMap<>(list.size());
							for (int i = 0; i < list.size(); i++) {
								CommodityDetailBean.DataBean.ProductPresentation item = (CommodityDetailBean.DataBean.ProductPresentation) list.get(i);
								if (item != null) {
									// Videos are left out of the image map. Image keys count the
									// images only, for example "img0" and "img1" around a video at
									// 1.
									if ("2".equals(item.getType())) {
										if (i < tappedIndex) {
											position--;
										}
									} else {
										map.put("img" + map.size(), item.getImg_url());
									}
								}
							}
							Bundle bundle = new Bundle();
							bundle.putSerializable("map", map);
							bundle.putInt("index", position);
							startActivitySafely(ShowImageActivity.class, bundle);
							break;
						}
						// A video entry opens full screen with its cover image.
						if ("2".equals(presentation.getType())) {
							Bundle bundle = new Bundle();
							bundle.putString("extra_video_url", presentation.getVideo_url());
							bundle.putString("extra_cover_url", presentation.getImg_url());
							startActivitySafely(FullScreenVideoActivity.class, bundle);
						}
					}
					break;
				case "accessories":
					if (data != null && data instanceof CommodityDetailBean.DataBean) {
						Bundle bundle = new Bundle();
						bundle.putString("productId",
								String.valueOf(((CommodityDetailBean.DataBean) data).getProduct_id()));
						// Opened for result with code 1, so onActivityResult reloads the page when
						// it returns 2.
						startActivityForResultSafely(PromotionsActivity.class, bundle, 1);
					}
					break;
				case "click_more_evaluate":
					if (data != null && data instanceof RelevantEvaluateBean) {
						Bundle bundle = new Bundle();
						bundle.putSerializable("extra_params", (RelevantEvaluateBean) data);
						startActivitySafely(EvaluateMachineFriendActivity.class, bundle);
						trackClick("查看更多评价", "10008.8", "click_goods_details");
						trackClickSensor("查看更多评价", "10008.8", "click_goods_details_page", null);
					}
					break;
				case "click_banner":
					if (data != null && data instanceof HashMap) {
						Bundle bundle = new Bundle();
						bundle.putSerializable("map", (HashMap) data);
						bundle.putInt("index", position);
						startActivitySafely(ShowImageActivity.class, bundle);
					}
					break;
				case "click_pat_item":
					if (data != null && data instanceof CommodityDetailBean.DataBean.RecommendPatBean.ProductBean) {
						CommodityDetailBean.DataBean.RecommendPatBean.ProductBean bean = (CommodityDetailBean.DataBean.RecommendPatBean.ProductBean) data;
						Bundle bundle = new Bundle();
						bundle.putString("extra_product_id", bean.getProduct_id());
						startActivitySafely(NewAccessoryDetailActivity.class, bundle);
						// The operation module uses the tapped view's text when a view is given,
						// otherwise the product name; the view is cast to TextView.
						trackClick(view == null ? bean.getProduct_name() : ((TextView) view).getText().toString(), "10008.7",
								"click_goods_details");
						SensorDataTracker.getInstance().newSensorData("click_goods_details_page")
								.withString("operation_area", "10008.7")
								.withString("operation_module",
										view == null ? bean.getProduct_name() : ((TextView) view).getText().toString())
								.withString("goods_id", productId)
								.withString("goods_name", productName)
								.withPageInfoClass(getClass())
								.withString("is_promotion", "0")
								.withString("business_type", "21")
								.withInt("operation_index", 1 + position)
								.track();
					}
					break;
				case "click_image_item":
					if (data != null && data instanceof HashMap) {
						Bundle bundle = new Bundle();
						bundle.putSerializable("map", (HashMap) data);
						bundle.putInt("index", position);
						startActivitySafely(ShowImageActivity.class, bundle);
					}
					break;
				case "click_item_evaluate":
					if (data != null && data instanceof RelevantEvaluateBean) {
						RelevantEvaluateBean bean = (RelevantEvaluateBean) data;
						Bundle bundle = new Bundle();
						bundle.putSerializable("extra_params", bean);
						startActivitySafely(EvaluateMachineFriendActivity.class, bundle);
						int index = position + 1;
						ZLJDataTracker.getInstance()
								.newDataProperty(this, "click_goods_details")
								.putPageInfoOf(NewCommodityActivity.class)
								.putString("goods_id", productId)
								.putString("goods_name", productName)
								.putString("operation_area", "10008.8")
								.putString("shared_order_id", bean.getReview_id())
								.putInt("operation_index", index)
								.putBoolean("is_promotion", false)
								.send();
						SensorDataTracker.getInstance().newSensorData("click_goods_details_page")
								.withPageInfoClass(NewCommodityActivity.class)
								.withString("goods_id", productId)
								.withString("goods_name", productName)
								.withString("operation_area", "10008.8")
								.withString("shared_order_id", bean.getReview_id())
								.withInt("operation_index", index)
								.withString("is_promotion", "0")
								.withString("business_type", "5")
								.track();
					}
					break;
				case "click_evaluate_img":
					if (data != null && data instanceof HashMap) {
						Bundle bundle = new Bundle();
						bundle.putSerializable("map", (HashMap) data);
						bundle.putInt("index", position);
						startActivitySafely(ShowImageActivity.class, bundle);
					}
					break;
				case "click_product_item":
					if (data != null && data instanceof CommodityDetailBean.DataBean.ProductChildBean) {
						CommodityDetailBean.DataBean.ProductChildBean bean = (CommodityDetailBean.DataBean.ProductChildBean) data;
						Bundle bundle = new Bundle();
						bundle.putString("id", bean.getProduct_id());
						bundle.putString("sk", bean.getSk());
						startActivitySafely(NewCommodityActivity.class, bundle);
						// After opening another detail page, older copies of this page beyond the
						// last two are finished.
						finishExtraDetailPages();
						int index = 1 + position;
						ZLJDataTracker.getInstance()
								.newDataProperty(context, "click_enter_goods_details")
								.putPageInfoOf(NewCommodityActivity.class)
								.putInt("operation_index", index)
								.putString("goods_id", bean.getProduct_id())
								.putString("goods_name", bean.getProduct_name())
								.putString("operation_area", "10008.11")
								.putString("goods_price", bean.getPrice())
								.putString("operation_module", bean.getProduct_name())
								.putString("source_goods_id", productId)
								.putString("source_goods_name", productName)
								.send();
						SensorDataTracker.getInstance().newSensorData("click_enter_goods_details")
								.withPageInfoClass(NewCommodityActivity.class)
								.withInt("operation_index", index)
								.withString("goods_id", bean.getProduct_id())
								.withString("goods_name", bean.getProduct_name())
								.withString("operation_area", "10008.11")
								.withString("operation_module", bean.getProduct_name())
								.withString("business_type", "5")
								.withString("source_goods_id", productId)
								.withString("source_goods_name", productName)
								.withString("product_type", "1")
								.track();
					}
					break;
				case "click_good_evaluate":
					if (data != null && data instanceof RelevantEvaluateBean) {
						Bundle bundle = new Bundle();
						bundle.putSerializable("extra_params", (RelevantEvaluateBean) data);
						startActivitySafely(EvaluateMachineFriendActivity.class, bundle);
						ZLJDataTracker.getInstance()
								.newDataProperty(this, "click_goods_details")
								.putPageInfoOf(NewCommodityActivity.class)
								.putString("goods_id", productId)
								.putString("goods_name", productName)
								.putString("operation_area", "10008.8")
								.putString("operation_module", "好评")
								.putBoolean("is_promotion", false)
								.send();
						SensorDataTracker.getInstance().newSensorData("click_goods_details_page")
								.withPageInfoClass(NewCommodityActivity.class)
								.withString("goods_id", productId)
								.withString("goods_name", productName)
								.withString("operation_area", "10008.8")
								.withString("operation_module", "好评")
								.withString("is_promotion", "0")
								.withString("business_type", "5")
								.track();
					}
					break;
				default:
					break;
			}
		} else if (viewType == 2) {
			if (data != null && data instanceof CommodityDetailBean.DataBean) {
				switch (tag) {
					case "recycle_activity": {
						CommodityDetailBean.DataBean.HuiShouModule huishouModule = ((CommodityDetailBean.DataBean) data)
								.getHuishou_bonus_module();
						if (huishouModule != null && huishouModule.getJump_url() != null) {
							// device_name is added as a new query or an extra parameter depending
							// on whether the URL already has ?, with a fixed fallback when the
							// model name is empty.
							StringBuilder builder = new StringBuilder(huishouModule.getJump_url());
							if (huishouModule.getJump_url() != null && huishouModule.getJump_url().contains("?")) {
								builder.append("&device_name=");
							} else {
								builder.append("?device_name=");
							}
							ActivityUrlInterceptUtils.interceptActivityUrl(builder.append(TextUtils.isEmpty(DeviceUtils.getModel())
									? "unknwon" : DeviceUtils.getModel()).toString(), this);
							trackClick("以旧换新", "10008.5", "click_goods_details");
							trackClickSensor("以旧换新", "10008.5", "click_goods_details_page", null);
						}
						break;
					}
					case "complimentary": {
						ActivityUrlInterceptUtils.interceptActivityUrl(((CommodityDetailBean.DataBean) data)
								.getAuthentic_jump_url(), this);
						trackClick("赠品", "10008.5", "click_goods_details");
						trackClickSensor("赠品", "10008.5", "click_goods_details_page", null);
						break;
					}
					case "commitment": {
						ActivityUrlInterceptUtils.interceptActivityUrl(((CommodityDetailBean.DataBean) data)
								.getZpbz_new().getLink_url(), this);
						trackClick("正品保障", "10008.5", "click_goods_details");
						trackClickSensor("正品保障", "10008.5", "click_goods_details_page", null);
						break;
					}
					default:
						break;
				}
			} else if (data != null && data instanceof CommodityDetailBean.DataBean.QuestionImgsBean) {
				CommodityDetailBean.DataBean.QuestionImgsBean bean = (CommodityDetailBean.DataBean.QuestionImgsBean) data;
				String jumpUrl;
				switch (tag) {
					case "click_icon_one":
						jumpUrl = bean.getJump_url();
						trackClick("1-" + bean.getImg_url(), "10008.9", "click_goods_details");
						trackClickSensor("1-" + bean.getImg_url(), "10008.9", "click_goods_details_page", null);
						break;
					case "click_icon_two":
						jumpUrl = bean.getJump_url();
						trackClick("2-" + bean.getImg_url(), "10008.9", "click_goods_details");
						trackClickSensor("2-" + bean.getImg_url(), "10008.9", "click_goods_details_page", null);
						break;
					case "click_icon_three":
						jumpUrl = bean.getJump_url();
						trackClick("3-" + bean.getImg_url(), "10008.9", "click_goods_details");
						trackClickSensor("3-" + bean.getImg_url(), "10008.9", "click_goods_details_page", null);
						break;
					default:
						jumpUrl = null;
						break;
				}
				// An unknown tag passes null to ActivityUrlInterceptUtils.
				ActivityUrlInterceptUtils.interceptActivityUrl(jumpUrl, this);
			} else if (data instanceof String) {
				switch (tag) {
					case "click_question": {
						ActivityUrlInterceptUtils.interceptActivityUrl((String) data, this);
						trackClick("查看全部问题", "10008.9", "click_goods_details");
						trackClickSensor("查看全部问题", "10008.9", "click_goods_details_page", null);
						break;
					}
					case "test_result_hint":
					case "quality": {
						ActivityUrlInterceptUtils.interceptActivityUrl((String) data, this);
						break;
					}
					case "click_service_assurance": {
						ActivityUrlInterceptUtils.interceptActivityUrl((String) data, this);
						ZLJDataTracker.getInstance()
								.newDataProperty(this, "click_goods_details")
								.putString("operation_area", "10008.10")
								.putString("operation_module", "服务保障")
								.putString("goods_id", productId)
								.putString("goods_name", productName)
								.putPageClass("page_id", NewCommodityActivity.class)
								.putString("goods_devices_id", imei)
								.putString("goods_price", String.valueOf(price))
								.putString("goods_origin_price", originalPrice)
								.putInt("operation_index", position)
								.putBoolean("is_promotion", false)
								.send();
						SensorDataTracker.getInstance().newSensorData("click_goods_details_page")
								.withString("operation_area", "10008.10")
								.withString("operation_module", "服务保障")
								.withString("goods_id", productId)
								.withString("goods_name", productName)
								.withClassId("page_id", NewCommodityActivity.class)
								.withString("business_type", "5")
								.withInt("operation_index", position)
								.withString("is_promotion", "0")
								.track();
						break;
					}
					default:
						break;
				}
			}
		} else if (viewType == 3) {
			switch (tag) {
				case "question_param":
					if (data != null && data instanceof Dialog) {
						showDialog((Dialog) data);
					}
					break;
				case "check_more_param":
					if (data != null && data instanceof Dialog) {
						showDialog((Dialog) data);
						ZLJDataTracker.getInstance()
								.newDataProperty(this, "check_more_config")
								.putPageInfoOf(NewCommodityActivity.class)
								.putString("goods_id", String.valueOf(productId))
								.putString("goods_name", productName)
								.putString("operation_area", "10008.5")
								.send();
						SensorDataTracker.getInstance().newSensorData("click_goods_details_page")
								.withPageInfoClass(NewCommodityActivity.class)
								.withString("goods_id", String.valueOf(productId))
								.withString("goods_name", productName)
								.withString("operation_area", "10008.5")
								.withString("operation_module", "查看更多参数配置")
								.withString("business_type", "5")
								.track();
					}
					break;
				case "ticket":
					loadCouponList();
					break;
				case "pay_way":
					if (data != null && data instanceof CommodityDetailBean.DataBean) {
						CommodityDetailBean.DataBean bean = (CommodityDetailBean.DataBean) data;
						CommodityDetailBean.DataBean.ProductInfoPay payIcon = bean.getProduct_info_pay_icon();
						String jumpUrl;
						if (payIcon != null && payIcon.getPayment_pay_1() != null) {
							jumpUrl = payIcon.getPayment_pay_1().getJump_url();
						} else {
							jumpUrl = null;
						}
						if (!BeanUtils.isEmpty(jumpUrl)) {
							ActivityUrlInterceptUtils.interceptActivityUrl(jumpUrl, this);
						} else {
							showDialog(new HuaBeiInstalmentDialog(this, bean));
						}
						trackClick("分期", "10008.5", "click_goods_details");
						trackClickSensor("分期", "10008.5", "click_goods_details_page", null);
					}
					break;
				case "guarantee_time":
					if (data != null && data instanceof Dialog) {
						showDialog((Dialog) data);
					}
					break;
				default:
					break;
			}
		} else if (viewType == 4) {
			// The data's string form is the URL; two tags add tracking first, and every tag then
			// opens the URL.
			if (data != null && !BeanUtils.isEmpty(data.toString())) {
				if (TextUtils.equals("click_pat_more", tag)) {
					ZLJDataTracker.getInstance()
							.newDataProperty(this, "click_app")
							.putPageInfoOf(NewCommodityActivity.class)
							.putString("goods_id", productId)
							.putString("goods_name", productName)
							.putString("operation_module", "查看全部")
							.send();
					SensorDataTracker.getInstance().newSensorData("click_app")
							.withPageInfoClass(NewCommodityActivity.class)
							.withString("goods_id", productId)
							.withString("goods_name", productName)
							.withString("operation_module", "查看全部")
							.withString("business_type", "5")
							.track();
				} else if (TextUtils.equals("panic_Buying", tag)) {
					String jumpStr;
					// The label comes from the first mktact entry's jump_str; no entries give an
					// empty string and a null jump_str gives a fixed default label.
					if (!BeanUtils.isEmpty(commodityData) && commodityData.get(0).getData() != null
							&& !BeanUtils.isEmpty(commodityData.get(0).getData().getMktact_arr())) {
						jumpStr = (commodityData.get(0).getData()
								.getMktact_arr().get(0)).getJump_str();
					} else {
						jumpStr = "";
					}
					if (jumpStr == null) {
						jumpStr = "立即抢购";
					}
					ZLJDataTracker.getInstance()
							.newDataProperty(this, "click_goods_details")
							.putPageInfoOf(NewCommodityActivity.class)
							.putString("goods_id", productId)
							.putString("goods_name", productName)
							.putString("operation_module", jumpStr)
							.putString("operation_area", "10008.4")
							.send();
					SensorDataTracker.getInstance().newSensorData("click_goods_details_page")
							.withPageInfoClass(NewCommodityActivity.class)
							.withString("goods_id", productId)
							.withString("goods_name", productName)
							.withString("operation_module", jumpStr)
							.withString("operation_area", "10008.4")
							.withString("business_type", "5")
							.track();
				}
				ActivityUrlInterceptUtils.interceptActivityUrl(data.toString(), this);
			}
		} else if (viewType == 5) {
			switch (tag) {
				case "click_banner_tracker":
					if (data != null && data instanceof CommodityDetailBean.DataBean.BannerItem) {
						Logger2.d(className, "CLICK_BANNER_TRACKER --> " + position);
						String module;
						if (!TextUtils.isEmpty(((CommodityDetailBean.DataBean.BannerItem) data).getVideo_url())) {
							module = "视频";
						} else {
							module = "图片";
						}
						ZLJDataTracker.getInstance()
								.newDataProperty(this, "click_goods_details")
								.putString("operation_area", "10008.3")
								.putString("operation_index", String.valueOf(position))
								.putString("operation_module", module)
								.putString("goods_id", productId)
								.putString("goods_name", productName)
								.putPageClass("page_id", NewCommodityActivity.class)
								.putString("goods_devices_id", imei)
								.putString("goods_price", String.valueOf(price))
								.putString("goods_origin_price", originalPrice)
								.putBoolean("is_promotion", false)
								.putString("event_type", "click")
								.send();
						SensorDataTracker.getInstance().newSensorData("click_goods_details_page")
								.withString("operation_area", "10008.3")
								.withString("operation_index", String.valueOf(position))
								.withString("operation_module", module)
								.withString("goods_id", productId)
								.withString("goods_name", productName)
								.withClassId("page_id", NewCommodityActivity.class)
								.withString("business_type", "5")
								.withString("is_promotion", "0")
								.withString("event_type", "click")
								.track();
						// A banner tap stops the video in the type 11 row.
						ProductDetailLogicHelper.getInstance().stopVideo(ProductDetailLogicHelper.getInstance().findVideoView(recyclerView, getTabCount()));
					}
					break;
				case "type_special_sale_end":
					// When a special sale ends, the detail is reloaded silently with type 3.
					loadProductDetail(3);
					break;
				case "contrast":
					if (view != null && view instanceof TextView) {
						requestContrast(((TextView) view).getText().toString());
					}
					break;
				case "check_imei_copy":
					if (data != null && data instanceof CommodityDetailBean.DataBean) {
						CommodityDetailBean.DataBean bean = (CommodityDetailBean.DataBean) data;
						ClipboardUtils.copyTextWithToast(this, bean.getImei(), "已拷贝至粘贴板");
						ZLJDataTracker.getInstance()
								.newDataProperty(this, "copy_imei")
								.putPageInfoOf(NewCommodityActivity.class)
								.putString("goods_id", String.valueOf(bean.getProduct_id()))
								.putString("operation_area", "10008.5")
								.putString("goods_name", bean.getProduct_name())
								.putString("imei", bean.getImei())
								.send();
						SensorDataTracker.getInstance().newSensorData("click_goods_details_page")
								.withPageInfoClass(NewCommodityActivity.class)
								.withString("operation_area", "10008.5")
								.withString("goods_id", String.valueOf(bean.getProduct_id()))
								.withString("goods_name", bean.getProduct_name())
								.withString("operation_area_content", bean.getImei())
								.withString("operation_module", "复制imei")
								.withString("business_type", "5")
								.track();
					}
					break;
				case "click_video_play":
					if (data != null && data instanceof CommodityDetailBean.DataBean.QualityProcessModule) {
						CommodityDetailBean.DataBean.QualityProcessModule module = (CommodityDetailBean.DataBean.QualityProcessModule) data;
						Logger2.d(className, "视频点击了-->" + module.getCheck_product_video());
						if (presenter != null) {
							// The check video is requested with id 0, and the banner video is
							// paused so two videos do not play together.
							presenter.requestProductByCode(module.getCheck_product_video(), 0);
						}
						ProductDetailLogicHelper.getInstance().takeBannerVideoPausedByScroll();
						ProductDetailLogicHelper.getInstance().pauseVideo(ProductDetailLogicHelper.getInstance().findBannerViewPager(recyclerView, 0));
						ZLJDataTracker.getInstance()
								.newDataProperty(this, "click_goods_details")
								.putString("operation_area", "10008.14")
								.putString("operation_module", "视频")
								.putPageClass("page_id", NewCommodityActivity.class)
								.putString("event_type", "click")
								.send();
						SensorDataTracker.getInstance().newSensorData("click_goods_details_page")
								.withString("operation_area", "10008.14")
								.withString("operation_module", "视频")
								.withClassId("page_id", NewCommodityActivity.class)
								.withString("event_type", "click")
								.track();
					}
					break;
				case "telecom_activity":
					if (data instanceof CommodityDetailBean.DataBean.TelecomBean) {
						CommodityDetailBean.DataBean.TelecomBean bean = (CommodityDetailBean.DataBean.TelecomBean) data;
						// The telecom row reuses onContrastAction, which checks login and opens or
						// fetches the jump URL.
						onContrastAction(bean.getJump_url());
						ZLJDataTracker.getInstance()
								.newDataProperty(context, "click_goods_details")
								.putString("operation_area", "10008.5")
								.putString("operation_module", bean.getJump_url_title())
								.putPageInfoOf(getClass())
								.putString("goods_id", productId)
								.putString("goods_name", productName)
								.send();
						SensorDataTracker.getInstance().newSensorData("click_goods_details_page")
								.withString("operation_area", "10008.5")
								.withString("operation_module", bean.getJump_url_title())
								.withString("goods_id", productId)
								.withString("goods_name", productName)
								.withPageInfoClass(getClass())
								.withString("is_promotion", "0")
								.withString("business_type", "5")
								.track();
					}
					break;
				case "mark_down_notify":
					if (data != null && data instanceof CommodityDetailBean.DataBean) {
						onPriceNoticeClick((CommodityDetailBean.DataBean) data);
					}
					break;
				case "copy_product_id":
					if (data != null && data instanceof CommodityDetailBean.DataBean) {
						ClipboardUtils.copyTextWithToast(this, ((CommodityDetailBean.DataBean) data).getProduct_id(), "已拷贝至粘贴板");
					}
					break;
				default:
					break;
			}
		}
	}

	private int getTabCount() {
		// Returns the position of the row built as relatedBean with type 11: 5 with neither
		// optional row, 6 with one, 7 with both.
		int result = hasPresentation ? 6 : 5;
		if (hasActivityTimer) {
			result++;
		}
		return result;
	}

	private void bindPrice(CommodityDetailBean.DataBean bean) {
		// For tradeUserType 1 both price texts show, with the price number inside each text drawn
		// in the helper's typeface; for a renewPriceDesc of ¥500 off and renewPrice 500, the span
		// covers the three characters from index 1.
		if (TextUtils.equals(tradeUserType, "1")) {
			renewBuyPriceText.setVisibility(View.VISIBLE);
			renewPriceText.setVisibility(View.VISIBLE);
			Typeface typeface = ProductDetailLogicHelper.getInstance().getTypeface(this);
			if (typeface != null) {
				try {
					if (!BeanUtils.isEmpty(renewPriceDesc)) {
						// If the price number does not appear inside the text, the text is shown
						// plain; an empty text hides the view.
						if (!BeanUtils.isEmpty(renewPrice) && renewPriceDesc.contains(renewPrice)) {
							int start = renewPriceDesc.indexOf(renewPrice);
							SpannableString spannableString = new SpannableString(renewPriceDesc);
							spannableString.setSpan(new CustomTypefaceSpan("", typeface), start, start + renewPrice.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
							renewPriceText.setText(spannableString);
						} else {
							renewPriceText.setText(renewPriceDesc);
						}
					} else {
						renewPriceText.setVisibility(View.GONE);
					}
					if (!BeanUtils.isEmpty(bean.getPrice_text())) {
						if (!BeanUtils.isEmpty(bean.getPrice()) && bean.getPrice_text().contains(bean.getPrice())) {
							int start = bean.getPrice_text().indexOf(bean.getPrice());
							SpannableString spannableString = new SpannableString(bean.getPrice_text());
							spannableString.setSpan(new CustomTypefaceSpan("", typeface), start, start + bean.getPrice().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
							renewBuyPriceText.setText(spannableString);
						} else {
							renewBuyPriceText.setText(bean.getPrice_text());
						}
					} else {
						renewBuyPriceText.setVisibility(View.GONE);
					}
				} catch (Throwable throwable) {
					throwable.printStackTrace();
					renewPriceText.setText(renewPriceDesc);
					renewBuyPriceText.setText(bean.getPrice_text());
				}
			} else {
				if (!BeanUtils.isEmpty(renewPriceDesc)) {
					renewPriceText.setText(renewPriceDesc);
				} else {
					renewPriceText.setVisibility(View.GONE);
				}
				if (!BeanUtils.isEmpty(bean.getPrice_text())) {
					renewBuyPriceText.setText(bean.getPrice_text());
				} else {
					renewBuyPriceText.setVisibility(View.GONE);
				}
			}
		} else {
			// Other users see neither price text.
			renewPriceText.setVisibility(View.GONE);
			renewBuyPriceText.setVisibility(View.GONE);
		}
	}

	private void initLiveEntry(CommodityDetailBean.DataBean bean) {
		// The floating live entry is created only when live_explain is 1 and the live service
		// exists and is not living; it is a 58 by 140dp Lottie view placed 163dp from the top and
		// 12dp from the right of contentLayout.
		if (TextUtils.equals(bean.getLive_explain(), "1")) {
			ILiveServiceProvider service = (ILiveServiceProvider) ARouter.getInstance().build("/live/service").navigation();
			if (service != null && !service.isLiving()) {
				liveAnimView = new LottieAnimationView(this);
				RelativeLayout.LayoutParams params =
						new RelativeLayout.LayoutParams(Dimen2Utils.dpToPx(context, 58f),
								Dimen2Utils.dpToPx(context, 140f));
				params.topMargin = Dimen2Utils.dpToPx(context, 163f);
				params.rightMargin = Dimen2Utils.dpToPx(context, 12f);
				params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
				contentLayout.addView(liveAnimView, params);
				// A live_json URL from the response takes precedence over the bundled animation
				// asset.
				if (!BeanUtils.isEmpty(bean.getLive_json())) {
					liveAnimView.setAnimationFromUrl(bean.getLive_json());
				} else {
					liveAnimView.setAnimation("anim/anim_product_detail_live.json");
				}
				// A repeat count of -1 loops the animation until it is paused or cancelled.
				liveAnimView.setRepeatCount(-1);
				liveAnimView.setImageAssetsFolder("anim/");
				liveAnimView.addAnimatorListener(new Animator.AnimatorListener() {
					@Override
					public void onAnimationStart(Animator animation) {
						Logger2.d(className, "onAnimationStart");
					}

					@Override
					public void onAnimationEnd(Animator animation) {
						Logger2.d(className, "onAnimationEnd");
					}

					@Override
					public void onAnimationCancel(Animator animation) {
						Logger2.d(className, "onAnimationCancel");
					}

					@Override
					public void onAnimationRepeat(Animator animation) {
						Logger2.d(className, "onAnimationRepeat");
					}
				});
				liveAnimView.playAnimation();
				// A tap requests the live video URL through onAskLive.
				bindClick(liveAnimView, new Consumer<Object>() {
					@Override
					public void accept(Object o) throws Exception {
						onLiveClick(o);
					}
				});
				SensorDataTracker.getInstance().newSensorData("hover_button_show")
						.withString("operation_area", "10008.3")
						.withString("operation_module", "问问直播")
						.withString("goods_id", productId)
						.withString("goods_name", productName)
						.withClassId("page_id", NewCommodityActivity.class)
						.withString("is_promotion", "0")
						.trackExposure();
				ZLJDataTracker.getInstance().newDataProperty(context, "hover_button_show")
						.putString("operation_area", "10008.3")
						.putString("operation_module", "问问直播")
						.putString("goods_id", productId)
						.putString("goods_name", productName)
						.putPageClass("page_id", NewCommodityActivity.class)
						.putString("is_promotion", "0")
						.send();
			}
		}
	}

	private void loadAccessoryNum() {
		// Logged-out users send an empty user_id; the 131076 result updates the badge or hides
		// both badges.
		HashMap<String, String> mParams = new HashMap<>(3);
		if (isLogin()) {
			mParams.put("user_id", getUserId2());
			mParams.put("token", getUserToken());
		} else {
			mParams.put("user_id", "");
		}
		if (presenter != null) {
			presenter.getShopCartNumber(mParams, 131076);
		} else {
			Logger2.d(className, "getAccessoryNum() --> mPresenter is null");
		}
	}

	/**
	 * Sends a click event with the product fields shared by the detail-page events; callers pass
	 * null title and area for state changes such as add_favour.
	 */
	private void trackClick(String dataTitle, String moduleId, String event_code) {
		ZLJDataTracker.getInstance()
				.newDataProperty(this, event_code)
				.putString("operation_area", moduleId)
				.putString("operation_module", dataTitle)
				.putString("goods_id", productId)
				.putString("goods_name", productName)
				.putPageClass("page_id", NewCommodityActivity.class)
				.putString("goods_devices_id", imei)
				.putString("goods_price", String.valueOf(price))
				.putString("goods_origin_price", originalPrice)
				.putBoolean("is_promotion", false)
				.send();
	}

	/**
	 * Sensor-side counterpart of trackClick with business_type 5; clickType names the state change
	 * when one is tracked.
	 */
	private void trackClickSensor(String dataTitle, String moduleId, String event_code, String clickType) {
		SensorDataTracker.getInstance()
				.newSensorData(event_code)
				.withString("operation_area", moduleId)
				.withString("operation_module", dataTitle)
				.withString("goods_id", productId)
				.withString("goods_name", productName)
				.withClassId("page_id", NewCommodityActivity.class)
				.withString("is_promotion", "0")
				.withString("business_type", "5")
				.withString("click_type", clickType)
				.track();
	}

	private void showShootShareDialog(final Bitmap mShareBitmap) {
		// Share dialog for a merged screenshot: three platforms get the image, while
		// ThirdShareEnum.WEIXIN sends the product card through shareToPlatform instead.
		ShootShareDialog mShootShareDialog = new ShootShareDialog(context, "mergeBitmap");
		showDialog(mShootShareDialog);
		mShootShareDialog.setOnShareClickListener(new ShootShareDialog.OnShareClickListener() {
			@Override
			public void onQzoneClick() {
				shareImage(mShareBitmap, ThirdShareEnum.QZONE);
			}

			@Override
			public void onQqClick() {
				shareImage(mShareBitmap, ThirdShareEnum.QQ);
			}

			@Override
			public void onWechatClick() {
				shareToPlatform(ThirdShareEnum.WEIXIN);
			}

			@Override
			public void onFriendClick() {
				shareImage(mShareBitmap, ThirdShareEnum.WEIXIN_CIRCLE);
			}
		});
	}

	@NBSInstrumented
	private class CreateCodeWithLogo extends AsyncTask<String, Void, Bitmap> {
		private Context context;

		@Override
		protected Bitmap doInBackground(String... urls) {
			context = new WeakReference<Context>(NewCommodityActivity.this).get();
			//需要传入内容、二维码的大小、logo
			BitmapFactory.Options logo_options = new BitmapFactory.Options();
			// The logo is decoded twice: first bounds only, to pick an inSampleSize near 120 by
			// 120, then the sampled bitmap itself.
			logo_options.inJustDecodeBounds = true;
			NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.mipmap.app_icon, logo_options);
			logo_options.inSampleSize = PictureUtil.calculateInSampleSize(logo_options, 120, 120);
			logo_options.inJustDecodeBounds = false;
			Bitmap logo_bmp = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.mipmap.app_icon, logo_options);
			// Encodes urls[0] as a 150dp black-on-white QR code with the logo passed to the
			// encoder.
			return QRCodeEncoder.syncEncodeQRCode(urls[0], BGAQRCodeUtil.dp2px(context, 150f), Color.BLACK, Color.WHITE, logo_bmp);
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {
			super.onPostExecute(bitmap);
			// A null result leaves qrCodeBitmap unset, so screenshots are then ignored; otherwise
			// it is scaled to 130 by 130 pixels.
			if (bitmap != null) {
				qrCodeBitmap = scaleBitmap(bitmap, 130, 130);
			}
		}
	}

	/**
	 * Merges a screenshot and the QR code into one share image in the background, then opens the
	 * share dialog with it.
	 */
	private class MergeBitmapTask extends AsyncTask<Bitmap, Void, Bitmap> {
		private Context context;

		/**
		 * 合并截图与二维码
		 *
		 * @param bitmaps 截图和二维码
		 */
		private Bitmap mergeBitmaps(Bitmap[] bitmaps) {
			// Layout of the result: the screenshot on top at full width, then a strip as tall as
			// the QR code plus 12dp, with the code 24dp from the left and 6dp below the screenshot
			// and two text lines on the right. A 1080 by 2200 screenshot with a 130 pixel code at
			// 3x density becomes 1080 by 2366.
			Bitmap bitmap = bitmaps[0];
			Bitmap bitmap2 = bitmaps[1];
			if (bitmap == null || bitmap2 == null) {
				return null;
			}
			context = new WeakReference<Context>(NewCommodityActivity.this).get();
			Rect textBounds = new Rect();
			String desc = "长按图片识别二维码";
			Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			textPaint.setColor(ContextCompat.getColor(context, R.color.black));
			textPaint.setTextSize(DimenUtil.dp2px(context, 7f));
			textPaint.setAntiAlias(true);
			// Bounds of the nine-character first line, used to place both lines from the right
			// edge.
			textPaint.getTextBounds(desc, 0, 9, textBounds);
			Canvas canvas;
			//合并结果的图片，以截图的宽度作为合并后的图片宽度
			Bitmap newBitmap;
			Paint paint;//画笔
			paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setColor(ContextCompat.getColor(context, R.color.white));
			paint.setAntiAlias(true);
			paint.setDither(true);
			paint.setFilterBitmap(true);
			newBitmap = Bitmap.createBitmap(bitmap.getWidth(),
					bitmap.getHeight() + bitmap2.getHeight() + DimenUtil.dp2px(context, 12f), bitmap.getConfig());

			// If the page is finishing or an input was recycled, the blank new bitmap is returned
			// undrawn after the screenshot is recycled.
			if (newBitmap == null || bitmap.isRecycled()
					|| bitmap2.isRecycled() || ((NewCommodityActivity) context).isFinishing()) {
				bitmap.recycle();
				return newBitmap;
			}
			canvas = new Canvas(newBitmap);
			canvas.drawRect(0, 0, newBitmap.getWidth(), newBitmap.getHeight(), paint);//在背景上画背景

			// Both lines start 42dp plus the first line's width in from the right edge, and sit
			// 32dp and 20dp above the bottom.
			int textWidth = newBitmap.getWidth() - textBounds.width() - DimenUtil.dp2px(context, 42f);
			int text1Height = newBitmap.getHeight() - DimenUtil.dp2px(context, 32f);
			int text2Height = newBitmap.getHeight() - DimenUtil.dp2px(context, 20f);
			canvas.drawText(desc,
					textWidth,
					text1Height,
					textPaint);
			canvas.drawText("可查看商品详情哦~",
					textWidth,
					text2Height,
					textPaint);
			//在canvas上绘制截图
			canvas.drawBitmap(bitmap, new Matrix(), paint);
			//在截图下方左侧绘制二维码
			canvas.drawBitmap(bitmap2, DimenUtil.dp2px(context, 24f), bitmap.getHeight() + DimenUtil.dp2px(context, 6f), paint);
			// The screenshot is recycled after drawing; the QR bitmap is left for later
			// screenshots.
			bitmap.recycle();//回收原图片内存
			return newBitmap;
		}

		@Override
		protected Bitmap doInBackground(Bitmap... bitmaps) {
			// The whole merge runs off the main thread.
			return mergeBitmaps(bitmaps);
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {
			super.onPostExecute(bitmap);
			// A null result opens nothing; any exception from opening the dialog is swallowed.
			if (bitmap != null) {
				try {
					showShootShareDialog(bitmap);
				} catch (Exception e) {
				}
			}
		}
	}
}
