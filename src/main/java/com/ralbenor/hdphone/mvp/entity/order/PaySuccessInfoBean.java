/*
 * Models a response whose data is a Serializable DataBean describing an order result: status
 * strings, order number, titles and tips, several URLs, and lists and sub-objects such as parts,
 * buttons, gift info, evaluation info, repeat products, a card made of picture pieces and lottery
 * text. The nested types are plain holders whose getters and setters store and return values
 * unchanged. The one computed accessor is getProduct_ids_info, which joins the stored id list into
 * a comma-separated string. ButtonList serves both DataBean and GiftInfo, so a change to it
 * affects both button lists.
 */
package com.ralbenor.hdphone.mvp.entity.order;

import com.ralbenor.hdphone.mvp.entity.home.LoinAdvertBean;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class PaySuccessInfoBean extends BaseResponse{
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null until set, so any caller reaching into the payload must check it first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested and Serializable. Java serialization writes its lists and nested beans along
     * with it, so every object stored in it must itself be serializable for that to succeed.
     */
    public static class DataBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * 成功页提示
         */
        private String success_tips;
        private String jump_true;
        /**
         * 推荐配件
         */
        private List<RecommendPartsListBean> recommend_parts_list;
        /**
         * 订单状态
         */
        private String order_status;

        /**
         * 支付状态
         */
        private String pay_status;

        /**
         * 订单单号
         */
        private String order_no;

        /**
         * 今日到账计算结果提示
         */
        private String cw_msg;

        /**
         * 红包抽奖
         */
        private CouponLottery coupon_lottery;

        /**
         * 结果页中间按钮列表
         */
        private List<ButtonList> button_list;

        /**
         * 福袋跳转url
         */
        private String bag_url;
        /**
         * 标题
         */
        private String title;
        /**
         * 提示
         */
        private String tips;

        /**
         * Page-level URL. RecommendPartsListBean, EvaluateInfoBean, ButtonList and
         * PrettyBlindBoxCardBean each have their own separate jump_url, and setting this one does
         * not touch theirs.
         */
        private String jump_url;
        /**
         * A single object, null when absent. Its buttons come from GiftInfo.getButton_list,
         * separate from DataBean.getButton_list.
         */
        private GiftInfo gift_info;

        /**
         * 广告图列表
         */
        private List<LoinAdvertBean> adv_list;

        /**
         * A single EvaluateInfoBean rather than a list, so one response carries at most one
         * evaluation block.
         */
        private EvaluateInfoBean evaluate_info;

        private String virtual_h5_url;
        /**
         * Uses PayRepeatProductBean, distinct from recommend_parts_list's RecommendPartsListBean.
         * Both item types have product_id, main_pic and product_name fields, but they are not
         * interchangeable.
         */
        private List<PayRepeatProductBean> pay_repeat_product_list;

        /**
         * 美盒抽奖卡片数据
         */
        private PrettyBlindBoxCardBean pretty_blind_box_card;

        /**
         * Separate from bag_url. Only a getter is declared for it in this class, so from outside
         * it can be set only through reflection.
         */
        private String bag_jump_url;

        /**
         * 该订单的商品id列表
         */
        private List<String> product_ids_info;

        /**
         * 以逗号拼接的商品id，列表为空时返回null
         */
        public String getProduct_ids_info() {
            // When this check passes, callers get null rather than an empty string, so a result
            // placed into text or a request parameter must be null-checked first.
            if (BeanUtils.isNEmpty(product_ids_info)) {
                return null;
            }
            // A fresh string is built on every call with nothing cached, so changes to the list
            // show up on the next call.
            StringBuilder sb = new StringBuilder();
            for (String id : product_ids_info) {
                // A comma is added only once the builder already holds text, so separators fall
                // between ids: ["12","34","56"] gives "12,34,56", and a single ["7"] gives "7"
                // with no trailing comma.
                if (sb.length() > 0) {
                    sb.append(",");
                }
                // StringBuilder appends a null element as the text null, so ["12", null] yields
                // "12,null".
                sb.append(id);
            }
            return sb.toString();
        }

        public String getBag_jump_url() {
            return bag_jump_url;
        }

        public String getVirtual_h5_url() {
            return virtual_h5_url;
        }

        public PrettyBlindBoxCardBean getPretty_blind_box_card() {
            return pretty_blind_box_card;
        }

        public List<PayRepeatProductBean> getPay_repeat_product_list() {
            return pay_repeat_product_list;
        }

        public EvaluateInfoBean getEvaluate_info() {
            return evaluate_info;
        }

        public List<RecommendPartsListBean> getRecommend_parts_list() {
            return recommend_parts_list;
        }

        public GiftInfo getGift_info() {
            return gift_info;
        }

        public String getJump_url() {
            return jump_url;
        }

        public String getBag_url() {
            return bag_url;
        }

        public String getSuccess_tips() {
            return success_tips;
        }

        public  String getCw_msg() {
            return cw_msg;
        }

        public CouponLottery getCoupon_lottery() {
            return coupon_lottery;
        }

        public List<ButtonList> getButton_list() {
            return button_list;
        }

        public void setCw_msg(String cw_msg) {
            this.cw_msg = cw_msg;
        }

        public void setCoupon_lottery(CouponLottery coupon_lottery) {
            this.coupon_lottery = coupon_lottery;
        }

        public void setButton_list(List<ButtonList> button_list) {
            this.button_list = button_list;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        /**
         * The field is adv_list, but its accessors use the Loin_ad_list spelling. Code that maps
         * by field name sees adv_list, while code that maps by accessor name sees the other
         * spelling.
         */
        public List<LoinAdvertBean> getLoin_ad_list() {
            return adv_list;
        }

        public void setLoin_ad_list(List<LoinAdvertBean> adv_list) {
            this.adv_list = adv_list;
        }

        public void setSuccess_tips(String success_tips) {
            this.success_tips = success_tips;
        }

        public void setBag_url(String bag_url) {
            this.bag_url = bag_url;
        }

        public void setJump_url(String jump_url) {
            this.jump_url = jump_url;
        }

        public void setRecommend_parts_list(List<RecommendPartsListBean> recommend_parts_list) {
            this.recommend_parts_list = recommend_parts_list;
        }

        public void setGift_info(GiftInfo gift_info) {
            this.gift_info = gift_info;
        }

        public void setEvaluate_info(EvaluateInfoBean evaluate_info) {
            this.evaluate_info = evaluate_info;
        }

        public void setPay_repeat_product_list(List<PayRepeatProductBean> pay_repeat_product_list) {
            this.pay_repeat_product_list = pay_repeat_product_list;
        }

        public void setPretty_blind_box_card(PrettyBlindBoxCardBean pretty_blind_box_card) {
            this.pretty_blind_box_card = pretty_blind_box_card;
        }

        public void setVirtual_h5_url(String virtual_h5_url) {
            this.virtual_h5_url = virtual_h5_url;
        }

        public String getJump_true() {
            return jump_true;
        }

        public void setJump_true(String jump_true) {
            this.jump_true = jump_true;
        }

        /**
         * order_no and order_status have getters but no setters here. Like bag_jump_url and
         * product_ids_info, they can be set from outside only through reflection.
         */
        public String getOrder_no() {
            return order_no;
        }

        public String getOrder_status() {
            return order_status;
        }

        public String getPay_status() {
            return pay_status;
        }

        public void setPay_status(String pay_status) {
            this.pay_status = pay_status;
        }

        /**
         * Holds a card's start and finish title texts, picture URLs and proportions, an order id
         * and a list of pieces. The proportions are kept as text, so any numeric use must parse
         * them first.
         */
        public static class PrettyBlindBoxCardBean implements Serializable {
            public static ChangeQuickRedirect changeQuickRedirect;

            private String card_dark_pic;
            private String finish_desc;
            private String finish_sub_title;
            /**
             * A value such as "2.5" must go through Double.parseDouble before it can size
             * anything, and that call throws on empty or malformed text.
             */
            private String finish_title_pic_proportion;
            private String finish_title_pic_url;
            private String jump_url;
            /**
             * Unlike its snake_case siblings, this field is named mOrderId and is reached through
             * getOrderId and setOrderId. Any field-name mapping therefore uses mOrderId, not
             * order_id.
             */
            private String mOrderId;

            public String getOrderId() {
                return mOrderId;
            }

            public void setOrderId(String orderid) {
                this.mOrderId = orderid;
            }
            /**
             * The start_* fields mirror finish_sub_title, finish_title_pic_proportion and
             * finish_title_pic_url; finish_desc has no start counterpart.
             */
            private String start_sub_title;
            private String start_title_pic_proportion;
            private String start_title_pic_url;
            /**
             * Each PieceBean needs an existing card to be created, written as card.new
             * PieceBean(), because it is an inner class.
             */
            private List<PieceBean> piece_list;

            public String getCard_dark_pic() {
                return card_dark_pic;
            }

            public String getFinish_desc() {
                return finish_desc;
            }

            public String getFinish_sub_title() {
                return finish_sub_title;
            }

            public String getFinish_title_pic_proportion() {
                return finish_title_pic_proportion;
            }

            public String getFinish_title_pic_url() {
                return finish_title_pic_url;
            }

            public String getJump_url() {
                return jump_url;
            }

            public String getStart_sub_title() {
                return start_sub_title;
            }

            public String getStart_title_pic_proportion() {
                return start_title_pic_proportion;
            }

            public String getStart_title_pic_url() {
                return start_title_pic_url;
            }

            public List<PieceBean> getPiece_list() {
                return piece_list;
            }

            public void setCard_dark_pic(String card_dark_pic) {
                this.card_dark_pic = card_dark_pic;
            }

            public void setFinish_desc(String finish_desc) {
                this.finish_desc = finish_desc;
            }

            public void setFinish_sub_title(String finish_sub_title) {
                this.finish_sub_title = finish_sub_title;
            }

            public void setFinish_title_pic_proportion(String finish_title_pic_proportion) {
                this.finish_title_pic_proportion = finish_title_pic_proportion;
            }

            public void setFinish_title_pic_url(String finish_title_pic_url) {
                this.finish_title_pic_url = finish_title_pic_url;
            }

            public void setJump_url(String jump_url) {
                this.jump_url = jump_url;
            }

            public void setStart_sub_title(String start_sub_title) {
                this.start_sub_title = start_sub_title;
            }

            public void setStart_title_pic_proportion(String start_title_pic_proportion) {
                this.start_title_pic_proportion = start_title_pic_proportion;
            }

            public void setStart_title_pic_url(String start_title_pic_url) {
                this.start_title_pic_url = start_title_pic_url;
            }

            public void setPiece_list(List<PieceBean> piece_list) {
                this.piece_list = piece_list;
            }

            /**
             * A non-static inner class, so each instance is tied to an enclosing card; like the
             * other nested types here it implements Serializable.
             */
            public class PieceBean implements Serializable {
                public static ChangeQuickRedirect changeQuickRedirect;

                /**
                 * Java serialization also writes a PieceBean's hidden reference to its enclosing
                 * PrettyBlindBoxCardBean, so serializing one piece carries the whole card with it.
                 */
                private String piece_pic;
                /**
                 * Kept as a String. If pieces are ordered by this value, text comparison puts "10"
                 * before "9", so it must be parsed to a number for numeric order.
                 */
                private String sort;

                public String getPiece_pic() {
                    return piece_pic;
                }

                public String getSort() {
                    return sort;
                }

                public void setPiece_pic(String piece_pic) {
                    this.piece_pic = piece_pic;
                }

                public void setSort(String sort) {
                    this.sort = sort;
                }
            }
        }

        /**
         * Within this class it is used only as the element type of
         * RecommendPartsListBean.product_tag; its id, name and color are all kept as text.
         */
        public static class ProductTagBean implements Serializable {
            public static ChangeQuickRedirect changeQuickRedirect;
            private String tag_id;
            private String tag_name;
            private String color;


            public String getTag_id() {
                return tag_id;
            }

            public String getTag_name() {
                return tag_name;
            }

            public String getColor() {
                return color;
            }

            public void setTag_id(String tag_id) {
                this.tag_id = tag_id;
            }

            public void setTag_name(String tag_name) {
                this.tag_name = tag_name;
            }

            public void setColor(String color) {
                this.color = color;
            }
        }

        /**
         * price and ori_price are Strings, so comparing them or computing a saving needs parsing
         * first, and an unset value stays null.
         */
        public static class RecommendPartsListBean implements Serializable {
            public static ChangeQuickRedirect changeQuickRedirect;
            /**
             * 产品图
             */
            private String main_pic;

            /**
             * 产品名称
             */
            private String product_name;

            /**
             * 产品售价
             */
            private String price;
            /**
             * 产品原价
             */
            private String ori_price;

            private String jump_url;

            private String product_type;
            private String product_id;

            public String getJump_url() {
                return jump_url;
            }

            public String getProduct_type() {
                return product_type;
            }

            public String getProduct_id() {
                return product_id;
            }

            /**
             * 产品状态
             */

            private String status;

            /**
             * 描述
             */
            private String sub_title;

            /**
             * Stored by reference and null until set; callers should treat null separately from an
             * empty list.
             */
            private List<ProductTagBean> product_tag;

            public String getSub_title() {
                return sub_title;
            }

            public List<ProductTagBean> getProduct_tag() {
                return product_tag;
            }

            public String getStatus() {
                return status;
            }

            public String getProduct_name() {
                return product_name;
            }


            public String getMain_pic() {
                return main_pic;
            }

            public String getPrice() {
                return price;
            }

            public String getOri_price() {
                return ori_price;
            }

            public void setMain_pic(String main_pic) {
                this.main_pic = main_pic;
            }

            public void setProduct_name(String product_name) {
                this.product_name = product_name;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setOri_price(String ori_price) {
                this.ori_price = ori_price;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setJump_url(String jump_url) {
                this.jump_url = jump_url;
            }

            public void setSub_title(String sub_title) {
                this.sub_title = sub_title;
            }

            public void setProduct_tag(List<ProductTagBean> product_tag) {
                this.product_tag = product_tag;
            }

            public void setProduct_type(String product_type) {
                this.product_type = product_type;
            }

            public void setProduct_id(String product_id) {
                this.product_id = product_id;
            }
        }

        /**
         * buy_num and sale_price arrive as Strings. A count of "2" needs Integer.parseInt before
         * arithmetic, and that call throws NumberFormatException on non-numeric text.
         */
        public static class PayRepeatProductBean implements Serializable {
            public static ChangeQuickRedirect changeQuickRedirect;

            private String buy_num;
            private String main_pic;
            private String product_id;
            private String product_name;
            private String sale_price;

            public String getBuy_num() {
                return buy_num;
            }

            public String getMain_pic() {
                return main_pic;
            }

            public String getProduct_id() {
                return product_id;
            }

            public String getProduct_name() {
                return product_name;
            }

            public String getSale_price() {
                return sale_price;
            }

            public void setBuy_num(String buy_num) {
                this.buy_num = buy_num;
            }

            public void setMain_pic(String main_pic) {
                this.main_pic = main_pic;
            }

            public void setProduct_id(String product_id) {
                this.product_id = product_id;
            }

            public void setProduct_name(String product_name) {
                this.product_name = product_name;
            }

            public void setSale_price(String sale_price) {
                this.sale_price = sale_price;
            }
        }

        /**
         * is_local_evaluate is a String, not a boolean, so checks must compare text. The three
         * rec_price_sub_txt fields are fixed slots rather than a list, so a fourth would need a
         * new field and accessor pair.
         */
        public static class EvaluateInfoBean implements Serializable {
            public static ChangeQuickRedirect changeQuickRedirect;

            private String is_local_evaluate;
            private String jump_url;
            private String model_name;
            private String rec_price;
            private String rec_price_sign;
            private String rec_price_sub_txt1;
            private String rec_price_sub_txt2;
            private String rec_price_sub_txt3;
            private String rec_price_txt;
            private String resource_pic_url;
            private String title;
            private String use_txt;

            public String getIs_local_evaluate() {
                return is_local_evaluate;
            }

            public String getJump_url() {
                return jump_url;
            }

            public String getModel_name() {
                return model_name;
            }

            public String getRec_price() {
                return rec_price;
            }

            public String getRec_price_sign() {
                return rec_price_sign;
            }

            public String getRec_price_sub_txt1() {
                return rec_price_sub_txt1;
            }

            public String getRec_price_sub_txt2() {
                return rec_price_sub_txt2;
            }

            public String getRec_price_sub_txt3() {
                return rec_price_sub_txt3;
            }

            public String getRec_price_txt() {
                return rec_price_txt;
            }

            public String getResource_pic_url() {
                return resource_pic_url;
            }

            public String getTitle() {
                return title;
            }

            public String getUse_txt() {
                return use_txt;
            }

            public void setIs_local_evaluate(String is_local_evaluate) {
                this.is_local_evaluate = is_local_evaluate;
            }

            public void setJump_url(String jump_url) {
                this.jump_url = jump_url;
            }

            public void setModel_name(String model_name) {
                this.model_name = model_name;
            }

            public void setRec_price(String rec_price) {
                this.rec_price = rec_price;
            }

            public void setRec_price_sign(String rec_price_sign) {
                this.rec_price_sign = rec_price_sign;
            }

            public void setRec_price_sub_txt1(String rec_price_sub_txt1) {
                this.rec_price_sub_txt1 = rec_price_sub_txt1;
            }

            public void setRec_price_sub_txt2(String rec_price_sub_txt2) {
                this.rec_price_sub_txt2 = rec_price_sub_txt2;
            }

            public void setRec_price_sub_txt3(String rec_price_sub_txt3) {
                this.rec_price_sub_txt3 = rec_price_sub_txt3;
            }

            public void setRec_price_txt(String rec_price_txt) {
                this.rec_price_txt = rec_price_txt;
            }

            public void setResource_pic_url(String resource_pic_url) {
                this.resource_pic_url = resource_pic_url;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setUse_txt(String use_txt) {
                this.use_txt = use_txt;
            }
        }

        /**
         * Only four text fields, each null until set, with no derived values.
         */
        public static class CouponLottery implements Serializable {
            public static ChangeQuickRedirect changeQuickRedirect;
            private String title;
            private String desc;
            private String sub_desc;
            private String button;

            public String getTitle() {
                return title;
            }

            public String getDesc() {
                return desc;
            }

            public String getSub_desc() {
                return sub_desc;
            }

            public String getButton() {
                return button;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public void setSub_desc(String sub_desc) {
                this.sub_desc = sub_desc;
            }

            public void setButton(String button) {
                this.button = button;
            }
        }

        /**
         * Shared by DataBean.button_list and GiftInfo.button_list, so adding or renaming a field
         * here changes both. Proportion and the colors are raw Strings that need parsing before
         * numeric or color use.
         */
        public static class ButtonList implements Serializable {
            public static ChangeQuickRedirect changeQuickRedirect;

            private String border_color;
            private String color;
            private String font_color;
            private String jump_url;
            private String tag_name;

            /**
             * desc, type, item_type, proportion and icon_url go beyond the five fields this type
             * shares with NewRundMoneyDataBean.ButtolList; type and item_type are independent
             * Strings.
             */
            private String desc;

            private String type;

            private String item_type;

            private String proportion;

            private String icon_url;

            public String getJump_url() {
                return jump_url;
            }

            public String getTag_name() {
                return tag_name;
            }

            public String getDesc() {
                return desc;
            }

            public String getBorder_color() {
                return border_color;
            }

            public String getColor() {
                return color;
            }

            public String getFont_color() {
                return font_color;
            }


            public String getItem_type() {
                return item_type;
            }

            public String getProportion() {
                return proportion;
            }

            public String getType() {
                return type;
            }

            public String getIcon_url() {
                return icon_url;
            }


            public void setBorder_color(String border_color) {
                this.border_color = border_color;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public void setFont_color(String font_color) {
                this.font_color = font_color;
            }

            public void setItem_type(String item_type) {
                this.item_type = item_type;
            }

            public void setProportion(String proportion) {
                this.proportion = proportion;
            }

            public void setJump_url(String jump_url) {
                this.jump_url = jump_url;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setTag_name(String tag_name) {
                this.tag_name = tag_name;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public void setIcon_url(String icon_url) {
                this.icon_url = icon_url;
            }
        }

        /**
         * Groups a title, cancel_stamp text, a list of GiftList entries and a list of ButtonList
         * buttons; nothing in the code links the two lists by index.
         */
        public static class GiftInfo implements Serializable {
            public static ChangeQuickRedirect changeQuickRedirect;
            private String title;
            private String cancel_stamp;

            private List<GiftList> gift_list;
            private List<ButtonList> button_list;

            public String getTitle() {
                return title;
            }

            public String getCancel_stamp() {
                return cancel_stamp;
            }

            public List<GiftList> getGift_list() {
                return gift_list;
            }

            public List<ButtonList> getButton_list() {
                return button_list;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setCancel_stamp(String cancel_stamp) {
                this.cancel_stamp = cancel_stamp;
            }

            public void setGift_list(List<GiftList> gift_list) {
                this.gift_list = gift_list;
            }

            public void setButton_list(List<ButtonList> button_list) {
                this.button_list = button_list;
            }
        }

        /**
         * Each instance is one entry of GiftInfo.gift_list. select_status is a String, so a
         * selected check must compare text rather than test a boolean.
         */
        public static class GiftList implements Serializable {
            public static ChangeQuickRedirect changeQuickRedirect;
            private String select_status;
            private String gift_id;
            private String gift_name;
            /**
             * price and orig_price are separate Strings. Showing a difference needs both parsed:
             * "129.00" and "99.00" give 30.00 only after conversion to numbers.
             */
            private String price;
            private String orig_price;
            private String introduce;

            private String left_img_tag;

            public String getSelect_status() {
                return select_status;
            }

            public String getGift_id() {
                return gift_id;
            }

            public String getGift_name() {
                return gift_name;
            }

            public String getPrice() {
                return price;
            }

            public String getOrig_price() {
                return orig_price;
            }

            public String getIntroduce() {
                return introduce;
            }

            public String getLeft_img_tag() {
                return left_img_tag;
            }

            public void setSelect_status(String select_status) {
                this.select_status = select_status;
            }

            public void setGift_id(String gift_id) {
                this.gift_id = gift_id;
            }

            public void setGift_name(String gift_name) {
                this.gift_name = gift_name;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setOrig_price(String orig_price) {
                this.orig_price = orig_price;
            }

            public void setIntroduce(String introduce) {
                this.introduce = introduce;
            }

            public void setLeft_img_tag(String left_img_tag) {
                this.left_img_tag = left_img_tag;
            }
        }

    }
}
