/*
 * Holds a parsed order-list response. Gson fills an OrderListBean from JSON, and the object under
 * respData becomes a DataBean carrying the order list, after-sale tips, empty-state data and a
 * recover block. Each order is an OrderInfoBean that nests its product lines, service entries,
 * action buttons with optional alerts and refund reasons, split-payment parts, a group config and
 * an exchange search. Every nested type is a plain holder whose accessors store and return fields
 * untouched, so a missing key yields null, or 0 for the two int fields. OrderInfoBean implements
 * MultiItemEntity, and getItemType returns itemType, which stays 0 unless JSON or setItemType
 * supplies it.
 */
package com.ralbenor.hdphone.mvp.entity.order;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class OrderListBean extends BaseResponse {

    /**
     * The Java name is free to change, but the annotation string decides which key is read. If
     * respData is absent or null, getData returns null, so a caller must check it before reaching
     * the order list.
     */
    @SerializedName("respData")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Payload of one response, with four independent members, any of which may be null. Gson keeps
     * an empty order list apart from a missing one: an empty JSON array gives an empty list, while
     * an absent key leaves null.
     */
    public static class DataBean {

        /**
         * The key is zljOrderList while the Java name is order_list, so searching a response for
         * the Java name finds nothing.
         */
        @SerializedName("zljOrderList")
        private List<OrderInfoBean> order_list;
        @SerializedName("aftersaleTips")
        private AftersaleTipsbBean aftersale_tips;
        @SerializedName("emptyInfo")
        private EmptyInfo empty_info;
        /**
         * Unlike its annotated siblings, this field is read from the key recover as written, so
         * renaming the field changes the JSON it accepts and leaves it null.
         */
        private RecoverBean recover;

        /**
         * Returns the list Gson built rather than a copy, so adding or removing entries through it
         * changes this DataBean for every other holder of it.
         */
        public List<OrderInfoBean> getOrder_list() {
            return order_list;
        }

        /**
         * Stores the reference as given. Null is accepted and is what getOrder_list will then
         * return.
         */
        public void setOrder_list(List<OrderInfoBean> order_list) {
            this.order_list = order_list;
        }

        public AftersaleTipsbBean getAftersale_tips() {
            return aftersale_tips;
        }

        public void setAftersale_tips(AftersaleTipsbBean aftersale_tips) {
            this.aftersale_tips = aftersale_tips;
        }

        public EmptyInfo getEmpty_info() {
            return empty_info;
        }

        public void setEmpty_info(EmptyInfo empty_info) {
            this.empty_info = empty_info;
        }

        public RecoverBean getRecover() {
            return recover;
        }

        public void setRecover(RecoverBean recover) {
            this.recover = recover;
        }
    }

    /**
     * Three String fields; name is read as written, and the other two come from camelCase keys.
     * has_order is text rather than a boolean, so a test on it needs string comparison and a null
     * check for when hasOrder is absent.
     */
    public static class RecoverBean {

        private String name;
        @SerializedName("hasOrder")
        private String has_order;
        @SerializedName("jumpUrl")
        private String jump_url;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getHas_order() {
            return has_order;
        }

        public void setHas_order(String has_order) {
            this.has_order = has_order;
        }

        public String getJump_url() {
            return jump_url;
        }

        public void setJump_url(String jump_url) {
            this.jump_url = jump_url;
        }
    }

    /**
     * One order row. Only getItemType has behavior; everything else is data. Amounts, counts,
     * flags and timestamps all stay as the raw Strings received, so any arithmetic or comparison
     * has to parse them in the caller, coping with null and with non-numeric text.
     */
    public static class OrderInfoBean implements MultiItemEntity {

        /**
         * Gson skips static fields, so these constants never come from or go to JSON. Neither is
         * 0, the default of an unset int, so an order whose type was never filled matches neither
         * constant.
         */
        public static final int NORAML_ITEM = 1;//普通item
        /**
         * With 1 and 2 in use, code branching on getItemType sees a third value, 0, for any order
         * whose itemType was never set.
         */
        public static final int BARGAIN_ITEM = 2;

        private String address;
        @SerializedName("amountTips")
        private String amount_tips;
        /**
         * blend_no_cash and blend_no_flow come from camelCase keys, while the two fields below
         * carry no annotation and are read from blend_no_jd and blend_no_wx as written. All four
         * share the MixPayInfo shape.
         */
        @SerializedName("blendNoCash")
        private MixPayInfo blend_no_cash;
        @SerializedName("blendNoFlow")
        private MixPayInfo blend_no_flow;

        /**
         * Unannotated, so renaming this field makes parsing leave it null without any error.
         */
        private MixPayInfo blend_no_jd;
        private MixPayInfo blend_no_wx;
        /**
         * bonus_amount and can_refund_describe are read from their snake-case names, while
         * can_refund between them maps from canRefund. Because key styles are mixed throughout
         * this class, each field's key has to be read off its own declaration.
         */
        private String bonus_amount;
        /**
         * Stored as whatever String arrives under canRefund; nothing here converts it to a
         * boolean, and it is null when the key is absent.
         */
        @SerializedName("canRefund")
        private String can_refund;
        private String can_refund_describe;

        /**
         * Timestamp kept as the raw string from createAt. No parsing or time-zone handling happens
         * here, and update_at below works the same way.
         */
        @SerializedName("createAt")
        private String create_at;
        @SerializedName("detailJumpUrl")
        private String detail_jump_url;
        /**
         * Its accessors are getExchangeSearch and setExchangeSearch, unlike the underscore style
         * of the other accessors. Its type is Serializable, so it can be passed on by Java
         * serialization without the rest of the order.
         */
        @SerializedName("exchangeSearch")
        private ExchangeSearch exchange_search;
        @SerializedName("fqNum")
        private String fq_num;
        /**
         * Null when groupConfig is absent, so reading any of its three members needs a null check
         * first.
         */
        @SerializedName("groupConfig")
        private GroupConfigBean group_config;
        /**
         * Read from the key group_paid_amount as written, while group_un_pay_amount just below
         * comes from groupUnPayAmount.
         */
        private String group_paid_amount;
        @SerializedName("groupUnPayAmount")
        private String group_un_pay_amount;
        /**
         * The key is isPOP exactly. Gson matches keys case-sensitively, so isPop or ispop in the
         * JSON would leave this null.
         */
        private String isPOP;
        @SerializedName("isPay")
        private String is_pay;
        /**
         * No annotation, so a JSON key itemType fills it during parsing; otherwise it keeps 0
         * until setItemType runs. getItemType returns this field directly, so the row type any
         * MultiItemEntity caller sees depends on one of those having happened first.
         */
        private int itemType;
        @SerializedName("jumpUrl")
        private String jump_url;
        /**
         * Three order identifiers coexist: m_order_no read as written, order_no from orderNo and
         * orderId read as written. They are separate fields, and setting one leaves the others
         * unchanged.
         */
        private String m_order_no;
        /**
         * offer_max_price and offer_price come from offerMaxPrice and offerPrice and stay text, so
         * comparing them needs parsing both first.
         */
        @SerializedName("offerMaxPrice")
        private String offer_max_price;
        @SerializedName("offerPrice")
        private String offer_price;
        /**
         * Buttons arrive in JSON array order, which Gson keeps in the list. The list is null when
         * orderButtons is absent and empty when it is an empty array.
         */
        @SerializedName("orderButtons")
        private List<OrderButtons> order_buttons;
        @SerializedName("orderNo")
        private String order_no;
        /**
         * Read from its own snake-case key. It sits beside order_status from orderStatus,
         * order_status_desc from orderStatusDesc and order_status_name read as written, and the
         * bean never keeps these four in step.
         */
        private String order_s_status;
        @SerializedName("orderStatus")
        private String order_status;
        @SerializedName("orderStatusDesc")
        private String order_status_desc;
        private String order_status_name;
        @SerializedName("orderType")
        private String order_type;
        /**
         * Each order has three URL fields, filled from jumpUrl, detailJumpUrl and payJumpUrl, and
         * each is set only from its own key.
         */
        @SerializedName("payJumpUrl")
        private String pay_jump_url;
        @SerializedName("paymentId")
        private String payment_id;
        @SerializedName("productId")
        private String product_id;
        @SerializedName("productTypeId")
        private String product_type_id;
        /**
         * repayment_tips and review_id come from repaymentTips and reviewId; like the other text
         * fields, they are null when absent.
         */
        @SerializedName("repaymentTips")
        private String repayment_tips;
        @SerializedName("reviewId")
        private String review_id;
        private String serve_address_id;
        /**
         * Read from the key server_arr as written, while server_ids below comes from serverIds.
         * Nothing here ties the ids string to the entries of this list.
         */
        private List<ServerArrBean> server_arr;
        @SerializedName("serverIds")
        private String server_ids;
        /**
         * getTotal_amount returns what arrived under totalOrderPrice. totalOrderPriceF below is a
         * different field, filled only from the key totalOrderPriceF.
         */
        @SerializedName("totalOrderPrice")
        private String total_amount;
        @SerializedName("totalPurchaseNum")
        private String total_purchase_num;
        @SerializedName("updateAt")
        private String update_at;
        /**
         * Read from productType. ProductInfoBean has a field with the same Java name that carries
         * no annotation and is read from product_type, so the same name maps to different keys in
         * the two classes.
         */
        @SerializedName("productType")
        private String product_type;
        /**
         * Product lines of the order come from orderProducts, though the accessors are named
         * getP_product_parts_arr and setP_product_parts_arr.
         */
        @SerializedName("orderProducts")
        private List<ProductInfoBean> p_product_parts_arr;
        private String totalOrderPriceF;
        /**
         * after_id comes from afterId, while aftersale_status just below is read from its own
         * snake-case name.
         */
        @SerializedName("afterId")
        private String after_id;
        private String aftersale_status;
        /**
         * alreadyPayMoney and bargain_confirm_order_tips are unannotated, so their keys are the
         * two field names in their own differing styles.
         */
        private String alreadyPayMoney;
        private String bargain_confirm_order_tips;
        @SerializedName("offerPriceTips")
        private String offer_price_tips;
        /**
         * Read from the key orderId as written, independent of order_no and m_order_no above.
         */
        private String orderId;
        /**
         * Read as written and stored as a String, with no check on its value.
         */
        private String qg_activity_type;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAmount_tips() {
            return amount_tips;
        }

        public void setAmount_tips(String amount_tips) {
            this.amount_tips = amount_tips;
        }

        public MixPayInfo getBlend_no_cash() {
            return blend_no_cash;
        }

        public void setBlend_no_cash(MixPayInfo blend_no_cash) {
            this.blend_no_cash = blend_no_cash;
        }

        public MixPayInfo getBlend_no_flow() {
            return blend_no_flow;
        }

        public void setBlend_no_flow(MixPayInfo blend_no_flow) {
            this.blend_no_flow = blend_no_flow;
        }

        public MixPayInfo getBlend_no_jd() {
            return blend_no_jd;
        }

        public void setBlend_no_jd(MixPayInfo blend_no_jd) {
            this.blend_no_jd = blend_no_jd;
        }

        public MixPayInfo getBlend_no_wx() {
            return blend_no_wx;
        }

        public void setBlend_no_wx(MixPayInfo blend_no_wx) {
            this.blend_no_wx = blend_no_wx;
        }

        public String getBonus_amount() {
            return bonus_amount;
        }

        public void setBonus_amount(String bonus_amount) {
            this.bonus_amount = bonus_amount;
        }

        public String getCan_refund() {
            return can_refund;
        }

        public void setCan_refund(String can_refund) {
            this.can_refund = can_refund;
        }

        public String getCan_refund_describe() {
            return can_refund_describe;
        }

        public void setCan_refund_describe(String can_refund_describe) {
            this.can_refund_describe = can_refund_describe;
        }

        public String getCreate_at() {
            return create_at;
        }

        public void setCreate_at(String create_at) {
            this.create_at = create_at;
        }

        public String getDetail_jump_url() {
            return detail_jump_url;
        }

        public void setDetail_jump_url(String detail_jump_url) {
            this.detail_jump_url = detail_jump_url;
        }

        /**
         * Returns the same ExchangeSearch instance held by this order, so changes made through it
         * are seen by every holder of this order.
         */
        public ExchangeSearch getExchangeSearch() {
            return exchange_search;
        }

        public void setExchangeSearch(ExchangeSearch exchange_search) {
            this.exchange_search = exchange_search;
        }

        public String getFq_num() {
            return fq_num;
        }

        public void setFq_num(String fq_num) {
            this.fq_num = fq_num;
        }

        public GroupConfigBean getGroup_config() {
            return group_config;
        }

        public void setGroup_config(GroupConfigBean group_config) {
            this.group_config = group_config;
        }

        public String getGroup_paid_amount() {
            return group_paid_amount;
        }

        public void setGroup_paid_amount(String group_paid_amount) {
            this.group_paid_amount = group_paid_amount;
        }

        public String getGroup_un_pay_amount() {
            return group_un_pay_amount;
        }

        public void setGroup_un_pay_amount(String group_un_pay_amount) {
            this.group_un_pay_amount = group_un_pay_amount;
        }

        public String getIsPOP() {
            return isPOP;
        }

        public void setIsPOP(String isPOP) {
            this.isPOP = isPOP;
        }

        public String getIs_pay() {
            return is_pay;
        }

        public void setIs_pay(String is_pay) {
            this.is_pay = is_pay;
        }

        /**
         * Besides parsing, this is the only way to set the row type. It stores any int without
         * checking, so only NORAML_ITEM or BARGAIN_ITEM give a value the constants name. The
         * matching getter is the MultiItemEntity override at the end of the class.
         */
        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public String getJump_url() {
            return jump_url;
        }

        public void setJump_url(String jump_url) {
            this.jump_url = jump_url;
        }

        public String getM_order_no() {
            return m_order_no;
        }

        public void setM_order_no(String m_order_no) {
            this.m_order_no = m_order_no;
        }

        public String getOffer_max_price() {
            return offer_max_price;
        }

        public void setOffer_max_price(String offer_max_price) {
            this.offer_max_price = offer_max_price;
        }

        public String getOffer_price() {
            return offer_price;
        }

        public void setOffer_price(String offer_price) {
            this.offer_price = offer_price;
        }

        public List<OrderButtons> getOrder_buttons() {
            return order_buttons;
        }

        public void setOrder_buttons(List<OrderButtons> order_buttons) {
            this.order_buttons = order_buttons;
        }

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public String getOrder_s_status() {
            return order_s_status;
        }

        public void setOrder_s_status(String order_s_status) {
            this.order_s_status = order_s_status;
        }

        public String getOrder_status() {
            return order_status;
        }

        public void setOrder_status(String order_status) {
            this.order_status = order_status;
        }

        public String getOrder_status_desc() {
            return order_status_desc;
        }

        public void setOrder_status_desc(String order_status_desc) {
            this.order_status_desc = order_status_desc;
        }

        public String getOrder_status_name() {
            return order_status_name;
        }

        public void setOrder_status_name(String order_status_name) {
            this.order_status_name = order_status_name;
        }

        public String getOrder_type() {
            return order_type;
        }

        public void setOrder_type(String order_type) {
            this.order_type = order_type;
        }

        public String getPay_jump_url() {
            return pay_jump_url;
        }

        public void setPay_jump_url(String pay_jump_url) {
            this.pay_jump_url = pay_jump_url;
        }

        public String getPayment_id() {
            return payment_id;
        }

        public void setPayment_id(String payment_id) {
            this.payment_id = payment_id;
        }

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public String getProduct_type_id() {
            return product_type_id;
        }

        public void setProduct_type_id(String product_type_id) {
            this.product_type_id = product_type_id;
        }

        public String getRepayment_tips() {
            return repayment_tips;
        }

        public void setRepayment_tips(String repayment_tips) {
            this.repayment_tips = repayment_tips;
        }

        public String getReview_id() {
            return review_id;
        }

        public void setReview_id(String review_id) {
            this.review_id = review_id;
        }

        public String getServe_address_id() {
            return serve_address_id;
        }

        public void setServe_address_id(String serve_address_id) {
            this.serve_address_id = serve_address_id;
        }

        public List<ServerArrBean> getServer_arr() {
            return server_arr;
        }

        public void setServer_arr(List<ServerArrBean> server_arr) {
            this.server_arr = server_arr;
        }

        public String getServer_ids() {
            return server_ids;
        }

        public void setServer_ids(String server_ids) {
            this.server_ids = server_ids;
        }

        public String getTotal_amount() {
            return total_amount;
        }

        public void setTotal_amount(String total_amount) {
            this.total_amount = total_amount;
        }

        public String getTotal_purchase_num() {
            return total_purchase_num;
        }

        public void setTotal_purchase_num(String total_purchase_num) {
            this.total_purchase_num = total_purchase_num;
        }

        public String getUpdate_at() {
            return update_at;
        }

        public void setUpdate_at(String update_at) {
            this.update_at = update_at;
        }

        /**
         * Returns the parsed ProductInfoBean list itself, not a copy, or null when orderProducts
         * was absent.
         */
        public List<ProductInfoBean> getP_product_parts_arr() {
            return p_product_parts_arr;
        }

        public void setP_product_parts_arr(List<ProductInfoBean> p_product_parts_arr) {
            this.p_product_parts_arr = p_product_parts_arr;
        }

        public String getTotalOrderPriceF() {
            return totalOrderPriceF;
        }

        public void setTotalOrderPriceF(String totalOrderPriceF) {
            this.totalOrderPriceF = totalOrderPriceF;
        }

        public String getAfter_id() {
            return after_id;
        }

        public void setAfter_id(String after_id) {
            this.after_id = after_id;
        }

        public String getAftersale_status() {
            return aftersale_status;
        }

        public void setAftersale_status(String aftersale_status) {
            this.aftersale_status = aftersale_status;
        }

        public String getAlreadyPayMoney() {
            return alreadyPayMoney;
        }

        public void setAlreadyPayMoney(String alreadyPayMoney) {
            this.alreadyPayMoney = alreadyPayMoney;
        }

        public String getBargain_confirm_order_tips() {
            return bargain_confirm_order_tips;
        }

        public void setBargain_confirm_order_tips(String bargain_confirm_order_tips) {
            this.bargain_confirm_order_tips = bargain_confirm_order_tips;
        }

        public String getOffer_price_tips() {
            return offer_price_tips;
        }

        public void setOffer_price_tips(String offer_price_tips) {
            this.offer_price_tips = offer_price_tips;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getQg_activity_type() {
            return qg_activity_type;
        }

        public void setQg_activity_type(String qg_activity_type) {
            this.qg_activity_type = qg_activity_type;
        }

        public String getProduct_type() {
            return product_type;
        }

        public void setProduct_type(String product_type) {
            this.product_type = product_type;
        }

        @Override
        public int getItemType() {
            return itemType;
        }
    }

    /**
     * tag and content are read by their own names. Both are null when aftersaleTips lacks them,
     * and DataBean's reference to this whole object is null when aftersaleTips itself is absent.
     */
    public static class AftersaleTipsbBean {

        private String tag;
        private String content;

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /**
     * Data for the no-orders state: tips, an image URL from imgUrl and a list of buttons from
     * buttonList. The bean does not decide when it applies; it is filled whenever emptyInfo
     * appears in the payload.
     */
    public static class EmptyInfo {

        private String tips;
        @SerializedName("imgUrl")
        private String img_url;
        @SerializedName("buttonList")
        private List<ButtonList> button_list;

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public List<ButtonList> getButton_list() {
            return button_list;
        }

        public void setButton_list(List<ButtonList> button_list) {
            this.button_list = button_list;
        }
    }

    /**
     * Button description used inside EmptyInfo. Colors and proportion are kept as Strings for
     * display code to parse, and a missing key comes back through its getter as null.
     */
    public static class ButtonList {

        @SerializedName("tagName")
        private String tag_name;
        @SerializedName("fontColor")
        private String font_color;
        @SerializedName("iconUrl")
        private String icon_url;
        private String proportion;
        @SerializedName("jumpUrl")
        private String jump_url;
        /**
         * Read from the plain key color, separate from font_color, which comes from fontColor.
         */
        private String color;

        public String getTag_name() {
            return tag_name;
        }

        public void setTag_name(String tag_name) {
            this.tag_name = tag_name;
        }

        public String getFont_color() {
            return font_color;
        }

        public void setFont_color(String font_color) {
            this.font_color = font_color;
        }

        public String getIcon_url() {
            return icon_url;
        }

        public void setIcon_url(String icon_url) {
            this.icon_url = icon_url;
        }

        public String getProportion() {
            return proportion;
        }

        public void setProportion(String proportion) {
            this.proportion = proportion;
        }

        public String getJump_url() {
            return jump_url;
        }

        public void setJump_url(String jump_url) {
            this.jump_url = jump_url;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }
    }

    /**
     * One product line of an order. Prices, counts, ids and timestamps stay as received Strings.
     * Some keys are camelCase through annotations, and the rest are read by field name, so
     * created_at, sale_at and update_at here use snake-case keys, unlike OrderInfoBean, whose
     * update_at comes from updateAt.
     */
    public static class ProductInfoBean {

        private String all_service_price;
        @SerializedName("brandId")
        private String brand_id;
        private String brief;
        private String created_at;
        private String details;
        /**
         * Stored as given, with no format or length check.
         */
        private String imei;
        private String key_props;
        @SerializedName("mainPic")
        private String main_pic;
        @SerializedName("modelId")
        private String model_id;
        /**
         * ori_price and price are separate money strings; the bean neither compares them nor
         * converts them to numbers.
         */
        private String ori_price;
        private String pat_id;
        private String price;
        private String product_config;
        @SerializedName("productId")
        private String product_id;
        @SerializedName("productName")
        private String product_name;
        @SerializedName("productTag")
        private String product_tag;
        /**
         * Unannotated, so read from product_type and not from productType as in OrderInfoBean.
         */
        private String product_type;
        @SerializedName("purchaseNum")
        private String purchase_num;
        private String recommend;
        private String sale_at;
        /**
         * selected_ps and selected_ps_name come from selectedPs and selectedPsName; the bean keeps
         * no link between the two.
         */
        @SerializedName("selectedPs")
        private String selected_ps;
        @SerializedName("selectedPsName")
        private String selected_ps_name;
        @SerializedName("skuId")
        private String sku_id;
        private String sort_num;
        private String status;
        @SerializedName("subTitle")
        private String sub_title;
        /**
         * A single String, while tags just below is a list of Tag objects. Both are filled
         * independently from their own keys.
         */
        private String tag;
        private List<Tag> tags;
        @SerializedName("typeId")
        private String type_id;
        private String update_at;
        private String warehouse_status;
        /**
         * The key is productServiceTotalAmount exactly. all_service_price above is another money
         * string, kept apart from this one.
         */
        private String productServiceTotalAmount;

        /**
         * Styling for one product tag: a name and five color strings, each read by field name.
         * Being static, it can be built without an enclosing ProductInfoBean, and the empty
         * constructor leaves every field null until parsing or a setter fills it.
         */
        public static class Tag {

            private String color;
            private String end_color;
            private String from_color;
            private String name;
            private String order_color;
            private String padding_color;

            public Tag() {
            }

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public String getEnd_color() {
                return end_color;
            }

            public void setEnd_color(String end_color) {
                this.end_color = end_color;
            }

            public String getFrom_color() {
                return from_color;
            }

            public void setFrom_color(String from_color) {
                this.from_color = from_color;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getOrder_color() {
                return order_color;
            }

            public void setOrder_color(String order_color) {
                this.order_color = order_color;
            }

            public String getPadding_color() {
                return padding_color;
            }

            public void setPadding_color(String padding_color) {
                this.padding_color = padding_color;
            }
        }

        public String getAll_service_price() {
            return all_service_price;
        }

        public void setAll_service_price(String all_service_price) {
            this.all_service_price = all_service_price;
        }

        public String getBrand_id() {
            return brand_id;
        }

        public void setBrand_id(String brand_id) {
            this.brand_id = brand_id;
        }

        public String getBrief() {
            return brief;
        }

        public void setBrief(String brief) {
            this.brief = brief;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getDetails() {
            return details;
        }

        public void setDetails(String details) {
            this.details = details;
        }

        public String getImei() {
            return imei;
        }

        public void setImei(String imei) {
            this.imei = imei;
        }

        public String getKey_props() {
            return key_props;
        }

        public void setKey_props(String key_props) {
            this.key_props = key_props;
        }

        public String getMain_pic() {
            return main_pic;
        }

        public void setMain_pic(String main_pic) {
            this.main_pic = main_pic;
        }

        public String getModel_id() {
            return model_id;
        }

        public void setModel_id(String model_id) {
            this.model_id = model_id;
        }

        public String getOri_price() {
            return ori_price;
        }

        public void setOri_price(String ori_price) {
            this.ori_price = ori_price;
        }

        public String getPat_id() {
            return pat_id;
        }

        public void setPat_id(String pat_id) {
            this.pat_id = pat_id;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getProduct_config() {
            return product_config;
        }

        public void setProduct_config(String product_config) {
            this.product_config = product_config;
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

        public String getProduct_tag() {
            return product_tag;
        }

        public void setProduct_tag(String product_tag) {
            this.product_tag = product_tag;
        }

        public String getProduct_type() {
            return product_type;
        }

        public void setProduct_type(String product_type) {
            this.product_type = product_type;
        }

        public String getPurchase_num() {
            return purchase_num;
        }

        public void setPurchase_num(String purchase_num) {
            this.purchase_num = purchase_num;
        }

        public String getRecommend() {
            return recommend;
        }

        public void setRecommend(String recommend) {
            this.recommend = recommend;
        }

        public String getSale_at() {
            return sale_at;
        }

        public void setSale_at(String sale_at) {
            this.sale_at = sale_at;
        }

        public String getSelected_ps() {
            return selected_ps;
        }

        public void setSelected_ps(String selected_ps) {
            this.selected_ps = selected_ps;
        }

        public String getSelected_ps_name() {
            return selected_ps_name;
        }

        public void setSelected_ps_name(String selected_ps_name) {
            this.selected_ps_name = selected_ps_name;
        }

        public String getSku_id() {
            return sku_id;
        }

        public void setSku_id(String sku_id) {
            this.sku_id = sku_id;
        }

        public String getSort_num() {
            return sort_num;
        }

        public void setSort_num(String sort_num) {
            this.sort_num = sort_num;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getSub_title() {
            return sub_title;
        }

        public void setSub_title(String sub_title) {
            this.sub_title = sub_title;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        /**
         * Returns the stored list of Tag objects itself, null when the tags key was absent.
         */
        public List<Tag> getTags() {
            return tags;
        }

        public void setTags(List<Tag> tags) {
            this.tags = tags;
        }

        public String getType_id() {
            return type_id;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

        public String getUpdate_at() {
            return update_at;
        }

        public void setUpdate_at(String update_at) {
            this.update_at = update_at;
        }

        public String getWarehouse_status() {
            return warehouse_status;
        }

        public void setWarehouse_status(String warehouse_status) {
            this.warehouse_status = warehouse_status;
        }

        public String getProductServiceTotalAmount() {
            return productServiceTotalAmount;
        }

        public void setProductServiceTotalAmount(String productServiceTotalAmount) {
            this.productServiceTotalAmount = productServiceTotalAmount;
        }
    }

    /**
     * One service entry of an order's server_arr. server_name and server_name2 come from
     * serverName and serverName2 and are stored separately, and server_price stays text.
     */
    public static class ServerArrBean {

        @SerializedName("serverId")
        private String server_id;
        @SerializedName("serverName")
        private String server_name;
        @SerializedName("serverName2")
        private String server_name2;
        @SerializedName("serverPrice")
        private String server_price;

        public String getServer_id() {
            return server_id;
        }

        public void setServer_id(String server_id) {
            this.server_id = server_id;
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

        public String getServer_price() {
            return server_price;
        }

        public void setServer_price(String server_price) {
            this.server_price = server_price;
        }
    }

    /**
     * An action button on an order row. event_type is its only int, so a button whose JSON lacks
     * eventType reads as 0. alert, payConfig and refund_reason are nested values, and each may be
     * null on its own.
     */
    public static class OrderButtons {

        @SerializedName("eventType")
        private int event_type;
        @SerializedName("fontColor")
        private String font_color;
        @SerializedName("backgroundColor")
        private String background_color;
        @SerializedName("borderColor")
        private String border_color;
        /**
         * Read from the key alert as written. Null means this button's JSON carried no alert
         * object.
         */
        private Alert alert;
        @SerializedName("iconUrl")
        private String icon_url;
        @SerializedName("jumpUrl")
        private String jump_url;
        private String proportion;
        /**
         * alert_msg and payConfig have getters but no setters. Their values can come only from
         * Gson writing the fields reflectively during parsing, so a button built by hand in code
         * cannot set them.
         */
        private String alert_msg;
        /**
         * Typed as SureOrderPayInfo.PayConfig, so parsing this button follows that class's field
         * layout. The key is payConfig as written.
         */
        private SureOrderPayInfo.PayConfig payConfig;
        /**
         * Refund reasons come from refundReasons, and getRefund_reason returns the same list
         * instance rather than a copy.
         */
        @SerializedName("refundReasons")
        private List<ReasonBean> refund_reason;
        private String desc;

        public int getEvent_type() {
            return event_type;
        }

        public void setEvent_type(int event_type) {
            this.event_type = event_type;
        }

        public String getFont_color() {
            return font_color;
        }

        public void setFont_color(String font_color) {
            this.font_color = font_color;
        }

        public String getBackground_color() {
            return background_color;
        }

        public void setBackground_color(String background_color) {
            this.background_color = background_color;
        }

        public String getBorder_color() {
            return border_color;
        }

        public void setBorder_color(String border_color) {
            this.border_color = border_color;
        }

        public Alert getAlert() {
            return alert;
        }

        public void setAlert(Alert alert) {
            this.alert = alert;
        }

        public String getIcon_url() {
            return icon_url;
        }

        public void setIcon_url(String icon_url) {
            this.icon_url = icon_url;
        }

        public String getJump_url() {
            return jump_url;
        }

        public void setJump_url(String jump_url) {
            this.jump_url = jump_url;
        }

        public String getProportion() {
            return proportion;
        }

        public void setProportion(String proportion) {
            this.proportion = proportion;
        }

        public String getAlert_msg() {
            return alert_msg;
        }

        public SureOrderPayInfo.PayConfig getPayConfig() {
            return payConfig;
        }

        public List<ReasonBean> getRefund_reason() {
            return refund_reason;
        }

        public void setRefund_reason(List<ReasonBean> refund_reason) {
            this.refund_reason = refund_reason;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }

    /**
     * reason_id and reason_desc map from camelCase keys, while refundServiceTypeId and
     * refundServiceType carry no annotation and are read as named. All four are Strings and are
     * null for absent keys.
     */
    public static class ReasonBean {

        @SerializedName("reasonId")
        private String reason_id;
        @SerializedName("reasonDesc")
        private String reason_desc;
        private String refundServiceTypeId;
        private String refundServiceType;

        public String getReason_id() {
            return reason_id;
        }

        public void setReason_id(String reason_id) {
            this.reason_id = reason_id;
        }

        public String getReason_desc() {
            return reason_desc;
        }

        public void setReason_desc(String reason_desc) {
            this.reason_desc = reason_desc;
        }

        public String getRefundServiceTypeId() {
            return refundServiceTypeId;
        }

        public void setRefundServiceTypeId(String refundServiceTypeId) {
            this.refundServiceTypeId = refundServiceTypeId;
        }

        public String getRefundServiceType() {
            return refundServiceType;
        }

        public void setRefundServiceType(String refundServiceType) {
            this.refundServiceType = refundServiceType;
        }
    }

    /**
     * Seven String fields, each read by its own name. None is required, and content and
     * styleContent are separate fields that the bean never merges.
     */
    public static class Alert {

        private String title;
        private String styleContent;
        private String content;
        private String sure;
        private String yes;
        private String no;
        private String cancel;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getStyleContent() {
            return styleContent;
        }

        public void setStyleContent(String styleContent) {
            this.styleContent = styleContent;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getSure() {
            return sure;
        }

        public void setSure(String sure) {
            this.sure = sure;
        }

        public String getYes() {
            return yes;
        }

        public void setYes(String yes) {
            this.yes = yes;
        }

        public String getNo() {
            return no;
        }

        public void setNo(String no) {
            this.no = no;
        }

        public String getCancel() {
            return cancel;
        }

        public void setCancel(String cancel) {
            this.cancel = cancel;
        }
    }

    /**
     * Implements Serializable, as do Degree and Memory, the two object types it holds. Every other
     * field is a String, so the whole object can be written by Java serialization, for example
     * into an Android Bundle.
     */
    public static class ExchangeSearch implements Serializable {

        @SerializedName("brandId")
        private String brand_id;
        @SerializedName("brandName")
        private String brand_name;
        /**
         * Read from the key degree as written. Inside it, degree_id and degree_name come from
         * camelCase keys.
         */
        private Degree degree;
        /**
         * Flag text from isCtc, stored as a String with no conversion.
         */
        @SerializedName("isCtc")
        private String is_ctc;
        private Memory memory;
        @SerializedName("modelId")
        private String model_id;
        @SerializedName("modelName")
        private String model_name;
        private String price;
        @SerializedName("typeId")
        private String type_id;
        @SerializedName("typeName")
        private String type_name;

        public String getBrand_id() {
            return brand_id;
        }

        public void setBrand_id(String brand_id) {
            this.brand_id = brand_id;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public void setBrand_name(String brand_name) {
            this.brand_name = brand_name;
        }

        public Degree getDegree() {
            return degree;
        }

        public void setDegree(Degree degree) {
            this.degree = degree;
        }

        public String getIs_ctc() {
            return is_ctc;
        }

        public void setIs_ctc(String is_ctc) {
            this.is_ctc = is_ctc;
        }

        public Memory getMemory() {
            return memory;
        }

        public void setMemory(Memory memory) {
            this.memory = memory;
        }

        public String getModel_id() {
            return model_id;
        }

        public void setModel_id(String model_id) {
            this.model_id = model_id;
        }

        public String getModel_name() {
            return model_name;
        }

        public void setModel_name(String model_name) {
            this.model_name = model_name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getType_id() {
            return type_id;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }
    }

    /**
     * key and name are read as named, and degree_id and degree_name come from degreeId and
     * degreeName. The bean holds all four without relating them.
     */
    public static class Degree implements Serializable {

        private String key;
        private String name;
        @SerializedName("degreeId")
        private String degree_id;
        @SerializedName("degreeName")
        private String degree_name;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDegree_id() {
            return degree_id;
        }

        public void setDegree_id(String degree_id) {
            this.degree_id = degree_id;
        }

        public String getDegree_name() {
            return degree_name;
        }

        public void setDegree_name(String degree_name) {
            this.degree_name = degree_name;
        }
    }

    /**
     * Same layout as Degree: key and name read as named, and memory_id and memory_name from
     * memoryId and memoryName, all Strings.
     */
    public static class Memory implements Serializable {

        private String key;
        private String name;
        @SerializedName("memoryId")
        private String memory_id;
        @SerializedName("memoryName")
        private String memory_name;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMemory_id() {
            return memory_id;
        }

        public void setMemory_id(String memory_id) {
            this.memory_id = memory_id;
        }

        public String getMemory_name() {
            return memory_name;
        }

        public void setMemory_name(String memory_name) {
            this.memory_name = memory_name;
        }
    }

    /**
     * Three unannotated Strings read by their snake-case names from the groupConfig object.
     * group_total_amount is text, so any sum needs parsing.
     */
    public static class GroupConfigBean {

        private String group_total_amount;
        private String group_order_no;
        private String group_type;

        public String getGroup_total_amount() {
            return group_total_amount;
        }

        public void setGroup_total_amount(String group_total_amount) {
            this.group_total_amount = group_total_amount;
        }

        public String getGroup_order_no() {
            return group_order_no;
        }

        public void setGroup_order_no(String group_order_no) {
            this.group_order_no = group_order_no;
        }

        public String getGroup_type() {
            return group_type;
        }

        public void setGroup_type(String group_type) {
            this.group_type = group_type;
        }
    }

    /**
     * Two Strings, orderId and signData, read by their exact names. signData is stored and
     * returned unchanged.
     */
    public static class JDpayConfigBean {

        private String orderId;
        private String signData;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getSignData() {
            return signData;
        }

        public void setSignData(String signData) {
            this.signData = signData;
        }
    }

    /**
     * One part of a split payment, the shape of the four blend_no fields in OrderInfoBean. All
     * eight fields are unannotated snake-case Strings, so each blend object's inner keys must be
     * snake case even where the parent key is camelCase.
     */
    public static class MixPayInfo {

        private String blend_id;
        private String order_no;
        private String blend_no;
        private String pay_type;
        /**
         * pay_money and out_pay_money are separate money strings; the bean neither relates them
         * nor converts either to a number.
         */
        private String pay_money;
        /**
         * is_refund and pay_status are status text, stored as received and null when absent.
         */
        private String is_refund;
        private String out_pay_money;
        private String pay_status;

        public String getBlend_id() {
            return blend_id;
        }

        public void setBlend_id(String blend_id) {
            this.blend_id = blend_id;
        }

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public String getBlend_no() {
            return blend_no;
        }

        public void setBlend_no(String blend_no) {
            this.blend_no = blend_no;
        }

        public String getPay_type() {
            return pay_type;
        }

        public void setPay_type(String pay_type) {
            this.pay_type = pay_type;
        }

        public String getPay_money() {
            return pay_money;
        }

        public void setPay_money(String pay_money) {
            this.pay_money = pay_money;
        }

        public String getIs_refund() {
            return is_refund;
        }

        public void setIs_refund(String is_refund) {
            this.is_refund = is_refund;
        }

        public String getOut_pay_money() {
            return out_pay_money;
        }

        public void setOut_pay_money(String out_pay_money) {
            this.out_pay_money = out_pay_money;
        }

        public String getPay_status() {
            return pay_status;
        }

        public void setPay_status(String pay_status) {
            this.pay_status = pay_status;
        }
    }
}
