/*
 * Screen for the identity check that comes before changing a password, offering two ways to
 * verify. onCreate inflates the layout, then looks up the views, then attaches listeners; this
 * order matters because the listeners need the fields that initView fills. Tapping the phone-code
 * row opens VerifyPhoneActivity tagged with where it came from, and tapping the password row opens
 * SettingNewPasswordActivity. Each lifecycle, touch and key override wraps the normal call with
 * NBS instrumentation hooks.
 */
package com.ralbenor.hdphone.mvp.view.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.ralbenor.hdphone.R;
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Activity;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import io.reactivex.functions.Consumer;

/**
 * [修改密码--身份验证]页面
 */
@NBSInstrumented
public class AuthenticationActivity extends Base2Activity implements TitleBar.OnTitleClickListener{
    private TitleBar titleBar;

    private RelativeLayout phoneCodeVerifyLayout;

    private RelativeLayout passwordVerifyLayout;


    /**
     * The begin hook runs before any setup and the end hook runs after it, so the measured span
     * covers the whole creation, including layout inflation.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColorWhite(this);
        setContentView(R.layout.setting_activity_authentication);
        initView();
        initListeners();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initView() {
        // These fields stay null until this runs, so initListeners must come after it.
        titleBar = (TitleBar) findView(R.id.titlebar);
        phoneCodeVerifyLayout = (RelativeLayout) findView(R.id.rl_phone_code_verify);
        passwordVerifyLayout = (RelativeLayout) findView(R.id.rl_password_verify);
    }

    private void initListeners() {
        titleBar.setOnTitleClickListener(this);

        // bindClick comes from Base2Activity and runs the Consumer when the row is clicked; the
        // clicked object is not used.
        bindClick(phoneCodeVerifyLayout, new Consumer<Object>() {

            @Override
            public void accept(Object o) throws Exception {
                Intent intent = new Intent(AuthenticationActivity.this, VerifyPhoneActivity.class);
                // The "from" extra tells VerifyPhoneActivity that it was opened from this screen.
                intent.putExtra("from", "Authentication");
                startActivity(intent);
            }
        });

        bindClick(passwordVerifyLayout, new Consumer<Object>() {

            @Override
            public void accept(Object o) throws Exception {
                startActivity(new Intent(AuthenticationActivity.this, SettingNewPasswordActivity.class));
            }
        });


    }

    /**
     * Only the BACK title action is handled, and it closes this screen; other click types do
     * nothing.
     */
    @Override
    public void onTitleItemClick(TitleBar.ClickType clickType) {
        switch (clickType) {
            case BACK:
                finish();
                break;
        }

    }


    /**
     * The gesture hook sees each event before normal dispatch, and the event is still passed on
     * unchanged.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        NBSGestureInstrument.dispatchTouchEvent(motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, keyEvent);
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
        // Stop has a single hook, called before super.
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }
}
