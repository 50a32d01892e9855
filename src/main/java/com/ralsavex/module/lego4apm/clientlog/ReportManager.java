/*
 * Queues client log work onto one background handler thread, driven by intents that carry an
 * action code and sometimes a config. The public entry points build an intent for
 * LegoSendAndWriteService and pass it to startService. startService does nothing until Lego is
 * initialized, and if starting the service throws anything other than SecurityException,
 * sendLogSelf handles the same intent in this process. sendLogSelf applies or loads the config,
 * checks it, and lazily starts the thread. It then either posts the send and write steps or
 * appends a common trace parameter inline. The config and common trace parameters live in static
 * fields that both paths share, and they are persisted through KeyValueCacheUtils.
 */
package com.ralsavex.module.lego4apm.clientlog;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.module.lego4apm.constant.LegoConstant.LegoLog;
import com.ralsavex.module.lego4apm.logger.Logger;
import com.ralsavex.module.lego4apm.service.LegoSendAndWriteService;
import com.ralsavex.module.lego4apm.service.LegoSender;
import com.ralsavex.module.lego4apm.service.LegoWriter;
import com.ralsavex.module.lego4apm.utils.DataUtils;
import com.ralsavex.module.lego4apm.utils.KeyValueCacheUtils;

import org.json.JSONObject;

public class ReportManager {
    private final static String TAG = "ReportManager";

    /**
     * Created lazily in sendLogSelf under the class lock and never reset, so every posted task
     * runs in order on the same looper.
     */
    private static LegoHandler legoHandler = null;
    private static HandlerThread legoThread = null;
    /**
     * Extra fields merged into each written bundle message; loaded from the cache by the first
     * initConfig call and updated by the append action.
     */
    private static JSONObject mCommonTraceParams;
    private static LegoConfig mConfig;
    // Config that sender and writer were last set up with; used only on the handler thread.
    private static LegoConfig mInitedConfig;

