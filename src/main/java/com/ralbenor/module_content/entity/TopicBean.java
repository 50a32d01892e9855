package com.ralbenor.module_content.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

/**
 * Answer to following or unfollowing a topic: the topic, the user and the new follow status
 * ("1" followed).
 */
public class TopicBean extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String topic_id;
        private String user_id;
        private String status;

        public String getTopic_id() {
            return topic_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getStatus() {
            return status;
        }
    }
}
