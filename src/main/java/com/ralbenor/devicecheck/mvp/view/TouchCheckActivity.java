package com.ralbenor.devicecheck.mvp.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.ralbenor.devicecheck.R;
import com.ralbenor.devicecheck.entity.DeviceCheckBean;
import com.ralbenor.devicecheck.widget.NewTouchCheckView;
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Activity;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;

/**
 * Touch-screen check: the user swipes over every cell of the grid. When all of them have been
 * touched the screen reports normal ("0"); "abnormal" reports "1" and leaving reports "2". The
 * item id goes back to the caller with the result.
 */
public class TouchCheckActivity extends Base2Activity {
    private DeviceCheckBean deviceCheckBean;
    private boolean finished;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_check_activity_touch_check);
        StatusBarUtils.setTransparentStatusBar(this, false);
        deviceCheckBean = getIntent().getParcelableExtra("deviceCheckBean");
        NewTouchCheckView touchView = findViewById(R.id.touch_check_view);
        touchView.setOnTouchCheckCompleteListener(() -> finishWithResult("0"));
        findViewById(R.id.tv_error).setOnClickListener(v -> finishWithResult("1"));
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
