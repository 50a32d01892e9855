package com.ralbenor.devicecheck.mvp.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralbenor.devicecheck.R;
import com.ralbenor.devicecheck.entity.DeviceCheckBean;
import com.ralbenor.devicecheck.widget.CameraView;
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Activity;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;

/**
 * Camera check (front or back, as the "isShowFrontCamera" extra says). The user looks at the
 * preview and reports it as normal ("0") or abnormal ("1"), or closes it ("2"); a camera that
 * cannot be opened reports abnormal. The item id goes back to the caller with the result.
 */
public class CameraActivity extends Base2Activity implements View.OnClickListener {
    private DeviceCheckBean deviceCheckBean;
    private boolean finished;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_check_activity_camera);
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        deviceCheckBean = getIntent().getParcelableExtra("deviceCheckBean");
        boolean front = getIntent().getBooleanExtra("isShowFrontCamera", false);
        ((TextView) findViewById(R.id.tv_title)).setText(front ? "检测前置摄像头" : "检测后置摄像头");

        CameraView cameraView = new CameraView(this);
        cameraView.setIsFornt(front);
        cameraView.setOnCameraExceptionListener(() -> runOnUiThread(() -> finishWithResult("1")));
        ((FrameLayout) findViewById(R.id.fl_camera)).addView(cameraView,
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        findViewById(R.id.tv_error).setOnClickListener(this);
        findViewById(R.id.tv_normal).setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_error) {
            finishWithResult("1");
        } else if (id == R.id.tv_normal) {
            finishWithResult("0");
        } else if (id == R.id.iv_close) {
            finishWithResult("2");
        }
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
        if (finished) {
            return;
        }
        finished = true;
        Intent intent = new Intent();
        intent.putExtra("result", result);
        intent.putExtra("id", deviceCheckBean.getId());
        setResult(RESULT_OK, intent);
        finish();
    }
}
