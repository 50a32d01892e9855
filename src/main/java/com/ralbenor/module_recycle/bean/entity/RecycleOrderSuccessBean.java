/*
 * Holds an order result payload: the outer response carries one DataBean with order identifiers,
 * price strings and service contacts, plus optional nested holders for a self-send address, a
 * recovery strategy with its alert messages, a coupon validity block, a popup and a list of notice
 * items with structured answers. Values are stored as given, with no parsing, defaults or checks,
 * so prices, times and flags are Strings that callers must interpret. Getters return the stored
 * references rather than copies. Every field is null until its setter, or for MsgItem the
 * two-argument constructor, assigns it.
 */
package com.ralbenor.module_recycle.bean.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.List;

public class RecycleOrderSuccessBean extends BaseResponse {

    /**
     * The only state this subclass adds to BaseResponse; null until setData runs, so callers must
     * check it before reading any nested field.
     */
    private DataBean data;

    public DataBean getData(){
        return data;
    }

    public void setData(DataBean data){
        this.data = data;
    }

    /**
     * Flat identifiers and price strings first, then nested holders; no field depends on another,
     * so price and subsidy_price, for instance, are never combined here.
     */
    public static class DataBean{
        private String product_id;
        private String model_id;
        private String re_order_id;
        private String re_order_no;
        /**
         * price, subsidy_price and reduce_price are separate Strings, so a total has to be parsed
         * and added by the caller: "100" plus "20" concatenated as text gives "10020", not 120.
         */
        private String price;
        private String subsidy_price;
        /**
         * Flag kept as text, so tests against it are string comparisons, and a null must be
         * handled before calling equals on it.
         */
        private String is_show_erp_recommend;
        private String get_money_time;
        private String skip_evaluation_tips;
        private String qa_url;
        private String service_wechat;

        private String service_tel;
        private String reduce_price;
        private String erp_api_tip;
        private String shunfeng_time;

        /**
         * Each nested holder may be absent; a null here means the block was never set, not that it
         * is empty.
         */
        private SendOutSelfBean send_out_self;

        private RecoveryStrategy recovery_strategy;
        //领券送界面有效期数据
        private SendOutCouponBean send_out_coupon;


        /**
         * Both lists are returned as the same instances the setters received, so adding to a list
         * obtained from a getter alters this bean.
         */
        private List<MattersAttentionBean> matters_attention;

        private List<String> recovery_process;

        private PopupBean popup;

        public String getErp_api_tip() {
            return erp_api_tip;
        }

        public void setErp_api_tip(String erp_api_tip) {
            this.erp_api_tip = erp_api_tip;
        }

        public String getShunfeng_time() {
            return shunfeng_time;
        }

        public void setShunfeng_time(String shunfeng_time) {
            this.shunfeng_time = shunfeng_time;
        }

        public String getSkip_evaluation_tips() {
            return skip_evaluation_tips;
        }

        public void setSkip_evaluation_tips(String skip_evaluation_tips) {
            this.skip_evaluation_tips = skip_evaluation_tips;
        }

        public List<String> getRecovery_process() {
            return recovery_process;
        }

        public void setRecovery_process(List<String> recovery_process) {
            this.recovery_process = recovery_process;
        }

        public String getProduct_id(){
            return this.product_id;
        }

        public void setProduct_id(String product_id){
            this.product_id = product_id;
        }

        public String getModel_id(){
            return this.model_id;
        }

        public void setModel_id(String model_id){
            this.model_id = model_id;
        }

        public String getRe_order_id(){
            return this.re_order_id;
        }

        public void setRe_order_id(String re_order_id){
            this.re_order_id = re_order_id;
        }

        public String getRe_order_no(){
            return this.re_order_no;
        }

        public void setRe_order_no(String re_order_no){
            this.re_order_no = re_order_no;
        }

        public String getPrice(){
            return this.price;
        }

        public void setPrice(String price){
            this.price = price;
        }

        public String getSubsidy_price() {
            return subsidy_price;
        }

        public void setSubsidy_price(String subsidy_price) {
            this.subsidy_price = subsidy_price;
        }

        public String getIs_show_erp_recommend(){
            return this.is_show_erp_recommend;
        }

