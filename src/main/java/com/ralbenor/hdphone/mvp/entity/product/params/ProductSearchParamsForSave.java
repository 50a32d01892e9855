/*
 * Keeps one shared set of product-list search parameters. Callers fill it through chained setters,
 * serialize it to JSON and persist it in MMKV so it can be restored later. A typical sequence
 * resets it with init(), sets fields, then calls toJson() to capture the current field values into
 * json_params. toSaveV3() then checks that string and stores it under the v3 key. getSaveV3 and
 * getSave read the stored string back, and getParamsBeanV3 and getParamsBean parse it into an
 * object of this class. Each method that calls PatchProxy first lets an applied Robust patch
 * supply the result, and runs its own body only when the result is not isSupported.
 */
package com.ralbenor.hdphone.mvp.entity.product.params;

import androidx.annotation.NonNull;

import com.ralbenor.hdphone.mvp.entity.product.FiltrateRequestData;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.MMKVUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;
import java.util.Map;

/**
 * 点击搜索按钮后商品列表入参
 */
public class ProductSearchParamsForSave {
    /**
     * Robust hook that PatchProxy.proxy consults in each patched method; when the returned result
     * isSupported, the patch's value replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 获取单例
     */
    public static ProductSearchParamsForSave getInstance() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 6425, new Class[0], ProductSearchParamsForSave.class);
        // Without a patch this returns the holder's instance, created once when SingletonHolder is
        // first initialized, so every caller reads and mutates the same fields.
        return patchProxyResult.isSupported ? (ProductSearchParamsForSave) patchProxyResult.result : SingletonHolder.INSTANCE;
    }
