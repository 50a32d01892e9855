/*
 * Holds a box-list response: Data carries an available level, a URL string and a list of BoxBean
 * entries. Each BoxBean has goods, price, status and timestamp strings plus a list of FittingInfo
 * parts. Only getters exist and fields are private, so values reach these objects only by
 * reflection, and every getter returns its stored reference, null when absent.
 */
package com.ralbenor.module_lease.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 贴机盒子列表的 bean
 */
public class LeaseBoxListBean extends BaseResponse {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        private String available_level;

        private String airdrop_url;

        private List<BoxBean> list;

        public String getAvailable_level() {
            return available_level;
        }

        public String getAirdrop_url() {
            return airdrop_url;
        }

        public List<BoxBean> getList() {
            return list;
        }
    }

    /**
     * Declared final, so it cannot be subclassed. All its values are strings, so level and
     * Data.available_level, for example, must be compared as text or parsed by the caller.
     */
    public static final class BoxBean {

        private String level;
        private String pro_num;
        private String updated_at;
        private String price;
        private String user_id;
        private String img_url;
        private String created_at;
        private String goods_name;
        private String pro_status;
        private String status;
        private String pro_value;
        private String goods_id;
        private String box_id;
        private String is_invalid;
        private String goods_detail_url;
        /**
         * Typed as ArrayList rather than List, so whatever fills it must supply an ArrayList; the
         * getter hands out that same list.
         */
        private ArrayList<FittingInfo> fitting_info;

        public String getLevel() {
            return level;
        }

        public String getPro_num() {
            return pro_num;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public String getPrice() {
            return price;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getPro_status() {
            return pro_status;
        }

        public String getStatus() {
            return status;
        }

        public String getPro_value() {
            return pro_value;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public String getBox_id() {
            return box_id;
        }

        public String getIs_invalid() {
            return is_invalid;
        }

        public String getGoods_detail_url() {
            return goods_detail_url;
        }

        public ArrayList<FittingInfo> getFitting_info() {
            return fitting_info;
        }

        /**
         * An inner, non-static class, so each instance holds a reference to an enclosing BoxBean
         * and cannot exist without one. new FittingInfo() compiles only inside a BoxBean, or
         * elsewhere as box.new FittingInfo().
         */
        public class FittingInfo {

            private String created_at;
            private String name;
            private String updated_at;
            private String price;
            private String fitting_id;
            /**
             * num and price are both strings, so computing a total for a part needs both parsed
             * first.
             */
            private String num;
            private String goods_id;

            public String getCreated_at() {
                return created_at;
            }

            public String getName() {
                return name;
            }

            public String getUpdated_at() {
                return updated_at;
            }

            public String getPrice() {
                return price;
            }

            public String getFitting_id() {
                return fitting_id;
            }

            public String getNum() {
                return num;
            }

            public String getGoods_id() {
                return goods_id;
            }
        }
    }
}
