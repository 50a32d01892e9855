/*
 * Holds an after-sale order list response, nested four levels deep. The outer bean extends
 * BaseResponse and wraps a DataBean whose order_list holds OrderListBean rows. Each OrderListBean
 * holds two lists of PProductPartsArrBean and one list of ServicesListBean. The classes are plain
 * holders with getters and setters and no logic, so fields such as can_refund, the amounts and the
 * counts are never checked against each other. Most values are Strings that callers must parse;
 * only servicesPrices and server_price are doubles, and they default to 0.0 when never set.
 */
package com.ralbenor.hdphone.mvp.entity.customer;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.List;

public class SelfServicesAfterSaleBean extends BaseResponse {

    /**
     * Null until setData runs, so every walk down to an order starts by checking it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Its single field, order_list, is null rather than empty when unset.
     */
    public static class DataBean {
        private List<OrderListBean> order_list;

        public List<OrderListBean> getOrder_list() {
            return order_list;
        }

        public void setOrder_list(List<OrderListBean> order_list) {
            this.order_list = order_list;
        }

        /**
         * One order row that carries refund fields and a list of service rows alongside its order,
         * payment and shipping text.
         */
        public static class OrderListBean {

            /**
             * A String, so a refund check is a text comparison done by the caller; no code here
             * keeps it consistent with can_refund_describe.
             */
            private String can_refund;
            private String order_no;
            private String user_id;
            private String product_id;
            private String parts_arr_json;
            private String total_amount;
            /**
             * Free text stored alongside can_refund; setting one does not change the other.
             */
            private String can_refund_describe;
            private String create_at;
            private String is_pay;
            private String payment_id;
            private String total_purchase_num;
            /**
             * Kept as text; nothing here checks its form.
             */
            private String after_sale_jump_url;
            private String aftersale_status;
            private String express_no;
            private String express_remarks;
            private String express_type;
            private String sign_at;
            /**
             * Separate from aftersale_status; neither one is derived from the other.
             */
            private String order_status;

            public String getCan_refund() {
                return can_refund;
            }

            public String getOrder_no() {
                return order_no;
            }

            public String getUser_id() {
                return user_id;
            }

            public String getProduct_id() {
                return product_id;
            }

            public String getParts_arr_json() {
                return parts_arr_json;
            }

            public String getTotal_amount() {
                return total_amount;
            }

            public String getCan_refund_describe() {
                return can_refund_describe;
            }

            public String getCreate_at() {
                return create_at;
            }

            public String getIs_pay() {
                return is_pay;
            }

            public String getPayment_id() {
                return payment_id;
            }

            public String getTotal_purchase_num() {
                return total_purchase_num;
            }

            public String getAfter_sale_jump_url() {
                return after_sale_jump_url;
            }

            public String getAftersale_status() {
                return aftersale_status;
            }

            public String getExpress_no() {
                return express_no;
            }

            public String getExpress_remarks() {
                return express_remarks;
            }

            public String getExpress_type() {
                return express_type;
            }

            public String getSign_at() {
                return sign_at;
            }

            public String getOrder_status() {
                return order_status;
            }


            /**
             * Returns rows of PProductPartsArrBean, the same element type that
             * getP_product_parts_arr returns, so both lists expose ori_price and servicesPrices.
             */
            public List<PProductPartsArrBean> getProduct_info() {
                return product_info;
            }

            public List<PProductPartsArrBean> getP_product_parts_arr() {
                return p_product_parts_arr;
            }

            /**
             * These fields are declared after the getters that read them, which Java allows
             * because field order does not affect access from methods; each list is null until
             * set.
             */
            private List<PProductPartsArrBean> product_info;
            private List<PProductPartsArrBean> p_product_parts_arr;
            /**
             * Holds ServicesListBean rows, each with one double price. Nothing here sums them into
             * servicesPrices on the part rows, so for prices 10.0 and 5.5 the total of 15.5 must
             * be computed by the caller.
             */
            private List<ServicesListBean> serve_list;

            public List<ServicesListBean> getServe_list() {
                return serve_list;
            }

            public void setServe_list(List<ServicesListBean> serve_list) {
                this.serve_list = serve_list;
            }

            public void setCan_refund(String can_refund) {
                this.can_refund = can_refund;
            }

