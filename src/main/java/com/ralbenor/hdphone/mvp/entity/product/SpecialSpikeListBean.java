/*
 * Holds the 24-hour special flash-sale list response: the data field carries activity info, model
 * filter entries and product rows. ProductListBean also serves as a list row by implementing
 * MultiItemEntity. It defaults to item type 3, the same value as ITEM_CONTENT, and setItemType
 * lets the same class carry ITEM_HEADER or ITEM_FILTER instead. Besides the response fields, each
 * row carries its own view state: filterText, which starts as 筛选机型, and isSelected, which starts
 * false. All the beans are plain holders whose setters accept any value.
 */
package com.ralbenor.hdphone.mvp.entity.product;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.List;

/**
 * Description: 活动秒杀列表数据(24h专场)
 */

public class SpecialSpikeListBean extends BaseResponse {
    /**
     * Whole payload; getData returns null until setData runs, so chained reads need a check first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Unlike SecondKillListBean.DataBean, it has no windowsWidth, and its filter and product lists
     * use this file's own nested types.
     */
    public static class DataBean {
        private SeckillActivityInfoBean activity_info;
        private List<FilterDataBean> filter_data;
        private List<ProductListBean> product_list;

        public SeckillActivityInfoBean getActivity_info() {
            return activity_info;
        }

        public List<FilterDataBean> getFilter_data() {
            return filter_data;
        }

        public List<ProductListBean> getProduct_list() {
            return product_list;
        }

        public void setActivity_info(SeckillActivityInfoBean activity_info) {
            this.activity_info = activity_info;
        }

        public void setFilter_data(List<FilterDataBean> filter_data) {
            this.filter_data = filter_data;
        }

        public void setProduct_list(List<ProductListBean> product_list) {
            this.product_list = product_list;
        }

        /**
         * One model filter option. Unlike FiltratePopBean in SecondKillListBean it has no checked
         * flag, so any selection state for these options has to be held by the caller.
         */
        public static class FilterDataBean {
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

            public void setModel_id(String model_id) {
                this.model_id = model_id;
            }

            public void setModel_name(String model_name) {
                this.model_name = model_name;
            }
        }

        /**
         * One product that also serves as a list row; its row type, filter label and selection
         * flag sit next to the response fields.
         */
        public static class ProductListBean implements MultiItemEntity {
            /**
             * Filter label text, starting as 筛选机型; only setFilterText changes it.
             */
            private String filterText = "筛选机型";
            /**
             * The literal 3 matches ITEM_CONTENT, so a row built without setItemType is a content
             * row. If ITEM_CONTENT is renumbered, this default does not follow it.
             */
            private int itemType = 3;
            /**
             * Selection flag, false until setSelected is called; nothing here clears it on other
             * rows.
             */
            private boolean isSelected = false;
            /**
             * 活动ID
             */
            private String activity_id;
            /**
             * 商品秒到价
             */
            private String before_price;
            /**
             * 结束时间
             */
            private long end_time;
            /**
             * 是否提醒 0-未提醒 1-已提醒
             */
            private String is_remind;
            /**
             * 商品主图
             */
            private String main_pic;
            /**
             * Held as text, like before_price and price; no price in this class is parsed or
             * compared.
             */
            private String ori_price_str;
            /**
             * 规格参数描述
             */
            private List<ParamBean> param;
            /**
             * 商品价格
             */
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
             * Count kept as text. Note that remind_count below is an int here but a String in
             * SecondKillListBean.ProductBean, so code shared between the two beans must convert.
             */
            private String qg_count;
            /**
             * 提醒数 remind_count
             */
            private int remind_count;
            /**
             * 提醒数 remind_count_v2(此值优先显示)
             */
            private String remind_count_v2;
            /**
             * 当前时间
             */
            private long server_time;
            /**
             * 24小时秒杀倒计时
             */
            private String sk;
            private String sku_id;
            /**
             * 开始时间
             */
            private long start_time;
            /**
             * 1-抢购中 2-点击提醒 3-秒杀中 -4-已结束
             */
            private String status;
            /**
             * Display text for the status code above. It is kept separately, so updating one does
             * not change the other.
             */
            private String status_str;
            /**
             * A double that defaults to 0.0 until setType_detail_pic_proportion runs.
             */
            private double type_detail_pic_proportion;
            private String type_detail_pic_url;

