/*
 * Builds a launcher screen of debug shortcuts for the recycle module: a label that switches on
 * debug mode, two entries to the recycle home route, and a button that opens the assessment screen
 * with fixed sample extras. Debug state is read through reflection on the global config manager
 * class and written through GlobalConfig.globalConfigManager. The lifecycle overrides wrap each
 * super call in NBS instrumentation begin and end calls.
 */
package com.ralbenor.module_recycle;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.sylatec.annotation.DebugTag;
import com.sylatec.api.IGlobalConfigManager;
import com.ralbenor.module_recycle.view.assessment.RecycleAssessmentActivity;
import com.ralbenor.platformsdk.common.GlobalConfig;
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Activity;
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter;
import com.ralbenor.platformsdk.util.Logger2;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.welbelix.toastlib.ToastCompat;

import java.lang.reflect.Method;

@DebugTag(show = true)
@NBSInstrumented
public class MainActivity extends Base2Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and ends after init, so layout inflation and click
        // wiring are included in the measured create time.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recycle_activity_main);
        init();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Adds no key handling of its own and passes every key to the base class.
        return super.onKeyDown(keyCode, event);
    }

    private void init() {
        TextView debugTv = findViewById(R.id.debug_tv);
        // The label changes only when debug mode is already on when the screen opens; otherwise it
        // keeps its layout text.
        if (isDebugOpen()) {
            debugTv.setText("已经是调试模式,开搞吧");
        }
        debugTv.setOnClickListener(view -> {
            // If debug mode is already on, only a toast is shown; a bad window token is logged
            // through showToastError instead of crashing.
            if (isDebugOpen()) {
                ToastCompat.makeText(this, "已经是调试模式了", Toast.LENGTH_SHORT)
                        .setBadTokenListener(this::showToastError).show();
            } else {
                openDebugMode();
            }
            // Re-reads the state after openDebugMode, so the label changes only if switching it on
            // actually took effect.
            if (isDebugOpen()) {
                debugTv.setText("打开调试模式成功 开搞吧");
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        TextView toNewHome = findViewById(R.id.to_new_home);
        toNewHome.setOnClickListener(v -> {
            // Both this button and toOldHome navigate to the same "/recycle/home" route with the
            // same bottom slide animation.
            ZLJRouter.getInstance().build("/recycle/home")
                    .withTransition(R.anim.activity_bottom_in, R.anim.activity_bottom_stay_out)
                    .navigateFrom(this);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        TextView toOldHome = findViewById(R.id.to_old_home);
        toOldHome.setOnClickListener(v -> {
            ZLJRouter.getInstance().build("/recycle/home")
                    .withTransition(R.anim.activity_bottom_in, R.anim.activity_bottom_stay_out)
                    .navigateFrom(this);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        findViewById(R.id.assessment).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                Bundle bundle = new Bundle();
                // Fixed sample extras: the model name, model id "127", brand id "1_1", and empty
                // anchor and video ids.
                bundle.putString("extra_phone_name", "iPhone 7");
                bundle.putString("extra_model_id", "127");
                bundle.putString("extra_brand_id", "1_1");
                bundle.putString("extra_home_anchor_id", "");
                bundle.putString("extra_home_video_id", "");
                startActivitySafely(RecycleAssessmentActivity.class, bundle);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

    }

    private boolean isDebugOpen() {
        try {
            // Reflection lets this compile without a direct dependency on the debug library. A
            // missing class or method, a null manager or a null result (which fails on unboxing)
            // all end in the catch, so the method returns false.
            Class aClass = Class.forName("com.sylatec.debuglibrary.config.GlobalConfigManager");
            Method isOpenDebug = aClass.getDeclaredMethod("isOpenDebug");
            isOpenDebug.setAccessible(true);
            Boolean isDebug = (Boolean) isOpenDebug.invoke(GlobalConfig.globalConfigManager);
            return isDebug;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private void showToastError(Toast toast) {
        Logger2.d(className, "bad token");
    }

    private void openDebugMode() {
        // With no manager configured, the tap does nothing and the label stays unchanged.
        IGlobalConfigManager manager = GlobalConfig.globalConfigManager;
        if (manager != null) {
            manager.openDebug();
        }
    }

    @Override
    public void onStart() {
        // The NBS state monitor is told about the start before super.onStart and about the stop
        // before super.onStop, matching the other instrumented lifecycle calls.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
