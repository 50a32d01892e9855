/*
 * Holds a reply for entering compensation on an order: DataBean gives the order number, a total
 * compensate_price, a list of GoodBean items and order-level loss entries. Each GoodBean describes
 * one item with its own compensate price, a list of LossDetail entries (a price plus a remark) and
 * a list of FittingInfo parts. Only getters exist, so these types are read-only from the code
 * shown. All amounts are decimal strings that need parsing before any arithmetic.
 */
package com.ralbenor.module_lease.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 填写赔偿金额
 */
public class CompensateOrderConfirmBean extends BaseResponse {
    /**
     * order_no : LS20190432454122
     * compensate_price : 1000.00
     * good_list : [{"goods_id":"3501","goods_name":"荣耀20 4GB+128GB/幻影蓝/全网通/海外版/官方标配","main_pic":"","compensate_price":"1000.00","level":"1","indemnity_info":[{"price":"300.00","remark":"屏幕碎裂到无法正常显示"}],"fitting_info":[],"goods_price":"200.00","goods_detail_url":"http://127.0.0.1", "img_url":""}]
     * custom_indemnity_info : []
     */

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean  {
        private String order_no;
        private String compensate_price;
        private List<GoodBean> good_list;
        /**
         * Order-level loss entries reuse GoodBean.LossDetail, so a price/remark pair has the same
         * shape whether it belongs to one good or to the whole order. The sample has this list
         * empty.
         */
        private List<GoodBean.LossDetail> custom_indemnity_info;

        public String getCompensate_price() {
            return compensate_price;
        }

        public List<GoodBean.LossDetail> getCustom_indemnity_info() {
            return custom_indemnity_info;
        }

        public List<GoodBean> getGood_list() {
            return good_list;
        }

        public String getOrder_no() {
            return order_no;
        }
    }

    public static final class GoodBean {

        /**
         * goods_id : 3501
         * goods_name : 荣耀20 4GB+128GB/幻影蓝/全网通/海外版/官方标配
         * main_pic :
         * compensate_price : 1000.00
         * level : 1
         * indemnity_info : [{"price":"300.00","remark":"屏幕碎裂到无法正常显示"}]
         * fitting_info : []
         * goods_price : 200.00
         * goods_detail_url : http://127.0.0.1
         * img_url :
         */

        private String goods_id;
        private String goods_name;
        private String main_pic;
        private String compensate_price;
        private String level;
        private String goods_price;
        private String goods_detail_url;
        private String img_url;
        /**
         * Declared as ArrayList rather than List, so the getters expose the concrete type. The
         * sample entry is priced 300.00 and has a remark.
         */
        private ArrayList<LossDetail> indemnity_info;
        private ArrayList<FittingInfo> fitting_info;
        /**
         * loss_price is not in the sample above; like every field here, it is null until filled.
         */
        private String loss_price;

        public String getCompensate_price() {
            return compensate_price;
        }

        public ArrayList<FittingInfo> getFitting_info() {
            return fitting_info;
        }

        public String getGoods_detail_url() {
            return goods_detail_url;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public String getImg_url() {
            return img_url;
        }

        public ArrayList<LossDetail> getIndemnity_info() {
            return indemnity_info;
        }

        public String getLevel() {
            return level;
        }

        public String getLoss_price() {
            return loss_price;
        }

        public String getMain_pic() {
            return main_pic;
        }

        public class LossDetail {
            /**
             * price : 300.00
             * remark : 屏幕碎裂到无法正常显示
             */

            private String price;
            private String remark;

            public String getPrice() {
                return price;
            }

            public String getRemark() {
                return remark;
            }
        }

        /**
         * One part entry for a good. num and price are strings ("1" and "200.00" in the sample)
         * and must be parsed before any arithmetic; Integer.parseInt("") throws
         * NumberFormatException.
         */
        public class FittingInfo {
            /**
             * fitting_id : 9285
             * goods_id : 3501
             * name : 电池
             * num : 1
             * price : 200.00
             * created_at : 1555647403
             * updated_at : 1555647403
             */

            private String created_at;
            private String fitting_id;
            private String goods_id;
            private String name;
            private String num;
            private String price;
            private String updated_at;

            /**
             * created_at and updated_at are numeric strings, ten digits long in the sample.
             */
            public String getCreated_at() {
                return created_at;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public String getName() {
                return name;
            }

            public String getNum() {
                return num;
            }

            public String getPrice() {
                return price;
            }

            public String getUpdated_at() {
                return updated_at;
            }
        }
    }

}
