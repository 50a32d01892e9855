/*
 * Hosts the live room list fragment in a container and tints the page background to follow that
 * fragment's app bar as it collapses. initData2 binds the views and the back button, then adds or
 * reuses the fragment and attaches the listener. initRequest sizes or hides the status bar
 * placeholder using the value that initView2 stored, and it tracks an enter_page event.
 */
package com.ralbenor.liveplayermodule.mvp.view;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralbenor.liveplayermodule.R;
import com.ralbenor.liveplayermodule.listener.AppBarStateChangeListener;
import com.ralbenor.liveplayermodule.mvp.contract.ILiveHomeContract;
import com.ralbenor.liveplayermodule.mvp.view.fragment.NewLiveRoomListFragment;
import com.ralbenor.platformsdk.logic.core.framework.app.LifeBaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import org.jetbrains.annotations.NotNull;

/**
 * Class Desc: 直播入口主页
 */
@Route(path = "/live/home")
@PageInfo(id = 10056, name = "直播主页")
@NBSInstrumented
public class LiveHomeActivity extends LifeBaseMvpActivity<ILiveHomeContract.ILiveHomePresenter> implements ILiveHomeContract.ILiveHomeView {

    private LinearLayout liveHomeRoot;
    private View statusBarView;
    /**
     * Return value of setStatusBarLightMode from initView2, used only in a nonzero check in
     * initRequest, so initView2 must run first or the placeholder is hidden.
     */
    private int statusBarHeight;

    /**
     * Records the click for tracking before closing the page.
     */
    private void onBackClick(View view){
        AutoTrackClick.INSTANCE.autoTrackOnClick(view);
        finish();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData2() {
        liveHomeRoot = (LinearLayout) findView(R.id.live_home_root);
        statusBarView = findView(R.id.view_status);
        View iv_back = findView(R.id.iv_back);
        iv_back.setOnClickListener(this::onBackClick);

        // A fragment already registered under the class's simple name is reused rather than adding
        // a second one.
        NewLiveRoomListFragment liveRoomListFragment = (NewLiveRoomListFragment) findFragment(NewLiveRoomListFragment.class.getSimpleName());
        if (null == liveRoomListFragment) {
            liveRoomListFragment = new NewLiveRoomListFragment();
        }
        switchFragmentVarargs(R.id.fl_live_home_container, liveRoomListFragment, NewLiveRoomListFragment.class.getSimpleName());
        // The listener is attached to whichever instance was chosen, reused or new.
        liveRoomListFragment.setAppBarStateChangeListener(new NewLiveRoomListFragment.OnAppBarStateChangeListener() {
            @Override
            public void onAppBarStateChanged(@NotNull AppBarStateChangeListener.State state, float currentPercent) {
                switch (state) {
                    case EXPANDED:
                        liveHomeRoot.setBackgroundColor(getResources().getColor(R.color.live_home_bg));
                        //完全展开
                        break;
                    case COLLAPSED:
                        //折叠
                        liveHomeRoot.setBackgroundColor(getResources().getColor(R.color.white));
                        break;
                    default: {
                        // 中间状态
                        int gray = (int) (10 * currentPercent) + 245;
                        liveHomeRoot.setBackgroundColor(Color.argb(255, gray, gray, gray));
                        break;
                    }
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_live;
    }

    @Override
    public void initRequest() {
        // The placeholder gets the real status bar height only on API 19 and above with a nonzero
        // stored value; otherwise GONE removes it from layout.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && statusBarHeight != 0){
            ((LinearLayout.LayoutParams) statusBarView.getLayoutParams()).height = StatusBarUtils.getStatusBarHeight(this);
        }else{
            statusBarView.setVisibility(View.GONE);
        }
        trackPageEnter();
    }

    @Override
    public void initView2() {
        StatusBarUtils.setTranslucentStatus(this);
        statusBarHeight = StatusBarUtils.setStatusBarLightMode(this);
    }

    public void trackPageEnter() {
        // Passes this class, which carries the PageInfo annotation above, along with the
        // enter_page event.
        SensorDataTracker.getInstance()
                .newSensorData("enter_page")
                .withPageInfoClass(LiveHomeActivity.class)
                .track();
    }

    /**
     * The page sends no request of its own (its room page does): the request callbacks do nothing.
     */
    @Override
    public void onRequestStart(int taskId) {
    }

    @Override
    public void onResponseError(RespInfo errorInfo, int taskId) {
    }

    @Override
    public void onResponseSuccess(RespInfo data, int taskId) {
    }

    @Override
    public void onMergedSuccess(RespInfo data, int taskId) {
    }

    @Override
    public void onCancelled(int taskId) {
    }

    @Override
    public void onRequestEnd(int taskId) {
    }
}
