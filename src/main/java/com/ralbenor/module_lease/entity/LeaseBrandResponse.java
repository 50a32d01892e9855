package com.ralbenor.module_lease.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.List;

/**
 * Brands offered by the lease category screen's brand filter.
 */
public class LeaseBrandResponse extends BaseResponse {
    private Data data;

    public boolean check() {
        return "1".equals(getCode()) && data != null && data.getList() != null;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<Brand> list;

        public List<Brand> getList() {
            return list;
        }
    }

    public static class Brand {
        private String id;
        private String name;
        /**
         * Local state of the filter popup, not sent by the server.
         */
        private boolean selected;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
