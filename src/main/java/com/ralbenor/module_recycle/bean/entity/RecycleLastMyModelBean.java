/*
 * Response wrapper for a phone model: the shared response fields come from BaseResponse, and the
 * payload is kept as an untyped string-keyed map. MyModel is a separate serializable holder for
 * one model's details, and the data field does not refer to it. Any conversion from the map into
 * MyModel happens outside this class.
 */
package com.ralbenor.module_recycle.bean.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.io.Serializable;
import java.util.Map;

public class RecycleLastMyModelBean extends BaseResponse implements Serializable {

    /**
     * Keys and value types are not checked here, so each lookup returns Object and needs a cast. A
     * response with no payload leaves this null.
     */
    private Map<String, Object> data;

    public Map<String, Object> getData() {
        return data;
    }

    public void setData(Map<String, Object> data) {
        this.data = data;
    }

    /**
     * 返回的机型详情
     */
    public static class MyModel implements Serializable{
        private String brand_id;
        private String is_choose_sku;
        private String is_local;
        private String model_id;
        private String model_img;
        private String model_name;
        /**
         * Kept as text with no numeric parsing; a missing value stays null.
         */
        private String re_money;

        public String getBrand_id() {
            return brand_id;
        }

        public String getIs_choose_sku() {
            return is_choose_sku;
        }

        public String getIs_local() {
            return is_local;
        }

        public String getModel_id() {
            return model_id;
        }

        public String getModel_img() {
            return model_img;
        }

        public String getModel_name() {
            return model_name;
        }

        public String getRe_money() {
            return re_money;
        }

        public void setBrand_id(String brand_id) {
            this.brand_id = brand_id;
        }

        public void setIs_choose_sku(String is_choose_sku) {
            this.is_choose_sku = is_choose_sku;
        }

        public void setIs_local(String is_local) {
            this.is_local = is_local;
        }

        public void setModel_id(String model_id) {
            this.model_id = model_id;
        }

        public void setModel_img(String model_img) {
            this.model_img = model_img;
        }

        public void setModel_name(String model_name) {
            this.model_name = model_name;
        }

        public void setRe_money(String re_money) {
            this.re_money = re_money;
        }
    }


}
