package com.ralbenor.hdphone.mvp.entity.leaderboard;

public class LeaderboardGeneralBean {
    private String type_id;
    private String brand_id;
    private String day_select;
    private String price_select;
    private String title;
    private String select_name;
    private boolean select;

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

    public String getDay_select() {
        return day_select;
    }

    public void setDay_select(String day_select) {
        this.day_select = day_select;
    }

    public String getPrice_select() {
        return price_select;
    }

    public void setPrice_select(String price_select) {
        this.price_select = price_select;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSelect_name() {
        return select_name;
    }

    public void setSelect_name(String select_name) {
        this.select_name = select_name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
