/*
 * Holds a response payload that lists orders with their shipping and after-sale fields, nested
 * three levels deep. The outer bean extends BaseResponse and carries one DataBean. That DataBean
 * carries a list of OrderListBean, and each OrderListBean carries two lists, one of product rows
 * and one of part rows. Every type is a plain holder with a getter and setter per field and no
 * logic, so nothing ties fields together and any field may be left null. All order, product and
 * part values, including amounts, counts, flags and times, are kept as Strings, so callers that
 * compute with them must parse them and handle null or malformed text themselves.
 */
package com.ralbenor.hdphone.mvp.entity.customer;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.List;

/**
 * Adds a single data field to what BaseResponse already holds. The getters return the stored
 * reference, so a caller that changes the DataBean or its lists also changes this response.
 */
public class LogisticsListBean extends BaseResponse{

    /**
     * Null until setData is called; readers must check it before walking down to the order list.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be created without an outer LogisticsListBean instance. It
     * groups the order list with a single have_aftersale value that sits beside the list rather
     * than inside any order.
     */
    public static class DataBean {

        /**
         * A String, not a boolean, so any check of it is a text comparison done by the caller; it
         * is null when unset.
         */
        private String have_aftersale;
        /**
         * Null when unset, which is different from an empty list; code that loops over it must
         * handle both cases.
         */
        private List<OrderListBean> order_list;

        public String getHave_aftersale() {
            return have_aftersale;
        }

        public void setHave_aftersale(String have_aftersale) {
            this.have_aftersale = have_aftersale;
        }

        public List<OrderListBean> getOrder_list() {
            return order_list;
        }

        public void setOrder_list(List<OrderListBean> order_list) {
            this.order_list = order_list;
        }

        /**
         * One order row; scalar values are Strings, and the two lists nest product rows and part
         * rows under it.
         */
        public static class OrderListBean {

            /**
             * Kept as text with no uniqueness rule, so two rows in order_list may share the same
             * number.
             */
            private String order_no;
            private String user_id;
            private String product_id;
            /**
             * Carries its value as one raw String that nothing here parses. p_product_parts_arr is
             * a separate field, and setting one does not update the other.
             */
            private String parts_arr_json;
            /**
             * Kept as text, so summing or comparing amounts needs a parse by the caller; for
             * example "12.50" and "12.5" are unequal as Strings.
             */
            private String total_amount;
            /**
             * Times are Strings in whatever format the payload uses; no parsing or ordering is
             * done here.
             */
            private String create_at;
            /**
             * A payment flag held as a String; its value is not checked here, so any text is
             * accepted.
             */
            private String is_pay;
            private String payment_id;
            /**
             * Also text, and comparing "10" with "9" as Strings puts "10" first, so parse the
             * value before any numeric comparison.
             */
            private String total_purchase_num;
            private String jump_url;
            /**
             * A per-order value, separate from the have_aftersale field on DataBean; neither one
             * is derived from the other here.
             */
            private String aftersale_status;
            /**
             * The three express fields are independent Strings; setting express_no neither checks
             * nor clears express_type or express_remarks.
             */
            private String express_no;
            private String express_remarks;
            private String express_type;
            /**
             * Stored as given and not compared with create_at, so no ordering between the two
             * times is enforced.
             */
            private String sign_at;
            private String order_status;
            /**
             * Holds ProductInfoBean rows, a smaller type than PProductPartsArrBean, with
             * product_id, main_pic, product_name and price but no count, amount or part ids.
             */
            private List<ProductInfoBean> product_info;
            /**
             * Independent of product_info: the two lists can have different lengths, and no index
             * links an element of one to the other.
             */
            private List<PProductPartsArrBean> p_product_parts_arr;

            public String getOrder_no() {
                return order_no;
            }

