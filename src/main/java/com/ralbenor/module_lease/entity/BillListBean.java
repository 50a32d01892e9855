/*
 * Paged list of orders inside the common response envelope. DataBean carries has_more_page,
 * total_count and ListBean rows with order number, product name, total price and fenqi_detail.
 * Unlike AllBillListResponse it has no check() method, so callers test data and list for null
 * themselves.
 */
package com.ralbenor.module_lease.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.List;

public class BillListBean extends BaseResponse{

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Stays a String, so the caller decides which text means more pages follow.
         */
        private String has_more_page;
        /**
         * An int, so if it is never set it reads 0, and then 0 cannot tell an empty result from a
         * missing value.
         */
        private int total_count;
        private List<ListBean> list;

        public String getHas_more_page() {
            return has_more_page;
        }

        public void setHas_more_page(String has_more_page) {
            this.has_more_page = has_more_page;
        }

        public int getTotal_count() {
            return total_count;
        }

        public void setTotal_count(int total_count) {
            this.total_count = total_count;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String order_no;
            private String product_name;
            private String total_lease_price;
            private String fenqi_detail;

            public String getOrder_no() {
                return order_no;
            }

            public void setOrder_no(String order_no) {
                this.order_no = order_no;
            }

            public String getProduct_name() {
                return product_name;
            }

            public void setProduct_name(String product_name) {
                this.product_name = product_name;
            }

            public String getTotal_lease_price() {
                return total_lease_price;
            }

            public void setTotal_lease_price(String total_lease_price) {
                this.total_lease_price = total_lease_price;
            }

            public String getFenqi_detail() {
                return fenqi_detail;
            }

            public void setFenqi_detail(String fenqi_detail) {
                this.fenqi_detail = fenqi_detail;
            }
        }
    }
}
