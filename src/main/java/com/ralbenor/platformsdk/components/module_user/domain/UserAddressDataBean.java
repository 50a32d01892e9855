/*
 * Holds one user address as a Serializable bean, which lets it ride as the extra_address_data
 * route extra in UserAddressHelper.editAddress. Fields are Strings apart from the int isEncrpytion
 * and the UserAddressTagBean list, and isDefault is a String as well. Several accessors have names
 * that differ from their fields, such as getStreet_number for streetNumber and getSubmitTime for
 * submit_time, so renames must keep each pair matched. getAddressStreetShow and toString consult
 * PatchProxy first, so a loaded replacement can supply their result.
 */
package com.ralbenor.platformsdk.components.module_user.domain;

import com.ralbenor.platformsdk.util.BeanUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.List;

public class UserAddressDataBean implements Serializable {
    /**
     * This static is shared by all instances. The PatchProxy calls in getAddressStreetShow and
     * toString read it to decide whether to redirect.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String areaId;
    private String cityId;
    private String provinceId;

    /**
     * Leaves every reference field null and isEncrpytion at 0, so callers fill the bean through
     * its setters.
     */
    public UserAddressDataBean() {
    }

    /**
     * The sixteen parameters are all Strings except tags, which makes them easy to swap. The names
     * run county, state, city, while the ids run state, city, county, and streetNumber comes after
     * isDefault. showType, showStyle, the two tips fields and isEncrpytion are not parameters and
     * keep their defaults.
     */
    public UserAddressDataBean(
            String addressBookId, String addressCounty, String addressState, String addressCity,
            String addressStreet,
            String addressName, String addressMobilePhone, String addressStateId,
            String addressCityId, String addressCountyId, String isDefault,
            String streetNumber, String tag, List<UserAddressTagBean> tags, String lat, String lon) {
        this.addressBookId = addressBookId;
        this.addressCounty = addressCounty;
        this.addressState = addressState;
        this.addressCity = addressCity;
        this.addressStreet = addressStreet;
        this.addressName = addressName;
        this.addressMobilePhone = addressMobilePhone;
        this.addressStateId = addressStateId;
        this.addressCityId = addressCityId;
        this.addressCountyId = addressCountyId;
        this.isDefault = isDefault;
        this.submit_time = submit_time;
        this.streetNumber = streetNumber;
        this.tag = tag;
        this.tags = tags;
        this.lat = lat;
        this.lon = lon;
    }

    private String addressBookId;
    private String addressCounty;
    private String addressState;
    private String addressCity;
    private String addressStreet;
    private String addressName;
    private String addressMobilePhone;
    private String addressStateId;
    private String addressCityId;

    public String getAddressBookId() {
        return addressBookId;
    }

    public void setAddressBookId(String addressBookId) {
        this.addressBookId = addressBookId;
    }

    public String getAddressCity() {
        return addressCity;
    }

    public void setAddressCity(String addressCity) {
        this.addressCity = addressCity;
    }

    public String getAddressCityId() {
        return addressCityId;
    }

    public void setAddressCityId(String addressCityId) {
        this.addressCityId = addressCityId;
    }

    public String getAddressCounty() {
        return addressCounty;
    }

    public void setAddressCounty(String addressCounty) {
        this.addressCounty = addressCounty;
    }

    public String getAddressCountyId() {
        return addressCountyId;
    }

    public void setAddressCountyId(String addressCountyId) {
        this.addressCountyId = addressCountyId;
    }

    public String getAddressMobilePhone() {
        return addressMobilePhone;
    }

    public void setAddressMobilePhone(String addressMobilePhone) {
        this.addressMobilePhone = addressMobilePhone;
    }

