/*
 * Pairs a price sort setting and a time sort setting as strings. Both are set together by the
 * constructor and can be changed one at a time through setters; neither value is checked.
 */
package com.ralbenor.module_lease.entity;

public class SearchResultFilterEntity {
    private  String price_sort;
    private  String time_sort;

    public SearchResultFilterEntity(String price_sort, String time_sort) {
        this.price_sort = price_sort;
        this.time_sort = time_sort;
    }

    public String getPrice_sort() {
        return price_sort;
    }

    public String getTime_sort() {
        return time_sort;
    }

    public void setPrice_sort(String price_sort) {
        this.price_sort = price_sort;
    }

    public void setTime_sort(String time_sort) {
        this.time_sort = time_sort;
    }
}
