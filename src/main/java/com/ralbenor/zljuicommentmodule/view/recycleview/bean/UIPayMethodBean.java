/*
 * Holds one payment option for a RecyclerView list, together with the nested data it carries. As a
 * MultiItemEntity, its item type picks the row view. It also has plain get/set fields for the
 * option's name, id, URLs, display and selection flags, blend rows, a remark button, a
 * combined-payment description and a list of HirePriceBean.HuaBeiInfo entries. The nested static
 * classes OrderBlendBean, RemarkBtnBean and CombinePaymentDescBean hold the sub-objects, and
 * PayCombinationDialog displays a CombinePaymentDescBean. Nothing here validates or derives
 * values: setters store what they get and getters return it, nulls included. Every toString first
 * lets a Robust patch take over, then builds a debug string.
 */
package com.ralbenor.zljuicommentmodule.view.recycleview.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

/**
 * 支付方式BEAN
 */
public class UIPayMethodBean implements MultiItemEntity {
    /**
     * Robust hot-patch hook, looked up by PatchProxy.proxy in toString. While it stays null, no
     * patch runs and the normal body executes.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These are only constants a caller puts into itemType through setItemType; the class never
     * maps pay_type or payment_id to them itself. The values run from 0 to 11 and skip 7.
     */
    public static final int TYPE_WX_PAY = 0;
    public static final int TYPE_ALIPAY_PAY = 1;
    public static final int TYPE_ZLJ_PAY = 2;
    public static final int TYPE_COMBINATION_PAY = 3;
    public static final int TYPE_WX_FRIEND_PAY = 4;
    public static final int TYPE_JD_PAY = 5;
    public static final int TYPE_YSF_PAY = 6;
    public static final int TYPE_XY_PAY = 8;
    public static final int TYPE_ALIPAY_HUABEI_PAY = 9;
    public static final int TYPE_WX_OTHER_PAY = 10;

    /**
     * A type number outside the provider range above; like the others, it matters only once stored
     * in itemType.
     */
    public static final int TYPE_PAY_JUMPURL = 11;

    /**
     * Returned by getItemType, so a multi-type adapter picks this row's layout from it. A bean
     * whose setItemType was never called reads 0, the same as TYPE_WX_PAY.
     */
    private int itemType;

    /**
     * The description PayCombinationDialog shows. It stays null until setCombine_payment_desc is
     * called, and that dialog then shows nothing from it.
     */
    private CombinePaymentDescBean combine_payment_desc;
    private String fail_display;
    private String remark;
    private String total_avl_credit;
    /**
     * These flags and counts are kept as strings rather than booleans or ints, so every comparison
     * or parse is left to the caller.
     */
    private String is_selected;
    private String has_quota_user;
    private String check_fq_num;
    private String payment_name;
    private String payment_id;
    private String payment_url;
    private String child_show_status;
    private RemarkBtnBean remark_btn;
    /**
     * The one boolean flag, false until setIs_display(true).
     */
    private boolean is_display;
    private String pay_type;
    /**
     * This proportion is separate from CombinePaymentDescBean.proportion, which is the value the
     * dialog reads as the image ratio.
     */
    private String proportion;
    /**
     * Both lists are held by reference: the setter stores the caller's list and the getter hands
     * back that same list, so a change made through one is seen through the other.
     */
    private List<OrderBlendBean> order_blend;
    private List<HirePriceBean.HuaBeiInfo> hirePriceList;

    private String total_amount;
    /**
     * A plain int that defaults to 0. Apart from its getter, setter and toString, this class never
     * reads it.
     */
    private int payWayIndex;
    private String payment_msg;
    private String recommend_img;

    public String getCheck_fq_num() {
        return check_fq_num;
    }

    public String getChild_show_status() {
        return child_show_status;
    }

    public CombinePaymentDescBean getCombine_payment_desc() {
        return combine_payment_desc;
    }

    public String getFail_display() {
        return fail_display;
    }

    public String getHas_quota_user() {
        return has_quota_user;
    }

    public List<HirePriceBean.HuaBeiInfo> getHirePriceList() {
        return hirePriceList;
    }

    public boolean getIs_display() {
        return is_display;
    }

    public String getIs_selected() {
        return is_selected;
    }

