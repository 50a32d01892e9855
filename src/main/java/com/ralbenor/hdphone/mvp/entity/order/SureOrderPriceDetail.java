package com.ralbenor.hdphone.mvp.entity.order;

import java.util.List;

/**
 * The price breakdown of the order confirmation: the sheet's title, its rows (title and price) and
 * the total row (title, price and a description under it).
 */
public class SureOrderPriceDetail {
    private String title;
    private List<PriceInfo> price_list;
    private TotalPriceInfo total_detail;

    public String getTitle() {
        return title;
    }

    public List<PriceInfo> getPrice_list() {
        return price_list;
    }

    public TotalPriceInfo getTotal_detail() {
        return total_detail;
    }

    public static class PriceInfo {
        private String title;
        private String price;

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }
    }

    public static class TotalPriceInfo {
        private String title;
        private String price;
        private String desc;

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }

        public String getDesc() {
            return desc;
        }
    }
}
