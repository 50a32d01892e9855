/*
 * Holds the data for one live-stream playback screen as a tree of plain mutable holders. The top
 * level carries the anchor, follow state, viewer count and first-entry flag, and nests UrlData for
 * stream addresses and VideoData for the broadcast. VideoData in turn nests the product being
 * explained and an AutoSendBounds message with its Data payload. Nearly every value, counts and
 * times included, is kept as a String and never parsed here, so callers must convert it and allow
 * for null. Each field has a plain getter and setter with no checks, and the toString overrides
 * print only part of the tree.
 */
package com.ralbenor.liveplayermodule.mvp.entity;

import java.util.List;

/**
 * Description: 直播视频
 */
public class LivePlayData {
    /**
     * Broadcast details; null until set, so callers must check it before reaching into the nested
     * fields.
     */
    private VideoData video_data;
    private LiveAnchor anchor;
    /**
     * Follow state is kept as a String, not a boolean, so callers must compare its text
     * themselves.
     */
    private String is_followed;
    /**
     * Stream addresses: the main play URL, the topic name and the alternative transcoded streams.
     */
    private UrlData url_data;
    /**
     * A primitive boolean, so it reads false until set, with no separate "unknown" state.
     */
    private boolean is_first_enter;
    /**
     * Viewer count as text; it is not parsed, so a non-numeric or null value passes through
     * unchanged.
     */
    private String watcher_num;
    private String cs_avatar;

    public LiveAnchor getAnchor() {
        return anchor;
    }

    public String getCs_avatar() {
        return cs_avatar;
    }

    public String getIs_followed() {
        return is_followed;
    }

    public UrlData getUrl_data() {
        return url_data;
    }

    public VideoData getVideo_data() {
        return video_data;
    }

    public String getWatcher_num() {
        return watcher_num;
    }

    /**
     * The doubled "is" comes from the JavaBeans rule for boolean getters, which puts "is" in front
     * of the field name is_first_enter.
     */
    public boolean isIs_first_enter() {
        return is_first_enter;
    }

    public void setAnchor(LiveAnchor anchor) {
        this.anchor = anchor;
    }

    public void setCs_avatar(String cs_avatar) {
        this.cs_avatar = cs_avatar;
    }

    public void setIs_first_enter(boolean is_first_enter) {
        this.is_first_enter = is_first_enter;
    }

    public void setIs_followed(String is_followed) {
        this.is_followed = is_followed;
    }

    public void setUrl_data(UrlData url_data) {
        this.url_data = url_data;
    }

    public void setVideo_data(VideoData video_data) {
        this.video_data = video_data;
    }

    public void setWatcher_num(String watcher_num) {
        this.watcher_num = watcher_num;
    }

    /**
     * Prints only video_data and url_data, each through its own toString. Anchor, follow state,
     * viewer count, first-entry flag and cs_avatar are left out, so a logged value does not show
     * them.
     */
    @Override
    public String toString() {
        return "LivePlayData{" +
                "video_data=" + video_data +
                ", url_data=" + url_data +
                '}';
    }

    /**
     * Groups the addresses needed to start playback and to pick another quality.
     */
    public static class UrlData {
        private String play_url;
        private String mqtt_topic;
        /**
         * One entry per alternative stream, each a name and URL pair; it may be null or empty when
         * nothing was set.
         */
        private List<Transcode> transcode_play_url;

        public String getMqtt_topic() {
            return mqtt_topic;
        }

        public String getPlay_url() {
            return play_url;
        }

        /**
         * Returns the stored list itself with no copy, so adding or removing entries through it
         * changes this object.
         */
        public List<Transcode> getTranscode_play_url() {
            return transcode_play_url;
        }

        public void setMqtt_topic(String mqtt_topic) {
            this.mqtt_topic = mqtt_topic;
        }

        public void setPlay_url(String play_url) {
            this.play_url = play_url;
        }

        public void setTranscode_play_url(List<Transcode> transcode_play_url) {
            this.transcode_play_url = transcode_play_url;
        }

