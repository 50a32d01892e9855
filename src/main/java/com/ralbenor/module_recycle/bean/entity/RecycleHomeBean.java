/*
 * Holds one recycle home-page response that also serves as a row of a multi-type list. The class
 * implements MultiItemEntity, so an adapter from that library calls getItemType() to choose how to
 * show the row, and the constants below name the types this class defines. The nested Data class
 * carries the payload as plain getter/setter pairs, with one nested class for each kind of entry:
 * banners, brands, comments, price items and so on. The item type is fixed when the object is
 * built, while data and modelTitle are set afterwards by whoever fills the row. No method here
 * validates or parses anything, and every scalar field of Data and its nested classes is a String.
 */
package com.ralbenor.module_recycle.bean.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.List;

/*
 * Description：回收 - 首页bean
 */
public class RecycleHomeBean extends BaseResponse implements MultiItemEntity {
    /**
     * Item-type codes 1 to 7, one per home-page section; the value passed to the constructor is
     * what getItemType() returns, and nothing here checks that it is one of these.
     */
    public static final int TYPE_TOP_BANNER = 1;
    public static final int TYPE_CATEGORY = 2;
    public static final int TYPE_ADVERTISE = 3;
    public static final int TYPE_SERVICE_PROCESS = 4;
    public static final int TYPE_HOT_BRAND = 5;
    public static final int TYPE_HOT_QA = 6;
    public static final int TYPE_SPECIAL_RECYCLE = 7;
    /**
     * Payload of the response; it stays null until setData is called, and toString prints it
     * through Data.toString.
     */
    private Data data;
    /**
     * Set only by the constructor and never changed afterwards, since there is no setter for it.
     */
    private int itemType;

    /**
     * Optional section title; toString leaves it out, so logged output of this object does not
     * show it.
     */
    private String modelTitle;

