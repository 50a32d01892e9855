/*
 * Holds the response for a paged list of venue products. The top object extends BaseResponse and
 * holds one DataBean. That DataBean carries a next-page value and a list of ListBean product
 * entries. Each ListBean keeps the display fields for one product, two tag lists typed as
 * LeaderBoardListBean.TagBean, and a list of ParamBean name and color pairs.
 * ProductVenueInfoBean.DataBean reuses ListBean for its own product list, so both responses share
 * this entry shape. Every accessor reads or writes one field directly, with no checks or copies,
 * so any field may be null until its setter runs.
 */
package com.ralbenor.hdphone.mvp.entity.act;

import com.ralbenor.hdphone.mvp.entity.leaderboard.LeaderBoardListBean;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class ActivityVenueProductInfoBean extends BaseResponse {
    /**
     * Null until setData runs, and getData hands it back unchanged, so callers must check it for
     * null before reading the page.
     */
    private DataBean data;
    /**
         * changeQuickRedirect
         */
        public static ChangeQuickRedirect changeQuickRedirect;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * One page of products. The next-page value is stored as a String exactly as it was set and is
     * never parsed here, so callers compare its text themselves.
     */
    public static class DataBean {
        /**
         * changeQuickRedirect
         */
        public static ChangeQuickRedirect changeQuickRedirect;

        private String has_next_page;
        /**
         * Held by reference: getList returns this same list object, so a caller that adds or
         * removes items changes the bean itself. It may be null as well as empty.
         */
        private List<ListBean> list;

        public String getHas_next_page() {
            return has_next_page;
        }

        public void setHas_next_page(String has_next_page) {
            this.has_next_page = has_next_page;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One product entry. The prices price and ori_price stay as text next to the already
         * formatted ori_price_str. Nothing here checks that they are numbers or that they agree
         * with each other.
         */
        public static class ListBean {
            /**
             * changeQuickRedirect
             */
            public static ChangeQuickRedirect changeQuickRedirect;
            /**
             * The ids brand_id, product_id and type_id are Strings, while model_id below is an
             * int, so the ids of one entry cannot be compared to each other without conversion.
             */
            private String brand_id;
            private String coupon_tag;
            private String imei;
            private String jump_url;
            private String main_pic;
            /**
             * model_id and product_status are primitives. An unset value therefore reads as 0, not
             * null, and 0 cannot be told apart from an explicit zero.
             */
            private int model_id;
            private String network_name;
            private String ori_price;
            private String ori_price_str;
            private String price;
            private String product_id;
            private String product_name;
            private int product_status;
            private String product_type;
            private String secure_status;
            private String tag;
            private String type_id;
            /**
             * Both tag lists use LeaderBoardListBean.TagBean. A change to that type also changes
             * the tags read here and through ProductVenueInfoBean's product list.
             */
            private List<LeaderBoardListBean.TagBean> activity_tag;
            private List<LeaderBoardListBean.TagBean> feature_tag;
            /**
             * setParam stores whatever list it is given, null included, and getParam returns that
             * same reference.
             */
            private List<ParamBean> param;

            public String getBrand_id() {
                return brand_id;
            }

            public void setBrand_id(String brand_id) {
                this.brand_id = brand_id;
            }

            public String getCoupon_tag() {
                return coupon_tag;
            }

            public void setCoupon_tag(String coupon_tag) {
                this.coupon_tag = coupon_tag;
            }

            public String getImei() {
                return imei;
            }

            public void setImei(String imei) {
                this.imei = imei;
            }

            public String getJump_url() {
                return jump_url;
            }

            public void setJump_url(String jump_url) {
                this.jump_url = jump_url;
            }

            public String getMain_pic() {
                return main_pic;
            }

            public void setMain_pic(String main_pic) {
                this.main_pic = main_pic;
            }

            public int getModel_id() {
                return model_id;
            }

            public void setModel_id(int model_id) {
                this.model_id = model_id;
            }

            public String getNetwork_name() {
                return network_name;
            }

            public void setNetwork_name(String network_name) {
                this.network_name = network_name;
            }

            public String getOri_price() {
                return ori_price;
            }

            public void setOri_price(String ori_price) {
                this.ori_price = ori_price;
            }

            public String getOri_price_str() {
                return ori_price_str;
            }

            public void setOri_price_str(String ori_price_str) {
                this.ori_price_str = ori_price_str;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getProduct_id() {
                return product_id;
            }

            public void setProduct_id(String product_id) {
                this.product_id = product_id;
            }

            public String getProduct_name() {
                return product_name;
            }

            public void setProduct_name(String product_name) {
                this.product_name = product_name;
            }

            public int getProduct_status() {
                return product_status;
            }

            public void setProduct_status(int product_status) {
                this.product_status = product_status;
            }

            public String getProduct_type() {
                return product_type;
            }

            public void setProduct_type(String product_type) {
                this.product_type = product_type;
            }

            public String getSecure_status() {
                return secure_status;
            }

            public void setSecure_status(String secure_status) {
                this.secure_status = secure_status;
            }

            public String getTag() {
                return tag;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            public String getType_id() {
                return type_id;
            }

            public void setType_id(String type_id) {
                this.type_id = type_id;
            }

            public List<LeaderBoardListBean.TagBean> getActivity_tag() {
                return activity_tag;
            }

            public void setActivity_tag(List<LeaderBoardListBean.TagBean> activity_tag) {
                this.activity_tag = activity_tag;
            }

            public List<LeaderBoardListBean.TagBean> getFeature_tag() {
                return feature_tag;
            }

            public void setFeature_tag(List<LeaderBoardListBean.TagBean> feature_tag) {
                this.feature_tag = feature_tag;
            }

            public List<ParamBean> getParam() {
                return param;
            }

            public void setParam(List<ParamBean> param) {
                this.param = param;
            }

            /**
             * One parameter label with its color. Both are kept as the raw strings passed to the
             * setters, with no format check on color.
             */
            public static class ParamBean {
                /**
                 * changeQuickRedirect
                 */
                public static ChangeQuickRedirect changeQuickRedirect;
                /**
                 * An unset color or name stays null, so display code reading it must allow for
                 * that.
                 */
                private String color;
                private String param_name;

                public String getColor() {
                    return color;
                }

                public void setColor(String color) {
                    this.color = color;
                }

                public String getParam_name() {
                    return param_name;
                }

                public void setParam_name(String param_name) {
                    this.param_name = param_name;
                }
            }
        }
    }
}
