/*
 * Turns order-page coupon beans into a list of ItemBean display models for a multi-item adapter.
 * setData takes the regular coupon beans and setUnclaimedData takes the unclaimed ones. Each one
 * clears the shared list and fills it with one item per bean, built through a Builder with item
 * type TWO_TYPE. Builder.setData first hands the bean to the inherited one-argument setData, then
 * copies the extra bonus fields. build() copies everything into an ItemBean. Most methods first
 * ask the Robust PatchProxy whether a patch replaces them, and skip their own body when it does.
 */
package com.ralbenor.hdphone.mvp.entity.order;

import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralbenor.hdphone.mvp.entity.product.CouponAdapterModelBuilder;
import com.ralbenor.hdphone.utils.DateUtil;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class SureOrderCouponUseAdapterModelV2 {
    /**
     * Every item built by setData and setUnclaimedData gets this view type, so getItemType returns
     * 2 for each of them.
     */
    public static final int TWO_TYPE = 2;
    /**
     * getList returns this same instance, so a caller holding it sees the contents replaced
     * whenever either setter rebuilds it.
     */
    private List<ItemBean> list = new ArrayList<>();
    /**
     * Robust hot-fix hook shared by all instances; while it is null, PatchProxy reports no patch
     * and the normal method bodies run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public List<ItemBean> getList() {
        return list;
    }

    public void setData(List<SureCommodityOrderCouponBeanV2.CouponBean> list) {
        // If BeanUtils.isEmpty reports the input empty, this returns before clear(), so the items
        // from the previous call stay in the list.
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 5596, new Class[]{List.class}, Void.TYPE).isSupported || BeanUtils.isEmpty(list)) {
            return;
        }

        // Clearing before the loop replaces the old items rather than appending to them; order
        // follows the input list.
        this.list.clear();
        for (SureCommodityOrderCouponBeanV2.CouponBean couponBean : list) {
            this.list.add(new ItemBean
                    .Builder()
                    .setData(couponBean, TWO_TYPE)
                    .build());
        }
    }

    /**
     * 设置最新（未领取）的优惠券数据集合
     */
    public void setUnclaimedData(List<SureCommodityOrderCouponUnclaimedBeanV2.CouponBean> list) {
        // Same early exit as setData: empty input leaves the current items untouched.
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 5597, new Class[]{List.class}, Void.TYPE).isSupported || BeanUtils.isEmpty(list)) {
            return;
        }

        this.list.clear();
        // Each unclaimed bean goes through the Builder overload for the unclaimed bean type, which
        // fills a different set of fields.
        for (SureCommodityOrderCouponUnclaimedBeanV2.CouponBean couponBean : list) {
            this.list.add(new ItemBean
                    .Builder()
                    .setData(couponBean, TWO_TYPE)
                    .build());
        }
    }

    /**
     * Item model for the coupon list; it is only created through Builder, since the constructor is
     * private.
     */
    public static final class ItemBean implements MultiItemEntity {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String bonus_id;   //优惠券ID
        private String bonus_code = "";    //使用优惠券编码
        private String bonus_info = "";    //使用优惠券信息
        private String bonus_num = "";     //优惠金额
        private String explain_word = "";  //说明文字
        private String create_at;          //发放时间
        private String over_at;            //结束时间
        private String full_use;           //满多少可用
        private String tag;
        /**
         * Selection flag taken from the regular bean at build time; setCheck is the one way it
         * changes afterwards.
         */
        private boolean check;
        /**
         * Stays -1 only if an item were built without calling a setData overload; both overloads
         * set it before any null check.
         */
        private int itemType = -1;

        private int couponBg = -1;//优惠券的背景
        private int couponIcon = -1;//优惠券图标
        private String couponIconTest = "";//优惠券图标
        private String couponPrice = "";//优惠券金额
        private String couponPriceHint = "";//金额提示
        private int couponPriceTextColor = -1;//金额颜色
        private SpannableStringBuilder couponTitle;//优惠券的说明
        private SpannableStringBuilder couponTime;//优惠券的时间说明
        /**
         * Filled from the inherited builder state, separate from create_at, which the Builder sets
         * itself.
         */
        private String createAtTime;//优惠券的描述
        private String couponDetailHint = "";//优惠券的说明
        private String couponCommitText = "";//优惠券的按钮文字
        private GradientDrawable couponCommitBg;//优惠券的背景
        private int couponCommitTextColor = -1;//优惠券的按钮字体颜色
        private int couponStateIcon = -1;//优惠券状态icon
        /**
         * Not copied by the constructor, so it is empty until setHintTag is called.
         */
        private String hintTag = "";//提示标签
        private String isPayCoupon ;
        private int viewTagType ;
        private String couponTitleContent;

        public void setViewTagType(int viewTagType) {
            this.viewTagType = viewTagType;
        }

        public int getViewTagType() {
            return viewTagType;
        }

        public String getIsPayCoupon() {
            return isPayCoupon;
        }

        public void setIsPayCoupon(String isPayCoupon) {
            this.isPayCoupon = isPayCoupon;
        }

        public int getCouponStateIcon() {
            return couponStateIcon;
        }

        public int getCouponCommitTextColor() {
            return couponCommitTextColor;
        }

        public GradientDrawable getCouponCommitBg() {
            return couponCommitBg;
        }

        public String getCouponCommitText() {
            return couponCommitText;
        }

        public String getCouponDetailHint() {
            return couponDetailHint;
        }

        public String getCreateTime() {
            return createAtTime;
        }

        public SpannableStringBuilder getCouponTime() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5599, new Class[0], SpannableStringBuilder.class);
            if (result.isSupported) {
                return (SpannableStringBuilder) result.result;
            }
            // Returns a new empty builder instead of null, so callers can bind the text without a
            // null check; a fresh instance is made on every call that hits the null case.
            return couponTime == null ? new SpannableStringBuilder("") : couponTime;
        }

        public SpannableStringBuilder getCouponTitle() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5598, new Class[0], SpannableStringBuilder.class);
            if (result.isSupported) {
                return (SpannableStringBuilder) result.result;
            }
            // Same null guard as getCouponTime: an absent title becomes a new empty
            // SpannableStringBuilder.
            return couponTitle == null ? new SpannableStringBuilder("") : couponTitle;
        }

        public String getCouponTitleContent() {
            return couponTitleContent;
        }

        public void setCouponTitleContent(String couponTitleContent) {
            this.couponTitleContent = couponTitleContent;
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

        public int getCouponBg() {
            return couponBg;
        }

        public int getCouponIcon() {
            return couponIcon;
        }

        public String getCouponIconTest() {
            return couponIconTest;
        }

        public boolean isCheck() {
            return check;
        }

        public String getTag() {
            return tag;
        }

        public String getFull_use() {
            return full_use;
        }

        public String getOver_at() {
            return over_at;
        }

        public String getCreate_at() {
            return create_at;
        }

        public String getExplain_word() {
            return explain_word;
        }

        public String getBonus_num() {
            return bonus_num;
        }

        public String getBonus_info() {
            return bonus_info;
        }

        public String getBonus_id() {
            return bonus_id;
        }

        public String getBonus_code() {
            return bonus_code;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        @Override
        public int getItemType() {
            return itemType;
        }

        private ItemBean(Builder builder) {
            // The constructor does a one-to-one copy from the builder. Fields such as couponBg,
            // couponIcon, couponPrice, couponTitle, couponTime and couponCommitBg are not declared
            // in Builder, so they come from the fields it inherits from
            // CouponAdapterModelBuilder.Builder.
            this.itemType = builder.itemType;
            this.bonus_id = builder.bonus_id;
            this.bonus_code = builder.bonus_code;
            this.bonus_info = builder.bonus_info;
            this.bonus_num = builder.bonus_num;
            this.explain_word = builder.explain_word;
            this.create_at = builder.create_at;
            this.over_at = builder.over_at;
            this.full_use = builder.full_use;
            this.tag = builder.tag;
            this.check = builder.check;

            // These display fields reach the item only if the inherited setData filled them;
            // otherwise the item keeps the parent's values for them.
            this.couponBg = builder.couponBg;
            this.couponIcon = builder.couponIcon;
            this.couponIconTest = builder.couponIconTest;
            this.couponPrice = builder.couponPrice;
            this.couponPriceHint = builder.couponPriceHint;
            this.couponPriceTextColor = builder.couponPriceTextColor;
            this.couponTitle = builder.couponTitle;
            this.couponTime = builder.couponTime;
            this.createAtTime = builder.createAtTime;
            this.couponDetailHint = builder.couponDetailHint;
            this.couponCommitText = builder.couponCommitText;
            this.couponCommitBg = builder.couponCommitBg;
            this.couponCommitTextColor = builder.couponCommitTextColor;
            this.couponStateIcon = builder.couponStateIcon;
            this.isPayCoupon = builder.isPayCoupon;
            this.viewTagType = builder.viewTagType;
            this.couponTitleContent = builder.couponTitleContent;
        }

        public String getHintTag() {
            return hintTag;
        }

        public void setHintTag(String hintTag) {
            this.hintTag = hintTag;
        }

        /**
         * Each builder is used for a single bean: call one setData overload, then build(). The
         * bean-specific fields below sit on top of the parent's display fields.
         */
        public static final class Builder extends CouponAdapterModelBuilder.Builder {
            public static ChangeQuickRedirect changeQuickRedirect;
            private int itemType = -1;
            private String bonus_id; //优惠券ID
            private String bonus_code = "";   //使用优惠券编码
            private String bonus_info = "";   //使用优惠券信息
            private String bonus_num = "";    //优惠金额
            private String explain_word = "";  //说明文字
            private String create_at;          //发放时间
            private String over_at;            //结束时间
            private String full_use;           //满多少可用
            private String tag;
            private boolean check;
            private String isPayCoupon;
            private int viewTagType;
            private String couponTitleContent;

            public int getViewTagType() {
                return viewTagType;
            }

            public Builder() {
                // Passes the fixed label 确认订单 (confirm order) to the parent builder's constructor.
                super("确认订单");
            }

            public Builder setData(SureCommodityOrderCouponBeanV2.CouponBean couponBean, int itemType) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{couponBean, new Integer(itemType)}, this, changeQuickRedirect, false, 5600, new Class[]{SureCommodityOrderCouponBeanV2.CouponBean.class, Integer.TYPE}, Builder.class);
                if (result.isSupported) {
                    return (Builder) result.result;
                }
                // The type is stored before the null check, so a null bean still yields an item
                // with the right type and only default field values.
                this.itemType = itemType;
                if (couponBean == null) {
                    return this;
                }
                // The inherited one-argument overload runs first; the lines after it only add
                // fields the parent does not cover.
                setData(couponBean);

                //优惠券的其他未加入的信息
                this.bonus_id = couponBean.getBonus_id();
                this.bonus_code = couponBean.getBonus_code();
                this.bonus_info = couponBean.getRedEnvelopeName();
                // String concatenation turns the amount into its text form, e.g. a money value of
                // 5 becomes "5".
                this.bonus_num = "" + couponBean.getMoney();
                this.explain_word = couponBean.getPackDescriptions();
                // create_at holds the bean's ready-made time text here, not a raw timestamp.
                this.create_at = couponBean.getBonusTimeTxt();
                this.over_at = couponBean.getEffectiveDateEnd();
                this.full_use = couponBean.getFull_use();
                this.tag = couponBean.getTag();
                this.check = couponBean.isCheck();
                this.isPayCoupon = couponBean.getIsPayCoupon();
                this.viewTagType = couponBean.getViewTagType();
                this.couponTitleContent = couponBean.getCouponTitleContent();
                return this;
            }

            /**
             * Both setData overloads overwrite viewTagType, so a value set here lasts only if it
             * is set after setData.
             */
            public void setViewTagType(int viewTagType) {
                this.viewTagType = viewTagType;
            }

            public Builder setData(SureCommodityOrderCouponUnclaimedBeanV2.CouponBean couponBean, int itemType) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{couponBean, new Integer(itemType)}, this, changeQuickRedirect, false, 5601, new Class[]{SureCommodityOrderCouponUnclaimedBeanV2.CouponBean.class, Integer.TYPE}, Builder.class);
                if (result.isSupported) {
                    return (Builder) result.result;
                }
                // Same order as the other overload: type first, then the null exit.
                this.itemType = itemType;
                if (couponBean == null) {
                    return this;
                }
                setData(couponBean);

                //优惠券的其他未加入的信息
                this.bonus_code = couponBean.getRedPlanId();
                this.bonus_info = couponBean.getRedName();
                // Converts cents to the displayed amount by dividing by 100. With an integer cent
                // value the fraction is dropped, e.g. 1250 gives "12".
                this.bonus_num = "" + couponBean.getRedDiscountMoneyCent() / 100;
                this.explain_word = couponBean.getLimitDesc();
                // A range is written only when both timestamps are positive. For example, a begin
                // time of 0 gives an empty create_at even if the end time is valid.
                if (couponBean.getBeginTime() > 0 && couponBean.getEndTime() > 0) {
                    // Produces "start-end", with each side in the pattern yyyy.MM.dd HH.mm.
                    this.create_at = DateUtil.formatTimestamp(couponBean.getBeginTime(), "yyyy.MM.dd HH.mm") + "-" + DateUtil.formatTimestamp(couponBean.getEndTime(), "yyyy.MM.dd HH.mm");
                } else {
                    this.create_at = "";
                }
                this.isPayCoupon = couponBean.getIsPayCoupon();
                this.viewTagType = couponBean.getViewTagType();
                this.couponTitleContent = couponBean.getCouponTitleContent();
                return this;
            }

            public ItemBean build() {
                // A patched build may return its own item; otherwise a new ItemBean snapshots the
                // builder's current fields.
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5602, new Class[0], ItemBean.class);
                if (result.isSupported) {
                    return (ItemBean) result.result;
                }
                return new ItemBean(this);
            }
        }
    }
}
