/*
 * Models a lease order's detail as a tree of plain Serializable holders: the outer object wraps
 * one DataBean. That DataBean carries order-wide text flags and messages, plus nested holders for
 * the goods, lease term, return, buyout and compensation sections and for a popup. No method
 * computes or checks anything: each getter hands back the stored reference and each setter
 * replaces it. The objects are therefore filled from outside and then read by other code. Every
 * amount and most flags are kept as strings, so callers compare text such as "1" rather than
 * booleans or numbers. Every class has a fixed serialVersionUID, and the fragment list is the only
 * transient field.
 */
package com.ralbenor.module_lease.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Fragment;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * Adds a single DataBean slot on top of BaseResponse. The slot stays null until it is set or
 * deserialized, so getData() can return null, and so can every nested getter below it.
 */
public class LeaseOrderDetailInfoBean extends BaseResponse implements Serializable {
    /**
     * The UID is fixed, so a stream written before a field change can still be read after it. A
     * field that was removed is dropped silently, and a field that was added or renamed reads back
     * as null, 0 or false.
     */
    private static final long serialVersionUID = 8106067312608497815L;

    /**
     * This is the whole payload. setData swaps the entire tree at once and merges nothing from the
     * previous value.
     */
    private DataBean data;

    /**
     * Returns the stored object itself, not a copy, so changes made through it show up in this
     * response.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Each section holder below may be null when the source left it out, and nothing in this class
     * fills in defaults or checks that sections agree with one another.
     */
    public static class DataBean implements Serializable {
        /**
         * Each nested class carries its own UID, so changing the fields of one holder does not
         * affect whether the others can still be read from an older stream.
         */
        private static final long serialVersionUID = -8130630321998819527L;

        /**
         * Null unless supplied; when present, its index starts at -1 (see OrderPopup).
         */
        private OrderPopup order_popup;

        /**
         * Free text that is stored as given; no value is checked or interpreted anywhere in this
         * class.
         */
        private String from_where;
        /**
         * 	是否支持退约 1
         */
        private String is_apply_refund;
        /**
         * 是否显示申退标签 1
         */
        private String apply_refund_show;
        /**
         * 退约原因
         */
        private String refund_remark;

        /**
         * Like the other is_ flags here, this is a string, so a missing value is null rather than
         * false, and a test for "1" has to compare text and guard against null.
         */
        private String is_show_back;
        /**
         * 是否支持重新下单 1
         */
        private String is_re_lease;
        /**
         * 是否显示续约租标签 1
         */
        private String is_support_relet;
        /**
         * 续租语句
         */
        private String relet_msg;

        //用户签收绑定银行，0不显示，1显示，2显示加号
        private String sign_bank_title;
        /**
         * Stored next to sign_bank_title, but nothing here checks that the title holds one of the
         * codes listed above it or links it to this content.
         */
        private String sign_bank_content;
        /**
         * An independent text flag; nothing ties it to sign_bank_title, sign_bank_content or the
         * binding flags below.
         */
        private String is_sign_bank;
        /**
         * is_bind and is_bind_card are two separate fields, and nothing in this class keeps them
         * in agreement.
         */
        private String is_bind;
        /**
         * 客服跳转接口
         */
        private String kf_link;
        /**
         * Read on its own by getIs_bind_card; setting is_bind does not change it.
         */
        private String is_bind_card;
        /**
         * Separate from order_status below and from BasicInfoBean.order_status; each of the three
         * is set on its own.
         */
        private String order_tag;
        /**
         * 订单状态标签
         */
        private String order_status;
        /**
         * transient, so Java serialization skips this field and a deserialized copy holds null
         * here even if the original had fragments. The list has to be rebuilt by whoever reads
         * such a copy.
         */
        private transient List<Base2Fragment> fragmentList;
        /**
         * Serialized, unlike fragmentList, and nothing here keeps the two lists the same length. A
         * deserialized copy can therefore carry titles while its fragment list is null.
         */
        private List<String> titleList;
        /**
         * Goods section, which itself nests BasicInfoBean and OrderInfoBean; any level of that
         * chain may be null.
         */
        private GoodsInfoBean goods_info;
        private LeaseInfoBean lease_info;
        /**
         * ReturnInfoBean also declares LateOverdueRemark, which CompensateInfoBean reuses, so this
         * section's nested type is referenced from compensate_info as well.
         */
        private ReturnInfoBean return_info;
        /**
         * Buyout amounts arrive as separate strings; see BuyoutInfoBean for how little is checked.
         */
        private BuyoutInfoBean buyout_info;
        /**
         * Shares the LateOverdueRemark type with the return price rows, so changing that class
         * alters both sections.
         */
        private CompensateInfoBean compensate_info;

