/*
 * Holds the filters for a product search request: a model selection, a price sort, a price range,
 * an activity filter, a keyed map of filter request data, a category-wall list and title tags,
 * each nested type carrying its own string fields. Callers fill the parts through setters and read
 * them back. isNoSelectTypeModel and isClearParam derive, from productParams and priceAreaParams
 * alone, whether no model and no price range is chosen. Every method here that does more than read
 * or write a field first asks Robust's PatchProxy whether a replacement is installed through
 * changeQuickRedirect, and returns that result instead of running its own body when isSupported is
 * true.
 */
package com.ralbenor.hdphone.mvp.entity.product.params;

import com.ralbenor.hdphone.mvp.entity.product.FiltrateRequestData;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.module.searchfilter.vo.SearchFilterCateWall;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

/**
 * @说明: 搜索传参实体类
 */
public class ProductSearchV4Params {
    /**
     * Robust patch hook read by every PatchProxy.proxy call in this class; while it is null the
     * calls report isSupported false and each method runs its own body.
     */
    public static  ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until setActivityFilterParams is called; toString prints it through its default Object
     * text because ListActivityFilterParams has no toString of its own.
     */
    private ListActivityFilterParams activityFilterParams;//活动筛选
    /**
     * A LinkedHashMap keeps entries in the order they were put, so iteration and toString follow
     * insertion order; no map is created here, so the getter returns null until one is set.
     */
    private LinkedHashMap<String, FiltrateRequestData> filtrateRequestDataMap;
    private PriceAreaParams priceAreaParams;//价格区间
    private PriceSortParams priceSortParams;//价格排序
    private ProductParams productParams;//机型
    /**
     * Created once and final with no setter, so getCateWallList always hands out this same list
     * and callers change it in place.
     */
    private final ArrayList<SearchFilterCateWall> mCateWallList = new ArrayList<>();
    /**
     * Left null until getSearchTitleBean creates it on first read.
     */
    private List<ProductSearchResultTitleTagV3.SearchTitleBean> searchTitleBean;
    private String titleStr;
    //机型:id
    public static class ProductParams {
        public static  ChangeQuickRedirect changeQuickRedirect;
        /**
         * The three ids are what isNoSelectTypeModel tests; all three null counts as no model
         * chosen, whatever the name fields hold.
         */
        private String typeId;
        private String brandId;
        private String modelId;

        private String typeName;//	否	多机型选择时，机型名称
        private String brandName;//	否	多机型选择时，品牌名称
        private String modelName;//	否	多机型选择时，型号名称
        private String labelName;//	否	搜索机型关键字，作为页面title（如OPPO手机）

        public ProductParams() {
        }

        /**
         * Sets only the ids; the name fields and labelName stay null.
         */
        public ProductParams(String mTypeId, String mBrandId, String mModelId) {
            this.typeId = mTypeId;
            this.brandId = mBrandId;
            this.modelId = mModelId;
        }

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

        @Override
        public String toString() {
            // The fallback text lists all seven fields, printing "null" for unset ones.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6462, new Class[0], String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            } else {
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
        }
    }

    //价格排序
    public static class PriceSortParams {
        public static  ChangeQuickRedirect changeQuickRedirect;
        private String priceSort;//(-1:降序, 1:升序) 价格正序：priceSort=1 价格逆序：priceSort=-1
        private String priceSortTag;//价格排序/手续费排序标识（1:价格，2:手续费）

        private String gapPriceSort;//Gap差额价格排序
        private String gapPriceSortTag;//Gap差额价格排序标识
        public String getGapPriceSort() {
            return gapPriceSort;
        }

        public String getGapPriceSortTag() {
            return gapPriceSortTag;
        }
        public void setGapPriceSort(String gapPriceSort) {
            this.gapPriceSort = gapPriceSort;
        }

        public void setGapPriceSortTag(String gapPriceSortTag) {
            this.gapPriceSortTag = gapPriceSortTag;
        }

        public String getPriceSort() {
            return priceSort;
        }

        public String getPriceSortTag() {
            return priceSortTag;
        }

        public void setPriceSort(String priceSort) {
            this.priceSort = priceSort;
        }

        public void setPriceSortTag(String priceSortTag) {
            this.priceSortTag = priceSortTag;
        }

