package com.ralbenor.hdphone.mvp.entity.home;

/**
 * Where the device is, as the backend places it: region names and the city and area codes.
 */
public class LocationBean {
    private String cityCode;
    private String areaCode;
    private String country;
    private String province;
    private String city;
    private String area;

    public String getCityCode() {
        return cityCode;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    @Override
    public String toString() {
        return "LocationBean{cityCode=" + cityCode + ", areaCode=" + areaCode + ", country=" + country
                + ", province=" + province + ", city=" + city + ", area=" + area + "}";
    }
}