        /**
         * Prints play_url only; mqtt_topic and the transcode list do not appear in the output.
         */
        @Override
        public String toString() {
            return "UrlData{" +
                    "play_url='" + play_url + '\'' +
                    '}';
        }

        /**
         * One alternative stream: a display name paired with its URL, and its toString prints both
         * values.
         */
        public static class Transcode {
            private String name;
            private String url;

            public String getName() {
                return name;
            }

            public String getUrl() {
                return url;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            @Override
            public String toString() {
                return "Transcode{" +
                        "name='" + name + '\'' +
                        ", url='" + url + '\'' +
                        '}';
            }

        }

    }

    /**
     * Describes the broadcast: its covers, title, state, the product currently being explained,
     * counts, notice fields and the pending auto-sent message.
     */
    public static class VideoData {

        private String video_id;
        private String home_cover;//直播主页封面图地址
        private String video_cover;//开播封面图地址
        private String product_total;//商品库商品总数
        private String explain_product_pic;//讲解图片
        private String explain_product_imei;//讲解imei
        private String explain_product_price;//讲解价格
        private String explain_product_name;//讲解名称
        private String explain_product_id;//讲解id
        /**
         * This and the count-like fields below (selling_total, notice_num, bonus_count) are
         * Strings, so any arithmetic needs parsing and must handle null or non-numeric text.
         */
        private String welcome_word;
        private String selling_total;
        /**
         * Stream state is kept as raw text; no values are checked or mapped here.
         */
        private String state;
        private String title;
        /**
         * The message carried inside the video data; its class has no toString override, so
         * VideoData.toString prints it as the default class name and hash code, or "null" when
         * unset.
         */
        private AutoSendBounds auto_send_bonus;
        private String notice_num;
        private String notice_publish;
        private String bonus_count;
        /**
         * A show or hide flag kept as a String, so callers compare its text rather than test a
         * boolean.
         */
        private String is_bonus_icon_show;
        private String explain_jump_url;
        /**
         * Both the type_ids and brand_ids fields hold one String each and are not split into
         * separate ids here.
         */
        private String type_ids;
        private String brand_ids;
        private VideoDecorative video_fit;
        /**
         * Reuses the shopping-bag product type, so the product being explained has the same shape
         * as items in that list.
         */
        private LiveShoppingBagBean.DataBean.ProductsBean product_detail;

        public AutoSendBounds getAuto_send_bonus() {
            return auto_send_bonus;
        }

        public String getBonus_count() {
            return bonus_count;
        }

        public String getBrand_ids() {
            return brand_ids;
        }

        public String getExplain_jump_url() {
            return explain_jump_url;
        }

        public String getExplain_product_id() {
            return explain_product_id;
        }

        public String getExplain_product_imei() {
            return explain_product_imei;
        }

        public String getExplain_product_name() {
            return explain_product_name;
        }

        public String getExplain_product_pic() {
            return explain_product_pic;
        }

        public String getExplain_product_price() {
            return explain_product_price;
        }

        public String getHome_cover() {
            return home_cover;
        }

        public String getIs_bonus_icon_show() {
            return is_bonus_icon_show;
        }

        public String getNotice_num() {
            return notice_num;
        }

        public String getNotice_publish() {
            return notice_publish;
        }

        /**
         * Can be null when no product detail was set; the separate explain_product_* Strings are
         * not filled from it.
         */
        public LiveShoppingBagBean.DataBean.ProductsBean getProduct_detail() {
            return product_detail;
        }

        public String getProduct_total() {
            return product_total;
        }

        public String getSelling_total() {
            return selling_total;
        }

        public String getState() {
            return state;
        }

        public String getTitle() {
            return title;
        }

        public String getType_ids() {
            return type_ids;
        }

        public String getVideo_cover() {
            return video_cover;
        }

        public VideoDecorative getVideo_fit() {
            return video_fit;
        }

        public String getVideo_id() {
            return video_id;
        }

        public String getWelcome_word() {
            return welcome_word;
        }

