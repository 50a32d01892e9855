/*
 * Carries the filter state of a product list as plain fields. Brand, model, type, list type, sort
 * and a cancelled property tag are single strings. Colors, memory, network, percentage, price
 * ranges, versions, activity tags, property tags and model names are string lists. Every getter
 * returns the field as stored and every setter replaces it, so lists are shared by reference with
 * the caller and any field never set stays null.
 */
package com.ralbenor.hdphone.mvp.entity.product;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class FilterDataTrackerBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<String> activityTag;
    private String brandName;
    /**
     * A single string, unlike the propertyTag list, so it holds one cancelled tag at a time.
     */
    private String canceledPropertyTag;
    private List<String> color;
    private String listType;
    private List<String> memory;
    /**
     * modelName holds one model and modelNameList holds several. They are stored independently,
     * and neither setter updates the other.
     */
    private String modelName;
    private List<String> modelNameList;
    private List<String> network;
    private List<String> percentage;
    private List<String> priceRange;
    private List<String> propertyTag;
    /**
     * Kept as free text; the class never checks the sort value.
     */
    private String sort;
    private String typeName;
    private List<String> version;

    public List<String> getActivityTag() {
        return activityTag;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getCanceledPropertyTag() {
        return canceledPropertyTag;
    }

    public List<String> getColor() {
        return color;
    }

    public String getListType() {
        return listType;
    }

    public List<String> getMemory() {
        return memory;
    }

    public String getModelName() {
        return modelName;
    }

    public List<String> getModelNameList() {
        return modelNameList;
    }

    public List<String> getNetwork() {
        return network;
    }

    public List<String> getPercentage() {
        return percentage;
    }

    public List<String> getPriceRange() {
        return priceRange;
    }

    public List<String> getPropertyTag() {
        return propertyTag;
    }

    public String getSort() {
        return sort;
    }

    public String getTypeName() {
        return typeName;
    }

    public List<String> getVersion() {
        return version;
    }

    /**
     * Keeps the caller's list itself, so later changes made through that reference show up in
     * getActivityTag; the other list setters behave the same way.
     */
    public void setActivityTag(List<String> activityTag) {
        this.activityTag = activityTag;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setCanceledPropertyTag(String canceledPropertyTag) {
        this.canceledPropertyTag = canceledPropertyTag;
    }

    public void setColor(List<String> color) {
        this.color = color;
    }

    public void setListType(String listType) {
        this.listType = listType;
    }

    public void setMemory(List<String> memory) {
        this.memory = memory;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setModelNameList(List<String> modelNameList) {
        this.modelNameList = modelNameList;
    }

    public void setNetwork(List<String> network) {
        this.network = network;
    }

    public void setPercentage(List<String> percentage) {
        this.percentage = percentage;
    }

    public void setPriceRange(List<String> priceRange) {
        this.priceRange = priceRange;
    }

    public void setPropertyTag(List<String> propertyTag) {
        this.propertyTag = propertyTag;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setVersion(List<String> version) {
        this.version = version;
    }
}
