package com.ralbenor.hdphone.mvp.view.product.listener;

import android.view.View;

/**
 * Clicks in a filter's property list: a property value, a price section, or a typed price range.
 */
public interface PropertyItemClickListener {

    void onPropertyClick(int parentPosition, int childPosition, View view);

    void onPriceClick(int parentPosition, int childPosition, View view);

    void onPriceEdited(String minPrice, String maxPrice);
}
