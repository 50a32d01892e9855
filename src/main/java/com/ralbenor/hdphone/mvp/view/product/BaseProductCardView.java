/*
 * Declares the item type a product card binds and the row layout it inflates.
 */
package com.ralbenor.hdphone.mvp.view.product;

import androidx.annotation.LayoutRes;

public interface BaseProductCardView {
    int getItemType();
    @LayoutRes int getLayoutRes();
}
