/*
 * Holds an order-confirmation payload as a tree of plain getter/setter beans. The outer type
 * extends BaseResponse and keeps one DataBean in data. DataBean in turn owns the coupon, price
 * texts, delivery-type list, door-time lists, addresses, protection info and other nested beans.
 * No method computes anything: each getter returns the stored reference and each setter replaces
 * it, so a field never set stays null (or 0 or false for primitives). The only values that are not
 * plain text or nested beans are DataBean's four public int selection indexes, which any caller
 * can change directly.
 */
package com.ralbenor.module_recycle.bean.entity;

import com.ralbenor.module_recycle.bean.data.RecNewUserRedPackData;
import com.ralbenor.platformsdk.components.module_user.domain.UserAddressDataBean;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * @Package: com.ralbenor.module_recycle.bean.entity
 * @ClassName: RecycleConfirmOrderDetailBean
 * @Description: 确认订单详情信息实体类
 */
public class RecycleConfirmOrderDetailBean extends BaseResponse {
    /**
     * The single payload of the response. It stays null until setData is given a value, so any
     * chained read such as getData().getPrice() needs a null check on getData() first.
     */
    private DataBean data;

    /**
     * Returns the stored DataBean itself, not a copy. Changes made through the returned object,
     * including to its public selection indexes, are seen by every other holder of this response.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the whole payload, so the old DataBean's selection indexes go with it. A fresh
     * DataBean starts all four of them at 0 again.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested type, so it can be created without an outer instance. It does not implement
     * Serializable; among the types here only ExpressType does. It can name sibling types declared
     * on the outer class, such as CouponBean and ModelBean, by their simple names.
     */
    public static class DataBean {
        /**
         * Public with no accessor, and started at 0 so the first day is picked by default. With
         * three days on offer, 0 picks the first and 2 the last. Nothing here checks it against a
         * list size, and with an empty list even 0 is out of range, where List.get throws
         * IndexOutOfBoundsException.
         */
        public int dateSelPos = 0;//上门时间 选中的天下标
        /**
         * Only has meaning together with dateSelPos. Nothing here resets it when dateSelPos
         * changes, so a value kept from the previous day can point past the end of a shorter day's
         * list.
         */
        public int timeSelPos = 0;//上门时间 选中的小时下标
        /**
         * Second, independent pair of indexes for door recycling. Changing dateSelPos or
         * timeSelPos never touches these two, and the reverse holds too.
         */
        public int dateSelPosUpDoor = 0;//上门回收时间 选中的天下标
        /**
         * Pairs with dateSelPosUpDoor in the same way that timeSelPos pairs with dateSelPos, and
         * it is also started at 0 with no bounds check.
         */
        public int timeSelPosUpDoor = 0;//上门回收时间 选中的小时下标

        /**
         * 优惠券信息
         */
        private CouponBean coupon;
        /**
         * 地址名称
         */
        private String address_name;
        /**
         * 回收地址
         */
        private String address;
        /**
         * Kept as text, like every money field in this class. A caller doing arithmetic must parse
         * it and handle null or non-numeric text. For example, new BigDecimal("12.50") gives
         * 12.50, while null makes that constructor throw NullPointerException.
         */
        private String price;
        /**
         * An identifier held as a String, so comparisons must use equals rather than ==. Text such
         * as "7" and "07" counts as two different values here.
         */
        private String level_id;
        /**
         * Stored apart from price and down_price. No code here keeps these price strings
         * consistent with one another, so each one is read exactly as it was set.
         */
        private String ori_price;
        /**
         * Plain text that sits beside ori_price. Setting one of them leaves the other unchanged.
         */
        private String ori_text;
        /**
         * 调价说明
         */
        private String is_alert;
        /**
         * Another text-valued amount. Like price, it must be parsed before it can be used in any
         * calculation.
         */
        private String down_price;
        /**
         * Separate from des_text and des3_text. The three strings are held independently, and none
         * is derived from another.
         */
        private String des_price;
        /**
         * 配送方式 标题
         */
        private String express_title;
        /**
         * One of two delivery titles held as separate strings. Neither is picked or derived from
         * express_type_list, which keeps its own title on each entry.
         */
        private String shang_men_title;
        /**
         * Independent of shang_men_title and of send_self_tips, and each is set on its own.
         */
        private String send_self_title;
        /**
         * 配送类型列表
         */
        private List<ExpressType> express_type_list;
        /**
         * Stored text only. It is not built from des_text or des_price.
         */
        private String des3_text;
        /**
         * A flag held as a String, not a boolean. Any check must compare the text, and a null here
         * is different from any value that was set.
         */
        private String is_animate_price;

