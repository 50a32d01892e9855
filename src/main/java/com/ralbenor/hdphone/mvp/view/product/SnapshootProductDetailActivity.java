/*
 * Shows the trade snapshot of one order. It reads the order number from the Intent, asks
 * ProductDetailPresenterImpl for the detail under request id 131086, and rebuilds a four-row
 * RecyclerView list from each successful response. A StatusView switches between loading, empty,
 * error and content, and pull-to-refresh and retry both re-run the same request. The page also
 * pauses Glide while scrolling, keeps at most one dialog open, and runs screenshot listening
 * between onStart and onStop. It forwards back, pause, stop and destroy to an optional lifecycle
 * listener. Two AsyncTasks can build a logo QR code and draw it under a poster for sharing to
 * WeChat or QQ.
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
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.app.ApplicationContext;
import com.ralbenor.hdphone.bean.jsonbean.CommodityDetailBean;
import com.ralbenor.hdphone.mvp.contract.product.ProductDetailContract;
import com.ralbenor.hdphone.mvp.presenter.product.ProductDetailPresenterImpl;
import com.ralbenor.hdphone.mvp.view.product.adapter.SnapshootProductDetailAdapter;
import com.ralbenor.hdphone.mvp.view.product.listener.IProductDetailLifecycleListener;
import com.ralbenor.hdphone.utils.DimenUtil;
import com.ralbenor.hdphone.utils.MachineContrastAnimHelper;
import com.ralbenor.hdphone.utils.PictureUtil;
import com.ralbenor.hdphone.view.MyLinearLayoutManager;
import com.ralbenor.platformsdk.components.module_share.ZLJShareAction;
import com.ralbenor.platformsdk.components.module_share.ZLJShareListener;
import com.ralbenor.platformsdk.components.module_share.entry.ShareImage;
import com.ralbenor.platformsdk.components.module_share.entry.ShareMediaObject;
import com.ralbenor.platformsdk.components.module_share.entry.ShareMediaType;
import com.ralbenor.platformsdk.components.module_share.share_type.ThirdShareEnum;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.dialog.ShootShareDialog;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ScreenShotListenManager;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.ZLJDataTracker;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 交易快照
 */
