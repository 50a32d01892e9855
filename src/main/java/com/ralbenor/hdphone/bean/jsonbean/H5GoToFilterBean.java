package com.ralbenor.hdphone.bean.jsonbean;

import java.io.Serializable;
import java.util.List;

/**
 * Data the app reads from the server's JSON; field names are the JSON keys.
 */
public class H5GoToFilterBean implements Serializable {
    private List<ProKeyWordBean> pro_key_word;
    private String type_id;
    private String brand_id;
    private String model_id;
    private String title;
    private String price_max;
    private String price_min;
    private String price_sort;

    public List<ProKeyWordBean> getPro_key_word() {
        return pro_key_word;
    }

    public String getType_id() {
        return type_id;
    }

    public String getBrand_id() {
        return brand_id;
    }

    public String getModel_id() {
        return model_id;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice_max() {
        return price_max;
    }

    public String getPrice_min() {
        return price_min;
    }

    public String getPrice_sort() {
        return price_sort;
    }


    public static class ProKeyWordBean implements Serializable {
        private String pv_name;

        public String getPv_name() {
            return pv_name;
        }

    }
}
