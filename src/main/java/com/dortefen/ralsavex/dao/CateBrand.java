/*
 * Represents a brand group for one category, with a title, a searchable flag and a lazily loaded
 * list of BrandInfo rows, and can be passed as a Parcelable or persisted through a greenDAO-style
 * DAO. __setDaoSession attaches the entity by storing the session and taking its CateBrandDao.
 * delete, refresh and update need that DAO and throw DaoException while it is null. getBrandList
 * queries BrandInfo rows by cateId on first use and caches them until resetBrandList clears the
 * cache. Several methods first consult PatchProxy.proxy and return early when it reports
 * isSupported.
 */
package com.dortefen.ralsavex.dao;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dortefen.ralsavex.greendao.CateBrandDao;
import com.dortefen.ralsavex.greendao.DaoSession;
import com.dortefen.ralsavex.greendao.MassDatabaseHelper;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

public class CateBrand implements Parcelable {
	public static ChangeQuickRedirect changeQuickRedirect;

	private String cateId;
	private String brandTitle;
	private Integer isSearchable;
	/**
	 * Null means the list is not loaded yet. getBrandList fills it and resetBrandList clears it.
	 */
	private List<BrandInfo> brandList;

	/**
	 * Transient, so the session is not part of serialized state. A parceled copy arrives with no
	 * session and no DAO.
	 */
	private transient DaoSession daoSession;

	public CateBrand() {
		
	}

	public CateBrand(String cateId, String brandTitle, Integer isSearchable) {
		this.cateId = cateId;
		this.brandTitle = brandTitle;
		this.isSearchable = isSearchable;
	}

	public void __setDaoSession(DaoSession daoSession) {
		if (PatchProxy.proxy(new Object[]{daoSession}, this, changeQuickRedirect, false, 37249, new Class[]{DaoSession.class}, Void.TYPE).isSupported) {
			return;
		}
		this.daoSession = daoSession;
		// Passing null detaches the entity, which makes delete, refresh and update throw until a
		// session is set again.
		myDao = daoSession != null ? daoSession.getCateBrandDao() : null;
	}

	public void delete() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37246, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		if (myDao == null) {
			throw new DaoException("Entity is detached from DAO context");
		}
		myDao.delete(this);
	}

	public String getBrandTitle() {
		return this.brandTitle;
	}

	public String getCateId() {
		return this.cateId;
	}

	public Integer getIsSearchable() {
		return this.isSearchable;
	}

	/** Resolved on first access (and after reset); returns null when no session is available. */
	public List<BrandInfo> getBrandList() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37245, new Class[0], List.class);
		if (result.isSupported) {
			return (List) result.result;
		}
		if (brandList == null) {
			DaoSession daoSession = this.daoSession;
			if (daoSession == null) {
				// Without an attached session, the code falls back to MassDatabaseHelper's
				// session. If that is also null, the method returns null without caching, so a
				// later call tries again.
				daoSession = MassDatabaseHelper.getDaoSession();
				if (daoSession == null) {
					return null;
				}
			}
			// The query runs outside the lock. Two threads may both query, but only the first
			// result is stored, and both callers then return that stored list.
			List<BrandInfo> brandListNew = daoSession.getBrandInfoDao().queryByCateId(cateId);
			synchronized (this) {
				if(brandList == null) {
					brandList = brandListNew;
				}
			}
		}
		return brandList;
	}

	/** Resets a to-many relationship, making the next get call to query for a fresh result. */
	public synchronized void resetBrandList() {
		brandList = null;
	}

	/** Convenient call for {@link AbstractDao#refresh(Object)}.
	Entity must attached to an entity context. */
	public void refresh() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37247, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		if (myDao == null) {
			throw new DaoException("Entity is detached from DAO context");
		}
		myDao.refresh(this);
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

	/** Convenient call for {@link AbstractDao#update(Object)}.
	Entity must attached to an entity context. */
	public void update() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37248, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		if (myDao == null) {
			throw new DaoException("Entity is detached from DAO context");
		}
		myDao.update(this);
	}
	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 37250, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		dest.writeString(this.cateId);
		dest.writeString(this.brandTitle);
		// A null isSearchable is written as 1, so after a round trip an unset flag reads back as
		// 1.
		dest.writeInt(this.isSearchable != null ? this.isSearchable : 1);
		// This reads the field directly instead of calling getBrandList, so an unloaded list is
		// not fetched. A null list is written as null, and createTypedArrayList turns it back into
		// null on the reading side.
		dest.writeTypedList(this.brandList);
	}

	public CateBrand(Parcel parcel){
		cateId = parcel.readString();
		brandTitle = parcel.readString();
		// The reads mirror writeToParcel's order: two strings, an int, then the typed list.
		isSearchable = parcel.readInt();
		// Each element is rebuilt through BrandInfo.CREATOR, so the list's wire format is
		// BrandInfo's writeToParcel layout.
		brandList = parcel.createTypedArrayList(BrandInfo.CREATOR);
	}

	public static final Creator<CateBrand> CREATOR = new Creator() {
		public static ChangeQuickRedirect changeQuickRedirect;

		public CateBrand readCateBrand(Parcel source){
			PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 37251, new Class[]{Parcel.class}, CateBrand.class);
			if (result.isSupported) {
				return (CateBrand) result.result;
			}
			return new CateBrand(source);
		}

		public CateBrand[] newCateBrandArray(int size){
			return new CateBrand[size];
		}

		@Override
		public Object createFromParcel(Parcel source) {
			PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 37253, new Class[]{Parcel.class}, Object.class);
			if (result.isSupported) {
				return result.result;
			}
			// As in BrandInfo, the call passes through this proxy check and then the one in
			// readCateBrand before the Parcel constructor runs.
			return readCateBrand(source);
		}

		@Override
		public Object[] newArray(int size) {
			PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 37252, new Class[]{Integer.TYPE}, Object[].class);
			if (result.isSupported) {
				return (Object[]) result.result;
			}
			return newCateBrandArray(size);
		}
	};

    /**
     * Set only by __setDaoSession and transient, so it is null on a new or parceled instance until
     * a session is attached.
     */
    private transient CateBrandDao myDao;

}
