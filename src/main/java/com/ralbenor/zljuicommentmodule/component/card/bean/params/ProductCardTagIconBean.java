/*
 * Plain mutable holder for a tag icon's image URL and its proportion, both kept as strings with
 * public getters and setters, and no checks on their values.
 */
package com.ralbenor.zljuicommentmodule.component.card.bean.params;

import com.meituan.robust.ChangeQuickRedirect;

public class ProductCardTagIconBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    /*icon url*/
    private String img_url;
    /*当前 proportion*/
    private String proportion;


    public String getImg_url() {
        return img_url;
    }

    public String getProportion() {
        return proportion;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setProportion(String proportion) {
        this.proportion = proportion;
    }
}
