/*
 * Holds the data of an order checkout response as a tree of plain data holders. SureOrderBean
 * extends BaseResponse and carries one DataBean. That DataBean holds the address, the payment
 * method list and the list of orders, and each order nests its products, their selectable
 * services, its bonuses and its delivery options. ServiceDescription, ReferralCodeInfo and
 * ActivateInfo are declared on the outer class, and both DataBean and OrderListBean use the first
 * two. Every getter returns the stored value or list reference as is, and every setter overwrites
 * it without checks. Most amounts and flags are strings, while a few order and payment-method
 * values are primitives with initial defaults.
 */
package com.ralbenor.hdphone.mvp.entity.order;

import com.ralbenor.hdphone.mvp.entity.address.AddressTagBean;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.zljuicommentmodule.view.recycleview.bean.HirePriceBean;

import java.util.List;

/**
 * Adds only the data payload to what BaseResponse carries; nothing in this class reads or changes
 * inherited state.
 */
public class SureOrderBean extends BaseResponse {

    /**
     * Has no initializer, so callers reading getData must handle a null DataBean before reaching
     * any nested list or bean.
     */
    private DataBean data;

    /**
     * Returns the same DataBean instance on each call, so edits made through it are seen by every
     * other holder of this response.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the whole payload reference; a DataBean obtained earlier from getData is not
     * updated and keeps its old values.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static, so it can be created without an enclosing SureOrderBean. It groups the values that
     * apply to the whole checkout, while values for a single order live in the OrderListBean
     * entries of order_list.
     */
    public static class DataBean {

        /**
         * Unlike the field of the same name in OrderListBean, this one has no initial value and
         * stays null until set, so the two are not interchangeable.
         */
        private String can_use_bonus;
        /**
         * Amounts at this level, such as remission_amount and bargain_price, are strings, so
         * callers parse them before any arithmetic and must cope with null when they were never
         * set.
         */
        private String remission_amount;
        private String service_expand;
        /**
         * A long that is 0 until set; this class does not fix its unit, so reader and writer have
         * to agree on it.
         */
        private long activity_countdown;
        /**
         * Refers to the outer ActivateInfo type, which holds an alert title, alert content and a
         * separate content string.
         */
        private ActivateInfo activate_info;
        private String bargain_price;
        /**
         * Null unless set; a newly created AddressInfoBean would instead start with
         * address_book_id "-1".
         */
        private AddressInfoBean address_info;
        /**
         * Camel case here while its neighbour activity_id is snake case; OrderListBean uses
         * activityType and activityId, so code copying values between the two levels has to map
         * the names by hand.
         */
        private String activityType;
        private String activity_id;
        /**
         * payment_expand and more_payment_expand are separate text values; nothing here derives
         * one from the other.
         */
        private String payment_expand;
        /**
         * service_description and referral_code_info share their types with OrderListBean, but
         * they are separate fields, so setting them at one level leaves the order-level copies
         * unchanged.
         */
        private ServiceDescription service_description;
        private ReferralCodeInfo referral_code_info;
        private String more_payment_expand;
        /**
         * Held as text, so it is compared as a string rather than tested as a boolean.
         */
        private String win_is_new_user;
        /**
         * May be null or empty; nothing here substitutes an empty list, so iterating it needs a
         * null check first.
         */
        private List<PayMethodListBean> pay_method_list;
        private List<OrderListBean> order_list;


        public String getCan_use_bonus() {
            return can_use_bonus;
        }

        public void setCan_use_bonus(String can_use_bonus) {
            this.can_use_bonus = can_use_bonus;
        }

        public String getRemission_amount() {
            return remission_amount;
        }

        public void setRemission_amount(String remission_amount) {
            this.remission_amount = remission_amount;
        }

        public String getService_expand() {
            return service_expand;
        }

        public void setService_expand(String service_expand) {
            this.service_expand = service_expand;
        }

        public long getActivity_countdown() {
            return activity_countdown;
        }

        public void setActivity_countdown(long activity_countdown) {
            this.activity_countdown = activity_countdown;
        }

        public ActivateInfo getActivate_info() {
            return activate_info;
        }

