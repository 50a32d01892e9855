/*
 * Collects the current product search selections: type, brand and model ids, a price sort, a price
 * range, an activity filter, display tag beans and an ordered map of filter request data.
 * isNoSelectTypeModel reports whether no type, brand or model is picked, and isClearParam
 * additionally requires that no price range is set. getSearchTitleBean creates its list on first
 * call, so callers can add beans without a null check. The nested classes are plain holders, and
 * PropertyParams also defines value equality over all five of its fields. Every method guarded by
 * PatchProxy returns the patch result instead when a patch supports it.
 */
package com.ralbenor.hdphone.mvp.entity.product.params;

import com.ralbenor.hdphone.mvp.entity.product.FiltrateRequestData;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

public class ProductSearchV3Params {
    /**
     * Static hook shared by all instances; each guarded method below passes it to PatchProxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null means no type, brand or model is chosen, the same as all three ids being null.
     */
    private ProductParams productParams;
    private PriceSortParams priceSortParams;
    /**
     * isClearParam treats null and a PriceAreaParams whose priceArea is null alike.
     */
    private PriceAreaParams priceAreaParams;
    private ListActivityFilterParams activityFilterParams;
    /**
     * Display tags typed with the V3 entry's nested bean; null until getSearchTitleBean or
     * setSearchTitleBean sets it.
     */
    private List<ProductSearchResultTitleTagV3.SearchTitleBean> searchTitleBean;
    /**
     * LinkedHashMap keeps keys in insertion order, so iteration follows the order in which filters
     * were put. It is null until set and is never created here.
     */
    private LinkedHashMap<String, FiltrateRequestData> filtrateRequestDataMap;

    public ListActivityFilterParams getActivityFilterParams() {
        return activityFilterParams;
    }

    public LinkedHashMap<String, FiltrateRequestData> getFiltrateRequestDataMap() {
        return filtrateRequestDataMap;
    }

    public PriceAreaParams getPriceAreaParams() {
        return priceAreaParams;
    }

    public PriceSortParams getPriceSortParams() {
        return priceSortParams;
    }

    public ProductParams getProductParams() {
        return productParams;
    }

