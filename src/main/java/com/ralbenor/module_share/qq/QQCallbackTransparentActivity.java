/*
 * Hosts a share in an activity that sets no layout and closes without animation. onCreate replays
 * the share stored by CurrentSharingWrapper, or finishes at once if none is stored. After that the
 * activity closes on whichever comes first: a result delivered to onActivityResult, which is
 * passed on to ZLJShareAction, or any resume after the first one. The remaining overrides only
 * wrap the framework calls with NBS and Sensors tracking.
 */
package com.ralbenor.module_share.qq;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.Nullable;

import com.ralbenor.module_share.platform.CurrentSharingWrapper;
import com.ralbenor.platformsdk.components.module_share.ZLJShareAction;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

@NBSInstrumented
public class QQCallbackTransparentActivity extends Activity {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final static String TAG = QQCallbackTransparentActivity.class.getSimpleName();
    /**
     * True until the first onResume, which follows onCreate while the share is being launched; any
     * later resume, such as coming back from the screen the share opened, finishes the activity.
     */
    private boolean firstShow = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 22599,
                new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        // Tracing starts before super.onCreate, and activityCreateEndIns closes it on both
        // branches below.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        Logger2.printLog(TAG, "onCreate");
        // Null when no wrapper was set, it was cleared, or it was garbage collected, and then the
        // activity has nothing to do and closes.
        CurrentSharingWrapper currentSharing = CurrentSharingWrapper.getCurrent();
        if (currentSharing != null) {
            // This activity is passed as the host, so the share proxy starts its work from here.
            currentSharing.share(this);
        } else {
            finish();
            Logger2.printLog(TAG, "onCreate finish()");
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22600, new Class[0], void.class).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        Logger2.printLog(TAG, "onResume firstShow:" + firstShow);
        // The first resume only clears the flag, so the activity stays open while the share
        // starts.
        if (firstShow) {
            firstShow = false;
        } else {
            // The isFinishing check prevents a second finish if onActivityResult has already
            // closed the activity.
            if (!isFinishing()) {
                finish();
                Logger2.printLog(TAG, "onResume finish()");
            }
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22602, new Class[0], void.class).isSupported) {
            return;
        }
        super.finish();
        // Zero for both animations, so closing this activity shows no transition.
        overridePendingTransition(0, 0);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this,
                changeQuickRedirect, false, 22601, new Class[]{int.class, int.class, Intent.class},
                void.class).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // The result is passed on before finish, so ZLJShareAction sees it while this activity is
        // still alive.
        ZLJShareAction.onActivityResult(requestCode, resultCode, data);
        // The activity closes after any result, whatever requestCode or resultCode it carries.
        if (!isFinishing()) {
            finish();
            Logger2.printLog(TAG, "onActivityResult finish()");
        }
    }


    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22603, new Class[0], void.class).isSupported) {
            return;
        }
        super.onBackPressed();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect,
                false, 22607, new Class[]{int.class, KeyEvent.class}, boolean.class);
        if (result.isSupported) {
            // A supported redirect decides whether the key was consumed.
            return (Boolean) result.result;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    @SensorsDataInstrumented
    public void onNewIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 22605, new Class[]{Intent.class},
                void.class).isSupported) {
            return;
        }
        super.onNewIntent(intent);
        // New intents are only reported to Sensors push tracking; the share does not run again for
        // them.
        PushAutoTrackHelper.onNewIntent(this, intent);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22606, new Class[0], void.class).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }
    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22608, new Class[0], void.class).isSupported) {
            return;
        }
        // The state monitor is told of the start before super.onStart, and of the stop in onStop,
        // so the two calls stay paired.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }
    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22609, new Class[0], void.class).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
