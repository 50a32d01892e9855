/*
 * Collects the filter and sort choices a user made on a product list so they can be reported as
 * tracking data. Single choices such as brand, sort, model and list type are strings. Multi-select
 * facets such as memory, colour, price range and network are lists of strings. The bean only
 * stores values and never validates them, and list setters keep the caller's list rather than a
 * copy.
 */
package com.ralbenor.liveplayermodule.mvp.entity;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

/**
 * 数据埋点对象
 */

public class FilterDataTrackerInfo {
    /**
     * Robust redirect field; no method in this class consults it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A free-form string with no fixed set of values enforced here.
     */
    private String type;
    /**
     * 品牌
     */
    private String brand;
    /**
     * Sort is a single string, so only one ordering is recorded at a time.
     */
    private String sort;
    /**
     * 筛选条件
     */
    private String multi_range;
    /**
     * A single model string, kept apart from modelNameList, which holds several names.
     */
    private String model;
    /**
     * 容量
     */
    private List<String> memory;
    /**
     * 价格
     */
    private List<String> priceRange;
    /**
     * 取消的属性标签
     */
    private String canceledPropertyTag;
    /**
     * 属性
     */
    private List<String> propertyTag;

    /**
     * 机身颜色
     */
    private List<String> color;
    /**
     * 网络制式
     */
    private List<String> network;
    /**
     * 充电
     */
    private List<String> charge_num;
    /**
     * 电池容量
     */
    private List<String> gac;
    /**
     * 硬盘容量
     */
    private List<String> harddisk;
    /**
     * 屏幕尺寸
     */
    private List<String> size;
    /**
     * 处理器
     */
    private List<String> processor;
    /**
     * 系统
     */
    private List<String> version;
    /**
     * A list like the other multi-select facets, and null until set.
     */
    private List<String> percentage;
    /**
     * This ID list has both a getter and a setter.
     */
    private List<String> activityTag;// 活动ID集合
    /**
     * activityList is a single string with only a setter, so code outside the class cannot read it
     * back.
     */
    private String activityList;
    /**
     * 列表类型
     */
    private String listType;
    /**
     * Model names are kept as a list, separate from the single model string above.
     */
    private List<String> modelNameList;

    /**
     * List getters return the stored list itself, so a caller that edits it changes this object's
     * tracking data.
     */
    public List<String> getActivityTag() {
        return activityTag;
    }

    /**
     * List setters store the given reference. Passing null clears the facet, and an empty list
     * stays distinct from null.
     */
    public void setActivityTag(List<String> activityTag) {
        this.activityTag = activityTag;
    }

    public List<String> getModelNameList() {
        return modelNameList;
    }

    public void setModelNameList(List<String> modelNameList) {
        this.modelNameList = modelNameList;
    }

    public List<String> getPercentage() {
        return percentage;
    }

    public void setPercentage(List<String> percentage) {
        this.percentage = percentage;
    }

    public List<String> getGac() {
        return gac;
    }

    public void setGac(List<String> gac) {
        this.gac = gac;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    /**
     * Price ranges are stored as strings, so parse any bounds before comparing them numerically.
     */
    public List<String> getPriceRange() {
        return priceRange;
    }

    public void setPriceRange(List<String> priceRange) {
        this.priceRange = priceRange;
    }

    public List<String> getMemory() {
        return memory;
    }

    public void setMemory(List<String> memory) {
        this.memory = memory;
    }

    public List<String> getSize() {
        return size;
    }

    public void setSize(List<String> size) {
        this.size = size;
    }

    public List<String> getPropertyTag() {
        return propertyTag;
    }

    public void setPropertyTag(List<String> propertyTag) {
        this.propertyTag = propertyTag;
    }

    public String getListType() {
        return listType;
    }

    public void setListType(String listType) {
        this.listType = listType;
    }

    public String getMulti_range() {
        return multi_range;
    }

    /**
     * multi_range is one string even though it can describe several conditions; this class does
     * not split it.
     */
    public void setMulti_range(String multi_range) {
        this.multi_range = multi_range;
    }

    public void setActivityList(String activityList) {
        this.activityList = activityList;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public List<String> getColor() {
        return color;
    }

    public void setColor(List<String> color) {
        this.color = color;
    }

    public List<String> getNetwork() {
        return network;
    }

    public void setNetwork(List<String> network) {
        this.network = network;
    }

    public List<String> getCharge_num() {
        return charge_num;
    }

    public void setCharge_num(List<String> charge_num) {
        this.charge_num = charge_num;
    }

    public List<String> getHarddisk() {
        return harddisk;
    }

    public void setHarddisk(List<String> harddisk) {
        this.harddisk = harddisk;
    }

    public List<String> getProcessor() {
        return processor;
    }

    public void setProcessor(List<String> processor) {
        this.processor = processor;
    }

    public List<String> getVersion() {
        return version;
    }

    public void setVersion(List<String> version) {
        this.version = version;
    }

    public String getCanceledPropertyTag() {
        return canceledPropertyTag;
    }

    /**
     * Holds one removed tag as a single string, while propertyTag holds a list.
     */
    public void setCanceledPropertyTag(String canceledPropertyTag) {
        this.canceledPropertyTag = canceledPropertyTag;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
