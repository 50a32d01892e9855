/*
 * Resolves which push channels a device should use, registers one client for each enabled channel,
 * and then passes later calls on to every registered client. initialize stores the context and
 * config, fills empty vendor keys from manifest meta-data, creates the client list, saves the ids
 * and can call initServer. initServer builds the request parameters on a background thread and
 * gets a channel bitmask from a filter or the server, with getDefaultChannel as the fallback. It
 * then posts chooserPush to the main thread. chooserPush decodes the bitmask, removes the tokens
 * of disabled channels, registers each enabled client by reflection, and counts a shared latch
 * down for each channel that is left unregistered. All state is static, so initialize must run
 * before the other methods.
 */
package com.ralsavex.module.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.module.privacy.policy.AuthState;
import com.ralsavex.module.privacy.policy.OnAuthStateChangeListener;
import com.ralsavex.module.privacy.policy.ZZPrivacyPolicy;
import com.ralsavex.module.push.core.CommonsUtil;
import com.ralsavex.module.push.core.IPushClient;
import com.ralsavex.module.push.core.PushConstants;
import com.ralsavex.module.push.core.PushInterface;
import com.ralsavex.module.push.core.PushLogTrace;
import com.ralsavex.module.push.core.PushLogger;
import com.ralsavex.module.push.core.ZZLogInterface;
import com.ralsavex.module.warningdialog.WarningDialog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

/**
 * 推送管理类
 */
public class PushManager {

    /**
     * Application context saved by initialize. chooserPush, fetchServer, getDefaultChannel and
     * initServer read it, including from the background thread.
     */
    static Context mContext;

    /**
     * Config saved by initialize. initServer, chooserPush and setAlias read or write it without
     * null checks, so they depend on initialize having run.
     */
    static PushConfig mPushConfig;

    /**
     * Channel bitmask that initServer resolves on a worker thread and hands to chooserPush on the
     * main thread. The value -1 means unresolved, and chooserPush then does nothing.
     */
    private static int channelType = -1;//推送类型

    /**
     * Failure caught while resolving the channel. It goes into the trace event of chooserPush and
     * is cleared right after that call.
     */
    private static Exception exception;

    /**
     * Posts chooserPush to the main looper, so client registration runs there whichever thread
     * resolved the channel.
     */
    private static final Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * Clients returned by successful registrations. Each initialize call replaces it with an empty
     * list, so every method that loops over it needs initialize first.
     */
    private static List<PushInterface> interfaces;

