/*
 * Gates launching another activity behind runtime permissions. start() packs the target Intent and
 * permission values into extras and opens this activity; onCreate rebuilds the target, asks
 * ZZPermissionChecker for its Permission and requests the resulting values. The target opens
 * directly when no Permission or no values come back, otherwise only on a grant, and this activity
 * finishes on each of these paths.
 */
package com.ralsavex.base.page;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.base.permission.Permission;
import com.ralsavex.base.permission.PermissionValue;
import com.ralsavex.base.permission.ZZFunctionPermissionChecker;
import com.ralsavex.base.permission.ZZPermissionChecker;
import com.ralsavex.module.privacy.permission.UsageScene;

import java.util.ArrayList;
import java.util.Arrays;

@NBSInstrumented
public class PermissionCheckerActivity extends BaseActivity {

    /**
     * The array must not be null: each value is flagged to need a dialog before the null check on
     * activity and intent, which returns without launching anything.
     */
    public static void start(Activity activity, Intent intent, @NonNull PermissionValue[] permissionValueArray) {
        for (PermissionValue item : permissionValueArray) {
            item.setNeedDialog(true);
        }
        if (null == activity || null == intent) {
            return;
        }
        Intent startIntent = new Intent(activity, PermissionCheckerActivity.class);
        Bundle bundle = new Bundle();
        // The target travels as a Parcelable under the key PermissionCheckerActivity, which
        // onCreate looks up.
        bundle.putParcelable("PermissionCheckerActivity", intent);
        bundle.putParcelableArrayList("lackPermissionValues", new ArrayList<>(Arrays.asList(permissionValueArray)));
        startIntent.putExtras(bundle);
        activity.startActivity(startIntent);
    }

    private void onPermissionResult(Intent intent, Boolean grantResult) {
        // Finishes first, then launches the target only on a grant, with no transition animation;
        // a denial just closes this page.
        finish();
        if (grantResult) {
            this.startActivityForResultWithAnim(intent, false, 0);
            overridePendingTransition(0, 0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        if (getIntent() != null && getIntent().hasExtra("PermissionCheckerActivity")) {
            final Intent originIntent = getIntent().getParcelableExtra("PermissionCheckerActivity");
            // Setting the app class loader lets extras holding app Parcelable types unparcel when
            // they are copied below.
            originIntent.setExtrasClassLoader(getClass().getClassLoader());
            // Only the component and extras are carried over; the original's action, data and
            // flags are not copied.
            Intent intent = new Intent();
            intent.setComponent(originIntent.getComponent());
            intent.putExtras(originIntent);
            ZZPermissionChecker checker = ZZPermissionChecker.getInstance();
            Permission permission = checker.getPermissionAnnotation(intent);

            // With no Permission for the target, it is launched directly and this page finishes,
            // closing the instrumentation bracket before the early return.
            if (null == permission) {
                this.startActivityForResultWithAnim(intent, false, 0);
                finish();
                NBSAppInstrumentation.activityCreateEndIns();
                return;
            }

            UsageScene scene = checker.toUsageScene(permission);
            PermissionValue[] valueArray = checker.toPermissionValues(permission);
            // An empty value array leaves nothing to request, so the target opens at once.
            if (valueArray.length > 0) {
                // The result arrives later through the callback; until then this activity stays
                // open.
                ZZFunctionPermissionChecker.getFunctionPermissionChecker().requestPermissions(this, scene, valueArray, granted -> {
                    onPermissionResult(intent, granted);
                });
            } else {
                this.startActivityForResultWithAnim(intent, false, 0);
                finish();
            }
        }
        NBSAppInstrumentation.activityCreateEndIns();}


    /**
     * This and the overrides below only wrap super calls in instrumentation hooks.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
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
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }
}
