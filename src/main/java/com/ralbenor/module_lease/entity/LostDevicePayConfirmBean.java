/*
 * Describes what a lost-device payment confirmation returns: DataBean carries device ids and a
 * product price plus a list of GoodBean entries. Each GoodBean has prices, a grade and images,
 * plus two nested lists of loss details and fittings. The whole tree offers getters only, so code
 * in this file only reads it. Prices and counts arrive as strings, and any list may be null when
 * absent. Callers walk data, then its list, then each good's indemnity_info and fitting_info.
 */
package com.ralbenor.module_lease.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class LostDevicePayConfirmBean extends BaseResponse {

    /**
     * There is no setter, so getData() returns null until something fills the field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * device_ids : 203158
         * product_price : 0
         */

        private String device_ids;
        private String product_price;
        private List<GoodBean> list;

        public String getDevice_ids() {
            return device_ids;
        }

        public String getProduct_price() {
            return product_price;
        }

        public List<GoodBean> getList() {
            return list;
        }
    }

    /**
     * One good in the confirmation, with goods_price, compensate_price and loss_price kept as
     * separate string amounts. In the sample, loss_price equals goods_price (1500), and
     * compensate_price (50) equals the price of the single indemnity_info entry.
     */
    public static final class GoodBean {
        /**
         * goods_id : 191591
         * goods_name : iPhone 7 128G-极美
         * goods_price : 1500
         * compensate_price : 50
         * indemnity_info : [{"remark":null,"price":"50"}]
         * fitting_info : [{"name":"充电器","num":"1","updated_at":"0000-00-00 00:00:00","created_at":"0000-00-00 00:00:00","price":"0","goods_id":0}]
         * level : 极美
         * loss_price : 1500
         */

        private String goods_id;
        private String main_pic;
        private String goods_name;
        private String goods_price;
        private String compensate_price;
        private String level;
        private String img_url;
        private String goods_detail_url;
        private String loss_price;
        private ArrayList<LossDetail> indemnity_info;
        private ArrayList<FittingInfo> fitting_info;

        /**
         * Not static, so each LossDetail is tied to an enclosing GoodBean instance; remark may be
         * null, as in the sample.
         */
        public class LossDetail {
            private String remark;
            private String price;

            public String getRemark() {
                return remark;
            }

            public String getPrice() {
                return price;
            }
        }

        /**
         * Also a non-static inner class tied to a GoodBean; num and price stay strings such as "1"
         * and "0".
         */
        public class FittingInfo {
            /**
             * name : 充电器
             * num : 1
             * updated_at : 0000-00-00 00:00:00
             * created_at : 0000-00-00 00:00:00
             * price : 0
             * goods_id : 0
             */

            private String name;
            private String num;
            private String updated_at;
            private String created_at;
            private String price;
            private String goods_id;
            private String fitting_id;

            public String getName() {
                return name;
            }

            public String getNum() {
                return num;
            }

            public String getUpdated_at() {
                return updated_at;
            }

            public String getCreated_at() {
                return created_at;
            }

            public String getPrice() {
                return price;
            }

            public String getGoods_id() {
                return goods_id;
            }

        }

        public String getGoods_id() {
            return goods_id;
        }

        public String getMain_pic() {
            return main_pic;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public String getCompensate_price() {
            return compensate_price;
        }

        public String getLevel() {
            return level;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getGoods_detail_url() {
            return goods_detail_url;
        }

        public String getLoss_price() {
            return loss_price;
        }

        public ArrayList<LossDetail> getIndemnity_info() {
            return indemnity_info;
        }

        public ArrayList<FittingInfo> getFitting_info() {
            return fitting_info;
        }

    }
}
