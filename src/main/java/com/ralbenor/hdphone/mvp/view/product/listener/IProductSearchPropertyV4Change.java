package com.ralbenor.hdphone.mvp.view.product.listener;

import com.ralbenor.hdphone.mvp.entity.product.params.ProductSearchV4Params;

/**
 * Tells the V4 search result screen to leave, or that the search parameters changed.
 */
public interface IProductSearchPropertyV4Change {

    void onExit();

    void onParamsChange(ProductSearchV4Params params);
}
