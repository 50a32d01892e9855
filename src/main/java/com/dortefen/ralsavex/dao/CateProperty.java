/*
 * Carries one property group of a category, linked to it by cateId. CateInfo.getPropertyGroup
 * loads lists of these through CatePropertyDao and parcels them with writeTypedList. writeToParcel
 * and CateProperty(Parcel) must move the fields in the same order, and CREATOR is the entry point
 * Android uses to rebuild an instance. writeToParcel and createFromParcel first let PatchProxy
 * take over the call when a patch handles it.
 */
package com.dortefen.ralsavex.dao;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class CateProperty implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Nullable Long that writeToParcel turns into 0 when it is null.
     */
    private Long id;
    private String cateId;
    private String paramGroupId;
    private String paramGroupName;
    private String paramGroupIcon;
    private String paramGroupHint;

    public CateProperty(Long id, String cateId, String paramGroupId
            , String paramGroupName, String paramGroupIcon, String paramGroupHint) {
        this.id = id;
        this.cateId = cateId;
        this.paramGroupId = paramGroupId;
        this.paramGroupName = paramGroupName;
        this.paramGroupIcon = paramGroupIcon;
        this.paramGroupHint = paramGroupHint;
    }

    public CateProperty() {
    }

    public String getCateId() {
        return cateId;
    }

    public Long getId() {
        return id;
    }

    public String getParamGroupHint() {
        return paramGroupHint;
    }

    public String getParamGroupIcon() {
        return paramGroupIcon;
    }

    public String getParamGroupId() {
        return paramGroupId;
    }

    public String getParamGroupName() {
        return paramGroupName;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setParamGroupHint(String paramGroupHint) {
        this.paramGroupHint = paramGroupHint;
    }

    public void setParamGroupIcon(String paramGroupIcon) {
        this.paramGroupIcon = paramGroupIcon;
    }

    public void setParamGroupId(String paramGroupId) {
        this.paramGroupId = paramGroupId;
    }

    public void setParamGroupName(String paramGroupName) {
        this.paramGroupName = paramGroupName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 37275, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // writeLong cannot carry null, so a null id arrives as 0 on the other side, which a
        // receiver cannot tell apart from a real id of 0.
        dest.writeLong(this.id == null ? 0 : this.id);
        // writeString and readString keep nulls; the string order here must match the Parcel
        // constructor below.
        dest.writeString(this.cateId);
        dest.writeString(this.paramGroupId);
        dest.writeString(this.paramGroupName);
        dest.writeString(this.paramGroupIcon);
        dest.writeString(this.paramGroupHint);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them, starting with the long id.
     */
    public CateProperty(Parcel in) {
        this.id = in.readLong();
        this.cateId = in.readString();
        this.paramGroupId = in.readString();
        this.paramGroupName = in.readString();
        this.paramGroupIcon = in.readString();
        this.paramGroupHint = in.readString();
    }

    /**
     * Static CREATOR that createTypedArrayList uses in CateInfo(Parcel) to rebuild the
     * propertyGroup list.
     */
    public static final Parcelable.Creator<CateProperty> CREATOR = new Parcelable.Creator<CateProperty>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public CateProperty createFromParcel(Parcel source) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 37276, new Class[]{Parcel.class}, CateProperty.class);
            if (proxyResult.isSupported) {
                return (CateProperty) proxyResult.result;
            }
            // Reached only when no patch handles the call.
            return new CateProperty(source);
        }

        @Override
        public CateProperty[] newArray(int size) {
            return new CateProperty[size];
        }
    };
}