/**
 * 商品列表需要缓存起来的入参
 */

    private String is_list_activity/*是否有活动*/;
    /**
     * The setter keeps the caller's map by reference, so later changes to that map show up here
     * and in the next toJson().
     */
    private Map<String, String> action_key/*筛选字段*/;
    private String brand_id/*品牌id*/;
    private String model_id/*机型id*/;
    private String type_id/*机型大类*/;
    private String prop_str/*其他属性*/;
    private String gap_price_sort;
    private String price_sort;
    private String price_range/*价格区间*/;
    private List<String> title_list/*列表页筛选项标题*/;
    /**
     * Set only by the toJson overloads and cleared by init(); toSaveV3 persists whatever string it
     * holds at that moment.
     */
    private String json_params/*所有参数转json字符串类型*/;
    /**
     * 搜索框上方标签,输入内容
     */
    private String labelStr;
    private String searchStr;
    private String keyword/*后台搜索使用关键词*/;
    private String filterItems;
    private List<FiltrateRequestData> filtrateRequestDataList/*筛选列表*/;

    /**
     * Holder idiom: INSTANCE is built when this class is first initialized, which happens on the
     * first unpatched getInstance() call.
     */
    public static class SingletonHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static ProductSearchParamsForSave INSTANCE = new ProductSearchParamsForSave();

        private SingletonHolder() {
        }
    }

    /**
     * Private, so code outside this class cannot call new; getInstance() hands out the shared
     * object.
     */
    private ProductSearchParamsForSave() {
    }

    public Map<String, String> getAction_key() {
        return action_key;
    }

    /**
     * Setters return this so calls can be chained, e.g.
     * getInstance().init().setBrand_id(id).toJson().toSaveV3().
     */
    public ProductSearchParamsForSave setAction_key(Map<String, String> action_key) {
        this.action_key = action_key;
        return this;
    }

    public String getBrand_id() {
        return brand_id;
    }

    public ProductSearchParamsForSave setBrand_id(String brand_id) {
        this.brand_id = brand_id;
        return this;
    }

    public String getFilterItems() {
        return filterItems;
    }

    public ProductSearchParamsForSave setFilterItems(String filterItems) {
        this.filterItems = filterItems;
        return this;
    }

    public List<FiltrateRequestData> getFiltrateRequestDataList() {
        return filtrateRequestDataList;
    }

    /**
     * Stores the list read back by getFiltrateRequestDataList and returns this for chaining like
     * the other setters.
     */
    public ProductSearchParamsForSave setNewSearchParamV3(List<FiltrateRequestData> filtrateRequestDataList) {
        this.filtrateRequestDataList = filtrateRequestDataList;
        return this;
    }

    public String getGap_price_sort() {
        return gap_price_sort;
    }

    public ProductSearchParamsForSave setGap_price_sort(String gap_price_sort) {
        this.gap_price_sort = gap_price_sort;
        return this;
    }

    public String getIs_list_activity() {
        return is_list_activity;
    }

    public ProductSearchParamsForSave setIs_list_activity(String is_list_activity) {
        this.is_list_activity = is_list_activity;
        return this;
    }

    /**
     * Returns the string last captured by a toJson overload, or null after init() or before any
     * toJson call.
     */
    public String getJson() {
        return json_params;
    }

    public String getKeyword() {
        return keyword;
    }

    public ProductSearchParamsForSave setKeyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public String getLabelStr() {
        return labelStr;
    }

    public ProductSearchParamsForSave setLabelStr(String labelStr) {
        this.labelStr = labelStr;
        return this;
    }

    public String getModel_id() {
        return model_id;
    }

    public ProductSearchParamsForSave setModel_id(String model_id) {
        this.model_id = model_id;
        return this;
    }

    public String getPrice_range() {
        return price_range;
    }

    public ProductSearchParamsForSave setPrice_range(String price_range) {
        this.price_range = price_range;
        return this;
    }

    public String getPrice_sort() {
        return price_sort;
    }

    public ProductSearchParamsForSave setPrice_sort(String price_sort) {
        this.price_sort = price_sort;
        return this;
    }

    public String getProp_str() {
        return prop_str;
    }

    public ProductSearchParamsForSave setProp_str(String prop_str) {
        this.prop_str = prop_str;
        return this;
    }

    public String getSearchStr() {
        return searchStr;
    }

    public ProductSearchParamsForSave setSearchStr(String searchStr) {
        this.searchStr = searchStr;
        return this;
    }

    public List<String> getTitle_list() {
        return title_list;
    }

    public ProductSearchParamsForSave setTitle_list(List<String> title_list) {
        this.title_list = title_list;
        return this;
    }

    public String getType_id() {
        return type_id;
    }

    public ProductSearchParamsForSave setType_id(String type_id) {
        this.type_id = type_id;
        return this;
    }

    /**
     * Stores a caller-built JSON string as-is without parsing it; toSaveV3 later checks it with
     * JsonUtils.fromJson before saving.
     */
    public ProductSearchParamsForSave toJson(@NonNull String json_params) {
        this.json_params = json_params;
        return this;
    }

    public ProductSearchParamsForSave toJson() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6426, new Class[0], ProductSearchParamsForSave.class);
        if (patchProxyResult.isSupported) {
            return (ProductSearchParamsForSave) patchProxyResult.result;
        }
        // Clears the previous JSON first so the old string is not serialized as a field inside the
        // new one; without this, each call would embed the last result in the next.
        this.json_params = null;
        this.json_params = JsonUtils.toJson(this);
        return this;
    }

    public ProductSearchParamsForSave toSaveV3() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6427, new Class[0], ProductSearchParamsForSave.class);
        if (patchProxyResult.isSupported) {
            return (ProductSearchParamsForSave) patchProxyResult.result;
        }
        // If JsonUtils.fromJson returns null for json_params, nothing is stored or removed, so
        // toJson() should run before this call.
        if (JsonUtils.fromJson(this.json_params, getClass()) != null) {
            MMKVUtil.putString("commonkey_save_product_search_result_params_v3", this.json_params);
            // After the v3 entry is written, the entry under the same key without the _v3 suffix
            // is deleted, leaving only the v3 copy.
            MMKVUtil.remove("commonkey_save_product_search_result_params");
        }
        return this;
    }

    public String getSave() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6428, new Class[0], String.class);
        // Reads the v3 key and passes "" as the default value to MMKVUtil.getString.
        return patchProxyResult.isSupported ? (String) patchProxyResult.result : MMKVUtil.getString("commonkey_save_product_search_result_params_v3", "");
    }

    public ProductSearchParamsForSave getParamsBean() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6429, new Class[0], ProductSearchParamsForSave.class);
        // Parses getSave(), which reads the same v3 key as getSaveV3(), so this and
        // getParamsBeanV3 differ only in the default value passed to MMKVUtil.
        return patchProxyResult.isSupported ? (ProductSearchParamsForSave) patchProxyResult.result : (ProductSearchParamsForSave) JsonUtils.fromJson(getSave(), getClass());
    }

    public ProductSearchParamsForSave getParamsBeanV3() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6430, new Class[0], ProductSearchParamsForSave.class);
        return patchProxyResult.isSupported ? (ProductSearchParamsForSave) patchProxyResult.result : (ProductSearchParamsForSave) JsonUtils.fromJson(getSaveV3(), getClass());
    }

    public String getSaveV3() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6431, new Class[0], String.class);
        // Uses the one-argument MMKVUtil.getString, unlike getSave, which passes "" as the
        // default.
        return patchProxyResult.isSupported ? (String) patchProxyResult.result : MMKVUtil.getString("commonkey_save_product_search_result_params_v3");
    }

    /**
     * Resets the shared instance before building new search parameters. filtrateRequestDataList is
     * cleared here as well.
     */
    public ProductSearchParamsForSave init() {
        // Each field becomes null, json_params included, so getJson() returns null until toJson()
        // runs again; the entry stored in MMKV is not touched.
        this.is_list_activity = null;
        this.prop_str = null;
        this.gap_price_sort = null;
        this.price_sort = null;
        this.model_id = null;
        this.brand_id = null;
        this.type_id = null;
        this.price_range = null;
        this.keyword = null;
        this.action_key = null;
        this.json_params = null;
        this.title_list = null;
        this.labelStr = null;
        this.searchStr = null;
        this.filterItems = null;
        this.filtrateRequestDataList = null;
        return this;
    }
}