    /**
     * The only constructor, so code that uses new must pick the item type up front; for example
     * new RecycleHomeBean(TYPE_HOT_BRAND) makes getItemType() return 5.
     */
    public RecycleHomeBean(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Returns null for a row whose payload was never set, so code reading sections from it must
     * check for null first.
     */
    public Data getData() {
        return data;
    }

    /**
     * Read by the multi-item adapter to pick a view for this row; it returns the constructor value
     * unchanged.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public String getModelTitle() {
        return modelTitle;
    }

    /**
     * Replaces the payload only; the item type stays as the constructor set it, so nothing ties a
     * given payload to a given section type.
     */
    public void setData(Data data) {
        this.data = data;
    }

    public void setModelTitle(String modelTitle) {
        this.modelTitle = modelTitle;
    }

    /**
     * Prints only data; itemType and modelTitle are left out.
     */
    @Override
    public String toString() {
        return "RecycleHomeBean{" +
                "data=" + data +
                '}';
    }

    /**
     * Response payload for the home page, made of independent optional sections, each a String,
     * one nested object or a list of nested objects. Any field is null until set. Getters return
     * the stored reference, so a caller that edits a returned list edits this object's list.
     */
    public static class Data {
        private String pre_submit_order_ab; //预提交订单ab标志
        private String huishou_bonus_status; //回收奖励状态
        private String rec_process_url;        //服务流程跳转地址
        /**
         * Holds the process-image and time values; see OtherData.
         */
        private OtherData other_data;
        /**
         * banner_list, carousel_list and popup all use Banner, so the single popup and both lists
         * share the same fields and the same default color.
         */
        private List<Banner> banner_list;
        private String qa_url;
        private Banner popup;
        /**
         * Brand entries; this list is not part of Data.toString output.
         */
        private List<Brand> hot_brands;
        /**
         * Comment items expose public fields as well as accessors; see Comment.
         */
        private List<Comment> comment_list;
        /**
         * A single object, not a list; its activity flag, amount and times are strings that the
         * caller has to interpret.
         */
        private ActAddPrice act_add_price;
        private List<FeaturedRecycle> featured_recycling;
        private LastMyModel last_my_model;
        /**
         * A single evaluation object rather than a list, printed by Data.toString through
         * LocalEvaluation.toString.
         */
        private LocalEvaluation local_evaluation;
        private List<ServicePromise> service_promise;
        private String new_user_guide;
        /**
         * recycling_list, high_price and service_promise are among the few sections that
         * Data.toString prints, each element through its own toString.
         */
        private List<Recycling> recycling_list;
        private List<HighPrice> high_price;
        /**
         * One title image plus a list of plain strings; see RollData.
         */
        private RollData roll_data;
        private String zlj_rec_logo;
        private List<Banner> carousel_list;
        /**
         * Question and answer entries; they are not printed by Data.toString.
         */
        private List<HotQa> hot_qa;

        /**
         * Every getter in Data hands back the stored reference or null; nothing is copied or given
         * a default.
         */
        public ActAddPrice getAct_add_price() {
            return act_add_price;
        }

        public List<Banner> getBanner_list() {
            return banner_list;
        }

        public List<Banner> getCarousel_list() {
            return carousel_list;
        }

        public List<Comment> getComment_list() {
            return comment_list;
        }

        public List<FeaturedRecycle> getFeatured_recycling() {
            return featured_recycling;
        }

        public List<HighPrice> getHigh_price() {
            return high_price;
        }

        public List<Brand> getHot_brands() {
            return hot_brands;
        }

        public List<HotQa> getHot_qa() {
            return hot_qa;
        }

        public String getHuishou_bonus_status() {
            return huishou_bonus_status;
        }

        public LastMyModel getLast_my_model() {
            return last_my_model;
        }

        public LocalEvaluation getLocal_evaluation() {
            return local_evaluation;
        }

        public String getNew_user_guide() {
            return new_user_guide;
        }

        public OtherData getOther_data() {
            return other_data;
        }

        public Banner getPopup() {
            return popup;
        }

        public String getPre_submit_order_ab() {
            return pre_submit_order_ab;
        }

        public String getQa_url() {
            return qa_url;
        }

        public String getRec_process_url() {
            return rec_process_url;
        }

        public List<Recycling> getRecycling_list() {
            return recycling_list;
        }

        public RollData getRoll_data() {
            return roll_data;
        }

        public List<ServicePromise> getService_promise() {
            return service_promise;
        }

        public String getZlj_rec_logo() {
            return zlj_rec_logo;
        }

        /**
         * Every setter in Data stores the given reference as is, including null or an empty list,
         * with no check.
         */
        public void setAct_add_price(ActAddPrice act_add_price) {
            this.act_add_price = act_add_price;
        }

        public void setBanner_list(List<Banner> banner_list) {
            this.banner_list = banner_list;
        }

        public void setCarousel_list(List<Banner> carousel_list) {
            this.carousel_list = carousel_list;
        }

        public void setComment_list(List<Comment> comment_list) {
            this.comment_list = comment_list;
        }

        public void setFeatured_recycling(List<FeaturedRecycle> featured_recycling) {
            this.featured_recycling = featured_recycling;
        }

        public void setHigh_price(List<HighPrice> high_price) {
            this.high_price = high_price;
        }

        public void setHot_brands(List<Brand> hot_brands) {
            this.hot_brands = hot_brands;
        }

        public void setHot_qa(List<HotQa> hot_qa) {
            this.hot_qa = hot_qa;
        }

        public void setHuishou_bonus_status(String huishou_bonus_status) {
            this.huishou_bonus_status = huishou_bonus_status;
        }

        public void setLast_my_model(LastMyModel last_my_model) {
            this.last_my_model = last_my_model;
        }

        public void setLocal_evaluation(LocalEvaluation local_evaluation) {
            this.local_evaluation = local_evaluation;
        }

        public void setNew_user_guide(String new_user_guide) {
            this.new_user_guide = new_user_guide;
        }

        public void setOther_data(OtherData other_data) {
            this.other_data = other_data;
        }

        public void setPopup(Banner popup) {
            this.popup = popup;
        }

        public void setPre_submit_order_ab(String pre_submit_order_ab) {
            this.pre_submit_order_ab = pre_submit_order_ab;
        }

        public void setQa_url(String qa_url) {
            this.qa_url = qa_url;
        }

        public void setRec_process_url(String rec_process_url) {
            this.rec_process_url = rec_process_url;
        }

        public void setRecycling_list(List<Recycling> recycling_list) {
            this.recycling_list = recycling_list;
        }

        public void setRoll_data(RollData roll_data) {
            this.roll_data = roll_data;
        }

        public void setService_promise(List<ServicePromise> service_promise) {
            this.service_promise = service_promise;
        }

        public void setZlj_rec_logo(String zlj_rec_logo) {
            this.zlj_rec_logo = zlj_rec_logo;
        }

        /**
         * Prints seven of the twenty-one fields: banner_list, local_evaluation, service_promise,
         * recycling_list, high_price, huishou_bonus_status and other_data. popup, hot_brands,
         * comment_list and the rest are omitted. Printed objects and list elements use their own
         * toString, and among the nested types only OtherData, HighPrice, Recycling,
         * ServicePromise, LocalEvaluation and Banner override it.
         */
        @Override
        public String toString() {
            return "Data{" +
                    "banner_list=" + banner_list +
                    ", local_evaluation=" + local_evaluation +
                    ", service_promise=" + service_promise +
                    ", recycling_list=" + recycling_list +
                    ", high_price=" + high_price +
                    ", huishou_bonus_status=" + huishou_bonus_status +
                    ", other_data=" + other_data +
                    '}';
        }

        /**
         * One question entry with its answer text, a background color string and a link, as plain
         * getters and setters with no toString.
         */
        public static class HotQa {
            private String question_answer_id;
            private String question;
            private String answer;
            /**
             * Kept as a raw string; any color parsing happens in the caller.
             */
            private String bg_color;
            private String link_url;

            public String getAnswer() {
                return answer;
            }

            public String getBg_color() {
                return bg_color;
            }

            public String getLink_url() {
                return link_url;
            }

            public String getQuestion() {
                return question;
            }

            public String getQuestion_answer_id() {
                return question_answer_id;
            }

            public void setAnswer(String answer) {
                this.answer = answer;
            }

            public void setBg_color(String bg_color) {
                this.bg_color = bg_color;
            }

            public void setLink_url(String link_url) {
                this.link_url = link_url;
            }

            public void setQuestion(String question) {
                this.question = question;
            }

            public void setQuestion_answer_id(String question_answer_id) {
                this.question_answer_id = question_answer_id;
            }
        }

        /**
         * Process-image and time values, all as strings. server_time, start_time and end_time are
         * never compared here, so any time-window check belongs to the caller.
         */
        public static class OtherData {
            private String process_url;
            private String server_time;
            private String end_time;
            private String start_time;
            private String process_url_img;
            /**
             * Name kept as it stands; toString prints it next to process_url_img.
             */
            private String process_img_radio;

            public String getEnd_time() {
                return end_time;
            }

            public String getProcess_img_radio() {
                return process_img_radio;
            }

            public String getProcess_url() {
                return process_url;
            }

            public String getProcess_url_img() {
                return process_url_img;
            }

            public String getServer_time() {
                return server_time;
            }

            public String getStart_time() {
                return start_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }

            public void setProcess_img_radio(String process_img_radio) {
                this.process_img_radio = process_img_radio;
            }

            public void setProcess_url(String process_url) {
                this.process_url = process_url;
            }

            public void setProcess_url_img(String process_url_img) {
                this.process_url_img = process_url_img;
            }

            public void setServer_time(String server_time) {
                this.server_time = server_time;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            /**
             * Prints the image and time fields but not process_url.
             */
            @Override
            public String toString() {
                return "OtherData{" +
                        "process_url_img='" + process_url_img +
                        "', process_img_radio='" + process_img_radio + '\'' +
                        ", start_time=" + start_time +
                        ", end_time=" + end_time +
                        ", server_time=" + server_time +
                        '}';
            }
        }

        /**
         * Activity block whose has_activity and add values are strings, so a flag or an amount
         * must be parsed by the caller before use; end_time and server_time are likewise left
         * unparsed.
         */
        public static class ActAddPrice {
            private String add;
            private String has_activity;
            private String end_time;
            private String server_time;

            public String getAdd() {
                return add;
            }

            public String getEnd_time() {
                return end_time;
            }

            public String getHas_activity() {
                return has_activity;
            }

            public String getServer_time() {
                return server_time;
            }

            public void setAdd(String add) {
                this.add = add;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }

            public void setHas_activity(String has_activity) {
                this.has_activity = has_activity;
            }

            public void setServer_time(String server_time) {
                this.server_time = server_time;
            }
        }

        /**
         * list holds plain strings and title_img holds one string; there is no toString, so it
         * prints in the default Object form.
         */
        public static class RollData {
            private List<String> list;
            private String title_img;

            public List<String> getList() {
                return list;
            }

            public String getTitle_img() {
                return title_img;
            }

            public void setList(List<String> list) {
                this.list = list;
            }

            public void setTitle_img(String title_img) {
                this.title_img = title_img;
            }
        }

        /**
         * Entry with picture, title, message and link strings; there is no toString, so it prints
         * in the default Object form.
         */
        public static class FeaturedRecycle {
            private String pic;
            private String title;
            private String msg;
            private String link_url;

            public String getLink_url() {
                return link_url;
            }

            public String getMsg() {
                return msg;
            }

            public String getPic() {
                return pic;
            }

            public String getTitle() {
                return title;
            }

            public void setLink_url(String link_url) {
                this.link_url = link_url;
            }

            public void setMsg(String msg) {
                this.msg = msg;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * Price entry for one model; re_money, sale_price and add_price_per are strings, so any
         * arithmetic on them needs parsing first.
         */
        public static class HighPrice {
            private String re_money;
            private String add_price_per;
            /**
             * Kept as an unparsed string; HighPrice, LocalEvaluation and LastMyModel each carry
             * their own copy of this value.
             */
            private String is_choose_sku;
            private String img_url;
            private String model_id;
            private String sale_price;
            private String brand_id;
            private String model_name;

            public String getAdd_price_per() {
                return add_price_per;
            }

            public String getBrand_id() {
                return brand_id;
            }

            public String getImg_url() {
                return img_url;
            }

            public String getIs_choose_sku() {
                return is_choose_sku;
            }

            public String getModel_id() {
                return model_id;
            }

            public String getModel_name() {
                return model_name;
            }

            public String getRe_money() {
                return re_money;
            }

            public String getSale_price() {
                return sale_price;
            }

            public void setAdd_price_per(String add_price_per) {
                this.add_price_per = add_price_per;
            }

            public void setBrand_id(String brand_id) {
                this.brand_id = brand_id;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            public void setIs_choose_sku(String is_choose_sku) {
                this.is_choose_sku = is_choose_sku;
            }

            public void setModel_id(String model_id) {
                this.model_id = model_id;
            }

            public void setModel_name(String model_name) {
                this.model_name = model_name;
            }

            public void setRe_money(String re_money) {
                this.re_money = re_money;
            }

            public void setSale_price(String sale_price) {
                this.sale_price = sale_price;
            }

            /**
             * Leaves out add_price_per.
             */
            @Override
            public String toString() {
                return "HighPrice{" +
                        "img_url='" + img_url + '\'' +
                        ", banner_id='" + brand_id + '\'' +
                        ", model_id='" + model_id + '\'' +
                        ", model_name='" + model_name + '\'' +
                        ", re_money='" + re_money + '\'' +
                        ", sale_price='" + sale_price + '\'' +
                        ", is_choose_sku='" + is_choose_sku + '\'' +
                        '}';
            }
        }

        /**
         * Category entry with id, name, image and aspect_ratio; the ratio is kept as a string for
         * the caller to parse.
         */
        public static class Recycling {
            private String category_id;
            private String category_name;
            private String img_url;
            private String aspect_ratio;

            public String getAspect_ratio() {
                return aspect_ratio;
            }

            public String getCategory_id() {
                return category_id;
            }

            public String getCategory_name() {
                return category_name;
            }

            public String getImg_url() {
                return img_url;
            }

            public void setAspect_ratio(String aspect_ratio) {
                this.aspect_ratio = aspect_ratio;
            }

            public void setCategory_id(String category_id) {
                this.category_id = category_id;
            }

            public void setCategory_name(String category_name) {
                this.category_name = category_name;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            /**
             * Leaves out category_name.
             */
            @Override
            public String toString() {
                return "Recycling{" +
                        "img_url='" + img_url + '\'' +
                        ", aspect_ratio='" + aspect_ratio + '\'' +
                        ", category_id='" + category_id + '\'' +
                        '}';
            }
        }

        /**
         * Entry with two images, img_url and select_img_url, plus title and content; choosing
         * which image to show is up to the caller.
         */
        public static class ServicePromise {
            private String img_url;
            private String title;
            private String content;
            private String select_img_url;

            public String getContent() {
                return content;
            }

            public String getImg_url() {
                return img_url;
            }

            public String getSelect_img_url() {
                return select_img_url;
            }

            public String getTitle() {
                return title;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            public void setSelect_img_url(String select_img_url) {
                this.select_img_url = select_img_url;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            @Override
            public String toString() {
                return "ServicePromise{" +
                        "img_url='" + img_url + '\'' +
                        ", title='" + title + '\'' +
                        ", content='" + content + '\'' +
                        ", select_img_url='" + select_img_url + '\'' +
                        '}';
            }
        }

        /**
         * One evaluation block for a model; icon_list is a list of plain strings and can be null
         * like every other field.
         */
        public static class LocalEvaluation {
            private String img_url;
            private String brand_id;
            private String model_id;
            private String rec_price;
            private String add_price_zh;
            private String model_name;
            private String is_choose_sku;
            private String evaluate_explain;
            private List<String> icon_list;

            public String getAdd_price_zh() {
                return add_price_zh;
            }

            public String getBrand_id() {
                return brand_id;
            }

            public String getEvaluate_explain() {
                return evaluate_explain;
            }

            public List<String> getIcon_list() {
                return icon_list;
            }

            public String getImg_url() {
                return img_url;
            }

            public String getIs_choose_sku() {
                return is_choose_sku;
            }

            public String getModel_id() {
                return model_id;
            }

            public String getModel_name() {
                return model_name;
            }

            public String getRec_price() {
                return rec_price;
            }

            public void setAdd_price_zh(String add_price_zh) {
                this.add_price_zh = add_price_zh;
            }

            public void setBrand_id(String brand_id) {
                this.brand_id = brand_id;
            }

            public void setEvaluate_explain(String evaluate_explain) {
                this.evaluate_explain = evaluate_explain;
            }

            public void setIcon_list(List<String> icon_list) {
                this.icon_list = icon_list;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            public void setIs_choose_sku(String is_choose_sku) {
                this.is_choose_sku = is_choose_sku;
            }

            public void setModel_id(String model_id) {
                this.model_id = model_id;
            }

            public void setModel_name(String model_name) {
                this.model_name = model_name;
            }

            public void setRec_price(String rec_price) {
                this.rec_price = rec_price;
            }

            /**
             * Leaves out add_price_zh and evaluate_explain.
             */
            @Override
            public String toString() {
                return "LocalEvaluation{" +
                        "img_url='" + img_url + '\'' +
                        ", brand_id='" + brand_id + '\'' +
                        ", model_id='" + model_id + '\'' +
                        ", rec_price='" + rec_price + '\'' +
                        ", model_name='" + model_name + '\'' +
                        ", is_choose_sku='" + is_choose_sku + '\'' +
                        ", icon_list=" + icon_list +
                        '}';
            }
        }

        /**
         * Block with model details, jump_type, jump_url and the is_local and is_local_text pair,
         * all as strings; there is no toString.
         */
        public static class LastMyModel {
            private String re_money;
            private String jump_url;
            private String jump_type;
            private String is_local_text;
            private String is_local;
            private String is_choose_sku;
            private String model_id;
            private String model_img;
            private String model_name;
            private String brand_id;

            public String getBrand_id() {
                return brand_id;
            }

            public String getIs_choose_sku() {
                return is_choose_sku;
            }

            public String getIs_local() {
                return is_local;
            }

            public String getIs_local_text() {
                return is_local_text;
            }

            public String getJump_type() {
                return jump_type;
            }

            public String getJump_url() {
                return jump_url;
            }

            public String getModel_id() {
                return model_id;
            }

            public String getModel_img() {
                return model_img;
            }

            public String getModel_name() {
                return model_name;
            }

            public String getRe_money() {
                return re_money;
            }

            public void setBrand_id(String brand_id) {
                this.brand_id = brand_id;
            }

            public void setIs_choose_sku(String is_choose_sku) {
                this.is_choose_sku = is_choose_sku;
            }

            public void setIs_local(String is_local) {
                this.is_local = is_local;
            }

            public void setIs_local_text(String is_local_text) {
                this.is_local_text = is_local_text;
            }

            public void setJump_type(String jump_type) {
                this.jump_type = jump_type;
            }

            public void setJump_url(String jump_url) {
                this.jump_url = jump_url;
            }

            public void setModel_id(String model_id) {
                this.model_id = model_id;
            }

            public void setModel_img(String model_img) {
                this.model_img = model_img;
            }

            public void setModel_name(String model_name) {
                this.model_name = model_name;
            }

            public void setRe_money(String re_money) {
                this.re_money = re_money;
            }
        }

        /**
         * Entry type shared by banner_list, carousel_list and popup.
         */
        public static class Banner {
            /**
             * Starts as #FF2600 for instances built with new. setColor can replace it, including
             * with null, so after a set the caller cannot rely on this default.
             */
            private String color = "#FF2600";
            private String img_url;
            private String com_photo_id;
            private String aspect_ratio;
            private String jump_link;

            public String getAspect_ratio() {
                return aspect_ratio;
            }

            public String getColor() {
                return color;
            }

            public String getCom_photo_id() {
                return com_photo_id;
            }

            public String getImg_url() {
                return img_url;
            }

            public String getJump_link() {
                return jump_link;
            }

            public void setAspect_ratio(String aspect_ratio) {
                this.aspect_ratio = aspect_ratio;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public void setCom_photo_id(String com_photo_id) {
                this.com_photo_id = com_photo_id;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            public void setJump_link(String jump_link) {
                this.jump_link = jump_link;
            }

            /**
             * Leaves out color and com_photo_id.
             */
            @Override
            public String toString() {
                return "Banner{" +
                        "img_url='" + img_url + '\'' +
                        ", aspect_ratio='" + aspect_ratio + '\'' +
                        ", jump_link='" + jump_link + '\'' +
                        '}';
            }
        }

        /**
         * Entry with name, picture, price percentage and the brand and category ids, all as
         * strings.
         */
        public static class Brand {
            private String brand_name;
            private String pic_url;

            private String add_price_per;
            private String brand_id;
            private String category_id;

            public String getAdd_price_per() {
                return add_price_per;
            }

            public String getBrand_id() {
                return brand_id;
            }

            public String getBrand_name() {
                return brand_name;
            }

            public String getCategory_id() {
                return category_id;
            }

            public String getPic_url() {
                return pic_url;
            }

            public void setAdd_price_per(String add_price_per) {
                this.add_price_per = add_price_per;
            }

            public void setBrand_id(String brand_id) {
                this.brand_id = brand_id;
            }

            public void setBrand_name(String brand_name) {
                this.brand_name = brand_name;
            }

            public void setCategory_id(String category_id) {
                this.category_id = category_id;
            }

            public void setPic_url(String pic_url) {
                this.pic_url = pic_url;
            }
        }

        /**
         * Fields here are public, so they can be read and written directly as well as through the
         * getters and setters below.
         */
        public static class Comment {
            public String account_type;
            public String comment;
            public String create_time;

            public String getAccount_type() {
                return account_type;
            }

            public String getComment() {
                return comment;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getMobile() {
                return mobile;
            }

            public String getRe_money() {
                return re_money;
            }

            /**
             * Declared after the getters but still plain public fields like the three above.
             */
            public String mobile;
            public String re_money;

            public void setAccount_type(String account_type) {
                this.account_type = account_type;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public void setRe_money(String re_money) {
                this.re_money = re_money;
            }
        }
    }
}
