package com.ralbenor.module_user.entity;

import com.google.gson.annotations.SerializedName;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.List;

/**
 * The region library: one flat list of provinces (depth 0), cities (depth 1) and districts
 * (depth 2), each tied to its parent by parent_id.
 */
public class UserAddressProvinceListBean extends BaseResponse {
    @SerializedName(value = "data", alternate = {"respData"})
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        @SerializedName("area_id")
        private String areaId;
        @SerializedName("area_name")
        private String areaName;
        @SerializedName("parent_id")
        private String parentId;
        private int depth;

        public String getAreaId() {
            return areaId;
        }

        public String getAreaName() {
            return areaName;
        }

        public String getParentId() {
            return parentId;
        }

        public int getDepth() {
            return depth;
        }
    }
}
