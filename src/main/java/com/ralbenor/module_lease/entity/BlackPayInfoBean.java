/*
 * Payment response model; its DataBean exposes only getters for look_url, order_no, alipay_info,
 * success_msg, view_url and a structured weixin_info.
 */
package com.ralbenor.module_lease.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

public class BlackPayInfoBean extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String look_url;
        private String order_no;
        /**
         * A single string, unlike weixin_info, which is a structured bean.
         */
        private String alipay_info;
        private String success_msg;
        private String view_url;
        /**
         * Typed as PayInfoBean.DataBean.WeixinInfoBean, so this bean depends on the structure of
         * that class.
         */
        private PayInfoBean.DataBean.WeixinInfoBean weixin_info;

        public String getLook_url() {
            return look_url;
        }

        public String getOrder_no() {
            return order_no;
        }

        public String getAlipay_info() {
            return alipay_info;
        }

        public String getSuccess_msg() {
            return success_msg;
        }

        public String getView_url() {
            return view_url;
        }

        public PayInfoBean.DataBean.WeixinInfoBean getWeixin_info() {
            return weixin_info;
        }
    }
}
