/*
 * Hosts the lease section as a screen with two tabs, a home fragment and a "my lease" fragment,
 * switched through a radio group that also reports each tab change to two tracking services. At
 * startup, initRequest reads the tab index from the intent, builds or reuses the fragments and
 * requests a gift box under request code 36916. The gift is then sent at once under 36918 if the
 * user is logged in, or shown in a gift dialog whose open button leads to login or sending. A
 * successful 36918 response opens a coupon pack dialog whose links are routed to a browser page.
 * The giftRequesting flag and the two dialog fields are shared between the request callbacks and
 * the event handler.
 */
package com.ralbenor.module_lease.mvp.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ColorUtils;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.entity.LeaseCouponPackResponse;
import com.ralbenor.module_lease.entity.LeaseGiftBoxResponse;
import com.ralbenor.module_lease.mvp.contract.LeaseContract;
import com.ralbenor.module_lease.mvp.presenter.LeasePresenterImpl;
import com.ralbenor.module_lease.mvp.view.dialog.LeaseCouponGiftDialog;
import com.ralbenor.module_lease.mvp.view.dialog.LeaseCouponPackDialog;
import com.ralbenor.module_lease.mvp.view.fragment.LeaseHomeFragment;
import com.ralbenor.module_lease.mvp.view.fragment.MyLeaseFragment;
import com.ralbenor.platformsdk.components.IBaseServiceProvider;
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Fragment;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.util.LoginManager;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.ZLJDataTracker;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;

/**
 * Registered with ARouter under /lease/home, so other modules open this screen by path rather than
 * by class.
 */