    public String getAddressName() {
        return addressName;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public String getAddressState() {
        return addressState;
    }

    public void setAddressState(String addressState) {
        this.addressState = addressState;
    }

    public String getAddressStateId() {
        return addressStateId;
    }

    public void setAddressStateId(String addressStateId) {
        this.addressStateId = addressStateId;
    }

    public String getAddressStreet() {
        return addressStreet;
    }

    public String getAddressStreetShow() {
        // Passes this as the receiver and false for static, unlike the static helpers in
        // AddressUtil, which pass null and true.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29844, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Unlike AddressUtil, this form does not trim. When either part fails
        // BeanUtils.isNotEmpty, it returns addressStreet unchanged, which may be null. For
        // example, "Main Rd" with "12" gives "Main Rd12", while "Main Rd 12" with "12" stays "Main
        // Rd 12".
        if (BeanUtils.isNotEmpty(addressStreet) && BeanUtils.isNotEmpty(streetNumber) && !addressStreet.endsWith(streetNumber)) {
            return addressStreet + streetNumber;
        }
        return addressStreet;
    }

    public void setAddressStreet(String addressStreet) {
        this.addressStreet = addressStreet;
    }

    private String addressCountyId;
    private String isDefault;

    /**
     * Plain int accessor; nothing in this class reads the flag to change how the other fields are
     * stored or returned.
     */
    public int getIsEncrpytion() {
        return isEncrpytion;
    }

    public void setIsEncrpytion(int isEncrpytion) {
        this.isEncrpytion = isEncrpytion;
    }

    private int isEncrpytion;

    /**
     * The accessors use camel case, while the field keeps the name submit_time, and toString
     * prints it under that field name.
     */
    public String getSubmitTime() {
        return submit_time;
    }

    public void setSubmitTime(String submit_time) {
        this.submit_time = submit_time;
    }

    private String submit_time;
    private String streetNumber;
    private String tag;
    private String address_tips_content;

    /**
     * The tips content and title have no constructor parameter and are filled only through these
     * setters.
     */
    public String getAddressTipsContent() {
        return address_tips_content;
    }

    public void setAddressTipsContent(String address_tips_content) {
        this.address_tips_content = address_tips_content;
    }

    public String getAddressTipsTitle() {
        return address_tips_title;
    }

    public void setAddressTipsTitle(String address_tips_title) {
        this.address_tips_title = address_tips_title;
    }

    private String address_tips_title;
    private List<UserAddressTagBean> tags;

    public String getShowType() {
        return showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    private String showType;

    /**
     * showStyle is a String here, while UserAddressHelper passes the show style as an int route
     * extra; this class does no conversion between the two.
     */
    public String getShowStyle() {
        return showStyle;
    }

    public void setShowStyle(String showStyle) {
        this.showStyle = showStyle;
    }

    private String showStyle;
    private String lat;

    /**
     * lat and lon have getters but no setters, so the full constructor is the only member here
     * that assigns them.
     */
    public String getLon() {
        return lon;
    }

    public String getLat() {

        return lat;
    }

    private String lon;

    /**
     * Returns the stored list itself, and setTags stores the caller's reference, so changes made
     * through either reference show up in this bean.
     */
    public List<UserAddressTagBean> getTags() {

        return tags;
    }

    public void setTags(List<UserAddressTagBean> tags) {
        this.tags = tags;
    }

    /**
     * The accessor keeps the underscore name while the field is streetNumber.
     * AddressUtil.getAddressStreetShow reads the number through this getter.
     */
    public String getStreet_number() {
        return streetNumber;
    }

    public void setStreet_number(String streetNumber) {
        this.streetNumber = streetNumber;
    }

    /**
     * isDefault is kept as a String, and no allowed values are checked here.
     */
    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public String toString() {

        // Same instance-method proxy pattern as getAddressStreetShow.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29843, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else {
            // Prints every field that has an accessor, quoting strings so that a null prints as
            // addressName='null'. The tags are printed through the list's own toString, which
            // prints each UserAddressTagBean in turn.
            return "UserAddressDataBean{" +
                    "addressBookId='" + addressBookId + '\'' +
                    ", addressCounty='" + addressCounty + '\'' +
                    ", addressState='" + addressState + '\'' +
                    ", addressCity='" + addressCity + '\'' +
                    ", addressStreet='" + addressStreet + '\'' +
                    ", addressName='" + addressName + '\'' +
                    ", addressMobilePhone='" + addressMobilePhone + '\'' +
                    ", addressStateId='" + addressStateId + '\'' +
                    ", addressCityId='" + addressCityId + '\'' +
                    ", addressCountyId='" + addressCountyId + '\'' +
                    ", isDefault='" + isDefault + '\'' +
                    ", submit_time='" + submit_time + '\'' +
                    ", streetNumber='" + streetNumber + '\'' +
                    ", tag='" + tag + '\'' +
                    ", address_tips_content='" + address_tips_content + '\'' +
                    ", address_tips_title='" + address_tips_title + '\'' +
                    ", tags=" + tags +
                    ", showType='" + showType + '\'' +
                    ", showStyle='" + showStyle + '\'' +
                    ", isEncrpytion=" + isEncrpytion +
                    ", lat='" + lat + '\'' +
                    ", lon='" + lon + '\'' +
                    '}';

        }
    }
}
