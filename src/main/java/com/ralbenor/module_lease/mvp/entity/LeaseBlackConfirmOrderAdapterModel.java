/*
 * Turns a list of goods from a confirm-order response into a display model. The outer Builder
 * walks the goods once: it counts them, sums their level strings into a star total, and converts
 * each good into an ItemBean through ItemBean.Builder, which also builds a DropBoxStandardModel
 * from the same good. build() hands the builder to the constructor, which copies the collected
 * items into a fresh list and turns the star total into a string.
 */
package com.ralbenor.module_lease.mvp.entity;

import com.ralbenor.module_lease.entity.BlackConfirmOrderBean;
import com.ralbenor.module_lease.entity.model.DropBoxStandardModel;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class LeaseBlackConfirmOrderAdapterModel {

    /**商品的总数*/
    private String allOrderNum = "";

    /**所有商品星级的总和*/
    private String allStarNum = "";

    /**装配数据的集合*/
    private List<ItemBean> list;

    /**
     * The builder's items are copied into a new list, so later changes to the builder's list do
     * not reach this model. The star total is an int in the builder and becomes a string here, so
     * 7 becomes "7".
     */
    public LeaseBlackConfirmOrderAdapterModel(Builder builder) {
        this.list = new ArrayList<>();
        if (builder != null && !BeanUtils.isEmpty(builder.itemBeanList)) {
            this.list.addAll(builder.itemBeanList);
        }
        this.allOrderNum = builder.allOrderNum;
        this.allStarNum = builder.allStarNum + "";
    }

    public String getAllOrderNum() {
        return allOrderNum;
    }

    public String getAllStarNum() {
        return allStarNum;
    }

    public List<ItemBean> getList() {
        return list;
    }

    public static final class Builder {
        private List<ItemBean> itemBeanList = new ArrayList<>();

        /**
         * Stays "0" when setData gets a null or empty list, so a model with no goods reports "0"
         * rather than an empty string.
         */
        private String allOrderNum = "0";

        private int allStarNum = 0;

        public Builder() {
        }

        public Builder setData(List<BlackConfirmOrderBean.GoodBean> goodBeanList){
            if(BeanUtils.isEmpty(goodBeanList)) return this;

            // The count is the list size, which includes any null entries.
            allOrderNum = goodBeanList.size() + "";

            for (int i = 0; i < goodBeanList.size(); i++) {
                BlackConfirmOrderBean.GoodBean goodBean = goodBeanList.get(i);
                // The running total is passed as a string together with the good's level string,
                // and the sum is cast back to int. For levels "3" and "4" the total goes 0, 3, 7.
                allStarNum = (int) NumberUtils.addStrings(allStarNum + "",goodBean.getLevel());
                // Calling setData again appends more items and keeps adding to the star total, but
                // the count is overwritten with the latest list's size.
                itemBeanList.add(new ItemBean.Builder().setData(goodBean).build());
            }
            return this;
        }

        public LeaseBlackConfirmOrderAdapterModel build() {
            return new LeaseBlackConfirmOrderAdapterModel(this);
        }
    }


    public static final class ItemBean {
        /**商品ID*/
        private String goodsID;

        /**商品链接*/
        private String goodsUrl;

        /**商品图片*/
        private String imgUrl = "";

        /**商品标题*/
        private String title = "";

        /**商品星级*/
        private String starNum = "";

        /**商品价格*/
        private String price = "";

        private DropBoxStandardModel dialogModel;

        public DropBoxStandardModel getDialogModel() {
            return dialogModel;
        }

        public String getGoodsID() {
            return goodsID;
        }

        public String getGoodsUrl() {
            return goodsUrl;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getPrice() {
            return price;
        }

        public String getStarNum() {
            return starNum;
        }

        public String getTitle() {
            return title;
        }

        private ItemBean(Builder builder) {
            this.goodsID = builder.goodsID;
            this.goodsUrl = builder.goodsUrl;
            this.imgUrl = builder.imgUrl;
            this.title = builder.title;
            this.starNum = builder.starNum;
            this.price = builder.price;
            this.dialogModel = builder.dialogModel;
        }

        public static final class Builder {

            /**商品ID*/
            private String goodsID;

            /**商品链接*/
            private String goodsUrl;

            /**商品图片*/
            private String imgUrl = "";

            /**商品标题*/
            private String title = "";

            /**商品星级*/
            private String starNum = "";

            /**商品价格*/
            private String price = "";

            /**弹弹框展示的东西*/
            private DropBoxStandardModel dialogModel;

            public Builder() {
            }

            public Builder setData(BlackConfirmOrderBean.GoodBean data){
                // A null good leaves every field at its default, so the built ItemBean has a null
                // ID, URL and dialog model and empty strings elsewhere.
                if(data == null) return this;

                this.goodsID = data.getGoods_id();
                this.goodsUrl = data.getGoods_detail_url();
                // The dialog model is derived from the whole good, not from the fields copied
                // below.
                this.dialogModel = new DropBoxStandardModel.Builder().setData(data).build();
                this.title = data.getGoods_name();
                this.imgUrl = data.getMain_pic();
                this.starNum = data.getLevel();
                this.price = data.getPrice();

                return this;
            }

            public ItemBean build() {
                return new ItemBean(this);
            }
        }
    }
}
