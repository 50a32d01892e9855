/*
 * Base screen that calls into ActivityAspect at the start of each lifecycle, key, result and
 * navigation callback, and logs lifecycle steps with a tag for this instance. Interceptor hooks
 * that return true consume the call, so the superclass never sees it; dispatch hooks only notify.
 * The tag and unique id are created in onCreate and written back in onSaveInstanceState, so a
 * recreated activity keeps the same values. The instance owns a cancellable handle, a busy-delay
 * manager and a loading dialog built by showLoadingDialog, and onDestroy shuts all three down.
 */
package com.ralsavex.base.page;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.autotrack.sdk.AutoTrackClick;
import com.ralsavex.base.page.aspect.ActivityAspect;
import com.ralsavex.lib.slideback.ZZSlideBackActivity;
import com.ralsavex.module.coreutils.impl.UtilExport;
import com.ralsavex.netcontroller.interfaces.ICancellable;
import com.ralsavex.pagepathlibrary.impl.PageNameCode;
import com.ralsavex.pagepathlibrary.interf.IPageCode;

/**
 * BaseActivity
 */
@NBSInstrumented
public class BaseActivity extends ZZSlideBackActivity implements View.OnClickListener, IPageCode {
    /**
     * Tied to this activity's class name; onCreate rebuilds it if it is null or already cancelled,
     * and onDestroy cancels it.
     */
    private ICancellable cancellable = new ICancellable.Builder().build(false, getClass().getName());

    private final ShowBusyDelayManager busyDelayManager = new ShowBusyDelayManager(this);
    // activity的唯一标识
    private String uniqueId;

    /**
     * Set when the object is built and reset in onRestart; getPageInfo reports this value modulo
     * one billion.
     */
    protected long startTime = System.currentTimeMillis();

    public String getUniqueTag() {
        return uniqueTag;
    }

    /**
     * Starts empty and is filled in onCreate, either from the saved key "UNIQUE_TAG" or from
     * getActivityUniqueTag.
     */
    protected String uniqueTag = "";

    private ZZLoadingDialog loadingDialog;

    private boolean finished = false;

    public ICancellable getCancellable() {
        return cancellable;
    }

    /**
     * Joins the simple class name and hashCode, e.g. "BaseActivity_12345"; a null activity gives
     * null.
     */
    public static String getActivityUniqueTag(Activity activity) {
        if (activity == null) {
            return null;
        }
        return activity.getClass().getSimpleName() + "_" + activity.hashCode();
    }

    /**
     * 当前版本是否支持状态栏变色
     */
    public boolean isDarkStatusBarSupported() {
        // && binds tighter than ||, so this is true on API 23 and up, or on API 21 and up when
        // either UtilExport.OS check passes.
        return Build.VERSION.SDK_INT >= 23 || (UtilExport.OS.isMIUI6Later() || UtilExport.OS
                .isFlymeOS4Later())
                && Build.VERSION.SDK_INT >= 21;
    }

    /**
     * 显示或隐藏loading
     *
     * @param show 是否显示busy
     */
    public void showLoading(boolean show) {
        // Passes true, but that flag only takes effect when no dialog exists yet.
        showLoadingDialog(show, true);
    }

    public void showLoadingDialog(boolean show, boolean cancelable) {
        // A destroyed activity cannot host a dialog; isDestroyed exists only from API 18, so older
        // devices skip this check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && isDestroyed()) {
            return;
        }

