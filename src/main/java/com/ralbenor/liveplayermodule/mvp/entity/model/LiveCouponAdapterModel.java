/*
 * Turns a list of LiveCouponBean.ListBean records into ItemBean rows for a coupon list. setData
 * builds each row with an ItemBean.Builder tagged DIALOG_LIVE. setItemData first runs the
 * inherited LiveCouponAdapterModelBuilder.Builder.setData to compute the display values
 * (background, colors, rich title, time span, button), then copies raw fields from the record.
 * build passes the builder to the private ItemBean constructor, which copies its fields. Most
 * methods first ask PatchProxy with changeQuickRedirect for a supported replacement result and
 * return that instead of running their own body.
 */
package com.ralbenor.liveplayermodule.mvp.entity.model;

import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;

import com.ralbenor.liveplayermodule.mvp.entity.LiveCouponBean;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class LiveCouponAdapterModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Returned as-is by getList, so callers see later clears and additions; it is cleared only
     * when setData receives a non-empty list.
     */
    protected List<ItemBean> list = new ArrayList<>();

    public static final int ONE_TYPE = 101;
    public static final int TWO_TYPE = 102;


    /**
     * One rendered coupon row: raw record fields plus display values precomputed by the builder;
     * it can be created only through Builder because the constructor is private, and the
     * constructor overwrites these field initialisers with builder values, which may be null if
     * the record returned null.
     */
    public static final class ItemBean {

        public static ChangeQuickRedirect changeQuickRedirect;
        private String bonus_code = "";
        private String bonus_info = "";
        private int bonus_id = -1;
        private String bonus_type_str = "";
        private String bonus_num = "";
        private String explain_word = "";
        private String bonus_time = "";
        private String is_drawn = "";
        private String mj_str = "";
        private String couponStatus = "";
        /**
         * Has no default here; the builder starts it at "1" and replaces it with the record's
         * getIncr_type value, possibly null, once setItemData sees a non-null record.
         */
        private String incr_type;

        public String getActivity_jump_url() {
            return activity_jump_url;
        }

        /**
         * Has no default here or in Builder, so it stays null when setItemData got a null record.
         */
        private String activity_jump_url;

        public String getBonus_code() {
            return bonus_code;
        }

        public int getBonus_id() {
            return bonus_id;
        }

        public String getBonus_info() {
            return bonus_info;
        }

        public String getBonus_num() {
            return bonus_num;
        }

        public String getBonus_time() {
            return bonus_time;
        }

        public String getBonus_type_str() {
            return bonus_type_str;
        }

        public int getCouponBg() {
            return couponBg;
        }

        public GradientDrawable getCouponCommitBg() {
            return couponCommitBg;
        }

        public String getCouponCommitText() {
            return couponCommitText;
        }

        public int getCouponCommitTextColor() {
            return couponCommitTextColor;
        }

        public String getCouponDetailHint() {
            return couponDetailHint;
        }

        public int getCouponIcon() {
            return couponIcon;
        }

        public String getCouponIconTest() {
            return couponIconTest;
        }

        public int getCouponPrecentTextColor() {
            return couponPrecentTextColor;
        }

        public String getCouponPrice() {
            return couponPrice;
        }

        public String getCouponPriceHint() {
            return couponPriceHint;
        }

        public int getCouponPriceTextColor() {
            return couponPriceTextColor;
        }

        public int getCouponStateIcon() {
            return couponStateIcon;
        }

        public String getCouponStatus() {
            return couponStatus;
        }

        /**
         * One of the few fields changeable after build; the builder sets it white for expired or
         * used coupons and otherwise keeps the orange #FFF76D1D default.
         */
        public void setCouponPrecentTextColor(int couponPrecentTextColor) {
            this.couponPrecentTextColor = couponPrecentTextColor;
        }

        /**
         * Falls back to a fresh empty builder when couponTime is null, which happens when the
         * builder saw a null record, so callers can hand the result to a view without a null
         * check; the fallback is a new object on every call.
         */
        public SpannableStringBuilder getCouponTime() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21816, new Class[0], SpannableStringBuilder.class);
            if (result.isSupported) {
                return (SpannableStringBuilder) result.result;
            }
            return null == couponTime ? new SpannableStringBuilder("") : couponTime;
        }

        /**
         * Same null fallback as getCouponTime, for the title that the base builder assembles from
         * the type tag and bonus_info.
         */
        public SpannableStringBuilder getCouponTitle() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21815, new Class[0], SpannableStringBuilder.class);
            if (result.isSupported) {
                return (SpannableStringBuilder) result.result;
            }
            return null == couponTitle ? new SpannableStringBuilder("") : couponTitle;
        }

        public String getExplain_word() {
            return explain_word;
        }

        public String getHintTag() {
            return hintTag;
        }

        public String getIncr_type() {
            return incr_type;
        }

        /**
         * Neither the builder nor the constructor fills hintTag, so it starts as "" and changes
         * only through this setter.
         */
        public void setHintTag(String hintTag) {
            this.hintTag = hintTag;
        }

        private String hintTag = "";

        public void setIncr_type(String incr_type) {
            this.incr_type = incr_type;
        }

        public String getIs_drawn() {
            return is_drawn;
        }

        public String getMj_str() {
            return mj_str;
        }

        private SpannableStringBuilder couponTitle;
        private SpannableStringBuilder couponTime;

        private int couponBg;   // 可用抵用券背景

        private int couponIcon;   // 可用抵用券左侧图片

        private String couponIconTest;   // 可用抵用券左侧图片文字

        private String couponPrice;   // 可用抵用券价格

        private String couponPriceHint;   // 可用抵用券价格使用提示

        private int couponPriceTextColor;   // 可用抵用券价格颜色

        private int couponPrecentTextColor;   // 可用抵用券百分号颜色

        private String couponDetailHint;   // 可用抵用券详细信息

        private String couponCommitText;   // 可用抵用券操作提示

        private int couponCommitTextColor;   // 可用抵用券操作按钮字体颜色

        private GradientDrawable couponCommitBg;   // 可用抵用券操作按钮背景

        private int couponStateIcon;   // 领取状态图标


        /**
         * Copied from the builder, whose own default is also -1.
         */
        private int itemType = -1;

        /**
         * Copies every builder field except hintTag, which keeps its "" default; builder defaults
         * such as bonus_id -1 and incr_type "1" survive when setItemData received null.
         */
        private ItemBean(Builder builder) {
            itemType = builder.itemType;
            bonus_code = builder.bonus_code;
            bonus_info = builder.bonus_info;
            bonus_id = builder.bonus_id;
            bonus_type_str = builder.bonus_type_str;
            bonus_num = builder.bonus_num;
            explain_word = builder.explain_word;
            bonus_time = builder.bonus_time;
            is_drawn = builder.is_drawn;
            mj_str = builder.mj_str;
            couponStatus = builder.couponStatus;
            activity_jump_url = builder.activity_jump_url;

            couponBg = builder.couponBg;
            couponIcon = builder.couponIcon;
            couponIconTest = builder.couponIconTest;
            couponPrice = builder.couponPrice;
            couponPriceHint = builder.couponPriceHint;
            couponPriceTextColor = builder.couponPriceTextColor;
            couponPrecentTextColor = builder.couponPrecentTextColor;
            couponTitle = builder.couponTitle;
            couponTime = builder.couponTime;
            couponDetailHint = builder.couponDetailHint;
            couponCommitText = builder.couponCommitText;
            couponCommitTextColor = builder.couponCommitTextColor;
            couponCommitBg = builder.couponCommitBg;
            couponStateIcon = builder.couponStateIcon;
            incr_type = builder.incr_type;
        }


        /**
         * Extends the base display builder so one object holds both the computed visuals (public
         * fields inherited from the base) and the raw record fields; the tag passed to the
         * constructor becomes the base dialogType, which chooses the action text for usable
         * coupons.
         */
        public static final class Builder extends LiveCouponAdapterModelBuilder.Builder {

            public static ChangeQuickRedirect changeQuickRedirect;
            private int itemType = -1;

            private String bonus_code = "";
            private String bonus_info = "";
            private int bonus_id = -1;
            private String bonus_type_str = "";
            private String bonus_num = "";
            private String explain_word = "";
            private String bonus_time = "";
            private String is_drawn = "";
            private String mj_str = "";
            private String couponStatus = "";
            private String activity_jump_url;
            private String incr_type = "1";

            public Builder(String tag) {
                super(tag);
            }

            /**
             * Returns early on null without touching any field, so build then yields an item with
             * all defaults. On a record it calls super.setData explicitly, which runs the base
             * implementation and not the override below, so there is no recursion; the display
             * values are computed before the raw copies.
             */
            public Builder setItemData(LiveCouponBean.ListBean data) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 21817, new Class[]{LiveCouponBean.ListBean.class}, Builder.class);
                if (result.isSupported) {
                    return (Builder) result.result;
                }
                itemType = this.itemType;
                if (data == null) {
                    return this;
                }
                super.setData(data);

                this.bonus_code = data.getBonus_code();
                this.bonus_info = data.getBonus_info();
                // The stored type string comes from getTag, not from getBonus_type_str, which the
                // base uses for the title's tag.
                this.bonus_type_str = data.getTag();
                // Concatenation with "" converts the amount to its String form.
                this.bonus_num = "" + data.getBonus_num();
                this.explain_word = data.getExplain_word();
                this.bonus_id = data.getBonus_id();
                this.activity_jump_url = data.getActivity_jump_url();
                this.couponStatus = data.getCoupon_status() + "";
                // The stored value comes from getFull_use, while the base price hint uses
                // getMj_str.
                this.mj_str = data.getFull_use();
                this.incr_type=data.getIncr_type();
                return this;
            }

            /**
             * Each call creates a new ItemBean from the current builder state, so one builder can
             * produce several items.
             */
            public ItemBean build() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21818, new Class[0], ItemBean.class);
                if (result.isSupported) {
                    return (ItemBean) result.result;
                }
                return new ItemBean(this);
            }

            /**
             * Routing the base entry point to setItemData means a caller holding this builder as
             * the base type still gets the raw fields copied.
             */
            @Override
            public LiveCouponAdapterModelBuilder.Builder setData(LiveCouponBean.ListBean data) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 21819, new Class[]{LiveCouponBean.ListBean.class}, LiveCouponAdapterModelBuilder.Builder.class);
                if (result.isSupported) {
                    return (LiveCouponAdapterModelBuilder.Builder) result.result;
                }
                return setItemData(data);
            }
        }
    }


    public List<ItemBean> getList() {
        return list;
    }

    /**
     * An empty input returns before clear, so the previous rows stay; a non-empty list replaces
     * them all with one ItemBean per record in input order. Every row uses DIALOG_LIVE, and a null
     * element yields an all-default item rather than being skipped.
     */
    public void setData(List<LiveCouponBean.ListBean> dataList, String tag) {
        if (PatchProxy.proxy(new Object[]{dataList, tag}, this, changeQuickRedirect, false, 21814, new Class[]{List.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (BeanUtils.isEmpty(dataList)) {
            return;
        }
        list.clear();
        for (LiveCouponBean.ListBean data : dataList) {
            ItemBean item = new ItemBean.Builder(LiveCouponAdapterModelBuilder.DIALOG_LIVE)
                    .setItemData(data)
                    .build();
            list.add(item);
        }
    }

}
