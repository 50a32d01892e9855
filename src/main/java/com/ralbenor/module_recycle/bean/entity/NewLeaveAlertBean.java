/*
 * Holds the content of an alert, made up of texts, a coupon price, two timestamps and a list of
 * MsgBean entries, each pairing a name with a picture URL. All values stay Strings behind plain
 * accessors, so any time or price arithmetic happens in callers.
 */
package com.ralbenor.module_recycle.bean.entity;

import java.util.List;

public class NewLeaveAlertBean {

    private String title;
    private String sub_title;
    /**
     * test_ab is stored as text, and nothing here branches on it.
     */
    private String test_ab;
    private String coupon_type_text;
    private String cp_price_text;
    /**
     * cp_price holds the raw price, while cp_price_text holds separate display text; setting one
     * does not change the other.
     */
    private String cp_price;
    /**
     * Both timestamps are Strings and must be parsed before any comparison. A blank or non-numeric
     * value makes that parsing fail.
     */
    private String end_time_stamp;
    private String btn_name;
    private String server_time_stamp;
    private String service_url;
    /**
     * Null until set, so callers iterating msg must check for null first.
     */
    private List<MsgBean> msg;


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSub_title() {
        return sub_title;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    public String getTest_ab() {
        return test_ab;
    }

    public void setTest_ab(String test_ab) {
        this.test_ab = test_ab;
    }

    public String getCoupon_type_text() {
        return coupon_type_text;
    }

    public void setCoupon_type_text(String coupon_type_text) {
        this.coupon_type_text = coupon_type_text;
    }

    public String getCp_price_text() {
        return cp_price_text;
    }

    public void setCp_price_text(String cp_price_text) {
        this.cp_price_text = cp_price_text;
    }

    public String getCp_price() {
        return cp_price;
    }

    public void setCp_price(String cp_price) {
        this.cp_price = cp_price;
    }

    public String getEnd_time_stamp() {
        return end_time_stamp;
    }

    public void setEnd_time_stamp(String end_time_stamp) {
        this.end_time_stamp = end_time_stamp;
    }

    public String getBtn_name() {
        return btn_name;
    }

    public void setBtn_name(String btn_name) {
        this.btn_name = btn_name;
    }

    public String getServer_time_stamp() {
        return server_time_stamp;
    }

    public void setServer_time_stamp(String server_time_stamp) {
        this.server_time_stamp = server_time_stamp;
    }

    public String getService_url() {
        return service_url;
    }

    public void setService_url(String service_url) {
        this.service_url = service_url;
    }

    public List<MsgBean> getMsg() {
        return msg;
    }

    public void setMsg(List<MsgBean> msg) {
        this.msg = msg;
    }

    /**
     * Static nested, so entries can be created without a NewLeaveAlertBean instance. Each entry
     * holds only a name and a picture URL.
     */
    public static class MsgBean {

        private String name;
        private String pic_url;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPic_url() {
            return pic_url;
        }

        public void setPic_url(String pic_url) {
            this.pic_url = pic_url;
        }
    }
}
