/*
 * Holds a position as altitude, longitude and latitude strings, along with an address split into
 * province, city, district and street, a full address line and an int status code. The address
 * setters return this so they can be chained, while the coordinate and status setters return void.
 */
package com.ralbenor.platformsdk.logic.core.browser.bean;

public class JsLocationInfo {

    /**
     * Coordinates are strings, so any numeric use needs parsing and a null check.
     */
    private String altitude;
    private String longitude;
    private String latitude;
    /**
     * 省/直辖市
     */
    private String province;
    /**
     * 市
     */
    private String city;
    /**
     * 区/县
     */
    private String district;
    /**
     * 街道
     */
    private String street;

    private String address;

    /**
     * Reads 0 when never set.
     */
    private int statusCode;

    public String getAddress() {
        return address;
    }

    /**
     * Returns this, so info.setProvince(p).setCity(c).setDistrict(d).setStreet(s).setAddress(a)
     * fills all five in one expression. A chain cannot continue through setLatitude or
     * setStatusCode, since those return void.
     */
    public JsLocationInfo setAddress(String address) {
        this.address = address;
        return this;
    }

    public String getAltitude() {
        return altitude;
    }

    public void setAltitude(String altitude) {
        this.altitude = altitude;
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

    public String getProvince() {
        return province;
    }

    public JsLocationInfo setProvince(String province) {
        this.province = province;
        return this;
    }

    public String getCity() {
        return city;
    }

    public JsLocationInfo setCity(String city) {
        this.city = city;
        return this;
    }

    public String getDistrict() {
        return district;
    }

    public JsLocationInfo setDistrict(String district) {
        this.district = district;
        return this;
    }

    public String getStreet() {
        return street;
    }

    public JsLocationInfo setStreet(String street) {
        this.street = street;
        return this;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }
}
