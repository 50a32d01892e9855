/*
 * Base broadcast receiver for push events. onReceive does no parsing itself: it wraps this
 * receiver and the intent in a MessageHandleService job, queues it and starts that service.
 * onMediaMessage posts a notification and then reports the arrival to the server on a new
 * background thread. The other hooks only log by default, and subclasses must implement
 * onNotificationMessageClicked.
 */
package com.ralsavex.module.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.module.push.core.CommonsUtil;
import com.ralsavex.module.push.core.MediaMessage;
import com.ralsavex.module.push.core.PushConstants;
import com.ralsavex.module.push.core.PushLogger;
import com.ralsavex.module.push.core.ZZPushEvent;
import com.ralsavex.module.push.core.ZZPushMessage;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 功能描述: 统一接收推送
 *
 */
public abstract class ZZPushReceiver extends BroadcastReceiver {

    /**
     * 到达回调
     *
     * @param context 上下文
     * @param channel 推送渠道
     * @param biz     业务
     */
    private void messageArrivedCallback(final Context context, final int channel,
                                        final String biz, final String tk) {
        // A new thread per arrival keeps the network post off the calling thread, since the main
        // thread may not perform network I/O.
        new Thread(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                // The instrumentation pre and post calls bracket the body, and the try/catch stops
                // an exception from skipping the post call.
                NBSRunnableInstrumentation.preRunMethod(this);
                ZLog.log(PushLogger.TAG + "arrived media message callback to server");
                try {
                    Map<String, String> map = new HashMap<>();

                    // A stored push_id takes priority; without one, three known package names map
                    // to fixed ids and any other app sends its own package name as appid.
                    String appId = CommonsUtil.getString(context, "push_id", null);
                    if (TextUtils.isEmpty(appId)) {
                        // 未配置时按包名映射 appid
                        appId = context.getPackageName();
                        if ("com.dortefen".equals(appId)) {
                            appId = "1";
                        } else if ("com.dortefen.ralsavex".equals(appId)) {
                            appId = "7";
                        } else if ("com.dortefen.bangjob".equals(appId)) {
                            appId = "5";
                        }
                    }

                    String token;
                    // An empty token from the message falls back to the stored alias, or to the
                    // empty string if none is stored.
                    if (TextUtils.isEmpty(tk)) {
                        token = CommonsUtil.getString(context, "alias", "");
                    } else {
                        token = tk;
                    }

                    map.put("appid", appId);
                    map.put("type", "1");
                    // A null or empty biz is sent as the empty string, so this entry is never
                    // null.
                    map.put("biz", !TextUtils.isEmpty(biz) ? biz : "");
                    map.put("channel", Integer.toString(channel));
                    map.put("token", token);
                    // Send time in the local time zone, as year-month-day then 24-hour
                    // hour:minute:second.
                    map.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE).format(new Date()));

                    // A failure here is only logged by the catch below, and the report is not
                    // retried.
                    PushNetHelper.post(PushConstants.PUSH_URL_CALLBACK, map);
                } catch (Exception e) {
                    ZLog.warnThrowable(PushLogger.TAG, e);
                }
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        }).start();
    }

    /**
     * 回调媒体消息，展示通知并上报到达
     *
     * @param context   上下文
     * @param msg The media message
     */
    public void onMediaMessage(Context context, MediaMessage msg) {
        if (msg != null) {
            ZLog.logFormat(PushLogger.TAG + "receive media message = %s", msg.toString());
            // The id comes from the message's string form, so two messages whose toString output
            // is equal get the same id.
            msg.setNotificationId(msg.toString().hashCode());

            // The notification is posted before the arrival report starts, and a null message
            // triggers neither.
            NotificationUtil.notify(context, msg);
            messageArrivedCallback(context, msg.getChannel(), msg.getBusinessCode(), msg.getToken());
        }
    }

    /**
     * 回调通知消息，一般为普通消息
     *
     * @param context   上下文
     * @param pushMessage  消息内容
     */
    public void onNotificationMessageArrived(Context context, ZZPushMessage pushMessage) {
        // Default only logs; override to act on the arrival of ordinary notification messages.
        ZLog.logFormat(PushLogger.TAG + "pushMessage = %s", pushMessage);
    }

    /**
     * 接收广播，交由 {@link MessageHandleService} 处理
     *
     * @param context   上下文
     * @param intent    任务
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        ZLog.logFormat(PushLogger.TAG + "context = %s,intent = %s", context, intent.toString());

        // The job carries this receiver and the intent, and it is queued before the service is
        // started.
        MessageHandleService.addJob(new MessageHandleService.MessageJob(this, intent));
        try {
            // startService can throw, for example when background starts are restricted; the
            // throwable is logged and onReceive still returns normally.
            context.startService(new Intent(context, MessageHandleService.class));
        } catch (Throwable e) {
            ZLog.warnThrowable(PushLogger.TAG, e);
        }
    }

    /**
     * 点击通知
     *
     * @param context   上下文
     * @param pushMessage  消息内容
     */
    public abstract void onNotificationMessageClicked(Context context, ZZPushMessage pushMessage);

    /**
     * 回调透传消息
     *
     * @param context   上下文
     * @param pushMessage  消息内容
     */
    public void onReceivePassThroughMessage(Context context, ZZPushMessage pushMessage) {
        // Default only logs; override to handle pass-through messages.
        ZLog.logFormat(PushLogger.TAG + "context = %s,pushMessage = %s", context, pushMessage);
    }

    /**
     * 回调 token
     *
     * @param channel  渠道
     * @param context  上下文
     * @param token    token
     * @param extras   额外信息
     */
    public void onToken(int channel, Context context, String token, Bundle extras) {
        // Default logs the channel and token only, and the extras are ignored.
        ZLog.logFormat(PushLogger.TAG + "channel = %s, token = %s", channel, token);
    }

    /**
     * 回调命令结果
     *
     * @param event 事件
     */
    public void onCommandResult(Context context, ZZPushEvent event) {
    }

}
