/*
 * A list item for a multi-type adapter that holds a row of recommendation cards. The Builder
 * either takes a prepared list through setDataList or fills five fixed sample items through
 * testData. build() then copies that list into the bean. itemType starts at 0 and is changed only
 * through setItemType, and the adapter reads it through getItemType to choose a layout.
 */
package com.ralbenor.hdphone.mvp.entity.product;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailRecommendBean implements MultiItemEntity {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int itemType = 0;

    /**
     * Public and never null; it stays empty when the builder's list is null or empty.
     */
    public List<Data> dataList = new ArrayList<>();

    /**
     * The check lets a builder that was never given a list still build an empty bean instead of
     * throwing.
     */
    public ProductDetailRecommendBean(Builder builder) {
        if (builder.dataList != null && !builder.dataList.isEmpty()) {
            this.dataList.addAll(builder.dataList);
        }
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public static final class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Null until setDataList or testData runs.
         */
        public List<Data> dataList;

        public Builder() {
        }

        /**
         * Replaces any list set earlier with a new one of five items for positions 1 to 5, in
         * order.
         */
        public Builder testData() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5883, new Class[0], Builder.class);
            if (proxy.isSupported) {
                return (Builder) proxy.result;
            } else {
                dataList = new ArrayList<>();
                Data data1 = new Data.Builder().testData(1).build();
                dataList.add(data1);
                Data data2 = new Data.Builder().testData(2).build();
                dataList.add(data2);
                Data data3 = new Data.Builder().testData(3).build();
                dataList.add(data3);
                Data data4 = new Data.Builder().testData(4).build();
                dataList.add(data4);
                Data data5 = new Data.Builder().testData(5).build();
                dataList.add(data5);
                return this;
            }

        }

        /**
         * Stores the caller's list by reference, but build() copies its entries, so later edits to
         * that list do not reach a built bean.
         */
        public Builder setDataList(List<Data> dataList) {
            this.dataList = dataList;
            return this;
        }

        public ProductDetailRecommendBean build() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5884, new Class[0], ProductDetailRecommendBean.class);
            return proxy.isSupported ? (ProductDetailRecommendBean) proxy.result : new ProductDetailRecommendBean(this);
        }
    }

    public static final class Data {
        public String icon;
        public String title;
        public String explain;
        public String money;

        public Data(Builder builder) {
            this.icon = builder.icon;
            this.title = builder.title;
            this.explain = builder.explain;
            this.money = builder.money;
        }

        public static final class Builder {
            public static ChangeQuickRedirect changeQuickRedirect;
            private String icon;
            private String title;
            private String explain;
            private String money;

            public Builder() {
            }

            public Builder setIcon(String icon) {
                this.icon = icon;
                return this;
            }

            public Builder setTitle(String title) {
                this.title = title;
                return this;
            }

            public Builder setExplain(String explain) {
                this.explain = explain;
                return this;
            }

            public Builder setMoney(String money) {
                this.money = money;
                return this;
            }

            /**
             * Each field is a fixed label followed by the position. money is string concatenation,
             * so position 3 gives "20003", not 2003.
             */
            public Builder testData(int position) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 5885, new Class[]{int.class}, Builder.class);
                if (proxy.isSupported) {
                    return (Builder) proxy.result;
                } else {
                    this.icon = "图片~~~" + position;
                    this.title = "标题~~~" + position;
                    this.explain = "标签~~~" + position;
                    this.money = "2000" + position;
                    return this;
                }

            }

            public Data build() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5886, new Class[0], Data.class);
                return proxy.isSupported ? (Data) proxy.result : new Data(this);
            }
        }


    }

}
