/*
 * Carries one configuration parameter (key, value, extended value, version string and update time)
 * as a mutable bean that Android can pass through a Parcel. writeToParcel and the Parcel
 * constructor share one field order: key, value, extValue, keyVer, then updateTime behind a
 * presence byte. CREATOR builds instances through that constructor. writeToParcel and three
 * CREATOR methods first consult PatchProxy and return its result when it reports the call as
 * supported.
 */
package com.dortefen.ralsavex.dao;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class MassProperties implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String key;     //参数名
    private String value;   //参数值
    private String extValue;    //参数扩展信息
    private String keyVer;      //配置版本号
    /**
     * Nullable; the Parcel form keeps null distinct from 0 by means of a presence byte.
     */
    private Long updateTime;    //配置更新时间

    public MassProperties(String key, String value, String extValue, String keyVer, Long updateTime) {
        this.key = key;
        this.value = value;
        this.extValue = extValue;
        this.keyVer = keyVer;
        this.updateTime = updateTime;
    }

    public String getExtValue() {
        return this.extValue;
    }

    public String getKey() {
        return this.key;
    }

    public String getKeyVer() {
        return this.keyVer;
    }

    public Long getUpdateTime() {
        return this.updateTime;
    }

    public String getValue() {
        return this.value;
    }

    public void setExtValue(String extValue) {
        this.extValue = extValue;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setKeyVer(String keyVer) {
        this.keyVer = keyVer;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Raw Creator whose Object-typed overrides delegate to createMassProperties and
     * createMassPropertiesArray, so those typed helpers hold the real work.
     */
    public static final Creator<MassProperties> CREATOR = new Creator() {
        public static ChangeQuickRedirect changeQuickRedirect;

        // Without a supported patch result, this reads via the Parcel constructor, which expects
        // exactly the layout that writeToParcel produces.
        public MassProperties createMassProperties(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 37288, new Class[]{Parcel.class}, MassProperties.class);
            if (result.isSupported) return (MassProperties) result.result;
            return new MassProperties(source);
        }

        public MassProperties[] createMassPropertiesArray(int size) {
            return new MassProperties[size];
        }

        @Override
        public Object createFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 37290, new Class[]{Parcel.class}, Object.class);
            if (result.isSupported) return result.result;
            return createMassProperties(source);
        }

        @Override
        public Object[] newArray(int size) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{size}, this, changeQuickRedirect, false, 37289, new Class[]{Integer.TYPE}, Object[].class);
            if (result.isSupported) return (Object[]) result.result;
            return createMassPropertiesArray(size);
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Returns early when the call is handled elsewhere, so this method leaves dest untouched.
        if (PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false, 37287, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) return;
        // All four strings go through writeString, which keeps null values.
        dest.writeString(this.key);
        dest.writeString(this.value);
        dest.writeString(this.extValue);
        dest.writeString(this.keyVer);
        // A marker byte precedes the long. A null time becomes a single 0 byte, while 1500 becomes
        // byte 1 followed by long 1500, so the reader knows whether a long follows.
        if (this.updateTime == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.updateTime);
        }
    }

    public MassProperties() {
    }

    public MassProperties(Parcel in) {
        this.key = in.readString();
        this.value = in.readString();
        this.extValue = in.readString();
        this.keyVer = in.readString();
        // Mirrors the marker byte: 0 means no long was written, and reading one anyway would
        // consume bytes that belong to whatever follows in the Parcel.
        if (in.readByte() == 0) {
            this.updateTime = null;
        } else {
            this.updateTime = in.readLong();
        }
    }
}