        /**
         * Separate from the self_send_tips field inside PostTypeTextInfo. The two can hold
         * different text, and this class never copies one into the other.
         */
        private String send_self_tips;
        /**
         * Plain tip text, stored and returned as given.
         */
        private String warm_tips;
        /**
         * Stands apart from the sf_tips field in PostTypeTextInfo. Both exist, and each is read
         * from its own bean.
         */
        private String shunfeng_tips;
        /**
         * Text shown next to the price. The longer title and content pair is held separately in
         * price_tips_explain.
         */
        private String price_tips;
        /**
         * 支付分
         */
        private PayScoreData pay_score;
        /**
         * A URL kept as plain text. Nothing here checks its form, so callers that open it must
         * cope with null or malformed values.
         */
        private String qa_url;
        /**
         * Pairs with skip_eva_btn_text, but the two are set independently, so one can be present
         * while the other is null.
         */
        private String skip_evaluation_tips;
        /**
         * Button text only. What the button does is not decided anywhere in this bean.
         */
        private String skip_eva_btn_text;
        /**
         * A plain-text URL with no check on its form, like qa_url.
         */
        private String term_of_service_url;
        /**
         * Text amount that sits beside cp_price_text and cp_price_text2. None of the three is
         * computed from the others.
         */
        private String cp_price;
        /**
         * First of two text lines linked to cp_price by name only. Each is stored as given.
         */
        private String cp_price_text;
        /**
         * Second text line, kept apart from cp_price_text.
         */
        private String cp_price_text2;
        /**
         * Independent of des_price and des3_text.
         */
        private String des_text;
        /**
         * Its type CostRemarkBean is declared on the outer class, not inside DataBean. Its
         * qualified name is therefore RecycleConfirmOrderDetailBean.CostRemarkBean.
         */
        private CostRemarkBean exp_cost_remark;
        /**
         * Identifier held as text, so it is compared with equals.
         */
        private String sku_group_id;
        /**
         * Nested bean whose count_down is also text. It is null unless set, so check it before
         * reading its fields.
         */
        private LimitTimeOrder limit_time_order;
        /**
         * A primitive boolean, unlike the boxed home_recycle_btn_show. It can never be null and
         * reads false until set. Following the bean naming rule for primitive booleans, its getter
         * is named isIs_over_work_time.
         */
        private boolean is_over_work_time;
        /**
         * 回收预估价格文案前面有个问号，点击问号弹出
         */
        private PriceTipExplain price_tips_explain;
        /**
         * Typed with the deprecated LeaveAlertBean. Use inside this same outermost class draws no
         * deprecation warning, but code elsewhere that names the type does.
         */
        private LeaveAlertBean leave_alert;//隐私保护 左右浮动中文本会多一条 点击弹中部弹框
        /**
         * A list of ExpressDoorTimeBean.DoorTimeBean, the same element type as home_recycle_time.
         * The two are separate lists unless a caller passes the same reference to both setters.
         */
        private List<ExpressDoorTimeBean.DoorTimeBean> shangmen_times;
        /**
         * Popup data held as its own bean. It is not linked to new_cash_money, which is a separate
         * string.
         */
        private RecNewUserRedPackData new_cash_pop_data;//新用户领红包
        /**
         * Amount kept as text beside new_cash_pop_data. Setting one never updates the other.
         */
        private String new_cash_money;
        /**
         * Opaque text key, stored and returned unchanged.
         */
        private String unique_key;
        /**
         * The type name CeateOrderProtection is used as it stands. It is a different type from
         * CreateProtectionInfo, even though both hold an icon_list and a text_list.
         */
        private CeateOrderProtection create_order_protection;
        /**
         * ModelBean is declared on the outer class. Here it holds model ids and a picture URL, all
         * as text.
         */
        private ModelBean model;
        /**
         * 隐私-生成向导提示protection
         */
        private PrivacyProtectionInfo privacy_protection_info;
        /**
         * 隐私保障
         */
        private CreateProtectionInfo privacy_create_protection;
        /**
         * Nested group of four text fields. The money amount inside it is a String, like every
         * other amount here.
         */
        private WillGetMoneyInfo will_get_money_info;
        /**
         * 快递名称、颜色
         */
        private PostTypeTextInfo post_type_text_info;
        /**
         * 优惠券弹窗
         */
        private RecycleCouponPopupBean coupon_popup;

        /**
         * Independent of home_recycle_address. Setting either address never changes the other,
         * unless a caller passes the same object to both.
         */
        private UserAddressDataBean default_address;
        /**
         * A second UserAddressDataBean reference, read on its own. Null here does not fall back to
         * default_address anywhere in this class.
         */
        private UserAddressDataBean home_recycle_address;
        /**
         * Same element type as shangmen_times but a separate field. No code here merges or copies
         * the two lists.
         */
        private List<ExpressDoorTimeBean.DoorTimeBean> home_recycle_time;
        /**
         * Plain text with no format check.
         */
        private String phone;
        /**
         * Boxed Boolean, so it is null until set. Unboxing null, as in if
         * (getHome_recycle_btn_show()), throws NullPointerException.
         * Boolean.TRUE.equals(getHome_recycle_btn_show()) treats null as false.
         */
        private Boolean home_recycle_btn_show;//是否展示【选择回收门店】按钮
        /**
         * Display text only, with no numeric value derived from it here.
         */
        private String pre_max_price_text;
        /**
         * Uses NewLeaveAlertBean, while leave_alert uses the deprecated LeaveAlertBean. Each field
         * is read and set on its own.
         */
        private NewLeaveAlertBean home_recycle_leave_alert;
        /**
         * Holds a tab name and a list of detail strings. Note the field is named process but its
         * type is UpDoorRecycleProgress.
         */
        private UpDoorRecycleProgress home_recycle_process;
        /**
         * Wraps a single strategy_type string. Read it through getStrategy().getStrategy_type(),
         * with a null check on the bean first.
         */
        private BackDialogStrategy strategy;
        /**
         * Title text for the door-recycle section, separate from shang_men_title.
         */
        private String home_recycle_title;
        /**
         * 上门时间推荐
         */
        private OndoorTimeRecommendData order_sug_time;
        //上门回收确认订单页的全部数据
        private RecUpDoorConfirmData upDoorConfirmData;
        //上门回收流程弹窗
        private RecUpdoorProcess sm_huishou_alert;
        //上门回收——历史订单
        private HistoryInfo history_info;

        /**
         * Getters below follow alphabetical order, not field order. Each one returns the stored
         * reference with no copy and no default, so an unset field returns null.
         */
        public String getAddress() {
            return address;
        }

        public String getAddress_name() {
            return address_name;
        }

        public CouponBean getCoupon() {
            return coupon;
        }

        public RecycleCouponPopupBean getCoupon_popup() {
            return coupon_popup;
        }

