/*
 * Models a paged order list response. DataBean holds a total count, a more-pages flag, a link, two
 * jump links and a list of ListBean orders. Each ListBean pairs status and flag strings with five
 * info objects whose types are nested inside LeaseOrderDetailInfoBean, so a list row and an order
 * detail share those shapes. Everything is plain getters and setters with no checks. Flags are
 * strings, and any nested value may be null.
 */
package com.ralbenor.module_lease.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.List;

public class OrderListBean extends BaseResponse {

    /**"data":{
     * "has_more_page":"0",
     * "total_count":2,
     * "kf_link":"ssss",
     * "list":[
     */
    private DataBean data;

    /**
     * Returns null until data is set, so callers should check it and then check getList() in turn.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Delegates to DataBean.toString and prints "null" for a missing payload instead of throwing.
     */
    @Override
    public String toString() {
        return "OrderListBean{" +
                "data=" + data +
                '}';
    }

    public static class DataBean {

        /**
         * total_count : 2
         * has_more_page : 0
         * list : [{"from_where":"1","order_status":"6","is_show_back":"1","buyout_info":{},"return_info":{},"compensate_info":{},"lease_info":{},"goods_info":{}},{"from_where":"1","order_status":"1","is_show_back":"2","buyout_info":{},"return_info":{},"compensate_info":{},"lease_info":{},"goods_info":{}}]
         */

        private int total_count;
        private String has_more_page;
        private String kf_link;
        /**
         * Orders for this page in received order; the list may be null or empty. getList returns
         * this same list object, so edits through it change the bean.
         */
        private List<ListBean> list;

        /**
         * These two links are set and read only through their accessors and do not appear in
         * toString.
         */
        private String cate_jump_url;
        private String index_jump_url;

        public String getCate_jump_url() {
            return cate_jump_url;
        }

        public String getHas_more_page() {
            return has_more_page;
        }

        public String getIndex_jump_url() {
            return index_jump_url;
        }

        public String getKf_link() {
            return kf_link;
        }

        public List<ListBean> getList() {
            return list;
        }

        public int getTotal_count() {
            return total_count;
        }

        public void setCate_jump_url(String cate_jump_url) {
            this.cate_jump_url = cate_jump_url;
        }

        public void setHas_more_page(String has_more_page) {
            this.has_more_page = has_more_page;
        }

        public void setIndex_jump_url(String index_jump_url) {
            this.index_jump_url = index_jump_url;
        }

