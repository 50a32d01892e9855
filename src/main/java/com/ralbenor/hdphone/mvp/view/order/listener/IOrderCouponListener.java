/*
 * Lets a holder tell the implementer which data type it shows, as an int.
 */
package com.ralbenor.hdphone.mvp.view.order.listener;

public interface IOrderCouponListener {
    /**
     * 设置数据类型
     * */
    public void setType(final int type);

}
