/*
 * Receives the vivo push client's result callback for one requested operation, chosen by the
 * `which` code given at construction, and turns some results into app-side signals. A click reads
 * a payload from the stored notification message and starts ZZPushActivity, with a
 * permission-guarded broadcast as fallback. An alias bind broadcasts the `ext` value. A successful
 * turn-on queries the registration id and hands it to VIPushUtils.onReceiveRegId.
 * setUpsNotificationMessage must run before a click callback, or getPayload yields null; other
 * codes are only logged.
 */
package com.ralsavex.module.push.vivo;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;
import com.vivo.push.listener.IPushQueryActionListener;
import com.vivo.push.model.UPSNotificationMessage;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.module.push.core.PushConstants;
import com.ralsavex.module.push.core.PushLogTrace;
import com.ralsavex.module.push.core.PushLogger;
import com.ralsavex.module.push.core.ZZPushActivity;

import org.json.JSONObject;

public class PushActionListener implements IPushActionListener {
    /**
     * Operation codes passed as `which`; onStateChanged switches on them to decide what, if
     * anything, follows a result.
     */
    static final int MSG_CLICK = 0;
    static final int BIND_ALIAS = 1;
    static final int UNBIND_ALIAS = 2;
    static final int SET_TOPIC = 3;
    static final int DEL_TOPIC = 4;
    static final int OFF_PUSH = 5;
    static final int ON_TOPIC = 6;


    private Context context;
    private int which;
    /**
     * Set only by the three-argument constructor and sent as push_value by broadcastToken, so it
     * is null when the two-argument constructor was used.
     */
    private String ext;

    private UPSNotificationMessage upsNotificationMessage;


    PushActionListener(Context context, int which) {
        this.context = context;
        this.which = which;
    }

    PushActionListener(Context context, int which, String ext) {
        this.which = which;
        this.context = context;
        this.ext = ext;
    }

    /**
     * The state flag only reaches the log; the activity is started whether the operation succeeded
     * or not.
     */
    private void broadcastClick(boolean state) {
        Intent intent = new Intent();
        int flags = 0;
        try {
            String payload = getPayload();
            ZLog.logFormat(PushLogger.TAG + "state = %s，payload = %s", state, payload);

            // Reassigns the outer intent so the catch block resends the same extras, action and
            // package as a broadcast.
            intent = new Intent(context, ZZPushActivity.class);
            intent.setPackage(context.getPackageName());
            intent.setAction("com.dortefen.ralsavex.push.common");
            // 16777216 is the vivo channel flag
            intent.putExtra("action_channel", "16777216");
            intent.putExtra("payload", payload);
            intent.putExtra("push_ext_channel", 16777216);
            // Saves the flags before they are overwritten, so the fallback can restore them; if an
            // exception comes earlier, flags is still 0.
            flags = intent.getFlags();
            // NEW_TASK is needed because the stored context is not necessarily an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            ZLog.warnThrowable(PushLogger.TAG, e);
            PushLogTrace.trace(PushConstants.TAG, e);
            intent.setFlags(flags);
            // Clearing the component turns the intent implicit, so it reaches receivers by action
            // and package, limited to those holding the app's ZZPUSH_RECEIVE permission.
            intent.setComponent(null);
            context.sendBroadcast(intent, context.getPackageName() + ".permission.ZZPUSH_RECEIVE");
        }
    }

    private void broadcastToken(boolean state) {
        ZLog.logFormat(PushLogger.TAG + "state = %s", state);
        Intent intent = new Intent();
        intent.setPackage(context.getPackageName());
        intent.setAction("com.dortefen.ralsavex.push.common");
        intent.putExtra("push_type", 2);
        intent.putExtra("push_action", 2);
        intent.putExtra("push_ext_channel", 16777216);
        intent.putExtra("push_value", ext);
        context.sendBroadcast(intent, context.getPackageName() + ".permission.ZZPUSH_RECEIVE");
    }

    /**
     * Parses the message's skip content as JSON and returns its "payload" string; a missing
     * message, bad JSON or absent key is traced and gives null.
     */
    private String getPayload() {
        try {
            String skipContent = upsNotificationMessage.getSkipContent();
            JSONObject jsonObject = new JSONObject(skipContent);
            String payload = jsonObject.getString("payload");
            return payload;
        } catch (Exception e) {
            PushLogTrace.trace("vivo_push", e);
        }
        return null;
    }

    @Override
    public void onStateChanged(int state) {
        ZLog.logFormat(PushLogger.TAG + "vivo push onStateChanged, which = %s, state = %s", which, state);
        switch (which) {
            case SET_TOPIC:
                break;
            case MSG_CLICK:
                broadcastClick(state == 0);
                break;
            case BIND_ALIAS:
                broadcastToken(state == 0);
                break;
            case UNBIND_ALIAS:
                break;
            case ON_TOPIC: {
                // State 0 is treated as success here and in the click and alias cases.
                if (state == 0) {
                    PushClient.getInstance(context).getRegId(new IPushQueryActionListener() {
                        @Override
                        public void onSuccess(String s) {
                            if (state == 0 && !TextUtils.isEmpty(s)) {
                                VIPushUtils.onReceiveRegId(context, s, "onStateChanged");
                            }
                        }

                        @Override
                        public void onFail(Integer integer) {
                            ZLog.logFormat(PushLogger.TAG + "vivo push onStateChanged getRegId fail errorCode=%s", integer);
                        }
                    });
                }
                break;
            }
            case DEL_TOPIC:
                break;
            case OFF_PUSH:
                break;

            default:
                break;
        }
    }

    void setUpsNotificationMessage(UPSNotificationMessage upsNotificationMessage) {
        this.upsNotificationMessage = upsNotificationMessage;
    }
}
