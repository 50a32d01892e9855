/*
 * Holds one category parameter as a greenDAO entity that can also be passed between components
 * through a Parcel. Plain fields come from the constructors or setters. Display and input
 * attributes (hint, key panel, max number, error tip, encryption flag, input type, check regex)
 * are filled lazily: each getter reads its field and, when that is empty, asks getExtByKey for a
 * CateExt row keyed by v plus the attribute name, then keeps the result. The value options are
 * loaded on the first getValues through ValuesInfoDao.findByV. __setDaoSession must run before
 * delete, refresh or update; getExtByKey and getValues fall back to the shared session from
 * MassDatabaseHelper.
 */
package com.dortefen.ralsavex.dao;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dortefen.ralsavex.greendao.DaoSession;
import com.dortefen.ralsavex.greendao.MassDatabaseHelper;
import com.dortefen.ralsavex.greendao.ParamsInfoDao;
import com.dortefen.ralsavex.greendao.ValuesInfoDao;

import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * 参数的大对象信息类，记录了固定的属性，也记录了一些根据key值来变化的属性
 */
public class ParamsInfo implements Parcelable {
    /**
     * 参数的默认类型
     */
    public static final int TYPE_DEFAULT = 0;

    /**
     * 参数为列表类型
     */
    public static final int TYPE_LIST = 1;

    /**
     * 参数类型为文本框编辑
     */
    public static final int TYPE_WRITE = 2;

    /**
     * 参数类型为switch（开关）
     */
    public static final int TYPE_SWITCH = 3;

    /**
     * 参数类型为搜索字母列表
     */
    public static final int TYPE_SEARCH_LETTER_LIST = 4;

    /**
     * 参数类型为搜索列表
     */
    public static final int TYPE_SEARCH_LIST = 5;

    /**
     * 参数类型为二维码
     */
    public static final int TYPE_QR_CODE = 6;

    /**
     * Passed to every PatchProxy.proxy check in this class; when that check reports isSupported,
     * the method returns the redirected result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 本参数所属的id
     */
    private String cateId;

    /**
     * 服务器的参数key值
     */
    private String v;

    /**
     * 参数的ID
     */
    private String paramId;

    /**
     * 参数的名称
     */
    private String paramName;

    /**
     * 查询url
     */
    private String queryUrl;

    /**
     * 参数的二级父级id
     */
    private String paramParentId;

    /**
     * 本参数的组id
     */
    private String groupId;

    /**
     * 输入类型
     */
    private String inputType;

    /**
     * 该参数的值，仅选择之后才有值
     */
    private String paramValue;

    /**
     * 输入的正则表达式
     */
    private String inputCheckRegex;

    /**
     * 输入参数的提示语
     */
    private String paramHint;

    /**
     * 输入框的键盘类型
     */
    private String keyPanel;

    /**
     * 输入的最大值
     */
    private String maxNum;

    /**
     * 错误提示语
     */
    private String falseTip;

    /**
     * 加密标识位
     */
    private String encryption;

    /**
     * 参数的模板id
     */
    private String paramTemplateId;

    /**
     * 是否必传
     */
    private Boolean necessary;

    /**
     * 是否多选
     */
    private Integer multiSelect;

    /**
     * 是否支持搜索
     */
    private Integer isSearchable;

    /**
     * 是否选择
     */
    private Boolean isSelected;

    /**
     * 是否单行显示
     */
    private Boolean singleLine;

    /**
     * 最大选择数量
     */
    private Integer maxSelectNum;

    /**
     * 属性
     */
    private Integer paramProperty;

    /**
     * Cached to-many list of value options; null means not loaded yet, so the next getValues
     * queries the database.
     */
    public List<ValuesInfo> values;

    /**
     * Sets only the stored columns listed here. The lazily resolved attributes stay null until a
     * setter or the matching getter fills them.
     */
    public ParamsInfo(String v, String cateId, String paramId, String paramName,
                      Boolean necessary, String paramParentId, String groupId,
                      Integer multiSelect, Integer isSearchable, Integer maxSelectNum,
                      Integer paramProperty) {
        this.v = v;
        this.cateId = cateId;
        this.paramId = paramId;
        this.paramName = paramName;
        this.necessary = necessary;
        this.paramParentId = paramParentId;
        this.groupId = groupId;
        this.multiSelect = multiSelect;
        this.isSearchable = isSearchable;
        this.maxSelectNum = maxSelectNum;
        this.paramProperty = paramProperty;
    }

    /** Used for active entity operations. */
    private transient ParamsInfoDao myDao;

