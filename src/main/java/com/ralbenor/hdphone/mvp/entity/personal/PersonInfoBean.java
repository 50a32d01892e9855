/*
 * Wraps a profile response: the base response supplies the response code, and respData holds the
 * profile fields. check() accepts the response only when the code is "0" and a profile is present,
 * so a caller that has checked can read getData without a null test. Data is a plain holder with
 * one getter and one setter for each field.
 */
package com.ralbenor.hdphone.mvp.entity.personal;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class PersonInfoBean extends BaseResponse {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The profile payload, exposed as getData and setData despite the field name; it is null until
     * set.
     */
    private Data respData;

    public boolean check() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,5727,new Class[0],Boolean.TYPE);
        if (result.isSupported)return (Boolean) result.result;
        // True only when getRespCode() is exactly "0" and respData is set. Code "0" with no data
        // gives false, and so does code "1" with data. Putting the literal first keeps a null
        // response code from throwing.
        return "0".equals(getRespCode()) && respData != null;
    }

    public Data getData() {
        return respData;
    }

    public void setData(Data respData) {
        this.respData = respData;
    }

    /**
     * All profile values are stored as strings, including birthday, sex and the region ids, and
     * nothing is parsed or checked here.
     */
    public static class Data {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String avatar; // 头像
        private String backgroundPicture; //背景图片
        private String userId; // 用户id
        private String userName; // 用户名
        private String nickName; // 昵称
        /**
         * Each region level keeps a name and a separate id that are set independently, so this
         * class does not keep the two consistent.
         */
        private String addressState;    //地区省
        private String addressCity; // 地区市
        private String addressCounty; //地区县
        private String addressStateId; //地区省id
        private String addressCityId; // 地区市id
        private String addressCountyId; //地区县id
        private String sex; // 性别
        private String mobilePhone; // 手机
        private String desc; // 简介
        /**
         * sexName is not derived from sex; each field has its own setter and may hold any value.
         */
        private String sexName;
        private String birthday; // 生日
        private String status; // 用户状态
        private String label; // 用户标签

        /**
         * Accessors use underscore names such as getAddress_city while the fields use camel case,
         * so renaming a field does not change the public method names.
         */
        public String getAddress_city() {
            return addressCity;
        }

        public String getAddress_city_id() {
            return addressCityId;
        }

        public String getAddress_county() {
            return addressCounty;
        }

        public String getAddress_county_id() {
            return addressCountyId;
        }

        public String getAddress_state() {
            return addressState;
        }

        public String getAddress_state_id() {
            return addressStateId;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getBackground_picture() {
            return backgroundPicture;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getDesc() {
            return desc;
        }

        public String getLabel() {
            return label;
        }

        public String getMobile_phone() {
            return mobilePhone;
        }

        public String getNick_name() {
            return nickName;
        }

        public String getSex() {
            return sex;
        }

        public String getSex_name() {
            return sexName;
        }

        public String getStatus() {
            return status;
        }

        public String getUser_id() {
            return userId;
        }

        public String getUser_name() {
            return userName;
        }

        /**
         * The setters mirror the getters' underscore names and assign directly, with no trimming
         * and no null checks.
         */
        public void setAddress_city(String address_city) {
            this.addressCity = address_city;
        }

        public void setAddress_city_id(String address_city_id) {
            this.addressCityId = address_city_id;
        }

        public void setAddress_county(String address_county) {
            this.addressCounty = address_county;
        }

        public void setAddress_county_id(String address_county_id) {
            this.addressCountyId = address_county_id;
        }

        public void setAddress_state(String address_state) {
            this.addressState = address_state;
        }

        public void setAddress_state_id(String address_state_id) {
            this.addressStateId = address_state_id;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setBackground_picture(String backgroundPicture) {
            this.backgroundPicture = backgroundPicture;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setMobile_phone(String mobilePhone) {
            this.mobilePhone = mobilePhone;
        }

        public void setNick_name(String nickName) {
            this.nickName = nickName;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setSex_name(String sexName) {
            this.sexName = sexName;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setUser_id(String userId) {
            this.userId = userId;
        }

        public void setUser_name(String userName) {
            this.userName = userName;
        }

    }

}
