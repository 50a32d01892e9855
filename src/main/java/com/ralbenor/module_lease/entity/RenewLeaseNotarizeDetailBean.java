/*
 * Serves both as a renewal confirmation response and as a list item for a multi-type RecyclerView
 * adapter. The item type passed to the only constructor is what getItemType reports. DataBean
 * carries order, product, lease period and amount fields plus a list of key/value OrderData rows.
 * The six TYPE constants are values a caller passes in, and the class itself never branches on
 * them. toString prints data only, leaving out itemType.
 */
package com.ralbenor.module_lease.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.List;

public class RenewLeaseNotarizeDetailBean extends BaseResponse implements MultiItemEntity {

    /**
     * Fixed at construction and never changed, since there is no setter; the adapter uses it to
     * choose a layout per row.
     */
    private int itemType;

    /**
     * Item type values one to six; any other int may also be passed, because the constructor does
     * not check the range.
     */
    public static final int ONE_TYPE = 1;

    public static final int TWO_TYPE = 2;

    public static final int THREE_TYPE = 3;

    public static final int FOUR_TYPE = 4;

    public static final int FIVE_TYPE = 5;

    public static final int SIX_TYPE = 6;

    /**
     * The only constructor requires an item type, so every instance is created with one; data
     * starts null until setData is called.
     */
    public RenewLeaseNotarizeDetailBean(int itemType){
        this.itemType = itemType;
    }
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "RenewLeaseNotarizeDetailBean{" +
                "data=" + data +
                '}';
    }

    public static class DataBean {

        /**
         * Prints every DataBean field, quoting strings and showing order_data through
         * OrderData.toString.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "accounts_payable='" + accounts_payable + '\'' +
                    ", relet_desc='" + relet_desc + '\'' +
                    ", main_pic='" + main_pic + '\'' +
                    ", product_name='" + product_name + '\'' +
                    ", spec='" + spec + '\'' +
                    ", month_price='" + month_price + '\'' +
                    ", product_id='" + product_id + '\'' +
                    ", lease_start_at='" + lease_start_at + '\'' +
                    ", lease_end_at='" + lease_end_at + '\'' +
                    ", order_no='" + order_no + '\'' +
                    ", verification_score='" + verification_score + '\'' +
                    ", lease='" + lease + '\'' +
                    ", order_data=" + order_data +
                    ", lease_agreement=" + lease_agreement +
                    ", rental_fee=" + rental_fee +
                    ", back_data=" + back_data +
                    '}';
        }

        /**
         * 待支付金额
         */
        private String accounts_payable ;

        /**
         * 租赁物续租：您当前的租赁物已续租，该租赁物原订单将与新订单合并呈现，请注意查收新包裹！
         * product_id: 商品id
         * lease_start_at: 起租时间 格式：Y-m-d
         * lease_end_at: 止租时间 格式：Y-m-d
         * order_no: 该租赁物关联订单号
         * verification_score: 承租人认证分
         * order_data: 订单数据，结构示例：
         * [{key：买断，value：123}]
         *
         * key是外观的解释值；若无则为空字符串。
         *
         * value是属性值（前移到value上）；若无则为空字符串。
         */
        private String relet_desc;

        /**
         * 租赁物主图图片
         */
        private String main_pic;

        /**
         * 租赁物名称
         */
        private String product_name;

        /**
         * 规格
         */
        private String spec;

        /**
         * 月租金
         */
        private String month_price;

        /**
         * 商品id
         */
        private String product_id;


        /**
         * Start and end dates are strings in the Y-m-d form given in the field notes; nothing here
         * parses them or checks that start precedes end.
         */
        private String lease_start_at;

        private String lease_end_at;

        private String order_no;

        /**
         * verification_score is a string, so any threshold check must parse it first.
         */
        private String verification_score;

        /**
         * lease has no documentation and appears only in its accessors and in toString.
         */
        private String lease;

        /**
         * Row order is kept as received. Since a missing key or value may arrive as an empty
         * string, a null check alone won't catch a blank side.
         */
        private List<OrderData> order_data;

        /**
         * 租赁物合同: 1自动合并 2手动合并 3首次计费 4续租合并
         */
        private String lease_agreement;

        /**
         * 租金：x租期
         */
        private String rental_fee;

        /**
         *    续租依赖的物流单号
         */
        private String back_data;


        /**
         * Accessors return the stored values directly; no getter formats amounts or dates.
         */
        public String getAccounts_payable() {
            return accounts_payable;
        }

        public String getRelet_desc() {
            return relet_desc;
        }

        public String getMain_pic() {
            return main_pic;
        }

        public String getProduct_name() {
            return product_name;
        }

        public String getSpec() {
            return spec;
        }

        public String getMonth_price() {
            return month_price;
        }

        public String getProduct_id() {
            return product_id;
        }

        public String getLease_start_at() {
            return lease_start_at;
        }

        public String getLease_end_at() {
            return lease_end_at;
        }

        public String getOrder_no() {
            return order_no;
        }

        public String getVerification_score() {
            return verification_score;
        }

        /**
         * Returns the stored list itself, so edits through it change this bean.
         */
        public List<OrderData> getOrder_data() {
            return order_data;
        }


        public String getLease() {
            return lease;
        }

        public void setAccounts_payable(String accounts_payable) {
            this.accounts_payable = accounts_payable;
        }

        public void setLease(String lease) {
            this.lease = lease;
        }

        /**
         * Per its field note, lease_agreement is one of "1" to "4", kept as a string, so compare
         * it with equals on the text.
         */
        public String getLease_agreement() {
            return lease_agreement;
        }

        public void setLease_agreement(String lease_agreement) {
            this.lease_agreement = lease_agreement;
        }

        public String getRental_fee() {
            return rental_fee;
        }

        public void setRental_fee(String rental_fee) {
            this.rental_fee = rental_fee;
        }

        /**
         * back_data is a plain string pass-through with no validation.
         */
        public String getBack_data() {
            return back_data;
        }

        public void setBack_data(String back_data) {
            this.back_data = back_data;
        }

        public void setRelet_desc(String relet_desc) {
            this.relet_desc = relet_desc;
        }

        public void setMain_pic(String main_pic) {
            this.main_pic = main_pic;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public void setSpec(String spec) {
            this.spec = spec;
        }

        public void setMonth_price(String month_price) {
            this.month_price = month_price;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public void setLease_start_at(String lease_start_at) {
            this.lease_start_at = lease_start_at;
        }

        public void setLease_end_at(String lease_end_at) {
            this.lease_end_at = lease_end_at;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public void setVerification_score(String verification_score) {
            this.verification_score = verification_score;
        }

        public void setOrder_data(List<OrderData> order_data) {
            this.order_data = order_data;
        }

        /**
         * One labelled row of order data. toString quotes both sides, so an empty value prints as
         * ''.
         */
        public static class OrderData{
            @Override
            public String toString() {
                return "OrderData{" +
                        "key='" + key + '\'' +
                        ", value='" + value + '\'' +
                        '}';
            }

            /**
             * 买断
             */
            private String key;

            private String value;

            public String getKey() {
                return key;
            }

            public String getValue() {
                return value;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }

    /**
     * Returns the type given to the constructor, which the multi-item adapter uses to pick the row
     * layout.
     */
    @Override
    public int getItemType() {
        return itemType;
    }
}
