/*
 * Adapter for a list of unusable coupons. It registers a single layout, for view type 2, and dims
 * every row it binds. As an IOrderCouponListener, it receives a coupon mode through setType, and
 * bindUnuseItem reads that mode while binding. A mode change therefore shows only on rows bound
 * afterwards, unless the list is refreshed.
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

public class SureOrderCouponUnuseAdapter extends BaseMultiItemQuickAdapter implements IOrderCouponListener {
    /**
     * Mode from setType, defaulting to 0. Only the value 1 changes how rows are drawn.
     */
    private int couponMode;
    public SureOrderCouponUnuseAdapter(SureOrderCouponUseAdapterModel adapterModel) {
        super(adapterModel.getList());
        addItemType(2,
                R.layout.adapter_sure_commodity_order_coupon_unuse_v2);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        dispatchItem(helper,(SureOrderCouponUseAdapterModel.ItemBean)item);
    }

    /**
     * Dispatches on the holder's view type. Only type 2 is bound; any other type leaves the row
     * untouched.
     */
    public void dispatchItem(BaseViewHolder helper, SureOrderCouponUseAdapterModel.ItemBean item) {
        if (item == null) {
            return;
        }
        switch (helper.getItemViewType()){
            case 2:
                this.bindUnuseItem(helper,item);
                break;
        }
    }

    private void bindUnuseItem(BaseViewHolder helper, SureOrderCouponUseAdapterModel.ItemBean item) {
        if (item == null) {
            return;
        }
        // Pay coupons get their own tag whatever the mode. Otherwise mode 1 shows the add tag, and
        // any other mode clears the image so recycled rows lose old tags.
        if (TextUtils.equals(item.getIsPayCoupon(), "1")) {
            helper.setImageResource(R.id.iv_tag, R.drawable.coupon_ikill_tag);
        } else {
            if (couponMode == 1) {
                helper.setImageResource(R.id.iv_tag, R.drawable.coupon_add_tag);
            } else {
                ImageView ivTag = helper.getView(R.id.iv_tag);
                ivTag.setImageDrawable(null);
            }
        }
        // Every row here is drawn at 30% opacity, since this adapter shows only unusable coupons.
        helper.getView(R.id.ll_coupon_root).setAlpha(0.3f);
        TextView tvPrice = helper.getView(R.id.tv_coupon_price);
        TextViewTools.setAkrobatExtraBoldFont(mContext, tvPrice);
        helper.setText(R.id.tv_coupon_price, item.getCouponPrice());
        helper.setText(R.id.tv_coupon_price_hint, item.getCouponPriceHint());
        helper.setText(R.id.tv_title, item.getCouponTitle());
        helper.setText(R.id.tv_time, item.getCreate_at());
        helper.setText(R.id.tv_hint, item.getCouponDetailHint());
        helper.setTextColor(R.id.tv_coupon_price_mark, item.getCouponPriceTextColor());
        helper.setTextColor(R.id.tv_coupon_price, item.getCouponPriceTextColor());
        helper.setTextColor(R.id.tv_coupon_price_hint, item.getCouponPriceTextColor());
    }

    @Override
    public void setType(int type) {
        this.couponMode = type;
    }
}
