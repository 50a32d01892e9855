/*
 * Adapter for a coupon chooser list with four row kinds: a title, unclaimed coupons, usable
 * coupons and unusable coupons. Each ItemBean's view tag type 0–3 selects both the layout and the
 * binder. getItemViewType maps the tag straight to the view type, and convertItem switches on the
 * same tag to pick one of four bind methods. The three coupon binders fill the same price, hint,
 * title, time and detail texts and color the three price texts alike. They differ only in their
 * extra touch: unclaimed adds a red claim button wired as a child click, usable shows a check mark
 * from isCheck, and unusable is dimmed to 30% opacity.
 */
package com.ralbenor.hdphone.mvp.view.order.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.order.SureOrderCouponUseAdapterModelV2;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.TextViewTools;

public class SureOrderCouponAdapterV2 extends BaseMultiItemQuickAdapter<SureOrderCouponUseAdapterModelV2.ItemBean, BaseViewHolder> {

    /**
     * The model's list becomes the adapter's backing data, and each addItemType pairs a view tag
     * value with its layout.
     */
    public SureOrderCouponAdapterV2(SureOrderCouponUseAdapterModelV2 adapterModel) {
        super(adapterModel.getList());
        // 优惠券标题
        addItemType(0,
                R.layout.adapter_sure_commodity_order_coupon_title);
        // 未领取的优惠券
        addItemType(1,
                R.layout.adapter_sure_commodity_order_coupon_unclaimed_v2);
        // 可用的优惠券
        addItemType(2,
                R.layout.adapter_sure_commodity_order_coupon_use_v2_a);
        // 不可用的优惠券
        addItemType(3,
                R.layout.adapter_sure_commodity_order_coupon_unuse_v2_a);
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the tag itself for 0–3. For example, a row with tag 2 gets view type 2 and the
        // usable-coupon layout.
        if (mData != null && mData.get(position) != null) {
            int viewTagType = mData.get(position).getViewTagType();
            if (viewTagType == 0) {
                return 0;
            } else if (viewTagType == 1) {
                return 1;
            } else if (viewTagType == 2) {
                return 2;
            } else if (viewTagType == 3) {
                return 3;
            }
        }
        // A null row or an unknown tag yields -1, a type with no layout registered in the
        // constructor.
        return -1;
    }

    @Override
    public void convert(BaseViewHolder helper, SureOrderCouponUseAdapterModelV2.ItemBean item) {
        convertItem(helper, item);
    }

    /**
     * Binds a header row: its title text in the platform extra-bold font.
     */
    public void convertTitle(Context context, BaseViewHolder helper, SureOrderCouponUseAdapterModelV2.ItemBean item) {
        // 设置字体 平台字体
        TextViewTools.setAkrobatExtraBoldFont(context, helper.getView(R.id.tv_coupon_title));
        helper.setText(R.id.tv_coupon_title, item.getCouponTitleContent());
    }

    /**
     * Binds an unclaimed coupon whose claim button reports taps through the adapter's child-click
     * listener.
     */
    public void convertUnclaimed(Context context, BaseViewHolder helper, SureOrderCouponUseAdapterModelV2.ItemBean item) {
        if (item == null) {
            return;
        }
        // The tag image is set only when isPayCoupon is "1". Otherwise it is cleared so a recycled
        // holder does not keep another row's tag.
        if (TextUtils.equals(item.getIsPayCoupon(), "1")) {
            helper.setImageResource(R.id.iv_tag, R.drawable.coupon_ikill_tag);
        } else {
            ImageView ivTag = helper.getView(R.id.iv_tag);
            ivTag.setImageDrawable(null);
        }
        helper.setText(R.id.tv_coupon_price, item.getCouponPrice());
        // 设置字体 平台字体
        TextViewTools.setAkrobatBoldFont(context, helper.getView(R.id.tv_coupon_price));
        helper.setText(R.id.tv_coupon_price_hint, item.getCouponPriceHint());
        helper.setText(R.id.tv_title, item.getCouponTitle());
        helper.setText(R.id.tv_time, item.getCreate_at());
        helper.setText(R.id.tv_hint, item.getCouponDetailHint());
        helper.setTextColor(R.id.tv_coupon_price_mark, item.getCouponPriceTextColor());
        helper.setTextColor(R.id.tv_coupon_price, item.getCouponPriceTextColor());
        helper.setTextColor(R.id.tv_coupon_price_hint, item.getCouponPriceTextColor());
        // 立即领取
        TextView tvCommit = helper.getView(R.id.tv_commit);
        // Uses the adapter's own mContext rather than the context argument for a solid #FF3333
        // background with 12.0 corner radius.
        tvCommit.setBackground(DrawableTools.createSolidCornerDrawable(mContext, ColorTools.parseColor("#FF3333"), 12.0f));
        // Registers tv_commit as a child view, so taps on it reach the adapter's item child click
        // listener instead of a listener set here.
        helper.addOnClickListener(R.id.tv_commit);
    }

