/*
 * Holds one page's product list filter state (sort index, price, model, properties, tags, activity
 * filter and keyword) and turns it into request parameters through toMap and into a JSON tracking
 * record through toFilterTrackData. Most setters store a value and then call the inherited
 * notifyDataSetChange, so subscribers of the subject hear about each change. setProduct_type,
 * setTabId and setRawPriceData store without notifying. setPrice maps its input against
 * rawPriceData, so that list has to be set first if display text and request values are to be told
 * apart. Each PatchProxy-guarded method returns the proxy's result, and skips its own body,
 * whenever that result reports isSupported.
 */
package com.ralbenor.hdphone.mvp.entity.home;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ralbenor.hdphone.mvp.entity.product.FilterPriceBean;
import com.ralbenor.hdphone.mvp.entity.product.FilterPropertyBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductListResBean;
import com.ralbenor.hdphone.mvp.entity.product.params.FilterDataTrackerInfo;
import com.ralbenor.hdphone.mvp.view.helper.FiltrateItemHelper;
import com.ralbenor.hdphone.mvp.view.home.observer.HomeFilterSubject;
import com.ralbenor.hdphone.mvp.view.product.dialog.filtratebrand.bean.FiltrateModelData;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.module.searchfilter.SearchFilterManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class HomeFilterParamsWrapper extends HomeFilterSubject{
    private static final String TAG = "HomeFilterParamsWrapper";
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Becomes true once setSort receives any nonzero value, and clearParam does not reset it;
     * while it is set, toFilterTrackData also records sort 0.
     */
    private boolean hasChangeSort = false;
    /**
     * Index into the FiltrateItemHelper arrays read by toMap and toFilterTrackData. 0 is the
     * default, and 1 to 3 also choose a sortPolicy value in toMap.
     */
    private int sort = 0;

    /**
     * Request value sent as priceRange. Being non-null is also what makes toFilterTrackData report
     * rawPrice.
     */
    private String price;

    /**
     * Display text, used only in tracking data; toMap never reads it.
     */
    private String rawPrice;

    /**
     * Stored, compared and cleared only: neither toMap nor toFilterTrackData reads it.
     */
    private String product_type;
    private String tabId;
    /**
     * Single source of the brand, model and type ids and names; all three id getters return null
     * while it is null.
     */
    private FiltrateModelData modelInfo;
    /**
     * Lookup table that setPrice uses to pair each entry's display str with its request value.
     */
    private List<FilterPriceBean.PriceFilterBean> rawPriceData;
    /**
     * Entries with isLabel "1" are sent in labelStr by toMap; all other non-null entries go into
     * propStr.
     */
    private List<FilterPropertyBean.MainBean.FilterDataBean> propertyList;
    private List<FilterPropertyBean.MainBean.FilterTag> tagList;
    public ProductListResBean.ActivityModuleBean mActivityFilter;
    public String mKeyWord;
    private SearchFilterManager mSearchFilterManager;

    /**
     * Resets the filters and notifies only when isNotifyDataSetChange is true; the pool passes
     * false before dropping its wrappers. hasChangeSort, tabId and mSearchFilterManager survive
     * the reset, so a wrapper that once had a nonzero sort still reports sort 0 in tracking after
     * a clear.
     */
    public void clearParam(boolean isNotifyDataSetChange) {
        // The boolean reaches the proxy boxed as a Byte: 1 for true, 0 for false.
        if (PatchProxy.proxy(new Object[]{new Byte(isNotifyDataSetChange ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5258, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.sort = 0;
        this.price = null;
        this.rawPrice = null;
        this.product_type = null;
        this.modelInfo = null;
        this.rawPriceData = null;
        this.propertyList = null;
        this.tagList = null;
        this.mActivityFilter = null;
        this.mKeyWord = null;
        notifyDataSetChange(isNotifyDataSetChange);
    }

    /**
     * Uses getClass rather than instanceof, so a subclass instance never equals a plain wrapper.
     * Twelve fields are compared, with lists and beans going through their own equals via
     * Objects.equals, which also treats two nulls as equal. mSearchFilterManager and superclass
     * state play no part.
     */
    @Override
    public boolean equals(Object obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 5272, new Class[]{Object.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (this == obj) {
            return true;
        } else {
            if (obj != null && getClass() == obj.getClass()) {
                HomeFilterParamsWrapper that = (HomeFilterParamsWrapper) obj;
                if (this.hasChangeSort != that.hasChangeSort || this.sort != that.sort || !Objects.equals(this.price, that.price) || !Objects.equals(this.rawPrice, that.rawPrice) || !Objects.equals(this.product_type, that.product_type) || !Objects.equals(this.tabId, that.tabId) || !Objects.equals(this.modelInfo, that.modelInfo) || !Objects.equals(this.rawPriceData, that.rawPriceData) || !Objects.equals(this.propertyList, that.propertyList) || !Objects.equals(this.tagList, that.tagList) || !Objects.equals(this.mActivityFilter, that.mActivityFilter) || !Objects.equals(this.mKeyWord, that.mKeyWord)) {
                    return false;
                }
                return true;
            }
            return false;
        }
    }

    /**
     * Returns null while no model is selected; toMap sends the result as brandId.
     */
    public String getBrandId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5266, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (this.modelInfo != null) {
            return this.modelInfo.getBrand_id();
        } else {
            return null;
        }
    }

    public String getKeyWord() {
        return this.mKeyWord;
    }

    /**
     * Same null rule as getBrandId; toMap sends this as modelId.
     */
    public String getModelId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5265, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (this.modelInfo != null) {
            return this.modelInfo.getModel_id();
        } else {
            return null;
        }
    }

    public FiltrateModelData getModelInfo() {
        return this.modelInfo;
    }

    public String getPrice() {
        return this.price;
    }

    public String getProduct_type() {
        return this.product_type;
    }

    public List<FilterPropertyBean.MainBean.FilterDataBean> getPropertyList() {
        return this.propertyList;
    }

    public String getRawPrice() {
        return this.rawPrice;
    }

    public List<FilterPriceBean.PriceFilterBean> getRawPriceData() {
        return this.rawPriceData;
    }

    public int getSort() {
        return this.sort;
    }

    public String getTabId() {
        return this.tabId;
    }

    public List<FilterPropertyBean.MainBean.FilterTag> getTagList() {
        return this.tagList;
    }

    /**
     * Same null rule as getBrandId; toMap sends this as cateId.
     */
    public String getTypeId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5264, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (this.modelInfo != null) {
            return this.modelInfo.getType_id();
        } else {
            return null;
        }
    }

    public ProductListResBean.ActivityModuleBean getmActivityFilter() {
        return this.mActivityFilter;
    }

    /**
     * Hashes the same twelve fields that equals compares, so equal wrappers hash alike. Because
     * lists are hashed by content, changing a stored list changes the hash of a wrapper already
     * used as a hash key.
     */
    @Override
    public int hashCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5273, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        } else {
            return Objects.hash(new Object[]{Boolean.valueOf(this.hasChangeSort), Integer.valueOf(this.sort), this.price, this.rawPrice, this.product_type, this.tabId, this.modelInfo, this.rawPriceData, this.propertyList, this.tagList, this.mActivityFilter, this.mKeyWord});
        }
    }

    /**
     * activityFilter must be non-null: its toString is logged right after the field is stored, so
     * null throws before observers are notified. clearParam is the shown way to drop the activity
     * filter.
     */
    public void setActivityFilter(ProductListResBean.ActivityModuleBean activityFilter) {
        if (PatchProxy.proxy(new Object[]{activityFilter}, this, changeQuickRedirect, false, 5261, new Class[]{ProductListResBean.ActivityModuleBean.class}, Void.TYPE).isSupported) {
            return;
        }
        this.mActivityFilter = activityFilter;
        Logger2.log(TAG, "setActivityFilter " + activityFilter.toString());
        notifyDataSetChange();
    }

    /**
     * Notifies even when the keyword is unchanged, unlike setPrice and setSort.
     */
    public void setKeyWord(String keyWord) {
        if (PatchProxy.proxy(new Object[]{keyWord}, this, changeQuickRedirect, false, 5259, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.mKeyWord = keyWord;
        notifyDataSetChange();
    }

    /**
     * Replaces brand, model and type together and always notifies.
     */
    public void setModelInfo(FiltrateModelData modelInfo) {
        if (!PatchProxy.proxy(new Object[]{modelInfo}, this, changeQuickRedirect, false, 5262, new Class[]{FiltrateModelData.class}, Void.TYPE).isSupported) {
            this.modelInfo = modelInfo;
            notifyDataSetChange();
        }
    }

    /**
     * 传入值可能是展示文案或请求值：rawPrice 保存展示文案，price 保存请求值
     */
    public void setPrice(String mPrice) {
        // Starts by taking the input as display text. During the walk, a match on an entry's value
        // rewrites rawPrice to that entry's str and the walk goes on, while a match on str stores
        // that entry's value as price and returns at once. Example with one entry, str "Under 500"
        // and value "0_500": setPrice("Under 500") leaves rawPrice "Under 500" and price "0_500",
        // and setPrice("0_500") reaches the same pair through the fallback below.
        if (!PatchProxy.proxy(new Object[]{mPrice}, this, changeQuickRedirect, false, 5267, new Class[]{String.class}, Void.TYPE).isSupported) {
            this.rawPrice = mPrice;
            if (!BeanUtils.isEmpty(this.rawPriceData)) {
                for (FilterPriceBean.PriceFilterBean pfb : this.rawPriceData) {
                    if (TextUtils.equals(mPrice, pfb.getValue())) {
                        this.rawPrice = pfb.getStr();
                    }
                    if (TextUtils.equals(mPrice, pfb.getStr())) {
                        // Notifies only if the request value really changes; rawPrice was already
                        // updated above either way.
                        if (!TextUtils.equals(this.price, pfb.getValue())) {
                            this.price = pfb.getValue();
                            notifyDataSetChange();
                        }
                        return;
                    }
                }
            }
            // Reached when rawPriceData is empty or no str matched, so the input itself becomes
            // the request value. rawPrice then holds either the input or the str of a value match.
            if (!TextUtils.equals(this.price, mPrice)) {
                this.price = mPrice;
                notifyDataSetChange();
            }
        }
    }

    /**
     * Stores without notifying observers.
     */
    public void setProduct_type(String product_type2) {
        this.product_type = product_type2;
    }

    public void setPropertyList(List<FilterPropertyBean.MainBean.FilterDataBean> propertyList2) {
        if (!PatchProxy.proxy(new Object[]{propertyList2}, this, changeQuickRedirect, false, 5263, new Class[]{List.class}, Void.TYPE).isSupported) {
            this.propertyList = propertyList2;
            notifyDataSetChange();
        }
    }

    /**
     * Changes only the display text, so toMap output stays the same, yet it still notifies. A
     * later setPrice overwrites it.
     */
    public void setRawPrice(String price2) {
        if (!PatchProxy.proxy(new Object[]{price2}, this, changeQuickRedirect, false, 5268, new Class[]{String.class}, Void.TYPE).isSupported) {
            this.rawPrice = price2;
            notifyDataSetChange();
        }
    }

    /**
     * Stores the lookup list without notifying. A price that is already stored is not remapped, so
     * call this before setPrice.
     */
    public void setRawPriceData(List<FilterPriceBean.PriceFilterBean> rawPriceData2) {
        this.rawPriceData = rawPriceData2;
    }

    /**
     * hasChangeSort latches on any nonzero value, even when the sort does not change. Example:
     * setSort(2) sets the flag, stores 2 and notifies; a second setSort(2) changes nothing more;
     * setSort(0) then stores 0 and notifies, and tracking reports mSortStr[0] because the flag
     * stays set.
     */
    public void setSort(int sort2) {
        if (!PatchProxy.proxy(new Object[]{new Integer(sort2)}, this, changeQuickRedirect, false, 5269, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            if (sort2 != 0) {
                this.hasChangeSort = true;
            }
            if (this.sort != sort2) {
                this.sort = sort2;
                notifyDataSetChange();
            }
        }
    }

    /**
     * Stores without notifying; neither output method reads tabId.
     */
    public void setTabId(String tabId2) {
        this.tabId = tabId2;
    }

    /**
     * Always notifies, even when the same list is passed again.
     */
    public void setTagList(List<FilterPropertyBean.MainBean.FilterTag> tagList2) {
        if (!PatchProxy.proxy(new Object[]{tagList2}, this, changeQuickRedirect, false, 5260, new Class[]{List.class}, Void.TYPE).isSupported) {
            this.tagList = tagList2;
            notifyDataSetChange();
        }
    }

    /**
     * Builds a FilterDataTrackerInfo from the current filters and returns it serialized through
     * JsonUtils.toJson. Unlike toMap, it reports model, type and brand names next to their ids,
     * and it keeps label properties inside prop_str.
     */
    public String toFilterTrackData() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5271, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        FilterDataTrackerInfo mFilterInfo = new FilterDataTrackerInfo();
        if (this.modelInfo != null) {
            mFilterInfo.setModel(this.modelInfo.getModel_name());
            mFilterInfo.setModel_id(this.modelInfo.getModel_id());
            mFilterInfo.setType(this.modelInfo.getType_name());
            mFilterInfo.setType_id(this.modelInfo.getType_id());
            mFilterInfo.setBrand(this.modelInfo.getBrand_name());
            mFilterInfo.setBrand_id(this.modelInfo.getBrand_id());
        }
        // Keyed on price rather than rawPrice, so display text set through setRawPrice alone is
        // not reported. The list always holds exactly one entry.
        if (this.price != null) {
            List<String> priceRangeList = new ArrayList<>();
            priceRangeList.add(this.rawPrice);
            mFilterInfo.setPriceRange(priceRangeList);
        }
        // mSortStr needs at least four entries to cover sorts 0 to 3. Any other sort leaves
        // multi_range unset, and sort 0 is recorded only while hasChangeSort is set.
        String[] mSortStr = FiltrateItemHelper.getFiltrateItems(FiltrateItemHelper.FiltrateKey.FILTRATE_TITLE);
        switch (this.sort) {
            case 0:
                if (this.hasChangeSort) {
                    mFilterInfo.setMulti_range(mSortStr[0]);
                    break;
                }
                break;
            case 1:
                mFilterInfo.setMulti_range(mSortStr[1]);
                break;
            case 2:
                mFilterInfo.setMulti_range(mSortStr[2]);
                break;
            case 3:
                mFilterInfo.setMulti_range(mSortStr[3]);
                break;
        }
        // Tag texts are reported in list order.
        if (!BeanUtils.isEmpty(this.tagList)) {
            List<String> activityTagList = new ArrayList<>();
            for (FilterPropertyBean.MainBean.FilterTag tag : this.tagList) {
                activityTagList.add(tag.getText());
            }
            mFilterInfo.setActivityTag(activityTagList);
        }
        // Each property is placed into buckets by substrings of its pn_name, so an entry whose
        // name contains several keys lands in several buckets. Entries that are null or have a
        // null pn_name are skipped. The processor bucket matches only the exact spellings cpu and
        // CPU. Once propertyList has entries, all ten lists are set, even the empty ones.
        if (!BeanUtils.isEmpty(this.propertyList)) {
            List<String> model_conditionNetwork = new ArrayList<>();
            List<String> model_conditionVersion = new ArrayList<>();
            List<String> model_conditionColor = new ArrayList<>();
            List<String> model_conditionMemory = new ArrayList<>();
            List<String> model_conditionPle = new ArrayList<>();
            List<String> model_conditionSize = new ArrayList<>();
            List<String> model_conditionProcessor = new ArrayList<>();
            List<String> model_conditionGac = new ArrayList<>();
            List<String> model_conditionHarddisk = new ArrayList<>();
            List<String> model_conditionChargeNum = new ArrayList<>();
            for (FilterPropertyBean.MainBean.FilterDataBean bean : this.propertyList) {
                if (!(bean == null || bean.getPn_name() == null)) {
                    if (bean.getPn_name().contains("网络")) {
                        model_conditionNetwork.add(bean.getPv_name());
                    }
                    if (bean.getPn_name().contains("版本")) {
                        model_conditionVersion.add(bean.getPv_name());
                    }
                    if (bean.getPn_name().contains("颜色")) {
                        model_conditionColor.add(bean.getPv_name());
                    }
                    if (bean.getPn_name().contains("内存")) {
                        model_conditionMemory.add(bean.getPv_name());
                    }
                    if (bean.getPn_name().contains("成色")) {
                        model_conditionPle.add(bean.getPv_name());
                    }
                    if (bean.getPn_name().contains("尺寸")) {
                        model_conditionSize.add(bean.getPv_name());
                    }
                    if (bean.getPn_name().contains("显卡")) {
                        model_conditionGac.add(bean.getPv_name());
                    }
                    if (bean.getPn_name().contains("硬盘")) {
                        model_conditionHarddisk.add(bean.getPv_name());
                    }
                    if (bean.getPn_name().contains("充电次数")) {
                        model_conditionChargeNum.add(bean.getPv_name());
                    }
                    if (bean.getPn_name().contains("cpu") || bean.getPn_name().contains("CPU")) {
                        model_conditionProcessor.add(bean.getPv_name());
                    }
                }
            }
            mFilterInfo.setNetwork(model_conditionNetwork);
            mFilterInfo.setVersion(model_conditionVersion);
            mFilterInfo.setColor(model_conditionColor);
            mFilterInfo.setMemory(model_conditionMemory);
            mFilterInfo.setPercentage(model_conditionPle);
            mFilterInfo.setSize(model_conditionSize);
            mFilterInfo.setProcessor(model_conditionProcessor);
            mFilterInfo.setGac(model_conditionGac);
            mFilterInfo.setHarddisk(model_conditionHarddisk);
            mFilterInfo.setCharge_num(model_conditionChargeNum);
        }
        // An activity with a null or empty title is left out of tracking.
        if (!(this.mActivityFilter == null || TextUtils.isEmpty(this.mActivityFilter.getTitle()))) {
            mFilterInfo.setActivityList(this.mActivityFilter.getTitle());
        }
        // Builds "pnid:pvid;pnid:pvid" from every entry, including labels. A ";" goes before each
        // entry after the first one written, so a null entry leaves no stray ";".
        if (!BeanUtils.isEmpty(this.propertyList)) {
            StringBuilder propStr = new StringBuilder();
            int size = this.propertyList.size();
            for (int i = 0; i < size; i++) {
                FilterPropertyBean.MainBean.FilterDataBean filterDataBean = this.propertyList.get(i);
                if (filterDataBean != null) {
                    if (propStr.length() > 0) {
                        propStr.append(";");
                    }
                    propStr.append(filterDataBean.getPnid());
                    propStr.append(":");
                    propStr.append(filterDataBean.getPvid());
                }
            }
            mFilterInfo.setProp_str(propStr.toString());
        }
        return JsonUtils.toJson(mFilterInfo);
    }

    /**
     * Builds the request parameters from the current filters and logs them. The keys used are
     * keyword, priceRange, modelId, brandId, cateId, the sort key from FILTRATE_KEY, sortPolicy,
     * one key per tag, propStr, labelStr and isBannerActivity.
     */
    public ParamsMap toMap() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5270, new Class[0], ParamsMap.class);
        if (result.isSupported) {
            return (ParamsMap) result.result;
        }
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.putParamsWithNotNull("keyword", this.mKeyWord);
        paramsMap.putParamsWithNotNull("priceRange", this.price);
        paramsMap.putParamsWithNotNull("modelId", getModelId());
        paramsMap.putParamsWithNotNull("brandId", getBrandId());
        paramsMap.putParamsWithNotNull("cateId", getTypeId());
        String[] mStr = FiltrateItemHelper.getFiltrateItems(FiltrateItemHelper.FiltrateKey.FILTRATE_KEY);
        String[] mValue = FiltrateItemHelper.getFiltrateItems(FiltrateItemHelper.FiltrateKey.FILTRATE_VALUE);
        // sort must be a valid index into both arrays, or this throws
        // ArrayIndexOutOfBoundsException. The pair at index sort is put for every sort, 0
        // included.
        paramsMap.putParamsWithNotNull(mStr[this.sort], mValue[this.sort]);
        // Sorts 1, 2 and 3 add sortPolicy values "2", "3" and "7"; sort 0 and any other value add
        // none.
        switch (this.sort) {
            case 1:
                paramsMap.putParams("sortPolicy", "2");
                break;
            case 2:
                paramsMap.putParams("sortPolicy", "3");
                break;
            case 3:
                paramsMap.putParams("sortPolicy", "7");
                break;
        }
        if (!BeanUtils.isEmpty(this.tagList)) {
            // Each selected tag becomes its own parameter, keyed by getKey with the value "1".
            for (FilterPropertyBean.MainBean.FilterTag tag : this.tagList) {
                paramsMap.putParams(tag.getKey(), "1");
            }
        }
        if (!BeanUtils.isEmpty(this.propertyList)) {
            StringBuilder propStr = new StringBuilder();
            int size = this.propertyList.size();
            for (int i = 0; i < size; i++) {
                FilterPropertyBean.MainBean.FilterDataBean filterDataBean = this.propertyList.get(i);
                // Entries with isLabel "1" are left out of propStr and sent in labelStr instead.
                // A ";" goes before each entry after the first one written. If every entry is a label
                // or null, an empty string is still put.
                if (!(filterDataBean == null || TextUtils.equals(filterDataBean.getIsLabel(), "1"))) {
                    if (propStr.length() > 0) {
                        propStr.append(";");
                    }
                    propStr.append(filterDataBean.getPnid());
                    propStr.append(":");
                    propStr.append(filterDataBean.getPvid());
                }
            }
            paramsMap.putParamsWithNotNull("propStr", propStr.toString());
        }
        // Collects the label entries skipped above into a JSON array of objects holding labelId
        // from pnid and labelVal from pvid; labelStr is put only when at least one such entry
        // exists. Example: entries (pnid 3, pvid 8, isLabel "1") and (pnid 4, pvid 9, isLabel "0")
        // give propStr "4:9" plus a labelStr array with a single object for 3 and 8.
        if (!BeanUtils.isEmpty(this.propertyList)) {
            JsonArray array = new JsonArray();
            Iterator it = this.propertyList.iterator();
            while (it.hasNext()) {
                FilterPropertyBean.MainBean.FilterDataBean filterDataBean2 = (FilterPropertyBean.MainBean.FilterDataBean) it.next();
                if (TextUtils.equals(filterDataBean2.getIsLabel(), "1")) {
                    JsonObject object = new JsonObject();
                    object.addProperty("labelId", filterDataBean2.getPnid());
                    object.addProperty("labelVal", filterDataBean2.getPvid());
                    array.add(object);
                }
            }
            if (array.size() > 0) {
                paramsMap.putParamsWithNotNull("labelStr", array.toString());
            }
        }
        // Sent whenever an activity filter is set, whatever its title.
        if (this.mActivityFilter != null) {
            paramsMap.putParamsWithNotNull("isBannerActivity", this.mActivityFilter.isList());
        }
        Logger2.log(TAG, "tomap : " + paramsMap.toString());
        return paramsMap;
    }

    /**
     * Delegates to toMap, so each call rebuilds the map and writes its log line again.
     */
    @Override
    @NonNull
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5274, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return toMap().toString();
    }
}
