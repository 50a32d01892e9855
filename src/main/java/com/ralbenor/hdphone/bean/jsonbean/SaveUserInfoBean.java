/*
 * Models the response to saving a user profile. BaseResponse supplies the shared envelope, and
 * data holds the returned profile fields as strings, which Gson fills rather than setters.
 */
package com.ralbenor.hdphone.bean.jsonbean;

import com.google.gson.annotations.SerializedName;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

public class SaveUserInfoBean extends BaseResponse{

    /**
     * Gson reads this field from either the key data or the key respData, and writes it under data
     * when serializing. There is no setter, so only deserialization sets it.
     */
    @SerializedName(value ="data", alternate = "respData")
    private DataBean data;

    public DataBean getData() {
        return data;
    }


    public static class DataBean {

        /**
         * Every field is a String, including sex, birthday and the ids. A field stays null when
         * its key is missing from the response.
         */
        private String background_picture;
        private String background_picture_random;
        private String nick_name;
        private String label;
        private String desc;
        private String sex;
        private String birthday;
        private String address_city;
        private String address_city_id;
        private String address_county;
        private String address_county_id;
        private String address_state;
        private String address_state_id;
        private String examineMsg;


        public String getBackground_picture() {
            return background_picture;
        }

        public String getBackground_picture_random() {
            return background_picture_random;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getLabel() {
            return label;
        }

        public String getDesc() {
            return desc;
        }

        public String getSex() {
            return sex;
        }

        public String getBirthday() {
            return birthday;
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

        public String getAddress_state() {
            return address_state;
        }

        public String getAddress_state_id() {
            return address_state_id;
        }

        public String getExamineMsg() {
            return examineMsg;
        }

        /**
         * The only setter in DataBean, so examineMsg alone can be replaced after parsing. The
         * other fields keep the values Gson assigned.
         */
        public void setExamineMsg(String examineMsg) {
            this.examineMsg = examineMsg;
        }


    }
}
