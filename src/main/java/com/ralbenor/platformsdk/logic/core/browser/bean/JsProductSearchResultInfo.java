/*
 * Holds search-result parameters such as type, brand and model ids, title, keyword, filter and
 * category values, all as plain strings with no validation. toString is the only logic, and it
 * renders every field on one line.
 */
package com.ralbenor.platformsdk.logic.core.browser.bean;

/**
 * 注释：商品搜索结果页参数对象
 */
public class JsProductSearchResultInfo {
    private String typeId;
    private String brandId;
    private String modelId;
    private String title;
    private String keyword;
    /**
     * useZzFilter, clickItems and pgCates are stored exactly as received, and nothing here splits
     * or interprets them.
     */
    private String useZzFilter;
    private String clickItems;
    private String pgCates;

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getUseZzFilter() {
        return useZzFilter;
    }

    public void setUseZzFilter(String useZzFilter) {
        this.useZzFilter = useZzFilter;
    }

    public String getClickItems() {
        return clickItems;
    }

    public void setClickItems(String clickItems) {
        this.clickItems = clickItems;
    }

    public String getPgCates() {
        return pgCates;
    }

    public void setPgCates(String pgCates) {
        this.pgCates = pgCates;
    }

    @Override
    public String toString() {
        // Wraps each value in single quotes, and a null field prints as 'null'. The clickItems
        // value appears under the label filterItems, so a search of the output for clickItems
        // finds nothing.
        return "JsProductSearchResultInfo{" +
                "typeId='" + typeId + '\'' +
                ", brandId='" + brandId + '\'' +
                ", modelId='" + modelId + '\'' +
                ", title='" + title + '\'' +
                ", keyword='" + keyword + '\'' +
                ", useZzFilter='" + useZzFilter + '\'' +
                ", filterItems='" + clickItems + '\'' +
                ", pgCates='" + pgCates + '\'' +
                '}';
    }
}
