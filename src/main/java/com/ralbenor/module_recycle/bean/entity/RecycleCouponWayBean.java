/*
 * Holds a reply that, in its sample, shows a recycle success title. The response wraps one Data
 * with a title, price, several description lines, a coupon name and a nested RecType holding a
 * type code and a name. All values are strings. The toString methods nest, so logging the outer
 * object prints data, then each Data field, then rec_type through RecType.toString.
 */
package com.ralbenor.module_recycle.bean.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

public class RecycleCouponWayBean extends BaseResponse {


    /**
     * data : {"title":"回收成功","price":"","rec_price_desc":"","incr_price_desc":"提现需满11.00元","coupon_name":"满100元可用","notice_desc":"将转入貔貅账户","rec_type":{"get_money_type":"1","name":"寄件"}}
     */


    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        /**
         * title : 回收成功
         * price :
         * rec_price_desc : 将转冻结至貔貅钱包
         * notice_desc : 提现需满2000元
         * rec_type : {"get_money_type":"1","name":"寄件"}
         */

        @Override
        public String toString() {
            // A null rec_type prints as rec_type=null, because string concatenation turns a null
            // reference into that text instead of throwing.
            return "Data{" +
                    "title='" + title + '\'' +
                    ", price='" + price + '\'' +
                    ", rec_price_desc='" + rec_price_desc + '\'' +
                    ", incr_price_desc='" + incr_price_desc + '\'' +
                    ", coupon_name='" + coupon_name + '\'' +
                    ", notice_desc  ='" + notice_desc + '\'' +
                    ", rec_type=" + rec_type +
                    '}';
        }

        private String title;
        /**
         * Kept as a string and empty in the sample, so check it before formatting it as money.
         */
        private String price;
        private String rec_price_desc;
        /**
         * Ready-made text with the amount already inside it, so no threshold is computed here.
         */
        private String incr_price_desc;
        private String coupon_name;
        private String notice_desc;
        /**
         * Nested object that stays null when the key is missing, so check getRec_type() before
         * reading its fields.
         */
        private RecType rec_type;

        public String getCoupon_name() {
            return coupon_name;
        }

        public String getIncr_price_desc() {
            return incr_price_desc;
        }

        public String getNotice_desc() {
            return notice_desc;
        }

        public String getPrice() {
            return price;
        }

        public String getRec_price_desc() {
            return rec_price_desc;
        }

        public RecType getRec_type() {
            return rec_type;
        }

        public String getTitle() {
            return title;
        }

        public void setCoupon_name(String coupon_name) {
            this.coupon_name = coupon_name;
        }

        public void setIncr_price_desc(String incr_price_desc) {
            this.incr_price_desc = incr_price_desc;
        }

        public void setNotice_desc(String notice_desc) {
            this.notice_desc = notice_desc;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setRec_price_desc(String rec_price_desc) {
            this.rec_price_desc = rec_price_desc;
        }

        public void setRec_type(RecType rec_type) {
            this.rec_type = rec_type;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * get_money_type is a string code, so compare it with equals against the string the server
         * sends, such as "1" in the sample, not as an int.
         */
        public static class RecType {
            /**
             * get_money_type : 1
             * name : 寄件
             */

            private String get_money_type;
            private String name;

            @Override
            public String toString() {
                return "RecType{" +
                        "get_money_type='" + get_money_type + '\'' +
                        ", name='" + name + '\'' +
                        '}';
            }

            public String getGet_money_type() {
                return get_money_type;
            }

            public String getName() {
                return name;
            }

            public void setGet_money_type(String get_money_type) {
                this.get_money_type = get_money_type;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }

    /**
     * Prints only data, without calling super.toString, so inherited response fields do not appear
     * in the text.
     */
    @Override
    public String toString() {
        return "RecycleCouponWayBean{" +
                "data=" + data +
                '}';
    }
}
