/*
 * Callback receiving an item type paired with a layout resource id.
 */
package com.ralbenor.hdphone.mvp.view.product;

import androidx.annotation.LayoutRes;

public interface OnAddItemTypeListener {
    void addItemType(int itemType, @LayoutRes int layoutId);
}
