/*
 * Describes a nested response: a BaseResponse subclass carrying one Data object, which holds
 * summary strings and a list of RecType options, each of which may carry a list of BankBean
 * entries. Every class is a plain holder with getters, setters and a toString that includes its
 * children's toString output, so printing the outer bean prints the whole tree. All values, prices
 * included, are strings, and every field stays null until set, so readers must null-check both
 * data and each list before walking down the tree.
 */
package com.ralbenor.module_recycle.bean.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.List;

/**
 * Only the data payload is added here; whatever else the response carries comes from BaseResponse.
 */
public class RecycleGatheringWayInfoBean extends BaseResponse {
    private Data data;

    /**
     * Returns null when no payload was set, so callers should check it before reading Data fields.
     */
    public Data getData() {
        return data;
    }

    /**
     * Replaces the whole payload tree at once; nothing is merged with a previous payload.
     */
    public void setData(Data data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Concatenation turns a null data into the text null; otherwise Data.toString supplies the
        // rest.
        return "RecycleGatheringWayInfoBean{" +
                "data=" + data +
                '}';
    }

    /**
     * Static nested, so it can be created without an outer RecycleGatheringWayInfoBean instance.
     */
    public static class Data {
        /**
         * Amounts are held as text; nothing here parses or validates them.
         */
        private String price;
        private String desc;
        private String title;
        /**
         * Holds the selectable entries; it may be null or empty, and the getter returns the stored
         * list itself rather than a copy.
         */
        private List<RecType> rec_type;
        /**
         * Shares its name with fields in RecType and RecycleGatheringWayBean, though nothing in
         * these classes copies values between them.
         */
        private String get_money_type;
        private String re_order_no;

        public String getDesc() {
            return desc;
        }

        public String getGet_money_type() {
            return get_money_type;
        }

        public String getPrice() {
            return price;
        }

        public String getRe_order_no() {
            return re_order_no;
        }

        public List<RecType> getRec_type() {
            return rec_type;
        }

