package com.ralbenor.hdphone.mvp.entity.bargain;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.List;

/**
 * A page of bargains (the home's tab lists and my bargains), as their pages read it.
 */
public class BargainHomeListBean extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String order_no;
        private String bargain_id;
        private String join_id;
        private long server_time;
        private String join_status;
        private String min_img;
        private String product_name;
        private String min_price;
        private String stock_num;
        private String third_price;
        private String max_price;
        private String total_bg_num;
        private long end_time;
        private int user_join_and_order_count;
        private String user_join_and_order_count_text;

        public String getOrder_no() {
            return order_no;
        }

        public String getBargain_id() {
            return bargain_id;
        }

        public String getJoin_id() {
            return join_id;
        }

        public long getServer_time() {
            return server_time;
        }

        public void setServer_time(long server_time) {
            this.server_time = server_time;
        }

        public String getJoin_status() {
            return join_status;
        }

        public void setJoin_status(String join_status) {
            this.join_status = join_status;
        }

        public String getMin_img() {
            return min_img;
        }

        public String getProduct_name() {
            return product_name;
        }

        public String getMin_price() {
            return min_price;
        }

        public String getStock_num() {
            return stock_num;
        }

        public String getThird_price() {
            return third_price;
        }

        public String getMax_price() {
            return max_price;
        }

        public String getTotal_bg_num() {
            return total_bg_num;
        }

        public long getEnd_time() {
            return end_time;
        }

        public int getUser_join_and_order_count() {
            return user_join_and_order_count;
        }

        public String getUser_join_and_order_count_text() {
            return user_join_and_order_count_text;
        }
    }
}
