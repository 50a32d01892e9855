/*
 * Paged list of bills inside the common response envelope. DataBean carries paging info and a list
 * of BillItem rows. check() tells callers whether the response is usable before they read that
 * list. Paging values stay strings here, whereas BillListBean keeps total_count as an int.
 */
package com.ralbenor.module_lease.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.List;

public class AllBillListResponse extends BaseResponse{

    private DataBean data;

    /**
     * Returns true only when the code equals "1" and both data and its list are non-null. For
     * example, code "1" with an empty list passes, while code "0", or code "1" with a null list,
     * fails. The conditions are evaluated left to right, so getList is never called on a null
     * data.
     */
    public boolean check(){
        if (!"1".equals(getCode()) || getData() == null || getData().getList() == null){
            return false;
        }else {
            return true;
        }
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Kept as received, so callers must compare or parse these strings themselves.
         */
        private String has_more_page;
        private String total_count;
        private List<BillItem> list;

        public String getHas_more_page() {
            return has_more_page;
        }

        public void setHas_more_page(String has_more_page) {
            this.has_more_page = has_more_page;
        }

        public String getTotal_count() {
            return total_count;
        }

        public void setTotal_count(String total_count) {
            this.total_count = total_count;
        }

        public List<BillItem> getList() {
            return list;
        }

        public void setList(List<BillItem> list) {
            this.list = list;
        }

    }
    /**
     * Declared at the top level of the response rather than inside DataBean, though only
     * DataBean's list refers to it.
     */
    public static class BillItem{

        private String order_no;
        private String product_name;
        private String lease;
        private String total_lease_price;
        private String create_at;
        private String finish_lease;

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

        public String getLease() {
            return lease;
        }

        public void setLease(String lease) {
            this.lease = lease;
        }

        public String getTotal_lease_price() {
            return total_lease_price;
        }

        public void setTotal_lease_price(String total_lease_price) {
            this.total_lease_price = total_lease_price;
        }

        public String getCreate_at() {
            return create_at;
        }

        public void setCreate_at(String create_at) {
            this.create_at = create_at;
        }

        public String getFinish_lease() {
            return finish_lease;
        }

        public void setFinish_lease(String finish_lease) {
            this.finish_lease = finish_lease;
        }
    }
}