            public void setOrder_no(String order_no) {
                this.order_no = order_no;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public void setProduct_id(String product_id) {
                this.product_id = product_id;
            }

            public void setParts_arr_json(String parts_arr_json) {
                this.parts_arr_json = parts_arr_json;
            }

            public void setTotal_amount(String total_amount) {
                this.total_amount = total_amount;
            }

            public void setCan_refund_describe(String can_refund_describe) {
                this.can_refund_describe = can_refund_describe;
            }

            public void setCreate_at(String create_at) {
                this.create_at = create_at;
            }

            public void setIs_pay(String is_pay) {
                this.is_pay = is_pay;
            }

            public void setPayment_id(String payment_id) {
                this.payment_id = payment_id;
            }

            public void setTotal_purchase_num(String total_purchase_num) {
                this.total_purchase_num = total_purchase_num;
            }

            public void setAfter_sale_jump_url(String after_sale_jump_url) {
                this.after_sale_jump_url = after_sale_jump_url;
            }

            public void setAftersale_status(String aftersale_status) {
                this.aftersale_status = aftersale_status;
            }

            public void setExpress_no(String express_no) {
                this.express_no = express_no;
            }

            public void setExpress_remarks(String express_remarks) {
                this.express_remarks = express_remarks;
            }

            public void setExpress_type(String express_type) {
                this.express_type = express_type;
            }

            public void setSign_at(String sign_at) {
                this.sign_at = sign_at;
            }


            public void setOrder_status(String order_status) {
                this.order_status = order_status;
            }

            public void setProduct_info(List<PProductPartsArrBean> product_info) {
                this.product_info = product_info;
            }

            public void setP_product_parts_arr(List<PProductPartsArrBean> p_product_parts_arr) {
                this.p_product_parts_arr = p_product_parts_arr;
            }


            /**
             * One part row: price, ori_price, purchase_num and total_amount are Strings with no
             * consistency check, while servicesPrices is a double.
             */
            public static class PProductPartsArrBean {

                private String pat_id;
                private String type_id;
                private String price;
                /**
                 * A primitive double, so it reads 0.0 rather than null when never set, and callers
                 * cannot tell an unset value from a real zero. It also keeps binary floating-point
                 * rounding; for example, 0.1 + 0.2 gives 0.30000000000000004.
                 */
                private double servicesPrices;
                private String selected_ps;
                private String product_name;
                private String main_pic;
                /**
                 * Text kept separately from price; nothing here compares the two or derives one
                 * from the other.
                 */
                private String ori_price;
                private String purchase_num;
                private String total_amount;
                private String product_id;

                public void setPat_id(String pat_id) {
                    this.pat_id = pat_id;
                }

                public void setType_id(String type_id) {
                    this.type_id = type_id;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public void setSelected_ps(String selected_ps) {
                    this.selected_ps = selected_ps;
                }

                public void setProduct_name(String product_name) {
                    this.product_name = product_name;
                }

                public void setMain_pic(String main_pic) {
                    this.main_pic = main_pic;
                }

                public void setOri_price(String ori_price) {
                    this.ori_price = ori_price;
                }

                public void setPurchase_num(String purchase_num) {
                    this.purchase_num = purchase_num;
                }

                public void setTotal_amount(String total_amount) {
                    this.total_amount = total_amount;
                }

                public void setProduct_id(String product_id) {
                    this.product_id = product_id;
                }

                public String getPat_id() {
                    return pat_id;
                }

                public String getType_id() {
                    return type_id;
                }

                public String getPrice() {
                    return price;
                }

                public String getSelected_ps() {
                    return selected_ps;
                }

                public String getProduct_name() {
                    return product_name;
                }

                public String getMain_pic() {
                    return main_pic;
                }

                public String getOri_price() {
                    return ori_price;
                }

                public String getPurchase_num() {
                    return purchase_num;
                }

                public String getTotal_amount() {
                    return total_amount;
                }

                public String getProduct_id() {
                    return product_id;
                }

                public double getServicesPrices() {
                    return servicesPrices;
                }

                /**
                 * Stores the value as given; negative or NaN values are not rejected.
                 */
                public void setServicesPrices(double servicesPrices) {
                    this.servicesPrices = servicesPrices;
                }
            }

            /**
             * Holds one price per service row as a double, which defaults to 0.0.
             */
            public static class ServicesListBean {
                private double server_price;

                public double getServer_price() {
                    return server_price;
                }

                public void setServer_price(double server_price) {
                    this.server_price = server_price;
                }

            }

            /**
             * Has the same four String fields as the product rows in the logistics order, but it
             * is a separate type, so values cannot be passed between the two without copying.
             */
            public static class ProductInfoBean {

                private String product_id;
                private String main_pic;
                private String product_name;
                private String price;

                public void setProduct_id(String product_id) {
                    this.product_id = product_id;
                }

                public void setMain_pic(String main_pic) {
                    this.main_pic = main_pic;
                }

                public void setProduct_name(String product_name) {
                    this.product_name = product_name;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public String getProduct_id() {
                    return product_id;
                }

                public String getMain_pic() {
                    return main_pic;
                }

                public String getProduct_name() {
                    return product_name;
                }

                public String getPrice() {
                    return price;
                }
            }
        }
    }
}
