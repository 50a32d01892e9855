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

	/**
	 * Tab titles are rebuilt from the loaded list on each successful load; an empty list is what
	 * makes the failure callbacks show the error state.
	 */
	private TitleBar titleBar;
	private StatusView statusView;
	private LinearLayout contentLayout;

	/**
	 * Index of the tab to open first. It may come from the intent, then be overridden by a
	 * matching category id, and is reset to 0 in setupTabs if it is out of range.
	 */
	private int checkPosition = 0;
	private String sourceAction;
	private String categoryId;
	private List<AccessoryListBean.DataBean> accessoryList;

	private RecyclerIndicatorView tabIndicator;
	private ViewPager tabViewPager;
	private IndicatorViewPager indicatorViewPager;
	private ArrayList<String> tabNames = new ArrayList<>();
	/**
	 * Fragments are cached by tab position and never cleared, so a reload keeps the fragments
	 * built from the first list.
	 */
	private HashMap<Integer, AccessoryShopListFragment> fragmentCache = new HashMap<>();

	@Override
	protected void A3() {
		// 初始化公用 View
		titleBar = n2(R.id.title_bar);
		statusView = n2(R.id.status_view);
		contentLayout = n2(R.id.ll_content);
		tabIndicator = n2(R.id.tab_indicator);
		tabViewPager = n2(R.id.tab_viewPager);

	}

	@Override
	protected void B3() {
		r = new AccessoryHomePresenterImpl(this);
	}

	@Override
	protected int F3() {
		return R.layout.activity_accessory_shop_list;
	}

	/**
	 * Extras must be read before loading, because onAccessoryLoaded compares each category id with
	 * categoryId.
	 */
	@Override
	protected void J3() {
		readIntentExtras();
		initExtras();
		setupEmptyStatus();
		initListeners();
	}

	@Override
	protected void K3() {
		StatusBarUtils.setStatusBarColorWhite(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		ZLJDataTracker.c().a(this, "enter_accessory").i("page_id", getClass()).a();
		SensorDataTracker.p().j("enter_page").q(getClass()).d();
	}

	/**
	 * Error state is shown only while no tabs exist, so a failed retry leaves the tabs that
	 * already loaded on screen.
	 */
	@Override
	public void onCancel(int action) {
		switch (action) {
			case 221185:
				if (tabNames.size() == 0) {
					statusView.k();
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void onError(RespInfo respInfo, int action) {
		switch (action) {
			case 221185:
				if (tabNames.size() == 0) {
					statusView.k();
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void onFailed(RespInfo respInfo, int action) {
		switch (action) {
			case 221185:
				if (tabNames.size() == 0) {
					statusView.k();
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void onNetworkUnreachable(int action) {
		switch (action) {
			case 221185:
				if (tabNames.size() == 0) {
					statusView.k();
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void onSuccess(RespInfo respInfo, int action) {
		switch (action) {
			case 221185:
				onAccessoryLoaded(respInfo);
				break;
			default:
				break;
		}
	}

	@Override
	public void onFinish(int action) {
	}

	private void initExtras() {
	}

	/**
	 * After a payment, closing this page also opens the main page with a flag that asks it to
	 * check the home tab.
	 */
	@Override
	public void finish() {
		if (getIntent().getBooleanExtra("isPaySucceed", false)) {
			Bundle bundle = new Bundle();
			bundle.putBoolean("isPaySucceedCheckHome", true);
			MainPageUtils.b(this, bundle);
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
		statusView.c(holder, false);
		holder.n(R.drawable.bg_empty_activity);
		holder.q(R.string.empty_accessory_tips);
		holder.z(this::retryLoad);
	}

	private void initListeners() {
		titleBar.setOnTitleClickListener(this::handleTitleClick);
		loadAccessoryList();
	}

	/**
	 * Runs after each successful load, so checkPosition must be a valid tab index before the pager
	 * selects it.
	 */
	private void setupTabs() {
		if (!BeanUtils.containIndex(tabNames, checkPosition)) {
			checkPosition = 0;
		}
		indicatorViewPager = new IndicatorViewPager(tabIndicator, tabViewPager);
		// Keeps every tab alive off screen, so switching tabs never rebuilds a fragment. With 5
		// tabs the limit is 4. It is skipped when there are no tabs because the limit would be
		// negative.
		if (tabNames.size() > 0) {
			tabViewPager.setOffscreenPageLimit(tabNames.size() - 1);
		}
		tabIndicator.setOnTransitionListener(new OnTransitionTextListener().d(this, R.color.dialog_sure_color, R.color.other_login_text_color).f(this, R.dimen.text_size_15, R.dimen.text_size_15));
		TextWidthColorBar colorBar = new TextWidthColorBar(this, tabIndicator, 0xFFFF2500,
				DimenUtil.dp2px(this, 1f));
		tabIndicator.setScrollBar(colorBar);
		IndicatorAdapter fragmentAdapter = new IndicatorAdapter(getSupportFragmentManager());
		indicatorViewPager.e(false);
		indicatorViewPager.d(fragmentAdapter);
		indicatorViewPager.f(checkPosition, false);
		indicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
			@Override
			public void a(int preItem, int currentItem) {
				checkPosition = currentItem;
			}
		});
	}

	/**
	 * With no presenter, the empty state is shown rather than a loading spinner that would never
	 * end.
	 */
	public void loadAccessoryList() {
		if (r == null) {
			statusView.h();
		} else {
			statusView.i();
			r.Kd(221185);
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
		AccessoryListBean dataBean = D3(respInfo);
		if (dataBean == null || BeanUtils.isEmpty(dataBean.getData())) {
			statusView.h();
		} else {
			accessoryList = dataBean.getData().getList();
			// A response with data but a null or empty list is treated as empty.
			if (accessoryList != null && accessoryList.size() > 0) {
				statusView.g();
				tabNames.clear();
				for (int i = 0; i < accessoryList.size(); i++) {
					AccessoryListBean.DataBean accessoryBean = accessoryList.get(i);
					if (accessoryBean != null) {
						tabNames.add(accessoryBean.getCategory_name());
						// When several categories match, the last match wins; entries that are
						// null are skipped but still advance i, so the index can point past the
						// end of tabNames and be reset to 0.
						if (TextUtils.equals(accessoryBean.getCategory_id(), categoryId)) {
							checkPosition = i;
						}
					}
				}
				setupTabs();
			} else {
				statusView.h();
			}
		}
	}

	public class IndicatorAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

		public IndicatorAdapter(FragmentManager fragmentManager) {
			super(fragmentManager);
		}

		@Override
		public int b() {
			return tabNames.size();
		}

		@Override
		public View j(int position, View convertView, ViewGroup container) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.tab_top_accessory_shop, container, false);
			}
			TextView textView = (TextView) convertView;
			int paddingPx = DimenUtil.dp2px(q, 10);
			textView.setText(tabNames.get(position));
			textView.setPadding(paddingPx, 0, paddingPx, 0);
			return convertView;
		}

		@Override
		public Fragment g(int position) {
			// Each fragment gets the whole accessory list plus its own position, not just its own
			// category's items.
			AccessoryShopListFragment activities = fragmentCache.get(position);
			if (ObjectUtils.a(activities)) {
				activities = new AccessoryShopListFragment();
				Bundle bundle = new Bundle();
				bundle.putInt("checkPosition", position);
				bundle.putString("tabName", tabNames.get(position));
				// A missing or empty source action is sent to the fragment as "其他".
				bundle.putString("sourceAction", TextUtils.isEmpty(sourceAction) ? "其他" : sourceAction);
				activities.setArguments(bundle);
				activities.setDataList(accessoryList);
				fragmentCache.put(position, activities);
			}
			return activities;
		}
	}
}
