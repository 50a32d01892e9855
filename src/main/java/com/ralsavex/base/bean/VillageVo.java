/*
 * Carries one village record (ids, names, address, image, business fields, distance, favourite and
 * count strings, lat and lng, and an int isLast) as a Parcelable so it can be passed through a
 * Parcel. Every value except isLast is a String, so the class does no parsing or validation of its
 * own. writeToParcel and the Parcel constructor must keep the same twelve fields in the same
 * order, because Parcel data is read back by position.
 */
package com.ralsavex.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class VillageVo implements Parcelable {
    private String villageId;
    private String villageName;
    private String address;
    /**
     * Held as a String, not a boolean; this class never compares it with any value, so its
     * encoding is decided by whoever sets it.
     */
    private String isFavorite;
    private String distance;
    private String infoNum;
    private String villageImage;
    private String businessId;
    private String businessName;
    /**
     * The only numeric field; it parcels with writeInt and readInt, between businessName and lat
     * in both methods.
     */
    private int isLast;
    /**
     * lat and lng stay as raw strings; nothing here converts them, so a malformed value passes
     * through unchanged.
     */
    private String lat;
    private String lng;

    /**
     * Every field starts null and isLast starts at 0 until the setters run.
     */
    public VillageVo() {
    }

    public String getAddress() {
        return address;
    }

    public String getBusinessId() {
        return businessId;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getDistance() {
        return distance;
    }

    public String getInfoNum() {
        return infoNum;
    }

    public String getIsFavorite() {
        return isFavorite;
    }

    public int getIsLast() {
        return isLast;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getVillageId() {
        return villageId;
    }

    public String getVillageImage() {
        return villageImage;
    }

    public String getVillageName() {
        return villageName;
    }
    
    public void setAddress(String address) {
        this.address = address;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setInfoNum(String infoNum) {
        this.infoNum = infoNum;
    }

    public void setIsFavorite(String isFavorite) {
        this.isFavorite = isFavorite;
    }

    public void setIsLast(int isLast) {
        this.isLast = isLast;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setVillageId(String villageId) {
        this.villageId = villageId;
    }

    public void setVillageImage(String villageImage) {
        this.villageImage = villageImage;
    }

    public void setVillageName(String villageName) {
        this.villageName = villageName;
    }

    @Override
    public String toString() {
        return "VillageVo{" +
                "villageId='" + villageId + '\'' +
                ", villageName='" + villageName + '\'' +
                ", address='" + address + '\'' +
                ", isFavorite='" + isFavorite + '\'' +
                ", distance='" + distance + '\'' +
                ", infoNum='" + infoNum + '\'' +
                ", villageImage='" + villageImage + '\'' +
                ", businessId='" + businessId + '\'' +
                ", businessName='" + businessName + '\'' +
                ", isLast=" + isLast +
                ", lat='" + lat + '\'' +
                ", lng='" + lng + '\'' +
                '}';
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in a fixed order that the protected constructor below mirrors exactly; inserting a
     * field in one method but not the other misaligns every later read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.villageId);
        dest.writeString(this.villageName);
        dest.writeString(this.address);
        dest.writeString(this.isFavorite);
        dest.writeString(this.distance);
        dest.writeString(this.infoNum);
        dest.writeString(this.villageImage);
        dest.writeString(this.businessId);
        dest.writeString(this.businessName);
        dest.writeInt(this.isLast);
        dest.writeString(this.lat);
        dest.writeString(this.lng);
    }

    /**
     * Declared after writeToParcel but reads the same sequence; a null string written with
     * writeString reads back as null.
     */
    protected VillageVo(Parcel in) {
        this.villageId = in.readString();
        this.villageName = in.readString();
        this.address = in.readString();
        this.isFavorite = in.readString();
        this.distance = in.readString();
        this.infoNum = in.readString();
        this.villageImage = in.readString();
        this.businessId = in.readString();
        this.businessName = in.readString();
        this.isLast = in.readInt();
        this.lat = in.readString();
        this.lng = in.readString();
    }

    /**
     * Used to rebuild instances from a Parcel; newArray returns an array of nulls of the requested
     * size.
     */
    public static final Parcelable.Creator<VillageVo> CREATOR = new Parcelable.Creator<VillageVo>() {
        @Override
        public VillageVo createFromParcel(Parcel source) {
            return new VillageVo(source);
        }

        @Override
        public VillageVo[] newArray(int size) {
            return new VillageVo[size];
        }
    };
}
