/*
 * Turns a ProductDetailCouponListBean.DataBean into a list of ItemBean rows for a multi-type
 * RecyclerView adapter. setData clears and refills lists by running each ListBean through
 * ItemBean.Builder.setData and build, tagging every row TWO_TYPE. The builder copies the raw
 * coupon strings from the ListBean and also hands the same ListBean to its parent builder. The
 * private ItemBean constructor then copies display fields such as colours, icons, spans and the
 * commit background from that inherited state. The non-trivial methods first ask the Robust
 * PatchProxy whether a patch replaces them.
 */
package com.ralbenor.hdphone.mvp.entity.product;

import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description Product Detail 展示的RecyclerView 优惠券实体
 */
public class ProductDetailCouponAdapterModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * View-type constants reported through getItemType; setData assigns TWO_TYPE to every row it
     * builds.
     */
    public static final int ONE_TYPE = 1;
    public static final int TWO_TYPE = 2;

    /**
     * Created once and only cleared and refilled, never reassigned, so the reference returned by
     * getLists stays the same across setData calls.
     */
    private List<ProductDetailCouponAdapterModel.ItemBean> lists = new ArrayList<>();


    public List<ItemBean> getLists() {
        return lists;
    }

    /**
     * Replaces the rows only when data has a non-empty list; on null or empty input it returns
     * before clear, leaving the previous rows in place. Example: a list of two ListBeans yields
     * two TWO_TYPE rows in the same order.
     */
    public void setData(ProductDetailCouponListBean.DataBean data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 5862, new Class[]{ProductDetailCouponListBean.DataBean.class}, Void.TYPE).isSupported)
            return;
        if (BeanUtils.isEmpty(data)) return;
        if (BeanUtils.isEmpty(data.getList())) return;
        this.lists.clear();
        for (ProductDetailCouponListBean.DataBean.ListBean listBean : data.getList()) {
            this.lists.add(new ProductDetailCouponAdapterModel.ItemBean
                    .Builder()
                    .setData(listBean, TWO_TYPE)
                    .build());
        }
    }

    /**
     * Apart from setHintTag there are no setters: every other field is set once by the private
     * constructor from a Builder. hintTag is not copied from the builder, so it stays null until
     * setHintTag is called.
     */
    public static final class ItemBean implements MultiItemEntity {
        public static ChangeQuickRedirect changeQuickRedirect;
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
         * Ints start at -1 and strings at empty here, but the constructor overwrites each of these
         * with the builder's value.
         */
        private int couponBg = -1;
        /*BG图标资源*/
        private int couponIcon = -1;
        /*BG图标的文字*/
        private String couponIconTest = "";
        /*价格*/
        private String couponPrice = "";
        private String couponPriceHint = "";
        /*价格颜色*/
        private int couponPriceTextColor = -1;
        private SpannableStringBuilder couponTitle; // 标题
        /*优惠时间*/
        private SpannableStringBuilder couponTime; // 时间
        private String couponDetailHint = "";
        /*领取文字*/
        private String couponCommitText = ""; // 领取
        /*领取的背景框*/
        private GradientDrawable couponCommitBg;

        private int couponCommitTextColor = -1;
        private int couponStateIcon = -1; // 领取状态

        private int itemType = -1;
        private String hintTag; // 提示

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
         * Never returns null. A missing couponTime yields a new empty SpannableStringBuilder on
         * each call, so edits made to that returned object are not kept in the item.
         */
        public SpannableStringBuilder getCouponTime() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5864, new Class[0], SpannableStringBuilder.class);
            if (result.isSupported) {
                return (SpannableStringBuilder) result.result;
            }
            if (null == couponTime) return new SpannableStringBuilder("");
            return couponTime;
        }

        /**
         * Same null handling as getCouponTime: a fresh empty builder on each call when no title
         * was built.
         */
        public SpannableStringBuilder getCouponTitle() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5863, new Class[0], SpannableStringBuilder.class);
            if (result.isSupported) {
                return (SpannableStringBuilder) result.result;
            }
            if (null == couponTitle) return new SpannableStringBuilder("");
            return couponTitle;
        }

        public String getExplain_word() {
            return explain_word;
        }

        public String getHintTag() {
            return hintTag;
        }

        public String getIs_drawn() {
            return is_drawn;
        }

        /**
         * Reports the type chosen in Builder.setData to the multi-item adapter; it is -1 if
         * setData was never called on the builder.
         */
        @Override
        public int getItemType() {
            return itemType;
        }

        public String getMj_str() {
            return mj_str;
        }

        public void setHintTag(String hintTag) {
            this.hintTag = hintTag;
        }


        /**
         * Reachable only through Builder.build. Fields from couponBg onward are not declared in
         * Builder, so they are read from the parent builder and carry whatever it holds after
         * super.setData.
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
         * Adds the raw ListBean strings and the item type to the shared coupon builder. setData
         * must run before build for a row to carry data; otherwise build yields itemType -1 and
         * null strings.
         */
        public static final class Builder extends CouponAdapterModelBuilder.Builder {
            public static ChangeQuickRedirect changeQuickRedirect;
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
            private int itemType = -1;

            public Builder() {
                super("商品详情");
            }


            /**
             * Creates a new ItemBean on each call from the builder's current values; strings are
             * immutable, while span and drawable objects are shared by reference with the builder.
             */
            public ItemBean build() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5866, new Class[0], ItemBean.class);
                if (result.isSupported) {
                    return (ItemBean) result.result;
                }
                return new ItemBean(this);
            }

            public Builder setData(ProductDetailCouponListBean.DataBean.ListBean listBean, int type) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{listBean, new Integer(type)}, this, changeQuickRedirect, false, 5865, new Class[]{ProductDetailCouponListBean.DataBean.ListBean.class, Integer.TYPE}, Builder.class);
                if (result.isSupported) {
                    return (Builder) result.result;
                }
                // Set before the null check, so a null listBean still gives a row of the requested
                // type with null coupon strings and the parent builder's untouched display fields.
                itemType = type;
                if (listBean == null) return this;
                // The parent builder receives the same ListBean before the raw strings are copied;
                // ItemBean later reads its display fields from that parent state.
                super.setData(listBean);
                bonus_id = listBean.getBonus_id();
                bonus_code = listBean.getBonus_code();
                bonus_info = listBean.getBonus_info();
                bonus_num = listBean.getBonus_num();
                explain_word = listBean.getExplain_word();
                bonus_time = listBean.getBonus_time();
                is_drawn = listBean.getIs_drawn();
                bonus_type_str = listBean.getBonus_type_str();
                bonus_type = listBean.getBonus_type();
                over_at = listBean.getOver_at();
                mj_str = listBean.getMj_str();
                bonus_status = listBean.getBonus_status();
                return this;
            }

        }

    }
}
