/*
 * Holds one extension entry for a category, made of four strings (v, cateId, key and value), and
 * passes it as a Parcelable. writeToParcel writes the strings in declaration order and the Parcel
 * constructor reads them back in that same order. CREATOR rebuilds instances through that
 * constructor via the typed helpers. The same PatchProxy early-return check used by the other
 * entities guards writeToParcel and the CREATOR methods.
 */
package com.dortefen.ralsavex.dao;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class CateExt implements Parcelable {
	public static ChangeQuickRedirect changeQuickRedirect;

	private String v;
	private String cateId;
	private String key;
	private String value;

	public CateExt() {
	}

	public CateExt(String v, String cateId, String key, String value) {
		this.v = v;
		this.cateId = cateId;
		this.key = key;
		this.value = value;
	}

	public String getCateId() {
		return this.cateId;
	}

	public String getKey() {
		return this.key;
	}

	public String getV() {
		return this.v;
	}

	public String getValue() {
		return this.value;
	}

	public void setCateId(String cateId) {
		this.cateId = cateId;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setV(String v) {
		this.v = v;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 37254, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		// All four fields go through writeString, which accepts null, so null values survive a
		// round trip unchanged.
		dest.writeString(this.v);
		dest.writeString(this.cateId);
		dest.writeString(this.key);
		dest.writeString(this.value);
	}

	public CateExt(Parcel parcel){
		// The read order must match the write order exactly. Because all four fields are strings,
		// a swap would not fail and would silently mix up the values.
		v = parcel.readString();
		cateId = parcel.readString();
		key = parcel.readString();
		value = parcel.readString();
	}

	/**
	 * createFromParcel goes through its own proxy check and then readCateExt's check before
	 * constructing from the Parcel.
	 */
	public static final Creator<CateExt> CREATOR = new Creator() {
		public static ChangeQuickRedirect changeQuickRedirect;

		public CateExt readCateExt(Parcel source){
			PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 37255, new Class[]{Parcel.class}, CateExt.class);
			if (result.isSupported) {
				return (CateExt) result.result;
			}
			return new CateExt(source);
		}

		public CateExt[] newCateExtArray(int size){
			return new CateExt[size];
		}

		@Override
		public Object createFromParcel(Parcel source) {
			PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 37257, new Class[]{Parcel.class}, Object.class);
			if (result.isSupported) {
				return result.result;
			}
			return readCateExt(source);
		}

		@Override
		public Object[] newArray(int size) {
			PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 37256, new Class[]{Integer.TYPE}, Object[].class);
			if (result.isSupported) {
				return (Object[]) result.result;
			}
			return newCateExtArray(size);
		}
	};

}
