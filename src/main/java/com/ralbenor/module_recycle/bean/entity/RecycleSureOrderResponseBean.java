/*
 * Response wrapper whose DataBean carries a unique_code, a redirect_uri and a string-to-string
 * param map; the class only stores and returns them.
 */
package com.ralbenor.module_recycle.bean.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.HashMap;

/**
 * 下单返回的数据模型
 */

public class RecycleSureOrderResponseBean extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String unique_code;
        private String redirect_uri;
        /**
         * Typed as HashMap rather than Map, so setParam accepts only HashMap instances; getParam
         * returns the live map, null when unset, and its iteration order is not defined.
         */
        private HashMap<String, String> param;

        public String getUnique_code() {
            return unique_code;
        }

        public void setUnique_code(String unique_code) {
            this.unique_code = unique_code;
        }

        public String getRedirect_uri() {
            return redirect_uri;
        }

        public void setRedirect_uri(String redirect_uri) {
            this.redirect_uri = redirect_uri;
        }

        public HashMap<String, String> getParam() {
            return param;
        }

        public void setParam(HashMap<String, String> param) {
            this.param = param;
        }
    }
}
