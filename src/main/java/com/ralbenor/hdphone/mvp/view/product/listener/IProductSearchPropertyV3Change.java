package com.ralbenor.hdphone.mvp.view.product.listener;

import com.ralbenor.hdphone.mvp.entity.product.params.ProductSearchV3Params;

/**
 * Tells the V3 search result screen to leave, to restyle its title bar, or that the search
 * parameters changed.
 */
public interface IProductSearchPropertyV3Change {

    void onExit();

    void onTitleBarStyleChange();

    void onParamsChange(ProductSearchV3Params params);
}
