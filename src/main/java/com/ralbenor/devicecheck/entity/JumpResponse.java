/*
 * Server reply for the jump-URL check. It adds a Data payload to the common BaseResponse fields.
 * check() accepts the reply only when the code is "1" and a payload is present. Data carries the
 * image, button, description, brand and model ids, the target URL, the model name and price
 * fields.
 */
package com.ralbenor.devicecheck.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

/**
 * 跳转返回
 */
public class JumpResponse extends BaseResponse{

    /**
     * Stays null when the reply carries no payload, which check() rejects.
     */
    private Data data;

    /**
     * Calling equals on the literal keeps a null code from throwing. A code such as "0", or a "1"
     * with no data, both give false, so getData() is only sure to be non-null after check()
     * passes.
     */
    public boolean check(){
        return "1".equals(getCode()) && data!=null;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Every field is held as a String, including the flag is_can_map and the numeric-looking price
     * and markup_percent values, so any numeric or boolean use needs parsing by the reader.
     */
    public static class Data {

        private String img_url;
        private String button_img;
        private String desc;
        private String is_can_map;
        private String brand_id;
        private String model_id;
        private String jump_url;
        private String model_name;
        private String rec_price;
        private String markup_percent;

        public String getBrand_id() {
            return brand_id;
        }

        public String getButton_img() {
            return button_img;
        }

        public String getDesc() {
            return desc;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getIs_can_map() {
            return is_can_map;
        }

        public String getJump_url() {
            return jump_url;
        }

        public String getMarkup_percent() {
            return markup_percent;
        }

        public String getModel_id() {
            return model_id;
        }

        public String getModel_name() {
            return model_name;
        }

        public String getRec_price() {
            return rec_price;
        }

        public void setBrand_id(String brand_id) {
            this.brand_id = brand_id;
        }

        public void setButton_img(String button_img) {
            this.button_img = button_img;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public void setIs_can_map(String is_can_map) {
            this.is_can_map = is_can_map;
        }

        public void setJump_url(String jump_url) {
            this.jump_url = jump_url;
        }

        public void setMarkup_percent(String markup_percent) {
            this.markup_percent = markup_percent;
        }

        public void setModel_id(String model_id) {
            this.model_id = model_id;
        }

        public void setModel_name(String model_name) {
            this.model_name = model_name;
        }

        public void setRec_price(String rec_price) {
            this.rec_price = rec_price;
        }
    }
}
