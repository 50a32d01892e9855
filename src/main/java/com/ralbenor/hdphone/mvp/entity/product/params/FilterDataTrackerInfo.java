/*
 * A flat bean of filter selections. It keeps single strings for type, brand and model with their
 * ids, and for sort, multi_range, canceledPropertyTag, activityList, prop_str and listType. It
 * keeps string lists for multi-choice values such as version, color, memory, network and
 * priceRange. Setters store what they are given and getters return it, with no checks or copies.
 */
package com.ralbenor.hdphone.mvp.entity.product.params;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class FilterDataTrackerInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String type;
    /**
     * Each _id field is set apart from its name field: changing brand leaves brand_id as it was,
     * and the same holds for type and model.
     */
    private String type_id;
    private String brand;
    private String brand_id;
    private String model;
    private String model_id;
    /**
     * List fields start null rather than empty, so a reader must allow for null.
     */
    private List<String> version;
    private List<String> modelNameList;
    private List<String> color;
    private List<String> memory;
    private List<String> size;
    private List<String> network;
    private List<String> charge_num;
    private List<String> propertyTag;
    private List<String> activityTag;
    /**
     * canceledPropertyTag holds one string, while propertyTag holds a list.
     */
    private String canceledPropertyTag;
    private List<String> processor;
    private List<String> harddisk;
    /**
     * gac, like processor and harddisk, is a string list that starts null.
     */
    private List<String> gac;
    private String sort;
    private List<String> percentage;
    /**
     * multi_range is a single string kept apart from the priceRange list; setting one does not
     * touch the other.
     */
    private String multi_range;
    private List<String> priceRange;
    /**
     * activityList and prop_str have setters but no getters in this class.
     */
    private String activityList;
    private String prop_str;
    private String listType;

    /**
     * Each getter returns the stored reference, or null when its setter was never called.
     */
    public List<String> getActivityTag() {
        return activityTag;
    }

    public String getBrand() {
        return brand;
    }

    public String getBrand_id() {
        return brand_id;
    }

    public String getCanceledPropertyTag() {
        return canceledPropertyTag;
    }

    public List<String> getCharge_num() {
        return charge_num;
    }

    public List<String> getColor() {
        return color;
    }

    public List<String> getGac() {
        return gac;
    }

    public List<String> getHarddisk() {
        return harddisk;
    }

    public String getListType() {
        return listType;
    }

    public List<String> getMemory() {
        return memory;
    }

    public String getModel() {
        return model;
    }

    public List<String> getModelNameList() {
        return modelNameList;
    }

    public String getModel_id() {
        return model_id;
    }

    public String getMulti_range() {
        return multi_range;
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

    public List<String> getProcessor() {
        return processor;
    }

    public List<String> getPropertyTag() {
        return propertyTag;
    }

    public List<String> getSize() {
        return size;
    }

    public String getSort() {
        return sort;
    }

    public String getType() {
        return type;
    }

    public String getType_id() {
        return type_id;
    }

    public List<String> getVersion() {
        return version;
    }

    public void setActivityList(String activityList) {
        this.activityList = activityList;
    }

    public void setActivityTag(List<String> activityTag) {
        this.activityTag = activityTag;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public void setCanceledPropertyTag(String canceledPropertyTag) {
        this.canceledPropertyTag = canceledPropertyTag;
    }

    public void setCharge_num(List<String> charge_num) {
        this.charge_num = charge_num;
    }

    public void setColor(List<String> color) {
        this.color = color;
    }

    public void setGac(List<String> gac) {
        this.gac = gac;
    }

    public void setHarddisk(List<String> harddisk) {
        this.harddisk = harddisk;
    }

    /**
     * listType takes any string; no allowed values are checked.
     */
    public void setListType(String listType) {
        this.listType = listType;
    }

    public void setMemory(List<String> memory) {
        this.memory = memory;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setModelNameList(List<String> modelNameList) {
        this.modelNameList = modelNameList;
    }

    public void setModel_id(String model_id) {
        this.model_id = model_id;
    }

    public void setMulti_range(String multi_range) {
        this.multi_range = multi_range;
    }

    public void setNetwork(List<String> network) {
        this.network = network;
    }

    public void setPercentage(List<String> percentage) {
        this.percentage = percentage;
    }

    /**
     * The caller's list is stored itself, not copied, so later changes to that list show up
     * through getPriceRange; every list setter here works this way.
     */
    public void setPriceRange(List<String> priceRange) {
        this.priceRange = priceRange;
    }

    public void setProcessor(List<String> processor) {
        this.processor = processor;
    }

    public void setProp_str(String prop_str) {
        this.prop_str = prop_str;
    }

    public void setPropertyTag(List<String> propertyTag) {
        this.propertyTag = propertyTag;
    }

    public void setSize(List<String> size) {
        this.size = size;
    }

    /**
     * sort is a single string, so only one sort value is kept at a time.
     */
    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public void setVersion(List<String> version) {
        this.version = version;
    }
}