        public String getTitle() {
            return title;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setGet_money_type(String get_money_type) {
            this.get_money_type = get_money_type;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setRe_order_no(String re_order_no) {
            this.re_order_no = re_order_no;
        }

        public void setRec_type(List<RecType> rec_type) {
            this.rec_type = rec_type;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public String toString() {
            // price and desc are quoted while the remaining fields are printed bare, and rec_type
            // expands into each RecType's own toString.
            return "Data{" +
                    "price='" + price + '\'' +
                    ", desc='" + desc + '\'' +
                    ", title=" + title +
                    ", rec_type=" + rec_type +
                    ", get_money_type=" + get_money_type +
                    ", re_order_no=" + re_order_no +
                    '}';
        }

        /**
         * One entry in rec_type; every field is a String except bank_list, which holds BankBean
         * objects defined on the outer class rather than here.
         */
        public static class RecType {
            private String get_money_type;
            private String name;
            private String avatar;
            private String nick_name;
            private String third_user_id;
            private String remark;
            private String gathering_type_name;
            private String payee_type;
            private String title;
            private String price;
            private String rec_price_desc;
            private String incr_price_desc;
            private String coupon_name;
            private String notice_desc;
            private String payment_method;
            private String receipt_method;
            /**
             * May be null when unset, so iterate it only after a null check.
             */
            private List<BankBean> bank_list;
            private String effect_tips;

            public String getAvatar() {
                return avatar;
            }

            /**
             * Returns the stored list reference, so changes made through it alter this entry.
             */
            public List<BankBean> getBank_list() {
                return bank_list;
            }

            public String getCoupon_name() {
                return coupon_name;
            }

            public String getEffect_tips() {
                return effect_tips;
            }

            public String getGathering_type_name() {
                return gathering_type_name;
            }

            public String getGet_money_type() {
                return get_money_type;
            }

            public String getIncr_price_desc() {
                return incr_price_desc;
            }

            public String getName() {
                return name;
            }

            public String getNick_name() {
                return nick_name;
            }

            public String getNotice_desc() {
                return notice_desc;
            }

            public String getPayee_type() {
                return payee_type;
            }

            public String getPayment_method() {
                return payment_method;
            }

            public String getPrice() {
                return price;
            }

            public String getRec_price_desc() {
                return rec_price_desc;
            }

            public String getReceipt_method() {
                return receipt_method;
            }

            public String getRemark() {
                return remark;
            }

            public String getThird_user_id() {
                return third_user_id;
            }

            public String getTitle() {
                return title;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            /**
             * Stores the given list as it is, with no copy and no check for null or empty.
             */
            public void setBank_list(List<BankBean> bank_list) {
                this.bank_list = bank_list;
            }

            public void setCoupon_name(String coupon_name) {
                this.coupon_name = coupon_name;
            }

            public void setEffect_tips(String effect_tips) {
                this.effect_tips = effect_tips;
            }

            public void setGathering_type_name(String gathering_type_name) {
                this.gathering_type_name = gathering_type_name;
            }

            /**
             * Every setter in this class follows the same pattern: plain assignment with no
             * validation, so any string, including an empty one or null, is accepted.
             */
            public void setGet_money_type(String get_money_type) {
                this.get_money_type = get_money_type;
            }

            public void setIncr_price_desc(String incr_price_desc) {
                this.incr_price_desc = incr_price_desc;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setNick_name(String nick_name) {
                this.nick_name = nick_name;
            }

            public void setNotice_desc(String notice_desc) {
                this.notice_desc = notice_desc;
            }

            public void setPayee_type(String payee_type) {
                this.payee_type = payee_type;
            }

            public void setPayment_method(String payment_method) {
                this.payment_method = payment_method;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setRec_price_desc(String rec_price_desc) {
                this.rec_price_desc = rec_price_desc;
            }

            public void setReceipt_method(String receipt_method) {
                this.receipt_method = receipt_method;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setThird_user_id(String third_user_id) {
                this.third_user_id = third_user_id;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            @Override
            public String toString() {
                // Each value is wrapped in quotes, so a null shows as 'null' in quotes, and
                // bank_list is quoted around its list's toString output.
                return "RecType{" +
                        "get_money_type='" + get_money_type + '\'' +
                        ", name='" + name + '\'' +
                        ", avatar='" + avatar + '\'' +
                        ", nick_name='" + nick_name + '\'' +
                        ", third_user_id='" + third_user_id + '\'' +
                        ", remark='" + remark + '\'' +
                        ", gathering_type_name='" + gathering_type_name + '\'' +
                        ", payee_type='" + payee_type + '\'' +
                        ", title='" + title + '\'' +
                        ", price='" + price + '\'' +
                        ", rec_price_desc='" + rec_price_desc + '\'' +
                        ", incr_price_desc='" + incr_price_desc + '\'' +
                        ", coupon_name='" + coupon_name + '\'' +
                        ", notice_desc='" + notice_desc + '\'' +
                        ", payment_method='" + payment_method + '\'' +
                        ", receipt_method='" + receipt_method + '\'' +
                        ", bank_list='" + bank_list + '\'' +
                        '}';
            }
        }
    }

    /**
     * Nested in the outer class rather than in RecType, so outside code refers to it as
     * RecycleGatheringWayInfoBean.BankBean; being static, it needs no outer instance.
     */
    public static class BankBean {
        /**
         * Both fields are plain strings with no check on format or uniqueness, so duplicate ids in
         * bank_list are kept as given.
         */
        private String bank_id;
        private String bank_name;

        public String getBank_id() {
            return bank_id;
        }

        public String getBank_name() {
            return bank_name;
        }

        public void setBank_id(String bank_id) {
            this.bank_id = bank_id;
        }

        public void setBank_name(String bank_name) {
            this.bank_name = bank_name;
        }

        @Override
        public String toString() {
            // Prints both fields quoted, with null values appearing as the text null.
            return "Data{" +
                    "bank_id='" + bank_id + '\'' +
                    ", bank_name='" + bank_name + '\'' +
                    '}';
        }
    }
}