@PageInfo(name = "交易快照", id = 10054)
@Route(path = "/shopping/product/snapshootDetail")
public class SnapshootProductDetailActivity
		extends BaseMvpActivity<ProductDetailContract.IProductDetailPresenter>
		implements ProductDetailContract.IProductDetailView {
	private TwinklingRefreshLayout refreshLayout;
	private RecyclerView recyclerView;
	private StatusView statusView;
	private TitleBar titleBar;
	/**
	 * Set from the "extra_order_no" Intent extra; readIntentExtras turns a missing extra into ""
	 * so the request params and tracking never receive null from it.
	 */
	private String orderNo;
	private String category;// 商品分类
	/**
	 * Holds the 130x130 QR code from CreateCodeWithLogo; onDestroy recycles it.
	 */
	private Bitmap mergedBitmap;// 带logo的二维码bitmap
	private CreateCodeWithLogo createCodeTask;
	private MergeBitmapTask mergeBitmapTask;
	private ScreenShotListenManager screenShotListenManager;
	/**
	 * The one dialog showDialog lets be visible at a time; dismissed in onDestroy so no window
	 * outlives the activity.
	 */
	private Dialog currentDialog;
	/**
	 * Shared by reference with the adapter, so clearing or adding here changes what the adapter
	 * binds; handleDetailResponse refills it with four rows per response.
	 */
	private ArrayList<CommodityDetailBean> items = new ArrayList<>();
	private SnapshootProductDetailAdapter adapter;
	private MyLinearLayoutManager layoutManager;
	/**
	 * Optional; when set it can consume back presses and is told of pause, stop and destroy.
	 */
	private IProductDetailLifecycleListener lifecycleListener;// 页面生命周期监听者

	@Override
	public int getLayoutId() {
		return R.layout.product_activity_snapshoot;
	}

	@Override
	public boolean shouldInitRxBus() {
		return true;
	}

	@Override
	public void initData2() {
		refreshLayout = (TwinklingRefreshLayout) findViewById(R.id.refreshLayout);
		recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
		statusView = (StatusView) findViewById(R.id.status_view);
		titleBar = (TitleBar) findViewById(R.id.title_bar);
		initStatusView();
	}

	@Override
	public void initListener() {
		// loadOrderDetail checks this field and shows the error view while it is still null.
		presenter = new ProductDetailPresenterImpl(this);
	}

	public void setLifecycleListener(IProductDetailLifecycleListener lifecycleListener) {
		this.lifecycleListener = lifecycleListener;
	}

	@Override
	public void initView2() {
		StatusBarUtils.setStatusBarColorWhite(this);
	}

	@Override
	public void initRequest() {
		// setListeners creates the adapter that handleDetailResponse fills, so it runs before the
		// first load; load type 1 shows the full-page loading view.
		initArguments();
		setListeners();
		loadOrderDetail(1);
	}

	private void initArguments() {
		readIntentExtras();
	}

	/**
	 * 接收Intent Extras
	 */
	private void readIntentExtras() {
		if (getIntent() != null) {
			orderNo = getIntent().getStringExtra("extra_order_no");
			orderNo = orderNo == null ? "" : orderNo;
		}
	}

	private void setListeners() {
		setupRecyclerView();
		titleBar.setOnTitleClickListener(this::onTitleClick);
		refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
			@Override
			public void onRefresh(TwinklingRefreshLayout refreshLayout) {
				// Load type 3 skips the loading view so the refresh header stays the only progress
				// sign.
				loadOrderDetail(3);
			}
		});
		adapter.setOnEventListener(new SnapshootProductDetailAdapter.OnEventListener() {
			@Override
			public void onDialogShow(Dialog dialog) {
				showDialog(dialog);
			}

			@Override
			public void onVideoClick(String videoUrl) {
				Logger2.debug(className, "视频点击了-->" + videoUrl);
				presenter.requestProductByCode(videoUrl, 0);
			}
		});
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				Logger2.debug(className, "onScrollStateChanged() -->newState -->" + newState);
				updateImageRequests(newState);
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
			}
		});
		// 截图监听
		initScreenShotListener();
	}

	private void setupRecyclerView() {
		// A zero change duration stops the default cross-fade when a row is rebound after
		// notifyItemChanged.
		recyclerView.getItemAnimator().setChangeDuration(0);
		layoutManager = new MyLinearLayoutManager(this);
		recyclerView.setLayoutManager(layoutManager);
		adapter = new SnapshootProductDetailAdapter(items);
		recyclerView.setAdapter(adapter);
		// Only pull-to-refresh is used; there is no paging.
		refreshLayout.setEnableLoadmore(false);
	}

	/**
	 * 初始化StatusView
	 */
	private void initStatusView() {
		// The holder wraps refreshLayout, so the status view can swap it for the loading, empty or
		// error layouts.
		StatusViewHolder holder = new StatusViewHolder(this, refreshLayout);
		statusView.attachHolder(holder, false);
		// Retry uses load type 1 and brings the loading view back.
		holder.setRetryBtnListener(this::retryLoad);
	}

	private void onTitleClick(TitleBar.ClickType clickType) {
		switch (clickType) {
			case BACK:
				finish();
				break;
			default:
				break;
		}
	}

	private void retryLoad() {
		loadOrderDetail(1);
	}

	/**
	 * 加载订单详情数据
	 */
	private void loadOrderDetail(int loadType) {
		if (presenter == null) {
			statusView.showError();
			return;
		}

		// Only type 1 (first load and retry) shows the loading view; type 3 (refresh and a result
		// 2 from request code 1) keeps the current content on screen.
		if (loadType == 1) {
			statusView.showLoading();
		}
		// Capacity 2 fits the two entries put below.
		HashMap<String, String> params = new HashMap<>(2);
		params.put("order_no", orderNo);
		params.put("token", getUserToken());
		// The id 131086 must match the checks in onRequestStart and the response and error
		// callbacks. Otherwise the result is ignored.
		presenter.requestDetailStatus(params, 131086);
	}

	@Override
	public void onRequestStart(int requestId) {
		if (requestId == 131086) {
			// This runs for the detail request whether it succeeded or failed, so the refresh
			// header always gets finishRefreshing() once the request ends.
			refreshLayout.finishRefreshing();
		}
	}

	@Override
	public void onResponseSuccess(RespInfo info, int requestId) {
		if (requestId == 131086) {
			handleDetailResponse(info);
		}
	}

	/**
	 * 处理订单详情响应
	 *
	 * @param info 响应的信息
	 */
	private void handleDetailResponse(RespInfo info) {
		CommodityDetailBean responseDetail = (CommodityDetailBean) parseResponseData(info);
		// A null bean or a bean without data shows the empty view, and items keeps any rows from
		// an earlier response.
		if (BeanUtils.isEmpty(responseDetail) || BeanUtils.isEmpty(responseDetail.getData())) {
			statusView.showEmpty();
		} else {
			statusView.showContent();
			// Rows are rebuilt from scratch, so a refresh replaces the four rows rather than
			// adding four more.
			items.clear();
			CommodityDetailBean.DataBean data = responseDetail.getData();
			if (data != null) {
				// Runs before the rows are added because every row holds this same data object, so
				// the adapter sees the converted images in each of them.
				convertSlidePics(data);
				addBasicItem(data);
				addItemType2(data);
				addItemType3(data);
				addItemType4(data);
				setDefaultCategory(data);
				// A full refresh after the per-row notifyItemChanged calls rebinds all four rows
				// at positions 0 to 3.
				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onResponseError(RespInfo info, int requestId) {
		Logger2.debug(className, "onFailed --> " + info);
		if (requestId == 131086) {
			// The error view replaces the page only when nothing has loaded yet; after a good
			// load, a failed refresh leaves the old rows and shows just a toast.
			if (BeanUtils.isEmpty(items)) statusView.showError();
			showResponseErrorToast(info, getString(R.string.net_work_fail_hint_message));
		}
	}

	@Override
	public void onMergedSuccess(RespInfo info, int requestId) {
		Logger2.debug(className, "onError --> " + info);
		if (requestId == 131086) {
			if (BeanUtils.isEmpty(items)) statusView.showError();
			showHttpError(info);
		}
	}

	@Override
	public void onCancelled(int requestId) {
		Logger2.debug(className, "onCancel:" + requestId);
	}

	@Override
	public void onRequestEnd(int requestId) {
		if (requestId == 131086) {
			// Same rule as the error callback: fall back to the error view only while the list is
			// empty.
			if (BeanUtils.isEmpty(items)) statusView.showError();
		}
		// This toast is shown for every request id, not only 131086.
		showToastById(R.string.network_unreachable);
	}

	/**
	 * 添加基本数据item
	 *
	 * @param data 数据集
	 */
	private void addBasicItem(CommodityDetailBean.DataBean data) {
		CommodityDetailBean item = new CommodityDetailBean(1);
		item.setData(data);
		items.add(item);
		// The new row is always at index 0 because items was cleared just before, so the position
		// matches the add.
		adapter.notifyItemChanged(0);
	}

	/**
	 * 更新图片请求
	 *
	 * @param newState 状态
	 */
	private void updateImageRequests(int newState) {
		switch (newState) {
			// Idle resumes Glide requests that were paused while the list moved; exceptions are
			// only printed so image control never breaks scrolling.
			case RecyclerView.SCROLL_STATE_IDLE: // 滑动结束
				try {
					if (context != null) ImageLoaderV4.getInstance().glideResumeRequests(context);
				} catch (Exception e) {
					e.printStackTrace();
				}

				break;
			case RecyclerView.SCROLL_STATE_DRAGGING:// 开始拖动
			// Dragging and settling share one branch: loads pause for the whole time the list is
			// moving.
			case RecyclerView.SCROLL_STATE_SETTLING:
				try {
					if (context != null) ImageLoaderV4.getInstance().glidePauseRequests(context);
				} catch (Exception e) {
					e.printStackTrace();
				}

				break;
		}
	}

	/**
	 * 初始化截屏监听器
	 */
	private void initScreenShotListener() {
		// Uses the application context, so the manager does not hold this activity; onStart uses
		// this field without a null check, so this must run first.
		screenShotListenManager = ScreenShotListenManager.getInstance(ApplicationContext.getInstance());
	}

	/**
	 * 分享图片
	 *
	 * @param bitmap 分享内容
	 */
	private void shareImage(Bitmap bitmap, ThirdShareEnum shareEnum) {
		ShareMediaObject media = new ShareMediaObject(ShareMediaType.IMAGE);
		media.setImage(ShareImage.buildBitmap(bitmap));

		// shareListener reports the outcome; other platforms' activity results reach the share SDK
		// through onActivityResult.
		new ZLJShareAction(this).setMedia(media).setPlatform(shareEnum).setCallback(shareListener).share();
	}

	/**
	 * 显示分享弹框
	 *
	 * @param bitmap 图片
	 */
	private void showShareDialog(Bitmap bitmap) {
		// Goes through showDialog, so it does not appear when another dialog is already open or
		// the page is finishing.
		ShootShareDialog dialog = new ShootShareDialog(context, "mergeBitmap");
		showDialog(dialog);
		dialog.setOnShareClickListener(new ShootShareDialog.OnShareClickListener() {
			// 微信点击
			@Override
			public void onWechatClick() {
				shareImage(bitmap, ThirdShareEnum.WEIXIN);
			}

			// 微信朋友圈点击
			@Override
			public void onFriendClick() {
				shareImage(bitmap, ThirdShareEnum.WEIXIN_CIRCLE);
			}

			// qq
			@Override
			public void onQqClick() {
				shareImage(bitmap, ThirdShareEnum.QQ);
			}

			// QQ空间点击
			@Override
			public void onQzoneClick() {
				shareImage(bitmap, ThirdShareEnum.QZONE);
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1: result 2 reloads quietly (type 3) and result 5 closes the page; any
		// other request code goes to the share SDK.
		if (requestCode == 1) {
			if (resultCode == 2) {
				loadOrderDetail(3);
			} else if (resultCode == 5) {
				SnapshootProductDetailActivity.this.finish();
			}
		} else {
			ZLJShareAction.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onBackPressed() {
		if (lifecycleListener != null) {
			// A true return means the listener handled back, so the activity stays open.
			if (lifecycleListener.onBackPressed()) return;
		}
		super.onBackPressed();
	}

	@Override
	public void onDestroy() {
		if (currentDialog != null && currentDialog.isShowing()) {
			currentDialog.dismiss();
		}
		currentDialog = null;
		// Only running tasks are cancelled; cancel(true) also interrupts the worker thread.
		if (createCodeTask != null && createCodeTask.getStatus() == AsyncTask.Status.RUNNING) {
			createCodeTask.cancel(true);
			createCodeTask = null;
		}
		if (mergeBitmapTask != null && mergeBitmapTask.getStatus() == AsyncTask.Status.RUNNING) {
			mergeBitmapTask.cancel(true);
			mergeBitmapTask = null;
		}

		// Recycled once; no code shown here reads it after destroy.
		if (mergedBitmap != null) mergedBitmap.recycle();

		if (lifecycleListener != null) {
			lifecycleListener.onDestroy();
		}
		lifecycleListener = null;
		super.onDestroy();
		// Runs after super.onDestroy, once views and the listener have been let go.
		System.gc();
	}

	@Override
	public void onPause() {
		super.onPause();
		if (lifecycleListener != null) {
			lifecycleListener.onPause();
		}

		// 重置机型对比动画
		MachineContrastAnimHelper.getInstance().reset();
	}

	private void showDialog(final Dialog dialog) {
		// A second request while a dialog shows is dropped, not queued, so the first dialog stays
		// in front.
		if (currentDialog != null && currentDialog.isShowing()) {
			return;
		}
		// A dialog is not attached to an activity that is already finishing.
		if (isFinishing()) {
			return;
		}
		currentDialog = dialog;
		dialog.show();
	}

	@Override
	public void onReceivedEvent(RxBusEvent rxBusEvent) {
		super.onReceivedEvent(rxBusEvent);
		// An RxBus event with code 151554 closes this page.
		if (rxBusEvent.code == 151554) {
			SnapshootProductDetailActivity.this.finish();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Sent on every resume, so coming back from share or other screens logs the page entry
		// again; orderNo is "" when the Intent had no order number.
		ZLJDataTracker.getInstance().newDataProperty(this, "enter_order_snap_page")
				.putString("order_id", orderNo)
				.putPageInfoOf(getClass()).send();
		SensorDataTracker.getInstance().newSensorData("enter_page")
				.withString("order_id", orderNo).withString("business_type", "6")
				.withPageInfoClass(getClass()).track();
	}

	@Override
	public void onStart() {
		super.onStart();
		// 开始监听
		screenShotListenManager.startListening();
	}

	@Override
	public void onStop() {
		super.onStop();
		// Stopped on each stop and started again in onStart, so screenshots are only detected
		// while the page is visible.
		screenShotListenManager.stopListening();
		if (lifecycleListener != null) {
			lifecycleListener.onStop();
		}
	}

	/**
	 * 缩放图片
	 *
	 * @param origin    原图
	 * @param newWidth  目标宽度
	 * @param newHeight 目标高度
	 * @return 缩放后的图片
	 */
	private Bitmap scaleBitmap(Bitmap origin, int newWidth, int newHeight) {
		// The x and y scales are worked out separately, so the aspect ratio can change: a 300x300
		// source to 130x130 uses 0.433 on both axes, while 300x150 would be stretched 2x more in
		// height than in width.
		int width = origin.getWidth();
		int height = origin.getHeight();
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);// 使用后乘
		// The final true turns on bilinear filtering to smooth the scaled pixels.
		return Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
	}

	/**
	 * 合成生成二维码
	 */
	public class CreateCodeWithLogo extends AsyncTask<String, Void, Bitmap> {
		private Context mContext;

		private CreateCodeWithLogo() {
		}

		@Override
		public Bitmap doInBackground(String... strings) {
			// Reads the outer activity directly; mContext is used for resources and dp conversion
			// below.
			mContext = new WeakReference<>(SnapshootProductDetailActivity.this).get();

			//解析logo
			BitmapFactory.Options options = new BitmapFactory.Options();
			// The first decode only reads the icon size; from it inSampleSize is chosen to get the
			// icon close to 120x120 before the real decode, which keeps the logo bitmap small.
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.app_icon, options);
			options.inSampleSize = PictureUtil.calculateInSampleSize(options, 120, 120);
			options.inJustDecodeBounds = false;
			Bitmap logo = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.app_icon, options);

			//生成二维码
			Bitmap qrCodeBitmap = QRCodeEncoder.syncEncodeQRCode(
					strings[0],
					BGAQRCodeUtil.dp2px(mContext, 150),
					Color.BLACK,
					Color.WHITE,
					logo);

			return qrCodeBitmap;
		}

		@Override
		public void onPostExecute(Bitmap bitmap) {
			super.onPostExecute(bitmap);
			if (bitmap != null) {
				// Runs on the main thread; a null result from the encoder leaves mergedBitmap as
				// it was.
				mergedBitmap = scaleBitmap(bitmap, 130, 130);
			}
		}
	}

	/**
	 * 合并二维码图片到海报上
	 */
	public class MergeBitmapTask extends AsyncTask<Bitmap, Void, Bitmap> {
		private Context mContext;

		private MergeBitmapTask() {
		}

		@Override
		public Bitmap doInBackground(Bitmap... bitmaps) {
			// arrays[0] is the poster and arrays[1] the QR code; the result is shown in the share
			// dialog from onPostExecute.
			return mergeBiemapDo(bitmaps);
		}

		@Override
		public void onPostExecute(Bitmap bitmap) {
			super.onPostExecute(bitmap);
			if (bitmap != null) {
				try {
					// Exceptions from opening the dialog are swallowed, so a failure means no
					// share dialog and no crash.
					showShareDialog(bitmap);
				} catch (Exception e) {
				}
			}
		}

		private Bitmap mergeBiemapDo(Bitmap[] arrays) {
			Bitmap posterBitmap = arrays[0];
			Bitmap qrCodeBitmap = arrays[1];
			mContext = new WeakReference<>(SnapshootProductDetailActivity.this).get();

			Rect bounds = new Rect();
			Paint textPain = new Paint(Paint.ANTI_ALIAS_FLAG);
			textPain.setColor(ContextCompat.getColor(mContext, R.color.black));
			textPain.setTextSize(DimenUtil.dp2px(mContext, 7.0F));
			textPain.setAntiAlias(true);
			// The bounds of the first hint line set the text's x position, so both hint lines
			// start at the same x.
			textPain.getTextBounds("长按图片识别二维码", 0, "长按图片识别二维码".length(), bounds);
			String QrCode_hint = "可查看商品详情哦~";

			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setColor(ContextCompat.getColor(mContext, R.color.white));
			paint.setAntiAlias(true);
			paint.setDither(true);
			paint.setFilterBitmap(true);
			// The canvas is as wide as the poster and as tall as the poster plus the QR code plus
			// 12dp; for a 750x1000 poster, a 130px QR code and 12dp equal to 24px, the result is
			// 750x1154.
			Bitmap emptyBitmap = Bitmap.createBitmap(posterBitmap.getWidth(),
					posterBitmap.getHeight() + qrCodeBitmap.getHeight() + DimenUtil.dp2px(mContext, 12),
					posterBitmap.getConfig());
			if (emptyBitmap != null) {
				// Drawing is skipped if either input is recycled or the activity is finishing; the
				// blank bitmap is still returned and then shown.
				if (!posterBitmap.isRecycled() && !qrCodeBitmap.isRecycled()
						&& !((SnapshootProductDetailActivity) mContext).isFinishing()) {
					Canvas canvas = new Canvas(emptyBitmap);//emptyBitmap为 获取视图的坑位图
					canvas.drawRect(0f, 0f, emptyBitmap.getWidth(), emptyBitmap.getHeight(), paint);

					// The hint text sits right-aligned with a 42dp right margin; its two lines
					// have baselines 32dp and 20dp above the bottom edge.
					int textX = emptyBitmap.getWidth() - bounds.width() - DimenUtil.dp2px(mContext, 42);
					int textY = emptyBitmap.getHeight() - DimenUtil.dp2px(mContext, 32);
					int textY1 = emptyBitmap.getHeight() - DimenUtil.dp2px(mContext, 20);
					//画二维码的提示文字
					canvas.drawText("长按图片识别二维码", textX, textY, textPain);
					canvas.drawText(QrCode_hint, textX, textY1, textPain);

					Matrix matrixCode = new Matrix();
					// An identity Matrix draws the poster at the top-left, unscaled, over the
					// white fill.
					canvas.drawBitmap(posterBitmap, matrixCode, paint);

					// The QR code goes 24dp from the left and 6dp below the poster, in the band
					// added below it.
					canvas.drawBitmap(qrCodeBitmap, DimenUtil.dp2px(mContext, 24),
							posterBitmap.getHeight() + DimenUtil.dp2px(mContext, 6), paint);
				}
			}

			// The poster passed in is recycled here, so the caller must not draw it again after
			// this task.
			posterBitmap.recycle();
			return emptyBitmap;
		}
	}

	private ZLJShareListener shareListener = new ZLJShareListener() {
		@Override
		public void onResult(ThirdShareEnum platform) {
			showToast("分享成功啦~");
		}

		@Override
		public void onError(ThirdShareEnum platform, Throwable t) {
			showToast("分享失败啦~");
			// The keyboard is hidden only when the error comes with a Throwable.
			if (t != null) {
				hideKeyboard();
			}
		}

		@Override
		public void onCancel(ThirdShareEnum platform) {
			hideKeyboard();
		}
	};

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}

	private void hideKeyboard() {
		// peekDecorView returns null until the window's decor exists; then there is no window
		// token and nothing is hidden.
		View view = getWindow().peekDecorView();
		if (view != null) {
			InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	/**
	 * 给商品分类设置默认值
	 *
	 * @param data 商品数据
	 */
	private void setDefaultCategory(CommodityDetailBean.DataBean data) {
		// A non-empty category is kept; otherwise it becomes "其他". The data argument is not read.
		if (TextUtils.isEmpty(category)) {
			category = "其他";
		}
	}

	/**
	 * 转换轮播图数据
	 *
	 * @param data 商品数据
	 */
	private void convertSlidePics(CommodityDetailBean.DataBean data) {
		// Each non-null slide_pic entry, picture or video URL, becomes an ImgsBean in the same
		// order, and null entries are skipped; an empty list leaves the existing imgs as they are.
		if (!BeanUtils.isEmpty(data.getSlide_pic())) {
			List<CommodityDetailBean.DataBean.ImgsBean> imgsBeans = new ArrayList<>();
			for (String picOrVideo : data.getSlide_pic()) {
				if (picOrVideo == null) continue;
				CommodityDetailBean.DataBean.ImgsBean bean = new CommodityDetailBean.DataBean.ImgsBean();
				bean.setUrl(picOrVideo);
				imgsBeans.add(bean);
			}
			data.setImgs(imgsBeans);
		}
	}

	/**
	 * The fourth row (index 3) and the two methods below each wrap the same data object; the
	 * adapter tells them apart only by the type number given to the constructor.
	 */
	private void addItemType4(CommodityDetailBean.DataBean data) {
		CommodityDetailBean item = new CommodityDetailBean(4);
		item.setData(data);
		items.add(item);
		adapter.notifyItemChanged(3);
	}

	private void addItemType3(CommodityDetailBean.DataBean data) {
		CommodityDetailBean item = new CommodityDetailBean(3);
		item.setData(data);
		items.add(item);
		adapter.notifyItemChanged(2);
	}

	private void addItemType2(CommodityDetailBean.DataBean data) {
		CommodityDetailBean item = new CommodityDetailBean(2);
		item.setData(data);
		items.add(item);
		adapter.notifyItemChanged(1);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
