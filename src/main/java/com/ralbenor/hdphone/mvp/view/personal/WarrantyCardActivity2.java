/*
 * Loads the user's warranty entries through the warranty card presenter with action id 12313 and
 * shows them in a ListView, or an empty layout when there are none. initData2 binds the layouts
 * and the retry button, initListener creates the presenter, and initRequest wires the back button,
 * attaches the adapter to warrantyItems and sends the first request. Each successful response
 * becomes one string map per entry in warrantyItems. The isRefreshing flag set by
 * loadGuaranteeList decides whether older entries are cleared first.
 */
package com.ralbenor.hdphone.mvp.view.personal;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.adapter.WarrantyCardAdapter;
import com.ralbenor.hdphone.mvp.contract.personal.WarrantyCardContract;
import com.ralbenor.hdphone.mvp.entity.personal.GuaranteeListBean;
import com.ralbenor.hdphone.mvp.presenter.personal.WarrantyCardPresenterImpl;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.OnMultiClickListener;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description :  保修卡
 */
@NBSInstrumented
public class WarrantyCardActivity2 extends BaseMvpActivity<WarrantyCardContract.IWarrantyCardPresenter>
		implements WarrantyCardContract.IWarrantyCardView {
	private WarrantyCardAdapter warrantyAdapter;
	/**
	 * Shared with the adapter, which is built over this instance; each map holds the keys
	 * product_name, tag, rest_time, start_at and end_at.
	 */
	private ArrayList<Map<String, String>> warrantyItems = new ArrayList<>();
	private ListView listView;
	/**
	 * Set by loadGuaranteeList and read when the response arrives; true clears warrantyItems
	 * before the new entries are added.
	 */
	private boolean isRefreshing;
	private LinearLayout netErrorLayout;
	private LinearLayout emptyLayout;

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		NBSGestureInstrument.dispatchTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_warranty_card;
	}

	@Override
	public void initView2() {
		StatusBarUtils.setStatusBarColorWhite(this);
	}

	@Override
	public void initData2() {
		emptyLayout = (LinearLayout) findView(R.id.lin_no);
		netErrorLayout = (LinearLayout) findView(R.id.lin_net);
		TextView refreshBtn = (TextView) findView(R.id.refresh_net);
		refreshBtn.setOnClickListener(new OnMultiClickListener() {
			@Override
			public void onSingleClick(View v) {
				// The retry clears the list itself and then loads with isRefresh false, so the
				// response is appended to an empty list rather than to old rows.
				if (warrantyItems.size() > 0) {
					warrantyItems.clear();
				}
				loadGuaranteeList(false);
			}
		});
		listView = (ListView) findViewById(R.id.lv_data);
	}

	@Override
	public void initListener() {
		presenter = new WarrantyCardPresenterImpl(this);
	}

	@Override
	public void initRequest() {
		bindClickById(R.id.iv_back, new Consumer() {
			@Override
			public void accept(Object o) throws Exception {
				finish();
			}
		});
		// Uses listView, so initData2 must have bound it before this runs.
		warrantyAdapter = new WarrantyCardAdapter(warrantyItems, getApplicationContext());
		listView.setAdapter(warrantyAdapter);
		loadGuaranteeList(false);
	}

	public void loadGuaranteeList(boolean isRefresh) {
		isRefreshing = isRefresh;
		Map<String, String> map = new HashMap<>(1);
		// Only the user token is sent; while presenter is still null the request is skipped
		// without any callback.
		map.put("token", getUserToken());
		if (presenter != null) {
			presenter.requestGuaranteeList(map, 12313);
		}
	}

	@Override
	public void onResponseSuccess(RespInfo respInfo, int actionId) {
		if (actionId == 12313) {
			showGuaranteeList(respInfo.getData());
		}
	}

	private void showGuaranteeList(Object loadData) {
		// The network error layout is hidden on every success, even when the data is not a
		// GuaranteeListBean and nothing else changes.
		netErrorLayout.setVisibility(View.GONE);
		if (loadData == null || !(loadData instanceof GuaranteeListBean)) {
			return;
		}
		GuaranteeListBean bean = (GuaranteeListBean) loadData;
		// With isRefreshing false the new entries are appended, so 4 earlier entries plus a
		// response of 3 gives 7.
		if (isRefreshing) {
			warrantyItems.clear();
		}
		List<GuaranteeListBean.Data> items = bean.getData();
		if (items != null) {
			for (int i = 0; i < items.size(); ++i) {
				Map<String, String> map = new HashMap<>();
				GuaranteeListBean.Data item = items.get(i);
				map.put("product_name", item.getProductName());
				map.put("tag", item.getTag());
				map.put("rest_time", item.getRestTime());
				map.put("start_at", item.getStartAt());
				map.put("end_at", item.getEndAt());
				warrantyItems.add(map);
			}
		}
		// Visibility follows the list after merging, so an empty response added to existing rows
		// still shows the list.
		if (warrantyItems.size() == 0) {
			emptyLayout.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		} else {
			emptyLayout.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		}
		warrantyAdapter.notifyDataSetChanged();
	}

	@Override
	public void onResponseError(RespInfo respInfo, int actionId) {
		Logger2.log(className, "onFailed -- >" + actionId);
		if (actionId == 12313) {
			Logger2.log(className, "REQ_GUARANTEE_LIST -- >" + respInfo.getBusinessMsg());
			// A business error shows the empty layout and hides the network error layout; the list
			// view's visibility is left as it was.
			emptyLayout.setVisibility(View.VISIBLE);
			netErrorLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onMergedSuccess(RespInfo respInfo, int actionId) {
		Logger2.log(className, "onError -- >" + actionId);
		if (actionId == 12313) {
			Logger2.log(className, "REQ_GUARANTEE_LIST -- >" + respInfo.getBusinessMsg());
			// How this failure is displayed is left to the inherited showHttpError.
			showHttpError(respInfo);
		}
	}

	@Override
	public void onRequestStart(int actionId) {

	}

	@Override
	public void onRequestEnd(int actionId) {

	}

	@Override
	public void onCancelled(int actionId) {
		Logger2.log(className, "onCancel -- >" + actionId);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Places the super call between the instrumentation begin and end calls, as onRestart,
		// onResume and onStart also do.
		NBSAppInstrumentation.activityCreateBeginIns(this);
		super.onCreate(savedInstanceState);
		NBSAppInstrumentation.activityCreateEndIns();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		NBSActionInstrumentation.onKeyDownAction(keyCode);
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onRestart() {
		NBSAppInstrumentation.activityRestartBeginIns(this);
		super.onRestart();
		NBSAppInstrumentation.activityRestartEndIns();
	}

	@Override
	public void onResume() {
		NBSAppInstrumentation.activityResumeBeginIns(this);
		super.onResume();
		NBSAppInstrumentation.activityResumeEndIns();
	}

	@Override
	public void onStart() {
		NBSAppInstrumentation.activityStartBeginIns(this);
		super.onStart();
		NBSAppInstrumentation.activityStartEndIns();
	}

	@Override
	public void onStop() {
		NBSAppInstrumentation.activityStop(this);
		super.onStop();
	}
}
