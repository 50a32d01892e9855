package com.ralbenor.platformsdk.logic.core.browser.bean;

import com.ralbenor.platformsdk.util.JsonUtils;
import java.util.Map;

/**
 * The address handed to a page: the receiver, phone, address id, the region ids, the tags, the
 * address text and the whole address as JSON.
 */
public class JsAddressInfo {
    private String name;
    private String phone;
    private String addressId;
    private String streetNumber;
    private String provinceId;
    private String cityId;
    private String areaId;
    private Map<String, String> tag;
    private String address;
    private AddressJson addressJSon;

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setStreetNumber(String streetNumber) {
        this.streetNumber = streetNumber;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setTag(Map<String, String> tag) {
        this.tag = tag;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressJSon(AddressJson addressJSon) {
        this.addressJSon = addressJSon;
    }

    /**
     * The JSON that the page's callback receives.
     */
    @Override
    public String toString() {
        return JsonUtils.toJson(this);
    }
}
