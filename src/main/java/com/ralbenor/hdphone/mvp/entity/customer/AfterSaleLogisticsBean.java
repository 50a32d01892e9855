package com.ralbenor.hdphone.mvp.entity.customer;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.List;

/**
 * One page of the customer's after-sale parcels (items sent back).
 */
public class AfterSaleLogisticsBean extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<AftersaleListBean> aftersale_list;

        public List<AftersaleListBean> getAftersale_list() {
            return aftersale_list;
        }

        public static class AftersaleListBean {
            private String created_at;
            private String express_remarks;
            private String sendback_express_no;
            private String express_jump_url;
            private ProductInfoBean product_info;

            public String getCreated_at() {
                return created_at;
            }

            public String getExpress_remarks() {
                return express_remarks;
            }

            public String getSendback_express_no() {
                return sendback_express_no;
            }

            public String getExpress_jump_url() {
                return express_jump_url;
            }

            public ProductInfoBean getProduct_info() {
                return product_info;
            }

            public static class ProductInfoBean {
                private String product_name;
                private String main_pic;

                public String getProduct_name() {
                    return product_name;
                }

                public String getMain_pic() {
                    return main_pic;
                }
            }
        }
    }
}
