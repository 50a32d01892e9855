/*
 * Holds a growable list of rows for a multi-type list. Each ItemBean carries one of the four type
 * constants, which the adapter gets through MultiItemEntity, plus a right-hand text. Rows are
 * added one at a time through setItemBean, in call order.
 */
package com.ralbenor.module_lease.mvp.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralbenor.module_lease.entity.LeaseBoxListBean;

import java.util.ArrayList;
import java.util.List;

public class LeaseDrawbackAdapterModel {

    public static final int ONE_TYPE = 1;
    public static final int TWO_TYPE = 2;
    public static final int THREE_TYPE = 3;
    public static final int FORE_TYPE = 4;

    private List<ItemBean> itemBeanList;

    public LeaseDrawbackAdapterModel() {
        this.itemBeanList = new ArrayList<>();
    }

    public List<ItemBean> getItemBeanList() {
        return itemBeanList;
    }

    /**
     * Appends rather than replaces, so adding the same row twice puts it in the list twice.
     */
    public void setItemBean(ItemBean itemBean) {
        this.itemBeanList.add(itemBean);
    }

    public static final class ItemBean implements MultiItemEntity {

        private int itemType = -1;//设置为不可用的类型

        private String rightText = "";

        public static final String BG_TYPE_ALL = "ALL";
        public static final String BG_TYPE_TOP = "TOP";
        public static final String BG_TYPE_BOTTOM = "BOTTOM";
        public static final String BG_TYPE_CENTER = "CENTER";

        /**
         * The type is stored as given, with no check against the four constants.
         */
        public ItemBean(int itemType,String text) {
            this.itemType = itemType;
            this.rightText = text;
        }

        @Override
        public int getItemType() {
            return itemType;
        }

        public String getRightText() {
            return rightText;
        }

        public void setRightText(String rightText) {
            this.rightText = rightText;
        }

        /**
         * The argument is ignored, so the row keeps type -1 and an empty right text.
         */
        public ItemBean(LeaseBoxListBean.BoxBean dropBoxBean) {
        }
    }
}
