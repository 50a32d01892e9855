/*
 * Groups three pieces of data. The first is a list of alert entries with title and content. The
 * second is a list of categories with id, name, picture URL and an add-price value. The third is
 * one phone record with model, brand, recommended price and image URL. Each part is a static
 * nested class, so it can be created without an outer instance, and every accessor is a plain get
 * or set with no checks.
 */
package com.ralbenor.platformsdk.logic.core.browser.bean;

import java.util.List;

public class JsHomeRecycleInfo {

    /**
     * Lists are stored and returned by reference and are null until their setter runs, so callers
     * must check before iterating.
     */
    private List<AlertInfoBean> alert_info;

    private List<CategoryInfoBean> category_info;

    /**
     * phone_info is a single object rather than a list, and it stays null until setPhone_info is
     * called.
     */
    private PhoneInfo phone_info;

    public List<AlertInfoBean> getAlert_info() {
        return alert_info;
    }

    public List<CategoryInfoBean> getCategory_info() {
        return category_info;
    }

    public PhoneInfo getPhone_info() {
        return phone_info;
    }

    public void setAlert_info(List<AlertInfoBean> alert_info) {
        this.alert_info = alert_info;
    }

    public void setCategory_info(List<CategoryInfoBean> category_info) {
        this.category_info = category_info;
    }

    public void setPhone_info(PhoneInfo phone_info) {
        this.phone_info = phone_info;
    }

    public static class AlertInfoBean {

        private String title;
        private String content;

        public String getContent() {
            return content;
        }

        public String getTitle() {
            return title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public static class CategoryInfoBean {

        private String category_id;
        private String category_name;
        /**
         * resource_pic_url is kept as given; nothing here checks that it is a well-formed URL.
         */
        private String resource_pic_url;
        /**
         * add_price_per is text, so a caller that treats it as a number must parse it and cope
         * with null or non-numeric input.
         */
        private String add_price_per;

        public String getAdd_price_per() {
            return add_price_per;
        }

        public String getCategory_id() {
            return category_id;
        }

        public String getCategory_name() {
            return category_name;
        }

        public String getResource_pic_url() {
            return resource_pic_url;
        }

        public void setAdd_price_per(String add_price_per) {
            this.add_price_per = add_price_per;
        }

        public void setCategory_id(String category_id) {
            this.category_id = category_id;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public void setResource_pic_url(String resource_pic_url) {
            this.resource_pic_url = resource_pic_url;
        }
    }

    public static class PhoneInfo {

        private String model_name;
        private String model_id;
        private String brand_id;
        /**
         * rec_price is likewise a string, with no format check in this class.
         */
        private String rec_price;
        private String img_url;

        public String getBrand_id() {
            return brand_id;
        }

        public String getImg_url() {
            return img_url;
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

        public void setImg_url(String img_url) {
            this.img_url = img_url;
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
