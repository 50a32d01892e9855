/*
 * Holds one brand entry under a search category and moves it between Android components as a
 * Parcelable. writeToParcel writes six fields in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order; SearchCateBrand reads its typed
 * brand list through this CREATOR. Each parcel method first asks PatchProxy whether a redirect
 * held in changeQuickRedirect handles the call, and if so it returns that result instead of
 * running its own body.
 */
package com.dortefen.ralsavex.dao;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 搜索物品品牌
 */
public class SearchBrandInfo implements Parcelable {

    /**
     * Set from outside this class; while it is null, the PatchProxy checks below report
     * unsupported and every method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * id
     */
    private Long id;

    /**
     * 分类id
     */
    private String cateId;

    /**
     * 品牌id
     */
    private String brandId;

    /**
     * 品牌名称
     */
    private String brandName;

    /**
     * 品牌英文名称
     */
    private String brandEnName;

    /**
     * 品牌logo
     */
    private String brandPic;

    /**
     * 排序
     */
    private Integer brandOrder;

    public SearchBrandInfo() {
    }

    /**
     * Stores all seven values as given, with no null checks, so brandOrder may stay null here.
     */
    public SearchBrandInfo(Long id, String cateId, String brandId, String brandName, String brandEnName, String brandPic, Integer brandOrder) {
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
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public Integer getBrandOrder() {
        return brandOrder;
    }

    public String getBrandPic() {
        return brandPic;
    }

    public String getCateId() {
        return cateId;
    }

    public Long getId() {
        return id;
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

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields is a file descriptor, so no special content flags
        // apply.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // When a registered redirect supports this method, its result replaces the whole write and
        // nothing below runs.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 37320, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The write order must match the Parcel constructor exactly; swapping two writeString
        // calls would silently swap those fields on read, since a Parcel carries no field names.
        dest.writeString(this.cateId);
        dest.writeString(this.brandId);
        dest.writeString(this.brandName);
        dest.writeString(this.brandEnName);
        dest.writeString(this.brandPic);
        // writeInt needs a primitive, and unboxing a null would throw, so a null brandOrder is
        // written as 0 and comes back as 0 rather than null after a round trip.
        dest.writeInt(this.brandOrder != null ? this.brandOrder : 0);
    }

    public SearchBrandInfo(Parcel in) {
        this.cateId = in.readString();
        this.brandId = in.readString();
        this.brandName = in.readString();
        this.brandEnName = in.readString();
        this.brandPic = in.readString();
        // readInt is autoboxed into an Integer, so brandOrder is never null for an object built on
        // this path.
        this.brandOrder = in.readInt();
    }

    /**
     * Android finds this factory through the static field named CREATOR; each public method checks
     * the redirect and then delegates to parseFromParcel or createArray.
     */
    public static final Creator<SearchBrandInfo> CREATOR = new Creator<SearchBrandInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public SearchBrandInfo createFromParcel(Parcel source) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 37323, new Class[]{Parcel.class}, Object.class);
            if (proxy.isSupported) {
                return (SearchBrandInfo) proxy.result;
            }
            return parseFromParcel(source);
        }

        public SearchBrandInfo parseFromParcel(Parcel source) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 37321, new Class[]{Parcel.class}, SearchBrandInfo.class);
            if (proxy.isSupported) {
                return (SearchBrandInfo) proxy.result;
            }
            return new SearchBrandInfo(source);
        }

        @Override
        public SearchBrandInfo[] newArray(int size) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 37322, new Class[]{Integer.TYPE}, Object[].class);
            if (proxy.isSupported) {
                return (SearchBrandInfo[]) proxy.result;
            }
            // For a size of 3, this returns an array with three null slots for the caller to fill.
            return createArray(size);
        }

        public SearchBrandInfo[] createArray(int size) {
            return new SearchBrandInfo[size];
        }
    };
}
