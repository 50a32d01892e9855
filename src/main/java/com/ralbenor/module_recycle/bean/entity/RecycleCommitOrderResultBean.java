/*
 * Holds the server's reply after an order is placed. The response wraps a DataBean with the new
 * order's id, number, price, detail page link and service contacts. It also holds an optional
 * PopupInfo that describes an image popup. Every value is a string stored as received, and any key
 * left out of the reply stays null.
 */
package com.ralbenor.module_recycle.bean.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.io.Serializable;

/**
 * @description 提交订单返回实体
 *
 */
public class RecycleCommitOrderResultBean extends BaseResponse {

    /**
     * data : {"re_order_id":"","re_order_no":"","price":""}
     */

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Not Serializable, unlike its nested PopupInfo, so only the popup part can go through Java
     * serialization on its own.
     */
    public static class DataBean {
        /**
         * re_order_id :
         * re_order_no :
         * price :
         * home_recycle_detail_url : 二手回收订单详情地址
         */

        private String re_order_id;
        private String re_order_no;
        private String price;
        private String home_recycle_detail_url;
        /**
         * Contact values are plain text and are not checked or formatted.
         */
        private String service_tel;
        private String service_wechat;
        /**
         * Null when the reply has no popup object, so check it before reading any PopupInfo field.
         */
        private PopupInfo popup;

        public String getHome_recycle_detail_url() {
            return home_recycle_detail_url;
        }

        public PopupInfo getPopup() {
            return popup;
        }

        public String getPrice() {
            return price;
        }

        public String getRe_order_id() {
            return re_order_id;
        }

        public String getRe_order_no() {
            return re_order_no;
        }

        public String getService_tel() {
            return service_tel;
        }

        public String getService_wechat() {
            return service_wechat;
        }

        public void setHome_recycle_detail_url(String home_recycle_detail_url) {
            this.home_recycle_detail_url = home_recycle_detail_url;
        }

        public void setPopup(PopupInfo popup) {
            this.popup = popup;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setRe_order_id(String re_order_id) {
            this.re_order_id = re_order_id;
        }

        public void setRe_order_no(String re_order_no) {
            this.re_order_no = re_order_no;
        }

        public void setService_tel(String service_tel) {
            this.service_tel = service_tel;
        }

        public void setService_wechat(String service_wechat) {
            this.service_wechat = service_wechat;
        }

        /**
         * aspect_ratio stays raw text and must be split at the colon before use. For example,
         * "1.5:1" gives a width-to-height ratio of 1.5, so an image 300 pixels wide would be 200
         * pixels tall.
         */
        public static class PopupInfo implements Serializable {
            // aspect_ratio: 图片宽高比, 如 "1.5:1"
            // jump_link: 跳转链接
            // img_url: 图片地址

            private String aspect_ratio;
            private String jump_link;
            private String img_url;

            public String getAspect_ratio() {
                return aspect_ratio;
            }

            public String getImg_url() {
                return img_url;
            }

            public String getJump_link() {
                return jump_link;
            }

            public void setAspect_ratio(String aspect_ratio) {
                this.aspect_ratio = aspect_ratio;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            public void setJump_link(String jump_link) {
                this.jump_link = jump_link;
            }
        }
    }
}