        public void setAuto_send_bonus(AutoSendBounds auto_send_bonus) {
            this.auto_send_bonus = auto_send_bonus;
        }

        public void setBonus_count(String bonus_count) {
            this.bonus_count = bonus_count;
        }

        public void setExplain_jump_url(String explain_jump_url) {
            this.explain_jump_url = explain_jump_url;
        }

        public void setExplain_product_id(String explain_product_id) {
            this.explain_product_id = explain_product_id;
        }

        public void setExplain_product_imei(String explain_product_imei) {
            this.explain_product_imei = explain_product_imei;
        }

        public void setExplain_product_name(String explain_product_name) {
            this.explain_product_name = explain_product_name;
        }

        public void setExplain_product_pic(String explain_product_pic) {
            this.explain_product_pic = explain_product_pic;
        }

        public void setExplain_product_price(String explain_product_price) {
            this.explain_product_price = explain_product_price;
        }

        public void setHome_cover(String home_cover) {
            this.home_cover = home_cover;
        }

        public void setIs_bonus_icon_show(String is_bonus_icon_show) {
            this.is_bonus_icon_show = is_bonus_icon_show;
        }

        public void setNotice_num(String notice_num) {
            this.notice_num = notice_num;
        }

        public void setNotice_publish(String notice_publish) {
            this.notice_publish = notice_publish;
        }

        public void setProduct_detail(LiveShoppingBagBean.DataBean.ProductsBean product_detail) {
            this.product_detail = product_detail;
        }

        public void setProduct_total(String product_total) {
            this.product_total = product_total;
        }

