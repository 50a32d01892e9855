/*
 * Describes the after-sale options for an order. The base response wraps one DataBean holding four
 * option blocks (refund, change, repair, sale refund), a remarks text for the input box and an
 * is_part flag. Each block has the same shape: an int type, a warning text and an ArrayList of
 * reason strings. The blocks are separate classes, though, so code that treats them alike must
 * handle each type on its own. Any block may be null when the reply leaves it out.
 */
package com.ralbenor.hdphone.mvp.entity.order;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * After-sale options response; serializing with data set needs DataBean to be Serializable, which
 * it is.
 */
public class AfterSaleBean extends BaseResponse implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null until set; this is the only path from the response to the option blocks.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Every nested class here implements Serializable, and the reason lists are declared as
     * ArrayList of String, so the blocks, remarks and reasons can all be serialized together with
     * the outer bean.
     */
    public static class DataBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;

        private RefundBean refund;
        private String input_box_remarks;
        private ChangeBean change;
        private RepairBean repair;
        private SaleRefund sale_refund;
        /**
         * is_part is a string, not a boolean, so callers compare its text rather than test it.
         */
        private String is_part;

        public RefundBean getRefund() {
            return refund;
        }

        public void setRefund(RefundBean refund) {
            this.refund = refund;
        }

        public String getInput_box_remarks() {
            return input_box_remarks;
        }

        public void setInput_box_remarks(String input_box_remarks) {
            this.input_box_remarks = input_box_remarks;
        }

        public ChangeBean getChange() {
            return change;
        }

        public void setChange(ChangeBean change) {
            this.change = change;
        }

        public RepairBean getRepair() {
            return repair;
        }

        public void setRepair(RepairBean repair) {
            this.repair = repair;
        }

        public SaleRefund getSale_refund() {
            return sale_refund;
        }

        public void setSale_refund(SaleRefund sale_refund) {
            this.sale_refund = sale_refund;
        }

        public String getIs_part() {
            return is_part;
        }

        public void setIs_part(String is_part) {
            this.is_part = is_part;
        }

        public static class RefundBean implements Serializable {
            public static ChangeQuickRedirect changeQuickRedirect;

            /**
             * type is a primitive int, so a block whose type was never set reads as 0 rather than
             * null, and that 0 cannot be told apart from an explicit zero.
             */
            private int type;
            private String warning_info;
            /**
             * The setter stores the given list itself, not a copy, so later edits to that list
             * show through getAftersale_reason.
             */
            private ArrayList<String> aftersale_reason;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getWarning_info() {
                return warning_info;
            }

            public void setWarning_info(String warning_info) {
                this.warning_info = warning_info;
            }

            public ArrayList<String> getAftersale_reason() {
                return aftersale_reason;
            }

            public void setAftersale_reason(ArrayList<String> aftersale_reason) {
                this.aftersale_reason = aftersale_reason;
            }
        }

        /**
         * Same fields as RefundBean. There is no shared parent class, so a change to one block's
         * shape does not carry over to the others.
         */
        public static class ChangeBean implements Serializable {
            public static ChangeQuickRedirect changeQuickRedirect;

            private int type;
            private String warning_info;
            private ArrayList<String> aftersale_reason;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getWarning_info() {
                return warning_info;
            }

            public void setWarning_info(String warning_info) {
                this.warning_info = warning_info;
            }

            public ArrayList<String> getAftersale_reason() {
                return aftersale_reason;
            }

            public void setAftersale_reason(ArrayList<String> aftersale_reason) {
                this.aftersale_reason = aftersale_reason;
            }
        }

        /**
         * Same layout as RefundBean and ChangeBean: an int type that defaults to 0, a warning text
         * and a list of reasons that may be null.
         */
        public static class RepairBean implements Serializable {
            public static ChangeQuickRedirect changeQuickRedirect;

            private int type;
            private String warning_info;
            private ArrayList<String> aftersale_reason;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getWarning_info() {
                return warning_info;
            }

            public void setWarning_info(String warning_info) {
                this.warning_info = warning_info;
            }

            public ArrayList<String> getAftersale_reason() {
                return aftersale_reason;
            }

            public void setAftersale_reason(ArrayList<String> aftersale_reason) {
                this.aftersale_reason = aftersale_reason;
            }
        }

        /**
         * Named SaleRefund without the Bean suffix, yet it has the same three fields and
         * Serializable marker as the other blocks and is reached through getSale_refund.
         */
        public static class SaleRefund implements Serializable{
            public static ChangeQuickRedirect changeQuickRedirect;

            private int type;
            private String warning_info;
            private ArrayList<String> aftersale_reason;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getWarning_info() {
                return warning_info;
            }

            public void setWarning_info(String warning_info) {
                this.warning_info = warning_info;
            }

            public ArrayList<String> getAftersale_reason() {
                return aftersale_reason;
            }

            public void setAftersale_reason(ArrayList<String> aftersale_reason) {
                this.aftersale_reason = aftersale_reason;
            }
        }
    }
}
