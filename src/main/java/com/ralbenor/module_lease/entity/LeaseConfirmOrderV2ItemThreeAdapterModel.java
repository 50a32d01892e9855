/*
 * Holds the rows of a small inner list on the order screen; at present it is one TYPE_ONE row
 * filled with fixed values by ItemBean.Builder.testData. The Builder adds that row before build,
 * while the instance setData clears the list and re-adds it, so repeated calls keep exactly one
 * row. Each ItemBean carries a drawable resource id, a title and a selection flag that stays
 * mutable after build.
 */
package com.ralbenor.module_lease.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralbenor.module_lease.R;
import com.ralbenor.platformsdk.util.BeanUtils;

import java.util.ArrayList;
import java.util.List;

public class LeaseConfirmOrderV2ItemThreeAdapterModel {
    public static final int TYPE_ONE = 1;//支付方式
    private List<ItemBean> itemBeanList = new ArrayList<>();

    public LeaseConfirmOrderV2ItemThreeAdapterModel(Builder builder) {
        if (!BeanUtils.isEmpty(builder.itemBeanList)) {
            itemBeanList.addAll(builder.itemBeanList);
        }
    }

    public List<ItemBean> getItemBeanList() {
        return itemBeanList;
    }

    public void setData() {
        itemBeanList.clear();
        itemBeanList.add(new ItemBean.Builder(TYPE_ONE).testData().build());
    }

    public static final class Builder {
        private List<ItemBean> itemBeanList = new ArrayList<>();


        public Builder setData() {
            itemBeanList.add(new ItemBean.Builder(TYPE_ONE).testData().build());
            return this;
        }

        public LeaseConfirmOrderV2ItemThreeAdapterModel build() {
            return new LeaseConfirmOrderV2ItemThreeAdapterModel(this);
        }
    }

    public static final class ItemBean implements MultiItemEntity {
        /**
         * Stays -1 only until the constructor copies the builder's type; getItemType hands it to
         * the multi-type adapter to choose the row layout.
         */
        private int itemType = -1;
        private int icon;
        private String title;
        private boolean isSelected;


        public ItemBean(Builder builder) {
            itemType = builder.itemType;
            icon = builder.icon;
            title = builder.title;
            isSelected = builder.isSelected;
        }

        public int getIcon() {
            return icon;
        }

        @Override
        public int getItemType() {
            return itemType;
        }

        public Boolean getSelected() {
            return isSelected;
        }

        public String getTitle() {
            return title;
        }

        /**
         * The argument is unboxed into a primitive, so passing null throws NullPointerException.
         */
        public ItemBean setSelected(Boolean selected) {
            isSelected = selected;
            return this;
        }


        public static final class Builder {
            private int itemType = -1;
            private int icon;
            private String title;
            private boolean isSelected;


            public Builder(int type) {
                itemType = type;
            }

            /**
             * Values are filled only for TYPE_ONE: a drawable resource, a fixed title and selected
             * set to true; any other type keeps icon 0, a null title and false.
             */
            public Builder testData() {
                if (itemType == TYPE_ONE) {
                    icon = R.drawable.lease_black_pay_zfb;
                    title = "信用评估免押金";
                    isSelected = true;
                }
                return this;
            }

            public ItemBean build() {
                return new ItemBean(this);
            }
        }
    }
}
