/*
 * Models a category flash-sale list response. The object extends BaseResponse and carries one
 * DataBean payload. That payload pairs a TypeInfoBean, describing the category header and its
 * banner, with a list of ActivityListBean entries; each entry holds its own banners, times and a
 * list of ProductListBean items with ParamBean tags. Every nested type is a plain holder whose
 * getters return exactly what its setters stored: null for unset objects and zero for unset
 * numbers. ActivityListBean implements MultiItemEntity, so a multi-type adapter from that library
 * can choose a layout per entry through getItemType, which starts at TYPE_CONTENT and changes only
 * through setItemType.
 */
package com.ralbenor.hdphone.mvp.entity.product;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

/**
 * 分类秒杀列表信息
 */
public class CategorySpikeListBean extends BaseResponse {
    /**
     * Item-type codes reported by ActivityListBean.getItemType. TYPE_CONTENT is the value every
     * new entry starts with, while TYPE_BANNER and TYPE_PHOTO arrive only through setItemType. The
     * three must stay distinct for a multi-type adapter to tell the layouts apart.
     */
    public static final int TYPE_CONTENT = 1;
    public static final int TYPE_BANNER = 2;
    public static final int TYPE_PHOTO = 3;
    /**
     * Static Robust patch slot for this class, null until the patch runtime assigns one; every
     * nested bean declares its own copy of this field.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The response payload; it stays null until setData is called with a value, so readers of
     * getData must handle null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the payload reference outright; passing null clears it.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Payload of one category: a header object plus the activities listed under it, both null
     * until set.
     */
    public static class DataBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        private TypeInfoBean type_info;
        /**
         * Held as whatever list reference the setter received, so its order is the caller's order,
         * and edits made through getActivity_list change this bean.
         */
        private List<ActivityListBean> activity_list;

        public List<ActivityListBean> getActivity_list() {
            return activity_list;
        }

        public TypeInfoBean getType_info() {
            return type_info;
        }

        /**
         * Keeps the caller's list itself rather than a copy, so later changes to that list show
         * through here.
         */
        public void setActivity_list(List<ActivityListBean> activity_list) {
            this.activity_list = activity_list;
        }

        public void setType_info(TypeInfoBean type_info) {
            this.type_info = type_info;
        }

        /**
         * Category header: identifier, title, the main_cw and sec_cw strings, and a banner image
         * with its jump link and proportion.
         */
        public static class TypeInfoBean {
            public static ChangeQuickRedirect changeQuickRedirect;
            private String type_id;
            private String title;
            private String main_cw;
            private String sec_cw;
            private String banner_url;
            private String banner_jump_url;
            /**
             * Primitive double, so it reads 0.0 when never set, whereas every String field in this
             * class reads null.
             */
            private double banner_proportion;

            public String getBanner_jump_url() {
                return banner_jump_url;
            }

            /**
             * Returns the stored proportion unchanged; no range is enforced, so zero or negative
             * values pass straight through.
             */
            public double getBanner_proportion() {
                return banner_proportion;
            }

            public String getBanner_url() {
                return banner_url;
            }

            public String getMain_cw() {
                return main_cw;
            }

            public String getSec_cw() {
                return sec_cw;
            }

            public String getTitle() {
                return title;
            }

            public String getType_id() {
                return type_id;
            }

            public void setBanner_jump_url(String banner_jump_url) {
                this.banner_jump_url = banner_jump_url;
            }

            public void setBanner_proportion(double banner_proportion) {
                this.banner_proportion = banner_proportion;
            }

            public void setBanner_url(String banner_url) {
                this.banner_url = banner_url;
            }

            public void setMain_cw(String main_cw) {
                this.main_cw = main_cw;
            }

            public void setSec_cw(String sec_cw) {
                this.sec_cw = sec_cw;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setType_id(String type_id) {
                this.type_id = type_id;
            }
        }

