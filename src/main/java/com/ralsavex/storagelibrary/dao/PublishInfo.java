package com.ralsavex.storagelibrary.dao;

import androidx.annotation.Keep;

/**
 * Row of the PUBLISH_INFO table (a publish draft, without a key), as PublishInfoDao reads and writes it.
 */
@Keep
public class PublishInfo {

    private String typeID;
    private String typeName;
    private String name;
    private String pics;
    private String feature;
    private String allFeature;
    private String highLight;
    private String price;
    private String originalPrice;
    private String transportPrice;
    private String location;
    private String longitude;
    private String latitude;
    private String villageName;
    private String villageID;
    private String businessName;
    private String businessID;
    private String reserve1;
    private String reserve2;
    private String reserve3;
    private String reserve4;
    private String reserve5;

    public PublishInfo(String typeID, String typeName, String name, String pics, String feature, String allFeature, String highLight, String price, String originalPrice, String transportPrice, String location, String longitude, String latitude, String villageName, String villageID, String businessName, String businessID, String reserve1, String reserve2, String reserve3, String reserve4, String reserve5) {
        this.typeID = typeID;
        this.typeName = typeName;
        this.name = name;
        this.pics = pics;
        this.feature = feature;
        this.allFeature = allFeature;
        this.highLight = highLight;
        this.price = price;
        this.originalPrice = originalPrice;
        this.transportPrice = transportPrice;
        this.location = location;
        this.longitude = longitude;
        this.latitude = latitude;
        this.villageName = villageName;
        this.villageID = villageID;
        this.businessName = businessName;
        this.businessID = businessID;
        this.reserve1 = reserve1;
        this.reserve2 = reserve2;
        this.reserve3 = reserve3;
        this.reserve4 = reserve4;
        this.reserve5 = reserve5;
    }

    public String getTypeID() {
        return typeID;
    }

    public void setTypeID(String typeID) {
        this.typeID = typeID;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPics() {
        return pics;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }

    public String getFeature() {
        return feature;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    public String getAllFeature() {
        return allFeature;
    }

    public void setAllFeature(String allFeature) {
        this.allFeature = allFeature;
    }

    public String getHighLight() {
        return highLight;
    }

    public void setHighLight(String highLight) {
        this.highLight = highLight;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getTransportPrice() {
        return transportPrice;
    }

    public void setTransportPrice(String transportPrice) {
        this.transportPrice = transportPrice;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getVillageName() {
        return villageName;
    }

    public void setVillageName(String villageName) {
        this.villageName = villageName;
    }

    public String getVillageID() {
        return villageID;
    }

    public void setVillageID(String villageID) {
        this.villageID = villageID;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getBusinessID() {
        return businessID;
    }

    public void setBusinessID(String businessID) {
        this.businessID = businessID;
    }

    public String getReserve1() {
        return reserve1;
    }

    public void setReserve1(String reserve1) {
        this.reserve1 = reserve1;
    }

    public String getReserve2() {
        return reserve2;
    }

    public void setReserve2(String reserve2) {
        this.reserve2 = reserve2;
    }

    public String getReserve3() {
        return reserve3;
    }

    public void setReserve3(String reserve3) {
        this.reserve3 = reserve3;
    }

    public String getReserve4() {
        return reserve4;
    }

    public void setReserve4(String reserve4) {
        this.reserve4 = reserve4;
    }

    public String getReserve5() {
        return reserve5;
    }

    public void setReserve5(String reserve5) {
        this.reserve5 = reserve5;
    }
}
