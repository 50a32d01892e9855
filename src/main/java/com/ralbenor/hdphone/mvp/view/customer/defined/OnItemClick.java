/*
 * Callback contract for taps inside service order cards. ServicesOrderView reports a product row
 * tap through onProductClick, and the other two methods hand over an order together with a product
 * info.
 */
package com.ralbenor.hdphone.mvp.view.customer.defined;

import android.view.View;

import com.ralbenor.hdphone.mvp.entity.customer.ServicesAmendOrderBean;
import com.ralbenor.hdphone.mvp.entity.customer.ServicesOrderBean;

public interface OnItemClick {
    void onProductClick(View view, ServicesOrderBean.ProductInfo productInfo);

    void onAmendOrderItemClick(View view, ServicesAmendOrderBean.ServicesAmendOrder servicesOrder, ServicesAmendOrderBean.ProductInfo productInfo);

    void onOrderItemClick(View view, ServicesOrderBean.ServicesOrder servicesOrder, ServicesOrderBean.ProductInfo productInfo);
}
