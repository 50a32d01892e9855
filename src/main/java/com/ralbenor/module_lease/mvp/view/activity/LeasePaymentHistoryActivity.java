/*
 * Shows the payment records of one lease order in a list, with a status view that switches between
 * loading, empty, error and content states. initView2 finds the views and builds the status
 * holder, which may also add a repay button to the empty layout. initRequest then reads the order
 * number from the intent, wires the adapter to billList and starts the first load. loadData posts
 * the order number and user token under request id 36898, and the response callbacks match that id
 * to fill billList or show the empty state. Pull-down refresh and the retry button both lead back
 * into loadData.
 */
package com.ralbenor.module_lease.mvp.view.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.entity.LeasePaymentHistoryBean;
import com.ralbenor.module_lease.mvp.contract.LeaseContract;
import com.ralbenor.module_lease.mvp.presenter.LeasePresenterImpl;
import com.ralbenor.module_lease.mvp.view.adapter.LeasePaymentHistoryAdapter;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.view.RTextView;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@NBSInstrumented
public class LeasePaymentHistoryActivity extends BaseMvpActivity<LeasePresenterImpl>
		implements LeaseContract.ILeaseView {
	private RecyclerView recyclerView;
	private TwinklingRefreshLayout refreshLayout;
	private LeasePaymentHistoryAdapter paymentAdapter;
	private StatusView statusView;
	private RTextView repayButton;
	private TitleBar titleBar;
	
	/**
	 * Backing list handed to the adapter once in initRequest and later refilled in place, so the
	 * adapter keeps the same reference throughout.
	 */
	private List<LeasePaymentHistoryBean.DataBean> billList;
	
	/**
	 * Page cursor and load mode set by loadData: mode 1 is a full refresh that shows the loading
	 * view, 2 is load-more, and 3 is a pull-down refresh without the loading view.
	 */
	private int pageNo = 1;
	private int loadMode = 1;
	/**
	 * Gates load-more in loadData: while false, a load-more request closes the footer and returns
	 * without posting anything.
	 */
	private boolean hasMore;
	/**
	 * Taken from the extra_order_no intent extra; it is sent with each request and passed on when
	 * the repay button opens the bill detail page.
	 */
	private String orderNo;
	
	/**
	 * Maps loadFlag 1, 2 or 3 onto pageNo and loadMode, then posts the request. Any other flag
	 * leaves both values as they are and still posts.
	 */
	private void loadData(int loadFlag) {
		// Without a presenter no request can be made, so the error state is shown instead.
		if (presenter == null) {
			statusView.showError();
			return;
		}
		switch (loadFlag) {
			case 1://刷新
				pageNo = 1;
				loadMode = 1;
				statusView.showLoading();
				break;
			case 2://加载更多
				// Ends the refresh layout's load-more animation so it does not hang when there is
				// nothing further to fetch.
				if (!hasMore) {
					refreshLayout.finishLoadmore();
					return;
				}
				loadMode = 2;
				pageNo++;
				break;
			case 3://下拉刷新 -- 轻刷新
				loadMode = 3;
				pageNo = 1;
				break;
			default:
				break;
		}
		
		// Keeps the cursor from going negative: for example, a pageNo of -3 becomes 1 before the
		// request is built.
		if (pageNo < 0) {
			pageNo = 1;
		}
		
		Map<String, String> options = new HashMap<>();
		options.put("order_no", orderNo);
		options.put("token", getUserToken());
		// The request id 36898 is the one every callback below switches on; responses for other
		// ids fall through untouched.
		presenter.postMapQuietly(options, 36898);
	}
	
	/**
	 * orderNo stays null when the activity has no intent or the extra is absent.
	 */
	private void readOrderNo() {
		if (null != getIntent()) {
			orderNo = getIntent().getStringExtra("extra_order_no");
		}
	}
	
	/**
	 * The presenter is created here because loadData shows the error state and returns while it is
	 * null.
	 */
	@Override public void initListener() {
		presenter = new LeasePresenterImpl(this);
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.lease_activity_payment_history;
	}
	
	/**
	 * Uses recyclerView and repayButton assigned in initView2, so this must run after it.
	 * repayButton can still be null when the empty layout is not a LinearLayout, hence the check
	 * before binding.
	 */
	@Override
	public void initRequest() {
		readOrderNo();
		billList = new ArrayList<>();
		paymentAdapter = new LeasePaymentHistoryAdapter(R.layout.lease_adapter_lease_payment_history_item,
				billList);
		recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
		recyclerView.setAdapter(paymentAdapter);
		loadData(1);
		if (repayButton != null) {
			bindClick(repayButton, this::onRepayClick);
		}
	}
	
	@Override
	public void initView2() {
		recyclerView = (RecyclerView) findView(R.id.rv_data);
		refreshLayout = (TwinklingRefreshLayout) findView(R.id.trl_refresh);
		statusView = (StatusView) findView(R.id.statusView);
		initStatusView();
		// Load-more is switched off, so only pull-down refresh reaches loadData, with flag 3.
		refreshLayout.setAutoLoadMore(false);
		refreshLayout.setEnableLoadmore(false);
		refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
			@Override
			public void onRefresh(TwinklingRefreshLayout refreshLayout) {
				super.onRefresh(refreshLayout);
				loadData(3);
			}
		});
		titleBar = (TitleBar) findView(R.id.tb_title);
		titleBar.setOnTitleClickListener(this::onTitleClick);

		titleBar.setBackRes(R.drawable.lease_back);
	}
	
	@Override
	public void initData2() {
		StatusBarUtils.applyDefault(this);
	}
	
	private void initStatusView() {
		// The holder is built around refreshLayout, so the status states take the place of the
		// list area.
		StatusViewHolder mHolder = new StatusViewHolder(this, refreshLayout);
		
		statusView.setHolder(mHolder);
		mHolder.setEmptyImageResource(R.drawable.lease_payment_history_empty);
		mHolder.setEmptyTextResource(R.string.lease_payment_history_empty);
		mHolder.setEmptyTextColor(ColorTools.parseColor("#D9000000"));
		mHolder.setEmptyGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		mHolder.setEmptyIconTopMargin(Dimen2Utils.dpToPx(context, 76.0f));
		
		// Retry from the status view reloads from page 1 and shows the loading state.
		mHolder.setRetryBtnListener(this::onEmptyRetry);
		
		// The empty layout gets an extra "repay" button below its text
		View emptyContainer = mHolder.emptyView;
		// The repay button is added only when the empty view is a LinearLayout, so it stacks below
		// the empty text. Otherwise repayButton stays null.
		if (emptyContainer != null && emptyContainer instanceof LinearLayout) {
			repayButton = new RTextView(context);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					Dimen2Utils.dpToPx(context, 95.0f),
					Dimen2Utils.dpToPx(context, 32.0f));
			layoutParams.topMargin = Dimen2Utils.dpToPx(context, 12.0f);
			repayButton.setLayoutParams(layoutParams);
			repayButton.setGravity(Gravity.CENTER);
			repayButton.setText("去还款");
			repayButton.setTextSize(16f);
			repayButton.setTextColor(ColorUtils.getColor(R.color.white));
			repayButton.setSolidColor(ColorUtils.getColor(R.color.lease_common_color));
			repayButton.setCornerRadius(Dimen2Utils.dpToPx(context, 4.0f));
			((LinearLayout) mHolder.emptyView).addView(repayButton);
		}
	}

	
	/**
	 * Every title bar click type closes the page.
	 */
	private void onTitleClick(TitleBar.ClickType type) {
		finish();
	}
	
	/**
	 * Opens the bill detail page with the same extra key this activity reads, carrying orderNo
	 * across.
	 */
	private void onRepayClick(Object obj) throws Exception {
		Bundle bundle = new Bundle();
		bundle.putString("extra_order_no", orderNo);
		startActivitySafely(LeaseBillDetailActivity.class, bundle);
	}
	
	private void onEmptyRetry() {
		loadData(1);
	}
	
	@Override
	public void onRequestStart(int requestId) {
		// Ends the pull-down refresh animation as soon as request 36898 starts.
		switch (requestId) {
			case 36898: {
				refreshLayout.finishRefreshing();
				break;
			}
			default: {
				break;
			}
		}
	}
	
	@Override
	public void onMergedSuccess(RespInfo resp, int requestId) {
		switch (requestId) {
			case 36898: {
				// Falls back to the empty state only when nothing has been loaded, so records
				// already shown stay visible.
				if (BeanUtils.isEmpty(billList)) {
					statusView.showEmpty();
				}
				break;
			}
		}
	}
	
	@Override
	public void onResponseError(RespInfo resp, int requestId) {
		switch (requestId) {
			case 36898: {
				// On an error, records already in billList stay on screen. The empty state appears
				// only when the list holds none.
				if (BeanUtils.isEmpty(billList)) {
					statusView.showEmpty();
				}
				break;
			}
			default: {
				break;
			}
		}
		
	}
	
	@Override
	public void onRequestEnd(int requestId) {
		switch (requestId) {
			case 36898: {
				// Shows the empty state for request 36898 whatever billList currently contains.
				statusView.showEmpty();
				break;
			}
			default: {
				break;
			}
		}
	}
	
	@Override
	public void onCancelled(int requestId) {
		
	}
	
	@Override
	public void onResponseSuccess(RespInfo resp, int requestId) {
		switch (requestId) {
			case 36898: {
				// A null bean or an empty data list shows the empty state and leaves billList
				// untouched. Otherwise the list is replaced wholesale rather than appended to, and
				// the adapter is told that everything changed.
				LeasePaymentHistoryBean leasePaymentHistoryBean =
						(LeasePaymentHistoryBean) parseResponseData(resp);
				if (leasePaymentHistoryBean == null || BeanUtils.isEmpty(leasePaymentHistoryBean.getData())) {
					statusView.showEmpty();
				} else {
					statusView.showContent();
					billList.clear();
					billList.addAll(leasePaymentHistoryBean.getData());
					paymentAdapter.notifyDataSetChanged();
				}
				break;
			}
			default: {
				break;
			}
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Tracing starts before super.onCreate so the base class setup is covered, and creation is
		// marked as ended after it.
		NBSTraceEngine.startTracing(this.getClass().getName());
		super.onCreate(savedInstanceState);
		NBSAppInstrumentation.activityCreateEndIns();
	}
	
	@Override
	public void onRestart() {
		NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
		super.onRestart();
		NBSAppInstrumentation.activityRestartEndIns();
	}
	
	@Override
	public void onResume() {
		NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
		super.onResume();
		NBSAppInstrumentation.activityResumeEndIns();
	}
	
	@Override
	public void onStart() {
		NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
		super.onStart();
		NBSAppInstrumentation.activityStartEndIns();
	}
	
	@Override
	public void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
		super.onStop();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
}
