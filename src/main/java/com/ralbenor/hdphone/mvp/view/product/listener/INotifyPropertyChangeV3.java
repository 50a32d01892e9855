package com.ralbenor.hdphone.mvp.view.product.listener;

import java.util.List;

import com.ralbenor.hdphone.mvp.entity.product.params.ProductSearchResultTitleTagV3;

/**
 * A selected property tag (position in the tag list) above the V3 search results was tapped.
 */
public interface INotifyPropertyChangeV3 {

    void onTagRemoved(List<ProductSearchResultTitleTagV3> list, int position);
}
