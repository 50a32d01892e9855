package com.ralbenor.hdphone.mvp.entity.personal;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.List;

/**
 * The server's area list: provinces (depth "0"), cities ("1") and districts ("2"), each pointing
 * at its parent's area id.
 */
public class CityListBean extends BaseResponse {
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
