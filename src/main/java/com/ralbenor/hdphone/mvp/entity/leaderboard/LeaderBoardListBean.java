package com.ralbenor.hdphone.mvp.entity.leaderboard;

import com.ralbenor.hdphone.view.PriceChartView;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class LeaderBoardListBean extends BaseResponse {
    private LeaderBoardListBean.DataBean data;

    public LeaderBoardListBean.DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<LeaderBoardListBean.RankBean> rank_list;
        private String his_pic;
        private LeaderBoardListBean.HistoryPriceBean t_data;

        public List<LeaderBoardListBean.RankBean> getRank_list() {
            return rank_list;
        }

        public String getHis_pic() {
            return his_pic;
        }

        public LeaderBoardListBean.HistoryPriceBean getT_data() {
            return t_data;
        }
    }

    public static class HistoryPriceBean {
        private int day;
        private List<Double> price_y;
        private List<PriceChartView.DatePriceBean> price_x;
        private double max_price;
        private double min_price;

        public int getDay() {
            return day;
        }

        public List<Double> getPrice_y() {
            return price_y;
        }

        public List<PriceChartView.DatePriceBean> getPrice_x() {
            return price_x;
        }

        public double getMax_price() {
            return max_price;
        }

        public double getMin_price() {
            return min_price;
        }
    }

    public static class ProductAttrBean {
        private String type_id;
        private String brand_id;
        private String model_id;

        public String getType_id() {
            return type_id;
        }

        public String getBrand_id() {
            return brand_id;
        }

        public String getModel_id() {
            return model_id;
        }
    }

    public static class RankBean {
        private String main_pic;
        private String title;
        private String price;
        private String ori_price_str;
        private String diff_price;
        private String proportion;
        private int window_width;
        private String his_pic;
        private String list_activity_title;
        private String jump_url;
        private List<LeaderBoardListBean.TagBean> tags;
        private String new_price;
        private String boardType;
        private String type_id;
        private String brand_id;
        private String model_id;
        private ArrayList<String> pv_name_list;
        private LeaderBoardListBean.ProductAttrBean product_attr;
        private String base_id;
        private LeaderBoardListBean.HistoryPriceBean historyPrice;
        private String img;
        private String price_after;
        private String price_before;
        private String price_gap;
        private String intro;

        public String getMain_pic() {
            return main_pic;
        }

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }

        public String getOri_price_str() {
            return ori_price_str;
        }

        public String getDiff_price() {
            return diff_price;
        }

        public String getProportion() {
            return proportion;
        }

        public int getWindow_width() {
            return window_width;
        }

        public void setWindow_width(int window_width) {
            this.window_width = window_width;
        }

        public String getHis_pic() {
            return his_pic;
        }

        public void setHis_pic(String his_pic) {
            this.his_pic = his_pic;
        }

        public String getList_activity_title() {
            return list_activity_title;
        }

        public String getJump_url() {
            return jump_url;
        }

        public List<LeaderBoardListBean.TagBean> getTags() {
            return tags;
        }

        public String getNew_price() {
            return new_price;
        }

        public String getBoardType() {
            return boardType;
        }

        public void setBoardType(String boardType) {
            this.boardType = boardType;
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

        public ArrayList<String> getPv_name_list() {
            return pv_name_list;
        }

        public LeaderBoardListBean.ProductAttrBean getProduct_attr() {
            return product_attr;
        }

        public String getBase_id() {
            return base_id;
        }

        public LeaderBoardListBean.HistoryPriceBean getHistoryPrice() {
            return historyPrice;
        }

        public void setHistoryPrice(LeaderBoardListBean.HistoryPriceBean historyPrice) {
            this.historyPrice = historyPrice;
        }

        public String getImg() {
            return img;
        }

        public String getPrice_after() {
            return price_after;
        }

        public String getPrice_before() {
            return price_before;
        }

        public String getPrice_gap() {
            return price_gap;
        }

        public String getIntro() {
            return intro;
        }
    }

    public static class TagBean {
        private String tag_id;
        private String color;
        private String tag_name;
        private String font_color;
        // an activity tag's two lines (the venue's product rows)
        private String tag_name_top;
        private String tag_name_bottom;

        public String getTag_id() {
            return tag_id;
        }

        public String getColor() {
            return color;
        }

        public String getTag_name() {
            return tag_name;
        }

        public String getFont_color() {
            return font_color;
        }

        public String getTag_name_top() {
            return tag_name_top;
        }

        public String getTag_name_bottom() {
            return tag_name_bottom;
        }
    }
}
