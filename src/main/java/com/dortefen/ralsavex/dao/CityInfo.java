/*
 * Holds one node of an administrative hierarchy (province, city, district or business area) as a
 * mutable bean that can be passed through Android Parcels. An entry links upward by holding
 * another entry's code in parentCode, and type takes one of the level constants below.
 * writeToParcel and the Parcel constructor use the same field order: code, pinyin, name,
 * parentCode, type, municipality, cityOrder. CREATOR builds instances through that constructor,
 * and writeToParcel and three CREATOR methods first consult PatchProxy.
 */
package com.dortefen.ralsavex.dao;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class CityInfo implements Parcelable {

    /**
     * Passed to the PatchProxy.proxy call in writeToParcel, which returns early when the proxy
     * reports the call as supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 行政级别
     * 1直辖市
     * 0非直辖市
     */
    public static final int CITY_MUNICIPALITY = 1;
    /**
     * Value for a non-municipality; a null municipality also comes back as this value after a
     * Parcel round trip, since writeToParcel writes null as 0.
     */
    public static final int CITY_MUNICIPALITY_DEFAULT = 0;

    /**
     * 行政级别
     * 0省份
     */
    public static final int PROVINCE_TYPE = 0;
    /**
     * 行政级别
     * 1城市
     */
    public static final int CITY_TYPE = 1;
    /**
     * 行政级别
     * 2区域
     */
    public static final int DISTRICT_TYPE = 2;
    /**
     * 行政级别
     * 3商圈
     */
    public static final int BUSINESS_TYPE = 3;
    //父级Code
    private Long parentCode;
    // 城市名称
    private String name;
    // 拼音
    private String pinyin;
    // 城市编码
    private Long code;
    //省市区类型 0-省，1-市，2-区，3-商圈
    private Integer type;
    //是否直辖市 1-是，0-否
    private Integer municipality;
    //城市排序
    private Integer cityOrder;

    /**
     * Parameters follow the Parcel order, not the field declaration order.
     */
    public CityInfo(Long code, String pinyin, String name, Long parentCode, Integer type, Integer municipality, Integer cityOrder) {
        this.code = code;
        this.pinyin = pinyin;
        this.name = name;
        this.parentCode = parentCode;
        this.type = type;
        this.municipality = municipality;
        this.cityOrder = cityOrder;
    }

    public Integer getCityOrder() {
        return this.cityOrder;
    }

    public Long getCode() {
        return this.code;
    }

    public Integer getMunicipality() {
        return this.municipality;
    }

    public String getName() {
        return this.name;
    }

    public Long getParentCode() {
        return this.parentCode;
    }

    public String getPinyin() {
        return this.pinyin;
    }

    public Integer getType() {
        return this.type;
    }

    public void setCityOrder(Integer cityOrder) {
        this.cityOrder = cityOrder;
    }

    public void setCode(Long code) {
        this.code = code;
    }

    public void setMunicipality(Integer municipality) {
        this.municipality = municipality;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentCode(Long parentCode) {
        this.parentCode = parentCode;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * Raw Creator whose Object-typed createFromParcel and newArray delegate to the typed helpers,
     * so callers using Creator<CityInfo> still receive CityInfo values.
     */
    public static final Creator<CityInfo> CREATOR = new Creator() {
        public static ChangeQuickRedirect changeQuickRedirect;

        // Without a supported patch result, this reads through the Parcel constructor, which
        // consumes exactly the seven values writeToParcel wrote.
        public CityInfo createCityInfo(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 37284, new Class[]{Parcel.class}, CityInfo.class);
            if (result.isSupported) return (CityInfo) result.result;
            return new CityInfo(source);
        }

        public CityInfo[] createCityInfoArray(int size) {
            return new CityInfo[size];
        }

        @Override
        public Object createFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 37286, new Class[]{Parcel.class}, Object.class);
            if (result.isSupported) return result.result;
            return createCityInfo(source);
        }

        @Override
        public Object[] newArray(int size) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{size}, this, changeQuickRedirect, false, 37285, new Class[]{Integer.TYPE}, Object[].class);
            if (result.isSupported) return (Object[]) result.result;
            return createCityInfoArray(size);
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // A supported result means the call was handled elsewhere, so nothing is written here.
        if (PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false, 37283, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) return;
        // writeLong and writeInt take primitives, so null numeric fields are written as 0; for
        // example, a null code comes back as 0L, and numeric nulls are not preserved. The two
        // strings use writeString, which carries null.
        dest.writeLong(this.code == null ? 0 : this.code);
        dest.writeString(this.pinyin);
        dest.writeString(this.name);
        dest.writeLong(this.parentCode == null ? 0 : this.parentCode);
        dest.writeInt(this.type == null ? 0 : this.type);
        dest.writeInt(this.municipality == null ? 0 : this.municipality);
        dest.writeInt(this.cityOrder == null ? 0 : this.cityOrder);
    }

    public CityInfo() {
    }

    /**
     * Reads must match the write order exactly, because a single swapped read shifts every later
     * value in the stream.
     */
    public CityInfo(Parcel source) {
        this.code = source.readLong();
        this.pinyin = source.readString();
        this.name = source.readString();
        this.parentCode = source.readLong();
        this.type = source.readInt();
        this.municipality = source.readInt();
        this.cityOrder = source.readInt();
    }
}
