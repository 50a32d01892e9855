package com.ralbenor.platformsdk.trackhelper;

import com.ralbenor.zljtrackmodule.SensorDataTracker;

/**
 * Click events of the content pages and cards. A tap on an article (its area, module and page)
 * and a share to a channel ("1" moments, "2" WeChat, "3" QQ, "4" QZone) are sent at once; the
 * create and build methods give a card's event unsent, for the list that hears the card to add
 * its own fields and send.
 */
public final class ContentAdaptTrackHelper {

    private static final String CLICK = "click_app";

    private ContentAdaptTrackHelper() {
    }

    public static void trackClick(String area, String module, int pageId, String articleId, String title, String type) {
        article(SensorDataTracker.getInstance().newSensorData(CLICK).withInt("page_id", pageId)
                .withString("operation_area", area).withString("operation_module", module), articleId, title, type)
                .track();
    }

    public static void trackOperation(String area, String module, int pageId, String articleId, String title, String type) {
        trackClick(area, module, pageId, articleId, title, type);
    }

    public static void trackShareClick(String area, String module, int pageId, String articleId, String title, String type) {
        trackClick(area, module, pageId, articleId, title, type);
    }

    public static void trackShareChannel(int pageId, String channel, String articleId, String title, String type) {
        article(SensorDataTracker.getInstance().newSensorData(CLICK).withInt("page_id", pageId)
                .withString("operation_module", "分享").withString("share_channel", channel), articleId, title, type)
                .track();
    }

    public static void trackShareClick(int pageId, String channel, String articleId, String title, String type) {
        trackShareChannel(pageId, channel, articleId, title, type);
    }

    public static void trackShare(int pageId, String channel, String articleId, String title, String type) {
        trackShareChannel(pageId, channel, articleId, title, type);
    }

    public static SensorDataTracker.SensorData createSensorData(String area, String module) {
        return SensorDataTracker.getInstance().newSensorData(CLICK)
                .withString("operation_area", area).withString("operation_module", module);
    }

    /** A tap on a card's topic; index counts from 1. */
    public static SensorDataTracker.SensorData createClickModel(String area, String module, String topicId, String topicName, String index) {
        return topic(createSensorData(area, module), topicId, topicName).withString("operation_index", index);
    }

    public static SensorDataTracker.SensorData createItemClickModel(String area, String module, String topicId, String topicName, String index) {
        return createClickModel(area, module, topicId, topicName, index);
    }

    public static SensorDataTracker.SensorData createTopicTrackData(String module, String topicId, String topicName) {
        return topic(SensorDataTracker.getInstance().newSensorData(CLICK).withString("operation_module", module),
                topicId, topicName);
    }

    public static SensorDataTracker.SensorData buildTopicClickTrack(String topicId, String topicName, String position) {
        return topic(SensorDataTracker.getInstance().newSensorData(CLICK), topicId, topicName)
                .withString("operation_index", position);
    }

    public static SensorDataTracker.SensorData buildTopicAttentionTrack(String topicId, String topicName, String position) {
        return buildTopicClickTrack(topicId, topicName, position);
    }

    private static SensorDataTracker.SensorData article(SensorDataTracker.SensorData data, String articleId, String title, String type) {
        return data.withString("content_id", articleId).withString("content_title", title).withString("content_type", type);
    }

    private static SensorDataTracker.SensorData topic(SensorDataTracker.SensorData data, String topicId, String topicName) {
        return data.withString("topic_id", topicId).withString("topic_name", topicName);
    }
}
