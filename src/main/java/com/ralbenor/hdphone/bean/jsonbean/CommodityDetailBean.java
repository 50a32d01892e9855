/*
 * Holds one row of a multi-type list together with the large product payload that row shows. The
 * outer class implements the BaseRecyclerViewAdapterHelper MultiItemEntity interface, so a
 * multi-item adapter from that library can pick a layout from the int fixed at construction; the
 * payload, a DataBean, is attached separately through setData. DataBean is a flat holder of more
 * than two hundred fields, mostly Strings plus lists and nested static holder classes, each
 * reached through a plain getter and, for most, a setter that stores the reference it is given.
 * Two nested types, CheckTermInfo and ParamDetail.Param, are multi-type rows in their own right,
 * each with its own type constants. No method derives or validates a value; the only logic is in
 * six toString overrides that first ask the Robust PatchProxy whether a patch replaces them and
 * otherwise build a field dump.
 */
package com.ralbenor.hdphone.bean.jsonbean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralbenor.hdphone.bean.ContentRecommend;
import com.ralbenor.hdphone.mvp.entity.home.HomeRevisionEvaluateContentListBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductDetailMarketingBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductDetailProductRecommend2Bean;
import com.ralbenor.hdphone.mvp.entity.product.ProductSearchResultBean;
import com.ralbenor.platformsdk.components.module_recycle.RecycleCommonData;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The only constructor takes the row type, so there is no no-argument constructor and every
 * instance must be created with one of the int constants below. Type and payload are independent:
 * the type is fixed at construction, while data is attached later through setData and may be the
 * same DataBean object for several rows, because setData stores the reference it receives.
 */
public class CommodityDetailBean extends BaseResponse implements MultiItemEntity {
    /**
     * ONE_TYPE and the TYPE_ constants share one number space: ONE_TYPE takes 1 and the TYPE_
     * constants take 2 through 23, one value each, with no gaps or repeats. Param and
     * CheckTermInfo further down declare their own ONE_TYPE = 1; those are separate constants in
     * separate classes and only coincide in value.
     */
    public static final int ONE_TYPE = 1;
    /**
     * getItemType returns these raw ints, so a new row kind needs a value not already used here
     * (24 is the next free one); two kinds sharing a value could not be told apart by anything
     * that switches on getItemType.
     */
    public static final int TYPE_QUALITY_TESTING = 2;//质检
    public static final int TYPE_ACTUAL_FILMING = 3;//实拍
    public static final int TYPE_EVALUATE = 4;//评价
    public static final int TYPE_PRODUCT_INFO = 5;//商品参数信息
    public static final int TYPE_BANNER = 6;//轮播图
    public static final int TYPE_RECOMMEND = 7;//相关推荐
    /**
     * Carries no inline note, unlike its neighbours; what value 8 selects is decided only by the
     * code that switches on it.
     */
    public static final int TYPE_QUESTION = 8;
    public static final int TYPE_PRODUCT_PRESENTATION = 9;//产品展示
    public static final int TYPE_PRODUCT_OTHER_INFO = 10;//其他参数信息
    public static final int TYPE_PRODUCT_EXPLAIN = 11;//产品说明
    public static final int TYPE_QUALITY_TESTING_REPORT = 12;//质检报告
    public static final int TYPE_PRODUCT_ATTRIBUTE_INFO = 13;//产品属性
    public static final int TYPE_PRODUCT_SPECIAL_SALE = 14;//特价自营
    public static final int TYPE_OFFICIAL_WECHAT = 15;//微信公众号
    public static final int TYPE_RECOMMEND_PART = 16;//为您推荐部件
    /**
     * Separate from TYPE_PRODUCT_PRESENTATION (9) despite the similar name: a row built with 17
     * will not match a branch written for 9, or the reverse.
     */
    public static final int TYPE_PRESENTATION = 17;
    public static final int TYPE_EQUIPMENT_INFORMATION = 18;//设备资料
    public static final int TYPE_PLAY_MACHINE_STRATEGY = 19;//试玩攻略
    /**
     * The special-sale kinds are three unrelated ints, 14, 20 and 21. Nothing in this class maps
     * one to another, so the code that creates the row alone decides which version it gets.
     */
    public static final int TYPE_PRODUCT_SPECIAL_SALE_V3 = 20;//特价自营v3
    public static final int TYPE_PRODUCT_SPECIAL_SALE_V4 = 21;//特价自营v4
    /**
     * Value 22 is distinct from TYPE_RECOMMEND (7), just as TYPE_RECOMMEND_PART2 (23) is distinct
     * from TYPE_RECOMMEND_PART (16) even though those two carry the same inline note.
     */
    public static final int TYPE_RECOMMEND_2 = 22;//详情页相关推荐
    public static final int TYPE_RECOMMEND_PART2 = 23;//为您推荐部件