        /**
         * No setter for apply_refund_show exists in this class, so this private field gets a value
         * only through deserialization or reflection; a bean built with new and setters leaves it
         * null.
         */
        public String getApply_refund_show() {
            return apply_refund_show;
        }

        public BuyoutInfoBean getBuyout_info() {
            return buyout_info;
        }

        public CompensateInfoBean getCompensate_info() {
            return compensate_info;
        }

        /**
         * Returns the live list, not a copy, so adding fragments through it changes this bean
         * directly.
         */
        public List<Base2Fragment> getFragmentList() {
            return fragmentList;
        }

        public String getFrom_where() {
            return from_where;
        }

        public GoodsInfoBean getGoods_info() {
            return goods_info;
        }

        /**
         * The raw text flag; a caller that treats only "1" as true sees null, "0" and any other
         * text alike as false.
         */
        public String getIs_apply_refund() {
            return is_apply_refund;
        }

        public String getIs_bind() {
            return is_bind;
        }

        public String getIs_bind_card() {
            return is_bind_card;
        }

        public String getIs_re_lease() {
            return is_re_lease;
        }

        public String getIs_show_back() {
            return is_show_back;
        }

        public String getIs_sign_bank() {
            return is_sign_bank;
        }

        public String getIs_support_relet() {
            return is_support_relet;
        }

        public String getKf_link() {
            return kf_link;
        }

        public LeaseInfoBean getLease_info() {
            return lease_info;
        }

        /**
         * May be null when no popup was supplied; callers check that before reading type, tips or
         * index.
         */
        public OrderPopup getOrder_popup() {
            return order_popup;
        }

        public String getOrder_status() {
            return order_status;
        }

        public String getOrder_tag() {
            return order_tag;
        }

        /**
         * Like getApply_refund_show, this returns a field that no method in this class ever
         * assigns.
         */
        public String getRefund_amount() {
            return refund_amount;
        }

        public String getRefund_remark() {
            return refund_remark;
        }

        /**
         * Declared in the middle of the getters but behaves like the other fields; its declaration
         * position has no effect on Java serialization.
         */
        private String refund_amount;

        public String getRelet_msg() {
            return relet_msg;
        }

        public ReturnInfoBean getReturn_info() {
            return return_info;
        }

        public String getSign_bank_content() {
            return sign_bank_content;
        }

        public String getSign_bank_title() {
            return sign_bank_title;
        }

        /**
         * Returns the stored list itself, so edits through it also change what a later
         * serialization writes.
         */
        public List<String> getTitleList() {
            return titleList;
        }

        /**
         * type_desc and type_value likewise have no setters, so both stay null unless filled
         * during deserialization.
         */
        public String getType_desc() {
            return type_desc;
        }

        public String getType_value() {
            return type_value;
        }

        private String type_desc;
        private String type_value;

        public void setBuyout_info(BuyoutInfoBean buyout_info) {
            this.buyout_info = buyout_info;
        }

        public void setCompensate_info(CompensateInfoBean compensate_info) {
            this.compensate_info = compensate_info;
        }

