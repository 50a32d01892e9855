/*
 * Response model for an order check that extends BaseResponse with a DataBean payload. The payload
 * holds a status, a URL, the identity card name and number, and an auth flag, all as strings. The
 * inherited response fields come from BaseResponse; this class adds only the payload, its
 * accessors and toString output.
 */
package com.ralbenor.hdphone.mvp.entity.lease;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

public class CheckOrderBean extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Prints only the data field, delegating to DataBean.toString, so the inherited response
     * fields do not appear.
     */
    @Override
    public String toString() {
        return "CheckOrderBean{" +
                "data=" + data +
                '}';
    }

    /**
     * Every field defaults to null until set.
     */
    public static class DataBean {
        private String status;
        private String baitiao_url;
        private String idCardName;
        private String idCardId;
        private String is_auth;

        public String getBaitiao_url() {
            return baitiao_url;
        }

        public String getIdCardId() {
            return idCardId;
        }

        public String getIdCardName() {
            return idCardName;
        }

        public String getIs_auth() {
            return is_auth;
        }

        public String getStatus() {
            return status;
        }

        public void setBaitiao_url(String baitiao_url) {
            this.baitiao_url = baitiao_url;
        }

        public void setIdCardId(String idCardId) {
            this.idCardId = idCardId;
        }

        public void setIdCardName(String idCardName) {
            this.idCardName = idCardName;
        }

        public void setIs_auth(String is_auth) {
            this.is_auth = is_auth;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * Includes status, idCardName and idCardId only, so baitiao_url and is_auth are absent
         * from the output.
         */
        @Override
        public String toString() {
            return "PropertyBean{" +
                    "status='" + status + '\'' +
                    ", idCardName='" + idCardName + '\'' +
                    ", idCardId='" + idCardId + '\'' +
                    '}';
        }
    }
}
