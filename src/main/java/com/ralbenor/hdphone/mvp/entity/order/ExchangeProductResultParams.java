/*
 * Groups product, action, sort, price-range and property selections into one mutable holder, with
 * each part as its own nested bean. Every field starts null until its setter runs, and no method
 * checks or combines the values. The toString overrides build a readable dump: the outer one
 * concatenates each part, which calls that part's own toString, and lists print through
 * List.toString, which calls each element's toString in turn.
 */
package com.ralbenor.hdphone.mvp.entity.order;

import java.util.List;

public class ExchangeProductResultParams {

    private ProductParams productParams;
    /**
     * May be null or empty; toString then prints null or [] for it.
     */
    private List<ProductActionParams> productActionParams;
    private PriceSortParams priceSortParams;
    private PriceAreaParams priceAreaParams;
    private List<PropertyParams> propertyParams;

    public ProductParams getProductParams() {
        return productParams;
    }

    public void setProductParams(ProductParams productParams) {
        this.productParams = productParams;
    }

    public List<ProductActionParams> getProductActionParams() {
        return productActionParams;
    }

    public void setProductActionParams(List<ProductActionParams> productActionParams) {
        this.productActionParams = productActionParams;
    }

    public PriceSortParams getPriceSortParams() {
        return priceSortParams;
    }

    public void setPriceSortParams(PriceSortParams priceSortParams) {
        this.priceSortParams = priceSortParams;
    }

    public PriceAreaParams getPriceAreaParams() {
        return priceAreaParams;
    }

    public void setPriceAreaParams(PriceAreaParams priceAreaParams) {
        this.priceAreaParams = priceAreaParams;
    }

    /**
     * ExchangeProductResultParams.PropertyParams names the same nested type as the field, so the
     * qualified form changes nothing.
     */
    public List<ExchangeProductResultParams.PropertyParams> getPropertyParams() {
        return propertyParams;
    }

    public void setPropertyParams(List<ExchangeProductResultParams.PropertyParams> propertyParams) {
        this.propertyParams = propertyParams;
    }

    /**
     * Fields are joined without quotes, so a null part prints as null. With only productParams set
     * the output begins ExchangeProductResultParams{productParams=ProductParams{typeId='5', ...},
     * productActionParams=null, and the same goes for the remaining parts.
     */
    @Override
    public String toString() {
        return "ExchangeProductResultParams{" +
                "productParams=" + productParams +
                ", productActionParams=" + productActionParams +
                ", priceSortParams=" + priceSortParams +
                ", priceAreaParams=" + priceAreaParams +
                ", propertyParams=" + propertyParams +
                '}';
    }

    /**
     * Ids and display names are kept side by side as separate strings; nothing here keeps a name
     * matched to its id.
     */
    public static class ProductParams {
        private String typeId;
        private String brandId;
        private String modelId;
        private String typeName;
        private String brandName;
        private String modelName;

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

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public String getModelName() {
            return modelName;
        }

        public void setModelName(String modelName) {
            this.modelName = modelName;
        }

        /**
         * Each value is wrapped in single quotes, and string concatenation turns null into the
         * text null, so an unset typeId prints as typeId='null', the same as a stored string
         * "null".
         */
        @Override
        public String toString() {
            return "ProductParams{" +
                    "typeId='" + typeId + '\'' +
                    ", brandId='" + brandId + '\'' +
                    ", modelId='" + modelId + '\'' +
                    ", typeName='" + typeName + '\'' +
                    ", brandName='" + brandName + '\'' +
                    ", modelName='" + modelName + '\'' +
                    '}';
        }
    }

    /**
     * A key and text pair; a list of these sits on the outer holder.
     */
    public static class ProductActionParams {
        private String key;
        private String text;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        @Override
        public String toString() {
            return "ProductActionParams{" +
                    "key='" + key + '\'' +
                    ", text='" + text + '\'' +
                    '}';
        }
    }

    /**
     * Two sort choices, one by price and one by gap price, each with its own tag string.
     */
    public static class PriceSortParams {
        private String priceSort;
        private String priceSortTag;
        private String gapPriceSort;
        private String gapPriceSortTag;

        public String getPriceSort() {
            return priceSort;
        }

        public void setPriceSort(String priceSort) {
            this.priceSort = priceSort;
        }

        public String getPriceSortTag() {
            return priceSortTag;
        }

        public void setPriceSortTag(String priceSortTag) {
            this.priceSortTag = priceSortTag;
        }

        public String getGapPriceSort() {
            return gapPriceSort;
        }

        public void setGapPriceSort(String gapPriceSort) {
            this.gapPriceSort = gapPriceSort;
        }

        public String getGapPriceSortTag() {
            return gapPriceSortTag;
        }

        public void setGapPriceSortTag(String gapPriceSortTag) {
            this.gapPriceSortTag = gapPriceSortTag;
        }

        /**
         * Only priceSort and priceSortTag are printed; gapPriceSort and gapPriceSortTag do not
         * appear in the output, so a log line shows nothing about them.
         */
        @Override
        public String toString() {
            return "PriceSortParams{" +
                    "priceSort='" + priceSort + '\'' +
                    ", priceSortTag='" + priceSortTag + '\'' +
                    '}';
        }
    }

    /**
     * The range is held as a single String with a tag; nothing here parses it into bounds.
     */
    public static class PriceAreaParams {
        private String priceArea;
        private String priceAreaTag;

        public String getPriceArea() {
            return priceArea;
        }

        public void setPriceArea(String priceArea) {
            this.priceArea = priceArea;
        }

        public String getPriceAreaTag() {
            return priceAreaTag;
        }

        public void setPriceAreaTag(String priceAreaTag) {
            this.priceAreaTag = priceAreaTag;
        }

        @Override
        public String toString() {
            return "PriceAreaParams{" +
                    "priceArea='" + priceArea + '\'' +
                    ", priceAreaTag='" + priceAreaTag + '\'' +
                    '}';
        }
    }

    /**
     * Two id and name pairs, pn and pv, all four held as strings.
     */
    public static class PropertyParams{
        private String pnId;
        private String pnName;
        private String pvId;
        private String pvName;

        public String getPnId() {
            return pnId;
        }

        public void setPnId(String pnId) {
            this.pnId = pnId;
        }

        public String getPnName() {
            return pnName;
        }

        public void setPnName(String pnName) {
            this.pnName = pnName;
        }

        public String getPvId() {
            return pvId;
        }

        public void setPvId(String pvId) {
            this.pvId = pvId;
        }

        public String getPvName() {
            return pvName;
        }

        public void setPvName(String pvName) {
            this.pvName = pvName;
        }

        /**
         * Prints all four fields, each quoted, with null shown as 'null'.
         */
        @Override
        public String toString() {
            return "PropertyParams{" +
                    "pnId='" + pnId + '\'' +
                    ", pnName='" + pnName + '\'' +
                    ", pvId='" + pvId + '\'' +
                    ", pvName='" + pvName + '\'' +
                    '}';
        }
    }
}
