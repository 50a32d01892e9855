/*
 * Holds a repair order response together with its payment choices. An object extending
 * BaseResponse carries one DataBean of order details and a list of payment-type entries, and each
 * DataBean in turn carries a list of ListBean rows. All values are plain fields reached through
 * getters and setters, with no checks, conversion or derived state, so every field stays null
 * until its setter is called. Amounts, identifiers, statuses and timestamps are all kept as
 * String, so a caller doing arithmetic or comparison on them must parse them first and handle null
 * or malformed text. Getters return the stored references, and setters store the references they
 * are given, so lists are shared between caller and bean rather than copied.
 */
package com.ralbenor.hdphone.mvp.entity.repair;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

/**
 * Only the two fields below are added here; whatever BaseResponse holds is inherited unchanged.
 */
public class RepairPayBean extends BaseResponse {

    /**
     * Static, so one value is shared by every instance of this class; nothing in this class
     * assigns it, so it is null unless code elsewhere sets it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The single order record; it is null when never set, so callers must check it before reading
     * its fields.
     */
    private DataBean data;
    /**
     * The elements are PayTypeBean's nested DataBean, a different type from the DataBean nested in
     * this class even though the simple names match.
     */
    private List<PayTypeBean.DataBean> payType;

    public DataBean getData() {
        return data;
    }

