/*
 * Holds a bank-card binding response: data is a DataBean carrying a list of BankCardBean cards
 * plus bind and unbind title and content strings. DataBean also implements MultiItemEntity from
 * BaseRecyclerViewAdapterHelper, so a multi-type list adapter can ask each instance for its item
 * type, which is set through the constructor or setItemType. The toString methods concatenate
 * fields for logging.
 */
package com.ralbenor.module_lease.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.List;

/**
 * 绑卡的数据
 */

public class LeaseBankCardBean extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "LeaseBankCardBean{" +
                "data=" + data +
                '}';
    }

    /**
     * Has no no-arg constructor, so the only way to create one in code is to pass an item type.
     */
    public static class DataBean implements MultiItemEntity {

        private List<BankCardBean> list;
        private String un_bind_title;
        private String un_bind_content;
        private String bind_title;
        private String bind_content;

        /**
         * The constants 1, 2 and 3 are the values meant for itemType. The constructor and setter
         * accept any int, so a value outside these reaches the adapter unchanged.
         */
        public static final int ONE_TYPE = 1;
        public static final int TWO_TYPE = 2;
        public static final int THREE_TYPE = 3;

        /**
         * 当前条目的类型
         */
        private int itemType;

        /**
         * 当前的条目
         */
        private int position;

        /**
         * Goes through setItemType so construction and later changes store the type the same way.
         * For example, new DataBean(DataBean.TWO_TYPE) reports 2 from getItemType.
         */
        public DataBean(int itemType) {
            setItemType(itemType);
        }

        public List<BankCardBean> getList() {
            return list;
        }

        public void setList(List<BankCardBean> list) {
            this.list = list;
        }

        public String getUn_bind_title() {
            return un_bind_title;
        }

        public void setUn_bind_title(String un_bind_title) {
            this.un_bind_title = un_bind_title;
        }

        public String getUn_bind_content() {
            return un_bind_content;
        }

        public void setUn_bind_content(String un_bind_content) {
            this.un_bind_content = un_bind_content;
        }

        public String getBind_title() {
            return bind_title;
        }

        public void setBind_title(String bind_title) {
            this.bind_title = bind_title;
        }

        public String getBind_content() {
            return bind_content;
        }

        public void setBind_content(String bind_content) {
            this.bind_content = bind_content;
        }

        /**
         * Called by the multi-type adapter to pick a layout for this entry; it returns the stored
         * value untouched.
         */
        @Override
        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        /**
         * position is only stored: nothing here keeps it in step with the entry's place in a list,
         * and toString leaves it out.
         */
        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        /**
         * These static accessors return the constants, giving the same values as reading ONE_TYPE,
         * TWO_TYPE or THREE_TYPE directly.
         */
        public static int getOneType() {
            return ONE_TYPE;
        }

        public static int getTwoType() {
            return TWO_TYPE;
        }

        public static int getThreeType() {
            return THREE_TYPE;
        }

        /**
         * Prints list through List.toString, which calls BankCardBean.toString on each card;
         * position is omitted.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "list=" + list +
                    ", un_bind_title='" + un_bind_title + '\'' +
                    ", un_bind_content='" + un_bind_content + '\'' +
                    ", bind_title='" + bind_title + '\'' +
                    ", bind_content='" + bind_content + '\'' +
                    ", itemType=" + itemType +
                    '}';
        }
    }

    public static class BankCardBean{

        private String card_id;
        private String bank_name;
        private String bind_id;
        private String user_id;
        private String bank_type_name;

        public String getCard_id() {
            return card_id;
        }

        public void setCard_id(String card_id) {
            this.card_id = card_id;
        }

        public String getBank_name() {
            return bank_name;
        }

        public void setBank_name(String bank_name) {
            this.bank_name = bank_name;
        }

        public String getBind_id() {
            return bind_id;
        }

        public void setBind_id(String bind_id) {
            this.bind_id = bind_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getBank_type_name() {
            return bank_type_name;
        }

        public void setBank_type_name(String bank_type_name) {
            this.bank_type_name = bank_type_name;
        }

        @Override
        public String toString() {
            // Uses the label DataBean although the class is BankCardBean, so a printed DataBean
            // shows its cards as nested DataBean{...} blocks.
            return "DataBean{" +
                    "card_id='" + card_id + '\'' +
                    ", bank_name='" + bank_name + '\'' +
                    ", bind_id='" + bind_id + '\'' +
                    ", user_id='" + user_id + '\'' +
                    ", bank_type_name='" + bank_type_name + '\'' +
                    '}';
        }
    }
}
