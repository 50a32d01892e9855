/*
 * Routes a tapped push notification to the right screen and then closes itself. onCreate and
 * onNewIntent pass each intent through three readers in turn: the JPush extras bundle, a JSON
 * string held in the data URI, and a "JMessageExtra" string extra. Each reader sends payloads
 * carrying "sf_data" to a landing-type switch that also records a push-click event, and reads
 * plain payloads for activity_link or extra_data. Every chosen target goes through
 * navigateToTarget, which starts the main page with the target or hands it to the URL interceptor.
 * The activityLink field is the only shared state: saveActivityLink sets it,
 * reportNotificationOpened sends it to analytics, and onCreate opens the main page with no target
 * when it is still empty.
 */
package com.ralbenor.hdphone.jpush;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.annotation.Nullable;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.ActivityUtils;
import com.ralbenor.hdphone.mvp.view.main.NewMainActivity;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.MainPageUtils;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 极光推送传值中转
 */
@NBSInstrumented
public class JPushTransferActivity extends Activity {
    /**
     * Null until saveActivityLink runs for the current activity instance; onCreate's fallback and
     * the open-notification event both read it, so handlers must run before either.
     */
    private String activityLink;

    /**
     * activity_link wins when both are present; with only extraData, the main page opens with no
     * target; with neither, this does nothing. Callers pass optString results, so absent keys
     * arrive as "" and count as empty here.
     */
    private void dispatchLinkOrExtraData(String activityLink, String extraData) {
        Logger2.debug("JPushTransferActivity", "activity_link = " + activityLink);
        if (!TextUtils.isEmpty(activityLink)) {
            Logger2.debug("JPushTransferActivity", "setJpushCommonData 非空activity_link ");
            saveActivityLink(activityLink);
            navigateToTarget(activityLink);
        } else if (!TextUtils.isEmpty(extraData)) { // 两者都存在则只拿activity_link
            Logger2.debug("JPushTransferActivity", "setJpushCommonData 非空extra_data ");
            try {
                // Navigation runs before parsing, so malformed extraData still opens the main
                // page; the JSONException is only printed.
                navigateToTarget(null);
                JSONObject jsonObject = new JSONObject(extraData);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 主页不存在时带上跳转地址启动主页，否则直接拦截处理跳转地址
     */
    private void navigateToTarget(@Nullable String target) {
        // Whether NewMainActivity is anywhere in the activity stack decides the path: a fresh
        // start receives the target in its bundle, while a running main page gets it through the
        // interceptor with this activity as context.
        boolean newMainActivityExists = ActivityUtils.isActivityExistsInStack(NewMainActivity.class);
        Logger2.debug("JPushTransferActivity", "doNewMainActivity newMainActivityExists : " + newMainActivityExists
                + " action " + target);
        if (!newMainActivityExists) {
            Bundle bundle = new Bundle();
            // A null target is stored as a null value under the key, so the main page starts with
            // no jump URL.
            bundle.putString("JPUSH_JUMP_URL", target);
            MainPageUtils.startMainPage(this, bundle);
        } else {
            ActivityUrlInterceptUtils.interceptActivityUrl(target, this);
        }
    }

    /**
     * 保存Activity_link
     *
     * @param activityLink
     */
    private void saveActivityLink(String activityLink) {
        this.activityLink = activityLink;

        Map<String, String> params = StringUtils.parseUrlParams(activityLink);
        String adSource = params.get("ad_source");
        Logger2.debug("JPushTransferActivity", "ad_source:" + adSource);
        if (!TextUtils.isEmpty(adSource)) {
            SensorDataTracker.getInstance().setProperty("ad_source", adSource);
        }
    }

    /**
     * 处理极光通道通知中的神策推送数据
     */
    private void handleSfData(String extra, String title, String content) {

        // sf_data is itself a JSON string, so it is parsed a second time; any exception in either
        // parse or later is caught and printed, which skips both navigation and the push-click
        // event.
        try {
            JSONObject e = new JSONObject(extra);
            String sf_data = e.optString("sf_data");
            if (!TextUtils.isEmpty(sf_data)) {
                JSONObject sf_dataObj = new JSONObject(sf_data);
                // For CUSTOMIZED, the nested "customized" object supplies activity_link and
                // extra_data; without that object nothing navigates here and only the click event
                // is recorded.
                if ("CUSTOMIZED".equals(sf_dataObj.optString("sf_landing_type"))) { //自定义
                    JSONObject customizedObj = sf_dataObj.optJSONObject("customized");
                    if (customizedObj != null) {
                        Logger2.debug("JPushTransferActivity", "魅族，极光跳转逻辑--自定义");
                        dispatchLinkOrExtraData(customizedObj.optString("activity_link"), customizedObj.optString("extra_data"));
                    }

                } else if ("LINK".equals(sf_dataObj.optString("sf_landing_type"))) { //URL
                    String url = sf_dataObj.optString("sf_link_url");
                    if (!TextUtils.isEmpty(url)) {
                        Logger2.debug("TODO", "-- 请处理打开 URL --: " + url);
                        saveActivityLink(url);
                        navigateToTarget(url);
                    }
                } else if ("OPEN_APP".equals(sf_dataObj.optString("sf_landing_type"))) { //打开App
                    Logger2.debug("TODO", "-- 请启动 App --");
                    navigateToTarget(null);
                } else {  //其他类型
                    navigateToTarget(null);
                }
                // Runs after every branch whenever sf_data was non-empty and parsed, including
                // branches that did not navigate.
                trackSfNotification(sf_data, title, content);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理华为通道的神策推送数据
     */
    private void handleHuaweiSfData(JPushHuaWeiExtraBean jPushHuaWeiExtraBean) {
        // Mirrors handleSfData, but in CUSTOMIZED the "customized" object only gates the branch:
        // the link is read from the outer n_extras map through handleHuaweiExtras.
        if (jPushHuaWeiExtraBean == null) return;
        try {

            Map<String, String> extraMap = jPushHuaWeiExtraBean.getN_extras();
            if (extraMap == null) return;
            String sf_data = extraMap.get("sf_data");
            if (!TextUtils.isEmpty(sf_data)) {
                JSONObject sf_dataObj = new JSONObject(sf_data);
                if ("CUSTOMIZED".equals(sf_dataObj.optString("sf_landing_type"))) { //自定义
                    JSONObject customizedObj = sf_dataObj.optJSONObject("customized");
                    if (customizedObj != null) {
                        Logger2.debug("JPushTransferActivity", "神策推送-华为-自定义跳转逻辑");
                        handleHuaweiExtras(jPushHuaWeiExtraBean);
                    }

                } else if ("LINK".equals(sf_dataObj.optString("sf_landing_type"))) { //URL
                    String url = sf_dataObj.optString("sf_link_url");
                    if (!TextUtils.isEmpty(url)) {
                        saveActivityLink(url);
                        navigateToTarget(url);
                    }
                } else if ("OPEN_APP".equals(sf_dataObj.optString("sf_landing_type"))) { //打开App
                    navigateToTarget(null);
                } else {  //其他类型
                    navigateToTarget(null);
                }
                trackSfNotification(sf_data, jPushHuaWeiExtraBean.getN_title(), jPushHuaWeiExtraBean.getN_content());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理oppo的神策推送
     */
    private void handleOppoSfData(String jMessageExtra) {
        // Unlike the other sf_data handlers there is no branch for unknown landing types, so those
        // navigate nowhere here and rely on onCreate's empty-link fallback. Title and content come
        // from the top-level n_title and n_content.
        Logger2.debug("JPushTransferActivity", "oppo 神策推送");
        if (jMessageExtra == null) return;
        try {
            JSONObject jsonObject = new JSONObject(jMessageExtra);
            JSONObject n_extras = jsonObject.optJSONObject("n_extras");
            if (n_extras != null) {
                String sf_data = n_extras.optString("sf_data");
                if (!TextUtils.isEmpty(sf_data)) {
                    JSONObject sf_dataObj = new JSONObject(sf_data);
                    if ("CUSTOMIZED".equals(sf_dataObj.optString("sf_landing_type"))) { //自定义
                        JSONObject customizedObj = sf_dataObj.optJSONObject("customized");
                        if (customizedObj != null) {
                            Logger2.debug("JPushTransferActivity", "oppo 神策推送自定义跳转逻辑");
                            // Passes the whole JMessageExtra string on, so the link again comes
                            // from n_extras rather than from the "customized" object.
                            handleOppoExtras(jMessageExtra);
                        }
                    } else if ("LINK".equals(sf_dataObj.optString("sf_landing_type"))) { //URL
                        String url = sf_dataObj.optString("sf_link_url");
                        if (!TextUtils.isEmpty(url)) {
                            Logger2.debug("TODO", "-- 请处理打开 URL --: " + url);
                            saveActivityLink(url);
                            navigateToTarget(url);
                        }
                    } else if ("OPEN_APP".equals(sf_dataObj.optString("sf_landing_type"))) { //打开App
                        Logger2.debug("TODO", "-- 请启动 App --");
                        navigateToTarget(null);
                    }
                    trackSfNotification(sf_data, jsonObject.optString("n_title"), jsonObject.optString("n_content"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when jsonStr already parses or cannot be rebuilt; otherwise returns new JSON.
     * Rebuilding only applies when the text holds "&content={" and URL-decoding leaves it
     * unchanged, meaning it carries no percent escapes or plus signs.
     */
    private String repairOppoJson(String jsonStr) {
        try {
            new JSONObject(jsonStr);
            return null;
        } catch (JSONException e) {
            e.printStackTrace();
            if (jsonStr.contains("&content={")) { //判断是否oppo返回json转义,且又错误拼接内层json数据
                try {
                    String decodeJsonStr = URLDecoder.decode(jsonStr, "utf-8"); //解码一次
                    if (TextUtils.equals(decodeJsonStr, jsonStr)) { //说明没有json转义
                        String allNestJson = jsonStr.substring(jsonStr.indexOf("&content={")); //剪切content后续的
                        String innerJson = allNestJson.substring(0, allNestJson.lastIndexOf("}\"}") + 1); //剪切到content内层json结尾}
                        String substJson = jsonStr.replace(innerJson, "");
                        Logger2.debug("JPushTransferActivity", "successTempJson:" + substJson + " ->innerJson:" + innerJson);
                        // If the bean or its map is null, activity_link stays null and the
                        // stripped substJson is returned as is.
                        JPushOppoExtraBean jPushOppoExtraBean = JsonUtils.fromJson(substJson, JPushOppoExtraBean.class);
                        Map<String, String> extraMap = null;
                        if (jPushOppoExtraBean != null) {
                            extraMap = jPushOppoExtraBean.getN_extras();
                        }
                        String activity_link = null;
                        if (extraMap != null) {
                            activity_link = extraMap.get("activity_link");
                        }
                        if (!TextUtils.isEmpty(activity_link)) {
                            String[] split = innerJson.split("=");
                            if (split.length == 2) {
                                String content = URLEncoder.encode(split[1], "utf-8");
                                String newActivityLink = activity_link + split[0] + "=" + content;
                                if (extraMap != null) {
                                    extraMap.put("activity_link", newActivityLink);
                                }
                                substJson = JsonUtils.toJson(jPushOppoExtraBean);
                                Logger2.debug("JPushTransferActivity", "success1:" + substJson);
                            }
                        }
                        Logger2.debug("JPushTransferActivity", "success:" + substJson);
                        return substJson;
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * The presence of a key, not its value, picks the branch. An activity_link key with an empty
     * value navigates nowhere here, and the extra_data branch opens the main page with no target
     * before parsing.
     */
    private void handleHuaweiExtras(JPushHuaWeiExtraBean jPushHuaWeiExtraBean) {
        if (jPushHuaWeiExtraBean != null) {
            Logger2.debug("JPushTransferActivity", "jpush hw extra-->" + jPushHuaWeiExtraBean.toString());
            Map<String, String> extraMap = jPushHuaWeiExtraBean.getN_extras();
            if (extraMap.containsKey("activity_link")) {
                String activity_link = extraMap.get("activity_link");
                if (!TextUtils.isEmpty(activity_link)) {
                    saveActivityLink(activity_link);
                    navigateToTarget(activity_link);
                }
            } else if (extraMap.containsKey("extra_data")) {
                String extra_data = extraMap.get("extra_data");
                navigateToTarget(null);
                try {
                    JSONObject jsonObject = new JSONObject(extra_data);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 处理极光的神策及其他推送
     */
    private void handleJPushIntent(Intent intent) {
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                String extras = bundle.getString("cn.jpush.android.EXTRA"); //通道通知数据
                String notificationTitle = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE"); //title通知数据
                String notificationAlert = bundle.getString("cn.jpush.android.ALERT"); //文本通知数据
                Logger2.debug("JPushTransferActivity", "极光通道通知数据：" + extras);
                if (extras != null) {
                    try {
                        JSONObject e = new JSONObject(extras);
                        String sfDatas = e.optString("sf_data");
                        // A non-empty sf_data picks the sf_data path; otherwise the top-level
                        // activity_link and extra_data are used.
                        if (!TextUtils.isEmpty(sfDatas)) {//神策推送
                            Logger2.debug("JPushTransferActivity", "神策-魅族通道通道推送通知");
                            handleSfData(extras, notificationTitle, notificationAlert);
                        } else {
                            //普通推送
                            Logger2.debug("JPushTransferActivity", "普通-魅族通道和极光通道推送通知");
                            dispatchLinkOrExtraData(e.optString("activity_link"), e.optString("extra_data"));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();

                    }
                }
            }
        }
    }

    /**
     * 处理华为推送
     */
    private void handleHuaweiIntent(Intent intent) {
        Logger2.debug("JPushTransferActivity", "华为厂商通道");
        if (intent == null) return;
        Uri uri = intent.getData();
        Logger2.debug("JPushTransferActivity", "华为推送数据===" + uri);
        if (uri != null) {
            // The whole data URI string is read as JSON into the bean; a null bean or null
            // n_extras ends handling without navigation.
            JPushHuaWeiExtraBean jPushHuaWeiExtraBean = JsonUtils.fromJson(uri.toString(), JPushHuaWeiExtraBean.class);
            if (jPushHuaWeiExtraBean != null) {
                Map<String, String> extraMap = jPushHuaWeiExtraBean.getN_extras();
                if (extraMap != null) {
                    String sfData = extraMap.get("sf_data");
                    if (!TextUtils.isEmpty(sfData)) {//神策推送
                        Logger2.debug("JPushTransferActivity", "神策推送-华为通道");
                        handleHuaweiSfData(jPushHuaWeiExtraBean);
                    } else {//普通推送
                        Logger2.debug("JPushTransferActivity", "普通推送-华为通道");
                        handleHuaweiExtras(jPushHuaWeiExtraBean);
                    }
                }
            }
        }
    }

    /**
     * 处理OPPO厂家推送
     */
    private void handleOppoIntent(Intent intent) {
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                String extras = bundle.getString("JMessageExtra");
                Logger2.debug("JPushTransferActivity", "JMessageExtra==========" + extras);
                if (!TextUtils.isEmpty(extras)) {
                    try {
                        // The repaired string replaces extras only when repairOppoJson produced
                        // one; otherwise the original is parsed and may throw, which the catch
                        // below absorbs.
                        String successTempJson = repairOppoJson(extras);
                        if (!TextUtils.isEmpty(successTempJson)) {
                            extras = successTempJson;
                        }
                        JSONObject jsonObject = new JSONObject(extras);
                        JSONObject n_extras = jsonObject.optJSONObject("n_extras");
                        if (n_extras != null) {
                            String sf_data = n_extras.optString("sf_data");
                            if (!TextUtils.isEmpty(sf_data)) {
                                Logger2.debug("JPushTransferActivity", "oppo 神策推送");
                                handleOppoSfData(extras);
                            } else {
                                Logger2.debug("JPushTransferActivity", "oppo 通道推送");
                                handleOppoExtras(extras);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        }
    }

    /**
     * 统计打开通知
     */
    private void reportNotificationOpened() {
        // Reads getIntent() rather than taking the intent as a parameter. The message comes from
        // the data URI string first and falls back to the JMessageExtra extra; with neither,
        // nothing is reported.
        Logger2.debug("JPushTransferActivity", "用户点击打开了通知---上报");
        String msg = null;
        if (getIntent().getData() != null) {
            msg = getIntent().getData().toString();
        }
        if (TextUtils.isEmpty(msg) && getIntent().getExtras() != null) {
            msg = getIntent().getExtras().getString("JMessageExtra");
        }
        Logger2.info("JPushTransferActivity", "msg content is " + msg);
        if (TextUtils.isEmpty(msg)) {
            return;
        }

        try {
            JSONObject entity = new JSONObject(msg);
            String msgId = entity.optString("msg_id");
            // optInt yields 0 when rom_type is absent, and platformName maps 0 to "jpush"; the
            // narrowed byte goes to both the JPush open report and the event.
            byte romType = (byte) entity.optInt("rom_type");
            String title = entity.optString("n_title");
            String content = entity.optString("n_content");
            String extra = entity.optString("n_extras");
            Logger2.info("JPushTransferActivity", "jpush data is：" +
                    "msgId:" + msgId + "\n" +
                    "title:" + title + "\n" +
                    "content:" + content + "\n" +
                    "extras:" + extra + "\n" +
                    "platform:" + platformName(romType));
            JPushInterface.reportNotificationOpened(this, msgId, romType);
            // jpush_activity_link carries the link saved by the handlers that ran just before, or
            // null when none saved one.
            SensorDataTracker.getInstance().newSensorData("jpush_notification_open")
                    .withString("jpush_msg_id", msgId)
                    .withString("jpush_platform_name", platformName(romType))
                    .withString("jpush_activity_link", activityLink)
                    .withString("jpush_title", title)
                    .withString("jpush_content", content)
                    .track();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 神策推送埋点
     */
    private void trackSfNotification(String sfData, String title, String content) {
        Logger2.debug("JPushTransferActivity", "华为推送神策埋点" + " sfData=" + sfData + "   title=" + title +
                "   content=" + content);
        SensorDataTracker.getInstance().trackPushClick(sfData, title, content);
    }

    /**
     * A non-empty activity_link is saved and followed; every other case, including an empty link,
     * extra_data only, or neither key, opens the main page with no target.
     */
    private void handleOppoExtras(String jMessageExtra) {
        JPushOppoExtraBean jPushOppoExtraBean = JsonUtils.fromJson(jMessageExtra, JPushOppoExtraBean.class);
        if (jPushOppoExtraBean != null) {
            Logger2.debug("JPushTransferActivity", "jPushOppoExtraBean-->" + jPushOppoExtraBean.toString());
            Map<String, String> extraMap = jPushOppoExtraBean.getN_extras();
            if (extraMap.containsKey("activity_link")) {
                String activity_link = extraMap.get("activity_link");
                if (!TextUtils.isEmpty(activity_link)) {
                    Logger2.debug("JPushTransferActivity", "activity_link:" + activity_link);
                    saveActivityLink(activity_link);
                    navigateToTarget(activity_link);
                } else {
                    navigateToTarget(null);
                }
            } else if (extraMap.containsKey("extra_data")) {
                navigateToTarget(null);
                String extra_data = extraMap.get("extra_data");
                try {
                    JSONObject jsonObject = new JSONObject(extra_data);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                navigateToTarget(null);
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The handlers run before reporting so the analytics event can include the saved
        // activityLink.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            //极光
            handleJPushIntent(intent);
            //华为厂商通道
            handleHuaweiIntent(intent);
            // OPPO
            handleOppoIntent(intent);
            //统计打开通知
            reportNotificationOpened();
        }
        // When no handler saved a link, the main page is opened with no target. The activity then
        // finishes, since it only exists to forward the notification.
        if (TextUtils.isEmpty(activityLink)) navigateToTarget(null);
        finish();
        NBSAppInstrumentation.activityCreateEndIns();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            //极光
            handleJPushIntent(intent);
            //华为厂商通道
            handleHuaweiIntent(intent);
            // OPPO
            handleOppoIntent(intent);
            //统计打开通知
            reportNotificationOpened();
        }
        // Unlike onCreate, this always opens the main page with no target after the handlers,
        // whether or not a link was saved.
        navigateToTarget(null);
        finish();
    }

    /**
     * Maps rom_type codes to channel labels, e.g. 2 gives "huawei" and 4 gives "oppo"; codes not
     * listed, such as 0 or 6, keep the "jpush" default.
     */
    private String platformName(byte platform) {
        String platformName = "jpush";
        switch (platform) {
            case 2:
                platformName = "huawei";
                break;
            case 3:
                platformName = "meizu";
                break;
            case 8:
                platformName = "fcm";
                break;
            case 1:
                platformName = "xiaomi";
                break;
            case 4:
                platformName = "oppo";
                break;
            case 5:
                platformName = "vivo";
                break;
        }
        return platformName;
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // Each instrumentation begin/end pair wraps the matching super call so the monitoring
        // agent times that lifecycle step.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

}
