/*
 * Holds one service entry of a category, tied to it by cateId; CateInfo.getServices loads these
 * through CateServiceDao and CateInfo parcels them as a typed list. writeToParcel and the Parcel
 * constructor move the three strings in the same order, and CREATOR rebuilds instances for
 * CateInfo(Parcel).
 */
package com.dortefen.ralsavex.dao;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class CateService implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String cateId;
    private String serviceId;
    private String serviceName;

    public CateService(String cateId, String serviceId, String serviceName) {
        this.cateId = cateId;
        this.serviceId = serviceId;
        this.serviceName = serviceName;
    }

    public CateService() {
    }

    public String getCateId() {
        return cateId;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 37279, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // writeString keeps nulls, so null fields come back as null; this order must match
        // CateService(Parcel).
        dest.writeString(this.cateId);
        dest.writeString(this.serviceId);
        dest.writeString(this.serviceName);
    }

    /**
     * Reads cateId, serviceId and serviceName in the order writeToParcel wrote them.
     */
    public CateService(Parcel in) {
        this.cateId = in.readString();
        this.serviceId = in.readString();
        this.serviceName = in.readString();
    }

    /**
     * Used by createTypedArrayList in CateInfo(Parcel) to rebuild the services list; PatchProxy
     * may handle createFromParcel first.
     */
    public static final Parcelable.Creator<CateService> CREATOR = new Parcelable.Creator<CateService>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public CateService createFromParcel(Parcel source) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 37280, new Class[]{Parcel.class}, CateService.class);
            if (proxyResult.isSupported) {
                return (CateService) proxyResult.result;
            }
            return new CateService(source);
        }

        @Override
        public CateService[] newArray(int size) {
            return new CateService[size];
        }
    };
}
