/*
 * Turns a list of coupon beans into display items for a multi-type list. setData rebuilds the
 * shared list by running each bean through a fresh ItemBean.Builder. That builder copies the
 * bean's raw fields and, through its base builder, the derived display values. build then turns
 * those values into an ItemBean. getList hands out this same list object, so its contents change
 * in place on each non-empty setData call. Most methods first offer the call to PatchProxy and
 * return its result when an installed ChangeQuickRedirect handles it.
 */
package com.ralbenor.hdphone.entity;

import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralbenor.hdphone.bean.jsonbean.CouponBean;
import com.ralbenor.hdphone.mvp.entity.product.CouponAdapterModelBuilder;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class DiscountCouponAdapterModel {
    /**
     * setData tags every item with TWO_TYPE, and ONE_TYPE is not used in this class.
     */
    public static final int ONE_TYPE = 101;
    public static final int TWO_TYPE = 102;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * getList returns this list itself, not a copy. Callers therefore see later setData changes,
     * and any change they make lands here.
     */
    protected List<ItemBean> list = new ArrayList<>();

    public List<ItemBean> getList() {
        return list;
    }

    public void setData(List<CouponBean.DataBean.ListBean> dataList,
                        String couponStatus, String hintTag) {
        Object[] params = {dataList, couponStatus, hintTag};
        ChangeQuickRedirect patch = changeQuickRedirect;
        Class[] argClasses = {List.class, String.class, String.class};
        // When PatchProxy reports the call as supported by the installed ChangeQuickRedirect, that
        // path replaces the whole body and the list is left untouched.
        if (PatchProxy.proxy(params, this, patch, false, 4704,
                argClasses, Void.TYPE).isSupported) {
            return;
        }
        // Empty input returns before clear, so the previous items stay instead of the list being
        // emptied.
        if (BeanUtils.isEmpty(dataList)) return;
        list.clear();
        // Each bean becomes one item, in input order. For example, three beans give three TWO_TYPE
        // items, each built by its own Builder carrying the same hintTag and couponStatus.
        for (CouponBean.DataBean.ListBean div : dataList) {
            list.add(new ItemBean.Builder(hintTag)
                    .setData(div, TWO_TYPE, couponStatus)
                    .build());
        }


    }


    /**
     * One coupon row for display. The private constructor takes every value from a Builder.
     * Afterwards only the percent text color, hintTag and incr_type can change, through their
     * setters.
     */
    public final static class ItemBean implements MultiItemEntity {
         public static ChangeQuickRedirect changeQuickRedirect;
         /**
          * The constructor, the only way to create an ItemBean, replaces these initial values. The
          * exception is hintTag, which keeps its empty start until setHintTag is called.
          */
         private String bonus_code = "";
         private String bonus_info = "";
         private String bonus_id = "";
         private String bonus_type_str = "";
         private String bonus_num = "";
         private String explain_word = "";
         private String bonus_time = "";
         private String is_drawn = "";
         private String mj_str = "";
         private String couponStatus = "";
         private int couponBg = -1;
         private int couponIcon = -1;
         private String couponIconTest = "";
         private SpannableStringBuilder couponTitle;
         private SpannableStringBuilder couponTime;
         private String couponPrice = "";
         private String couponPriceHint = "";
         private int couponPriceTextColor = -1;
         private int couponPrecentTextColor = -1;
         private String couponDetailHint = "";
         private String couponCommitText = "";
         private int couponCommitTextColor = -1;
         private GradientDrawable couponCommitBg;
         private int couponStateIcon = -1;
        private int itemType = -1;
        private String activity_jump_url;
         private String hintTag = "";
         private String incr_type;

        public String getActivity_jump_url() {
            return activity_jump_url;
        }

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

        public SpannableStringBuilder getCouponTime() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4706,
                    new Class[0], SpannableStringBuilder.class);
            if (result.isSupported) {
                return (SpannableStringBuilder) result.result;
            }
            // Never returns null. An unset time yields a new empty SpannableStringBuilder on each
            // call, so edits to that returned object are not kept in the item.
            return couponTime == null ? new SpannableStringBuilder("") : couponTime;
        }

        public SpannableStringBuilder getCouponTitle() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4705,
                    new Class[0], SpannableStringBuilder.class);
            if (result.isSupported) {
                return (SpannableStringBuilder) result.result;
            }
            // Uses the same null fallback as getCouponTime, so callers get an empty title rather
            // than null.
            return couponTitle == null ? new SpannableStringBuilder("") : couponTitle;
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

        public void setCouponPrecentTextColor(int couponPrecentTextColor) {
            this.couponPrecentTextColor = couponPrecentTextColor;
        }

        public void setHintTag(String hintTag) {
            this.hintTag = hintTag;
        }

        public void setIncr_type(String incr_type) {
            this.incr_type = incr_type;
        }

        /**
         * Copies the builder field by field. Values such as couponBg, couponTitle and
         * couponCommitBg come from fields the Builder inherits from
         * CouponAdapterModelBuilder.Builder.
         */
        private ItemBean(Builder builder){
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
            couponIcon  = builder.couponIcon;
            couponIconTest= builder.couponIconTest;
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
         * Collects the raw bean fields itself. It leaves the derived display values to its base
         * builder, which receives the hintTag in the constructor.
         */
        public final static class Builder extends CouponAdapterModelBuilder.Builder {
            public static ChangeQuickRedirect changeQuickRedirect;
            private String bonus_code = "";
            private String bonus_info = "";
            private String bonus_id = "";
            private String bonus_type_str = "";
            private String bonus_num = "";
            private String explain_word = "";
            private String bonus_time = "";
            private String is_drawn = "";
            private String mj_str = "";
            private String couponStatus = "";
            private String activity_jump_url;

            /**
             * Starts as "1", but setData replaces it with the bean's value whenever a non-null
             * bean is given.
             */
            private String incr_type = "1";
            /**
             * Stays -1 until setData runs, so an item built without setData reports type -1.
             */
            private int itemType = -1;
            public Builder(String hintTag) {
                super(hintTag);
            }

            public Builder setData(CouponBean.DataBean.ListBean couponBean, int itemType, String couponStatus){
                Object[] params = {couponBean, new Integer(itemType), couponStatus};
                ChangeQuickRedirect patch = changeQuickRedirect;
                Class[] argClasses = {CouponBean.DataBean.ListBean.class, int.class, String.class};
                PatchProxyResult result = PatchProxy.proxy(params, this, patch, false, 4707,
                        argClasses, Builder.class);
                if (result.isSupported) {
                    return (Builder) result.result;
                }

                // itemType is stored before the null check. A null bean therefore still yields an
                // item of the requested type, with every other field at its default.
                this.itemType = itemType;
                if(couponBean == null){
                    return this;
                }
                // Hands the bean and status to the base builder's two-argument setData before the
                // raw fields are copied below.
                setData(couponBean, couponStatus);
                bonus_code = couponBean.getBonus_code();
                bonus_info = couponBean.getBonus_info();
                // Fields are renamed on the way: the bean's tag becomes bonus_type_str, and its
                // full_use becomes mj_str.
                bonus_type_str = couponBean.getTag();
                // String concatenation turns the bean's bonus number into text; for example, 20
                // becomes "20".
                bonus_num =  "" + couponBean.getBonus_num();
                explain_word = couponBean.getExplain_word();
                bonus_id = couponBean.getBonus_id();
                activity_jump_url = couponBean.getActivity_jump_url();
                mj_str = couponBean.getFull_use();
                incr_type = couponBean.getIncr_type();
                return this;
            }
            public ItemBean build() {
                Object[] params = {};
                ChangeQuickRedirect patch = changeQuickRedirect;
                Class[] argClasses = {};
                PatchProxyResult result = PatchProxy.proxy(params, this, patch, false, 4708,
                        argClasses, ItemBean.class);
                if (result.isSupported) {
                    return (ItemBean) result.result;
                }
                // Each call makes a new ItemBean from the builder's current values. Calling build
                // twice gives two separate items that share the same object references.
                return new ItemBean(this);
            }
        }

    }
}
