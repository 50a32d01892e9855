/*
 * Parses the reply to saving a user profile: a BaseResponse plus a DataBean of profile fields.
 * DataBean has a getter for every field but setters only for avatar and examineMsg, so after
 * parsing those two are the only values client code can replace.
 */
package com.ralbenor.module_content.entity;

import com.google.gson.annotations.SerializedName;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;

public class SaveUserInfoBean extends BaseResponse {


    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Gson fills this field from either the key data or the key respData, so both reply shapes
     * yield the same object; when serializing, Gson writes the name data.
     */
    @SerializedName(value = "data", alternate = {"respData"})
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        public static ChangeQuickRedirect changeQuickRedirect;

        private String avatar;
        /**
         * The address comes as name and id pairs for state, city and county, all Strings, so keep
         * each name in step with its id.
         */
        private String address_state;
        private String address_city;
        private String address_city_id;
        private String sex;
        private String nick_name;
        /**
         * background_picture and background_picture_random are separate fields with separate
         * getters, and nothing here chooses between them.
         */
        private String background_picture;
        /**
         * Written in camelCase, unlike its neighbours, so without a naming policy Gson matches it
         * to the key examineMsg.
         */
        private String examineMsg;
        private String birthday;
        private String address_state_id;
        private String address_county;
        private String label;
        private String address_county_id;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getAddress_state() {
            return address_state;
        }

        public String getAddress_city() {
            return address_city;
        }

        public String getAddress_city_id() {
            return address_city_id;
        }

        public String getSex() {
            return sex;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getBackground_picture() {
            return background_picture;
        }

        public String getExamineMsg() {
            return examineMsg;
        }

        public void setExamineMsg(String examineMsg) {
            this.examineMsg = examineMsg;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getAddress_state_id() {
            return address_state_id;
        }

        public String getAddress_county() {
            return address_county;
        }

        public String getLabel() {
            return label;
        }

        public String getAddress_county_id() {
            return address_county_id;
        }

        /**
         * Declared after the methods; Gson binds by field name, so placement has no effect.
         */
        private String background_picture_random;

        public String getBackground_picture_random() {
            return background_picture_random;
        }

        private String desc;

        public String getDesc() {
            return desc;
        }
    }
}
