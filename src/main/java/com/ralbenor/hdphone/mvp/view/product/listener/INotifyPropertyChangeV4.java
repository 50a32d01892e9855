package com.ralbenor.hdphone.mvp.view.product.listener;

import java.util.List;

import com.ralbenor.hdphone.mvp.entity.product.params.ProductSearchResultTitleTagV4;

/**
 * A selected filter tag (position in the tag list) above the V4 search results was tapped.
 */
public interface INotifyPropertyChangeV4 {

    void onFilterTagRemoved(List<ProductSearchResultTitleTagV4> list, int position);
}
