/*
 * Holds a product search's filter choices (keyword, price range, model/brand/type selection,
 * property values, activity tags and sort) and turns them into request parameters, display
 * summaries and a JSON tracking payload. Most setters store a value and then call the inherited
 * notifyDataSetChange with a flag: the one-argument forms pass false, while setSort(int) passes
 * true. setPrice needs rawPriceData to be set first, because it uses that list to map between the
 * value sent to the server and its display string. toMap builds query parameters from the current
 * state, and getProductMsg and getProductFilterMsg build short and long summaries. isEqual and
 * clone let a copy of the state be compared with later state. Most methods first ask
 * PatchProxy.proxy whether a redirect handles them and, if it does, return its result instead of
 * running their own body.
 */
package com.ralbenor.liveplayermodule.mvp.entity;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.liveplayermodule.mvp.entity.FilterPriceBean.PriceFilterBean;
import com.ralbenor.liveplayermodule.mvp.entity.FilterPropertyBean.MainBean.FilterDataBean;
import com.ralbenor.liveplayermodule.mvp.entity.FilterPropertyBean.MainBean.FilterTag;
import com.ralbenor.liveplayermodule.mvp.entity.LiveShoppingBagBean.DataBean.Tag;
import com.ralbenor.hdphone.mvp.view.home.observer.HomeFilterSubject;
import com.ralbenor.liveplayermodule.mvp.view.dialog.filtratebrand.FiltrateModelData;
import com.ralbenor.platformsdk.components.module_login.ILoginServiceProvider;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class LiveFilterParamsWrapper extends HomeFilterSubject implements Cloneable {
    private static final String TAG = "LiveFilterParamsWrapper";
    /**
     * Static redirect that every PatchProxy.proxy call in this class consults. When it reports
     * isSupported, the redirect's result replaces the method body, so the code below that check is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public String mKeyWord;
    private String price; // 价格区间，接口需要使用的数值
    private String rawPrice; // 原始价格
    private String product_type;
    private int sort = 0;
    /**
     * Single source for type, brand and model id and name. Each getter for those returns null
     * while this is null.
     */
    private FiltrateModelData modelInfo;
    /**
     * Lookup table that setPrice uses to translate between a server value and its display string.
     * clearAll and clearParam reset it, so it has to be set again before the next setPrice.
     */
    private List<FilterPriceBean.PriceFilterBean> rawPriceData;   // 原始价格数据
    private List<FilterPropertyBean.MainBean.FilterDataBean> propertyList;  // 属性数据
    private List<FilterPropertyBean.MainBean.FilterTag> tagList;    // 活动标签
    private boolean selectAll = true; // 是否外层全选
    private boolean selectPart; // 是否外层选中部分
    private Tag partBean;   // 外层选中的部件bean 对象
    /**
     * Set to true by setSort(int) for a non-zero sort. clearAll and clearParam leave it untouched.
     */
    private boolean hasChangeSort = false;  // 是否更改了排序规则

    /**
     * Looks up the login service through ARouter and reports false when no provider is registered,
     * so callers such as toMap skip user_id instead of failing.
     */
    public static boolean checkIsLogin() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 21740, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        ILoginServiceProvider iLoginServiceProvider = ARouter.getInstance().navigation(ILoginServiceProvider.class);
        return iLoginServiceProvider != null && iLoginServiceProvider.isLogin();
    }

    /**
     * Short summary used in the "not found" message. An item is added only while the list holds at
     * most four entries, so at most five are collected, in this order: model name, price with a
     * "元" suffix, property values, tag texts. Property entries count only when their pn name is
     * non-null, but it is their pv name that gets added.
     */
    private String getProductMsg() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21753, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        List arrayList = new ArrayList();
        String modelName = getModelName();
        if (!TextUtils.isEmpty(modelName) && arrayList.size() <= 4) {
            arrayList.add(modelName);
        }
        if (!TextUtils.isEmpty(this.price) && arrayList.size() <= 4) {
            arrayList.add(this.price + "元");
        }
        if (!BeanUtils.isEmpty(this.propertyList)) {
            for (FilterDataBean filterDataBean : this.propertyList) {
                if (filterDataBean != null && filterDataBean.getPn_name() != null) {
                    if (arrayList.size() <= 4) {
                        arrayList.add(filterDataBean.getPv_name());
                    } else {
                        break;
                    }
                }
            }
        }
        if (!BeanUtils.isEmpty(this.tagList)) {
            for (FilterTag filterTag : this.tagList) {
                if (filterTag != null && !TextUtils.isEmpty(filterTag.getText())) {
                    if (arrayList.size() <= 4) {
                        arrayList.add(filterTag.getText());
                    } else {
                        break;
                    }
                }
            }
        }
        // The result is joined with "、". With four or five items, only the first three are printed
        // and "......" follows them directly. Example: model "X", price "0-1000" and one property
        // "128G" give "X、0-1000元、128G". Adding one tag gives "X、0-1000元、128G......".
        StringBuffer stringBuffer = new StringBuffer();
        int i = 0;
        if (arrayList.size() > 3) {
            stringBuffer.append((String) arrayList.get(0));
            stringBuffer.append("、");
            stringBuffer.append((String) arrayList.get(1));
            stringBuffer.append("、");
            stringBuffer.append((String) arrayList.get(2));
            stringBuffer.append("......");
        } else {
            while (i < arrayList.size()) {
                if (i > 0) {
                    stringBuffer.append("、");
                }
                stringBuffer.append((String) arrayList.get(i));
                i++;
            }
        }
        return stringBuffer.toString();
    }

    /**
     * Returns an empty string rather than null when no login provider is registered.
     */
    public static String getUserId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 21741, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        ILoginServiceProvider iLoginServiceProvider = ARouter.getInstance().navigation(ILoginServiceProvider.class);
        return iLoginServiceProvider != null ? iLoginServiceProvider.getUserId() : "";
    }

    /**
     * Treats null and an empty list as equal. Otherwise it relies on List.equals, so the order of
     * the elements and FilterTag's own equals decide. If only one list is null and the other is
     * non-empty, the result is false.
     */
    private boolean isEqualFilterTag(List<FilterTag> list, List<FilterTag> list2) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list, list2}, this, changeQuickRedirect, false, 21744, new Class[]{List.class, List.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (list == list2) {
            return true;
        }
        // This check is reached only when the two references differ, so at most one of them is
        // null here, and size() is called only on the non-null one.
        if ((list == null && list2.size() == 0) || (list2 == null && list.size() == 0)) {
            return true;
        }
        return (list == null || list2 == null) ? false : list.equals(list2);
    }

    /**
     * Equal when both are the same reference or both are null. If only one is null, the result is
     * false. Otherwise FiltrateModelData's equals decides.
     */
    private boolean isEqualModelData(FiltrateModelData filtrateModelData, FiltrateModelData filtrateModelData2) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{filtrateModelData, filtrateModelData2}, this, changeQuickRedirect, false, 21745, new Class[]{FiltrateModelData.class, FiltrateModelData.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (filtrateModelData == filtrateModelData2) {
            return true;
        }
        return (filtrateModelData == null || filtrateModelData2 == null) ? false : filtrateModelData.equals(filtrateModelData2);
    }

    /**
     * Same null-versus-empty rule as isEqualFilterTag: a null list equals an empty one, and
     * otherwise List.equals compares the elements in order.
     */
    private boolean isEqualPropertyList(List<FilterDataBean> list, List<FilterDataBean> list2) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list, list2}, this, changeQuickRedirect, false, 21746, new Class[]{List.class, List.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (list == list2) {
            return true;
        }
        if ((list == null && list2.size() == 0) || (list2 == null && list.size() == 0)) {
            return true;
        }
        return (list == null || list2 == null) ? false : list.equals(list2);
    }

    /**
     * Resets every filter and also the outer selection state: selectAll goes back to true,
     * selectPart to false and partBean to null. It does not call notifyDataSetChange, so observers
     * are not told, and hasChangeSort keeps its value.
     */
    public void clearAll() {
        this.sort = 0;
        this.price = null;
        this.rawPrice = null;
        this.product_type = null;
        this.modelInfo = null;
        this.rawPriceData = null;
        this.propertyList = null;
        this.tagList = null;
        this.mKeyWord = null;
        this.selectAll = true;
        this.selectPart = false;
        this.partBean = null;
    }

    /**
     * Like clearAll, but keeps selectAll, selectPart and partBean, so the outer selection survives
     * while the filters and keyword are emptied. It does not notify observers.
     */
    public void clearParam() {
        this.sort = 0;
        this.price = null;
        this.rawPrice = null;
        this.product_type = null;
        this.modelInfo = null;
        this.rawPriceData = null;
        this.propertyList = null;
        this.tagList = null;
        this.mKeyWord = null;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21754, new Class[0], Object.class);
        // Delegates to clone_2, which returns a typed copy.
        return result.isSupported ? result.result : clone_2();
    }

    /**
     * The brand, model, type id and name getters all read from modelInfo. They return null when no
     * model has been chosen, and toMap then leaves the matching keys out.
     */
    public String getBrandId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21733, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        FiltrateModelData filtrateModelData = this.modelInfo;
        if (filtrateModelData != null) {
            return filtrateModelData.getBrand_id();
        }
        return null;
    }

    public String getBrandName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21731, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        FiltrateModelData filtrateModelData = this.modelInfo;
        if (filtrateModelData != null) {
            return filtrateModelData.getBrand_name();
        }
        return null;
    }

    public String getKeyWord() {
        return this.mKeyWord;
    }

    public String getModelId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21732, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        FiltrateModelData filtrateModelData = this.modelInfo;
        if (filtrateModelData != null) {
            return filtrateModelData.getModel_id();
        }
        return null;
    }

    public FiltrateModelData getModelInfo() {
        return this.modelInfo;
    }

    public String getModelName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21734, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        FiltrateModelData filtrateModelData = this.modelInfo;
        if (filtrateModelData != null) {
            return filtrateModelData.getModel_name();
        }
        return null;
    }

    public Tag getPartBean() {
        return this.partBean;
    }

    public String getPrice() {
        return this.price;
    }

    /**
     * Longer summary that includes type and brand. Up to ten items are collected and shown
     * space-separated. With more than nine, only the first nine are printed and "......" is
     * appended after the ninth.
     */
    public String getProductFilterMsg() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21752, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        List arrayList = new ArrayList();
        if (!TextUtils.isEmpty(getTypeName()) && arrayList.size() <= 9) {
            arrayList.add(getTypeName());
        }
        if (!TextUtils.isEmpty(getBrandName()) && arrayList.size() <= 9) {
            arrayList.add(getBrandName());
        }
        if (!TextUtils.isEmpty(getModelName()) && arrayList.size() <= 9) {
            arrayList.add(getModelName());
        }
        // The presence of the server value price decides whether an item is added, but what gets
        // shown is rawPrice, the display string that setPrice derived from rawPriceData.
        if (!TextUtils.isEmpty(this.price) && arrayList.size() <= 9) {
            arrayList.add(this.rawPrice);
        }
        if (!BeanUtils.isEmpty(this.propertyList)) {
            for (FilterDataBean filterDataBean : this.propertyList) {
                // As in getProductMsg, an entry is skipped when its pn name is null, and otherwise
                // its pv name is added. The loop stops once ten items have been collected.
                if (filterDataBean != null && filterDataBean.getPn_name() != null) {
                    if (arrayList.size() <= 9) {
                        arrayList.add(filterDataBean.getPv_name());
                    } else {
                        break;
                    }
                }
            }
        }
        StringBuffer stringBuffer = new StringBuffer();
        int i = 0;
        // Example: ten items give "i1 i2 ... i9......". Exactly nine are all shown, space-separated,
        // with no trailing "......".
        if (arrayList.size() > 9) {
            while (i < 9) {
                stringBuffer.append((String) arrayList.get(i));
                if (i == 8) {
                    stringBuffer.append("......");
                } else {
                    stringBuffer.append(" ");
                }
                i++;
            }
        } else {
            while (i < arrayList.size()) {
                if (i > 0) {
                    stringBuffer.append(" ");
                }
                stringBuffer.append((String) arrayList.get(i));
                i++;
            }
        }
        return stringBuffer.toString();
    }

    public String getProduct_type() {
        return this.product_type;
    }

    public List<FilterDataBean> getPropertyList() {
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

    public List<FilterTag> getTagList() {
        return this.tagList;
    }

    public String getTypeId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21729, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        FiltrateModelData filtrateModelData = this.modelInfo;
        if (filtrateModelData != null) {
            return filtrateModelData.getType_id();
        }
        return null;
    }

    public String getTypeName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21730, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        FiltrateModelData filtrateModelData = this.modelInfo;
        if (filtrateModelData != null) {
            return filtrateModelData.getType_name();
        }
        return null;
    }

    /**
     * True only when price, rawPrice and modelInfo are all null and both lists are null or empty.
     * It ignores keyword, sort, product_type and the selection flags, so a wrapper with only a
     * keyword or sort set still counts as cleared.
     */
    public boolean isClearParam() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21721, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (this.price != null || this.rawPrice != null || this.modelInfo != null) {
            return false;
        }
        List<FilterDataBean> list = this.propertyList;
        if (list != null && list.size() != 0) {
            return false;
        }
        List<FilterTag> tags = this.tagList;
        return tags == null || tags.size() == 0;
    }

    /**
     * The argument must be non-null. Compares the server price (not rawPrice), modelInfo,
     * propertyList and tagList using the helpers above, and logs each part so a mismatch can be
     * traced. Keyword and sort are not compared.
     */
    public boolean isEqual(LiveFilterParamsWrapper liveFilterParamsWrapper) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{liveFilterParamsWrapper}, this, changeQuickRedirect, false, 21743, new Class[]{LiveFilterParamsWrapper.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        boolean equals = TextUtils.equals(this.price, liveFilterParamsWrapper.getPrice());
        boolean isEqualModelData = isEqualModelData(this.modelInfo, liveFilterParamsWrapper.getModelInfo());
        boolean isEqualPropertyList = isEqualPropertyList(this.propertyList, liveFilterParamsWrapper.getPropertyList());
        boolean isEqualFilterTag = isEqualFilterTag(this.tagList, liveFilterParamsWrapper.getTagList());
        Logger2.d("LiveFilterParamsWrapper", "isEqualPrice:" + equals + " isEqualModelInfo:" + isEqualModelData + " isEqualPropertyList:" + isEqualPropertyList + " isEqualTag:" + isEqualFilterTag);
        return equals && isEqualModelData && isEqualPropertyList && isEqualFilterTag;
    }

    public boolean isSelectAll() {
        return this.selectAll;
    }

    public boolean isSelectPart() {
        return this.selectPart;
    }

    /**
     * Stores the keyword and notifies with the caller's flag even when the value is unchanged.
     * setPrice and setSort, by contrast, notify only on a change.
     */
    public void setKeyWord(String keyWord, boolean needConfigQueryData) {
        if (PatchProxy.proxy(new Object[]{keyWord, new Byte(needConfigQueryData ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 21722, new Class[]{String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.mKeyWord = keyWord;
        notifyDataSetChange(needConfigQueryData);
    }

    /**
     * The single-argument setters all delegate with needConfigQueryData false.
     */
    public void setModelInfo(FiltrateModelData filtrateModelData) {
        if (PatchProxy.proxy(new Object[]{filtrateModelData}, this, changeQuickRedirect, false, 21725, new Class[]{FiltrateModelData.class}, Void.TYPE).isSupported) {
            return;
        }
        setModelInfo(filtrateModelData, false);
    }

    public void setPartBean(Tag tag) {
        this.partBean = tag;
    }

    public void setPrice(String value) {
        if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 21735, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        setPrice(value, false);
    }

    public void setProduct_type(String productType) {
        this.product_type = productType;
    }

    public void setPropertyList(List<FilterDataBean> propertyList) {
        if (PatchProxy.proxy(new Object[]{propertyList}, this, changeQuickRedirect, false, 21727, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        setPropertyList(propertyList, false);
    }

    public void setRawPrice(String rawPrice, boolean needConfigQueryData) {
        if (PatchProxy.proxy(new Object[]{rawPrice, new Byte(needConfigQueryData ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 21737, new Class[]{String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.rawPrice = rawPrice;
        notifyDataSetChange(needConfigQueryData);
    }

    public void setRawPriceData(List<FilterPriceBean.PriceFilterBean> rawPriceData) {
        this.rawPriceData = rawPriceData;
    }

    public void setSelectAll(boolean selectAll) {
        this.selectAll = selectAll;
    }

    public void setSelectPart(boolean selectPart) {
        this.selectPart = selectPart;
    }

    /**
     * The only setter that passes true to the two-argument form, which notifies only if sort
     * actually changes. Any non-zero value latches hasChangeSort, and resetting sort to 0 here
     * does not clear it.
     */
    public void setSort(int sort) {
        if (PatchProxy.proxy(new Object[]{new Integer(sort)}, this, changeQuickRedirect, false, 21738, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        setSort(sort, true);
        if (sort != 0) {
            this.hasChangeSort = true;
        }
    }

    public void setTagList(List<FilterTag> tagList) {
        if (PatchProxy.proxy(new Object[]{tagList}, this, changeQuickRedirect, false, 21723, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        setTagList(tagList, false);
    }

    /**
     * true returns the long filter summary. false wraps the short summary in a fixed sentence
     * saying no machines were found for the quoted filters, for example "未搜到“X、0-1000元”的机器哦~".
     */
    public String toConvertMsg(boolean asProductFilterMsg) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(asProductFilterMsg ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 21751, new Class[]{Boolean.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (asProductFilterMsg) {
            return getProductFilterMsg();
        }
        return new StringBuffer().append("未搜到").append("“").append(getProductMsg()).append("”的机器哦~").toString();
    }

    /**
     * Builds a FilterDataTrackerInfo and serialises it with JsonUtils. Model, type and brand come
     * from modelInfo. The price range is a one-element list holding rawPrice, and it is added only
     * when price is non-null.
     */
    public String toFilterTrackData() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21748, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        FilterDataTrackerInfo filterDataTrackerInfo = new FilterDataTrackerInfo();
        FiltrateModelData filtrateModelData = this.modelInfo;
        if (filtrateModelData != null) {
            filterDataTrackerInfo.setModel(filtrateModelData.getModel_name());
            filterDataTrackerInfo.setType(this.modelInfo.getType_name());
            filterDataTrackerInfo.setBrand(this.modelInfo.getBrand_name());
        }
        if (this.price != null) {
            List<String> arrayList = new ArrayList();
            arrayList.add(this.rawPrice);
            filterDataTrackerInfo.setPriceRange(arrayList);
        }
        // Every tag's text is collected in list order. The tag key is not included here, which is
        // the opposite of toMap.
        if (!BeanUtils.isEmpty(this.tagList)) {
            List<String> arrayList2 = new ArrayList();
            for (FilterTag text : this.tagList) {
                arrayList2.add(text.getText());
            }
            filterDataTrackerInfo.setActivityTag(arrayList2);
        }
        // Sorts each property's pv name into category lists by matching substrings of its pn name:
        // network, version, colour, memory, condition, size, graphics card, hard disk, charge
        // count, and CPU (lower- or upper-case). The checks are independent, so a name containing
        // two keywords lands in two lists, and a name matching none is dropped.
        if (!BeanUtils.isEmpty(this.propertyList)) {
            List<String> arrayList3 = new ArrayList();
            List<String> arrayList4 = new ArrayList();
            List<String> arrayList5 = new ArrayList();
            List<String> arrayList6 = new ArrayList();
            List<String> arrayList7 = new ArrayList();
            List<String> arrayList8 = new ArrayList();
            List<String> arrayList9 = new ArrayList();
            List<String> arrayList10 = new ArrayList();
            List<String> arrayList11 = new ArrayList();
            List<String> arrayList12 = new ArrayList();
            for (FilterDataBean filterDataBean : this.propertyList) {
                if (!(filterDataBean == null || filterDataBean.getPn_name() == null)) {
                    if (filterDataBean.getPn_name().contains("网络")) {
                        arrayList3.add(filterDataBean.getPv_name());
                    }
                    if (filterDataBean.getPn_name().contains("版本")) {
                        arrayList4.add(filterDataBean.getPv_name());
                    }
                    if (filterDataBean.getPn_name().contains("颜色")) {
                        arrayList5.add(filterDataBean.getPv_name());
                    }
                    if (filterDataBean.getPn_name().contains("内存")) {
                        arrayList6.add(filterDataBean.getPv_name());
                    }
                    if (filterDataBean.getPn_name().contains("成色")) {
                        arrayList7.add(filterDataBean.getPv_name());
                    }
                    if (filterDataBean.getPn_name().contains("尺寸")) {
                        arrayList8.add(filterDataBean.getPv_name());
                    }
                    if (filterDataBean.getPn_name().contains("显卡")) {
                        arrayList9.add(filterDataBean.getPv_name());
                    }
                    if (filterDataBean.getPn_name().contains("硬盘")) {
                        arrayList10.add(filterDataBean.getPv_name());
                    }
                    if (filterDataBean.getPn_name().contains("充电次数")) {
                        arrayList11.add(filterDataBean.getPv_name());
                    }
                    if (filterDataBean.getPn_name().contains("cpu") || filterDataBean.getPn_name().contains("CPU")) {
                        arrayList12.add(filterDataBean.getPv_name());
                    }
                }
            }
            // All ten lists are set, even the empty ones, whenever propertyList is non-empty. The
            // CPU list goes to setProcessor and the graphics-card list to setGac.
            filterDataTrackerInfo.setNetwork(arrayList3);
            filterDataTrackerInfo.setVersion(arrayList4);
            filterDataTrackerInfo.setColor(arrayList5);
            filterDataTrackerInfo.setMemory(arrayList6);
            filterDataTrackerInfo.setPercentage(arrayList7);
            filterDataTrackerInfo.setSize(arrayList8);
            filterDataTrackerInfo.setProcessor(arrayList12);
            filterDataTrackerInfo.setGac(arrayList9);
            filterDataTrackerInfo.setHarddisk(arrayList10);
            filterDataTrackerInfo.setCharge_num(arrayList11);
        }
        return JsonUtils.toJson(filterDataTrackerInfo);
    }

    /**
     * Builds a new parameter map for the search request. user_id is added only when logged in.
     * keyword, price_range and the model, brand and type ids go through putParamsWithNotNull. sort
     * and product_type are never added.
     */
    public ParamsMap toMap() {
        int i = 0;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21742, new Class[0], ParamsMap.class);
        if (result.isSupported) {
            return (ParamsMap) result.result;
        }
        ParamsMap paramsMap = new ParamsMap();
        if (checkIsLogin()) {
            paramsMap.put("user_id", getUserId());
        }
        paramsMap.putParamsWithNotNull("keyword", this.mKeyWord);
        paramsMap.putParamsWithNotNull("price_range", this.price);
        paramsMap.putParamsWithNotNull("model_id", getModelId());
        paramsMap.putParamsWithNotNull("brand_id", getBrandId());
        paramsMap.putParamsWithNotNull("type_id", getTypeId());
        // Each selected tag becomes its own parameter, with the tag's key as the name and "1" as
        // the value, so two tags with the same key produce one entry.
        if (!BeanUtils.isEmpty(this.tagList)) {
            for (FilterTag filterTag : this.tagList) {
                paramsMap.putParams(filterTag.getKey(), "1");
            }
        }
        // Joins properties as "pnid:pvid" pairs separated by ";". Example: pairs (10, 101) and
        // (12, 205) give prop_str "10:101;12:205". The separator depends on the index rather than
        // on what was appended, and null entries add no pair.
        if (!BeanUtils.isEmpty(this.propertyList)) {
            StringBuilder stringBuilder = new StringBuilder();
            int size = this.propertyList.size();
            while (i < size) {
                FilterDataBean filterDataBean = this.propertyList.get(i);
                if (filterDataBean != null) {
                    stringBuilder.append(filterDataBean.getPnid());
                    stringBuilder.append(":");
                    stringBuilder.append(filterDataBean.getPvid());
                    if (i < size - 1) {
                        stringBuilder.append(";");
                    }
                }
                i++;
            }
            paramsMap.putParamsWithNotNull("prop_str", stringBuilder.toString());
        }
        Logger2.d("LiveFilterParamsWrapper", "tomap : " + paramsMap.toString());
        return paramsMap;
    }

    @Override
    @NonNull
    public String toString() {
        // Delegates to toMap(), so each call looks up the login service, builds a new map and
        // writes a debug log line.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21749, new Class[0], String.class);
        return result.isSupported ? (String) result.result : toMap().toString();
    }

    /**
     * Returns the result of super.clone() and does no deep copying of its own. If cloning throws,
     * it logs the stack trace and returns a new default wrapper, which loses all filter state.
     */
    public LiveFilterParamsWrapper clone_2() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21750, new Class[0], LiveFilterParamsWrapper.class);
        if (result.isSupported) {
            return (LiveFilterParamsWrapper) result.result;
        }
        try {
            return (LiveFilterParamsWrapper) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return new LiveFilterParamsWrapper();
        }
    }

    /**
     * Replaces the model selection and notifies with the given flag even when the same object is
     * passed again.
     */
    public void setModelInfo(FiltrateModelData filtrateModelData, boolean needConfigQueryData) {
        if (PatchProxy.proxy(new Object[]{filtrateModelData, new Byte(needConfigQueryData ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 21726, new Class[]{FiltrateModelData.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.modelInfo = filtrateModelData;
        notifyDataSetChange(needConfigQueryData);
    }

    /**
     * Accepts either form of a price. rawPrice starts as the argument. While scanning
     * rawPriceData, a match on an entry's value sets rawPrice to that entry's display string, and
     * a match on a display string sets price to that entry's value and returns immediately.
     * Example: with an entry {value "0-1000", str "under 1000"}, both setPrice("under 1000") and
     * setPrice("0-1000") end with price "0-1000" and rawPrice "under 1000". Observers are notified
     * only when price changes.
     */
    public void setPrice(String value, boolean needConfigQueryData) {
        if (PatchProxy.proxy(new Object[]{value, new Byte(needConfigQueryData ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 21736, new Class[]{String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.rawPrice = value;
        if (!BeanUtils.isEmpty(this.rawPriceData)) {
            for (PriceFilterBean priceFilterBean : this.rawPriceData) {
                if (TextUtils.equals(value, priceFilterBean.getValue())) {
                    this.rawPrice = priceFilterBean.getStr();
                }
                if (TextUtils.equals(value, priceFilterBean.getStr())) {
                    if (!TextUtils.equals(this.price, priceFilterBean.getValue())) {
                        this.price = priceFilterBean.getValue();
                        notifyDataSetChange(needConfigQueryData);
                    }
                    return;
                }
            }
        }
        // Reached when rawPriceData is empty or no display string matched. The argument itself
        // becomes the server price, so a value with no table entry is stored as both price and
        // rawPrice.
        if (!TextUtils.equals(this.price, value)) {
            this.price = value;
            notifyDataSetChange(needConfigQueryData);
        }
    }

    /**
     * Stores the caller's list reference as-is and always notifies. Changes made to that list
     * later are visible here without any notification.
     */
    public void setPropertyList(List<FilterDataBean> propertyList, boolean needConfigQueryData) {
        if (PatchProxy.proxy(new Object[]{propertyList, new Byte(needConfigQueryData ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 21728, new Class[]{List.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.propertyList = propertyList;
        notifyDataSetChange(needConfigQueryData);
    }

    /**
     * Like setPropertyList, it keeps the given reference and notifies even if the tags are
     * unchanged.
     */
    public void setTagList(List<FilterTag> tagList, boolean needConfigQueryData) {
        if (PatchProxy.proxy(new Object[]{tagList, new Byte(needConfigQueryData ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 21724, new Class[]{List.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.tagList = tagList;
        notifyDataSetChange(needConfigQueryData);
    }

    /**
     * Guarded by an equality check, so repeating the current sort value sends no notification.
     */
    public void setSort(int sort, boolean needConfigQueryData) {
        if (PatchProxy.proxy(new Object[]{new Integer(sort), new Byte(needConfigQueryData ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 21739, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (this.sort != sort) {
            this.sort = sort;
            notifyDataSetChange(needConfigQueryData);
        }
    }

    /**
     * Adds the filters to a map the caller supplies and returns that same instance. Unlike
     * toMap(), it never adds keyword. Tags and prop_str follow the same rules as toMap().
     */
    public ParamsMap toMap(ParamsMap paramsMap) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{paramsMap}, this, changeQuickRedirect, false, 21747, new Class[]{ParamsMap.class}, ParamsMap.class);
        if (result.isSupported) {
            return (ParamsMap) result.result;
        }
        if (checkIsLogin()) {
            paramsMap.put("user_id", getUserId());
        }
        paramsMap.putParamsWithNotNull("price_range", this.price);
        paramsMap.putParamsWithNotNull("model_id", getModelId());
        paramsMap.putParamsWithNotNull("brand_id", getBrandId());
        paramsMap.putParamsWithNotNull("type_id", getTypeId());
        if (!BeanUtils.isEmpty(this.tagList)) {
            for (FilterTag filterTag : this.tagList) {
                paramsMap.putParams(filterTag.getKey(), "1");
            }
        }
        if (!BeanUtils.isEmpty(this.propertyList)) {
            StringBuilder stringBuilder = new StringBuilder();
            int i = 0;
            int size = this.propertyList.size();
            while (i < size) {
                FilterDataBean filterDataBean = this.propertyList.get(i);
                if (filterDataBean != null) {
                    stringBuilder.append(filterDataBean.getPnid());
                    stringBuilder.append(":");
                    stringBuilder.append(filterDataBean.getPvid());
                    if (i < size - 1) {
                        stringBuilder.append(";");
                    }
                }
                i++;
            }
            paramsMap.putParamsWithNotNull("prop_str", stringBuilder.toString());
        }
        Logger2.d("LiveFilterParamsWrapper", "tomap : " + paramsMap.toString());
        return paramsMap;
    }
}
