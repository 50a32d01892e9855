/*
 * Models a model-search response: the outer class holds a RecycleSearchModelData, whose list holds
 * one ModelBean per match with ids, a name, max_price, search_pv, an image, and display-styling
 * strings. ModelBean is nested directly in the outer class, not in RecycleSearchModelData, so
 * other code reaches it as RecycleSearchModelBean.ModelBean. Only the outer class and ModelBean
 * override toString, and nothing here parses or validates the values.
 */
package com.ralbenor.module_recycle.bean.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.List;

public class RecycleSearchModelBean extends BaseResponse{
    private RecycleSearchModelData data;

    public RecycleSearchModelData getData() {
        return data;
    }

    public void setData(RecycleSearchModelData data) {
        this.data = data;
    }


    /**
     * The data part comes from RecycleSearchModelData, which keeps Object's toString, so it prints
     * as class name and hash code rather than the list contents; a null data prints "null".
     */
    @Override
    public String toString() {
        return "RecycleSearchModelBean{" +
                "data=" + data +
                '}';
    }

    /**
     * Only wraps the list; getList returns the stored reference itself, null when never set, and
     * changes made through it affect this object.
     */
    public static class RecycleSearchModelData {
        private List<ModelBean> list;

        public List<ModelBean> getList() {
            return list;
        }

        public void setList(List<ModelBean> list) {
            this.list = list;
        }

    }

    /**
     * All ten fields are strings, so numeric-looking ones such as max_price and number must be
     * parsed by callers, and parsing must allow for null or malformed text.
     */
    public static class ModelBean {

        private String model_id;
        private String brand_id;
        private String model_name;
        private String max_price;
        private String search_pv;
        private String img_url;
        /**
         * A flag held as text, so tests must compare string contents with equals.
         */
        private String is_choose_sku;
        private String number;
        /**
         * color and font_size are raw text with no format enforced here; code that turns them into
         * display values must handle null and unparseable input.
         */
        private String color;
        private String font_size;

        public String getModel_id() {
            return model_id;
        }

        public void setModel_id(String model_id) {
            this.model_id = model_id;
        }

        public String getBrand_id() {
            return brand_id;
        }

        public void setBrand_id(String brand_id) {
            this.brand_id = brand_id;
        }

        public String getModel_name() {
            return model_name;
        }

        public void setModel_name(String model_name) {
            this.model_name = model_name;
        }

        public String getMax_price() {
            return max_price;
        }

        public void setMax_price(String max_price) {
            this.max_price = max_price;
        }

        public String getSearch_pv() {
            return search_pv;
        }

        public void setSearch_pv(String search_pv) {
            this.search_pv = search_pv;
        }


        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public String getIs_choose_sku() {
            return is_choose_sku;
        }

        public void setIs_choose_sku(String is_choose_sku) {
            this.is_choose_sku = is_choose_sku;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getFont_size() {
            return font_size;
        }

        public void setFont_size(String font_size) {
            this.font_size = font_size;
        }

        /**
         * Lists every field in declaration order, ids and image url included verbatim, which makes
         * a single entry readable in logs.
         */
        @Override
        public String toString() {
            return "Model{" +
                    "model_id='" + model_id + '\'' +
                    ", brand_id='" + brand_id + '\'' +
                    ", model_name='" + model_name + '\'' +
                    ", max_price='" + max_price + '\'' +
                    ", search_pv='" + search_pv + '\'' +
                    ", img_url='" + img_url + '\'' +
                    ", is_choose_sku='" + is_choose_sku + '\'' +
                    ", number='" + number + '\'' +
                    ", color='" + color + '\'' +
                    ", font_size=" + font_size +
                    '}';
        }
    }
}
