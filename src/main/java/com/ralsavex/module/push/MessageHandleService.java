/*
 * Handles push events on the IntentService worker thread by pairing each handled start intent with
 * the next MessageJob from a shared static queue. The job carries the receiver to call and the
 * intent to dispatch. A job must be queued through addJob before the intent that consumes it is
 * handled; otherwise onHandleIntent finds the queue empty and does nothing. Dispatch routes on the
 * push_type and push_action extras to the matching receiver callback. Pass-through messages are
 * also parsed into a MediaMessage for the receiver. Clicks on pass-through notifications are
 * reported to the server from a separate thread by messageClickCallback.
 */
package com.ralsavex.module.push;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.module.push.core.CommonsUtil;
import com.ralsavex.module.push.core.MediaMessage;
import com.ralsavex.module.push.core.PushConstants;
import com.ralsavex.module.push.core.PushLogger;
import com.ralsavex.module.push.core.PushMessageHandler;
import com.ralsavex.module.push.core.ZZPushEvent;
import com.ralsavex.module.push.core.ZZPushMessage;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

@SuppressWarnings("ALL")
public class MessageHandleService extends IntentService {
    public static final String TAG = MessageHandleService.class.getSimpleName();
    /**
     * Static and concurrent so that addJob, called from any thread, and the worker thread's poll
     * share one first-in first-out queue; jobs are not tied to the intent that started the
     * service, so the oldest job is always handled first.
     */
    private static final ConcurrentLinkedQueue<MessageJob> jobs = new ConcurrentLinkedQueue<>();

    public MessageHandleService() {
        super("MessageHandleService");
    }


    public static void addJob(MessageJob job) {
        // ConcurrentLinkedQueue rejects null elements, so a null job is dropped here instead, and
        // a null poll result can only mean the queue is empty.
        if (null != job) jobs.offer(job);
    }


