/*
 * Turns the intent that launched this UI-less activity into a package-scoped broadcast, then
 * closes the activity. onCreate picks a path by the incoming extras: with a "payload" extra,
 * dispatchOriginalPush wraps the raw string in a new ZZPushMessage; without it, dispatchIntentPush
 * forwards the ZZPushMessage and type/action extras already on the intent. Both paths send a fresh
 * intent with action "com.dortefen.ralsavex.push.common", limited to this package and to receivers
 * holding the package's ZZPUSH_RECEIVE permission. On OPPO the activity finishes inside onCreate;
 * otherwise onPause finishes it, and isActivityFinished keeps the two from both running. The other
 * overrides wrap the normal callbacks with NBS instrumentation hooks.
 */
package com.ralsavex.module.push.core;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.dortefen.ralsavex.brand.RomBrand;
import com.dortefen.ralsavex.brand.RomBrandUtil;
import com.dortefen.ralsavex.support.zlog.main.ZLog;

/**
 * PushActivity，将收到的推送 Intent 转发为应用内广播
 */
@NBSInstrumented
public final class ZZPushActivity extends Activity {

    /**
     * Set only on the OPPO path after finish() has run in onCreate, so onPause does not finish the
     * activity a second time.
     */
    private boolean isActivityFinished = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Begin marker for the instrumented create phase; it pairs with activityCreateEndIns at
        // the end of this method, which is reached even when dispatch throws.
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            try {
                // The key's presence alone picks the raw path. An intent whose "payload" extra is
                // null or empty goes to dispatchOriginalPush, which returns early, and it never
                // falls back to the intent path.
                if (intent.hasExtra("payload")) {
                    // 处理各个通道推送的原始数据包
                    dispatchOriginalPush(intent, intent.getStringExtra("payload"));
                } else {
                    dispatchIntentPush(intent);
                }
            } catch (Throwable e) {
                PushLogTrace.trace(ZZPushActivity.class.getSimpleName(), e);
                Log.e(PushLogger.TAG, "ZZPushActivity", e);
            }
        }
        // OPPO devices finish right away. Other brands stay open until onPause.
        if (RomBrandUtil.getInstance() == RomBrand.OPPO) {
            finish();
            isActivityFinished = true;
        }
        // Logged at error level on every launch; intent may be null here, and the extras part then
        // prints null.
        Log.e(PushLogger.TAG, "ZZPushActivity，intent = " + intent + "，bundle = " + (intent == null ? null : intent.getExtras()));
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onPause runs on the UI thread, so runOnUiThread executes the Runnable at once. Wrapping
        // finish() in a Runnable lets the instrumentation record it between its pre- and post-run
        // hooks.
        if (!isActivityFinished) {
            runOnUiThread(new Runnable() {
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    finish();
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            });
        }
    }

    private void dispatchIntentPush(@NonNull Intent intent) {
        intent.setAction("com.dortefen.ralsavex.push.common");
        intent.setPackage(getPackageName());
        // If the intent has no "push_value" extra, pushMessage is null and null is forwarded.
        // Missing push_type defaults to 0 and missing push_action to 4.
        ZZPushMessage pushMessage = intent.getParcelableExtra("push_value");
        int pushName = intent.getIntExtra("push_type", 0);
        int pushAction = intent.getIntExtra("push_action", 4);
        Log.d(PushLogger.TAG, "ZZPushActivity，pushName = " + pushName + ",pushAction = " + pushAction + ",pushMessage = " + pushMessage);
        ZLog.log(PushLogger.TAG + "pushName = " + pushName + ",pushAction = " + pushAction + ",pushMessage = " + pushMessage);

        // A fresh intent carries only these four extras, so nothing else from the launching intent
        // reaches receivers.
        Intent dispatchIntent = new Intent();
        dispatchIntent.setAction("com.dortefen.ralsavex.push.common");
        dispatchIntent.setPackage(getPackageName());
        dispatchIntent.putExtra("push_type", pushName);
        dispatchIntent.putExtra("push_action", pushAction);
        dispatchIntent.putExtra("push_value", pushMessage);
        // Channel 1 marks messages that came through the intent path; the other two paths put the
        // channel parsed from "action_channel" here.
        dispatchIntent.putExtra("push_ext_channel", 1);
        // The permission string is the package name followed by ".permission.ZZPUSH_RECEIVE". Only
        // receivers holding it in this package get the broadcast.
        sendBroadcast(dispatchIntent, getPackageName() + ".permission.ZZPUSH_RECEIVE");
    }

    /**
     * 解析方式通过 Uri 获取自定义字段
     */
    private void dispatchUriPush(@NonNull Intent intent) {
        // Reads fields from the data URI's query string; an intent without a data URI sends
        // nothing.
        Uri dataUri = intent.getData();
        if (dataUri == null) {
            return;
        }
        // Absent keys give null for payload and action_channel, and the strings "0" and "4" for
        // type and action.
        String payload = getQueryParameter(dataUri, "payload", null);
        String pushName = getQueryParameter(dataUri, "push_type", "0");
        String pushAction = getQueryParameter(dataUri, "push_action", "4");
        String actionChannel = getQueryParameter(dataUri, "action_channel", null);

        // For example, "action_channel=7" gives 7, while a missing or non-numeric value gives 0.
        int channel = channel2Int(actionChannel);
        ZLog.logFormat(
                PushLogger.TAG + "actionChannel=%s, channel=%s",
                actionChannel,
                channel
        );
        ZZPushMessage pushMessage = new ZZPushMessage(channel);
        pushMessage.setContent(payload);
        // The id is the payload's String.hashCode widened to long, so equal payloads share an id.
        // For example, "a" gives 97, and the value can be negative.
        pushMessage.setNotifyId(payload.hashCode());
        String alias = CommonsUtil.getCommonAlias(this);
        if(!TextUtils.isEmpty(alias)){
            pushMessage.setAlias(alias);
        }
        ZLog.log(PushLogger.TAG + "dispatchUriPush pushName = " + pushName + ",pushAction = " + pushAction + ",pushMessage = " + pushMessage);

        Intent dispatchIntent = new Intent();
        dispatchIntent.setAction("com.dortefen.ralsavex.push.common");
        dispatchIntent.setPackage(getPackageName());
        // Type 0 and action 4 are sent as constants, the same as in dispatchOriginalPush; the
        // parsed pushName and pushAction appear only in the log line above.
        dispatchIntent.putExtra("push_type", 0);
        dispatchIntent.putExtra("push_action", 4);
        dispatchIntent.putExtra("push_value", pushMessage);
        dispatchIntent.putExtra("push_ext_channel", channel);
        sendBroadcast(dispatchIntent, getPackageName() + ".permission.ZZPUSH_RECEIVE");
    }

    /**
     * 类似 URI.getQueryParameter(key) 但是 key 不存在时默认返回值为其他字符串
     */
    private String getQueryParameter(Uri uri, String key, String defaultValue) {
        // Only a missing key falls back to defaultValue. A key present with no value, as in
        // "payload=", returns the empty string.
        String value = uri.getQueryParameter(key);
        if (value != null) {
            return value;
        } else {
            return defaultValue;
        }
    }

    /**
     * 处理各通道直接透传的原始数据包
     */
    protected void dispatchOriginalPush(@NonNull Intent intent, @Nullable String payload) {
        // The payload is logged before it is checked, so null and empty values are logged too.
        Log.w(PushLogger.TAG, "ZZPushActivity，payload = " + payload);
        ZLog.warn(PushLogger.TAG + "payload = " + payload);
        // Null or empty payloads send no broadcast.
        if (TextUtils.isEmpty(payload)) {
            return;
        }
        // Here the channel comes from a string extra on the intent, not from a URI query.
        String actionChannel = intent.getStringExtra("action_channel");
        int channel = channel2Int(actionChannel);
        Log.d(PushLogger.TAG, "actionChannel = " + actionChannel + ",channel = " + channel);
        ZLog.log(PushLogger.TAG + "actionChannel = " + actionChannel + ",channel = " + channel);

        ZZPushMessage pushMessage = new ZZPushMessage(channel);
        pushMessage.setContent(payload);
        // Gives the same hashCode-based notify id as the URI path, so one payload maps to one id
        // on either path.
        pushMessage.setNotifyId(payload.hashCode());
        // The alias is set only when non-empty; otherwise the message's alias stays null.
        String alias = CommonsUtil.getCommonAlias(this);
        if(!TextUtils.isEmpty(alias)){
            pushMessage.setAlias(alias);
        }

        Intent dispatchIntent = new Intent();
        dispatchIntent.setAction("com.dortefen.ralsavex.push.common");
        dispatchIntent.setPackage(getPackageName());
        dispatchIntent.putExtra("push_type", 0);
        dispatchIntent.putExtra("push_action", 4);
        dispatchIntent.putExtra("push_value", pushMessage);
        dispatchIntent.putExtra("push_ext_channel", channel);
        // Same action, package and permission as the other dispatch paths, so one receiver handles
        // all three.
        sendBroadcast(dispatchIntent, getPackageName() + ".permission.ZZPUSH_RECEIVE");
    }

    @Override
    protected void onResume() {
        // Resume, restart and start each wrap super between a begin and an end instrumentation
        // call; stop reports once before super.
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Reports the touch to gesture instrumentation first; normal dispatch and its return value
        // are unchanged.
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {

        // Only the key code is reported; the result still comes from the default key handling.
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

    /**
     * 将渠道字符串解析为整数，为空或无法解析时返回 0
     */
    private int channel2Int(String channel) {
        // Examples: null or "" returns 0 without logging, "12" returns 12, and "x", " 3" or
        // "99999999999" throw inside parseInt, are logged as warnings and return 0.
        if (TextUtils.isEmpty(channel)) {
            return 0;
        }
        try {
            return Integer.parseInt(channel);
        } catch (Exception e) {
            ZLog.warnThrowable(PushLogger.TAG, e);
        }
        return 0;
    }
}
