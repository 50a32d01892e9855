/*
 * Holds the response for a product venue page. It extends BaseResponse and holds one DataBean that
 * gathers the page parts. Those parts are a next-page value, a coupon block with a total and
 * coupon items, a recommended activity block with a more link and image entries, and one service
 * entry. They also include a product list that reuses
 * ActivityVenueProductInfoBean.DataBean.ListBean, banner entries, and filter arguments with type
 * and brand ids. Each nested class is a plain holder whose accessors read or write one field with
 * no checks or copies, so every object or list field is null until set.
 */
package com.ralbenor.hdphone.mvp.entity.act;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class ProductVenueInfoBean extends BaseResponse {
    /**
     * changeQuickRedirect
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null until setData runs, so readers check it before reaching any page part.
     */
    private DataBean data;
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * changeQuickRedirect
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * A String here as in ActivityVenueProductInfoBean.DataBean, kept as the raw text given
         * and never turned into a boolean.
         */
        private String has_next_page;
        private CouponListBean coupon_list;
        private RecActivityBean rec_activity;
        private ServiceBean service;
        /**
         * Products share ActivityVenueProductInfoBean.DataBean.ListBean. Fields added there appear
         * here too, and a product list from one response can be set into the other without
         * conversion.
         */
        private List<ActivityVenueProductInfoBean.DataBean.ListBean> list;
        private List<BannerListBean> banner_list;
        /**
         * Holds only type_id and brand_id as Strings. Nothing in this class ties them to the
         * product list or checks them against it.
         */
        private FilterArgsBean filter_args;

        public String getHas_next_page() {
            return has_next_page;
        }

        public void setHas_next_page(String has_next_page) {
            this.has_next_page = has_next_page;
        }

        public CouponListBean getCoupon_list() {
            return coupon_list;
        }

        public void setCoupon_list(CouponListBean coupon_list) {
            this.coupon_list = coupon_list;
        }

        public RecActivityBean getRec_activity() {
            return rec_activity;
        }

        public void setRec_activity(RecActivityBean rec_activity) {
            this.rec_activity = rec_activity;
        }

        public ServiceBean getService() {
            return service;
        }

        public void setService(ServiceBean service) {
            this.service = service;
        }

        public List<ActivityVenueProductInfoBean.DataBean.ListBean> getList() {
            return list;
        }

        public void setList(List<ActivityVenueProductInfoBean.DataBean.ListBean> list) {
            this.list = list;
        }

        public List<BannerListBean> getBanner_list() {
            return banner_list;
        }

        public void setBanner_list(List<BannerListBean> banner_list) {
            this.banner_list = banner_list;
        }

        public FilterArgsBean getFilter_args() {
            return filter_args;
        }

        public void setFilter_args(FilterArgsBean filter_args) {
            this.filter_args = filter_args;
        }

        public static class FilterArgsBean {
            /**
             * changeQuickRedirect
             */
            public static ChangeQuickRedirect changeQuickRedirect;

            private String type_id;
            private String brand_id;

            public String getType_id() {
                return type_id;
            }

            public void setType_id(String type_id) {
                this.type_id = type_id;
            }

            public String getBrand_id() {
                return brand_id;
            }

            public void setBrand_id(String brand_id) {
                this.brand_id = brand_id;
            }
        }

        /**
         * total_amount is stored text beside the coupon list. It is not summed from the items'
         * bonus_amount values, so the two can disagree.
         */
        public static class CouponListBean {
            /**
             * changeQuickRedirect
             */
            public static ChangeQuickRedirect changeQuickRedirect;
            private String total_amount;
            private List<CouponListItemBean> list;

            public String getTotal_amount() {
                return total_amount;
            }

            public void setTotal_amount(String total_amount) {
                this.total_amount = total_amount;
            }

            public List<CouponListItemBean> getList() {
                return list;
            }

            public void setList(List<CouponListItemBean> list) {
                this.list = list;
            }

            public static class CouponListItemBean {
                /**
                 * changeQuickRedirect
                 */
                public static ChangeQuickRedirect changeQuickRedirect;
                /**
                 * Amounts, codes, ids and times are all strings, taken as given with no parsing or
                 * format check.
                 */
                private String bonus_amount;
                private String bonus_code;
                private String bonus_id;
                private String bonus_time;
                private String bonus_title;
                /**
                 * A primitive flag, false until setRecevied(true) runs. Its accessors use the same
                 * spelling, isRecevied and setRecevied, so code reading it must match that
                 * spelling.
                 */
                private boolean recevied;

                public String getBonus_amount() {
                    return bonus_amount;
                }

                public void setBonus_amount(String bonus_amount) {
                    this.bonus_amount = bonus_amount;
                }

                public String getBonus_code() {
                    return bonus_code;
                }

                public void setBonus_code(String bonus_code) {
                    this.bonus_code = bonus_code;
                }

                public String getBonus_id() {
                    return bonus_id;
                }

                public void setBonus_id(String bonus_id) {
                    this.bonus_id = bonus_id;
                }

                public String getBonus_time() {
                    return bonus_time;
                }

                public void setBonus_time(String bonus_time) {
                    this.bonus_time = bonus_time;
                }

                public String getBonus_title() {
                    return bonus_title;
                }

                public void setBonus_title(String bonus_title) {
                    this.bonus_title = bonus_title;
                }

                public boolean isRecevied() {
                    return recevied;
                }

                public void setRecevied(boolean recevied) {
                    this.recevied = recevied;
                }
            }
        }

        /**
         * Pairs a list of image entries with one more_link string that belongs to the whole block,
         * not to any single entry.
         */
        public static class RecActivityBean {
            /**
             * changeQuickRedirect
             */
            public static ChangeQuickRedirect changeQuickRedirect;
            private String more_link;
            private List<ListBean> list;

            public String getMore_link() {
                return more_link;
            }

            public void setMore_link(String more_link) {
                this.more_link = more_link;
            }

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            /**
             * A separate type from ActivityVenueProductInfoBean.DataBean.ListBean despite the
             * shared simple name. Inside RecActivityBean, the name ListBean resolves to this
             * nested class.
             */
            public static class ListBean {
                /**
                 * changeQuickRedirect
                 */
                public static ChangeQuickRedirect changeQuickRedirect;
                private String img;
                private String jump_url;
                /**
                 * A double that defaults to 0.0 when unset. BannerListBean keeps its proportion as
                 * a float instead, so values moved between them narrow or widen.
                 */
                private double proportion;
                private String title;

                public String getImg() {
                    return img;
                }

                public void setImg(String img) {
                    this.img = img;
                }

                public String getJump_url() {
                    return jump_url;
                }

                public void setJump_url(String jump_url) {
                    this.jump_url = jump_url;
                }

                public double getProportion() {
                    return proportion;
                }

                public void setProportion(double proportion) {
                    this.proportion = proportion;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }
            }
        }

        /**
         * A single service entry, not a list, so the page has at most one of it. Its double is
         * read through getPropotion, spelled as the field is.
         */
        public static class ServiceBean {
            /**
             * changeQuickRedirect
             */
            public static ChangeQuickRedirect changeQuickRedirect;
            private String pic_url;
            private String jump_url;
            /**
             * Defaults to 0.0 when unset, so a caller using it as a ratio must handle zero.
             */
            private double propotion;

            public String getPic_url() {
                return pic_url;
            }

            public void setPic_url(String pic_url) {
                this.pic_url = pic_url;
            }

            public String getJump_url() {
                return jump_url;
            }

            public void setJump_url(String jump_url) {
                this.jump_url = jump_url;
            }

            public double getPropotion() {
                return propotion;
            }

            public void setPropotion(double propotion) {
                this.propotion = propotion;
            }
        }

        /**
         * A banner entry with image and link URLs, a float proportion and a title. The URLs and
         * title stay null until set.
         */
        public static class BannerListBean {
            /**
             * changeQuickRedirect
             */
            public static ChangeQuickRedirect changeQuickRedirect;
            private String banner_image_url;
            private String banner_link_url;
            /**
             * A float that defaults to 0 when unset. It is the same name and type as
             * ProductActBean.ActivityBean's banner_proportion.
             */
            private float banner_proportion;
            private String banner_title;

            public String getBanner_image_url() {
                return banner_image_url;
            }

            public void setBanner_image_url(String banner_image_url) {
                this.banner_image_url = banner_image_url;
            }

            public String getBanner_link_url() {
                return banner_link_url;
            }

            public void setBanner_link_url(String banner_link_url) {
                this.banner_link_url = banner_link_url;
            }

            public float getBanner_proportion() {
                return banner_proportion;
            }

            public void setBanner_proportion(float banner_proportion) {
                this.banner_proportion = banner_proportion;
            }

            public String getBanner_title() {
                return banner_title;
            }

            public void setBanner_title(String banner_title) {
                this.banner_title = banner_title;
            }
        }
    }
}