        public void setKf_link(String kf_link) {
            this.kf_link = kf_link;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setTotal_count(int total_count) {
            this.total_count = total_count;
        }

        /**
         * Prints only total_count, has_more_page and list. kf_link and both jump links are left
         * out, so a logged value won't show them.
         */
        @Override
        public String toString() {
            return "PropertyBean{" +
                    "total_count=" + total_count +
                    ", has_more_page='" + has_more_page + '\'' +
                    ", list=" + list +
                    '}';
        }

        /**
         * One order row. Status, origin and the flags are strings, and the documented flags use
         * "1" and "0" as text, so callers compare them with equals rather than parsing them.
         */
        public static class ListBean {
            /**
             * from_where : 1
             * order_status : 6
             * is_show_back : 1
             * buyout_info : {}
             * return_info : {}
             * compensate_info : {}
             * lease_info : {}
             * goods_info : {}
             */

            private String from_where;
            private String order_status;
            private String is_show_back;
            private String order_tag;
            /**
             * These five info objects reuse types nested in LeaseOrderDetailInfoBean, so changing
             * those types also reshapes the list rows; the sample shows each one as an empty
             * object.
             */
            private LeaseOrderDetailInfoBean.DataBean.BuyoutInfoBean buyout_info;
            private LeaseOrderDetailInfoBean.DataBean.ReturnInfoBean return_info;
            private LeaseOrderDetailInfoBean.DataBean.CompensateInfoBean compensate_info;
            private LeaseOrderDetailInfoBean.DataBean.LeaseInfoBean lease_info;
            private LeaseOrderDetailInfoBean.DataBean.GoodsInfoBean goods_info;

            /**
             * 是否绑卡 0是未绑卡，其他数字代表对应银行名称
             */
            private String is_bind_card;

            /**
             * is_bind and is_re_lease are stored and returned unchanged; nothing in this class
             * interprets them.
             */
            private String is_bind;
            private String is_re_lease;
            /**
             * 签约银行卡  1签约 0未签约
             */
            private String is_sign_bank;
            /**
             * 签约银行卡文案
             */
            private String sign_bank_content;
            /**
             * 签约银行卡标题
             */
            private String sign_bank_title;

            /**
             * 是否申请过退货  1申请过
             */
            private String is_apply_refund;

            /**
             * 退货备注
             */
            private String refund_remark;

            /**
             * 是否支持续租 1是支持续租 0是不支持续租
             */
            private String is_support_relet;

            /**
             * 续租按钮展示文案
             */
            private String relet_msg;

            /**
             * order_tag is a plain pass-through string. It does not appear in the sample above, so
             * a row may lack it and return null.
             */
            public String getOrder_tag() {
                return order_tag;
            }

            public void setOrder_tag(String order_tag) {
                this.order_tag = order_tag;
            }

            public String getRelet_msg() {
                return relet_msg;
            }

            public void setRelet_msg(String relet_msg) {
                this.relet_msg = relet_msg;
            }

            /**
             * Per the field note, renewal is supported only when this is "1"; relet_msg holds the
             * matching button text.
             */
            public String getIs_support_relet() {
                return is_support_relet;
            }

            public void setIs_support_relet(String is_support_relet) {
                this.is_support_relet = is_support_relet;
            }

            public String getRefund_remark() {
                return refund_remark;
            }

            public void setRefund_remark(String refund_remark) {
                this.refund_remark = refund_remark;
            }

            public String getIs_apply_refund() {
                return is_apply_refund;
            }

            public void setIs_apply_refund(String is_apply_refund) {
                this.is_apply_refund = is_apply_refund;
            }

            public String getIs_bind() {
                return is_bind;
            }

            public void setIs_bind(String is_bind) {
                this.is_bind = is_bind;
            }

            /**
             * Both sample rows carry from_where "1"; the value is kept exactly as received.
             */
            public String getFrom_where() {
                return from_where;
            }

            public void setFrom_where(String from_where) {
                this.from_where = from_where;
            }

            /**
             * order_status arrives as a string such as "6" or "1" in the sample, so any comparison
             * must be on text, not on an int.
             */
            public String getOrder_status() {
                return order_status;
            }

            public void setOrder_status(String order_status) {
                this.order_status = order_status;
            }

            /**
             * is_show_back is likewise a string flag, and the sample uses "1" and "2" rather than
             * "0" and "1".
             */
            public String getIs_show_back() {
                return is_show_back;
            }

            public void setIs_show_back(String is_show_back) {
                this.is_show_back = is_show_back;
            }

            public LeaseOrderDetailInfoBean.DataBean.BuyoutInfoBean getBuyout_info() {
                return buyout_info;
            }

            public void setBuyout_info(LeaseOrderDetailInfoBean.DataBean.BuyoutInfoBean buyout_info) {
                this.buyout_info = buyout_info;
            }

            public LeaseOrderDetailInfoBean.DataBean.ReturnInfoBean getReturn_info() {
                return return_info;
            }

            public void setReturn_info(LeaseOrderDetailInfoBean.DataBean.ReturnInfoBean return_info) {
                this.return_info = return_info;
            }

            public LeaseOrderDetailInfoBean.DataBean.CompensateInfoBean getCompensate_info() {
                return compensate_info;
            }

            public void setCompensate_info(LeaseOrderDetailInfoBean.DataBean.CompensateInfoBean compensate_info) {
                this.compensate_info = compensate_info;
            }

            public LeaseOrderDetailInfoBean.DataBean.LeaseInfoBean getLease_info() {
                return lease_info;
            }

            public void setLease_info(LeaseOrderDetailInfoBean.DataBean.LeaseInfoBean lease_info) {
                this.lease_info = lease_info;
            }

            public LeaseOrderDetailInfoBean.DataBean.GoodsInfoBean getGoods_info() {
                return goods_info;
            }

            public void setGoods_info(LeaseOrderDetailInfoBean.DataBean.GoodsInfoBean goods_info) {
                this.goods_info = goods_info;
            }

            public String getIs_bind_card() {
                return is_bind_card;
            }

            public void setIs_bind_card(String is_bind_card) {
                this.is_bind_card = is_bind_card;
            }

            public String getIs_re_lease() {
                return is_re_lease;
            }

            public void setIs_re_lease(String is_re_lease) {
                this.is_re_lease = is_re_lease;
            }

            /**
             * The three bank-signing fields are independent strings. Setting the flag neither
             * fills nor clears the title or the content.
             */
            public String getIs_sign_bank() {
                return is_sign_bank;
            }

            public void setIs_sign_bank(String is_sign_bank) {
                this.is_sign_bank = is_sign_bank;
            }

            public String getSign_bank_content() {
                return sign_bank_content;
            }

            public void setSign_bank_content(String sign_bank_content) {
                this.sign_bank_content = sign_bank_content;
            }

            public String getSign_bank_title() {
                return sign_bank_title;
            }

            public void setSign_bank_title(String sign_bank_title) {
                this.sign_bank_title = sign_bank_title;
            }
        }
    }
}