@Route(path = "/lease/home")
@NBSInstrumented
public class LeaseHomeActivity extends BaseMvpActivity<LeaseContract.ILeasePresenter> implements
        LeaseContract.ILeaseView, RadioGroup.OnCheckedChangeListener, TitleBar.OnTitleClickListener {
    private RadioGroup radioGroup;
    private RadioButton homeRadio, myRadio;
    private Base2Fragment homeFragment;
    /**
     * The tags let findFragment recover fragments that the FragmentManager re-created, and let
     * switchFragmentVarargs add each fragment under a stable tag.
     */
    private final String homeTag = "lease", myTag = "my", classifyTag = "classify";
    /**
     * The fragment shown before a tab change; onCheckedChanged reads it before overwriting it, so
     * tracking reports the page being left.
     */
    Base2Fragment currentFragment;
    private MyLeaseFragment myLeaseFragment;
    private LeaseCouponGiftDialog giftDialog;
    private LeaseCouponPackDialog couponPackDialog;
    private IBaseServiceProvider serviceProvider;
    private boolean statusBarTinted;
    /**
     * Blocks a second send-gift request; sendGift sets it after issuing the request and
     * onRequestStart clears it for code 36918.
     */
    private boolean giftRequesting;
    /**
     * Tab index from the intent: 0 selects home and 2 selects the my tab; values above 2 are reset
     * to 0.
     */
    private int checkIndex = 0;
    private String title = "示例商城";

    /**
     * A null intent leaves the current values; for example extra_check_index 5 becomes 0 and a
     * missing index also gives 0, while title changes only when extra_title is present.
     */
    private void parseIntent(Intent intent) {
        if (intent != null) {
            checkIndex = intent.getIntExtra("extra_check_index", 0);
            if (intent.hasExtra("extra_title")) {
                title = intent.getStringExtra("extra_title");
            }
            if (checkIndex > 2) {
                checkIndex = 0;
            }
        }
    }

    private void addLoginListener() {
    }

    /**
     * Logged-out users get the login dialog and no request is sent; a later 0X2001 event can
     * resend the gift while the dialog is still showing.
     */
    private void loginAndSendGift(String id) {
        if (isLogin()) {
            sendGift(id);
        } else {
            // 跳转到登录页
            LoginManager.getInstance().loginDialog(context);
        }
    }

    private void sendGift(String id) {
        // Returns silently when no presenter exists yet or a send is already pending, so repeated
        // dialog taps or events do not stack requests.
        if (presenter == null || giftRequesting) {
            return;
        }
        HashMap<String, String> requestParams = new ParamsMap();
        requestParams.put("user_id", getUserId2());
        requestParams.put("gift_id", id);
        presenter.requestRankingList(requestParams, 36918);
        giftRequesting = true;
    }

    private void loadCouponList() {
        if (presenter == null) {
            return;
        }
        HashMap<String, String> requestParams = new ParamsMap();
        requestParams.put("user_id", getUserId2());
        presenter.requestCouponList(requestParams, 36916);
    }

    /**
     * The dialog is built once from the first response's data and reused afterwards; later calls
     * only show it again and replace its image.
     */
    private void showGiftDialog(@NonNull Bitmap giftImage, LeaseGiftBoxResponse result) {
        if (giftDialog == null) {
            giftDialog = new LeaseCouponGiftDialog(this, result.getData());
            giftDialog.setOnOpenGiftListener(id -> {
                loginAndSendGift(id);
            });
        }
        giftDialog.show();
        giftDialog.setGiftImage(giftImage);
    }

    /**
     * 切换页面
     *
     * @param checkedId 需要显示的fragment
     */
    private void switchTab(int checkedId) {
        // Only 0 and 2 are handled, so any other index changes neither colours nor fragments; the
        // home tab uses light status-bar text and the my tab dark text, and each case passes the
        // other fragment as the one to hide.
        switch (checkedId) {
            case 0:
                StatusBarUtils.setStatusBarDarkFont(this, false);
                homeRadio.setTextColor(ColorUtils.getColor(R.color.lease_common_color));
                myRadio.setTextColor(ColorUtils.getColor(R.color.lease_text_color));
                switchFragmentVarargs(R.id.fl_container, homeFragment, homeTag, myLeaseFragment);
                break;
            case 2:
                StatusBarUtils.setStatusBarDarkFont(this, true);
                homeRadio.setTextColor(ColorUtils.getColor(R.color.lease_text_color));
                myRadio.setTextColor(ColorUtils.getColor(R.color.lease_common_color));
                switchFragmentVarargs(R.id.fl_container, myLeaseFragment, myTag, homeFragment);
                break;
        }
    }

    /**
     * Looking fragments up by tag first reuses instances restored after recreation instead of
     * adding duplicates.
     */
    private void initFragment() {
        homeFragment = findFragment(homeTag);
        myLeaseFragment = (MyLeaseFragment) findFragment(myTag);
        if (homeFragment == null) {
            homeFragment = new LeaseHomeFragment();
        }
        if (myLeaseFragment == null) {
            myLeaseFragment = new MyLeaseFragment();
        }
        Bundle args = new Bundle();
        homeFragment.setArguments(args);
        switchTab(checkIndex);
        switch (checkIndex) {
            case 0:
                currentFragment = homeFragment;
                radioGroup.check(R.id.rb_home);
                break;
            case 2:
                currentFragment = myLeaseFragment;
                radioGroup.check(R.id.rb_my);
                break;
        }
        // The listener is attached only after radioGroup.check, so selecting the initial tab does
        // not run onCheckedChanged or send a tab-switch tracking event.
        radioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.lease_activity_home;
    }

    @Override
    public void initView2() {
        radioGroup = findViewById(R.id.rg_group);
        homeRadio = findViewById(R.id.rb_home);
        myRadio = findViewById(R.id.rb_my);
    }

    @Override
    public void initListener() {
        // Until the presenter is set here, sendGift and loadCouponList return without requesting
        // anything.
        presenter = new LeasePresenterImpl(this);
    }

    @Override
    public boolean shouldInitRxBus() {
        return true;
    }

    @Override
    public void initRequest() {
        serviceProvider = ARouter.getInstance().navigation(IBaseServiceProvider.class);
        // parseIntent must run before initFragment because checkIndex chooses the first tab shown.
        parseIntent(getIntent());
        addLoginListener();
        initListeners();
        initFragment();
        loadCouponList();
    }

    private void initListeners() {

    }

    @Override
    public void initData2() {
        statusBarTinted = StatusBarUtils.setTransparentStatusBar(this, false);
    }

    @Override
    public void onResponseError(RespInfo throwable, int requestCode) {
        // Only the send-gift code 36918 reports errors: the server's business message is toasted
        // when present, otherwise the generic HTTP error is shown; failures of 36916 are ignored.
        switch (requestCode) {
            case 36918:
                if (null != throwable && throwable.getBusinessMsg() != null) {
                    showToast(throwable.getBusinessMsg());
                } else {
                    showHttpError(throwable);
                }
                break;
        }
    }

    @Override
    public void onMergedSuccess(RespInfo throwable, int requestCode) {
        // For 36918 this reports the business message, or the generic HTTP error when there is
        // none, in the same way as onResponseError.
        switch (requestCode) {
            case 36918:
                if (null != throwable && throwable.getBusinessMsg() != null) {
                    showToast(throwable.getBusinessMsg());
                } else {
                    showHttpError(throwable);
                }
                break;
        }
    }

    @Override
    public void onResponseSuccess(RespInfo result, int requestCode) {
        switch (requestCode) {
            case 36916:
                // Invalid or unparsable gift-box data ends handling here with no dialog and no
                // message.
                LeaseGiftBoxResponse giftBoxResponse = (LeaseGiftBoxResponse) parseResponseData(result);
                if (giftBoxResponse == null || !giftBoxResponse.check()) {
                    break;
                }
                // A gift id plus a logged-in user sends the gift straight away with no dialog; a
                // logged-out user, or data without a gift id, falls through to the image and
                // dialog path.
                if (giftBoxResponse.getData().getGift_id() != null
                        && isLogin()) {
                    sendGift(giftBoxResponse.getData().getGift_id());
                } else {
                    if (giftBoxResponse.getData().getImg_url() != null) {
                        // The dialog appears only after the bitmap is ready; if loading fails
                        // nothing is shown.
                        ImageLoaderV4.getInstance().downBitmapFromCache(this,
                                giftBoxResponse.getData().getImg_url(),
                                new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                        super.onLoadFailed(errorDrawable);
                                    }

                                    @Override
                                    public void onResourceReady(
                                            @NonNull Bitmap resource,
                                            @Nullable Transition<? super Bitmap> transition) {
                                        showGiftDialog(resource, giftBoxResponse);
                                    }
                                });
                    }
                }
                break;
            case 36918:
                LeaseCouponPackResponse sendGiftResponse = (LeaseCouponPackResponse) parseResponseData(result);
                // An invalid send-gift response shows the HTTP error for the raw result instead of
                // a dialog.
                if (sendGiftResponse == null || !sendGiftResponse.check()) {
                    showHttpError(result);
                    break;
                }
                // A non-empty list opens a new coupon pack dialog each time and overwrites the
                // field, so onDestroy only dismisses the latest one; an empty list shows a toast
                // instead.
                if (sendGiftResponse.getData().getList().size() != 0) {
                    couponPackDialog = new LeaseCouponPackDialog(this, sendGiftResponse);
                    couponPackDialog.setOnUseClickListener(url -> {
                        // Empty URLs are ignored; any other URL is passed as the url extra to the
                        // browser route.
                        if (TextUtils.isEmpty(url)) {
                            return;
                        }
                        ZLJRouter.getInstance().build("/home_lease/browseractivity")
                                .withString("url", url)
                                .navigate();
                    });
                    couponPackDialog.show();
                } else {
                    showToast("暂无优惠券");
                }

                break;
        }
    }

    @Override
    public void onTitleItemClick(TitleBar.ClickType clickType) {
        // Only the back button is handled; other title clicks do nothing.
        if (clickType == TitleBar.ClickType.BACK) {
            finish();
        }
    }

    /**
     * 切换 Tab 的监听
     */
    @Override
    @SensorsDataInstrumented
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        String tabName = "";
        // The previous fragment is captured before currentFragment changes; if it is null no
        // tracking events are sent, and an unknown id keeps tabName empty.
        Base2Fragment fragment = currentFragment;
        if (checkedId == R.id.rb_home) {
            switchTab(0);
            currentFragment = homeFragment;
            tabName = "租赁";
        } else if (checkedId == R.id.rb_my) {
            switchTab(2);
            currentFragment = myLeaseFragment;
            tabName = "我的";
        }
        if (fragment != null) {
            ZLJDataTracker
                    .getInstance()
                    .newDataProperty(this, "switch_rent_tab_page")
                    .putPageInfoOf(fragment.getClass())
                    .putString("tab_type", tabName)
                    .send();

            SensorDataTracker
                    .getInstance()
                    .newSensorData("click_app")
                    .withPageInfoClass(fragment.getClass())
                    .withString("operation_module", tabName)
                    .withString("operation_area", tabName)
                    .track();
        }
        // Passes the click to Sensors auto-tracking for the radio group, whatever tab was chosen.
        SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The gift dialog and the coupon pack dialog are dismissed on destroy if still showing.
        if (giftDialog != null && giftDialog.isShowing()) {
            giftDialog.dismiss();
        }
        if (couponPackDialog != null && couponPackDialog.isShowing()) {
            couponPackDialog.dismiss();
        }
    }

    @Override
    public void onReceivedEvent(RxBusEvent event) {
        super.onReceivedEvent(event);
        switch (event.code) {
            // While the gift dialog is showing, this event resends the gift from the dialog's bean
            // through sendGift, without the login check in loginAndSendGift.
            case 0X2001:
                if (giftDialog != null && giftDialog.isShowing()) {
                    LeaseGiftBoxResponse.LeaseGiftBoxBean bean = giftDialog.getGiftBean();
                    if (bean != null) {
                        sendGift(bean.getGift_id());
                    }
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onRequestEnd(int requestCode) {

    }

    @Override
    public void onRequestStart(int requestCode) {
        // When the send-gift request starts, the pending flag is cleared, the gift dialog is
        // closed and the gift-box request is issued again, so the flag only blocks calls made
        // between sendGift and this callback.
        switch (requestCode) {
            case 36918:
                giftRequesting = false;
                if (giftDialog != null) {
                    giftDialog.dismiss();
                }
                loadCouponList();
                break;
        }
    }

    @Override
    public void onCancelled(int requestCode) {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Updates checkIndex and title only; the visible tab does not change here.
        parseIntent(intent);
    }

    @Override
    public void onResume() {
        // Each lifecycle override wraps the super call with NBS instrumentation calls, beginning
        // before super and ending after it, so the monitoring agent times that step.
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate so the whole creation of the screen falls inside
        // the traced span.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