        if (show) {
            if (loadingDialog == null) {
                // The cancelable flag is read only here, so a dialog that already exists keeps its
                // earlier setting until a hide clears it.
                loadingDialog = new ZZLoadingDialog.Builder(this)
                        .setCancelable(cancelable)
                        .setMessage(getText(R.string.lib_basepage_loading_tip).toString())
                        .setBusy(true)
                        .build();
            }

            // Showing can still throw if the window is gone; the error is logged with the tag
            // instead of crashing.
            try {
                if (!isFinishing()) {
                    loadingDialog.show();
                }
            } catch (Exception e) {
                ZLog.logThrowable(uniqueTag + " -> mBusyDialog.show() error", e);
            }
        } else {
            if (loadingDialog != null) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // Dropping the reference makes the next show build a new dialog with the
                // cancelable flag requested at that time.
                loadingDialog = null;
            }
        }
    }

    /**
     * 隐藏软键盘
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // 隐藏软键盘
        if (imm.isActive()) {
            // The window token comes from the focused view; with nothing focused, nothing is
            // hidden.
            View v = getCurrentFocus();
            if (v != null) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        }
    }

    public void startActivityForResultWithAnim(Intent mIntent, boolean bNoAnim, int requestCode) {
        // Calls the superclass directly, so the ActivityAspect interceptor in this class's
        // startActivityForResult is skipped; the transition is overridden only when bNoAnim is
        // false.
        super.startActivityForResult(mIntent, requestCode, null);
        if (!bNoAnim) {
            overridePendingTransition(-1, -1);
        }
    }

    /**
     * 页面编码信息
     */
    @Override
    @NonNull
    public Pair getPageInfo() {
        // An empty or missing code yields ("0", "0"); otherwise the second value is startTime
        // modulo 1000000000, e.g. 5123456789 gives "123456789".
        String code = PageNameCode.lookupCode(getClass().getName());
        if (TextUtils.isEmpty(code)) {
            return new Pair<>("0", "0");
        } else {
            return new Pair<>(code, Long.toString(startTime % 1000000000L));
        }
    }

    /**
     * When the aspect intercepts, neither the finished flag nor the platform finish runs, so the
     * activity stays open.
     */
    @Override
    public void finish() {
        //join point
        if (ActivityAspect.interceptFinish(this)) {
            return;
        }

        finished = true;
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //join point
        ActivityAspect.dispatchOnActivityResult(this, requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);


    }

    @Override
    public void onBackPressed() {
        //join point
        if (ActivityAspect.interceptOnBackPressed(this)) {
            return;
        }
        // Exceptions from the platform back handling are printed and swallowed rather than
        // crashing the app.
        try {
            super.onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // The enter and exit calls bracket the handler for click instrumentation. Only a click on
        // the root content view hides the keyboard.
        NBSActionInstrumentation.onClickEventEnter(view);
        // 自动收集事件
        AutoTrackClick.INSTANCE.autoTrackOnClick(view);
        if (view.getId() == android.R.id.content) {
            hideKeyboard();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //join point
        ActivityAspect.dispatchActivityCreated(this, savedInstanceState);
        // The assignment inside the condition restores the saved tag. A new tag is generated only
        // when there is no bundle or the key is absent, so recreation keeps the tag used in
        // earlier logs.
        if (savedInstanceState == null || (uniqueTag = savedInstanceState.getString("UNIQUE_TAG")) == null) {
            uniqueTag = getActivityUniqueTag(this);
        }
        /*
        保证uniqueId在生命周期内唯一
         */
        if (savedInstanceState == null || (uniqueId = savedInstanceState.getString("activityUniqueId")) == null) {
            // Same pattern under "activityUniqueId"; on a fresh launch both values are equal.
            uniqueId = getActivityUniqueTag(this);
        }

        //若已被取消，则重新创建
        if (cancellable == null || cancellable.isCancel()) {
            // Ensures that later callers of getCancellable get a live handle, not a null or
            // cancelled one.
            cancellable = new ICancellable.Builder().build(false, getClass().getName());
        }

        ZLog.infoFormat("ActivityLifeCycle: %s onCreate", getUniqueTag());
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        //join point
        ActivityAspect.dispatchActivityDestroyed(this);
        ZLog.infoFormat("ActivityLifeCycle: %s onDestroy", getUniqueTag());
        // Cleanup runs after the superclass destroy. The cancellable and busy-delay manager are
        // cancelled, and then a visible loading dialog is dismissed, so no dialog stays attached
        // to a destroyed window.
        super.onDestroy();

        //销毁托管
        cancellable.cancel();


        busyDelayManager.cancel();

        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //join point
        if (ActivityAspect.interceptOnKeyDown(this, keyCode, event)) {
            // Returning true reports the key as handled and skips the superclass; the other key
            // callbacks below follow the same rule.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        //join point
        if (ActivityAspect.interceptOnKeyLongPress(this, keyCode, event)) {
            return true;
        }

        return super.onKeyLongPress(keyCode, event);
    }

    @Override
    public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
        //join point
        if (ActivityAspect.interceptOnKeyMultiple(this, keyCode, repeatCount, event)) {
            return true;
        }

        return super.onKeyMultiple(keyCode, repeatCount, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        //join point
        if (ActivityAspect.interceptOnKeyUp(this, keyCode, event)) {
            return true;
        }

        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        //join point
        ActivityAspect.dispatchOnNewIntent(this, intent);
        super.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        //join point
        ActivityAspect.dispatchActivityPaused(this);

        ZLog.infoFormat("ActivityLifeCycle: %s onPause", getUniqueTag());
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        //join point
        ActivityAspect.dispatchOnRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onRestart() {
        //join point
        ActivityAspect.dispatchActivityRestarted(this);

        startTime = System.currentTimeMillis();
        ZLog.infoFormat("ActivityLifeCycle: %s onRestart", getUniqueTag());
        super.onRestart();
    }

    @Override
    protected void onResume() {
        //join point
        ActivityAspect.dispatchActivityResumed(this);
        ZLog.infoFormat("ActivityLifeCycle: %s onResume", getUniqueTag());
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        //join point
        ActivityAspect.dispatchActivitySaveInstanceState(this, outState);
        super.onSaveInstanceState(outState);
        // The keys must match those read in onCreate. Null values are not written, so onCreate
        // then generates new ones.
        if (outState != null && uniqueTag != null) {
            outState.putString("UNIQUE_TAG", uniqueTag);
        }
        if (outState != null && uniqueId != null) {
            outState.putString("activityUniqueId", uniqueId);
        }
    }

    @Override
    protected void onStart() {
        //join point
        ActivityAspect.dispatchActivityStarted(this);

        ZLog.infoFormat("ActivityLifeCycle: %s onStart", getUniqueTag());
        super.onStart();
    }

    @Override
    protected void onStop() {
        //join point
        ActivityAspect.dispatchActivityStopped(this);
        ZLog.infoFormat("ActivityLifeCycle: %s onStop", getUniqueTag());
        super.onStop();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        //join point
        if (ActivityAspect.interceptStartActivityForResult(this, intent, requestCode, options)) {
            // An intercepted launch never reaches the superclass.
            return;
        }
        super.startActivityForResult(intent, requestCode, options);
    }

    @Override
    public boolean isPageTracked() {
        // Reports every page as tracked unless a subclass overrides this.
        return true;
    }
}
