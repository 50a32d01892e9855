/*
 * Wraps one DeviceCheckBean with an integer view type, so that a multi-type adapter from the
 * BaseRecyclerViewAdapterHelper library can pick each row's layout through getItemType.
 */
package com.ralbenor.devicecheck.mvp.bean.multiple;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralbenor.devicecheck.entity.DeviceCheckBean;

public class CheckResultMultipleItem implements MultiItemEntity {
    public static final int TOP_TYPE = 1;
    public static final int MIDDLE_TYPE = 2;
    public static final int BOTTOM_TYPE = 3;
    public static final int EMPTY_TYPE = 4;
    public static final int V2_TYPE_LEFT = 5;
    public static final int V2_TYPE_RIGHT = 6;

    private DeviceCheckBean data;
    /**
     * Set once in the constructor and returned unchanged by getItemType; nothing checks it against
     * the constants above.
     */
    private int itemType;


    public CheckResultMultipleItem(DeviceCheckBean data, int itemType) {
        this.data = data;
        this.itemType = itemType;
    }

    public DeviceCheckBean getData() {
        return data;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
