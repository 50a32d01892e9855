/*
 * Holds the current user's collect, favour and focus state in a BaseResponse. Each map is keyed by
 * a string, and each key maps to a list of string ids. Gson fills data from either the data key or
 * the respData key, so the same class can parse responses that use either name.
 */
package com.ralbenor.module_content.mvp.entity;

import com.google.gson.annotations.SerializedName;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;
import java.util.Map;

public class ContentUserLikeListBean extends BaseResponse {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Gson reads the value under data or, failing that, under the alternate respData. If both keys
     * appear, the one read last wins.
     */
    @SerializedName(alternate = {"respData"}, value = "data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Map of string key to list of ids for collected items. It is null when absent, so lookups
         * must check the map and the list.
         */
        private Map<String, List<String>> collect;
        private Map<String, List<String>> favour;
        private Map<String, List<String>> focus;

        public Map<String, List<String>> getCollect() {
            return collect;
        }

        public void setCollect(Map<String, List<String>> collect) {
            this.collect = collect;
        }

        public Map<String, List<String>> getFavour() {
            return favour;
        }

        public void setFavour(Map<String, List<String>> favour) {
            this.favour = favour;
        }

        public Map<String, List<String>> getFocus() {
            return focus;
        }

        public void setFocus(Map<String, List<String>> focus) {
            this.focus = focus;
        }
    }
}