    /**
     * Handles a service intent: LegoSendAndWriteService calls it, and it is the in-process fallback
     * when the service cannot be started. Config and action are read from the intent. A
     * missing action reads as -1, which matches no case and does nothing after setup.
     */
    public static void sendLogSelf(final Context context, Intent intent) throws Exception {
        final LegoConfig config = intent.getParcelableExtra(LegoLog.INIT_LEGO_WITH_CONFIG);
        final int actionName = intent.getIntExtra(LegoLog.LOG_ACTIONNAME, -1);
        Logger.d(TAG, "onHandleIntent - action %d ", actionName);
        // initConfig must run before the validity check, since mConfig may still be null in a
        // fresh process and is only filled here from the intent or the cache.
        initConfig(context, config);
        if (!LegoConfig.isValid(mConfig)) {
            Logger.d(TAG, "lego config is invalid");
            return;
        }
        // The class lock makes the null checks and creation atomic, so concurrent callers share
        // one thread and one handler; getLooper waits until the started thread has its looper
        // ready.
        synchronized (ReportManager.class) {
            if (legoThread == null) {
                legoThread = new HandlerThread("legoSendWriteThread");
                legoThread.start();
            }
            if (legoHandler == null) {
                legoHandler = new LegoHandler(legoThread.getLooper());
            }
        }
        switch (actionName) {
            case LegoLog.ACTIONLOG_OPEN_CLIENT:
                // Built on the calling thread from the config as it is now; the posted task sends
                // pending logs first and only then writes this message.
                final LegoMsg appOpenLegoMsg = LegoMsg.getInstanceByBundle(
                        DataUtils.getOpenClientData(mConfig.getUid(), mConfig.getDeviceId(),
                                mConfig.getDeviceQId()));
                legoHandler.post(new Runnable() {
                                     @Override
                                     public void run() {
                                         // Only a newly applied or newly loaded config, or one that
                                         // sender and writer were not yet set up with, re-inits
                                         // them. Otherwise the earlier setup is kept.
                                         if (initConfig(context, config) || mInitedConfig != mConfig) {
                                             LegoSender.get().init(context, mConfig);
                                             LegoWriter.get().init(mConfig);
                                             mInitedConfig = mConfig;
                                         }
                                         LegoSender.get().send();
                                         appOpenLegoMsg.setVersion("v1.0.1");
                                         appOpenLegoMsg.setVersionCode("2,7,1_lego");
                                         LegoWriter.get().write(context, appOpenLegoMsg);
                                     }
                                 }
                );
                break;
            case LegoLog.ACTIONLOG_WRITE_BUNDLE:
                final LegoMsg legoMsg;
                // Built under the same lock the append action holds, so the message sees the
                // common trace params either before or after an append, never during one.
                synchronized (ReportManager.class) {
                    legoMsg = LegoMsg.getInstanceByBundle(
                            intent.getExtras(), mCommonTraceParams, mConfig.getUid(),
                            mConfig.getDeviceId(), mConfig.getDeviceQId());
                }
                legoHandler.post(new Runnable() {
                                     @Override
                                     public void run() {
                                         if (initConfig(context, config) || mInitedConfig != mConfig) {
                                             LegoSender.get().init(context, mConfig);
                                             LegoWriter.get().init(mConfig);
                                             mInitedConfig = mConfig;
                                         }
                                         legoMsg.setVersion("v1.0.1");
                                         legoMsg.setVersionCode("2,7,1_lego");
                                         LegoWriter.get().write(context, legoMsg);
                                     }
                                 }
                );
                break;

            case LegoLog.ACTIONLOG_SEND_PROCESS:
                legoHandler.post(new Runnable() {
                                     @Override
                                     public void run() {
                                         if (initConfig(context, config) || mInitedConfig != mConfig) {
                                             LegoSender.get().init(context, mConfig);
                                             LegoWriter.get().init(mConfig);
                                             mInitedConfig = mConfig;
                                         }
                                         LegoSender.get().send();
                                     }
                                 }
                );
                break;

            // Unlike the other actions, this runs inline on the calling thread rather than on the
            // handler thread. Because it comes after the validity check, nothing is appended while
            // the config is invalid. An empty key is ignored, and the whole object is saved after
            // each put, so appending "a"="1" and then "b"="2" stores both keys.
            case LegoLog.ACTIONlOG_APPEND_COMMON_TRACE_PARAMS:
                synchronized (ReportManager.class) {
                    initConfig(context, config);
                    String key = intent.getStringExtra(LegoLog.COMMON_TRACE_PARAM_KEY);
                    String value = intent.getStringExtra(LegoLog.COMMON_TRACE_PARAM_VALUE);
                    if (!TextUtils.isEmpty(key)) {
                        Logger.d(TAG, "append common trace params: key:" + key + ", value:" + value);
                        if (mCommonTraceParams == null) {
                            mCommonTraceParams = new JSONObject();
                        }
                        mCommonTraceParams.put(key, value);
                        KeyValueCacheUtils.saveCommonTraceParams(context, mCommonTraceParams);
                    }
                }
                break;
        }
    }

    /**
     * Applies a passed config and persists it, or loads one from the cache when none is passed and
     * none is held. It returns true in those two cases, even when the cache yields nothing, and
     * false when a null config is passed while mConfig is already set. Common trace params are
     * loaded from the cache only while that field is still null.
     */
    public static boolean initConfig(final Context context, final LegoConfig config) {
        boolean result = false;
        // 如果传入了配置信息，使用传入的配置信息
        if (config != null) {
            mConfig = config;
            KeyValueCacheUtils.saveConfig(context, config);
            result = true;
        } else if (mConfig == null) {
            // 如果没有传入配置信息，那么尝试从缓存中读取
            mConfig = KeyValueCacheUtils.getConfig(context);
            result = true;
        }
        if (mCommonTraceParams == null) {
            mCommonTraceParams = KeyValueCacheUtils.getCommonTraceParams(context);
        }
        return result;
    }

