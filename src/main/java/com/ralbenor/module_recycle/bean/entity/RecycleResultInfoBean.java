/*
 * Models a result response whose DataBean gathers payment account details, process imagery, a
 * creation time, three amount blocks (first_pay, settlement, total_money) and title-background
 * hints. DataBean and each of its five nested types implement Serializable while the outer class
 * does not, so it is the DataBean graph, not the whole response, that can go through Java
 * serialization. Every amount stays a string; the only numeric field is the int type. Callers go
 * through getData and then the nested getters, any of which may return null.
 */
package com.ralbenor.module_recycle.bean.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.io.Serializable;

public class RecycleResultInfoBean extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * No serialVersionUID is declared here or on the nested types, so Java derives one from each
     * class's shape; adding, removing or retyping a field changes it, and copies serialized
     * earlier then fail to load with InvalidClassException.
     */
    public static class DataBean implements Serializable {

        private PaymentInfoBean payment_info;
        /**
         * processData is the only camelCase field among snake_case siblings; keep its spelling as
         * it stands, since a mapping that binds by field name expects that exact key.
         */
        private ProcessDataBean processData;
        private String created_at;
        private FirstPayBean first_pay;
        private SettlementBean settlement;
        private String title_bg;
        /**
         * A primitive int, so an absent value reads as 0 rather than null; code branching on type
         * cannot tell an unset value from an explicit 0.
         */
        private int type;
        /**
         * Like first_pay and settlement, this holds a value/text pair of strings; no sum or check
         * ties total_money to the other two blocks here.
         */
        private TotalMoneyBean total_money;
        private String re_order_no;
        /**
         * Held as text, so any numeric use must parse it; Float.parseFloat throws
         * NullPointerException on null and NumberFormatException on non-numeric text.
         */
        private String title_bg_radio;

        public PaymentInfoBean getPayment_info() {
            return payment_info;
        }

        public void setPayment_info(PaymentInfoBean payment_info) {
            this.payment_info = payment_info;
        }

        public ProcessDataBean getProcessData() {
            return processData;
        }

        public void setProcessData(ProcessDataBean processData) {
            this.processData = processData;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public FirstPayBean getFirst_pay() {
            return first_pay;
        }

        public void setFirst_pay(FirstPayBean first_pay) {
            this.first_pay = first_pay;
        }

        public SettlementBean getSettlement() {
            return settlement;
        }

        public void setSettlement(SettlementBean settlement) {
            this.settlement = settlement;
        }

        public String getTitle_bg() {
            return title_bg;
        }

        public void setTitle_bg(String title_bg) {
            this.title_bg = title_bg;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public TotalMoneyBean getTotal_money() {
            return total_money;
        }

        public void setTotal_money(TotalMoneyBean total_money) {
            this.total_money = total_money;
        }

        public String getRe_order_no() {
            return re_order_no;
        }

        public void setRe_order_no(String re_order_no) {
            this.re_order_no = re_order_no;
        }

        public String getTitle_bg_radio() {
            return title_bg_radio;
        }

        public void setTitle_bg_radio(String title_bg_radio) {
            this.title_bg_radio = title_bg_radio;
        }

        /**
         * Four strings for the payee account, stored exactly as set; no masking or formatting
         * happens here, so getters and any serialized copy carry the full values.
         */
        public static class PaymentInfoBean implements Serializable{

            private String account;
            private String phone;
            private String account_type;
            private String account_user;

            public String getAccount() {
                return account;
            }

            public void setAccount(String account) {
                this.account = account;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getAccount_type() {
                return account_type;
            }

            public void setAccount_type(String account_type) {
                this.account_type = account_type;
            }

            public String getAccount_user() {
                return account_user;
            }

            public void setAccount_user(String account_user) {
                this.account_user = account_user;
            }
        }

        /**
         * pic_radio is text like title_bg_radio and needs the same defensive parsing before
         * numeric use.
         */
        public static class ProcessDataBean  implements Serializable{

            private String pic_url;
            private String pic_radio;
            private String fql_app_download_url;

            public String getPic_url() {
                return pic_url;
            }

            public void setPic_url(String pic_url) {
                this.pic_url = pic_url;
            }

            public String getPic_radio() {
                return pic_radio;
            }

            public void setPic_radio(String pic_radio) {
                this.pic_radio = pic_radio;
            }

            public String getFql_app_download_url() {
                return fql_app_download_url;
            }

            public void setFql_app_download_url(String fql_app_download_url) {
                this.fql_app_download_url = fql_app_download_url;
            }
        }

        /**
         * FirstPayBean and TotalMoneyBean have identical value/text shapes but are distinct types,
         * so one cannot be assigned to or cast to the other.
         */
        public static class FirstPayBean implements Serializable{

            private String value;
            private String text;

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }
        }

        /**
         * Adds a tips string to the same value/text pair that FirstPayBean and TotalMoneyBean
         * carry.
         */
        public static class SettlementBean implements Serializable{

            private String value;
            private String text;
            private String tips;

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public String getTips() {
                return tips;
            }

            public void setTips(String tips) {
                this.tips = tips;
            }
        }

        public static class TotalMoneyBean implements Serializable{

            private String value;
            private String text;

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }
        }
    }
}
