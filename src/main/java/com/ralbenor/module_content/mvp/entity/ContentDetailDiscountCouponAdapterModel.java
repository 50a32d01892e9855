/*
 * Turns the coupon entries from ArticleCouponBean into list items for a multi-type recycler
 * adapter. The list constructor maps each ListBean to an ItemBean tagged ONE_TYPE and appends it
 * to list, which getList returns. ItemBean copies the display fields, exposes its view type
 * through getItemType and can carry a hint tag set by chaining. The TWO_TYPE and MY_ONE_TYPE
 * constants are there for callers that build items directly with ItemBean(data, type).
 */
package com.ralbenor.module_content.mvp.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;

public class ContentDetailDiscountCouponAdapterModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts as an empty list, so getList returns a non-null list after either constructor.
     */
    protected List<ItemBean> list = new ArrayList<>();

    //优惠券
    public ContentDetailDiscountCouponAdapterModel(List<ArticleCouponBean.DataBean.ListBean>  list) {

        // If BeanUtils.isEmpty reports the input empty, the constructor stops and list stays
        // empty.
        if (BeanUtils.isEmpty(list)) {
            return;
        }
        // Keeps input order, one item per coupon. For example, three coupons give three ItemBeans,
        // each with itemType 1.
        for (ArticleCouponBean.DataBean.ListBean bean : list) {
            ItemBean model = new ItemBean(bean, ONE_TYPE);
            this.list.add(model);
        }

    }

    /**
     * Leaves list empty; a caller can fill it through the protected list from a subclass or the
     * mutable list returned by getList.
     */
    public ContentDetailDiscountCouponAdapterModel() {

    }

    public List<ItemBean> getList() {
        return list;
    }

    /**
     * getItemType comes from MultiItemEntity, and the adapter uses it to pick the view layout for
     * this item.
     */
    public static class ItemBean implements MultiItemEntity {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The "" defaults apply only to the no-arg constructor; the copy constructor overwrites
         * them with the source values, which may be null.
         */
        protected String bonus_code = "";//优惠券编码
        protected String bonus_info = "";//优惠券名称
        protected String bonus_type_str = "";//类型
        protected String bonus_num = "";//金额
        protected String explain_word = "";//说明文字
        protected String bonus_time = "";//优惠券过期时间
        protected String is_drawn = "";//是否领取

        protected String mj_str = "";//限制文字
        /**
         * -1 marks an item whose type was never set, as with the no-arg constructor.
         */
        protected int itemType = -1;

        /**
         * Optional hint text; it stays null unless setHintTag is called.
         */
        protected String hintTag;

        public ItemBean() {

        }

        /**
         * Returns this, so a call such as new ItemBean(bean, ONE_TYPE).setHintTag(t) builds and
         * tags an item in one expression.
         */
        public ItemBean setHintTag(String tag) {
            this.hintTag = tag;
            return this;
        }

        public int getItemType() {
            return this.itemType;
        }

        public String getHintTag() {
            return this.hintTag;
        }

        /**
         * Copies eight display fields from the coupon and records the view type. data must not be
         * null, because every getter is called on it.
         */
        public ItemBean(ArticleCouponBean.DataBean.ListBean  data, int type) {
            this.bonus_code = data.getBonus_code();//优惠券编码
            this.bonus_info = data.getBonus_info();//优惠券名称
            this.bonus_type_str = data.getBonus_type_str();//类型
            this.bonus_num = data.getBonus_num();//金额
            this.explain_word = data.getExplain_word();//说明文字
            this.bonus_time = data.getBonus_time();//优惠券过期时间
            // The claimed state comes from the coupon's bonus_status, not from a field named
            // is_drawn.
            this.is_drawn = data.getBonus_status();
            this.mj_str = data.getMj_str();
            this.itemType = type;

        }

        public String getBonus_code() {
            return bonus_code;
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

        public String getExplain_word() {
            return explain_word;
        }

        public String getIs_drawn() {
            return is_drawn;
        }

        public String getMj_str() {
            return mj_str;
        }
    }


    /**
     * View-type keys for getItemType. The list constructor always uses ONE_TYPE, so TWO_TYPE and
     * MY_ONE_TYPE appear only when a caller passes them to ItemBean(data, type).
     */
    public final static int ONE_TYPE = 1;
    public final static int TWO_TYPE = 2;

    public final static int MY_ONE_TYPE = 101;
}