    /**
     * Skipped before Lego is initialized, or for a null context or an empty key; a null value is
     * sent as an empty string.
     */
    public static void appendCommonTraceParam(Context context, String key, String value) {
        if (!Lego.get().isInitialized()) {
            return;
        }
        if (context == null || TextUtils.isEmpty(key)) {
            return;
        }
        Logger.d(TAG, "startService   appendCommonTraceParam");
        try {
            Intent intent = new Intent(context, LegoSendAndWriteService.class);
            intent.putExtra(LegoLog.LOG_ACTIONNAME, LegoLog.ACTIONlOG_APPEND_COMMON_TRACE_PARAMS);
            intent.putExtra(LegoLog.COMMON_TRACE_PARAM_KEY, key);
            intent.putExtra(LegoLog.COMMON_TRACE_PARAM_VALUE, value == null ? "" : value);
            startService(context, intent);
        } catch (Throwable e) {
            Logger.e(e, TAG, "**appendCommonTraceParam Exception");
        }
    }

    /**
     * Carries only the action, so sendLogSelf keeps its current config or loads the cached one.
     */
    public static void openClient(Context context) {
        try {
            Intent intent = new Intent(context, LegoSendAndWriteService.class);
            intent.putExtra(LegoLog.LOG_ACTIONNAME, LegoLog.ACTIONLOG_OPEN_CLIENT);
            startService(context, intent);
        } catch (Throwable e) {
            Logger.e(e, TAG, "**openClient Exception");
        }
    }

    /**
     * The intent has no action extra, so sendLogSelf only applies and saves this config and then
     * matches no case.
     */
    public static void setLegoConfig(Context context, LegoConfig legoConfig) {
        try {
            Intent intent = new Intent(context, LegoSendAndWriteService.class);
            intent.putExtra(LegoLog.INIT_LEGO_WITH_CONFIG, legoConfig);
            ReportManager.startService(context, intent);
        } catch (Exception e) {
            Logger.e(e, TAG, "**setLegoConfig Exception");
        }
    }

    /**
     * A SecurityException is only logged; any other failure falls back to handling the intent in
     * this process through sendLogSelf, whose own exceptions are logged as well.
     */
    public static void startService(Context context, Intent intent) {
        if (!Lego.get().isInitialized()) {
            return;
        }
        if (context == null) {
            return;
        }
        try {
            context.startService(intent);
        } catch (SecurityException e) {
            Logger.e(e, TAG, "**startService SecurityException");
        } catch (Throwable e) {
            Logger.e(e, TAG, "**startService Exception");
            // 服务无法启动时在当前进程内直接处理
            try {
                sendLogSelf(context, intent);
            } catch (Exception ex) {
                Logger.e(ex, TAG, "**startService Exception");
            }
        }
    }

    public static void startSendLog(Context context) {
        if (!Lego.get().isInitialized()) {
            return;
        }
        if (context == null) {
            return;
        }
        Logger.d(TAG, "startService   startSendLog");
        try {
            Intent intent = new Intent(context, LegoSendAndWriteService.class);
            intent.putExtra(LegoLog.LOG_ACTIONNAME, LegoLog.ACTIONLOG_SEND_PROCESS);
            startService(context, intent);
        } catch (Throwable e) {
            Logger.e(e, TAG, "**startSendLog Exception");
        }
    }

    /**
     * source appears only in the log line; the intent is the same as the one built by the
     * one-argument overload.
     */
    public static void startSendLog(Context context, int source) {
        if (!Lego.get().isInitialized()) {
            return;
        }
        if (context == null) {
            return;
        }
        Logger.d(TAG, "startService   startSendLog source= %s", source);
        try {
            Intent intent = new Intent(context, LegoSendAndWriteService.class);
            intent.putExtra(LegoLog.LOG_ACTIONNAME, LegoLog.ACTIONLOG_SEND_PROCESS);
            startService(context, intent);
        } catch (Throwable e) {
            Logger.e(e, TAG, "**startSendLog source Exception");
        }
    }

    /**
     * Handler runs posted Runnables directly, so handleMessage only defers to the default
     * behaviour.
     */
    @NBSInstrumented
    public static class LegoHandler extends Handler {

        public LegoHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }
}
