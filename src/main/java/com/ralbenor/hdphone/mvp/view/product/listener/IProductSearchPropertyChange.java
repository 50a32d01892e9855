package com.ralbenor.hdphone.mvp.view.product.listener;

import com.ralbenor.hdphone.mvp.entity.product.params.ProductSearchResultParams;

/**
 * Tells the search result screen that the result list's filter properties changed or were cleared.
 */
public interface IProductSearchPropertyChange {

    void onPropertyCleared();

    void onPropertyChanged(ProductSearchResultParams resultParams);
}