    /**
     * 选择推送通道
     *
     * @param pushChannelType
     * @param exception
     */
    private static void chooserPush(int pushChannelType, Exception exception) {
        // Each channel owns one bit of the mask: 0x1 xiaomi, 0x2 honor, 0x100 huawei, 0x1000
        // getui, 0x10000 flyme, 0x100000 oppo, 0x1000000 vivo, 0x10000000 mob. For example,
        // 0x10000101 enables xiaomi, huawei and mob, gives channelAccount 3 and removes the stored
        // tokens of the other five channels. The method does nothing for -1 or when no context is
        // set.
        if (pushChannelType != -1 && mContext != null) {
            // One editor collects all the token removals so that the single commit below writes
            // them together.
            SharedPreferences.Editor edit = CommonsUtil.getSp(mContext).edit();

            boolean xiaomi = false, flyme = false, huawei = false, honor = false;

            boolean getui = false;

            boolean vivo = false;

            boolean oppo = false;

            boolean mob = false;

            // Counts the enabled channels. It is only compared with zero to choose the fallback.
            int channelAccount = 0;

            if ((pushChannelType & 0x1) != 0) {
                xiaomi = true;
                channelAccount++;
            } else {
                // A cleared bit removes both the current token and the _last_v1 token of that
                // channel. The same pattern repeats for every channel below.
                edit.remove("xm_token").remove("xm_token_last_v1");//离开才删除
            }

            if ((pushChannelType & 0x100) != 0) {
                huawei = true;
                channelAccount++;
            } else {
                edit.remove("hw_token").remove("hw_token_last_v1");//离开才删除
            }

            if ((pushChannelType & 0x1000) != 0) {
                getui = true;
                channelAccount++;
            } else {
                edit.remove("gt_token").remove("gt_token_last_v1");//离开才删除
            }

            if ((pushChannelType & 0x10000) != 0) {
                flyme = true;
                channelAccount++;
            } else {
                edit.remove("flyme_token").remove("flyme_token_last_v1");//离开才删除
            }

            if ((pushChannelType & 0x100000) != 0) {
                oppo = true;
                channelAccount++;
            } else {
                edit.remove("oppo_token").remove("oppo_token_last_v1");//离开才删除
            }

            if ((pushChannelType & 0x1000000) != 0) {
                vivo = true;
                channelAccount++;
            } else {
                edit.remove("vivo_token").remove("vivo_token_last_v1");//离开才删除
            }

            if ((pushChannelType & 0x10000000) != 0) {
                mob = true;
                channelAccount++;
            } else {
                edit.remove("mob_token").remove("mob_token_last_v1");//离开才删除
            }

            if ((pushChannelType & 0x2) != 0) {
                honor = true;
                channelAccount++;
            } else {
                edit.remove("honor_token").remove("honor_token_last_v1");//离开才删除
            }
            // commit writes synchronously and returns whether the write succeeded; the result is
            // only logged.
            boolean resetTokens = edit.commit();
            ZLog.warn(PushLogger.TAG + "xiaomi:" + xiaomi + ", flyme:" + flyme + ", getui:" + getui + ", huawei:"
                    + huawei + ", vivo:" + vivo + ", oppo:" + oppo + ", mob:" + mob + ", honor:" + honor
                    + "，resetTokens:" + resetTokens);

            // When no bit is recognised, mob is switched on locally but pushChannelType stays
            // unchanged, so CHANNEL_TYPE and the token event still carry the original value. The
            // mob tokens were already removed above because the mob bit was clear.
            if (channelAccount == 0) {
                ZLog.warn(PushLogger.TAG + "channel is null , init default channel MOB");
                mob = true;
            }

            // Each flag is sent as "1" when on and null when off, together with the raw bitmask
            // and any failure from resolving it.
            PushLogTrace.trace("getchannel",
                    "mi", xiaomi ? "1": null,
                    "flyme", flyme ? "1": null,
                    "gt", getui ? "1": null,
                    "hw", huawei ? "1": null,
                    "vivo", vivo ? "1": null,
                    "oppo", oppo ? "1": null,
                    "mob", mob ? "1": null,
                    "honor", honor ? "1": null,
                    "channel", pushChannelType + "",
                    "exception", String.valueOf(exception));

            // The bitmask is published and reported to the server before any client registers.
            CommonsUtil.CHANNEL_TYPE = pushChannelType;
            PushNetHelper.postTokenEvent(mContext, mPushConfig.pushAppId, mPushConfig.devicesID,
                    pushChannelType);

            // Each of the eight channel blocks below counts the shared latch down once if its
            // channel is off or fails to register. A successful registration skips the countdown
            // here, so these blocks add one count for each channel that did not register.
            if (xiaomi) {//初始化小米
                if (registerPushClient(mContext, "com.dortefen.ralsavex.push.xiaomi.XMPushClient",
                        mPushConfig.xmId, mPushConfig.xmKey)) {
                    ZLog.warn(PushLogger.TAG + "xiaomi 注册成功");
                } else {
                    CommonsUtil.countDownLatch.countDown();
                    ZLog.warn(PushLogger.TAG + "xiaomi 注册失败 CountDown -1");
                }
            } else {
                CommonsUtil.countDownLatch.countDown();
                ZLog.warn(PushLogger.TAG + "xiaomi 不需要开启通道 CountDown -1");
            }

            if (huawei) {//初始化华为
                // Huawei gets an empty id and key. Only xiaomi, oppo, flyme and mob receive
                // credentials from the config in this method.
                if (registerPushClient(mContext, "com.ralsavex.module.push.huawei.HWPushClient",
                        "", "")) {
                    ZLog.warn(PushLogger.TAG + "huawei 注册成功");
                } else {
                    CommonsUtil.countDownLatch.countDown();
                    ZLog.warn(PushLogger.TAG + "huawei 注册失败 CountDown -1");
                }
            } else {
                CommonsUtil.countDownLatch.countDown();
                ZLog.warn(PushLogger.TAG + "huawei 不需要开启通道 CountDown -1");
            }

            if (getui) {//初始化个推
                if (registerPushClient(mContext, "com.ralsavex.module.push.getui.GTPushClient",
                        "", "")) {
                    ZLog.warn(PushLogger.TAG + "getui 注册成功");
                } else {
                    CommonsUtil.countDownLatch.countDown();
                    ZLog.warn(PushLogger.TAG + "getui 注册失败 CountDown -1");
                }
            } else {
                CommonsUtil.countDownLatch.countDown();
                ZLog.warn(PushLogger.TAG + "getui 不需要开启通道 CountDown -1");
            }

            if (oppo) {//初始化oppo
                if (registerPushClient(mContext, "com.ralsavex.module.push.oppo.OPPushClient",
                        mPushConfig.oppoKey, mPushConfig.oppoSecret)) {
                    ZLog.warn(PushLogger.TAG + "oppo 注册成功");
                } else {
                    CommonsUtil.countDownLatch.countDown();
                    ZLog.warn(PushLogger.TAG + "oppo 注册失败 CountDown -1");
                }
            } else {
                CommonsUtil.countDownLatch.countDown();
                ZLog.warn(PushLogger.TAG + "oppo 不需要开启通道 CountDown -1");
            }

            if (vivo) {
                if (registerPushClient(mContext, "com.ralsavex.module.push.vivo.VIPushClient",
                        "", "")) {
                    ZLog.warn(PushLogger.TAG + "vivo 注册成功");
                } else {
                    CommonsUtil.countDownLatch.countDown();
                    ZLog.warn(PushLogger.TAG + "vivo 注册失败 CountDown -1");
                }
            } else {
                CommonsUtil.countDownLatch.countDown();
                ZLog.warn(PushLogger.TAG + "vivo 不需要开启通道 CountDown -1");
            }

            if (flyme) {
                if (registerPushClient(mContext, "com.ralsavex.module.push.flyme.FlymePushClient",
                        mPushConfig.flymeId, mPushConfig.flymeKey)) {
                    ZLog.warn(PushLogger.TAG + "flyme 注册成功");
                } else {
                    CommonsUtil.countDownLatch.countDown();
                    ZLog.warn(PushLogger.TAG + "flyme 注册失败 CountDown -1");
                }
            } else {
                CommonsUtil.countDownLatch.countDown();
                ZLog.warn(PushLogger.TAG + "flyme 不需要开启通道 CountDown -1");
            }

            if (mob) {
                // mob can be on only because of the fallback above. In that case it still
                // registers with the configured mob credentials.
                if (registerPushClient(mContext, "com.ralsavex.module.push.mob.MobPushClient",
                        mPushConfig.mobAppId, mPushConfig.mobAppSecret)) {
                    ZLog.warn(PushLogger.TAG + "mob 注册成功");
                } else {
                    CommonsUtil.countDownLatch.countDown();
                    ZLog.warn(PushLogger.TAG + "mob 注册失败 CountDown -1");
                }
            } else {
                CommonsUtil.countDownLatch.countDown();
                ZLog.warn(PushLogger.TAG + "mob 不需要开启通道 CountDown -1");
            }

            if (honor) {
                if (registerPushClient(mContext, "com.ralsavex.module.push.honor.ZZHonorPushClient", "", "")) {
                    ZLog.warn(PushLogger.TAG + "honor 注册成功");
                } else {
                    CommonsUtil.countDownLatch.countDown();
                    ZLog.warn(PushLogger.TAG + "honor 注册失败 CountDown -1");
                }
            } else {
                CommonsUtil.countDownLatch.countDown();
                ZLog.warn(PushLogger.TAG + "honor 不需要开启通道 CountDown -1");
            }
        }
    }