        public void setActivate_info(ActivateInfo activate_info) {
            this.activate_info = activate_info;
        }

        public String getBargain_price() {
            return bargain_price;
        }

        public void setBargain_price(String bargain_price) {
            this.bargain_price = bargain_price;
        }

        public AddressInfoBean getAddress_info() {
            return address_info;
        }

        public void setAddress_info(AddressInfoBean address_info) {
            this.address_info = address_info;
        }


        public String getActivityType() {
            return activityType;
        }

        public void setActivityType(String activityType) {
            this.activityType = activityType;
        }

        public String getActivity_id() {
            return activity_id;
        }

        public void setActivity_id(String activity_id) {
            this.activity_id = activity_id;
        }

        public String getPayment_expand() {
            return payment_expand;
        }

        public void setPayment_expand(String payment_expand) {
            this.payment_expand = payment_expand;
        }


        public ServiceDescription getService_description() {
            return service_description;
        }

        public void setService_description(ServiceDescription service_description) {
            this.service_description = service_description;
        }

        public ReferralCodeInfo getReferral_code_info() {
            return referral_code_info;
        }

        public void setReferral_code_info(ReferralCodeInfo referral_code_info) {
            this.referral_code_info = referral_code_info;
        }



        public String getMore_payment_expand() {
            return more_payment_expand;
        }

        public void setMore_payment_expand(String more_payment_expand) {
            this.more_payment_expand = more_payment_expand;
        }

        public String getWin_is_new_user() {
            return win_is_new_user;
        }

        public void setWin_is_new_user(String win_is_new_user) {
            this.win_is_new_user = win_is_new_user;
        }

        /**
         * No copy is made: a caller that sorts or filters the returned list changes the list every
         * other reader of this bean sees.
         */
        public List<PayMethodListBean> getPay_method_list() {
            return pay_method_list;
        }

        public void setPay_method_list(List<PayMethodListBean> pay_method_list) {
            this.pay_method_list = pay_method_list;
        }


        public List<OrderListBean> getOrder_list() {
            return order_list;
        }

        /**
         * Stores the caller's list as is, so later changes the caller makes to that list show up
         * through getOrder_list.
         */
        public void setOrder_list(List<OrderListBean> order_list) {
            this.order_list = order_list;
        }

        /**
         * Describes one payment option. Besides its descriptive strings it carries several boolean
         * flags that start false and an optional hire-price list whose element type comes from
         * HirePriceBean in another module.
         */
        public static class PayMethodListBean {

            /**
             * payment_url, cover_img and video_url are plain strings; nothing here checks their
             * format.
             */
            private String payment_url;
            private String cover_img;
            private String payment_msg;
            private String payment_name;
            private String has_quota_user;
            /**
             * Held as text like the other amounts here, so numeric use requires parsing and
             * handling of non-numeric or null values.
             */
            private String total_avl_credit;
            private String check_fq_num;
            private String payment_id;
            private String fail_display;
            private String video_url;
            /**
             * Unlike the string flags around it, this is a boolean and is false until set; its
             * getter is named is_display() and its setter setIs_display.
             */
            private boolean is_display;
            private String text1;
            private String text2;
            /**
             * A string, not a boolean, so its value is compared as text. It is separate from the
             * boolean isCheck below, and nothing here keeps the two in step.
             */
            private String is_selected;
            /**
             * Null until set; the list is kept by reference, not copied.
             */
            private List<HirePriceBean.HuaBeiInfo> hirePriceList;
            private boolean isCheck;
            /**
             * False until set, like the other boolean fields of this class.
             */
            private boolean expand;
            /**
             * remark and tutorial_remark are independent text fields; neither falls back to the
             * other when null.
             */
            private String remark;
            private String tutorial_remark;
            private boolean isShowHire; // 是否展示免息券提示


            public String getPayment_url() {
                return payment_url;
            }

            public void setPayment_url(String payment_url) {
                this.payment_url = payment_url;
            }

            public String getCover_img() {
                return cover_img;
            }

            public void setCover_img(String cover_img) {
                this.cover_img = cover_img;
            }

