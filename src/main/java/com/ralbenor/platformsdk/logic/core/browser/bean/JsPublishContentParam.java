package com.ralbenor.platformsdk.logic.core.browser.bean;

/**
 * The tag and topic that a page hands to the content publisher.
 */
public class JsPublishContentParam {
    private String tag_id;
    private String tag_name;
    private String topic_id;
    private String topic_name;

    public String getTag_id() {
        return tag_id;
    }

    public String getTag_name() {
        return tag_name;
    }

    public String getTopic_id() {
        return topic_id;
    }

    public String getTopic_name() {
        return topic_name;
    }
}
