/*
 * Holds one accessory shop DataBean together with an item type and the screen width. A multi-type
 * list adapter can pick a row layout through getItemType and size the row from getDisplayWidth.
 * All three values are fixed at construction.
 */
package com.ralbenor.hdphone.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralbenor.hdphone.bean.jsonbean.AccessoryShopBean;
import com.meituan.robust.ChangeQuickRedirect;

public class AccessoryMultipleItem implements MultiItemEntity {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int itemType;
    private AccessoryShopBean.DataBean data;
    /**
     * 设备宽度
     */
    private int displayWidth;
    /**
     * These are the values meant for itemType. The constructor stores any int it is given without
     * checking it against them.
     */
    public static final  int ONE_TYPE = 1;
    public static final  int TWO_TYPE = 2;
    public static final  int THREE_TYPE = 3;
    public static final  int FOUR_TYPE = 4;
    public static final  int FIVE_TYPE = 5;
    public static final  int SIX_TYPE = 6;
    public static final  int SEC_TYPE = 6;
    public AccessoryMultipleItem(int itemType, AccessoryShopBean.DataBean data,
                                 int displayWidth) {
        this.itemType = itemType;
        this.data = data;
        this.displayWidth = displayWidth;
    }
    public AccessoryShopBean.DataBean getData() {
        return data;
    }
    public int getDisplayWidth() {
        return displayWidth;
    }
    @Override
    public int getItemType() {
       return itemType;
    }
}
