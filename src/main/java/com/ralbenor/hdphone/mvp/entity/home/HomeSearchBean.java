package com.ralbenor.hdphone.mvp.entity.home;

import java.io.Serializable;

/**
 * The search box's advertised keyword: handed between screens as the "extra_search_info" extra.
 */
public class HomeSearchBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The title shown in the search box, and the link that a search for it opens.
     */
    public static class DataBean implements Serializable {
        private String activity_title;
        private String activity_jump_url;

        public String getActivity_title() {
            return activity_title;
        }

        public void setActivity_title(String activity_title) {
            this.activity_title = activity_title;
        }

        public String getActivity_jump_url() {
            return activity_jump_url;
        }

        public void setActivity_jump_url(String activity_jump_url) {
            this.activity_jump_url = activity_jump_url;
        }
    }
}
