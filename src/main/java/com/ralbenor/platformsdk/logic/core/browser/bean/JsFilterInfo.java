/*
 * Holds a set of product filter and search parameters as strings, plus a list of tags, with plain
 * getters and setters. Only startPrice and endPrice have logic: their getters turn an unset value
 * into an empty string, so callers never see null for the price bounds. Several fields have a
 * getter but no setter in this class.
 */
package com.ralbenor.platformsdk.logic.core.browser.bean;

import java.util.ArrayList;

public class JsFilterInfo {

    /**
     * bonus_id keeps its underscore name, unlike the camel-case fields around it, and its
     * accessors follow it as getBonus_id and setBonus_id.
     */
    private String bonus_id;
    private String brandName;
    private String brandId;
    private String endPrice;
    private String propName;
    private String clickItems;
    private String modelId;
    private String pgCates;
    private String keyword;
    private String sf;
    private String priceSort;
    private String gapPriceSort;
    /**
     * filterParamStr is read through getFilter_param_str, so the accessor name does not match the
     * field name.
     */
    private String filterParamStr;
    private String propStr;
    private String source;
    private String modelName;
    private String useZzFilter;
    private String isZZType;
    private String typeId;
    private String typeName;
    /**
     * tags is stored and returned by reference, so changes made to the list after setTags are seen
     * by every holder of this object.
     */
    private ArrayList<String> tags;
    private String startPrice;
    private String title;

    public String getBonus_id() {
        return bonus_id;
    }

    public void setBonus_id(String bonus_id) {
        this.bonus_id = bonus_id;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getEndPrice() {
        // Null becomes "", so an unset endPrice reads as an empty string. An empty string set on
        // purpose is returned unchanged too, so callers cannot tell the two cases apart.
        if (endPrice == null) {
            return "";
        }
        return endPrice;
    }

    public String getPropName() {
        return propName;
    }

    public String getClickItems() {
        return clickItems;
    }

    public void setClickItems(String clickItems) {
        this.clickItems = clickItems;
    }

    public String getModelId() {
        return modelId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public String getPgCates() {
        return pgCates;
    }

    public void setPgCates(String pgCates) {
        this.pgCates = pgCates;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getSf() {
        return sf;
    }

    public String getPriceSort() {
        return priceSort;
    }

    public String getGapPriceSort() {
        return gapPriceSort;
    }

    public String getFilter_param_str() {
        return filterParamStr;
    }

    public String getPropStr() {
        return propStr;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getModelName() {
        return modelName;
    }

    public String getUseZzFilter() {
        return useZzFilter;
    }

    public void setUseZzFilter(String useZzFilter) {
        this.useZzFilter = useZzFilter;
    }

    public String getIsZZType() {
        return isZZType;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public ArrayList<String> getTags() {
        return tags;
    }

    public void setTags(ArrayList<String> tags) {
        this.tags = tags;
    }

    public String getStartPrice() {
        // Same rule as getEndPrice: a null startPrice reads as "".
        if (startPrice == null) {
            return "";
        }
        return startPrice;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
