/*
 * Response model for a banner list. code and msg carry the call's status, and data holds one
 * DataBean per banner with its title, image and link URLs, type, order, status and timestamps. The
 * classes only store values through getters and setters.
 */
package com.ralbenor.hdphone.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class BannerNewBean {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String code;
    private String msg;
    /**
     * Stays null until set, so code reading it must handle null as well as an empty list.
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * The int fields hold 0 until set, so a banner with no id, type, order or status reads as
         * 0.
         */
        private int banner_id;
        private int banner_type;
        private String banner_title;
        private String banner_image_url;
        private String banner_link_url;
        /**
         * Stored as given; nothing in this class sorts banners by this value.
         */
        private int banner_order;
        private int banner_status;
        private String created_time;
        /**
         * Typed as Object, so any value, including null, can be stored without a fixed shape.
         */
        private Object updated_time;

        public int getBanner_id() {
            return banner_id;
        }

        public void setBanner_id(int banner_id) {
            this.banner_id = banner_id;
        }

        public int getBanner_type() {
            return banner_type;
        }

        public void setBanner_type(int banner_type) {
            this.banner_type = banner_type;
        }

        public String getBanner_title() {
            return banner_title;
        }

        public void setBanner_title(String banner_title) {
            this.banner_title = banner_title;
        }

        public String getBanner_image_url() {
            return banner_image_url;
        }

        public void setBanner_image_url(String banner_image_url) {
            this.banner_image_url = banner_image_url;
        }

        public String getBanner_link_url() {
            return banner_link_url;
        }

        public void setBanner_link_url(String banner_link_url) {
            this.banner_link_url = banner_link_url;
        }

        public int getBanner_order() {
            return banner_order;
        }

        public void setBanner_order(int banner_order) {
            this.banner_order = banner_order;
        }

        public int getBanner_status() {
            return banner_status;
        }

        public void setBanner_status(int banner_status) {
            this.banner_status = banner_status;
        }

        public String getCreated_time() {
            return created_time;
        }

        public void setCreated_time(String created_time) {
            this.created_time = created_time;
        }

        public Object getUpdated_time() {
            return updated_time;
        }

        public void setUpdated_time(Object updated_time) {
            this.updated_time = updated_time;
        }
    }
}
