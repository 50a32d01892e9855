/*
 * Plain holder of string fields for a brand model: brand and model ids, pcid, model name, price
 * and URL. Each field has a getter and a setter.
 */
package com.ralbenor.hdphone.bean;

import com.meituan.robust.ChangeQuickRedirect;

public class HotBrandHomeBottomBean {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String brand_id;
    private String model_id;
    private String pcid;
    /**
     * The price is a string, so arithmetic or formatting needs parsing first.
     */
    private String home_model_price;
    private String home_model_url;
    private String model_name;

    public String getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public String getModel_id() {
        return model_id;
    }

    public void setModel_id(String model_id) {
        this.model_id = model_id;
    }

    public String getPcid() {
        return pcid;
    }

    public void setPcid(String pcid) {
        this.pcid = pcid;
    }

    public String getHome_model_price() {
        return home_model_price;
    }

    public void setHome_model_price(String home_model_price) {
        this.home_model_price = home_model_price;
    }

    public String getHome_model_url() {
        return home_model_url;
    }

    public void setHome_model_url(String home_model_url) {
        this.home_model_url = home_model_url;
    }

    public String getModel_name() {
        return model_name;
    }

    public void setModel_name(String model_name) {
        this.model_name = model_name;
    }
}
