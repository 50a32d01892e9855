/*
 * Connects the push module to the MiPush SDK through the IPushClient contract. register starts
 * MiPush registration with the given app id and secret and hands back clientInterface. Its methods
 * forward subscribe, pause and resume, accept time, alias and user-account calls straight to
 * MiPushClient, logging each one. Two static helpers turn SDK callbacks into the module's own
 * types: toPushMessage copies a received message, and buildCommandEvent turns a command result
 * into a ZZPushEvent with a numeric command and a result code of 0 or -1. Most methods can first
 * be short-circuited through PatchProxy.
 */
package com.dortefen.ralsavex.push.xiaomi;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.ralsavex.module.push.core.IPushClient;
import com.ralsavex.module.push.core.PushInterface;
import com.ralsavex.module.push.core.PushLogTrace;
import com.ralsavex.module.push.core.PushLogger;
import com.ralsavex.module.push.core.ZZPushEvent;
import com.ralsavex.module.push.core.ZZPushMessage;

import java.util.List;

public class XMPushClient implements IPushClient {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Private and handed out only by register, so callers reach these methods only after
     * registration has been started. It keeps no per-call state; each method is a pass-through to
     * MiPushClient followed by a debug log.
     */
    private final PushInterface clientInterface = new PushInterface() {
        // A separate static handle from the outer class's field, so redirecting these interface
        // methods is controlled apart from XMPushClient's own methods.
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override // com.ralsavex.module.push.core.PushInterface
        public void subscribe(Context context, String topic, String category) {
            if (PatchProxy.proxy(new Object[]{context, topic, category}, this, changeQuickRedirect, false, 37663, new Class[]{Context.class, String.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            MiPushClient.subscribe(context, topic, category);
            PushLogger.d("XMPushClient$clientInterface，xm subscribe , topic = " + topic + " , category = " + category);
        }

        @Override // com.ralsavex.module.push.core.PushInterface
        public void unSubscribe(Context context, String topic, String category) {
            if (PatchProxy.proxy(new Object[]{context, topic, category}, this, changeQuickRedirect, false, 37664, new Class[]{Context.class, String.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            MiPushClient.unsubscribe(context, topic, category);
            PushLogger.d("XMPushClient$clientInterface，xm unSubscribe , topic = " + topic + " , category = " + category);
        }

        @Override // com.ralsavex.module.push.core.PushInterface
        public void pausePush(Context context, String category) {
            if (PatchProxy.proxy(new Object[]{context, category}, this, changeQuickRedirect, false, 37665, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            MiPushClient.pausePush(context, category);
            PushLogger.d("XMPushClient$clientInterface，xm pause push , category = " + category);
        }

        @Override // com.ralsavex.module.push.core.PushInterface
        public void resumePush(Context context, String category) {
            if (PatchProxy.proxy(new Object[]{context, category}, this, changeQuickRedirect, false, 37666, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            MiPushClient.resumePush(context, category);
            PushLogger.d("XMPushClient$clientInterface，xm resume push , category = " + category);
        }

        @Override // com.ralsavex.module.push.core.PushInterface
        public void setAcceptTime(Context context, int startHour, int startMin, int endHour, int endMin, String category) {
            if (PatchProxy.proxy(new Object[]{context, new Integer(startHour), new Integer(startMin), new Integer(endHour), new Integer(endMin), category}, this, changeQuickRedirect, false, 37667, new Class[]{Context.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                return;
            }
            MiPushClient.setAcceptTime(context, startHour, startMin, endHour, endMin, category);
            PushLogger.d("XMPushClient$clientInterface，xm set accept time , startHour = " + startHour + " , startMin = " + startMin + " , endHour = " + endHour + " , endMin = " + endMin + " , category = " + category);
        }

        @Override // com.ralsavex.module.push.core.PushInterface
        public void setAlias(Context context, String alias, String category) {
            if (PatchProxy.proxy(new Object[]{context, alias, category}, this, changeQuickRedirect, false, 37659, new Class[]{Context.class, String.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            MiPushClient.setAlias(context, alias, category);
            PushLogger.d("XMPushClient$clientInterface，xm set alias , alias = " + alias + " , category = " + category);
        }

        @Override // com.ralsavex.module.push.core.PushInterface
        public void unsetAlias(Context context, String alias, String category) {
            if (PatchProxy.proxy(new Object[]{context, alias, category}, this, changeQuickRedirect, false, 37660, new Class[]{Context.class, String.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            MiPushClient.unsetAlias(context, alias, category);
            PushLogger.d("XMPushClient$clientInterface，xm unset alias , alias = " + alias + " , category = " + category);
        }

        @Override // com.ralsavex.module.push.core.PushInterface
        public void setUserAccount(Context context, String userAccount, String category) {
            if (PatchProxy.proxy(new Object[]{context, userAccount, category}, this, changeQuickRedirect, false, 37661, new Class[]{Context.class, String.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            MiPushClient.setUserAccount(context, userAccount, category);
            PushLogger.d("XMPushClient$clientInterface，xm set user account , userAccount = " + userAccount + " , category = " + category);
        }

        @Override // com.ralsavex.module.push.core.PushInterface
        public void unsetUserAccount(Context context, String userAccount, String category) {
            if (PatchProxy.proxy(new Object[]{context, userAccount, category}, this, changeQuickRedirect, false, 37662, new Class[]{Context.class, String.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            MiPushClient.unsetUserAccount(context, userAccount, category);
            PushLogger.d("XMPushClient$clientInterface，xm unset user account , userAccount = " + userAccount + " , category = " + category);
        }
    };

    /**
     * Logs the full message content with the PushLogger.TAG prefix before copying. Only the notify
     * id, content, alias and topic are carried over; any other field of the MiPushMessage is
     * dropped. ZZPushMessage is constructed with 1, the same argument that buildCommandEvent
     * passes to ZZPushEvent.
     */
    public static ZZPushMessage toPushMessage(@NonNull MiPushMessage miPushMessage) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{miPushMessage}, null, changeQuickRedirect, true, 37657, new Class[]{MiPushMessage.class}, ZZPushMessage.class);
        if (proxy.isSupported) {
            return (ZZPushMessage) proxy.result;
        }
        ZLog.log(PushLogger.TAG + "content = " + miPushMessage.getContent());
        ZZPushMessage pushMessage = new ZZPushMessage(1);
        pushMessage.setNotifyId(miPushMessage.getNotifyId());
        pushMessage.setContent(miPushMessage.getContent());
        pushMessage.setAlias(miPushMessage.getAlias());
        pushMessage.setTopic(miPushMessage.getTopic());
        return pushMessage;
    }

    /**
     * Picks the command code from the command string and fills the alias, account or topic from
     * the first command argument on success. The mapping is set-alias to 0, subscribe-topic to 1,
     * set-account to 2, unset-alias to 3, unsubscibe-topic to 4 and unset-account to 5. Any other
     * value, including null, maps to -1, because each comparison calls equals on the literal.
     */
    static ZZPushEvent buildCommandEvent(@NonNull MiPushCommandMessage miPushCommandMessage, @Nullable String command) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{miPushCommandMessage, command}, null, changeQuickRedirect, true, 37658, new Class[]{MiPushCommandMessage.class, String.class}, ZZPushEvent.class);
        if (proxy.isSupported) {
            return (ZZPushEvent) proxy.result;
        }
        List<String> commandArguments = miPushCommandMessage.getCommandArguments();
        // The null guard lets a message without an argument list yield a null firstArgument
        // instead of throwing; an empty list gives the same result.
        int size = commandArguments == null ? 0 : commandArguments.size();
        String firstArgument = null;
        if (size > 0) {
            firstArgument = commandArguments.get(0);
        }
        ZZPushEvent event = new ZZPushEvent(1);
        if ("set-alias".equals(command)) {
            event.setCommand(0);
            // Any nonzero SDK code collapses to -1L, and only this branch also traces an
            // Exception. For example, a code of 5 with reason "r" sets resultCode -1 and reason
            // "r", and traces "service resultCode = 5 , reason = r".
            long resultCode = miPushCommandMessage.getResultCode();
            if (resultCode != 0) {
                event.setResultCode(-1L);
                String reason = miPushCommandMessage.getReason();
                event.setReason(reason);
                PushLogTrace.trace("xiaomi_setAlias", new Exception("service resultCode = " + resultCode + " , reason = " + reason));
            } else {
                // On success the alias comes from the first argument, and the reason stays unset.
                event.setAlias(firstArgument);
                event.setResultCode(0L);
            }
        } else if ("unset-alias".equals(command)) {
            event.setCommand(3);
            if (miPushCommandMessage.getResultCode() == 0) {
                event.setAlias(firstArgument);
                event.setResultCode(0L);
            } else {
                event.setResultCode(-1L);
                event.setReason(miPushCommandMessage.getReason());
            }
        } else if ("set-account".equals(command)) {
            // For example, "set-account" with result code 0 and arguments ["u1"] gives command 2,
            // userAccount "u1" and resultCode 0.
            event.setCommand(2);
            if (miPushCommandMessage.getResultCode() == 0) {
                event.setUserAccount(firstArgument);
                event.setResultCode(0L);
            } else {
                event.setResultCode(-1L);
                event.setReason(miPushCommandMessage.getReason());
            }
        } else if ("unset-account".equals(command)) {
            event.setCommand(5);
            if (miPushCommandMessage.getResultCode() == 0) {
                event.setUserAccount(firstArgument);
                event.setResultCode(0L);
            } else {
                event.setResultCode(-1L);
                event.setReason(miPushCommandMessage.getReason());
            }
        } else if ("subscribe-topic".equals(command)) {
            event.setCommand(1);
            if (miPushCommandMessage.getResultCode() == 0) {
                event.setTopic(firstArgument);
                event.setResultCode(0L);
            } else {
                event.setResultCode(-1L);
                event.setReason(miPushCommandMessage.getReason());
            }
        } else if ("unsubscibe-topic".equals(command)) {
            event.setCommand(4);
            if (miPushCommandMessage.getResultCode() == 0) {
                event.setTopic(firstArgument);
                event.setResultCode(0L);
            } else {
                event.setResultCode(-1L);
                event.setReason(miPushCommandMessage.getReason());
            }
        } else {
            // Unrecognised commands carry no alias, account or topic, and the reason is copied
            // whether the call succeeded or failed.
            event.setCommand(-1);
            if (miPushCommandMessage.getResultCode() == 0) {
                event.setResultCode(0L);
            } else {
                event.setResultCode(-1L);
            }
            event.setReason(miPushCommandMessage.getReason());
        }
        return event;
    }

    @Override // com.ralsavex.module.push.core.IPushClient
    public PushInterface register(Context context, String appId, String secret, Bundle extra) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, appId, secret, extra}, this, changeQuickRedirect, false, 37656, new Class[]{Context.class, String.class, String.class, Bundle.class}, PushInterface.class);
        if (proxy.isSupported) {
            return (PushInterface) proxy.result;
        }
        MiPushClient.registerPush(context, appId, secret);
        PushLogger.d("XMPushClient#register，reflect register xm , id =" + appId + " , key = ***");
        return this.clientInterface;
    }
}
