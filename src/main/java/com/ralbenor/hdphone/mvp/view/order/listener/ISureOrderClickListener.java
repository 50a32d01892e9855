package com.ralbenor.hdphone.mvp.view.order.listener;

import android.view.View;

import com.ralbenor.hdphone.mvp.entity.order.SureOrderBean2;
import com.ralbenor.hdphone.mvp.entity.order.SureOrderChooseCoupon;
import com.ralbenor.hdphone.mvp.entity.order.sureOrderBean.BundleVirtualProduct4OrderDTO;
import com.ralbenor.hdphone.mvp.entity.order.sureOrderBean.PhysicalBundle;

import java.util.List;

/**
 * Callbacks from the confirm-order screen. They add address, bundle, coupon, quantity and
 * order-info changes to coupon selection.
 */
public interface ISureOrderClickListener extends ICommodityOrderListener {

    /**
     * 复选框
     *
     * @param cbSelect - 当前Item的复选框
     * @param isSelect - 是否选中当前item
     */
    void onViewChecked(View cbSelect, boolean isSelect);

    void onAddressSelected(String cityCode, String cityName, String areaCode);

    void onBundleSelected(PhysicalBundle physicalBundle, String goodsId, boolean isSelected);

    void onCouponApplied(SureOrderChooseCoupon sureChooseCoupon);

    /**
     * num is the new quantity for the given goodsId.
     */
    void onItemCountChanged(String goodsId, int num);

    /**
     * allSelectedBundles holds the full current selection after this toggle.
     */
    void onVirtualBundleSelected(BundleVirtualProduct4OrderDTO bundle, String goodsId, boolean isSelected, List<BundleVirtualProduct4OrderDTO> allSelectedBundles);

    void onOrderInfoChanged(SureOrderBean2.OrderInfo orderInfo);

    /**
     * The question mark of a service card (its title) of the given goods was tapped.
     */
    void onServiceQuestionClick(String serviceTitle, String goodsId, String goodsName);

    /**
     * The "more" row of a goods' service list was unfolded.
     */
    void onMoreServicesClick(String goodsId, String goodsName);

    /**
     * The service list (its title) of the given goods was first dragged.
     */
    void onServiceListScroll(String serviceTitle, String goodsId, String goodsName);
}
