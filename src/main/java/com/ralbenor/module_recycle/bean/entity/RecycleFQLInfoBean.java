/*
 * Carries a parameter map and a redirect_uri returned by the server, wrapped in one DataBean.
 * FQLInfo lists the same keys as named fields. DataBean stores param as a plain map, so values are
 * read by key rather than through FQLInfo's getters.
 */
package com.ralbenor.module_recycle.bean.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.HashMap;

/**
 * @description 分期乐信息
 *
 */
public class RecycleFQLInfoBean extends BaseResponse {


    /**
     * param
     * {
     * "client_id": "",
     * "agent": "",
     * "phone": "",
     * "token": "",
     * "scope": "",
     * "channel": "",
     * "btn_color": "red",
     * "modify_phone": "0"
     * }
     * redirect_uri :
     */

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Declared as HashMap, so the parsed map must be a HashMap. A missing key returns null
         * from get, and values such as btn_color and modify_phone arrive as strings.
         */
        private HashMap<String, String> param;
        /**
         * Kept apart from param, so it is not one of the map's entries.
         */
        private String redirect_uri;

        /**
         * Returns the stored map itself; entries put into it by a caller become part of this
         * DataBean.
         */
        public HashMap<String, String> getParam() {
            return param;
        }

        public String getRedirect_uri() {
            return redirect_uri;
        }

        public void setParam(HashMap<String, String> param) {
            this.param = param;
        }

        public void setRedirect_uri(String redirect_uri) {
            this.redirect_uri = redirect_uri;
        }
    }

    /**
     * Gives typed access to the same eight keys as the param sample. Every field is a plain
     * string, so modify_phone "0" stays text and must be compared as a string.
     */
    public static class FQLInfo {
        /**
         * client_id :
         * agent :
         * phone :
         * token :
         * scope :
         * channel :
         * btn_color : red
         * modify_phone : 0
         */

        private String client_id;
        private String agent;
        private String phone;
        private String token;
        private String scope;
        private String channel;
        /**
         * Holds a color name such as "red" in the sample; nothing in this class converts it into a
         * color value.
         */
        private String btn_color;
        private String modify_phone;

        public String getAgent() {
            return agent;
        }

        public String getBtn_color() {
            return btn_color;
        }

        public String getChannel() {
            return channel;
        }

        public String getClient_id() {
            return client_id;
        }

        public String getModify_phone() {
            return modify_phone;
        }

        public String getPhone() {
            return phone;
        }

        public String getScope() {
            return scope;
        }

        public String getToken() {
            return token;
        }

        public void setAgent(String agent) {
            this.agent = agent;
        }

        public void setBtn_color(String btn_color) {
            this.btn_color = btn_color;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public void setClient_id(String client_id) {
            this.client_id = client_id;
        }

        public void setModify_phone(String modify_phone) {
            this.modify_phone = modify_phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setScope(String scope) {
            this.scope = scope;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
