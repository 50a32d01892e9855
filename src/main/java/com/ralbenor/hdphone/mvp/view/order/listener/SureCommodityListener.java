package com.ralbenor.hdphone.mvp.view.order.listener;

import android.view.View;

import com.ralbenor.hdphone.mvp.entity.order.SureOrderBean;
import com.ralbenor.hdphone.mvp.entity.order.SureOrderChooseCoupon;

/**
 * Callbacks from the commodity section to its host. Each one reports a single user choice: a
 * service card, an expand state, a payment method, a coupon or a promotion checkbox.
 */
public interface SureCommodityListener {
    /**
     * 选择服务卡
     *
     * @param principal                   价格
     * @param serversListBeans 服务卡
     */
    void chooseServices(double principal, SureOrderBean.DataBean.OrderListBean.ServersListBean serversListBeans);


    /**
     * 换机卡的展开和收起
     *
     * @param isExpand
     *            是否展开
     */
    void chooseServicesExpand(boolean isExpand);

    /**
     * 少点换机的展开和收起
     *
     * @param isExpand
     *            是否展开
     */
    void chooseMorePayExpand(boolean isExpand);

    /**
     * 支付方式的选择回调
     *
     * @param iPayType
     *            支付类型
     * @param payBankCode
     *            银行code
     */
    void choosePayment(int iPayType, String payBankCode);

    /**
     * Receives the chosen coupon as a SureOrderChooseCoupon.
     */
    void chooseCoupon(SureOrderChooseCoupon sureOrderChooseCoupon);

    /**
     * 勾选或去掉勾选促销信息
     * @param checkBox
     * @param isChecked
     */
    void onViewChecked(View checkBox, boolean isChecked);

    /** The address card was tapped; hasAddress tells whether it holds an address. */
    void chooseAddress(View view, boolean hasAddress);
}
