/*
 * Returns the product name from a product bean's main product info, or null when the bean, its
 * main info or the name is null or empty by TextUtils.isEmpty.
 */
package com.ralbenor.hdphone.mvp.entity.product;

import android.text.TextUtils;

public class FixProductTrackerHelper {

    @Deprecated
    public static String getProductName(ProductListResBean.ProductListModuleBean.ProductBean productBean) {
        if (null != productBean && null != productBean.getMainProductInfo() &&
                !TextUtils.isEmpty(productBean.getMainProductInfo().getProductName())) {
            return productBean.getMainProductInfo().getProductName();
        } else {
            return null;
        }
    }
}
