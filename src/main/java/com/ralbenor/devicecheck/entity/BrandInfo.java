/*
 * Serializable holder for one brand and model entry: its ids, model name, picture URL and
 * recommended price, each with optional display colour strings. Callers fill it through the
 * setters and use check() to tell whether the identifying fields are present.
 */
package com.ralbenor.devicecheck.entity;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * renaming fields changes it, and objects serialized before the change can then no longer be read
 * back.
 */
public class BrandInfo implements Serializable{

    private String   brand_id;
    private String   model_id;
    private String   model_name;
    private String   model_name_color;
    private String   resource_pic_url;
    private String   rec_price;
    private String   rec_price_txt;
    private String   rec_price_color;

    /**
     * TextUtils.isEmpty treats null and "" alike, so a model_name of "" fails the check just as a
     * missing one does. The three ids and name are all required, while the price, colour and
     * picture fields are never checked.
     */
    public boolean check(){
        return !TextUtils.isEmpty(model_name)&&!TextUtils.isEmpty(model_id) && !TextUtils.isEmpty(brand_id);
    }

    public String getBrand_id() {
        return brand_id;
    }

    public String getModel_id() {
        return model_id;
    }

    public String getModel_name() {
        return model_name;
    }

    public String getModel_name_color() {
        return model_name_color;
    }

    public String getRec_price() {
        return rec_price;
    }

    public String getRec_price_color() {
        return rec_price_color;
    }

    public String getRec_price_txt() {
        return rec_price_txt;
    }

    public String getResource_pic_url() {
        return resource_pic_url;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public void setModel_id(String model_id) {
        this.model_id = model_id;
    }

    public void setModel_name(String model_name) {
        this.model_name = model_name;
    }

    public void setModel_name_color(String model_name_color) {
        this.model_name_color = model_name_color;
    }

    public void setRec_price(String rec_price) {
        this.rec_price = rec_price;
    }

    public void setRec_price_color(String rec_price_color) {
        this.rec_price_color = rec_price_color;
    }

    public void setRec_price_txt(String rec_price_txt) {
        this.rec_price_txt = rec_price_txt;
    }

    public void setResource_pic_url(String resource_pic_url) {
        this.resource_pic_url = resource_pic_url;
    }
}
