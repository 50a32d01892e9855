/*
 * Turns a list of order coupon beans into display items for a multi-type list adapter. setData
 * replaces the held list, building one ItemBean for each coupon through ItemBean.Builder with the
 * item type TWO_TYPE. The builder's two-argument setData first calls an inherited one-argument
 * setData, which fills the display fields, and then copies the raw coupon fields. build then
 * copies all builder state into a new ItemBean, which exposes mostly getters. setData, the span
 * getters, build and the builder's setData each first ask PatchProxy whether a patch replaces
 * them.
 */
package com.ralbenor.hdphone.mvp.entity.order;

import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralbenor.hdphone.mvp.entity.product.CouponAdapterModelBuilder;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 普通优惠券集合
 *</pre>
 */
public class SureOrderCouponUseAdapterModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts empty and is never set to null; getList hands out this same instance, so callers see
     * later replacements made by setData.
     */
    private List<ItemBean> list = new ArrayList<>();

    /**
     * The item type stamped on every item built by setData; the adapter reads it back through
     * getItemType to choose a layout.
     */
    public static final int TWO_TYPE = 2;
    public List<ItemBean> getList() {
        return list;
    }

    public void setData(List<SureCommodityOrderCouponBean.CouponBean> couponList) {
        if (PatchProxy.proxy(new Object[]{couponList}, this, changeQuickRedirect, false, 5591, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // For input that BeanUtils.isEmpty reports as empty, the method returns before clear(), so
        // items from an earlier call stay in place.
        if (BeanUtils.isEmpty(couponList)) {
            return;
        }
        // Clearing first makes each call a replacement: a call with 3 coupons and then one with 2
        // leaves 2 items, not 5.
        list.clear();
        for (SureCommodityOrderCouponBean.CouponBean bean : couponList) {
            // One item per bean, in input order. A null element still yields an item, because
            // Builder.setData returns early and keeps only the item type.
            list.add(new ItemBean.Builder()
                    .setData(bean, TWO_TYPE)
                    .build());
        }
    }

    /**
     * The raw coupon fields and the display fields are fixed at construction; only check, hintTag
     * and isPayCoupon have setters.
     */
    public static final class ItemBean implements MultiItemEntity {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String bonus_id;
        private String bonus_code = "";
        private String bonus_info = "";
        private String bonus_num = "";
        private String explain_word = "";
        private String create_at;
        private String over_at;
        private String full_use;
        private String tag;
        private boolean check;
        private String hintTag = "";

        /**
         * -1 and "" mark display values the builder did not fill. The display fields are read from
         * fields that Builder inherits from CouponAdapterModelBuilder.Builder, because Builder
         * declares none of them.
         */
        private int couponBg = -1;
        private int couponIcon = -1;
        private String couponIconTest = "";
        private String couponPrice = "";
        private String couponPriceHint = "";
        private int couponPriceTextColor = -1;

        private SpannableStringBuilder couponTitle;
        private SpannableStringBuilder couponTime;
        private String createAtTime;
        private String couponDetailHint = "";
        private GradientDrawable couponCommitBg;
        private String couponCommitText = "";
        private int couponCommitTextColor = -1;
        private int couponStateIcon = -1;

        private String isPayCoupon;
        private int itemType = -1;

        public String getBonus_code() {
            return bonus_code;
        }

        public String getBonus_id() {
            return bonus_id;
        }

        public String getBonus_info() {
            return bonus_info;
        }

        public String getBonus_num() {
            return bonus_num;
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

        public SpannableStringBuilder getCouponTime() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5593, new Class[0], SpannableStringBuilder.class);
            if (proxy.isSupported) {
                return (SpannableStringBuilder) proxy.result;
            }
            // A null span is replaced by a new empty SpannableStringBuilder on every call, so
            // edits made to that returned object are not kept.
            return couponTime == null ? new SpannableStringBuilder("") : couponTime;
        }

        public SpannableStringBuilder getCouponTitle() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5592, new Class[0], SpannableStringBuilder.class);
            if (proxy.isSupported) {
                return (SpannableStringBuilder) proxy.result;
            }
            return couponTitle == null ? new SpannableStringBuilder("") : couponTitle;
        }

        /**
         * Returns createAtTime from the parent builder's display data, which is not the same value
         * as create_at; create_at comes from the bean's bonus time text.
         */
        public String getCreateTime() {
            return createAtTime;
        }

        public String getCreate_at() {
            return create_at;
        }

        public String getExplain_word() {
            return explain_word;
        }

        public String getFull_use() {
            return full_use;
        }

        public String getHintTag() {
            return hintTag;
        }

        public String getIsPayCoupon() {
            return isPayCoupon;
        }

        public String getOver_at() {
            return over_at;
        }

        public String getTag() {
            return tag;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
        public void setHintTag(String hintTag) {
            this.hintTag = hintTag;
        }

        public void setIsPayCoupon(String isPayCoupon) {
            this.isPayCoupon = isPayCoupon;
        }

        @Override
        public int getItemType() {
            // Stays -1 unless the builder's setData supplied a type.
            return itemType;
        }

        /**
         * Reachable only through Builder.build. Span and drawable fields take the builder's
         * references, so the builder and the item share those objects.
         */
        private ItemBean(Builder builder) {
            itemType = builder.itemType;
            bonus_id = builder.bonus_id;
            bonus_code = builder.bonus_code;
            bonus_info = builder.bonus_info;
            bonus_num = builder.bonus_num;
            explain_word = builder.explain_word;
            create_at = builder.create_at;
            over_at = builder.over_at;
            full_use = builder.full_use;
            tag = builder.tag;
            check = builder.check;

            couponBg = builder.couponBg;
            couponIcon = builder.couponIcon;
            couponIconTest = builder.couponIconTest;
            couponPrice = builder.couponPrice;
            couponPriceHint = builder.couponPriceHint;
            couponPriceTextColor = builder.couponPriceTextColor;
            couponTitle = builder.couponTitle;
            couponTime = builder.couponTime;
            createAtTime = builder.createAtTime;
            couponDetailHint = builder.couponDetailHint;
            couponCommitText = builder.couponCommitText;
            couponCommitBg = builder.couponCommitBg;
            couponCommitTextColor = builder.couponCommitTextColor;
            couponStateIcon = builder.couponStateIcon;
            isPayCoupon = builder.isPayCoupon;
        }

        /**
         * Keeps the raw coupon fields itself and inherits the display fields it computes from
         * CouponAdapterModelBuilder.Builder.
         */
        public static final class Builder extends CouponAdapterModelBuilder.Builder {
            public static ChangeQuickRedirect changeQuickRedirect;
            private String bonus_id;
            private String bonus_code = "";
            private String bonus_info = "";
            private String bonus_num = "";
            private String explain_word = "";
            private String create_at;
            private String over_at;
            private String full_use;
            private String tag;
            private boolean check;
            private int itemType = -1;

            private String isPayCoupon;

            public Builder() {
                super("确认订单");
            }

            public ItemBean build() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5595, new Class[0], ItemBean.class);
                if (proxy.isSupported) {
                    return (ItemBean) proxy.result;
                }
                // Each call creates a new ItemBean from the current builder state, so one builder
                // can produce several items.
                return new ItemBean(this);
            }

            public Builder setData(SureCommodityOrderCouponBean.CouponBean item, int itemType) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{item, new Integer(itemType)}, this, changeQuickRedirect, false, 5594, new Class[]{SureCommodityOrderCouponBean.CouponBean.class, Integer.TYPE}, Builder.class);
                if (proxy.isSupported) {
                    return (Builder) proxy.result;
                }
                // itemType is set before the null check, so a null item still yields an item with
                // the requested type and all other defaults.
                this.itemType = itemType;
                if (item == null) {
                    return this;
                }
                // Calls the one-argument setData, which Builder does not declare and so inherits;
                // it runs before the raw fields below are copied.
                setData(item);
                bonus_id = item.getBonus_id();
                bonus_code = item.getBonus_code();
                // Field names differ from their sources: bonus_info takes the red envelope name,
                // explain_word the pack descriptions, create_at the bonus time text and over_at
                // the effective end date.
                bonus_info = item.getRedEnvelopeName();
                // Concatenating with "" turns the amount into text: an int 10 gives "10", while a
                // double 10.0 gives "10.0".
                bonus_num = item.getMoney() + "";
                explain_word = item.getPackDescriptions();
                create_at = item.getBonusTimeTxt();
                over_at = item.getEffectiveDateEnd();
                full_use = item.getFull_use();
                tag = item.getTag();
                check = item.isCheck();
                isPayCoupon = item.getIsPayCoupon();
                return this;
            }
        }
    }
}
