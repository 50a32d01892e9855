/*
 * Models a response that extends BaseResponse with one DataBean payload, which carries two lists
 * of FqListBean entries, the fq_num string, freight title and content text, and a list of
 * ServerListBean entries. Every class here is a plain holder: getters and setters read and write
 * private fields with no checks or derived values, so whatever a caller or deserializer stores is
 * exactly what it gets back. No field has @SerializedName, so under Gson's default naming the JSON
 * keys must match the snake_case field names exactly.
 */
package com.ralbenor.hdphone.mvp.entity.service;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class ProductServiceBean extends BaseResponse {
    /**
     * Static, so Gson's default exclusion of static fields keeps it out of both reading and
     * writing the JSON body; its type comes from the Robust hot-patch library.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Has no initializer, so it stays null until set or deserialized, and callers of getData must
     * check for null when the response had no data key.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Its lists and strings also start null, so a missing key leaves the matching getter returning
     * null rather than an empty list or string.
     */
    public static class DataBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * fq_list and fql_list share the FqListBean element type, so entries from either list
         * carry the same fields.
         */
        private List<FqListBean> fq_list;
        /**
         * Held as a String, so any arithmetic needs an explicit parse that copes with null or
         * non-numeric text.
         */
        private String fq_num;
        private List<FqListBean> fql_list;
        private String freight_content;
        private String freight_title;
        private List<ServerListBean> server_list;

        public List<FqListBean> getFq_list() {
            return fq_list;
        }

        public String getFq_num() {
            return fq_num;
        }

        public List<FqListBean> getFql_list() {
            return fql_list;
        }

        public String getFreight_content() {
            return freight_content;
        }

        public String getFreight_title() {
            return freight_title;
        }

        public List<ServerListBean> getServer_list() {
            return server_list;
        }

        public void setFq_list(List<FqListBean> fq_list) {
            this.fq_list = fq_list;
        }

        public void setFq_num(String fq_num) {
            this.fq_num = fq_num;
        }

        public void setFql_list(List<FqListBean> fql_list) {
            this.fql_list = fql_list;
        }

        public void setFreight_content(String freight_content) {
            this.freight_content = freight_content;
        }

        public void setFreight_title(String freight_title) {
            this.freight_title = freight_title;
        }

        public void setServer_list(List<ServerListBean> server_list) {
            this.server_list = server_list;
        }

        /**
         * Prices, the poundage figure and the is_ flags all arrive as Strings, so comparisons need
         * equals and numeric use needs parsing.
         */
        public static class FqListBean {
            public static ChangeQuickRedirect changeQuickRedirect;

            private String is_click;
            private String is_free;
            private String num;
            private String poundage_price;
            private String price;
            /**
             * The only non-String field here; it reads false when absent from the JSON and is
             * changed through setCheck.
             */
            private boolean check;

            public String getIs_click() {
                return is_click;
            }

            public String getIs_free() {
                return is_free;
            }

            public String getNum() {
                return num;
            }

            public String getPoundage_price() {
                return poundage_price;
            }

            public String getPrice() {
                return price;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }

            public void setIs_click(String is_click) {
                this.is_click = is_click;
            }

            public void setIs_free(String is_free) {
                this.is_free = is_free;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public void setPoundage_price(String poundage_price) {
                this.poundage_price = poundage_price;
            }

            public void setPrice(String price) {
                this.price = price;
            }
        }

        public static class ServerListBean {
            public static ChangeQuickRedirect changeQuickRedirect;

            private String server_id;
            private String server_name;
            private String server_name2;
            /**
             * A primitive double, so a missing or null key leaves it at 0.0 rather than null, and
             * a zero price cannot be told apart from an absent one.
             */
            private double server_price;

            public String getServer_id() {
                return server_id;
            }

            public String getServer_name() {
                return server_name;
            }

            public String getServer_name2() {
                return server_name2;
            }

            public double getServer_price() {
                return server_price;
            }

            public void setServer_id(String server_id) {
                this.server_id = server_id;
            }

            public void setServer_name(String server_name) {
                this.server_name = server_name;
            }

            public void setServer_name2(String server_name2) {
                this.server_name2 = server_name2;
            }

            public void setServer_price(double server_price) {
                this.server_price = server_price;
            }
        }
    }
}