            public String getPayment_msg() {
                return payment_msg;
            }

            public void setPayment_msg(String payment_msg) {
                this.payment_msg = payment_msg;
            }

            public String getPayment_name() {
                return payment_name;
            }

            public void setPayment_name(String payment_name) {
                this.payment_name = payment_name;
            }

            public String getHas_quota_user() {
                return has_quota_user;
            }

            public void setHas_quota_user(String has_quota_user) {
                this.has_quota_user = has_quota_user;
            }

            public String getTotal_avl_credit() {
                return total_avl_credit;
            }

            public void setTotal_avl_credit(String total_avl_credit) {
                this.total_avl_credit = total_avl_credit;
            }

            public String getCheck_fq_num() {
                return check_fq_num;
            }

            public void setCheck_fq_num(String check_fq_num) {
                this.check_fq_num = check_fq_num;
            }

            public String getPayment_id() {
                return payment_id;
            }

            public void setPayment_id(String payment_id) {
                this.payment_id = payment_id;
            }

            public String getFail_display() {
                return fail_display;
            }

            public void setFail_display(String fail_display) {
                this.fail_display = fail_display;
            }

            public String getVideo_url() {
                return video_url;
            }

            public void setVideo_url(String video_url) {
                this.video_url = video_url;
            }

            public boolean is_display() {
                return is_display;
            }

            public void setIs_display(boolean is_display) {
                this.is_display = is_display;
            }

            public String getText1() {
                return text1;
            }

            public void setText1(String text1) {
                this.text1 = text1;
            }

            public String getText2() {
                return text2;
            }

            public void setText2(String text2) {
                this.text2 = text2;
            }

            public String getIs_selected() {
                return is_selected;
            }

            public void setIs_selected(String is_selected) {
                this.is_selected = is_selected;
            }

            public List<HirePriceBean.HuaBeiInfo> getHirePriceList() {
                return hirePriceList;
            }

            public void setHirePriceList(List<HirePriceBean.HuaBeiInfo> hirePriceList) {
                this.hirePriceList = hirePriceList;
            }


            /**
             * Reads the isCheck field through the usual bean form for a boolean property named
             * check, paired with setCheck below.
             */
            public boolean isCheck() {
                return isCheck;
            }

            /**
             * Assigns without a this qualifier because the parameter name check differs from the
             * field isCheck; renaming the parameter to isCheck would turn the line into a
             * self-assignment and the setter would stop changing the field.
             */
            public void setCheck(boolean check) {
                isCheck = check;
            }

            public boolean isExpand() {
                return expand;
            }

            public void setExpand(boolean expand) {
                this.expand = expand;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getTutorial_remark() {
                return tutorial_remark;
            }

            public void setTutorial_remark(String tutorial_remark) {
                this.tutorial_remark = tutorial_remark;
            }

            public boolean isShowHire() {
                return isShowHire;
            }

            /**
             * Same pattern as setCheck: the parameter showHire differs from the field isShowHire,
             * which is why no this qualifier is needed here.
             */
            public void setShowHire(boolean showHire) {
                isShowHire = showHire;
            }


        }

        /**
         * Holds one address: state, city and county each as a name plus an id, street and street
         * number, a phone number, a name, a default flag, a submit time and a tag list, all as
         * text except the tags.
         */
        public static class AddressInfoBean {

            private String address_city;
            /**
             * Because it starts non-null, a null check cannot tell whether the setter was ever
             * called; only a comparison with the initial "-1" text can.
             */
            private String address_book_id = "-1";//默认赋值为-1
            private String address_street;
            private String address_mobile_phone;
            private String street_number;
            private String address_state;
            private String address_state_id;
            private String address_county_id;
            private String address_city_id;
            private String address_county;
            /**
             * Text rather than boolean, so its value is compared as a string.
             */
            private String is_default;
            private String address_name;
            /**
             * Kept as an unparsed string; no date format is enforced here.
             */
            private String submit_time;
            /**
             * Holds AddressTagBean objects, unlike ProductListBean.product_tags, which holds plain
             * strings.
             */
            private List<AddressTagBean> tags;


            public String getAddress_city() {
                return address_city;
            }