        /**
         * The value is kept only in memory for this instance; after a serialization round trip it
         * comes back as null.
         */
        public void setFragmentList(List<Base2Fragment> fragmentList) {
            this.fragmentList = fragmentList;
        }

        public void setFrom_where(String from_where) {
            this.from_where = from_where;
        }

        public void setGoods_info(GoodsInfoBean goods_info) {
            this.goods_info = goods_info;
        }

        public void setIs_apply_refund(String is_apply_refund) {
            this.is_apply_refund = is_apply_refund;
        }

        public void setIs_bind(String is_bind) {
            this.is_bind = is_bind;
        }

        public void setIs_bind_card(String is_bind_card) {
            this.is_bind_card = is_bind_card;
        }

        public void setIs_re_lease(String is_re_lease) {
            this.is_re_lease = is_re_lease;
        }

        public void setIs_show_back(String is_show_back) {
            this.is_show_back = is_show_back;
        }

        public void setIs_sign_bank(String is_sign_bank) {
            this.is_sign_bank = is_sign_bank;
        }

        public void setIs_support_relet(String is_support_relet) {
            this.is_support_relet = is_support_relet;
        }

        public void setKf_link(String kf_link) {
            this.kf_link = kf_link;
        }

        public void setLease_info(LeaseInfoBean lease_info) {
            this.lease_info = lease_info;
        }

        public void setOrder_popup(OrderPopup order_popup) {
            this.order_popup = order_popup;
        }

        public void setOrder_status(String order_status) {
            this.order_status = order_status;
        }

        public void setOrder_tag(String order_tag) {
            this.order_tag = order_tag;
        }

        public void setRefund_remark(String refund_remark) {
            this.refund_remark = refund_remark;
        }

        public void setRelet_msg(String relet_msg) {
            this.relet_msg = relet_msg;
        }

        public void setReturn_info(ReturnInfoBean return_info) {
            this.return_info = return_info;
        }

        public void setSign_bank_content(String sign_bank_content) {
            this.sign_bank_content = sign_bank_content;
        }

        public void setSign_bank_title(String sign_bank_title) {
            this.sign_bank_title = sign_bank_title;
        }

        public void setTitleList(List<String> titleList) {
            this.titleList = titleList;
        }

        /**
         * Groups the goods title, lease type, price text and two nested holders; basic_info and
         * order_info are separate objects, and either may be null.
         */
        public static class GoodsInfoBean implements Serializable {
            private static final long serialVersionUID = 7272734970333691201L;
            private String lease_type;
            /**
             * A text id held apart from LeaseInfoBean.id and the other section ids; nothing here
             * checks that they match.
             */
            private String id;
            private String title;
            /**
             * 已缴租金  XX期  +总费用
             */
            private String total_lease_price;
            /**
             * Header facts such as the image, names and order number; see BasicInfoBean.
             */
            private BasicInfoBean basic_info;
            private OrderInfoBean order_info;
            /**
             * LeaseOrderMoreServiceBean keeps its own product_detail_url, set through its chained
             * setter, and nothing here copies this value across.
             */
            private String product_detail_url;

            /**
             * Returns null when the goods section carried no basic info.
             */
            public BasicInfoBean getBasic_info() {
                return basic_info;
            }

            public String getId() {
                return id;
            }

            public String getLease_type() {
                return lease_type;
            }

            /**
             * Returns null when the goods section carried no order info; its lists may also be
             * null even when it is present.
             */
            public OrderInfoBean getOrder_info() {
                return order_info;
            }

            public String getProduct_detail_url() {
                return product_detail_url;
            }

            public String getTitle() {
                return title;
            }

            public String getTotal_lease_price() {
                return total_lease_price;
            }

