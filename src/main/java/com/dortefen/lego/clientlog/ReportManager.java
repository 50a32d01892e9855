/*
 * Static entry points turn logging requests into Intents for LegoSendAndWriteService, each tagged
 * with an int action code (291 open client, 293 send logs, 294 add a common trace parameter) or
 * carrying a config extra. When starting the service throws anything but SecurityException,
 * handleIntent processes the same Intent in this process. handleIntent first stores or loads the
 * config, then lazily creates one HandlerThread and handler and posts sender and writer work to
 * it, so sending and writing run one task at a time in post order. The static config,
 * commonTraceParams and initedConfig are shared across calls, and commonTraceParams is read or
 * changed under the class lock for actions 292 and 294.
 */
package com.dortefen.lego.clientlog;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dortefen.lego.logger.Logger;
import com.dortefen.lego.service.LegoSendAndWriteService;
import com.dortefen.lego.service.LegoSender;
import com.dortefen.lego.service.LegoWriter;
import com.ralsavex.module.lego4apm.utils.DataUtils;
import com.dortefen.lego.utils.KeyValueCacheUtils;

import org.json.JSONObject;

public class ReportManager {
    private final static String logTag = "ReportManager";
    /**
     * Current config: replaced whenever a config extra arrives, otherwise loaded from the cache
     * while none is held; handleIntent stops early while it is not valid.
     */
    private static LegoConfig config;
    // Config that sender and writer were last set up with; used only on the handler thread.
    private static LegoConfig initedConfig;
    /**
     * Key/value pairs added by action 294 and appended to the data pool of each action-292
     * message; initConfig loads them from the cache while this is null.
     */
    private static JSONObject commonTraceParams;
    /**
     * Created and started on the first valid handleIntent under the class lock, then reused so all
     * posted work shares one looper thread.
     */
    private static HandlerThread handlerThread;

    private static LegoHandler handler;

    /**
     * Context is not checked here; startService returns early for a null context or when Lego is
     * disabled, and any throw while building the Intent is logged.
     */
    public static void openClient(Context context) {
        try {
            Intent intent = new Intent(context, LegoSendAndWriteService.class);
            intent.putExtra("action_name", 291);
            startService(context, intent);
        } catch (Throwable e) {
            Logger.logError(e, logTag, "**openClient Exception");
        }
    }

    public static void startSendLog(Context context) {
        if (!Lego.getInstance().isEnabled()) {
            return;
        }
        if (context == null) {
            return;
        }

        Logger.debug(logTag, "startService   startSendLog");
        try {
            Intent intent = new Intent(context, LegoSendAndWriteService.class);
            intent.putExtra("action_name", 293);
            startService(context, intent);
        } catch (Throwable e) {
            Logger.logError(e, logTag, "**startSendLog Exception");
        }
    }

    /**
     * The source value is only logged; the Intent is the same action 293 that startSendLog sends.
     */
    public static void startSendLogForSource(Context context, int source) {
        if (!Lego.getInstance().isEnabled()) {
            return;
        }
        if (context == null) {
            return;
        }

        Logger.debug(logTag, "startService   startSendLog source= %s", source);
        try {
            Intent intent = new Intent(context, LegoSendAndWriteService.class);
            intent.putExtra("action_name", 293);
            startService(context, intent);
        } catch (Throwable e) {
            Logger.logError(e, logTag, "**startSendLog source Exception");
        }
    }

    /**
     * A null value is sent as an empty string, and a null or empty key is dropped before any
     * Intent is built.
     */
    public static void appendCommonTraceParam(Context context, String key, String value) {
        if (!Lego.getInstance().isEnabled()) {
            return;
        }
        if (context == null || TextUtils.isEmpty(key)) {
            return;
        }
        Logger.debug(logTag, "startService   appendCommonTraceParam");
        try {
            Intent intent = new Intent(context, LegoSendAndWriteService.class);
            intent.putExtra("action_name", 294);
            intent.putExtra("common_trace_params_key", key);
            intent.putExtra("common_trace_params_value", value == null ? "" : value);
            startService(context, intent);
        } catch (Throwable e) {
            Logger.logError(e, logTag, "**appendCommonTraceParam Exception");
        }
    }

    /**
     * The Intent has no action_name, so handleIntent sees -1, stores the config through initConfig
     * and then reaches the default case without posting any work.
     */
    public static void setLegoConfig(Context context, LegoConfig config) {
        try {
            Intent intent = new Intent(context, LegoSendAndWriteService.class);
            intent.putExtra("init_lego_with_config", config);
            startService(context, intent);
        } catch (Exception e) {
            Logger.logError(e, logTag, "**setLegoConfig Exception");
        }
    }


    /**
     * Every public entry point goes through here, so the enabled and null-context checks cover
     * them all. A SecurityException is only logged, while any other failure falls back to
     * handleIntent on the calling thread.
     */
    public static void startService(Context context, Intent intent) {
        if (!Lego.getInstance().isEnabled()) {
            return;
        }
        if (context == null) {
            return;
        }
        try {
            context.startService(intent);
        } catch (SecurityException e) {
            Logger.logError(e, logTag, "**startService SecurityException");
        } catch (Throwable e) {
            Logger.logError(e, logTag, "**startService Exception");
            // The service could not be started: handle the action in this process instead
            try {
                handleIntent(context, intent);
            } catch (Exception e1) {
                Logger.logError(e1, logTag, "**startService Exception");
            }
        }
    }

