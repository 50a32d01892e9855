/*
 * Response entity returned after a user profile is saved. Its nested DataBean echoes the profile
 * as Strings: nickname, bio, sex and birthday, the residence split into province, city and county
 * (each a name and id pair), plus label and background picture values. It has getters only.
 */
package com.ralbenor.module_content.mvp.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * <pre>
 *   desc  : 保存用户信息回执参数
 * </pre>
 */
public class SaveUserInfoConBean extends BaseResponse {
    public static ChangeQuickRedirect changeQuickRedirect;

    public DataBean getData() {
        return data;
    }

    /**
     * Nothing in this class assigns it, so getData returns null until something outside sets it,
     * such as a JSON parser writing the private field.
     */
    private DataBean data;

    public static class DataBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String desc;//个人简介
        private String sex;//性别
        private String birthday;//出生日期
        private String nick_name;//昵称
        private String address_state;//常驻地：省
        /**
         * Id paired with the province name; city and county below follow the same name and id
         * pairing.
         */
        private String address_state_id;
        private String address_city;//常驻地：市
        private String address_city_id;
        private String address_county;//常驻地：县
        private String address_county_id;
        private String label;
        private String background_picture;
        private String background_picture_random;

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

        public String getBackground_picture() {
            return background_picture;
        }

        public String getBackground_picture_random() {
            return background_picture_random;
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

        public String getNick_name() {
            return nick_name;
        }

        public String getSex() {
            return sex;
        }
    }
}