            public void setAddress_city(String address_city) {
                this.address_city = address_city;
            }

            public String getAddress_book_id() {
                return address_book_id;
            }

            /**
             * Accepts null, which replaces the initial "-1"; after that, getAddress_book_id
             * returns null.
             */
            public void setAddress_book_id(String address_book_id) {
                this.address_book_id = address_book_id;
            }

            public String getAddress_street() {
                return address_street;
            }

            public void setAddress_street(String address_street) {
                this.address_street = address_street;
            }

            public String getAddress_mobile_phone() {
                return address_mobile_phone;
            }

            public void setAddress_mobile_phone(String address_mobile_phone) {
                this.address_mobile_phone = address_mobile_phone;
            }

            public String getStreet_number() {
                return street_number;
            }

            public void setStreet_number(String street_number) {
                this.street_number = street_number;
            }

            public String getAddress_state() {
                return address_state;
            }

            public void setAddress_state(String address_state) {
                this.address_state = address_state;
            }

            public String getAddress_state_id() {
                return address_state_id;
            }

            public void setAddress_state_id(String address_state_id) {
                this.address_state_id = address_state_id;
            }

            public String getAddress_county_id() {
                return address_county_id;
            }

            public void setAddress_county_id(String address_county_id) {
                this.address_county_id = address_county_id;
            }

            public String getAddress_city_id() {
                return address_city_id;
            }

            public void setAddress_city_id(String address_city_id) {
                this.address_city_id = address_city_id;
            }

            public String getAddress_county() {
                return address_county;
            }

            public void setAddress_county(String address_county) {
                this.address_county = address_county;
            }

            public String getIs_default() {
                return is_default;
            }

            public void setIs_default(String is_default) {
                this.is_default = is_default;
            }

            public String getAddress_name() {
                return address_name;
            }

            public void setAddress_name(String address_name) {
                this.address_name = address_name;
            }

            public String getSubmit_time() {
                return submit_time;
            }

            public void setSubmit_time(String submit_time) {
                this.submit_time = submit_time;
            }

            public List<AddressTagBean> getTags() {
                return tags;
            }

            public void setTags(List<AddressTagBean> tags) {
                this.tags = tags;
            }


        }

        /**
         * Referenced by OrderListBean.remarks; pairs a display flag held as text with a label.
         */
        public static class RemarkBean {

            private String is_show;
            private String label;

            public String getIs_show() {
                return is_show;
            }

            public void setIs_show(String is_show) {
                this.is_show = is_show;
            }

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }
        }

        /**
         * One order within the checkout. A fresh instance already has bonus id "-1", zero bonus,
         * order and service prices, an empty buyer remark and can_use_bonus "1", while every list
         * and nested bean it holds stays null until set.
         */
        public static class OrderListBean {

            /**
             * Starts with a capital letter, unlike the other fields; setOrderUseBonusId depends on
             * that difference.
             */
            private String OrderUseBonusId = "-1"; //默认赋值为-1
            /**
             * As a double, amounts such as 0.1 are not exact; adding 0.1 and 0.2 gives
             * 0.30000000000000004, so values derived from it need rounding before display.
             */
            private double bonusPrice = 0; //默认赋值为0
            private String orderTitle;
            private String activityType;
            private String activityId;
            /**
             * Numeric, unlike total_amount below, which is text; the two are separate fields and
             * nothing here derives one from the other.
             */
            private double orderPrice = 0;//默认赋值为0
            /**
             * Starting as an empty string lets callers read it or call String methods on it
             * without a null check.
             */
            private String buyerRemark = "";//默认赋值为空
            private String can_use_bonus = "1"; //默认赋值为1，优惠券是否可用
            private double chooseServicesPrice = 0;//选购服务价格，默认为0
            /**
             * Both position and size are ints that start at 0, so an unset order cannot be told
             * apart from one explicitly given position 0 and size 0.
             */
            private int orderPosition; //订单位置
            private int orderSize; //该页面订单数量
            /**
             * parts_list below uses the same ProductListBean element type, so every product field,
             * including servers_list, is available on parts too, but the two lists are independent
             * references.
             */
            private List<ProductListBean> product_list;
            /**
             * Order-level copy, independent of DataBean.service_description.
             */
            private ServiceDescription service_description;
            private RemarkBean remarks;
            private String total_amount;
            private String service_expand;
            private ReferralCodeInfo referral_code_info;
            /**
             * A text flag kept apart from can_use_bonus and bonus_list; nothing in this class ties
             * their values together.
             */
            private String is_show_bonus;
            private List<BonusListBean> bonus_list;
            private List<ProductListBean> parts_list;
            private String sk;
            private String bargain_price;
            /**
             * Stored beside contract_price and contract_label; like the other flags here it is
             * text and is not checked against them.
             */
            private String is_show_contract_price;
            private String contract_price;
            private String contract_label;

