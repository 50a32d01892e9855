/*
 * Connects the Getui SDK to the module's IPushClient contract. register picks one of five activity
 * classes at random and registers it with PushManager through a method found by reflection. It
 * then initializes PushManager and returns a single shared PushInterface. That interface maps
 * alias binding and pause/resume onto PushManager, while accept-time, user-account and topic calls
 * only log a message. validation reads the Getui manifest meta-data and logs it without revealing
 * the secret.
 */
package com.ralsavex.module.push.getui;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.igexin.sdk.PushManager;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.module.push.core.IPushClient;
import com.ralsavex.module.push.core.PushConstants;
import com.ralsavex.module.push.core.PushInterface;
import com.ralsavex.module.push.core.PushLogTrace;
import com.ralsavex.module.push.core.PushLogger;
import com.ralsavex.module.push.core.ZZPushEvent;
import com.ralsavex.module.push.core.ZZPushMessage;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 个推推送实现.
 */
public class GTPushClient implements IPushClient {
   
    /**
     * awakenWatch draws its random pick from this list. If the list were empty, nextInt(0) would
     * throw IllegalArgumentException, and the catch in awakenWatch would swallow it, so no
     * activity would be registered.
     */
    public static final List<Class<? extends Activity>> GETUI_ACTIVITY_ARR = new ArrayList();
    static {
        GETUI_ACTIVITY_ARR.add(GTAPushActivity.class);
        GETUI_ACTIVITY_ARR.add(GTBPushActivity.class);
        GETUI_ACTIVITY_ARR.add(GTCPushActivity.class);
        GETUI_ACTIVITY_ARR.add(GTDPushActivity.class);
        GETUI_ACTIVITY_ARR.add(GTEPushActivity.class);
    }

    /**
     * This one instance is returned by every register call. It holds no fields, and each method
     * goes through the PushManager singleton with the caller's context.
     */
    private final PushInterface clientInterface = new PushInterface() {
        @Override
        public void setAlias(Context context, String alias, String extra) {
            PushManager.getInstance().bindAlias(context, alias);
            PushLogger.d("GTPushClient$clientInterface，gt set alias , alias = " + alias + " , category = " + extra);
        }

        @Override
        public void setAcceptTime(Context context, int startHour, int startMinute, int endHour, int endMinute, String extra) {
            PushLogger.w("GTPushClient$clientInterface，gt push not support set user account, operator fail !!!");
        }

        @Override
        public void unsetAlias(Context context, String alias, String extra) {
            // The false flag is passed straight to PushManager.unBindAlias, and the extra string
            // is only logged.
            PushManager.getInstance().unBindAlias(context, alias, false);
            PushLogger.d("GTPushClient$clientInterface，gt unset alias , alias = " + alias + " , category = " + extra);
        }

        @Override
        public void setUserAccount(Context context, String userAccount, String extra) {
            PushLogger.d("GTPushClient$clientInterface，gt push not support set user account, operator fail !!!");
        }

        @Override
        public void unsetUserAccount(Context context, String userAccount, String extra) {
            PushLogger.d("GTPushClient$clientInterface，gt push not support unset user account, operator fail !!!");
        }

        @Override
        public void subscribe(Context context, String topic, String extra) {
            PushLogger.d("GTPushClient$clientInterface，gt push not support subscribe, operator fail !!!");
        }

        @Override
        public void unSubscribe(Context context, String topic, String extra) {
            PushLogger.d("GTPushClient$clientInterface，gt push not support set unSubscribe, operator fail !!!");
        }

        @Override
        public void pausePush(Context context, String extra) {
            // Pause and resume are the only operations here, apart from alias binding, that change
            // SDK state; the other methods only log.
            PushManager.getInstance().turnOffPush(context);
            PushLogger.d("GTPushClient$clientInterface，gt pause push , category = " + extra);
        }

        @Override
        public void resumePush(Context context, String extra) {
            PushManager.getInstance().turnOnPush(context);
            PushLogger.d("GTPushClient$clientInterface，gt resume push , category = " + extra);
        }
    };

    protected static ZZPushMessage translate(@NonNull String msg) {
        // TODO 解析
        return new ZZPushMessage(1);
    }

    protected static ZZPushEvent translate(@NonNull String eventType, @Nullable String eventData) {
        // TODO 解析
        return new ZZPushEvent(4096);
    }

    @Override
    public PushInterface register(Context context, String category, String tag, Bundle extras) {
        // 先通过反射随机注册一个唤醒 activity，再初始化个推
        awakenWatch(context);
        // awakenWatch runs first so the chosen activity is registered before the SDK starts. A
        // failure in awakenWatch is only traced, so initialization goes ahead regardless.
        PushManager.getInstance().initialize(context);
        PushLogger.d("GTPushClient#register，reflect register init");
        return clientInterface;
    }

    private void awakenWatch(Context context) {
        try {
            // reflect to register push activity，to getui
            Method registerMethod = PushManager.class.getDeclaredMethod("registerPushActivity",
                    Context.class, Class.class);
            // setAccessible is needed for invoke to succeed when the declared method is not
            // accessible from this class.
            registerMethod.setAccessible(true);
            final List<Class<? extends Activity>> aliveList = GETUI_ACTIVITY_ARR;
            // The list has five entries, so nextInt(5) returns 0 to 4; for example, 2 selects
            // GTCPushActivity. A new Random is made on each call, so repeated registers can pick
            // different activities.
            final Class<? extends Activity> targetActivity = aliveList.get(new Random().nextInt(aliveList.size()));
            registerMethod.invoke(PushManager.getInstance(), context, targetActivity);
            ZLog.infoFormat(PushConstants.TAG + "GTPushClient#awakenWatch，register push activity success, targetActivity = %s",
                    targetActivity);
        } catch (Throwable e) {
            // Catching Throwable also covers InvocationTargetException raised by the SDK method,
            // so register never fails at this step.
            PushLogTrace.trace("register_push_activity_fail", e);
            e.printStackTrace();
        }
    }

    /**
     * 输出 AndroidManifest 中个推 meta-data 的配置.
     *
     * @param context
     */
    static void validation(Context context) {
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares no meta-data, and the
            // NullPointerException that follows is caught below.
            String appIdString = applicationInfo.metaData.getString("PUSH_APPID");
            String appKeyString = applicationInfo.metaData.getString("PUSH_APPKEY");
            String appSecretString = applicationInfo.metaData.getString("PUSH_APPSECRET");

            // The app id and key are printed as they are, but the secret prints only as *** when
            // present or null when absent.
            PushLogger.d("GTPushClient#validation，GT_APP_ID："
                    + appIdString + " , GT_APP_KEY: " + appKeyString + " , GT_APP_SECRET: "
                    + (appSecretString != null ? "***" : null));
        } catch (Exception e) {
            // NameNotFoundException and a missing meta-data bundle both end up here, and the
            // method returns nothing either way, so the only record is the trace.
            e.printStackTrace();
            PushLogTrace.trace("gt_get_meta_data", e);
        }
    }
}