    /**
     * Binds a usable coupon, whose selection state comes from item.isCheck.
     */
    public void convertUsed(Context context, BaseViewHolder helper, SureOrderCouponUseAdapterModelV2.ItemBean item) {
        if (item == null) {
            return;
        }
        if (TextUtils.equals(item.getIsPayCoupon(), "1")) {
            helper.setImageResource(R.id.iv_tag, R.drawable.coupon_ikill_tag);
        } else {
            ImageView ivTag = helper.getView(R.id.iv_tag);
            ivTag.setImageDrawable(null);
        }
        // The check icon is chosen on every bind, so a recycled row always shows its own item's
        // selection.
        helper.setImageResource(R.id.iv_choose, item.isCheck() ? R.drawable.order_coupon_checked : R.drawable.order_coupon_unchecked);
        helper.setText(R.id.tv_coupon_price, item.getCouponPrice());
        // 设置字体 平台字体
        TextViewTools.setAkrobatBoldFont(context, helper.getView(R.id.tv_coupon_price));
        helper.setText(R.id.tv_coupon_price_hint, item.getCouponPriceHint());
        helper.setText(R.id.tv_title, item.getCouponTitle());
        helper.setText(R.id.tv_time, item.getCreate_at());
        helper.setText(R.id.tv_hint, item.getCouponDetailHint());
        helper.setTextColor(R.id.tv_coupon_price_mark, item.getCouponPriceTextColor());
        helper.setTextColor(R.id.tv_coupon_price, item.getCouponPriceTextColor());
        helper.setTextColor(R.id.tv_coupon_price_hint, item.getCouponPriceTextColor());
    }

    /**
     * Binds an unusable coupon, which shows the same fields as a usable one but greyed out.
     */
    public void convertUnused(Context context, BaseViewHolder helper, SureOrderCouponUseAdapterModelV2.ItemBean item) {
        if (item == null) {
            return;
        }
        if (TextUtils.equals(item.getIsPayCoupon(), "1")) {
            helper.setImageResource(R.id.iv_tag, R.drawable.coupon_ikill_tag);
        } else {
            ImageView ivTag = helper.getView(R.id.iv_tag);
            ivTag.setImageDrawable(null);
        }
        // Alpha is set to 0.3 on each bind and never reset. This holds because only tag-3 rows use
        // this layout's holders.
        helper.getView(R.id.ll_coupon_root).setAlpha(0.3f);
        // 设置字体 平台字体
        TextViewTools.setAkrobatBoldFont(context, helper.getView(R.id.tv_coupon_price));
        helper.setText(R.id.tv_coupon_price, item.getCouponPrice());
        helper.setText(R.id.tv_coupon_price_hint, item.getCouponPriceHint());
        helper.setText(R.id.tv_title, item.getCouponTitle());
        helper.setText(R.id.tv_time, item.getCreate_at());
        helper.setText(R.id.tv_hint, item.getCouponDetailHint());
        helper.setTextColor(R.id.tv_coupon_price_mark, item.getCouponPriceTextColor());
        helper.setTextColor(R.id.tv_coupon_price, item.getCouponPriceTextColor());
        helper.setTextColor(R.id.tv_coupon_price_hint, item.getCouponPriceTextColor());
    }

    /**
     * Skips the bind when either the item or the holder is null.
     */
    public void convertItem(BaseViewHolder helper, SureOrderCouponUseAdapterModelV2.ItemBean item) {
        if (null == item || helper == null) {
            return;
        }
        // A tag outside 0–3 matches no case, so nothing is bound.
        switch (item.getViewTagType()) {
            case 1:
                this.convertUnclaimed(mContext, helper, item);
                break;
            case 2:
                this.convertUsed(mContext, helper, item);
                break;
            case 3:
                this.convertUnused(mContext, helper, item);
                break;
            case 0:
                this.convertTitle(mContext, helper, item);
                break;
        }
    }
}
