/*
 * Turns the coupon list of a product-detail coupon response into rows for the shopping-cart coupon
 * overlay. setData walks the response list and builds one ItemBean per entry through
 * ItemBean.Builder. That builder copies the raw coupon fields and passes the entry on to the
 * inherited CouponAdapterModelBuilder.Builder, which is created with the label 购物车. The ItemBean
 * constructor then copies both the raw fields and the display fields held by that inherited
 * builder. Callers read the finished rows with getLists after setData.
 */
package com.ralbenor.hdphone.mvp.entity.product;

import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralbenor.platformsdk.util.BeanUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情：购物车优惠券蒙层数据模型
 */
public class ShopCartCouponAdapterModel {
    /**
     * Row types handed to ItemBean.Builder.setData; setData in this class passes TWO_TYPE for
     * every coupon.
     */
    public static final int ONE_TYPE = 1;
    public static final int TWO_TYPE = 2;

    /**
     * Built once and reused: setData clears and refills it, and getLists returns this same list
     * object rather than a copy, so a caller holding it sees later refills.
     */
    private List<ItemBean> lists = new ArrayList<>();
    public List<ItemBean> getLists() {
        return lists;
    }


    /**
     * Replaces the rows with one per coupon in bean's list, in the same order. Both checks come
     * before clear, so a null bean or an empty list leaves the earlier rows in place instead of
     * emptying the overlay. For example, rows from a 3-coupon response remain when a later
     * response has no list.
     */
    public void setData(ProductDetailCouponListBean.DataBean bean) {
        if (BeanUtils.isEmpty(bean))
            return;
        if (BeanUtils.isEmpty(bean.getList()))
            return;
        lists.clear();
        List<ProductDetailCouponListBean.DataBean.ListBean> list = bean.getList();
        for (ProductDetailCouponListBean.DataBean.ListBean datum : list) {
            // Each entry goes through Builder.setData and then build. build must follow setData,
            // because a bare Builder yields an item of type -1 with no coupon data.
            lists.add(new ItemBean.Builder()
                            .setData(datum, TWO_TYPE)
                           .build());
        }
    }

    /**
     * One coupon row, implementing MultiItemEntity so the adapter picks the layout from itemType.
     * Every field is fixed at construction except hintTag, which only setHintTag changes.
     */
    public final static class ItemBean implements MultiItemEntity {

        public String getBonus_code() {
            return bonus_code;
        }

        public String getBonus_info() {
            return bonus_info;
        }

        public String getBonus_num() {
            return bonus_num;
        }

        public String getBonus_status() {
            return bonus_status;
        }

        public String getBonus_time() {
            return bonus_time;
        }

