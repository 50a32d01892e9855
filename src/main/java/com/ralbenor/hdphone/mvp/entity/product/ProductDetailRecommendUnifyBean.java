/*
 * Generic multi-type adapter item that carries a list of any element type plus the layout type the
 * adapter reads through getItemType.
 */
package com.ralbenor.hdphone.mvp.entity.product;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class ProductDetailRecommendUnifyBean<T> implements MultiItemEntity {

    public static ChangeQuickRedirect changeQuickRedirect;
    private int itemType = 0;
    /**
     * Null until setData is called, so callers must handle a null list.
     */
    private List<T> data = null;

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

}