    /**
     * Set by __setDaoSession, or filled in by getExtByKey from MassDatabaseHelper when still null;
     * getValues reads it but does not store its fallback here.
     */
    private transient DaoSession daoSession;

    /**
     * To-many relationship, resolved on first access (and after reset). Changes to
     * to-many relations are not persisted, make changes to the target entity.
     */
    public List<ValuesInfo> getValues() {
        // The query runs outside the lock, and only the first thread to find values still null
        // stores its list. If v is empty, tmpValues stays null, so values remains null and every
        // later call repeats the lookup. If no session can be found at all, the method returns
        // null without caching anything.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37305, new Class[0], List.class);
        if (result.isSupported) {
            return (List<ValuesInfo>) result.result;
        }
        if (values == null) {
            DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                daoSession = MassDatabaseHelper.getDaoSession();
                if (daoSession == null) {
                    return null;
                }
            }
            ValuesInfoDao targetDao = daoSession.getValuesInfoDao();

            List<ValuesInfo> tmpValues = null;
            if (!TextUtils.isEmpty(v)) {
                tmpValues = targetDao.findByV(v);
            }

            synchronized (this) {
                if (values == null) {
                    values = tmpValues;
                }
            }
        }

        return values;
    }

    /**
     * Uses the same monitor as the assignment in getValues, so a reset cannot slip between that
     * null check and the store; the next getValues reloads the list from ValuesInfoDao.
     */
    public synchronized void resetValues() {
        values = null;
    }

    public boolean isMultiSelect() {
        // Only the value 1 counts as multi-select: null gives false, and so do 0 or 2.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37301, new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (multiSelect == null) {
            return false;
        }
        return multiSelect == 1;
    }

    public Integer getParamProperty() {
        return paramProperty;
    }

    public void setParamProperty(Integer paramProperty) {
        this.paramProperty = paramProperty;
    }

    public Boolean getNecessary() {
        return necessary;
    }

    public boolean isNecessary() {
        // Unlike getNecessary, which may return null, this maps null to false, so callers can
        // branch on it directly.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37302, new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (necessary == null) {
            return false;
        }
        return necessary;
    }

    public void setNecessary(Boolean necessary) {
        this.necessary = necessary;
    }

    public Integer getIsSearchable() {
        return isSearchable;
    }

    public void setIsSearchable(Integer isSearchable) {
        this.isSearchable = isSearchable;
    }

    public Integer getMultiSelect() {
        return multiSelect;
    }

    public void setMultiSelect(Integer multiSelect) {
        this.multiSelect = multiSelect;
    }

    public String getParamTemplateId() {
        return paramTemplateId;
    }

    public void setParamTemplateId(String paramTemplateId) {
        this.paramTemplateId = paramTemplateId;
    }

    public boolean isSelected() {
        // A null isSelected reads as not selected.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37291, new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (isSelected == null) {
            return false;
        }
        return isSelected;
    }

    public void setSelected(Boolean selected) {
        isSelected = selected;
    }

    public boolean isSingleLine() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37304, new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (singleLine == null) {
            return false;
        }
        return singleLine;
    }

    public void setSingleLine(Boolean singleLine) {
        this.singleLine = singleLine;
    }

    public Integer getMaxSelectNum() {
        return maxSelectNum;
    }

    public void setMaxSelectNum(Integer maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public String getParamHint() {
        // An empty hint, whether null or "", triggers the CateExt lookup under v|paramHint, and a
        // non-null result is stored back. A hint set through setParamHint with real text is
        // returned as is and never looked up.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37294, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (TextUtils.isEmpty(paramHint)) {
            paramHint = getExtByKey("paramHint", String.class);
        }
        return paramHint;
    }

    public void setParamHint(String paramHint) {
        this.paramHint = paramHint;
    }

    public String getKeyPanel() {
        // Follows the same lazy pattern as getParamHint. A null lookup result leaves the field
        // empty, so the database is queried again on each call until a value appears.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37296, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (TextUtils.isEmpty(keyPanel)) {
            keyPanel = getExtByKey("keyPanel", String.class);
        }
        return keyPanel;
    }

    public void setKeyPanel(String keyPanel) {
        this.keyPanel = keyPanel;
    }

    public boolean isKeyPanelNumber() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37295, new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Compares the resolved key panel as a string. "1" gives true, while null, "" or " 1" give
        // false.
        return "1".equals(getKeyPanel());
    }

    public String getMaxNum() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37297, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Resolved lazily from CateExt under v|maxNum when empty. The raw string is kept, and
        // getMaxNumInt does the conversion.
        if (TextUtils.isEmpty(maxNum)) {
            maxNum = getExtByKey("maxNum", String.class);
        }
        return maxNum;
    }

    public int getMaxNumInt() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37298, new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Any text that parseInt rejects leaves max at 0, and so does an empty or null value. For
        // example "20" gives 20, while "20.5" or "abc" give 0. The second getMaxNum call reads the
        // value cached by the first.
        int max = 0;
        if (!TextUtils.isEmpty(getMaxNum())) {
            try {
                max = Integer.parseInt(getMaxNum());
            } catch (Exception e) {
            }
        }
        return max;
    }

    public void setMaxNum(String maxNum) {
        this.maxNum = maxNum;
    }

    public String getFalseTip() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37299, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Follows the same lazy pattern as getParamHint, reading CateExt under v|falseTip when the
        // field is empty.
        if (TextUtils.isEmpty(falseTip)) {
            falseTip = getExtByKey("falseTip", String.class);
        }
        return falseTip;
    }

    public void setFalseTip(String falseTip) {
        this.falseTip = falseTip;
    }

    public boolean isNeedEncryption() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37300, new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The flag is resolved lazily from v|encryption. Only the exact string "1" enables
        // encryption; null, "0" or "true" give false.
        if (TextUtils.isEmpty(encryption)) {
            encryption = getExtByKey("encryption", String.class);
        }
        return "1".equals(encryption);
    }

    public void setEncryption(String encryption) {
        this.encryption = encryption;
    }

    public String getV() {
        return v;
    }

    public void setV(String v) {
        this.v = v;
    }

    /**
     * 参数的id
     */
    public String getParamId() {
        return paramId;
    }

    public void setParamId(String paramId) {
        this.paramId = paramId;
    }

    public String getParamName() {
        return paramName;
    }

    public void setParamName(String paramName) {
        this.paramName = paramName;
    }

    public int getInputType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37292, new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Integer.decode also accepts radix prefixes. "12" gives 12, "0x1A" gives 26, and "010" is
        // read as octal, giving 8. An unparsable or empty value falls back to 0, which equals
        // TYPE_DEFAULT.
        if (TextUtils.isEmpty(inputType)) {
            inputType = getExtByKey("inputType", String.class);
        }
        int type = 0;
        try {
            if (!TextUtils.isEmpty(inputType)) {
                type = Integer.decode(inputType);
            }
        } catch (Exception e) {
        }
        return type;
    }

    public void setInputType(String inputType) {
        this.inputType = inputType;
    }

    public String getParamValue() {
        return paramValue;
    }

    public void setParamValue(String paramValue) {
        this.paramValue = paramValue;
    }

    public String getInputCheckRegex() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37293, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Follows the same lazy pattern as getParamHint; the regex text is returned uncompiled.
        if (TextUtils.isEmpty(inputCheckRegex)) {
            inputCheckRegex = getExtByKey("inputCheckRegex", String.class);
        }
        return inputCheckRegex;
    }

    public void setInputCheckRegex(String inputCheckRegex) {
        this.inputCheckRegex = inputCheckRegex;
    }

    public String getCateId() {
        return cateId;
    }

    public String getParamParentId() {
        return paramParentId;
    }

    public void setParamParentId(String paramParentId) {
        this.paramParentId = paramParentId;
    }

    /**
     * Replaces the cached list directly, without taking the lock used by getValues and
     * resetValues.
     */
    public void setValues(List<ValuesInfo> values) {
        this.values = values;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getQueryUrl() {
        return queryUrl;
    }

    public void setQueryUrl(String queryUrl) {
        this.queryUrl = queryUrl;
    }

    /**
     * 将key值和v一起组装为唯一的key值，读取对应的扩展值并按指定类型解析
     */
    @Nullable
    public <T> T getExtByKey(String key, Class<T> clazz) {
        // The lookup key is v, a "|" separator, then the attribute name: with v = "brand" and key
        // "paramHint", the CateExt primary key is "brand|paramHint". The stored value is parsed as
        // JSON into clazz with Gson. A parse failure is logged and gives null, as do an empty key,
        // a missing session, a missing row or an empty value. A session fetched from
        // MassDatabaseHelper is kept in daoSession for later calls.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key, clazz}, this, changeQuickRedirect, false, 37303, new Class[]{String.class, Class.class}, Object.class);
        if (result.isSupported) {
            return (T) result.result;
        }
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        key = v + "|" + key;
        if (daoSession == null) {
            daoSession = MassDatabaseHelper.getDaoSession();
            if (daoSession == null) {
                return null;
            }
        }
        CateExt cateExt = (CateExt) daoSession.getCateExtDao().load(key);
        String ext = null;
        if (cateExt != null) {
            synchronized (this) {
                ext = cateExt.getValue();
            }
        }
        if (!TextUtils.isEmpty(ext)) {
            Gson gson = new Gson();
            try {
                return gson.fromJson(ext, clazz);
            } catch (Exception e) {
                Log.e("ParamsInfo", "key = " + key + ", value = " + ext + " , exception = " + e.toString());
            }
        }
        return null;
    }

    /**
     * Called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(DaoSession daoSession) {
        // Also derives myDao from the session; passing null detaches the entity, and the active
        // operations below then throw DaoException.
        if (PatchProxy.proxy(new Object[]{daoSession}, this, changeQuickRedirect, false, 37309, new Class[]{DaoSession.class}, Void.TYPE).isSupported) {
            return;
        }
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getParamsInfoDao() : null;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37306, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // myDao is transient and is not written to a Parcel, so an unparceled or freshly built
        // instance must go through __setDaoSession before this succeeds.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37307, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Reloads this entity's columns from its table through myDao; the same detachment rule as
        // delete applies.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37308, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Writes the current column values back through myDao; a detached entity throws instead of
        // saving.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    public static final Creator<ParamsInfo> CREATOR = new Creator<ParamsInfo>() {

        @Override
        public ParamsInfo createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, which reads the fields in the order
            // writeToParcel wrote them.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 37311, new Class[]{Parcel.class}, ParamsInfo.class);
            if (result.isSupported) {
                return (ParamsInfo) result.result;
            }
            return new ParamsInfo(source);
        }

        @Override
        public ParamsInfo[] newArray(int size) {
            return new ParamsInfo[size];
        }
    };

    /**
     * The read order must match writeToParcel field for field, or every later value lands in the
     * wrong field. Boxed fields go through readValue so that nulls survive; values uses the
     * typed-list form, which also preserves a null list.
     */
    public ParamsInfo(Parcel in) {
        v = in.readString();
        cateId = in.readString();
        paramId = in.readString();
        paramName = in.readString();

        queryUrl = in.readString();
        paramParentId = in.readString();
        groupId = in.readString();
        inputType = in.readString();

        paramValue = in.readString();
        inputCheckRegex = in.readString();
        paramHint = in.readString();
        keyPanel = in.readString();

        maxNum = in.readString();
        falseTip = in.readString();
        encryption = in.readString();
        paramTemplateId = in.readString();

        necessary = (Boolean) in.readValue(Boolean.class.getClassLoader());
        multiSelect = (Integer) in.readValue(Integer.class.getClassLoader());
        isSearchable = (Integer) in.readValue(Integer.class.getClassLoader());
        isSelected = (Boolean) in.readValue(Boolean.class.getClassLoader());

        singleLine = (Boolean) in.readValue(Boolean.class.getClassLoader());
        maxSelectNum = (Integer) in.readValue(Integer.class.getClassLoader());
        paramProperty = (Integer) in.readValue(Integer.class.getClassLoader());
        values = in.createTypedArrayList(ValuesInfo.CREATOR);
    }

    /**
     * Used when greenDAO or other code builds an empty instance and fills it through setters.
     */
    public ParamsInfo() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings come first, then the boxed values, then the values list, and the Parcel
        // constructor follows this order. The DAO fields are not written, so the copy arrives
        // detached.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 37310, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeString(this.v);
        dest.writeString(this.cateId);
        dest.writeString(this.paramId);
        dest.writeString(this.paramName);
        dest.writeString(this.queryUrl);
        dest.writeString(this.paramParentId);
        dest.writeString(this.groupId);
        dest.writeString(this.inputType);
        dest.writeString(this.paramValue);
        dest.writeString(this.inputCheckRegex);
        dest.writeString(this.paramHint);
        dest.writeString(this.keyPanel);
        dest.writeString(this.maxNum);
        dest.writeString(this.falseTip);
        dest.writeString(this.encryption);
        dest.writeString(this.paramTemplateId);
        dest.writeValue(this.necessary);
        dest.writeValue(this.multiSelect);
        dest.writeValue(this.isSearchable);
        dest.writeValue(this.isSelected);
        dest.writeValue(this.singleLine);
        dest.writeValue(this.maxSelectNum);
        dest.writeValue(this.paramProperty);
        dest.writeTypedList(values);
    }
}
