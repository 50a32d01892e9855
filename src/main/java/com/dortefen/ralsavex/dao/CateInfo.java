/*
 * Holds one category record that greenDAO stores through CateInfoDao, and carries it between
 * Android components as a Parcelable. The scalar fields are filled by the constructors or setters.
 * The brand, params, services, propertyGroup and ext relations are loaded lazily from a
 * DaoSession, keyed by cateId, and cached in their fields until a reset method clears them. A
 * session comes from __setDaoSession or, failing that, from MassDatabaseHelper.getDaoSession();
 * delete, refresh and update need the DAO that only __setDaoSession installs. Many methods first
 * ask PatchProxy whether a patch handles the call, and if one does they return its result instead
 * of running their body.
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
import com.dortefen.ralsavex.greendao.CateBrandDao;
import com.dortefen.ralsavex.greendao.CateExtDao;
import com.dortefen.ralsavex.greendao.CateInfoDao;
import com.dortefen.ralsavex.greendao.CatePropertyDao;
import com.dortefen.ralsavex.greendao.CateServiceDao;
import com.dortefen.ralsavex.greendao.DaoSession;
import com.dortefen.ralsavex.greendao.MassDatabaseHelper;
import com.dortefen.ralsavex.greendao.ParamsInfoDao;

import java.util.List;

import org.greenrobot.greendao.DaoException;

public class CateInfo implements Parcelable {
    public static final String KEY_FOR_PROPERTY_UNSELECT_NAME = "propertyUnselectName";
    public static final String KEY_FOR_PROPERTY_SELECT_NAME = "propertySelectName";
    /**
     * Passed to every PatchProxy.proxy call in this class; the patch mechanism reads it to decide
     * whether a call is redirected.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private String cateId;
    private String cateName;
    private String cateUrl;
    private String cateParentId;
    private String cateGrandId;
    private String label;
    private String cateLogo;
    private String cateDesc;
    private Integer cateOrder;
    private Integer hierarchy;
    private Integer subCount;
    private Integer isUse;
    /**
     * Filled by getBrand from CateBrandDao, by setBrand, or from a Parcel; writeToParcel and
     * toString read it directly without loading it.
     */
    private CateBrand brand;
    /**
     * The four relation lists are null until their getter loads them or a Parcel supplies them,
     * and null means not yet loaded, so the getter queries again.
     */
    private List<ParamsInfo> params;
    private List<CateService> services;
    private List<CateProperty> propertyGroup;
    private List<CateExt> ext;

    /**
     * Sets every scalar column; the relation fields stay null and load on first access.
     */
    public CateInfo(String cateId, String cateName, String cateUrl, String cateParentId
            , String cateGrandId, String label, String cateLogo, String cateDesc
            , Integer cateOrder, Integer hierarchy, Integer subCount, Integer isUse) {
        this.cateId = cateId;
        this.cateName = cateName;
        this.cateUrl = cateUrl;
        this.cateParentId = cateParentId;
        this.cateGrandId = cateGrandId;
        this.label = label;
        this.cateLogo = cateLogo;
        this.cateDesc = cateDesc;
        this.cateOrder = cateOrder;
        this.hierarchy = hierarchy;
        this.subCount = subCount;
        this.isUse = isUse;
    }


    /**
     * Used to resolve relations
     */
    private transient DaoSession daoSession;

    /**
     * Used for active entity operations.
     */
    private transient CateInfoDao myDao;

    /**
     * Leaves every field null, including cateId, so relation getters query with a null cateId
     * until cateId is set.
     */
    public CateInfo() {
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special contents are flagged.
        return 0;
    }

    public String getCateDesc() {
        return cateDesc;
    }

    public String getCateGrandId() {
        return cateGrandId;
    }

    public String getCateId() {
        return cateId;
    }

    public String getCateLogo() {
        return cateLogo;
    }

    public String getCateName() {
        return cateName;
    }

    public Integer getCateOrder() {
        return cateOrder;
    }

    public String getCateParentId() {
        return cateParentId;
    }

    public String getCateUrl() {
        return cateUrl;
    }

    public Integer getHierarchy() {
        return hierarchy;
    }

    public Integer getIsUse() {
        return isUse;
    }

    public String getLabel() {
        return label;
    }

    public Integer getSubCount() {
        return subCount;
    }

    public void setCateDesc(String cateDesc) {
        this.cateDesc = cateDesc;
    }

    public void setCateGrandId(String cateGrandId) {
        this.cateGrandId = cateGrandId;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public void setCateLogo(String cateLogo) {
        this.cateLogo = cateLogo;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    public void setCateOrder(Integer cateOrder) {
        this.cateOrder = cateOrder;
    }

    public void setCateParentId(String cateParentId) {
        this.cateParentId = cateParentId;
    }

    public void setCateUrl(String cateUrl) {
        this.cateUrl = cateUrl;
    }

    public void setHierarchy(Integer hierarchy) {
        this.hierarchy = hierarchy;
    }

    public void setIsUse(Integer isUse) {
        this.isUse = isUse;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSubCount(Integer subCount) {
        this.subCount = subCount;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // When a patch handles this call, nothing is written here.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 37270, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Write order must match the read order in CateInfo(Parcel); the four Integers go out as
        // isUse, cateOrder, hierarchy, subCount, which is not their field order.
        dest.writeString(this.cateId);
        dest.writeString(this.cateName);
        dest.writeString(this.cateUrl);
        dest.writeString(this.cateParentId);
        dest.writeString(this.cateGrandId);
        dest.writeString(this.label);
        dest.writeString(this.cateLogo);
        dest.writeString(this.cateDesc);
        // An int slot cannot hold null, so a null isUse, cateOrder or hierarchy is written as 0
        // and a null subCount as -1; after a round trip getIsUse() returns 0, not null.
        dest.writeInt(this.isUse == null ? 0 : this.isUse);
        dest.writeInt(this.cateOrder == null ? 0 : this.cateOrder);
        dest.writeInt(this.hierarchy == null ? 0 : this.hierarchy);
        dest.writeInt(this.subCount == null ? -1 : this.subCount);
        // Relations are written from their fields rather than through the lazy getters, so an
        // unloaded relation travels as null and the receiver queries for it later.
        dest.writeParcelable(this.brand, flags);
        dest.writeTypedList(this.params);
        dest.writeTypedList(this.services);
        dest.writeTypedList(this.propertyGroup);
        dest.writeTypedList(this.ext);
    }

    /**
     * Rebuilds a copy from a Parcel written by writeToParcel. The transient daoSession, myDao and
     * brand__resolvedKey are not carried, so the copy has no DAO for delete, refresh or update.
     */
    public CateInfo(Parcel in) {
        this.cateId = in.readString();
        this.cateName = in.readString();
        this.cateUrl = in.readString();
        this.cateParentId = in.readString();
        this.cateGrandId = in.readString();
        this.label = in.readString();
        this.cateLogo = in.readString();
        this.cateDesc = in.readString();
        this.isUse = in.readInt();
        this.cateOrder = in.readInt();
        this.hierarchy = in.readInt();
        this.subCount = in.readInt();
        // CateBrand's class loader is passed so the nested Parcelable class can be found while
        // unparcelling.
        this.brand = in.readParcelable(CateBrand.class.getClassLoader());
        // createTypedArrayList returns null for a list that was written as null, so that relation
        // is left to load lazily.
        this.params = in.createTypedArrayList(ParamsInfo.CREATOR);
        this.services = in.createTypedArrayList(CateService.CREATOR);
        this.propertyGroup = in.createTypedArrayList(CateProperty.CREATOR);
        this.ext = in.createTypedArrayList(CateExt.CREATOR);
    }

    @Override
    public boolean equals(Object obj) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 37269, new Class[]{Object.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        // Any argument that is not a CateInfo leaves cateInfo null, which makes the result false.
        CateInfo cateInfo = null;
        if (obj instanceof CateInfo) {
            cateInfo = (CateInfo) obj;
        }
        // Equality depends only on cateId, and a CateInfo whose argument has a null cateId is
        // never equal to it, not even another with a null cateId. hashCode is derived from cateId
        // to match.
        return cateInfo != null && cateInfo.cateId != null && cateInfo.cateId.equals(this.cateId);
    }

    @Override
    public int hashCode() {
        // A null cateId hashes to 0.
        return cateId != null ? cateId.hashCode() : 0;
    }

    /**
     * Android looks up this static CREATOR field to unparcel CateInfo, including when it is nested
     * in another Parcel.
     */
    public static final Creator<CateInfo> CREATOR = new Creator<CateInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public CateInfo createFromParcel(Parcel in) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 37272, new Class[]{Parcel.class}, CateInfo.class);
            if (proxyResult.isSupported) {
                return (CateInfo) proxyResult.result;
            }
            return new CateInfo(in);
        }

        @Override
        public CateInfo[] newArray(int size) {
            // Used by the platform when it unparcels arrays of CateInfo.
            return new CateInfo[size];
        }
    };

    /**
     * To-one relationship, resolved on first access.
     */
    private transient String brand__resolvedKey;

    /**
     * To-one relationship, resolved on first access.
     */
    public CateBrand getBrand() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37259, new Class[0], CateBrand.class);
        if (proxyResult.isSupported) {
            return (CateBrand) proxyResult.result;
        }
        // The brand row is looked up with the category's own cateId as its key. The cached brand
        // is reused only while brand__resolvedKey holds the same String object that cateId holds
        // now. Calling setCateId with a new String makes the next call reload and overwrite brand,
        // and so does the first call on a copy built from a Parcel, whose resolved key is null.
        String __key = this.cateId;
        if (brand__resolvedKey == null || brand__resolvedKey != __key) {
            DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                daoSession = MassDatabaseHelper.getDaoSession();
                if (daoSession == null) {
                    // With no session at all, this returns null and caches nothing, so a later
                    // call tries again.
                    return null;
                }
            }
            CateBrandDao targetDao = daoSession.getCateBrandDao();
            // load returns null when no CateBrand has this key; that null is cached together with
            // the key, so the row is not requested again.
            CateBrand brandNew = (CateBrand) targetDao.load(__key);
            // The brand and its key are assigned under the same lock that setBrand takes, so the
            // two stay paired.
            synchronized (this) {
                brand = brandNew;
                brand__resolvedKey = __key;
            }
        }
        return brand;
    }

    public void setBrand(CateBrand brand) {
        if (PatchProxy.proxy(new Object[]{brand}, this, changeQuickRedirect, false, 37260, new Class[]{CateBrand.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null brand throws DaoException and leaves every field unchanged.
        if (brand == null) {
            throw new DaoException(
                    "To-one property 'cateId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.brand = brand;
            // Setting a brand rewrites this entity's own cateId to the brand's cateId, which also
            // changes equals, hashCode and the key that every relation getter queries with.
            // Storing the same String in brand__resolvedKey lets getBrand return this brand
            // without a query.
            cateId = brand.getCateId();
            brand__resolvedKey = cateId;
        }
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<ParamsInfo> getParams() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37261, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List<ParamsInfo>) proxyResult.result;
        }
        // The query runs outside the lock. The second null check keeps whichever list was stored
        // first when two threads load at once, so all callers share one list.
        if (params == null) {
            DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                daoSession = MassDatabaseHelper.getDaoSession();
                if (daoSession == null) {
                    // With no session, null is returned and params stays null, so the next call
                    // retries the load.
                    return null;
                }
            }
            ParamsInfoDao targetDao = daoSession.getParamsInfoDao();
            // Rows are matched on the current cateId; if cateId changes later, the old list stays
            // cached until resetParams.
            List<ParamsInfo> paramsNew = targetDao.queryByCateId(cateId);
            synchronized (this) {
                if (params == null) {
                    params = paramsNew;
                }
            }
        }
        return params;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetParams() {
        // Because this method is synchronized, the reset cannot interleave with the assignment
        // made inside a getter's lock.
        params = null;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<CateService> getServices() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37262, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List<CateService>) proxyResult.result;
        }
        // Loads the same way as getParams: the query runs outside the lock and the recheck keeps
        // the first stored list.
        if (services == null) {
            DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                daoSession = MassDatabaseHelper.getDaoSession();
                if (daoSession == null) {
                    return null;
                }
            }
            CateServiceDao targetDao = daoSession.getCateServiceDao();
            // Matched on cateId; the result stays cached, even across a cateId change, until
            // resetServices.
            List<CateService> servicesNew = targetDao.queryByCateId(cateId);
            synchronized (this) {
                if (services == null) {
                    services = servicesNew;
                }
            }
        }
        return services;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetServices() {
        services = null;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<CateProperty> getPropertyGroup() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37263, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List<CateProperty>) proxyResult.result;
        }
        // Same lazy pattern; with no session, null is returned and nothing is cached.
        if (propertyGroup == null) {
            DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                daoSession = MassDatabaseHelper.getDaoSession();
                if (daoSession == null) {
                    return null;
                }
            }
            CatePropertyDao targetDao = daoSession.getCatePropertyDao();
            // Cached until resetPropertyGroup, whatever later happens to cateId.
            List<CateProperty> propertyGroupNew = targetDao.queryByCateId(cateId);
            synchronized (this) {
                if (propertyGroup == null) {
                    propertyGroup = propertyGroupNew;
                }
            }
        }
        return propertyGroup;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetPropertyGroup() {
        propertyGroup = null;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<CateExt> getExt() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37264, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List<CateExt>) proxyResult.result;
        }
        // Same lazy pattern as the other relation getters; the list is cached until resetExt.
        if (ext == null) {
            DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                daoSession = MassDatabaseHelper.getDaoSession();
                if (daoSession == null) {
                    return null;
                }
            }
            CateExtDao targetDao = daoSession.getCateExtDao();
            List<CateExt> extNew = targetDao.queryByCateId(cateId);
            synchronized (this) {
                if (ext == null) {
                    ext = extNew;
                }
            }
        }
        return ext;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetExt() {
        ext = null;
    }

    @Nullable
    public <T> T getExtByKey(String key, Class<T> clazz) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key, clazz}, this, changeQuickRedirect, false, 37258, new Class[]{String.class, Class.class}, Object.class);
        if (proxyResult.isSupported) {
            return (T) proxyResult.result;
        }
        // A null or empty key returns null without touching the database.
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        String value = null;
        // The CateExt primary key is this cateId, then a '|', then the caller's key: cateId 12 and
        // key color give 12|color, and a null cateId gives null|color.
        key = this.cateId + '|' + key;
        // the session found here is kept on the entity
        if (daoSession == null) {
            // Only daoSession is filled here, not myDao, so delete, refresh and update still throw
            // afterwards.
            daoSession = MassDatabaseHelper.getDaoSession();
            if (daoSession == null) {
                return null;
            }
        }
        CateExtDao targetDao = daoSession.getCateExtDao();
        // Reads one row directly on each call; it neither uses nor fills the cached ext list.
        CateExt extNew = (CateExt) targetDao.load(key);

        synchronized (this) {
            if (extNew != null) {
                value = extNew.getValue();
            }
        }

        // The stored value is parsed as JSON into clazz. An empty value yields null, and so does a
        // value that fails to parse, after the key and value are logged.
        if (!TextUtils.isEmpty(value)) {
            Gson gson = new Gson();
            try {
                return gson.fromJson(value, clazz);
            } catch (Exception e) {
                Log.e("CateInfo", "key = " + key + ", value = " + value + " , exception = " + e.toString());
            }
            return null;

        }
        return null;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37265, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // myDao is set only by __setDaoSession with a non-null session; otherwise this throws.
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
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37266, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Reloads the column values from the database through the attached DAO, and throws when
        // the entity is detached.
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
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37267, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Writes the current column values back through the attached DAO, and throws when the
        // entity is detached.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    public void __setDaoSession(DaoSession daoSession) {
        if (PatchProxy.proxy(new Object[]{daoSession}, this, changeQuickRedirect, false, 37268, new Class[]{DaoSession.class}, Void.TYPE).isSupported) {
            return;
        }
        // Passing null detaches the entity: myDao becomes null too, and the relation getters fall
        // back to MassDatabaseHelper.getDaoSession().
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getCateInfoDao() : null;
    }

    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37271, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Reads the relation fields directly, so it never triggers a database query; unloaded
        // relations print as null.
        return "CateInfo{" +
                "cateId='" + cateId + '\'' +
                ", cateName='" + cateName + '\'' +
                ", cateUrl='" + cateUrl + '\'' +
                ", cateParentId='" + cateParentId + '\'' +
                ", cateGrandId='" + cateGrandId + '\'' +
                ", label='" + label + '\'' +
                ", cateLogo='" + cateLogo + '\'' +
                ", cateDesc='" + cateDesc + '\'' +
                ", cateOrder=" + cateOrder +
                ", hierarchy=" + hierarchy +
                ", subCount=" + subCount +
                ", isUse=" + isUse +
                ", brand=" + brand +
                ", params=" + params +
                ", services=" + services +
                ", propertyGroup=" + propertyGroup +
                ", ext=" + ext +
                ", daoSession=" + daoSession +
                ", myDao=" + myDao +
                ", brand__resolvedKey='" + brand__resolvedKey + '\'' +
                '}';
    }
}
