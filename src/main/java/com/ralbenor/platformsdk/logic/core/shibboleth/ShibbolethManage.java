/*
 * Reads the clipboard when an activity calls setShibboleth, asks ShibbolethFactory for a handler,
 * runs its parse at once, and keeps the handler keyed by a weak reference to that activity. When
 * onResume later arrives for that same activity, the handler's open runs and the map is cleared.
 * Both entry points do nothing unless the activity is an AppCompatActivity and privacy consent is
 * recorded. The map holds at most one entry, because any stored handler is flushed before a new
 * one is added.
 */
package com.ralbenor.platformsdk.logic.core.shibboleth;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.ralbenor.platformsdk.logic.core.shibboleth.impl.IShibboleth;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ClipboardUtils;
import com.ralbenor.platformsdk.util.DeviceUuidFactory;
import com.ralbenor.platformsdk.util.Logger2;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 剪切板暗号识别管理
 */
public class ShibbolethManage {
    /**
     * WeakReference does not override equals, so keys never collide; entries are reached by
     * iteration, not by key.
     */
    private Map<WeakReference<AppCompatActivity>, IShibboleth> shibbolethByActivity = new HashMap<>();

    public static class CustomHelper {
        public static ShibbolethManage instance = new ShibbolethManage();

        private CustomHelper() {
        }
    }

    public static ShibbolethManage getInstance() {
        return CustomHelper.instance;
    }


    private ShibbolethManage() {
    }

    private boolean canHandle(Activity activity) {
        if (!(activity instanceof AppCompatActivity)) {
            return false;
        }
        boolean isAgreeProtocol = DeviceUuidFactory.getInstance().isPrivacyAgreed();
        if (!isAgreeProtocol) {
            return false;
        }
        return true;
    }

    /**
     * A non-null curActivity only consumes the entry stored for that same activity; null consumes
     * it unconditionally, opening it with the stored activity, which is null if that activity has
     * been collected.
     */
    private void dispatchPending(AppCompatActivity curActivity) {
        if (shibbolethByActivity.isEmpty()) {
            return;
        }
        WeakReference<AppCompatActivity> pendingRef = shibbolethByActivity.keySet().iterator().next();
        // Example: a handler stored for activity A stays put when B resumes, and opens when A
        // resumes.
        if (curActivity != null && pendingRef != null && pendingRef.get() != curActivity) {
            return;
        }
        IShibboleth pending = shibbolethByActivity.values().iterator().next();
        if (pending != null) {
            pending.open(curActivity == null ? pendingRef == null ? null : pendingRef.get() : curActivity);
        }
        shibbolethByActivity.clear();
    }

    public void onResume(Activity activity) {
        if (!canHandle(activity)) {
            return;
        }
        dispatchPending((AppCompatActivity) activity);
    }

    public void setShibboleth(Activity activity) {
        Logger2.log("ShibbolethManage", "activity --> " + activity);
        if (!canHandle(activity)) {
            return;
        }
        Log.d("ShibbolethManage", "setShibboleth: " + activity.getClass().getSimpleName());
        //Android 10 及以上延迟读取剪贴板
        if (Build.VERSION.SDK_INT > 28) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    parseClipboard((AppCompatActivity) activity);
                }
            }, 100);
        } else {
            parseClipboard((AppCompatActivity) activity);
        }
    }

    private void parseClipboard(AppCompatActivity activity) {
        // 获取剪贴板内容
        String shibbolethText = ClipboardUtils.getClipboardText(activity, "text");
        Logger2.log("ShibbolethManage", "shibbolethText --> " + shibbolethText);
        if (BeanUtils.isEmpty(shibbolethText)) {
            return;
        }
        // parse runs immediately; open is deferred until the activity passes through onResume.
        IShibboleth pending = ShibbolethFactory.create(activity, shibbolethText);
        if (pending != null) {
            pending.parse(activity, shibbolethText);
            // Opens any earlier pending handler with its own activity before storing this one,
            // keeping the map at one entry.
            dispatchPending(null);
            shibbolethByActivity.put(new WeakReference<>(activity), pending);
        }
    }

}
