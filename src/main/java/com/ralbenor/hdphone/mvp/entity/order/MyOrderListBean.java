package com.ralbenor.hdphone.mvp.entity.order;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.List;

/**
 * The tabs of "my orders": each tab's key, name and, for a web tab, its page.
 */
public class MyOrderListBean extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<listData> list;

        public List<listData> getList() {
            return list;
        }
    }

    public static class listData {
        private String tab;
        private String name;
        private String jump_url;

        public String getTab() {
            return tab;
        }

        public String getName() {
            return name;
        }

        public String getJump_url() {
            return jump_url;
        }
    }
}