        public void setSelling_total(String selling_total) {
            this.selling_total = selling_total;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setVideo_cover(String video_cover) {
            this.video_cover = video_cover;
        }

        public void setVideo_fit(VideoDecorative video_fit) {
            this.video_fit = video_fit;
        }

        public void setVideo_id(String video_id) {
            this.video_id = video_id;
        }

        public void setWelcome_word(String welcome_word) {
            this.welcome_word = welcome_word;
        }

        /**
         * Covers most fields, but bonus_count, is_bonus_icon_show, explain_jump_url, type_ids,
         * brand_ids, video_fit and product_detail are not printed.
         */
        @Override
        public String toString() {
            return "VideoData{" +
                    "video_id='" + video_id + '\'' +
                    ", home_cover='" + home_cover + '\'' +
                    ", video_cover='" + video_cover + '\'' +
                    ", product_total='" + product_total + '\'' +
                    ", explain_product_pic='" + explain_product_pic + '\'' +
                    ", explain_product_imei='" + explain_product_imei + '\'' +
                    ", explain_product_price='" + explain_product_price + '\'' +
                    ", explain_product_name='" + explain_product_name + '\'' +
                    ", explain_product_id='" + explain_product_id + '\'' +
                    ", welcome_word='" + welcome_word + '\'' +
                    ", selling_total='" + selling_total + '\'' +
                    ", state='" + state + '\'' +
                    ", title='" + title + '\'' +
                    ", auto_send_bonus=" + auto_send_bonus +
                    ", notice_num='" + notice_num + '\'' +
                    ", notice_publish='" + notice_publish + '\'' +
                    '}';
        }

        /**
         * A message with sender and receiver (from, to and their types), a topic, a type, a
         * message id and a Data payload. None of these fields is checked for consistency.
         */
        public static class AutoSendBounds{
            /**
             * The payload; it stays null unless set, so callers must check it before reading the
             * nested fields.
             */
            private Data data;

            private String from;

            private String from_type;

            private String msg_id;

            private String to;

            private String to_type;

            private String topic;

            private String type;
            public Data getData(){
                return data;
            }
            public String getFrom(){
                return from;
            }
            public String getFrom_type(){
                return from_type;
            }
            public String getMsg_id(){
                return msg_id;
            }
            public String getTo(){
                return to;
            }
            public String getTo_type(){
                return to_type;
            }
            public String getTopic(){
                return topic;
            }
            public String getType(){
                return type;
            }
            public void setData(Data data){
                this.data=data;
            }
            public void setFrom(String from){
                this.from=from;
            }
            public void setFrom_type(String from_type){
                this.from_type=from_type;
            }
            public void setMsg_id(String msg_id){
                this.msg_id=msg_id;
            }
            public void setTo(String to){
                this.to=to;
            }
            public void setTo_type(String to_type){
                this.to_type=to_type;
            }
            public void setTopic(String topic){
                this.topic=topic;
            }
            public void setType(String type){
                this.type=type;
            }
            /**
             * Payload of the auto-sent message: anchor and video ids, the bonus amount, code,
             * count and limits, display text and timing values, all held as Strings.
             */
            public static class Data{

                private String anchor_id;

                private String badge;

                /**
                 * The begin, end, send and valid-time fields are raw text with no parsing or
                 * time-zone handling here, so comparing them needs conversion first.
                 */
                private String begin_at;

                private String bonus_amount;

                private String bonus_code;

                private String bonus_id;

                private String bonus_info;

                private String bonus_mark;

                private String bonus_num;

                private String content;

                private String explain_word;

                private String get_limit;

                private String mj_limit_txt;

                private String over_at;

                private String send_time;

                private String valid_time;

                /**
                 * Carried separately from VideoData.video_id; the two are never compared or synced
                 * here.
                 */
                private String video_id;
                public String getAnchor_id(){
                    return anchor_id;
                }
                public String getBadge(){
                    return badge;
                }
                public String getBegin_at(){
                    return begin_at;
                }
                public String getBonus_amount(){
                    return bonus_amount;
                }
                public String getBonus_code(){
                    return bonus_code;
                }
                public String getBonus_id(){
                    return bonus_id;
                }
                public String getBonus_info(){
                    return bonus_info;
                }
                public String getBonus_mark(){
                    return bonus_mark;
                }
                public String getBonus_num(){
                    return bonus_num;
                }
                public String getContent(){
                    return content;
                }
                public String getExplain_word(){
                    return explain_word;
                }
                public String getGet_limit(){
                    return get_limit;
                }
                public String getMj_limit_txt(){
                    return mj_limit_txt;
                }
                public String getOver_at(){
                    return over_at;
                }
                public String getSend_time(){
                    return send_time;
                }
                public String getValid_time(){
                    return valid_time;
                }
                public String getVideo_id(){
                    return video_id;
                }
                public void setAnchor_id(String anchor_id){
                    this.anchor_id=anchor_id;
                }
                public void setBadge(String badge){
                    this.badge=badge;
                }
                public void setBegin_at(String begin_at){
                    this.begin_at=begin_at;
                }
                public void setBonus_amount(String bonus_amount){
                    this.bonus_amount=bonus_amount;
                }
                public void setBonus_code(String bonus_code){
                    this.bonus_code=bonus_code;
                }
                public void setBonus_id(String bonus_id){
                    this.bonus_id=bonus_id;
                }
                public void setBonus_info(String bonus_info){
                    this.bonus_info=bonus_info;
                }
                public void setBonus_mark(String bonus_mark){
                    this.bonus_mark=bonus_mark;
                }
                public void setBonus_num(String bonus_num){
                    this.bonus_num=bonus_num;
                }
                public void setContent(String content){
                    this.content=content;
                }
                public void setExplain_word(String explain_word){
                    this.explain_word=explain_word;
                }
                public void setGet_limit(String get_limit){
                    this.get_limit=get_limit;
                }
                public void setMj_limit_txt(String mj_limit_txt){
                    this.mj_limit_txt=mj_limit_txt;
                }
                public void setOver_at(String over_at){
                    this.over_at=over_at;
                }
                public void setSend_time(String send_time){
                    this.send_time=send_time;
                }
                public void setValid_time(String valid_time){
                    this.valid_time=valid_time;
                }
                public void setVideo_id(String video_id){
                    this.video_id=video_id;
                }


            }
        }
    }
}