        public String getCp_price() {
            return cp_price;
        }

        public String getCp_price_text() {
            return cp_price_text;
        }

        public String getCp_price_text2() {
            return cp_price_text2;
        }

        public CeateOrderProtection getCreate_order_protection() {
            return create_order_protection;
        }

        public UserAddressDataBean getDefault_address() {
            return default_address;
        }

        public String getDes3_text() {
            return des3_text;
        }

        public String getDes_price() {
            return des_price;
        }

        public String getDes_text() {
            return des_text;
        }

        public String getDown_price() {
            return down_price;
        }

        public CostRemarkBean getExp_cost_remark() {
            return exp_cost_remark;
        }

        public String getExpress_title() {
            return express_title;
        }

        /**
         * Returns the list object that was set, not a copy. Adding or removing entries through it
         * changes this bean's data.
         */
        public List<ExpressType> getExpress_type_list() {
            return express_type_list;
        }

        public HistoryInfo getHistory_info() {
            return history_info;
        }

        public UserAddressDataBean getHome_recycle_address() {
            return home_recycle_address;
        }

        /**
         * May return null. Compare it with Boolean.TRUE.equals rather than unboxing it directly.
         */
        public Boolean getHome_recycle_btn_show() {
            return home_recycle_btn_show;
        }

        public NewLeaveAlertBean getHome_recycle_leave_alert() {
            return home_recycle_leave_alert;
        }

        public UpDoorRecycleProgress getHome_recycle_process() {
            return home_recycle_process;
        }

        public List<ExpressDoorTimeBean.DoorTimeBean> getHome_recycle_time() {
            return home_recycle_time;
        }

        public String getHome_recycle_title() {
            return home_recycle_title;
        }

        public String getIs_alert() {
            return is_alert;
        }

        public String getIs_animate_price() {
            return is_animate_price;
        }

        public LeaveAlertBean getLeave_alert() {
            return leave_alert;
        }

        public String getLevel_id() {
            return level_id;
        }

        public LimitTimeOrder getLimit_time_order() {
            return limit_time_order;
        }

        public ModelBean getModel() {
            return model;
        }

        public String getNew_cash_money() {
            return new_cash_money;
        }

        public RecNewUserRedPackData getNew_cash_pop_data() {
            return new_cash_pop_data;
        }

        /**
         * Returns a type declared on the outer class. Its date and hour values are text keys, not
         * int positions like dateSelPos.
         */
        public OndoorTimeRecommendData getOrder_sug_time() {
            return order_sug_time;
        }

        public String getOri_price() {
            return ori_price;
        }

        public String getOri_text() {
            return ori_text;
        }

        public PayScoreData getPay_score() {
            return pay_score;
        }

        public String getPhone() {
            return phone;
        }

        public PostTypeTextInfo getPost_type_text_info() {
            return post_type_text_info;
        }

        public String getPre_max_price_text() {
            return pre_max_price_text;
        }

        public String getPrice() {
            return price;
        }

        public String getPrice_tips() {
            return price_tips;
        }

        public PriceTipExplain getPrice_tips_explain() {
            return price_tips_explain;
        }

        public CreateProtectionInfo getPrivacy_create_protection() {
            return privacy_create_protection;
        }

        public PrivacyProtectionInfo getPrivacy_protection_info() {
            return privacy_protection_info;
        }

        public String getQa_url() {
            return qa_url;
        }

        public String getSend_self_tips() {
            return send_self_tips;
        }

        public String getSend_self_title() {
            return send_self_title;
        }

        public String getShang_men_title() {
            return shang_men_title;
        }

        public List<ExpressDoorTimeBean.DoorTimeBean> getShangmen_times() {
            return shangmen_times;
        }

        public String getShunfeng_tips() {
            return shunfeng_tips;
        }

        public String getSkip_eva_btn_text() {
            return skip_eva_btn_text;
        }

        public String getSkip_evaluation_tips() {
            return skip_evaluation_tips;
        }

        public String getSku_group_id() {
            return sku_group_id;
        }

        public RecUpdoorProcess getSm_huishou_alert() {
            return sm_huishou_alert;
        }

        public BackDialogStrategy getStrategy() {
            return strategy;
        }

        public String getTerm_of_service_url() {
            return term_of_service_url;
        }

        public String getUnique_key() {
            return unique_key;
        }

        /**
         * The only field with a camelCase name among DataBean's fields. Its accessor names follow
         * that spelling.
         */
        public RecUpDoorConfirmData getUpDoorConfirmData() {
            return upDoorConfirmData;
        }

        public String getWarm_tips() {
            return warm_tips;
        }

        public WillGetMoneyInfo getWill_get_money_info() {
            return will_get_money_info;
        }

        /**
         * Named by the bean rule for a primitive boolean field called is_over_work_time, which
         * yields the doubled Is in isIs_over_work_time.
         */
        public boolean isIs_over_work_time() {
            return is_over_work_time;
        }

        /**
         * Setters below store the argument as given, with no validation. Passing null clears the
         * field.
         */
        public void setAddress(String address) {
            this.address = address;
        }

        public void setAddress_name(String address_name) {
            this.address_name = address_name;
        }

        public void setCoupon(CouponBean coupon) {
            this.coupon = coupon;
        }

        public void setCoupon_popup(RecycleCouponPopupBean coupon_popup) {
            this.coupon_popup = coupon_popup;
        }

        public void setCp_price(String cp_price) {
            this.cp_price = cp_price;
        }

        public void setCp_price_text(String cp_price_text) {
            this.cp_price_text = cp_price_text;
        }

        public void setCp_price_text2(String cp_price_text2) {
            this.cp_price_text2 = cp_price_text2;
        }

