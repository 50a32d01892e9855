/*
 * Receives Xiaomi push SDK callbacks and forwards each one to the app as a broadcast on the
 * "com.dortefen.ralsavex.push.common" action, or as an activity start for clicks. Each forwarded
 * intent is tagged with push_type, push_action, push_ext_channel 1 and a push_value payload. On a
 * register command result, the token or the SDK's stored reg id is saved and the common alias is
 * set. That path also counts down the shared CommonsUtil latch when bit 0 of CHANNEL_TYPE is set,
 * guarded by REG. Every callback first offers itself to PatchProxy and returns early when the call
 * is reported as supported.
 */
package com.dortefen.ralsavex.push.xiaomi;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;
import com.ralsavex.module.push.core.CommonsUtil;
import com.ralsavex.module.push.core.PushConstants;
import com.ralsavex.module.push.core.PushLogTrace;
import com.ralsavex.module.push.core.PushLogger;
import com.ralsavex.module.push.core.ZZPushActivity;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * 小米推送回调
 */
public class XMPushReceiver extends PushMessageReceiver {
    /**
     * Passed to every PatchProxy.proxy call below; when a call reports isSupported, the method
     * returns before running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * This flag is shared across instances and is set once the latch has been handled. Because of
     * that, only one of two paths can count down CommonsUtil.countDownLatch: registerAlias or the
     * failed-register branch of onCommandResult, whichever runs first. Nothing here ever resets
     * it.
     */
    private static transient volatile boolean REG;