        public void setIs_show_erp_recommend(String is_show_erp_recommend){
            this.is_show_erp_recommend = is_show_erp_recommend;
        }

        public String getGet_money_time(){
            return this.get_money_time;
        }

        public void setGet_money_time(String get_money_time){
            this.get_money_time = get_money_time;
        }

        public String getQa_url(){
            return this.qa_url;
        }

        public void setQa_url(String qa_url){
            this.qa_url = qa_url;
        }

        public String getService_wechat(){
            return this.service_wechat;
        }

        public void setService_wechat(String service_wechat){
            this.service_wechat = service_wechat;
        }

        public String getService_tel(){
            return this.service_tel;
        }

        public void setService_tel(String service_tel){
            this.service_tel = service_tel;
        }

        public String getReduce_price(){
            return this.reduce_price;
        }

        public void setReduce_price(String reduce_price){
            this.reduce_price = reduce_price;
        }

        public SendOutSelfBean getSend_out_self(){
            return this.send_out_self;
        }

        public void setSend_out_self(SendOutSelfBean send_out_self){
            this.send_out_self = send_out_self;
        }

        public List<MattersAttentionBean> getMatters_attention(){
            return this.matters_attention;
        }

        public void setMatters_attention(
                List<MattersAttentionBean> matters_attention){
            this.matters_attention = matters_attention;
        }

        public RecoveryStrategy getRecovery_strategy() {
            return recovery_strategy;
        }

        public void setRecovery_strategy(RecoveryStrategy recovery_strategy) {
            this.recovery_strategy = recovery_strategy;
        }

        public PopupBean getPopup() {
            return popup;
        }

        public void setPopup(PopupBean popup) {
            this.popup = popup;
        }

        public SendOutCouponBean getSend_out_coupon() {
            return send_out_coupon;
        }

        public void setSend_out_coupon(SendOutCouponBean send_out_coupon) {
            this.send_out_coupon = send_out_coupon;
        }

        /**
         * Nested inside DataBean rather than at the outer level, so it is named
         * RecycleOrderSuccessBean.DataBean.RecoveryStrategy; it groups a link, an alert block and
         * a description string without tying them together.
         */
        public static class RecoveryStrategy {
            private String link_url;

            private AlertInfo alert_info;

            /**
             * 回收策略描述
             */
            private String rec_strategy_des;

            public String getLink_url() {
                return link_url;
            }

            public void setLink_url(String link_url) {
                this.link_url = link_url;
            }

            public AlertInfo getAlert_info() {
                return alert_info;
            }

            public void setAlert_info(AlertInfo alert_info) {
                this.alert_info = alert_info;
            }

            public String getRec_strategy_des() {
                return rec_strategy_des;
            }

            public void setRec_strategy_des(String rec_strategy_des) {
                this.rec_strategy_des = rec_strategy_des;
            }

            /**
             * Alert block with one title and an ordered list of MsgItem entries; the list may be
             * null or empty whatever the title holds.
             */
            public static class AlertInfo {

                private String title;

                private List<MsgItem> msg_list;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public List<MsgItem> getMsg_list() {
                    return msg_list;
                }

                public void setMsg_list(List<MsgItem> msg_list) {
                    this.msg_list = msg_list;
                }

                /**
                 * Two-text message entry. The no-argument constructor leaves both texts null,
                 * while the two-argument one sets both at once: new MsgItem("a", "b") gives
                 * getText_a() = "a" and getText_b() = "b".
                 */
                public static class MsgItem{
                    private String text_a;

                    /**
                     * Needed next to the two-argument constructor because declaring any
                     * constructor removes Java's implicit no-argument one; any code calling new
                     * MsgItem() depends on this line.
                     */
                    public MsgItem() {}

                    public String getText_a() {
                        return text_a;
                    }

                    public void setText_a(String text_a) {
                        this.text_a = text_a;
                    }

                    public String getText_b() {
                        return text_b;
                    }

                    public void setText_b(String text_b) {
                        this.text_b = text_b;
                    }

                    /**
                     * Declared after the accessors that use it; field order inside a Java class
                     * does not affect access, so this placement changes nothing.
                     */
                    private String text_b;