        public void setCreate_order_protection(CeateOrderProtection create_order_protection) {
            this.create_order_protection = create_order_protection;
        }

        public void setDefault_address(UserAddressDataBean default_address) {
            this.default_address = default_address;
        }

        public void setDes3_text(String des3_text) {
            this.des3_text = des3_text;
        }

        public void setDes_price(String des_price) {
            this.des_price = des_price;
        }

        public void setDes_text(String des_text) {
            this.des_text = des_text;
        }

        public void setDown_price(String down_price) {
            this.down_price = down_price;
        }

        public void setExp_cost_remark(CostRemarkBean exp_cost_remark) {
            this.exp_cost_remark = exp_cost_remark;
        }

        public void setExpress_title(String express_title) {
            this.express_title = express_title;
        }

        /**
         * Keeps the caller's list itself. Later changes the caller makes to that list show through
         * getExpress_type_list.
         */
        public void setExpress_type_list(List<ExpressType> express_type_list) {
            this.express_type_list = express_type_list;
        }

        public void setHistory_info(HistoryInfo history_info) {
            this.history_info = history_info;
        }

        public void setHome_recycle_address(UserAddressDataBean home_recycle_address) {
            this.home_recycle_address = home_recycle_address;
        }

        /**
         * Accepts null as well as true and false. Passing null puts the field back into the state
         * that unboxing cannot handle.
         */
        public void setHome_recycle_btn_show(Boolean home_recycle_btn_show) {
            this.home_recycle_btn_show = home_recycle_btn_show;
        }

        public void setHome_recycle_leave_alert(NewLeaveAlertBean home_recycle_leave_alert) {
            this.home_recycle_leave_alert = home_recycle_leave_alert;
        }

        public void setHome_recycle_process(UpDoorRecycleProgress home_recycle_process) {
            this.home_recycle_process = home_recycle_process;
        }

        public void setHome_recycle_time(List<ExpressDoorTimeBean.DoorTimeBean> home_recycle_time) {
            this.home_recycle_time = home_recycle_time;
        }

        public void setHome_recycle_title(String home_recycle_title) {
            this.home_recycle_title = home_recycle_title;
        }

        public void setIs_alert(String is_alert) {
            this.is_alert = is_alert;
        }

        public void setIs_animate_price(String is_animate_price) {
            this.is_animate_price = is_animate_price;
        }

        /**
         * Takes a primitive, so this field cannot be reset to null, only to false.
         */
        public void setIs_over_work_time(boolean is_over_work_time) {
            this.is_over_work_time = is_over_work_time;
        }

        public void setLeave_alert(LeaveAlertBean leave_alert) {
            this.leave_alert = leave_alert;
        }

        public void setLevel_id(String level_id) {
            this.level_id = level_id;
        }

        public void setLimit_time_order(LimitTimeOrder limit_time_order) {
            this.limit_time_order = limit_time_order;
        }

        public void setModel(ModelBean model) {
            this.model = model;
        }

        public void setNew_cash_money(String new_cash_money) {
            this.new_cash_money = new_cash_money;
        }

        public void setNew_cash_pop_data(RecNewUserRedPackData new_cash_pop_data) {
            this.new_cash_pop_data = new_cash_pop_data;
        }

        public void setOrder_sug_time(OndoorTimeRecommendData order_sug_time) {
            this.order_sug_time = order_sug_time;
        }

        public void setOri_price(String ori_price) {
            this.ori_price = ori_price;
        }

        public void setOri_text(String ori_text) {
            this.ori_text = ori_text;
        }

