/*
 * Carries instalment pricing from a server response. The outer class extends BaseResponse and adds
 * one DataBean, and DataBean splits into three FQLInfo tables and one list of HuaBeiInfo entries.
 * Each FQLInfo pairs summary strings with a list of FQLCal rows, one row per plan. Every class is
 * a plain holder without logic. Because the whole tree can be serialized in one pass, every nested
 * type stays Serializable, and so must any List implementation stored in it.
 */
package com.ralbenor.zljuicommentmodule.view.recycleview.bean;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * Response body holding several instalment-plan price tables. It and its nested classes are
 * Serializable.
 */
public class HirePriceBean extends BaseResponse implements Serializable {

    /**
     * Null until setData is called, and is written out with the rest of the object when it is
     * serialized.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * No class here declares a serialVersionUID, so the JVM derives one from each class's
     * structure. Adding, removing or retyping a field changes that value, and data serialized
     * before the change can no longer be read back.
     */
    public static class DataBean implements Serializable {

        /**
         * Three fields share the FQLInfo type, while alipay_tokio alone is a list of HuaBeiInfo.
         * Code reading them must handle the two shapes separately, and any of the four may be
         * null.
         */
        private FQLInfo ixlelor_list;
        private List<HuaBeiInfo> alipay_tokio;
        private FQLInfo win_list;
        private FQLInfo floret_list;

        public FQLInfo getIxlelor_list() {
            return ixlelor_list;
        }

        public void setIxlelor_list(FQLInfo ixlelor_list) {
            this.ixlelor_list = ixlelor_list;
        }

        public List<HuaBeiInfo> getAlipay_tokio() {
            return alipay_tokio;
        }

        public void setAlipay_tokio(List<HuaBeiInfo> alipay_tokio) {
            this.alipay_tokio = alipay_tokio;
        }

        public FQLInfo getWin_list() {
            return win_list;
        }

        public void setWin_list(FQLInfo win_list) {
            this.win_list = win_list;
        }

        public FQLInfo getFloret_list() {
            return floret_list;
        }

        public void setFloret_list(FQLInfo floret_list) {
            this.floret_list = floret_list;
        }
    }

    /**
     * profit and total_avl_credit are stored next to cal_list but are never computed from it here,
     * so changing the rows does not update them.
     */
    public static class FQLInfo implements Serializable {

        private String profit;
        private List<FQLCal> cal_list;
        private String total_avl_credit;

        public String getProfit() {
            return profit;
        }

        public void setProfit(String profit) {
            this.profit = profit;
        }

        /**
         * Returns the live list, not a copy, so changes the caller makes are carried into later
         * reads and into any later serialization.
         */
        public List<FQLCal> getCal_list() {
            return cal_list;
        }

        public void setCal_list(List<FQLCal> cal_list) {
            this.cal_list = cal_list;
        }

        public String getTotal_avl_credit() {
            return total_avl_credit;
        }

        public void setTotal_avl_credit(String total_avl_credit) {
            this.total_avl_credit = total_avl_credit;
        }
    }

    /**
     * Each fee, ratio, count and monthly amount is a String, so any sum or comparison needs
     * parsing first. is_select is also text, not a boolean.
     */
    public static class FQLCal implements Serializable {

        private String less_handle_fee;
        private String mon_handle_fee;
        private String total_repay_fee;
        private String handle_fee_ratio;
        private String is_select;
        private String fq_num;
        private String tag;
        private String mon_pay;

        public String getLess_handle_fee() {
            return less_handle_fee;
        }

        public void setLess_handle_fee(String less_handle_fee) {
            this.less_handle_fee = less_handle_fee;
        }

        public String getMon_handle_fee() {
            return mon_handle_fee;
        }

        public void setMon_handle_fee(String mon_handle_fee) {
            this.mon_handle_fee = mon_handle_fee;
        }

        public String getTotal_repay_fee() {
            return total_repay_fee;
        }

        public void setTotal_repay_fee(String total_repay_fee) {
            this.total_repay_fee = total_repay_fee;
        }

        public String getHandle_fee_ratio() {
            return handle_fee_ratio;
        }

        public void setHandle_fee_ratio(String handle_fee_ratio) {
            this.handle_fee_ratio = handle_fee_ratio;
        }

        public String getIs_select() {
            return is_select;
        }

        public void setIs_select(String is_select) {
            this.is_select = is_select;
        }

        public String getFq_num() {
            return fq_num;
        }

        public void setFq_num(String fq_num) {
            this.fq_num = fq_num;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getMon_pay() {
            return mon_pay;
        }

        public void setMon_pay(String mon_pay) {
            this.mon_pay = mon_pay;
        }
    }

    /**
     * Mixes server strings with two primitive fields. When these are not set, paymentId defaults
     * to 0 and checked to false, so neither can show that a value is missing the way a null String
     * can.
     */
    public static class HuaBeiInfo implements Serializable {

        private int paymentId;
        private String total_repay_fee;
        private String poundage_price;
        private String price;
        private String is_select;
        private String is_click;
        private String is_free;
        private String num;
        /**
         * Whether the user picked this instalment option; local state, not sent by the server.
         */
        private boolean checked;

        public boolean isChecked() {
            return checked;
        }

        /**
         * Changing checked leaves is_select untouched. The two selection markers are stored
         * separately and can disagree.
         */
        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public int getPaymentId() {
            return paymentId;
        }

        public void setPaymentId(int paymentId) {
            this.paymentId = paymentId;
        }

        public String getTotal_repay_fee() {
            return total_repay_fee;
        }

        public void setTotal_repay_fee(String total_repay_fee) {
            this.total_repay_fee = total_repay_fee;
        }

        public String getPoundage_price() {
            return poundage_price;
        }

        public void setPoundage_price(String poundage_price) {
            this.poundage_price = poundage_price;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getIs_select() {
            return is_select;
        }

        public void setIs_select(String is_select) {
            this.is_select = is_select;
        }

        public String getIs_click() {
            return is_click;
        }

        public void setIs_click(String is_click) {
            this.is_click = is_click;
        }

        public String getIs_free() {
            return is_free;
        }

        public void setIs_free(String is_free) {
            this.is_free = is_free;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }
    }
}
