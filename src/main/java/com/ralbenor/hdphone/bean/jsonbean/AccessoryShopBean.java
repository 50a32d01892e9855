package com.ralbenor.hdphone.bean.jsonbean;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * An accessory's detail page as the server sends it (data), and one row of that page in the
 * page's list, where itemType says which block (banner, price, bargain record, detail) the row
 * shows.
 */
public class AccessoryShopBean extends BaseResponse implements Serializable, MultiItemEntity {
    private DataBean data;
    private int itemType;

    public AccessoryShopBean() {
    }

    public AccessoryShopBean(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public DataBean getData() {
        return data;
    }


    public static class DataBean implements Serializable {
        private List<ProductSpecBean> product_spec;
        private List<SkuListBean> sku_list;
        private String attr_name;
        private String product_name;
        private double price;
        private String original_price;
        private String main_pic;
        private BargainBean bargain_info;
        private String sub_title;
        private String status;
        private List<ServerBean> server;
        private List<QuestionBean> question;
        private List<ProductTagBean> product_tag;
        private String pat_cw;
        private String details;
        private List<BannerImgsBean> banner_imgs;

        public List<ProductSpecBean> getProduct_spec() {
            return product_spec;
        }

        public List<SkuListBean> getSku_list() {
            return sku_list;
        }

        public void setAttr_name(String attr_name) {
            this.attr_name = attr_name;
        }

        public String getAttr_name() {
            return attr_name;
        }

        public String getProduct_name() {
            return product_name;
        }

        public double getPrice() {
            return price;
        }

        public String getOriginal_price() {
            return original_price;
        }

        public String getMain_pic() {
            return main_pic;
        }

        public BargainBean getBargain_info() {
            return bargain_info;
        }

        public String getSub_title() {
            return sub_title;
        }

        public String getStatus() {
            return status;
        }

        public List<ServerBean> getServer() {
            return server;
        }

        public List<QuestionBean> getQuestion() {
            return question;
        }

        public List<ProductTagBean> getProduct_tag() {
            return product_tag;
        }

        public String getPat_cw() {
            return pat_cw;
        }

        public String getDetails() {
            return details;
        }

        public List<BannerImgsBean> getBanner_imgs() {
            return banner_imgs;
        }


        public static class SkuListBean implements Serializable {
            private int storage;
            private String sku_id;
            private double price;
            private String tag_id;
            private String sku_img;

            public int getStorage() {
                return storage;
            }

            public String getSku_id() {
                return sku_id;
            }

            public double getPrice() {
                return price;
            }

            public String getTag_id() {
                return tag_id;
            }

            public String getSku_img() {
                return sku_img;
            }

        }

        public static class BargainBean implements Serializable {
            private String total_bg_num;
            private String join_status;
            private String join_status_text;
            private int third_price;
            private int second_price;
            private int first_price;
            private String order_no;
            private String total_bg_count;
            private List<SupportBean> support_list;
            private String start_time;
            private String server_time;
            private String end_time;
            private String product_name;
            private String not_pay_order_title;
            private String not_pay_order_text;
            private String join_id;
            private String bonus_id;
            private String bg_discount_price;

            public String getTotal_bg_num() {
                return total_bg_num;
            }

            public String getJoin_status() {
                return join_status;
            }

            public void setJoin_status(String join_status) {
                this.join_status = join_status;
            }

            public String getJoin_status_text() {
                return join_status_text;
            }

            public void setJoin_status_text(String join_status_text) {
                this.join_status_text = join_status_text;
            }

            public int getThird_price() {
                return third_price;
            }

            public int getSecond_price() {
                return second_price;
            }

            public int getFirst_price() {
                return first_price;
            }

            public String getOrder_no() {
                return order_no;
            }

            public String getTotal_bg_count() {
                return total_bg_count;
            }

            public List<SupportBean> getSupport_list() {
                return support_list;
            }

            public String getStart_time() {
                return start_time;
            }

            public String getServer_time() {
                return server_time;
            }

            public String getEnd_time() {
                return end_time;
            }

            public String getProduct_name() {
                return product_name;
            }

            public String getNot_pay_order_title() {
                return not_pay_order_title;
            }

            public String getNot_pay_order_text() {
                return not_pay_order_text;
            }

            public String getJoin_id() {
                return join_id;
            }

            public String getBonus_id() {
                return bonus_id;
            }

            public String getBg_discount_price() {
                return bg_discount_price;
            }


            public static class SupportBean implements Serializable {
                private String support_user_name;
                private String support_user_img;
                private String bargain_price;

                public String getSupport_user_name() {
                    return support_user_name;
                }

                public String getSupport_user_img() {
                    return support_user_img;
                }

                public String getBargain_price() {
                    return bargain_price;
                }

            }
        }

        public static class ServerBean implements Serializable {
            private String text;
            private String info;

            public String getText() {
                return text;
            }

            public String getInfo() {
                return info;
            }

        }

        public static class BannerImgsBean implements Serializable {
            private String url;
            private String video_url;

            public String getUrl() {
                return url;
            }

            public String getVideo_url() {
                return video_url;
            }

        }

        public static class ProductSpecBean implements Serializable {
            private List<ValueBean> value;

            public List<ValueBean> getValue() {
                return value;
            }


            public static class ValueBean implements Serializable {
                private String sp_value_name;
                private String sp_value_id;

                public String getSp_value_name() {
                    return sp_value_name;
                }

                public String getSp_value_id() {
                    return sp_value_id;
                }

            }
        }

        public static class QuestionBean implements Serializable {
            private String question;
            private String answer;

            public String getQuestion() {
                return question;
            }

            public String getAnswer() {
                return answer;
            }

        }

        public static class ProductTagBean implements Serializable {
            private String color;
            private String tag_name;

            public String getColor() {
                return color;
            }

            public String getTag_name() {
                return tag_name;
            }

        }
    }
}