        public void setPay_score(PayScoreData pay_score) {
            this.pay_score = pay_score;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setPost_type_text_info(PostTypeTextInfo post_type_text_info) {
            this.post_type_text_info = post_type_text_info;
        }

        public void setPre_max_price_text(String pre_max_price_text) {
            this.pre_max_price_text = pre_max_price_text;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setPrice_tips(String price_tips) {
            this.price_tips = price_tips;
        }

        public void setPrice_tips_explain(PriceTipExplain price_tips_explain) {
            this.price_tips_explain = price_tips_explain;
        }

        public void setPrivacy_create_protection(CreateProtectionInfo privacy_create_protection) {
            this.privacy_create_protection = privacy_create_protection;
        }

        public void setPrivacy_protection_info(PrivacyProtectionInfo privacy_protection_info) {
            this.privacy_protection_info = privacy_protection_info;
        }

        public void setQa_url(String qa_url) {
            this.qa_url = qa_url;
        }

        public void setSend_self_tips(String send_self_tips) {
            this.send_self_tips = send_self_tips;
        }

        public void setSend_self_title(String send_self_title) {
            this.send_self_title = send_self_title;
        }

        public void setShang_men_title(String shang_men_title) {
            this.shang_men_title = shang_men_title;
        }

        /**
         * Stores the caller's list by reference. The selection indexes are not adjusted to the new
         * list's size.
         */
        public void setShangmen_times(List<ExpressDoorTimeBean.DoorTimeBean> shangmen_times) {
            this.shangmen_times = shangmen_times;
        }

        public void setShunfeng_tips(String shunfeng_tips) {
            this.shunfeng_tips = shunfeng_tips;
        }

        public void setSkip_eva_btn_text(String skip_eva_btn_text) {
            this.skip_eva_btn_text = skip_eva_btn_text;
        }

        public void setSkip_evaluation_tips(String skip_evaluation_tips) {
            this.skip_evaluation_tips = skip_evaluation_tips;
        }

        public void setSku_group_id(String sku_group_id) {
            this.sku_group_id = sku_group_id;
        }

        public void setSm_huishou_alert(RecUpdoorProcess sm_huishou_alert) {
            this.sm_huishou_alert = sm_huishou_alert;
        }

        public void setStrategy(BackDialogStrategy strategy) {
            this.strategy = strategy;
        }

        public void setTerm_of_service_url(String term_of_service_url) {
            this.term_of_service_url = term_of_service_url;
        }

        public void setUnique_key(String unique_key) {
            this.unique_key = unique_key;
        }

        /**
         * Replaces the whole door-recycle summary bean. Its inner address, price, time and model
         * fields are swapped out together.
         */
        public void setUpDoorConfirmData(RecUpDoorConfirmData upDoorConfirmData) {
            this.upDoorConfirmData = upDoorConfirmData;
        }

        public void setWarm_tips(String warm_tips) {
            this.warm_tips = warm_tips;
        }

        public void setWill_get_money_info(WillGetMoneyInfo will_get_money_info) {
            this.will_get_money_info = will_get_money_info;
        }

        /**
         * Pairs a title string with one PrivacyInfo bean, and either may be null on its own.
         */
        public static class PrivacyProtectionInfo {
            private String title_text;
            /**
             * Nested bean declared inside this class, so its qualified name passes through
             * DataBean and PrivacyProtectionInfo.
             */
            private PrivacyInfo privacy_info;

            public String getTitle_text() {
                return title_text;
            }

            public PrivacyInfo getPrivacy_info() {
                return privacy_info;
            }

            public void setTitle_text(String title_text) {
                this.title_text = title_text;
            }

            public void setPrivacy_info(PrivacyInfo privacy_info) {
                this.privacy_info = privacy_info;
            }

            /**
             * Four parts of one text block: top, list, bottom and red_top_txt. content_list keeps
             * its entries in the order of the list it was given.
             */
            public static class PrivacyInfo {
                private String top_txt;
                /**
                 * The shared list reference. Changes made through getContent_list alter this bean.
                 */
                private List<String> content_list;
                private String bottom_txt;
                private String red_top_txt;

                public String getTop_txt() {
                    return top_txt;
                }

                public List<String> getContent_list() {
                    return content_list;
                }

                public String getBottom_txt() {
                    return bottom_txt;
                }

                public String getRed_top_txt() {
                    return red_top_txt;
                }

                public void setTop_txt(String top_txt) {
                    this.top_txt = top_txt;
                }

                public void setContent_list(List<String> content_list) {
                    this.content_list = content_list;
                }

                public void setBottom_txt(String bottom_txt) {
                    this.bottom_txt = bottom_txt;
                }

                public void setRed_top_txt(String red_top_txt) {
                    this.red_top_txt = red_top_txt;
                }
            }
        }

        /**
         * Holds two lists of different item types. Their lengths are independent, and nothing
         * pairs icon entry i with text entry i.
         */
        public static class CeateOrderProtection {
            private List<IconItem> icon_list;
            private List<TextItem> text_list;

            public List<IconItem> getIcon_list() {
                return icon_list;
            }

            public List<TextItem> getText_list() {
                return text_list;
            }

            public void setIcon_list(List<IconItem> icon_list) {
                this.icon_list = icon_list;
            }

            public void setText_list(List<TextItem> text_list) {
                this.text_list = text_list;
            }

            /**
             * An image URL plus a caption, both plain text and unchecked.
             */
            public static class IconItem {
                private String img_url;
                private String text;

                public String getImg_url() {
                    return img_url;
                }

                public String getText() {
                    return text;
                }

                public void setImg_url(String img_url) {
                    this.img_url = img_url;
                }

                public void setText(String text) {
                    this.text = text;
                }
            }

            /**
             * A title and text pair. It is a different type from CreateDialogInfo, which also
             * holds a string list.
             */
            public static class TextItem {
                private String text;
                private String title;

                public String getText() {
                    return text;
                }

                public String getTitle() {
                    return title;
                }

                public void setText(String text) {
                    this.text = text;
                }

                public void setTitle(String title) {
                    this.title = title;
                }
            }
        }

        /**
         * Six text fields. count_down is a String, so a caller that counts down must parse it
         * first and cope with null.
         */
        public static class LimitTimeOrder {
            /**
             * A flag held as text, not a boolean, so checks must compare strings.
             */
            private String is_new_customer_coupon;
            private String text_content;
            private String text_remark;
            private String text_content_bold;
            private String pic;
            private String count_down;

            public String getCount_down() {
                return count_down;
            }

            public String getIs_new_customer_coupon() {
                return is_new_customer_coupon;
            }

            public String getPic() {
                return pic;
            }

            public String getText_content() {
                return text_content;
            }

            public String getText_content_bold() {
                return text_content_bold;
            }

            public String getText_remark() {
                return text_remark;
            }

            public void setCount_down(String count_down) {
                this.count_down = count_down;
            }

            public void setIs_new_customer_coupon(String is_new_customer_coupon) {
                this.is_new_customer_coupon = is_new_customer_coupon;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public void setText_content(String text_content) {
                this.text_content = text_content;
            }

            public void setText_content_bold(String text_content_bold) {
                this.text_content_bold = text_content_bold;
            }

            public void setText_remark(String text_remark) {
                this.text_remark = text_remark;
            }
        }

        /**
         * A single String field. A check such as "1".equals(getStrategy_type()) returns false for
         * null, whereas getStrategy_type().equals("1") throws NullPointerException.
         */
        public static class BackDialogStrategy {
            private String strategy_type;

            //1挽留弹框，2挽留弹框优惠券升级，3智能召回
            public String getStrategy_type() {
                return strategy_type;
            }

            public void setStrategy_type(String strategy_type) {
                this.strategy_type = strategy_type;
            }
        }


        //确认订单——上门回收信息
        public static class RecUpDoorConfirmData {
            /**
             * Fields here use camelCase, unlike the snake_case fields elsewhere in DataBean.
             * Accessor names follow each field's own spelling.
             */
            private UserAddressDataBean addressDataBean;
            /**
             * Separate from DataBean.price. Setting one leaves the other untouched.
             */
            private String price;
            /**
             * The time is held as ready-made text, not derived from the selection indexes in this
             * class.
             */
            private String timeStr;
            private String modelImg;
            private String modelName;

            public UserAddressDataBean getAddressDataBean() {
                return addressDataBean;
            }

            public String getModelImg() {
                return modelImg;
            }

            public String getModelName() {
                return modelName;
            }

            public String getPrice() {
                return price;
            }

            public String getTimeStr() {
                return timeStr;
            }

            public void setAddressDataBean(UserAddressDataBean addressDataBean) {
                this.addressDataBean = addressDataBean;
            }

            public void setModelImg(String modelImg) {
                this.modelImg = modelImg;
            }

            public void setModelName(String modelName) {
                this.modelName = modelName;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setTimeStr(String timeStr) {
                this.timeStr = timeStr;
            }
        }

        //确认订单——上门回收流程
        public static class RecUpdoorProcess {
            /**
             * Title of the process bean. The steps themselves are in list, each as a
             * RecUpdoorProcessItem.
             */
            private String title;
            /**
             * The element type RecUpdoorProcessItem is a sibling declared in DataBean, not nested
             * inside RecUpdoorProcess.
             */
            private List<RecUpdoorProcessItem> list;
            private String img_url;
            private String content;

            public String getContent() {
                return content;
            }

            public String getImg_url() {
                return img_url;
            }

            public List<RecUpdoorProcessItem> getList() {
                return list;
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

            public void setList(List<RecUpdoorProcessItem> list) {
                this.list = list;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * One step of the process: a sub_title and a sub_content string.
         */
        public static class RecUpdoorProcessItem {
            private String sub_content;
            private String sub_title;

            public String getSub_content() {
                return sub_content;
            }

            public String getSub_title() {
                return sub_title;
            }

            public void setSub_content(String sub_content) {
                this.sub_content = sub_content;
            }

            public void setSub_title(String sub_title) {
                this.sub_title = sub_title;
            }
        }


        //快递类型
        public static class ExpressType implements Serializable {
            /**
             * ExpressType is the only type here that implements Serializable. It declares no
             * serialVersionUID, so the JVM computes one from the class shape, and adding or
             * removing a field changes it. All of its fields are Strings, which are serializable.
             */
            private String tips;
            /**
             * A flag kept as text, so checks must compare strings.
             */
            private String is_check_phone;
            private String title;
            private String type;//3=上门取件、4=快递回收、5=到店回收，配合末级品类使用
            /**
             * One of three icon strings (icon, icon_sm and icon_selected), each set independently.
             * None falls back to another when null.
             */
            private String icon;
            private String icon_sm;
            private String icon_selected;

            public String getIcon() {
                return icon;
            }

            public String getIcon_selected() {
                return icon_selected;
            }

            public String getIcon_sm() {
                return icon_sm;
            }

            public String getIs_check_phone() {
                return is_check_phone;
            }

            public String getTips() {
                return tips;
            }

            public String getTitle() {
                return title;
            }

            public String getType() {
                return type;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public void setIcon_selected(String icon_selected) {
                this.icon_selected = icon_selected;
            }

            public void setIcon_sm(String icon_sm) {
                this.icon_sm = icon_sm;
            }

            public void setIs_check_phone(String is_check_phone) {
                this.is_check_phone = is_check_phone;
            }

            public void setTips(String tips) {
                this.tips = tips;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setType(String type) {
                this.type = type;
            }
        }

        //关于快递的类型说明，包括文字、颜色
        public static class PostTypeTextInfo {
            /**
             * Holds two parallel groups of text: self_send_* and sf_*. The sf_* group also has
             * sf_top_tips and sf_icon, which the self_send_* group lacks.
             */
            private String self_send_title;
            private String self_send_tips;
            private String self_send_highlight_text;
            private String sf_title;
            private String sf_tips;
            /**
             * Present only in the sf_* group and read separately from sf_tips.
             */
            private String sf_top_tips;
            private String sf_highlight_text;
            private String sf_icon;

            public String getSelf_send_highlight_text() {
                return self_send_highlight_text;
            }

            public String getSelf_send_tips() {
                return self_send_tips;
            }

            public String getSelf_send_title() {
                return self_send_title;
            }

            public String getSf_highlight_text() {
                return sf_highlight_text;
            }

            public String getSf_icon() {
                return sf_icon;
            }

            public String getSf_tips() {
                return sf_tips;
            }

            public String getSf_title() {
                return sf_title;
            }

            public String getSf_top_tips() {
                return sf_top_tips;
            }

            public void setSelf_send_highlight_text(String self_send_highlight_text) {
                this.self_send_highlight_text = self_send_highlight_text;
            }

            public void setSelf_send_tips(String self_send_tips) {
                this.self_send_tips = self_send_tips;
            }

            public void setSelf_send_title(String self_send_title) {
                this.self_send_title = self_send_title;
            }

            public void setSf_highlight_text(String sf_highlight_text) {
                this.sf_highlight_text = sf_highlight_text;
            }

            public void setSf_icon(String sf_icon) {
                this.sf_icon = sf_icon;
            }

            public void setSf_tips(String sf_tips) {
                this.sf_tips = sf_tips;
            }

            public void setSf_title(String sf_title) {
                this.sf_title = sf_title;
            }

            public void setSf_top_tips(String sf_top_tips) {
                this.sf_top_tips = sf_top_tips;
            }
        }

        /**
         * Four text fields. The amount and the time stay strings here, so any formatting or
         * arithmetic happens in the caller.
         */
        public static class WillGetMoneyInfo {
            private String get_money_title;
            private String get_money_time;
            private String will_get_money;
            private String get_money_content;

            public String getGet_money_content() {
                return get_money_content;
            }

            public String getGet_money_time() {
                return get_money_time;
            }

            public String getGet_money_title() {
                return get_money_title;
            }

            public String getWill_get_money() {
                return will_get_money;
            }

            public void setGet_money_content(String get_money_content) {
                this.get_money_content = get_money_content;
            }

            public void setGet_money_time(String get_money_time) {
                this.get_money_time = get_money_time;
            }

            public void setGet_money_title(String get_money_title) {
                this.get_money_title = get_money_title;
            }

            public void setWill_get_money(String will_get_money) {
                this.will_get_money = will_get_money;
            }
        }

        /**
         * A title and content pair for the explanation tied to price_tips.
         */
        public static class PriceTipExplain {
            private String title;
            private String content;

            public String getContent() {
                return content;
            }

            public String getTitle() {
                return title;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * Shaped like CeateOrderProtection, plus title and sub_title. Its lists use CreateItem and
         * CreateDialogInfo, so the two protection beans are not interchangeable.
         */
        public static class CreateProtectionInfo {
            private String title;
            private String sub_title;
            private List<CreateItem> icon_list;
            private List<CreateDialogInfo> text_list;

            public List<CreateItem> getIcon_list() {
                return icon_list;
            }

            public String getSub_title() {
                return sub_title;
            }

            public List<CreateDialogInfo> getText_list() {
                return text_list;
            }

            public String getTitle() {
                return title;
            }

            public void setIcon_list(List<CreateItem> icon_list) {
                this.icon_list = icon_list;
            }

            public void setSub_title(String sub_title) {
                this.sub_title = sub_title;
            }

            public void setText_list(List<CreateDialogInfo> text_list) {
                this.text_list = text_list;
            }

            public void setTitle(String title) {
                this.title = title;
            }


            /**
             * Same two fields as CeateOrderProtection.IconItem, but a separate type. No conversion
             * between them is defined.
             */
            public static class CreateItem {
                private String text;
                private String img_url;

                public String getImg_url() {
                    return img_url;
                }

                public String getText() {
                    return text;
                }

                public void setImg_url(String img_url) {
                    this.img_url = img_url;
                }

                public void setText(String text) {
                    this.text = text;
                }
            }

            /**
             * A title, a text and a string list, each settable on its own.
             */
            public static class CreateDialogInfo {
                private String title;
                private String text;
                private List<String> list;

                public List<String> getList() {
                    return list;
                }

                public String getText() {
                    return text;
                }

                public String getTitle() {
                    return title;
                }

                public void setList(List<String> list) {
                    this.list = list;
                }

                public void setText(String text) {
                    this.text = text;
                }

                public void setTitle(String title) {
                    this.title = title;
                }
            }
        }

        //上门回收的流程
        public static class UpDoorRecycleProgress {

            /**
             * The tab name for this step group. detail_list holds the lines in list order.
             */
            private String tab_name;

            private List<String> detail_list;

            public List<String> getDetail_list() {
                return detail_list;
            }

            public String getTab_name() {
                return tab_name;
            }

            public void setDetail_list(List<String> detail_list) {
                this.detail_list = detail_list;
            }

            public void setTab_name(String tab_name) {
                this.tab_name = tab_name;
            }
        }

        //上门回收——历史订单
        public static class HistoryInfo {
            /**
             * A link URL and its label, stored as plain text with no check.
             */
            private String link_url;
            private String link_text;

            public String getLink_text() {
                return link_text;
            }

            public String getLink_url() {
                return link_url;
            }

            public void setLink_text(String link_text) {
                this.link_text = link_text;
            }

            public void setLink_url(String link_url) {
                this.link_url = link_url;
            }
        }

    }

    //获取上门时间建议
    public static class OndoorTimeRecommendData {
        /**
         * Declared on the outer class. This key and sug_hour_key are strings, and nothing here
         * maps them onto dateSelPos or timeSelPos.
         */
        private String sug_date_key;
        private String sug_hour_key;
        private String sug_txt;

        public String getSug_date_key() {
            return sug_date_key;
        }

        public String getSug_hour_key() {
            return sug_hour_key;
        }

        public String getSug_txt() {
            return sug_txt;
        }

        public void setSug_date_key(String sug_date_key) {
            this.sug_date_key = sug_date_key;
        }

        public void setSug_hour_key(String sug_hour_key) {
            this.sug_hour_key = sug_hour_key;
        }

        public void setSug_txt(String sug_txt) {
            this.sug_txt = sug_txt;
        }
    }

    /**
     * Brand, model and package ids are all text. Compare them with equals.
     */
    public static class ModelBean {
        private String brand_id;
        private String model_id;
        private String model_name;
        private String package_id;
        private String resource_pic_url;

        public String getBrand_id() {
            return brand_id;
        }

        public String getModel_id() {
            return model_id;
        }

        public String getModel_name() {
            return model_name;
        }

        public String getPackage_id() {
            return package_id;
        }

        public String getResource_pic_url() {
            return resource_pic_url;
        }

        public void setBrand_id(String brand_id) {
            this.brand_id = brand_id;
        }

        public void setModel_id(String model_id) {
            this.model_id = model_id;
        }

        public void setModel_name(String model_name) {
            this.model_name = model_name;
        }

        public void setPackage_id(String package_id) {
            this.package_id = package_id;
        }

        public void setResource_pic_url(String resource_pic_url) {
            this.resource_pic_url = resource_pic_url;
        }
    }


    /***优惠券布局**/
    public static class CouponBean {
        /**
         * Mixes private and public fields. Public ones such as coupon_id can be written directly
         * as well as through their setters, and both routes change the same field.
         * DataBean.getCoupon returns this bean, whereas this class's getCoupon returns a String.
         */
        private String coupon;
        public String coupon_id;
        public String coupon_name;
        public String coupon_type_text;
        private String created_time;
        /**
         * Public and held as text. Comparing it with server_time_stamp needs both parsed first,
         * and null or non-numeric text must be handled.
         */
        public String end_time_stamp;
        private String order_nos;
        private String percent;
        private String re_order_ids;
        /**
         * Public text, like end_time_stamp. Nothing in this class converts it.
         */
        public String server_time_stamp;
        private String show_time;
        private String start_time;
        private String status;
        private String type;
        private String used_time;
        private String user_id;
        /**
         * Public, like incr_type. Both can be read or set directly without their accessors.
         */
        public String incr_money;
        public String incr_type;

        public String getCoupon() {
            return coupon;
        }

        public String getCoupon_id() {
            return coupon_id;
        }

        public String getCoupon_name() {
            return coupon_name;
        }

        public String getCoupon_type_text() {
            return coupon_type_text;
        }

        public String getCreated_time() {
            return created_time;
        }

        public String getEnd_time_stamp() {
            return end_time_stamp;
        }

        public String getIncr_money() {
            return incr_money;
        }

        public String getIncr_type() {
            return incr_type;
        }

        public String getOrder_nos() {
            return order_nos;
        }

        public String getPercent() {
            return percent;
        }

        public String getRe_order_ids() {
            return re_order_ids;
        }

        public String getServer_time_stamp() {
            return server_time_stamp;
        }

        public String getShow_time() {
            return show_time;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getStatus() {
            return status;
        }

        public String getType() {
            return type;
        }

        public String getUsed_time() {
            return used_time;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setCoupon(String coupon) {
            this.coupon = coupon;
        }

        public void setCoupon_id(String coupon_id) {
            this.coupon_id = coupon_id;
        }

        public void setCoupon_name(String coupon_name) {
            this.coupon_name = coupon_name;
        }

        public void setCoupon_type_text(String coupon_type_text) {
            this.coupon_type_text = coupon_type_text;
        }

        public void setCreated_time(String created_time) {
            this.created_time = created_time;
        }

        public void setEnd_time_stamp(String end_time_stamp) {
            this.end_time_stamp = end_time_stamp;
        }

        public void setIncr_money(String incr_money) {
            this.incr_money = incr_money;
        }

        public void setIncr_type(String incr_type) {
            this.incr_type = incr_type;
        }

        public void setOrder_nos(String order_nos) {
            this.order_nos = order_nos;
        }

        public void setPercent(String percent) {
            this.percent = percent;
        }

        public void setRe_order_ids(String re_order_ids) {
            this.re_order_ids = re_order_ids;
        }

        public void setServer_time_stamp(String server_time_stamp) {
            this.server_time_stamp = server_time_stamp;
        }

        public void setShow_time(String show_time) {
            this.show_time = show_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUsed_time(String used_time) {
            this.used_time = used_time;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }
    }

    /**
     * wh_ratio is kept as a String, so it must be parsed before use as a number. remark_list is
     * stored by reference.
     */
    public static class CostRemarkBean {
        private String title_top;
        private String title_mid;
        private String wh_ratio;
        private String pic_url;
        /**
         * The setter keeps the caller's list as is, so later changes to that list show here.
         */
        private List<String> remark_list;

        public String getPic_url() {
            return pic_url;
        }

        public List<String> getRemark_list() {
            return remark_list;
        }

        public String getTitle_mid() {
            return title_mid;
        }

        public String getTitle_top() {
            return title_top;
        }

        public String getWh_ratio() {
            return wh_ratio;
        }

        public void setPic_url(String pic_url) {
            this.pic_url = pic_url;
        }

        public void setRemark_list(List<String> remark_list) {
            this.remark_list = remark_list;
        }

        public void setTitle_mid(String title_mid) {
            this.title_mid = title_mid;
        }

        public void setTitle_top(String title_top) {
            this.title_top = title_top;
        }

        public void setWh_ratio(String wh_ratio) {
            this.wh_ratio = wh_ratio;
        }
    }

    /**
     * Its own price field, separate from DataBean.price and from RecUpDoorConfirmData.price.
     */
    public static class PayScoreData {
        private String price;
        private String left_text;
        private String pop_text;
        private String right_text;

        public String getLeft_text() {
            return left_text;
        }

        public String getPop_text() {
            return pop_text;
        }

        public String getPrice() {
            return price;
        }

        public String getRight_text() {
            return right_text;
        }

        public void setLeft_text(String left_text) {
            this.left_text = left_text;
        }

        public void setPop_text(String pop_text) {
            this.pop_text = pop_text;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setRight_text(String right_text) {
            this.right_text = right_text;
        }
    }


    //insider return dialog
    @Deprecated
    public static class LeaveAlertBean {

        private String title;
        private String msg;
        private String highlight_text;

        /**
         * Its own jump URL, independent of DataBean.qa_url.
         */
        private String qa_jump_url;

        public String getHighlight_text() {
            return highlight_text;
        }

        public String getMsg() {
            return msg;
        }

        public String getQa_jump_url() {
            return qa_jump_url;
        }

        public String getTitle() {
            return title;
        }

        public void setHighlight_text(String highlight_text) {
            this.highlight_text = highlight_text;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setQa_jump_url(String qa_jump_url) {
            this.qa_jump_url = qa_jump_url;
        }

        /**
         * Last setter of the deprecated bean. Like all others, it stores the value as given, null
         * included.
         */
        public void setTitle(String title) {
            this.title = title;
        }
    }

}
