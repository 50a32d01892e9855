package com.ralbenor.hdphone.bean;

import java.io.Serializable;

/**
 * Data the app reads from the server's JSON; field names are the JSON keys.
 */
public class ContentPortal implements Serializable {
    private ContentRecommend recommend;
    private String jump_url;

    public ContentRecommend getRecommend() {
        return recommend;
    }

    public String getJump_url() {
        return jump_url;
    }

    public static class RecommendBean implements Serializable {
        private String title;
        private String list;
        private String tail_button;

        public String getTitle() {
            return title;
        }

        public String getList() {
            return list;
        }

        public String getTail_button() {
            return tail_button;
        }

    }
}
