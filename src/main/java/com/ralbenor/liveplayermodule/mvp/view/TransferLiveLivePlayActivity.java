/*
 * Acts as an invisible hand-off screen for the live route: it shows a loading state, asks the
 * presenter for a jump URL under request code 229401, and on a non-empty URL passes it to
 * ActivityUrlInterceptUtils and closes itself. An error, a merged response or the end of that
 * request closes the screen and opens the live home route instead. initListener must create the
 * presenter and initData2 must bind statusView before initRequest fires, since requestData does
 * nothing without a presenter and calls statusView without a null check. The lifecycle overrides
 * wrap each super call in NBS instrumentation markers.
 */
package com.ralbenor.liveplayermodule.mvp.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralbenor.liveplayermodule.R;
import com.ralbenor.liveplayermodule.mvp.contract.ITransferLiveContract;
import com.ralbenor.liveplayermodule.mvp.entity.LiveTrasferBean;
import com.ralbenor.liveplayermodule.mvp.presenter.TransferLivePresenterImpl;
import com.ralbenor.platformsdk.logic.core.framework.app.LifeBaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.NetRequestViewNotifier;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 跳转直播播放页
 */
@Route(path = "/live/transferplay")
@NBSInstrumented
public class TransferLiveLivePlayActivity extends LifeBaseMvpActivity<ITransferLiveContract.ITransferLivePresenter> implements ITransferLiveContract.ITransferLiveView {

    /**
     * Passed, together with this activity, to the StatusViewHolder that statusView is given.
     */
    private ViewGroup containerView;
    private StatusView statusView;

    @Override
    public void initListener() {
        presenter = new TransferLivePresenterImpl(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_transfer_player;
    }

    @Override
    public void initRequest() {
        requestData();
    }

    /**
     * Shared by initRequest and the retry button; it sends an empty ParamsMap, so the request
     * carries no extra parameters from this screen. When presenter is null it does nothing, not
     * even the loading state.
     */
    private void requestData() {
        if (presenter != null) {
            statusView.showLoading();
            presenter.requestJumpUrl(new ParamsMap(), 229401);
        }
    }

    @Override
    public void initView2() {
        super.initView2();
        // 设置透明状态栏
        StatusBarUtils.enableTransparentStatusBar(this);
    }

    @Override
    public void initData2() {
        super.initData2();
        // These lookups must run before initRequest, because requestData uses statusView directly.
        statusView = findView(R.id.Sv);
        containerView = findView(R.id.flContainer);
        StatusViewHolder statusViewHolder = new StatusViewHolder(this, containerView);
        statusView.setHolder(statusViewHolder);
        // Retry reruns the same jump request with the same request code.
        statusViewHolder.setRetryBtnListener(this::requestData);
    }

    @Override
    public void onRequestStart(int requestCode) {
        NetRequestViewNotifier.notifyCancel(this, requestCode);
    }

    @Override
    public void onCancelled(int requestCode) {
        NetRequestViewNotifier.notifyStart(this, requestCode);
    }

    /**
     * Any error on the jump request abandons the hand-off: the screen closes and the live home
     * route opens.
     */
    @Override
    public void onResponseError(RespInfo respInfo, int requestCode) {
        if (requestCode == 229401) {
            finish();
            ZLJRouter.getInstance().build("/live/home").navigate();
        }
    }

    @Override
    public void onResponseSuccess(RespInfo respInfo, int requestCode) {
        // A null response is ignored without closing the screen.
        if (respInfo == null) {
            return;
        }
        if (requestCode == 229401) {
            LiveTrasferBean dataBean = parseResponseData(respInfo);
            if (null != dataBean) {
                Logger2.log(className, "data=> " + dataBean.toString());
                LiveTrasferBean.JumpDataBean jumpDataBean = dataBean.getData();
                // Only a non-empty URL triggers the jump; a missing data block or an empty URL
                // leaves the screen open as far as this method goes.
                if (null != jumpDataBean && !TextUtils.isEmpty(jumpDataBean.getUrl())) {
                    ActivityUrlInterceptUtils.interceptActivityUrl(jumpDataBean.url, this);
                    finish();
                }
            }
        }
    }

    @Override
    public void onMergedSuccess(RespInfo respInfo, int requestCode) {
        if (requestCode == 229401) {
            finish();
            ZLJRouter.getInstance().build("/live/home").navigate();
        }
    }

    /**
     * For the jump request this always shows the error state, closes the screen and opens the live
     * home route, whatever callbacks came before it.
     */
    @Override
    public void onRequestEnd(int requestCode) {
        if (requestCode == 229401) {
            if (statusView != null) {
                statusView.showError();
            }
            finish();
            ZLJRouter.getInstance().build("/live/home").navigate();
        }
    }

    /**
     * Passing 0, 0 turns off the exit animation, so closing this screen does not animate.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);

    }

    /**
     * Begin and end markers bracket super.onCreate so the NBS agent can time the create step;
     * restart, resume and start follow the same pattern.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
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
