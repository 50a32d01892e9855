/*
 * Handles push callbacks from several channels. Most of them only log after the superclass runs,
 * but a notification click is unpacked into a PushVo and drives three steps. First it opens the
 * pushed URL on the main thread. Then it reports the click to the server, at once or queued on
 * MultiPushManager until that manager is initialized. Last it records the click with
 * SensorDataTracker and ZPMTracker. Navigation is posted to the main looper, so the report and
 * tracking calls on the current thread may run before it.
 */
package com.ralbenor.hdphone.zzpush;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralbenor.hdphone.mvp.view.main.NewMainActivity;
import com.ralbenor.platformsdk.common.ZljLegoParamsKey;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.ActivityUtils;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.MainPageUtils;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralsavex.module.push.PushManager;
import com.ralsavex.module.push.PushVo;
import com.ralsavex.module.push.ZZPushReceiver;
import com.ralsavex.module.push.core.MediaMessage;
import com.ralsavex.module.push.core.ZZPushMessage;
import com.ralsavex.zpm.buz.ZPMTracker;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 集成多个推送的 Receiver
 */
public class ZZMultiPushReceiver extends ZZPushReceiver {

    @Override
    public void onMediaMessage(Context context, MediaMessage mediaMessage) {
        super.onMediaMessage(context, mediaMessage);
        Logger2.log("ZZMultiPushReceiver", "onMediaMessage ");
    }

    @Override
    public void onNotificationMessageClicked(final Context context, ZZPushMessage message) {
        Logger2.log("ZZMultiPushReceiver", "onNotificationMessageClicked zzPushMessage:" + (message == null ? null : message.toString()));
        // Returns quietly for a null message or empty content. The content must be a JSON object
        // whose "content" key holds the PushVo JSON, and without that key nothing happens.
        if (message == null || TextUtils.isEmpty(message.getContent())) return;
        try {
            final JSONObject jsonObject = new JSONObject(message.getContent());
            if (jsonObject.has("content")) {
                String pushVo = jsonObject.optString("content");
                PushVo vo = JsonUtils.fromJson(pushVo, PushVo.class);
                if (vo != null) {
                    // Sets the push source to "biz" on the parsed object before it is handed to
                    // postPushClick.
                    vo.setPushSource("biz");
                    final String action = vo.getUrl();
                    // Navigation works with activities, so it is posted to the main looper. The
                    // server report and the tracking below don't wait for it.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            openMainPageWithUrl(context, action);
                            Logger2.log("ZZMultiPushReceiver", "zzpush 切换到主线程点击线程：" + Thread.currentThread().getId());
                        }
                    });

                    // 上报到服务器
                    postPushClick(context, action, message, vo);

                    // 神策埋点
                    trackNotificationOpen(action, message);

                }
            }
        } catch (Exception e) {
            // Parse and deserialization failures, and exceptions from reporting or tracking, are
            // only printed, so a bad payload drops the click without notice.
            e.printStackTrace();
        }
    }

    @Override
    public void onToken(int channel, Context context, String token, Bundle extras) {
        super.onToken(channel, context, token, extras);
        Logger2.log("ZZMultiPushReceiver", "onToken channel:" + channel + " token:" + token);
    }

    @Override
    public void onReceivePassThroughMessage(Context context, ZZPushMessage message) {
        super.onReceivePassThroughMessage(context, message);
        Logger2.log("ZZMultiPushReceiver", "onReceivePassThroughMessage ");
    }

    /**
     * Chooses how to show the pushed URL. With no NewMainActivity alive, it starts the main page
     * and passes the URL in the bundle under "JPUSH_JUMP_URL". Otherwise it hands the URL to
     * ActivityUrlInterceptUtils together with the current top activity. A null action is passed
     * through unchanged.
     */
    private void openMainPageWithUrl(Context context, @Nullable String action) {
        boolean newMainActivityExists = ActivityUtils.isActivityExists(NewMainActivity.class);
        Logger2.log("ZZMultiPushReceiver", "doNewMainActivity newMainActivityExists : "
                + newMainActivityExists + " action " + action);
        if (!newMainActivityExists) {
            Bundle bundle = new Bundle();
            bundle.putString("JPUSH_JUMP_URL", action);
            MainPageUtils.startMainPage(context, bundle);
        } else {
            Logger2.log("ZZMultiPushReceiver", "zzpush 点击线程：" + Thread.currentThread().getId());
            ActivityUrlInterceptUtils.interceptActivityUrl(action, ActivityUtils.getTopActivity());
        }
    }

    // 上报到服务器
    private void postPushClick(final Context context, final String action,
                               @NonNull ZZPushMessage message, PushVo vo) {
        // Before MultiPushManager is initialized, the report is deferred as a queued task, not
        // sent and not dropped.
        MultiPushManager manager = MultiPushManager.INSTANCE;
        if (manager.isInitialized()) {
            PushManager.postPushClickToServer(vo.getPushId(), String.valueOf(message.getCHANNEL()), message.getBiz(), action);
        } else {
            // Reads the push id, channel and biz now, so the queued task carries this click's
            // values and doesn't hold on to vo or message.
            final String pushid = vo.getPushId();
            final String channel = String.valueOf(message.getCHANNEL());
            final String biz = message.getBiz();
            manager.enqueue(new Runnable() {
                @Override
                public void run() {
                    PushManager.postPushClickToServer(pushid, channel, biz, action);
                }
            });
        }
    }

    // 神策埋点
    private void trackNotificationOpen(String action, ZZPushMessage message) {
        if (message == null) return;
        // Sends a "zzpush_notification_open" event with the link, with the biz value as the
        // message id and with the channel number as the platform name.
        SensorDataTracker.getInstance().newSensorData("zzpush_notification_open")
                .withString("zzpush_activity_link", action)
                .withString("zzpush_msg_id", message.getBiz())
                .withString("zzpush_platform_name", String.valueOf(message.getCHANNEL()))
                .track();

        // Also reports the same click to ZPMTracker, keyed by the push-code and jump-url parameter
        // names.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(ZljLegoParamsKey.PushType.INSTANCE.getPushCode(), message.getBiz());
        hashMap.put(ZljLegoParamsKey.INSTANCE.getJumpUrl(), action);
        ZPMTracker zpmTracker = ZPMTracker.INSTANCE;
        zpmTracker.trackPushClick("pushClick", "", hashMap);
    }
}
