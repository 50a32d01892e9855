package com.ralbenor.hdphone.mvp.entity.product;

public class RevisionFiltrateCountBean {
    private RevisionFiltrateCountBean.DataBean data;

    public RevisionFiltrateCountBean.DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String count;

        public String getCount() {
            return count;
        }
    }
}
