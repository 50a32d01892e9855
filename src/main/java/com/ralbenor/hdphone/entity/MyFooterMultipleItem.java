package com.ralbenor.hdphone.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralbenor.hdphone.bean.jsonbean.MyFooterBean;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Footer list entry pairing a view type (ONE_TYPE to THREE_TYPE) with one footer bean.
 */
public class MyFooterMultipleItem implements MultiItemEntity {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int itemType;
    private MyFooterBean.FooterBean mData;
    public static final int ONE_TYPE = 1;
    public static final int TWO_TYPE = 2;
    public static final int THREE_TYPE = 3;

    public MyFooterMultipleItem(int itemType, MyFooterBean.FooterBean data) {
        this.itemType = itemType;
        mData = data;
    }

    public MyFooterBean.FooterBean getData() {
        return mData;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