            public void setOrder_no(String order_no) {
                this.order_no = order_no;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getProduct_id() {
                return product_id;
            }

            public void setProduct_id(String product_id) {
                this.product_id = product_id;
            }

            public String getParts_arr_json() {
                return parts_arr_json;
            }

            public void setParts_arr_json(String parts_arr_json) {
                this.parts_arr_json = parts_arr_json;
            }

            public String getTotal_amount() {
                return total_amount;
            }

            public void setTotal_amount(String total_amount) {
                this.total_amount = total_amount;
            }

            public String getCreate_at() {
                return create_at;
            }

            public void setCreate_at(String create_at) {
                this.create_at = create_at;
            }

            public String getIs_pay() {
                return is_pay;
            }

            public void setIs_pay(String is_pay) {
                this.is_pay = is_pay;
            }

            public String getPayment_id() {
                return payment_id;
            }

            public void setPayment_id(String payment_id) {
                this.payment_id = payment_id;
            }

            public String getTotal_purchase_num() {
                return total_purchase_num;
            }

            public void setTotal_purchase_num(String total_purchase_num) {
                this.total_purchase_num = total_purchase_num;
            }

            public String getJump_url() {
                return jump_url;
            }

            public void setJump_url(String jump_url) {
                this.jump_url = jump_url;
            }

            public String getAftersale_status() {
                return aftersale_status;
            }

            public void setAftersale_status(String aftersale_status) {
                this.aftersale_status = aftersale_status;
            }

            public String getExpress_no() {
                return express_no;
            }

            public void setExpress_no(String express_no) {
                this.express_no = express_no;
            }

            public String getExpress_remarks() {
                return express_remarks;
            }

            public void setExpress_remarks(String express_remarks) {
                this.express_remarks = express_remarks;
            }

            public String getExpress_type() {
                return express_type;
            }

            public void setExpress_type(String express_type) {
                this.express_type = express_type;
            }

            public String getSign_at() {
                return sign_at;
            }

            public void setSign_at(String sign_at) {
                this.sign_at = sign_at;
            }

            public String getOrder_status() {
                return order_status;
            }

            public void setOrder_status(String order_status) {
                this.order_status = order_status;
            }

            /**
             * Returns the stored list itself, so adding to or removing from it alters this order.
             */
            public List<ProductInfoBean> getProduct_info() {
                return product_info;
            }

            /**
             * Stores the reference passed in, so the caller's list and this order share contents;
             * passing null leaves the order with no product list.
             */
            public void setProduct_info(List<ProductInfoBean> product_info) {
                this.product_info = product_info;
            }

            public List<PProductPartsArrBean> getP_product_parts_arr() {
                return p_product_parts_arr;
            }

            public void setP_product_parts_arr(List<PProductPartsArrBean> p_product_parts_arr) {
                this.p_product_parts_arr = p_product_parts_arr;
            }

            /**
             * Static class, so it can be built on its own. Its four fields share names with
             * PProductPartsArrBean, but the two classes are unrelated types and cannot be swapped.
             */
            public static class ProductInfoBean {

                private String product_id;
                private String main_pic;
                private String product_name;
                /**
                 * Price as text; the same parsing caveat as for total_amount applies.
                 */
                private String price;

                public String getProduct_id() {
                    return product_id;
                }

                public void setProduct_id(String product_id) {
                    this.product_id = product_id;
                }

                public String getMain_pic() {
                    return main_pic;
                }

                public void setMain_pic(String main_pic) {
                    this.main_pic = main_pic;
                }

                public String getProduct_name() {
                    return product_name;
                }

                public void setProduct_name(String product_name) {
                    this.product_name = product_name;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }
            }

            /**
             * One part row with its own count and amount. Nothing here checks that total_amount
             * equals price times purchase_num, so with price "5" and purchase_num "3", a
             * total_amount of "14" is stored as given.
             */
            public static class PProductPartsArrBean {

                private String pat_id;
                private String type_id;
                private String price;
                /**
                 * Stored verbatim as a String; this class neither parses nor validates it.
                 */
                private String selected_ps;
                private String product_name;
                private String main_pic;
                private String purchase_num;
                private String total_amount;
                /**
                 * Shares its name with OrderListBean.product_id but is kept per part row; no code
                 * here checks that the two match.
                 */
                private String product_id;

                public String getPat_id() {
                    return pat_id;
                }

                public void setPat_id(String pat_id) {
                    this.pat_id = pat_id;
                }

                public String getType_id() {
                    return type_id;
                }

                public void setType_id(String type_id) {
                    this.type_id = type_id;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public String getSelected_ps() {
                    return selected_ps;
                }

                public void setSelected_ps(String selected_ps) {
                    this.selected_ps = selected_ps;
                }

                public String getProduct_name() {
                    return product_name;
                }

                public void setProduct_name(String product_name) {
                    this.product_name = product_name;
                }

                public String getMain_pic() {
                    return main_pic;
                }

                public void setMain_pic(String main_pic) {
                    this.main_pic = main_pic;
                }

                public String getPurchase_num() {
                    return purchase_num;
                }

                public void setPurchase_num(String purchase_num) {
                    this.purchase_num = purchase_num;
                }

                public String getTotal_amount() {
                    return total_amount;
                }

                public void setTotal_amount(String total_amount) {
                    this.total_amount = total_amount;
                }

                public String getProduct_id() {
                    return product_id;
                }

                public void setProduct_id(String product_id) {
                    this.product_id = product_id;
                }
            }
        }
    }
}
