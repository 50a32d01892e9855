/*
 * Binds the overlay-coupon row and the promotion row of one order item in a confirm-order list.
 * When the coupon row is tapped, it builds a coupon-choice request from that order item and passes
 * it to the listener. bindCouponAndPromotion shows or hides each row from the item's overlay bonus
 * info and sale info. It attaches a click listener only when the overlay row is shown, and that
 * listener calls buildChooseCoupon at click time. buildChooseCoupon copies order-level fields,
 * takes the first product as the headline product and copies every product into a list.
 */
package com.ralbenor.hdphone.mvp.view.order.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.order.SureOrderBean2;
import com.ralbenor.hdphone.mvp.entity.order.SureOrderChooseCoupon;
import com.ralbenor.hdphone.mvp.view.order.listener.ICommodityOrderListener;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.platformsdk.util.TextViewTools;
import com.ralbenor.platformsdk.util.ViewBindUtil;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.util.ArrayList;
import java.util.List;

public class SureCommodityOrderLogic {
    /**
     * Builds the request from the order item's current state, so edits made to the item after
     * binding are reflected. Product data and the purchase total come from
     * SureCommodityOrderAdapter2 helpers.
     */
    private static SureOrderChooseCoupon buildChooseCoupon(SureOrderBean2.OrderInfo item, int layoutPosition) {
        List<SureOrderBean2.ProductInfo> productInfos = SureCommodityOrderAdapter2.getProductInfos(item);
        SureOrderChooseCoupon chooseCoupon = new SureOrderChooseCoupon();
        chooseCoupon.setTotalAmount(item.getTotal_amount());
        // The same total string is stored twice: once as text and once parsed to a double, with
        // 0.0 as the default.
        chooseCoupon.setOrderPrice(StringUtils.toDoubleOrDefault(item.getTotal_amount(), 0.0));
        chooseCoupon.setActivityId(item.getActivityId());
        chooseCoupon.setActivityType(item.getActivityType());
        chooseCoupon.setSk(item.getSk());
        chooseCoupon.setRemark(item.getRemarkDetail());
        SureOrderBean2.OverlayBonusInfo overlayBonusInfo = item.getOverlayBonusInfo();
        // Stores "-1" when there is no overlay info or its bonus id is empty. Otherwise it passes
        // the real bonus id through.
        if (overlayBonusInfo == null || TextUtils.isEmpty(overlayBonusInfo.getBonusId())) {
            chooseCoupon.setBonusId("-1");
        } else {
            chooseCoupon.setBonusId(overlayBonusInfo.getBonusId());
        }
        // Shifted down by one from the adapter position: layout position 3 becomes order position
        // 2.
        chooseCoupon.setOrderPosition(layoutPosition - 1);
        // Buy count is the summed purchase quantity of all products, stored as a string.
        chooseCoupon.setBuyNum(String.valueOf(SureCommodityOrderAdapter2.sumPurchaseNum(productInfos)));
        // 获取productId
        if (productInfos != null && productInfos.size() > 0) {
            // Only the first product fills the single product, sku, type and price fields. The
            // full set goes into allProductList below.
            SureOrderBean2.ProductInfo productInfo = productInfos.get(0);
            chooseCoupon.setProductId(productInfo.getProductId());
            chooseCoupon.setSkuId(productInfo.getSku_id());
            chooseCoupon.setProductType(productInfo.getProductType());
            chooseCoupon.setSkuPrice(productInfo.getPrice());
            List<SureOrderChooseCoupon.ProductInfo> allProductList = new ArrayList<>();
            for (SureOrderBean2.ProductInfo tempItem : productInfos) {
                SureOrderChooseCoupon.ProductInfo productInfoTemp = new SureOrderChooseCoupon.ProductInfo();
                productInfoTemp.setProductId(tempItem.getProductId());
                productInfoTemp.setProductType(tempItem.getProductType());
                productInfoTemp.setSkuPrice(tempItem.getPrice());
                productInfoTemp.setSkuId(tempItem.getSku_id());
                productInfoTemp.setProductNum(tempItem.getPurchaseNum());
                SureOrderBean2.SaleDetailBean saleDetailBean = tempItem.getSaleDetail();
                // Products without sale detail get no per-product sale id, so that field stays
                // unset.
                if (saleDetailBean != null) {
                    productInfoTemp.setSaleId(saleDetailBean.getSaleId());
                }
                allProductList.add(productInfoTemp);
            }
            chooseCoupon.setAllProductList(allProductList);
        }

        // 获取营销活动ID
        SureOrderBean2.SaleInfo saleInfo = item.getSaleInfo();
        // The order-level sale id is left unset when the item has no sale info.
        if (saleInfo != null) {
            chooseCoupon.setSaleId(saleInfo.getSaleId());
        }
        return chooseCoupon;
    }

