package com.ralbenor.hdphone.mvp.entity.product;

import java.util.List;

public class UserVsAndCollectBean {
    private UserVsAndCollectBean.DataBean data;

    public UserVsAndCollectBean.DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<String> vs;

        public List<String> getVs() {
            return vs;
        }
    }
}
