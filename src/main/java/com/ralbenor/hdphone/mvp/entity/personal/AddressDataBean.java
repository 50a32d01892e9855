/*
 * Holds one address record as strings: contact name and phone, region names each paired with an
 * id, street details, a default flag, a submit time and two tip texts, plus a list of
 * AddressTagBean tags. Getters and setters only read and write fields, and nothing is validated or
 * derived. The class is Serializable, so a whole record can travel through Java serialization.
 * toString prints every field unless a Robust patch replaces it.
 */
package com.ralbenor.hdphone.mvp.entity.personal;

import com.ralbenor.hdphone.mvp.entity.address.AddressTagBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.List;

/**
 * 类描述：地址详细信息
 */

public class AddressDataBean implements Serializable {
    /**
     * Being static, this hook is not written by Java serialization. The class declares no
     * serialVersionUID, so the JVM derives one from the class shape. Adding or removing a field
     * therefore makes previously serialized addresses fail to load with InvalidClassException.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * address_book_id
     * 地址id
     */
    private String address_book_id;
    /**
     * address_county
     * 区县
     */
    private String address_county;
    /**
     * address_state
     * 省份
     */
    private String address_state;
    /**
     * address_city
     * 城市
     */
    private String address_city;
    /**
     * address_street
     * 街道
     */
    private String address_street;
    /**
     * address_name
     * 名字
     */
    private String address_name;
    /**
     * address_mobile_phone
     * 电话
     */
    private String address_mobile_phone;
    /**
     * address_state_id
     * 省份id
     */
    private String address_state_id;
    /**
     * address_city_id
     * 城市id
     */
    private String address_city_id;
    /**
     * address_county_id
     * 区县id
     */
    private String address_county_id;
    /**
     * is_default
     * 默认地址
     */
    private String is_default;
    /**
     * submit_time
     * 地址提交时间
     */
    private String submit_time;
    /**
     * street_number
     * 门牌号
     */
    private String street_number;
    /**
     * address_tips_content
     * 地址tips说明
     */
    private String address_tips_content;
    /**
     * address_tips_title
     * 地址tips标题
     */
    private String address_tips_title;
    /**
     * tags
     * 地址标签
     */
    private List<AddressTagBean> tags;

    public String getAddress_book_id() {
        return address_book_id;
    }

    public String getAddress_city() {
        return address_city;
    }

    public String getAddress_city_id() {
        return address_city_id;
    }

    public String getAddress_county() {
        return address_county;
    }

    public String getAddress_county_id() {
        return address_county_id;
    }

    public String getAddress_mobile_phone() {
        return address_mobile_phone;
    }

    public String getAddress_name() {
        return address_name;
    }

    public String getAddress_state() {
        return address_state;
    }

    public String getAddress_state_id() {
        return address_state_id;
    }

    public String getAddress_street() {
        return address_street;
    }

    public String getAddress_tips_content() {
        return address_tips_content;
    }

    public String getAddress_tips_title() {
        return address_tips_title;
    }

    /**
     * is_default is a string, not a boolean, and its accepted values are not checked anywhere in
     * this class.
     */
    public String getIs_default() {
        return is_default;
    }

    public String getStreet_number() {
        return street_number;
    }

    /**
     * Returned as the raw string; no date parsing or time zone handling happens here.
     */
    public String getSubmit_time() {
        return submit_time;
    }

    /**
     * Returns the stored list itself, or null when none was set. Changes made through it alter
     * this address.
     */
    public List<AddressTagBean> getTags() {
        return tags;
    }

    public void setAddress_book_id(String address_book_id) {
        this.address_book_id = address_book_id;
    }

    /**
     * Region names and their ids have separate setters. Changing address_city leaves
     * address_city_id as it was, so the pair must be updated together.
     */
    public void setAddress_city(String address_city) {
        this.address_city = address_city;
    }

    public void setAddress_city_id(String address_city_id) {
        this.address_city_id = address_city_id;
    }

    public void setAddress_county(String address_county) {
        this.address_county = address_county;
    }

    public void setAddress_county_id(String address_county_id) {
        this.address_county_id = address_county_id;
    }

    public void setAddress_mobile_phone(String address_mobile_phone) {
        this.address_mobile_phone = address_mobile_phone;
    }

    public void setAddress_name(String address_name) {
        this.address_name = address_name;
    }

    public void setAddress_state(String address_state) {
        this.address_state = address_state;
    }

    public void setAddress_state_id(String address_state_id) {
        this.address_state_id = address_state_id;
    }

    public void setAddress_street(String address_street) {
        this.address_street = address_street;
    }

    public void setAddress_tips_content(String address_tips_content) {
        this.address_tips_content = address_tips_content;
    }

    public void setAddress_tips_title(String address_tips_title) {
        this.address_tips_title = address_tips_title;
    }

    public void setIs_default(String is_default) {
        this.is_default = is_default;
    }

    public void setStreet_number(String street_number) {
        this.street_number = street_number;
    }

    public void setSubmit_time(String submit_time) {
        this.submit_time = submit_time;
    }

    /**
     * Java serialization of the address succeeds only if this list and every AddressTagBean in it
     * are serializable. Otherwise writing throws NotSerializableException.
     */
    public void setTags(List<AddressTagBean> tags) {
        this.tags = tags;
    }

    @Override
    public String toString() {
        // A patch that claims toString returns its own string, and the text below is never built.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5684, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Prints every instance field, phone number included, so the output carries the contact
        // data wherever it is logged. Nulls print as 'null', and tags prints through List.toString
        // and each element's toString.
        return "AddressDataBean{" +
                "address_book_id='" + address_book_id + '\'' +
                ", address_county='" + address_county + '\'' +
                ", address_state='" + address_state + '\'' +
                ", address_city='" + address_city + '\'' +
                ", address_street='" + address_street + '\'' +
                ", address_name='" + address_name + '\'' +
                ", address_mobile_phone='" + address_mobile_phone + '\'' +
                ", address_state_id='" + address_state_id + '\'' +
                ", address_city_id='" + address_city_id + '\'' +
                ", address_county_id='" + address_county_id + '\'' +
                ", is_default='" + is_default + '\'' +
                ", submit_time='" + submit_time + '\'' +
                ", street_number='" + street_number + '\'' +
                ", address_tips_content='" + address_tips_content + '\'' +
                ", address_tips_title='" + address_tips_title + '\'' +
                ", tags=" + tags +
                '}';
    }

}
