/*
 * Shows one component goods id's products, taken from the intent, as a paged two-column staggered
 * grid under a header image whose height comes from a server ratio. initRequest wires the status
 * view, pull and load-more listeners and the adapter, then loadPage sends request 36930 through
 * the presenter. The callbacks for that task share the products list, page, refreshMode and
 * hasMore. refreshMode tells a success whether to replace or append, and tells a failure whether
 * to undo a load-more page increment. Load-more is enabled only while the server reports
 * has_more_page as "1".
 */
package com.ralbenor.module_lease.mvp.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.entity.ComponentProductResponse;
import com.ralbenor.module_lease.mvp.contract.LeaseHomeContract;
import com.ralbenor.module_lease.mvp.presenter.LeaseHomePresenterImpl;
import com.ralbenor.module_lease.mvp.view.adapter.LeaseComponentProductAdapter;
import com.ralsavex.base.adapter.divider.StaggeredGridLayoutDivider;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.platformsdk.util.StringUtils;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 检测分类列表
 */
@Route(path = "/lease/category")
public class LeaseComponentProductActivity extends
		BaseMvpActivity<LeaseHomeContract.ILeaseHomePresenter> implements LeaseHomeContract.ILeaseHomeView {
	private TwinklingRefreshLayout refreshLayout;
	private RecyclerView recyclerView;
	private StatusView statusView;
	private TitleBar titleBar;

	private LeaseComponentProductAdapter adapter;
	/**
	 * Set by loadPage only when a request is actually sent; the callbacks read it, so it always
	 * describes the most recently sent load.
	 */
	private int refreshMode = 1; // 1.初始化刷新 2.加载更多 3.下拉刷新
	/**
	 * 1-based page sent to the server: incremented before a load-more, reset to 1 by pull refresh,
	 * and decremented again when a load-more fails.
	 */
	private int page = 1;
	private String title;
	private String componentGoodsId;

	private List<ComponentProductResponse.Data.Product> products = new ArrayList<>();
	/**
	 * Stays false until a successful response says otherwise, so a load-more attempted before that
	 * only closes the footer.
	 */
	private boolean hasMore = false;

	@Override
	public void initView2() {

		recyclerView = (RecyclerView) findViewById(R.id.rv_data);
		statusView = (StatusView) findViewById(R.id.stateView);
		titleBar = (TitleBar) findViewById(R.id.titleBar);
		refreshLayout = (TwinklingRefreshLayout) findViewById(R.id.trl_refresh);
	}

	@Override
	public void initListener() {
		// loadPage returns without requesting while presenter is null, so it must exist before the
		// first loadPage call in initRequest.
		this.presenter = new LeaseHomePresenterImpl(this);
	}

	@Override
	public int getLayoutId() {
		return R.layout.lease_activity_component_product;
	}

	@Override
	public void initRequest() {
		title = getIntent().getStringExtra("title");
		componentGoodsId = getIntent().getStringExtra("component_goods_id");
		titleBar.setTitle(title);

		// Kept off until a response reports another page.
		refreshLayout.setEnableLoadmore(false);

		// 无数据
		final StatusViewHolder statusViewHolder = new StatusViewHolder(this.context, refreshLayout);
		statusView.attachHolder(statusViewHolder, false);
		statusViewHolder.setEmptyGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		statusViewHolder.setEmptyImageResource(R.drawable.lease_img_category_empty);
		statusViewHolder.setEmptyIconTopMargin(Dimen2Utils.dpToPx(this, 132));
		statusViewHolder.setEmptyText("抱歉，暂时没有符合的机器~");
		// Retry goes through loadPage(1), which shows the loading state again before requesting.
		statusViewHolder.setRetryBtnListener(this::refreshFirstPage);

		refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {// 刷新
			@Override
			public void onRefresh(TwinklingRefreshLayout refreshLayout) {
				super.onRefresh(refreshLayout);
				loadPage(3);
			}

			@Override
			public void onLoadMore(TwinklingRefreshLayout refreshLayout) {// 加载
				super.onLoadMore(refreshLayout);
				loadPage(2);
			}
		});

		adapter = new LeaseComponentProductAdapter(products);
		adapter.setOnItemClickListener((adapter, view, position) -> openProductDetail(adapter, view, position));
		recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
		recyclerView.addItemDecoration(new StaggeredGridLayoutDivider());
		recyclerView.setAdapter(adapter);
		// Uses the default refreshMode of 1, so the first load shows the loading state.
		loadPage(refreshMode);
	}

	@Override
	public void initData2() {
		StatusBarUtils.setStatusBarColor(this, R.color.white);
	}

	@Override
	public void onMergedSuccess(RespInfo respInfo, int taskId) {
		// A failed load-more rolls page back, so the next attempt asks for the same page; the
		// no-network view appears only while nothing has been loaded.
		if (taskId == 36930) {
			if (refreshMode == 2) page--;
			if (BeanUtils.isEmpty(products)) statusView.showNoNetwork();
		}
	}

	@Override
	public void onRequestEnd(int taskId) {
		if (taskId == 36930) {
			if (refreshMode == 2) page--;
			if (BeanUtils.isEmpty(products)) statusView.showNoNetwork();
		}
	}

	@Override
	public void onResponseError(RespInfo respInfo, int taskId) {
		if (taskId == 36930) {
			if (refreshMode == 2) page--;
			if (BeanUtils.isEmpty(products)) statusView.showNoNetwork();
		}
	}

	@Override
	public void onResponseSuccess(RespInfo respInfo, int taskId) {
		if (taskId == 36930) {
			ComponentProductResponse response = (ComponentProductResponse) parseResponseData(respInfo);
			Logger2.debug("LeaseCategoryActivity", "onSuccess roomListBean : " + response);
			if (response != null && response.getData() != null) {
				// Any value other than the string "1", including null, turns load-more off.
				hasMore = TextUtils.equals("1", response.getData().getHas_more_page());
				refreshLayout.setEnableLoadmore(hasMore);

				statusView.showContent();
				// 添加头布局
				if (adapter.getHeaderLayoutCount() == 0) {
					// Added only once, so later pages and refreshes keep the first response's
					// image and ratio.
					adapter.addHeaderView(createHeaderView(response.getData().getProportion(), response.getData().getImage_url()));
				}

				if (!BeanUtils.isEmpty(response.getData().getList())) {
					// Initial load and pull refresh replace the list and jump to the top; a
					// load-more (mode 2) appends.
					if (refreshMode == 1 || refreshMode == 3) {
						products.clear();
						scrollToTop(false);
					}
					products.addAll(response.getData().getList());
					adapter.setNewData(products);
				} else {
					// An empty page shows the empty view only on page 1; an empty later page
					// leaves the loaded items in place.
					if (page == 1) statusView.showEmpty();
				}
			} else {
				if (BeanUtils.isEmpty(products)) statusView.showNoNetwork();
			}
		}
	}

	@Override
	public void onCancelled(int taskId) {
		if (taskId == 36930) {
			if (refreshMode == 2) page--;
		}
	}

	@Override
	public void onRequestStart(int taskId) {
		// The pull or load-more indicator is closed as soon as the request starts, not when its
		// result arrives.
		if (36930 == taskId) {
			if (refreshMode == 3)
				refreshLayout.finishRefreshing();
			else if (refreshMode == 2)
				refreshLayout.finishLoadmore();
			else
				refreshLayout.finishRefreshing();
		}
	}

	private View createHeaderView(String proportion, String imageUrl) {
		// The value is read as width divided by height, defaulting to 3.5 when it cannot be
		// parsed. For example, a 1080 px screen with "2" gives 540 px; the default gives
		// (int)(1080 / 3.5) = 308 px.
		float proportionInt = StringUtils.parseFloat(proportion, 3.5f);
		int viewHeight = (int) (ScreenUtils.getScreenWidth() / proportionInt);
		ImageView imageView = new ImageView(this);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				viewHeight + Dimen2Utils.dpToPx(this, 8));
		imageView.setPadding(0,0,0,Dimen2Utils.dpToPx(this, 8));
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		imageView.setLayoutParams(params);
		ImageLoaderV4.getInstance().displayImage(this, imageUrl, imageView);
		return imageView;
	}

	/**
	 * The parameter shadows the field and is copied into it only when the request goes ahead.
	 */
	private void loadPage(int refreshMode) {
		if (presenter == null) return;

		if (refreshMode == 1) {
			// 初始化加载
			statusView.showLoading();
			this.refreshMode = 1;
		} else if (refreshMode == 3) {
			// 刷新
			page = 1;
			this.refreshMode = 3;
		} else if (refreshMode == 2) {
			// 加载更多
			if (!hasMore) {
				// With no further pages, the footer is closed and nothing is sent.
				refreshLayout.finishLoadmore();
				return;
			}

			this.refreshMode = 2;
			page++;
		}

		// Keeps page at least 1 after rollbacks; for example, a page of 0 becomes 1.
		if (page <= 0) page = 1;

		HashMap<String, String> params = new ParamsMap();
        params.put("page", String.valueOf(page));
        params.put("component_goods_id", componentGoodsId);
		presenter.requestCheckUnpaid(params, 36930);
	}

	private void refreshFirstPage() {
		loadPage(1);
	}

	private void openProductDetail(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("product_id", products.get(position).getProduct_id());
        bundle.putString("product_name", products.get(position).getProduct_name());
        startActivitySafely(LeaseCommodityDetailActivity.class, bundle);
	}

	private void scrollToTop(boolean smooth) {
		StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
		if (manager == null) return;

		// One position per span; indexes 0 and 1 exist because the manager was built with 2 spans.
		int[] firstCompletelyVisibleItemPosition = manager.findFirstCompletelyVisibleItemPositions(null);
		if (firstCompletelyVisibleItemPosition == null) return;

		Logger2.debug("LeaseCategoryActivity", "firstCompletelyVisibleItemPosition=========" + firstCompletelyVisibleItemPosition[0] + "&&&&&&&" + firstCompletelyVisibleItemPosition[1]);

		// Scrolls only when the first span's first fully visible item is not already position 0.
		if (firstCompletelyVisibleItemPosition[0] > 0) {
			if (smooth) {
				recyclerView.smoothScrollToPosition(0);
			} else {
				recyclerView.scrollToPosition(0);
			}
		}
	}
}