        public String getBonus_type() {
            return bonus_type;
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

        /**
         * Never returns null. When no time text was built, it returns a new empty
         * SpannableStringBuilder, a fresh one on each call, so edits made to that empty result are
         * not kept in the item.
         */
        public android.text.SpannableStringBuilder getCouponTime() {
            return couponTime == null ? new SpannableStringBuilder("") : couponTime;
        }

        /**
         * Same null handling as getCouponTime: a fresh empty builder on each call when no title
         * was built.
         */
        public android.text.SpannableStringBuilder getCouponTitle() {
            return couponTitle == null ? new SpannableStringBuilder("") : couponTitle;
        }

        public String getExplain_word() {
            return explain_word;
        }

        public String getHintTag() {
            return hintTag;
        }
        /**
         * The constructor does not copy hintTag, so it stays null until this setter runs.
         */
        public void setHintTag(String hintTag) {
            this.hintTag = hintTag;
        }

        public String getIs_drawn() {
            return is_drawn;
        }

        @Override
        public int getItemType() {
            return itemType;
        }

        public String getMj_str() {
            return mj_str;
        }

        private String bonus_code;
        private String bonus_info;
        private String bonus_num;
        private String explain_word;
        private String bonus_time;
        private String is_drawn;
        private String bonus_type_str;
        private String bonus_type;
        private String mj_str;
        private String bonus_status;


        /**
         * The constructor replaces each of these with the builder's value, so what an item holds
         * comes from the inherited builder and not from these initial values.
         */
        private int couponBg = -1;
        private int couponIcon = -1;
        private String couponIconTest = "";
        private String couponPrice = "";
        private String couponPriceHint = "";
        private int couponPriceTextColor = -1;
        private android.text.SpannableStringBuilder couponTitle;
        private android.text.SpannableStringBuilder couponTime;
        private String couponDetailHint = "";
        private String couponCommitText = "";
        private int couponCommitTextColor = -1;
        private android.graphics.drawable.GradientDrawable couponCommitBg;
        private int couponStateIcon = -1;
        private int itemType = -1;
        private String hintTag;

        /**
         * Copies the raw coupon fields from this Builder. The display fields (background, icons,
         * price texts and color, title, time, button and state icon) come from fields inherited
         * from CouponAdapterModelBuilder.Builder.
         */
        private ItemBean(Builder builder) {
            this.itemType = builder.itemType;
            this.bonus_code = builder.bonus_code;
            this.bonus_info = builder.bonus_info;
            this.bonus_num = builder.bonus_num;
            this.explain_word = builder.explain_word;
            this.bonus_time = builder.bonus_time;
            this.is_drawn = builder.is_drawn;
            this.bonus_type_str = builder.bonus_type_str;
            this.bonus_type = builder.bonus_type;
            this.mj_str = builder.mj_str;
            this.bonus_status = builder.bonus_status;
            this.couponBg = builder.couponBg;
            this.couponIcon = builder.couponIcon;
            this.couponIconTest = builder.couponIconTest;
            this.couponPrice = builder.couponPrice;
            this.couponPriceHint = builder.couponPriceHint;
            this.couponPriceTextColor = builder.couponPriceTextColor;
            this.couponTitle = builder.couponTitle;
            this.couponTime = builder.couponTime;
            this.couponDetailHint = builder.couponDetailHint;
            this.couponCommitText = builder.couponCommitText;
            this.couponCommitBg = builder.couponCommitBg;
            this.couponCommitTextColor = builder.couponCommitTextColor;
            this.couponStateIcon = builder.couponStateIcon;
        }

        /**
         * Feeds the shared coupon builder with the 购物车 label and also keeps the raw fields that
         * ItemBean exposes.
         */
        public static final class Builder extends CouponAdapterModelBuilder.Builder{
            private int itemType = -1;
            private String bonus_id;
            private String bonus_code;
            private String bonus_info;
            private String bonus_num;
            private String explain_word;
            private String bonus_time;
            private String is_drawn;
            private String bonus_type_str;
            private String bonus_type;
            private String over_at;
            private String mj_str;
            private String bonus_status;
            public Builder() {
                super("购物车");
            }

            /**
             * itemType is stored before the null check, so a null entry still yields an item of
             * the requested type, with null raw fields and display fields as the inherited builder
             * left them. For a non-null entry, super.setData runs first and then the raw fields
             * are copied from the same entry. Returns this so build can be chained.
             */
            public Builder setData(ProductDetailCouponListBean.DataBean.ListBean data,int itemType) {
                this.itemType = itemType;
                if (data == null) return this;
                super.setData(data);
                bonus_id = data.getBonus_id();
                bonus_code = data.getBonus_code();
                bonus_info = data.getBonus_info();
                bonus_num = data.getBonus_num();
                explain_word = data.getExplain_word();
                bonus_time = data.getBonus_time();
                is_drawn = data.getIs_drawn();
                bonus_type_str = data.getBonus_type_str();
                bonus_type = data.getBonus_type();
                over_at = data.getOver_at();
                mj_str = data.getMj_str();
                bonus_status = data.getBonus_status();

                return this;
            }


            /**
             * Creates an item from the builder's current state; calling it again gives a separate
             * item with the same values.
             */
            public ItemBean build() {
                return new ItemBean(this);
            }
        }
    }
}