        @Override
        public String toString() {
            // The numeric argument identifies this method to PatchProxy; the other proxy calls
            // pass their own.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6461, new Class[0], String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            } else {
                return "PriceSortParams{" +
                        "priceSort='" + priceSort + '\'' +
                        ", priceSortTag='" + priceSortTag + '\'' +
                        '}';
            }
        }
    }

    //价格区间
    public static class PriceAreaParams {
        public static  ChangeQuickRedirect changeQuickRedirect;
        private String priceArea;//priceArea=400|800 意思是筛选400以上，800以下的
        private String priceAreaTag;//价格区间标识（1:价格，2:手续费）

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
            // Prints both range fields; an unset range shows as priceArea='null'.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6460, new Class[0], String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            } else {
                return "PriceAreaParams{" +
                        "priceArea='" + priceArea + '\'' +
                        ", priceAreaTag='" + priceAreaTag + '\'' +
                        '}';
            }
        }
    }

    /**
     * One selected property option, where pnid/pn_name describe the property and pvid/pv_name the
     * chosen value; equality and hashing cover all five string fields.
     */
    public static class PropertyParams extends ISelectParams {
        public static  ChangeQuickRedirect changeQuickRedirect;
        private String pnid;//唯一序列号
        private String pn_name;//展示标题
        private String pvid;//选项值
        private String pv_name;//标签名
        private String isLabel;

        public String getIsLabel() {
            return this.isLabel;
        }

        public String getPnId() {
            return this.pnid;
        }

        public String getPnName() {
            return this.pn_name;
        }

        public String getPvId() {
            return this.pvid;
        }

        public String getPvName() {
            return this.pv_name;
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

        @Override
        public boolean equals(Object o) {
            // The getClass comparison means an instance of a subclass never equals a plain
            // PropertyParams. Objects.equals treats two nulls as equal, so two objects with the
            // same four ids and names but isLabel null versus "1" are unequal.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 6463, new Class[]{Object.class}, boolean.class);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            } else if (this == o) {
                return true;
            } else {
                if (o != null && getClass() == o.getClass()) {
                    PropertyParams that = (PropertyParams) o;
                    return Objects.equals(this.pnid, that.pnid) && Objects.equals(this.pvid, that.pvid) && Objects.equals(this.pv_name, that.pv_name) && Objects.equals(this.pn_name, that.pn_name) && Objects.equals(this.isLabel, that.isLabel);
                }
                return false;
            }
        }

        /**
         * Hashes the same five fields equals compares, so equal objects give the same hash, as
         * HashMap and HashSet lookups require.
         */
        public int hashCode() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6464, new Class[0], int.class);
            if (proxyResult.isSupported) {
                return ((Integer) proxyResult.result).intValue();
            }
            return Objects.hash(this.pnid, this.pvid, this.pv_name, this.pn_name, this.isLabel);
        }

        public void setPvId(String pvid) {
            this.pvid = pvid;
        }

        public void setPvName(String pv_name) {
            this.pv_name = pv_name;
        }

        /**
         * Argument order here is (pnid, pn_name, pvid, pv_name) and isLabel stays null.
         */
        public PropertyParams(String pnid, String pn_name, String pvid, String pv_name) {
            this.pnid = pnid;
            this.pn_name = pn_name;
            this.pvid = pvid;
            this.pv_name = pv_name;
        }

        /**
         * Argument order differs from the four-argument constructor: pn_name comes fourth here.
         * All parameters are Strings, so swapped arguments compile and silently fill the wrong
         * fields.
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
    }


    public ListActivityFilterParams getActivityFilterParams() {
        return this.activityFilterParams;
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<SearchFilterCateWall> getCateWallList() {
        return this.mCateWallList;
    }

    /**
     * May return null, since the map is only ever supplied through the setter.
     */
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

    public List<ProductSearchResultTitleTagV3.SearchTitleBean> getSearchTitleBean() {
        // The body below never returns null: the list is made on first call with capacity 2 and
        // kept for later calls.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6456, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        if (searchTitleBean == null) {
            searchTitleBean = new ArrayList<>(2);
        }
        return searchTitleBean;
    }

    /**
     * True only when no model id is set and priceArea is null; sort, activity filter, filter map
     * and cate wall are not consulted. Example: productParams null and priceAreaParams null gives
     * true; productParams with brandId "5" gives false; a PriceAreaParams whose priceArea is
     * "400|800" also gives false.
     */
    public boolean isClearParam() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6458, new Class[0], boolean.class);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        boolean isHavePriceArea = false;
        if (priceAreaParams != null && priceAreaParams.getPriceArea() != null)
            isHavePriceArea = true;
        return isNoSelectTypeModel() && !isHavePriceArea;
    }

    public boolean isNoSelectTypeModel() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6457, new Class[0], boolean.class);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        } else {
            // Reads the nested class's private fields directly; names and labelName are ignored,
            // so a ProductParams holding only a typeName still counts as no model selected.
            return productParams == null || (productParams.brandId == null && productParams.modelId == null && productParams.typeId == null);
        }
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
        // Replacing the list discards any items added through getSearchTitleBean; passing null
        // makes the next getSearchTitleBean call create a fresh empty list.
        this.searchTitleBean = searchTitleBean;
    }

    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6459, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else {
            // Nested parts print through their own toString, and unset parts print as "null".
            return "ProductSearchV3Params{" +
                    "productParams=" + productParams +
                    ", priceSortParams=" + priceSortParams +
                    ", priceAreaParams=" + priceAreaParams +
                    ", activityFilterParams=" + activityFilterParams +
                    ", filtrateRequestDataMap=" + filtrateRequestDataMap +
                    '}';
        }
    }

    /**
     * Activity filter part: the list-activity marker string and its title, both null until set.
     */
    public static class ListActivityFilterParams {
        public static  ChangeQuickRedirect changeQuickRedirect;
        private String isListActivity;
        private String title;

        public String getIsListActivity() {
            return this.isListActivity;
        }

        public String getTitle() {
            return this.title;
        }

        public void setIsListActivity(String isListActivity) {
            this.isListActivity = isListActivity;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
