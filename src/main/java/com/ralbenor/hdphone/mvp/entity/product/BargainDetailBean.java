/*
 * Holds one product's detail data as plain strings: name, picture, prices, stock text, purchase
 * end time, button text and colour, deposit state, order number and a protocol link, plus a list
 * of purchase-day options and a pop-up introduction. Static nested classes model the list entries
 * (PurchaseDaysListBean) and the pop-up (PopIntroduceBean with its ContentBean items). There is no
 * logic beyond accessors, and several fields have a getter but no setter.
 */
package com.ralbenor.hdphone.mvp.entity.product;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

/**
 * Description:秒杀详情页
 */
public class BargainDetailBean {
    /**
     * Static and never assigned in this file; no method here reads it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private String product_name;
    private String main_pic;
    /**
     * purchase_end_at and its _label have getters only, so within this class they stay null unless
     * assigned by code writing the private fields directly.
     */
    private String purchase_end_at;
    private String purchase_end_at_label;
    /**
     * stock_num is a string too; an empty or non-numeric value reaches callers unchanged.
     */
    private String stock_num;
    /**
     * Prices are Strings: price, ori_price, right_price and coupon_after_price must be parsed by
     * callers before any arithmetic, and nothing checks their format or that one is below another.
     */
    private String price;
    private String ori_price;
    private String product_id;
    private String product_type;
    private String btn_name;
    /**
     * btn_color has a getter but no setter, unlike btn_name.
     */
    private String btn_color;
    private String desc;
    /**
     * right_price_label and right_price are getter-only as well.
     */
    private String right_price_label;
    private String right_price;
    private String coupon_after_price;
    //剩余库存文案(填充开头)剩余数量
    private String stock_num_str;
    //替换中间文字用以补全文案
    private String stock_num_replace;

    /**
     * earnest_is_pay is a textual flag and earnest_amount a string amount; callers compare and
     * parse the text themselves.
     */
    private String earnest_is_pay;
    private String earnest_amount;
    //秒杀商品出价封顶状态
    private String offer_max_price;
    //支付使用的订单号
    private String order_no;
    //秒杀商品协议跳转链接
    private String protocol_jump_url;

    /**
     * Null until set; callers iterating it must handle both null and empty lists.
     */
    private List<PurchaseDaysListBean> purchase_days_list;
    /**
     * Getter-only like the unset fields above; null unless filled outside the setters.
     */
    private PopIntroduceBean pop_up;

    public String getBtn_name() {
        return btn_name;
    }

    public String getBtn_color() {
        return btn_color;
    }

    public String getCoupon_after_price() {
        return coupon_after_price;
    }

    public String getDesc() {
        return desc;
    }

    public String getEarnest_amount() {
        return earnest_amount;
    }

    public String getEarnest_is_pay() {
        return earnest_is_pay;
    }

    public String getMain_pic() {
        return main_pic;
    }

    public String getOffer_max_price() {
        return offer_max_price;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getOri_price() {
        return ori_price;
    }

    public PopIntroduceBean getPop_up() {
        return pop_up;
    }

    public String getPrice() {
        return price;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getProduct_type() {
        return product_type;
    }

    public String getProtocol_jump_url() {
        return protocol_jump_url;
    }

    public List<PurchaseDaysListBean> getPurchase_days_list() {
        return purchase_days_list;
    }

    public String getPurchase_end_at() {
        return purchase_end_at;
    }

    public String getPurchase_end_at_label() {
        return purchase_end_at_label;
    }

    public String getRight_price() {
        return right_price;
    }

    public String getRight_price_label() {
        return right_price_label;
    }

    public String getStock_num() {
        return stock_num;
    }

    public String getStock_num_replace() {
        return stock_num_replace;
    }

    public String getStock_num_str() {
        return stock_num_str;
    }

    public void setBtn_name(String btn_name) {
        this.btn_name = btn_name;
    }

    public void setCoupon_after_price(String coupon_after_price) {
        this.coupon_after_price = coupon_after_price;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setEarnest_amount(String earnest_amount) {
        this.earnest_amount = earnest_amount;
    }

    public void setEarnest_is_pay(String earnest_is_pay) {
        this.earnest_is_pay = earnest_is_pay;
    }

    public void setMain_pic(String main_pic) {
        this.main_pic = main_pic;
    }

    public void setOffer_max_price(String offer_max_price) {
        this.offer_max_price = offer_max_price;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public void setOri_price(String ori_price) {
        this.ori_price = ori_price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public void setProduct_type(String product_type) {
        this.product_type = product_type;
    }

    public void setProtocol_jump_url(String protocol_jump_url) {
        this.protocol_jump_url = protocol_jump_url;
    }

    /**
     * Stores the given list reference itself, so later changes the caller makes to that list show
     * through getPurchase_days_list.
     */
    public void setPurchase_days_list(List<PurchaseDaysListBean> purchase_days_list) {
        this.purchase_days_list = purchase_days_list;
    }

    public void setStock_num(String stock_num) {
        this.stock_num = stock_num;
    }

    public void setStock_num_replace(String stock_num_replace) {
        this.stock_num_replace = stock_num_replace;
    }

    public void setStock_num_str(String stock_num_str) {
        this.stock_num_str = stock_num_str;
    }

    /**
     * Static nested, so entries can be created without a BargainDetailBean. is_selected is text,
     * and nothing here ensures that at most one entry in the list is marked selected.
     */
    public static class PurchaseDaysListBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String content;
        private String key;
        private String is_selected;

        public String getContent() {
            return content;
        }

        public String getIs_selected() {
            return is_selected;
        }

        public String getKey() {
            return key;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setIs_selected(String is_selected) {
            this.is_selected = is_selected;
        }

        public void setKey(String key) {
            this.key = key;
        }
    }

    /**
     * Pop-up content: a title and desc plus ContentBean rows, each with its own icon, title and
     * content string; the list may be null.
     */
    public static class PopIntroduceBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String title;
        private String desc;
        private List<ContentBean> content;

        public List<ContentBean> getContent() {
            return content;
        }

        public String getDesc() {
            return desc;
        }

        public String getTitle() {
            return title;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Static nested at two levels, so it is referenced as
         * BargainDetailBean.PopIntroduceBean.ContentBean and needs no enclosing instance.
         */
        public static class ContentBean {
            public static ChangeQuickRedirect changeQuickRedirect;

            private String icon;
            private String title;
            private String content;

            public String getContent() {
                return content;
            }

            public String getIcon() {
                return icon;
            }

            public String getTitle() {
                return title;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
