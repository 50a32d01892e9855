/*
 * Builds the row list for a confirm-order screen as three typed beans in a fixed order, each a
 * MultiItemEntity so a multi-type list adapter can pick a layout per row. Builder.setData fills
 * one bean per type from the same order data and records each bean's index in itemPosMap, keyed by
 * the type number as a string. build then copies both collections into the model. The second and
 * third beans each own a nested model for their inner list and can hold the adapter that shows it,
 * so a row can reach both its sub-list's data and its view.
 */
package com.ralbenor.module_lease.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralbenor.module_lease.mvp.view.adapter.LeaseConfirmOrderV2ItemThreeAdapter;
import com.ralbenor.module_lease.mvp.view.adapter.LeaseConfirmOrderV2ItemTwoAdapter;
import com.ralbenor.platformsdk.util.BeanUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LeaseConfirmOrderV2AdapterModel {
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;
    /**
     * Maps String.valueOf(type) to that row's index in itemBeanList, so callers can find a row
     * without scanning; after one Builder.setData it holds "1"→0, "2"→1, "3"→2.
     */
    private Map<String, Integer> itemPosMap = new HashMap<>();//key = TYPE_ONE ...
    private List<BaseItemBean> itemBeanList = new ArrayList<>();

    /**
     * Copies the builder's entries into this model's own list and map, so later builder calls
     * don't change it, though the beans themselves are shared; an empty builder yields an empty
     * list and map.
     */
    public LeaseConfirmOrderV2AdapterModel(Builder builder) {
        if (!BeanUtils.isEmpty(builder.itemBeanList)) {
            itemBeanList.addAll(builder.itemBeanList);
        }
        if (!BeanUtils.isEmpty(builder.itemPosMap)) {
            itemPosMap.putAll(builder.itemPosMap);
        }
    }

    /**
     * Returns the live list, so changes made through it are seen by the model and by any adapter
     * given the same list.
     */
    public List<BaseItemBean> getItemBeanList() {
        return itemBeanList;
    }

    public Map<String, Integer> getItemPosMap() {
        return itemPosMap;
    }

    public static final class Builder {
        private Map<String, Integer> itemPosMap = new HashMap<>();
        private List<BaseItemBean> itemBeanList = new ArrayList<>();

        public Builder setData(HuaCeCommitOrderBean.DataBean mDataBean, String First) {
            // A null order leaves the builder unchanged, so build then gives an empty model.
            if (mDataBean == null) {
                return this;
            }
            // The position is read before the add, so it equals the index the next bean lands at;
            // calling setData twice appends three more beans and moves the keys to 3, 4 and 5.
            itemPosMap.put(String.valueOf(TYPE_ONE), itemBeanList.size());
            itemBeanList.add(new ItemOneBean().setData(mDataBean, First));
            itemPosMap.put(String.valueOf(TYPE_TWO), itemBeanList.size());
            itemBeanList.add(new ItemTwoBean().setData(mDataBean, First));
            itemPosMap.put(String.valueOf(TYPE_THREE), itemBeanList.size());
            itemBeanList.add(new ItemThreeBean().setData(mDataBean, First));
            return this;
        }

        public LeaseConfirmOrderV2AdapterModel build() {
            return new LeaseConfirmOrderV2AdapterModel(this);
        }
    }

    /**
     * Common base that fixes each row's type at construction; subclasses pass their TYPE_ constant
     * and fill themselves from order data through setData, which returns the bean for chaining.
     */
    public static abstract class BaseItemBean implements MultiItemEntity {
        protected int itemType = -1;

        public BaseItemBean(int type) {
            itemType = type;
        }

        @Override
        public int getItemType() {
            return itemType;
        }

        public abstract BaseItemBean setData(HuaCeCommitOrderBean.DataBean dataBean, String First);
    }

    public static final class ItemOneBean extends BaseItemBean {
        private String icon;
        private String title;
        private String hint;

        public ItemOneBean() {
            super(TYPE_ONE);
        }

        public String getHint() {
            return hint;
        }

        public String getIcon() {
            return icon;
        }

        public String getTitle() {
            return title;
        }


        /**
         * Copies the main picture, product name and spec into icon, title and hint; a null order
         * leaves all three null.
         */
        @Override
        public ItemOneBean setData(HuaCeCommitOrderBean.DataBean mDataBean, String First) {
            if (mDataBean == null) {
                return this;
            }
            icon = mDataBean.getMain_pic();
            title = mDataBean.getProduct_name();
            hint = mDataBean.getSpec();
            return this;
        }
    }

    public static final class ItemTwoBean extends BaseItemBean {
        private LeaseConfirmOrderV2ItemTwoAdapter mAdapter;
        private LeaseConfirmOrderV2ItemTwoAdapterModel adapterModel;

        public ItemTwoBean() {
            super(TYPE_TWO);
        }

        public LeaseConfirmOrderV2ItemTwoAdapter getAdapter() {
            return mAdapter;
        }

        /**
         * Lazily creates an empty nested model on first read, so a caller never gets null even
         * before setData has run.
         */
        public LeaseConfirmOrderV2ItemTwoAdapterModel getAdapterModel() {
            if (adapterModel == null) {
                adapterModel = new LeaseConfirmOrderV2ItemTwoAdapterModel.Builder().build();
            }
            return adapterModel;
        }

        public ItemTwoBean setAdapter(LeaseConfirmOrderV2ItemTwoAdapter mAdapter) {
            this.mAdapter = mAdapter;
            return this;
        }

        @Override
        public ItemTwoBean setData(HuaCeCommitOrderBean.DataBean dataBean, String First) {
            // An existing nested model is refilled in place, so anyone already holding it from
            // getAdapterModel sees the new rows; otherwise a new one is built already filled from
            // the order.
            if (adapterModel == null) {
                adapterModel = new LeaseConfirmOrderV2ItemTwoAdapterModel.Builder().setData(dataBean, First).build();
            } else {
                adapterModel.setData(dataBean, First);
            }
            return this;
        }
    }

    public static final class ItemThreeBean extends BaseItemBean {
        private LeaseConfirmOrderV2ItemThreeAdapter mAdapter;
        private LeaseConfirmOrderV2ItemThreeAdapterModel adapterModel;

        public ItemThreeBean() {
            super(TYPE_THREE);
        }

        public LeaseConfirmOrderV2ItemThreeAdapter getAdapter() {
            return mAdapter;
        }

        /**
         * Lazily creates the nested model with its single default row on first read.
         */
        public LeaseConfirmOrderV2ItemThreeAdapterModel getAdapterModel() {
            if (adapterModel == null) {
                adapterModel = new LeaseConfirmOrderV2ItemThreeAdapterModel.Builder().setData().build();
            }
            return adapterModel;
        }

        public ItemThreeBean setAdapter(LeaseConfirmOrderV2ItemThreeAdapter mAdapter) {
            this.mAdapter = mAdapter;
            return this;
        }

        @Override
        public ItemThreeBean setData(HuaCeCommitOrderBean.DataBean dataBean, String First) {
            return this;
        }
    }
}