            public String getBargain_price() {
                return bargain_price;
            }

            public void setBargain_price(String bargain_price) {
                this.bargain_price = bargain_price;
            }

            public List<ProductListBean> getParts_list() {
                return parts_list;
            }

            public void setParts_list(List<ProductListBean> parts_list) {
                this.parts_list = parts_list;
            }


            public String getOrderUseBonusId() {
                return OrderUseBonusId;
            }

            /**
             * Assigns the field without a this qualifier because the field starts with a capital O
             * and the parameter with a lowercase o; giving both the same name would make this line
             * a self-assignment.
             */
            public void setOrderUseBonusId(String orderUseBonusId) {
                OrderUseBonusId = orderUseBonusId;
            }

            /**
             * Returns 0.0 on a fresh instance because of the field initializer.
             */
            public double getBonusPrice() {
                return bonusPrice;
            }

            /**
             * Overwrites the value; setting it back to 0 makes this order look the same as one
             * whose bonus price was never set.
             */
            public void setBonusPrice(double bonusPrice) {
                this.bonusPrice = bonusPrice;
            }


            public String getOrderTitle() {
                return orderTitle;
            }

            public void setOrderTitle(String orderTitle) {
                this.orderTitle = orderTitle;
            }

            public String getActivityType() {
                return activityType;
            }

            public void setActivityType(String activityType) {
                this.activityType = activityType;
            }

            public String getActivityId() {
                return activityId;
            }

            public void setActivityId(String activityId) {
                this.activityId = activityId;
            }

            public double getOrderPrice() {
                return orderPrice;
            }

            public void setOrderPrice(double orderPrice) {
                this.orderPrice = orderPrice;
            }

            public String getBuyerRemark() {
                return buyerRemark;
            }

            public void setBuyerRemark(String buyerRemark) {
                // Passing null here replaces the initial empty string, so later readers can no
                // longer skip the null check.
                this.buyerRemark = buyerRemark;
            }

            public String getCan_use_bonus() {
                return can_use_bonus;
            }

            public void setCan_use_bonus(String can_use_bonus) {
                this.can_use_bonus = can_use_bonus;
            }

            public double getChooseServicesPrice() {
                return chooseServicesPrice;
            }

            public void setChooseServicesPrice(double chooseServicesPrice) {
                this.chooseServicesPrice = chooseServicesPrice;
            }

            public int getOrderPosition() {
                return orderPosition;
            }

            public void setOrderPosition(int orderPosition) {
                this.orderPosition = orderPosition;
            }

            public int getOrderSize() {
                return orderSize;
            }

            public void setOrderSize(int orderSize) {
                this.orderSize = orderSize;
            }

            public String getContract_price() {
                return contract_price;
            }

            public void setContract_price(String contract_price) {
                this.contract_price = contract_price;
            }

            public String getContract_label() {
                return contract_label;
            }

            public void setContract_label(String contract_label) {
                this.contract_label = contract_label;
            }

            public String getIs_show_contract_price() {
                return is_show_contract_price;
            }

            public void setIs_show_contract_price(String is_show_contract_price) {
                this.is_show_contract_price = is_show_contract_price;
            }

            public String getSk() {
                return sk;
            }

            public void setSk(String sk) {
                this.sk = sk;
            }

            /**
             * Refers to express_list, declared further down; Java resolves a field declared after
             * the methods that use it.
             */
            public List<ExpressListBean> getExpress_list() {
                return express_list;
            }

