package com.ralbenor.module_content.mvp.model;

import com.ralbenor.zljtrackmodule.SensorDataTracker;

/**
 * Sensor events for votes: the 10211 events come from the channel list, the 10289 events from the
 * vote page.
 */
public class ContentVoteTrackerHelper {


    /**
     * The article index, id and title passed in are reported as the vote's index, id and name.
     */
    public static void trackVoteClick(String operation_name, String article_index, String article_id, String article_title, String tabId, String tabName, String channelId, String channelName) {
        SensorDataTracker.getInstance().newSensorData("click_app")
                .setPageId(10211)
                .addProperty("operation_area", "10211.8")
                .addProperty("operation_module", "投票")
                .addProperty("click_type", operation_name)
                .addProperty("operation_index", article_index)
                .addProperty("vote_id", article_id)
                .addProperty("vote_name", article_title)
                .addProperty("channel_id1", tabId)
                .addProperty("channel_id2", channelId)
                .addProperty("channel_name1", tabName)
                .addProperty("channel_name2", channelName)
                .track();
    }

    /**
     * Same area as a vote click, but the module is fixed to the view-vote label and carries no
     * click type.
     */
    public static void trackVoteDetailClick(String index, String vote_id, String vote_name, String tabId, String tabName, String channelId, String channelName) {
        SensorDataTracker.getInstance().newSensorData("click_app")
                .setPageId(10211)
                .addProperty("operation_area", "10211.8")
                .addProperty("operation_module", "查看投票")
                .addProperty("operation_index", index)
                .addProperty("vote_id", vote_id)
                .addProperty("vote_name", vote_name)
                .addProperty("channel_id1", tabId)
                .addProperty("channel_id2", channelId)
                .addProperty("channel_name1", tabName)
                .addProperty("channel_name2", channelName)
                .track();
    }

    /**
     * Entry to the vote page is sent at once with trackNow, and carries no properties.
     */
    public static void trackEnterVotePage() {
        SensorDataTracker.getInstance().newSensorData("enter_page")
                .setPageId(10289)
                .trackNow();
    }

    /**
     * Events on page 10289 carry no operation area or channel fields; here the caller supplies the
     * module name.
     */
    public static void trackVoteTypeClick(String typeName, String operation_name, String operation_index, String vote_id, String vote_name) {
        SensorDataTracker.getInstance().newSensorData("click_app")
                .setPageId(10289)
                .addProperty("click_type", typeName)
                .addProperty("operation_module", operation_name)
                .addProperty("operation_index", operation_index)
                .addProperty("vote_id", vote_id)
                .addProperty("vote_name", vote_name)
                .track();
    }


    public static void trackVoteItemClick(String operation_name, String operation_index, String vote_id, String vote_name) {
        SensorDataTracker.getInstance().newSensorData("click_app")
                .setPageId(10289)
                .addProperty("operation_module", operation_name)
                .addProperty("operation_index", operation_index)
                .addProperty("vote_id", vote_id)
                .addProperty("vote_name", vote_name)
                .track();
    }

    /**
     * The whole-list entry from a channel vote card. The properties match a detail click apart
     * from the module label.
     */
    public static void trackAllVotesClick(String article_index, String article_id, String article_title, String tabId, String tabName, String channelId, String channelName) {
        SensorDataTracker.getInstance().newSensorData("click_app")
                .setPageId(10211)
                .addProperty("operation_area", "10211.8")
                .addProperty("operation_module", "全部")
                .addProperty("operation_index", article_index)
                .addProperty("vote_id", article_id)
                .addProperty("vote_name", article_title)
                .addProperty("channel_id1", tabId)
                .addProperty("channel_name1", tabName)
                .addProperty("channel_id2", channelId)
                .addProperty("channel_name2", channelName)
                .track();
    }

}
