/*
 * Binds the coupon rows of the order-confirmation screen: the model's list becomes the adapter
 * data, and only item type 2 gets a layout and a binder. Each row goes convert → convertCouponItem
 * → bindCoupon, which fills the tag image, check icon, price, texts and colours from one ItemBean.
 * The couponType stored by setType is shared state read at bind time, so a new value only reaches
 * rows bound after the call. The three binding methods first ask Robust's PatchProxy whether a
 * patch handles the call, and return early if it does.
 */
package com.ralbenor.hdphone.mvp.view.order.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.order.SureOrderCouponUseAdapterModel;
import com.ralbenor.hdphone.mvp.view.order.listener.IOrderCouponListener;
import com.ralbenor.platformsdk.util.TextViewTools;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SureOrderCouponUseAdapter extends BaseMultiItemQuickAdapter implements IOrderCouponListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Written only by setType. A value of 1 picks the add tag for coupons that are not pay
     * coupons; any other value, including the default 0, clears the tag.
     */
    private int couponType;

    public SureOrderCouponUseAdapter(SureOrderCouponUseAdapterModel model) {
        super(model.getList());
        // Rows whose item type is 2 inflate this layout, and convertCouponItem binds only that
        // type.
        addItemType(2, R.layout.adapter_sure_commodity_order_coupon_use_v2);
    }

    private void bindCoupon(BaseViewHolder helper, SureOrderCouponUseAdapterModel.ItemBean item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 14646, new Class[]{BaseViewHolder.class, SureOrderCouponUseAdapterModel.ItemBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (item==null ) return;

        // A pay coupon (flag "1") gets its own tag whatever couponType is. Otherwise the tag
        // follows couponType, and it is cleared explicitly so a recycled row does not keep the
        // previous coupon's tag.
        if (TextUtils.equals(item.getIsPayCoupon(),"1")) {
            helper.setImageResource(R.id.iv_tag, R.drawable.coupon_ikill_tag);
        }else {
            if (couponType == 1) { // 优惠券列表 增项
                helper.setImageResource(R.id.iv_tag, R.drawable.coupon_add_tag);
            }else {
                ((ImageView)helper.getView(R.id.iv_tag)).setImageDrawable(null);
            }
        }

        helper.setImageResource(R.id.iv_choose, item.isCheck() ? R.drawable.order_coupon_checked : R.drawable.order_coupon_unchecked);
        helper.setText(R.id.tv_coupon_price, item.getCouponPrice());

        TextView tv_coupon_price = (TextView) helper.getView(R.id.tv_coupon_price);
        TextViewTools.setAkrobatExtraBoldFont(mContext, tv_coupon_price);

        helper.setText(R.id.tv_coupon_price_hint, item.getCouponPriceHint());
        helper.setText(R.id.tv_title, item.getCouponTitle());
        helper.setText(R.id.tv_time, item.getCreate_at());
        helper.setText(R.id.tv_hint, item.getCouponDetailHint());

        // One colour from the item tints the price mark, the price and its hint, so the three
        // always match.
        helper.setTextColor(R.id.tv_coupon_price_mark, item.getCouponPriceTextColor());
        helper.setTextColor(R.id.tv_coupon_price, item.getCouponPriceTextColor());
        helper.setTextColor(R.id.tv_coupon_price_hint, item.getCouponPriceTextColor());

    }

    @Override
    public void convert(BaseViewHolder helper, Object o) {
        if (PatchProxy.proxy(new Object[]{helper, o}, this, changeQuickRedirect, false, 14647, new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // The cast assumes every data item is an ItemBean; any other object throws
        // ClassCastException.
        convertCouponItem(helper, (SureOrderCouponUseAdapterModel.ItemBean) o);
    }

    public void convertCouponItem(BaseViewHolder helper, SureOrderCouponUseAdapterModel.ItemBean item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 14645, new Class[]{BaseViewHolder.class, SureOrderCouponUseAdapterModel.ItemBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (item==null) {
            return;
        }
        int type = helper.getItemViewType();
        // Only view type 2 is bound; a row of any other type stays as inflated.
        switch (type) {
            case 2: {
                bindCoupon(helper, item);
                break;
            }
        }
    }

    /**
     * Called through IOrderCouponListener. Rows already on screen keep their tag until they are
     * bound again, for example after a notify.
     */
    @Override
    public void setType(int couponType) {
        this.couponType = couponType;
    }
}
