package com.ralbenor.hdphone.mvp.entity.order;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

/**
 * The detail of a bargain (want-to-buy) order: the offer, stock, deposit, dates and the popup to
 * show when the bargain is late.
 */
public class NewBargainBean extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String order_no;
        private String product_name;
        private String main_pic;
        private String product_jump_url;
        private String purchase_end_at;
        private String is_max_offer;
        private String max_offer_label;
        private String offer_price;
        private String offer_max_price;
        private String stock_num;
        private String stock_num_str;
        private String stock_num_replace;
        private String earnest_amount;
        private String purchase_days;
        private String created_at;
        private PopUp pop_up;
        private String product_id;
        private String product_type;
        // the two bottom buttons: buy at the price, adjust the offer
        private BtnBean btn_left;
        private BtnBean btn_right;

        public PopUp getPop_up() {
            return pop_up;
        }

        public String getOrder_no() {
            return order_no;
        }

        public String getProduct_name() {
            return product_name;
        }

        public String getMain_pic() {
            return main_pic;
        }

        public String getProduct_jump_url() {
            return product_jump_url;
        }

        public String getPurchase_end_at() {
            return purchase_end_at;
        }

        public String getIs_max_offer() {
            return is_max_offer;
        }

        public String getMax_offer_label() {
            return max_offer_label;
        }

        public String getOffer_price() {
            return offer_price;
        }

        public String getOffer_max_price() {
            return offer_max_price;
        }

        public String getStock_num() {
            return stock_num;
        }

        public String getStock_num_str() {
            return stock_num_str;
        }

        public String getStock_num_replace() {
            return stock_num_replace;
        }

        public String getEarnest_amount() {
            return earnest_amount;
        }

        public String getPurchase_days() {
            return purchase_days;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getProduct_id() {
            return product_id;
        }

        public String getProduct_type() {
            return product_type;
        }

        public BtnBean getBtn_left() {
            return btn_left;
        }

        public BtnBean getBtn_right() {
            return btn_right;
        }
    }

    /** A bottom button: its label, the amount and name shown beside it, whether coupons apply. */
    public static class BtnBean {
        private String btn_name;
        private String amount;
        private String name;
        private String is_coupon_after_price;

        public String getBtn_name() {
            return btn_name;
        }

        public String getAmount() {
            return amount;
        }

        public String getName() {
            return name;
        }

        public String getIs_coupon_after_price() {
            return is_coupon_after_price;
        }
    }

    /** The popup of a late bargain: its text and the page its button opens. */
    public static class PopUp {
        private String desc;
        private String jump_url;

        public String getDesc() {
            return desc;
        }

        public String getJump_url() {
            return jump_url;
        }
    }
}
