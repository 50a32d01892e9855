/*
 * Wraps a response whose data holds two string sets, favorite and vs, that callers can test for
 * membership. The getters return the stored sets themselves, so changes made through them alter
 * this bean.
 */
package com.ralbenor.hdphone.mvp.entity.home;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.HashSet;

public class UserVsAndFavoriteBean extends BaseResponse {
    public static ChangeQuickRedirect changeQuickRedirect;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Null unless assigned, so callers must check getData before reading either set.
     */
    private DataBean data;

    public static class DataBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        public HashSet<String> getFavorite() {
            return favorite;
        }

        public HashSet<String> getVs() {
            return vs;
        }

        public void setFavorite(HashSet<String> favorite) {
            this.favorite = favorite;
        }

        public void setVs(HashSet<String> vs) {
            this.vs = vs;
        }

        private HashSet<String> favorite;
        /**
         * Either set may be null when never assigned.
         */
        private HashSet<String> vs;
    }
}
