/*
 * Shows flash-sale categories as tabs, each tab holding a list page for one category. loadData
 * shows the loading state and asks the presenter for request 151556. A successful response
 * rebuilds the titles and fragments and attaches them to the pager and tab bar. An empty payload
 * or an error response shows the error state, whose retry calls loadData again. Tracking events
 * are sent each time the page becomes visible.
 */
package com.ralbenor.hdphone.mvp.view.product;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.contract.product.SecondKillContract;
import com.ralbenor.hdphone.mvp.entity.product.TypeDataBean;
import com.ralbenor.hdphone.mvp.presenter.product.SecondKillPresenterImpl;
import com.ralbenor.hdphone.utils.DimenUtil;
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Fragment;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.ui.base.adapter.CommonTabPagerAdapter;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.ZLJDataTracker;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;

import java.util.ArrayList;
import java.util.List;

@PageInfo(id = 10072, name = "品类秒杀")
public class CategorySpikeHomeFragment extends BaseMvpFragment<SecondKillPresenterImpl>
		implements SecondKillContract.SecondKillView {
	private ViewPager viewPager;
	private StatusView statusView;
	private TabLayout tabLayout;

	/**
	 * Parallel to titles: entry i here is the page for tab title i, and both lists are cleared and
	 * refilled together.
	 */
	private List<Base2Fragment> fragments = new ArrayList<>();
	private List<String> titles = new ArrayList<>();

	public static CategorySpikeHomeFragment newInstance(String param1) {
		Bundle args = new Bundle();
		CategorySpikeHomeFragment fragment = new CategorySpikeHomeFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_category_spike;
	}

	@Override
	public void bindData() {
		loadData();
	}

	@Override
	public void bindEvent() {
	}

	@Override
	public void initView4() {
		// loadData uses both this presenter and statusView, so both must exist before bindData
		// runs.
		presenter = new SecondKillPresenterImpl(context);
	}

	private void initStatusView() {
		// The holder is attached to the ll_root view and drives the empty and error visuals; its
		// retry button reloads through onRetryClick.
		StatusViewHolder holder = new StatusViewHolder(context, contentView.findViewById(R.id.ll_root));
		statusView.setHolder(holder);
		holder.setEmptyImageResource(R.drawable.icon_faq_list_empty);
		holder.setEmptyTextResource(R.string.faq_list_empty_hint);
		holder.setRetryBtnListener(() -> onRetryClick());
		// The 144dp top margin is converted to pixels for the current screen.
		holder.setEmptyIconTopMargin(DimenUtil.dip2px(context, 144.0F));
		holder.setEmptyTextColor(Color.parseColor("#8B8B8B"));
		holder.setEmptyGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
	}

	private void onRetryClick() {
		loadData();
	}

	public void loadData()
	{
		// Loading is shown before the request goes out, so the user sees progress until a callback
		// swaps the state.
		statusView.showLoading();
		// 151556：秒杀分类列表请求码
		presenter.loadSecondKillGoods(151556);
	}

	@Override
	public void onRequestStart(int requestId) {

	}

	@Override
	public void onRequestEnd(int requestId) {
		if (requestId == 151556) {
			statusView.showError();
		}
	}


	@Override
	public void onResponseSuccess(RespInfo respInfo, int requestId) {
		if (requestId == 151556) {
			TypeDataBean type = (TypeDataBean) respInfo.getData();
			// A null bean, null data or empty list falls through to the error state instead of
			// showing an empty tab bar.
			if (null != type && null != type.getData() && !BeanUtils.isEmpty(type.getData().getList())) {
				// Clearing first keeps a reload from appending duplicate tabs after earlier pages.
				titles.clear();
				fragments.clear();
				for (TypeDataBean.DataBean.ListBean typeBean : type.getData().getList()) {
					titles.add(typeBean.getTitle());
					// Each category's type id is passed to its list page as a string.
					fragments.add(CategorySpikeListFragment.newInstance(String.valueOf(typeBean.getType_id())));
				}
				statusView.showContent();
				CommonTabPagerAdapter mTabPagerAdapter = new CommonTabPagerAdapter(getChildFragmentManager(), fragments, titles);
				// The limit equals the page count, so every category page stays alive; with 6
				// categories, none is torn down while swiping.
				viewPager.setOffscreenPageLimit(fragments.size());
				viewPager.setAdapter(mTabPagerAdapter);
				// With four or fewer tabs, for example 3, they share the width in fixed mode; with
				// 5 or more they scroll sideways.
				if (fragments.size() <= 4) {
					tabLayout.setTabMode(TabLayout.MODE_FIXED);
				} else {
					tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
				}
				// This call follows setAdapter, so the tabs are built from the pages just set.
				tabLayout.setupWithViewPager(viewPager);
			} else {
				statusView.showError();
			}
		}
	}



	@Override
	public void onResponseError(RespInfo respInfo, int requestId) {
		if (requestId == 151556) {
			// A failed request shows the error state, whose retry button calls loadData again.
			statusView.showError();
		}
	}


	@Override
	public void onMergedSuccess(RespInfo respInfo, int requestId) {
		if (requestId == 151556) {
			statusView.showError();
		}
	}


	@Override
	public void onCancelled(int requestId) {
	}

	public void onLoadFinish() {
	}

	@Override
	public void initView3(View view) {
		// The views are looked up here before initStatusView, which needs statusView to be set.
		tabLayout = (TabLayout) contentView.findViewById(R.id.tl_top_navigation);
		viewPager = (ViewPager) contentView.findViewById(R.id.vp_content);
		statusView = (StatusView) contentView.findViewById(R.id.statusView);
		initStatusView();
	}


	@Override
	public void onUserVisible() {
		// Both trackers fire on every visible transition, not just the first, each tagged with
		// this page's class.
		super.onUserVisible();
		//埋点
		ZLJDataTracker.getInstance().newDataProperty(context, "enter_cat_filter_page")
				.putPageClass("page_id", getClass()).send();
		SensorDataTracker.getInstance().newSensorData("enter_page").withClassId("page_id", getClass()).track();
	}

}
