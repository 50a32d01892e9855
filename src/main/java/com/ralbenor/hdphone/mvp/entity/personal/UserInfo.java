/*
 * Models a user-profile response: UserInfo, a Serializable BaseResponse, holds one DataBean in
 * respData, read and written through getData and setData. The DataBean string fields cover
 * identity, contact, sex, birthday, background picture, a three-level address with an id at each
 * level, and a description. The accessors use underscore names such as getUser_id while the fields
 * are camelCase. DataBean.toString tries PatchProxy first and otherwise prints only the identity
 * and contact fields.
 */
package com.ralbenor.hdphone.mvp.entity.personal;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

public class UserInfo extends BaseResponse implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Kept fixed so that adding or removing fields keeps older serialized UserInfo streams
     * readable; changing it makes Java deserialization of earlier data fail with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 8158764306761200751L;

    /**
     * Named respData, not data, and reached only through getData and setData; null until setData
     * is called.
     */
    private DataBean respData;

    public DataBean getData() {
        return respData;
    }

    public void setData(DataBean data) {
        respData = data;
    }

    public static class InnerData {
    }

    /**
     * Non-static inner class: each DataBean holds a hidden reference to its enclosing UserInfo, so
     * Java serialization of a DataBean writes that UserInfo too, and a new instance needs an outer
     * one (info.new DataBean()).
     */
    public class DataBean implements Serializable {

        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Serial Version UID.
         */
        private static final long serialVersionUID = -5745106651039440581L;

        private String userId;
        private String userName;
        private String nickName;
        private String label;
        private String avatar;
        private String mobilePhone;
        // 用户性别 1男 2女 0未知
        private String sex;
        /**
         * sexName is a separate display string; setSex does not update it, so the two can disagree
         * if only one is set.
         */
        private String sexName;

        private String birthday;
        private String backgroundPicture;

        /**
         * Each address level stores its name and its id in separate fields, and no method keeps
         * the pair consistent.
         */
        private String addressState;
        private String addressStateId;

        private String addressCity;
        private String addressCityId;

        private String addressCounty;
        private String addressCountryId;
        private String desc;

        /**
         * Getter and setter names use underscores (user_id) while the field is userId; renaming
         * one side does not rename the other.
         */
        public String getUser_id() {
            return userId;
        }

        public void setUser_id(String user_id) {
            userId = user_id;
        }

        public String getUser_name() {
            return userName;
        }

        public void setUser_name(String user_name) {
            userName = user_name;
        }

        public String getNick_name() {
            return nickName;
        }

        public void setNick_name(String nick_name) {
            nickName = nick_name;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getMobile_phone() {
            return mobilePhone;
        }

        public void setMobile_phone(String mobile_phone) {
            mobilePhone = mobile_phone;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getSex_name() {
            return sexName;
        }

        public void setSex_name(String sex_name) {
            sexName = sex_name;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getBackground_picture() {
            return backgroundPicture;
        }

        public void setBackground_picture(String background_picture) {
            backgroundPicture = background_picture;
        }

        public String getAddress_state() {
            return addressState;
        }

        public void setAddress_state(String address_state) {
            addressState = address_state;
        }

        public String getAddress_state_id() {
            return addressStateId;
        }

        public void setAddress_state_id(String address_state_id) {
            addressStateId = address_state_id;
        }

        public String getAddress_city() {
            return addressCity;
        }

        public void setAddress_city(String address_city) {
            addressCity = address_city;
        }

        public String getAddress_city_id() {
            return addressCityId;
        }

        public void setAddress_city_id(String address_city_id) {
            addressCityId = address_city_id;
        }

        public String getAddress_county() {
            return addressCounty;
        }

        public void setAddress_county(String address_county) {
            addressCounty = address_county;
        }

        public String getAddress_country_id() {
            return addressCountryId;
        }

        public void setAddress_country_id(String address_country_id) {
            addressCountryId = address_country_id;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        @Override
        public String toString() {
            // PatchProxy.proxy is consulted first; if its result isSupported, that String is
            // returned instead. Otherwise only userId through mobilePhone are printed under the
            // label PropertyBean, so sex, birthday, background, address and desc never appear in
            // the output.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5737, new Class[0], String.class);
            if (proxy.isSupported) { return (String) proxy.result; }
            return "PropertyBean{" +
                    "user_id='" + userId + '\'' +
                    ", user_name='" + userName + '\'' +
                    ", nick_name='" + nickName + '\'' +
                    ", label='" + label + '\'' +
                    ", avatar='" + avatar + '\'' +
                    ", mobile_phone='" + mobilePhone + '\'' +
                    '}';
        }
    }
}