        /**
         * One activity in the list. It carries its own schedule (start, end and server time), two
         * banner sets (banner_* and type_banner_*), action and copy strings, and the products it
         * offers. getItemType lets the adapter pick the row layout for it.
         */
        public static class ActivityListBean implements MultiItemEntity {
            public static ChangeQuickRedirect changeQuickRedirect;
            /**
             * Starts as TYPE_CONTENT (1), so an entry with no setItemType call is reported as
             * content.
             */
            private int itemType = TYPE_CONTENT;
            private String activity_id;
            private String title;
            /**
             * start_time, end_time and server_time are primitive longs, so an absent value reads 0
             * rather than null; this class never compares them.
             */
            private long start_time;
            private long end_time;
            private String banner_jump_url;
            private double banner_proportion;
            private long server_time;
            /**
             * The type_banner_* pair is kept apart from banner_url and banner_proportion, so one
             * entry can hold two banner images with separate proportions.
             */
            private String type_banner_url;
            private double type_banner_proportion;
            private String banner_url;
            private String action;
            private String main_cw;
            private String sec_cw;
            /**
             * Null until set; getProduct_list hands back the stored reference, not a copy.
             */
            private List<ProductListBean> product_list;

            public String getAction() {
                return action;
            }

            public String getActivity_id() {
                return activity_id;
            }

            public String getBanner_jump_url() {
                return banner_jump_url;
            }

            public double getBanner_proportion() {
                return banner_proportion;
            }

            public String getBanner_url() {
                return banner_url;
            }

            public long getEnd_time() {
                return end_time;
            }

            /**
             * Required by MultiItemEntity; returns the itemType field, which is 1 unless
             * setItemType changed it.
             */
            @Override
            public int getItemType() {
                return itemType;
            }

            public String getMain_cw() {
                return main_cw;
            }

            public List<ProductListBean> getProduct_list() {
                return product_list;
            }

            public String getSec_cw() {
                return sec_cw;
            }

            public long getServer_time() {
                return server_time;
            }

            public long getStart_time() {
                return start_time;
            }

            public String getTitle() {
                return title;
            }

            public double getType_banner_proportion() {
                return type_banner_proportion;
            }

            public String getType_banner_url() {
                return type_banner_url;
            }

            public void setAction(String action) {
                this.action = action;
            }

            public void setActivity_id(String activity_id) {
                this.activity_id = activity_id;
            }

            public void setBanner_jump_url(String banner_jump_url) {
                this.banner_jump_url = banner_jump_url;
            }

            public void setBanner_proportion(double banner_proportion) {
                this.banner_proportion = banner_proportion;
            }

            public void setBanner_url(String banner_url) {
                this.banner_url = banner_url;
            }

            public void setEnd_time(long end_time) {
                this.end_time = end_time;
            }

            /**
             * Accepts any int without checking it against TYPE_CONTENT, TYPE_BANNER or TYPE_PHOTO,
             * so a value outside them reaches the adapter unchanged.
             */
            public void setItemType(int itemType) {
                this.itemType = itemType;
            }

            public void setMain_cw(String main_cw) {
                this.main_cw = main_cw;
            }

            public void setProduct_list(List<ProductListBean> product_list) {
                this.product_list = product_list;
            }

            public void setSec_cw(String sec_cw) {
                this.sec_cw = sec_cw;
            }

            public void setServer_time(long server_time) {
                this.server_time = server_time;
            }