    /**
     * Runs on whichever thread delivers the Intent; only the work for actions 291 to 293 moves
     * onto the handler thread, while action 294 finishes before this returns.
     */
    private static void handleIntent(final Context context, Intent intent) throws Exception {
        final LegoConfig config = intent.getParcelableExtra("init_lego_with_config");
        int actionName = intent.getIntExtra("action_name", -1);
        Logger.debug(logTag, "onHandleIntent - action %d ", actionName);
        // Must run before the validity check: a config extra is stored and saved, or with no extra
        // and none held one is loaded from the cache. Example: a first call with no extra loads
        // the cached config, and if that is not valid the method returns before any thread is
        // created.
        initConfig(context, config);
        if (!LegoConfig.isValid(ReportManager.config)) {
            Logger.debug(logTag, "lego config is invalid");
            return;
        }
        synchronized (ReportManager.class) {
            if (handlerThread == null) {
                handlerThread = new HandlerThread("legoSendWriteThread");
                handlerThread.start();
            }

            if (handler == null) {
                handler = new LegoHandler(handlerThread.getLooper());
            }
        }
        switch (actionName) {
            case 291:
                // The open-client message is built on the calling thread from the current config's
                // uid, device id and device Q id, before the task is posted.
                final LegoMsg msg = LegoMsg.fromBundle(DataUtils.getOpenClientData(ReportManager.config.getUid(), ReportManager.config.getDeviceId(), ReportManager.config.getDeviceQId()));

                // The task rechecks the config on the handler thread because ReportManager.config
                // may have changed between posting and running.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only a new config passed in, one loaded while none was held, or one
                        // that the sender and writer were not yet set up with reconfigures them.
                        if (initConfig(context, config) || initedConfig != ReportManager.config) {
                            LegoSender.getInstance().initConfig(context, ReportManager.config);
                            LegoWriter.getInstance().setConfig(ReportManager.config);
                            initedConfig = ReportManager.config;
                        }
                        LegoSender.getInstance().sendLogs();
                        // Overriding the LegoMsg defaults here means the written record carries
                        // v1.0.1 and 2,7,1_lego instead of v1.0.0 and 2,7_lego.
                        msg.setVersion("v1.0.1");
                        msg.setSdkTag("2,7,1_lego");
                        LegoWriter.getInstance().writeMsg(context, msg);
                    }
                });
                break;
            // Builds the message from all Intent extras with the common trace params appended; the
            // lock keeps a concurrent action 294 from changing commonTraceParams mid-append.
            // fromBundleWithData also writes the merged data pool and the uid back into the
            // extras.
            case 292:
                final LegoMsg legoMsg;
                synchronized (ReportManager.class) {
                    legoMsg = LegoMsg.fromBundleWithData(intent.getExtras(), commonTraceParams, ReportManager.config.getUid(), ReportManager.config.getDeviceId(), ReportManager.config.getDeviceQId());
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (initConfig(context, config) || initedConfig != ReportManager.config) {
                            LegoSender.getInstance().initConfig(context, ReportManager.config);
                            LegoWriter.getInstance().setConfig(ReportManager.config);
                            initedConfig = ReportManager.config;
                        }
                        legoMsg.setVersion("v1.0.1");
                        legoMsg.setSdkTag("2,7,1_lego");
                        LegoWriter.getInstance().writeMsg(context, legoMsg);
                    }
                });
                break;
            // Only sends stored logs; nothing new is written.
            case 293:
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (initConfig(context, config) || initedConfig != ReportManager.config) {
                            LegoSender.getInstance().initConfig(context, ReportManager.config);
                            LegoWriter.getInstance().setConfig(ReportManager.config);
                            initedConfig = ReportManager.config;
                        }
                        LegoSender.getInstance().sendLogs();
                    }
                });
                break;
            // Handled synchronously rather than posted; the whole params object is saved after
            // each put, so the cache holds every key added so far, and a repeated key replaces its
            // earlier value.
            case 294:
                synchronized (ReportManager.class) {
                    initConfig(context, config);
                    String key = intent.getStringExtra("common_trace_params_key");
                    String value = intent.getStringExtra("common_trace_params_value");
                    if (!TextUtils.isEmpty(key)) {
                        Logger.debug(logTag, "append common trace params: " + "key:" + key + ", value:" + value);
                        if (commonTraceParams == null) {
                            commonTraceParams = new JSONObject();
                        }
                        commonTraceParams.put(key, value);

                        KeyValueCacheUtils.saveCommonTraceParams(context, commonTraceParams);
                    }
                }

                break;
            default:
                break;

        }
    }

    /**
     * Returns true when a config is passed in (stored and saved) or when none was held and a load
     * from the cache was tried, even if it gave nothing; returns false only when null is passed
     * while a config is already held. Example: on a fresh start with a cached config, two calls
     * with null give true then false.
     */
    public static boolean initConfig(Context context, LegoConfig config) {
        boolean result = true;
        if (config != null) {
            ReportManager.config = config;
            KeyValueCacheUtils.saveConfig(context, config);
        } else {
            if (ReportManager.config == null) {
                ReportManager.config = KeyValueCacheUtils.loadConfig(context);
            } else {
                result = false;
            }
        }
        // Trace params are loaded from the cache only while none are held, so keys already added
        // in memory are not overwritten.
        if (commonTraceParams == null) {
            commonTraceParams = KeyValueCacheUtils.loadCommonTraceParams(context);
        }
        return result;
    }

    /**
     * handleMessage does nothing: all work reaches this handler as posted Runnables, which run in
     * post order on the looper thread.
     */
    @NBSInstrumented
    public static class LegoHandler extends Handler {
        public LegoHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {

        }


    }

    ;
}
