/*
 * Holds one card package for a single card page, built from order-confirm data through the nested
 * Builder and passed between Android components as a Parcelable. Builder setters collect raw
 * strings, and build() hands them to the private constructor. That constructor derives vipRenew,
 * the payable total, the confirm text, the image slot list and the price color. The Parcel
 * constructor and writeToParcel must read and write the same fields in the same order, with BgDate
 * and IconDate parcelled inside the lists.
 */
package com.ralbenor.module_lease.mvp.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ralbenor.module_lease.entity.OrderConfirmBean;
import com.ralbenor.module_lease.utils.FiltrationUtilKt;
import com.ralbenor.platformsdk.util.NumberUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class BlackCardFragmentModel implements Parcelable {
    public boolean isCardUpload = true;//是会员续费黑卡套餐  还是 开通租机记录黑卡套餐
    public String lease_url = "";//去租机
    public String pay_success_url = "";//领取优惠券链接：pay_success_url
    public boolean isVipRenew = false;
    public String vipRenew = "1";//1开通黑卡 2续费黑卡
    public String type = "";//	String	黑卡类型，1-普黑，2-银黑，3-金黑
    public String title = "";//	String	黑卡名称
    public String level = "";//	String	黑卡级别:1-其他，2-叠加，3-优先
    public String days = "";//	String	套餐天数
    public String month = "";//	String	套餐月数
    public String combo_id = "";//	String	套餐 ID
    public String priceCombo = "";//	String	套餐价格
    public String priceMarket = "";//	String	市场价格
    public String overdueViolateAmount = "";//违约金金额
    public String overdueViolateDesc = "";//	string	逾期违约说明 和 买租协议文案
    public String memberValidityDesc = "";//	string	会员期间限制说明
    public String success_msg = "";// 	开通成功文案
    public String renew_success_msg = "";//	续费成功文案
    /**
     * Image slots built from the builder's URL pairs: zero to three BgDate items tagged "1", "2"
     * or "3", so a reader should match on icon_tag rather than on list index.
     */
    public ArrayList<BgDate> viewBgList = new ArrayList<>();
    public ArrayList<IconDate> iconList = new ArrayList<>();

    public String urlIcon = "";//	icon_l 卡片背景
    public String urlProIcon = "";//	icon_l 卡片背景
    public String urlMain = "";//	icon_desc 卡片主图
    public String urlProMain = "";//	icon_desc 卡片主图
    public String urlPrice = "";//	icon_desc 卡片价格框
    public String urlProPrice = "";//	icon_desc 卡片价格框

    /**
     * Subtracted from priceCombo when the builder constructor computes priceTotal; a parcelled
     * copy carries whatever value it held when written.
     */
    public String coupon_amount = "0";
    /**
     * Hex color string picked from type by the switch at the end of the builder constructor.
     */
    public String colorForPrice;
    public String coupon_record_id = "";//优惠券Id
    public String confirmContent;//卡片确认文本
    public ArrayList<OrderConfirmCouponListBean> couponList = new ArrayList<>();
    /**
     * This initializer runs before any constructor body, while priceCombo still holds "", so the
     * builder constructor recomputes the value after copying the real price.
     */
    public Double priceTotal = NumberUtils.subtract(priceCombo, coupon_amount);//选中价格，用来传给接口
    /**
     * Starts at -1, outside every valid list index, until a position is recorded.
     */
    public int itemCouponPos = -1;//优惠券选中的位置记录
    public int itemPriceTotalPos = -1;//黑库Item中的价格总数格

    /**
     * Collects raw values for one card; each storing string setter passes its input through
     * FiltrationUtilKt.nullToEmpty, and every setter returns the builder so calls can be chained
     * before build().
     */
    static class Builder {
        private boolean isCardUpload = true;
        private String lease_url = "";
        private String pay_success_url = "";
        private boolean isVipRenew = false;
        private String type = "";
        private String title = "";
        private String level = "";
        private String combo_id = "";
        private String priceCombo = "";
        private String overdueViolateAmount = "";
        private String overdueViolateDesc = "";
        private String memberValidityDesc = "";
        private String success_msg = "";
        private String renew_success_msg = "";
        private String priceMarket = "";
        private String days = "";
        private String month = "";
        private ArrayList<IconDate> icon_list = new ArrayList<>();

        private String urlIcon = "";//	icon_l 卡片背景
        private String urlProIcon = "";//	icon_l 卡片背景
        private String urlMain = "";//	icon_desc 卡片主图
        private String urlProMain = "";//	icon_desc 卡片主图
        private String urlPrice = "";//	icon_desc 卡片价格框
        private String urlProPrice = "";//	icon_desc 卡片价格框

        Builder isCardUpload(boolean isCardUpload) {
            this.isCardUpload = isCardUpload;
            return this;
        }

        Builder lease_url(String val) {
            lease_url = FiltrationUtilKt.nullToEmpty(val);
            return this;
        }

        Builder pay_success_url(String val) {
            pay_success_url = FiltrationUtilKt.nullToEmpty(val);
            return this;
        }

        Builder isVipRenew(boolean isVipRenew) {
            this.isVipRenew = isVipRenew;
            return this;
        }

        Builder type(String val) {
            type = FiltrationUtilKt.nullToEmpty(val);
            return this;
        }

        Builder title(String val) {
            title = FiltrationUtilKt.nullToEmpty(val);
            return this;
        }

        Builder level(String val) {
            level = FiltrationUtilKt.nullToEmpty(val);
            return this;
        }

        Builder combo_id(String val) {
            combo_id = FiltrationUtilKt.nullToEmpty(val);
            return this;
        }

        /**
         * Read by NumberUtils.subtract in the constructor as the base of priceTotal.
         */
        Builder priceCombo(String val) {
            priceCombo = FiltrationUtilKt.nullToEmpty(val);
            return this;
        }

        /**
         * When non-empty, this amount is added to the total and so also to the prices in the
         * confirm text; an empty value skips the addition.
         */
        Builder overdueViolateAmount(String val) {
            overdueViolateAmount = FiltrationUtilKt.nullToEmpty(val);
            return this;
        }

        Builder overdueViolateDesc(String val) {
            overdueViolateDesc = FiltrationUtilKt.nullToEmpty(val);
            return this;
        }

        Builder memberValidityDesc(String val) {
            memberValidityDesc = FiltrationUtilKt.nullToEmpty(val);
            return this;
        }

        public Builder setSuccess_msg(String val) {
            success_msg = FiltrationUtilKt.nullToEmpty(val);
            return this;
        }

        public Builder setRenew_success_msg(String val) {
            renew_success_msg = FiltrationUtilKt.nullToEmpty(val);
            return this;
        }

        Builder priceMarket(String val) {
            priceMarket = FiltrationUtilKt.nullToEmpty(val);
            return this;
        }

        /**
         * Parsed with NumberUtils.parseDouble in fillConfirmContent as the divisor for the per-day
         * price, so it is expected to hold a numeric string.
         */
        Builder days(String days) {
            this.days = FiltrationUtilKt.nullToEmpty(days);
            return this;
        }

        Builder month(String month) {
            this.month = FiltrationUtilKt.nullToEmpty(month);
            return this;
        }

        Builder coupon_record_id(String coupon_record_id) {
            return this;
        }

        Builder coupon_amount(String coupon_amount) {
            return this;
        }

        /**
         * Appends rather than replaces: each call turns every IconList entry into an IconDate, so
         * two calls keep both sets; a null list leaves the builder unchanged.
         */
        Builder icon_list(ArrayList<OrderConfirmBean.DataBean.IconList> val) {
            if (val == null) return this;
            for (OrderConfirmBean.DataBean.IconList item : val) {
                this.icon_list.add(new IconDate(item.getIcon_url(), item.getIcon_name()));
            }
            return this;
        }

        Builder urlIcon(String urlIcon) {
            this.urlIcon = FiltrationUtilKt.nullToEmpty(urlIcon);
            return this;
        }

        Builder urlProIcon(String urlProIcon) {
            this.urlProIcon = FiltrationUtilKt.nullToEmpty(urlProIcon);
            return this;
        }

        Builder urlMain(String urlMain) {
            this.urlMain = FiltrationUtilKt.nullToEmpty(urlMain);
            return this;
        }

        Builder urlProMain(String urlProMain) {
            this.urlProMain = FiltrationUtilKt.nullToEmpty(urlProMain);
            return this;
        }

        Builder urlPrice(String urlPrice) {
            this.urlPrice = FiltrationUtilKt.nullToEmpty(urlPrice);
            return this;
        }

        Builder urlProPrice(String urlProPrice) {
            this.urlProPrice = FiltrationUtilKt.nullToEmpty(urlProPrice);
            return this;
        }

        /**
         * Each call creates a new model from the builder's current values.
         */
        BlackCardFragmentModel build() {
            return new BlackCardFragmentModel(this);
        }
    }

    /**
     * Copies builder values first and derives the shown fields after, because priceTotal needs the
     * copied priceCombo and overdueViolateAmount, and confirmContent needs priceTotal. On this
     * path the builder's image URLs go only into viewBgList entries; this model's own url* fields
     * keep their empty defaults.
     */
    private BlackCardFragmentModel(Builder builder) {
        //从order_leasingconfirm数据格式中获取的黑卡
        isCardUpload = builder.isCardUpload;
        lease_url = builder.lease_url;
        pay_success_url = builder.pay_success_url;
        isVipRenew = builder.isVipRenew;
        // Derived rather than set: "2" when isVipRenew is true, otherwise "1".
        vipRenew = builder.isVipRenew ? "2" : "1";
        title = builder.title;

        //黑卡数据
        type = builder.type;//	String	黑卡类型，1-普黑，2-银黑，3-金黑
        level = builder.level;//	String	黑卡级别:1-其他，2-叠加，3-优先
        days = builder.days;//	String	套餐天数
        month = builder.month;//	String	套餐月数
        combo_id = builder.combo_id;//	String	套餐 ID
        priceCombo = builder.priceCombo;//	String	套餐价格
        priceMarket = builder.priceMarket;//	String	市场价格
        overdueViolateAmount = builder.overdueViolateAmount;//违约金金额
        overdueViolateDesc = builder.overdueViolateDesc;//	string	逾期违约说明 和 买租协议文案
        memberValidityDesc = builder.memberValidityDesc;//	string	会员期间限制说明
        success_msg = builder.success_msg;// 	开通成功文案
        renew_success_msg = builder.renew_success_msg;//	续费成功文案
        // Copies the icon entries into this model's own list, so later additions to the builder's
        // list do not reach the model.
        iconList.addAll(builder.icon_list);

        // Worked through: priceCombo "99" with coupon_amount still "0" gives 99.0. An
        // overdueViolateAmount of "10" is then added to "99.0" (the Double concatenated with "")
        // for 109.0.
        priceTotal = NumberUtils.subtract(priceCombo, coupon_amount);
        if (!TextUtils.isEmpty(overdueViolateAmount))
            priceTotal = NumberUtils.addStrings(priceTotal + "", overdueViolateAmount);
        // Built from the total including any penalty, so the per-day figure in the text includes
        // it too.
        confirmContent = fillConfirmContent(priceTotal, days);

        // Each slot is added only when its normal or pro URL is non-empty, always in the order
        // background, main image, price frame. For example, only a main URL yields a single entry
        // tagged "2" at index 0.
        if (!TextUtils.isEmpty(builder.urlIcon) || !TextUtils.isEmpty(builder.urlProIcon))
            viewBgList.add(new BgDate("1", builder.urlIcon, builder.urlProIcon));//icon_l-卡片背景
        if (!TextUtils.isEmpty(builder.urlMain) || !TextUtils.isEmpty(builder.urlProMain))
            viewBgList.add(new BgDate("2", builder.urlMain, builder.urlProMain));//icon_desc-卡片图
        if (!TextUtils.isEmpty(builder.urlPrice) || !TextUtils.isEmpty(builder.urlProPrice))
            viewBgList.add(new BgDate("3", builder.urlPrice, builder.urlProPrice));//icon_desc-价格框

        // Type "1" and every other value, including "", get the same first color.
        switch (type) {
            case "1":
                colorForPrice = "#5B606A";
                break;
            case "2":
                colorForPrice = "#7E5E3D";
                break;
            case "3":
                colorForPrice = "#54578A";
                break;
            default:
                colorForPrice = "#5B606A";
                break;
        }
    }

    /**
     * Returns the type unchanged when it is "1", "2" or "3" and "-1" for anything else, such as ""
     * or "4", so callers get one of four fixed values.
     */
    public String sensorData() {
        String val = "-1";
        switch (type) {
            case "1":
                val = "1";
                break;
            case "2":
                val = "2";
                break;
            case "3":
                val = "3";
                break;
            default:
                break;
        }
        return val;
    }


    /**
     * "#.##" keeps at most two decimals and drops trailing zeros, so a total of 109.0 prints as
     * "109" and a per-day quotient of 109/30 ≈ 3.633 prints as "3.63". A quotient that rounds to
     * zero prints "0" and is replaced by "0.00". The verb follows isVipRenew, so that field must
     * be set before the call, as the constructor does.
     */
    public String fillConfirmContent(double price_total, String days) {
        DecimalFormat formats = new DecimalFormat("#.##");
        String ZPrice = formats.format(price_total);
        price_total = NumberUtils.divide(price_total, NumberUtils.parseDouble(days));
        String VPrice = formats.format(price_total);
        if (TextUtils.equals(VPrice, "0")) VPrice = "0.00";
        return "立即以" + ZPrice + "元" + (isVipRenew ? "续费" : "开通") + " ≈ " + VPrice + "元/天";
    }


    /**
     * Android's Parcelable factory; it rebuilds models through the private Parcel constructor.
     */
    public static final Creator<BlackCardFragmentModel> CREATOR = new Creator<BlackCardFragmentModel>() {
        @Override
        public BlackCardFragmentModel createFromParcel(Parcel source) {
            return new BlackCardFragmentModel(source);
        }

        @Override
        public BlackCardFragmentModel[] newArray(int size) {
            return new BlackCardFragmentModel[size];
        }
    };

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding, removing or moving a
     * field on one side only shifts every later read. Lists are read with this class's loader so
     * their nested element types can be resolved.
     */
    private BlackCardFragmentModel(Parcel in) {
        isCardUpload = in.readByte() != 0;
        isVipRenew = in.readByte() != 0;
        vipRenew = in.readString();
        lease_url = in.readString();
        pay_success_url = in.readString();
        type = in.readString();
        title = in.readString();
        level = in.readString();
        days = in.readString();
        month = in.readString();
        combo_id = in.readString();
        priceCombo = in.readString();
        priceMarket = in.readString();
        overdueViolateAmount = in.readString();
        overdueViolateDesc = in.readString();
        memberValidityDesc = in.readString();
        success_msg = in.readString();
        renew_success_msg = in.readString();
        viewBgList = new ArrayList<>();
        in.readList(viewBgList, this.getClass().getClassLoader());
        iconList = new ArrayList<>();
        in.readList(iconList, this.getClass().getClassLoader());
        urlIcon = in.readString();
        urlProIcon = in.readString();
        urlMain = in.readString();
        urlProMain = in.readString();
        urlPrice = in.readString();
        urlProPrice = in.readString();
        colorForPrice = in.readString();

        coupon_amount = in.readString();
        coupon_record_id = in.readString();
        couponList = new ArrayList<>();
        in.readList(couponList, this.getClass().getClassLoader());
        // readValue returns null for a null written by writeValue, so a missing total survives the
        // round trip.
        priceTotal = (Double) in.readValue(Double.class.getClassLoader());
        itemCouponPos = in.readInt();
        itemPriceTotalPos = in.readInt();
        confirmContent = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(isCardUpload ? (byte) 1 : (byte) 0);
        dest.writeByte(isVipRenew ? (byte) 1 : (byte) 0);
        dest.writeString(vipRenew);
        dest.writeString(lease_url);
        dest.writeString(pay_success_url);
        dest.writeString(type);
        dest.writeString(title);
        dest.writeString(level);
        dest.writeString(days);
        dest.writeString(month);
        dest.writeString(combo_id);
        dest.writeString(priceCombo);
        dest.writeString(priceMarket);
        dest.writeString(overdueViolateAmount);
        dest.writeString(overdueViolateDesc);
        dest.writeString(memberValidityDesc);
        dest.writeString(success_msg);
        dest.writeString(renew_success_msg);
        dest.writeList(viewBgList);
        dest.writeList(iconList);
        dest.writeString(urlIcon);
        dest.writeString(urlProIcon);
        dest.writeString(urlMain);
        dest.writeString(urlProMain);
        dest.writeString(urlPrice);
        dest.writeString(urlProPrice);
        dest.writeString(colorForPrice);
        dest.writeString(coupon_amount);
        dest.writeString(coupon_record_id);
        dest.writeList(couponList);
        dest.writeValue(priceTotal);
        dest.writeInt(itemCouponPos);
        dest.writeInt(itemPriceTotalPos);
        dest.writeString(confirmContent);
    }

    /**
     * One card image slot: icon_tag names the slot ("1" background, "2" main image, "3" price
     * frame, as the model constructor assigns them), icon_url holds the normal URL and icon_pro
     * the matching urlPro* URL; either may be empty.
     */
    public static class BgDate implements Parcelable {//icon_l-卡片背景

        public String icon_tag = "";
        public String icon_url = "";
        public String icon_pro = "";

        /**
         * Stores the values exactly as given, with no null filtering, unlike IconDate.
         */
        public BgDate(String tag, String icon_url, String icon_pro) {
            this.icon_tag = tag;
            this.icon_url = icon_url;
            this.icon_pro = icon_pro;
        }

        /**
         * Field order must match writeToParcel in this class.
         */
        private BgDate(Parcel in) {
            icon_tag = in.readString();
            icon_url = in.readString();
            icon_pro = in.readString();
        }

        public static final Creator<BgDate> CREATOR = new Creator<BgDate>() {
            @Override
            public BgDate createFromParcel(Parcel source) {
                return new BgDate(source);
            }

            @Override
            public BgDate[] newArray(int size) {
                return new BgDate[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(icon_tag);
            dest.writeString(icon_url);
            dest.writeString(icon_pro);
        }
    }

    /**
     * URL and name of one icon from the order-confirm icon list, created by Builder.icon_list.
     */
    public static class IconDate implements Parcelable {
        public String icon_url = "";
        public String icon_name = "";

        /**
         * Both inputs pass through nullToEmpty before they are stored.
         */
        public IconDate(String icon_url, String icon_name) {
            this.icon_url = FiltrationUtilKt.nullToEmpty(icon_url);
            this.icon_name = FiltrationUtilKt.nullToEmpty(icon_name);
        }

        /**
         * Reads in the same order writeToParcel writes: URL first, then name.
         */
        private IconDate(Parcel in) {
            icon_url = in.readString();
            icon_name = in.readString();
        }

        public static final Creator<IconDate> CREATOR = new Creator<IconDate>() {
            @Override
            public IconDate createFromParcel(Parcel source) {
                return new IconDate(source);
            }

            @Override
            public IconDate[] newArray(int size) {
                return new IconDate[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(icon_url);
            dest.writeString(icon_name);
        }
    }
}