    public List<PayTypeBean.DataBean> getPayType() {
        return payType;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Keeps the caller's list itself, so later adds or removes through that reference show up in
     * getPayType.
     */
    public void setPayType(List<PayTypeBean.DataBean> payType) {
        this.payType = payType;
    }

    /**
     * A flat record of one repair order; every field except list is a String, so numeric and date
     * values arrive and leave as text with no parsing here.
     */
    public static class DataBean {

        /**
         * Each nested class declares its own static field of this type, so setting this one does
         * not set the outer or inner one.
         */
        public static ChangeQuickRedirect changeQuickRedirect;

        private String addre_id;
        private String title;
        private String recipient;
        private String recipient_mobile;
        private String recipient_addr;
        /**
         * Kept as text alongside decline_amount; neither value is checked, so the two need not
         * agree, and either may be null or non-numeric.
         */
        private String order_amount;
        private String model_id;
        private String brand_id;
        private String pic_src;
        private String order_remark;
        private String decline_amount;
        private String key_props;
        private String key_props_name;
        private String fault_desc;
        /**
         * Status values are plain strings with no fixed set enforced here, so any comparison
         * should be null-safe, for example "x".equals(getCheck_status()).
         */
        private String check_status;
        private String check_remark;
        private String close_remark;
        private String order_no;
        /**
         * created_at, updated_at and pay_timed_at are strings in whatever form they were stored;
         * no order between them is enforced.
         */
        private String created_at;
        private String updated_at;
        private String data_status_name;
        /**
         * The out_exp_* and in_exp_* fields form two parallel groups of code, name and number;
         * each field is set on its own, so a group may be only partly filled.
         */
        private String out_exp_code;
        private String out_exp_name;
        private String out_exp_no;
        private String in_exp_code;
        private String in_exp_name;
        private String in_exp_no;
        private String pay_timed_at;
        private String out_exp_status;
        private String receive_remark;
        /**
         * Null until setList is called, which differs from an empty list, so a loop over getList()
         * needs a null check first.
         */
        private List<ListBean> list;

        public String getAddre_id() {
            return addre_id;
        }

        public String getTitle() {
            return title;
        }

        public String getRecipient() {
            return recipient;
        }

        public String getRecipient_mobile() {
            return recipient_mobile;
        }

        public String getRecipient_addr() {
            return recipient_addr;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        public String getModel_id() {
            return model_id;
        }

        public String getBrand_id() {
            return brand_id;
        }

        public String getPic_src() {
            return pic_src;
        }

        public String getOrder_remark() {
            return order_remark;
        }

        public String getDecline_amount() {
            return decline_amount;
        }

        public String getKey_props() {
            return key_props;
        }

        public String getKey_props_name() {
            return key_props_name;
        }

        public String getFault_desc() {
            return fault_desc;
        }

        public String getCheck_status() {
            return check_status;
        }

        public String getCheck_remark() {
            return check_remark;
        }

        public String getClose_remark() {
            return close_remark;
        }

        public String getOrder_no() {
            return order_no;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public String getData_status_name() {
            return data_status_name;
        }

        public String getOut_exp_code() {
            return out_exp_code;
        }

        public String getOut_exp_name() {
            return out_exp_name;
        }

        public String getOut_exp_no() {
            return out_exp_no;
        }

        public String getIn_exp_code() {
            return in_exp_code;
        }

        public String getIn_exp_name() {
            return in_exp_name;
        }

        public String getIn_exp_no() {
            return in_exp_no;
        }

        public String getPay_timed_at() {
            return pay_timed_at;
        }

        public String getOut_exp_status() {
            return out_exp_status;
        }

        public String getReceive_remark() {
            return receive_remark;
        }

        /**
         * Returns the stored list itself; changes made through it alter this record.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setAddre_id(String addre_id) {
            this.addre_id = addre_id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setRecipient(String recipient) {
            this.recipient = recipient;
        }

        public void setRecipient_mobile(String recipient_mobile) {
            this.recipient_mobile = recipient_mobile;
        }

        public void setRecipient_addr(String recipient_addr) {
            this.recipient_addr = recipient_addr;
        }

        public void setOrder_amount(String order_amount) {
            this.order_amount = order_amount;
        }

        public void setModel_id(String model_id) {
            this.model_id = model_id;
        }

        public void setBrand_id(String brand_id) {
            this.brand_id = brand_id;
        }

        public void setPic_src(String pic_src) {
            this.pic_src = pic_src;
        }

        public void setOrder_remark(String order_remark) {
            this.order_remark = order_remark;
        }

        public void setDecline_amount(String decline_amount) {
            this.decline_amount = decline_amount;
        }

        public void setKey_props(String key_props) {
            this.key_props = key_props;
        }

        public void setKey_props_name(String key_props_name) {
            this.key_props_name = key_props_name;
        }

        public void setFault_desc(String fault_desc) {
            this.fault_desc = fault_desc;
        }

        public void setCheck_status(String check_status) {
            this.check_status = check_status;
        }

        public void setCheck_remark(String check_remark) {
            this.check_remark = check_remark;
        }

        public void setClose_remark(String close_remark) {
            this.close_remark = close_remark;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public void setData_status_name(String data_status_name) {
            this.data_status_name = data_status_name;
        }

        public void setOut_exp_code(String out_exp_code) {
            this.out_exp_code = out_exp_code;
        }

        public void setOut_exp_name(String out_exp_name) {
            this.out_exp_name = out_exp_name;
        }

        public void setOut_exp_no(String out_exp_no) {
            this.out_exp_no = out_exp_no;
        }

        public void setIn_exp_code(String in_exp_code) {
            this.in_exp_code = in_exp_code;
        }

        public void setIn_exp_name(String in_exp_name) {
            this.in_exp_name = in_exp_name;
        }

        public void setIn_exp_no(String in_exp_no) {
            this.in_exp_no = in_exp_no;
        }

        public void setPay_timed_at(String pay_timed_at) {
            this.pay_timed_at = pay_timed_at;
        }

        public void setOut_exp_status(String out_exp_status) {
            this.out_exp_status = out_exp_status;
        }

        public void setReceive_remark(String receive_remark) {
            this.receive_remark = receive_remark;
        }

        /**
         * Stores the given reference directly, so the caller and this record share one list
         * afterwards.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One row of repair details with five String fields; like the enclosing classes, it does
         * no validation.
         */
        public static class ListBean {

            public static ChangeQuickRedirect changeQuickRedirect;

            private String repair_plan;
            /**
             * A day count kept as text; a caller needing a number must parse it, and
             * Integer.parseInt would throw NumberFormatException on null, empty or non-numeric
             * values.
             */
            private String warrant_days;
            private String repair_rule_id;
            /**
             * product_amount and market_amount are separate strings with no rule tying one to the
             * other, so a comparison such as a discount must parse both.
             */
            private String product_amount;
            private String market_amount;

            public String getRepair_plan() {
                return repair_plan;
            }

            public String getWarrant_days() {
                return warrant_days;
            }

            public String getRepair_rule_id() {
                return repair_rule_id;
            }

            public String getProduct_amount() {
                return product_amount;
            }

            public String getMarket_amount() {
                return market_amount;
            }

            public void setRepair_plan(String repair_plan) {
                this.repair_plan = repair_plan;
            }

            public void setWarrant_days(String warrant_days) {
                this.warrant_days = warrant_days;
            }

            public void setRepair_rule_id(String repair_rule_id) {
                this.repair_rule_id = repair_rule_id;
            }

            /**
             * Stores the value as given, including null or text that is not a number.
             */
            public void setProduct_amount(String product_amount) {
                this.product_amount = product_amount;
            }

            /**
             * Same as the setter above: no parsing or range check, so a market amount lower than
             * the product amount is accepted.
             */
            public void setMarket_amount(String market_amount) {
                this.market_amount = market_amount;
            }
        }
    }
}