    /**
     * Called only from onCommandResult for a register command; it stores the token, sets the
     * alias, releases the latch and broadcasts the token. A null token still flows through and is
     * stored and broadcast.
     */
    private void registerAlias(final Context context, final String token) {
        if (PatchProxy.proxy(new Object[]{context, token}, this, changeQuickRedirect, false, 37674, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        ZLog.logFormat(PushLogger.TAG + "xiaomi onToken = %s", token);
        // The token has already been logged, but without a context nothing can be stored or sent,
        // so the failure is traced instead.
        if (context == null) {
            PushLogTrace.trace("XMPushReceiver", new Exception("xiaomi register alias is null"));
            return;
        }
        CommonsUtil.putString(context, "xm_token", token);
        // The alias comes from CommonsUtil rather than from the token; setAlias skips and traces
        // when it is empty.
        setAlias(context, CommonsUtil.getCommonAlias(context));

        CountDownLatch countDownLatch = CommonsUtil.countDownLatch;
        // REG is set even when bit 0 of CHANNEL_TYPE is clear, so a later callback will not count
        // the latch down either; it drops by at most one.
        if (countDownLatch != null && !REG) {
            REG = true;
            if ((CommonsUtil.CHANNEL_TYPE & 1) != 0) {
                countDownLatch.countDown();
                ZLog.warn(PushLogger.TAG + "xiaomi Alias成功回调， countDown -1");
            }
        }

        // Sends the token with push_type 2 and push_action 2. setPackage keeps the intent inside
        // this app, and the permission argument limits receivers to holders of the package-scoped
        // ZZPUSH_RECEIVE permission.
        Intent intent = new Intent();
        intent.setAction("com.dortefen.ralsavex.push.common");
        intent.setPackage(context.getPackageName());
        intent.putExtra("push_type", 2);
        intent.putExtra("push_action", 2);
        intent.putExtra("push_ext_channel", 1);
        intent.putExtra("push_value", token);
        context.sendBroadcast(intent, context.getPackageName() + ".permission.ZZPUSH_RECEIVE");
    }

    /**
     * Tries MiPushClient.setAlias up to three times and returns after the first call that does not
     * throw. Each failure is printed and traced, so three failures leave three traces and no
     * alias.
     */
    private void setAlias(Context context, String alias) {
        if (PatchProxy.proxy(new Object[]{context, alias}, this, changeQuickRedirect, false, 37675, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        if (!TextUtils.isEmpty(alias)) {
            for (int i = 0; i < 3; i++) {
                try {
                    MiPushClient.setAlias(context, alias, null);
                    return;
                } catch (Throwable t) {
                    t.printStackTrace();
                    PushLogTrace.trace("xiaomi_setAlias", t);
                }
            }
        } else {
            PushLogTrace.trace("xiaomi_setAlias", new Exception("alias is empty or null"));
        }
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage miPushCommandMessage) {
        if (PatchProxy.proxy(new Object[]{context, miPushCommandMessage}, this, changeQuickRedirect, false, 37672, new Class[]{Context.class, MiPushCommandMessage.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCommandResult(context, miPushCommandMessage);
        ZLog.logFormat(PushLogger.TAG + "onCommandResult, miPushCommandMessage = %s", miPushCommandMessage != null ? miPushCommandMessage.toString() : null);

        if (context == null || miPushCommandMessage == null) {
            return;
        }

        String command = miPushCommandMessage.getCommand();
        List<String> commandArguments = miPushCommandMessage.getCommandArguments();
        if ("register".equals(command)) {
            String token = null;
            // An empty or null argument list leaves the token null, and registerAlias still stores
            // and broadcasts that null.
            if (commandArguments != null && commandArguments.size() > 0) {
                token = commandArguments.get(0);
            }

            long resultCode = miPushCommandMessage.getResultCode();
            if (resultCode == 0) {
                registerAlias(context, token);
            } else {
                // For example, code 1 with a stored reg id still takes the registerAlias path,
                // using that reg id as the token.
                String regId = MiPushClient.getRegId(context);
                if (!TextUtils.isEmpty(regId)) {
                    registerAlias(context, regId);
                } else {
                    CountDownLatch countDownLatch = CommonsUtil.countDownLatch;
                    if (countDownLatch != null && !REG) {
                        REG = true;
                        if ((CommonsUtil.CHANNEL_TYPE & 1) != 0) {
                            countDownLatch.countDown();
                            ZLog.warn(PushLogger.TAG + "xiaomi 成功回调， countDown -1");
                        }
                    }
                }

                // This trace runs for every non-zero code, even when the stored reg id let
                // registration continue.
                PushLogTrace.trace("xiaomi_register", new Exception("resultCode = " + resultCode + " , reason = " + miPushCommandMessage.getReason()));
            }

        } else {
            Intent intent = new Intent();
            intent.setAction("com.dortefen.ralsavex.push.common");
            intent.setPackage(context.getPackageName());
            intent.putExtra("push_type", 1);
            intent.putExtra("push_action", 6);
            intent.putExtra("push_value", XMPushClient.buildCommandEvent(miPushCommandMessage, command));
            intent.putExtra("push_ext_channel", 1);
            context.sendBroadcast(intent, context.getPackageName() + ".permission.ZZPUSH_RECEIVE");
        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage miPushMessage) {
        if (PatchProxy.proxy(new Object[]{context, miPushMessage}, this, changeQuickRedirect, false, 37670, new Class[]{Context.class, MiPushMessage.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onNotificationMessageArrived(context, miPushMessage);
        ZLog.logFormat(PushLogger.TAG + "小米 onNotificationMessageArrived, miPushMessage = %s", miPushMessage != null ? miPushMessage.toString() : null);

        if (context == null || miPushMessage == null) {
            return;
        }

        Intent intent = new Intent();
        intent.setAction("com.dortefen.ralsavex.push.common");
        intent.setPackage(context.getPackageName());
        intent.putExtra("push_type", 0);
        intent.putExtra("push_action", 5);
        intent.putExtra("push_value", XMPushClient.toPushMessage(miPushMessage));
        intent.putExtra("push_ext_channel", 1);
        context.sendBroadcast(intent, context.getPackageName() + ".permission.ZZPUSH_RECEIVE");
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage miPushMessage) {
        if (PatchProxy.proxy(new Object[]{context, miPushMessage}, this, changeQuickRedirect, false, 37669, new Class[]{Context.class, MiPushMessage.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onNotificationMessageClicked(context, miPushMessage);

        if (context == null || miPushMessage == null) {
            return;
        }

        ZLog.logFormat(PushLogger.TAG + "miPushMessage = %s", miPushMessage);
        try {
            Intent intent = new Intent(context, ZZPushActivity.class);
            intent.setAction("com.dortefen.ralsavex.push.common");
            intent.setPackage(context.getPackageName());
            intent.putExtra("push_type", 0);
            intent.putExtra("push_action", 4);
            intent.putExtra("push_value", XMPushClient.toPushMessage(miPushMessage));
            intent.putExtra("push_ext_channel", 1);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            PushLogTrace.trace(PushConstants.TAG, e);

            Intent intent = new Intent();
            intent.setAction("com.dortefen.ralsavex.push.common");
            intent.setPackage(context.getPackageName());
            intent.putExtra("push_type", 0);
            intent.putExtra("push_action", 4);
            intent.putExtra("push_value", XMPushClient.toPushMessage(miPushMessage));
            intent.putExtra("push_ext_channel", 1);
            context.sendBroadcast(intent, context.getPackageName() + ".permission.ZZPUSH_RECEIVE");
        }
    }

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage miPushMessage) {
        if (PatchProxy.proxy(new Object[]{context, miPushMessage}, this, changeQuickRedirect, false, 37668, new Class[]{Context.class, MiPushMessage.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onReceivePassThroughMessage(context, miPushMessage);

        if (context == null || miPushMessage == null) {
            return;
        }

        ZLog.logFormat(PushLogger.TAG + "miPushMessage = %s", miPushMessage.toString());

        Intent intent = new Intent();
        intent.setAction("com.dortefen.ralsavex.push.common");
        intent.setPackage(context.getPackageName());
        intent.putExtra("push_type", 0);
        intent.putExtra("push_action", 3);
        intent.putExtra("push_value", XMPushClient.toPushMessage(miPushMessage));
        intent.putExtra("push_ext_channel", 1);
        context.sendBroadcast(intent, context.getPackageName() + ".permission.ZZPUSH_RECEIVE");
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage miPushCommandMessage) {
        if (PatchProxy.proxy(new Object[]{context, miPushCommandMessage}, this, changeQuickRedirect, false, 37671, new Class[]{Context.class, MiPushCommandMessage.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onReceiveRegisterResult(context, miPushCommandMessage);
        ZLog.logFormat(PushLogger.TAG + "小米，onReceiveRegisterResult, miPushCommandMessage = %s", miPushCommandMessage != null ? miPushCommandMessage.toString() : null);

        if (context == null || miPushCommandMessage == null) {
            return;
        }

        String command = miPushCommandMessage.getCommand();
        if ("register".equals(command)) {
            Intent intent = new Intent();
            intent.setAction("com.dortefen.ralsavex.push.common");
            intent.setPackage(context.getPackageName());
            intent.putExtra("push_type", 1);
            intent.putExtra("push_action", 6);
            intent.putExtra("push_value", XMPushClient.buildCommandEvent(miPushCommandMessage, command));
            intent.putExtra("push_ext_channel", 1);
            context.sendBroadcast(intent, context.getPackageName() + ".permission.ZZPUSH_RECEIVE");
        } else {
            ZLog.warnFormat(PushLogger.TAG + "miPushCommandMessage = %s", miPushCommandMessage.getReason());
        }
    }

    @Override
    public void onRequirePermissions(Context context, String[] permissions) {
        if (PatchProxy.proxy(new Object[]{context, permissions}, this, changeQuickRedirect, false, 37673, new Class[]{Context.class, String[].class}, Void.TYPE).isSupported) {
            return;
        }
        super.onRequirePermissions(context, permissions);
        ZLog.logFormat(PushLogger.TAG + "xiaomi onRequirePermissions = %s", Arrays.toString(permissions));
    }
}
