/*
 * Carries a content-publish payload. The caller fills title, content, images, channel ids, tags,
 * topics and token through setters, while the device and app context fields fill themselves when
 * the object is constructed. Those context values are snapshots taken once at construction, and
 * each can be overridden through its setter. The class is Serializable, so every instance field,
 * context snapshots included, travels with a serialized copy.
 */
package com.ralbenor.module_content.mvp.entity;

import android.text.TextUtils;

import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication;
import com.ralbenor.platformsdk.logic.core.http.PlatformSdkConfig;
import com.ralbenor.platformsdk.util.DeviceUtils;
import com.ralbenor.platformsdk.util.DeviceUuidFactory;
import com.ralbenor.platformsdk.util.NetworkUtils;
import com.ralbenor.platformsdk.util.SystemUtil;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class PublishContentBean implements Serializable {
    /**
     * Fallback text for the device name and system version when their lookups return null or
     * empty; being static, it is not part of serialized state.
     */
    private static final String UNKNOWN = "unknown";
    public static ChangeQuickRedirect changeQuickRedirect;

    private String cache;
    private String channel_id;
    private String content;
    private List<SimplifiedImageBean> imgs;
    private String models;
    private String module_type;
    private String sub_channel_id;
    private List<String> tags;
    private String title;
    private String token;
    private List<String> topics;

    /**
     * Field initializers run in declaration order on every construction, before any constructor
     * body, so each new bean re-reads device and app state.
     */
    private String x_device_id = DeviceUuidFactory.getInstance().getDeviceUuid();
    /**
     * TextUtils.isEmpty treats null and "" alike, so either one gives "unknown"; getDeviceModel is
     * called twice, once for the test and once for the value.
     */
    private String x_device_name = TextUtils.isEmpty(DeviceUtils.getDeviceModel()) ? UNKNOWN : DeviceUtils.getDeviceModel();
    /**
     * Copied from the static config at construction, so a later change to the config does not
     * reach beans already built.
     */
    private String x_app_version = PlatformSdkConfig.appVersion;
    private String x_system_type = PlatformSdkConfig.platform;
    private String x_app_name = "zlj";
    private String x_system_version = !TextUtils.isEmpty(SystemUtil.getSystemVersion()) ? SystemUtil.getSystemVersion() : UNKNOWN;
    /**
     * Needs BaseApplication.getInstance() at construction time; the value is fixed then and is not
     * refreshed when the network changes unless setX_app_network is called.
     */
    private String x_app_network = NetworkUtils.getNetworkType(BaseApplication.getInstance());

    public String getCache() {
        return cache;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public String getContent() {
        return content;
    }

    public List<SimplifiedImageBean> getImgs() {
        return imgs;
    }

    public String getModels() {
        return models;
    }

    public String getModule_type() {
        return module_type;
    }

    public String getSub_channel_id() {
        return sub_channel_id;
    }

    public List<String> getTags() {
        return tags;
    }

    public String getTitle() {
        return title;
    }

    public String getToken() {
        return token;
    }

    public List<String> getTopics() {
        return topics;
    }

    public String getX_app_name() {
        return x_app_name;
    }

    public String getX_app_network() {
        return x_app_network;
    }

    public String getX_app_version() {
        return x_app_version;
    }

    public String getX_device_id() {
        return x_device_id;
    }

    public String getX_device_name() {
        return x_device_name;
    }

    public String getX_system_type() {
        return x_system_type;
    }

    public String getX_system_version() {
        return x_system_version;
    }

    public void setCache(String cache) {
        this.cache = cache;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImgs(List<SimplifiedImageBean> imgs) {
        this.imgs = imgs;
    }

    public void setModels(String models) {
        this.models = models;
    }

    public void setModule_type(String module_type) {
        this.module_type = module_type;
    }

    public void setSub_channel_id(String sub_channel_id) {
        this.sub_channel_id = sub_channel_id;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTopics(List<String> topics) {
        this.topics = topics;
    }

    /**
     * The x_ setters override the construction-time snapshots; the lookups themselves run again
     * only when a new bean is built.
     */
    public void setX_app_name(String x_app_name) {
        this.x_app_name = x_app_name;
    }

    public void setX_app_network(String x_app_network) {
        this.x_app_network = x_app_network;
    }

    public void setX_app_version(String x_app_version) {
        this.x_app_version = x_app_version;
    }

    public void setX_device_id(String x_device_id) {
        this.x_device_id = x_device_id;
    }

    public void setX_device_name(String x_device_name) {
        this.x_device_name = x_device_name;
    }

    public void setX_system_type(String x_system_type) {
        this.x_system_type = x_system_type;
    }

    public void setX_system_version(String x_system_version) {
        this.x_system_version = x_system_version;
    }
}