            public void setExpress_list(List<ExpressListBean> express_list) {
                this.express_list = express_list;
            }

            /**
             * Null until set; like the other lists, it is stored and returned by reference.
             */
            private List<ExpressListBean> express_list;


            public List<ProductListBean> getProduct_list() {
                return product_list;
            }

            public void setProduct_list(List<ProductListBean> product_list) {
                this.product_list = product_list;
            }

            public ServiceDescription getService_description() {
                return service_description;
            }

            public void setService_description(ServiceDescription service_description) {
                this.service_description = service_description;
            }

            public RemarkBean getRemarks() {
                return remarks;
            }

            public void setRemarks(RemarkBean remarks) {
                this.remarks = remarks;
            }

            public String getTotal_amount() {
                return total_amount;
            }

            public void setTotal_amount(String total_amount) {
                this.total_amount = total_amount;
            }

            public String getService_expand() {
                return service_expand;
            }

            public void setService_expand(String service_expand) {
                this.service_expand = service_expand;
            }

            public ReferralCodeInfo getReferral_code_info() {
                return referral_code_info;
            }

            public void setReferral_code_info(ReferralCodeInfo referral_code_info) {
                this.referral_code_info = referral_code_info;
            }

            public String getIs_show_bonus() {
                return is_show_bonus;
            }

            public void setIs_show_bonus(String is_show_bonus) {
                this.is_show_bonus = is_show_bonus;
            }

            public List<BonusListBean> getBonus_list() {
                return bonus_list;
            }

            public void setBonus_list(List<BonusListBean> bonus_list) {
                this.bonus_list = bonus_list;
            }

            /**
             * One delivery option for the order: an id, a name and a display flag, all held as
             * text.
             */
            public static class ExpressListBean {

                private String delivery_id;
                private String delivery_name;
                private String is_show;

                public String getDelivery_id() {
                    return delivery_id;
                }

                public void setDelivery_id(String delivery_id) {
                    this.delivery_id = delivery_id;
                }

                public String getDelivery_name() {
                    return delivery_name;
                }

                public void setDelivery_name(String delivery_name) {
                    this.delivery_name = delivery_name;
                }

                public String getIs_show() {
                    return is_show;
                }

                public void setIs_show(String is_show) {
                    this.is_show = is_show;
                }
            }

            /**
             * One product line, used in both product_list and parts_list. Price, original price,
             * purchase count and total are all strings, so, for example, a purchase_num of "2"
             * must be parsed before any arithmetic with a parsed price.
             */
            public static class ProductListBean {

                private String details;
                private String purchase_num;
                /**
                 * Separate from price and purchase_num; nothing here checks that it equals their
                 * product.
                 */
                private String total_amount;
                /**
                 * A text flag stored beside servers_list; nothing here links the flag to whether
                 * that list is empty.
                 */
                private String is_show_servers;
                private String sk;
                private String price;
                private String created_at;
                private String ori_price;
                private String brief;
                private String product_type;
                private String return_tips;
                private String pat_id;
                private String selected_ps;
                private String product_id;
                private String product_name;
                private String main_pic;
                /**
                 * Its element type, ServersListBean, is declared as a sibling inside
                 * OrderListBean, not inside ProductListBean.
                 */
                private List<ServersListBean> servers_list;
                private List<String> product_tags;

                public String getDetails() {
                    return details;
                }

                public void setDetails(String details) {
                    this.details = details;
                }

                public String getPurchase_num() {
                    return purchase_num;
                }

                public void setPurchase_num(String purchase_num) {
                    this.purchase_num = purchase_num;
                }

                public String getTotal_amount() {
                    return total_amount;
                }

                public void setTotal_amount(String total_amount) {
                    this.total_amount = total_amount;
                }


                public String getIs_show_servers() {
                    return is_show_servers;
                }

                public void setIs_show_servers(String is_show_servers) {
                    this.is_show_servers = is_show_servers;
                }

                public String getSk() {
                    return sk;
                }

