/*
 * Hosts the bargain home screen: a title bar plus a container holding one BargainHomeFragment
 * under a fixed tag. initView2 first looks the fragment up by that tag, so an existing instance is
 * reused rather than a second one added. The title bar's back item closes the activity. Its right
 * text opens MyBargainListActivity for logged-in users, or shows the login dialog otherwise. The
 * presenter callbacks are empty because loading happens inside the fragment, and the lifecycle
 * overrides wrap the superclass calls with tracing instrumentation.
 */
package com.ralbenor.hdphone.mvp.view.bargain;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.contract.bargain.BargainContrast;
import com.ralbenor.hdphone.mvp.presenter.bargain.BargainPresenterImpl;
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Fragment;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.util.LoginManager;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

/**
 * module desc:砍价主页
 */
@NBSInstrumented
public class BargainHomeListActivity extends BaseMvpActivity<BargainContrast.BargainPresenter> implements
        BargainContrast.BargainView, TitleBar.OnTitleClickListener, BaseQuickAdapter.OnItemClickListener {

    private TitleBar titleBar;

    private Base2Fragment homeFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bargain_home_list;
    }

    @Override
    public void initView2() {
        StatusBarUtils.setStatusBarStyle(this);
        titleBar = findView(R.id.tb_title);
        titleBar.setOnTitleClickListener(this);
        // The same tag is passed to switchFragmentVarargs below, so this lookup finds the fragment
        // added there earlier.
        homeFragment = findFragment("BargainHomeFragment");
        if (null == homeFragment) {
            homeFragment = new BargainHomeFragment();
        }
        // The container id is taken from another module's R class, not this app's.
        switchFragmentVarargs(com.ralbenor.devicecheck.R.id.fl_container, homeFragment, "BargainHomeFragment");
    }

    @Override
    public void initListener() {
        presenter = new BargainPresenterImpl(this);
    }

    @Override
    public void initData2() {

    }

    @Override
    public void initRequest() {
    }

    @Override
    public void onTitleItemClick(TitleBar.ClickType type) {
        switch (type) {
            case BACK:
                finish();
                break;
            case RIGHT_TEXT:
                // 跳转我的砍价列表
                boolean isLogin = isLogin();
                if (isLogin) {
                    startActivity2(MyBargainListActivity.class);
                } else {
                    LoginManager.getInstance().loginDialog(context);
                }
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onResponseSuccess(RespInfo respInfo, int requestCode) {

    }

    @Override
    public void onMergedSuccess(RespInfo resultInfo, int requestCode) {
    }

    @Override
    public void onRequestEnd(int requestCode) {
    }

    @Override
    public void onResponseError(RespInfo resultInfo, int requestCode) {
    }

    @Override
    public void onCancelled(int requestCode) {

    }

    @Override
    public void onRequestStart(int requestCode) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
    
	public void onCreate(Bundle savedInstanceState
    ) {
        // Tracing starts before super.onCreate and the end mark follows it, so the superclass
        // setup falls inside the traced span.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
