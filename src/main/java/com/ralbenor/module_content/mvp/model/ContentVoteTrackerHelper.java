/*
 * Builds click_app and enter_page analytics events for vote content through the SensorDataTracker
 * singleton, each ended with track(). The methods fall into two groups by page id. Those on 10211
 * share operation_area 10211.8 and add both channel levels, while those on 10289 carry no area or
 * channel fields. All methods are static and stateless.
 */
package com.ralbenor.module_content.mvp.model;

import com.ralbenor.zljtrackmodule.SensorDataTracker;

public class ContentVoteTrackerHelper {


    /**
     * The article's index, id and title are reported as operation_index, vote_id and vote_name.
     * operation_name becomes click_type under a fixed module label.
     */
    public static void trackVoteClick(String operation_name, String article_index, String article_id, String article_title, String tabId, String tabName, String channelId, String channelName) {
        SensorDataTracker.getInstance().newSensorData("click_app")
                .withPageId(10211)
                .withString("operation_area", "10211.8")
                .withString("operation_module", "投票")
                .withString("click_type", operation_name)
                .withString("operation_index", article_index)
                .withString("vote_id", article_id)
                .withString("vote_name", article_title)
                .withString("channel_id1", tabId)
                .withString("channel_id2", channelId)
                .withString("channel_name1", tabName)
                .withString("channel_name2", channelName)
                .track();
    }

    /**
     * Uses the same page, area and channel fields as trackVoteClick, but a different fixed module
     * label and no click_type.
     */
    public static void trackVoteDetailClick(String index, String vote_id, String vote_name, String tabId, String tabName, String channelId, String channelName) {
        SensorDataTracker.getInstance().newSensorData("click_app")
                .withPageId(10211)
                .withString("operation_area", "10211.8")
                .withString("operation_module", "查看投票")
                .withString("operation_index", index)
                .withString("vote_id", vote_id)
                .withString("vote_name", vote_name)
                .withString("channel_id1", tabId)
                .withString("channel_id2", channelId)
                .withString("channel_name1", tabName)
                .withString("channel_name2", channelName)
                .track();
    }

    /**
     * Carries only the event name and page id 10289, the page that the remaining methods below
     * report clicks on.
     */
    public static void trackEnterVotePage() {
        SensorDataTracker.getInstance().newSensorData("enter_page")
                .withPageId(10289)
                .track();
    }

    public static void trackVoteTypeClick(String typeName, String operation_name, String operation_index, String vote_id, String vote_name) {
        // typeName goes to click_type and operation_name to operation_module. Unlike the 10211
        // events, no area or channel fields are set.
        SensorDataTracker.getInstance().newSensorData("click_app")
                .withPageId(10289)
                .withString("click_type", typeName)
                .withString("operation_module", operation_name)
                .withString("operation_index", operation_index)
                .withString("vote_id", vote_id)
                .withString("vote_name", vote_name)
                .track();
    }


    public static void trackVoteItemClick(String operation_name, String operation_index, String vote_id, String vote_name) {
        // Identical to trackVoteTypeClick except that it sets no click_type.
        SensorDataTracker.getInstance().newSensorData("click_app")
                .withPageId(10289)
                .withString("operation_module", operation_name)
                .withString("operation_index", operation_index)
                .withString("vote_id", vote_id)
                .withString("vote_name", vote_name)
                .track();
    }

    public static void trackAllVotesClick(String article_index, String article_id, String article_title, String tabId, String tabName, String channelId, String channelName) {
        // Mirrors trackVoteClick's fields, with the module fixed to a third label and no
        // click_type. The channel properties are only added in a different order, which changes no
        // values.
        SensorDataTracker.getInstance().newSensorData("click_app")
                .withPageId(10211)
                .withString("operation_area", "10211.8")
                .withString("operation_module", "全部")
                .withString("operation_index", article_index)
                .withString("vote_id", article_id)
                .withString("vote_name", article_title)
                .withString("channel_id1", tabId)
                .withString("channel_name1", tabName)
                .withString("channel_id2", channelId)
                .withString("channel_name2", channelName)
                .track();
    }

}
