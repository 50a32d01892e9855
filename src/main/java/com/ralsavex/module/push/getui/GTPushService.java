/*
 * Receives callbacks from the GeTui SDK and turns them into logs, failure traces and broadcasts to
 * the app layer. When a client id arrives, it is saved to SharedPreferences under "gt_token" and
 * the alias saved under "alias" is bound. On the first such token it counts down the shared
 * CommonsUtil latch, then broadcasts the token. Pass-through payloads are decoded as UTF-8,
 * checked for media type, wrapped in a ZZPushMessage and broadcast. Command results come back
 * asynchronously and are sent by action code to small handlers that log or trace them.
 */
package com.ralsavex.module.push.getui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.BindAliasCmdMessage;
import com.igexin.sdk.message.FeedbackCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.SetTagCmdMessage;
import com.igexin.sdk.message.UnBindAliasCmdMessage;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.module.push.core.CommonsUtil;
import com.ralsavex.module.push.core.PushLogTrace;
import com.ralsavex.module.push.core.PushLogger;
import com.ralsavex.module.push.core.PushMessageHandler;
import com.ralsavex.module.push.core.ZZPushMessage;

import java.util.concurrent.CountDownLatch;

/**
 * 个推的PushService
 */
public class GTPushService extends GTIntentService {

    /**
     * Process-wide flag, set on the first non-empty client id. It makes the shared latch count
     * down at most once even if the SDK reports a token again; volatile so a write on one thread
     * is seen by others.
     */
    private static transient volatile boolean reg;

    /**
     * Logs every bind-alias result. Any code other than "0", including the null code left by a
     * null message, also sends a trace carrying the alias currently saved in preferences.
     */
    private void bindAliasResult(BindAliasCmdMessage bindAliasCmdMessage) {
        String sn = null, code = null, clientId = null;
        if (bindAliasCmdMessage != null) {
            sn = bindAliasCmdMessage.getSn();
            code = bindAliasCmdMessage.getCode();
            clientId = bindAliasCmdMessage.getClientId();
        }
        // code 0表示绑定成功
        if (!String.valueOf(0).equals(code)) {
            String alias = null;
            try {
                alias = CommonsUtil.getSp(getApplicationContext()).getString("alias", null);
            } catch(Exception exception){
                // If reading preferences throws, the exception text replaces the alias so the
                // failure trace is still sent.
                alias = exception.toString();
            }
            PushLogTrace.trace("gt_register_bind", new Exception("gt register bindAlias is fail, alias = " + alias + ", client id = " + clientId + ", sn = " + sn + ", code = " + code));
        }
        ZLog.warn(PushLogger.TAG + "bindAlias result sn = " + sn + ", code = " + code);
    }

    /**
     * Only logs the receipt fields; with a null message they stay null and the timestamp stays 0.
     */
    private void feedbackResult(FeedbackCmdMessage feedbackCmdMessage) {
        String appid = null, taskid = null, actionid = null, result = null, cid = null;
        long timestamp = 0;
        if (feedbackCmdMessage != null) {
            appid = feedbackCmdMessage.getAppid();
            taskid = feedbackCmdMessage.getTaskId();
            actionid = feedbackCmdMessage.getActionId();
            result = feedbackCmdMessage.getResult();
            timestamp = feedbackCmdMessage.getTimeStamp();
            cid = feedbackCmdMessage.getClientId();
        }
        ZLog.warn(PushLogger.TAG + "appid = " + appid + " , taskid = " + taskid + " , actionid = " + actionid + " , result = " + result + " , cid = " + cid + " , timestamp = " + timestamp);
    }

