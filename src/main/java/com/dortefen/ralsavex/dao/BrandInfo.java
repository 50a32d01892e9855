/*
 * Holds one brand row (id, category id, brand id, names, picture and order) and moves it between
 * components as a Parcelable. writeToParcel writes the seven fields in a fixed order, and the
 * Parcel constructor reads them back in that same order. CREATOR rebuilds instances through that
 * constructor. writeToParcel and the CREATOR methods first call PatchProxy.proxy with the class's
 * changeQuickRedirect; when the result reports isSupported, the method returns early (or returns
 * the proxy's result) and skips its own body.
 */
package com.dortefen.ralsavex.dao;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class BrandInfo implements Parcelable {
	public static ChangeQuickRedirect changeQuickRedirect;

	private Long id;
	private String cateId;
	private String brandId;
	private String brandName;
	private String brandEnName;
	private String brandPic;
	private Integer brandOrder;

	public BrandInfo(Long id, String cateId, String brandId,String brandName, String brandEnName, String brandPic,
			Integer  brandOrder) {
		super();
		this.id = id;
		this.cateId = cateId;
		this.brandId = brandId;
		this.brandName = brandName;
		this.brandEnName = brandEnName;
		this.brandPic = brandPic;
		this.brandOrder = brandOrder;
	}

	public String getBrandEnName() {
		return brandEnName;
	}

	public String getBrandId() {
		return this.brandId;
	}

	public String getBrandName() {
		return this.brandName;
	}

	public Integer getBrandOrder() {
		return this.brandOrder;
	}

	public String getBrandPic() {
		return this.brandPic;
	}

	public String getCateId() {
		return this.cateId;
	}

	public Long getId() {
		return this.id;
	}

	public void setBrandEnName(String brandEnName) {
		this.brandEnName = brandEnName;
	}

	public void setBrandId(String brandId) {
		this.brandId = brandId;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public void setBrandOrder(Integer brandOrder) {
		this.brandOrder = brandOrder;
	}

	public void setBrandPic(String brandPic) {
		this.brandPic = brandPic;
	}

	public void setCateId(String cateId) {
		this.cateId = cateId;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		// If the proxy reports isSupported, nothing is written to dest, so the parceled data
		// depends entirely on the redirect.
		if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 37241, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		// Parcel.writeLong cannot take null, so a null id is written as 0. After a round trip the
		// id is 0L, not null.
		dest.writeLong(this.id == null ? 0 : this.id);
		dest.writeString(this.cateId);
		dest.writeString(this.brandId);
		dest.writeString(this.brandName);
		dest.writeString(this.brandEnName);
		dest.writeString(this.brandPic);
		// A null brandOrder is written as 0, so an unset order comes back as Integer 0 rather than
		// null.
		dest.writeInt(this.brandOrder != null ? this.brandOrder : 0);
	}

	public BrandInfo(){}

	public BrandInfo(Parcel parcel){
		// The reads must stay in exactly the order used by writeToParcel. Inserting or reordering
		// a field on only one side shifts every later value.
		id = parcel.readLong();
		cateId = parcel.readString();
		brandId = parcel.readString();
		brandName = parcel.readString();
		brandEnName = parcel.readString();
		brandPic = parcel.readString();
		brandOrder = parcel.readInt();
	}

	/**
	 * The raw Creator lets createFromParcel and newArray return Object types, while the typed
	 * helpers readBrandInfo and newBrandInfoArray do the real work.
	 */
	public static final Creator<BrandInfo> CREATOR = new Creator() {
		public static ChangeQuickRedirect changeQuickRedirect;

		public BrandInfo readBrandInfo(Parcel source){
			PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 37242, new Class[]{Parcel.class}, BrandInfo.class);
			if (result.isSupported) {
				return (BrandInfo) result.result;
			}
			return new BrandInfo(source);
		}

		public BrandInfo[] newBrandInfoArray(int size){
			return new BrandInfo[size];
		}

		@Override
		public Object createFromParcel(Parcel source) {
			PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 37244, new Class[]{Parcel.class}, Object.class);
			if (result.isSupported) {
				return result.result;
			}
			// The call passes through two proxy checks: this method's own check and then the one
			// inside readBrandInfo.
			return readBrandInfo(source);
		}

		@Override
		public Object[] newArray(int size) {
			PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 37243, new Class[]{Integer.TYPE}, Object[].class);
			if (result.isSupported) {
				return (Object[]) result.result;
			}
			return newBrandInfoArray(size);
		}
	};
}
