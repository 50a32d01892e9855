/*
 * Response for the page showing a model's highest recycle price. The payload bundles display text,
 * A/B switches, URLs, coupon and red-pack data, scrolling messages, comments, transaction history,
 * a price trend and per-memory prices. Most nested types are plain holders. Some use getters and
 * setters, while HistoryTranscatItem, BottomButton, RecoveryProcess and the trend types expose
 * public fields. WheelItem joins a comment or a history item into one list element, so both can
 * share a rotating display.
 */
package com.ralbenor.module_recycle.bean.entity;

import com.ralbenor.module_recycle.bean.data.RecNewUserRedPackData;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.List;

public class RecycleMaxPricePhoneBean extends BaseResponse {

    /*最高价型号的数据*/
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * data is concatenated through its own toString. DataBean does not override it, so the output
     * shows Object's default class-name-and-hash form, or "null" when there is no payload.
     */
    @Override
    public String toString() {
        return "RecycleMaxPricePhoneBean{" +
            "data=" + data +
            '}';
    }

    public static class DataBean {

        /**
         * A/B switch values arrive as strings, so compare them as text rather than as numbers.
         */
        private    String   pre_submit_order_ab;//单个提交ab
        private    String   buttons_ab; //按钮样式ab
        private    List<RollBean>          roll_list;//滚动消息list
        private String     model_name;//Iphone 8
        private String     price_title;//预估回收价
        private String     max_price;//￥2000起
        /**
         * Despite the _text suffix, this holds a BottomButton object with both labels and the tag
         * that chooses how many are shown.
         */
        private BottomButton               bottom_button_text; //button1_text 估价按钮  button2_text 有信心回收按钮
        private CouponInfo coupon_info;//抵扣金额信息
        private String     resource_pic_url;//首屏图片url
        private String fast_evaluate_url;
        /**
         * Reuses the red-pack data type from the data package, so changes to that type affect this
         * payload too.
         */
        private RecNewUserRedPackData new_cash_pop_data;

        /**
         * Wraps the history list with its tip text and "more" URL; the items are
         * HistoryTranscatItem entries.
         */
        private HistoryTranscatInfo history_transaction;
        private String qa_url;
        private String classify_jump_url;
        private RecycleCouponPopupBean coupon_popup;

        /**
         * One entry per memory option, each pairing a value id and name with a price string.
         */
        private List<MemoryPriceBean> memory_price;//内存价格列表


        /**
         * Declared before its field. That is legal because field scope covers the whole class
         * body, so order does not matter.
         */
        public String getRed_envelope_tips() {
            return red_envelope_tips;
        }

        public void setRed_envelope_tips(String red_envelope_tips) {
            this.red_envelope_tips = red_envelope_tips;
        }

        private String red_envelope_tips;//纸黄标文案

        /**
         * Reuses the home page's Comment type, which is also what WheelItem wraps.
         */
        private List<RecycleHomeBean.Data.Comment> comment_list; //评论

        public TrendBean getModel_price_trend() {
            return model_price_trend;
        }

        public void setModel_price_trend(TrendBean model_price_trend) {
            this.model_price_trend = model_price_trend;
        }

        private    TrendBean model_price_trend;

        public String getModel_name() {
            return model_name;
        }

        public void setModel_name(String model_name) {
            this.model_name = model_name;
        }

        public String getPrice_title() {
            return price_title;
        }

        public void setPrice_title(String price_title) {
            this.price_title = price_title;
        }

        public String getMax_price() {
            return max_price;
        }

        public void setMax_price(String max_price) {
            this.max_price = max_price;
        }

        public BottomButton getBottom_button_text() {
            return bottom_button_text;
        }

        public void setBottom_button_text(BottomButton bottom_button_text) {
            this.bottom_button_text = bottom_button_text;
        }

        public List<RecycleHomeBean.Data.Comment> getComment_list() {
            return comment_list;
        }

        public void setComment_list(List<RecycleHomeBean.Data.Comment> comment_list) {
            this.comment_list = comment_list;
        }

        public RecycleCouponPopupBean getCoupon_popup() {
            return coupon_popup;
        }

        public void setCoupon_popup(RecycleCouponPopupBean coupon_popup) {
            this.coupon_popup = coupon_popup;
        }

        public String getClassify_jump_url() {
            return classify_jump_url;
        }

        public void setClassify_jump_url(String classify_jump_url) {
            this.classify_jump_url = classify_jump_url;
        }

        public String getQa_url() {
            return qa_url;
        }

        public void setQa_url(String qa_url) {
            this.qa_url = qa_url;
        }

        public String getFast_evaluate_url() {
            return fast_evaluate_url;
        }

        public void setFast_evaluate_url(String fast_evaluate_url) {
            this.fast_evaluate_url = fast_evaluate_url;
        }

        public RecNewUserRedPackData getNew_cash_pop_data() {
            return new_cash_pop_data;
        }

        public void setNew_cash_pop_data(RecNewUserRedPackData new_cash_pop_data) {
            this.new_cash_pop_data = new_cash_pop_data;
        }

        public HistoryTranscatInfo getHistory_transaction() {
            return history_transaction;
        }

        public void setHistory_transaction(HistoryTranscatInfo history_transaction) {
            this.history_transaction = history_transaction;
        }

        public List<RollBean> getRoll_list() {
            return roll_list;
        }

        public void setRoll_list(List<RollBean> roll_list) {
            this.roll_list = roll_list;
        }

        /**
         * Holds an image URL plus a width-to-height ratio as a string, which can be parsed to size
         * the image before it loads.
         */
        private    RecoveryProcess recovery_process;
        private    String   middle_info;//机型价格下面的地址信息

        public String getMiddle_info() {
            return middle_info;
        }