    private void setTagResult(SetTagCmdMessage setTagCmdMessage) {
        // Unlike the bind handler, a null message returns with no log or trace; success is logged
        // and any other code is traced.
        if (setTagCmdMessage == null) {
            return;
        }
        String sn = setTagCmdMessage.getSn();
        String code = setTagCmdMessage.getCode();
        if (String.valueOf(0).equals(code)) {
            ZLog.warn(PushLogger.TAG + "settag result sn = " + sn + ", code = " + code);
        } else {
            PushLogTrace.trace("getui_register", new Exception("getui set tag fail , sn = " + sn + " , code = " + code));
        }
    }

    /**
     * Only logs; a failed unbind raises no trace.
     */
    private void unbindAliasResult(UnBindAliasCmdMessage unBindAliasCmdMessage) {
        String sn = null, code = null;
        if (unBindAliasCmdMessage != null) {
            sn = unBindAliasCmdMessage.getSn();
            code = unBindAliasCmdMessage.getCode();
        }
        ZLog.warn(PushLogger.TAG + "result sn = " + sn + ", code = " + code);
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {
        String title = null, content = null, messageId = null, taskId = null;
        if (gtNotificationMessage != null) {
            title = gtNotificationMessage.getTitle();
            content = gtNotificationMessage.getContent();
            messageId = gtNotificationMessage.getMessageId();
            taskId = gtNotificationMessage.getTaskId();
        }
        ZLog.warnFormat(PushLogger.TAG + " gtNotificationMessage -> title = %s, content = %s, messageId = %s, taskId = %s", title, content, messageId, taskId);
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {
        String title = null, content = null, messageId = null, taskId = null;
        if (gtNotificationMessage != null) {
            title = gtNotificationMessage.getTitle();
            content = gtNotificationMessage.getContent();
            messageId = gtNotificationMessage.getMessageId();
            taskId = gtNotificationMessage.getTaskId();
        }
        ZLog.warnFormat(PushLogger.TAG + " gtNotificationMessage -> title = %s, content = %s, messageId = %s, taskId = %s", title, content, messageId, taskId);
    }

    @Override
    public void onReceiveClientId(Context context, String token) {
        // A null or empty token is only traced: nothing is stored or bound, the latch is not
        // touched and no broadcast is sent.
        if(TextUtils.isEmpty(token)){
            PushLogTrace.trace("getui_register", new Exception("clientid is " + token));
        } else {
            if (context == null) {
                PushLogTrace.trace("GTPushService", new Exception("ge tui on receive client id content is null"));
                // Falls back to the application context, since preferences and the broadcast below
                // both need a context.
                context = getApplicationContext();
            }

            ZLog.info(PushLogger.TAG + "getui onToken = " + token);

            // SharedPreferences的commit方法 ＝》 将数据同步写入到 内存和文件
            SharedPreferences sp = CommonsUtil.getSp(context);
            boolean commit = sp.edit().putString("gt_token", token).commit();
            ZLog.info(PushLogger.TAG + "commit = " + commit);

            // The alias must already have been saved under "alias" by other code. The bind outcome
            // arrives later through onReceiveCommandResult and is handled by bindAliasResult.
            String alias = sp.getString("alias", null);
            if (!TextUtils.isEmpty(alias)) {
                boolean bindAlias = PushManager.getInstance().bindAlias(context, alias);
                ZLog.info(PushLogger.TAG + "bindAlias " + bindAlias);
            } else {
                PushLogTrace.trace("getui_register", new Exception("alias is " + alias));
            }

            // 只在首次拿到token时减一次countDown
            final CountDownLatch countDownLatch = CommonsUtil.countDownLatch;
            // The flag is set even when the GeTui bit is clear, so a later token cannot count down
            // either. Example: CHANNEL_TYPE 0x1001 has bit 0x1000 set and counts down; 0x0001 does
            // not.
            if (countDownLatch != null && !reg) {
                reg = true;
                // 0x1000为个推通道
                if((CommonsUtil.CHANNEL_TYPE & 0x1000) != 0) {
                    // countDown只会接着之前的继续减1，不会自己重新初始赋值
                    countDownLatch.countDown();
                    ZLog.warn(PushLogger.TAG + "getui 初始化成功回调， countDown -1");
                }
            }

            // 发送广播token到应用层
            final Intent it = new Intent();
            it.setAction("com.dortefen.ralsavex.push.common");
            it.setPackage(context.getPackageName());
            // push_type 2 with push_action 2 carries the raw token string; the message path below
            // uses push_type 0.
            it.putExtra("push_type", 2);
            it.putExtra("push_action", 2);
            // 4096 equals 0x1000, the same channel bit tested on CHANNEL_TYPE above.
            it.putExtra("push_ext_channel", 4096);
            it.putExtra("push_value", token);
            // Only receivers in this package that hold the package-prefixed ZZPUSH_RECEIVE
            // permission get the broadcast.
            context.sendBroadcast(it, context.getPackageName() + ".permission.ZZPUSH_RECEIVE");
        }

    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {
        // Logs before the null check, so a null command is still recorded.
        ZLog.warn(PushLogger.TAG + "cmdMessage = " + gtCmdMessage);
        if (gtCmdMessage == null) {
            return;
        }
        // 10009: 设置标签, 10010: 绑定别名, 10011: 解绑别名, 10006: 回执
        int action = gtCmdMessage.getAction();
        if (action == 10009) {
            // Each cast relies on the SDK sending the matching subclass for that action code; any
            // other action is ignored.
            setTagResult((SetTagCmdMessage) gtCmdMessage);
        } else if (action == 10010) {
            bindAliasResult((BindAliasCmdMessage) gtCmdMessage);
        } else if (action == 10011) {
            unbindAliasResult((UnBindAliasCmdMessage) gtCmdMessage);
        } else if (action == 10006) {
            feedbackResult((FeedbackCmdMessage) gtCmdMessage);
        }
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage gtTransmitMessage) {
        // These fields are read only for the log line below.
        String appid = gtTransmitMessage.getAppid();
        String taskid = gtTransmitMessage.getTaskId();
        String messageid = gtTransmitMessage.getMessageId();
        byte[] payload = gtTransmitMessage.getPayload();
        String pkg = gtTransmitMessage.getPkgName();
        String cid = gtTransmitMessage.getClientId();
        // An empty payload is traced and dropped without a broadcast.
        if (payload == null || payload.length == 0) {
            PushLogTrace.trace("getui_receive", new Exception("payload is null or length is zero"));
            // 接收透传消息有误
            return;
        }
        String content = null;
        boolean isMediaPush = false;
        // If decoding or media detection throws, the stack trace is printed and isMediaPush stays
        // false. The message is still broadcast with action 4, and its content may be null.
        try {
            ZLog.info(PushLogger.TAG + "receiver -> appid = " + appid + " , taskid = " + taskid + " , messageid = " + messageid + " , pkg = " + pkg + " , cid = " + cid);
            content = new String(payload, "UTF-8");
            isMediaPush = PushMessageHandler.isMediaPush(content);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ZLog.infoFormat(PushLogger.TAG + "content = %s", content);

        // 4096 tags the message with the same GeTui channel value used for the token broadcast.
        ZZPushMessage message = new ZZPushMessage(4096);
        message.setContent(content);

        // 发送广播到应用层
        final Intent it = new Intent();
        it.setAction("com.dortefen.ralsavex.push.common");
        it.setPackage(context.getPackageName());
        it.putExtra("push_type", 0);
        // Action 3 marks a media push and action 4 any other pass-through message, letting
        // receivers pick a handler.
        if (isMediaPush) {
            it.putExtra("push_action", 3);
        } else {
            it.putExtra("push_action", 4);
        }
        it.putExtra("push_value", message);
        context.sendBroadcast(it, context.getPackageName() + ".permission.ZZPUSH_RECEIVE");
    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {
        // Only logs the SDK service process id.
        ZLog.info(PushLogger.TAG + "pid = " + pid);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean isOnline) {
    }

}
