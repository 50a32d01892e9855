/*
 * Shows the payment-complete screen that LeasePayActivity starts. It reads the pay event, jump
 * type, order number and return URL from the intent. A countdown of 3 keeps the confirm button
 * disabled and then posts the pay event. On confirm, the screen navigates according to jumpType
 * and then finishes. The back key is consumed and the title bar's back and close icons are hidden,
 * so leaving goes through the confirm button.
 */
package com.ralbenor.module_lease.mvp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.ralbenor.module_lease.R;
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Activity;
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.view.RTextView;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.util.RxCountDown;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Locale;

@NBSInstrumented
public class LeasePayCompleteActivity extends Base2Activity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        StatusBarUtils.setColor(this, R.color.white);
        setContentView(R.layout.lease_activity_pay_complete);

        // -1 marks a missing extra. A payEvent of -1 suppresses posting, and a jumpType of -1
        // falls to the default branch, which only finishes.
        final int payEvent = getIntent().getIntExtra("payEvent", -1);
        final String payEventData = getIntent().getStringExtra("payEventData");
        final int jumpType = getIntent().getIntExtra("jumpType", -1);
        final String orderNo= getIntent().getStringExtra("extra_order_no");
        final String backUrl= getIntent().getStringExtra("give_back_url");
        final RTextView confirmButton = findViewById(R.id.btn_confirm);
        TitleBar titleBar = findViewById(R.id.titleBar);
        titleBar.applyDefaultStyle();
        titleBar.setCloseImageVisibility(View.GONE);
        titleBar.setBackVisibility(View.GONE);
        // 倒计时结束后发送支付事件
        RxCountDown.countDown(3).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Integer integer) {
                // Each tick value n is shown as "确定(ns)" while the button stays disabled.
                // bindUntilEvent(DESTROY) disposes the countdown if the screen is destroyed first,
                // so its callbacks do not touch the views after that.
                confirmButton.setEnabled(false);
                confirmButton.setText(String.format(Locale.CHINA, "确定(%ds)", integer));
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
                confirmButton.setEnabled(true);
                confirmButton.setText("确定");
                // The event is posted only after the countdown completes, with null data sent as
                // an empty string. From LeasePayActivity this is event 16385 carrying the order
                // number.
                if(payEvent!=-1) {
                    postEvent(createEvent(payEventData == null ? "" : payEventData, payEvent));
                }
            }
        });

        bindClickById(R.id.btn_confirm, o -> {
            // jumpType 0 opens order detail with CLEAR_TOP, 1 opens give_back_url through the
            // browser route, and 3 opens the order status page with a success message.
            // LeasePayActivity sends only 3, 2 or -1, and 2 and -1 reach the default branch.
            switch (jumpType) {
                case 0:
                    //跳转-订单详情
                    Bundle detailBundle = new Bundle();
                    detailBundle.putString("extra_order_no", orderNo);
                    startActivity(new Intent(this, LeaseOrderDetailActivity.class).putExtras(detailBundle).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    break;
                case 1:
                    //跳转-H5页面
                    ZLJRouter.getInstance().build("/home_lease/browseractivity")
                             .withString("url", backUrl)
                             .navigate();
                    break;
                case 3:
                    //跳转-订单状态页
                    Bundle bundle = new Bundle();
                    bundle.putString("code", "0003");
                    bundle.putString("msg", "恭喜您！已支付成功，小租租正在快马加鞭的为您安排发货，请耐心等待哦");
                    bundle.putString("orderNo", orderNo);
                    startActivitySafely(LeaseOrderStatusActivity.class, bundle);
                    break;
                default:
                    break;
            }
            // Finishes after every branch, so the screen closes even when no navigation happens.
            finish();
        });
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the user cannot skip the countdown or the
        // confirm step this way.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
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
