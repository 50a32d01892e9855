/*
 * Inspects push message content as JSON. addBiz fills a message's business code from the content
 * when none is set. isMediaPush tests for a non-empty "message" entry, and parse turns such
 * content into a MediaMessage, using parseValue and hasKey to copy the layout groups. A JSON parse
 * error is caught in each method and reported as nothing set, false or null.
 */
package com.ralsavex.module.push.core;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dortefen.ralsavex.support.zlog.main.ZLog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class PushMessageHandler {

    private static final String MESSAGE_BIZ_SHORT = "biz";
    private static final String MESSAGE_BIZ = "businessCode";
    private static final String MEDIA_CONTENT = "message";

    /**
     * Skips a message that already has a biz or has empty content; the short "biz" key wins over
     * "businessCode", and content that is not JSON leaves the message unchanged.
     */
    public static void addBiz(@NonNull ZZPushMessage pushMessage) {
        String msgContent = pushMessage.getContent();
        if (!TextUtils.isEmpty(pushMessage.getBiz())
                || TextUtils.isEmpty(msgContent)) {
            return;
        }
        JSONObject jsonObject = parseJsonObject(msgContent);
        if (jsonObject != null && jsonObject.has(MESSAGE_BIZ_SHORT)) {
            String biz = jsonObject.optString(MESSAGE_BIZ_SHORT);
            pushMessage.setBiz(biz);
            PushLogger.d("PushMessageHandler#addBiz，short biz = " + biz);
            return;
        }
        if (jsonObject != null && jsonObject.has(MESSAGE_BIZ)) {
            String biz = jsonObject.optString(MESSAGE_BIZ);
            pushMessage.setBiz(biz);
            PushLogger.d("PushMessageHandler#addBiz，biz = " + biz);
        }
    }

    /**
     * 尝试解析json对象 {@link JSONObject}
     *
     * @param input 尝试解析的字符串
     * @return 解析后得到的json对象，如果为空则认为不是json
     */
    private static JSONObject parseJsonObject(String input) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(input);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * True only when the object is non-null, has the key and the value's string form is non-empty.
     */
    private static boolean hasKey(JSONObject jsonObject, String key) {
        if (jsonObject == null || !jsonObject.has(key)) {
            return false;
        }
        String result = jsonObject.optString(key);
        return result != null && result.length() > 0;
    }

    /**
     * Content that fails to parse gives false.
     */
    public static boolean isMediaPush(String content) {
        boolean matchBoolean = false;
        try {
            JSONObject jsonObject = new JSONObject(content);
            matchBoolean = hasKey(jsonObject, MEDIA_CONTENT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return matchBoolean;
    }


    /**
     * Returns null unless the content parses and has a "message" key; unlike isMediaPush, an empty
     * value there still passes this check. marketChannel is stored as the message channel as
     * given.
     */
    public static MediaMessage parse(String content, int marketChannel) {
        MediaMessage result = null;
        try {
            JSONObject jsonObject = new JSONObject(content);
            if (jsonObject.has(MEDIA_CONTENT)) {
                MediaMessage mediaMessage = new MediaMessage();
                mediaMessage.setChannel(marketChannel);

                JSONObject mediaJson = jsonObject.optJSONObject(MEDIA_CONTENT);

                // A non-empty layout_name selects the layout form and skips title, description and
                // image; otherwise those three are copied, as empty strings when absent.
                if (hasKey(mediaJson, "layout_name")) {
                    mediaMessage.setLayoutName(mediaJson.optString("layout_name"));
                    JSONObject layoutValueJson = mediaJson.optJSONObject("layout_value");
                    if (layoutValueJson != null) {
                        Map<String, Map<String, String>> layoutValue = new HashMap<>();
                        parseValue(layoutValueJson, layoutValue, MediaMessage.TEXT);
                        parseValue(layoutValueJson, layoutValue, MediaMessage.DRAWABLE);
                        mediaMessage.setLayoutValue(layoutValue);
                    }
                } else {
                    mediaMessage.setTitle(mediaJson.optString("title"));
                    mediaMessage.setDescription(mediaJson.optString("description"));
                    mediaMessage.setImage(mediaJson.optString("image"));
                }
                mediaMessage.setLights(mediaJson.optBoolean("lights", true));
                mediaMessage.setVibrate(mediaJson.optBoolean("vibrate", true));
                mediaMessage.setSound(mediaJson.optBoolean("sound", true));

                // The content is captured right after removing "message" and before businessCode
                // and token are removed, so it still holds them, e.g.
                // {"message":{},"token":"t","k":1} stores {"token":"t","k":1}.
                jsonObject.remove(MEDIA_CONTENT);
                mediaMessage.setContent(jsonObject.toString());

                // These removals change only jsonObject, not the content string saved above.
                if (jsonObject.has(MESSAGE_BIZ)) {
                    mediaMessage.setBusinessCode(jsonObject.optString(MESSAGE_BIZ, ""));
                    jsonObject.remove(MESSAGE_BIZ);
                }
                if (jsonObject.has("token")) {
                    mediaMessage.setToken(jsonObject.optString("token", ""));
                    jsonObject.remove("token");
                }
                result = mediaMessage;
            }
        } catch (Exception e) {
            ZLog.warnThrowable(PushLogger.TAG, e);
        }
        PushLogger.d("PushMessageHandler#addBiz，message = " + result);
        return result;
    }

    /**
     * Adds the group only when the key holds a non-empty JSON object; values are read as strings
     * with "" as default, and an empty group is not stored.
     */
    private static void parseValue(JSONObject jsonObject, Map<String, Map<String, String>> layoutValue, String key) {
        if (jsonObject == null || !hasKey(jsonObject, key)) {
            return;
        }
        Map<String, String> value = new HashMap<>();
        JSONObject vJsonObject = jsonObject.optJSONObject(key);
        if (vJsonObject == null) {
            return;
        }
        Iterator<String> iterator = vJsonObject.keys();
        while (iterator.hasNext()) {
            Object o = iterator.next();
            if (o != null) {
                String k = o.toString();
                value.put(k, vJsonObject.optString(k, ""));
            }
        }
        if (value.size() > 0) {
            layoutValue.put(key, value);
        }
    }
}