    @SuppressLint("SetTextI18n")
    public static void bindCouponAndPromotion(Context context, BaseViewHolder helper, SureOrderBean2.OrderInfo item
            , final ICommodityOrderListener listener) {
        // A null item returns before touching any view, so the holder keeps whatever it showed
        // before.
        if (item == null) return;
        RelativeLayout llCouponOverlay = helper.getView(R.id.rl_coupon_overlay);
        if (item.getOverlayBonusInfo() == null) {
            llCouponOverlay.setVisibility(View.GONE);
        } else {
            llCouponOverlay.setVisibility(View.VISIBLE);
            String bonusNum = item.getOverlayBonusInfo().getBonusNum();
            TextView tvCouponChooseOverlay = helper.getView(R.id.tv_coupon_choose_overlay);
            TextView couponOverlayView = helper.getView(R.id.tv_coupon_overlay_price_tag);
            TextView couponOverlayNoUse = helper.getView(R.id.tv_coupon_overlay_no_use);
            // With no bonus amount, the "未选择" placeholder is shown. The amount and price tag
            // become INVISIBLE rather than GONE, so the row keeps its layout space.
            if (TextUtils.isEmpty(bonusNum)) {
                couponOverlayNoUse.setText("未选择");
                couponOverlayNoUse.setVisibility(View.VISIBLE);
                tvCouponChooseOverlay.setText("");
                tvCouponChooseOverlay.setVisibility(View.INVISIBLE);
                couponOverlayView.setVisibility(View.INVISIBLE);
            } else {
                couponOverlayNoUse.setText("");
                couponOverlayNoUse.setVisibility(View.INVISIBLE);
                tvCouponChooseOverlay.setText(bonusNum);
                tvCouponChooseOverlay.setVisibility(View.VISIBLE);
                couponOverlayView.setVisibility(View.VISIBLE);
                TextViewTools.setAkrobatExtraBoldFont(context, tvCouponChooseOverlay);
            }

            // A click listener is set only in this branch, guarded against rapid repeat taps.
            // listener must be non-null here, or the tap throws.
            ViewBindUtil.setNoFastClickListener(llCouponOverlay, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                    // The layout position is read on click rather than at bind time, so it matches
                    // where the row sits when tapped.
                    listener.onChooseCoupon(buildChooseCoupon(item, helper.getLayoutPosition()));
                }
            });
        }
        RelativeLayout rlPromotion = helper.getView(R.id.rl_promotion);
        // The promotion row is visible only when isShowSaleInfo is exactly "1" and sale info is
        // present. Either check failing hides it.
        if (TextUtils.equals("1", item.getIsShowSaleInfo())) {
            rlPromotion.setVisibility(View.VISIBLE);
            SureOrderBean2.SaleInfo saleInfo = item.getSaleInfo();
            TextView tvPromotion = helper.getView(R.id.tv_promotion_choose);
            TextView tvPromotionTag = helper.getView(R.id.tv_promotion_tag);
            TextView tvTitle = helper.getView(R.id.tv_promotion_title);
            if (saleInfo != null) {
                tvTitle.setText(saleInfo.getTitle());
                tvPromotion.setText(saleInfo.getSaleNum());
                tvPromotion.setTextColor(ColorTools.parseColor("#FF3333"));
                TextViewTools.setAkrobatExtraBoldFont(context, tvPromotion);

                // The tag is hidden when the sale info has no icon. Otherwise it gets a rounded
                // background (radius 2.0) plus the icon's text and colors.
                tvPromotionTag.setVisibility((saleInfo.getIcon() == null) ? View.GONE : View.VISIBLE);
                if (saleInfo.getIcon() != null) {
                    tvPromotionTag.setBackground(DrawableTools.createSolidCornerDrawable(context,
                            ColorTools.parseColorOrFallback(saleInfo.getIcon().getBackgroundColor(),"#FF1A1A"), 2.0f));
                    tvPromotionTag.setText(saleInfo.getIcon().getFontName());
                    tvPromotionTag.setTextColor(ColorTools.parseColorOrFallback(saleInfo.getIcon().getFontColor(),"#FF1A1A"));
                }
            } else {
                rlPromotion.setVisibility(View.GONE);
            }
        } else {
            rlPromotion.setVisibility(View.GONE);
        }
    }

}
