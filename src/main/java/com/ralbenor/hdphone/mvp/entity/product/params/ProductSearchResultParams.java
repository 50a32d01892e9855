/*
 * Models the selections on a product result list: a type/brand/model choice, action filters, price
 * sort, price range, property values, an activity filter and a filterVisible flag. Each nested
 * class holds one kind of selection. The two that override equals/hashCode, ProductActionParams
 * and PropertyParams, compare by all their fields, so list lookups match by value. The query
 * methods combine these: isNoSelectTypeModel looks at productParams alone, isSelectProperty looks
 * at price range, properties and actions, and isClearParam requires both to report nothing chosen.
 * Each patched method yields to an applied Robust patch through PatchProxy before running its own
 * body.
 */
package com.ralbenor.hdphone.mvp.entity.product.params;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;
import java.util.Objects;

/**
 * 该类存放结果列表页搜索项
 */
public class ProductSearchResultParams {
    public static ChangeQuickRedirect changeQuickRedirect;

    private ProductParams productParams;
    private List<ProductActionParams> productActionParams;
    /**
     * Price sort plays no part in isClearParam or isSelectProperty.
     */
    private PriceSortParams priceSortParams;
    private PriceAreaParams priceAreaParams;
    private List<PropertyParams> propertyParams;
    /**
     * Not read by any query method or by toString, so an activity filter on its own still lets
     * isClearParam return true.
     */
    private ListActivityFilterParams activityFilterParams;

    public ListActivityFilterParams getActivityFilterParams() {
        return activityFilterParams;
    }

    public void setActivityFilterParams(ListActivityFilterParams activityFilterParams) {
        this.activityFilterParams = activityFilterParams;
    }

    public PriceAreaParams getPriceAreaParams() {
        return priceAreaParams;
    }

    public void setPriceAreaParams(PriceAreaParams priceAreaParams) {
        this.priceAreaParams = priceAreaParams;
    }

    public PriceSortParams getPriceSortParams() {
        return priceSortParams;
    }

    public void setPriceSortParams(PriceSortParams priceSortParams) {
        this.priceSortParams = priceSortParams;
    }

    public List<ProductActionParams> getProductActionParams() {
        return productActionParams;
    }

    public void setProductActionParams(List<ProductActionParams> productActionParams) {
        this.productActionParams = productActionParams;
    }

    public ProductParams getProductParams() {
        return productParams;
    }

    public void setProductParams(ProductParams productParams) {
        this.productParams = productParams;
    }

    public List<PropertyParams> getPropertyParams() {
        return propertyParams;
    }

    public void setPropertyParams(List<PropertyParams> propertyParams) {
        this.propertyParams = propertyParams;
    }

