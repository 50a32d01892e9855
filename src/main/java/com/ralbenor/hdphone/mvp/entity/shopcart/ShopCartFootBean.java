package com.ralbenor.hdphone.mvp.entity.shopcart;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralbenor.hdphone.mvp.entity.product.ProductListResBean;

/**
 * One product card of the recommendations under an empty shopping cart: the product, the title
 * of the recommendation list, and the card type that picks its row layout.
 */
public class ShopCartFootBean implements MultiItemEntity {
    private ProductListResBean.ProductListModuleBean.ProductBean mRespData;
    private String title;
    private int itemType;

    public ProductListResBean.ProductListModuleBean.ProductBean getmRespData() {
        return mRespData;
    }

    public void setmRespData(ProductListResBean.ProductListModuleBean.ProductBean mRespData) {
        this.mRespData = mRespData;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