    /**
     * 获取服务即返回通道类型
     */
    private static int fetchServer(String requestUrl, Map<String, String> requestParams) throws Exception {
        // Returns -1 when no network is connected, and 0 when the reply is empty or does not start
        // with "{". Otherwise it returns the pushType field of respData (default 0), which the
        // filter may rewrite. Network and JSON errors propagate to initServer, which then uses the
        // default channel.
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context
                .CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = null;
        if (connectivityManager != null) {
            activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

        }
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
            ZLog.warn(PushLogger.TAG + "network not connected");
            return -1;
        }
        // Stays 0 unless a parseable reply arrives. initServer treats any value of 0 or less as a
        // request for the default channel.
        int channelType = 0;

        String result = null;

        //统一获取信息服务
        PushInitFilter pushInitFilter = mPushConfig.mPushInitFilter;
        // If a filter is set, it may rewrite the parameters before posting and the parsed pushType
        // afterwards.
        if (pushInitFilter != null) {
            result = PushNetHelper.post(requestUrl, pushInitFilter.filterRequestParams(requestParams));
        } else {
            result = PushNetHelper.post(requestUrl, requestParams);
        }


        if (!TextUtils.isEmpty(result) && result.startsWith("{")) {
            JSONObject jsonObject = new JSONObject(result);

            // getJSONObject throws JSONException when respData is absent or is not an object, so
            // that case ends in the catch block of initServer.
            JSONObject jsonData = jsonObject.getJSONObject("respData");

            if (jsonData != null) {
                channelType = jsonData.optInt("pushType", 0);
                String timestamp = jsonData.optString("timestamp", "");
                if (pushInitFilter != null) {
                    channelType = pushInitFilter.filterResponse(channelType);
                }
                // The server timestamp is stored even when it is empty.
                CommonsUtil.putString(mContext, "timestamp", timestamp);
            }
        }
        return channelType;
    }

    /**
     * 获取默认的通道类型
     */
    public static int getDefaultChannel() {
        // Reads the bitmask saved under push_channel_last_v1, which is 0 when absent. A positive
        // value without the 0x1000 bit is returned unchanged; otherwise the brand decides. Every
        // brand result includes the mob bit. For example, brand "Redmi" lowers to "redmi" and
        // gives 0x10000001, and an unlisted or null brand gives the same value.
        int channelType = CommonsUtil.getInt(mContext, "push_channel_last_v1", 0);
        if (channelType <= 0 || (channelType & 0x1000) > 0) {
            String brand = Build.BRAND;
            // When Build.BRAND is null, every equals call on a literal returns false, so the last
            // else branch is taken.
            if (brand != null) {
                brand = brand.toLowerCase();
            }
            if ("xiaomi".equals(brand) || "redmi".equals(brand)) {
                channelType = 0x1 | 0x10000000;
            } else if ("huawei".equals(brand) || "honor".equals(brand)) {
                channelType = 0x100 | 0x10000000;
            } else if ("vivo".equals(brand)) {
                channelType = 0x1000000 | 0x10000000;
            } else if ("oppo".equals(brand) || "realme".equals(brand) || "oneplus".equals(brand)) {
                channelType = 0x100000 | 0x10000000;
            } else if ("meizu".equals(brand)) {
                channelType = 0x10000 | 0x10000000;
            } else {
                channelType = 0x1 | 0x10000000;
            }
        }
        ZLog.log(PushLogger.TAG + "getDefaultChannel = " + channelType);
        return channelType;
    }

    @Nullable
    public static String getProcessName(Context context) {
        // Builds the name from the package name plus the fixed ":pushservice" suffix, without
        // looking at running processes. Returns null for a null context.
        if (context == null) {
            return null;
        }
        return context.getPackageName() + ":pushservice";
    }

    /**
     * 暂停推送
     *
     * @param context
     * @param alias
     */
    public synchronized static void pausePush(Context context, String alias) {
        // Sends the call to every registered client in registration order and skips null entries.
        // Every fan-out method below locks on the class in the same way.
        for (PushInterface pushInterface : interfaces) {
            if (pushInterface != null) {
                pushInterface.pausePush(context, alias);
            }
        }
    }

    /**
     * 推送点击数据
     *
     * @param pushToken
     * @param pushChannel
     * @param pushMessageId
     * @param pushType
     */
    public static void postPushClickToServer(String pushToken, String pushChannel, String
            pushMessageId, String pushType) {
        // Any exception from the report, including one caused by a null mPushConfig, is logged and
        // never reaches the caller.
        try {
            PushNetHelper.postPushClickEvent(mPushConfig.pushAppId, pushToken, pushChannel, mPushConfig.devicesID,
                    pushMessageId, pushType);
        } catch (Exception e) {
            ZLog.warnThrowable(PushLogger.TAG, e);
        }
    }

    /**
     * 注册推送客户端是否成功
     *
     * @param context
     * @param clazz
     * @return
     */
    synchronized static boolean registerPushClient(Context context,
                                                   String clazz,
                                                   String appId,
                                                   String appKey) {
        // Loads the client class by name and calls its no-argument constructor. Any Throwable,
        // such as the class not being on the classpath, a failed cast or an error inside register,
        // is logged and gives false. Only a non-null PushInterface is kept, and chooserPush relies
        // on false to count the latch down itself.
        try {
            Class<?> forName = Class.forName(clazz);
            IPushClient client = (IPushClient) forName.newInstance();
            PushInterface pushInterface = client.register(context, appId, appKey, null);
            ZLog.log(PushLogger.TAG + "初始化：" + clazz + "成功，pushInterface = " + pushInterface);
            if (pushInterface != null) {
                interfaces.add(pushInterface);
                return true;
            }

        } catch (Throwable e) {
            ZLog.warnThrowable(PushLogger.TAG, e);
        }
        return false;
    }

    /**
     * 主要针对华为的使用
     */
    public static void reset(@NonNull Context context) {
        // Calls the static HWPushUtil.initHuaweiPush(Context, boolean) by reflection with false.
        // If the class or method cannot be found or the call throws, the error is printed, logged
        // and reported through WarningDialog instead of being thrown.
        try {
            Class<?> hwPushUtil = Class.forName("com.ralsavex.module.push.huawei.HWPushUtil");
            Method initHuaweiPush = hwPushUtil.getDeclaredMethod("initHuaweiPush", Context.class, boolean.class);
            initHuaweiPush.invoke(null, context, false);
            ZLog.info("PushManager.reset() finish");
        } catch (Exception e) {
            e.printStackTrace();
            ZLog.warnThrowable("PushManager.reset() exception", e);
            WarningDialog.warning()
                    .msg("PushManager.reset()方法执行失败")
                    .throwable(e)
                    .log();
        }
    }

    /**
     * 重新推送
     *
     * @param context
     * @param alias
     */
    public synchronized static void resumePush(Context context, String alias) {
        // Same fan-out as pausePush, asking each client to resume for the alias.
        for (PushInterface pushInterface : interfaces) {
            if (pushInterface != null) {
                pushInterface.resumePush(context, alias);
            }
        }
    }

    /**
     * 接收推送信息的时间
     *
     * @param context
     * @param startHour
     * @param startMin
     * @param endHour
     * @param endMin
     * @param alias
     */
    private synchronized static void setAcceptTime(Context context, int startHour, int startMin, int endHour, int
            endMin, String alias) {
        // Passes the time window to every client unchanged; this method does no range check on the
        // hours or minutes.
        for (PushInterface pushInterface : interfaces) {
            if (pushInterface != null) {
                pushInterface.setAcceptTime(context, startHour, startMin, endHour, endMin, alias);
            }
        }
    }

    /**
     * 针对每台设备，设置一个别名
     *
     * @param context
     * @param alias
     * @param id
     */
    public synchronized static void setAlias(Context context, String alias, String id) {
        // The alias is saved in the config before the fan-out, even when no client is registered
        // yet.
        mPushConfig.alias = alias;
        for (PushInterface pushInterface : interfaces) {
            if (pushInterface != null) {
                pushInterface.setAlias(context, alias, id);
            }
        }
    }

    /**
     * 是否打开debug日志
     *
     * @param isDebug
     */
    public static void setDebug(boolean isDebug) {
        // Sets a process-wide static flag; nothing in this class resets it.
        PushConstants.DEBUG = isDebug;
    }

    /**
     * 设置log
     *
     * @param context
     * @param logger
     */
    public static void setLogger(Context context, ZZLogInterface logger) {
        // Replaces the static logger of PushLogTrace for every caller in the process.
        PushLogTrace.LOG = logger;
    }

    /**
     * 设置用户账户
     *
     * @param context
     * @param account
     * @param accountType
     */
    private synchronized static void setUserAccount(Context context, String account, String accountType) {
        // Binds the account on each registered client in turn.
        for (PushInterface pushInterface : interfaces) {
            if (pushInterface != null) {
                pushInterface.setUserAccount(context, account, accountType);
            }
        }
    }

    /**
     * 指token推送类型，统筹消息推送
     *
     * @param context
     * @param topic
     * @param id
     */
    public synchronized static void subscribe(Context context, String topic, String id) {
        // Subscribes every registered client to the topic. A client that throws stops the loop for
        // the clients after it.
        for (PushInterface pushInterface : interfaces) {
            if (pushInterface != null) {
                pushInterface.subscribe(context, topic, id);
            }
        }
    }

    /**
     * 暂停指定token的统筹消息推送
     *
     * @param context
     * @param topic
     * @param id
     */
    public synchronized static void unSubscribe(Context context, String topic, String id) {
        // Same fan-out as subscribe, removing the topic from each client.
        for (PushInterface pushInterface : interfaces) {
            if (pushInterface != null) {
                pushInterface.unSubscribe(context, topic, id);
            }
        }
    }

    /**
     * 释放别名
     *
     * @param context
     * @param alias
     * @param id
     */
    public synchronized static void unsetAlias(Context context, String alias, String id) {
        // Unlike setAlias, this method leaves mPushConfig.alias as it is.
        for (PushInterface pushInterface : interfaces) {
            if (pushInterface != null) {
                pushInterface.unsetAlias(context, alias, id);
            }
        }
    }

    /**
     * 释放用户账户
     *
     * @param context
     * @param account
     * @param accountType
     */
    private synchronized static void unsetUserAccount(Context context, String account, String accountType) {
        // Removes the account binding from each registered client in turn.
        for (PushInterface pushInterface : interfaces) {
            if (pushInterface != null) {
                pushInterface.unsetUserAccount(context, account, accountType);
            }
        }
    }

    /**
     * Fills the xiaomi and flyme credentials from manifest meta-data only where the config value
     * is empty, so values set in code take priority. The xiaomi id check reads mPushConfig and the
     * other checks read pushConfig; initialize assigns the same object to both before this call.
     * Any failure, including absent meta-data, is traced and leaves the remaining keys unfilled.
     */
    private static void initPushConfigFromMetaData(Context context, @NonNull PushConfig pushConfig) {
        try {
            ApplicationInfo applicationInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // 小米
            Object metaXMMpAppId = applicationInfo.metaData.getString("XIAOMI_APP_ID");
            if (metaXMMpAppId != null && TextUtils.isEmpty(mPushConfig.xmId)) {
                // replaceFirst removes only the first underscore, so "_123" becomes "123" and
                // "1_2_3" becomes "12_3".
                pushConfig.xmId = metaXMMpAppId.toString()
                        .replaceFirst("_", "");
            } else {
                ZLog.warnFormat(PushLogger.TAG + "小米 metaData appId = %s, default = %s",
                        metaXMMpAppId, pushConfig.xmId);
            }
            Object metaXMMpAppKey = applicationInfo.metaData.getString("XIAOMI_APP_KEY");
            if (metaXMMpAppKey != null && TextUtils.isEmpty(pushConfig.xmKey)) {
                pushConfig.xmKey = metaXMMpAppKey.toString()
                        .replaceFirst("_", "");
            } else {
                ZLog.warnFormat(PushLogger.TAG + "小米 metaData appKey = %s, default = %s",
                        metaXMMpAppKey, pushConfig.xmKey);
            }

            // 魅族
            Object metaMZAppId = applicationInfo.metaData.get("FLYME_APP_ID");
            // FLYME_APP_ID is read with get rather than getString, so a numeric meta-data value is
            // still accepted through toString. The other three keys give null for values that are
            // not strings.
            if (metaMZAppId != null && TextUtils.isEmpty(pushConfig.flymeId)) {
                pushConfig.flymeId = metaMZAppId.toString();
            } else {
                ZLog.warnFormat(PushLogger.TAG + "魅族 metaData appId = %s, default = %s",
                        metaMZAppId, pushConfig.flymeId);
            }
            Object metaMZAppKey = applicationInfo.metaData.getString("FLYME_APP_KEY");
            if (metaMZAppKey != null && TextUtils.isEmpty(pushConfig.flymeKey)) {
                pushConfig.flymeKey = metaMZAppKey.toString();
            } else {
                ZLog.warnFormat(PushLogger.TAG + "魅族 metaData flymeKey = %s, default = %s",
                        metaMZAppKey, pushConfig.flymeKey);
            }

        } catch (Exception e) {
            PushLogTrace.trace("PushManager#getMetaData", e);
        }
    }

    /**
     * 初始化服务
     */
    public static void initServer() {
        // A null context is only traced; the device-info post and the thread below still run.
        if (mContext == null) {
            PushLogTrace.trace("PushManager#initServer", new Exception("initServer context is null"));
        }
        try {
            // Device info is reported for every applicationId except this one.
            if (!"com.dortefen.ralsavex".equals(mPushConfig.applicationId)) {
                String versionName = CommonsUtil.getVersionName(mContext);
                PushNetHelper.postDeviceInfoEvent(versionName, mPushConfig.appType,
                        mPushConfig.devicesID, mPushConfig.uid);
            }
            // Resolution runs on a new thread because fetchServer does network I/O. Its result
            // reaches chooserPush only through mMainHandler.
            new Thread(new Runnable() {

                @Override
                public void run() {
                    try {
                        // Raises the worker to display priority, which is higher than the default
                        // thread priority.
                        Process.setThreadPriority(Process.THREAD_PRIORITY_DISPLAY);

                        CommonsUtil commonsUtil = new CommonsUtil();
                        Map<String, String> params = commonsUtil.requestParams(mContext, mPushConfig.devicesID);

                        // 加用途
                        if (!TextUtils.isEmpty(mPushConfig.pushAppId)) {
                            params.put("appId", mPushConfig.pushAppId);
                        }
                        // 加客户来源
                        if (!TextUtils.isEmpty(mPushConfig.special)) {
                            params.put("special", mPushConfig.special);
                        }
                        // 加下载包渠道
                        if (!TextUtils.isEmpty(mPushConfig.channel)) {
                            params.put("zz_channel", mPushConfig.channel);
                        }
                        // The request parameters from the config are added last, so they overwrite
                        // any appId, special or zz_channel entry with the same key.
                        if (null != mPushConfig.requestParams && mPushConfig.requestParams.size() > 0) {
                            params.putAll(mPushConfig.requestParams);
                        }

                        final PushInitFilter pushInitHelper = mPushConfig.mPushInitFilter;

                        // A filter replaces the server query entirely, and its filterRequest
                        // result is used as the bitmask.
                        if (pushInitHelper != null) {
                            channelType = pushInitHelper.filterRequest(params);
                        } else {
                            channelType = fetchServer(PushConstants.PUSH_URL_GET_CHANNEL, params);
                        }
                        // Covers both the -1 no-network case and the 0 no-data case, which fall
                        // back to getDefaultChannel.
                        if (channelType <= 0) {
                            channelType = getDefaultChannel();
                        }
                        // Only the success path saves the value; the catch path below leaves the
                        // stored value as it was.
                        CommonsUtil.putInt(mContext, "push_channel_v1", channelType);

                    } catch (Exception e) {
                        ZLog.warnThrowable(PushLogger.TAG, e);
                        // The error reaches the getchannel trace through chooserPush.
                        exception = e;
                        channelType = getDefaultChannel();
                    } finally {
                        ZLog.log(PushLogger.TAG + "pushChannelType = " + channelType);
                        // Posted in finally, so chooserPush is posted once whether resolution
                        // succeeded or failed.
                        mMainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                chooserPush(channelType, exception);
                                // Cleared after use so that a later run does not report an old
                                // error.
                                exception = null;
                            }
                        });
                    }
                }
            }).start();
        } catch (Exception e) {
            // Reached when thread setup or the device-info post throws. The default channel is
            // then applied through the same main-thread path.
            ZLog.warnThrowable(PushLogger.TAG, e);
            exception = e;
            channelType = getDefaultChannel();
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    chooserPush(channelType, exception);
                    exception = null;
                }
            });
        }
    }

    /**
     * 初始化SDK
     *
     * @param context
     * @param pushConfig
     */
    public static void initialize(@NonNull Context context, @NonNull PushConfig pushConfig, boolean initServer) {

        // On null input the method logs and returns, leaving any earlier static state untouched.
        if (context == null || pushConfig == null) {
            PushLogTrace.trace("PushSdkInit", new Exception("push sdk initialize，context or pushConfig is null"));
            return;
        }

        // Static state is set first because initPushConfigFromMetaData and initServer read
        // mPushConfig and mContext.
        mContext = context;
        mPushConfig = pushConfig;
        // Manifest 里配置信息

        initPushConfigFromMetaData(context, pushConfig);

        // A new list on each call drops the clients from any earlier initialize.
        interfaces = new ArrayList<>();

        // apply writes asynchronously. Passing null to putString removes the key, so a null id or
        // alias clears the stored value.
        SharedPreferences.Editor edit = CommonsUtil.getSp(mContext).edit();
        edit.putString("devices_id", mPushConfig.devicesID);
        edit.putString("push_id", mPushConfig.pushAppId);
        edit.putString("alias", mPushConfig.alias);
        edit.apply();
        // Without initServer, no channel is resolved or registered here, and the fan-out methods
        // find an empty list until initServer is called.
        if (initServer) {
            initServer();//获取服务
        }
        // When privacy consent becomes UNDETERMINED or REFUSED, reset is called with the stored
        // context; other states are ignored.
        ZZPrivacyPolicy.INSTANCE.addOnAuthStateChangeListener(new OnAuthStateChangeListener() {
            @Override
            public void onAuthStateChange(@NotNull AuthState authState) {
                switch (authState) {
                    case UNDETERMINED:
                    case REFUSED:
                        reset(mContext);
                        break;
                    default:
                        break;
                }
            }
        });
    }
}
