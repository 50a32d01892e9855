package com.ralbenor.module_lease.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.List;

/**
 * Related search words suggested while the user types in the lease search box.
 */
public class SearchRelatedResponse extends BaseResponse {
    private List<Data> data;

    public boolean check() {
        return "1".equals(getCode()) && data != null;
    }

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public static class Data {
        private String product_name;
        private String default_month_price;
        private String jump_url;

        public String getProduct_name() {
            return product_name;
        }

        public String getDefault_month_price() {
            return default_month_price;
        }

        public String getJump_url() {
            return jump_url;
        }
    }
}
