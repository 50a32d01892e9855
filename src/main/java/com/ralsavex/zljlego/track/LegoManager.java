/*
 * Wraps the Lego client-log library behind a lazily created singleton. init stores the context,
 * sets LogUtil's debug flag and configures Lego from an IZzLegoInitConfig. initRealtime configures
 * LegoRealtime and links it to the client log through an event interceptor and a listener that
 * mirrors common params, location and uid. appendCommonParam, appendCommonParams2 and
 * createTracker depend on the context stored by init or setDebug2, so those calls must come first.
 * A LegoTracker gathers key-value params and, on track, writes one event with its page type,
 * action type and the params flattened to alternating keys and values.
 */
package com.ralsavex.zljlego.track;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.dortefen.lego.clientlog.Lego;
import com.dortefen.lego.clientlog.LegoClientLog;
import com.dortefen.lego.clientlog.LegoConfig;
import com.ralsavex.module.lego.realtime.LegoRealtime;
import com.ralsavex.module.lego.realtime.config.LegoRealtimeConfig;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class LegoManager {
    private Context context;
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private volatile static LegoManager instance = null;
    private LegoManager(){
    }

    public static LegoManager getInstance(){
        // The outer check skips the lock once the instance exists; the inner check stops two
        // threads that both passed the outer check from each creating one.
        if(instance == null){
            synchronized (LegoManager.class){
                if(instance == null){
                    instance = new LegoManager();
                }
            }
        }
        return instance;
    }

    /**
     * 公共参数组装,需要在init初始化之后去使用
     * @param key 参数
     * @param value 值
     */
    public void appendCommonParam(String key, String value) {
        // Any exception thrown by Lego is caught and printed, so this call never throws to the
        // caller.
        try {
            if(context == null) {
                LogUtil.warn("LegoTracker", "appendCommonParams mContext is null");
                return;
            }
            if (key == null || value == null) {
                LogUtil.warn("LegoTracker", "appendCommonParams key or value is null");
                return;
            }
            Lego.getInstance().addCommonTraceParam(context, key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void appendCommonParams2(Map<String, String> paramsMap) {
        try {
            if(context == null) {
                LogUtil.warn("LegoTracker", "appendCommonParams mContext is null");
                return;
            }
            if (paramsMap == null) {
                LogUtil.warn("LegoTracker", "appendCommonParams paramsMap is null");
                return;
            }
            // Entries with a null key or value are skipped silently. The rest go one at a time
            // through appendCommonParam, which repeats the context check.
            for (String key : paramsMap.keySet()) {
                String value = paramsMap.get(key);
                if (key == null || value == null) {
                    continue;
                }
                appendCommonParam(key, value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public LegoTracker createTracker() {
        // Only a warning is logged here: a tracker is still returned, holding whatever context is
        // stored, even null.
        if(context == null) {
            LogUtil.warn("LegoTracker", "Lego isn‘t init");
        }
        LegoTracker legoTracker = new LegoTracker(context);
        return legoTracker;
    }

    /***
     * 初始化Lego打点
     * @param mContext 上下文
     * @param zzLegoInitConfig 初始化配置
     */
    public void init(@NotNull Context mContext, @NotNull IZzLegoInitConfig zzLegoInitConfig) {
        this.context = mContext;
        LogUtil.setDebug(zzLegoInitConfig.isDebug() ? true:false);
        // getProduceId and getSoftVersion fall back to the platform code and app version by
        // default. The realtime url goes to setSendUrlOpenClient, isEncrypted feeds
        // setDataPoolLogEnable, and setLocation takes latitude before longitude.
        LegoConfig config = LegoConfig.createBuidler()
                .setAppid(zzLegoInitConfig.getAppId())
                .setProduceid(zzLegoInitConfig.getProduceId())
                .setChannel(zzLegoInitConfig.getChannel())
                .setUsePrivacyInfo(zzLegoInitConfig.isPrivacyEnabled())
                .setDeviceId(zzLegoInitConfig.getDeviceId())
                .setSoftVersion(zzLegoInitConfig.getSoftVersion())
                .setLogEnable(zzLegoInitConfig.isDebug())
                .setDataPoolLogEnable(zzLegoInitConfig.isEncrypted())
                .setLocation(zzLegoInitConfig.getLatitude(), zzLegoInitConfig.getLongitude())
                .setUid(zzLegoInitConfig.getUid())
                .setSendUrl(zzLegoInitConfig.getSendUrl())
                .setSendUrlOpenClient(zzLegoInitConfig.getRealtimeUrl())
                .setUploadInterval(zzLegoInitConfig.getSendInterval())
                .build();
        Lego.getInstance().init(mContext, config);
    }

    /**
     * Stores the context and the log switch without configuring Lego. That is enough to pass the
     * context checks in the append methods and createTracker.
     */
    public void setDebug2(@NotNull Context mContext, boolean debug) {
        this.context = mContext;
        LogUtil.setDebug(debug);
    }

    public void initRealtime(@NotNull Context mContext, @NotNull IZzLegoInitConfig zzLegoInitConfig) {
        // Privacy info is always off here, whatever isPrivacyEnabled returns, and realtime is
        // always turned on; the send interval and realtime url are not passed.
        LegoRealtimeConfig config = new LegoRealtimeConfig.Builder()
                .setAppId(zzLegoInitConfig.getAppId())
                .setProduceId(zzLegoInitConfig.getProduceId())
                .setChannel(zzLegoInitConfig.getChannel())
                .setUsePrivacyInfo(false)
                .setDeviceId(zzLegoInitConfig.getDeviceId())
                .setSoftVersion(zzLegoInitConfig.getSoftVersion())
                .setLocation(zzLegoInitConfig.getLatitude(), zzLegoInitConfig.getLongitude())
                .setUid(zzLegoInitConfig.getUid())
                .setSendUrl(zzLegoInitConfig.getSendUrl())
                /**
                 * realtime的debug开关通过以下两个进行控制
                 */
                .setDebug(zzLegoInitConfig.isDebug())
                .setLogEnable(zzLegoInitConfig.isDebug())
                .setOpenRealtime(true)
                .build();

        // The cast requires mContext to be an Application instance; any other Context throws
        // ClassCastException.
        LegoRealtime.INSTANCE.initConfig((Application) mContext, config);

        // Every client-log event is handed to LegoRealtime.interceptEvent, and its boolean answer
        // is returned unchanged.
        LegoClientLog.setInterceptor(new LegoClientLog.Interceptor() {
            @Override
            public boolean intercept(Context context, String s, String s1, String s2, Map<String, String> map) {
                return LegoRealtime.INSTANCE.interceptEvent(context, s, s1, s2, map);
            }
        });

        // Later changes to Lego's params are copied to LegoRealtime so both stay in step, except
        // device id changes, which the empty setDeviceId body ignores.
        Lego.getInstance().setParamsChangedListener(new Lego.ParamsChangedListener() {
            @Override
            public void appendCommonParams(String k, String v) {
                LegoRealtime.INSTANCE.appendCommonParams(k, v);
            }

            @Override
            public void setDeviceId(String deviceId) {

            }

            @Override
            public void setLocation(double latitude, double longitude) {
                LegoRealtime.INSTANCE.setLocation(latitude, longitude);
            }

            @Override
            public void setUid(@Nullable String uid) {
                LegoRealtime.INSTANCE.setUid(uid);
            }
        });
    }

    public static class LegoTracker {
        /**
         * Accumulates every param added to this tracker; adding a key again overwrites its earlier
         * value.
         */
        private HashMap<String, String> params = new HashMap<>(16);
        private String pageType = "METRIC";
        private String actionType = "ActionClick";
        private String defaultActionType = "ActionClick";
        private String exploreActionType = "ActionExplore";
        private final Context context;
        /**
         * Stays empty until a param is added, so track with no params sends no extras.
         */
        private String[] extraStrings = new String[]{};

        public LegoTracker(Context context) {
            this.context = context;
        }

        /**
         * An empty or null value is ignored with a warning and the previous action type is kept.
         * Returning this allows chained calls.
         */
        public LegoTracker setActionType(String actionType) {
            if (!TextUtils.isEmpty(actionType)) {
                this.actionType = actionType;
            } else {
                LogUtil.warn("LegoTracker", "actionType can't be empty");
            }
            return this;
        }

        public LegoTracker setPageType(String pageType) {
            if (!TextUtils.isEmpty(pageType)) {
                this.pageType = pageType;
            } else {
                LogUtil.warn("LegoTracker", "pageType can't be empty");
            }
            return this;
        }

        /**
         * Exceptions from the library are caught and printed, so a failed write never reaches the
         * caller.
         */
        public void track() {
            try {
                LegoClientLog.writeLog(context, pageType, actionType,
                        extraStrings);
                LogUtil.debug("LegoTracker", "pageType: " + pageType + "  actionType: " + actionType + " strings:" + Arrays.toString(extraStrings));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public LegoTracker addParams(Map<String, String> map) {
            if (map == null) {
                LogUtil.warn("LegoTracker", "map can't be empty");
            } else {
                // Each add rebuilds extraStrings from the whole map, whose order follows HashMap
                // iteration rather than the order of insertion.
                this.params.putAll(map);
                extraStrings = LegoTrackerUtil.toStringArray(this.params);
            }
            return this;
        }

        public LegoTracker addParam(String key, String value) {
            // An empty key is rejected, but an empty value is accepted; only a null value is
            // refused.
            if (TextUtils.isEmpty(key) || value == null) {
                LogUtil.warn("LegoTracker", "key or value can't be empty");
            } else {
                this.params.put(key, value);
                extraStrings = LegoTrackerUtil.toStringArray(this.params);
            }
            return this;
        }
    }

}
