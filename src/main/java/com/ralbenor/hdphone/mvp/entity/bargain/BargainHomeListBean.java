package com.ralbenor.hdphone.mvp.entity.bargain;

public class BargainHomeListBean {
    private long data;

    public long getData() {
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
    }
}
