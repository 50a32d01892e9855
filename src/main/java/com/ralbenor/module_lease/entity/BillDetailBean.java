/*
 * Detail view of one order's bills inside the common response envelope. DataBean holds the product
 * summary, order-wide totals and a list of BillInfoBean rows. Every amount, date and status is a
 * String, so any arithmetic or comparison means parsing in the caller. Each BillInfoBean row also
 * carries a boolean isCheck flag that defaults to false and is flipped through setCheck, plus an
 * optional SubInfo with its own amounts. Only SubInfo is Serializable; the enclosing beans are
 * not.
 */
package com.ralbenor.module_lease.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class BillDetailBean extends BaseResponse {

    /**
     * Null until set, so callers must check it before reading any field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Product summary strings; none is parsed or validated in this class.
         */
        private String main_pic;
        private String product_name;
        private String lease_type;
        private String spec;
        private String month_price;
        /**
         * Order-wide money totals held as text. For example, "100.00" and "30.00" stay strings, so
         * computing a remainder of 70.00 means parsing both first.
         */
        private String total_lease_price;
        /**
         * Free text stored beside the totals; nothing here derives it from them.
         */
        private String tips;
        private String already_pay_price;
        private String total_late_fee;
        private String waitie_pay_price;
        private String order_no;
        /**
         * May be null; each element is one bill row with its own status, amounts and optional
         * SubInfo.
         */
        private List<BillInfoBean> bill_info;

        public String getMain_pic() {
            return main_pic;
        }

        public void setMain_pic(String main_pic) {
            this.main_pic = main_pic;
        }

        public String getProduct_name() {
            return product_name;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public String getLease_type() {
            return lease_type;
        }

        public void setLease_type(String lease_type) {
            this.lease_type = lease_type;
        }

        public String getSpec() {
            return spec;
        }

        public void setSpec(String spec) {
            this.spec = spec;
        }

        public String getMonth_price() {
            return month_price;
        }

        public void setMonth_price(String month_price) {
            this.month_price = month_price;
        }

        public String getTotal_lease_price() {
            return total_lease_price;
        }

        public void setTotal_lease_price(String total_lease_price) {
            this.total_lease_price = total_lease_price;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public String getAlready_pay_price() {
            return already_pay_price;
        }

        public void setAlready_pay_price(String already_pay_price) {
            this.already_pay_price = already_pay_price;
        }

        public String getTotal_late_fee() {
            return total_late_fee;
        }

        public void setTotal_late_fee(String total_late_fee) {
            this.total_late_fee = total_late_fee;
        }

        public String getWaitie_pay_price() {
            return waitie_pay_price;
        }

        public void setWaitie_pay_price(String waitie_pay_price) {
            this.waitie_pay_price = waitie_pay_price;
        }

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public List<BillInfoBean> getBill_info() {
            return bill_info;
        }

        public void setBill_info(List<BillInfoBean> bill_info) {
            this.bill_info = bill_info;
        }

        /**
         * One bill row. status and status_str are stored independently, and so are lease and
         * lease_str, so nothing here keeps a raw value and its text in agreement.
         */
        public static class BillInfoBean {

            private String status;
            private String lease_price;
            private String late_fee;
            private String lease;
            private String price;
            private String lease_str;
            private String status_str;
            /**
             * A raw string. Sorting rows by it only matches date order if every value uses the
             * same zero-padded format.
             */
            private String repay_date;
            /**
             * Name kept exactly as given; it is a field separate from price and lease_price.
             */
            private String repay_peirce;
            private String security_price;
            private String repay_str;
            private String pay_at;
            /**
             * Distinct from SubInfo.overdue_amount; the two are set independently, and nothing
             * here keeps them equal.
             */
            private String overdue_amount;
            /**
             * May be null. Unlike this class, SubInfo is Serializable, so it can go into a Bundle
             * or Intent extra on its own.
             */
            private SubInfo sub_info;
            /**
             * A message string kept separate from overdue_amount; nothing here builds one from the
             * other.
             */
            private String beoverdue_msg;
            /**
             * Local selection state, false by default. It is exposed as isCheck/setCheck rather
             * than the get/set pairs the other fields use.
             */
            private boolean isCheck;

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getLease_price() {
                return lease_price;
            }

            public void setLease_price(String lease_price) {
                this.lease_price = lease_price;
            }

            public String getLate_fee() {
                return late_fee;
            }

            public void setLate_fee(String late_fee) {
                this.late_fee = late_fee;
            }

            public String getLease() {
                return lease;
            }

            public void setLease(String lease) {
                this.lease = lease;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getLease_str() {
                return lease_str;
            }

            public void setLease_str(String lease_str) {
                this.lease_str = lease_str;
            }

            public String getStatus_str() {
                return status_str;
            }

            public void setStatus_str(String status_str) {
                this.status_str = status_str;
            }

            public String getRepay_date() {
                return repay_date;
            }

            public void setRepay_date(String repay_date) {
                this.repay_date = repay_date;
            }

            public String getRepay_peirce() {
                return repay_peirce;
            }

            public void setRepay_peirce(String repay_peirce) {
                this.repay_peirce = repay_peirce;
            }

            public String getSecurity_price() {
                return security_price;
            }

            public void setSecurity_price(String security_price) {
                this.security_price = security_price;
            }

            public String getRepay_str() {
                return repay_str;
            }

            public void setRepay_str(String repay_str) {
                this.repay_str = repay_str;
            }

            public String getPay_at() {
                return pay_at;
            }

            public void setPay_at(String pay_at) {
                this.pay_at = pay_at;
            }

            public String getOverdue_amount() {
                return overdue_amount;
            }

            public void setOverdue_amount(String overdue_amount) {
                this.overdue_amount = overdue_amount;
            }

            public SubInfo getSub_info() {
                return sub_info;
            }

            public void setSub_info(SubInfo sub_info) {
                this.sub_info = sub_info;
            }

            public boolean isCheck() {
                return isCheck;
            }

            /**
             * The parameter is named check and the field isCheck, so the unqualified assignment
             * writes the field.
             */
            public void setCheck(boolean check) {
                isCheck = check;
            }

            public String getBeoverdue_msg() {
                return beoverdue_msg;
            }

            public void setBeoverdue_msg(String beoverdue_msg) {
                this.beoverdue_msg = beoverdue_msg;
            }

            /**
             * Has a fixed serialVersionUID. Changing that number makes SubInfo data serialized
             * earlier fail to deserialize, while adding fields under the same number still reads.
             */
            public static class SubInfo implements Serializable{

                private static final long serialVersionUID = -2268823210639147376L;

                /**
                 * Per-row amounts and order-lease references, all strings, with no link enforced
                 * to the enclosing BillInfoBean values.
                 */
                private String late_amount;
                private String bill_amount;
                private String order_lease_id;
                private String order_lease;
                private String overdue_amount;

                public String getLate_amount() {
                    return late_amount;
                }

                public void setLate_amount(String late_amount) {
                    this.late_amount = late_amount;
                }

                public String getBill_amount() {
                    return bill_amount;
                }

                public void setBill_amount(String bill_amount) {
                    this.bill_amount = bill_amount;
                }

                public String getOrder_lease_id() {
                    return order_lease_id;
                }

                public void setOrder_lease_id(String order_lease_id) {
                    this.order_lease_id = order_lease_id;
                }

                public String getOrder_lease() {
                    return order_lease;
                }

                public void setOrder_lease(String order_lease) {
                    this.order_lease = order_lease;
                }

                public String getOverdue_amount() {
                    return overdue_amount;
                }

                public void setOverdue_amount(String overdue_amount) {
                    this.overdue_amount = overdue_amount;
                }
            }
        }
    }
}
