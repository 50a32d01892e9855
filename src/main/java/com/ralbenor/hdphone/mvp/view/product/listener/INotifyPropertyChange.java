package com.ralbenor.hdphone.mvp.view.product.listener;

import com.ralbenor.hdphone.mvp.entity.product.params.ProductSearchResultTitleTag;

/**
 * A selected property tag above the search results was tapped, which removes it from the filter.
 */
public interface INotifyPropertyChange {

    void onTagRemoved(ProductSearchResultTitleTag tag);
}
