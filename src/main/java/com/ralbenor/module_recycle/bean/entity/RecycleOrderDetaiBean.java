/*
 * Holds the recycle order detail payload as a tree of plain beans, plus a few extra fields so one
 * object can also act as a row in a multi-type list. The outer object wraps a DataBean and adds an
 * item type, a second product payload, a see-all flag and a width. DataBean points to nested beans
 * such as order, price, progress, address and countdown data, and most of their values are
 * strings. Apart from plain accessors, the only behaviour is RecycleOrderDetailAdInfo.toString and
 * CloseRecycleOrderDetailAd, which keeps a list of aspect-ratio strings without duplicates. No
 * call order is required, and every reference field stays null until something sets it.
 */
package com.ralbenor.module_recycle.bean.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralbenor.platformsdk.components.module_recycle.RecycleCommonData;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.platformsdk.util.BeanUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements MultiItemEntity so that the multi-type adapters of that list library can read
 * getItemType for each row. Implements Serializable, but Java serialization walks every reachable
 * field, so each object actually stored here must be serializable too, including
 * RecycleNewProductBean.DataBean and the nested types. If any of them is not, writing the graph
 * throws NotSerializableException. No serialVersionUID is declared, so the JVM derives one from
 * the class shape. Adding, removing or renaming fields therefore changes it and makes older
 * serialized copies unreadable.
 */
public class RecycleOrderDetaiBean extends BaseResponse implements Serializable, MultiItemEntity {
    /**
     * Item type values that callers can pass to setItemType. They cover 1 to 5 and then 9 to 15,
     * so 6, 7 and 8 have no constant. setItemType does not check its argument against this set.
     * Any int is stored, and a fresh object reports 0, which matches none of these values.
     */
    public static final int ONE_TYPE = 1;
    public static final int TWO_TYPE = 2;
    public static final int THREE_TYPE = 3;
    public static final int FOUR_TYPE = 4;
    public static final int FIVE_TYPE = 5;
    public static final int NINE_TYPE = 9;
    public static final int TEN_TYPE = 10;
    public static final int ELEVEN_TYPE = 11;
    public static final int TWELVE_TYPE = 12;
    public static final int THIRTEEN_TYPE = 13;
    public static final int FOURTEEN_TYPE = 14;
    public static final int FIFTEEN_TYPE = 15;
    /**
     * The whole response payload. It is null until setData runs. Reading deep values needs a null
     * check at each level: getData().getOrder_info().getPrice_list().get(0) can fail on data, on
     * order_info, on the list itself, or on an empty list.
     */
    private DataBean data;
    /**
     * Starts at 0 and changes only through setItemType. Nothing ties it to the contents of data,
     * so a caller can tag a row with one type while the payload fits another.
     */
    private int itemType;
    /**
     * A second payload typed from RecycleNewProductBean. It is independent of data, so a row may
     * carry either one, both or neither, and readers must null-check it separately.
     */
    private RecycleNewProductBean.DataBean newItemData;
    /**
     * Primitive flag that defaults to false, so an object that was never configured reports that
     * no see-all control should be shown.
     */
    private boolean showSeeAll;
    /**
     * Stored exactly as given, with no unit conversion or range check. It defaults to 0, so layout
     * code that divides by it or scales with it must handle the unset case.
     */
    private int windowsWidth;

    public DataBean getData() {
        return this.data;
    }

    @Override
    public int getItemType() {
        return this.itemType;
    }

    public RecycleNewProductBean.DataBean getNewItemData() {
        return this.newItemData;
    }

    public int getWindowsWidth() {
        return this.windowsWidth;
    }

