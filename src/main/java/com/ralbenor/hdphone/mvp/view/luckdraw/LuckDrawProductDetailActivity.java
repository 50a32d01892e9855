/*
 * Shows a lottery product detail screen. It asks the presenter for the detail under tag 270341,
 * then turns the single response into up to four list rows that all share the same data, and sets
 * the two footer buttons from the status type and the is_over flag. The buttons keep their state
 * in view tags, and the click handlers read those tags back to open the home screen or the order
 * screen, or to share to WeChat. A thumbnail is downloaded and rescaled into shareBitmap for
 * sharing, and lifecycle calls are passed to an optional listener.
 */
package com.ralbenor.hdphone.mvp.view.luckdraw;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.contract.luckdraw.LuckDrawContrast;
import com.ralbenor.hdphone.mvp.entity.luckdraw.LuckDrawProductDetailBean;
import com.ralbenor.hdphone.mvp.model.luckdraw.LuckDrawOrderLogicHelper;
import com.ralbenor.hdphone.mvp.presenter.luckdraw.LuckDrawPresenterImpl;
import com.ralbenor.hdphone.mvp.view.luckdraw.adapter.LuckDrawProductDetailAdapter;
import com.ralbenor.hdphone.mvp.view.product.listener.IProductDetailLifecycleListener;
import com.ralbenor.platformsdk.util.AppAvilibleUtil;
import com.ralbenor.platformsdk.logic.core.customer.CustomerHelper;
import com.ralbenor.platformsdk.logic.core.customer.CustomerParams;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.view.RTextView;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.BitmapTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.ZLJDataTracker;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：抽奖商品详情
 */
