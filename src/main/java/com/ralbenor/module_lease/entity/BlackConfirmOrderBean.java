/*
 * Order-confirmation response model. DataBean holds the receiving method, freight mode, an
 * optional pickup address, the agreement URL and the goods list, and each GoodBean may list
 * FittingInfo entries. Every class here exposes only getters, and nothing in this file writes
 * their fields.
 */
package com.ralbenor.module_lease.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class BlackConfirmOrderBean extends BaseResponse {


    private DataBean data;


    public DataBean getData() {
        return data;
    }


    public static class DataBean {

        private String receiving_method;
        private String freight_mode;
        private SelfExtractBean self_extract;
        private String order_agreement_url;


        private List<GoodBean> goods_list;

        public String getReceiving_method() {
            return receiving_method;
        }


        public String getFreight_mode() {
            return freight_mode;
        }


        public SelfExtractBean getSelf_extract() {
            return self_extract;
        }


        public String getOrder_agreement_url() {
            return order_agreement_url;
        }


        public List<GoodBean> getGoods_list() {
            return goods_list;
        }


    }

    /**
     * Declared at the top level of the response rather than inside DataBean, though only
     * DataBean's self_extract refers to it.
     */
    public final static class SelfExtractBean {

        private String address_username;
        private String address_phone;
        private String address_street;


        public String getAddress_username() {
            return address_username;
        }


        public String getAddress_phone() {
            return address_phone;
        }


        public String getAddress_street() {
            return address_street;
        }


        /**
         * Joins the street, a line break, then the labelled contact name and phone, and trims only
         * the ends. For example, street "X Rd", name "N", phone "123" gives "X Rd\n联系人：N
         * 联系电话：123". A null part becomes the text "null" through string concatenation.
         */
        public String getSelfAddress() {
            return ((address_street + "\n联系人：" + address_username + "  联系电话：" + address_phone).trim());
        }
    }

    public final static class GoodBean {

        private String level;
        private String goods_id;
        private String price;
        private String main_pic;
        private String goods_name;
        private String goods_detail_url;
        /**
         * Declared as ArrayList rather than List and may be null; the getter returns the list
         * itself.
         */
        private ArrayList<FittingInfo> fitting_info;

        public String getLevel() {
            return level;
        }


        public String getGoods_id() {
            return goods_id;
        }


        public String getPrice() {
            return price;
        }


        public String getMain_pic() {
            return main_pic;
        }


        public String getGoods_name() {
            return goods_name;
        }


        public String getGoods_detail_url() {
            return goods_detail_url;
        }


        public ArrayList<FittingInfo> getFitting_info() {
            return fitting_info;
        }


        /**
         * A non-static inner class, so each instance is tied to an enclosing GoodBean, unlike the
         * static nested beans elsewhere in this file.
         */
        public class FittingInfo {

            private String fitting_id;
            private String goods_id;
            /**
             * num and price are both strings, so a fitting's total needs both parsed; for example,
             * "2" and "15.5" give 31.0.
             */
            private String num;
            private String name;
            private String created_at;
            private String updated_at;
            private String price;

            public String getFitting_id() {
                return fitting_id;
            }


            public String getGoods_id() {
                return goods_id;
            }


            public String getNum() {
                return num;
            }


            public String getName() {
                return name;
            }


            public String getCreated_at() {
                return created_at;
            }


            public String getUpdated_at() {
                return updated_at;
            }


            public String getPrice() {
                return price;
            }

        }
    }
}