    public boolean isShowSeeAll() {
        return this.showSeeAll;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setNewItemData(RecycleNewProductBean.DataBean newItemData) {
        this.newItemData = newItemData;
    }

    public void setShowSeeAll(boolean showSeeAll) {
        this.showSeeAll = showSeeAll;
    }

    public void setWindowsWidth(int windowsWidth) {
        this.windowsWidth = windowsWidth;
    }

    /**
     * Payload of the order detail response. Each field starts null, and each setter stores its
     * argument without copying or validation. Several flags and counts, such as has_comment and
     * is_pop_comment, are kept as text rather than boolean or int. Callers therefore choose the
     * comparison, for example equals("1"), and must treat null as a separate case. Renaming a
     * field changes its serialized name and breaks reading any earlier serialized copy.
     */
    public static class DataBean implements Serializable {
        private String bind_new_index_url;
        private String bind_new_title;
        /**
         * Declared as the concrete HashMap rather than Map, so only a HashMap or a subclass can be
         * stored. Key meanings are not defined here. Callers look values up by key and get null
         * for an absent key.
         */
        private HashMap<String, String> button;
        private String cancel_tips;
        private String classify_jump_url;
        private CollectionBean collection_list;
        private CommonQaInfo common_qa_info;
        /**
         * Typed from the platform SDK's RecycleCommonData. When this bean is serialized, that type
         * must be serializable as well.
         */
        private RecycleCommonData.ConfirmReceiveInfo confirm_receive_info;
        private UserAddressInfo default_address_info;
        private RecycleOrderDetailAdInfo detail_ad_info;
        private String express_desc;
        /**
         * Named express_list, but its element type is the short name/phone pair ExpressItem. The
         * route entries with times live separately in express_route_list.
         */
        private List<ExpressItem> express_list;
        /**
         * Elements are the outer ExpressInfo type, which holds time fields and a remark per entry.
         * The list order is whatever was set, because nothing here sorts it.
         */
        private List<ExpressInfo> express_route_list;
        private String express_title;
        private List<SuccessCouponItem> get_money_coupon_list;
        private GoodInfoBean good_info;
        /**
         * Held as a string flag, like input_express_no_award and is_pop_comment beside it. No
         * parsing happens here.
         */
        private String has_comment;
        private String input_express_no_award;
        private String is_pop_comment;
        private KefuInfo kefu_info;
        private LimitTimeOrderPsRp limit_time_ps_rp;
        private MachineAccountInfo machine_account_info;
        /**
         * Typed as RecycleCouponPopupBean, which must also be serializable for the enclosing graph
         * to serialize.
         */
        private RecycleCouponPopupBean mall_bonus_info;
        private NewOrderInfo new_order_info;
        private OrderInfoBean order_info;
        private String pay_result_url;
        private PayScore pay_score;
        private PayScoreInfo pay_score_info;
        private PopInfo pop_info;
        private PrePayScore pre_pay_score;
        /**
         * The field is named progress_info but its type is ProcessInfo. The accessors keep the
         * field's spelling: getProgress_info and setProgress_info.
         */
        private ProcessInfo progress_info;
        private SendoutRedpack rand_red_packet;
        /**
         * ReceivInfoBean and the types used on the following lines are declared at the outer class
         * level rather than inside DataBean. They resolve through the enclosing class's scope.
         */
        private ReceivInfoBean receiv_info;
        private ReceiveMoneyInfo receive_money_info;
        private RemarkInfo remarks_info;
        private SendAddressInfo send_address_info;
        private ShangMenInfo shangmen_info;
        private String test_ab;
        /**
         * Typed as the outer CountdownInfo, which carries start, end and server time strings plus
         * a type and tips. Its accessors sit beside the other getters rather than with the
         * setters.
         */
        private CountdownInfo countdown_info;
        private WaitSendoutTip wait_send_out_tips;
        private WeChatPublicAccount wechat_public_account;

        public String getBind_new_index_url() {
            return this.bind_new_index_url;
        }

        public String getBind_new_title() {
            return this.bind_new_title;
        }

        /**
         * Returns the stored map itself, not a copy. Adding or removing keys through the result
         * changes this bean's state.
         */
        public HashMap<String, String> getButton() {
            return this.button;
        }

        public String getCancel_tips() {
            return this.cancel_tips;
        }

        public String getClassify_jump_url() {
            return this.classify_jump_url;
        }

        public CollectionBean getCollection_list() {
            return this.collection_list;
        }

        public CommonQaInfo getCommon_qa_info() {
            return this.common_qa_info;
        }

        public RecycleCommonData.ConfirmReceiveInfo getConfirm_receive_info() {
            return this.confirm_receive_info;
        }

        public UserAddressInfo getDefault_address_info() {
            return this.default_address_info;
        }

        public RecycleOrderDetailAdInfo getDetail_ad_info() {
            return this.detail_ad_info;
        }

        public String getExpress_desc() {
            return this.express_desc;
        }

        /**
         * Returns the list reference held by the bean, which may be null. Mutating the returned
         * list mutates the bean's data.
         */
        public List<ExpressItem> getExpress_list() {
            return this.express_list;
        }

        public List<ExpressInfo> getExpress_route_list() {
            return this.express_route_list;
        }

        public String getExpress_title() {
            return this.express_title;
        }

        public List<SuccessCouponItem> getGet_money_coupon_list() {
            return this.get_money_coupon_list;
        }

        public GoodInfoBean getGood_info() {
            return this.good_info;
        }

        public String getHas_comment() {
            return this.has_comment;
        }

        public String getInput_express_no_award() {
            return this.input_express_no_award;
        }

        public String getIs_pop_comment() {
            return this.is_pop_comment;
        }

        public KefuInfo getKefu_info() {
            return this.kefu_info;
        }

        public LimitTimeOrderPsRp getLimit_time_ps_rp() {
            return this.limit_time_ps_rp;
        }

        public MachineAccountInfo getMachine_account_info() {
            return this.machine_account_info;
        }

        public RecycleCouponPopupBean getMall_bonus_info() {
            return this.mall_bonus_info;
        }

        public NewOrderInfo getNew_order_info() {
            return this.new_order_info;
        }

        public OrderInfoBean getOrder_info() {
            return this.order_info;
        }

        public String getPay_result_url() {
            return this.pay_result_url;
        }

        public PayScore getPay_score() {
            return this.pay_score;
        }

        public PayScoreInfo getPay_score_info() {
            return this.pay_score_info;
        }

        public PopInfo getPop_info() {
            return this.pop_info;
        }

        public PrePayScore getPre_pay_score() {
            return this.pre_pay_score;
        }

        public ProcessInfo getProgress_info() {
            return this.progress_info;
        }

        public SendoutRedpack getRand_red_packet() {
            return this.rand_red_packet;
        }

        /**
         * Reads the field without "this." unlike its neighbours. Java resolves the name to the
         * same field either way.
         */
        public CountdownInfo getCountdown_info() {
            return countdown_info;
        }

        public void setCountdown_info(CountdownInfo countdown_info) {
            this.countdown_info = countdown_info;
        }

        public ReceivInfoBean getReceiv_info() {
            return this.receiv_info;
        }

        public ReceiveMoneyInfo getReceive_money_info() {
            return this.receive_money_info;
        }

        public RemarkInfo getRemarks_info() {
            return this.remarks_info;
        }

        public SendAddressInfo getSend_address_info() {
            return this.send_address_info;
        }

        public ShangMenInfo getShangmen_info() {
            return this.shangmen_info;
        }

        public String getTest_ab() {
            return this.test_ab;
        }

        public WaitSendoutTip getWait_send_out_tips() {
            return this.wait_send_out_tips;
        }

        public WeChatPublicAccount getWechat_public_account() {
            return this.wechat_public_account;
        }

        public void setBind_new_index_url(String bind_new_index_url) {
            this.bind_new_index_url = bind_new_index_url;
        }

        public void setBind_new_title(String bind_new_title) {
            this.bind_new_title = bind_new_title;
        }

        /**
         * Keeps the caller's map as is. Later changes to that map by the caller show up through
         * getButton.
         */
        public void setButton(HashMap<String, String> button) {
            this.button = button;
        }

        public void setCancel_tips(String cancel_tips) {
            this.cancel_tips = cancel_tips;
        }

        public void setClassify_jump_url(String classify_jump_url) {
            this.classify_jump_url = classify_jump_url;
        }

        public void setCollection_list(CollectionBean collection_list) {
            this.collection_list = collection_list;
        }

        public void setCommon_qa_info(CommonQaInfo common_qa_info) {
            this.common_qa_info = common_qa_info;
        }

        public void setConfirm_receive_info(RecycleCommonData.ConfirmReceiveInfo confirm_receive_info) {
            this.confirm_receive_info = confirm_receive_info;
        }

        public void setDefault_address_info(UserAddressInfo default_address_info) {
            this.default_address_info = default_address_info;
        }

        public void setDetail_ad_info(RecycleOrderDetailAdInfo detail_ad_info) {
            this.detail_ad_info = detail_ad_info;
        }

        public void setExpress_desc(String express_desc) {
            this.express_desc = express_desc;
        }

        public void setExpress_list(List<ExpressItem> express_list) {
            this.express_list = express_list;
        }

        public void setExpress_route_list(List<ExpressInfo> express_route_list) {
            this.express_route_list = express_route_list;
        }

        public void setExpress_title(String express_title) {
            this.express_title = express_title;
        }

        public void setGet_money_coupon_list(List<SuccessCouponItem> get_money_coupon_list) {
            this.get_money_coupon_list = get_money_coupon_list;
        }

        public void setGood_info(GoodInfoBean good_info) {
            this.good_info = good_info;
        }

        public void setHas_comment(String has_comment) {
            this.has_comment = has_comment;
        }

        public void setInput_express_no_award(String input_express_no_award) {
            this.input_express_no_award = input_express_no_award;
        }

        public void setIs_pop_comment(String is_pop_comment) {
            this.is_pop_comment = is_pop_comment;
        }

        public void setKefu_info(KefuInfo kefu_info) {
            this.kefu_info = kefu_info;
        }

        public void setLimit_time_ps_rp(LimitTimeOrderPsRp limit_time_ps_rp) {
            this.limit_time_ps_rp = limit_time_ps_rp;
        }

        public void setMachine_account_info(MachineAccountInfo machine_account_info) {
            this.machine_account_info = machine_account_info;
        }

        public void setMall_bonus_info(RecycleCouponPopupBean mall_bonus_info) {
            this.mall_bonus_info = mall_bonus_info;
        }

        public void setNew_order_info(NewOrderInfo new_order_info) {
            this.new_order_info = new_order_info;
        }

        public void setOrder_info(OrderInfoBean order_info) {
            this.order_info = order_info;
        }

        public void setPay_result_url(String pay_result_url) {
            this.pay_result_url = pay_result_url;
        }

        public void setPay_score(PayScore pay_score) {
            this.pay_score = pay_score;
        }

        public void setPay_score_info(PayScoreInfo pay_score_info) {
            this.pay_score_info = pay_score_info;
        }

        public void setPop_info(PopInfo pop_info) {
            this.pop_info = pop_info;
        }

        public void setPre_pay_score(PrePayScore pre_pay_score) {
            this.pre_pay_score = pre_pay_score;
        }

        public void setProgress_info(ProcessInfo progress_info) {
            this.progress_info = progress_info;
        }

        public void setRand_red_packet(SendoutRedpack rand_red_packet) {
            this.rand_red_packet = rand_red_packet;
        }

        public void setReceiv_info(ReceivInfoBean receiv_info) {
            this.receiv_info = receiv_info;
        }

        public void setReceive_money_info(ReceiveMoneyInfo receive_money_info) {
            this.receive_money_info = receive_money_info;
        }

        public void setRemarks_info(RemarkInfo remarks_info) {
            this.remarks_info = remarks_info;
        }

        public void setSend_address_info(SendAddressInfo send_address_info) {
            this.send_address_info = send_address_info;
        }

        public void setShangmen_info(ShangMenInfo shangmen_info) {
            this.shangmen_info = shangmen_info;
        }

        public void setTest_ab(String test_ab) {
            this.test_ab = test_ab;
        }

        public void setWait_send_out_tips(WaitSendoutTip wait_send_out_tips) {
            this.wait_send_out_tips = wait_send_out_tips;
        }

        public void setWechat_public_account(WeChatPublicAccount wechat_public_account) {
            this.wechat_public_account = wechat_public_account;
        }

        /**
         * Two strings only: an image value named qrcode_img and a text. No link or validation
         * logic exists here.
         */
        public static class WeChatPublicAccount implements Serializable {
            private String qrcode_img;
            private String text;

            public String getQrcode_img() {
                return this.qrcode_img;
            }

            public String getText() {
                return this.text;
            }

            public void setQrcode_img(String qrcode_img) {
                this.qrcode_img = qrcode_img;
            }

            public void setText(String text) {
                this.text = text;
            }
        }

        /**
         * Holds an end time and a server time as unparsed strings, plus a list of PrivilegeItem
         * entries. Any remaining-time arithmetic happens in callers. They must parse both strings
         * the same way and handle null or unparsable text.
         */
        public static class LimitTimeOrderPsRp implements Serializable {
            private String end_time;
            private List<PrivilegeItem> list;
            private String server_time;

            /**
             * Entry of LimitTimeOrderPsRp.list: an image string, a title and a subtitle, each
             * nullable.
             */
            public static class PrivilegeItem implements Serializable {
                private String img;
                private String subtitle;
                private String title;

                public String getImg() {
                    return this.img;
                }

                public String getSubtitle() {
                    return this.subtitle;
                }

                public String getTitle() {
                    return this.title;
                }

                public void setImg(String img) {
                    this.img = img;
                }

                public void setSubtitle(String subtitle) {
                    this.subtitle = subtitle;
                }

                public void setTitle(String title) {
                    this.title = title;
                }
            }

            /**
             * Returned as the raw string set on the bean. Comparing it with server_time requires
             * both values to be parsed by the caller.
             */
            public String getEnd_time() {
                return this.end_time;
            }

            /**
             * Returns the list reference itself, or null when unset. An empty list and a null list
             * are different states to callers.
             */
            public List<PrivilegeItem> getList() {
                return this.list;
            }

            public String getServer_time() {
                return this.server_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }

            public void setList(List<PrivilegeItem> list) {
                this.list = list;
            }

            public void setServer_time(String server_time) {
                this.server_time = server_time;
            }
        }

        /**
         * Two independent strings, left_text and right_text. Either may be null while the other is
         * set.
         */
        public static class WaitSendoutTip implements Serializable {
            private String left_text;
            private String right_text;

            public String getLeft_text() {
                return this.left_text;
            }

            public String getRight_text() {
                return this.right_text;
            }

            public void setLeft_text(String left_text) {
                this.left_text = left_text;
            }

            public void setRight_text(String right_text) {
                this.right_text = right_text;
            }
        }

        /**
         * Has the same four fields as the first four of UserAddressInfo, but the types are
         * unrelated in Java. A SendAddressInfo cannot be assigned where a UserAddressInfo is
         * expected, so converting between them means copying field by field.
         */
        public static class SendAddressInfo implements Serializable {
            private String address;
            private String address_name;
            private String express_button_text;
            private String phone;

            public String getAddress() {
                return this.address;
            }

            public String getAddress_name() {
                return this.address_name;
            }

            public String getExpress_button_text() {
                return this.express_button_text;
            }

            public String getPhone() {
                return this.phone;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public void setAddress_name(String address_name) {
                this.address_name = address_name;
            }

            public void setExpress_button_text(String express_button_text) {
                this.express_button_text = express_button_text;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }
        }

        /**
         * Start, end and server times as strings, plus a title. CountdownInfo has the same three
         * time fields and adds tips and type, yet the two types are separate and not
         * interchangeable.
         */
        public static class ReceiveMoneyInfo implements Serializable {
            private String end_time;
            private String server_time;
            private String start_time;
            private String title;

            public String getEnd_time() {
                return this.end_time;
            }

            public String getServer_time() {
                return this.server_time;
            }

            public String getStart_time() {
                return this.start_time;
            }

            public String getTitle() {
                return this.title;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }

            public void setServer_time(String server_time) {
                this.server_time = server_time;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * price is text, so any numeric use needs parsing by the caller. roll_list holds strings
         * in the order they were set, and it may be null or empty.
         */
        public static class SendoutRedpack implements Serializable {
            private String price;
            private List<String> roll_list;
            private String title;

            public String getPrice() {
                return this.price;
            }

            public List<String> getRoll_list() {
                return this.roll_list;
            }

            public String getTitle() {
                return this.title;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setRoll_list(List<String> roll_list) {
                this.roll_list = roll_list;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * current_process is a string while process_txt is a list of strings. Whether the first
         * selects an entry of the second is left to callers, which would have to parse it and
         * bounds-check against the list size. The special list carries styled text segments, and
         * MachineAccountInfo reuses the same segment type.
         */
        public static class ProcessInfo implements Serializable {
            private String current_process;
            private String is_edit_express;
            private List<String> process_txt;
            private String send_back_express_no;
            private String send_back_express_text;
            private String status_desc;
            private String status_desc_detail;
            private List<StatusDescSpecialList> status_desc_special_list;

            /**
             * One styled text segment: colour, a bold flag held as text, a jump target, text to
             * copy and a type string. MachineAccountInfo.text_forget_password_special_list reuses
             * this class, so any change here affects both places that render these segments.
             */
            public static class StatusDescSpecialList implements Serializable {
                private String color;
                private String copy_text;
                private String is_bold;
                private String jump_url;
                private String text;
                private String type;

                public String getColor() {
                    return this.color;
                }

                public String getCopy_text() {
                    return this.copy_text;
                }

                /**
                 * Returns the bold flag as raw text. Its accepted values are not fixed here, so
                 * callers compare strings and need a null rule.
                 */
                public String getIs_bold() {
                    return this.is_bold;
                }

                public String getJump_url() {
                    return this.jump_url;
                }

                public String getText() {
                    return this.text;
                }

                public String getType() {
                    return this.type;
                }

                public void setColor(String color) {
                    this.color = color;
                }

                public void setCopy_text(String copy_text) {
                    this.copy_text = copy_text;
                }

                public void setIs_bold(String is_bold) {
                    this.is_bold = is_bold;
                }

                public void setJump_url(String jump_url) {
                    this.jump_url = jump_url;
                }

                public void setText(String text) {
                    this.text = text;
                }

                public void setType(String type) {
                    this.type = type;
                }
            }

            public String getCurrent_process() {
                return this.current_process;
            }

            public String getIs_edit_express() {
                return this.is_edit_express;
            }

            /**
             * Returns the step list reference itself. Callers that index it with a value taken
             * from current_process must check bounds, because a list of 3 entries accepts only
             * indexes 0 to 2.
             */
            public List<String> getProcess_txt() {
                return this.process_txt;
            }

            public String getSend_back_express_no() {
                return this.send_back_express_no;
            }

            public String getSend_back_express_text() {
                return this.send_back_express_text;
            }

            public String getStatus_desc() {
                return this.status_desc;
            }

            public String getStatus_desc_detail() {
                return this.status_desc_detail;
            }

            public List<StatusDescSpecialList> getStatus_desc_special_list() {
                return this.status_desc_special_list;
            }

            public void setCurrent_process(String current_process) {
                this.current_process = current_process;
            }

            public void setIs_edit_express(String is_edit_express) {
                this.is_edit_express = is_edit_express;
            }

            public void setProcess_txt(List<String> process_txt) {
                this.process_txt = process_txt;
            }

            public void setSend_back_express_no(String send_back_express_no) {
                this.send_back_express_no = send_back_express_no;
            }

            public void setSend_back_express_text(String send_back_express_text) {
                this.send_back_express_text = send_back_express_text;
            }

            public void setStatus_desc(String status_desc) {
                this.status_desc = status_desc;
            }

            public void setStatus_desc_detail(String status_desc_detail) {
                this.status_desc_detail = status_desc_detail;
            }

            public void setStatus_desc_special_list(List<StatusDescSpecialList> status_desc_special_list) {
                this.status_desc_special_list = status_desc_special_list;
            }
        }

        /**
         * Popup content for PrePayScore: two button texts, a guess list with its title, process
         * text and an image, a subtitle, a terms block and a title. Each part is nullable on its
         * own.
         */
        public static class PrePayScorePopup implements Serializable {
            private String btn_text;
            private String btn_text2;
            private List<GuessItem> guess_list;
            private String guess_title;
            private String process_desc;
            private String process_img;
            private String process_title;
            private String subtitle;
            private TermService terms_service;
            private String title;

            /**
             * Terms block inside the popup, holding tips, title and url strings.
             */
            public static class TermService implements Serializable {
                private String tips;
                private String title;
                private String url;

                public String getTips() {
                    return this.tips;
                }

                public String getTitle() {
                    return this.title;
                }

                public String getUrl() {
                    return this.url;
                }

                public void setTips(String tips) {
                    this.tips = tips;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }

            /**
             * Title and content pair used as elements of guess_list.
             */
            public static class GuessItem implements Serializable {
                private String content;
                private String title;

                public String getContent() {
                    return this.content;
                }

                public String getTitle() {
                    return this.title;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public void setTitle(String title) {
                    this.title = title;
                }
            }

            public String getBtn_text() {
                return this.btn_text;
            }

            public String getBtn_text2() {
                return this.btn_text2;
            }

            public List<GuessItem> getGuess_list() {
                return this.guess_list;
            }

            public String getGuess_title() {
                return this.guess_title;
            }

            public String getProcess_desc() {
                return this.process_desc;
            }

            public String getProcess_img() {
                return this.process_img;
            }

            public String getProcess_title() {
                return this.process_title;
            }

            public String getSubtitle() {
                return this.subtitle;
            }

            public TermService getTerms_service() {
                return this.terms_service;
            }

            public String getTitle() {
                return this.title;
            }

            public void setBtn_text(String btn_text) {
                this.btn_text = btn_text;
            }

            public void setBtn_text2(String btn_text2) {
                this.btn_text2 = btn_text2;
            }

            public void setGuess_list(List<GuessItem> guess_list) {
                this.guess_list = guess_list;
            }

            public void setGuess_title(String guess_title) {
                this.guess_title = guess_title;
            }

            public void setProcess_desc(String process_desc) {
                this.process_desc = process_desc;
            }

            public void setProcess_img(String process_img) {
                this.process_img = process_img;
            }

            public void setProcess_title(String process_title) {
                this.process_title = process_title;
            }

            public void setSubtitle(String subtitle) {
                this.subtitle = subtitle;
            }

            public void setTerms_service(TermService terms_service) {
                this.terms_service = terms_service;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * Summary block paired with PrePayScorePopup under PrePayScore. is_pay_score is a text
         * flag whose interpretation belongs to callers.
         */
        public static class PrePayScoreInfo implements Serializable {
            private String btn_text;
            private String desc;
            private String img;
            private String is_pay_score;
            private String title;

            public String getBtn_text() {
                return this.btn_text;
            }

            public String getDesc() {
                return this.desc;
            }

            public String getImg() {
                return this.img;
            }

            public String getIs_pay_score() {
                return this.is_pay_score;
            }

            public String getTitle() {
                return this.title;
            }

            public void setBtn_text(String btn_text) {
                this.btn_text = btn_text;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public void setIs_pay_score(String is_pay_score) {
                this.is_pay_score = is_pay_score;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * Groups the summary info and the popup. Either may be null independently, so a caller can
         * have info without a popup or the reverse.
         */
        public static class PrePayScore implements Serializable {
            private PrePayScoreInfo info;
            private PrePayScorePopup popup;

            public PrePayScoreInfo getInfo() {
                return this.info;
            }

            public PrePayScorePopup getPopup() {
                return this.popup;
            }

            public void setInfo(PrePayScoreInfo info) {
                this.info = info;
            }

            public void setPopup(PrePayScorePopup popup) {
                this.popup = popup;
            }
        }

        /**
         * Six display strings. A price appears only as price_text, so nothing here performs
         * arithmetic on it.
         */
        public static class PayScore implements Serializable {
            private String btn_text;
            private String disable_text;
            private String pop_text;
            private String price_text;
            private String text_1;
            private String text_2;

            public String getBtn_text() {
                return this.btn_text;
            }

            public String getDisable_text() {
                return this.disable_text;
            }

            public String getPop_text() {
                return this.pop_text;
            }

            public String getPrice_text() {
                return this.price_text;
            }

            public String getText_1() {
                return this.text_1;
            }

            public String getText_2() {
                return this.text_2;
            }

            public void setBtn_text(String btn_text) {
                this.btn_text = btn_text;
            }

            public void setDisable_text(String disable_text) {
                this.disable_text = disable_text;
            }

            public void setPop_text(String pop_text) {
                this.pop_text = pop_text;
            }

            public void setPrice_text(String price_text) {
                this.price_text = price_text;
            }

            public void setText_1(String text_1) {
                this.text_1 = text_1;
            }

            public void setText_2(String text_2) {
                this.text_2 = text_2;
            }
        }

        /**
         * Two alternative tip strings, recycle_tips and not_recycle_tips. Callers pick one based
         * on state held elsewhere in the payload.
         */
        public static class PayScoreInfo implements Serializable {
            private String not_recycle_tips;
            private String recycle_tips;

            public String getNot_recycle_tips() {
                return this.not_recycle_tips;
            }

            public String getRecycle_tips() {
                return this.recycle_tips;
            }

            public void setNot_recycle_tips(String not_recycle_tips) {
                this.not_recycle_tips = not_recycle_tips;
            }

            public void setRecycle_tips(String recycle_tips) {
                this.recycle_tips = recycle_tips;
            }
        }

        /**
         * Title and content strings, each of which may be null.
         */
        public static class PopInfo implements Serializable {
            private String content;
            private String title;

            public String getContent() {
                return this.content;
            }

            public String getTitle() {
                return this.title;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * Collects texts, an abnormal image and type, a list of AccountBtn entries and a
         * VerificationIdentityData. The forget-password text has a parallel list of
         * StatusDescSpecialList segments, so the plain text and its styled segments arrive as two
         * fields that callers must keep consistent.
         */
        public static class MachineAccountInfo implements Serializable {
            private String abnormal_img;
            private String abnormal_type;
            private String account_tip;
            private String bottom_button;
            private List<AccountBtn> btn_list;
            private String detail_button;
            private String password_tip;
            private String text_forget_password;
            /**
             * Uses ProcessInfo's segment type, which is a sibling nested class. Changing
             * StatusDescSpecialList changes this list's element shape as well.
             */
            private List<ProcessInfo.StatusDescSpecialList> text_forget_password_special_list;
            private String text_not_login;
            private String text_secret;
            private String title;
            /**
             * Typed as the outer VerificationIdentityData, which exposes getters only.
             */
            private VerificationIdentityData verification_btn_info;

            /**
             * Name and value string pair. Duplicate names are not prevented, since the list keeps
             * whatever entries it was given.
             */
            public static class AccountBtn implements Serializable {
                private String name;
                private String value;

                public String getName() {
                    return this.name;
                }

                public String getValue() {
                    return this.value;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setValue(String value) {
                    this.value = value;
                }
            }

            public String getAbnormal_img() {
                return this.abnormal_img;
            }

            public String getAbnormal_type() {
                return this.abnormal_type;
            }

            public String getAccount_tip() {
                return this.account_tip;
            }

            public String getBottom_button() {
                return this.bottom_button;
            }

            public List<AccountBtn> getBtn_list() {
                return this.btn_list;
            }

            public String getDetail_button() {
                return this.detail_button;
            }

            public String getPassword_tip() {
                return this.password_tip;
            }

            public String getText_forget_password() {
                return this.text_forget_password;
            }

            /**
             * Returns the segment list reference, which may be null. Mutations through it reach
             * this bean.
             */
            public List<ProcessInfo.StatusDescSpecialList> getText_forget_password_special_list() {
                return this.text_forget_password_special_list;
            }

            public String getText_not_login() {
                return this.text_not_login;
            }

            public String getText_secret() {
                return this.text_secret;
            }

            public String getTitle() {
                return this.title;
            }

            public VerificationIdentityData getVerification_btn_info() {
                return this.verification_btn_info;
            }

            public void setAbnormal_img(String abnormal_img) {
                this.abnormal_img = abnormal_img;
            }

            public void setAbnormal_type(String abnormal_type) {
                this.abnormal_type = abnormal_type;
            }

            public void setAccount_tip(String account_tip) {
                this.account_tip = account_tip;
            }

            public void setBottom_button(String bottom_button) {
                this.bottom_button = bottom_button;
            }

            public void setBtn_list(List<AccountBtn> btn_list) {
                this.btn_list = btn_list;
            }

            public void setDetail_button(String detail_button) {
                this.detail_button = detail_button;
            }

            public void setPassword_tip(String password_tip) {
                this.password_tip = password_tip;
            }

            public void setText_forget_password(String text_forget_password) {
                this.text_forget_password = text_forget_password;
            }

            public void setText_forget_password_special_list(List<ProcessInfo.StatusDescSpecialList> text_forget_password_special_list) {
                this.text_forget_password_special_list = text_forget_password_special_list;
            }

            public void setText_not_login(String text_not_login) {
                this.text_not_login = text_not_login;
            }

            public void setText_secret(String text_secret) {
                this.text_secret = text_secret;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * All fields, including score, are strings. Showing the score as a number requires parsing
         * it first, and null or non-numeric text must be handled.
         */
        public static class KefuInfo implements Serializable {
            private String chat_img;
            private String desc;
            private String jump_url;
            private String kefu_img;
            private String name;
            private String score;
            private String subtitle;
            private String title;

            public String getChat_img() {
                return this.chat_img;
            }

            public String getDesc() {
                return this.desc;
            }

            public String getJump_url() {
                return this.jump_url;
            }

            public String getKefu_img() {
                return this.kefu_img;
            }

            public String getName() {
                return this.name;
            }

            public String getScore() {
                return this.score;
            }

            public String getSubtitle() {
                return this.subtitle;
            }

            public String getTitle() {
                return this.title;
            }

            public void setChat_img(String chat_img) {
                this.chat_img = chat_img;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public void setJump_url(String jump_url) {
                this.jump_url = jump_url;
            }

            public void setKefu_img(String kefu_img) {
                this.kefu_img = kefu_img;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public void setSubtitle(String subtitle) {
                this.subtitle = subtitle;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * Name and phone pair, the element type of DataBean.express_list.
         */
        public static class ExpressItem implements Serializable {
            private String name;
            private String phone;

            public String getName() {
                return this.name;
            }

            public String getPhone() {
                return this.phone;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }
        }

        /**
         * A question list plus one qa_url. Each CommonQaList entry also carries its own link_url,
         * so per-question and overall links are separate values.
         */
        public static class CommonQaInfo implements Serializable {
            private List<CommonQaList> common_qa_list;
            private String qa_url;

            /**
             * Question text with its link, both nullable.
             */
            public static class CommonQaList implements Serializable {
                private String link_url;
                private String question;

                public String getLink_url() {
                    return this.link_url;
                }

                public String getQuestion() {
                    return this.question;
                }

                public void setLink_url(String link_url) {
                    this.link_url = link_url;
                }

                public void setQuestion(String question) {
                    this.question = question;
                }
            }

            public List<CommonQaList> getCommon_qa_list() {
                return this.common_qa_list;
            }

            public String getQa_url() {
                return this.qa_url;
            }

            public void setCommon_qa_list(List<CommonQaList> common_qa_list) {
                this.common_qa_list = common_qa_list;
            }

            public void setQa_url(String qa_url) {
                this.qa_url = qa_url;
            }
        }

        /**
         * Title and content pair used inside ShangMenItem.list.
         */
        public static class ShangMenContentItem implements Serializable {
            private String content;
            private String title;

            public String getContent() {
                return this.content;
            }

            public String getTitle() {
                return this.title;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * A title over a list of ShangMenContentItem entries. ShangMenInfo uses this type for two
         * different fields.
         */
        public static class ShangMenItem implements Serializable {
            private List<ShangMenContentItem> list;
            private String title;

            public List<ShangMenContentItem> getList() {
                return this.list;
            }

            public String getTitle() {
                return this.title;
            }

            public void setList(List<ShangMenContentItem> list) {
                this.list = list;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * Holds two ShangMenItem values, shangmen and time, together with a pop_title and tips.
         * Both use the same shape, so code that renders one item can render the other.
         */
        public static class ShangMenInfo implements Serializable {
            private String pop_title;
            private ShangMenItem shangmen;
            private ShangMenItem time;
            private String tips;

            public String getPop_title() {
                return this.pop_title;
            }

            public ShangMenItem getShangmen() {
                return this.shangmen;
            }

            public ShangMenItem getTime() {
                return this.time;
            }

            public String getTips() {
                return this.tips;
            }

            public void setPop_title(String pop_title) {
                this.pop_title = pop_title;
            }

            public void setShangmen(ShangMenItem shangmen) {
                this.shangmen = shangmen;
            }

            public void setTime(ShangMenItem time) {
                this.time = time;
            }

            public void setTips(String tips) {
                this.tips = tips;
            }
        }

        /**
         * Adds send_package_time and warn_text to the four fields it has in common with
         * SendAddressInfo.
         */
        public static class UserAddressInfo implements Serializable {
            private String address;
            private String address_name;
            private String express_button_text;
            private String phone;
            private String send_package_time;
            private String warn_text;

            public String getAddress() {
                return this.address;
            }

            public String getAddress_name() {
                return this.address_name;
            }

            public String getExpress_button_text() {
                return this.express_button_text;
            }

            public String getPhone() {
                return this.phone;
            }

            public String getSend_package_time() {
                return this.send_package_time;
            }

            public String getWarn_text() {
                return this.warn_text;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public void setAddress_name(String address_name) {
                this.address_name = address_name;
            }

            public void setExpress_button_text(String express_button_text) {
                this.express_button_text = express_button_text;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public void setSend_package_time(String send_package_time) {
                this.send_package_time = send_package_time;
            }

            public void setWarn_text(String warn_text) {
                this.warn_text = warn_text;
            }
        }

        /**
         * Five strings for one coupon entry. The sign field is plain text stored as given.
         */
        public static class SuccessCouponItem implements Serializable {
            private String coupon_name;
            private String coupon_use_text;
            private String incr_text;
            private String jump_url;
            private String sign;

            public String getCoupon_name() {
                return this.coupon_name;
            }

            public String getCoupon_use_text() {
                return this.coupon_use_text;
            }

            public String getIncr_text() {
                return this.incr_text;
            }

            public String getJump_url() {
                return this.jump_url;
            }

            public String getSign() {
                return this.sign;
            }

            public void setCoupon_name(String coupon_name) {
                this.coupon_name = coupon_name;
            }

            public void setCoupon_use_text(String coupon_use_text) {
                this.coupon_use_text = coupon_use_text;
            }

            public void setIncr_text(String incr_text) {
                this.incr_text = incr_text;
            }

            public void setJump_url(String jump_url) {
                this.jump_url = jump_url;
            }

            public void setSign(String sign) {
                this.sign = sign;
            }
        }

        /**
         * Price, symbol and total_amount are separate strings. A displayed amount such as a symbol
         * followed by total_amount is assembled by callers, and no sum is checked here.
         */
        public static class NewOrderInfo implements Serializable {
            private String is_cancel;
            private String is_pay;
            private String jump_url;
            private String main_pic;
            private String order_no;
            private String order_status;
            private String order_status_name;
            private String price;
            private String product_id;
            private String product_name;
            private String serve_address_id;
            private String symbol;
            private String tab;
            private String text;
            private String total_amount;

            public String getIs_cancel() {
                return this.is_cancel;
            }

            public String getIs_pay() {
                return this.is_pay;
            }

            public String getJump_url() {
                return this.jump_url;
            }

            public String getMain_pic() {
                return this.main_pic;
            }

            public String getOrder_no() {
                return this.order_no;
            }

            public String getOrder_status() {
                return this.order_status;
            }

            public String getOrder_status_name() {
                return this.order_status_name;
            }

            public String getPrice() {
                return this.price;
            }

            public String getProduct_id() {
                return this.product_id;
            }

            public String getProduct_name() {
                return this.product_name;
            }

            public String getServe_address_id() {
                return this.serve_address_id;
            }

            public String getSymbol() {
                return this.symbol;
            }

            public String getTab() {
                return this.tab;
            }

            public String getText() {
                return this.text;
            }

            public String getTotal_amount() {
                return this.total_amount;
            }

            public void setIs_cancel(String is_cancel) {
                this.is_cancel = is_cancel;
            }

            public void setIs_pay(String is_pay) {
                this.is_pay = is_pay;
            }

            public void setJump_url(String jump_url) {
                this.jump_url = jump_url;
            }

            public void setMain_pic(String main_pic) {
                this.main_pic = main_pic;
            }

            public void setOrder_no(String order_no) {
                this.order_no = order_no;
            }

            public void setOrder_status(String order_status) {
                this.order_status = order_status;
            }

            public void setOrder_status_name(String order_status_name) {
                this.order_status_name = order_status_name;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setProduct_id(String product_id) {
                this.product_id = product_id;
            }

            public void setProduct_name(String product_name) {
                this.product_name = product_name;
            }

            public void setServe_address_id(String serve_address_id) {
                this.serve_address_id = serve_address_id;
            }

            public void setSymbol(String symbol) {
                this.symbol = symbol;
            }

            public void setTab(String tab) {
                this.tab = tab;
            }

            public void setText(String text) {
                this.text = text;
            }

            public void setTotal_amount(String total_amount) {
                this.total_amount = total_amount;
            }
        }
    }

    /**
     * Exposes getters only, so no code in this class assigns text, tips or url. Nothing here
     * mutates it after creation.
     */
    public static class VerificationIdentityData implements Serializable {
        private String text;
        private String tips;
        private String url;

        public String getText() {
            return this.text;
        }

        public String getTips() {
            return this.tips;
        }

        public String getUrl() {
            return this.url;
        }
    }

    /**
     * Fields are public with no accessors, so callers read and write them directly. min_length,
     * max_length and limit_times are strings. Code that enforces a length, for example min 5 and
     * max 200, must parse them first and decide what happens on null or when min exceeds max,
     * because nothing here checks that.
     */
    public static class RemarkInfo implements Serializable {
        public String remarks;
        public String tips;
        public String min_length;
        public String max_length;
        public String limit_tips;
        public String limit_times;
    }

    /**
     * Seven strings covering an account, its type and user, a contact phone, and get-money button,
     * time and type texts.
     */
    public static class ReceivInfoBean implements Serializable {
        private String account;
        private String account_type;
        private String account_user;
        private String contact_phone;
        private String get_money_btn;
        private String get_money_time;
        private String get_money_type;

        public String getAccount() {
            return this.account;
        }

        public String getAccount_type() {
            return this.account_type;
        }

        public String getAccount_user() {
            return this.account_user;
        }

        public String getContact_phone() {
            return this.contact_phone;
        }

        public String getGet_money_btn() {
            return this.get_money_btn;
        }

        public String getGet_money_time() {
            return this.get_money_time;
        }

        public String getGet_money_type() {
            return this.get_money_type;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setAccount_type(String account_type) {
            this.account_type = account_type;
        }

        public void setAccount_user(String account_user) {
            this.account_user = account_user;
        }

        public void setContact_phone(String contact_phone) {
            this.contact_phone = contact_phone;
        }

        public void setGet_money_btn(String get_money_btn) {
            this.get_money_btn = get_money_btn;
        }

        public void setGet_money_time(String get_money_time) {
            this.get_money_time = get_money_time;
        }

        public void setGet_money_type(String get_money_type) {
            this.get_money_type = get_money_type;
        }
    }

    /**
     * Order-level state: many text flags prefixed is_, price data in three shapes, a message list,
     * negotiation info and a progress block. The flags keep whatever text was set, and callers
     * interpret them.
     */
    public static class OrderInfoBean implements Serializable {
        private String erp_api_popup_tips;
        private String erp_api_tip;
        private String gujia_key;
        private String is_call;
        private String is_evaluate_type_btn;
        private String is_get_money_type_btn;
        private String is_pickup_fail;
        private String is_possible_negotiate;
        private String is_show_cancel;
        private String is_show_erp_recommend;
        private String is_skip_evaluation;
        /**
         * Despite the name, this holds a single PriceBean rather than a list, unlike price_list
         * and price_total_list.
         */
        private PriceBean last_price_list;
        private String model_id;
        /**
         * Elements are the outer MsgInfoBean type, each holding a created_at string and a content
         * string.
         */
        private List<MsgInfoBean> msg_info;
        private NegotiateConfirmInfo negotiate_confirm_msg;
        private String negotiate_status;
        private String order_status;
        private String order_status_name;
        private String pickup_fail_type;
        /**
         * Ordered list of PriceBean rows. price_total_list uses the same row type, so a renderer
         * can handle both lists the same way.
         */
        private List<PriceBean> price_list;
        private String price_show_default;
        private List<PriceBean> price_total_list;
        private String product_id;
        private String qa_url;
        private String quality_report_url;
        private String quality_result;
        private String quality_status;
        private String quality_status_text;
        private String re_money_sign;
        private String reduce_price;
        private StatusProgressBean status_progress;
        private String submit_address_type;

        /**
         * Four strings for a negotiation confirmation: title, message, explain title and explain
         * text.
         */
        public static class NegotiateConfirmInfo implements Serializable {
            private String explain_text;
            private String explain_title;
            private String msg;
            private String title;

            public String getExplain_text() {
                return this.explain_text;
            }

            public String getExplain_title() {
                return this.explain_title;
            }

            public String getMsg() {
                return this.msg;
            }

            public String getTitle() {
                return this.title;
            }

            public void setExplain_text(String explain_text) {
                this.explain_text = explain_text;
            }

            public void setExplain_title(String explain_title) {
                this.explain_title = explain_title;
            }

            public void setMsg(String msg) {
                this.msg = msg;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * One price row. The price text has left and right colour and font-size strings plus an
         * optional tips block. Font sizes and colours are text, so callers convert them and must
         * handle null or invalid values.
         */
        public static class PriceBean implements Serializable {
            private String left_color;
            private String left_font_size;
            private String price;
            private String price_sign;
            private String price_txt;
            private String right_color;
            private String right_font_size;
            private PriceTipsInfo tips_info;

            /**
             * Title and text for a price tip. It may be null on any PriceBean.
             */
            public static class PriceTipsInfo implements Serializable {
                private String text;
                private String title;

                public String getText() {
                    return this.text;
                }

                public String getTitle() {
                    return this.title;
                }

                public void setText(String text) {
                    this.text = text;
                }

                public void setTitle(String title) {
                    this.title = title;
                }
            }

            public String getLeft_color() {
                return this.left_color;
            }

            public String getLeft_font_size() {
                return this.left_font_size;
            }

            public String getPrice() {
                return this.price;
            }

            public String getPrice_sign() {
                return this.price_sign;
            }

            public String getPrice_txt() {
                return this.price_txt;
            }

            public String getRight_color() {
                return this.right_color;
            }

            public String getRight_font_size() {
                return this.right_font_size;
            }

            public PriceTipsInfo getTips_info() {
                return this.tips_info;
            }

            public void setLeft_color(String left_color) {
                this.left_color = left_color;
            }

            public void setLeft_font_size(String left_font_size) {
                this.left_font_size = left_font_size;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setPrice_sign(String price_sign) {
                this.price_sign = price_sign;
            }

            public void setPrice_txt(String price_txt) {
                this.price_txt = price_txt;
            }

            public void setRight_color(String right_color) {
                this.right_color = right_color;
            }

            public void setRight_font_size(String right_font_size) {
                this.right_font_size = right_font_size;
            }

            public void setTips_info(PriceTipsInfo tips_info) {
                this.tips_info = tips_info;
            }
        }

        public String getErp_api_popup_tips() {
            return this.erp_api_popup_tips;
        }

        public String getErp_api_tip() {
            return this.erp_api_tip;
        }

        public String getGujia_key() {
            return this.gujia_key;
        }

        public String getIs_call() {
            return this.is_call;
        }

        public String getIs_evaluate_type_btn() {
            return this.is_evaluate_type_btn;
        }

        public String getIs_get_money_type_btn() {
            return this.is_get_money_type_btn;
        }

        public String getIs_pickup_fail() {
            return this.is_pickup_fail;
        }

        public String getIs_possible_negotiate() {
            return this.is_possible_negotiate;
        }

        public String getIs_show_cancel() {
            return this.is_show_cancel;
        }

        /**
         * Second getter for is_show_cancel under another spelling. Both names read the same field,
         * so callers using either one see the same value.
         */
        public String getIs_show_cancle() {
            return this.is_show_cancel;
        }

        public String getIs_show_erp_recommend() {
            return this.is_show_erp_recommend;
        }

        public String getIs_skip_evaluation() {
            return this.is_skip_evaluation;
        }

        /**
         * Returns one PriceBean, not a collection, so callers must not treat it as iterable.
         */
        public PriceBean getLast_price_list() {
            return this.last_price_list;
        }

        public String getModel_id() {
            return this.model_id;
        }

        public List<MsgInfoBean> getMsg_info() {
            return this.msg_info;
        }

        public NegotiateConfirmInfo getNegotiate_confirm_msg() {
            return this.negotiate_confirm_msg;
        }

        public String getNegotiate_status() {
            return this.negotiate_status;
        }

        public String getOrder_status() {
            return this.order_status;
        }

        public String getOrder_status_name() {
            return this.order_status_name;
        }

        public String getPickup_fail_type() {
            return this.pickup_fail_type;
        }

        public List<PriceBean> getPrice_list() {
            return this.price_list;
        }

        public String getPrice_show_default() {
            return this.price_show_default;
        }

        public List<PriceBean> getPrice_total_list() {
            return this.price_total_list;
        }

        public String getProduct_id() {
            return this.product_id;
        }

        public String getQa_url() {
            return this.qa_url;
        }

        public String getQuality_report_url() {
            return this.quality_report_url;
        }

        public String getQuality_result() {
            return this.quality_result;
        }

        public String getQuality_status() {
            return this.quality_status;
        }

        public String getQuality_status_text() {
            return this.quality_status_text;
        }

        public String getRe_money_sign() {
            return this.re_money_sign;
        }

        public String getReduce_price() {
            return this.reduce_price;
        }

        public StatusProgressBean getStatus_progress() {
            return this.status_progress;
        }

        public String getSubmit_address_type() {
            return this.submit_address_type;
        }

        public void setErp_api_popup_tips(String erp_api_popup_tips) {
            this.erp_api_popup_tips = erp_api_popup_tips;
        }

        public void setErp_api_tip(String erp_api_tip) {
            this.erp_api_tip = erp_api_tip;
        }

        public void setGujia_key(String gujia_key) {
            this.gujia_key = gujia_key;
        }

        public void setIs_call(String is_call) {
            this.is_call = is_call;
        }

        public void setIs_evaluate_type_btn(String is_evaluate_type_btn) {
            this.is_evaluate_type_btn = is_evaluate_type_btn;
        }

        public void setIs_get_money_type_btn(String is_get_money_type_btn) {
            this.is_get_money_type_btn = is_get_money_type_btn;
        }

        public void setIs_pickup_fail(String is_pickup_fail) {
            this.is_pickup_fail = is_pickup_fail;
        }

        public void setIs_possible_negotiate(String is_possible_negotiate) {
            this.is_possible_negotiate = is_possible_negotiate;
        }

        public void setIs_show_cancel(String is_show_cancel) {
            this.is_show_cancel = is_show_cancel;
        }

        /**
         * Writes the same field as setIs_show_cancel. When both setters are called, the last call
         * wins.
         */
        public void setIs_show_cancle(String is_show_cancel) {
            this.is_show_cancel = is_show_cancel;
        }

        public void setIs_show_erp_recommend(String is_show_erp_recommend) {
            this.is_show_erp_recommend = is_show_erp_recommend;
        }

        public void setIs_skip_evaluation(String is_skip_evaluation) {
            this.is_skip_evaluation = is_skip_evaluation;
        }

        public void setLast_price_list(PriceBean last_price_list) {
            this.last_price_list = last_price_list;
        }

        public void setModel_id(String model_id) {
            this.model_id = model_id;
        }

        public void setMsg_info(List<MsgInfoBean> msg_info) {
            this.msg_info = msg_info;
        }

        public void setNegotiate_confirm_msg(NegotiateConfirmInfo negotiate_confirm_msg) {
            this.negotiate_confirm_msg = negotiate_confirm_msg;
        }

        public void setNegotiate_status(String negotiate_status) {
            this.negotiate_status = negotiate_status;
        }

        public void setOrder_status(String order_status) {
            this.order_status = order_status;
        }

        public void setOrder_status_name(String order_status_name) {
            this.order_status_name = order_status_name;
        }

        public void setPickup_fail_type(String pickup_fail_type) {
            this.pickup_fail_type = pickup_fail_type;
        }

        public void setPrice_list(List<PriceBean> price_list) {
            this.price_list = price_list;
        }

        public void setPrice_show_default(String price_show_default) {
            this.price_show_default = price_show_default;
        }

        public void setPrice_total_list(List<PriceBean> price_total_list) {
            this.price_total_list = price_total_list;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public void setQa_url(String qa_url) {
            this.qa_url = qa_url;
        }

        public void setQuality_report_url(String quality_report_url) {
            this.quality_report_url = quality_report_url;
        }

        public void setQuality_result(String quality_result) {
            this.quality_result = quality_result;
        }

        public void setQuality_status(String quality_status) {
            this.quality_status = quality_status;
        }

        public void setQuality_status_text(String quality_status_text) {
            this.quality_status_text = quality_status_text;
        }

        public void setRe_money_sign(String re_money_sign) {
            this.re_money_sign = re_money_sign;
        }

        public void setReduce_price(String reduce_price) {
            this.reduce_price = reduce_price;
        }

        public void setStatus_progress(StatusProgressBean status_progress) {
            this.status_progress = status_progress;
        }

        public void setSubmit_address_type(String submit_address_type) {
            this.submit_address_type = submit_address_type;
        }
    }

    /**
     * A list of description strings plus an order key and a status url, stored as set.
     */
    public static class StatusProgressBean implements Serializable {
        private List<String> desc;
        private String order_key;
        private String order_status_url;

        public List<String> getDesc() {
            return this.desc;
        }

        public String getOrder_key() {
            return this.order_key;
        }

        public String getOrder_status_url() {
            return this.order_status_url;
        }

        public void setDesc(List<String> desc) {
            this.desc = desc;
        }

        public void setOrder_key(String order_key) {
            this.order_key = order_key;
        }

        public void setOrder_status_url(String order_status_url) {
            this.order_status_url = order_status_url;
        }
    }

    /**
     * Timestamp and content strings for one message. The list holding these entries keeps the
     * order it was given.
     */
    public static class MsgInfoBean implements Serializable {
        private String created_at;
        private String msg_content;

        public String getCreated_at() {
            return this.created_at;
        }

        public String getMsg_content() {
            return this.msg_content;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setMsg_content(String msg_content) {
            this.msg_content = msg_content;
        }
    }

    /**
     * Name, phone and address strings. Any of them may be null.
     */
    public static class CollectionBean implements Serializable {
        private String collection_address;
        private String collection_name;
        private String collection_phone;

        public String getCollection_address() {
            return this.collection_address;
        }

        public String getCollection_name() {
            return this.collection_name;
        }

        public String getCollection_phone() {
            return this.collection_phone;
        }

        public void setCollection_address(String collection_address) {
            this.collection_address = collection_address;
        }

        public void setCollection_name(String collection_name) {
            this.collection_name = collection_name;
        }

        public void setCollection_phone(String collection_phone) {
            this.collection_phone = collection_phone;
        }
    }

    /**
     * check_money and re_money are strings, so any difference or total is computed by callers
     * after parsing. ps_list holds PsListBean entries in the order given.
     */
    public static class GoodInfoBean implements Serializable {
        private String check_money;
        private String coupon_desc;
        private String created_at;
        private String img_url;
        private String product_name;
        private List<PsListBean> ps_list;
        private String re_money;
        private String re_money_tips;
        private String re_order_no;

        public String getCheck_money() {
            return this.check_money;
        }

        public String getCoupon_desc() {
            return this.coupon_desc;
        }

        public String getCreated_at() {
            return this.created_at;
        }

        public String getImg_url() {
            return this.img_url;
        }

        public String getProduct_name() {
            return this.product_name;
        }

        public List<PsListBean> getPs_list() {
            return this.ps_list;
        }

        public String getRe_money() {
            return this.re_money;
        }

        public String getRe_money_tips() {
            return this.re_money_tips;
        }

        public String getRe_order_no() {
            return this.re_order_no;
        }

        public void setCheck_money(String check_money) {
            this.check_money = check_money;
        }

        public void setCoupon_desc(String coupon_desc) {
            this.coupon_desc = coupon_desc;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public void setPs_list(List<PsListBean> ps_list) {
            this.ps_list = ps_list;
        }

        public void setRe_money(String re_money) {
            this.re_money = re_money;
        }

        public void setRe_money_tips(String re_money_tips) {
            this.re_money_tips = re_money_tips;
        }

        public void setRe_order_no(String re_order_no) {
            this.re_order_no = re_order_no;
        }
    }

    /**
     * Four string fields kept under their own names. Ids and names are not cross-checked here.
     */
    public static class PsListBean implements Serializable {
        private String pa_name;
        private String pf_id;
        private String pf_name;
        private String ps_id;

        public String getPa_name() {
            return this.pa_name;
        }

        public String getPf_id() {
            return this.pf_id;
        }

        public String getPf_name() {
            return this.pf_name;
        }

        public String getPs_id() {
            return this.ps_id;
        }

        public void setPa_name(String pa_name) {
            this.pa_name = pa_name;
        }

        public void setPf_id(String pf_id) {
            this.pf_id = pf_id;
        }

        public void setPf_name(String pf_name) {
            this.pf_name = pf_name;
        }

        public void setPs_id(String ps_id) {
            this.ps_id = ps_id;
        }
    }

    /**
     * One route entry: accept time, date time, hour text and remark. The three time values are
     * independent strings, so nothing keeps them consistent with each other.
     */
    public static class ExpressInfo implements Serializable {
        private String accept_time;
        private String date_time;
        private String remark;
        private String time_hour;

        public String getAccept_time() {
            return this.accept_time;
        }

        public String getDate_time() {
            return this.date_time;
        }

        public String getRemark() {
            return this.remark;
        }

        public String getTime_hour() {
            return this.time_hour;
        }

        public void setAccept_time(String accept_time) {
            this.accept_time = accept_time;
        }

        public void setDate_time(String date_time) {
            this.date_time = date_time;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setTime_hour(String time_hour) {
            this.time_hour = time_hour;
        }
    }

    /**
     * Adds tips and type to start, end and server times. All six are strings. A countdown derived
     * from them needs the caller to parse end_time and server_time, for example end 100 and server
     * 40 leave 60 units, and to handle null or malformed text.
     */
    public static class CountdownInfo implements Serializable {
        private String end_time;
        private String server_time;
        private String start_time;
        private String tips;
        private String title;
        private String type;

        public String getEnd_time() {
            return this.end_time;
        }

        public String getServer_time() {
            return this.server_time;
        }

        public String getStart_time() {
            return this.start_time;
        }

        public String getTips() {
            return this.tips;
        }

        public String getTitle() {
            return this.title;
        }

        public String getType() {
            return this.type;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public void setServer_time(String server_time) {
            this.server_time = server_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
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

    /**
     * Ad block with an aspect ratio, an id, an image, a link and a title. aspect_ratio is the key
     * that CloseRecycleOrderDetailAd records and checks.
     */
    public static class RecycleOrderDetailAdInfo implements Serializable {
        private String aspect_ratio;
        private String com_photo_id;
        private String img_url;
        private String jump_link;
        private String title;
        /**
         * Public field with no accessor and left out of toString. It starts false, and code
         * elsewhere writes it directly.
         */
        public boolean isClose;

        public String getAspect_ratio() {
            // Uses the bare field name like the other accessors of this class. It behaves the same
            // as this.aspect_ratio.
            return aspect_ratio;
        }

        public void setAspect_ratio(String aspect_ratio) {
            this.aspect_ratio = aspect_ratio;
        }

        public String getCom_photo_id() {
            return com_photo_id;
        }

        public void setCom_photo_id(String com_photo_id) {
            this.com_photo_id = com_photo_id;
        }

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

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Lists the five string fields in declaration order and leaves out isClose. String
         * concatenation prints null fields as the word null. With aspect_ratio "2", title "t" and
         * the rest unset, the result is RecycleOrderDetailAdInfo{aspect_ratio='2',
         * com_photo_id='null', img_url='null', jump_link='null', title='t'}.
         */
        @Override
        public String toString() {
            return "RecycleOrderDetailAdInfo{" +
                    "aspect_ratio='" + aspect_ratio + '\'' +
                    ", com_photo_id='" + com_photo_id + '\'' +
                    ", img_url='" + img_url + '\'' +
                    ", jump_link='" + jump_link + '\'' +
                    ", title='" + title + '\'' +
                    '}';
        }
    }
    /**
     * Keeps a list of aspect-ratio strings with no duplicates, through hasAd and saveAd. Unlike
     * every other nested class here it does not implement Serializable, so Java serialization of
     * this type throws NotSerializableException.
     */
    public static class CloseRecycleOrderDetailAd{
        /**
         * Public and null until the first saveAd or a direct assignment. Because it is public,
         * code can insert duplicates directly and bypass the check in saveAd.
         */
        public List<String> ads;

        /**
         * Returns true when the list holds an element equal to the argument. Comparison uses
         * String.equals, so "2" and "2.0" are different.
         */
        public boolean hasAd(String aspect_ratio){
            // Lets BeanUtils.isEmpty decide whether the list has entries. Whenever it reports the
            // list empty, the method skips contains and returns false.
            if(!BeanUtils.isEmpty(ads)){
                return ads.contains(aspect_ratio);
            }
            return false;
        }

        /**
         * Adds the argument once, so callers may call it again without growing the list.
         */
        public void saveAd(String aspect_ratio){
            // Creates the list on first use, so a fresh object needs no setup before saveAd.
            if(ads == null){
                ads = new ArrayList<>();
            }
            // contains is a linear scan. With ads ["2"], saveAd("2") leaves size 1 and saveAd("3")
            // makes it ["2","3"] in insertion order. A null argument is stored once as well,
            // because ArrayList.contains matches null.
            if(!ads.contains(aspect_ratio)){
                ads.add(aspect_ratio);
            }
        }
    }
}