    /**
     * Written only by the constructor and never reassigned, since there is no setter; it is the
     * whole of what getItemType reports.
     */
    private int itemType;
    /**
     * Null until setData runs, because the constructor does not touch it; anything reading getData
     * must handle that case.
     */
    private DataBean data;
    /**
     * Static, so one value serves every instance of the outer class. Each nested class declares
     * its own field of the same name, and in the shown code only the toString overrides read
     * theirs, passing it to PatchProxy.proxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Stores the type and nothing else. Example: new CommodityDetailBean(TYPE_EVALUATE) gives
     * getItemType() == 4 and getData() == null until a payload is set. No range check is made, so
     * 0, negative numbers or values above 23 are accepted as given.
     */
    public CommodityDetailBean(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Required by MultiItemEntity; a multi-item adapter from that library asks each row for this
     * value to choose its layout, and here it is the constructor argument unchanged.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * Returns the stored reference, not a copy, so changes made through the returned DataBean are
     * seen by every holder of this row.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * No null check: passing null clears the payload, and passing a DataBean already held by
     * another row makes both rows share one object.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created as new CommodityDetailBean.DataBean() without an outer
     * instance. It declares no constructor, so the implicit no-argument one applies and every
     * field starts at its Java default: null for each reference, false for can_add_to_shop_cart
     * and 0 for evaluateNum. Accessors are plain get/set pairs with no logic; four setters return
     * this so calls can be chained, and content_recommend, degree_modules and params_ps have a
     * getter but no setter.
     */
    public static class DataBean {
        /**
         * Separate from the outer class's field of the same name; a static field declared in a
         * nested class is not shared with its enclosing class.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Times throughout DataBean (activation_time, buy_at, created_at, sale_at, update_at and
         * others) are kept as raw Strings; nothing here parses or compares them, so ordering or
         * formatting them is left to whoever reads them.
         */
        private String activation_time;
        /**
         * The list is stored by reference: setActivity_arr does not copy it, so later changes to
         * the caller's list are visible here. Null means the list was never set; an empty list
         * appears only if one is passed in.
         */
        private List<ActivityBean> activity_arr;
        /**
         * ActivityBannerBean declares getters only, so its fields cannot be filled through that
         * class's own methods.
         */
        private ActivityBannerBean activity_banner_info;
        /**
         * Typed as ProductIconBean, the same img/proportion holder used by product_name_tags and
         * quality_process_new, so one getter pair reads all three.
         */
        private ProductIconBean activity_bg_img;
        /**
         * ActivityInfo is one of the six nested classes whose toString first consults PatchProxy;
         * see that class for the output format.
         */
        private ActivityInfo activity_info;
        /**
         * ActivityProductInfo holds fall_price_arr, the only map-typed field anywhere under
         * DataBean, declared as a LinkedHashMap so its entries come back in insertion order.
         */
        private ActivityProductInfo activity_product_info;
        /**
         * ActivityTimeBean groups four time Strings; ActivityInfo and BargainBean carry their own
         * start_time, end_time and server_time, which are separate fields and are not kept in step
         * with these.
         */
        private ActivityTimeBean activity_time;
        private String advert_img;
        /**
         * Every price-like value in DataBean is a String (price, ori_price, offer_price,
         * renew_price and this one). Arithmetic needs parsing first: Double.parseDouble("1299.00")
         * gives 1299.0, while a null value makes parseDouble throw NullPointerException and text
         * with a currency sign in front makes it throw NumberFormatException.
         */
        private String after_bonus_price;
        /**
         * AideCheckModule.ImgUrl is also the element type of TypeColourModule.url_info, so these
         * two modules hold the same kind of image row.
         */
        private AideCheckModule aide_check_module;
        private String aide_img;
        private String aide_name;
        private String alert_product_name;
        private String authentic_cw;
        private String authentic_jump_url;
        private String banben_string;
        private String banben_title;
        private String bao_str;
        /**
         * BargainBean carries its own product_name, model_id, brand_id and type_id; they are
         * independent of the same-named top-level fields here and are not synchronised with them.
         */
        private BargainBean bargain_info;
        private String bid_btn_str;
        private String bonus_str;
        /**
         * BottomAB keeps ab, a jump_url and cw1 to cw3 as plain Strings; the class only stores
         * them and selects nothing based on ab.
         */
        private BottomAB bottom_ab;
        private String brand_id;
        private String brief;
        /**
         * Typed with ProductDetailMarketingBean from the product entity package rather than with a
         * class nested here, so its shape is defined outside this class.
         */
        private ProductDetailMarketingBean business_sms;
        private String buy_at;
        /**
         * BuyBounsObjBean holds url, jump_url and proportion Strings with full get/set pairs.
         */
        private BuyBounsObjBean buy_bouns_obj;
        /**
         * One of only two primitives in DataBean, with evaluateNum: it reads false until set, so
         * an absent value and an explicit false look the same. Its getter is
         * isCan_add_to_shop_cart, following the JavaBean naming for booleans, and there is no
         * getCan_add_to_shop_cart.
         */
        private boolean can_add_to_shop_cart;
        /**
         * A String flag, unlike the boolean above. Comparing with the constant first, as in
         * CONSTANT.equals(getCan_taobao()), stays null-safe; calling getCan_taobao().equals(...)
         * throws NullPointerException when the value was never set. The same applies to every is_
         * flag further down.
         */
        private String can_taobao;
        /**
         * check_img, check_product_cover, check_product_video, check_res and check_term_img are
         * independent Strings; QualityProcessModule has a check_product_video of its own that is
         * not linked to the one here.
         */
        private String check_img;
        private String check_product_cover;
        private String check_product_video;
        private String check_res;
        private String check_term_img;
        /**
         * Elements are CheckTermInfo, which has only an int constructor; each element's
         * getItemType reports its own kind, checked against that class's four constants,
         * independently of the outer row type.
         */
        private List<CheckTermInfo> check_term_info;
        /**
         * A count kept as a String: Integer.parseInt("12") gives 12, while null or empty text
         * makes parseInt throw NumberFormatException.
         */
        private String check_term_num;
        /**
         * Only a getter exists for this field in DataBean, so code going through this class's
         * methods can read it but not assign it.
         */
        private ContentRecommend content_recommend;
        /**
         * SmRenewInfo keeps its own create_order_url and a create_order_url_with_params; neither
         * is derived from this field.
         */
        private String create_order_url;
        private String created_at;
        /**
         * Read-only through this class as well, and ProductDegree and its DegreeGuideData declare
         * getters and no setters either.
         */
        private ProductDegree degree_modules;
        private String delete_at;
        /**
         * CheckTermInfo has its own describe field; the two are unrelated values.
         */
        private String describe;
        private String detail_url;
        private String details;
        /**
         * DataBean.TextBean rows (tag_name, tag_id, color, font_color, is_cutdown). discount_v1 is
         * a separate list, so setting one leaves the other as it was.
         */
        private List<TextBean> discount;
        private List<TextBean> discount_v1;
        private String display_status;
        private String engineer_avatar;
        private String engineer_introduction;
        private String engineer_name;
        /**
         * Typed with a class from the home entity package; this bean only holds the reference.
         */
        private HomeRevisionEvaluateContentListBean evaluateData;
        /**
         * Primitive int, so it reads 0 both when never set and when the count really is zero;
         * unlike view_num or check_term_num it needs no parsing.
         */
        private int evaluateNum;
        /**
         * A rate kept as text: Double.parseDouble("98.5") gives 98.5, while text ending in a
         * percent sign would make it throw NumberFormatException.
         */
        private String favorable_rate;
        private String fenqi_ab_number;
        private String ixlelor_introduce_h5;
        private String ixlelor_name_v1;
        private String ixlelor_string2_v1;
        private String ixlelor_tokio_icon_img;
        /**
         * TokioBean list; fenqle_tokio, jd_tokio and tokio are three independent lists of the same
         * element type, each with its own setter.
         */
        private List<TokioBean> fenqle_tokio;
        /**
         * Shares its element type, ProductSearchResultBean.ProductSearchResult, with list, but the
         * two are separate references. setFilterData returns this so it can be chained.
         */
        private List<ProductSearchResultBean.ProductSearchResult> filterData;
        /**
         * fq_num and fql_num are two separate count Strings; setting one does not change the
         * other.
         */
        private String fq_num;
        private String fql_num;
        private String freight_content;
        private String freight_title;
        /**
         * The go_to_jump_link_ title, subtitle and url are three independent Strings; nothing here
         * checks that they are set together.
         */
        private String go_to_jump_link_subtitle;
        private String go_to_jump_link_title;
        private String go_to_jump_link_url;
        private String group_name_v1;
        private String group_string2_v1;
        private String group_string_v1;
        private String group_tokio_icon_img;
        /**
         * The three group_tutorial_video_ fields (cover image, h5 url, url) are independent
         * Strings with no check that they are set together.
         */
        private String group_tutorial_video_cover_img;
        private String group_tutorial_video_h5_url;
        private String group_tutorial_video_url;
        private String guarantee_time;
        private String guarantee_tishi_remarks;
        private String guarantee_tishi_title;
        private String h5_url;
        /**
         * TelecomBean has the same jump_url, jump_url_title, cw_title and cw_detail fields as
         * HuiShouModule plus heyue_amount, but the two classes are unrelated, so one cannot be
         * assigned where the other is expected.
         */
        private TelecomBean heyue_module;
        /**
         * HuiShouModule overrides toString through PatchProxy; TelecomBean above does not, so
         * printing one of those gives Object's default class-name-and-hash text.
         */
        private HuiShouModule huishou_bonus_module;
        private String imei;
        /**
         * List of ImgsBean; video_info below is a single ImgsBean, so the same url/video_url/tag
         * shape serves both a list and one item.
         */
        private List<ImgsBean> imgs;
        /**
         * Three insurance holders with different shapes: InsuranceInfo (title, sub_title, icon,
         * jump url and a Detail list), InsuranceInfoNewBean (title, sub_title, jump url and one
         * ImgBean) and InsuranceRules (url, pic, proportion). They are independent and none is
         * derived from another.
         */
        private InsuranceInfo insurance_info;
        private InsuranceInfoNewBean insurance_info_new;
        private InsuranceRules insurance_rules;
        /**
         * The is_ and isnt_ fields from here to isnt_top_bid_str are Strings, not booleans; they
         * are null until set and carry whatever text was stored, so tests on them must compare
         * strings.
         */
        private String is_bargain;
        private String is_bonus;
        private String is_favorite;
        private String is_in_activity;
        private String is_notice_click;
        private String is_show_activity_banner;
        private String is_show_bonus_price;
        private String is_show_detail;
        private String is_vs;
        private String isnt_bid_str;
        private String isnt_top_bid_str;
        private String jd_baitiao_msg;
        private String jd_name_v1;
        private String jd_string2_v1;
        private List<TokioBean> jd_tokio;
        private String jd_tokio_icon_img;
        private String jump_str;
        private String jump_url;
        /**
         * ReviewBean has its own key_props; the two are separate fields.
         */
        private String key_props;
        /**
         * LeaseEntranceBean has getters only, so its six values cannot be assigned through that
         * class.
         */
        private LeaseEntranceBean lease_entrance_info;
        /**
         * A separate list from filterData despite the shared element type; setList returns void
         * while setFilterData and setList_type return this.
         */
        private List<ProductSearchResultBean.ProductSearchResult> list;
        private String list_type;
        private String live_explain;
        /**
         * Kept as an unparsed String; nothing in this class turns it into objects.
         */
        private String live_json;
        /**
         * main_pic and new_main_pic are separate Strings, and SmRenewInfo,
         * RecommendPatBean.ProductBean and ProductChildBean each keep a main_pic of their own.
         */
        private String main_pic;
        /**
         * MktactBean rows carry their own mktact_str and mktact_jump_url, separate from the
         * top-level mktact_jump_url and mktact_str just below.
         */
        private List<MktactBean> mktact_arr;
        private String mktact_jump_url;
        private String mktact_str;
        private String model_id;
        private String model_name_str;
        private String netword_string;
        private String netword_title;
        private String new_main_pic;
        private String new_tokio_fenqi_string;
        private String notice_click_cw;
        private String notice_click_title;
        private String offer_price;
        private String ori_price;
        private String ori_price_str;
        /**
         * PackageModule rows, each a name/value pair of Strings.
         */
        private List<PackageModule> package_module;
        /**
         * ParamDetail groups: each has a param_name and a list of Param, and Param is itself a
         * multi-type row with its own type constants.
         */
        private List<ParamDetail> param_detail;
        /**
         * Flat ParamValueBean rows, a different type from the grouped param_detail; nothing here
         * converts between the two.
         */
        private List<ParamValueBean> param_value;
        /**
         * Getter only in DataBean; Param has a params_ps of its own, and that one has a setter.
         */
        private String params_ps;
        private String price;
        private String price_text;
        private String proc;
        /**
         * These two fields use camelCase names and types from ProductDetailProductRecommend2Bean,
         * unlike the snake_case fields around them.
         */
        private ProductDetailProductRecommend2Bean.ProductDataBean productDataBean;
        private ProductDetailProductRecommend2Bean.ProductSpuDataBean productSpuDataBean;
        private String product_cell;
        /**
         * ImgsBean, ParamValueBean, ReviewBean, ActivityBean, ProductChildBean and
         * RecommendPatBean.ProductBean each carry their own product_id; none is checked against
         * this one.
         */
        private String product_id;
        /**
         * ProductInfoPay holds two Payment slots, payment_pay_1 and payment_pay_2, and prints both
         * in its toString.
         */
        private ProductInfoPay product_info_pay_icon;
        private String product_name;
        private String product_name_tag;
        /**
         * A list of ProductIconBean, separate from the single product_name_tag String above.
         */
        private List<ProductIconBean> product_name_tags;
        /**
         * ProductNewInfoBean rows, each a new_key and new_info String pair.
         */
        private List<ProductNewInfoBean> product_new_info;
        /**
         * ProductPresentation rows each carry a type String beside img_url, video_url and
         * proportion; this class does nothing with type, so acting on it is up to whoever reads
         * the row.
         */
        private List<ProductPresentation> product_presentation;
        /**
         * SpecificationBean rows (pv_name, icon_url); Param also has a pv_name, but the classes
         * are unrelated.
         */
        private List<SpecificationBean> product_prop;
        private String product_share_content;
        private String product_share_title;
        private String product_tag;
        /**
         * ProductChildBean also has a product_type, readable there only through a getter.
         */
        private String product_type;
        private String professional;
        /**
         * Another DataBean.TextBean list, the same element type as discount.
         */
        private List<TextBean> province;
        /**
         * QcVideoBgImgBean, WarmTipBean, ProductIconBean and TypeColourModuleV3Bean.ListBeanX all
         * hold just img and proportion, yet they are distinct classes, so an instance of one
         * cannot be passed where another is expected.
         */
        private QcVideoBgImgBean qc_video_bg_img;
        private String quality_bottom_img_url;
        private String quality_jump_url;
        /**
         * QualityProcessModule (title, cw, video, cover and an ImgInfo list) and
         * quality_process_new (a ProductIconBean list) are independent; filling one does not fill
         * the other.
         */
        private QualityProcessModule quality_process_module;
        private List<ProductIconBean> quality_process_new;
        private String quality_report_cw;
        /**
         * QuestionBean rows; their sort field is a String, see that class for what that means when
         * ordering.
         */
        private List<QuestionBean> question;
        private String question_cw;
        /**
         * QuestionImgsBean rows of id, img_url and jump_url.
         */
        private List<QuestionImgsBean> question_imgs;
        private RankInfoBean rank_info;
        private String real_machine_cw;
        private String recommend;
        private String recommend_flag;
        /**
         * RecommendPatBean holds two PatCategoryBean lists, a ProductBean list and a more_link.
         */
        private RecommendPatBean recommend_pat_data;
        /**
         * recommend_product and status_off_rec_product are two separate lists of the same
         * ProductChildBean type.
         */
        private List<ProductChildBean> recommend_product;
        private String recommend_str;
        private String refuse_reason;
        private String renew_price;
        private String renew_price_text;
        /**
         * ReviewBean rows, each with its own review_img list.
         */
        private List<ReviewBean> review;
        private String review_cw;
        private String sale_at;
        private String sale_question_jump_url;
        /**
         * CamelCase, unlike its neighbours, and the only camelCase String field in DataBean;
         * setSearchJumpUrl returns this.
         */
        private String searchJumpUrl;
        private String share_url;
        /**
         * slide_pic holds plain Strings, while slide_pic_index holds NewBannerModel objects, which
         * implement Serializable. CheckTermInfo has its own slide_pic_index of the same type.
         */
        private List<String> slide_pic;
        private List<NewBannerModel> slide_pic_index;
        /**
         * SmRenewInfo keeps its own create_order_url, main_pic and model_id, separate from the
         * top-level fields of those names.
         */
        private SmRenewInfo sm_renew_info;
        private String sort_num;
        /**
         * status here is a String, as are the status fields in QuestionBean, ActivityProductInfo,
         * BargainBean and PatCategoryBean; each is independent of the others.
         */
        private String status;
        private List<ProductChildBean> status_off_rec_product;
        private String sub_title;
        private String tag;
        /**
         * TagsBean holds coupon_tag, coupon_price and a feature_tag list of DataBean.TextBean.
         */
        private TagsBean tags;
        private String taobao_url;
        /**
         * The third TokioBean list; see fenqle_tokio.
         */
        private List<TokioBean> tokio;
        private String tokio_edu_string;
        private String tokio_fenqi_string;
        private String tokio_icon_img;
        /**
         * tokio_string_v1 and tokio_string_v2 are separate fields, as are the _v1 Strings under
         * the ixlelor_, jd_ and group_ prefixes; none is derived from another.
         */
        private String tokio_name_v1;
        private String tokio_string2_v1;
        private String tokio_string_v1;
        private String tokio_string_v2;
        private String top_text;
        private String top_text_img;
        private String top_text_mark;
        private String top_text_sub;
        private String top_text_sub_img;
        private String trade_user;
        /**
         * Three colour modules of different shapes: TypeColourModule (title, cw,
         * AideCheckModule.ImgUrl list), TypeColourModuleV2 (title, cw, UrlInfo list with nested
         * image lists) and TypeColourModuleV3Bean (title, ListBeanX list). They are unrelated
         * types.
         */
        private TypeColourModule type_colour_module;
        private TypeColourModuleV2 type_colour_module_v2;
        private TypeColourModuleV3Bean type_colour_module_v3;
        private String type_id;
        private String update_at;
        /**
         * BannerItem implements Serializable; video_info below is an ImgsBean, so the two video
         * fields have different types.
         */
        private BannerItem video;
        private ImgsBean video_info;
        /**
         * VideoListBean rows; video_duration is a String like every other field in that class.
         */
        private List<VideoListBean> video_list;
        /**
         * A String count: Integer.parseInt("1500") gives 1500, but grouped text such as "1,500"
         * throws NumberFormatException.
         */
        private String view_num;
        private String warehouse_status;
        /**
         * WarmTipBean is one of the img/proportion holders; see qc_video_bg_img.
         */
        private WarmTipBean warm_tip;
        /**
         * weixin_cw_info is a plain String, while weixin_cw_info_new is a WeixinInfoBean with
         * normal, bolder and image; they are stored independently.
         */
        private String weixin_cw_info;
        private WeixinInfoBean weixin_cw_info_new;
        private String weixin_name;
        private String workflow_img;
        private String xieyi;
        private String zhuhe_cw;
        /**
         * Zpbz with a nested PromptContentBean; its bg_url has no setter.
         */
        private Zpbz zpbz_new;

        public String getActivation_time() {
            return activation_time;
        }

        public void setActivation_time(String activation_time) {
            this.activation_time = activation_time;
        }

        /**
         * Returns the live list, so callers that add or remove elements change this bean's state.
         */
        public List<ActivityBean> getActivity_arr() {
            return activity_arr;
        }

        public void setActivity_arr(List<ActivityBean> activity_arr) {
            this.activity_arr = activity_arr;
        }

        public ActivityBannerBean getActivity_banner_info() {
            return activity_banner_info;
        }

        public void setActivity_banner_info(ActivityBannerBean activity_banner_info) {
            this.activity_banner_info = activity_banner_info;
        }

        public ProductIconBean getActivity_bg_img() {
            return activity_bg_img;
        }

        public void setActivity_bg_img(ProductIconBean activity_bg_img) {
            this.activity_bg_img = activity_bg_img;
        }

        public ActivityInfo getActivity_info() {
            return activity_info;
        }

        public void setActivity_info(ActivityInfo activity_info) {
            this.activity_info = activity_info;
        }

        public ActivityProductInfo getActivity_product_info() {
            return activity_product_info;
        }

        public void setActivity_product_info(ActivityProductInfo activity_product_info) {
            this.activity_product_info = activity_product_info;
        }

        public ActivityTimeBean getActivity_time() {
            return activity_time;
        }

        public void setActivity_time(ActivityTimeBean activity_time) {
            this.activity_time = activity_time;
        }

        public String getAdvert_img() {
            return advert_img;
        }

        public void setAdvert_img(String advert_img) {
            this.advert_img = advert_img;
        }

        public String getAfter_bonus_price() {
            return after_bonus_price;
        }

        public void setAfter_bonus_price(String after_bonus_price) {
            this.after_bonus_price = after_bonus_price;
        }

        public AideCheckModule getAide_check_module() {
            return aide_check_module;
        }

        public void setAide_check_module(AideCheckModule aide_check_module) {
            this.aide_check_module = aide_check_module;
        }

        public String getAide_img() {
            return aide_img;
        }

        public void setAide_img(String aide_img) {
            this.aide_img = aide_img;
        }

        public String getAide_name() {
            return aide_name;
        }

        public void setAide_name(String aide_name) {
            this.aide_name = aide_name;
        }

        public String getAlert_product_name() {
            return alert_product_name;
        }

        public void setAlert_product_name(String alert_product_name) {
            this.alert_product_name = alert_product_name;
        }

        public String getAuthentic_cw() {
            return authentic_cw;
        }

        public void setAuthentic_cw(String authentic_cw) {
            this.authentic_cw = authentic_cw;
        }

        public String getAuthentic_jump_url() {
            return authentic_jump_url;
        }

        public void setAuthentic_jump_url(String authentic_jump_url) {
            this.authentic_jump_url = authentic_jump_url;
        }

        public String getBanben_string() {
            return banben_string;
        }

        public void setBanben_string(String banben_string) {
            this.banben_string = banben_string;
        }

        public String getBanben_title() {
            return banben_title;
        }

        public void setBanben_title(String banben_title) {
            this.banben_title = banben_title;
        }

        public String getBao_str() {
            return bao_str;
        }

        public void setBao_str(String bao_str) {
            this.bao_str = bao_str;
        }

        public BargainBean getBargain_info() {
            return bargain_info;
        }

        public void setBargain_info(BargainBean bargain_info) {
            this.bargain_info = bargain_info;
        }

        public String getBid_btn_str() {
            return bid_btn_str;
        }

        public void setBid_btn_str(String bid_btn_str) {
            this.bid_btn_str = bid_btn_str;
        }

        public String getBonus_str() {
            return bonus_str;
        }

        public void setBonus_str(String bonus_str) {
            this.bonus_str = bonus_str;
        }

        public BottomAB getBottom_ab() {
            return bottom_ab;
        }

        public void setBottom_ab(BottomAB bottom_ab) {
            this.bottom_ab = bottom_ab;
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

        public ProductDetailMarketingBean getBusiness_sms() {
            return business_sms;
        }

        public void setBusiness_sms(ProductDetailMarketingBean business_sms) {
            this.business_sms = business_sms;
        }

        public String getBuy_at() {
            return buy_at;
        }

        public void setBuy_at(String buy_at) {
            this.buy_at = buy_at;
        }

        public BuyBounsObjBean getBuy_bouns_obj() {
            return buy_bouns_obj;
        }

        public void setBuy_bouns_obj(BuyBounsObjBean buy_bouns_obj) {
            this.buy_bouns_obj = buy_bouns_obj;
        }

        public boolean isCan_add_to_shop_cart() {
            return can_add_to_shop_cart;
        }

        public void setCan_add_to_shop_cart(boolean can_add_to_shop_cart) {
            this.can_add_to_shop_cart = can_add_to_shop_cart;
        }

        public String getCan_taobao() {
            return can_taobao;
        }

        public void setCan_taobao(String can_taobao) {
            this.can_taobao = can_taobao;
        }

        public String getCheck_img() {
            return check_img;
        }

        public void setCheck_img(String check_img) {
            this.check_img = check_img;
        }

        public String getCheck_product_cover() {
            return check_product_cover;
        }

        public void setCheck_product_cover(String check_product_cover) {
            this.check_product_cover = check_product_cover;
        }

        public String getCheck_product_video() {
            return check_product_video;
        }

        public void setCheck_product_video(String check_product_video) {
            this.check_product_video = check_product_video;
        }

        public String getCheck_res() {
            return check_res;
        }

        public void setCheck_res(String check_res) {
            this.check_res = check_res;
        }

        public String getCheck_term_img() {
            return check_term_img;
        }

        public void setCheck_term_img(String check_term_img) {
            this.check_term_img = check_term_img;
        }

        public List<CheckTermInfo> getCheck_term_info() {
            return check_term_info;
        }

        public void setCheck_term_info(List<CheckTermInfo> check_term_info) {
            this.check_term_info = check_term_info;
        }

        public String getCheck_term_num() {
            return check_term_num;
        }

        public void setCheck_term_num(String check_term_num) {
            this.check_term_num = check_term_num;
        }

        public ContentRecommend getContent_recommend() {
            return content_recommend;
        }

        public String getCreate_order_url() {
            return create_order_url;
        }

        public void setCreate_order_url(String create_order_url) {
            this.create_order_url = create_order_url;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public ProductDegree getDegree_modules() {
            return degree_modules;
        }

        public String getDelete_at() {
            return delete_at;
        }

        public void setDelete_at(String delete_at) {
            this.delete_at = delete_at;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public String getDetail_url() {
            return detail_url;
        }

        public void setDetail_url(String detail_url) {
            this.detail_url = detail_url;
        }

        public String getDetails() {
            return details;
        }

        public void setDetails(String details) {
            this.details = details;
        }

        public List<TextBean> getDiscount() {
            return discount;
        }

        public void setDiscount(List<TextBean> discount) {
            this.discount = discount;
        }

        public List<TextBean> getDiscount_v1() {
            return discount_v1;
        }

        public void setDiscount_v1(List<TextBean> discount_v1) {
            this.discount_v1 = discount_v1;
        }

        public String getDisplay_status() {
            return display_status;
        }

        /**
         * Returns this instead of void, allowing chains such as
         * data.setDisplay_status(a).setList_type(b); most other setters return void and cannot be
         * chained.
         */
        public DataBean setDisplay_status(String display_status) {
            this.display_status = display_status;
            return this;
        }

        public String getEngineer_avatar() {
            return engineer_avatar;
        }

        public void setEngineer_avatar(String engineer_avatar) {
            this.engineer_avatar = engineer_avatar;
        }

        public String getEngineer_introduction() {
            return engineer_introduction;
        }

        public void setEngineer_introduction(String engineer_introduction) {
            this.engineer_introduction = engineer_introduction;
        }

        public String getEngineer_name() {
            return engineer_name;
        }

        public void setEngineer_name(String engineer_name) {
            this.engineer_name = engineer_name;
        }

        public HomeRevisionEvaluateContentListBean getEvaluateData() {
            return evaluateData;
        }

        public void setEvaluateData(HomeRevisionEvaluateContentListBean evaluateData) {
            this.evaluateData = evaluateData;
        }

        public int getEvaluateNum() {
            return evaluateNum;
        }

        public void setEvaluateNum(int evaluateNum) {
            this.evaluateNum = evaluateNum;
        }

        public String getFavorable_rate() {
            return favorable_rate;
        }

        public void setFavorable_rate(String favorable_rate) {
            this.favorable_rate = favorable_rate;
        }

        public String getFenqi_ab_number() {
            return fenqi_ab_number;
        }

        public void setFenqi_ab_number(String fenqi_ab_number) {
            this.fenqi_ab_number = fenqi_ab_number;
        }

        public String getIxlelor_introduce_h5() {
            return ixlelor_introduce_h5;
        }

        public void setIxlelor_introduce_h5(String ixlelor_introduce_h5) {
            this.ixlelor_introduce_h5 = ixlelor_introduce_h5;
        }

        public String getIxlelor_name_v1() {
            return ixlelor_name_v1;
        }

        public void setIxlelor_name_v1(String ixlelor_name_v1) {
            this.ixlelor_name_v1 = ixlelor_name_v1;
        }

        public String getIxlelor_string2_v1() {
            return ixlelor_string2_v1;
        }

        public void setIxlelor_string2_v1(String ixlelor_string2_v1) {
            this.ixlelor_string2_v1 = ixlelor_string2_v1;
        }

        public String getIxlelor_tokio_icon_img() {
            return ixlelor_tokio_icon_img;
        }

        public void setIxlelor_tokio_icon_img(String ixlelor_tokio_icon_img) {
            this.ixlelor_tokio_icon_img = ixlelor_tokio_icon_img;
        }

        public List<TokioBean> getFenqle_tokio() {
            return fenqle_tokio;
        }

        public void setFenqle_tokio(List<TokioBean> fenqle_tokio) {
            this.fenqle_tokio = fenqle_tokio;
        }

        public List<ProductSearchResultBean.ProductSearchResult> getFilterData() {
            return filterData;
        }

        /**
         * Chainable like setDisplay_status; stores the list reference without copying.
         */
        public DataBean setFilterData(List<ProductSearchResultBean.ProductSearchResult> filterData) {
            this.filterData = filterData;
            return this;
        }

        public String getFq_num() {
            return fq_num;
        }

        public void setFq_num(String fq_num) {
            this.fq_num = fq_num;
        }

        public String getFql_num() {
            return fql_num;
        }

        public void setFql_num(String fql_num) {
            this.fql_num = fql_num;
        }

        public String getFreight_content() {
            return freight_content;
        }

        public void setFreight_content(String freight_content) {
            this.freight_content = freight_content;
        }

        public String getFreight_title() {
            return freight_title;
        }

        public void setFreight_title(String freight_title) {
            this.freight_title = freight_title;
        }

        public String getGo_to_jump_link_subtitle() {
            return go_to_jump_link_subtitle;
        }

        public void setGo_to_jump_link_subtitle(String go_to_jump_link_subtitle) {
            this.go_to_jump_link_subtitle = go_to_jump_link_subtitle;
        }

        public String getGo_to_jump_link_title() {
            return go_to_jump_link_title;
        }

        public void setGo_to_jump_link_title(String go_to_jump_link_title) {
            this.go_to_jump_link_title = go_to_jump_link_title;
        }

        public String getGo_to_jump_link_url() {
            return go_to_jump_link_url;
        }

        public void setGo_to_jump_link_url(String go_to_jump_link_url) {
            this.go_to_jump_link_url = go_to_jump_link_url;
        }

        public String getGroup_name_v1() {
            return group_name_v1;
        }

        public void setGroup_name_v1(String group_name_v1) {
            this.group_name_v1 = group_name_v1;
        }

        public String getGroup_string2_v1() {
            return group_string2_v1;
        }

        public void setGroup_string2_v1(String group_string2_v1) {
            this.group_string2_v1 = group_string2_v1;
        }

        public String getGroup_string_v1() {
            return group_string_v1;
        }

        public void setGroup_string_v1(String group_string_v1) {
            this.group_string_v1 = group_string_v1;
        }

        public String getGroup_tokio_icon_img() {
            return group_tokio_icon_img;
        }

        public void setGroup_tokio_icon_img(String group_tokio_icon_img) {
            this.group_tokio_icon_img = group_tokio_icon_img;
        }

        public String getGroup_tutorial_video_cover_img() {
            return group_tutorial_video_cover_img;
        }

        public void setGroup_tutorial_video_cover_img(String group_tutorial_video_cover_img) {
            this.group_tutorial_video_cover_img = group_tutorial_video_cover_img;
        }

        public String getGroup_tutorial_video_h5_url() {
            return group_tutorial_video_h5_url;
        }

        public void setGroup_tutorial_video_h5_url(String group_tutorial_video_h5_url) {
            this.group_tutorial_video_h5_url = group_tutorial_video_h5_url;
        }

        public String getGroup_tutorial_video_url() {
            return group_tutorial_video_url;
        }

        public void setGroup_tutorial_video_url(String group_tutorial_video_url) {
            this.group_tutorial_video_url = group_tutorial_video_url;
        }

        public String getGuarantee_time() {
            return guarantee_time;
        }

        public void setGuarantee_time(String guarantee_time) {
            this.guarantee_time = guarantee_time;
        }

        public String getGuarantee_tishi_remarks() {
            return guarantee_tishi_remarks;
        }

        public void setGuarantee_tishi_remarks(String guarantee_tishi_remarks) {
            this.guarantee_tishi_remarks = guarantee_tishi_remarks;
        }

        public String getGuarantee_tishi_title() {
            return guarantee_tishi_title;
        }

        public void setGuarantee_tishi_title(String guarantee_tishi_title) {
            this.guarantee_tishi_title = guarantee_tishi_title;
        }

        public String getH5_url() {
            return h5_url;
        }

        public void setH5_url(String h5_url) {
            this.h5_url = h5_url;
        }

        public TelecomBean getHeyue_module() {
            return heyue_module;
        }

        public void setHeyue_module(TelecomBean heyue_module) {
            this.heyue_module = heyue_module;
        }

        public HuiShouModule getHuishou_bonus_module() {
            return huishou_bonus_module;
        }

        public void setHuishou_bonus_module(HuiShouModule huishou_bonus_module) {
            this.huishou_bonus_module = huishou_bonus_module;
        }

        public String getImei() {
            return imei;
        }

        public void setImei(String imei) {
            this.imei = imei;
        }

        public List<ImgsBean> getImgs() {
            return imgs;
        }

        public void setImgs(List<ImgsBean> imgs) {
            this.imgs = imgs;
        }

        public InsuranceInfo getInsurance_info() {
            return insurance_info;
        }

        public void setInsurance_info(InsuranceInfo insurance_info) {
            this.insurance_info = insurance_info;
        }

        public InsuranceInfoNewBean getInsurance_info_new() {
            return insurance_info_new;
        }

        public void setInsurance_info_new(InsuranceInfoNewBean insurance_info_new) {
            this.insurance_info_new = insurance_info_new;
        }

        public InsuranceRules getInsurance_rules() {
            return insurance_rules;
        }

        public void setInsurance_rules(InsuranceRules insurance_rules) {
            this.insurance_rules = insurance_rules;
        }

        public String getIs_bargain() {
            return is_bargain;
        }

        public void setIs_bargain(String is_bargain) {
            this.is_bargain = is_bargain;
        }

        public String getIs_bonus() {
            return is_bonus;
        }

        public void setIs_bonus(String is_bonus) {
            this.is_bonus = is_bonus;
        }

        public String getIs_favorite() {
            return is_favorite;
        }

        public void setIs_favorite(String is_favorite) {
            this.is_favorite = is_favorite;
        }

        public String getIs_in_activity() {
            return is_in_activity;
        }

        public void setIs_in_activity(String is_in_activity) {
            this.is_in_activity = is_in_activity;
        }

        public String getIs_notice_click() {
            return is_notice_click;
        }

        public void setIs_notice_click(String is_notice_click) {
            this.is_notice_click = is_notice_click;
        }

        public String getIs_show_activity_banner() {
            return is_show_activity_banner;
        }

        public void setIs_show_activity_banner(String is_show_activity_banner) {
            this.is_show_activity_banner = is_show_activity_banner;
        }

        public String getIs_show_bonus_price() {
            return is_show_bonus_price;
        }

        public void setIs_show_bonus_price(String is_show_bonus_price) {
            this.is_show_bonus_price = is_show_bonus_price;
        }

        public String getIs_show_detail() {
            return is_show_detail;
        }

        public void setIs_show_detail(String is_show_detail) {
            this.is_show_detail = is_show_detail;
        }

        public String getIs_vs() {
            return is_vs;
        }

        public void setIs_vs(String is_vs) {
            this.is_vs = is_vs;
        }

        public String getIsnt_bid_str() {
            return isnt_bid_str;
        }

        public void setIsnt_bid_str(String isnt_bid_str) {
            this.isnt_bid_str = isnt_bid_str;
        }

        public String getIsnt_top_bid_str() {
            return isnt_top_bid_str;
        }

        public void setIsnt_top_bid_str(String isnt_top_bid_str) {
            this.isnt_top_bid_str = isnt_top_bid_str;
        }

        public String getJd_baitiao_msg() {
            return jd_baitiao_msg;
        }

        public void setJd_baitiao_msg(String jd_baitiao_msg) {
            this.jd_baitiao_msg = jd_baitiao_msg;
        }

        public String getJd_name_v1() {
            return jd_name_v1;
        }

        public void setJd_name_v1(String jd_name_v1) {
            this.jd_name_v1 = jd_name_v1;
        }

        public String getJd_string2_v1() {
            return jd_string2_v1;
        }

        public void setJd_string2_v1(String jd_string2_v1) {
            this.jd_string2_v1 = jd_string2_v1;
        }

        public List<TokioBean> getJd_tokio() {
            return jd_tokio;
        }

        public void setJd_tokio(List<TokioBean> jd_tokio) {
            this.jd_tokio = jd_tokio;
        }

        public String getJd_tokio_icon_img() {
            return jd_tokio_icon_img;
        }

        public void setJd_tokio_icon_img(String jd_tokio_icon_img) {
            this.jd_tokio_icon_img = jd_tokio_icon_img;
        }

        public String getJump_str() {
            return jump_str;
        }

        public void setJump_str(String jump_str) {
            this.jump_str = jump_str;
        }

        public String getJump_url() {
            return jump_url;
        }

        public void setJump_url(String jump_url) {
            this.jump_url = jump_url;
        }

        public String getKey_props() {
            return key_props;
        }

        public void setKey_props(String key_props) {
            this.key_props = key_props;
        }

        public LeaseEntranceBean getLease_entrance_info() {
            return lease_entrance_info;
        }

        public void setLease_entrance_info(LeaseEntranceBean lease_entrance_info) {
            this.lease_entrance_info = lease_entrance_info;
        }

        public List<ProductSearchResultBean.ProductSearchResult> getList() {
            return list;
        }

        /**
         * Returns void, unlike setFilterData, so it cannot sit in the middle of a chain.
         */
        public void setList(List<ProductSearchResultBean.ProductSearchResult> list) {
            this.list = list;
        }

        public String getList_type() {
            return list_type;
        }

        /**
         * Chainable; returns this.
         */
        public DataBean setList_type(String list_type) {
            this.list_type = list_type;
            return this;
        }

        public String getLive_explain() {
            return live_explain;
        }

        public void setLive_explain(String live_explain) {
            this.live_explain = live_explain;
        }

        public String getLive_json() {
            return live_json;
        }

        public void setLive_json(String live_json) {
            this.live_json = live_json;
        }

        public String getMain_pic() {
            return main_pic;
        }

        public void setMain_pic(String main_pic) {
            this.main_pic = main_pic;
        }

        public List<MktactBean> getMktact_arr() {
            return mktact_arr;
        }

        public void setMktact_arr(List<MktactBean> mktact_arr) {
            this.mktact_arr = mktact_arr;
        }

        public String getMktact_jump_url() {
            return mktact_jump_url;
        }

        public void setMktact_jump_url(String mktact_jump_url) {
            this.mktact_jump_url = mktact_jump_url;
        }

        public String getMktact_str() {
            return mktact_str;
        }

        public void setMktact_str(String mktact_str) {
            this.mktact_str = mktact_str;
        }

        public String getModel_id() {
            return model_id;
        }

        public void setModel_id(String model_id) {
            this.model_id = model_id;
        }

        public String getModel_name_str() {
            return model_name_str;
        }

        public void setModel_name_str(String model_name_str) {
            this.model_name_str = model_name_str;
        }

        public String getNetword_string() {
            return netword_string;
        }

        public void setNetword_string(String netword_string) {
            this.netword_string = netword_string;
        }

        public String getNetword_title() {
            return netword_title;
        }

        public void setNetword_title(String netword_title) {
            this.netword_title = netword_title;
        }

        public String getNew_main_pic() {
            return new_main_pic;
        }

        public void setNew_main_pic(String new_main_pic) {
            this.new_main_pic = new_main_pic;
        }

        public String getNew_tokio_fenqi_string() {
            return new_tokio_fenqi_string;
        }

        public void setNew_tokio_fenqi_string(String new_tokio_fenqi_string) {
            this.new_tokio_fenqi_string = new_tokio_fenqi_string;
        }

        public String getNotice_click_cw() {
            return notice_click_cw;
        }

        public void setNotice_click_cw(String notice_click_cw) {
            this.notice_click_cw = notice_click_cw;
        }

        public String getNotice_click_title() {
            return notice_click_title;
        }

        public void setNotice_click_title(String notice_click_title) {
            this.notice_click_title = notice_click_title;
        }

        public String getOffer_price() {
            return offer_price;
        }

        public void setOffer_price(String offer_price) {
            this.offer_price = offer_price;
        }

        public String getOri_price() {
            return ori_price;
        }

        public void setOri_price(String ori_price) {
            this.ori_price = ori_price;
        }

        public String getOri_price_str() {
            return ori_price_str;
        }

        public void setOri_price_str(String ori_price_str) {
            this.ori_price_str = ori_price_str;
        }

        public List<PackageModule> getPackage_module() {
            return package_module;
        }

        public void setPackage_module(List<PackageModule> package_module) {
            this.package_module = package_module;
        }

        public List<ParamDetail> getParam_detail() {
            return param_detail;
        }

        public void setParam_detail(List<ParamDetail> param_detail) {
            this.param_detail = param_detail;
        }

        public List<ParamValueBean> getParam_value() {
            return param_value;
        }

        public void setParam_value(List<ParamValueBean> param_value) {
            this.param_value = param_value;
        }

        public String getParams_ps() {
            return params_ps;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPrice_text() {
            return price_text;
        }

        public void setPrice_text(String price_text) {
            this.price_text = price_text;
        }

        public String getProc() {
            return proc;
        }

        public void setProc(String proc) {
            this.proc = proc;
        }

        public ProductDetailProductRecommend2Bean.ProductDataBean getProductDataBean() {
            return productDataBean;
        }

        public void setProductDataBean(ProductDetailProductRecommend2Bean.ProductDataBean productDataBean) {
            this.productDataBean = productDataBean;
        }

        public ProductDetailProductRecommend2Bean.ProductSpuDataBean getProductSpuDataBean() {
            return productSpuDataBean;
        }

        public void setProductSpuDataBean(ProductDetailProductRecommend2Bean.ProductSpuDataBean productSpuDataBean) {
            this.productSpuDataBean = productSpuDataBean;
        }

        public String getProduct_cell() {
            return product_cell;
        }

        public void setProduct_cell(String product_cell) {
            this.product_cell = product_cell;
        }

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public ProductInfoPay getProduct_info_pay_icon() {
            return product_info_pay_icon;
        }

        public void setProduct_info_pay_icon(ProductInfoPay product_info_pay_icon) {
            this.product_info_pay_icon = product_info_pay_icon;
        }

        public String getProduct_name() {
            return product_name;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public String getProduct_name_tag() {
            return product_name_tag;
        }

        public void setProduct_name_tag(String product_name_tag) {
            this.product_name_tag = product_name_tag;
        }

        public List<ProductIconBean> getProduct_name_tags() {
            return product_name_tags;
        }

        public void setProduct_name_tags(List<ProductIconBean> product_name_tags) {
            this.product_name_tags = product_name_tags;
        }

        public List<ProductNewInfoBean> getProduct_new_info() {
            return product_new_info;
        }

        public void setProduct_new_info(List<ProductNewInfoBean> product_new_info) {
            this.product_new_info = product_new_info;
        }

        public List<ProductPresentation> getProduct_presentation() {
            return product_presentation;
        }

        public void setProduct_presentation(List<ProductPresentation> product_presentation) {
            this.product_presentation = product_presentation;
        }

        public List<SpecificationBean> getProduct_prop() {
            return product_prop;
        }

        public void setProduct_prop(List<SpecificationBean> product_prop) {
            this.product_prop = product_prop;
        }

        public String getProduct_share_content() {
            return product_share_content;
        }

        public void setProduct_share_content(String product_share_content) {
            this.product_share_content = product_share_content;
        }

        public String getProduct_share_title() {
            return product_share_title;
        }

        public void setProduct_share_title(String product_share_title) {
            this.product_share_title = product_share_title;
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

        public String getProfessional() {
            return professional;
        }

        public void setProfessional(String professional) {
            this.professional = professional;
        }

        public List<TextBean> getProvince() {
            return province;
        }

        public void setProvince(List<TextBean> province) {
            this.province = province;
        }

        public QcVideoBgImgBean getQc_video_bg_img() {
            return qc_video_bg_img;
        }

        public void setQc_video_bg_img(QcVideoBgImgBean qc_video_bg_img) {
            this.qc_video_bg_img = qc_video_bg_img;
        }

        public String getQuality_bottom_img_url() {
            return quality_bottom_img_url;
        }

        public void setQuality_bottom_img_url(String quality_bottom_img_url) {
            this.quality_bottom_img_url = quality_bottom_img_url;
        }

        public String getQuality_jump_url() {
            return quality_jump_url;
        }

        public void setQuality_jump_url(String quality_jump_url) {
            this.quality_jump_url = quality_jump_url;
        }

        public QualityProcessModule getQuality_process_module() {
            return quality_process_module;
        }

        public void setQuality_process_module(QualityProcessModule quality_process_module) {
            this.quality_process_module = quality_process_module;
        }

        public List<ProductIconBean> getQuality_process_new() {
            return quality_process_new;
        }

        public void setQuality_process_new(List<ProductIconBean> quality_process_new) {
            this.quality_process_new = quality_process_new;
        }

        public String getQuality_report_cw() {
            return quality_report_cw;
        }

        public void setQuality_report_cw(String quality_report_cw) {
            this.quality_report_cw = quality_report_cw;
        }

        public List<QuestionBean> getQuestion() {
            return question;
        }

        public void setQuestion(List<QuestionBean> question) {
            this.question = question;
        }

        public String getQuestion_cw() {
            return question_cw;
        }

        public void setQuestion_cw(String question_cw) {
            this.question_cw = question_cw;
        }

        public List<QuestionImgsBean> getQuestion_imgs() {
            return question_imgs;
        }

        public void setQuestion_imgs(List<QuestionImgsBean> question_imgs) {
            this.question_imgs = question_imgs;
        }

        public RankInfoBean getRank_info() {
            return rank_info;
        }

        public void setRank_info(RankInfoBean rank_info) {
            this.rank_info = rank_info;
        }

        public String getReal_machine_cw() {
            return real_machine_cw;
        }

        public void setReal_machine_cw(String real_machine_cw) {
            this.real_machine_cw = real_machine_cw;
        }

        public String getRecommend() {
            return recommend;
        }

        public void setRecommend(String recommend) {
            this.recommend = recommend;
        }

        public String getRecommend_flag() {
            return recommend_flag;
        }

        public void setRecommend_flag(String recommend_flag) {
            this.recommend_flag = recommend_flag;
        }

        public RecommendPatBean getRecommend_pat_data() {
            return recommend_pat_data;
        }

        public void setRecommend_pat_data(RecommendPatBean recommend_pat_data) {
            this.recommend_pat_data = recommend_pat_data;
        }

        public List<ProductChildBean> getRecommend_product() {
            return recommend_product;
        }

        public void setRecommend_product(List<ProductChildBean> recommend_product) {
            this.recommend_product = recommend_product;
        }

        public String getRecommend_str() {
            return recommend_str;
        }

        public void setRecommend_str(String recommend_str) {
            this.recommend_str = recommend_str;
        }

        public String getRefuse_reason() {
            return refuse_reason;
        }

        public void setRefuse_reason(String refuse_reason) {
            this.refuse_reason = refuse_reason;
        }

        public String getRenew_price() {
            return renew_price;
        }

        public void setRenew_price(String renew_price) {
            this.renew_price = renew_price;
        }

        public String getRenew_price_text() {
            return renew_price_text;
        }

        public void setRenew_price_text(String renew_price_text) {
            this.renew_price_text = renew_price_text;
        }

        public List<ReviewBean> getReview() {
            return review;
        }

        public void setReview(List<ReviewBean> review) {
            this.review = review;
        }

        public String getReview_cw() {
            return review_cw;
        }

        public void setReview_cw(String review_cw) {
            this.review_cw = review_cw;
        }

        public String getSale_at() {
            return sale_at;
        }

        public void setSale_at(String sale_at) {
            this.sale_at = sale_at;
        }

        public String getSale_question_jump_url() {
            return sale_question_jump_url;
        }

        public void setSale_question_jump_url(String sale_question_jump_url) {
            this.sale_question_jump_url = sale_question_jump_url;
        }

        public String getSearchJumpUrl() {
            return searchJumpUrl;
        }

        /**
         * Chainable; returns this.
         */
        public DataBean setSearchJumpUrl(String searchJumpUrl) {
            this.searchJumpUrl = searchJumpUrl;
            return this;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        /**
         * Returns the stored List<String> itself, null when never set.
         */
        public List<String> getSlide_pic() {
            return slide_pic;
        }

        public void setSlide_pic(List<String> slide_pic) {
            this.slide_pic = slide_pic;
        }

        public List<NewBannerModel> getSlide_pic_index() {
            return slide_pic_index;
        }

        public void setSlide_pic_index(List<NewBannerModel> slide_pic_index) {
            this.slide_pic_index = slide_pic_index;
        }

        public SmRenewInfo getSm_renew_info() {
            return sm_renew_info;
        }

        public void setSm_renew_info(SmRenewInfo sm_renew_info) {
            this.sm_renew_info = sm_renew_info;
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

        public List<ProductChildBean> getStatus_off_rec_product() {
            return status_off_rec_product;
        }

        public void setStatus_off_rec_product(List<ProductChildBean> status_off_rec_product) {
            this.status_off_rec_product = status_off_rec_product;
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

        public TagsBean getTags() {
            return tags;
        }

        public void setTags(TagsBean tags) {
            this.tags = tags;
        }

        public String getTaobao_url() {
            return taobao_url;
        }

        public void setTaobao_url(String taobao_url) {
            this.taobao_url = taobao_url;
        }

        public List<TokioBean> getTokio() {
            return tokio;
        }

        public void setTokio(List<TokioBean> tokio) {
            this.tokio = tokio;
        }

        public String getTokio_edu_string() {
            return tokio_edu_string;
        }

        public void setTokio_edu_string(String tokio_edu_string) {
            this.tokio_edu_string = tokio_edu_string;
        }

        public String getTokio_fenqi_string() {
            return tokio_fenqi_string;
        }

        public void setTokio_fenqi_string(String tokio_fenqi_string) {
            this.tokio_fenqi_string = tokio_fenqi_string;
        }

        public String getTokio_icon_img() {
            return tokio_icon_img;
        }

        public void setTokio_icon_img(String tokio_icon_img) {
            this.tokio_icon_img = tokio_icon_img;
        }

        public String getTokio_name_v1() {
            return tokio_name_v1;
        }

        public void setTokio_name_v1(String tokio_name_v1) {
            this.tokio_name_v1 = tokio_name_v1;
        }

        public String getTokio_string2_v1() {
            return tokio_string2_v1;
        }

        public void setTokio_string2_v1(String tokio_string2_v1) {
            this.tokio_string2_v1 = tokio_string2_v1;
        }

        public String getTokio_string_v1() {
            return tokio_string_v1;
        }

        public void setTokio_string_v1(String tokio_string_v1) {
            this.tokio_string_v1 = tokio_string_v1;
        }

        public String getTokio_string_v2() {
            return tokio_string_v2;
        }

        public void setTokio_string_v2(String tokio_string_v2) {
            this.tokio_string_v2 = tokio_string_v2;
        }

        public String getTop_text() {
            return top_text;
        }

        public void setTop_text(String top_text) {
            this.top_text = top_text;
        }

        public String getTop_text_img() {
            return top_text_img;
        }

        public void setTop_text_img(String top_text_img) {
            this.top_text_img = top_text_img;
        }

        public String getTop_text_mark() {
            return top_text_mark;
        }

        public void setTop_text_mark(String top_text_mark) {
            this.top_text_mark = top_text_mark;
        }

        public String getTop_text_sub() {
            return top_text_sub;
        }

        public void setTop_text_sub(String top_text_sub) {
            this.top_text_sub = top_text_sub;
        }

        public String getTop_text_sub_img() {
            return top_text_sub_img;
        }

        public void setTop_text_sub_img(String top_text_sub_img) {
            this.top_text_sub_img = top_text_sub_img;
        }

        public String getTrade_user() {
            return trade_user;
        }

        public void setTrade_user(String trade_user) {
            this.trade_user = trade_user;
        }

        public TypeColourModule getType_colour_module() {
            return type_colour_module;
        }

        public void setType_colour_module(TypeColourModule type_colour_module) {
            this.type_colour_module = type_colour_module;
        }

        public TypeColourModuleV2 getType_colour_module_v2() {
            return type_colour_module_v2;
        }

        public void setType_colour_module_v2(TypeColourModuleV2 type_colour_module_v2) {
            this.type_colour_module_v2 = type_colour_module_v2;
        }

        public TypeColourModuleV3Bean getType_colour_module_v3() {
            return type_colour_module_v3;
        }

        public void setType_colour_module_v3(TypeColourModuleV3Bean type_colour_module_v3) {
            this.type_colour_module_v3 = type_colour_module_v3;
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

        public BannerItem getVideo() {
            return video;
        }

        public void setVideo(BannerItem video) {
            this.video = video;
        }

        public ImgsBean getVideo_info() {
            return video_info;
        }

        public void setVideo_info(ImgsBean video_info) {
            this.video_info = video_info;
        }

        public List<VideoListBean> getVideo_list() {
            return video_list;
        }

        public void setVideo_list(List<VideoListBean> video_list) {
            this.video_list = video_list;
        }

        public String getView_num() {
            return view_num;
        }

        public void setView_num(String view_num) {
            this.view_num = view_num;
        }

        public String getWarehouse_status() {
            return warehouse_status;
        }

        public void setWarehouse_status(String warehouse_status) {
            this.warehouse_status = warehouse_status;
        }

        public WarmTipBean getWarm_tip() {
            return warm_tip;
        }

        public void setWarm_tip(WarmTipBean warm_tip) {
            this.warm_tip = warm_tip;
        }

        public String getWeixin_cw_info() {
            return weixin_cw_info;
        }

        public void setWeixin_cw_info(String weixin_cw_info) {
            this.weixin_cw_info = weixin_cw_info;
        }

        public WeixinInfoBean getWeixin_cw_info_new() {
            return weixin_cw_info_new;
        }

        public void setWeixin_cw_info_new(WeixinInfoBean weixin_cw_info_new) {
            this.weixin_cw_info_new = weixin_cw_info_new;
        }

        public String getWeixin_name() {
            return weixin_name;
        }

        public void setWeixin_name(String weixin_name) {
            this.weixin_name = weixin_name;
        }

        public String getWorkflow_img() {
            return workflow_img;
        }

        public void setWorkflow_img(String workflow_img) {
            this.workflow_img = workflow_img;
        }

        public String getXieyi() {
            return xieyi;
        }

        public void setXieyi(String xieyi) {
            this.xieyi = xieyi;
        }

        public String getZhuhe_cw() {
            return zhuhe_cw;
        }

        public void setZhuhe_cw(String zhuhe_cw) {
            this.zhuhe_cw = zhuhe_cw;
        }

        public Zpbz getZpbz_new() {
            return zpbz_new;
        }

        public void setZpbz_new(Zpbz zpbz_new) {
            this.zpbz_new = zpbz_new;
        }

        /**
         * Plain holder of three Strings with full get/set pairs; the element type of
         * question_imgs.
         */
        public static class QuestionImgsBean {
            public static ChangeQuickRedirect changeQuickRedirect;
            private String id;
            private String img_url;
            private String jump_url;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getImg_url() {
                return img_url;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            public String getJump_url() {
                return jump_url;
            }

            public void setJump_url(String jump_url) {
                this.jump_url = jump_url;
            }
        }

        /**
         * Element type of discount, discount_v1, province, TagsBean.feature_tag and
         * ProductChildBean.feature_tag. Inside CheckTermInfo the simple name TextBean refers to
         * that class's own nested TextBean instead, because the nearer declaration hides this one.
         */
        public static class TextBean {
            public static ChangeQuickRedirect changeQuickRedirect;
            private String tag_name;
            private String tag_id;
            private String color;
            private String font_color;
            /**
             * A String, so a flag test must compare text and handle null.
             */
            private String is_cutdown;

            public String getTag_name() {
                return tag_name;
            }

            public void setTag_name(String tag_name) {
                this.tag_name = tag_name;
            }

            public String getTag_id() {
                return tag_id;
            }

            public void setTag_id(String tag_id) {
                this.tag_id = tag_id;
            }

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public String getFont_color() {
                return font_color;
            }

            public void setFont_color(String font_color) {
                this.font_color = font_color;
            }

            public String getIs_cutdown() {
                return is_cutdown;
            }

            public void setIs_cutdown(String is_cutdown) {
                this.is_cutdown = is_cutdown;
            }
        }

        /**
         * Element type of question; all six fields are Strings.
         */
        public static class QuestionBean {
            public static ChangeQuickRedirect changeQuickRedirect;
            private String id;
            private String create_at;
            private String question;
            private String answer;
            /**
             * Ordering rows by this String compares text: "10" sorts before "9" with compareTo, so
             * numeric order needs Integer.parseInt first, which throws NumberFormatException on
             * null.
             */
            private String sort;
            private String status;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getCreate_at() {
                return create_at;
            }

            public void setCreate_at(String create_at) {
                this.create_at = create_at;
            }

            public String getQuestion() {
                return question;
            }

            public void setQuestion(String question) {
                this.question = question;
            }

            public String getAnswer() {
                return answer;
            }

            public void setAnswer(String answer) {
                this.answer = answer;
            }

            public String getSort() {
                return sort;
            }

            public void setSort(String sort) {
                this.sort = sort;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }

        /**
         * Element type of review: twenty Strings plus a review_img list, all with plain get/set
         * pairs.
         */
        public static class ReviewBean {
            public static ChangeQuickRedirect changeQuickRedirect;
            private String audit;
            private String avatar;
            private String content;
            private String cover_url;
            private String created_at;
            private String deleted_at;
            /**
             * id and review_id are two separate Strings; nothing here ties one to the other.
             */
            private String id;
            private String is_water;
            private String key_props;
            private String order_no;
            private String product_id;
            private String reply;
            private String review_id;
            private String review_type;
            private String tag_str;
            private String title;
            private String user_id;
            private String user_name;
            private String video_direction;
            private String video_url;
            /**
             * Each element wraps a single url String.
             */
            private List<ReviewImgBean> review_img;

            public String getAudit() {
                return audit;
            }

            public void setAudit(String audit) {
                this.audit = audit;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCover_url() {
                return cover_url;
            }

            public void setCover_url(String cover_url) {
                this.cover_url = cover_url;
            }

            public String getCreated_at() {
                return created_at;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public String getDeleted_at() {
                return deleted_at;
            }

            public void setDeleted_at(String deleted_at) {
                this.deleted_at = deleted_at;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getIs_water() {
                return is_water;
            }

            public void setIs_water(String is_water) {
                this.is_water = is_water;
            }

            public String getKey_props() {
                return key_props;
            }

            public void setKey_props(String key_props) {
                this.key_props = key_props;
            }

            public String getOrder_no() {
                return order_no;
            }

            public void setOrder_no(String order_no) {
                this.order_no = order_no;
            }

            public String getProduct_id() {
                return product_id;
            }

            public void setProduct_id(String product_id) {
                this.product_id = product_id;
            }

            public String getReply() {
                return reply;
            }

            public void setReply(String reply) {
                this.reply = reply;
            }

            public String getReview_id() {
                return review_id;
            }

            public void setReview_id(String review_id) {
                this.review_id = review_id;
            }

            public String getReview_type() {
                return review_type;
            }

            public void setReview_type(String review_type) {
                this.review_type = review_type;
            }

            public String getTag_str() {
                return tag_str;
            }

            public void setTag_str(String tag_str) {
                this.tag_str = tag_str;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getUser_name() {
                return user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public String getVideo_direction() {
                return video_direction;
            }

            public void setVideo_direction(String video_direction) {
                this.video_direction = video_direction;
            }

            public String getVideo_url() {
                return video_url;
            }

            public void setVideo_url(String video_url) {
                this.video_url = video_url;
            }

            public List<ReviewImgBean> getReview_img() {
                return review_img;
            }

            public void setReview_img(List<ReviewImgBean> review_img) {
                this.review_img = review_img;
            }

            /**
             * Holds one url; as a static nested class it is named ReviewBean.ReviewImgBean from
             * outside ReviewBean.
             */
            public static class ReviewImgBean {
                public static ChangeQuickRedirect changeQuickRedirect;
                private String url;

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }
        }

        /**
         * Element type of param_value; every field, including sort_order, is a String.
         */
        public static class ParamValueBean {
            public static ChangeQuickRedirect changeQuickRedirect;
            private String click_str;
            private String click_title;
            private String id;
            /**
             * is_click is a String, as in TokioBean; click_str and click_title sit beside it.
             */
            private String is_click;
            private String p_id;
            private String p_name;
            private String p_value;
            private String product_id;
            private String sort_order;

            public String getClick_str() {
                return click_str;
            }

            public void setClick_str(String click_str) {
                this.click_str = click_str;
            }

            public String getClick_title() {
                return click_title;
            }

            public void setClick_title(String click_title) {
                this.click_title = click_title;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getIs_click() {
                return is_click;
            }

            public void setIs_click(String is_click) {
                this.is_click = is_click;
            }

            public String getP_id() {
                return p_id;
            }

            public void setP_id(String p_id) {
                this.p_id = p_id;
            }

            public String getP_name() {
                return p_name;
            }

            public void setP_name(String p_name) {
                this.p_name = p_name;
            }

            public String getP_value() {
                return p_value;
            }

            public void setP_value(String p_value) {
                this.p_value = p_value;
            }

            public String getProduct_id() {
                return product_id;
            }

            public void setProduct_id(String product_id) {
                this.product_id = product_id;
            }

            public String getSort_order() {
                return sort_order;
            }

            public void setSort_order(String sort_order) {
                this.sort_order = sort_order;
            }
        }

        /**
         * Element type of fenqle_tokio, jd_tokio and tokio. num and price are Strings: for num
         * "12" and price "100.50", Integer.parseInt and Double.parseDouble give 12 and 100.5, and
         * null makes either throw.
         */
        public static class TokioBean {
            public static ChangeQuickRedirect changeQuickRedirect;
            private String num;
            private String price;
            private String is_free;
            private String is_click;
            /**
             * poundage_price is another String amount with the same accessor pattern.
             */
            private String  poundage_price;

            public String getIs_free() {
                return is_free;
            }

            public void setIs_free(String is_free) {
                this.is_free = is_free;
            }

            public String getIs_click() {
                return is_click;
            }

            public void setIs_click(String is_click) {
                this.is_click = is_click;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getPoundage_price() {
                return poundage_price;
            }

            public void setPoundage_price(String poundage_price) {
                this.poundage_price = poundage_price;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }
        }

        /**
         * Element type of product_new_info: a key/info String pair.
         */
        public static class ProductNewInfoBean {
            public static ChangeQuickRedirect changeQuickRedirect;
            private String new_info;
            private String new_key;

            public String getNew_info() {
                return new_info;
            }

            public void setNew_info(String new_info) {
                this.new_info = new_info;
            }

            public String getNew_key() {
                return new_key;
            }

            public void setNew_key(String new_key) {
                this.new_key = new_key;
            }
        }

        /**
         * Element type of video_list; video_duration is text, so any arithmetic on it needs
         * parsing.
         */
        public static class VideoListBean {
            public static ChangeQuickRedirect changeQuickRedirect;
            private String created_at;
            private String video_duration;
            private String video_id;
            private String video_img_url;
            private String video_title_name;
            private String video_url;

            public String getCreated_at() {
                return created_at;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public String getVideo_duration() {
                return video_duration;
            }

            public void setVideo_duration(String video_duration) {
                this.video_duration = video_duration;
            }

            public String getVideo_id() {
                return video_id;
            }

            public void setVideo_id(String video_id) {
                this.video_id = video_id;
            }

            public String getVideo_img_url() {
                return video_img_url;
            }

            public void setVideo_img_url(String video_img_url) {
                this.video_img_url = video_img_url;
            }

            public String getVideo_title_name() {
                return video_title_name;
            }

            public void setVideo_title_name(String video_title_name) {
                this.video_title_name = video_title_name;
            }

            public String getVideo_url() {
                return video_url;
            }

            public void setVideo_url(String video_url) {
                this.video_url = video_url;
            }
        }

        /**
         * Used both as the element of imgs and as the single video_info; tag and video_url sit
         * beside url.
         */
        public static class ImgsBean {
            public static ChangeQuickRedirect changeQuickRedirect;
            private String product_id;
            private String url;
            private String video_url;
            private String tag;

            public String getProduct_id() {
                return product_id;
            }

            public void setProduct_id(String product_id) {
                this.product_id = product_id;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getVideo_url() {
                return video_url;
            }

            public void setVideo_url(String video_url) {
                this.video_url = video_url;
            }

            public String getTag() {
                return tag;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }
        }

        /**
         * Implements Serializable, so an instance can go through Java serialization on its own,
         * which DataBean cannot. With no explicit serialVersionUID the runtime derives one from
         * the class shape, so adding or removing a field makes data serialized earlier unreadable.
         * The static changeQuickRedirect is not written, since static fields never are.
         */
        public static class BannerItem implements Serializable {
            public static ChangeQuickRedirect changeQuickRedirect;
            private String title;
            private String cover;
            private String url;
            private String video_url;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getVideo_url() {
                return video_url;
            }

            public void setVideo_url(String video_url) {
                this.video_url = video_url;
            }
        }

        /**
         * Four Strings with the same names as fields in ReviewBean (content, created_at, title,
         * user_name), yet a separate class; nothing converts between them.
         */
        public static class ReviewInfoBean {
            public static ChangeQuickRedirect changeQuickRedirect;
            private String content;
            private String created_at;
            private String title;
            private String user_name;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreated_at() {
                return created_at;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getUser_name() {
                return user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }
        }

        /**
         * Element type of product_prop: pv_name and icon_url.
         */
        public static class SpecificationBean {
            public static ChangeQuickRedirect changeQuickRedirect;
            private String pv_name;
            private String icon_url;

            public String getPv_name() {
                return pv_name;
            }

            public void setPv_name(String pv_name) {
                this.pv_name = pv_name;
            }

            public String getIcon_url() {
                return icon_url;
            }

            public void setIcon_url(String icon_url) {
                this.icon_url = icon_url;
            }
        }

        /**
         * Element type of package_module.
         */
        public static class PackageModule {
            public static ChangeQuickRedirect changeQuickRedirect;
            private String package_cw_name;
            private String package_cw_value;

            public String getPackage_cw_name() {
                return package_cw_name;
            }

            public void setPackage_cw_name(String package_cw_name) {
                this.package_cw_name = package_cw_name;
            }

            public String getPackage_cw_value() {
                return package_cw_value;
            }

            public void setPackage_cw_value(String package_cw_value) {
                this.package_cw_value = package_cw_value;
            }
        }

        /**
         * title, cw and a list of its nested ImgUrl.
         */
        public static class AideCheckModule {
            public static ChangeQuickRedirect changeQuickRedirect;
            private String title;
            private String cw;

            /**
             * Elements are AideCheckModule.ImgUrl, the same class TypeColourModule.url_info uses.
             */
            private List<ImgUrl> url_info;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCw() {
                return cw;
            }

            public void setCw(String cw) {
                this.cw = cw;
            }

            public List<ImgUrl> getUrl_info() {
                return url_info;
            }

            public void setUrl_info(List<ImgUrl> url_info) {
                this.url_info = url_info;
            }

            /**
             * Single img_url holder, named AideCheckModule.ImgUrl from outside; it is a different
             * class from TypeColourModuleV2.UrlInfo.ImgUrl.
             */
            public static class ImgUrl {
                public static ChangeQuickRedirect changeQuickRedirect;
                private String img_url;

                public String getImg_url() {
                    return img_url;
                }

                public void setImg_url(String img_url) {
                    this.img_url = img_url;
                }
            }
        }

        /**
         * Two levels deep: a list of UrlInfo, each holding a main image, a title image and a list
         * of its own ImgUrl.
         */
        public static class TypeColourModuleV2 {
            public static ChangeQuickRedirect changeQuickRedirect;
            private String title;
            private String cw;

            private List<UrlInfo> list;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCw() {
                return cw;
            }

            public void setCw(String cw) {
                this.cw = cw;
            }

            public List<UrlInfo> getList() {
                return list;
            }

            public void setList(List<UrlInfo> list) {
                this.list = list;
            }

            /**
             * Inside UrlInfo the simple name ImgUrl resolves to UrlInfo.ImgUrl, declared below,
             * not to AideCheckModule.ImgUrl.
             */
            public static class UrlInfo {
                public static ChangeQuickRedirect changeQuickRedirect;
                private String img_url_main;
                private String img_url_title;
                private List<ImgUrl> img_url_list;

                public String getImg_url_main() {
                    return img_url_main;
                }

                public void setImg_url_main(String img_url_main) {
                    this.img_url_main = img_url_main;
                }

                public String getImg_url_title() {
                    return img_url_title;
                }

                public void setImg_url_title(String img_url_title) {
                    this.img_url_title = img_url_title;
                }

                public List<ImgUrl> getImg_url_list() {
                    return img_url_list;
                }

                public void setImg_url_list(List<ImgUrl> img_url_list) {
                    this.img_url_list = img_url_list;
                }

                /**
                 * Same single img_url shape as AideCheckModule.ImgUrl, but a distinct type; a list
                 * of one cannot be assigned to a field typed with the other.
                 */
                public static class ImgUrl {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    private String img_url;

                    public String getImg_url() {
                        return img_url;
                    }

                    public void setImg_url(String img_url) {
                        this.img_url = img_url;
                    }
                }
            }
        }

        /**
         * Reuses AideCheckModule.ImgUrl for url_info; the qualified name is needed because
         * TypeColourModule declares no ImgUrl of its own.
         */
        public static class TypeColourModule {
            public static ChangeQuickRedirect changeQuickRedirect;
            private String title;
            private String cw;

            private List<AideCheckModule.ImgUrl> url_info;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCw() {
                return cw;
            }

            public void setCw(String cw) {
                this.cw = cw;
            }

            public List<AideCheckModule.ImgUrl> getUrl_info() {
                return url_info;
            }

            public void setUrl_info(List<AideCheckModule.ImgUrl> url_info) {
                this.url_info = url_info;
            }
        }

        /**
         * Holds title, cw, check_product_video, video_cover_url and an ImgInfo list; its
         * check_product_video shares a top-level name but is a separate field.
         */
        public static class QualityProcessModule {
            public static ChangeQuickRedirect changeQuickRedirect;
            private String title;
            private String cw;
            private String check_product_video;
            private String video_cover_url;
            private List<ImgInfo> img_info;

            public String getCheck_product_video() {
                return check_product_video;
            }

            public void setCheck_product_video(String check_product_video) {
                this.check_product_video = check_product_video;
            }

            public String getVideo_cover_url() {
                return video_cover_url;
            }

            public void setVideo_cover_url(String video_cover_url) {
                this.video_cover_url = video_cover_url;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCw() {
                return cw;
            }

            public void setCw(String cw) {
                this.cw = cw;
            }

            public List<ImgInfo> getImg_info() {
                return img_info;
            }

            public void setImg_info(List<ImgInfo> img_info) {
                this.img_info = img_info;
            }

            /**
             * img_name, img_url and proportion Strings.
             */
            public static class ImgInfo {
                public static ChangeQuickRedirect changeQuickRedirect;
                private String img_name;
                private String img_url;
                private String proportion;

                public String getImg_name() {
                    return img_name;
                }

                public void setImg_name(String img_name) {
                    this.img_name = img_name;
                }

                public String getImg_url() {
                    return img_url;
                }

                public void setImg_url(String img_url) {
                    this.img_url = img_url;
                }

                public String getProportion() {
                    return proportion;
                }

                public void setProportion(String proportion) {
                    this.proportion = proportion;
                }
            }
        }

        /**
         * The only class here with a Map field; its toString prints the map through
         * LinkedHashMap's own toString.
         */
        public static class ActivityProductInfo {
            public static ChangeQuickRedirect changeQuickRedirect;
            private String price;
            private String before_price;
            private String status;
            private String status_str;
            /**
             * qg_count is a String count; parse it before comparing numerically.
             */
            private String qg_count;
            private String is_remind;
            /**
             * Insertion order is kept, so iterating entrySet returns entries in the order they
             * were put. Example: putting "a" with "1" then "b" with "2" prints as {a=1, b=2};
             * replacing the value for "a" later keeps it first.
             */
            private LinkedHashMap<String, String> fall_price_arr;

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getBefore_price() {
                return before_price;
            }

            public void setBefore_price(String before_price) {
                this.before_price = before_price;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getStatus_str() {
                return status_str;
            }

            public void setStatus_str(String status_str) {
                this.status_str = status_str;
            }

            public String getQg_count() {
                return qg_count;
            }

            public void setQg_count(String qg_count) {
                this.qg_count = qg_count;
            }

            public String getIs_remind() {
                return is_remind;
            }

            public void setIs_remind(String is_remind) {
                this.is_remind = is_remind;
            }

            public LinkedHashMap<String, String> getFall_price_arr() {
                return fall_price_arr;
            }

            /**
             * Stores the map reference; the declared type is LinkedHashMap, so a plain HashMap
             * cannot be passed.
             */
            public void setFall_price_arr(LinkedHashMap<String, String> fall_price_arr) {
                this.fall_price_arr = fall_price_arr;
            }

            /**
             * PatchProxy is asked first; only when it reports no patched version does the
             * hand-written field dump below run.
             */
            @Override
            public String toString() {
                // Arguments: an empty parameter array (toString takes none), this instance, this
                // class's static changeQuickRedirect, false for an instance method, a method
                // constant, an empty parameter-type array and String.class as the return type.
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1002, new Class[0], String.class);
                // When no patch is installed changeQuickRedirect stays null and isSupported is
                // false, so execution falls through to the dump.
                if (result.isSupported) {
                    // The patched result is cast to String; a patch returning another type would
                    // throw ClassCastException here.
                    return (String) result.result;
                }
                // Null fields print as the text null. Example: price "99", before_price null,
                // status "1", status_str "on", qg_count "5", an empty map and is_remind "0" yield
                // ActivityProductInfo{price='99', before_price='null', status='1',
                // pricstatus_stre='on', qg_count=5, fall_price_arr={}, is_remind=0}. The last
                // three values are not quoted, and fall_price_arr is printed before is_remind
                // though declared after it.
                return "ActivityProductInfo{" +
                        "price='" + price + '\'' +
                        ", before_price='" + before_price + '\'' +
                        ", status='" + status + '\'' +
                        ", pricstatus_stre='" + status_str + '\'' +
                        ", qg_count=" + qg_count +
                        ", fall_price_arr=" + fall_price_arr +
                        ", is_remind=" + is_remind +
                        '}';
            }
        }

        /**
         * Ten Strings for an activity, including three time values and the minute and price
         * fields; only toString has logic.
         */
        public static class ActivityInfo {
            public static ChangeQuickRedirect changeQuickRedirect;
            private String activity_id;
            private String title;
            private String banner_url;
            private String start_time;
            private String end_time;
            private String server_time;
            private String is_fall;
            private String minute_price;
            private String minute;
            private String fall_total_price;

            public String getActivity_id() {
                return activity_id;
            }

            public void setActivity_id(String activity_id) {
                this.activity_id = activity_id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getBanner_url() {
                return banner_url;
            }

            public void setBanner_url(String banner_url) {
                this.banner_url = banner_url;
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

            public String getServer_time() {
                return server_time;
            }

            public void setServer_time(String server_time) {
                this.server_time = server_time;
            }

            public String getIs_fall() {
                return is_fall;
            }

            public void setIs_fall(String is_fall) {
                this.is_fall = is_fall;
            }

            public String getMinute_price() {
                return minute_price;
            }

            public void setMinute_price(String minute_price) {
                this.minute_price = minute_price;
            }

            public String getMinute() {
                return minute;
            }

            public void setMinute(String minute) {
                this.minute = minute;
            }

            public String getFall_total_price() {
                return fall_total_price;
            }

            public void setFall_total_price(String fall_total_price) {
                this.fall_total_price = fall_total_price;
            }

            /**
             * Same PatchProxy guard as ActivityProductInfo.toString, with its own method constant.
             */
            @Override
            public String toString() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1001, new Class[0], String.class);
                if (result.isSupported) {
                    return (String) result.result;
                }
                // The first seven values are quoted, the last three (minute_price, minute,
                // fall_total_price) are not. Example: activity_id "7" with every other field null
                // gives ActivityInfo{activity_id='7', title='null', and so on through
                // is_fall='null', then minute_price=null, minute=null, fall_total_price=null}.
                return "ActivityInfo{" +
                        "activity_id='" + activity_id + '\'' +
                        ", title='" + title + '\'' +
                        ", banner_url='" + banner_url + '\'' +
                        ", start_time='" + start_time + '\'' +
                        ", end_time='" + end_time + '\'' +
                        ", server_time='" + server_time + '\'' +
                        ", is_fall='" + is_fall + '\'' +
                        ", minute_price=" + minute_price +
                        ", minute=" + minute +
                        ", fall_total_price=" + fall_total_price +
                        '}';
            }
        }

        /**
         * url, pic and proportion Strings; toString prints url and pic only.
         */
        public static class InsuranceRules {
            public static ChangeQuickRedirect changeQuickRedirect;
            private String url;
            private String pic;
            private String proportion;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public String getProportion() {
                return proportion;
            }

            public void setProportion(String proportion) {
                this.proportion = proportion;
            }

            /**
             * Guarded by PatchProxy like the other overrides; the dump below runs only when no
             * patch handles it.
             */
            @Override
            public String toString() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1004, new Class[0], String.class);
                if (result.isSupported) {
                    return (String) result.result;
                }
                // proportion is left out of the output: url "u", pic "p" and proportion "2" print
                // as InsuranceRules{url='u', pic='p'}.
                return "InsuranceRules{" +
                        "url='" + url + '\'' +
                        ", pic='" + pic + '\'' +
                        '}';
            }
        }

        /**
         * Two Payment slots; either may be null, and nothing requires both to be set.
         */
        public static class ProductInfoPay {
            public static ChangeQuickRedirect changeQuickRedirect;
            private Payment payment_pay_1;
            private Payment payment_pay_2;

            public Payment getPayment_pay_1() {
                return payment_pay_1;
            }

            public void setPayment_pay_1(Payment payment_pay_1) {
                this.payment_pay_1 = payment_pay_1;
            }

            public Payment getPayment_pay_2() {
                return payment_pay_2;
            }

            public void setPayment_pay_2(Payment payment_pay_2) {
                this.payment_pay_2 = payment_pay_2;
            }

            @Override
            public String toString() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1005, new Class[0], String.class);
                if (result.isSupported) {
                    return (String) result.result;
                }
                // Each slot is printed through Payment.toString by string concatenation, or as
                // null when empty: one filled slot gives
                // ProductInfoPay{payment_pay_1=Payment{...}, payment_pay_2=null}.
                return "ProductInfoPay{" +
                        "payment_pay_1=" + payment_pay_1 +
                        ", payment_pay_2=" + payment_pay_2 +
                        '}';
            }

            /**
             * Six Strings; its toString reports only four of them.
             */
            public static class Payment {
                public static ChangeQuickRedirect changeQuickRedirect;
                private String title;
                private String remark;
                private String icon_img;
                private String remark1;
                private String head;
                private String jump_url;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getRemark() {
                    return remark;
                }

                public void setRemark(String remark) {
                    this.remark = remark;
                }

                public String getIcon_img() {
                    return icon_img;
                }

                public void setIcon_img(String icon_img) {
                    this.icon_img = icon_img;
                }

                public String getRemark1() {
                    return remark1;
                }

                public void setRemark1(String remark1) {
                    this.remark1 = remark1;
                }

                public String getHead() {
                    return head;
                }

                public void setHead(String head) {
                    this.head = head;
                }

                public String getJump_url() {
                    return jump_url;
                }

                public void setJump_url(String jump_url) {
                    this.jump_url = jump_url;
                }

                @Override
                public String toString() {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1006, new Class[0], String.class);
                    if (result.isSupported) {
                        return (String) result.result;
                    }
                    // Labels differ from field names: title prints as name and remark as
                    // string_v1, while head and jump_url are not printed. Example: title "A",
                    // remark "B" and the rest null give Payment{name='A', string_v1='B',
                    // icon_img='null', remark1='null'}.
                    return "Payment{" +
                            "name='" + title + '\'' +
                            ", string_v1='" + remark + '\'' +
                            ", icon_img='" + icon_img + '\'' +
                            ", remark1='" + remark1 + '\'' +
                            '}';
                }
            }
        }

        /**
         * Four Strings; shares field names with TelecomBean but not its type.
         */
        public static class HuiShouModule {
            public static ChangeQuickRedirect changeQuickRedirect;
            private String jump_url;
            private String jump_url_title;
            private String cw_title;
            private String cw_detail;

            public String getJump_url() {
                return jump_url;
            }

            public void setJump_url(String jump_url) {
                this.jump_url = jump_url;
            }

            public String getJump_url_title() {
                return jump_url_title;
            }

            public void setJump_url_title(String jump_url_title) {
                this.jump_url_title = jump_url_title;
            }

            public String getCw_title() {
                return cw_title;
            }

            public void setCw_title(String cw_title) {
                this.cw_title = cw_title;
            }

            public String getCw_detail() {
                return cw_detail;
            }

            public void setCw_detail(String cw_detail) {
                this.cw_detail = cw_detail;
            }

            @Override
            public String toString() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1003, new Class[0], String.class);
                if (result.isSupported) {
                    return (String) result.result;
                }
                // All four values are quoted; null fields print as 'null'.
                return "HuiShouModule{" +
                        "jump_url='" + jump_url + '\'' +
                        ", jump_url_title='" + jump_url_title + '\'' +
                        ", cw_title='" + cw_title + '\'' +
                        ", cw_detail='" + cw_detail + '\'' +
                        '}';
            }
        }

        /**
         * A named group of Param rows; param_list is stored by reference.
         */
        public static class ParamDetail {
            public static ChangeQuickRedirect changeQuickRedirect;
            private String param_name;
            private List<Param> param_list;

            public String getParam_name() {
                return param_name;
            }

            public void setParam_name(String param_name) {
                this.param_name = param_name;
            }

            public List<Param> getParam_list() {
                return param_list;
            }

            public void setParam_list(List<Param> param_list) {
                this.param_list = param_list;
            }

            /**
             * A multi-type row of its own: the adapter-facing kind comes from the constructor. The
             * outer CommodityDetailBean constants do not apply here; Param uses ONE_TYPE, TWO_TYPE
             * and THREE_TYPE, 1 to 3.
             */
            public static class Param implements MultiItemEntity {
                public static ChangeQuickRedirect changeQuickRedirect;
                public static final int ONE_TYPE = 1;
                public static final int TWO_TYPE = 2;
                public static final int THREE_TYPE = 3;
                private String param_name;//参数名称
                private String pn_id;//参数名称ID
                private String pv_id;//参数值ID
                private String pv_name;//参数值名称
                private String params_ps;//参数描述/备注
                /**
                 * type is a String field unrelated to itemType; setting it does not change what
                 * getItemType returns.
                 */
                private String type;
                private String pn_name;

                /**
                 * No setter, so the kind is fixed when the Param is built.
                 */
                private int itemType;

                /**
                 * The only constructor, so each Param needs a kind; new Param(Param.TWO_TYPE)
                 * reports 2 and leaves every String field null.
                 */
                public Param(int itemType) {
                    this.itemType = itemType;
                }

                @Override
                public int getItemType() {
                    return itemType;
                }

                public String getParam_name() {
                    return param_name;
                }

                public void setParam_name(String param_name) {
                    this.param_name = param_name;
                }

                public String getPn_id() {
                    return pn_id;
                }

                public void setPn_id(String pn_id) {
                    this.pn_id = pn_id;
                }

                public String getPv_id() {
                    return pv_id;
                }

                public void setPv_id(String pv_id) {
                    this.pv_id = pv_id;
                }

                public String getPv_name() {
                    return pv_name;
                }

                public void setPv_name(String pv_name) {
                    this.pv_name = pv_name;
                }

                public String getParams_ps() {
                    return params_ps;
                }

                public void setParams_ps(String params_ps) {
                    this.params_ps = params_ps;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public String getPn_name() {
                    return pn_name;
                }

                public void setPn_name(String pn_name) {
                    this.pn_name = pn_name;
                }
            }
        }

        /**
         * img and proportion Strings with full get/set pairs.
         */
        public static class UserIcon {
            public static ChangeQuickRedirect changeQuickRedirect;
            private String img;
            private String proportion;

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getProportion() {
                return proportion;
            }

            public void setProportion(String proportion) {
                this.proportion = proportion;
            }
        }

        /**
         * Four Strings plus a Detail list.
         */
        public static class InsuranceInfo {
            public static ChangeQuickRedirect changeQuickRedirect;
            private String title;
            private String sub_title;
            private String icon_img_url;
            private String jump_url;

            private List<Detail> detail_list;

            public List<Detail> getDetail_list() {
                return detail_list;
            }

            public void setDetail_list(List<Detail> detail_list) {
                this.detail_list = detail_list;
            }

            public String getIcon_img_url() {
                return icon_img_url;
            }

            public void setIcon_img_url(String icon_img_url) {
                this.icon_img_url = icon_img_url;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getSub_title() {
                return sub_title;
            }

            public void setSub_title(String sub_title) {
                this.sub_title = sub_title;
            }

            public String getJump_url() {
                return jump_url;
            }

            public void setJump_url(String jump_url) {
                this.jump_url = jump_url;
            }

            /**
             * pic_url, proportion and h5_jump_url, read through InsuranceInfo.getDetail_list.
             */
            public static class Detail {
                public static ChangeQuickRedirect changeQuickRedirect;
                private String pic_url;
                private String proportion;
                private String h5_jump_url;

                public String getPic_url() {
                    return pic_url;
                }

                public void setPic_url(String pic_url) {
                    this.pic_url = pic_url;
                }

                public String getProportion() {
                    return proportion;
                }

                public void setProportion(String proportion) {
                    this.proportion = proportion;
                }

                public String getH5_jump_url() {
                    return h5_jump_url;
                }

                public void setH5_jump_url(String h5_jump_url) {
                    this.h5_jump_url = h5_jump_url;
                }
            }
        }

        /**
         * Another multi-type row: four constants 1 to 4, an itemType fixed by the only
         * constructor, and a separate int chunkPosition that can be changed at any time.
         */
        public static class CheckTermInfo implements MultiItemEntity {
            public static final int ONE_TYPE = 1;
            public static final int TWO_TYPE = 2;
            public static final int TYPE_RESULT_TEXT = 3;
            public static final int TYPE_RESULT_MODEL_IMG = 4;
            public static ChangeQuickRedirect changeQuickRedirect;
            /**
             * Here TextBean means CheckTermInfo.TextBean (a title plus a ResultBean list), not
             * DataBean.TextBean, because the nested declaration is nearer.
             */
            private List<TextBean> check_ext;
            private String check_ext_describe;
            /**
             * Primitive int, 0 until set; unlike itemType it has a setter.
             */
            private int chunkPosition;
            private String describe;
            private String fail_ext_describe;
            private List<ImgBean> img_list;
            /**
             * is_package and is_spread are Strings; ResultBean has an is_package of its own.
             */
            private String is_package;
            private String is_spread;
            private String jump_url;
            /**
             * Same NewBannerModel list type as DataBean.slide_pic_index, but a separate list per
             * CheckTermInfo.
             */
            private List<NewBannerModel> slide_pic_index;
            private String surface_check;
            private String title;
            private String undescribe;
            private int itemType;

            /**
             * Example: new CheckTermInfo(CheckTermInfo.TYPE_RESULT_TEXT) gives getItemType() == 3,
             * with every other field null or 0.
             */
            public CheckTermInfo(int itemType) {
                this.itemType = itemType;
            }

            @Override
            public int getItemType() {
                return itemType;
            }

            public List<TextBean> getCheck_ext() {
                return check_ext;
            }

            public void setCheck_ext(List<TextBean> check_ext) {
                this.check_ext = check_ext;
            }

            public String getCheck_ext_describe() {
                return check_ext_describe;
            }

            public void setCheck_ext_describe(String check_ext_describe) {
                this.check_ext_describe = check_ext_describe;
            }

            public int getChunkPosition() {
                return chunkPosition;
            }

            public void setChunkPosition(int chunkPosition) {
                this.chunkPosition = chunkPosition;
            }

            public String getDescribe() {
                return describe;
            }

            public void setDescribe(String describe) {
                this.describe = describe;
            }

            public String getFail_ext_describe() {
                return fail_ext_describe;
            }

            public void setFail_ext_describe(String fail_ext_describe) {
                this.fail_ext_describe = fail_ext_describe;
            }

            public List<ImgBean> getImg_list() {
                return img_list;
            }

            public void setImg_list(List<ImgBean> img_list) {
                this.img_list = img_list;
            }

            public String getIs_package() {
                return is_package;
            }

            public void setIs_package(String is_package) {
                this.is_package = is_package;
            }

            public String getIs_spread() {
                return is_spread;
            }

            public void setIs_spread(String is_spread) {
                this.is_spread = is_spread;
            }

            public String getJump_url() {
                return jump_url;
            }

            public void setJump_url(String jump_url) {
                this.jump_url = jump_url;
            }

            public List<NewBannerModel> getSlide_pic_index() {
                return slide_pic_index;
            }

            public void setSlide_pic_index(List<NewBannerModel> slide_pic_index) {
                this.slide_pic_index = slide_pic_index;
            }

            public String getSurface_check() {
                return surface_check;
            }

            public void setSurface_check(String surface_check) {
                this.surface_check = surface_check;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getUndescribe() {
                return undescribe;
            }

            public void setUndescribe(String undescribe) {
                this.undescribe = undescribe;
            }

            /**
             * Hides DataBean.TextBean within CheckTermInfo; from outside it must be named
             * CheckTermInfo.TextBean.
             */
            public static class TextBean {
                public static ChangeQuickRedirect changeQuickRedirect;
                private List<ResultBean> list;
                private String title;

                public List<ResultBean> getList() {
                    return list;
                }

                public void setList(List<ResultBean> list) {
                    this.list = list;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                /**
                 * check_name, is_package, result and result_value, all Strings.
                 */
                public static class ResultBean {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    private String check_name;
                    private String is_package;
                    private String result;
                    private String result_value;

                    public String getCheck_name() {
                        return check_name;
                    }

                    public void setCheck_name(String check_name) {
                        this.check_name = check_name;
                    }

                    public String getIs_package() {
                        return is_package;
                    }

                    public void setIs_package(String is_package) {
                        this.is_package = is_package;
                    }

                    public String getResult() {
                        return result;
                    }

                    public void setResult(String result) {
                        this.result = result;
                    }

                    public String getResult_value() {
                        return result_value;
                    }

                    public void setResult_value(String result_value) {
                        this.result_value = result_value;
                    }
                }
            }

            /**
             * Distinct from InsuranceInfoNewBean.ImgBean, which has url instead of img_url.
             */
            public static class ImgBean {
                public static ChangeQuickRedirect changeQuickRedirect;
                private String img_url;
                private String proportion;

                public String getImg_url() {
                    return img_url;
                }

                public void setImg_url(String img_url) {
                    this.img_url = img_url;
                }

                public String getProportion() {
                    return proportion;
                }

                public void setProportion(String proportion) {
                    this.proportion = proportion;
                }
            }
        }

        /**
         * Thirty-six String fields and a SupportBean list, with plain get/set pairs and no logic.
         */
        public static class BargainBean {
            public static ChangeQuickRedirect changeQuickRedirect;
            private String admin_id;
            private String admin_name;
            private String bargain_id;
            private String bg_discount_price;
            private String brand_id;
            private String created_at;
            private String end_time;
            /**
             * first, second and third price each pair with a _num String; the pairs are stored
             * independently and nothing keeps them consistent.
             */
            private String first_price;
            private String first_price_num;
            private String is_app;
            private String join_id;
            private String join_status;
            private String join_status_text;
            private String join_time;
            private String max_img;
            private String max_price;
            private String min_img;
            private String min_price;
            private String model_id;
            private String not_pay_order_text;
            private String not_pay_order_title;
            private String order_no;
            private String product_name;
            private String second_price;
            private String second_price_num;
            private String server_time;
            private String share_title;
            /**
             * sku_ids is one String; if it lists several ids, splitting it is up to whoever reads
             * it.
             */
            private String sku_ids;
            private String start_time;
            private String status;
            /**
             * SupportBean rows, stored by reference.
             */
            private List<SupportBean> support_list;
            private String third_price;
            private String third_price_num;
            private String total_bg_count;
            private String total_bg_num;
            private String type_id;
            private String user_id;

            public String getAdmin_id() {
                return admin_id;
            }

            public void setAdmin_id(String admin_id) {
                this.admin_id = admin_id;
            }

            public String getAdmin_name() {
                return admin_name;
            }

            public void setAdmin_name(String admin_name) {
                this.admin_name = admin_name;
            }

            public String getBargain_id() {
                return bargain_id;
            }

            public void setBargain_id(String bargain_id) {
                this.bargain_id = bargain_id;
            }

            public String getBg_discount_price() {
                return bg_discount_price;
            }

            public void setBg_discount_price(String bg_discount_price) {
                this.bg_discount_price = bg_discount_price;
            }

            public String getBrand_id() {
                return brand_id;
            }

            public void setBrand_id(String brand_id) {
                this.brand_id = brand_id;
            }

            public String getCreated_at() {
                return created_at;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public String getEnd_time() {
                return end_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }

            public String getFirst_price() {
                return first_price;
            }

            public void setFirst_price(String first_price) {
                this.first_price = first_price;
            }

            public String getFirst_price_num() {
                return first_price_num;
            }

            public void setFirst_price_num(String first_price_num) {
                this.first_price_num = first_price_num;
            }

            public String getIs_app() {
                return is_app;
            }

            public void setIs_app(String is_app) {
                this.is_app = is_app;
            }

            public String getJoin_id() {
                return join_id;
            }

            public void setJoin_id(String join_id) {
                this.join_id = join_id;
            }

            public String getJoin_status() {
                return join_status;
            }

            public void setJoin_status(String join_status) {
                this.join_status = join_status;
            }

            public String getJoin_status_text() {
                return join_status_text;
            }

            public void setJoin_status_text(String join_status_text) {
                this.join_status_text = join_status_text;
            }

            public String getJoin_time() {
                return join_time;
            }

            public void setJoin_time(String join_time) {
                this.join_time = join_time;
            }

            public String getMax_img() {
                return max_img;
            }

            public void setMax_img(String max_img) {
                this.max_img = max_img;
            }

            public String getMax_price() {
                return max_price;
            }

            public void setMax_price(String max_price) {
                this.max_price = max_price;
            }

            public String getMin_img() {
                return min_img;
            }

            public void setMin_img(String min_img) {
                this.min_img = min_img;
            }

            public String getMin_price() {
                return min_price;
            }

            public void setMin_price(String min_price) {
                this.min_price = min_price;
            }

            public String getModel_id() {
                return model_id;
            }

            public void setModel_id(String model_id) {
                this.model_id = model_id;
            }

            public String getNot_pay_order_text() {
                return not_pay_order_text;
            }

            public void setNot_pay_order_text(String not_pay_order_text) {
                this.not_pay_order_text = not_pay_order_text;
            }

            public String getNot_pay_order_title() {
                return not_pay_order_title;
            }

            public void setNot_pay_order_title(String not_pay_order_title) {
                this.not_pay_order_title = not_pay_order_title;
            }

            public String getOrder_no() {
                return order_no;
            }

            public void setOrder_no(String order_no) {
                this.order_no = order_no;
            }

            public String getProduct_name() {
                return product_name;
            }

            public void setProduct_name(String product_name) {
                this.product_name = product_name;
            }

            public String getSecond_price() {
                return second_price;
            }

            public void setSecond_price(String second_price) {
                this.second_price = second_price;
            }

            public String getSecond_price_num() {
                return second_price_num;
            }

            public void setSecond_price_num(String second_price_num) {
                this.second_price_num = second_price_num;
            }

            public String getServer_time() {
                return server_time;
            }

            public void setServer_time(String server_time) {
                this.server_time = server_time;
            }

            public String getShare_title() {
                return share_title;
            }

            public void setShare_title(String share_title) {
                this.share_title = share_title;
            }

            public String getSku_ids() {
                return sku_ids;
            }

            public void setSku_ids(String sku_ids) {
                this.sku_ids = sku_ids;
            }

            public String getStart_time() {
                return start_time;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public List<SupportBean> getSupport_list() {
                return support_list;
            }

            public void setSupport_list(List<SupportBean> support_list) {
                this.support_list = support_list;
            }

            public String getThird_price() {
                return third_price;
            }

            public void setThird_price(String third_price) {
                this.third_price = third_price;
            }

            public String getThird_price_num() {
                return third_price_num;
            }

            public void setThird_price_num(String third_price_num) {
                this.third_price_num = third_price_num;
            }

            public String getTotal_bg_count() {
                return total_bg_count;
            }

            public void setTotal_bg_count(String total_bg_count) {
                this.total_bg_count = total_bg_count;
            }

            public String getTotal_bg_num() {
                return total_bg_num;
            }

            public void setTotal_bg_num(String total_bg_num) {
                this.total_bg_num = total_bg_num;
            }

            public String getType_id() {
                return type_id;
            }

            public void setType_id(String type_id) {
                this.type_id = type_id;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            /**
             * Ten Strings, including bargain_id and join_id, which repeat names from BargainBean
             * without being linked to it.
             */
            public static class SupportBean {
                public static ChangeQuickRedirect changeQuickRedirect;
                private String bargain_id;
                private String bargain_price;
                private String created_at;
                private String join_id;
                private String support_group_id;
                private String support_id;
                private String support_user_id;
                private String support_user_img;
                private String support_user_name;
                private String user_id;

                public String getBargain_id() {
                    return bargain_id;
                }

                public void setBargain_id(String bargain_id) {
                    this.bargain_id = bargain_id;
                }

                public String getBargain_price() {
                    return bargain_price;
                }

                public void setBargain_price(String bargain_price) {
                    this.bargain_price = bargain_price;
                }

                public String getCreated_at() {
                    return created_at;
                }

                public void setCreated_at(String created_at) {
                    this.created_at = created_at;
                }

                public String getJoin_id() {
                    return join_id;
                }

                public void setJoin_id(String join_id) {
                    this.join_id = join_id;
                }

                public String getSupport_group_id() {
                    return support_group_id;
                }

                public void setSupport_group_id(String support_group_id) {
                    this.support_group_id = support_group_id;
                }

                public String getSupport_id() {
                    return support_id;
                }

                public void setSupport_id(String support_id) {
                    this.support_id = support_id;
                }

                public String getSupport_user_id() {
                    return support_user_id;
                }

                public void setSupport_user_id(String support_user_id) {
                    this.support_user_id = support_user_id;
                }

                public String getSupport_user_img() {
                    return support_user_img;
                }

                public void setSupport_user_img(String support_user_img) {
                    this.support_user_img = support_user_img;
                }

                public String getSupport_user_name() {
                    return support_user_name;
                }

                public void setSupport_user_name(String support_user_name) {
                    this.support_user_name = support_user_name;
                }

                public String getUser_id() {
                    return user_id;
                }

                public void setUser_id(String user_id) {
                    this.user_id = user_id;
                }
            }
        }

        /**
         * The all_ and recommend_ PatCategoryBean lists are separate references; filling one
         * leaves the other unchanged.
         */
        public static class RecommendPatBean {
            public static ChangeQuickRedirect changeQuickRedirect;
            private List<PatCategoryBean> all_pat_category_list;
            private String more_link;
            private List<ProductBean> product_list;
            private List<PatCategoryBean> recommend_pat_category_list;

            public List<PatCategoryBean> getAll_pat_category_list() {
                return all_pat_category_list;
            }

            public void setAll_pat_category_list(List<PatCategoryBean> all_pat_category_list) {
                this.all_pat_category_list = all_pat_category_list;
            }

            public String getMore_link() {
                return more_link;
            }

            public void setMore_link(String more_link) {
                this.more_link = more_link;
            }

            public List<ProductBean> getProduct_list() {
                return product_list;
            }

            public void setProduct_list(List<ProductBean> product_list) {
                this.product_list = product_list;
            }

            public List<PatCategoryBean> getRecommend_pat_category_list() {
                return recommend_pat_category_list;
            }

            public void setRecommend_pat_category_list(List<PatCategoryBean> recommend_pat_category_list) {
                this.recommend_pat_category_list = recommend_pat_category_list;
            }

            /**
             * sort_num is text; see QuestionBean.sort for why numeric ordering needs parsing.
             */
            public static class PatCategoryBean {
                public static ChangeQuickRedirect changeQuickRedirect;
                private String category_id;
                private String category_img_url;
                private String category_name;
                private String sort_num;
                private String status;
                private String sub_title;

                public String getCategory_id() {
                    return category_id;
                }

                public void setCategory_id(String category_id) {
                    this.category_id = category_id;
                }

                public String getCategory_img_url() {
                    return category_img_url;
                }

                public void setCategory_img_url(String category_img_url) {
                    this.category_img_url = category_img_url;
                }

                public String getCategory_name() {
                    return category_name;
                }

                public void setCategory_name(String category_name) {
                    this.category_name = category_name;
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
            }

            /**
             * Five Strings; a different class from ProductChildBean though the names overlap.
             */
            public static class ProductBean {
                public static ChangeQuickRedirect changeQuickRedirect;
                private String jump_url;
                private String main_pic;
                private String price;
                private String product_id;
                private String product_name;

                public String getJump_url() {
                    return jump_url;
                }

                public void setJump_url(String jump_url) {
                    this.jump_url = jump_url;
                }

                public String getMain_pic() {
                    return main_pic;
                }

                public void setMain_pic(String main_pic) {
                    this.main_pic = main_pic;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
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
            }
        }

        /**
         * feature_tag resolves to DataBean.TextBean here.
         */
        public static class TagsBean {
            public static ChangeQuickRedirect changeQuickRedirect;
            private String coupon_tag;
            private String coupon_price;
            private List<TextBean> feature_tag;

            public String getCoupon_tag() {
                return coupon_tag;
            }

            public void setCoupon_tag(String coupon_tag) {
                this.coupon_tag = coupon_tag;
            }

            public String getCoupon_price() {
                return coupon_price;
            }

            public void setCoupon_price(String coupon_price) {
                this.coupon_price = coupon_price;
            }

            public List<TextBean> getFeature_tag() {
                return feature_tag;
            }

            public void setFeature_tag(List<TextBean> feature_tag) {
                this.feature_tag = feature_tag;
            }
        }

        /**
         * Five fields; bg_url has a getter and no setter.
         */
        public static class Zpbz {
            public static ChangeQuickRedirect changeQuickRedirect;
            private String img_url;
            private String link_url;
            private String bg_url;
            private PromptContentBean prompt_content;
            private String proportion;

            public String getImg_url() {
                return img_url;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            public String getLink_url() {
                return link_url;
            }

            public void setLink_url(String link_url) {
                this.link_url = link_url;
            }

            public String getBg_url() {
                return bg_url;
            }

            public PromptContentBean getPrompt_content() {
                return prompt_content;
            }

            public void setPrompt_content(PromptContentBean prompt_content) {
                this.prompt_content = prompt_content;
            }

            public String getProportion() {
                return proportion;
            }

            public void setProportion(String proportion) {
                this.proportion = proportion;
            }

            /**
             * jump_url, title and a ContentBean list.
             */
            public static class PromptContentBean {
                public static ChangeQuickRedirect changeQuickRedirect;
                private String jump_url;
                private String title;
                private List<ContentBean> content;

                public String getJump_url() {
                    return jump_url;
                }

                public void setJump_url(String jump_url) {
                    this.jump_url = jump_url;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public List<ContentBean> getContent() {
                    return content;
                }

                public void setContent(List<ContentBean> content) {
                    this.content = content;
                }

                /**
                 * text, title and img Strings.
                 */
                public static class ContentBean {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    private String text;
                    private String title;
                    private String img;

                    public String getText() {
                        return text;
                    }

                    public void setText(String text) {
                        this.text = text;
                    }

                    public String getTitle() {
                        return title;
                    }

                    public void setTitle(String title) {
                        this.title = title;
                    }

                    public String getImg() {
                        return img;
                    }

                    public void setImg(String img) {
                        this.img = img;
                    }
                }
            }
        }

        /**
         * Ten fields; product_type has only a getter, the rest have get/set pairs.
         */
        public static class ProductChildBean {
            public static ChangeQuickRedirect changeQuickRedirect;
            private String product_id;
            private String product_name;
            private String price;
            private String main_pic;
            private String jump_url;
            private String sk;
            private String product_type;
            private String rec_tag_str;
            private String recommend_str;
            /**
             * A DataBean.TextBean list, like TagsBean.feature_tag.
             */
            private List<TextBean> feature_tag;

            public String getSk() {
                return sk;
            }

            public void setSk(String sk) {
                this.sk = sk;
            }

            public String getProduct_type() {
                return product_type;
            }

            public String getRecommend_str() {
                return recommend_str;
            }

            public void setRecommend_str(String recommend_str) {
                this.recommend_str = recommend_str;
            }

            public String getRec_tag_str() {
                return rec_tag_str;
            }

            public void setRec_tag_str(String rec_tag_str) {
                this.rec_tag_str = rec_tag_str;
            }

            public List<TextBean> getFeature_tag() {
                return feature_tag;
            }

            public void setFeature_tag(List<TextBean> feature_tag) {
                this.feature_tag = feature_tag;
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

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getMain_pic() {
                return main_pic;
            }

            public void setMain_pic(String main_pic) {
                this.main_pic = main_pic;
            }

            public String getJump_url() {
                return jump_url;
            }

            public void setJump_url(String jump_url) {
                this.jump_url = jump_url;
            }
        }

        /**
         * normal, bolder and image Strings.
         */
        public static class WeixinInfoBean {
            public static ChangeQuickRedirect changeQuickRedirect;
            private String normal;
            private String bolder;
            private String image;

            public String getNormal() {
                return normal;
            }

            public void setNormal(String normal) {
                this.normal = normal;
            }

            public String getBolder() {
                return bolder;
            }

            public void setBolder(String bolder) {
                this.bolder = bolder;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }
        }

        public static class ProductPresentation {
            public static ChangeQuickRedirect changeQuickRedirect;
            private String type;
            private String img_url;
            private String video_url;
            private String proportion;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getImg_url() {
                return img_url;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            public String getVideo_url() {
                return video_url;
            }

            public void setVideo_url(String video_url) {
                this.video_url = video_url;
            }

            public String getProportion() {
                return proportion;
            }

            public void setProportion(String proportion) {
                this.proportion = proportion;
            }
        }

        /**
         * Four time Strings; response_time appears only in this class.
         */
        public static class ActivityTimeBean {
            public static ChangeQuickRedirect changeQuickRedirect;
            private String start_time;
            private String end_time;
            private String server_time;
            private String response_time;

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

            public String getServer_time() {
                return server_time;
            }

            public void setServer_time(String server_time) {
                this.server_time = server_time;
            }

            public String getResponse_time() {
                return response_time;
            }

            public void setResponse_time(String response_time) {
                this.response_time = response_time;
            }
        }

        /**
         * Five Strings, including heyue_amount, which HuiShouModule lacks.
         */
        public static class TelecomBean {
            public static ChangeQuickRedirect changeQuickRedirect;
            private String heyue_amount;
            private String jump_url;
            private String jump_url_title;
            private String cw_title;
            private String cw_detail;

            public String getHeyue_amount() {
                return heyue_amount;
            }

            public void setHeyue_amount(String heyue_amount) {
                this.heyue_amount = heyue_amount;
            }

            public String getJump_url() {
                return jump_url;
            }

            public void setJump_url(String jump_url) {
                this.jump_url = jump_url;
            }

            public String getJump_url_title() {
                return jump_url_title;
            }

            public void setJump_url_title(String jump_url_title) {
                this.jump_url_title = jump_url_title;
            }

            public String getCw_title() {
                return cw_title;
            }

            public void setCw_title(String cw_title) {
                this.cw_title = cw_title;
            }

            public String getCw_detail() {
                return cw_detail;
            }

            public void setCw_detail(String cw_detail) {
                this.cw_detail = cw_detail;
            }
        }

        /**
         * Six Strings; fenqi_price has a getter but no setter.
         */
        public static class MktactBean {
            public static ChangeQuickRedirect changeQuickRedirect;
            private String fenqi_price;
            private String jump_str;
            private String mktact_font_color;
            private String mktact_jump_url;
            private String mktact_str;
            private String type;

            public String getFenqi_price() {
                return fenqi_price;
            }

            public String getJump_str() {
                return jump_str;
            }

            public void setJump_str(String jump_str) {
                this.jump_str = jump_str;
            }

            public String getMktact_font_color() {
                return mktact_font_color;
            }

            public void setMktact_font_color(String mktact_font_color) {
                this.mktact_font_color = mktact_font_color;
            }

            public String getMktact_jump_url() {
                return mktact_jump_url;
            }

            public void setMktact_jump_url(String mktact_jump_url) {
                this.mktact_jump_url = mktact_jump_url;
            }

            public String getMktact_str() {
                return mktact_str;
            }

            public void setMktact_str(String mktact_str) {
                this.mktact_str = mktact_str;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }

        /**
         * Serializable like BannerItem; nine String fields, including isVideo as text rather than
         * a boolean and three item ids.
         */
        public static class ImageBean implements Serializable {
            public static ChangeQuickRedirect changeQuickRedirect;
            private String img;
            private String checkResultTitle;
            /**
             * A String flag: compare text, and handle null.
             */
            private String isVideo;
            private String videoUrl;
            private String videoCoverUrl;
            private String checkResult;
            private String firstItemId;
            private String secondItemId;
            private String thirdItemId;

            public String getIsVideo() {
                return isVideo;
            }

            public void setIsVideo(String isVideo) {
                this.isVideo = isVideo;
            }

            public String getVideoUrl() {
                return videoUrl;
            }

            public void setVideoUrl(String videoUrl) {
                this.videoUrl = videoUrl;
            }

            public String getVideoCoverUrl() {
                return videoCoverUrl;
            }

            public void setVideoCoverUrl(String videoCoverUrl) {
                this.videoCoverUrl = videoCoverUrl;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getCheckResultTitle() {
                return checkResultTitle;
            }

            public void setCheckResultTitle(String checkResultTitle) {
                this.checkResultTitle = checkResultTitle;
            }

            public String getCheckResult() {
                return checkResult;
            }

            public void setCheckResult(String checkResult) {
                this.checkResult = checkResult;
            }

            public String getFirstItemId() {
                return firstItemId;
            }

            public void setFirstItemId(String firstItemId) {
                this.firstItemId = firstItemId;
            }

            public String getSecondItemId() {
                return secondItemId;
            }

            public void setSecondItemId(String secondItemId) {
                this.secondItemId = secondItemId;
            }

            public String getThirdItemId() {
                return thirdItemId;
            }

            public void setThirdItemId(String thirdItemId) {
                this.thirdItemId = thirdItemId;
            }
        }

        /**
         * Getters only and Serializable; isBold is a String, not a boolean.
         */
        public static class BottomTips implements Serializable {
            public static ChangeQuickRedirect changeQuickRedirect;
            private String isBold;
            private String text;

            public String getIsBold() {
                return isBold;
            }

            public String getText() {
                return text;
            }
        }

        /**
         * Serializable, and its list elements BottomTips and ImageBean are Serializable too, so
         * the whole graph can be serialized when the list instances themselves support it, as
         * ArrayList does.
         */
        public static class NewBannerModel implements Serializable {
            public static ChangeQuickRedirect changeQuickRedirect;
            /**
             * bottomTips, needPlay and selectIndex have getters and no setters.
             */
            private List<BottomTips> bottomTips;
            private String channelId;
            private List<String> imgs;
            private String needPlay;
            private List<ImageBean> qcImgItemIdList;
            /**
             * selectIndex is a String; Integer.parseInt("2") gives 2, and null throws
             * NumberFormatException.
             */
            private String selectIndex;
            private String title;
            private String typeId;

            public List<BottomTips> getBottomTips() {
                return bottomTips;
            }

            public String getChannelId() {
                return channelId;
            }

            public void setChannelId(String channelId) {
                this.channelId = channelId;
            }

            public List<String> getImgs() {
                return imgs;
            }

            public void setImgs(List<String> imgs) {
                this.imgs = imgs;
            }

            public String getNeedPlay() {
                return needPlay;
            }

            public List<ImageBean> getQcImgItemIdList() {
                return qcImgItemIdList;
            }

            public void setQcImgItemIdList(List<ImageBean> qcImgItemIdList) {
                this.qcImgItemIdList = qcImgItemIdList;
            }

            public String getSelectIndex() {
                return selectIndex;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getTypeId() {
                return typeId;
            }

            public void setTypeId(String typeId) {
                this.typeId = typeId;
            }
        }

        /**
         * img and proportion; used for activity_bg_img, product_name_tags and quality_process_new.
         */
        public static class ProductIconBean {
            public static ChangeQuickRedirect changeQuickRedirect;
            private String img;

            private String  proportion;

            public String getProportion() {
                return proportion;
            }

            public void setProportion(String proportion) {
                this.proportion = proportion;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }
        }

        /**
         * Eight fields; addation_info and tag_info share the TagInfoBean type but are separate
         * objects.
         */
        public static class ActivityBean {
            public static ChangeQuickRedirect changeQuickRedirect;
            private TagInfoBean addation_info;
            private String content;
            private String is_recovery;
            private String jump_url;
            private String model_name;
            private String product_id;
            private TagInfoBean tag_info;
            private String type;

            public TagInfoBean getAddation_info() {
                return addation_info;
            }

            public void setAddation_info(TagInfoBean addation_info) {
                this.addation_info = addation_info;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getIs_recovery() {
                return is_recovery;
            }

            public void setIs_recovery(String is_recovery) {
                this.is_recovery = is_recovery;
            }

            public String getJump_url() {
                return jump_url;
            }

            public void setJump_url(String jump_url) {
                this.jump_url = jump_url;
            }

            public String getModel_name() {
                return model_name;
            }

            public void setModel_name(String model_name) {
                this.model_name = model_name;
            }

            public String getProduct_id() {
                return product_id;
            }

            public void setProduct_id(String product_id) {
                this.product_id = product_id;
            }

            public TagInfoBean getTag_info() {
                return tag_info;
            }

            public void setTag_info(TagInfoBean tag_info) {
                this.tag_info = tag_info;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            /**
             * color and text Strings.
             */
            public static class TagInfoBean {
                public static ChangeQuickRedirect changeQuickRedirect;
                private String color;
                private String text;

                public String getColor() {
                    return color;
                }

                public void setColor(String color) {
                    this.color = color;
                }

                public String getText() {
                    return text;
                }

                public void setText(String text) {
                    this.text = text;
                }
            }
        }

        /**
         * title and a ListBeanX list.
         */
        public static class TypeColourModuleV3Bean {
            public static ChangeQuickRedirect changeQuickRedirect;
            private List<ListBeanX> list;
            private String title;

            public List<ListBeanX> getList() {
                return list;
            }

            public void setList(List<ListBeanX> list) {
                this.list = list;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            /**
             * img and proportion Strings.
             */
            public static class ListBeanX {
                public static ChangeQuickRedirect changeQuickRedirect;
                private String img;
                private String proportion;

                public String getImg() {
                    return img;
                }

                public void setImg(String img) {
                    this.img = img;
                }

                public String getProportion() {
                    return proportion;
                }

                public void setProportion(String proportion) {
                    this.proportion = proportion;
                }
            }
        }

        public static class QcVideoBgImgBean {
            public static ChangeQuickRedirect changeQuickRedirect;
            private String img;
            private String proportion;

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getProportion() {
                return proportion;
            }

            public void setProportion(String proportion) {
                this.proportion = proportion;
            }
        }

        public static class WarmTipBean {
            public static ChangeQuickRedirect changeQuickRedirect;
            private String img;
            private String proportion;

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getProportion() {
                return proportion;
            }

            public void setProportion(String proportion) {
                this.proportion = proportion;
            }
        }

        /**
         * title, sub_title, jump_url and one ImgBean.
         */
        public static class InsuranceInfoNewBean {
            public static ChangeQuickRedirect changeQuickRedirect;
            private String title;
            private String sub_title;
            private String jump_url;
            /**
             * Resolves to InsuranceInfoNewBean.ImgBean (url, proportion), not
             * CheckTermInfo.ImgBean.
             */
            private ImgBean img;

            public ImgBean getImg() {
                return img;
            }

            public void setImg(ImgBean img) {
                this.img = img;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getSub_title() {
                return sub_title;
            }

            public void setSub_title(String sub_title) {
                this.sub_title = sub_title;
            }

            public String getJump_url() {
                return jump_url;
            }

            public void setJump_url(String jump_url) {
                this.jump_url = jump_url;
            }

            /**
             * Distinct from CheckTermInfo.ImgBean; the field names differ, url versus img_url.
             */
            public static class ImgBean {
                public static ChangeQuickRedirect changeQuickRedirect;
                private String url;
                private String proportion;

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public String getProportion() {
                    return proportion;
                }

                public void setProportion(String proportion) {
                    this.proportion = proportion;
                }
            }
        }

        /**
         * Four Strings; bg_url has no setter.
         */
        public static class RankInfoBean {
            public static ChangeQuickRedirect changeQuickRedirect;
            private String jump_url;
            private String text;
            private String bg_url;
            private String img_url;

            public String getJump_url() {
                return jump_url;
            }

            public void setJump_url(String jump_url) {
                this.jump_url = jump_url;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public String getBg_url() {
                return bg_url;
            }

            public String getImg_url() {
                return img_url;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }
        }

        /**
         * Six Strings, getters only.
         */
        public static class LeaseEntranceBean {
            public static ChangeQuickRedirect changeQuickRedirect;
            private String icon_proportion;
            private String icon_url;
            private String jump_url;
            private String model_name;
            private String price;
            private String unit;

            public String getIcon_proportion() {
                return icon_proportion;
            }

            public String getIcon_url() {
                return icon_url;
            }

            public String getJump_url() {
                return jump_url;
            }

            public String getModel_name() {
                return model_name;
            }

            public String getPrice() {
                return price;
            }

            public String getUnit() {
                return unit;
            }
        }

        /**
         * Nine Strings, getters only. Colours are kept as text; a caller that passes one to
         * Android's Color.parseColor gets IllegalArgumentException for text it cannot parse.
         */
        public static class ActivityBannerBean {
            public static ChangeQuickRedirect changeQuickRedirect;
            private String bg_img;
            private String bg_proportion;
            private String count_down_bg_color;
            private String count_down_text_color;
            private String day_time_color;
            private String icon_img;
            private String icon_proportion;
            private String text_color;
            private String type;

            public String getBg_img() {
                return bg_img;
            }

            public String getBg_proportion() {
                return bg_proportion;
            }

            public String getCount_down_bg_color() {
                return count_down_bg_color;
            }

            public String getCount_down_text_color() {
                return count_down_text_color;
            }

            public String getDay_time_color() {
                return day_time_color;
            }

            public String getIcon_img() {
                return icon_img;
            }

            public String getIcon_proportion() {
                return icon_proportion;
            }

            public String getText_color() {
                return text_color;
            }

            public String getType() {
                return type;
            }
        }

        /**
         * Five fields with getters only, one of them a nested DegreeGuideData.
         */
        public static class ProductDegree {
            public static ChangeQuickRedirect changeQuickRedirect;
            private String degree_cw;
            private DegreeGuideData degree_data;
            private String degree_desc;
            private String degree_jump_url;
            private String degree_name;

            public String getDegree_cw() {
                return degree_cw;
            }

            public DegreeGuideData getDegree_data() {
                return degree_data;
            }

            public String getDegree_desc() {
                return degree_desc;
            }

            public String getDegree_jump_url() {
                return degree_jump_url;
            }

            public String getDegree_name() {
                return degree_name;
            }

            /**
             * Four Strings, getters only; detaill_pic_url_proportion sits beside detaill_pic_url.
             */
            public static class DegreeGuideData {
                public static ChangeQuickRedirect changeQuickRedirect;
                private String degree_desc_cw;
                private String degree_pic_url;
                private String detaill_pic_url;
                private String detaill_pic_url_proportion;

                public String getDegree_desc_cw() {
                    return degree_desc_cw;
                }

                public String getDegree_pic_url() {
                    return degree_pic_url;
                }

                public String getDetaill_pic_url() {
                    return detaill_pic_url;
                }

                public String getDetaill_pic_url_proportion() {
                    return detaill_pic_url_proportion;
                }
            }
        }

        public static class BuyBounsObjBean {
            public static ChangeQuickRedirect changeQuickRedirect;
            private String url;
            private String jump_url;
            private String proportion;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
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
        }

        /**
         * Twenty fields: mostly Strings, plus a boolean, a SmSubsidy and a
         * RecycleCommonData.SmReNewTitle from the platform SDK.
         */
        public static class SmRenewInfo {
            public static ChangeQuickRedirect changeQuickRedirect;
            private String create_order_url;
            private String sm_renew_price;
            /**
             * user_count_down_end and server_time are Strings; any countdown built from them must
             * parse both, and Long.parseLong throws NumberFormatException on null.
             */
            private String user_count_down_end;
            private String server_time;
            private String btn_text;
            private String jump_url;
            private String title;
            /**
             * SmSubsidy splits its text into prefix and important_text.
             */
            private SmSubsidy subsidy_text;
            private String sub_title;
            private String model_name;
            private String model_img;
            private String main_pic;
            private String model_id;
            private String bonus_text;
            private String btn_text2;
            private String create_order_url_with_params;
            /**
             * Primitive boolean, false until set; its getter is isHas_self_machine_info.
             */
            private boolean has_self_machine_info;
            private String recovery_detail_ab;
            /**
             * Typed with RecycleCommonData.SmReNewTitle from the platform SDK's recycle module
             * rather than with a class nested here.
             */
            private RecycleCommonData.SmReNewTitle pop_title;
            private String small_btn_text;

            public String getSmall_btn_text() {
                return small_btn_text;
            }

            public void setSmall_btn_text(String small_btn_text) {
                this.small_btn_text = small_btn_text;
            }

            public RecycleCommonData.SmReNewTitle getPop_title() {
                return pop_title;
            }

            public void setPop_title(RecycleCommonData.SmReNewTitle pop_title) {
                this.pop_title = pop_title;
            }

            public String getRecovery_detail_ab() {
                return recovery_detail_ab;
            }

            public void setRecovery_detail_ab(String recovery_detail_ab) {
                this.recovery_detail_ab = recovery_detail_ab;
            }

            public String getCreate_order_url() {
                return create_order_url;
            }

            public void setCreate_order_url(String create_order_url) {
                this.create_order_url = create_order_url;
            }

            public String getSm_renew_price() {
                return sm_renew_price;
            }

            public void setSm_renew_price(String sm_renew_price) {
                this.sm_renew_price = sm_renew_price;
            }

            public String getUser_count_down_end() {
                return user_count_down_end;
            }

            public void setUser_count_down_end(String user_count_down_end) {
                this.user_count_down_end = user_count_down_end;
            }

            public String getServer_time() {
                return server_time;
            }

            public void setServer_time(String server_time) {
                this.server_time = server_time;
            }

            public String getBtn_text() {
                return btn_text;
            }

            public void setBtn_text(String btn_text) {
                this.btn_text = btn_text;
            }

            public String getJump_url() {
                return jump_url;
            }

            public void setJump_url(String jump_url) {
                this.jump_url = jump_url;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public SmSubsidy getSubsidy_text() {
                return subsidy_text;
            }

            public void setSubsidy_text(SmSubsidy subsidy_text) {
                this.subsidy_text = subsidy_text;
            }

            public String getSub_title() {
                return sub_title;
            }

            public void setSub_title(String sub_title) {
                this.sub_title = sub_title;
            }

            public String getModel_name() {
                return model_name;
            }

            public void setModel_name(String model_name) {
                this.model_name = model_name;
            }

            public String getModel_img() {
                return model_img;
            }

            public void setModel_img(String model_img) {
                this.model_img = model_img;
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

            public String getBonus_text() {
                return bonus_text;
            }

            public void setBonus_text(String bonus_text) {
                this.bonus_text = bonus_text;
            }

            public String getBtn_text2() {
                return btn_text2;
            }

            public void setBtn_text2(String btn_text2) {
                this.btn_text2 = btn_text2;
            }

            public String getCreate_order_url_with_params() {
                return create_order_url_with_params;
            }

            public void setCreate_order_url_with_params(String create_order_url_with_params) {
                this.create_order_url_with_params = create_order_url_with_params;
            }

            public boolean isHas_self_machine_info() {
                return has_self_machine_info;
            }

            public void setHas_self_machine_info(boolean has_self_machine_info) {
                this.has_self_machine_info = has_self_machine_info;
            }

            /**
             * prefix and important_text Strings.
             */
            public static class SmSubsidy {
                public static ChangeQuickRedirect changeQuickRedirect;
                private String important_text;
                private String prefix;

                public String getImportant_text() {
                    return important_text;
                }

                public void setImportant_text(String important_text) {
                    this.important_text = important_text;
                }

                public String getPrefix() {
                    return prefix;
                }

                public void setPrefix(String prefix) {
                    this.prefix = prefix;
                }
            }
        }

        /**
         * ab, jump_url and cw1 to cw3, all Strings with get/set pairs.
         */
        public static class BottomAB {
            public static ChangeQuickRedirect changeQuickRedirect;
            private String ab;
            private String jump_url;
            private String cw1;
            private String cw2;
            private String cw3;

            public String getAb() {
                return ab;
            }

            public void setAb(String ab) {
                this.ab = ab;
            }

            public String getJump_url() {
                return jump_url;
            }

            public void setJump_url(String jump_url) {
                this.jump_url = jump_url;
            }

            public String getCw1() {
                return cw1;
            }

            public void setCw1(String cw1) {
                this.cw1 = cw1;
            }

            public String getCw2() {
                return cw2;
            }

            public void setCw2(String cw2) {
                this.cw2 = cw2;
            }

            public String getCw3() {
                return cw3;
            }

            public void setCw3(String cw3) {
                this.cw3 = cw3;
            }
        }
    }
}
