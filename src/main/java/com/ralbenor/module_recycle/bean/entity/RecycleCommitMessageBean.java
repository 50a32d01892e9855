/*
 * Carries the details of a submitted recycle order as sent back by the server. The response wraps
 * one DataBean whose sixteen string fields hold the price, contact, address, appointment and
 * pickup text, plus three image links. Each getter and setter reads or writes one field directly.
 * Nothing is parsed or checked, so a missing key leaves its field null.
 */
package com.ralbenor.module_recycle.bean.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.io.Serializable;

/**
 * @description 提交详情信息实体
 *
 */
public class RecycleCommitMessageBean extends BaseResponse implements Serializable {

    /**
     * data : {"price":"","phone":"","express_desc":"","address":"","remark":"","is_call":"","appoint_time":"","address_name":"","re_order_no":"","is_push_detail":"","unlocked_pwd_url":"","icloud_url":"","backup_data_url":"","youji_desc":"","delivery_need_title":"","delivery_need_subtitle":""}
     * <p>
     * {
     * "backup_data_url": "",  || 备份数据图片 || 为空时不显示图片||
     * "icloud_url": "", ||  ICLOUD解锁图片icloud_url|| 为空时不显示图片||
     * "unlocked_pwd_url": "", || 解锁密码图片|| 为空时不显示图片||
     * "youji_desc": "",
     * "delivery_need_title": "提交成功，请等待",
     * "delivery_need_subtitle": "上门回收工作人员联系并安排回收"
     * }
     */

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }


    /**
     * Must keep implementing Serializable. The outer Serializable class holds it as a field, and
     * Java serialization walks into that field.
     */
    public static class DataBean implements Serializable {

        /**
         * Kept as a string, so display code shows it as sent and any sum or comparison has to
         * parse it first.
         */
        private String price;
        private String phone;
        private String express_desc;
        private String address;
        private String remark;
        /**
         * Flag values arrive as strings, and their accepted values are not defined in this class,
         * so compare them with equals against what the server sends.
         */
        private String is_call;
        /**
         * Kept as text and not turned into a date or time object.
         */
        private String appoint_time;
        private String address_name;
        /**
         * Order number as text. RecycleCommitOrderResultBean also carries a re_order_no string, so
         * the two can be matched with equals.
         */
        private String re_order_no;
        private String is_push_detail;
        /**
         * A null field, from a missing key, needs the same check as an empty one before an image
         * is loaded from it.
         */
        private String unlocked_pwd_url;
        private String icloud_url;
        private String backup_data_url;
        private String youji_desc;
        private String delivery_need_title;
        private String delivery_need_subtitle;

        public String getAddress() {
            return address;
        }

        public String getAddress_name() {
            return address_name;
        }

        public String getAppoint_time() {
            return appoint_time;
        }

        public String getBackup_data_url() {
            return backup_data_url;
        }

        public String getDelivery_need_subtitle() {
            return delivery_need_subtitle;
        }

        public String getDelivery_need_title() {
            return delivery_need_title;
        }

        public String getExpress_desc() {
            return express_desc;
        }

        public String getIcloud_url() {
            return icloud_url;
        }

        public String getIs_call() {
            return is_call;
        }

        public String getIs_push_detail() {
            return is_push_detail;
        }

        public String getPhone() {
            return phone;
        }

        public String getPrice() {
            return price;
        }

        public String getRe_order_no() {
            return re_order_no;
        }

        public String getRemark() {
            return remark;
        }

        public String getUnlocked_pwd_url() {
            return unlocked_pwd_url;
        }

        public String getYouji_desc() {
            return youji_desc;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAddress_name(String address_name) {
            this.address_name = address_name;
        }

        public void setAppoint_time(String appoint_time) {
            this.appoint_time = appoint_time;
        }

        public void setBackup_data_url(String backup_data_url) {
            this.backup_data_url = backup_data_url;
        }

        public void setDelivery_need_subtitle(String delivery_need_subtitle) {
            this.delivery_need_subtitle = delivery_need_subtitle;
        }

        public void setDelivery_need_title(String delivery_need_title) {
            this.delivery_need_title = delivery_need_title;
        }

        public void setExpress_desc(String express_desc) {
            this.express_desc = express_desc;
        }

        public void setIcloud_url(String icloud_url) {
            this.icloud_url = icloud_url;
        }

        public void setIs_call(String is_call) {
            this.is_call = is_call;
        }

        public void setIs_push_detail(String is_push_detail) {
            this.is_push_detail = is_push_detail;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setRe_order_no(String re_order_no) {
            this.re_order_no = re_order_no;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setUnlocked_pwd_url(String unlocked_pwd_url) {
            this.unlocked_pwd_url = unlocked_pwd_url;
        }

        public void setYouji_desc(String youji_desc) {
            this.youji_desc = youji_desc;
        }
    }
}
