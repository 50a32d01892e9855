/*
 * Runs a manual screen test in which each tap on the root layout hides the hint. The first taps
 * step the background through the colours in bgColors, and after that a dialog asks whether the
 * display looked normal. The answer, or the back key, ends the activity through finishWithResult,
 * which returns the result code and the id of the DeviceCheckBean received in the intent: "0" for
 * normal, "1" for abnormal, "2" for back.
 */
package com.ralbenor.devicecheck.mvp.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.ralbenor.devicecheck.R;
import com.ralbenor.devicecheck.common.BaseDialog;
import com.ralbenor.devicecheck.entity.DeviceCheckBean;
import com.ralbenor.devicecheck.listener.OnPreventFastClickListener;
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Activity;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

@NBSInstrumented
public class ScreenCheckActivity extends Base2Activity {
    private RelativeLayout rootLayout;
    private LinearLayout tipLayout;
    private BaseDialog resultDialog;
    /**
     * Taps so far, compared with bgColors.length to decide between showing the next colour and
     * opening the dialog.
     */
    private int clickCount = 0;
    /**
     * With four colours, taps one to three show colours two to four and the fourth tap opens the
     * dialog; index 0 is never applied by the tap handler.
     */
    private static final int[] bgColors = {R.color.screen_check_bg1, R.color.screen_check_bg2,
            R.color.screen_check_bg3, R.color.screen_check_bg4};
    private Animation fingerAnimation;
    private DeviceCheckBean deviceCheckBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_check_activity_screen_check);
        StatusBarUtils.setTransparentStatusBar(this, false);
        // May be null, in which case finishWithResult does nothing.
        deviceCheckBean = getIntent().getParcelableExtra("deviceCheckBean");
        rootLayout = findViewById(R.id.rl_parent);
        tipLayout = findViewById(R.id.ll_tip);
        fingerAnimation = AnimationUtils.loadAnimation(this, R.anim.device_check_screen_check_finger_alpha_gone);
        findViewById(R.id.iv_finger).startAnimation(fingerAnimation);
        // Keeps the finger view in the animation's final state once it ends, instead of snapping
        // back.
        fingerAnimation.setFillAfter(true);
        rootLayout.setOnClickListener(v -> {
            clickCount++;
            tipLayout.setVisibility(View.GONE);
            if (clickCount >= bgColors.length) {
                // Ignores taps while the dialog is up, so repeated taps never stack dialogs; the
                // tracking call still runs before returning.
                if (resultDialog != null && resultDialog.isShowing()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Built anew on any tap past the last colour once no dialog is showing; tapping
                // outside cannot dismiss it, and it is 72% of the screen width wide.
                resultDialog = new BaseDialog.Builder(this)
                        .setCanceledOnTouchOutside2(false)
                        .setWidth((int) (ScreenUtils.getScreenWidth() * 0.72))
                        .setContentView2(R.layout.device_check_layout_common_check_dialog)
                        .setOnClickListener(R.id.tv_cancel, new OnPreventFastClickListener() {
                            @Override
                            public void onThrottledClick(View v) {
                                // The cancel button is relabelled below as the abnormal answer, so
                                // it reports "1", while the OK button reports "0".
                                finishWithResult("1");
                            }
                        }).setOnClickListener(R.id.tv_ok, new OnPreventFastClickListener() {
                            @Override
                            public void onThrottledClick(View v) {
                                finishWithResult("0");
                            }
                        }).setGravity(Gravity.CENTER).create();
                resultDialog.setViewVisibility(R.id.tv_sub_title, true);
                resultDialog.setText2(R.id.tv_main_title, "屏幕显示是否正常");
                resultDialog.setText2(R.id.tv_cancel, "异常");
                resultDialog.setTextColor2(R.id.tv_cancel, Color.parseColor("#EB412A"));
                resultDialog.setText2(R.id.tv_ok, "正常");
                resultDialog.show();
            } else {
                // clickCount is already incremented here, so it indexes the next colour and stays
                // below the array length in this branch.
                rootLayout.setBackgroundColor(getResources().getColor(bgColors[clickCount]));
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (fingerAnimation != null) {
            fingerAnimation.cancel();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back reports "2" instead of leaving without a result, and the key is consumed even
            // when finishWithResult does nothing.
            finishWithResult("2");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void finishWithResult(String result) {
        // Without the bean there is no id to return, so no result is set and the activity stays
        // open.
        if (deviceCheckBean != null) {
            Intent intent = new Intent();
            intent.putExtra("result", result);
            intent.putExtra("id", deviceCheckBean.getId());
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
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
