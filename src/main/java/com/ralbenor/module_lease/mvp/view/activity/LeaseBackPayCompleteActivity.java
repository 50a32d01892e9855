/*
 * Shows a result screen after a payment-style step, filled from a PayCompleteViewModel passed in
 * the launching intent. initView2 reads the model and finds the views, initData2 styles the title
 * bar and the two buttons and copies the model's icon and texts onto them, and onResume posts an
 * event whose code depends on the model's jump type. The same jump type routes both buttons:
 * go-back opens the model's left URL and confirm opens its right URL, each through the browser
 * route and each followed by finish(). The network callbacks of the view contract and initRequest
 * are all empty.
 */
package com.ralbenor.module_lease.mvp.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.entity.model.PayCompleteViewModel;
import com.ralbenor.module_lease.mvp.contract.BlackCardContract;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

@NBSInstrumented
public class LeaseBackPayCompleteActivity extends BaseMvpActivity<BlackCardContract.IBlackCardPresenter> implements
        BlackCardContract.IBlackCardView, TitleBar.OnTitleClickListener, View.OnClickListener {

    private PayCompleteViewModel viewModel;
    private TitleBar titleBar;
    private ImageView iconView;
    private TextView titleTextView;
    private TextView hintTextView;
    private TextView confirmTextView;
    private TextView goBackTextView;

    @Override
    public void initView2() {
        // The view model comes from the "viewModel" Parcelable extra and may be null; initData
        // and onResume guard against that, but the click handlers read it without a check.
        viewModel = getIntent().getParcelableExtra("viewModel");
        // Each view is looked up by id in lease_activity_pay_complete_unify; an id missing from
        // that layout leaves its field null and the later setup calls would fail on it.
        titleBar = findViewById(R.id.titleBar);
        iconView = findViewById(R.id.ic_icon);
        titleTextView = findViewById(R.id.tv_title);
        hintTextView = findViewById(R.id.tv_hint);
        confirmTextView = findViewById(R.id.tv_confirm);
        goBackTextView = findViewById(R.id.tv_go_back);
    }

    @Override
    public int getLayoutId() {
        return R.layout.lease_activity_pay_complete_unify;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData2() {
        // With both the close and back icons hidden, the title bar offers no way out, so the user
        // leaves through the two buttons or the system back key, which onKeyDown passes straight
        // to super.
        titleBar.applyDefaultStyle();
        titleBar.setCloseImageVisibility(View.GONE);
        titleBar.setBackVisibility(View.GONE);

        goBackTextView.setOnClickListener(this);
        confirmTextView.setOnClickListener(this);
        // The confirm button gets a horizontal gradient between two dark colours; the third
        // argument is 25dp converted to pixels for the current display.
        confirmTextView.setBackground(DrawableTools.createHorizontalGradientDrawable(ColorTools.parseColor("#2D2D2D"),
                ColorTools.parseColor("#030303"), Dimen2Utils.dpToPx(this, 25)));
        // Read as ARGB, as Android's Color.parseColor reads eight hex digits, the leading 00 alpha
        // makes the fill fully transparent, so only the #8797B7 stroke is visible.
        goBackTextView.setBackground(DrawableTools.createSolidStrokedDrawable(context, ColorTools.parseColor("#008797B7")
                , 50f, ColorTools.parseColor("#8797B7")));

        if (null != viewModel) {
            ImageLoaderV4.getInstance().displayImage(context, viewModel.getIcon(), iconView);
            titleBar.setTitle(viewModel.getTitleBar());
            // Texts from the model may carry the two characters backslash and n; replace turns
            // each pair into a real line break, so "Paid\nThanks" as sent shows on two lines.
            titleTextView.setText(viewModel.getTitle().replace("\\n", "\n"));
            hintTextView.setText(viewModel.getHint().replace("\\n", "\n"));
            confirmTextView.setText(viewModel.getConfirm());
            goBackTextView.setText(viewModel.getGoBack());
            // Emptiness is tested on the raw hint, and an empty hint hides the view rather than
            // leaving a blank gap; the go-back button below follows the same rule.
            hintTextView.setVisibility(TextUtils.isEmpty(viewModel.getHint()) ? View.GONE :
                    View.VISIBLE);
            goBackTextView.setVisibility(TextUtils.isEmpty(viewModel.getGoBack()) ? View.GONE :
                    View.VISIBLE);
        }
    }

    /**
     * Only the "支付-赔偿" jump type leads anywhere from the go-back button; for any other value the
     * switch matches nothing and the screen stays open.
     */
    private void openLeftJumpUrl() {
        switch (viewModel.getJumpType()) {
            // 支付-赔偿
            case "支付-赔偿":
                ZLJRouter.getInstance().build("/home_lease/browseractivity")
                        .withString("url", viewModel.getLeftJumpUrl())
                        .navigate();
                // Finishing right after navigate keeps this result screen off the back stack
                // beneath the browser page.
                finish();
                break;
        }
    }

    /**
     * Each of the four listed jump types opens the right URL through the same browser route and
     * then finishes; an unlisted type does nothing. Adding a type means adding a case with the
     * same three steps.
     */
    public void openRightJumpUrl() {
        switch (viewModel.getJumpType()) {
            case "空投箱-确认订单":
                ZLJRouter.getInstance().build("/home_lease/browseractivity")
                        .withString("url", viewModel.getRightJumpUrl())
                        .navigate();
                finish();
                break;
            case "支付-赔偿":
                ZLJRouter.getInstance().build("/home_lease/browseractivity")
                        .withString("url", viewModel.getRightJumpUrl())
                        .navigate();
                finish();
                break;
            case "支付-违约金":
                ZLJRouter.getInstance().build("/home_lease/browseractivity")
                        .withString("url", viewModel.getRightJumpUrl())
                        .navigate();
                finish();
                break;
            case "开通会员":
                ZLJRouter.getInstance().build("/home_lease/browseractivity")
                        .withString("url", viewModel.getRightJumpUrl())
                        .navigate();
                finish();
                break;
        }
    }

    private void onConfirmClick() {

    }

    @Override
    public void onTitleItemClick(TitleBar.ClickType clickType) {

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The NBS enter and exit calls bracket the whole handler, and the Sensors tracking call
        // runs just before exit, so new branches belong between them to keep every click recorded.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.tv_go_back) {
            openLeftJumpUrl();
        } else if (id == R.id.tv_confirm) {
            // onConfirmClick is empty, so the confirm path amounts to the right-side jump.
            onConfirmClick();
            openRightJumpUrl();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onResponseError(RespInfo respInfo, int reqId) {

    }

    @Override
    public void onResponseSuccess(RespInfo respInfo, int reqId) {

    }

    @Override
    public void onMergedSuccess(RespInfo respInfo, int reqId) {

    }

    @Override
    public void onRequestEnd(int reqId) {

    }

    @Override
    public void onCancelled(int reqId) {

    }

    @Override
    public void onRequestStart(int reqId) {

    }

    @Override
    public void initRequest() {
    }

    public void refreshStatus() {

    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // refreshStatus is empty. Because the tip event is posted in onResume, each return to this
        // screen posts it again, not only the first display.
        refreshStatus();

        if (null != viewModel) {
            showTipByJumpType();
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * Maps each of four jump types to its own event code, posted with a null payload; any other
     * type posts nothing.
     */
    private void showTipByJumpType() {
        switch (viewModel.getJumpType()) {
            case "开通会员":
                postEvent(createEvent(null, 167937));
                break;
            case "空投箱-确认订单":
                postEvent(createEvent(null, 167938));
                break;
            case "支付-赔偿":
                postEvent(createEvent(null, 167940));
                break;
            case "支付-违约金":
                postEvent(createEvent(null, 167939));
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and its end is marked after it, so the base class's
        // setup inside super falls within the measured span.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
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
