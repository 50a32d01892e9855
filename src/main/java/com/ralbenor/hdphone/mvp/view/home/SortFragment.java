/*
 * Shows a two-pane category screen: a left ListView of category tabs, a vertical pager with one
 * page per category, and a search bar whose placeholder rotates through keywords. bindData reads
 * the arguments and builds the suspension observer. bindEvent wires the layout, listeners and
 * adapters. onResume fetches the category list and onUserVisible fetches keywords through the
 * presenter. Replies come back through the SortView callbacks, which switch on the request code
 * and refill sortDataList and sortTabs in place so the existing adapters only need notifying.
 * selectedPosition is the shared state that keeps the left-list highlight and the pager page in
 * step.
 */
package com.ralbenor.hdphone.mvp.view.home;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.viewpager.widget.ViewPager;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.adapter.ClassifyAdapter;
import com.ralbenor.hdphone.adapter.LeftSortAdapter;
import com.ralbenor.hdphone.bean.jsonbean.AbSortBean;
import com.ralbenor.hdphone.mvp.contract.sort.SortContract;
import com.ralbenor.hdphone.mvp.entity.home.HomeSearchBean;
import com.ralbenor.hdphone.mvp.entity.home.HomeSearchKeywordBean;
import com.ralbenor.hdphone.mvp.entity.product.SortTabBean;
import com.ralbenor.hdphone.mvp.presenter.home.SortPresenterImpl;
import com.ralbenor.hdphone.mvp.utils.SuspendedManager;
import com.ralbenor.hdphone.mvp.view.home.views.HomeSearchKeywordFlipper;
import com.ralbenor.hdphone.mvp.view.product.ProductSearchActivity;
import com.ralbenor.hdphone.other.SortFragmentViewModel;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.ui.base.suspension.SuspendedObserver;
import com.ralbenor.platformsdk.ui.base.suspension.SuspensionBean;
import com.ralbenor.platformsdk.ui.base.suspension.SuspensionView;
import com.ralbenor.platformsdk.ui.base.suspension.SuspensionViewHelper;
import com.ralbenor.platformsdk.ui.base.suspension.annotations.SuspensionInfo;
import com.ralbenor.platformsdk.ui.base.view.slidingViews.ObserveScrollStatusView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.ImageUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.platformsdk.util.ScreenUtils;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.platformsdk.util.WidgetUtils;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.ZLJDataTracker;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;
import com.ralsavex.zpm.ZPMPage;

import fr.castorflex.android.verticalviewpager.SortViewPager;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Implements SortContract.SortView, so the presenter reports each request back through the
 * onRequest and onResponse callbacks, keyed by 90113 for the category list and 90114 for the
 * search keywords.
 */
