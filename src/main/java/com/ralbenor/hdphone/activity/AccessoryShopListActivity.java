/*
 * Shows the accessory shop as a tab strip over a ViewPager, with one tab per category from a
 * single list request sent with action code 221185. initRequest reads the intent extras, attaches
 * the status view and starts the request. The presenter's success callback hands the response to
 * onAccessoryLoaded, which fills tabNames, picks the starting tab and calls setupTabs to wire the
 * indicator, pager and adapter. IndicatorAdapter creates each tab's fragment on first use and
 * caches it by position, giving every fragment the same accessoryList. The failure callbacks
 * switch to the error state only while no tabs exist.
 */
package com.ralbenor.hdphone.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ObjectUtils;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.bean.jsonbean.AccessoryListBean;
import com.ralbenor.hdphone.fragment.AccessoryShopListFragment;
import com.ralbenor.hdphone.mvp.contract.accessory.AccessoryHomeContract;
import com.ralbenor.hdphone.mvp.presenter.accessory.AccessoryHomePresenterImpl;
import com.ralbenor.hdphone.utils.DimenUtil;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.MainPageUtils;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.ZLJDataTracker;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.RecyclerIndicatorView;
import com.shizhefei.view.indicator.slidebar.TextWidthColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 配件商城首页
 */
@PageInfo(id = 10010, name = "配件商城页")
public class AccessoryShopListActivity extends BaseMvpActivity<AccessoryHomeContract.IAccessoryHomePresenter> implements AccessoryHomeContract.IAccessoryHomeView {

	private TitleBar titleBar;
	private StatusView statusView;
	private LinearLayout contentLayout;

	/**
	 * Index of the selected tab. It starts from the intent extra, is replaced by a categoryId
	 * match, falls back to 0 in setupTabs when out of range, and then follows page changes.
	 */
	private int checkPosition = 0;
	private String sourceAction;
	private String categoryId;
	private List<AccessoryListBean.DataBean> accessoryList;
	/**
	 * Set to true on a successful response and reset to false before each request, so onRequestEnd
	 * can tell an empty result from a failed one.
	 */
	private boolean accessoryLoaded;

	private RecyclerIndicatorView tabIndicator;
	private ViewPager tabViewPager;
	private IndicatorViewPager indicatorViewPager;
	private ArrayList<String> tabNames = new ArrayList<>();
	/**
	 * Keyed by tab position; entries stay in the map across reloads.
	 */
	private HashMap<Integer, AccessoryShopListFragment> fragmentCache = new HashMap<>();

	@Override
	public void initView2() {
		// 初始化公用 View
		titleBar = findViewById(R.id.title_bar);
		statusView = findViewById(R.id.status_view);
		contentLayout = findViewById(R.id.ll_content);
		tabIndicator = findViewById(R.id.tab_indicator);
		tabViewPager = findViewById(R.id.tab_viewPager);

	}

	@Override
	public void initListener() {
		// loadAccessoryList checks presenter for null and shows the empty state instead of
		// requesting while it has not been created.
		presenter = new AccessoryHomePresenterImpl(this);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_accessory_shop_list;
	}

	@Override
	public void initRequest() {
		// The extras must be read before the request starts, because onAccessoryLoaded uses
		// categoryId and checkPosition.
		readIntentExtras();
		initExtras();
		// This must run before initListeners, which sends the request and calls
		// statusView.showLoading on the holder attached here.
		setupEmptyStatus();
		initListeners();
	}

