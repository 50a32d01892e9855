/*
 * Wraps a reply whose DataBean carries an order status flag, an identity card name and number, an
 * is_auth flag and a baitiao_url string. toString on both levels gives a readable dump for
 * logging.
 */
package com.ralbenor.module_lease.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

public class CheckOrderBean extends BaseResponse {
    /**
     * data : {"status":"1","idCardName":"","idCardId":""}
     */

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * String concatenation calls DataBean.toString, and prints null instead of throwing when data
     * is unset.
     */
    @Override
    public String toString() {
        return "CheckOrderBean{" +
                "data=" + data +
                '}';
    }

    public static class DataBean {
        /**
         * status : 1  1是已经有生效的百联订单 0没有
         * idCardName : 身份证名称
         * idCardId : 身份证号
         */

        private String status;
        private String idCardName;
        private String idCardId;

        /**
         * is_auth and baitiao_url are not in the sample above; like the other fields, they are
         * null until set.
         */
        private String is_auth;
        private String baitiao_url;

        public String getBaitiao_url() {
            return baitiao_url;
        }

        public void setBaitiao_url(String baitiao_url) {
            this.baitiao_url = baitiao_url;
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
         * Lists status, idCardName and idCardId only, so is_auth and baitiao_url never appear in
         * this output.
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