    @Override
    public String toString() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6436, new Class[0], String.class);
        // Prints the five selection fields through their own toString; activityFilterParams and
        // filterVisible are left out.
        return patchProxyResult.isSupported ? (String) patchProxyResult.result : "ProductSearchResultParams{" +
                "productParams=" + productParams +
                ", productActionParams=" + productActionParams +
                ", priceSortParams=" + priceSortParams +
                ", priceAreaParams=" + priceAreaParams +
                ", propertyParams=" + propertyParams +
                '}';
    }

    /**
     * Type, brand and model ids plus their display names; only the three ids decide
     * isNoSelectTypeModel, and the names are ignored there.
     */
    public static class ProductParams {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String typeId;
        private String brandId;
        private String modelId;
        private String typeName;
        private String brandName;
        private String modelName;

        public String getBrandId() {
            return brandId;
        }

        public String getBrandName() {
            return brandName;
        }

        public String getModelId() {
            return modelId;
        }

        public String getModelName() {
            return modelName;
        }

        public String getTypeId() {
            return typeId;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setBrandId(String brandId) {
            this.brandId = brandId;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public void setModelId(String modelId) {
            this.modelId = modelId;
        }

        public void setModelName(String modelName) {
            this.modelName = modelName;
        }

        public void setTypeId(String typeId) {
            this.typeId = typeId;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        /**
         * Leaves the three name fields null; they must be set separately when a display name is
         * needed.
         */
        public ProductParams(String typeId, String brandId, String modelId) {
            this.typeId = typeId;
            this.brandId = brandId;
            this.modelId = modelId;
        }

        /**
         * Leaves every field null, which isNoSelectTypeModel treats the same as having no
         * ProductParams at all.
         */
        public ProductParams() {
        }

        @Override
        public String toString() {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6442, new Class[0], String.class);
            return patchProxyResult.isSupported ? (String) patchProxyResult.result : "ProductParams{" +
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
     * An action filter as a key/text pair; equals and hashCode use both, so two entries with the
     * same key but different text are distinct.
     */
    public static class ProductActionParams extends ISelectParams {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String key;
        private String text;

        public String getKey() {
            return key;
        }

        public String getText() {
            return text;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setText(String text) {
            this.text = text;
        }

        @Override
        public String toString() {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6439, new Class[0], String.class);
            return patchProxyResult.isSupported ? (String) patchProxyResult.result : "ProductActionParams{" +
                    "key='" + key + '\'' +
                    ", text='" + text + '\'' +
                    '}';
        }

        @Override
        public boolean equals(Object o) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 6440, new Class[]{Object.class}, Boolean.TYPE);
            if (patchProxyResult.isSupported) {
                return (boolean) patchProxyResult.result;
            }
            if (this == o) return true;
            // Uses getClass() rather than instanceof, so a subclass instance never equals a plain
            // ProductActionParams.
            if (o == null || getClass() != o.getClass()) return false;
            ProductActionParams that = (ProductActionParams) o;
            return Objects.equals(key, that.key) &&
                    Objects.equals(text, that.text);
        }

        @Override
        public int hashCode() {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6441, new Class[0], Integer.TYPE);
            // Hashes the same two fields that equals compares, so equal objects land in the same
            // hash bucket.
            return patchProxyResult.isSupported ? (int) patchProxyResult.result : Objects.hash(key, text);
        }
    }

    /**
     * Holds a price sort and a gap price sort, each with a tag; only priceSort and priceSortTag
     * appear in toString.
     */
    public static class PriceSortParams {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String priceSort;
        private String priceSortTag;
        private String gapPriceSort;
        private String gapPriceSortTag;

        public String getGapPriceSort() {
            return gapPriceSort;
        }

        public String getGapPriceSortTag() {
            return gapPriceSortTag;
        }

        public String getPriceSort() {
            return priceSort;
        }

        public String getPriceSortTag() {
            return priceSortTag;
        }

        public void setGapPriceSort(String gapPriceSort) {
            this.gapPriceSort = gapPriceSort;
        }

        public void setGapPriceSortTag(String gapPriceSortTag) {
            this.gapPriceSortTag = gapPriceSortTag;
        }

        public void setPriceSort(String priceSort) {
            this.priceSort = priceSort;
        }

        public void setPriceSortTag(String priceSortTag) {
            this.priceSortTag = priceSortTag;
        }

        @Override
        public String toString() {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6438, new Class[0], String.class);
            return patchProxyResult.isSupported ? (String) patchProxyResult.result : "PriceSortParams{" +
                    "priceSort='" + priceSort + '\'' +
                    ", priceSortTag='" + priceSortTag + '\'' +
                    '}';
        }
    }

    /**
     * A price range and its tag; the query methods count a range as selected only when both are
     * non-null.
     */
    public static class PriceAreaParams {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String priceArea;
        private String priceAreaTag;

        public String getPriceArea() {
            return priceArea;
        }

        public String getPriceAreaTag() {
            return priceAreaTag;
        }

        public void setPriceArea(String priceArea) {
            this.priceArea = priceArea;
        }

        public void setPriceAreaTag(String priceAreaTag) {
            this.priceAreaTag = priceAreaTag;
        }

        @Override
        public String toString() {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6437, new Class[0], String.class);
            return patchProxyResult.isSupported ? (String) patchProxyResult.result : "PriceAreaParams{" +
                    "priceArea='" + priceArea + '\'' +
                    ", priceAreaTag='" + priceAreaTag + '\'' +
                    '}';
        }
    }

    /**
     * equals and hashCode cover all five fields, so the same property built once with isLabel null
     * and once with isLabel set counts as two different selections.
     */
    public static class PropertyParams extends ISelectParams {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String pnid;
        private String pvid;
        private String pv_name;
        private String pn_name;
        private String isLabel;

        public String getIsLabel() {
            return isLabel;
        }

        public String getPnId() {
            return pnid;
        }

        public String getPnName() {
            return pn_name;
        }

        public String getPvId() {
            return pvid;
        }

        public String getPvName() {
            return pv_name;
        }

        public void setIsLabel(String isLabel) {
            this.isLabel = isLabel;
        }

        public void setPnId(String pnid) {
            this.pnid = pnid;
        }

        public void setPnName(String pn_name) {
            this.pn_name = pn_name;
        }

        public void setPvId(String pvid) {
            this.pvid = pvid;
        }

        public void setPvName(String pv_name) {
            this.pv_name = pv_name;
        }

        /**
         * Argument order is pnid, pn_name, pvid, pv_name, and isLabel stays null; the
         * five-argument constructor below orders its arguments differently.
         */
        public PropertyParams(String pnid, String pn_name, String pvid, String pv_name) {
            this.pnid = pnid;
            this.pn_name = pn_name;
            this.pvid = pvid;
            this.pv_name = pv_name;
        }

        /**
         * Here the order is pnid, pvid, pv_name, pn_name, isLabel, so moving a call between
         * constructors without reordering its arguments puts names into id fields.
         */
        public PropertyParams(String pnid, String pvid, String pv_name, String pn_name, String isLabel) {
            this.pnid = pnid;
            this.pvid = pvid;
            this.pv_name = pv_name;
            this.pn_name = pn_name;
            this.isLabel = isLabel;
        }

        public PropertyParams() {
        }

        @Override
        public boolean equals(Object o) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 6443, new Class[]{Object.class}, Boolean.TYPE);
            if (patchProxyResult.isSupported) {
                return (boolean) patchProxyResult.result;
            }
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            PropertyParams that = (PropertyParams) o;
            // Compares all five fields with Objects.equals, so a null on both sides counts as a
            // match.
            return Objects.equals(pnid, that.pnid) &&
                    Objects.equals(pvid, that.pvid) &&
                    Objects.equals(pv_name, that.pv_name) &&
                    Objects.equals(pn_name, that.pn_name) &&
                    Objects.equals(isLabel, that.isLabel);
        }

        @Override
        public int hashCode() {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6444, new Class[0], Integer.TYPE);
            return patchProxyResult.isSupported ? (int) patchProxyResult.result : Objects.hash(pnid, pvid, pv_name, pn_name, isLabel);
        }
    }

    /**
     * Has no equals or hashCode override, so two instances compare by identity.
     */
    public static class ListActivityFilterParams {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String title;
        private String isListActivity;

        public String getIsListActivity() {
            return isListActivity;
        }

        public String getTitle() {
            return title;
        }

        public void setIsListActivity(String isListActivity) {
            this.isListActivity = isListActivity;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public boolean isNoSelectTypeModel() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6433, new Class[0], Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return (boolean) patchProxyResult.result;
        }
        // True when productParams is null or all three ids are null; an empty string still counts
        // as a selection, e.g. typeId "" gives false.
        return productParams == null || (productParams.brandId == null
                && productParams.modelId == null && productParams.typeId == null);
    }

    public boolean isNeedShowTag() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6432, new Class[0], Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return (boolean) patchProxyResult.result;
        }
        // filterVisible must equal "false" exactly: TextUtils.equals is null-aware and
        // case-sensitive, so null or "False" gives false.
        return TextUtils.equals(filterVisible, "false");
    }

    /**
     * Set through setFilterVisible and read only by isNeedShowTag; there is no getter.
     */
    private String filterVisible;

    public void setFilterVisible(String filterVisible) {
        this.filterVisible = filterVisible;
    }

    public boolean isClearParam() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6435, new Class[0], Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return (boolean) patchProxyResult.result;
        }
        // A price range counts only when both its value and its tag are set: priceArea "0-500"
        // with a null tag is treated as no range.
        boolean hasPriceArea = priceAreaParams != null && priceAreaParams.getPriceArea() != null && priceAreaParams.getPriceAreaTag() != null;
        boolean hasPropertyParams = propertyParams != null && !propertyParams.isEmpty();
        boolean hasActionParams = productActionParams != null && !productActionParams.isEmpty();
        // True only when nothing is chosen in productParams, price range, properties or actions;
        // priceSortParams and activityFilterParams are not checked. The result equals
        // isNoSelectTypeModel() && !isSelectProperty().
        return isNoSelectTypeModel() && !hasPriceArea && !hasPropertyParams && !hasActionParams;
    }

    public boolean isSelectProperty() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6434, new Class[0], Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return (boolean) patchProxyResult.result;
        }
        boolean hasPriceArea = priceAreaParams != null && priceAreaParams.getPriceArea() != null && priceAreaParams.getPriceAreaTag() != null;
        boolean hasPropertyParams = propertyParams != null && !propertyParams.isEmpty();
        boolean hasActionParams = productActionParams != null && !productActionParams.isEmpty();
        // Ignores productParams: choosing only a brand gives false here, and isClearParam is then
        // false as well because isNoSelectTypeModel fails.
        return hasPriceArea || hasPropertyParams || hasActionParams;
    }
}