	@Override
	public void initData2() {
		StatusBarUtils.setStatusBarColorWhite(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		ZLJDataTracker.getInstance().newDataProperty(this, "enter_accessory").putPageClass("page_id", getClass()).send();
		SensorDataTracker.getInstance().newSensorData("enter_page").withPageInfoClass(getClass()).track();
	}

	@Override
	public void onCancelled(int action) {
		switch (action) {
			case 221185:
				// If tabs already exist from an earlier load, a cancelled request leaves them on
				// screen.
				if (tabNames.size() == 0) {
					statusView.showError();
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void onMergedSuccess(RespInfo respInfo, int action) {
		switch (action) {
			case 221185:
				// For this action, a merged success is handled like a failure: the error state
				// shows only when there are no tabs.
				if (tabNames.size() == 0) {
					statusView.showError();
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void onResponseError(RespInfo respInfo, int action) {
		switch (action) {
			case 221185:
				if (tabNames.size() == 0) {
					statusView.showError();
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void onRequestEnd(int action) {
		switch (action) {
			case 221185:
				// accessoryLoaded keeps the empty state that a successful but empty response set,
				// so it is not replaced by the error view.
				if (tabNames.size() == 0 && !accessoryLoaded) {
					statusView.showError();
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void onResponseSuccess(RespInfo respInfo, int action) {
		switch (action) {
			case 221185:
				// This is set before the parse so that onRequestEnd, if it follows, does not show
				// the error view.
				accessoryLoaded = true;
				onAccessoryLoaded(respInfo);
				break;
			default:
				break;
		}
	}

	@Override
	public void onRequestStart(int action) {
	}

	private void initExtras() {
	}

	@Override
	public void finish() {
		// When opened with isPaySucceed, closing this page also starts the main page with
		// isPaySucceedCheckHome set.
		if (getIntent().getBooleanExtra("isPaySucceed", false)) {
			Bundle bundle = new Bundle();
			bundle.putBoolean("isPaySucceedCheckHome", true);
			MainPageUtils.startMainPage(this, bundle);
		}
		super.finish();
	}

	private void readIntentExtras() {
		Intent intent = getIntent();
		checkPosition = intent.getIntExtra("checkPosition", 0);
		sourceAction = intent.getStringExtra("sourceAction");
		categoryId = intent.getStringExtra("extraCategoryId");
	}

	private void setupEmptyStatus() {
		StatusViewHolder holder = new StatusViewHolder(this, contentLayout);
		statusView.attachHolder(holder, false);
		holder.setEmptyImageResource(R.drawable.bg_empty_activity);
		holder.setEmptyTextResource(R.string.empty_accessory_tips);
		holder.setRetryBtnListener(this::retryLoad);
	}

	private void initListeners() {
		titleBar.setOnTitleClickListener(this::handleTitleClick);
		loadAccessoryList();
	}

	private void setupTabs() {
		// Example: checkPosition 5 with 3 tabs is reset to 0, so setCurrentItem below gets a valid
		// index.
		if (!BeanUtils.containIndex(tabNames, checkPosition)) {
			checkPosition = 0;
		}
		indicatorViewPager = new IndicatorViewPager(tabIndicator, tabViewPager);
		if (tabNames.size() > 0) {
			// This keeps every page alive: with 4 tabs the limit is 3, so swiping never destroys a
			// cached fragment's view.
			tabViewPager.setOffscreenPageLimit(tabNames.size() - 1);
		}
		tabIndicator.setOnTransitionListener(new OnTransitionTextListener().setColorId(this, R.color.dialog_sure_color, R.color.other_login_text_color).setSizeId(this, R.dimen.text_size_15, R.dimen.text_size_15));
		// The underline follows the tab text width. It is drawn in opaque red and is 1dp thick.
		TextWidthColorBar colorBar = new TextWidthColorBar(this, tabIndicator, 0xFFFF2500,
				DimenUtil.dp2px(this, 1f));
		tabIndicator.setScrollBar(colorBar);
		IndicatorAdapter fragmentAdapter = new IndicatorAdapter(getSupportFragmentManager());
		indicatorViewPager.setClickIndicatorAnim(false);
		indicatorViewPager.setAdapter(fragmentAdapter);
		// false jumps straight to the starting tab without a smooth scroll.
		indicatorViewPager.setCurrentItem(checkPosition, false);
		indicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
			@Override
			public void onIndicatorPageChange(int preItem, int currentItem) {
				checkPosition = currentItem;
			}
		});
	}

	public void loadAccessoryList() {
		if (presenter == null) {
			statusView.showEmpty();
		} else {
			statusView.showLoading();
			accessoryLoaded = false;
			presenter.requestAccessoryList(221185);
		}
	}

	private void handleTitleClick(TitleBar.ClickType type) {
		switch (type) {
			case BACK:
				finish();
				break;
			default:
				break;
		}
	}

	private void retryLoad() {
		loadAccessoryList();
	}

	private void onAccessoryLoaded(RespInfo respInfo) {
		AccessoryListBean dataBean = parseResponseData(respInfo);
		// A response that cannot be parsed, or whose data is empty, shows the empty state and
		// creates no tabs.
		if (dataBean == null || BeanUtils.isEmpty(dataBean.getData())) {
			statusView.showEmpty();
		} else {
			accessoryList = dataBean.getData().getList();
			if (accessoryList != null && accessoryList.size() > 0) {
				statusView.showContent();
				// The list is cleared so that a reload replaces the tabs instead of appending to
				// them.
				tabNames.clear();
				for (int i = 0; i < accessoryList.size(); i++) {
					AccessoryListBean.DataBean accessoryBean = accessoryList.get(i);
					if (accessoryBean != null) {
						tabNames.add(accessoryBean.getCategory_name());
						// When several categories match, the last match wins; entries that are
						// null are skipped and not counted, so the index matches tabNames.
						if (TextUtils.equals(accessoryBean.getCategory_id(), categoryId)) {
							checkPosition = tabNames.size() - 1;
						}
					}
				}
				setupTabs();
			} else {
				statusView.showEmpty();
			}
		}
	}

	public class IndicatorAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

		public IndicatorAdapter(FragmentManager fragmentManager) {
			super(fragmentManager);
		}

		@Override
		public int getCount() {
			return tabNames.size();
		}

		@Override
		public View getViewForTab(int position, View convertView, ViewGroup container) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.tab_top_accessory_shop, container, false);
			}
			TextView textView = (TextView) convertView;
			// Each tab gets 10dp of horizontal padding, converted to pixels for the current screen
			// density.
			int paddingPx = DimenUtil.dp2px(context, 10);
			textView.setText(tabNames.get(position));
			textView.setPadding(paddingPx, 0, paddingPx, 0);
			return convertView;
		}

		@Override
		public Fragment getFragmentForPage(int position) {
			AccessoryShopListFragment activities = fragmentCache.get(position);
			// A missing cache entry is null, which ObjectUtils.isEmpty treats as empty, so the
			// fragment is built once per position.
			if (ObjectUtils.isEmpty(activities)) {
				activities = new AccessoryShopListFragment();
				Bundle bundle = new Bundle();
				bundle.putInt("checkPosition", position);
				bundle.putString("tabName", tabNames.get(position));
				// The fragment receives "其他" as the source when the intent had no sourceAction or
				// an empty one.
				bundle.putString("sourceAction", TextUtils.isEmpty(sourceAction) ? "其他" : sourceAction);
				activities.setArguments(bundle);
				// The fragment receives the whole category list and not one entry; its position is
				// passed in the bundle above.
				activities.setDataList(accessoryList);
				fragmentCache.put(position, activities);
			}
			return activities;
		}
	}
}