        public void setMiddle_info(String middle_info) {
            this.middle_info = middle_info;
        }

        public RecoveryProcess getRecovery_process() {
            return recovery_process;
        }

        public void setRecovery_process(RecoveryProcess recovery_process) {
            this.recovery_process = recovery_process;
        }

        public String getPre_submit_order_ab() {
            return pre_submit_order_ab;
        }

        public void setPre_submit_order_ab(String pre_submit_order_ab) {
            this.pre_submit_order_ab = pre_submit_order_ab;
        }

        public String getButtons_ab() {
            return buttons_ab;
        }

        public void setButtons_ab(String buttons_ab) {
            this.buttons_ab = buttons_ab;
        }

        public String getResource_pic_url() {
            return resource_pic_url;
        }

        public void setResource_pic_url(String resource_pic_url) {
            this.resource_pic_url = resource_pic_url;
        }

        public CouponInfo getCoupon_info() {
            return coupon_info;
        }

        public void setCoupon_info(CouponInfo coupon_info) {
            this.coupon_info = coupon_info;
        }

        public List<MemoryPriceBean> getMemory_price() {
            return memory_price;
        }

        public void setMemory_price(List<MemoryPriceBean> memory_price) {
            this.memory_price = memory_price;
        }

        /**
         * The price is text, so sorting or comparing these entries needs an explicit parse.
         */
        public static class MemoryPriceBean {

            private String val_id;
            private String val_name;
            private String price;

            public String getVal_id() {
                return val_id;
            }

            public void setVal_id(String val_id) {
                this.val_id = val_id;
            }

            public String getVal_name() {
                return val_name;
            }

            public void setVal_name(String val_name) {
                this.val_name = val_name;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }
        }

        public static class RollBean {
            private String avatar;
            private String mobile;
            private String text;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            /**
             * Quotes every field and prints null fields as null; the output is for logging only.
             */
            @Override
            public String toString() {
                return "RollBean{" +
                    "avatar='" + avatar + '\'' +
                    ", mobile='" + mobile + '\'' +
                    ", text='" + text + '\'' +
                    '}';
            }
        }

        /**
         * Both the added price and its caption are strings, shown as they arrive.
         */
        public static class CouponInfo {
            private String add_price;
            private String add_text;

            public String getAdd_price() {
                return add_price;
            }

            public void setAdd_price(String add_price) {
                this.add_price = add_price;
            }

            public String getAdd_text() {
                return add_text;
            }

            public void setAdd_text(String add_text) {
                this.add_text = add_text;
            }
        }
    }

    /**
     * Each constructor fills only one of the two fields and leaves the other null, so readers tell
     * the kinds apart by null checks. The setters can fill both, and then both checks pass.
     */
    public static class WheelItem {
        private RecycleHomeBean.Data.Comment comment;
        private HistoryTranscatItem historyTranscatIitem;

        public WheelItem(RecycleHomeBean.Data.Comment comment) {
            this.comment = comment;
        }

        public WheelItem(HistoryTranscatItem historyTranscatIitem) {
            this.historyTranscatIitem = historyTranscatIitem;
        }

        public RecycleHomeBean.Data.Comment getComment() {
            return comment;
        }

        public HistoryTranscatItem getHistoryTranscatIitem() {
            return historyTranscatIitem;
        }

        public void setHistoryTranscatIitem(HistoryTranscatItem historyTranscatIitem) {
            this.historyTranscatIitem = historyTranscatIitem;
        }

        public void setComment(RecycleHomeBean.Data.Comment comment) {
            this.comment = comment;
        }


    }

    /**
     * The tip text and the more_url link travel together with the list of past transactions.
     */
    public static class HistoryTranscatInfo {
        private String tip_text2;
        private String more_url;

        public List<HistoryTranscatItem> getList() {
            return list;
        }

        public void setList(List<HistoryTranscatItem> list) {
            this.list = list;
        }

        private List<HistoryTranscatItem> list;

        public String getTip_text2() {
            return tip_text2;
        }

        public void setTip_text2(String tip_text2) {
            this.tip_text2 = tip_text2;
        }

        public String getMore_url() {
            return more_url;
        }

        public void setMore_url(String more_url) {
            this.more_url = more_url;
        }
    }

    /**
     * Public fields with no accessors. Money amounts and time are strings, and jump_url is the
     * per-item target.
     */
    public static class HistoryTranscatItem {

        public String user_img;
        public String user_name;
        public String model_id;
        public String model_name;
        public String model_info_str;
        public String money;
        public String check_money;
        public String get_money_type;
        public String time;
        public String jump_url;
    }

    public static class BottomButton {

        public String button1_text;
        public String button2_text;
        /**
         * Received as a string, so compare it against "0" or "1" rather than integers; other
         * values fall outside the documented cases.
         */
        public String button_tag;//0 只展示button1_text ，1展示button1_text和button2_text

    }

    public static class RecoveryProcess {
        public String width_height_ratio;
        public String img_url;

    }

    /**
     * title_tab supplies the tab labels, and data_list supplies one TrendItem per point, each with
     * its own title.
     */
    public static class TrendBean {
        public String title;
        public List<String> title_tab;
        public List<TrendItem> data_list;
    }

    /**
     * Holds two TrendSubItem values named zlj and other side by side, plus a label for the pair.
     */
    public static class TrendItem {
        public TrendSubItem zlj;
        public TrendSubItem other;
        public String title;

    }

    /**
     * Percentages and prices are strings, so drawing them as bars needs parsing; a null or
     * non-numeric value would fail such a parse.
     */
    public static class TrendSubItem {
        public String expect_text;
        public String expect_price;
        public String percent;
        public String decr_percent;

    }
}
