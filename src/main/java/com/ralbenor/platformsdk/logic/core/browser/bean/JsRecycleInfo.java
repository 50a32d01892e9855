/*
 * Holds string values for a recycle flow: brand, model and category ids, a name, an order number,
 * the source page, an action, anchor and video ids, and a coupon popup flag. Every field has a
 * getter and setter with no validation, and each one stays null until set. toString prints most of
 * the fields.
 */
package com.ralbenor.platformsdk.logic.core.browser.bean;

public class JsRecycleInfo {
    private String brandId;
    private String modelId;
    private String name;
    /**
     * Field names mix snake_case and camelCase, and each accessor follows its field's name
     * exactly, for example getIs_coupon_popup and getBrandId.
     */
    private String is_coupon_popup;
    private String categoryId;
    private String orderNo;
    private String fromSourcePage;
    private String action;
    private String anchor_id;

    public String getFromSourcePage() {
        return fromSourcePage;
    }

    public void setFromSourcePage(String fromSourcePage) {
        this.fromSourcePage = fromSourcePage;
    }

    /**
     * video_id is declared after the fromSourcePage accessors, and its position in the source has
     * no effect on behavior.
     */
    private String video_id;


    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getModelId() {
        return modelId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIs_coupon_popup() {
        return is_coupon_popup;
    }

    public void setIs_coupon_popup(String is_coupon_popup) {
        this.is_coupon_popup = is_coupon_popup;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getAnchor_id() {
        return anchor_id;
    }

    public void setAnchor_id(String anchor_id) {
        this.anchor_id = anchor_id;
    }

    /**
     * Prints brandId through anchor_id with single-quoted values. fromSourcePage and video_id are
     * left out, so two instances that differ only in those fields print identically.
     */
    @Override
    public String toString() {
        return "JsRecycleInfo{" +
                "brandId='" + brandId + '\'' +
                ", modelId='" + modelId + '\'' +
                ", name='" + name + '\'' +
                ", is_coupon_popup='" + is_coupon_popup + '\'' +
                ", categoryId='" + categoryId + '\'' +
                ", orderNo='" + orderNo + '\'' +
                ", action='" + action + '\'' +
                ", anchor_id='" + anchor_id + '\'' +
                '}';
    }
}
