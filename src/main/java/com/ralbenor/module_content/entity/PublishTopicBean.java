package com.ralbenor.module_content.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.List;

/**
 * The topics a post may join, offered on the publish page with their picture and description.
 */
public class PublishTopicBean extends BaseResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    /** A successful answer that carries its data. */
    public boolean check() {
        return isSuccess() && data != null;
    }

    public static class Data {
        private List<Topic> list;

        public List<Topic> getList() {
            return list;
        }
    }

    public static class Topic {
        private String topic_id;
        private String name;
        private String img;
        private String desc;

        public Topic(String topic_id, String name, String img, String desc) {
            this.topic_id = topic_id;
            this.name = name;
            this.img = img;
            this.desc = desc;
        }

        public String getTopic_id() {
            return topic_id;
        }

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }

        public String getDesc() {
            return desc;
        }
    }
}
