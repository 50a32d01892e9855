package com.ralbenor.module_lease.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.List;

/**
 * The country's areas for the region picker: provinces (depth 0), cities (1) and counties (2),
 * each pointing at its parent area.
 */
public class AddressListBean extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String area_id;
        private String area_name;
        private String parent_id;
        private String depth;

        public String getArea_id() {
            return area_id;
        }

        public String getArea_name() {
            return area_name;
        }

        public String getParent_id() {
            return parent_id;
        }

        public String getDepth() {
            return depth;
        }
    }
}
