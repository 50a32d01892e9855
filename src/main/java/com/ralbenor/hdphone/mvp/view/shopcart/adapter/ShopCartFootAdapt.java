/*
 * Adapter for shop-cart footer rows, built on a multi-item quick adapter that picks a row layout
 * by each item's type. addItemType is overridden so that outside code can register a layout
 * resource for each type through OnAddItemTypeListener.
 */
package com.ralbenor.hdphone.mvp.view.shopcart.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.mvp.entity.shopcart.ShopCartFootBean;
import com.ralbenor.hdphone.mvp.view.product.OnAddItemTypeListener;
import com.ralbenor.hdphone.mvp.view.product.adapter.ProductSearchResultContentAdapter;
import com.ralbenor.hdphone.mvp.view.product.listener.OnProductCardItemClickListener;

public class ShopCartFootAdapt extends BaseMultiItemQuickAdapter<ShopCartFootBean, BaseViewHolder> implements OnAddItemTypeListener {

    protected ShopCartFootAdapt() {
        super(null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopCartFootBean item) {

    }

    public void setOnItemClickListener(ProductSearchResultContentAdapter.OnItemClickListener onItemClickListener) {

    }

    public void setOnProductCardItemClickListener(OnProductCardItemClickListener listener) {

    }

    /**
     * Interface methods are public, so this override widens the base method's access and passes
     * the call straight through to the base type-to-layout mapping.
     */
    @Override
    public void addItemType(int type, int layoutResId) {
        super.addItemType(type, layoutResId);
    }
}