            public String getActivity_id() {
                return activity_id;
            }

            public String getBefore_price() {
                return before_price;
            }

            /**
             * Returns the raw long. start_time, end_time and server_time share the long type and
             * no unit is fixed here, so compare them only with one another.
             */
            public long getEnd_time() {
                return end_time;
            }

            public String getFilterText() {
                return filterText;
            }

            public String getIs_remind() {
                return is_remind;
            }

            @Override
            public int getItemType() {
                return itemType;
            }

            public String getMain_pic() {
                return main_pic;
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

            /**
             * Returns 0 when the count was never set; remind_count_v2 has display priority over
             * this value.
             */
            public int getRemind_count() {
                return remind_count;
            }

            public String getRemind_count_v2() {
                return remind_count_v2;
            }

            /**
             * Worked example: with start_time 1000 and server_time 400 in the same unit, the sale
             * begins 600 units later.
             */
            public long getServer_time() {
                return server_time;
            }

            public String getSk() {
                return sk;
            }

            public String getSku_id() {
                return sku_id;
            }

            public long getStart_time() {
                return start_time;
            }

            public String getStatus() {
                return status;
            }

            public String getStatus_str() {
                return status_str;
            }

            public double getType_detail_pic_proportion() {
                return type_detail_pic_proportion;
            }

            public String getType_detail_pic_url() {
                return type_detail_pic_url;
            }

            public boolean isSelected() {
                return isSelected;
            }

            public void setActivity_id(String activity_id) {
                this.activity_id = activity_id;
            }

            public void setBefore_price(String before_price) {
                this.before_price = before_price;
            }

            public void setEnd_time(long end_time) {
                this.end_time = end_time;
            }

            public void setFilterText(String filterText) {
                this.filterText = filterText;
            }

            public void setIs_remind(String is_remind) {
                this.is_remind = is_remind;
            }

            /**
             * Meant for ITEM_HEADER, ITEM_FILTER or ITEM_CONTENT; any other value is stored as
             * given, with no check.
             */
            public void setItemType(int itemType) {
                this.itemType = itemType;
            }

            public void setMain_pic(String main_pic) {
                this.main_pic = main_pic;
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

            public void setRemind_count(int remind_count) {
                this.remind_count = remind_count;
            }

            public void setRemind_count_v2(String remind_count_v2) {
                this.remind_count_v2 = remind_count_v2;
            }

            /**
             * Changes only this row's flag.
             */
            public void setSelected(boolean selected) {
                isSelected = selected;
            }

            public void setServer_time(long server_time) {
                this.server_time = server_time;
            }

            public void setSk(String sk) {
                this.sk = sk;
            }

            public void setSku_id(String sku_id) {
                this.sku_id = sku_id;
            }

            public void setStart_time(long start_time) {
                this.start_time = start_time;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setStatus_str(String status_str) {
                this.status_str = status_str;
            }

            public void setType_detail_pic_proportion(double type_detail_pic_proportion) {
                this.type_detail_pic_proportion = type_detail_pic_proportion;
            }

            public void setType_detail_pic_url(String type_detail_pic_url) {
                this.type_detail_pic_url = type_detail_pic_url;
            }


            /**
             * Same shape as SecondKillListBean.ParamBean but a separate type, so a list of one
             * cannot be assigned to a field of the other.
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
    }
    /**
     * 头部
     */
    public static final int ITEM_HEADER = 1;
    /**
     * 筛选
     */
    public static final int ITEM_FILTER = 2;
    /**
     * 内容
     */
    public static final int ITEM_CONTENT = 3;
}
