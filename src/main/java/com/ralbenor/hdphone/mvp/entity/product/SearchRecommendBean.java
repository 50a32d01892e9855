/*
 * Carries a search-recommendation response. respData wraps a list of RecommendBean entries, each
 * with a display value, a jump URL, an sf string and a log id, all plain Strings. Callers go
 * getRespData() then getList(), and either step may return null.
 */
package com.ralbenor.hdphone.mvp.entity.product;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class SearchRecommendBean extends BaseResponse
{
    public static ChangeQuickRedirect changeQuickRedirect;

    private RespDataBean respData;

    public RespDataBean getRespData() {
        return respData;
    }

    public void setRespData(RespDataBean respData) {
        this.respData = respData;
    }

    public static class RespDataBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        private List<RecommendBean> list;

        public List<RecommendBean> getList() {
            return list;
        }

        public void setList(List<RecommendBean> list) {
            this.list = list;
        }

    }

    /**
     * logId has a getter but no setter, so unlike the other three fields it cannot be assigned
     * through this class's API.
     */
    public static class RecommendBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String value;
        private String jumpUrl;
        private String sf;
        private String logId;

        public void setValue(String value) {
            this.value = value;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public void setSf(String sf) {
            this.sf = sf;
        }


        public String getValue() {
            return value;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getSf() {
            return sf;
        }

        public String getLogId() {
            return logId;
        }
    }
}
