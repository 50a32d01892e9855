/*
 * Handles each start intent on BaseService's worker thread in two stages: first it makes sure a
 * LegoConfig is loaded, then it dispatches on the integer action extra. A config carried in the
 * intent replaces the current one and is saved. Without one, a stored config is loaded while none
 * is cached, along with the common trace params. The config is handed to Lego, LegoSender and
 * LegoWriter, so all three work from the same settings. The actions upload pending logs, write a
 * log entry, or add a common trace parameter that later entries carry.
 */
package com.dortefen.lego.service;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dortefen.lego.clientlog.Lego;
import com.dortefen.lego.clientlog.LegoConfig;
import com.dortefen.lego.logger.Logger;
import com.ralsavex.module.lego4apm.utils.DataUtils;
import com.dortefen.lego.utils.KeyValueCacheUtils;

import org.json.JSONObject;

/**
 * 处理消息的服务：把消息写入日志文件，并在需要时把log上传到服务器
 */
public class LegoSendAndWriteService extends BaseService {

    public LegoSendAndWriteService() {
        super("LegoSendAndWriteService");
    }

    /**
     * Cached across intents so the stored config is read only while none is held.
     */
    private LegoConfig config;

    /**
     * Key/value pairs merged into the data pool of every action 292 entry and saved again whenever
     * one is added.
     */
    private JSONObject commonTraceParams;

    @Override
    protected void onHandleIntent(final Intent intent) {
        try {
            LegoConfig bundleConfig = intent.getParcelableExtra("init_lego_with_config");
            if (bundleConfig != null) {
                // This path does not load commonTraceParams; it stays as it was until action 294
                // loads it.
                config = bundleConfig;
                Lego.getInstance().init(getApplicationContext(), config);
                KeyValueCacheUtils.saveConfig(getApplicationContext(), config);
                LegoSender.getInstance().initConfig(getApplicationContext(), config);
                LegoWriter.getInstance().setConfig(config);
            } else {
                // Loading repeats on each intent while config is null, so a missing stored config
                // is retried; once a config is held it is reused.
                if (config == null) {
                    config = KeyValueCacheUtils.loadConfig(getApplicationContext());
                    Lego.getInstance().init(getApplicationContext(), config);
                    LegoSender.getInstance().initConfig(getApplicationContext(), config);
                    LegoWriter.getInstance().setConfig(config);
                    commonTraceParams = KeyValueCacheUtils.loadCommonTraceParams(getApplicationContext());
                }
            }

            final int action = intent.getIntExtra("action_name", -1);
            Logger.debug("LegoSendAndWriteService", "onHandleIntent - action %d ", action);
            // Validity is checked after initialisation, so an invalid config is still stored and
            // passed on, but no action runs.
            if (!LegoConfig.isValid(config)) {
                Logger.debug("LegoSendAndWriteService", "lego config is invalid");
                return;
            }

            switch (action) {
                // Action 291 first uploads pending logs, then writes a heartbeat entry built from
                // the config's ids; the upload has already collected its files, so this entry
                // waits for a later upload.
                case 291:
                    LegoSender.getInstance().sendLogs();
                    //创建心跳log
                    Bundle data = DataUtils.getOpenClientData(
                            config.getUid(), config.getDeviceId(), config.getDeviceQId());
                    LegoWriter.getInstance().writeBundle(this, data);
                    break;
                case 292:
                    // The whole extras bundle, action_name included, becomes the log entry; its
                    // data pool gets the common params and ids appended, and uid is replaced with
                    // the config's uid.
                    Bundle bundle = intent.getExtras();
                    if (bundle != null) {
                        bundle.putString(
                                "actionlog_datapool", DataUtils.appendCommonDataPool(
                                        bundle.getString("actionlog_datapool"),
                                        commonTraceParams,
                                        config.getUid(),
                                        config.getDeviceId(),
                                        config.getDeviceQId()));

                        bundle.putString("uid", config.getUid());

                    }
                    // A null bundle is passed on as well; writeBundle returns early for null.
                    LegoWriter.getInstance().writeBundle(this, bundle);
                    break;
                case 293:
                    LegoSender.getInstance().sendLogs();
                    break;
                case 294:
                    String key = intent.getStringExtra("common_trace_params_key");
                    String value = intent.getStringExtra("common_trace_params_value");
                    // A missing or empty key is ignored; with org.json, a null value removes the
                    // key instead of storing it.
                    if (!TextUtils.isEmpty(key)) {
                        Logger.debug("LegoSendAndWriteService", "append common trace params: key:" + key + ", value:" + value);
                        if (commonTraceParams == null) {
                            // Needed after a config arrived in an intent, because that path skips
                            // loading the saved params.
                            commonTraceParams = KeyValueCacheUtils.loadCommonTraceParams(getApplicationContext());
                        }
                        if (commonTraceParams == null) {
                            commonTraceParams = new JSONObject();
                        }
                        commonTraceParams.put(key, value);

                        KeyValueCacheUtils.saveCommonTraceParams(getApplicationContext(), commonTraceParams);
                    }
                    break;
                default:
                    break;
            }
        } catch (Throwable e) {
            // Any failure, including a JSONException from put, is logged and the intent is
            // dropped; the worker thread keeps handling later intents.
            Logger.logError(e, "LegoSendAndWriteService", "onHandleIntent");
        }
    }
}