    /**
     * Reads channel, biz and token on the caller's thread, then posts a click report with type 2
     * to the callback URL from a new thread that is never joined, so the caller does not wait for
     * the network. appid comes from the stored push_id value; if that is empty, three known
     * package names map to fixed ids and any other package sends its own name. Any exception is
     * logged and swallowed.
     */
    private void messageClickCallback(final Context context, final ZZPushMessage msg) {
        final int channel = msg.getCHANNEL();
        final String biz = msg.getBiz();
        final String tk = msg.getToken();
        new Thread(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                // The instrumentation hooks bracket the whole body; because the catch swallows
                // every exception, sufRunMethod is reached on both the normal and the failing
                // path.
                NBSRunnableInstrumentation.preRunMethod(this);
                ZLog.log(PushLogger.TAG + "click media message callback to server");
                try {
                    // No time zone is set on the formatter, so the timestamp uses the device's
                    // default zone at send time.
                    String currentTimeStr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                            Locale.CHINESE).format(new Date());
                    Map<String, String> map = new HashMap<>();
                    String appid = CommonsUtil.getString(context, "push_id", null);
                    if (TextUtils.isEmpty(appid)) {
                        String packageName = context.getPackageName();
                        if ("com.dortefen".equals(packageName)) {
                            appid = "1";
                        } else if ("com.dortefen.ralsavex".equals(packageName)) {
                            appid = "7";
                        } else if ("com.dortefen.bangjob".equals(packageName)) {
                            appid = "5";
                        } else {
                            appid = packageName;
                        }
                    }
                    String token;
                    // A message without its own token falls back to the stored alias, and to an
                    // empty string if none is stored.
                    if (TextUtils.isEmpty(tk)) {
                        token = CommonsUtil.getString(context, "alias", "");
                    } else {
                        token = tk;
                    }
                    map.put("appid", appid);
                    map.put("type", "2");
                    // A null or empty biz is sent as an empty string rather than being left out of
                    // the form.
                    map.put("biz", TextUtils.isEmpty(biz) ? "" : biz);
                    map.put("channel", Integer.toString(channel));
                    map.put("token", token);
                    map.put("time", currentTimeStr);
                    PushNetHelper.post(PushConstants.PUSH_URL_CALLBACK, map);
                } catch (Exception e) {
                    ZLog.warnThrowable(PushLogger.TAG, e);
                }
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        }).start();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        ZLog.log(PushLogger.TAG + "MessageHandleService -- onDestroy");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (null == intent) return;
        // Exactly one job is consumed per handled intent, so each start request needs its own
        // addJob call; extra intents find the queue empty and return.
        MessageJob job = jobs.poll();
        if (null == job) return;
        ZZPushReceiver receiver = job.getReceiver();
        Intent receiverIntent = job.getIntent();
        if (null == receiver || null == receiverIntent) return;
        // Falls back to -1 when the extra is missing, which matches no case, so the job is dropped
        // without a callback.
        int pushType = receiverIntent.getIntExtra("push_type", -1);
        ZLog.logFormat(PushLogger.TAG + "pushType = %s,intent = %s", pushType, receiverIntent.toString());
        switch (pushType) {
            case 0: // 推送消息
                int child_type = receiverIntent.getIntExtra("push_action", -1);
                ZZPushMessage child_message = receiverIntent.getParcelableExtra("push_value");
                ZLog.logFormat(PushLogger.TAG + "child type = %s\uff0cchild message = %s", child_type, child_message);
                switch (child_type) {
                    case 3: // 透传消息
                        if (null == child_message) break;
                        // Flagged before delivery so the receiver and any later handling can tell
                        // pass-through messages apart; the raw message is delivered first, then
                        // its content is parsed with its channel into a MediaMessage.
                        child_message.setPassThrough(true);
                        receiver.onReceivePassThroughMessage(this, child_message);
                        // 解析透传内容得到消息对象
                        MediaMessage mediaMessage = PushMessageHandler.
                                parse(child_message.getContent(), child_message.getCHANNEL());
                        receiver.onMediaMessage(this, mediaMessage);
                        break;
                    case 4: // 通知被点击
                        if (null != child_message) {
                            // Only pass-through messages are reported;
                            // NotificationUtil.getPendingIntent sets this flag on every click
                            // intent it builds, so clicks on those notifications are always
                            // reported.
                            if (child_message.isPassThrough()) {
                                // 只有透传消息才进行点击数据上传
                                messageClickCallback(this, child_message);
                            }
                            // A message with empty biz is passed to PushMessageHandler.addBiz
                            // before the receiver sees it.
                            if (TextUtils.isEmpty(child_message.getBiz())) {
                                PushMessageHandler.addBiz(child_message);
                            }
                        }
                        // Called even when child_message is null, so receivers must accept a null
                        // message here and in the arrival case.
                        receiver.onNotificationMessageClicked(this, child_message);
                        break;
                    case 5: // 通知到达
                        receiver.onNotificationMessageArrived(this, child_message);
                        break;
                    default:
                        // Unknown action codes, including the -1 default, are logged with a new
                        // exception to capture a stack trace and otherwise ignored.
                        ZLog.warnThrowable(PushLogger.TAG + "child type", new Exception("child type is " + child_type));
                        break;
                }
                break;
            case 1: // 指令
                ZZPushEvent event = receiverIntent.getParcelableExtra("push_value");
                receiver.onCommandResult(this, event);
                break;
            case 2: // token
                String token = receiverIntent.getStringExtra("push_value");
                // The channel defaults to -1 when missing, and the whole extras bundle is passed
                // so receivers can read any further channel-specific values.
                int channel = receiverIntent.getIntExtra("push_ext_channel", -1);
                receiver.onToken(channel, this, token, receiverIntent.getExtras());
                break;
        }
    }

    /**
     * Pairs the receiver to call with the intent whose extras drive dispatch. It has no setters,
     * so a job does not change after it is queued. The intent is annotated non-null but the
     * receiver is not; onHandleIntent skips a job if either is null.
     */
    public static class MessageJob {
        private ZZPushReceiver receiver;
        private Intent intent;

        public MessageJob(ZZPushReceiver receiver, @NonNull Intent intent) {
            this.receiver = receiver;
            this.intent = intent;
        }

        public Intent getIntent() {
            return intent;
        }

        public ZZPushReceiver getReceiver() {
            return receiver;
        }
    }
}
