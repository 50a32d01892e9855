/*
 * Models a response carrying a list of payment options and one repair summary with price, remark
 * and tips. A caller reads getData, then getPayment_info or getRepair_info; both can be null when
 * never set. Price is kept as a string, so a value such as "12.50" must be parsed to a decimal
 * type before any arithmetic.
 */
package com.ralbenor.hdphone.mvp.entity.order;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class AfterSalePayBean extends BaseResponse {
    public static ChangeQuickRedirect changeQuickRedirect;

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * The list is stored and returned as given, not copied, so marking an entry through
         * getPayment_info changes the entry held here.
         */
        private List<PaymentInfoBean> payment_info;
        private RepairInfoBean repair_info;

        public List<PaymentInfoBean> getPayment_info() {
            return payment_info;
        }

        public RepairInfoBean getRepair_info() {
            return repair_info;
        }

        public void setPayment_info(List<PaymentInfoBean> payment_info) {
            this.payment_info = payment_info;
        }

        public void setRepair_info(RepairInfoBean repair_info) {
            this.repair_info = repair_info;
        }
    }

    public static class PaymentInfoBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String is_display;
        private String payment_id;
        private String payment_name;
        private String payment_url;
        private String remark;
        /**
         * checked starts false for each new entry until setChecked is called. is_display, by
         * contrast, is a string, so its flag value must be matched as text.
         */
        private boolean checked;

        public String getIs_display() {
            return is_display;
        }

        public String getPayment_id() {
            return payment_id;
        }

        public String getPayment_name() {
            return payment_name;
        }

        public String getPayment_url() {
            return payment_url;
        }

        public String getRemark() {
            return remark;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public void setIs_display(String is_display) {
            this.is_display = is_display;
        }

        public void setPayment_id(String payment_id) {
            this.payment_id = payment_id;
        }

        public void setPayment_name(String payment_name) {
            this.payment_name = payment_name;
        }

        public void setPayment_url(String payment_url) {
            this.payment_url = payment_url;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }

    public static class RepairInfoBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * price is text: comparing "9.00" and "10.00" as strings puts "10.00" first, so parse it
         * before ordering or summing.
         */
        private String price;
        private String repair_remark;
        private String tips;

        public String getPrice() {
            return price;
        }

        public String getRepair_remark() {
            return repair_remark;
        }

        public String getTips() {
            return tips;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setRepair_remark(String repair_remark) {
            this.repair_remark = repair_remark;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }
    }
}
