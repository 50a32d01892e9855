/*
 * Groups the brands of one search category with a title and a searchable flag, as a greenDAO
 * entity that can also travel as a Parcelable. getBrandList loads the brands lazily through the
 * SearchBrandInfo DAO, keyed on cateId. It uses the session given to __setDaoSession, or else the
 * one from MassDatabaseHelper. resetBrandList clears the cached list so the next get queries
 * again. delete, refresh and update go through myDao, so they need __setDaoSession to have
 * received a non-null session first. Each method guarded by PatchProxy can be replaced by a
 * redirect held in changeQuickRedirect.
 */
package com.dortefen.ralsavex.dao;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dortefen.ralsavex.greendao.DaoSession;
import com.dortefen.ralsavex.greendao.MassDatabaseHelper;
import com.dortefen.ralsavex.greendao.SearchCateBrandDao;

import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * 搜索物品分类id下的品牌集合对象
 **/
public class SearchCateBrand implements Parcelable {

    /**
     * While this is null, the PatchProxy checks report unsupported and the local bodies run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 分类id
     */
    private String cateId;

    /**
     * 品牌标题
     */
    private String brandTitle;

    /**
     * 是否能搜索
     */
    private Integer isSearchable;

    /**
     * 品牌列表
     */
    private List<SearchBrandInfo> brandList;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient SearchCateBrandDao myDao;

    /**
     * brandList stays null here, so the first getBrandList call queries the database for this
     * cateId.
     */
    public SearchCateBrand(String cateId, String brandTitle, Integer isSearchable) {
        this.cateId = cateId;
        this.brandTitle = brandTitle;
        this.isSearchable = isSearchable;
    }

    public SearchCateBrand() {
    }

    public String getBrandTitle() {
        return brandTitle;
    }

    public String getCateId() {
        return cateId;
    }

    public Integer getIsSearchable() {
        return isSearchable;
    }

    public void setBrandTitle(String brandTitle) {
        this.brandTitle = brandTitle;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public void setIsSearchable(Integer isSearchable) {
        this.isSearchable = isSearchable;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 37329, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeString(this.cateId);
        dest.writeString(this.brandTitle);
        // A null isSearchable is written as 1, so after a round trip it comes back as 1 rather
        // than null.
        dest.writeInt(this.isSearchable != null ? this.isSearchable : 1);
        // The field is written directly, not through getBrandList, so a list that was never loaded
        // goes out as null; createTypedArrayList then yields null, and lazy loading can run again
        // on the copy.
        dest.writeTypedList(this.brandList);
    }

    public SearchCateBrand(Parcel in) {
        this.cateId = in.readString();
        this.brandTitle = in.readString();
        this.isSearchable = in.readInt();
        // The read order must mirror writeToParcel: two strings, one int, then the typed list.
        this.brandList = in.createTypedArrayList(SearchBrandInfo.CREATOR);
    }

    public static final Creator<SearchCateBrand> CREATOR = new Creator<SearchCateBrand>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public SearchCateBrand createFromParcel(Parcel source) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 37332, new Class[]{Parcel.class}, Object.class);
            if (proxy.isSupported) {
                return (SearchCateBrand) proxy.result;
            }
            return parseFromParcel(source);
        }

        public SearchCateBrand parseFromParcel(Parcel source) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 37330, new Class[]{Parcel.class}, SearchCateBrand.class);
            if (proxy.isSupported) {
                return (SearchCateBrand) proxy.result;
            }
            return new SearchCateBrand(source);
        }

        @Override
        public SearchCateBrand[] newArray(int size) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 37331, new Class[]{Integer.TYPE}, Object[].class);
            if (proxy.isSupported) {
                return (SearchCateBrand[]) proxy.result;
            }
            return createArray(size);
        }

        public SearchCateBrand[] createArray(int size) {
            return new SearchCateBrand[size];
        }
    };

    /**
     * To-many relationship, resolved on first access (and after reset).
     */
    public List<SearchBrandInfo> getBrandList() {
        // A redirect that supports this call supplies the list, and both the cache and the query
        // are skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37324, new Class[0], List.class);
        if (result.isSupported) {
            return (List<SearchBrandInfo>) result.result;
        }
        // An unsynchronized first check keeps the common cached path lock-free; the lock is taken
        // only after a query.
        if (brandList == null) {
            // This prefers the session attached to this entity and falls back to the helper's
            // shared session for an entity that was never attached.
            final DaoSession daoSession = this.daoSession != null ?
                    this.daoSession : MassDatabaseHelper.getDaoSession();
            if(daoSession == null){
                // With no session available, null is returned and brandList stays null, so a later
                // call tries the query again.
                return null;
            }
            // The query runs outside the lock, so a slow database read does not hold the monitor
            // that resetBrandList also needs.
            List<SearchBrandInfo> brandListNew = daoSession.getSearchBrandInfoDao().queryByCateId(cateId);
            synchronized (this) {
                // If another thread stored a list while this one was querying, that list is kept
                // and this result is discarded, so every caller sees the same instance.
                if(brandList == null) {
                    brandList = brandListNew;
                }
            }
        }
        return brandList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetBrandList() {
        // This takes the same monitor as the assignment in getBrandList, so a reset and a
        // concurrent store cannot interleave inside that block.
        brandList = null;
    }

    /**
     * Deletes this entity through its DAO.
     * Entity must attached to an entity context.
     */
    public void delete() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37325, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // An entity built by a constructor or from a Parcel has no myDao until __setDaoSession
        // runs, so it fails here.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Reloads this entity through its DAO.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37326, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Updates this entity through its DAO.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37327, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        if (PatchProxy.proxy(new Object[]{daoSession}, this, changeQuickRedirect, false, 37328, new Class[]{DaoSession.class}, Void.TYPE).isSupported) {
            return;
        }
        this.daoSession = daoSession;
        // Passing null detaches the entity: myDao becomes null and the next delete, refresh or
        // update throws.
        myDao = daoSession != null ? daoSession.getSearchCateBrandDao() : null;
    }
}
