/*
 * Shows a paged, pull-to-refresh list of previously viewed products and lets the user delete one
 * entry or all of them, open items, add or remove items from a comparison set, and open a recycle
 * entry. The base activity's init hooks bind the views and create the presenter, then wire
 * refresh, list and scroll handling. Refresh and load-more call getFooterData, which sends
 * presenter requests tagged with request codes. Results come back through onRequestStart,
 * onResponseSuccess, onResponseError and onMergedSuccess, which switch on that code and update the
 * shared MyFooterViewModel. That model holds the list data, paging flags, adapter and eventMap.
 * Bus events keep comparison flags in sync, and exposure analytics are sent on scroll and on
 * pause.
 */
package com.ralbenor.hdphone.mvp.view.personal;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.DeviceUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.dialog.HintCommonDialog;
import com.ralbenor.hdphone.mvp.contract.personal.MyFooterContract;
import com.ralbenor.hdphone.mvp.entity.contrast.params.ContrastDevicesChangeParams;
import com.ralbenor.hdphone.mvp.entity.home.RecycleLocalModelBean;
import com.ralbenor.hdphone.mvp.entity.personal.MyFooterViewModel;
import com.ralbenor.hdphone.mvp.entity.product.ProductSearchResultBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductSearchResultBrandBean;
import com.ralbenor.hdphone.mvp.presenter.personal.MyFooterPresenterImpl;
import com.ralbenor.hdphone.mvp.view.contrast.MachineContrastListActivity;
import com.ralbenor.hdphone.mvp.view.product.adapter.ProductSearchResultContentAdapter;
import com.ralbenor.hdphone.utils.BusinessTypeUtil;
import com.ralbenor.hdphone.utils.MachineContrastAnimHelper;
import com.ralbenor.hdphone.utils.PictureUtil;
import com.ralbenor.platformsdk.util.Toast2Utils;
import com.ralbenor.hdphone.view.CommonLoadMoreView;
import com.ralbenor.platformsdk.components.module_login.UserInfoHelper;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.http.base.RequestLifecycleHelper;
import com.ralbenor.platformsdk.logic.core.http.RequestMgr;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.view.ZljRefreshLayout;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.LoginManager;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.platformsdk.util.WidgetUtils;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Route(path = "/shopping/product/footHistory")
@PageInfo(id = 10020, name = "我的足迹页")
@NBSInstrumented
public class MyFooterActivity3 extends BaseMvpActivity<MyFooterContract.IMyFooterPresenter>
		implements MyFooterContract.IMyFooterView, View.OnClickListener, MyFooterViewModel.OnViewChangeListener {
	private ImageView backButton;
	private TextView clearButton;
	private ImageView contrastButton;
	private ZljRefreshLayout refreshLayout;
	private RecyclerView recyclerView;
	private Group emptyGroup;
	/**
	 * Built with this activity as its change listener. It owns the list, adapter, paging fields
	 * (page, hasMore, mDataReqType), exposure indexes and eventMap that most methods here read or
	 * write.
	 */
	private MyFooterViewModel viewModel = new MyFooterViewModel(this);

	@Override
	public void initView2() {
		// The back button id comes from another module's R class, and onClick compares against
		// that same id.
		backButton = findViewById(com.lanmetra.module_repair.R.id.iv_back);
		clearButton = findViewById(R.id.tv_clear);
		contrastButton = findViewById(R.id.iv_contrast);
		emptyGroup = findViewById(R.id.group);
		refreshLayout = findViewById(R.id.refreshLayout);
		recyclerView = findViewById(R.id.recyclerView);
		// All three header buttons share onClick, which dispatches by view id.
		backButton.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		contrastButton.setOnClickListener(this);
	}

	/**
	 * 设置状态栏颜色
	 */
	@Override
	public void initData2() {
		StatusBarUtils.setStatusBarColor(this, R.color.exchange_product_title);
	}

	@Override
	public void initListener() {
		// Every request method checks presenter for null and sends nothing while it is null, so
		// requests need this hook to have run first.
		presenter = new MyFooterPresenterImpl(this);
	}

	@Override
	public void initRequest() {
		// Refresh must be set up first because its autoRefresh() call starts the first load, which in turn
		// feeds the adapter bound below.
		setupRefresh();
		setupLayoutManager();
		setupAdapter();
		setupScrollListener();
		// The recycle-entry request is independent of the list and is answered under code 12340.
		loadRecycleModel();
	}

	@Override
	public void onReceivedEvent(RxBusEvent rxBusEvent) {
		super.onReceivedEvent(rxBusEvent);
		switch (rxBusEvent.code) {
			// Both event codes are handled the same way: update one row's comparison flag.
			case 94209:
			case 94210:
				// Events whose extra equals this page's instance id are skipped, so a change this page started is not
				// applied twice when it comes back over the bus.
				if (TextUtils.equals((String) rxBusEvent.extra, instanceId)) {
					return;
				}
				ContrastDevicesChangeParams params = (ContrastDevicesChangeParams) rxBusEvent.data;
				if (params == null) {
					return;
				}
				// Finds the first row whose product id matches as a string. For example, productId
				// "123" with isAdd true sets is_vs to "1" on the row with product_id 123 and
				// records its index.
				String productId = params.getProductId();
				int index = -1;
				for (int i = 0; i < viewModel.getAdaptData().size(); i++) {
					ProductSearchResultBean.ProductSearchResult result = viewModel.getAdaptData().get(i);
					if (result == null) {
						continue;
					}
					if (TextUtils.equals(productId, String.valueOf(result.getProduct_id()))) {
						result.setIs_vs(params.isAdd() ? "1" : "0");
						index = i;
						break;
					}
				}
				// When no row matched, index stays -1, and this check decides whether a redraw
				// happens at all.
				if (BeanUtils.containIndex(viewModel.getAdaptData(), index)) {
					viewModel.mAdapter.notifyItemChanged(index);
				}
				break;
			default:
				break;
		}
	}

	/**
	 * 接口请求成功
	 */
	@Override
	public void onResponseSuccess(RespInfo result, int requestCode) {
		switch (requestCode) {
			// 12312 is the footer list, 12311 a delete, 12308 a contrast toggle and 12340 the
			// recycle entry; the other request callbacks branch on the same codes.
			case 12312:
				// The parsed bean is cast per request code, because each code's response carries a
				// different data type.
				ProductSearchResultBean resultBean = (ProductSearchResultBean) parseResponseData(result);
				viewModel.handleFooterListSuccess(resultBean);
				break;
			case 12311:
				viewModel.handleFooterDeleteSuccess();
				break;
			case 12308:
				viewModel.handleProductVsSuccess();
				break;
			case 12340:
				showRecycleEntry((RecycleLocalModelBean) parseResponseData(result));
				break;
			default:
				break;
		}
	}

	/**
	 * 每次网络请求结束时调用（不管成功还是失败都会进入此方法）
	 */
	@Override
	public void onRequestStart(int requestCode) {
		// For the list request, this finishes the pull-to-refresh indicator when mDataReqType is 3
		// and the load-more footer when it is 2. Request type 1 matches neither branch, so no
		// indicator is finished for it.
		if (requestCode == 12312) {
			if (viewModel.mDataReqType == 3) {
				refreshLayout.finishRefresh();
			} else if (viewModel.mDataReqType == 2) {
				refreshLayout.finishLoadMore();
			}
		}
	}

	/**
	 * 网络请求失败
	 */
	@Override
	public void onResponseError(RespInfo result, int requestCode) {
		Logger2.d(className, "onFailed --> " + requestCode);
		switch (requestCode) {
			case 12312:
				Logger2.d(className, "REQ_GET_FOOTER_LIST --> " + result.getBusinessMsg());
				// Only a failed first page swaps the list for the empty group. A failed later page
				// keeps the rows already loaded and only shows the toast.
				if (viewModel.page == 1) {
					setEmptyOrContentVisible(true);
				}
				showResponseErrorToast(result, getString(R.string.net_work_fail_hint_message));
				break;
			case 12311:
				Logger2.d(className, "REQ_DELETE_FOOTER --> " + result.getBusinessMsg());
				showResponseErrorToast(result, getString(R.string.net_work_fail_hint_message));
				break;
			case 12308:
				Logger2.d(className, "REQ_PRODUCT_VS --> " + result.getBusinessMsg());
				// A "-4" business code shows the backend message instead of the generic "加入对比失败"
				// toast; any other code falls back to the response's error toast.
				if (TextUtils.equals("-4", parseResponseData(result).getCode())) {
					showToast(result.getBusinessMsg());
				} else {
					showResponseErrorToast(result, "加入对比失败");
				}
				break;
			default:
				break;
		}
	}

	/**
	 * 网络请求出错
	 */
	@Override
	public void onMergedSuccess(RespInfo result, int requestCode) {
		// Logs under "onError" and shows the generic HTTP error for the three list, delete and
		// contrast codes. A failed recycle-entry request (12340) falls to default and shows
		// nothing here or in onResponseError.
		Logger2.d(className, "onError --> " + requestCode);
		switch (requestCode) {
			case 12312:
				Logger2.d(className, "REQ_GET_FOOTER_LIST --> " + result.getBusinessMsg());
				showHttpError(result);
				break;
			case 12311:
				Logger2.d(className, "REQ_DELETE_FOOTER --> " + result.getBusinessMsg());
				showHttpError(result);
				break;
			case 12308:
				Logger2.d(className, "REQ_PRODUCT_VS --> " + result.getBusinessMsg());
				showHttpError(result);
				break;
			default:
				break;
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_my_footer_3;
	}

	@Override
	public boolean shouldInitRxBus() {
		return true;
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		// The branches below have no early return, so the click-tracking call and the exit hook
		// run after every click, whichever button was pressed.
		NBSActionInstrumentation.onClickEventEnter(v, this);
		int id = v.getId();
		if (id == com.lanmetra.module_repair.R.id.iv_back) { // 返回
			finish();
		} else if (id == R.id.iv_contrast) {    // 对比
			clickContrast();
		} else if (id == R.id.tv_clear) {    // 清空
			confirmClearAll();
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
		NBSActionInstrumentation.onClickEventExit();
	}

	/**
	 * 点击对比按钮
	 */
	private void clickContrast() {
		// When logged out, this opens the login dialog with code 1, and neither tracking nor
		// navigation happens.
		if (!isLogin()) { // 未登录
			LoginManager.getInstance().loginDialogWithCode(this, 1);
			return;
		}
		SensorDataTracker.getInstance().newSensorData("click_app").withPageIdValue("10020")
				.withString("operation_module", "对比").track();
		startActivitySafely(MachineContrastListActivity.class, null);
	}

	/**
	 * 点击对比
	 *
	 * @param position
	 */
	private void toggleContrast(View view, int position) {
		if (!UserInfoHelper.checkIsLogin()) {
			LoginManager.getInstance().loginDialogWithCode(((Activity) context), 1);
			return;
		}
		ProductSearchResultBean.ProductSearchResult item = viewModel.getItemData(position);
		if (item == null) {
			return;
		}
		ParamsMap paramsMap = new ParamsMap();
		paramsMap.putParamsWithNotNull("token", getUserToken());
		// The requested type is the current flag plus one: is_vs "0" sends "1", is_vs "1" sends
		// "2", and a missing or non-numeric flag parses to the default 0 and sends "1".
		paramsMap.putParamsWithNotNull("type", String.valueOf(StringUtils.parseInt(item.getIs_vs(), 0) + 1));
		paramsMap.putParamsWithNotNull("product_id", String.valueOf(item.getProduct_id()));
		if (null != presenter) {
			// handleProductVsSuccess takes no arguments, so the tapped row's position is passed to
			// it through eventMap under vsFootPosition.
			viewModel.eventMap.put("vsFootPosition", position);
			// Any earlier in-flight toggle is cancelled before the new one is sent, so only the
			// newest toggle is tracked.
			RequestMgr.getInstance().cancel(currentRequest);
			currentRequest = presenter.requestProductVs(paramsMap, 12308);
		}
		// The visual feedback uses the flag as it was at click time. "1" means the item is already
		// compared, so this click removes it and plays a pulse; any other value plays the
		// fly-to-contrast-button animation. The item's is_vs is not changed here.
		if (TextUtils.equals("1", item.getIs_vs())) {
			PictureUtil.playPulse(view);
			trackContrastEvent("cancel_comparison", "click_favour_compare", item, "取消对比");
		} else {
			if (BeanUtils.containIndex(viewModel.mAdapter.getData(), position)) {
				// getViewByPosition can return something other than an ImageView, such as null
				// when the row is not bound. The instanceof check below covers both cases before
				// the drawable is read.
				View iv_product_img = viewModel.mAdapter.getViewByPosition(position, R.id.iv_product_img);

				if (iv_product_img instanceof ImageView) {
					MachineContrastAnimHelper.getInstance().startAnim(MyFooterActivity3.this, iv_product_img, contrastButton, null, ((ImageView) iv_product_img).getDrawable(), null);
				}

				trackContrastEvent("add_to_comparison", "click_favour_compare", item, "加入对比");
			}
		}
	}

	/**
	 * 对比点击埋点
	 */
	private void trackContrastEvent(String operation_position, String eventName, ProductSearchResultBean.ProductSearchResult item, String click_type) {
		// Sends one analytics event built from the item's id, name, device id, current and
		// original price, with click_type as the add or cancel label.
		SensorDataTracker.getInstance().newSensorData(eventName).withPageIdValue("10020")
				.withString("goods_id", item.getProduct_id())
				.withString("goods_name", item.getProduct_name())
				.withString("goods_devices_id", item.getImei())
				.withString("goods_price", item.getPrice())
				.withString("goods_origin_price", item.getOri_price())
				.withString("event_type", "click")
				.withString("click_type", click_type)
				.track();
	}

	/**
	 * 点击item中的子view
	 *
	 * @param adapter
	 * @param view
	 * @param position
	 */
	private void onChildClick(BaseQuickAdapter adapter, View view, int position) {
		// Dispatches by the child view's id. Children with any other id are ignored.
		int i = view.getId();
		if (i == R.id.iv_contrast) {
			toggleContrast(view, position);
		} else if (i == R.id.tv_look_like) {
			clickFindSimilar(viewModel.getItemData(position));
		} else if (i == R.id.iv_reclike_bg) {
			clickRecLike(viewModel.getItemData(position));
		} else if (i == R.id.iv_item_click) {
			clickItemDetail(position);
		}
	}

	/**
	 * 长按
	 *
	 * @param adapter
	 * @param view
	 * @param position
	 * @return
	 */
	private boolean onChildLongClick(BaseQuickAdapter adapter, View view, int position) {
		// Returns true whether or not a delete dialog actually opens.
		confirmDeleteItem(view, position);
		return true;
	}

	/**
	 * 点击足迹item
	 *
	 * @param position
	 */
	private void clickItemDetail(int position) {
		// Navigation happens only for a non-empty jump url, but the click event is tracked either
		// way. Its operation_area 10020.1 differs from the 10020.2 sent by openGoodsDetail.
		ProductSearchResultBean.ProductSearchResult itemData = viewModel.getItemData(position);
		if (!BeanUtils.isEmpty(itemData.getJump_url())) {
			ActivityUrlInterceptUtils.interceptActivityUrl(itemData.getJump_url(), context);
		}
		SensorDataTracker.getInstance().newSensorData("click_enter_goods_details")
				.withPageIdValue("10020").withString("operation_area", "10020.1")
				.withString("business_type", itemData.getBusiness_type())
				.withString("operation_index", itemData.getSort_num())
				.withString("goods_id", itemData.getProduct_id())
				.withString("goods_name", itemData.getProduct_name()).track();
	}

	/**
	 * 点击推荐商品
	 *
	 * @param productSearchResult
	 */
	private void clickRecLike(ProductSearchResultBean.ProductSearchResult productSearchResult) {
		if (productSearchResult == null) {
			return;
		}
		// A missing recLike leaves both strings empty, and the interceptor is still called with
		// the empty url.
		String title = "";
		String jump_url = "";
		ProductSearchResultBean.RecLikeBean recLike = productSearchResult.getRecLike();
		if (recLike != null) {
			jump_url = recLike.getJump_url();
			title = recLike.getTitle();
		}
		ActivityUrlInterceptUtils.interceptActivityUrl(jump_url, context);
		SensorDataTracker.getInstance().newSensorData("click_enter_goods_details").withPageIdValue("10020")
				.withString("operation_area", "10020.1")
				.withString("operation_module", "推荐商品")
				.withString("business_type", productSearchResult.getBusiness_type())
				.withString("goods_id", productSearchResult.getProduct_id())
				.withString("goods_name", productSearchResult.getProduct_name()).track();
	}

	/**
	 * 找相似
	 *
	 * @param productSearchResult
	 */
	private void clickFindSimilar(ProductSearchResultBean.ProductSearchResult productSearchResult) {
		if (productSearchResult == null) {
			return;
		}
		ProductSearchResultBean.FindSimilarBean find_similar = productSearchResult.getFind_similar();
		// Same pattern as the recommended-item click: a missing find_similar block passes an empty
		// url to the interceptor.
		String jump_url = find_similar != null ? find_similar.getJump_url() : "";
		ActivityUrlInterceptUtils.interceptActivityUrl(jump_url, context);
		SensorDataTracker.getInstance().newSensorData("click_app").withPageIdValue("10020")
				.withString("business_type", productSearchResult.getBusiness_type())
				.withString("operation_module", "找相似")
				.withString("goods_id", productSearchResult.getProduct_id())
				.withString("goods_name", productSearchResult.getProduct_name()).track();
	}

	/**
	 * 处理回收入口
	 */
	private void showRecycleEntry(RecycleLocalModelBean mRecycleLocalModelBean) {
		// The image view is looked up on each response. A later response can hide or rebind it.
		ImageView recycleIv = findViewById(R.id.recycle_iv);
		// The entry is hidden when the response, its data, its local model object or its model is missing.
		if (mRecycleLocalModelBean == null || mRecycleLocalModelBean.getData_2() == null || mRecycleLocalModelBean.getData_2().getLocalModelVo() == null || mRecycleLocalModelBean.getData_2().getLocalModelVo().getModel() == null) {
			recycleIv.setVisibility(View.GONE);
			return;
		}
		recycleIv.setVisibility(View.VISIBLE);
		// The button image comes from btnImg on the local model object. Only the model itself,
		// which supplies the jump url, was null-checked above.
		ImageLoaderV4.getInstance().displayImage(context, mRecycleLocalModelBean.getData_2().getLocalModelVo().getBtnImg(), recycleIv);
		// The listener captures this response's bean, so a click uses the data from the most
		// recent binding.
		bindClick(recycleIv, object -> {
			clickRecycleEntry(mRecycleLocalModelBean, object);
		});
	}

	/**
	 * 点击回收入口
	 *
	 * @param mRecycleLocalModelBean
	 * @param object
	 * @throws Exception
	 */
	private void clickRecycleEntry(RecycleLocalModelBean mRecycleLocalModelBean, Object object) throws Exception {
		// getData_2, getLocalModelVo and getModel were all checked non-null in showRecycleEntry
		// before this listener was bound.
		ActivityUrlInterceptUtils.interceptActivityUrl(mRecycleLocalModelBean.getData_2().getLocalModelVo().getModel().getJumpUrl(), context);
		SensorDataTracker.getInstance().newSensorData("click_app")
				.withPageIdValue("10020")
				.withString("operation_module", "卖二手赚钱")
				.track();
	}

	/**
	 * 点击去逛逛
	 *
	 * @param object
	 */
	private void clickHomeJump(Object object) {
		// Only product rows carry a home jump url. Any other object returns before tracking.
		if (object instanceof ProductSearchResultBean.ProductSearchResult) {
			ProductSearchResultBean.ProductSearchResult item = (ProductSearchResultBean.ProductSearchResult) object;
			ActivityUrlInterceptUtils.interceptActivityUrl(item.getHome_jump_url(), context);
		} else {
			return;
		}
		SensorDataTracker.getInstance().newSensorData("click_app").withPageIdValue("10020")
				.withString("operation_module", ((ProductSearchResultBean.ProductSearchResult) object).getJump_name())
				.track();
	}

	/**
	 * 埋点曝光
	 */
	private void trackExposure() {
		viewModel.trackExposure(recyclerView);
	}

	/**
	 * 删除单条足迹
	 *
	 * @param view
	 * @param position
	 */
	private void confirmDeleteItem(View view, final int position) {
		// Only rows whose del_scan equals "1" can be deleted. Long presses on other rows do
		// nothing.
		final ProductSearchResultBean.ProductSearchResult item = viewModel.getItemData(position);
		if (item == null) {
			return;
		}
		if (!TextUtils.equals("1", item.getDel_scan())) {
			return;
		}
		int id = view.getId();
		// The dialog opens only for long presses on the card or the item click area, not on other
		// children of the row.
		if (id == R.id.card_non_standard || id == R.id.iv_item_click) {
			final HintCommonDialog hintCommonDialog = new HintCommonDialog(context, "提示",
					"确认删除这条足迹么?", "确认", "再等等");
			hintCommonDialog.show();
			hintCommonDialog.setOnSureClickListener(
					new HintCommonDialog.onSureClickListener() {
						@Override
						public void onCancel() {
						}

						@Override
						public void onSure() {
							// The final position and item captured at long-press time are used
							// when the user confirms, even if the list has changed since.
							requestDeleteFooter(position, String.valueOf(item.getProduct_type()), String.valueOf(item.getProduct_id()));
						}
					});
		}
	}

	/**
	 * 确认清空所有足迹
	 */
	private void confirmClearAll() {
		// An empty list shows a toast instead of asking to clear.
		if (viewModel.getAdaptData().size() == 0) {
			new Toast2Utils(this, R.layout.toast_layout, "您已经没有浏览记录了哦~").show();
			return;
		}
		HintCommonDialog hintCommonDialog = new HintCommonDialog(context, "提示",
				"确认清空我的足迹吗?", "确认", "再等等");
		hintCommonDialog.show();
		hintCommonDialog.setOnSureClickListener(new HintCommonDialog.onSureClickListener() {
			@Override
			public void onSure() {
				// Position -1 with null product type and id marks a clear-all. The null fields go
				// through putParamsWithNotNull, and -1 is stored as delFootPosition.
				requestDeleteFooter(-1, null, null);
			}

			@Override
			public void onCancel() {
			}
		});
	}

	@Override
	public void onRequestEnd(int requestCode) {
		RequestLifecycleHelper.onNetworkUnreachable(this, requestCode);
	}

	/**
	 * 重置列表
	 */
	@Override
	public void notifyAllData() {
		// Reuses the pull-to-refresh path, which clears the data and reloads page 1 as request
		// type 3.
		refreshLayout.autoRefresh();
	}

	/**
	 * 刷新列表
	 *
	 * @param start
	 * @param itemCount
	 */
	@Override
	public void notifyAdapterData(int start, int itemCount) {
		// start -1 redraws everything, and a start outside the list is ignored. For example, start
		// 5 with itemCount 2 redraws rows 5 and 6.
		if (start == -1) {
			viewModel.mAdapter.notifyDataSetChanged();
			return;
		}
		if (!BeanUtils.containIndex(viewModel.getAdaptData(), start)) {
			return;
		}
		viewModel.mAdapter.notifyItemRangeChanged(start, itemCount);
	}

	@Override
	public void setEnableLoadMore(boolean enable) {
		refreshLayout.setEnableLoadMore(enable);
	}

	@Override
	public void setEmptyOrContentVisible(boolean isEmpty) {
		// The empty group and the list container are always shown mutually exclusively.
		emptyGroup.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
		refreshLayout.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
	}

	@Override
	public void setClearIcon(boolean showClear) {
		// The clear and contrast buttons are shown or hidden together.
		clearButton.setVisibility(showClear ? View.VISIBLE : View.GONE);
		contrastButton.setVisibility(showClear ? View.VISIBLE : View.GONE);
	}

	/**
	 * 切换曝光
	 */
	@Override
	public void changeExposureIndex() {
		if (recyclerView != null && !BeanUtils.isEmpty(presenter)) {
			// post defers the exposure pass to a later main-thread message instead of running it
			// inside the scroll or data callback.
			recyclerView.post(this::trackExposure);
		}
	}

	/**
	 * 请求足迹列表
	 *
	 * @param requestType
	 */
	@Override
	public void getFooterData(int requestType) {
		int reqPage;
		// Types 1 and 3 restart at page 1 and record the type for onRequestStart. Type 2 requests
		// viewModel.page, or just closes the footer when hasMore is false. Any other value
		// requests page 1 without changing mDataReqType.
		if (requestType == 1 || requestType == 3) {
			viewModel.mDataReqType = requestType;
			reqPage = 1;
		} else if (requestType == 2) {
			if (!viewModel.hasMore) {
				refreshLayout.finishLoadMore();
				return;
			}
			viewModel.mDataReqType = 2;
			reqPage = viewModel.page;
		} else {
			reqPage = 1;
		}

		ParamsMap params = new ParamsMap();
		String userId = getUserId2();
		// user_id is sent only for a logged-in user. Otherwise the request carries just the page
		// number.
		if (UserInfoHelper.checkIsLogin()) {
			params.putParamsWithNotNull("user_id", userId);
		}
		params.putParamsWithNotNull("page", String.valueOf(reqPage));
		if (presenter != null) {
			presenter.requestFooterList(params, 12312);
		}
	}

	/**
	 * 请求回收入口
	 */
	private void loadRecycleModel() {
		ParamsMap params = new ParamsMap();
		// The device model name is always sent, and user_id only when logged in.
		params.putParamsWithNotNull("model_name", DeviceUtils.getModel());
		if (isLogin()) {
			params.putParamsWithNotNull("user_id", getUserId2());
		}
		if (presenter != null) {
			presenter.requestRecycleModel(params, 12340);
		}
	}

	/**
	 * 删除足迹
	 *
	 * @param position
	 */
	private void requestDeleteFooter(int position, String product_cate, String product_ids) {
		String userId = getUserId2();
		ParamsMap params = new ParamsMap();
		if (UserInfoHelper.checkIsLogin()) {
			params.put("user_id", userId);
		}
		params.putParamsWithNotNull("product_type", product_cate);
		params.putParamsWithNotNull("product_id", product_ids);
		// handleFooterDeleteSuccess takes no arguments, so the deleted row's position (or -1 for
		// clear-all) is passed to it through eventMap.
		viewModel.eventMap.put("delFootPosition", position);
		if (presenter != null) {
			presenter.requestDeleteFooter(params, 12311);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onCancelled(int requestCode) {
		RequestLifecycleHelper.onCancel(this, requestCode);
	}


	/**
	 * 初始化刷新器
	 */
	private void setupRefresh() {
		refreshLayout.setEnableAutoLoadMore(true);
		refreshLayout.autoRefresh();
		refreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(@NonNull RefreshLayout refreshLayout) {
				// The old rows are cleared before page 1 is requested, so a refresh replaces the
				// list rather than appending to it.
				viewModel.clearData();
				getFooterData(3);
			}
		});
		refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
				// When there are no more pages, the footer is closed at once. An empty list
				// returns without requesting and without closing the footer.
				if (!viewModel.hasMore) {
					refreshLayout.finishLoadMore();
					return;
				}
				if (viewModel.getAdaptData().size() < 1) {
					return;
				}
				getFooterData(2);
			}
		});
	}

	/**
	 * 初始化列表布局管理器
	 */
	private void setupLayoutManager() {
		LinearLayoutManager layoutManager = new LinearLayoutManager(context);
		layoutManager.setOrientation(RecyclerView.VERTICAL);
		recyclerView.setLayoutManager(layoutManager);
		((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
	}

	/**
	 * 初始化适配器
	 */
	private void setupAdapter() {
		// The adapter is given viewModel's list, so the index checks and notify calls elsewhere
		// work against that same list.
		viewModel.mAdapter = new ProductSearchResultContentAdapter(viewModel.getAdaptData());
		viewModel.mAdapter.bindToRecyclerView(recyclerView);
		viewModel.mAdapter.setLoadMoreView(new CommonLoadMoreView());
		viewModel.mAdapter.setEnableLoadMore(true);
		viewModel.mAdapter.setOnItemClickListener(new ProductSearchResultContentAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				// 商品点击事件 / 打开商品详情
				openGoodsDetail(view, position);
			}

			@Override
			public void onItemChildClick(View view, int position, Object object) {
				// Only the go-around button is handled in this callback. The brand, card and
				// banner callbacks below are left empty.
				if (view != null && view.getId() == R.id.tv_go_around) {
					clickHomeJump(object);
				}
			}

			@Override
			public void onBrandClick(View view, int position, ProductSearchResultBrandBean.RecommendBrandInfo brand, BaseQuickAdapter adapter) {
			}

			@Override
			public void onCardChildClick(View view, int position, int childId, Object data) {
			}

			@Override
			public void onBannerClick(ProductSearchResultBrandBean.ListActivityFilter listActivityFilter) {
			}
		});
		// Long presses on row children go to the delete flow, and ordinary taps go to
		// onChildClick.
		viewModel.mAdapter.setOnItemChildLongClickListener((adapter, view, i) -> onChildLongClick(adapter, view, i));
		viewModel.mAdapter.setOnItemChildClickListener((adapter, view, i) -> onChildClick(adapter, view, i));
	}

	/**
	 * 初始化滚动监听
	 */
	private void setupScrollListener() {
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

			@Override
			public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
			}

			@Override
			public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				Logger2.d(className, "onScrollStateChanged() -->newState -->" + newState);
				// Every scroll-state change, including idle, dragging and settling, schedules an
				// exposure pass.
				changeExposureIndex();
			}
		});
	}

	/**
	 * 上报曝光商品
	 */
	private void reportExposedGoods() {
		List<ProductSearchResultBean.ProductSearchResult> adaptData = this.viewModel.getAdaptData();
		if (!BeanUtils.isNotAllEmpty(adaptData)) {
			return;
		}
		List<String> goods_ids = new ArrayList<>();
		List<String> operation_indexes = new ArrayList<>();
		List<String> business_types = new ArrayList<>();
		List<String> goods_metrics = new ArrayList<>();
		List<String> goods_properties = new ArrayList<>();
		// Covers rows from lastExposureIndex through exposureStartIndex inclusive. For example, 0
		// and 4 report rows 0 to 4 and then move lastExposureIndex to 5. Rows with list_ab "33" or
		// an empty product id are skipped.
		for (int i = this.viewModel.lastExposureIndex; i <= this.viewModel.exposureStartIndex; i++) {
			if (BeanUtils.containIndex(adaptData, i)) {
				ProductSearchResultBean.ProductSearchResult result = adaptData.get(i);
				if (result != null && !TextUtils.isEmpty(result.getProduct_id())) {
					if (TextUtils.equals("33", result.getList_ab())) {
						continue;
					}
					goods_ids.add(result.getProduct_id());
					operation_indexes.add(String.valueOf(result.getSort_num()));
					business_types.add(BusinessTypeUtil.mapBusinessType(result.getProduct_type()));
					// Metrics and properties are added only when present, so those two lists can
					// be shorter than goods_ids and stop lining up with it by index.
					if (result.getZz_metrict() != null && !BeanUtils.isEmpty(result.getZz_metrict().getMd5())) {
						goods_metrics.add(result.getZz_metrict().getMd5());
					}
					if (result.getGoods_properties() != null) {
						goods_properties.add(JsonUtils.toJson(result.getGoods_properties()));
					}
				}
			}
		}
		// The index advances even when nothing qualified and the event below is not sent, so the
		// same range is never reported twice.
		this.viewModel.lastExposureIndex = this.viewModel.exposureStartIndex + 1;
		if (BeanUtils.isEmpty(business_types)) {
			return;
		}

		SensorDataTracker.getInstance().newSensorData("explosure_goods_list")
				.withPageIdValue("10020")
				.withString("operation_area", "10020.2")
				.withObject("goods_ids", goods_ids)
				.withObject("operation_indexes", operation_indexes)
				.withObject("business_types", business_types)
				.withObject("goods_metrics", goods_metrics)
				.withObject("goods_properties", goods_properties)
				.trackExposure();
	}


	/**
	 * 打开商品详情
	 *
	 * @param view
	 * @param position
	 */
	private void openGoodsDetail(View view, final int position) {
		// Repeated quick taps on the same view are dropped before any lookup happens.
		if (WidgetUtils.isViewFastClick(view)) {
			return;
		}
		ProductSearchResultBean.ProductSearchResult itemData = viewModel.getItemData(position);
		if (itemData == null) {
			return;
		}
		if (BeanUtils.isEmpty(itemData.getJump_url())) {
			return;
		}

		if (context == null) {
			return;
		}
		ActivityUrlInterceptUtils.interceptActivityUrl(itemData.getJump_url(), context);
		SensorDataTracker.SensorData sensorData = SensorDataTracker.getInstance().newSensorData("click_enter_goods_details")
				.withPageIdValue("10020")
				.withString("operation_area", "10020.2")
				.withString("business_type", itemData.getBusiness_type())
				.withString("operation_index", itemData.getSort_num())
				.withString("goods_id", itemData.getProduct_id())
				.withString("goods_name", itemData.getProduct_name());
		// A missing metric object sends null for goods_metric.
		sensorData.withString("goods_metric", itemData.getZz_metrict() != null ? itemData.getZz_metrict().getMd5() : null);
		if (BeanUtils.isNotAllEmpty(itemData.getGoods_properties())) {
			// Each goods_properties entry is added to the event as its own top-level property.
			for (Map.Entry<String, Object> entry : itemData.getGoods_properties().entrySet()) {
				sensorData.withObject(entry.getKey(), entry.getValue());
			}
		}
		sensorData.track();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The tracing hooks wrap each lifecycle call with begin and end markers around the super
		// call.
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
	public void onStart() {
		NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
		super.onStart();
		NBSAppInstrumentation.activityStartEndIns();
	}

	@Override
	public void onResume() {
		NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
		super.onResume();
		// An enter_page event is sent on every resume, not just the first one.
		SensorDataTracker.getInstance().newSensorData("enter_page")
				.withPageIdValue("10020")
				.track();
		NBSAppInstrumentation.activityResumeEndIns();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Any exposures not yet reported are sent each time the page leaves the foreground.
		reportExposedGoods();
	}

	@Override
	public void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
		super.onStop();
	}
}