            public void setStart_time(long start_time) {
                this.start_time = start_time;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setType_banner_proportion(double type_banner_proportion) {
                this.type_banner_proportion = type_banner_proportion;
            }

            public void setType_banner_url(String type_banner_url) {
                this.type_banner_url = type_banner_url;
            }

            /**
             * One product in an activity. The price fields (ori_price, price, before_price,
             * ori_price_str) are kept as Strings exactly as received, so no arithmetic or
             * formatting happens here. Counts are ints, and param holds the tag list.
             */
            public static class ProductListBean {
                public static ChangeQuickRedirect changeQuickRedirect;
                private String product_id;
                private String product_name;
                private String ori_price;
                private String price;
                private String before_price;
                /**
                 * Typed as Object, so any value shape can be stored; callers must check the
                 * runtime type before casting what getFall_price_arr returns.
                 */
                private Object fall_price_arr;
                private String order;
                private String activity_id;
                private String status;
                private String status_str;
                private String ori_price_str;
                private String product_type;
                /**
                 * remind_count, remind_count_v2 and qg_count are primitive ints and read 0 when
                 * never set.
                 */
                private int remind_count;
                private int remind_count_v2;
                private int qg_count;
                private String main_pic;
                private String sku_id;
                private String sk;
                /**
                 * Null until set; each element is a ParamBean color and name pair.
                 */
                private List<ParamBean> param;

                public String getActivity_id() {
                    return activity_id;
                }

                public String getBefore_price() {
                    return before_price;
                }

                public Object getFall_price_arr() {
                    return fall_price_arr;
                }

                public String getMain_pic() {
                    return main_pic;
                }

                public String getOrder() {
                    return order;
                }

                public String getOri_price() {
                    return ori_price;
                }

                public String getOri_price_str() {
                    return ori_price_str;
                }

                public List<ParamBean> getParam() {
                    return param;
                }

                public String getPrice() {
                    return price;
                }

                public String getProduct_id() {
                    return product_id;
                }

                public String getProduct_name() {
                    return product_name;
                }

                public String getProduct_type() {
                    return product_type;
                }

                public int getQg_count() {
                    return qg_count;
                }

                public int getRemind_count() {
                    return remind_count;
                }

                public int getRemind_count_v2() {
                    return remind_count_v2;
                }

                public String getSk() {
                    return sk;
                }

                public String getSku_id() {
                    return sku_id;
                }

                public String getStatus() {
                    return status;
                }

                public String getStatus_str() {
                    return status_str;
                }

                public void setActivity_id(String activity_id) {
                    this.activity_id = activity_id;
                }

                public void setBefore_price(String before_price) {
                    this.before_price = before_price;
                }

                public void setFall_price_arr(Object fall_price_arr) {
                    this.fall_price_arr = fall_price_arr;
                }

                public void setMain_pic(String main_pic) {
                    this.main_pic = main_pic;
                }

                public void setOrder(String order) {
                    this.order = order;
                }

                public void setOri_price(String ori_price) {
                    this.ori_price = ori_price;
                }

                public void setOri_price_str(String ori_price_str) {
                    this.ori_price_str = ori_price_str;
                }

                public void setParam(List<ParamBean> param) {
                    this.param = param;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public void setProduct_id(String product_id) {
                    this.product_id = product_id;
                }

                public void setProduct_name(String product_name) {
                    this.product_name = product_name;
                }

                public void setProduct_type(String product_type) {
                    this.product_type = product_type;
                }

                public void setQg_count(int qg_count) {
                    this.qg_count = qg_count;
                }

                public void setRemind_count(int remind_count) {
                    this.remind_count = remind_count;
                }

                public void setRemind_count_v2(int remind_count_v2) {
                    this.remind_count_v2 = remind_count_v2;
                }

                public void setSk(String sk) {
                    this.sk = sk;
                }

                public void setSku_id(String sku_id) {
                    this.sku_id = sku_id;
                }

                public void setStatus(String status) {
                    this.status = status;
                }

                public void setStatus_str(String status_str) {
                    this.status_str = status_str;
                }

                /**
                 * A single tag for a product: param_name with a color string kept alongside it;
                 * neither value is validated.
                 */
                public static class ParamBean {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    private String color;
                    private String param_name;

                    public String getColor() {
                        return color;
                    }

                    public String getParam_name() {
                        return param_name;
                    }

                    public void setColor(String color) {
                        this.color = color;
                    }

                    public void setParam_name(String param_name) {
                        this.param_name = param_name;
                    }
                }
            }
        }
    }
}