            public void setBasic_info(BasicInfoBean basic_info) {
                this.basic_info = basic_info;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setLease_type(String lease_type) {
                this.lease_type = lease_type;
            }

            public void setOrder_info(OrderInfoBean order_info) {
                this.order_info = order_info;
            }

            public void setProduct_detail_url(String product_detail_url) {
                this.product_detail_url = product_detail_url;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setTotal_lease_price(String total_lease_price) {
                this.total_lease_price = total_lease_price;
            }

            /**
             * Every value here is a raw string; create_time is never parsed, so its format is
             * whatever the source sent.
             */
            public static class BasicInfoBean implements Serializable {
                private static final long serialVersionUID = 3304977295090165829L;
                private String img_url;
                private String goods_name;
                private String spec_name;
                private String create_time;
                private String order_no;
                /**
                 * A status value kept apart from DataBean.order_status. order_status_desc beside
                 * it is a second free-text field, and nothing derives one from the other.
                 */
                private String order_status;
                private String order_status_desc;

                public String getCreate_time() {
                    return create_time;
                }

                public String getGoods_name() {
                    return goods_name;
                }

                public String getImg_url() {
                    return img_url;
                }

                public String getOrder_no() {
                    return order_no;
                }

                public String getOrder_status() {
                    return order_status;
                }

                public String getOrder_status_desc() {
                    return order_status_desc;
                }

                public String getSpec_name() {
                    return spec_name;
                }

                public void setCreate_time(String create_time) {
                    this.create_time = create_time;
                }

                public void setGoods_name(String goods_name) {
                    this.goods_name = goods_name;
                }

                public void setImg_url(String img_url) {
                    this.img_url = img_url;
                }

                public void setOrder_no(String order_no) {
                    this.order_no = order_no;
                }

                public void setOrder_status(String order_status) {
                    this.order_status = order_status;
                }

                public void setOrder_status_desc(String order_status_desc) {
                    this.order_status_desc = order_status_desc;
                }

                public void setSpec_name(String spec_name) {
                    this.spec_name = spec_name;
                }
            }

            /**
             * Lease terms and contact details as display strings, plus two lists of OrderDataInfo
             * rows; the strings are not combined into the rows here.
             */
            public static class OrderInfoBean implements Serializable {
                private static final long serialVersionUID = 1678265194709159501L;

                /**
                 * 租赁模式   X个月
                 */
                private String lease;
                /**
                 * 首期
                 */
                private String first_pay;
                /**
                 * 租赁总价
                 */
                private String price;
                /**
                 * 联系地址
                 */
                private String contact_address;
                /**
                 * 联系人姓名
                 */
                private String contact_name;
                /**
                 * 联系电话
                 */
                private String contact_phone;
                /**
                 * 订单信息    收货人名字+电话号码+地址
                 */
                private List<OrderDataInfo> order_data;
                /**
                 * Uses the same row type as order_data. Only OrderDataInfo's boolean flag can mark
                 * a row specially, and that flag is false unless set.
                 */
                private List<OrderDataInfo> express_data;

                public String getContact_address() {
                    return contact_address;
                }

                public String getContact_name() {
                    return contact_name;
                }

                public String getContact_phone() {
                    return contact_phone;
                }

                public List<OrderDataInfo> getExpress_data() {
                    return express_data;
                }

                public String getFirst_pay() {
                    return first_pay;
                }

                /**
                 * Returned exactly as stored, with no parsing of a month count, so any formatting
                 * belongs to the text itself.
                 */
                public String getLease() {
                    return lease;
                }

                public List<OrderDataInfo> getOrder_data() {
                    return order_data;
                }

                public String getPrice() {
                    return price;
                }

                public void setContact_address(String contact_address) {
                    this.contact_address = contact_address;
                }

                public void setContact_name(String contact_name) {
                    this.contact_name = contact_name;
                }

                public void setContact_phone(String contact_phone) {
                    this.contact_phone = contact_phone;
                }

                public void setExpress_data(List<OrderDataInfo> express_data) {
                    this.express_data = express_data;
                }

                public void setFirst_pay(String first_pay) {
                    this.first_pay = first_pay;
                }

                public void setLease(String lease) {
                    this.lease = lease;
                }

                public void setOrder_data(List<OrderDataInfo> order_data) {
                    this.order_data = order_data;
                }

                public void setPrice(String price) {
                    this.price = price;
                }
            }

            /**
             * One key/value row with an optional color string; the color is not parsed here, so an
             * invalid value only fails where it is applied.
             */
            public static class OrderDataInfo implements Serializable {
                private static final long serialVersionUID = -6168973012721994550L;
                private String value;
                private String key;

                private String color;
                /**
                 * Primitive, so it defaults to false and cannot be null. Its accessors
                 * isFirstExpressData and setFirstExpressData give a bean property named
                 * firstExpressData, while the field itself keeps the is prefix, which is the name
                 * Java serialization writes.
                 */
                private boolean isFirstExpressData;

                public String getColor() {
                    return color;
                }

                public String getKey() {
                    return key;
                }

                public String getValue() {
                    return value;
                }

                public boolean isFirstExpressData() {
                    return isFirstExpressData;
                }

                public void setColor(String color) {
                    this.color = color;
                }

                public void setFirstExpressData(boolean firstExpressData) {
                    isFirstExpressData = firstExpressData;
                }

                public void setKey(String key) {
                    this.key = key;
                }

                public void setValue(String value) {
                    this.value = value;
                }
            }
        }


        /**
         * Lease term dates and contract references as strings. The dates are never parsed, so
         * expire_desc is a separate value and is not computed from expire_rent_time here.
         */
        public static class LeaseInfoBean implements Serializable {
            private static final long serialVersionUID = -8910280673094321428L;

            //租赁标题
            private String title;
            //首次下单时间
            private String first_rent_time;

            //距离到期
            private String expire_desc;

            //到期时间
            private String expire_rent_time;
            private String id;

            /**
             * lease_contract, lease_contract_title and lease_contract_uri are three independent
             * strings, and none is derived from another, so one can be present while the others
             * are null.
             */
            private String lease_contract;
            private String lease_contract_title;
            private String lease_contract_uri;

            public String getExpire_desc() {
                return expire_desc;
            }

            public String getExpire_rent_time() {
                return expire_rent_time;
            }

            public String getFirst_rent_time() {
                return first_rent_time;
            }

            public String getId() {
                return id;
            }

            public String getLease_contract() {
                return lease_contract;
            }

            public String getLease_contract_title() {
                return lease_contract_title;
            }

            public String getLease_contract_uri() {
                return lease_contract_uri;
            }

            public String getTitle() {
                return title;
            }

            public void setExpire_desc(String expire_desc) {
                this.expire_desc = expire_desc;
            }

            public void setExpire_rent_time(String expire_rent_time) {
                this.expire_rent_time = expire_rent_time;
            }

            public void setFirst_rent_time(String first_rent_time) {
                this.first_rent_time = first_rent_time;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setLease_contract(String lease_contract) {
                this.lease_contract = lease_contract;
            }

            public void setLease_contract_title(String lease_contract_title) {
                this.lease_contract_title = lease_contract_title;
            }

            public void setLease_contract_uri(String lease_contract_uri) {
                this.lease_contract_uri = lease_contract_uri;
            }

            public void setTitle(String title) {
                this.title = title;
            }

        }

        /**
         * Return section: status strings plus a two-level price breakdown, in which list holds
         * ReturnInfo groups and each group holds ReturnItemInfo rows.
         */
        public static class ReturnInfoBean implements Serializable {
            private static final long serialVersionUID = -7838427194530905127L;
            private String id;
            private String title;
            /**
             * back_status, is_new_machine, back_is_pay and back_msg match the constructor
             * arguments of LeaseOrderMoreBean and LeaseOrderMoreServiceBean, and no code in these
             * files copies them across.
             */
            private String back_status;
            private String is_new_machine;
            private String back_msg;

            private String back_is_pay;
            /**
             * A separate text flag from back_status; nothing here keeps the two consistent.
             */
            private String is_back;

            /**
             * 价格明细
             */
            private List<ReturnInfo> list;

            public String getBack_is_pay() {
                return back_is_pay;
            }

            public String getBack_msg() {
                return back_msg;
            }

            public String getBack_status() {
                return back_status;
            }

            public String getId() {
                return id;
            }

            public String getIs_back() {
                return is_back;
            }

            public String getIs_new_machine() {
                return is_new_machine;
            }

            /**
             * Returns the outer group list; an empty list and null are both possible and mean
             * different things to a caller iterating it.
             */
            public List<ReturnInfo> getList() {
                return list;
            }

            public String getTitle() {
                return title;
            }

            public void setBack_is_pay(String back_is_pay) {
                this.back_is_pay = back_is_pay;
            }

            public void setBack_msg(String back_msg) {
                this.back_msg = back_msg;
            }

            public void setBack_status(String back_status) {
                this.back_status = back_status;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIs_back(String is_back) {
                this.is_back = is_back;
            }

            public void setIs_new_machine(String is_new_machine) {
                this.is_new_machine = is_new_machine;
            }

            public void setList(List<ReturnInfo> list) {
                this.list = list;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            /**
             * One titled group of price rows. display_method is a raw string that nothing here
             * maps to a layout, unlike the int itemType on each row.
             */
            public static class ReturnInfo implements Serializable {
                private static final long serialVersionUID = 6661942891819383997L;
                /**
                 * 价格明细标题
                 */
                private String title;
                private String display_method;
                //内层价格明细列表
                private List<ReturnItemInfo> list;

                public String getDisplay_method() {
                    return display_method;
                }

                public List<ReturnItemInfo> getList() {
                    return list;
                }

                public String getTitle() {
                    return title;
                }

                public void setDisplay_method(String display_method) {
                    this.display_method = display_method;
                }

                public void setList(List<ReturnItemInfo> list) {
                    this.list = list;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                /**
                 * Implements MultiItemEntity from BaseRecyclerViewAdapterHelper, so a multi-type
                 * adapter holding these rows calls getItemType to pick each row's layout.
                 */
                public static class ReturnItemInfo implements MultiItemEntity, Serializable {
                    private static final long serialVersionUID = -3154634964221778186L;
                    private String key;
                    private String value;
                    private String color;
                    /**
                     * An int defaulting to 0. A row whose type was never set reports 0 and gets
                     * whatever layout the adapter registered for 0.
                     */
                    private int itemType;

                    /**
                     * An int with default 0, stored as given; this class does not interpret it.
                     */
                    private int gravity;
                    /**
                     * A text flag stored apart from late_overdue_remark; nothing here requires the
                     * remark to be present when the flag is set.
                     */
                    private String question_is_show;
                    private LateOverdueRemark late_overdue_remark;

                    public String getColor() {
                        return color;
                    }

                    public int getGravity() {
                        return gravity;
                    }

                    /**
                     * Returns itemType unchanged, with no mapping. For example, setItemType(2)
                     * makes the adapter look up the layout it registered for 2, so the numbers
                     * used here must match those registrations.
                     */
                    @Override
                    public int getItemType() {
                        return itemType;
                    }

                    public String getKey() {
                        return key;
                    }

                    public LateOverdueRemark getLate_overdue_remark() {
                        return late_overdue_remark;
                    }

                    public String getQuestion_is_show() {
                        return question_is_show;
                    }

                    public String getValue() {
                        return value;
                    }

                    public void setColor(String color) {
                        this.color = color;
                    }

                    public void setGravity(int gravity) {
                        this.gravity = gravity;
                    }

                    public void setItemType(int itemType) {
                        this.itemType = itemType;
                    }

                    public void setKey(String key) {
                        this.key = key;
                    }

                    public void setLate_overdue_remark(LateOverdueRemark late_overdue_remark) {
                        this.late_overdue_remark = late_overdue_remark;
                    }

                    public void setQuestion_is_show(String question_is_show) {
                        this.question_is_show = question_is_show;
                    }

                    public void setValue(String value) {
                        this.value = value;
                    }
                }
            }

            /**
             * A title and content pair declared inside ReturnInfoBean but also used by
             * CompensateInfoBean, so its two fields feed both sections.
             */
            public static class LateOverdueRemark implements Serializable {
                private static final long serialVersionUID = 6836230610275117239L;

                //标题
                private String title;
                //content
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
        }

        /**
         * Each amount is a separate string and none is computed from the others here, so
         * actual_pay_amount is not checked against paid_rent, the penalties or waiver_amount.
         */
        public static class BuyoutInfoBean implements Serializable {
            private static final long serialVersionUID = -1639559317238761494L;

            private String id;
            private String title;
            /**
             * 买断日期  买断渠道
             */
            private String buyout_time;
            private String pay_method;
            /**
             * Kept as text, so adding it to other amounts needs parsing first, and that parsing
             * can fail on null or non-numeric values.
             */
            private String actual_pay_amount;

            /**
             * 已付租金
             */
            private String paid_rent;
            /**
             * 逾期罚款
             */
            private String late_overdue_payment;

            /**
             * 约定留机违约金
             */
            private String overdue_bill_price;
            /**
             * 合同签收价
             */
            private String product_sign_price;
            /**
             * 迟付账单
             */
            private String late_payment_bill;
            /**
             * 优惠金额
             */
            private String waiver_amount;

            public String getActual_pay_amount() {
                return actual_pay_amount;
            }

            public String getBuyout_time() {
                return buyout_time;
            }

            public String getId() {
                return id;
            }

            public String getLate_overdue_payment() {
                return late_overdue_payment;
            }

            public String getLate_payment_bill() {
                return late_payment_bill;
            }

            public String getOverdue_bill_price() {
                return overdue_bill_price;
            }

            public String getPaid_rent() {
                return paid_rent;
            }

            public String getPay_method() {
                return pay_method;
            }

            public String getProduct_sign_price() {
                return product_sign_price;
            }

            public String getTitle() {
                return title;
            }

            public String getWaiver_amount() {
                return waiver_amount;
            }

            public void setActual_pay_amount(String actual_pay_amount) {
                this.actual_pay_amount = actual_pay_amount;
            }

            public void setBuyout_time(String buyout_time) {
                this.buyout_time = buyout_time;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setLate_overdue_payment(String late_overdue_payment) {
                this.late_overdue_payment = late_overdue_payment;
            }

            public void setLate_payment_bill(String late_payment_bill) {
                this.late_payment_bill = late_payment_bill;
            }

            public void setOverdue_bill_price(String overdue_bill_price) {
                this.overdue_bill_price = overdue_bill_price;
            }

            public void setPaid_rent(String paid_rent) {
                this.paid_rent = paid_rent;
            }

            public void setPay_method(String pay_method) {
                this.pay_method = pay_method;
            }

            public void setProduct_sign_price(String product_sign_price) {
                this.product_sign_price = product_sign_price;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setWaiver_amount(String waiver_amount) {
                this.waiver_amount = waiver_amount;
            }
        }

        /**
         * Mixes camelCase fields (orderStatus, orderNo) with snake_case ones; Java serialization
         * writes each field under its own name.
         */
        public static class CompensateInfoBean implements Serializable {
            private static final long serialVersionUID = -9203996122649146148L;
            /**
             * Stored independently of DataBean.order_status and BasicInfoBean.order_status.
             */
            private String orderStatus;

            private String title;
            private String id;
            /**
             * Stored independently of BasicInfoBean.order_no; nothing checks that the two agree.
             */
            private String orderNo;
            /**
             * 赔偿金额
             */
            private String total_amount;

            /**
             * 实际支付
             */
            private String actual_pay_amount;

            /**
             * 支付截止时间
             */
            private String due_time;
            /**
             * 支付方式
             */
            private String actual_pay_method;
            /**
             * 实际支付时间
             */
            private String actual_pay_time;
            /**
             * Has the same name as BuyoutInfoBean.late_overdue_payment but is a separate value,
             * and nothing links the two.
             */
            private String late_overdue_payment;
            /**
             * 损坏描述
             */
            private List<DamageDesc> damage_desc;
            /**
             * Typed with ReturnInfoBean's nested class; the getter and setter spell the same type
             * with its fully qualified name.
             */
            private ReturnInfoBean.LateOverdueRemark late_overdue_remark;

            public String getActual_pay_amount() {
                return actual_pay_amount;
            }

            public String getActual_pay_method() {
                return actual_pay_method;
            }

            public String getActual_pay_time() {
                return actual_pay_time;
            }

            /**
             * Returns the list itself; rows added through it are part of this bean.
             */
            public List<DamageDesc> getDamage_desc() {
                return damage_desc;
            }

            public String getDue_time() {
                return due_time;
            }

            public String getId() {
                return id;
            }

            public String getLate_overdue_payment() {
                return late_overdue_payment;
            }

            public LeaseOrderDetailInfoBean.DataBean.ReturnInfoBean.LateOverdueRemark getLate_overdue_remark() {
                return late_overdue_remark;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public String getOrderStatus() {
                return orderStatus;
            }

            public String getTitle() {
                return title;
            }

            public String getTotal_amount() {
                return total_amount;
            }

            public void setActual_pay_amount(String actual_pay_amount) {
                this.actual_pay_amount = actual_pay_amount;
            }

            public void setActual_pay_method(String actual_pay_method) {
                this.actual_pay_method = actual_pay_method;
            }

            public void setActual_pay_time(String actual_pay_time) {
                this.actual_pay_time = actual_pay_time;
            }

            public void setDamage_desc(List<DamageDesc> damage_desc) {
                this.damage_desc = damage_desc;
            }

            public void setDue_time(String due_time) {
                this.due_time = due_time;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setLate_overdue_payment(String late_overdue_payment) {
                this.late_overdue_payment = late_overdue_payment;
            }

            public void setLate_overdue_remark(LeaseOrderDetailInfoBean.DataBean.ReturnInfoBean.LateOverdueRemark late_overdue_remark) {
                this.late_overdue_remark = late_overdue_remark;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public void setOrderStatus(String orderStatus) {
                this.orderStatus = orderStatus;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setTotal_amount(String total_amount) {
                this.total_amount = total_amount;
            }

            /**
             * One damage line holding a description and a price string; the prices are not summed
             * here, so total_amount is not derived from these rows.
             */
            public static class DamageDesc implements Serializable {
                private static final long serialVersionUID = 6533738616521809870L;
                private String info;
                private String price;

                public String getInfo() {
                    return info;
                }

                public String getPrice() {
                    return price;
                }

                public void setInfo(String info) {
                    this.info = info;
                }

                public void setPrice(String price) {
                    this.price = price;
                }
            }
        }

        /**
         * Popup description. Like the other beans, this one implements Serializable.
         */
        public static class OrderPopup implements Serializable {
            private static final long serialVersionUID = -7033106105614012962L;

            /**
             * Stored as given, with no check against a fixed set of allowed values.
             */
            private String type;

            /**
             * Starts at -1 rather than 0, so a caller can tell an index that was never set from a
             * real index of 0; setIndex overwrites it with any int, including negatives.
             */
            private int index = -1;

            private String tips;

            /**
             * Returns -1 when no index was supplied, as set by the field initializer.
             */
            public int getIndex() {
                return index;
            }

            public String getTips() {
                return tips;
            }

            public String getType() {
                return type;
            }

            public void setIndex(int index) {
                this.index = index;
            }

            public void setTips(String tips) {
                this.tips = tips;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
