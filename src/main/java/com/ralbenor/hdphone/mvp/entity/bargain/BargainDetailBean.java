package com.ralbenor.hdphone.mvp.entity.bargain;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.List;

public class BargainDetailBean extends BaseResponse {
    private BargainDetailBean.DataBean data;

    public BargainDetailBean.DataBean getData() {
        return data;
    }

    public static class BargainInfo {
        private String bargain_id;
        private double third_price;
        private String share_title;
        private String detail_type;
        private String sku_id;
        private String product_id;
        private List<BargainDetailBean.SkuData> sku_data;
        private String type_id;
        private String brand_id;
        private String model_id;
        private String model_name;
        private String sku_ids;
        private String min_price;
        private String max_price;
        private String max_img;
        private String product_name;
        private double first_price;
        private double second_price;

        public String getBargain_id() {
            return bargain_id;
        }

        public double getThird_price() {
            return third_price;
        }

        public String getShare_title() {
            return share_title;
        }

        public String getDetail_type() {
            return detail_type;
        }

        public String getSku_id() {
            return sku_id;
        }

        public String getProduct_id() {
            return product_id;
        }

        public List<BargainDetailBean.SkuData> getSku_data() {
            return sku_data;
        }

        public String getType_id() {
            return type_id;
        }

        public String getBrand_id() {
            return brand_id;
        }

        public String getModel_id() {
            return model_id;
        }

        public String getModel_name() {
            return model_name;
        }

        public String getSku_ids() {
            return sku_ids;
        }

        public String getMin_price() {
            return min_price;
        }

        public String getMax_price() {
            return max_price;
        }

        public String getMax_img() {
            return max_img;
        }

        public String getProduct_name() {
            return product_name;
        }

        public double getFirst_price() {
            return first_price;
        }

        public double getSecond_price() {
            return second_price;
        }
    }

    public static class BgData {
        private BargainDetailBean.JoinInfo join_info;
        private int stock_num;
        private int bg_discount_price;
        private double total_bg_num;
        private String total_bg_count;

        public BargainDetailBean.JoinInfo getJoin_info() {
            return join_info;
        }

        public int getStock_num() {
            return stock_num;
        }

        public int getBg_discount_price() {
            return bg_discount_price;
        }

        public double getTotal_bg_num() {
            return total_bg_num;
        }

        public String getTotal_bg_count() {
            return total_bg_count;
        }
    }

    public static class DataBean {
        private BargainDetailBean.BgData bg_data;
        private BargainDetailBean.BargainInfo bargain_info;
        private String bargain_rule_url;
        private BargainDetailBean.ZljInfo zlj_info;
        private List<BargainDetailBean.SupportList> support_list;
        private long end_time;
        private long server_time;

        public BargainDetailBean.BgData getBg_data() {
            return bg_data;
        }

        public BargainDetailBean.BargainInfo getBargain_info() {
            return bargain_info;
        }

        public String getBargain_rule_url() {
            return bargain_rule_url;
        }

        public BargainDetailBean.ZljInfo getZlj_info() {
            return zlj_info;
        }

        public List<BargainDetailBean.SupportList> getSupport_list() {
            return support_list;
        }

        public long getEnd_time() {
            return end_time;
        }

        public long getServer_time() {
            return server_time;
        }

        public static class BGDataBean {
            private BargainDetailBean.JoinInfo join_info;

            public BargainDetailBean.JoinInfo getJoin_info() {
                return join_info;
            }
        }
    }

    public static class JoinInfo {
        private String join_id;
        private String join_status;
        private String order_no;

        public String getJoin_id() {
            return join_id;
        }

        public String getJoin_status() {
            return join_status;
        }

        public void setJoin_status(String join_status) {
            this.join_status = join_status;
        }

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }
    }

    public static class SkuData {
        private String sku_name;

        public String getSku_name() {
            return sku_name;
        }
    }

    public static class SupportList {
        private String support_user_img;
        private String support_user_name;
        private String bargain_price;

        public String getSupport_user_img() {
            return support_user_img;
        }

        public String getSupport_user_name() {
            return support_user_name;
        }

        public String getBargain_price() {
            return bargain_price;
        }
    }

    public static class ZljInfo {
        private String bargain_txt;
        private String bargain_price;
        private String user_img;

        public String getBargain_txt() {
            return bargain_txt;
        }

        public String getBargain_price() {
            return bargain_price;
        }

        public String getUser_img() {
            return user_img;
        }
    }
}