@NBSInstrumented
@ZPMPage(id = "F1548", level = 1)
@PageInfo(id = 10002, name = "分类页")
@SuspensionInfo(positionId = 52)
public class SortFragment extends BaseMvpFragment<SortPresenterImpl> implements
		SortContract.SortView {
	private RelativeLayout topLayout;
	private ListView leftListView;
	private SortViewPager viewPager;
	/**
	 * Backing list for the pager: this object is handed to ClassifyAdapter in bindEvent, is later
	 * cleared and refilled by handleSortData, and is what updateViewModel publishes.
	 */
	private List<AbSortBean.SortData.AbSortDataBean> sortDataList = new ArrayList<>();
	private ImageView backIcon;
	private LinearLayout searchLayout;
	private ImageView searchIcon;
	private ImageView serviceIcon;
	private TextView unreadText;
	/**
	 * Labels and icons for the left list, handed by reference to LeftSortAdapter; it stays empty
	 * until a sort reply arrives, and onResume uses that emptiness to decide whether to fetch.
	 */
	protected List<SortTabBean> sortTabs = new ArrayList<>();

	private boolean fitStatusBar;//是否响应状态栏适配逻辑
	/**
	 * Together with fitStatusBar, a non-zero value lets adjustTopMargin push the top bar below the
	 * status bar.
	 */
	private int extraResult;
	private boolean showBack;
	private SuspendedObserver suspendedObserver;
	private HomeSearchKeywordFlipper keywordFlipper;

	private LeftSortAdapter leftAdapter;
	private ClassifyAdapter classifyAdapter;
	private boolean showShopCar = true;
	/**
	 * Index shared by the left list and the pager; onLeftItemClick and onPageSelected both write
	 * it, and onDestroy resets it to 0.
	 */
	private int selectedPosition = 0;
	private LinearLayout contentLayout;// 数据布局
	private ObserveScrollStatusView statusView;// 空白页与失败页

	private SortFragmentViewModel viewModel;

	/**
	 * Moves the target row toward the middle of the visible range by scrolling the same distance r
	 * past the opposite edge of the list.
	 */
	private void centerListItem(int targetPosition) {
		int start = leftListView.getFirstVisiblePosition();
		int end = leftListView.getLastVisiblePosition();
		int middle = start + (end - start) / 2;
		// middle2 includes start, so the early return fires when the target is already the middle
		// row. With start 10 and end 20 that is 15.
		int middle2 = start + (end - start) / 2;

		if (targetPosition == middle2) {
			return;
		}

		int r = Math.abs(targetPosition - middle);
		// targetPosition在中点的下方
		if (targetPosition > middle) {
			// With rows 10 to 20 visible and a target of 18, r is 3 and the list scrolls toward
			// row 23, so about three rows move up and 18 lands near the centre; a target of 12
			// would scroll toward row 7.
			int top = end + r;
			leftListView.smoothScrollToPosition(top);
		} else {
			int top = start - r;
			leftListView.smoothScrollToPosition(top);
		}

		Logger2.log(tag, "滑动偏移量=" + r);
	}

	/**
	 * 对搜索词汇进行网络请求
	 */
	private void requestSearchKeywords() {
		// Does nothing until initView4 has created the presenter.
		if (null == presenter) {
			return;
		}

		ParamsMap paramsMap = new ParamsMap();
		if (null != keywordFlipper) {
			keywordFlipper.getCurData();
		}

		// The keyword request goes out under code 90114 with no parameters added to the map;
		// onResponseSuccess routes its reply to handleSearchKeywords.
		presenter.requestFilteredSort(90114, paramsMap);
	}

	private void requestSortData() {
		if (presenter != null) {
			// The loading state is shown before the request, so both onResume and the retry button
			// give feedback; the 90113 reply reaches handleSortData or one of the error callbacks.
			statusView.showLoading();
			presenter.requestSortList(90113);
		}
	}

	/**
	 * 解析搜索关键词并设置轮播间隔
	 *
	 * @param respInfo 网络响应内容
	 */
	private void handleSearchKeywords(RespInfo respInfo) {
		HomeSearchKeywordBean homeBean = getResponseData(respInfo);
		if (null != homeBean && null != homeBean.getData() && null != keywordFlipper) {
			// flush_time is in seconds and 3.0 is the fallback passed to toFloat, so "2.5" gives
			// 2500 ms and the fallback gives 3000 ms.
			long intervalTime = (long) (StringUtils.toFloat(homeBean.getData().getFlush_time(),
					3.0f) * 1000);
			keywordFlipper.setKeywordList(homeBean.getData().getKeywords(), intervalTime);
		}
	}

	//事件绑定
	private void bindClickListeners() {
		// 客服按钮点击
		serviceIcon.setOnClickListener(SortFragment.this::handleViewClick);
		// 搜索按钮点击
		searchLayout.setOnClickListener(new OnFiveMultiClickListener() {
			@Override
			public void onThrottledClick(View v) {
				Context context = SortFragment.this.context;
				if (context == null) {
					return;
				}
				openSearch();
			}
		});
		// 返回按钮点击
		backIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AutoTrackClick.INSTANCE.autoTrackOnClick(v);
				Activity activity = SortFragment.this.activity;
				if (activity != null) {
					// The back arrow leaves the screen by finishing the host activity; the arrow
					// is only visible when isShowBack was passed as true.
					activity.finish();
				}
			}
		});

		// The clicked bean is not used here; openSearch reads the flipper's current item instead.
		keywordFlipper.setOnItemClickListener(new HomeSearchKeywordFlipper.OnItemClickListener() {
			@Override
			public void onItemClick(@NotNull HomeSearchKeywordBean.DataBean.KeywordBean bean) {
				openSearch();
			}
		});
	}

	private void initStatusView() {
		// The holder switches between contentLayout and the loading, empty and error states; its
		// retry button runs the sort request again.
		StatusViewHolder statusViewHolder = new StatusViewHolder(context, contentLayout);
		statusView.setHolder(statusViewHolder);
		statusViewHolder.setEmptyImageResource(R.drawable.second_kill_empty);
		statusViewHolder.setEmptyTextResource(R.string.sort_empty_hint);
		statusViewHolder.setRetryBtnListener(new StatusViewHolder.RetryBtnListener() {
			@Override
			public void onRetry() {
				requestSortData();
			}
		});
	}

	/**
	 * Records the click for auto-tracking, then returns early when isViewFastClick reports a fast
	 * repeat or the fragment has no context.
	 */
	private void handleViewClick(View v) {
		AutoTrackClick.INSTANCE.autoTrackOnClick(v);
		if (WidgetUtils.isViewFastClick(v)) {
			return;
		}
		Context context = this.context;
		if (context == null) {//如果宿主Activity已经销毁，则减少相关逻辑事件的执行
			return;
		}

	}


	private void onLeftItemClick(AdapterView<?> parent, View view, int position, long id) {
		AutoTrackClick.INSTANCE.autoTrackAdapterViewOnItemClick(parent, view, position, id);
		// A click on the row that is already selected is ignored, so the pager and list are not
		// reset.
		if (selectedPosition == position) {
			return;
		}
		selectedPosition = position;
		// The pager jumps without animation, and the adapter then redraws the highlight on the new
		// row.
		viewPager.setCurrentItem(selectedPosition, false);
		leftAdapter.updatePosition(selectedPosition);

		// 使list中心对齐到点击位置
		centerListItem(selectedPosition);
	}


	private void openSearch() {
		// The keyword currently shown in the flipper decides where the search goes.
		HomeSearchKeywordBean.DataBean.KeywordBean bean = keywordFlipper.getCurData();
		if (null != bean) {
			// When interceptActivityUrl returns false for the keyword's jump URL, the search
			// screen opens with the keyword title and its sf value; a missing keyword opens a
			// plain search screen.
			if (!ActivityUrlInterceptUtils.interceptActivityUrl(bean.getJump_url(), getContext())) {
				Bundle bundle = new Bundle();
				bundle.putString("searchWord", bean.getTitle());
				bundle.putString("sf", bean.getSf());
				navigateWithBundle(ProductSearchActivity.class, bundle);
			}
		} else {
			navigateTo(ProductSearchActivity.class);
		}


		// Both tracking events fire on every path, including when the URL interceptor handled the
		// navigation.
		ZLJDataTracker.getInstance().newDataProperty(context, "click_enter_search")
				.putPageClass("page_id", SortFragment.class)
				.putString("event_type", "click")
				.send();
		SensorDataTracker.getInstance().newSensorData("click_app")
				.withClassId("page_id", SortFragment.class)
				.withString("operation_module", "搜索栏")
				.track();
	}

	private void updateBackVisibility() {
		if (showBack) {
			backIcon.setVisibility(View.VISIBLE);
			ImageUtils.tintImage(backIcon, Color.parseColor("#666666"));
		} else {
			backIcon.setVisibility(View.GONE);

		}
	}

	private void readArguments() {
		Bundle arguments = getArguments();
		if (arguments != null) {
			fitStatusBar = arguments.getBoolean("extra_fit_status_bar", false);
			extraResult = arguments.getInt("extra_result", 0);
			showBack = arguments.getBoolean("isShowBack", false);
			// The arguments are read in bindData, before bindEvent uses them for the back, service
			// and margin setup. Each defaults when missing: showShopCar to true, the rest to false
			// or 0.
			showShopCar = arguments.getBoolean("isShowShopCar", true);
		}
	}

	private void initLeftList() {
		// The adapter receives the sortTabs list itself and the current selection, so later
		// changes to sortTabs only need notifyDataSetChanged.
		leftAdapter = new LeftSortAdapter(sortTabs, selectedPosition);
		leftListView.setAdapter(leftAdapter);
		leftListView.setOnItemClickListener((parent, view, position, id) -> onLeftItemClick(parent, view, position, id));
	}

	private void initViewPager(List<AbSortBean.SortData.AbSortDataBean> data) {
		// data is sortDataList, which handleSortData fills later before notifying this adapter;
		// "10002" matches the page id in the class annotation.
		classifyAdapter = new ClassifyAdapter(getFragmentManager(), data, "10002");
		viewPager.setAdapter(classifyAdapter);
		viewPager.setCurrentItem(0);
		viewPager.setOffscreenPageLimit(sortTabs.size());
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// Swiping the pager keeps the left list in step by writing the same
				// selectedPosition and moving the highlight.
				selectedPosition = position;
				leftAdapter.updatePosition(selectedPosition);
				// A page at or past the last visible row becomes the second-to-last visible row:
				// with rows 0 to 9 visible and page 10, setSelection(2) shows rows 2 to 11. A page
				// at or above the first visible row is scrolled to the top instead.
				if (leftListView.getLastVisiblePosition() <= position) {
					leftListView.setSelection(position - (leftListView.getLastVisiblePosition() - leftListView.getFirstVisiblePosition()) + 1);
				} else if (leftListView.getFirstVisiblePosition() >= position) {
					leftListView.setSelection(position);
				}

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}


	private void updateServiceVisibility() {
		if (showShopCar) {
			serviceIcon.setVisibility(View.VISIBLE);

		} else {
			serviceIcon.setVisibility(View.GONE);

		}
	}

	private void handleSortData(RespInfo respInfo) {
		// Content is shown first, so a reply with no bean or no data returns and leaves the
		// previous tabs and pages in place.
		statusView.showContent();
		AbSortBean abSortBean = getResponseData(respInfo);

		if (null == abSortBean || abSortBean.getData() == null) {
			return;
		}
		List<AbSortBean.SortData.AbSortDataBean> data = abSortBean.getData().getData();
		// Clearing and refilling keeps the same list object that was handed to ClassifyAdapter; a
		// null data list leaves it empty, which leads to the empty state below.
		sortDataList.clear();
		if (data != null) {
			sortDataList.addAll(data);
		}
		// The view model receives the new list before the tabs are rebuilt.
		updateViewModel();
		sortTabs.clear();
		if (sortDataList == null || sortDataList.isEmpty()) {
			statusView.showEmpty();
		} else {
			classifyAdapter.notifyDataSetChanged();
			for (AbSortBean.SortData.AbSortDataBean datum : sortDataList) {
				// Null entries get no tab but stay in sortDataList, so the left list can have
				// fewer rows than the pager data has entries.
				if (datum == null) {
					continue;
				}
				// A brand name, when present, is used as the tab label in place of the type name.
				if (null != datum.getBrand_name()) {
					sortTabs.add(new SortTabBean(datum.getBrand_name(), datum.getType_name_icon()));
				} else {
					sortTabs.add(new SortTabBean(datum.getType_name(), datum.getType_name_icon()));
				}
			}
		}
		// Both adapters are also notified on the empty path, so the left list clears.
		leftAdapter.notifyDataSetChanged();

		classifyAdapter.notifyDataSetChanged();

	}

	private void adjustTopMargin() {
		// Runs only on KitKat and later, when the caller asked for status-bar fitting with a
		// non-zero extra_result, and while the fragment has a context.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && fitStatusBar && 0 != extraResult && null != context) {
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) topLayout.getLayoutParams();

			// The top margin is set to the status bar height, which moves the top bar down below
			// it.
			int paddingTop = ScreenUtils.getStatusBarHeight(context);
			layoutParams.topMargin = paddingTop;
			topLayout.setLayoutParams(layoutParams);
		}
	}

	/**
	 * Takes a snapshot of the flipper's current keyword; without a flipper or a keyword, the bean
	 * is returned without a title or jump URL set.
	 */
	public HomeSearchBean.DataBean buildSearchData() {
		HomeSearchBean.DataBean dataBean = new HomeSearchBean.DataBean();
		if (null != keywordFlipper) {
			HomeSearchKeywordBean.DataBean.KeywordBean bean = keywordFlipper.getCurData();
			if (null != bean) {
				dataBean.setActivity_title(bean.getTitle());
				dataBean.setActivity_jump_url(bean.getJump_url());
			}
		}
		return dataBean;
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_sort;
	}

	@Override
	public void initView3(View view) {
		// Views are looked up by id here, and bindEvent and the callbacks dereference them without
		// null checks.
		leftListView = (ListView) findViewById2(R.id.listview);
		viewPager = (SortViewPager) findViewById2(R.id.viewpage_id);
		keywordFlipper = (HomeSearchKeywordFlipper) findViewById2(R.id.zlj_tips);
		topLayout = (RelativeLayout) findViewById2(R.id.rl_top);
		backIcon = (ImageView) findViewById2(R.id.iv_back);
		searchLayout = (LinearLayout) findViewById2(R.id.ll_search);
		searchIcon = (ImageView) findViewById2(R.id.iv_search);
		serviceIcon = (ImageView) findViewById2(R.id.servies);
		unreadText = (TextView) findViewById2(R.id.unread);
		contentLayout = (LinearLayout) findViewById2(R.id.ll_content);
		statusView = (ObserveScrollStatusView) findViewById2(R.id.statusView);
	}

	@Override
	public void initView4() {
		// The presenter exists only from here on; requestSortData and requestSearchKeywords skip
		// their requests while it is null.
		presenter = new SortPresenterImpl(context);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregisters the observer created in bindData and stops keyword polling, so neither
		// outlives the fragment.
		selectedPosition = 0;
		if (null != suspendedObserver) {
			suspendedObserver.unregister();
		}
		if (null != keywordFlipper) {
			keywordFlipper.stopAutoPoll();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Fetches categories only while no tabs are loaded, so returning to a loaded screen does
		// not reload it; after an empty reply, the next resume tries again.
		if (sortTabs.isEmpty()) {
			requestSortData();
		}

	}

	@Override
	public void onStart() {
		super.onStart();

		if (null != keywordFlipper) {
			// Keyword rotation runs between onStart and onStop, and is also stopped whenever the
			// fragment becomes invisible.
			keywordFlipper.startAutoPoll();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		if (null != keywordFlipper) {
			keywordFlipper.stopAutoPoll();
		}
	}

	@Override
	public void bindData() {
		readArguments();

		// The observer is tied to this class and the shared suspended observable; each update
		// attaches a new SuspensionView over statusView with the given corner radius.
		suspendedObserver = new SuspendedObserver(getClass(), SuspendedManager.getInstance().getSuspendedObservable()) {

			@Override
			public void update(SuspensionBean.SuspensionData suspensionData, float cornerRadius) {
				SuspensionViewHelper.bindSuspensionViewWithCallback(SortFragment.this.getClass(), context, new SuspensionView(context), suspensionData, statusView, cornerRadius);
			}
		};
	}

	/*****************************************数据绑定************************************************/
	@Override
	public void bindEvent() {
		// Runs after bindData has read the arguments. Order matters here: initStatusView must run before any showLoading, and initLeftList
		// creates leftAdapter, which the pager's page listener dereferences.
		adjustTopMargin();
		initStatusView();
		bindClickListeners();
		updateBackVisibility();
		updateServiceVisibility();
		initLeftList();
		initViewPager(sortDataList);
	}

	@Override
	public boolean needEventBus() {
		return true;
	}

	@Override
	public void onReceivedEvent(RxBusEvent event) {

	}

	/**************************************View层处理后台请求**********************************/
	@Override
	public void onRequestStart(int netConstant) {
		// The flipper starts rotating as soon as the keyword request starts.
		if (netConstant == 90114) {
			if (null != keywordFlipper) {
				keywordFlipper.startAutoPoll();
			}
		}
	}

	@Override
	public void onResponseError(RespInfo mData, int netConstant) {
		if (netConstant == 90113) {
			statusView.showError();
		}
	}

	@Override
	public void onResponseSuccess(RespInfo mData, int netConstant) {
		// Replies are routed by request code, and any other code is ignored.
		switch (netConstant) {
			case 90113:
				handleSortData(mData);
				break;
			case 90114:
				handleSearchKeywords(mData);
				break;
			default:
				break;

		}
	}

	@Override
	public void onMergedSuccess(RespInfo mData, int netConstant) {
		if (netConstant == 90113) {
			statusView.showError();
		}
	}

	@Override
	public void onCancelled(int netConstant) {
		if (netConstant == 90113) {
			statusView.showError();
		}
	}

	@Override
	public void onRequestEnd(int netConstant) {
		if (netConstant == 90113) {
			statusView.showError();
		}
	}


	@Override
	public void onUserInvisible() {
		super.onUserInvisible();
		if (null != keywordFlipper) {
			keywordFlipper.stopAutoPoll();
		}
	}

	@Override
	public void onUserVisible() {
		super.onUserVisible();
		
		// Keywords are fetched again and page-entry events are sent each time the fragment becomes
		// visible.
		requestSearchKeywords();
		ZLJDataTracker.getInstance().newDataProperty(context, "enter_detail_category")
				.putPageClass("page_id", getClass())
				.send();
		SensorDataTracker.getInstance().newSensorData("enter_page")
				.withClassId("page_id", getClass()).track();
	}

	public void updateViewModel() {
		// The view model is scoped to the host activity, which must be a ViewModelStoreOwner for
		// this cast to succeed; ViewModelProvider returns the instance already stored there, so
		// other components of that activity read the same sort data.
		viewModel = new ViewModelProvider((ViewModelStoreOwner) activity, new ViewModelProvider.NewInstanceFactory()).get(SortFragmentViewModel.class);
		viewModel.setSortData(sortDataList);
	}
}
