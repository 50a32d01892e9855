package com.tencent.cloud.huiyansdkface.facelight.ui.a;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.fragmentadapt.FragmentTrackHelper;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tencent.cloud.huiyansdkface.facelivesdk.R;
import com.tencent.cloud.huiyansdkface.normal.tools.WLogger;

/**
 * Base fragment that inflates its content into a shared container layout.
 */
@NBSInstrumented
public abstract class BaseFragment2 extends Fragment implements View.OnClickListener {

	private LayoutInflater inflater;
	private LinearLayout contentLayout;

	
	/**
	 * called after the content container has been created.
	 */
	public abstract void initView();
	
	/**
	 * if the content container has not been created yet,this method will
	 * cause a exception.
	 */
	public <T> T findView(int id) {
		// Unchecked cast: a wrong T type fails at the caller's assignment, not here.
		return (T) contentLayout.findViewById(id);
	}
	
	/**
	 * if the fragment has not been attached to activity,this method will
	 * never excute but return a 0 value int.
	 */
	public int getColorById(int id) {
		// Returns 0 when the fragment is detached, so callers cannot tell this apart from a real
		// colour value of 0.
		if(isAdded()) {
			return getResources().getColor(id);
		} else {
			WLogger.w("BaseFragment", "the faceRecordFragment is not attached to Activity");
			return 0;
		}
	}
	
	/**
	 * if the fragment has not been attached to activity,this method will
	 * never excute but return a empty string.
	 */
	public String getStringById(int id) {
		if(isAdded()) {
			return getString(id);
		} else {
			WLogger.w("BaseFragment", "the faceRecordFragment is not attached to Activity");
			return "";
		}
	}

	public View inflateContent(int id) {
		// Inflates with no parent, so the layout params are set by hand.
		View cantentView = inflater.inflate(id, null);
		cantentView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));
		contentLayout.addView(cantentView);
		// Returns the container, not the inflated view.
		return contentLayout;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The begin and end calls must bracket the whole view creation, including initView.
		NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
		// The inflater and container must be stored before initView, because subclasses call
		// inflateContent and findView from it.
		this.inflater = inflater;
		View view = inflater.inflate(R.layout.wbcf_base_fragment_layout, container, false);
		contentLayout = (LinearLayout) view.findViewById(R.id.wbcf_contain);

		// 初始化子类视图
		initView();

		NBSFragmentSession.fragmentOnCreateViewEnd(this);
		return view;
	}

	@Override
	@NBSInstrumented
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
	}

	@Override
	@NBSInstrumented
	public void onPause() {
		super.onPause();
		FragmentTrackHelper.trackFragmentPause(this);
	}

	@Override
	public void onResume() {
		NBSFragmentSession.fragmentResumeBegin(this);
		super.onResume();
		NBSFragmentSession.fragmentResumeEnd(this);
	}

	@Override
	public void onStart() {
		NBSFragmentSession.fragmentStartBegin(this);
		super.onStart();
		NBSFragmentSession.fragmentStartEnd(this);
	}

	@Override
	@NBSInstrumented
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
	}

	@Override
	@NBSInstrumented
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
	}
}
