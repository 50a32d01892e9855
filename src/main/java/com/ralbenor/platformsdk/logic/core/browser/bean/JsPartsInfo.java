/*
 * Holds a model name, a category id, a pcid string and an int index, with plain accessors.
 */
package com.ralbenor.platformsdk.logic.core.browser.bean;

public class JsPartsInfo {

    /**
     * model_name keeps its underscore in its accessors, getModel_name and setModel_name, while
     * categoryId is camel case.
     */
    private String model_name;
    private String categoryId;
    private String pcid;
    /**
     * Reads 0 when never set, and nothing here bounds it.
     */
    private int index;

    public String getCategoryId() {
        return categoryId;
    }

    public int getIndex() {
        return index;
    }

    public String getModel_name() {
        return model_name;
    }

    public String getPcid() {
        return pcid;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setModel_name(String model_name) {
        this.model_name = model_name;
    }

    public void setPcid(String pcid) {
        this.pcid = pcid;
    }
}
