/*
 * Wraps one MachineContrastBean.DataBean as a multi-type list item. getItemType returns the type
 * given to the constructor, such as TYPE_CONTRAST or TYPE_RESENT, so the adapter can pick a
 * layout. getSpanSize returns the grid span set at construction.
 */
package com.ralbenor.hdphone.mvp.bean.multiple.contrast;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralbenor.hdphone.bean.jsonbean.MachineContrastBean;

public class ContrastMultipleItem implements MultiItemEntity {
    public static final int TYPE_CONTRAST = 0x001;
    public static final int TYPE_RESENT = 0x002;
    private int mItemType;
    private MachineContrastBean.DataBean mData;
    private int mSpanSize;

    public ContrastMultipleItem(int itemType, MachineContrastBean.DataBean data, int spanSize) {
        this.mItemType = itemType;
        this.mData = data;
        this.mSpanSize = spanSize;
    }

    public int getSpanSize() {
        return mSpanSize;
    }

    public MachineContrastBean.DataBean getData() {
        return mData;
    }

    @Override
    public int getItemType() {
        return mItemType;
    }
}
