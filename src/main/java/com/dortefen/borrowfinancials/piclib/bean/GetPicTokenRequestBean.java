/*
 * Holds the path, watermark and validity of a picture token request as a plain bean.
 * SerializedName fixes each field's JSON key. validity is a boxed Integer so it can stay null, and
 * a default Gson leaves null fields out of its output.
 */
package com.dortefen.borrowfinancials.piclib.bean;

import com.google.gson.annotations.SerializedName;

public class GetPicTokenRequestBean {
    @SerializedName("path")
    private String path;
    @SerializedName("watermark")
    private String watermark;
    @SerializedName("validity")
    private Integer validity;

    public void setPath(String path) {
        this.path = path;
    }

    public void setWatermark(String watermark) {
        this.watermark = watermark;
    }

    public void setValidity(Integer validity) {
        this.validity = validity;
    }

    public String getPath() {
        return path;
    }
    public String getWatermark() {
        return watermark;
    }
    public Integer getValidity() {
        return validity;
    }
}
