/*
 * Holds one media notification, which takes one of two forms: a title, description and image, or a
 * layout name with a layout value map keyed by "TEXT" and "drawable". containNetworkUrl decides
 * whether any image source is a remote URL by checking the image and then only the drawable
 * entries; text entries are never checked. Lights, vibrate and sound default to true.
 */
package com.ralsavex.module.push.core;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.Map;

@SuppressWarnings("unused")
public class MediaMessage {

    /**
     * Group keys of layoutValue; their case matters because lookups are exact map gets.
     */
    public static final String DRAWABLE = "drawable";
    public static final String MIPMAP = "mipmap";
    public static final String TEXT = "TEXT";
    private int notificationId;

    private String title;
    private String description;
    private String image;

    /**
     * Enabled unless set false; parse applies the same true defaults when the payload omits them.
     */
    private boolean lights = true;
    private boolean vibrate = true;
    private boolean sound = true;

    private String layoutName;
    /**
     * Maps a group key, TEXT or DRAWABLE, to name-to-value pairs; may be null.
     */
    private Map<String, Map<String, String>> layoutValue;

    private String content;
    private int channel;

    private String businessCode;
    private String token;

    public static boolean isNetworkUrl(@Nullable String url) {
        if (url == null || url.length() == 0) {
            return false;
        }
        url = url.toLowerCase();
        return url.startsWith(HTTPS_SCHEME) || url.startsWith(HTTP_SCHEME);
    }

    /**
     * Returns false early when there is neither an image nor a non-empty layout map, then true if
     * the image is a network URL, and otherwise scans only the drawable group, so a drawable value
     * starting with "https" gives true while the same value under TEXT does not.
     */
    public boolean containNetworkUrl() {
        if (TextUtils.isEmpty(image) && (layoutValue == null || layoutValue.isEmpty())) {
            return false;
        }

        if (isNetworkUrl(image)) {
            return true;
        }

        if (layoutValue == null || layoutValue.get(DRAWABLE) == null) {
            return false;
        }

        for (Map.Entry<String, String> entry : layoutValue.get(DRAWABLE).entrySet()) {
            if (isNetworkUrl(entry.getValue())) {
                return true;
            }
        }
        return false;
    }

    public String getBusinessCode() {
        return businessCode;
    }

    public int getChannel() {
        return channel;
    }

    public String getContent() {
        return content;
    }

    public String getDescription() {
        return description;
    }

    @Nullable
    public Map<String, String> getDrawableValue() {
        // Null for a null or empty layout map; otherwise the drawable group, which is itself null
        // when absent.
        if (layoutValue == null || layoutValue.isEmpty()) {
            return null;
        }
        return layoutValue.get(DRAWABLE);
    }

    public String getImage() {
        return image;
    }

    public String getLayoutName() {
        return layoutName;
    }

    public Map<String, Map<String, String>> getLayoutValue() {
        return layoutValue;
    }

    public int getNotificationId() {
        return notificationId;
    }

    @Nullable
    public Map<String, String> getTextValue() {
        // Same rule as getDrawableValue, applied to the TEXT group.
        if (layoutValue == null || layoutValue.isEmpty()) {
            return null;
        }
        return layoutValue.get(TEXT);
    }

    public String getTitle() {
        return title;
    }

    public String getToken() {
        return token;
    }

    public boolean isLights() {
        return lights;
    }

    public boolean isSound() {
        return sound;
    }

    public boolean isVibrate() {
        return vibrate;
    }

    public void setBusinessCode(String businessCode) {
        this.businessCode = businessCode;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLayoutName(String layoutName) {
        this.layoutName = layoutName;
    }

    public void setLayoutValue(Map<String, Map<String, String>> layoutValue) {
        this.layoutValue = layoutValue;
    }

    public void setLights(boolean lights) {
        this.lights = lights;
    }

    public void setNotificationId(int notificationId) {
        this.notificationId = notificationId;
    }

    public void setSound(boolean sound) {
        this.sound = sound;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
    }

    @Override
    public String toString() {
        return "MediaMessage{" +
                "notificationId=" + notificationId +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", image='" + image + '\'' +
                ", lights=" + lights +
                ", vibrate=" + vibrate +
                ", sound=" + sound +
                ", layoutName='" + layoutName + '\'' +
                ", layoutValue=" + layoutValue +
                ", content='" + content + '\'' +
                ", channel=" + channel +
                ", businessCode='" + businessCode + '\'' +
                ", token='" + token + '\'' +
                '}';
    }

    /**
     * Compile-time constants, so declaring them after their use changes nothing.
     */
    private static final String HTTPS_SCHEME = "https";
    private static final String HTTP_SCHEME = "http";
}
