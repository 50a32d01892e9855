/*
 * Plain data holder for a property tag: four strings (pn_id, tag_name, price_area, pv_id), each
 * with a getter and setter and no other logic.
 */
package com.ralbenor.hdphone.mvp.entity.product;

import com.meituan.robust.ChangeQuickRedirect;

public class FiltratePropertyTagBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String pn_id;
    private String tag_name;
    /**
     * Kept as a string; no parsing or validation happens in this class.
     */
    private String price_area;
    private String pv_id;

    public String getPn_id() {
        return pn_id;
    }

    public String getPrice_area() {
        return price_area;
    }

    public String getPv_id() {
        return pv_id;
    }

    public String getTag_name() {
        return tag_name;
    }

    public void setPn_id(String pn_id) {
        this.pn_id = pn_id;
    }

    public void setPrice_area(String price_area) {
        this.price_area = price_area;
    }

    public void setPv_id(String pv_id) {
        this.pv_id = pv_id;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }
}
