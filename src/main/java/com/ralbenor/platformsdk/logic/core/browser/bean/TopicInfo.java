package com.ralbenor.platformsdk.logic.core.browser.bean;

/**
 * The topic whose page a page asks to open.
 */
public class TopicInfo {
    private String topicId;

    public String getTopicId() {
        return topicId;
    }
}
