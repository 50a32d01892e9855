package com.ralbenor.module_lease.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.List;

/**
 * The menu rows of the lease personal center.
 */
public class LeasePersonalCenterBean extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<MenuBean> menu;

        public List<MenuBean> getMenu() {
            return menu;
        }

        public static class MenuBean {
            private String title;
            private String info;
            private String url;
            private String order_no;

            public String getTitle() {
                return title;
            }

            public String getInfo() {
                return info;
            }

            public String getUrl() {
                return url;
            }

            public String getOrder_no() {
                return order_no;
            }
        }
    }
}
