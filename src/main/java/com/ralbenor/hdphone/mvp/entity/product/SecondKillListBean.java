/*
 * Holds the flash-sale home list response: a BaseResponse subclass whose data field carries a
 * DataBean with the activity info, the model filter options and the product list. The outer object
 * also implements MultiItemEntity, so a multi-type RecyclerView adapter can read getItemType to
 * pick a row layout. That value is whatever setItemType stored, and the ONE_TYPE to THREE_TYPE
 * constants give named values 1 to 3 for it. The nested beans are plain holders with getters and
 * setters and no checks, so each field starts as null, 0 or false and stays that way until its
 * setter runs.
 */
package com.ralbenor.hdphone.mvp.entity.product;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Description: 秒杀首页列表Bean
 */

public class SecondKillListBean extends BaseResponse implements Serializable, MultiItemEntity {
    /**
     * Named item types 1, 2 and 3 for setItemType. None of them equals item_type's default of 0,
     * so an object never given a type matches none of them.
     */
    public static final int ONE_TYPE = 1;
    public static final int TWO_TYPE = 2;
    public static final int THREE_TYPE = 3;

    /**
     * Read by getItemType and written only through setItemType, which takes it under the name
     * item_type.
     */
    private int item_type;
    /**
     * Whole payload; getData returns null until setData runs, so a chained read such as
     * getData().getProduct_list() needs a null check first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Implements MultiItemEntity. A multi-type adapter picks the row view from this value, so it
     * should be set before the object is handed to such an adapter; otherwise it reads 0.
     */
    public int getItemType() {
        return item_type;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setItemType(int item_type) {
        this.item_type = item_type;
    }

    /**
     * Body of the response: activity header data, the list of model filter options and the product
     * rows, each null until its setter runs.
     */
    public static class DataBean {
        private SeckillActivityInfoBean activity_info;
        private List<FiltratePopBean> filter_data;
        private List<ProductBean> product_list;
        /**
         * Plain int that is 0 until setWindowsWidth is called; nothing in this class derives it
         * from the other fields.
         */
        private int windowsWidth;

        public SeckillActivityInfoBean getActivity_info() {
            return activity_info;
        }

        public List<FiltratePopBean> getFilter_data() {
            return filter_data;
        }

        public List<ProductBean> getProduct_list() {
            return product_list;
        }

        public int getWindowsWidth() {
            return windowsWidth;
        }

        public void setActivity_info(SeckillActivityInfoBean activity_info) {
            this.activity_info = activity_info;
        }

        public void setFilter_data(List<FiltratePopBean> filter_data) {
            this.filter_data = filter_data;
        }

        public void setProduct_list(List<ProductBean> product_list) {
            this.product_list = product_list;
        }

        public void setWindowsWidth(int windowsWidth) {
            this.windowsWidth = windowsWidth;
        }
    }

    /**
     * One model filter option. check holds its on/off state and starts false, and model_id is the
     * same kind of model key as ProductBean.model_id.
     */
    public static class FiltratePopBean {
        private boolean check;
        /**
         * 型号ID
         */
        private String model_id;
        /**
         * 型号名称
         */
        private String model_name;

        public String getModel_id() {
            return model_id;
        }

        public String getModel_name() {
            return model_name;
        }

        public boolean isCheck() {
            return check;
        }

        /**
         * Changes only this option's flag; nothing here clears the other options, so keeping a
         * single option checked is up to the caller.
         */
        public void setCheck(boolean check) {
            this.check = check;
        }

        public void setModel_id(String model_id) {
            this.model_id = model_id;
        }

        public void setModel_name(String model_name) {
            this.model_name = model_name;
        }
    }

    /**
     * One product row of the flash sale. All prices, counts and the status are kept as text, so
     * any numeric comparison or arithmetic needs parsing by the caller, for example
     * "1".equals(getStatus()) rather than an int test.
     */
    public static class ProductBean {

        /**
         * 活动ID
         */
        private String activity_id;
        /**
         * 商品秒到价
         */
        private String before_price;
        /**
         * 系列ID 秒杀商品ID
         */
        private String brand_id;
        /*
        * 降价次数
        * */
        private Map<String,String> fall_price_arr;
        /**
         * 是否开启提醒 1-是
         */
        private String is_remind;
        /**
         * 图片url
         */
        private String main_pic;
        /**
         * 型号ID
         */
        private String model_id;
        /**
         * 原价 ori_price_str
         */
        private String ori_price_str;

        /**
         * Spec labels for the product, each with its own color text. This uses this file's
         * ParamBean, not the same-named class in SpecialSpikeListBean.
         */
        private List<ParamBean> param;
        private String price;
        /**
         * 商品id
         */
        private String product_id;
        /**
         * 商品名
         */
        private String product_name;
        /**
         * 商品型号
         */
        private String product_type;
        /**
         * 当前抢购人数
         */
        private String qg_count;
        /**
         * Reminder count as text. remind_count_v2 below takes precedence for display, so this is
         * the value to fall back on when that one is empty.
         */
        private String remind_count;
        /**
         * 此值优先显示
         */
        private String remind_count_v2;
        /**
         * 24小时秒杀倒计时
         */
        private String sk;
        private String sku_id;
        /**
         * 1-抢购中 2-点击提醒 3-秒杀中 -4-已结束
         */
        private String status;
        /**
         * Display text held apart from the status code. Nothing here keeps the two in step, so set
         * both together.
         */
        private String status_str;
        /**
         * 品牌ID
         */
        private String type_id;

        public String getActivity_id() {
            return activity_id;
        }

        public String getBefore_price() {
            return before_price;
        }

        public String getBrand_id() {
            return brand_id;
        }

        public Map<String, String> getFall_price_arr() {
            return fall_price_arr;
        }

        public String getIs_remind() {
            return is_remind;
        }

        public String getMain_pic() {
            return main_pic;
        }

        public String getModel_id() {
            return model_id;
        }

        public String getOri_price_str() {
            return ori_price_str;
        }

        public List<ParamBean> getParam() {
            return param;
        }

        public String getPrice() {
            return price;
        }

        public String getProduct_id() {
            return product_id;
        }

        public String getProduct_name() {
            return product_name;
        }

        public String getProduct_type() {
            return product_type;
        }

        public String getQg_count() {
            return qg_count;
        }

        public String getRemind_count() {
            return remind_count;
        }

        public String getRemind_count_v2() {
            return remind_count_v2;
        }

        public String getSk() {
            return sk;
        }

        public String getSku_id() {
            return sku_id;
        }

        /**
         * Returns the status code as text, in the form the codes are listed on the field, not as a
         * number.
         */
        public String getStatus() {
            return status;
        }

        public String getStatus_str() {
            return status_str;
        }

        public String getType_id() {
            return type_id;
        }

        public void setActivity_id(String activity_id) {
            this.activity_id = activity_id;
        }

        public void setBefore_price(String before_price) {
            this.before_price = before_price;
        }

        public void setBrand_id(String brand_id) {
            this.brand_id = brand_id;
        }

        public void setFall_price_arr(Map<String, String> fall_price_arr) {
            this.fall_price_arr = fall_price_arr;
        }

        public void setIs_remind(String is_remind) {
            this.is_remind = is_remind;
        }

        public void setMain_pic(String main_pic) {
            this.main_pic = main_pic;
        }

        public void setModel_id(String model_id) {
            this.model_id = model_id;
        }

        public void setOri_price_str(String ori_price_str) {
            this.ori_price_str = ori_price_str;
        }

        public void setParam(List<ParamBean> param) {
            this.param = param;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public void setProduct_type(String product_type) {
            this.product_type = product_type;
        }

        public void setQg_count(String qg_count) {
            this.qg_count = qg_count;
        }

        public void setRemind_count(String remind_count) {
            this.remind_count = remind_count;
        }

        public void setRemind_count_v2(String remind_count_v2) {
            this.remind_count_v2 = remind_count_v2;
        }

        public void setSk(String sk) {
            this.sk = sk;
        }

        public void setSku_id(String sku_id) {
            this.sku_id = sku_id;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setStatus_str(String status_str) {
            this.status_str = status_str;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

    }

    /**
     * One spec label and its color, both as text with no format check.
     */
    public static class ParamBean {
        private String color;
        private String param_name;

        public String getColor() {
            return color;
        }

        public String getParam_name() {
            return param_name;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setParam_name(String param_name) {
            this.param_name = param_name;
        }
    }

}
