package com.ralbenor.hdphone.mvp.toolsbox.entity;

/**
 * A place suggestion of the address search (city, district and the matched key), as the search
 * key and history lists show it.
 */
public class BaiDuSearchKeyBean {
    private String city;
    private String district;
    private String key;

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getKey() {
        return key;
    }
}
