/*
 * Holds a buyout-confirmation reply for a lease order: the status fields inherited from
 * BaseResponse, plus one DataBean reached through getData. DataBean carries the order, product,
 * address and money figures as plain strings, so callers parse amounts and timestamps themselves.
 * Its instructions field nests an InstructionsBean, whose list of ListBean rows carries the text
 * lines that explain how the buyout price is made up. Every type here only stores and returns
 * values: no method computes, checks or converts anything, and a field stays null until its setter
 * runs or it is filled.
 */
package com.ralbenor.module_lease.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.List;

/**
 * The payload sits in data, which stays null until setData is called or the field is filled.
 * Callers should null-check getData() before reading nested values.
 */
public class BuyoutConfirmBean extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Flat record of one lease order for the buyout confirmation step. All scalar fields are
     * Strings even where the sample holds numbers, and the number formats vary: the sample has
     * 1120.00, 48.0 and even .00. Amounts therefore cannot be compared as strings and must be
     * parsed first.
     */
    public static class DataBean {

        /**
         * address_mobile_phone :
         * address_name :
         * address_street :
         * city : 泉州市
         * create_at : 1555059653
         * credit_deposit_price : 0.00
         * deposit_way : 1
         * first_pay : 136.17
         * from_deposit_price : 1120.00
         * g_county : P1
         * g_state : C0
         * instructions : {"list":[{"copy":"急速回收(7×24小时)：月基准价×入网的在租月份×续租的在租月份×(入网的在租月份+1)÷2×0.5"}],"ps":"备注：月基准价是指该订单支持买断的那一期的月租价格,例如：该订单是第4期租约,则月基准价是指该商品第四期租约的月租金","title":"买断价格由以下几部分组成："}
         * is_lease_pay_finish : 1
         * late_overdue_payment : .00
         * late_payment_bill : .00
         * lease : 3
         * lease_end_at : 1621958400
         * lease_start_at : 1617379200
         * lease_type : 二次租赁
         * left_buy_out_money : 218.00
         * main_pic :
         * month_price : 48.0
         * order_no : LS20190412125808W59
         * order_status : 540
         * paid_money : 0.00
         * price : 5699.00
         * product_detail_url :
         * product_name : 荣耀畅玩8X
         * security_price : 0.00
         * spec : 4GB+128GB/黑色/全网通/公开版/官方标配
         * status_remark : 提交待审核
         * status_str : 待付首期
         * status_time : 1555052608
         * total_deposit_price : 1120.00
         * total_lease_price : 288.00
         * waiver_amount : 0.00
         */

        private String address_mobile_phone;
        private String address_name;
        private String address_street;
        private String city;
        /**
         * Numeric timestamp held as a string (a ten-digit number in the sample). Parse it with
         * Long.parseLong before any arithmetic; that call throws NumberFormatException on an empty
         * string.
         */
        private String create_at;
        private String credit_deposit_price;
        private String deposit_way;
        private String first_pay;
        private String from_deposit_price;
        private String g_county;
        private String g_state;
        /**
         * Unlike the other fields this one is an object, not a string. It may be null, in which
         * case there is no list, ps or title to show.
         */
        private InstructionsBean instructions;
        /**
         * Flag held as a string, "1" in the sample. Test it with
         * "1".equals(getIs_lease_pay_finish()) so that a null value yields false rather than a
         * NullPointerException.
         */
        private String is_lease_pay_finish;
        /**
         * An amount can arrive without a leading zero, as the sample .00 shows. Both new
         * BigDecimal(".00") and Double.parseDouble(".00") accept that form and give zero.
         */
        private String late_overdue_payment;
        private String late_payment_bill;
        private String lease;
        /**
         * lease_start_at and lease_end_at use the same numeric-string form as create_at. Compare
         * them only after parsing: string order matches number order only when both have the same
         * digit count, since "9" sorts after "10".
         */
        private String lease_end_at;
        private String lease_start_at;
        private String lease_type;
        /**
         * Remaining buyout amount as a decimal string. To compare money fields, use
         * BigDecimal.compareTo, not equals: new BigDecimal("48.0").equals(new BigDecimal("48.00"))
         * is false because the scales differ, while compareTo returns 0.
         */
        private String left_buy_out_money;
        private String main_pic;
        /**
         * The sample gives this monthly price with one decimal place (48.0), while the other
         * amounts use two. Set an explicit scale when formatting if uniform output is needed.
         */
        private String month_price;
        private String order_no;
        /**
         * Order status as an opaque numeric string; the readable status text travels separately in
         * status_str and status_remark.
         */
        private String order_status;
        private String paid_money;
        private String price;
        private String product_detail_url;
        private String product_name;
        private String security_price;
        private String spec;
        private String status_remark;
        private String status_str;
        private String status_time;
        private String total_deposit_price;
        private String total_lease_price;
        private String waiver_amount;

        public String getAddress_mobile_phone() {
            return address_mobile_phone;
        }

        public String getAddress_name() {
            return address_name;
        }

        public String getAddress_street() {
            return address_street;
        }

        public String getCity() {
            return city;
        }

        public String getCreate_at() {
            return create_at;
        }

        public String getCredit_deposit_price() {
            return credit_deposit_price;
        }

        public String getDeposit_way() {
            return deposit_way;
        }

        public String getFirst_pay() {
            return first_pay;
        }

        public String getFrom_deposit_price() {
            return from_deposit_price;
        }

        public String getG_county() {
            return g_county;
        }

        public String getG_state() {
            return g_state;
        }

        /**
         * Returns the nested object itself, not a copy, so changes made through it show in this
         * DataBean.
         */
        public InstructionsBean getInstructions() {
            return instructions;
        }

        public String getIs_lease_pay_finish() {
            return is_lease_pay_finish;
        }

        public String getLate_overdue_payment() {
            return late_overdue_payment;
        }

        public String getLate_payment_bill() {
            return late_payment_bill;
        }

        public String getLease() {
            return lease;
        }

        public String getLease_end_at() {
            return lease_end_at;
        }

        public String getLease_start_at() {
            return lease_start_at;
        }

        public String getLease_type() {
            return lease_type;
        }

        public String getLeft_buy_out_money() {
            return left_buy_out_money;
        }

        public String getMain_pic() {
            return main_pic;
        }

        public String getMonth_price() {
            return month_price;
        }

        public String getOrder_no() {
            return order_no;
        }

        public String getOrder_status() {
            return order_status;
        }

        public String getPaid_money() {
            return paid_money;
        }

        public String getPrice() {
            return price;
        }

        public String getProduct_detail_url() {
            return product_detail_url;
        }

        public String getProduct_name() {
            return product_name;
        }

        public String getSecurity_price() {
            return security_price;
        }

        public String getSpec() {
            return spec;
        }

        public String getStatus_remark() {
            return status_remark;
        }

        public String getStatus_str() {
            return status_str;
        }

        public String getStatus_time() {
            return status_time;
        }

        public String getTotal_deposit_price() {
            return total_deposit_price;
        }

        public String getTotal_lease_price() {
            return total_lease_price;
        }

        public String getWaiver_amount() {
            return waiver_amount;
        }

        public void setAddress_mobile_phone(String address_mobile_phone) {
            this.address_mobile_phone = address_mobile_phone;
        }

        public void setAddress_name(String address_name) {
            this.address_name = address_name;
        }

        public void setAddress_street(String address_street) {
            this.address_street = address_street;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setCreate_at(String create_at) {
            this.create_at = create_at;
        }

        public void setCredit_deposit_price(String credit_deposit_price) {
            this.credit_deposit_price = credit_deposit_price;
        }

        public void setDeposit_way(String deposit_way) {
            this.deposit_way = deposit_way;
        }

        public void setFirst_pay(String first_pay) {
            this.first_pay = first_pay;
        }

        public void setFrom_deposit_price(String from_deposit_price) {
            this.from_deposit_price = from_deposit_price;
        }

        public void setG_county(String g_county) {
            this.g_county = g_county;
        }

        public void setG_state(String g_state) {
            this.g_state = g_state;
        }

        public void setInstructions(InstructionsBean instructions) {
            this.instructions = instructions;
        }

        public void setIs_lease_pay_finish(String is_lease_pay_finish) {
            this.is_lease_pay_finish = is_lease_pay_finish;
        }

        public void setLate_overdue_payment(String late_overdue_payment) {
            this.late_overdue_payment = late_overdue_payment;
        }

        public void setLate_payment_bill(String late_payment_bill) {
            this.late_payment_bill = late_payment_bill;
        }

        public void setLease(String lease) {
            this.lease = lease;
        }

        public void setLease_end_at(String lease_end_at) {
            this.lease_end_at = lease_end_at;
        }

        public void setLease_start_at(String lease_start_at) {
            this.lease_start_at = lease_start_at;
        }

        public void setLease_type(String lease_type) {
            this.lease_type = lease_type;
        }

        public void setLeft_buy_out_money(String left_buy_out_money) {
            this.left_buy_out_money = left_buy_out_money;
        }

        public void setMain_pic(String main_pic) {
            this.main_pic = main_pic;
        }

        public void setMonth_price(String month_price) {
            this.month_price = month_price;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public void setOrder_status(String order_status) {
            this.order_status = order_status;
        }

        public void setPaid_money(String paid_money) {
            this.paid_money = paid_money;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setProduct_detail_url(String product_detail_url) {
            this.product_detail_url = product_detail_url;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public void setSecurity_price(String security_price) {
            this.security_price = security_price;
        }

        public void setSpec(String spec) {
            this.spec = spec;
        }

        public void setStatus_remark(String status_remark) {
            this.status_remark = status_remark;
        }

        public void setStatus_str(String status_str) {
            this.status_str = status_str;
        }

        public void setStatus_time(String status_time) {
            this.status_time = status_time;
        }

        public void setTotal_deposit_price(String total_deposit_price) {
            this.total_deposit_price = total_deposit_price;
        }

        public void setTotal_lease_price(String total_lease_price) {
            this.total_lease_price = total_lease_price;
        }

        public void setWaiver_amount(String waiver_amount) {
            this.waiver_amount = waiver_amount;
        }

        /**
         * Explanation block for the buyout price: title is the heading, list holds the formula
         * lines and ps holds a closing remark. The formula in the sample text is only carried for
         * display; no code here evaluates it.
         */
        public static class InstructionsBean {
            /**
             * list : [{"copy":"急速回收(7×24小时)：月基准价×入网的在租月份×续租的在租月份×(入网的在租月份+1)÷2×0.5"}]
             * ps : 备注：月基准价是指该订单支持买断的那一期的月租价格,例如：该订单是第4期租约,则月基准价是指该商品第四期租约的月租金
             * title : 买断价格由以下几部分组成：
             */

            private List<ListBean> list;
            private String ps;
            private String title;

            /**
             * May return null, since no default list is created here; null-check it before
             * iterating.
             */
            public List<ListBean> getList() {
                return list;
            }

            public String getPs() {
                return ps;
            }

            public String getTitle() {
                return title;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            public void setPs(String ps) {
                this.ps = ps;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            /**
             * One row of explanation text. The copy field holds a whole display line, which is not
             * split or parsed here.
             */
            public static class ListBean {
                /**
                 * copy : 急速回收(7×24小时)：月基准价×入网的在租月份×续租的在租月份×(入网的在租月份+1)÷2×0.5
                 */

                private String copy;

                public String getCopy() {
                    return copy;
                }

                public void setCopy(String copy) {
                    this.copy = copy;
                }
            }
        }
    }
}