                public void setSk(String sk) {
                    this.sk = sk;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public String getCreated_at() {
                    return created_at;
                }

                public void setCreated_at(String created_at) {
                    this.created_at = created_at;
                }

                public String getOri_price() {
                    return ori_price;
                }

                public void setOri_price(String ori_price) {
                    this.ori_price = ori_price;
                }

                public String getBrief() {
                    return brief;
                }

                public void setBrief(String brief) {
                    this.brief = brief;
                }

                public String getProduct_type() {
                    return product_type;
                }

                public void setProduct_type(String product_type) {
                    this.product_type = product_type;
                }

                public String getReturn_tips() {
                    return return_tips;
                }

                public void setReturn_tips(String return_tips) {
                    this.return_tips = return_tips;
                }

                public String getPat_id() {
                    return pat_id;
                }

                public void setPat_id(String pat_id) {
                    this.pat_id = pat_id;
                }

                public String getSelected_ps() {
                    return selected_ps;
                }

                public void setSelected_ps(String selected_ps) {
                    this.selected_ps = selected_ps;
                }

                public String getProduct_id() {
                    return product_id;
                }

                public void setProduct_id(String product_id) {
                    this.product_id = product_id;
                }

                public String getProduct_name() {
                    return product_name;
                }

                public void setProduct_name(String product_name) {
                    this.product_name = product_name;
                }

                public String getMain_pic() {
                    return main_pic;
                }

                public void setMain_pic(String main_pic) {
                    this.main_pic = main_pic;
                }

                /**
                 * Returns the stored list itself, so toggling is_check on an element obtained
                 * through it changes this product's data directly.
                 */
                public List<ServersListBean> getServers_list() {
                    return servers_list;
                }

                public void setServers_list(List<ServersListBean> servers_list) {
                    this.servers_list = servers_list;
                }

                public List<String> getProduct_tags() {
                    return product_tags;
                }

                public void setProduct_tags(List<String> product_tags) {
                    this.product_tags = product_tags;
                }
            }

            /**
             * One optional service that can be attached to a product: id, name, a second name,
             * description, and current and original price as text, plus two separate selection
             * markers.
             */
            public static class ServersListBean {

                /**
                 * A text marker kept apart from the boolean is_check; setting one does not update
                 * the other, so code that uses both must keep them consistent itself.
                 */
                private String is_select;
                private String server_price;
                private String server_ori_price;
                /**
                 * False until set.
                 */
                private boolean is_check;
                private String server_id;
                private String server_desc;
                private String server_name;
                private String server_name2;

                public String getIs_select() {
                    return is_select;
                }

                public void setIs_select(String is_select) {
                    this.is_select = is_select;
                }

                public String getServer_price() {
                    return server_price;
                }

                public void setServer_price(String server_price) {
                    this.server_price = server_price;
                }

                public String getServer_ori_price() {
                    return server_ori_price;
                }

                public void setServer_ori_price(String server_ori_price) {
                    this.server_ori_price = server_ori_price;
                }

                public boolean getIs_check() {
                    return is_check;
                }

                /**
                 * Changes only is_check; is_select keeps its current text.
                 */
                public void setIs_check(boolean is_check) {
                    this.is_check = is_check;
                }

                public String getServer_id() {
                    return server_id;
                }

                public void setServer_id(String server_id) {
                    this.server_id = server_id;
                }

                public String getServer_desc() {
                    return server_desc;
                }

                public void setServer_desc(String server_desc) {
                    this.server_desc = server_desc;
                }

                public String getServer_name() {
                    return server_name;
                }

                public void setServer_name(String server_name) {
                    this.server_name = server_name;
                }

                public String getServer_name2() {
                    return server_name2;
                }

                public void setServer_name2(String server_name2) {
                    this.server_name2 = server_name2;
                }
            }

            /**
             * One bonus entry offered for an order. Every field, including status, limit, type,
             * count and the over_at, used_at and create_at times, is text with no parsing or
             * checks here.
             */
            public static class BonusListBean {

