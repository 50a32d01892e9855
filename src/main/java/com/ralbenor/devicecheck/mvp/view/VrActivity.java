/*
 * Shows a gyroscope check screen with a GyroscopeView and three choices that end it: the error
 * text returns "1", the normal text returns "0", and the close icon or back key returns "2". Each
 * result goes back to the caller through setResult together with the id of the DeviceCheckBean
 * from the intent. The activity forwards its own pause and resume to the view.
 */
package com.ralbenor.devicecheck.mvp.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbenor.devicecheck.R;
import com.ralbenor.devicecheck.entity.DeviceCheckBean;
import com.ralbenor.devicecheck.widget.GyroscopeView;
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Activity;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.util.WidgetUtils;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

@NBSInstrumented
public class VrActivity extends Base2Activity implements View.OnClickListener {
    /**
     * Receives the activity's onPause and onResume calls.
     */
    private GyroscopeView gyroscopeView;
    private TextView errorTv, normalTv, titleTv;
    private ImageView closeIv;
    private DeviceCheckBean deviceCheckBean;

    private void initView() {
        errorTv = findViewById(R.id.tv_error);
        normalTv = findViewById(R.id.tv_normal);
        titleTv = findViewById(R.id.tv_title);
        closeIv = findViewById(R.id.iv_close);
    }

    private void initGyroscopeView() {
        // Read here and used only by finishWithResult, to return its id.
        deviceCheckBean = getIntent().getParcelableExtra("deviceCheckBean");
        gyroscopeView = findViewById(R.id.glSurfaceView);
        // Uses titleTv, so this must run after initView.
        titleTv.setText("检测陀螺仪");
    }

    private void bindClickListeners() {
        errorTv.setOnClickListener(this);
        normalTv.setOnClickListener(this);
        closeIv.setOnClickListener(this);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // A quick repeat tap is dropped, but the tracking and exit hooks still run to match the
        // enter call.
        if (WidgetUtils.isViewFastClick(v)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        int id = v.getId();
        if (id == R.id.tv_error) {
            finishWithResult("1");
        } else if (id == R.id.tv_normal) {
            finishWithResult("0");
        } else if (id == R.id.iv_close) {
            // Closing gives the same outcome as the back key.
            finishWithResult("2");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_check_activity_vr);
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        initView();
        initGyroscopeView();
        // Listeners are attached last, once every view they use has been found.
        bindClickListeners();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult("2");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void finishWithResult(String result) {
        Intent intent = new Intent();
        intent.putExtra("result", result);
        // Sends back the id of the bean read in initGyroscopeView together with the result code.
        intent.putExtra("id", deviceCheckBean.getId());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the view after the activity's own pause handling.
        gyroscopeView.onPause();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        gyroscopeView.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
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