    /**
     * Lazily creates an ArrayList with room for two beans and stores it in the field, so every
     * later call returns the same list and beans added to it are kept. Setting null through
     * setSearchTitleBean makes the next call create a new empty list.
     */
    public List<ProductSearchResultTitleTagV3.SearchTitleBean> getSearchTitleBean() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 6447, new Class[0], List.class);
        if (proxy.isSupported) {
            return (List<ProductSearchResultTitleTagV3.SearchTitleBean>) proxy.result;
        }
        return searchTitleBean == null ? searchTitleBean = new ArrayList<>(2) : searchTitleBean;
    }

    /**
     * True only when no type, brand or model id is set and no price range value is present. Price
     * sort, activity filter, title beans and the filtrate map are not checked, so a search with
     * only a price sort still counts as clear. Example: priceAreaParams with priceArea "100-200"
     * makes this false even when productParams is null.
     */
    public boolean isClearParam() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 6449, new Class[0], boolean.class);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        return isNoSelectTypeModel() && (priceAreaParams == null || priceAreaParams.getPriceArea() == null);
    }

    /**
     * Reads the nested class's private ids directly and counts only null as unselected, so any
     * non-null id makes this false whatever the name fields hold. Example: new ProductParams(null,
     * "5", null) gives false, while new ProductParams() gives true.
     */
    public boolean isNoSelectTypeModel() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 6448, new Class[0], boolean.class);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        return productParams == null || (productParams.brandId == null && productParams.modelId == null && productParams.typeId == null);
    }

    public void setActivityFilterParams(ListActivityFilterParams activityFilterParams) {
        this.activityFilterParams = activityFilterParams;
    }

    public void setFiltrateRequestDataMap(LinkedHashMap<String, FiltrateRequestData> filtrateRequestDataMap) {
        this.filtrateRequestDataMap = filtrateRequestDataMap;
    }

    public void setPriceAreaParams(PriceAreaParams priceAreaParams) {
        this.priceAreaParams = priceAreaParams;
    }

    public void setPriceSortParams(PriceSortParams priceSortParams) {
        this.priceSortParams = priceSortParams;
    }

    public void setProductParams(ProductParams productParams) {
        this.productParams = productParams;
    }

    public void setSearchTitleBean(List<ProductSearchResultTitleTagV3.SearchTitleBean> searchTitleBean) {
        this.searchTitleBean = searchTitleBean;
    }

    /**
     * Leaves out the searchTitleBean list, so two objects with different tags can print the same.
     * activityFilterParams prints as the default Object form, since its class does not override
     * toString.
     */
    @Override
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 6450, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return "ProductSearchV3Params{" +
                "productParams=" + productParams +
                ", priceSortParams=" + priceSortParams +
                ", priceAreaParams=" + priceAreaParams +
                ", activityFilterParams=" + activityFilterParams +
                ", filtrateRequestDataMap=" + filtrateRequestDataMap +
                '}';
    }

    /**
     * Ids and names for the chosen type, brand and model. isNoSelectTypeModel looks only at the
     * three id fields, so names alone do not count as a selection.
     */
    public static class ProductParams {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String getBrandId() {
            return brandId;
        }

        public String getBrandName() {
            return brandName;
        }

        public String getLabelName() {
            return labelName;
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
         * A null field prints as 'null' inside the quotes, as in typeId='null', which reads the
         * same as the four-letter string "null".
         */
        @Override
        public String toString() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 6453, new Class[0], String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            return "ProductParams{" +
                    "typeId='" + typeId + '\'' +
                    ", brandId='" + brandId + '\'' +
                    ", modelId='" + modelId + '\'' +
                    ", typeName='" + typeName + '\'' +
                    ", brandName='" + brandName + '\'' +
                    ", modelName='" + modelName + '\'' +
                    ", labelName='" + labelName + '\'' +
                    '}';
        }

        /**
         * Sets only the three ids; every name field stays null until set.
         */
        public ProductParams(String typeId, String brandId, String modelId) {
            this.typeId = typeId;
            this.brandId = brandId;
            this.modelId = modelId;
        }

        public ProductParams() {
        }

        private String typeId;
        private String brandId;
        private String modelId;
        /**
         * 二层品类分类
         */
        private String typeName;
        /**
         * 二层品牌分类
         */
        private String brandName;
        /**
         * 二层机型分类
         */
        private String modelName;
        /**
         * 二层标签分类
         */
        private String labelName;
    }

    /**
     * Holds two independent pairs of strings, each a sort value with its description; setting one
     * pair leaves the other untouched.
     */
    public static class PriceSortParams {
        public static ChangeQuickRedirect changeQuickRedirect;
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

        /**
         * 价差排序值
         */
        private String gapPriceSort;
        /**
         * 价差排序描述
         */
        private String gapPriceSortTag;
        /**
         * 价格排序值
         */
        private String priceSort;

        /**
         * Prints only the price pair; gapPriceSort and gapPriceSortTag are left out.
         */
        @Override
        public String toString() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 6452, new Class[0], String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            return "PriceSortParams{" +
                    "priceSort='" + priceSort + '\'' +
                    ", priceSortTag='" + priceSortTag + '\'' +
                    '}';
        }

        /**
         * 价格排序描述
         */
        private String priceSortTag;
    }

    /**
     * priceArea is the only field isClearParam tests: a non-null priceArea marks a price range as
     * chosen, while priceAreaTag alone does not.
     */
    public static class PriceAreaParams {
        public static ChangeQuickRedirect changeQuickRedirect;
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

        private String priceArea;
        /**
         * 描述标签
         */
        private String priceAreaTag;

        @Override
        public String toString() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 6451, new Class[0], String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            return "PriceAreaParams{" +
                    "priceArea='" + priceArea + '\'' +
                    ", priceAreaTag='" + priceAreaTag + '\'' +
                    '}';
        }
    }

    /**
     * Five strings, pnid, pn_name, pvid, pv_name and isLabel, describing one selected property.
     * equals and hashCode compare all five, so instances work as keys in hash-based sets and maps.
     */
    public static class PropertyParams extends ISelectParams {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String pnid, pn_name, pvid, pv_name, isLabel;

        public PropertyParams() {
        }

        /**
         * Leaves isLabel null, so this object never equals one built with a non-null isLabel, even
         * when the other four fields match.
         */
        public PropertyParams(String pnid, String pn_name, String pvid, String pv_name) {
            this.pnid = pnid;
            this.pn_name = pn_name;
            this.pvid = pvid;
            this.pv_name = pv_name;
        }

        /**
         * The argument order differs from the four-argument constructor: pvid and pv_name come
         * before pn_name here, so switching constructors without reordering the arguments puts
         * values into the wrong fields.
         */
        public PropertyParams(String pnid, String pvid, String pv_name, String pn_name, String isLabel) {
            this.pnid = pnid;
            this.pvid = pvid;
            this.pv_name = pv_name;
            this.pn_name = pn_name;
            this.isLabel = isLabel;
        }

        /**
         * Compares getClass rather than using instanceof, so an instance of a subclass never
         * equals a PropertyParams with the same fields. Objects.equals lets two null fields count
         * as equal.
         */
        @Override
        public boolean equals(Object o) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 6454, new Class[]{Object.class}, boolean.class);
            if (proxy.isSupported) {
                return (boolean) proxy.result;
            }
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            PropertyParams that = (PropertyParams) o;
            return Objects.equals(pnid, that.pnid) &&
                    Objects.equals(pvid, that.pvid) &&
                    Objects.equals(pv_name, that.pv_name) &&
                    Objects.equals(pn_name, that.pn_name) &&
                    Objects.equals(isLabel, that.isLabel);
        }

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

        /**
         * Hashes the same five fields that equals compares, so equal objects get equal hashes.
         * Changing a field after insertion into a HashSet leaves the entry filed under its old
         * hash.
         */
        @Override
        public int hashCode() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 6455, new Class[0], int.class);
            if (proxy.isSupported) {
                return (int) proxy.result;
            }
            return Objects.hash(pnid, pvid, pv_name, pn_name, isLabel);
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
    }

    /**
     * Two strings, isListActivity and title, both null until set. Without a toString override, the
     * outer toString shows this object only as its class name and hash.
     */
    public static class ListActivityFilterParams {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String isListActivity;
        private String title;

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
}