                    public MsgItem(String text_a, String text_b) {
                        this.text_a = text_a;
                        this.text_b = text_b;
                    }
                }
            }

        }
    }

    /**
     * start_time, end_time and server_time are Strings with no format fixed by this class, so
     * comparing server_time with end_time requires the caller to parse all three the same way.
     */
    public static class SendOutCouponBean {
        private String title;

        private String start_time;

        private String end_time;

        /**
         * item_txt and item_text are two distinct fields with their own accessors; writing one
         * never changes the other.
         */
        private String item_txt;

        private String explain_title;

        private String explain_text;

        private String item_text;

        /**
         * 服务器时间
         */
        private String server_time;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getItem_txt() {
            return item_txt;
        }

        public void setItem_txt(String item_txt) {
            this.item_txt = item_txt;
        }

        public String getExplain_title() {
            return explain_title;
        }

        public void setExplain_title(String explain_title) {
            this.explain_title = explain_title;
        }

        public String getExplain_text() {
            return explain_text;
        }

        public void setExplain_text(String explain_text) {
            this.explain_text = explain_text;
        }

        public String getItem_text() {
            return item_text;
        }

        public void setItem_text(String item_text) {
            this.item_text = item_text;
        }

        public String getServer_time() {
            return server_time;
        }

        public void setServer_time(String server_time) {
            this.server_time = server_time;
        }
    }

    /**
     * aspect_ratio is text, so layout code must parse it before use and handle a null when it was
     * never set.
     */
    public static class PopupBean {
        /**
         * 说明：弹框图
         */
        private String img_url;
        /**
         * 说明：跳转地址
         */
        private String jump_link;
        /**
         * 说明：图片比例
         */
        private String aspect_ratio;

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public String getJump_link() {
            return jump_link;
        }

        public void setJump_link(String jump_link) {
            this.jump_link = jump_link;
        }

        public String getAspect_ratio() {
            return aspect_ratio;
        }

        public void setAspect_ratio(String aspect_ratio) {
            this.aspect_ratio = aspect_ratio;
        }
    }

    /**
     * Notice item with both an answer link and a structured AnswerData; the two are independent,
     * so an item can carry either, both or neither.
     */
    public static class MattersAttentionBean{
        private String img_url;
        private String title;
        private String answer_url;
        private String question;
        private AnswerData answer_data;

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAnswer_url() {
            return answer_url;
        }

        public void setAnswer_url(String answer_url) {
            this.answer_url = answer_url;
        }

        public String getQuestion() {
            return question;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public AnswerData getAnswer_data() {
            return answer_data;
        }

        public void setAnswer_data(AnswerData answer_data) {
            this.answer_data = answer_data;
        }

        //回收问题结构体
        public static class AnswerData {
            /**
             * top_txt and red_top_txt are separate fields, and content_list may be null or empty
             * independently of the texts around it.
             */
            private String top_txt;
            private List<String> content_list;
            private String bottom_txt;
            private String red_top_txt;

            public String getBottom_txt() {
                return bottom_txt;
            }

            public void setBottom_txt(String bottom_txt) {
                this.bottom_txt = bottom_txt;
            }

            public String getRed_top_txt() {
                return red_top_txt;
            }

            public void setRed_top_txt(String red_top_txt) {
                this.red_top_txt = red_top_txt;
            }

            public String getTop_txt() {
                return top_txt;
            }

            /**
             * The parameter is named top_text, but it writes top_txt, the only field behind
             * getTop_txt.
             */
            public void setTop_txt(String top_text) {
                this.top_txt = top_text;
            }

            public List<String> getContent_list() {
                return content_list;
            }

            public void setContent_list(List<String> content_list) {
                this.content_list = content_list;
            }
        }
    }

    /**
     * Address, name and phone are three independent strings; nothing checks that they are filled
     * together.
     */
    public static class SendOutSelfBean{
        private String address;

        private String address_name;

        private String phone;

        public String getAddress(){
            return this.address;
        }

        public void setAddress(String address){
            this.address = address;
        }

        public String getAddress_name(){
            return this.address_name;
        }

        public void setAddress_name(String address_name){
            this.address_name = address_name;
        }

        public String getPhone(){
            return this.phone;
        }

        public void setPhone(String phone){
            this.phone = phone;
        }
    }
}
