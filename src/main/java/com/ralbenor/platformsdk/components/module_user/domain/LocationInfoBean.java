package com.ralbenor.platformsdk.components.module_user.domain;

/**
 * One location fix: coordinates and the address parts that the location service resolved, each
 * as text.
 */
public class LocationInfoBean {
    private String altitude;
    private String latitude;
    private String longitude;
    private String province;
    private String city;
    private String district;
    private String street;
    private String address;
    private String streetNum;

    public String getAltitude() {
        return altitude;
    }

    public void setAltitude(String altitude) {
        this.altitude = altitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getStreetNum() {
        return streetNum;
    }

    public void setStreetNum(String streetNum) {
        this.streetNum = streetNum;
    }

    @Override
    public String toString() {
        return "LocationInfoBean{latitude=" + latitude + ", longitude=" + longitude + ", altitude=" + altitude
                + ", province=" + province + ", city=" + city + ", district=" + district + ", street=" + street
                + ", streetNum=" + streetNum + ", address=" + address + "}";
    }
}