    /**
     * Required by MultiItemEntity; the adapter calls it per row to choose the view type.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public List<OrderBlendBean> getOrder_blend() {
        return order_blend;
    }

    public int getPayWayIndex() {
        return payWayIndex;
    }

    public String getPay_type() {
        return pay_type;
    }

    public String getPayment_id() {
        return payment_id;
    }

    public String getPayment_msg() {
        return payment_msg;
    }

    public String getPayment_name() {
        return payment_name;
    }

    public String getPayment_url() {
        return payment_url;
    }

    public String getProportion() {
        return proportion;
    }

    public String getRecommend_img() {
        return recommend_img;
    }

    public String getRemark() {
        return remark;
    }

    public RemarkBtnBean getRemark_btn() {
        return remark_btn;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public String getTotal_avl_credit() {
        return total_avl_credit;
    }

    public void setCheck_fq_num(String check_fq_num) {
        this.check_fq_num = check_fq_num;
    }

    public void setChild_show_status(String child_show_status) {
        this.child_show_status = child_show_status;
    }

    public void setCombine_payment_desc(CombinePaymentDescBean combine_payment_desc) {
        this.combine_payment_desc = combine_payment_desc;
    }

    public void setFail_display(String fail_display) {
        this.fail_display = fail_display;
    }

    public void setHas_quota_user(String has_quota_user) {
        this.has_quota_user = has_quota_user;
    }

    public void setHirePriceList(List<HirePriceBean.HuaBeiInfo> hirePriceList) {
        this.hirePriceList = hirePriceList;
    }

    public void setIs_display(boolean is_display) {
        this.is_display = is_display;
    }

    public void setIs_selected(String is_selected) {
        this.is_selected = is_selected;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setOrder_blend(List<OrderBlendBean> order_blend) {
        this.order_blend = order_blend;
    }

    public void setPayWayIndex(int payWayIndex) {
        this.payWayIndex = payWayIndex;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public void setPayment_id(String payment_id) {
        this.payment_id = payment_id;
    }

    public void setPayment_msg(String payment_msg) {
        this.payment_msg = payment_msg;
    }

    public void setPayment_name(String payment_name) {
        this.payment_name = payment_name;
    }

    public void setPayment_url(String payment_url) {
        this.payment_url = payment_url;
    }

    public void setProportion(String proportion) {
        this.proportion = proportion;
    }

    public void setRecommend_img(String recommend_img) {
        this.recommend_img = recommend_img;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRemark_btn(RemarkBtnBean remark_btn) {
        this.remark_btn = remark_btn;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public void setTotal_avl_credit(String total_avl_credit) {
        this.total_avl_credit = total_avl_credit;
    }

    @Override
    public String toString() {
        // If an installed patch claims this method, its string is returned and the concatenation
        // below is skipped.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37002, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // String fields are wrapped in single quotes, and lists and nested beans print through
        // their own toString. A null field appears as the text null, for example
        // payment_id='null'.
        return "UIPayMethodBean{" +
                "itemType=" + itemType +
                ", payment_id='" + payment_id + '\'' +
                ", payment_url='" + payment_url + '\'' +
                ", payment_name='" + payment_name + '\'' +
                ", is_display='" + is_display + '\'' +
                ", remark='" + remark + '\'' +
                ", pay_type='" + pay_type + '\'' +
                ", fail_display='" + fail_display + '\'' +
                ", is_selected='" + is_selected + '\'' +
                ", has_quota_user='" + has_quota_user + '\'' +
                ", check_fq_num='" + check_fq_num + '\'' +
                ", total_avl_credit='" + total_avl_credit + '\'' +
                ", order_blend=" + order_blend +
                ", remark_btn=" + remark_btn +
                ", combine_payment_desc=" + combine_payment_desc +
                ", hirePriceList=" + hirePriceList +
                ", total_amount='" + total_amount + '\'' +
                ", payWayIndex=" + payWayIndex +
                '}';
    }

    /**
     * One entry of order_blend: a payment type and name with a price held as text, plus inputPrice
     * as a double. inputPrice starts at 0.0 until setInputPrice is called, so price and inputPrice
     * can differ. is_click and is_select are string flags.
     */
    public static class OrderBlendBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String submit_field;
        private String price;
        private String payment_type;
        private String payment_name;
        private String is_click;
        /**
         * A number rather than a string, so callers can do arithmetic on it directly without
         * parsing.
         */
        private double inputPrice;

        public double getInputPrice() {
            return inputPrice;
        }

        public String getIs_click() {
            return is_click;
        }

        public String getIs_select() {
            return is_select;
        }

        /**
         * A field declared after its getter still compiles in Java, because member order does not
         * matter.
         */
        private String is_select;

