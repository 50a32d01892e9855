package com.ralbenor.hdphone.bean.jsonbean;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * Data the app reads from the server's JSON; field names are the JSON keys.
 */
public class AccessoryListBean extends BaseResponse implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }


    public static class DataBean implements Serializable {
        private List<DataBean> list;

        public List<DataBean> getList() {
            return list;
        }

        private String category_name;
        private String category_id;
        private String sub_title;
        private List<InfoBean> info;

        public String getCategory_name() {
            return category_name;
        }

        public String getCategory_id() {
            return category_id;
        }

        public String getSub_title() {
            return sub_title;
        }

        public List<InfoBean> getInfo() {
            return info;
        }


        public static class InfoBean implements Serializable {
            public void setSk(String sk) {
                this.sk = sk;
            }

            private String product_id;
            private String product_name;
            private String main_pic;
            private String sk;
            private String price;
            private String original_price;
            private List<ProductTagBean> product_tag;
            private String product_type;
            private String jump_url;

            public String getProduct_id() {
                return product_id;
            }

            public String getProduct_name() {
                return product_name;
            }

            public String getMain_pic() {
                return main_pic;
            }

            public String getSk() {
                return sk;
            }

            public String getPrice() {
                return price;
            }

            public String getOriginal_price() {
                return original_price;
            }

            public List<ProductTagBean> getProduct_tag() {
                return product_tag;
            }

            public String getProduct_type() {
                return product_type;
            }

            public String getJump_url() {
                return jump_url;
            }


            public static class ProductTagBean implements Serializable {
                private String tag_name;
                private String color;

                public String getTag_name() {
                    return tag_name;
                }

                public String getColor() {
                    return color;
                }

            }
        }
    }
}
