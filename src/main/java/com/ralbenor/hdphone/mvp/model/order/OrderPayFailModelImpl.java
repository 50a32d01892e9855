package com.ralbenor.hdphone.mvp.model.order;

import com.ralbenor.hdphone.mvp.contract.order.OrderPayFailContract;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * 支付失败
 */

public class OrderPayFailModelImpl implements OrderPayFailContract
        .IOrderPayFailModel {
    public static ChangeQuickRedirect changeQuickRedirect;
}