        public String getPayment_name() {
            return payment_name;
        }

        public String getPayment_type() {
            return payment_type;
        }

        public String getPrice() {
            return price;
        }

        public String getSubmit_field() {
            return submit_field;
        }

        public void setInputPrice(double inputPrice) {
            this.inputPrice = inputPrice;
        }

        public void setIs_click(String is_click) {
            this.is_click = is_click;
        }

        public void setIs_select(String is_select) {
            this.is_select = is_select;
        }

        public void setPayment_name(String payment_name) {
            this.payment_name = payment_name;
        }

        public void setPayment_type(String payment_type) {
            this.payment_type = payment_type;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setSubmit_field(String submit_field) {
            this.submit_field = submit_field;
        }

        @Override
        public String toString() {
            // Same patch check as in the outer class, using its own hook field.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37004, new Class[0], String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            // inputPrice is appended without quotes, so it prints in double form, for example
            // inputPrice=0.0.
            return "OrderBlendBean{" +
                    "submit_field='" + submit_field + '\'' +
                    ", price='" + price + '\'' +
                    ", payment_type='" + payment_type + '\'' +
                    ", payment_name='" + payment_name + '\'' +
                    ", is_click='" + is_click + '\'' +
                    ", inputPrice=" + inputPrice +
                    '}';
        }
    }

    /**
     * A remark button's label, colours, jump_url and request_type, all stored as plain strings
     * with no colour parsing here.
     */
    public static class RemarkBtnBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String name;
        private String background_color;
        private String border_color;
        private String font_color;
        private String jump_url;
        private String request_type;

        public String getBackground_color() {
            return background_color;
        }

        public String getBorder_color() {
            return border_color;
        }

        public String getFont_color() {
            return font_color;
        }

        public String getJump_url() {
            return jump_url;
        }

        public String getName() {
            return name;
        }

        public String getRequest_type() {
            return request_type;
        }

        public void setBackground_color(String background_color) {
            this.background_color = background_color;
        }

        public void setBorder_color(String border_color) {
            this.border_color = border_color;
        }

        public void setFont_color(String font_color) {
            this.font_color = font_color;
        }

        public void setJump_url(String jump_url) {
            this.jump_url = jump_url;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRequest_type(String request_type) {
            this.request_type = request_type;
        }

        @Override
        public String toString() {
            // A patch, when present, replaces the whole string.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37005, new Class[0], String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            return "RemarkBtnBean{" +
                    "name='" + name + '\'' +
                    ", background_color='" + background_color + '\'' +
                    ", border_color='" + border_color + '\'' +
                    ", font_color='" + font_color + '\'' +
                    '}';
        }
    }

    /**
     * Content for PayCombinationDialog: title, desc plus the bold part to highlight, pic_url for
     * the flow image, video_desc and video_url for the video link, and proportion as the image
     * width-to-height ratio in text form.
     */
    public static class CombinePaymentDescBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String title;
        private String desc;
        private String pic_url;
        private String video_desc;
        private String done;
        private String video_url;
        private String proportion;
        private String bold;

        public String getBold() {
            return bold;
        }

        public String getDesc() {
            return desc;
        }

        public String getDone() {
            return done;
        }

        public String getPic_url() {
            return pic_url;
        }

        public String getProportion() {
            return proportion;
        }

        public String getTitle() {
            return title;
        }

        public String getVideo_desc() {
            return video_desc;
        }

        public String getVideo_url() {
            return video_url;
        }

        public void setBold(String bold) {
            this.bold = bold;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setDone(String done) {
            this.done = done;
        }

        public void setPic_url(String pic_url) {
            this.pic_url = pic_url;
        }

        public void setProportion(String proportion) {
            this.proportion = proportion;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setVideo_desc(String video_desc) {
            this.video_desc = video_desc;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        @Override
        public String toString() {
            // Falls through to the concatenation when no patch handles the call.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37003, new Class[0], String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            // Every field is quoted, so an empty string shows as '' and a null field as 'null'.
            return "CombinePaymentDescBean{" +
                    "title='" + title + '\'' +
                    ", desc='" + desc + '\'' +
                    ", pic_url='" + pic_url + '\'' +
                    ", video_desc='" + video_desc + '\'' +
                    ", done='" + done + '\'' +
                    ", video_url='" + video_url + '\'' +
                    ", proportion='" + proportion + '\'' +
                    ", bold='" + bold + '\'' +
                    '}';
        }
    }
}
