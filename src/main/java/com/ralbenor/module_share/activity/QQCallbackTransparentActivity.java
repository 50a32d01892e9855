/*
 * Runs a share from inside its own activity and closes itself once the share flow returns. On
 * create it takes the wrapper from CurrentSharingWrapper.getInstance() and calls startShare(this),
 * or finishes at once if there is none. It finishes itself in two cases: when an activity result
 * arrives, which is first passed to ZLJShareAction.onActivityResult, or on any resume after the
 * first one. The NBS calls bracket the lifecycle methods for instrumentation.
 */
package com.ralbenor.module_share.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

import com.ralbenor.module_share.third.CurrentSharingWrapper;
import com.ralbenor.platformsdk.components.module_share.ZLJShareAction;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class QQCallbackTransparentActivity extends Activity{
    /**
     * The PatchProxy checks in this class consult this field; when the proxy result reports
     * isSupported, the method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = QQCallbackTransparentActivity.class.getSimpleName();


    /**
     * Stays true until the first onResume, which follows the startShare call made in onCreate; any
     * later resume means the user came back to this activity, so it closes.
     */
    private boolean firstShow = true;

    @Override
    public void finish() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28742, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.finish();
        // Passing 0 for both animations closes the activity with no exit transition.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 28741, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // The result goes to the share SDK before this activity closes, so the platform callback
        // sees it while the activity is still alive.
        ZLJShareAction.onActivityResult(requestCode, resultCode, data);
        // The isFinishing check keeps finish from running a second time if onResume has already
        // closed the activity.
        if (!isFinishing()) {
            finish();
            Logger2.i(TAG,"onActivityResult finish()");
        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28743, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 28739, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            // The end call also runs on this early return, so every begin call is matched by an
            // end call.
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        super.onCreate(savedInstanceState);
        Logger2.i(TAG,"onCreate");
        CurrentSharingWrapper wrapper = CurrentSharingWrapper.getInstance();

        // The weak reference may have been cleared or collected, which leaves nothing to share;
        // the activity then closes itself.
        if (wrapper != null) {
            wrapper.startShare(this);
        } else {
            //非法唤起
            finish();
            Logger2.i(TAG,"onCreate finish()");
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28740, new Class[0], Void.TYPE).isSupported) {
            NBSAppInstrumentation.activityResumeEndIns();
            return;
        }
        super.onResume();
        Logger2.i(TAG,"onResume firstShow:"+firstShow);

        if (firstShow) {
            firstShow = false;
        } else {
            //关闭
            if (!isFinishing()) {
                finish();
                Logger2.i(TAG,"onResume finish()");
            }
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }
    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }
}