@PageInfo(id = 10048, name = "抽奖商品详情")
@NBSInstrumented
public class LuckDrawProductDetailActivity
		extends BaseMvpActivity<LuckDrawContrast.LuckPresenter>
		implements LuckDrawContrast.LuckDrawView {

	private TitleBar titleBar;
	private StatusView statusView;
	private TwinklingRefreshLayout refreshLayout;
	private RecyclerView recyclerView;
	private TextView customerServiceView;
	private TextView unreadView;
	private RTextView leftButton;
	private RTextView rightButton;
	private BaseMultiItemQuickAdapter adapter;
	/**
	 * Rows behind the adapter, cleared and rebuilt on each successful detail response. After a
	 * build, index 0 is the header row, which handleRightButtonStatus and shareToWeChat read for
	 * is_over and status.
	 */
	private List<LuckDrawProductDetailBean> items = new ArrayList<>();

	/**
	 * Both ids come from intent extras with null turned into "", and are sent with every detail
	 * request and every tracking event.
	 */
	private String activityId;
	private String groupId;
	/**
	 * Filled by bindHeaderInfo and used by startCustomerService; both stay null until the first
	 * detail response is bound.
	 */
	private String thumbnailUrl, productName;
	/**
	 * Rescaled thumbnail used as the share image, or a blank 400x320 bitmap if the thumbnail is
	 * not ready when sharing. It is recycled in onDestroy.
	 */
	private Bitmap shareBitmap;
	private IWXAPI wxApi;
	/**
	 * The dialog last shown through onShowDialog; it blocks a second dialog while it is still
	 * showing.
	 */
	private Dialog currentDialog;
	/**
	 * Optional hook set from outside; it may take the back press and is told about pause, stop and
	 * destroy.
	 */
	private IProductDetailLifecycleListener lifecycleListener;

	@Override
	public int getLayoutId() {
		return R.layout.luckdraw_activity_product_detail;
	}

	@Override
	public boolean shouldInitRxBus() {
		return true;
	}

	@Override
	public void initView2() {
		StatusBarUtils.setDefaultStatusBar(this);
		findViews();
	}

	private void findViews() {
		titleBar = (TitleBar) findView(R.id.title_bar);
		statusView = findView(R.id.status_view);
		refreshLayout = findView(R.id.trl_refresh);
		recyclerView = findView(R.id.rv_content);
		customerServiceView = findView(R.id.iv_footer_customer_service);
		unreadView = findView(R.id.tv_unread);
		leftButton = findView(R.id.tv_left_btn);
		rightButton = findView(R.id.tv_right_btn);

		// Runs after the views are found because it needs statusView already assigned.
		initStatusView();
	}

	@Override
	public void onReceivedEvent(RxBusEvent event) {
		super.onReceivedEvent(event);
		// Code 135169 closes the screen. Code 131073 carries an Integer in event.data that picks
		// the toast.
		switch (event.code) {
			case 135169:
				finish();
				break;
			case 131073:
				// share result code, 0 means success
				int callbackCode = (Integer) event.data;
				if (0 == callbackCode) {
					showToast("分享成功啦~");
				} else {
					showToast("分享失败啦~");
				}
				break;
		}
	}

	@Override
	public void initData2() {
		// Extras are read first so activityId and groupId are set before the refresh listener or
		// the buttons can start a request.
		readIntentExtras();
		initRecyclerView();
		bindListeners();
	}

	/**
	 * The first load goes out once the presenter is bound.
	 */
	@Override
	public void initRequest() {
		requestDetail(1);
	}

	@Override
	public void initListener() {
		// requestDetail shows the empty view and sends nothing while presenter is null, so no
		// detail can load until this has run.
		presenter = new LuckDrawPresenterImpl(this);
	}

	@Override
	public void onResponseSuccess(RespInfo info, int reqTag) {
		switch (reqTag) {
			// 270341 is the tag requestDetail passes to getDrawProductDetail, so each callback
			// below reacts only to that request.
			case 270341:
				handleDetailResponse(info);
				break;
		}
	}

	@Override
	public void onResponseError(RespInfo info, int reqTag) {
		Logger2.log(className, "onFailed --> " + info);
		switch (reqTag) {
			case 270341:
				Logger2.log(className, "onFailed --> LuckDrawReqTag.REQ_POST_DRAW_PRODUCT_DETAIL_DATA");
				// The error view's retry button calls reloadOnRetry, which reloads with the
				// loading view shown.
				statusView.showError();
				showResponseErrorToast(info, getString(R.string.net_work_fail_hint_message));

				break;
		}
	}

	@Override
	public void onMergedSuccess(RespInfo info, int reqTag) {
		Logger2.log(className, "onError --> " + info);
		switch (reqTag) {
			case 270341:
				Logger2.log(className, "onError --> LuckDrawReqTag.REQ_POST_DRAW_PRODUCT_DETAIL_DATA");
				statusView.showError();
				showHttpErrorToast(info, getString(R.string.net_work_fail_hint_message));
				break;
		}
	}

	@Override
	public void onRequestEnd(int reqTag) {
		Logger2.log(className, "onNetworkUnreachable --> " + reqTag);
		switch (reqTag) {
			case 270341:
				Logger2.log(className, "onNetworkUnreachable --> LuckDrawReqTag.REQ_POST_DRAW_PRODUCT_DETAIL_DATA");
				statusView.showError();
				showNetworkUnreachableToast();
				break;
		}
	}

	@Override
	public void onCancelled(int reqTag) {
		switch (reqTag) {
			case 270341:
				Logger2.log(className, "onCancel --> LuckDrawReqTag.REQ_POST_DRAW_PRODUCT_DETAIL_DATA");
				break;
		}
	}

	@Override
	public void onRequestStart(int reqTag) {
		switch (reqTag) {
			case 270341:
				Logger2.log(className, "onFinish --> LuckDrawReqTag.REQ_POST_DRAW_PRODUCT_DETAIL_DATA");
				// Ends the pull-to-refresh animation for the detail request.
				refreshLayout.finishRefreshing();
				break;
		}
	}

	@Override
	public void onBackPressed() {
		// A listener that returns true takes the back press, and the activity stays open.
		if (null != lifecycleListener && lifecycleListener.onBackPressed()) {
			return;
		}
		super.onBackPressed();
	}

	@Override
	public void onDestroy() {
		// The dialog is dismissed before the activity is torn down, so its window is not left
		// attached to a destroyed activity.
		if (null != currentDialog && currentDialog.isShowing()) {
			currentDialog.dismiss();
		}
		currentDialog = null;
		super.onDestroy();
		// Releases the WeChat API made in initRecyclerView and the share bitmap, then nulls them
		// so no later use finds stale objects.
		if (null != wxApi) {
			wxApi.unregisterApp();
			wxApi.detach();
			wxApi = null;
		}
		if (null != shareBitmap) {
			shareBitmap.recycle();
			shareBitmap = null;
		}
		if (null != lifecycleListener) {
			lifecycleListener.onDestroy();
		}
		lifecycleListener = null;
	}

	@Override
	public void onPause() {
		super.onPause();
		if (null != lifecycleListener) {
			lifecycleListener.onPause();
		}
	}

	@Override
	public void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
		super.onStop();
		if (null != lifecycleListener) {
			lifecycleListener.onStop();
		}
	}

	@Override
	public void onResume() {
		NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
		super.onResume();
		// Runs on every resume, so both trackers log one page entry per visit with the current
		// activity and group ids.
		ZLJDataTracker.getInstance().newDataProperty(this, "enter_lottery_goods").putPageClass("page_id", getClass()).putString("activity_id", activityId).putString("group_id", groupId).send();
		SensorDataTracker.getInstance().newSensorData("enter_page").withPageInfoClass(getClass()).withString("business_id", activityId).withString("group_id", groupId).withString("business_type", "10").track();
		NBSAppInstrumentation.activityResumeEndIns();
	}

	private void initRecyclerView() {
		// buildItems fills items and then calls notifyDataSetChanged on this adapter; rows pass
		// their dialogs to onShowDialog.
		adapter = new LuckDrawProductDetailAdapter(items);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setAdapter(adapter);
		((LuckDrawProductDetailAdapter) adapter).setOnEventListener(this::onShowDialog);

		// Load-more is off. A pull-to-refresh calls requestDetail(3), which unlike tag 1 leaves
		// the current content visible.
		refreshLayout.setEnableLoadmore(false);
		refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
			@Override
			public void onRefresh(TwinklingRefreshLayout refreshLayout) {
				super.onRefresh(refreshLayout);
				requestDetail(3);
			}
		});

		// Registered once here and used by shareToWeChat until onDestroy unregisters it.
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
	}

	private void bindListeners() {
		titleBar.setOnTitleClickListener(this::onTitleClick);
		bindClick(customerServiceView, this::onCustomerServiceClick);
		bindClick(leftButton, this::onLeftButtonClick);
		bindClick(rightButton, this::onRightButtonClick);
	}

	// EVENTS

	private void onShowDialog(Dialog dialog) {
		// Shows only one dialog at a time, and none once the activity is finishing; a dialog that
		// is refused is simply not shown.
		if (null != currentDialog && currentDialog.isShowing()) return;
		if (isFinishing()) return;
		currentDialog = dialog;
		dialog.show();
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

	private void onCustomerServiceClick(Object object) throws Exception {
		startCustomerService();
	}

	private void onLeftButtonClick(Object object) throws Exception {
		// The tag is the status string written by updateButtons. Any non-empty value leads home,
		// because goHomeFromTag ignores it; an empty tag does nothing.
		String type = (String) leftButton.getTag();
		if (!TextUtils.isEmpty(type)) {
			goHomeFromTag(type);
		}
	}

	private void onRightButtonClick(Object object) throws Exception {
		// The tag is the StatusBean set by updateButtons, so clicks before the first bound
		// response do nothing.
		LuckDrawProductDetailBean.DataBean.StatusBean statusBean = (LuckDrawProductDetailBean.DataBean.StatusBean) rightButton.getTag();
		if (BeanUtils.isEmpty(statusBean)) return;
		handleRightButtonStatus(statusBean);
	}

	private void reloadOnRetry() {
		requestDetail(1);
	}

	// PRIVATES

	private void bindHeaderInfo(LuckDrawProductDetailBean.DataBean data) {
		productName = data.getProduct_name();
		thumbnailUrl = data.getThumbnail();
		titleBar.setTitle(data.getActivity_name());

		// Without a status type the buttons and their tags keep whatever they had before.
		if (BeanUtils.isEmpty(data.getStatus()) || BeanUtils.isEmpty(data.getStatus().getType()))
			return;

		updateButtons(data);
	}

	private void updateButtons(LuckDrawProductDetailBean.DataBean data) {
		String status;
		// The status type picks the buttons only while is_over equals "0". Otherwise status is "",
		// which falls to the default case: for is_over "1" with type "4", the left button is
		// hidden and one fully rounded button is shown.
		if (TextUtils.equals("0", data.getIs_over())) {
			status = data.getStatus().getType();
		} else {
			status = "";
		}
		// bindHeaderInfo has already checked that the type is non-empty, so this switch never gets
		// null. Types 2–6 give a split pair with 18dp corners; "1" and any other value use the
		// default.
		switch (status) {
			case "4":
				leftButton.setVisibility(View.VISIBLE);
				// Each button of the pair rounds a different set of corners, so together they form
				// one rounded bar.
				leftButton.setCornerRadius(Dimen2Utils.dpToPx(this, 18), 0, 0, Dimen2Utils.dpToPx(this, 18));
				leftButton.setText("更多抽奖");

				rightButton.setCornerRadius(0, Dimen2Utils.dpToPx(this, 18), Dimen2Utils.dpToPx(this, 18), 0);
				rightButton.setText("邀请好友");
				break;
			case "5":
				leftButton.setVisibility(View.VISIBLE);
				leftButton.setCornerRadius(Dimen2Utils.dpToPx(this, 18), 0, 0, Dimen2Utils.dpToPx(this, 18));
				leftButton.setText("更多抽奖");

				rightButton.setCornerRadius(0, Dimen2Utils.dpToPx(this, 18), Dimen2Utils.dpToPx(this, 18), 0);
				rightButton.setText("再开一团");
				break;
			case "2":
			case "3":
			case "6":
				leftButton.setVisibility(View.VISIBLE);
				leftButton.setCornerRadius(Dimen2Utils.dpToPx(this, 18), 0, 0, Dimen2Utils.dpToPx(this, 18));
				leftButton.setText("更多抽奖");

				rightButton.setCornerRadius(0, Dimen2Utils.dpToPx(this, 18), Dimen2Utils.dpToPx(this, 18), 0);
				rightButton.setText("立即抽奖");
				break;
			default:
				leftButton.setVisibility(View.GONE);

				rightButton.setCornerRadius(Dimen2Utils.dpToPx(this, 18));
				rightButton.setText("查看更多抽奖");
				break;
		}
		// The right tag always holds the StatusBean, even when is_over is not "0".
		// handleRightButtonStatus therefore checks is_over again itself.
		leftButton.setTag(status);
		rightButton.setTag(data.getStatus());
	}

	private void goHomeFromTag(String type) {
		navigateToHome();
	}

	private void handleRightButtonStatus(LuckDrawProductDetailBean.DataBean.StatusBean statusBean) {
		String status;
		// Works out status the same way as updateButtons, so the action matches the label. "" and
		// "1" go home; "2", "3" and "5" go to the order screen with group type "1"; "6" uses group
		// type "2"; "4" shares. Other values do nothing.
		if (!BeanUtils.isEmpty(items.get(0)) && TextUtils.equals("0", items.get(0).getData().getIs_over())) {
			status = statusBean.getType();
		} else {
			status = "";
		}
		switch (status) {
			case "":
			case "1": {
				navigateToHome();
				break;
			}
			case "2":
			case "3": {
				navigateToSureOrder(statusBean, "1");
				break;
			}
			case "4": {
				shareToWeChat();
				break;
			}
			case "5": {
				navigateToSureOrder(statusBean, "1");
				break;
			}
			case "6": {
				navigateToSureOrder(statusBean, "2");
				break;
			}
			default:
				break;
		}
	}

	private void navigateToSureOrder(LuckDrawProductDetailBean.DataBean.StatusBean statusBean, String groupType) {
		Bundle bundle = new Bundle();
		bundle.putString("extra_activity_id", activityId);
		bundle.putString("extra_group_type", groupType);
		// A missing group id is sent as "", never as null.
		bundle.putString("extra_group_id", null == statusBean.getGroup_id() ? "" : statusBean.getGroup_id());
		startActivitySafely(LuckDrawSureOrderActivity.class, bundle);
	}

	private void navigateToHome() {
		Bundle saveBundle = new Bundle();
		// Opens home at index 0 and finishes this screen, so Back does not return here.
		saveBundle.putInt("extra_check_index", 0);
		startActivitySafely(LuckDrawHomeActivity.class, saveBundle);
		finish();
	}

	private void requestDetail(int reqTag) {
		if (null == presenter) {
			statusView.showEmpty();
			return;
		}
		// Only tag 1 (first load and retry) shows the loading view. The presenter always gets tag
		// 270341, whatever value reqTag has.
		if (reqTag == 1) {
			statusView.showLoading();
		}
		if (null != presenter) {
			ParamsMap map = new ParamsMap();
			map.putParams(new String[]{"activity_id", "token", "group_id"},
					activityId, getUserToken(), groupId);
			// 商品详情
			presenter.getDrawProductDetail(map, 270341);
		}
	}

	private void shareToWeChat() {
		if (BeanUtils.isEmpty(items)) return;

		LuckDrawProductDetailBean detailBean = items.get(0);
		if (!AppAvilibleUtil.isWeChatInstalled(this)) {
			showToast("老铁 你还没有下载微信呀");
			return;
		}
		if (BeanUtils.isEmpty(detailBean.getData().getStatus())) return;
		// If the thumbnail has not finished loading or could not be scaled, a blank bitmap is used
		// so the share still has an image.
		if (null == shareBitmap) {
			shareBitmap = BitmapTools.createEmptyBitmap(400, 320);
		}

		LuckDrawOrderLogicHelper.shareGroupToWeChat(
				detailBean.getData().getStatus().getGroup_id(),
				activityId,
				detailBean.getData().getShare_str(),
				shareBitmap,
				wxApi);
	}

	private void readIntentExtras() {
		activityId = getIntent().getStringExtra("extra_activity_id");
		// Null extras become "" so request parameters and tracking values are never null.
		activityId = null == activityId ? "" : activityId;
		groupId = getIntent().getStringExtra("extra_group_id");
		groupId = null == groupId ? "" : groupId;
	}

	private void initStatusView() {
		// Wraps fl_content so the status view can swap loading, empty, error and content states
		// over it.
		StatusViewHolder statusViewHolder = new StatusViewHolder(this, findView(R.id.fl_content));
		statusView.setHolder(statusViewHolder);
		statusViewHolder.setRetryBtnListener(this::reloadOnRetry);
	}

	private void addCommentsItem(LuckDrawProductDetailBean.DataBean data) {
		// A comments row is added only when comments are present. For example, data with no
		// comments but with detail images gives row types [1, 2, 4].
		if (!BeanUtils.isEmpty(data.getComments())) {
			LuckDrawProductDetailBean item = new LuckDrawProductDetailBean(3);
			item.setData(data);
			items.add(item);
		}
	}

	private void addDetailImagesItem(LuckDrawProductDetailBean.DataBean data) {
		if (!BeanUtils.isEmpty(data.getDetail_img())) {
			LuckDrawProductDetailBean item = new LuckDrawProductDetailBean(4);
			item.setData(data);
			items.add(item);
		}
	}

	private void addHeaderItem(LuckDrawProductDetailBean.DataBean data) {
		// The header and product rows are added for every response; the type numbers choose the
		// adapter layouts.
		LuckDrawProductDetailBean item = new LuckDrawProductDetailBean(1);
		item.setData(data);
		items.add(item);
	}

	private void addProductItem(LuckDrawProductDetailBean.DataBean data) {
		LuckDrawProductDetailBean item = new LuckDrawProductDetailBean(2);
		item.setData(data);
		items.add(item);
	}

	private void buildItems(LuckDrawProductDetailBean.DataBean data) {
		addHeaderItem(data);
		addProductItem(data);
		addCommentsItem(data);
		addDetailImagesItem(data);

		// A single notify after all rows are added refreshes the whole list at once.
		adapter.notifyDataSetChanged();
	}

	private void handleDetailResponse(RespInfo info) {
		LuckDrawProductDetailBean productDetailBean = parseResponseData(info);

		if (null == productDetailBean || null == productDetailBean.getData()) {
			statusView.showEmpty();
		} else {
			statusView.showContent();
			LuckDrawProductDetailBean.DataBean data = productDetailBean.getData();

			// Clearing first makes a refresh replace the rows instead of adding to them. The rows
			// are built before bindHeaderInfo sets the button tags, so items.get(0) exists
			// whenever a click can read them.
			items.clear();
			buildItems(data);
			bindHeaderInfo(data);
			loadThumbnailBitmap(data);
		}
	}

	private void loadThumbnailBitmap(LuckDrawProductDetailBean.DataBean data) {
		// With no thumbnail, shareBitmap keeps its earlier value, which may be null.
		if (BeanUtils.isEmpty(data.getThumbnail())) return;

		ImageLoaderV4.getInstance()
				.downBitmapFromCache(this, data.getThumbnail(), new SimpleTarget<Bitmap>(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight()) {
					@Override
					public void onResourceReady(@NonNull final Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
						if (null != resource) {
							shareBitmap = scaleShareBitmap(resource);
						}
					}
				});
	}

	private Bitmap scaleShareBitmap(Bitmap bitmap) {
		ImageView imgView = new ImageView(this);
		imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		imgView.setImageBitmap(bitmap);
		// The aspect ratio keeps the shape. A 800x400 image gives ratio 2.0; if 320dp is 960px,
		// the center-cropped capture is 960x480, which is then scaled to 400x200.
		float ratio = bitmap.getWidth() * 1.0f / (bitmap.getHeight() * 1.0f);
		int width = Dimen2Utils.dpToPx(this, 320);
		int height = (int) (width / ratio);
		Bitmap outBitmap = BitmapTools.captureView(imgView, width, height);
		if (null != outBitmap) {
			return BitmapTools.scaleBitmap(outBitmap, 400, (int) (400 / ratio), true);
		}
		// A failed capture returns null, leaving shareBitmap null, so shareToWeChat falls back to
		// the blank bitmap.
		return null;
	}

	private void startCustomerService() {
		String title = "你好 我参与一分钱抽奖";
		// The description is a fixed greeting, a newline, then productName; it is sent with the
		// thumbnail URL as the customer-service context, and the click is then logged to both
		// trackers.
		String content = title + "\n" + productName;
		String customerParams = new CustomerParams()
				.setSource("2")
				.setUserId(getUserId2())
				.setDes(content)
				.setPicture(thumbnailUrl)
				.setTitle("抽奖详情")
				.setName("抽奖商品详情页")
				.toJson();
		CustomerHelper
				.getInstance()
				.startCustomer(this, "zlj_entrance_product_detail_no_order",
						customerParams, null);

		// 点击_在线客服
		ZLJDataTracker
				.getInstance()
				.newDataProperty(this, "click_online_customer_service")
				.putString("event_type", "click")
				.putPageClass("page_id", getClass())
				.putString("goods_name", productName)
				.putString("activity_id", activityId)
				.putString("group_id", groupId)
				.send();
		SensorDataTracker
				.getInstance()
				.newSensorData("click_online_customer_service")
				.withClassId("page_id", getClass())
				.withString("goods_name", productName)
				.withString("activity_id", activityId)
				.withString("group_id", groupId)
				.track();
	}

	/**
	 * Passing null removes the hook; every lifecycle forward checks for null first.
	 */
	public void setLifecycleListener(IProductDetailLifecycleListener lifecycleListener) {
		this.lifecycleListener = lifecycleListener;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The performance agent calls wrap each super lifecycle call, with tracing started before
		// it and the end marker after it.
		NBSTraceEngine.startTracing(this.getClass().getName());
		super.onCreate(savedInstanceState);
		NBSAppInstrumentation.activityCreateEndIns();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onRestart() {
		NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
		super.onRestart();
		NBSAppInstrumentation.activityRestartEndIns();
	}

	@Override
	public void onStart() {
		NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
		super.onStart();
		NBSAppInstrumentation.activityStartEndIns();
	}
}