                private String bonus_info;
                private String bonus_callcode;
                private String status;
                /**
                 * OrderListBean keeps OrderUseBonusId as a separate string; nothing here checks it
                 * against the bonus_id values in bonus_list.
                 */
                private String bonus_id;
                private String bonus_limit;
                private String bonus_type;
                private String explain_word;
                private String bonus_code;
                private String msg;
                /**
                 * The time fields are plain strings, and string order only matches time order when
                 * all values use the same fixed-width format, so comparing them generally needs
                 * parsing.
                 */
                private String over_at;
                private String limit_time_type;
                private String used_at;
                private String create_at;
                private String user_id;
                /**
                 * Text, so a count such as "3" must be parsed before it can be used as a number.
                 */
                private String bonus_num;

                public String getBonus_info() {
                    return bonus_info;
                }

                public void setBonus_info(String bonus_info) {
                    this.bonus_info = bonus_info;
                }

                public String getBonus_callcode() {
                    return bonus_callcode;
                }

                public void setBonus_callcode(String bonus_callcode) {
                    this.bonus_callcode = bonus_callcode;
                }

                /**
                 * Text status with no fixed set of values enforced here.
                 */
                public String getStatus() {
                    return status;
                }

                public void setStatus(String status) {
                    this.status = status;
                }

                public String getBonus_id() {
                    return bonus_id;
                }

                public void setBonus_id(String bonus_id) {
                    this.bonus_id = bonus_id;
                }

                public String getBonus_limit() {
                    return bonus_limit;
                }

                public void setBonus_limit(String bonus_limit) {
                    this.bonus_limit = bonus_limit;
                }

                public String getBonus_type() {
                    return bonus_type;
                }

                public void setBonus_type(String bonus_type) {
                    this.bonus_type = bonus_type;
                }

                public String getExplain_word() {
                    return explain_word;
                }

                public void setExplain_word(String explain_word) {
                    this.explain_word = explain_word;
                }

                public String getBonus_code() {
                    return bonus_code;
                }

                public void setBonus_code(String bonus_code) {
                    this.bonus_code = bonus_code;
                }

                public String getMsg() {
                    return msg;
                }

                public void setMsg(String msg) {
                    this.msg = msg;
                }

                public String getOver_at() {
                    return over_at;
                }

                public void setOver_at(String over_at) {
                    this.over_at = over_at;
                }

                public String getLimit_time_type() {
                    return limit_time_type;
                }

                public void setLimit_time_type(String limit_time_type) {
                    this.limit_time_type = limit_time_type;
                }

                public String getUsed_at() {
                    return used_at;
                }

                public void setUsed_at(String used_at) {
                    this.used_at = used_at;
                }

                public String getCreate_at() {
                    return create_at;
                }

                public void setCreate_at(String create_at) {
                    this.create_at = create_at;
                }

                public String getUser_id() {
                    return user_id;
                }

                public void setUser_id(String user_id) {
                    this.user_id = user_id;
                }

                public String getBonus_num() {
                    return bonus_num;
                }

                public void setBonus_num(String bonus_num) {
                    this.bonus_num = bonus_num;
                }
            }
        }
    }

    /**
     * Declared on the outer class and used by both DataBean and OrderListBean; holds only a title
     * and a content string.
     */
    public static class ServiceDescription {

        private String content;
        private String title;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Also used by both DataBean and OrderListBean. Besides title and content it carries
     * recomend_code, and the field and its accessors share that spelling, so callers must use it
     * as written.
     */
    public static class ReferralCodeInfo {

        private String title;
        private String content;
        private String recomend_code;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getRecomend_code() {
            return recomend_code;
        }

        public void setRecomend_code(String recomend_code) {
            this.recomend_code = recomend_code;
        }
    }

    /**
     * Referenced here by DataBean.activate_info.
     */
    public static class ActivateInfo {

        private String alert_title;
        /**
         * content and alert_content are distinct fields; setting one leaves the other null until
         * it is set as well.
         */
        private String content;
        private String alert_content;

        public String getAlert_title() {
            return alert_title;
        }

        public void setAlert_title(String alert_title) {
            this.alert_title = alert_title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getAlert_content() {
            return alert_content;
        }

        public void setAlert_content(String alert_content) {
            this.alert_content = alert_content;
        }
    }
}
